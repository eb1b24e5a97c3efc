/*
 * Fixes BirthdaySection's type to SingerBirthday, so SingerBirthdayAdapter can show a month of
 * singer birthdays as one collapsible section.
 */
package com.CaltaRex.Comedy.CustomClass;

import base.app.data.model.SingerBirthday;

import com.CaltaRex.Comedy.CustomClass.section.BirthdaySection;

import java.util.List;

/**
 * One month of singer birthdays.
 */
public class SingerSection extends BirthdaySection<SingerBirthday> {
    public SingerSection(String title, List<SingerBirthday> birthdays) {
        super(title, birthdays);
    }
}
