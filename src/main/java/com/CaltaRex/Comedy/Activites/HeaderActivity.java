package com.CaltaRex.Comedy.Activites;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.CaltaRex.Comedy.Application.BaseActivity;
import com.CaltaRex.Comedy.R;

/**
 * Base of the plain screens: shows the given layout, binds its app_header (back closes the
 * screen, the title is set, search is hidden) and any views the subclass binds.
 */
public abstract class HeaderActivity extends BaseActivity {
    @BindView(R.id.tv_header_name)
    TextView tv_header_name;
    @BindView(R.id.iv_search)
    ImageView iv_search;
    private final int layoutId, titleId;

    protected HeaderActivity(int layoutId, int titleId) {
        this.layoutId = layoutId;
        this.titleId = titleId;
    }

    @OnClick(R.id.iv_back_home)
    public void SetBack() {
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutId);
        ButterKnife.bind(this);
        tv_header_name.setText(titleId);
        iv_search.setVisibility(View.GONE);
    }
}
