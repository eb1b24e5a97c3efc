package com.CaltaRex.Comedy.Activites;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.CaltaRex.Comedy.R;

/**
 * A header and a list; the given empty text shows instead of the list while it has no rows.
 * Subclasses set the list's adapter.
 */
public abstract class ListScreenActivity extends HeaderActivity {
    @BindView(R.id.lv_items)
    ListView lv_items;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    private final int emptyId;

    protected ListScreenActivity(int titleId, int emptyId) {
        super(R.layout.activity_list_screen, titleId);
        this.emptyId = emptyId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tv_empty.setText(emptyId);
        lv_items.setEmptyView(tv_empty);
    }
}
