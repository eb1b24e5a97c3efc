/*
 * Flattens month sections into one RecyclerView list in which each section gives a header,
 * followed by its birthdays when it is expanded. buildRows rebuilds that flat list from the
 * sections' expanded flags and notifies the view. It runs in the constructor, in expandSection and
 * on every header tap, which keeps rows in step with sections. A row's view type depends on
 * whether it is a section, and one ViewHolder with two text views serves both layouts.
 */
package com.CaltaRex.Comedy.Adapter.RecyclerAdapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import base.app.data.model.Birthday;

import com.CaltaRex.Comedy.CustomClass.section.BirthdaySection;
import com.CaltaRex.Comedy.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Birthday list in month sections shared by the actor and singer tabs: a header per section that
 * opens or closes it on tap, and under an open header a row per birthday with name and date.
 */
public class BirthdayAdapter<S extends BirthdaySection<? extends Birthday>> extends RecyclerView.Adapter<BirthdayAdapter.ViewHolder> {
    private static final int HEADER = 0, ROW = 1;
    private final LayoutInflater inflater;
    private final List<S> sections;
    /**
     * The shown rows in order: a section stands for its header, a Birthday for a row.
     */
    private final List<Object> rows = new ArrayList<>();

    public BirthdayAdapter(Context context, List<S> sections) {
        this.inflater = LayoutInflater.from(context);
        this.sections = sections;
        buildRows();
    }

    /**
     * Opens the section at the given index.
     */
    public void expandSection(int index) {
        // Throws IndexOutOfBoundsException for an index outside sections.
        sections.get(index).expanded = true;
        buildRows();
    }

    /**
     * Example: two sections of 3 and 2 birthdays, with only the first expanded, give rows
     * [header1, b1, b2, b3, header2], so getItemCount returns 5.
     */
    private void buildRows() {
        rows.clear();
        for (S section : sections) {
            rows.add(section);
            if (section.expanded)
                rows.addAll(section.birthdays);
        }
        // This is a full refresh, because opening or closing a section shifts the positions of
        // every row after it.
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return rows.get(position) instanceof BirthdaySection ? HEADER : ROW;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewType == HEADER
                ? new ViewHolder(inflater.inflate(R.layout.row_birthday_header, parent, false), R.id.tv_section_title, R.id.tv_section_state)
                : new ViewHolder(inflater.inflate(R.layout.row_birthday, parent, false), R.id.tv_birthday_name, R.id.tv_birthday_date);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Object row = rows.get(position);
        if (row instanceof BirthdaySection) {
            final BirthdaySection<?> section = (BirthdaySection<?>) row;
            holder.first.setText(section.title);
            // A minus sign marks an open section and a plus sign a closed one.
            holder.second.setText(section.expanded ? "\u2212" : "+");
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener toggles the section object captured at bind time rather than a
                    // position, so it stays correct after rows shift.
                    section.expanded = !section.expanded;
                    buildRows();
                }
            });
        } else {
            Birthday birthday = (Birthday) row;
            holder.first.setText(birthday.getName());
            holder.second.setText(birthday.getBirthDate());
        }
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * In a header these hold the title and the open or closed sign; in a birthday row they
         * hold the name and the date.
         */
        final TextView first, second;

        ViewHolder(View view, int firstId, int secondId) {
            super(view);
            first = view.findViewById(firstId);
            second = view.findViewById(secondId);
        }
    }
}
