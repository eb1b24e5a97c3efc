/*
 * Shows the about-us title and text through the shared text screen.
 */
package com.CaltaRex.Comedy.Activites;

import com.CaltaRex.Comedy.R;

/**
 * The about text.
 */
public class AboutUsActivity extends TextScreenActivity {
    public AboutUsActivity() {
        super(R.string.screens_about_us, R.string.screens_about_us_text);
    }
}
