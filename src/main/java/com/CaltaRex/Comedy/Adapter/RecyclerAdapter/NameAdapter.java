package com.CaltaRex.Comedy.Adapter.RecyclerAdapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import base.app.data.model.Birthday;
import common.app.core.listener.NameClickListener;

import com.CaltaRex.Comedy.R;

import java.util.List;

/**
 * Name list shared by the actor and singer lists. It shows the list object it was given, so rows
 * the caller appends appear after notifyDataSetChanged; a tap hands the name to nameClickListener.
 */
public class NameAdapter<T extends Birthday> extends RecyclerView.Adapter<NameAdapter.ViewHolder> {
    public NameClickListener nameClickListener;
    private final LayoutInflater inflater;
    private final List<T> people;

    public NameAdapter(Context context, List<T> people) {
        this.inflater = LayoutInflater.from(context);
        this.people = people;
    }

    /**
     * Position of the first name starting with the letter (either case), or -1 when there is none.
     */
    public int positionOf(char letter) {
        for (int i = 0; i < people.size(); i++) {
            String name = people.get(i).getName();
            if (name != null && !name.isEmpty()
                    && Character.toUpperCase(name.charAt(0)) == Character.toUpperCase(letter))
                return i;
        }
        return -1;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.single_raw_actor_name, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final String name = people.get(position).getName();
        holder.textView.setText(name);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (nameClickListener != null)
                    nameClickListener.onNameClick(name);
            }
        });
    }

    @Override
    public int getItemCount() {
        return people.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView textView;

        ViewHolder(View view) {
            super(view);
            textView = view.findViewById(R.id.tv_single_raw);
        }
    }
}
