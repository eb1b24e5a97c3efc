package com.CaltaRex.Comedy.UtilClass.PinHeader;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.CaltaRex.Comedy.Adapter.RecyclerAdapter.NameAdapter;

/**
 * A-Z index column beside a name list. A tap on a letter scrolls the attached RecyclerView to the
 * first name starting with it; the names are read from the adapter the list holds at that moment.
 */
public class IndexLayoutManager extends LinearLayout {
    private RecyclerView recyclerView;

    public IndexLayoutManager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        for (char c = 'A'; c <= 'Z'; c++) {
            final char letter = c;
            TextView textView = new TextView(context);
            textView.setText(String.valueOf(letter));
            textView.setGravity(Gravity.CENTER);
            textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    scrollTo(letter);
                }
            });
            addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        }
    }

    public void attachRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    private void scrollTo(char letter) {
        if (recyclerView == null || !(recyclerView.getAdapter() instanceof NameAdapter))
            return;
        int position = ((NameAdapter<?>) recyclerView.getAdapter()).positionOf(letter);
        if (position >= 0)
            ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(position, 0);
    }
}
