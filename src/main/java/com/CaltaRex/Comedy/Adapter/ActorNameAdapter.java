/*
 * Lists names in a BaseAdapter, one row per entry in names, and marks with a check icon any name
 * that is also in selectedNames. Tapping a row opens ActorProfileActivity with that row's name in
 * the "Actor_name" extra.
 */
package com.CaltaRex.Comedy.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.CaltaRex.Comedy.Activites.ActorProfileActivity;
import com.CaltaRex.Comedy.R;

import java.util.Arrays;

public class ActorNameAdapter extends BaseAdapter {
    Context context;
     LayoutInflater inflater;
    /**
     * Both arrays must be non-null: getCount reads names.length and every row searches
     * selectedNames.
     */
    private String names[], selectedNames[];
    public ActorNameAdapter(Context context, LayoutInflater inflater, String[] names, String[] selectedNames) {
        this.context = context;
        this.inflater = inflater;
        this.names = names;
        this.selectedNames = selectedNames;
    }

    @Override
    public int getCount() {
        return names.length;
    }

    @Override
    public Object getItem(int i) {
        // Rows are built straight from names, so no item object or id is offered.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Each call inflates a fresh row and ignores the recycled view passed in, so the holder is
        // rebuilt every time.
        view = inflater.inflate(R.layout.single_raw_actor_name, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.textView.setText(names[i]);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ActorProfileActivity.class);
                intent.putExtra("Actor_name", names[i]);
                context.startActivity(intent);
            }
        });
        // Linear search per row, matching by String.equals; a fresh row starts without the icon,
        // so unmatched rows need no reset.
        if (Arrays.asList(selectedNames).contains(names[i]))
            viewHolder.textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.vec_success, 0);

        return view;
    }

    static class ViewHolder {
        @BindView(R.id.tv_single_raw)
        TextView textView;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);

        }
    }


}
