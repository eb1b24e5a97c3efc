/*
 * Checks the trimmed name and the network before building a request task with the app's API key
 * and package, then reacts to the task's two callbacks with a message on the name field.
 */
package com.CaltaRex.Comedy.Activites;

import android.widget.EditText;

import base.app.data.network.RequestTask;

import butterknife.BindView;
import butterknife.OnClick;

import com.CaltaRex.Comedy.Application.MyApplication;
import com.CaltaRex.Comedy.R;
import com.CaltaRex.Comedy.UtilClass.AppConstant;
import com.CaltaRex.Comedy.UtilClass.AppUtils;

/**
 * A form that sends a request for a dialogue or song (name, movie) to the API. An empty name is
 * refused; a sent request clears the form.
 */
public class RequestLyricsActivity extends HeaderActivity {
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_movie)
    EditText et_movie;

    public RequestLyricsActivity() {
        super(R.layout.activity_request_lyrics, R.string.screens_request);
    }

    @OnClick(R.id.btn_send)
    public void sendRequest() {
        final AppUtils utils = new AppUtils(this);
        String name = et_name.getText().toString().trim();
        // The name is trimmed first, so one of only spaces counts as empty; the movie field may
        // stay empty.
        if (name.isEmpty()) {
            utils.showMessage(et_name, getString(R.string.screens_request_no_name));
            return;
        }
        // Checked before any task is built, so no request starts without a network.
        if (!utils.isNetworkAvailable()) {
            utils.showMessage(et_name, getString(R.string.no_internet));
            return;
        }
        // Each tap that passes both checks starts a new task; the movie text is trimmed as the
        // name is.
        new RequestTask(((MyApplication) getApplication()).getApiKey(), AppConstant.GetAppPackage(this),
                name, et_movie.getText().toString().trim(), new RequestTask.Listener() {
            @Override
            public void onRequestSent(String result) {
                et_name.setText("");
                et_movie.setText("");
                utils.showMessage(et_name, getString(R.string.screens_request_sent));
            }

            // The fields are left filled on failure, so the same request can be sent again.
            @Override
            public void onRequestFailed(String result) {
                utils.showMessage(et_name, getString(R.string.screens_request_failed));
            }
        }).execute();
    }
}
