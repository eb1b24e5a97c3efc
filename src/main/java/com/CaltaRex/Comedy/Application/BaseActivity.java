package com.CaltaRex.Comedy.Application;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.CaltaRex.Comedy.CustomClass.AppPreferences;
import com.CaltaRex.Comedy.R;

/**
 * Applies the day or night theme from AppPreferences. A screen whose mode changed while it was
 * stopped recreates itself when it comes back.
 */
public class BaseActivity extends AppCompatActivity {
    private int nightMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        nightMode = AppPreferences.getNightMode(this);
        setTheme(nightMode == 1 ? R.style.AppTheme_Night : R.style.AppTheme);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (nightMode != AppPreferences.getNightMode(this))
            recreate();
    }

    /**
     * Recreates the screen so a changed mode shows.
     */
    public void onResumeLoad() {
        recreate();
    }
}
