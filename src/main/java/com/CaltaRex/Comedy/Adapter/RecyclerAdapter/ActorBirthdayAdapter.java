/*
 * Binds BirthdayAdapter to ActorSection, so actor birthday months get the same collapsible
 * header-and-row list that singers get.
 */
package com.CaltaRex.Comedy.Adapter.RecyclerAdapter;

import android.content.Context;

import com.CaltaRex.Comedy.CustomClass.section.ActorSection;

import java.util.List;

/**
 * Upcoming actor birthdays by month.
 */
public class ActorBirthdayAdapter extends BirthdayAdapter<ActorSection> {
    public ActorBirthdayAdapter(Context context, List<ActorSection> sections) {
        super(context, sections);
    }
}
