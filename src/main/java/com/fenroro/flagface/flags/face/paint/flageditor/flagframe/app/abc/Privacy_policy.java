/*
 * Shows the privacy policy page in a WebView with JavaScript enabled, behind a progress dialog
 * that the WebViewClient dismisses once the page finishes loading; tapping the back row closes the
 * screen.
 */
package com.fenroro.flagface.flags.face.paint.flageditor.flagframe.app.abc;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.fenroro.flagface.flags.face.paint.flageditor.flagframe.Basic.Tills.Debug;
import com.fenroro.flagface.flags.face.paint.flageditor.flagframe.Basic.Tills.Utils;
import com.fenroro.flagface.flags.face.paint.flageditor.flagframe.R;

public class Privacy_policy extends LocalActivity {

    LinearLayout ll_back;
    WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.privacy_policy);
        updateActivity(this);
        ll_back = findViewById(R.id.ll_back);
        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        Utils.progressDialog(getActivity());

        mWebView = findViewById(R.id.mWebView);
        String url = "https://policy-host.example/privacy-policy.html";

        mWebView.loadUrl(url);
        WebSettings webSetting = mWebView.getSettings();
        webSetting.setJavaScriptEnabled(true);
        // onPageFinished can fire for each page the view loads, and every call dismisses the
        // dialog and logs, while the dialog itself is shown only once, in onCreate.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                Utils.progressDialogDismiss();
                Debug.e(TAG, "ONFINISH WEB ----");

            }
        });
    }
}
