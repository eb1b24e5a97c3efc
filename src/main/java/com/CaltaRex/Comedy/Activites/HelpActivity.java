/*
 * Shows the help title and help text through the shared text screen layout.
 */
package com.CaltaRex.Comedy.Activites;

import com.CaltaRex.Comedy.R;

/**
 * The how-to-use text.
 */
public class HelpActivity extends TextScreenActivity {
    public HelpActivity() {
        super(R.string.screens_help, R.string.screens_help_text);
    }
}
