/*
 * Shows names as compact rows, one per entry in names, with a check icon at the end of any name
 * that also appears in selectedNames. The rows have no click handling.
 */
package com.CaltaRex.Comedy.Adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import base.app.data.database.BirthdayDatabase;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.CaltaRex.Comedy.R;

import java.util.Arrays;

public class ActorName_smallAdapter extends BaseAdapter {
    LayoutInflater inflater;
    /**
     * names gives the row count and each row's text; selectedNames is only tested for membership.
     */
    private String names[], selectedNames[];
    private Activity activity;

    public ActorName_smallAdapter(Activity activity, LayoutInflater inflater, String[] names, String[] selectedNames) {
        this.inflater = inflater;
        this.names = names;
        this.selectedNames = selectedNames;
        this.activity = activity;
        new BirthdayDatabase(activity);
    }

    @Override
    public int getCount() {
        return names.length;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A new row is inflated on every call and the recycled view is never reused, so no check
        // icon can carry over from an earlier name.
        view = inflater.inflate(R.layout.single_raw_actor_name_small, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.textView.setText(names[i]);
        // Example: names {"A", "B"} with selectedNames {"B"} draws the icon on the second row
        // only.
        if (Arrays.asList(selectedNames).contains(names[i]))
            viewHolder.textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.vec_success, 0);

        return view;
    }

    static class ViewHolder {
        @BindView(R.id.tv_actor_name)
        TextView textView;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);

        }
    }


}
