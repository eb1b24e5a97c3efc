package com.CaltaRex.Comedy.CustomClass.section;

import base.app.data.model.Birthday;

import java.util.List;

/**
 * A titled group of birthdays (one month) that a birthday adapter shows open or closed.
 */
public class BirthdaySection<T extends Birthday> {
    public final String title;
    public final List<T> birthdays;
    public boolean expanded;

    public BirthdaySection(String title, List<T> birthdays) {
        this.title = title;
        this.birthdays = birthdays;
    }
}
