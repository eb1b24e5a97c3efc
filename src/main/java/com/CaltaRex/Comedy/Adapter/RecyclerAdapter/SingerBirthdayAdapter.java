/*
 * Binds BirthdayAdapter to SingerSection, so singer birthday months get the same collapsible
 * header-and-row list that actors get.
 */
package com.CaltaRex.Comedy.Adapter.RecyclerAdapter;

import android.content.Context;

import com.CaltaRex.Comedy.CustomClass.SingerSection;

import java.util.List;

/**
 * Upcoming singer birthdays by month.
 */
public class SingerBirthdayAdapter extends BirthdayAdapter<SingerSection> {
    public SingerBirthdayAdapter(Context context, List<SingerSection> sections) {
        super(context, sections);
    }
}
