package com.CaltaRex.Comedy.Activites;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.CaltaRex.Comedy.R;

/**
 * A header and one block of text, both given as string resources by the subclass.
 */
public abstract class TextScreenActivity extends HeaderActivity {
    @BindView(R.id.tv_screen_text)
    TextView tv_screen_text;
    private final int textId;

    protected TextScreenActivity(int titleId, int textId) {
        super(R.layout.activity_text_screen, titleId);
        this.textId = textId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tv_screen_text.setText(textId);
    }
}
