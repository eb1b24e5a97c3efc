package com.CaltaRex.Comedy.Adapter.RecyclerAdapter;

import android.content.Context;

import base.app.data.model.Birthday;

import java.util.ArrayList;

/**
 * Actor names for the actor list tab.
 */
public class ActorAdapter extends NameAdapter<Birthday> {
    public ActorAdapter(Context context, ArrayList<Birthday> actors) {
        super(context, actors);
    }
}
