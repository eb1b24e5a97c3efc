package com.CaltaRex.Comedy.Activites;

import android.os.Bundle;
import android.widget.Switch;

import butterknife.BindView;

import com.CaltaRex.Comedy.CustomClass.AppPreferences;
import com.CaltaRex.Comedy.R;

/**
 * The night-mode switch; a change is saved and the screen recreated to show the mode.
 */
public class SettingActivity extends HeaderActivity {
    @BindView(R.id.sw_night_mode)
    Switch sw_night_mode;

    public SettingActivity() {
        super(R.layout.activity_setting, R.string.nav_title_setting);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the listener, so showing the stored mode does not count as a change.
        sw_night_mode.setChecked(AppPreferences.getNightMode(this) == 1);
        sw_night_mode.setOnCheckedChangeListener((button, checked) -> {
            AppPreferences.setNightMode(this, checked ? 1 : 0);
            onResumeLoad();
        });
    }
}
