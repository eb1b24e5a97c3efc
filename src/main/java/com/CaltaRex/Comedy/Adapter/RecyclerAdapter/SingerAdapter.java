/*
 * Binds NameAdapter to SingerBirthday, giving singers the same name rows, letter lookup and tap
 * listener as actors.
 */
package com.CaltaRex.Comedy.Adapter.RecyclerAdapter;

import android.content.Context;

import base.app.data.model.SingerBirthday;

import java.util.ArrayList;

/**
 * Singer names for the singer list tab.
 */
public class SingerAdapter extends NameAdapter<SingerBirthday> {
    public SingerAdapter(Context context, ArrayList<SingerBirthday> singers) {
        super(context, singers);
    }
}
