/*
 * Fixes BirthdaySection's type to Birthday, so ActorBirthdayAdapter shows each month of actors as
 * a collapsible section.
 */
package com.CaltaRex.Comedy.CustomClass.section;

import base.app.data.model.Birthday;

import java.util.List;

/**
 * One month of actor birthdays.
 */
public class ActorSection extends BirthdaySection<Birthday> {
    public ActorSection(String title, List<Birthday> birthdays) {
        super(title, birthdays);
    }
}
