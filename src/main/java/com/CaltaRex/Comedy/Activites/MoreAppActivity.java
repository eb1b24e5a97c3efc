package com.CaltaRex.Comedy.Activites;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import base.app.data.database.BirthdayDatabase;

import butterknife.BindView;

import com.CaltaRex.Comedy.Adapter.MoreAppRvAdapter;
import com.CaltaRex.Comedy.R;

/**
 * The cached more apps in a grid of three; a tile opens the app's store link.
 */
public class MoreAppActivity extends HeaderActivity {
    @BindView(R.id.rv_apps)
    RecyclerView rv_apps;

    public MoreAppActivity() {
        super(R.layout.activity_more_app, R.string.screens_more_apps);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rv_apps.setLayoutManager(new GridLayoutManager(this, 3));
        // Tiles sized as in the exit dialog: 1/3.8 of the screen width, 1.5 times as tall.
        int width = (int) (getResources().getDisplayMetrics().widthPixels / 3.8);
        int height = width + (width / 2);
        rv_apps.setAdapter(new MoreAppRvAdapter(this, new BirthdayDatabase(this).getMoreApps(), true, width, height));
    }
}
