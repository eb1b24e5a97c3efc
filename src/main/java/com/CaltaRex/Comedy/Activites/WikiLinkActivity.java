/*
 * Shows a web page for a name inside a WebView, with the name in the header. open puts two extras
 * in the intent: the name with spaces turned into underscores for the page path, and the name
 * itself for the title. onCreate binds the views, reads both extras, then loads the page only when
 * the network is up and no VPN is detected, otherwise showing a message in the layout. Back
 * presses step back through the WebView's history before leaving the activity.
 */
package com.CaltaRex.Comedy.Activites;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.CaltaRex.Comedy.Application.BaseActivity;
import com.CaltaRex.Comedy.R;
import com.CaltaRex.Comedy.UtilClass.AppConstant;
import com.CaltaRex.Comedy.UtilClass.AppUtils;

public class WikiLinkActivity extends BaseActivity {
    @BindView(R.id.tv_header_name)
    TextView tv_header_name;
    @BindView(R.id.iv_search)
    ImageView iv_search;
    @BindView(R.id.web_view_wiki_link)
    WebView webView;
    @BindView(R.id.linearlayout)
    LinearLayout linearLayout;
     /**
      * Path part of the page address, with underscores; appended to AppConstant.GetWikiLink() when
      * loading.
      */
     String wikiLink = "";
     String movieName = "";
    AppUtils helper;

    /**
     * Opens the wiki page of the name (its spaces as underscores), titled with the name.
     */
    public static void open(Context context, String name) {
        Intent intent = new Intent(context, WikiLinkActivity.class);
        // Example: "Some Name" is stored here as "Some_Name", while the next extra keeps "Some
        // Name" for the header.
        intent.putExtra("WikiLinkKey", name.replace(" ", "_"));
        intent.putExtra("MovieWikiLinkKey", name);
        context.startActivity(intent);
    }

    @OnClick(R.id.iv_back_home)
    public void setBackHome() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Both the header's back view and the system back button come here, so either one first
        // walks back through pages opened in the WebView.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wiki_link);
        ButterKnife.bind(this);
        // helper is created in readIntentExtras, so it must run before loadWikiPage uses it.
        readIntentExtras();
        loadWikiPage();

    }
    private void readIntentExtras() {
        helper = new AppUtils(this);
        wikiLink = getIntent().getStringExtra("WikiLinkKey");
        movieName = getIntent().getStringExtra("MovieWikiLinkKey");
        tv_header_name.setText(movieName+" Global Info");
        iv_search.setVisibility(View.GONE);
    }

    private void loadWikiPage() {
        // Checks run in order: no network, then a VPN, then a null link, each showing its own
        // message; an empty link shows nothing at all.
        if (helper.isNetworkAvailable()) {
            if (helper.isVpnConnected()) {
                helper.showMessage(linearLayout, getResources().getString(R.string.vpn_detected));
            } else {
                if (wikiLink != null) {
                    if (!wikiLink.equals("")) {
                        webView.getSettings().setLoadsImagesAutomatically(true);
                        webView.getSettings().setJavaScriptEnabled(true);
                        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
                        webView.loadUrl(AppConstant.GetWikiLink() + wikiLink);
                        // A plain WebViewClient keeps links the user follows inside this WebView
                        // instead of handing them to another app.
                        webView.setWebViewClient(new WebViewClient());
                    }
                } else {
                    helper.showMessage(linearLayout, getResources().getString(R.string.something_went_wrong));
                }
            }
        } else {
            helper.showMessage(linearLayout, getResources().getString(R.string.no_internet));
        }
    }

}
