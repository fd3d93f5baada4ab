/*
 * Drives the splash screen through a chain of callbacks on one main-looper handler. The
 * checkConnection runnable starts the config POST, and the response handler copies this app's
 * matching entry into static ChangeConstants fields. Consent and ad SDK set-up follow, and
 * startApplication finally calls the app open ad. handler, checkConnection and startApplication
 * are shared by the back callback, onDestroy, onNewIntent and onActivityResult, which remove or
 * re-post the runnables. Every route to HomeMain passes through startMainActivity, and a RESULT_OK
 * back from HomeMain closes the splash.
 */
package com.fenroro.flagface.flags.face.paint.flageditor.flagframe.app.abc;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.ump.FormError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.fenroro.flagface.flags.face.paint.flageditor.flagframe.Basic.Tills.ChangeConstants;
import com.fenroro.flagface.flags.face.paint.flageditor.flagframe.Basic.Tills.ConsentSDK;
import com.fenroro.flagface.flags.face.paint.flageditor.flagframe.Basic.Tills.Debug;
import com.fenroro.flagface.flags.face.paint.flageditor.flagframe.Basic.Tills.Utils;
import com.fenroro.flagface.flags.face.paint.flageditor.flagframe.Basic.dialog.AlertDialogManager;
import com.fenroro.flagface.flags.face.paint.flageditor.flagframe.Basic.objects.AddData;
import com.fenroro.flagface.flags.face.paint.flageditor.flagframe.Basic.objects.MetaValuesData;
import com.fenroro.flagface.flags.face.paint.flageditor.flagframe.R;

import cz.msebera.android.httpclient.Header;

import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * Start-up order is connection check, config fetch, consent, ad SDK init, then a delayed app open
 * ad and HomeMain. Every outcome of the response handler except a parsed, non-empty entry list
 * ends in HomeMain.
 */
public class Splash extends LocalActivity {
    private final String TAG = this.getClass().getSimpleName();
    AlertDialogManager alert;

    /**
     * Hidden until the app open ad step. A tap drops the pending startApplication and opens
     * HomeMain at once, without waiting for the ad to finish.
     */
    private Button lay_lets_start;

    public Splash() {
        this.alert = new AlertDialogManager();
    }

    /**
     * Posts and removes both runnables on the main thread. Removing a runnable before each post
     * keeps at most one copy of it pending.
     */
    private Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);

        lay_lets_start = findViewById(R.id.lay_lets_start);
        lay_lets_start.setVisibility(View.GONE);
        // The listener only runs on a tap, after handler has been assigned below.
        lay_lets_start.setOnClickListener(v -> {
            handler.removeCallbacks(startApplication);
            startMainActivity();
        });

        handler = new Handler(Looper.getMainLooper());
        handler.removeCallbacks(checkConnection);
        // The first connection check runs 100 ms after the layout is set.
        handler.postDelayed(checkConnection, 100);
        getOnBackPressedDispatcher().addCallback(this, callback);
    }

    /**
     * Posted 5000 ms after ad SDK set-up. Clearing itself first drops any duplicate copy still
     * queued before it asks for the ad.
     */
    Runnable startApplication = new Runnable() {
        @Override
        public void run() {
            handler.removeCallbacks(startApplication);
            onCallAppOpenAd();
        }
    };

    /**
     * Without MyApplication there is no ad to show, so HomeMain opens directly. Otherwise the skip
     * button is shown, and HomeMain opens once the ad manager reports completion.
     */
    public void onCallAppOpenAd() {
        Application application = getApplication();
        // If the application is not an instance of MyApplication, log an error message and
        // start the MainActivity without showing the app open ad.
        if (!(application instanceof MyApplication)) {
            Debug.e(TAG, "Failed to cast application to MyApplication.");
            startMainActivity();
            return;
        }
        // Show the app open ad.
        lay_lets_start.setVisibility(View.VISIBLE);
        ((MyApplication) application)
                .showAdIfAvailable(
                        this,
                        () -> {
                            Debug.e(TAG, "AppOpenAd onShowAdComplete");
                            lay_lets_start.setVisibility(View.GONE);
                            startMainActivity();
                        });
    }

    /**
     * Request code 366 is matched in onActivityResult. SINGLE_TOP together with CLEAR_TOP reuses
     * an existing HomeMain instead of stacking a second one. Once back has closed the splash, a
     * config reply still on its way opens nothing.
     */
    public void startMainActivity() {
        if (isFinishing()) return;
        Intent i = new Intent(getActivity(), HomeMain.class);
        i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivityForResult(i, 366);
    }

    /**
     * When offline it shows the settings dialog and stops. A later onNewIntent or a 362 result
     * re-posts this check after 1000 ms.
     */
    Runnable checkConnection = new Runnable() {
        @Override
        public void run() {
            handler.removeCallbacks(checkConnection);
            if (Utils.isInternetConnected(getActivity())) {
                WebserviceCall();
            } else {
                alert.showNointernetSettingDialog(getActivity(), getString(R.string.connection_title), getString(R.string.connection_not_available));
            }
        }
    };

    /**
     * Enabled from the start: a back press cancels the pending check and the delayed start, then
     * closes the splash.
     */
    OnBackPressedCallback callback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            handler.removeCallbacks(checkConnection);
            handler.removeCallbacks(startApplication);
            finish();
        }
    };

    /**
     * onSuccess decodes the body as UTF-8. Exceptions from DisplayMoreAppsData, such as a
     * NumberFormatException from a non-numeric field, are caught there. A bad entry therefore
     * still lands in HomeMain, keeping any constants set before the failing field.
     */
    private class MyUpdateAppDataResponseHandler extends AsyncHttpResponseHandler {
        @Override
        public void onStart() {
            super.onStart();
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
            try {
                String call_responce = new String(bytes, StandardCharsets.UTF_8);
                if (!call_responce.isEmpty()) {
                    DisplayMoreAppsData(call_responce);
                } else {
                    startMainActivity();
                }
            } catch (Exception e) {
                startMainActivity();
                Debug.PrintException(e);
            }
        }

        @Override
        public void onFinish() {
            super.onFinish();
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable error) {
            // Every failed request, whatever its status code, goes on to HomeMain without
            // retrying.
            Debug.e(TAG, "error:" + error.getMessage());
            startMainActivity();
        }

    }

    /**
     * Collects every entry of each parsed reply. addAll appends, so a repeated check adds the
     * entries again, and the later matches rewrite the same constants.
     */
    ArrayList<AddData> adData = new ArrayList<>();

    /**
     * Parses the reply with Gson into MetaValuesData and scans addDatas for entries whose appUrl
     * equals this package name. Each match overwrites the ChangeConstants fields, so with two
     * matches the later one wins. A null appUrl throws NullPointerException and a non-numeric
     * count throws NumberFormatException, and both reach the caller's catch.
     */
    public void DisplayMoreAppsData(String json) {
        Type type = new TypeToken<MetaValuesData>() {
        }.getType();
        MetaValuesData metaValues = new Gson().fromJson(json, type);
        if (metaValues != null) {
            if (metaValues.addDatas != null) {
                Debug.e(TAG, "adData SIZE ::::" + metaValues.addDatas.size());
                if (!metaValues.addDatas.isEmpty()) {
                    Debug.e(TAG, "adData::::" + metaValues.addDatas.size());
                    adData.addAll(metaValues.addDatas);
                    for (int i = 0; i < adData.size(); i++) {
                        if (!adData.get(i).appUrl.equals("com.fenroro.flagface.flags.face.paint.flageditor.flagframe")) {
                            continue;
                        }
                        Debug.e(TAG, "aMATCH=====" + adData.get(i).appUrl.equals("com.fenroro.flagface.flags.face.paint.flageditor.flagframe"));
                        ChangeConstants.App_update = Integer.parseInt(adData.get(i).app_update);
                        ChangeConstants.App_counter = Integer.parseInt(adData.get(i).app_counter);
                        //A
                        ChangeConstants.A_type = Integer.parseInt(adData.get(i).a_type);
                        ChangeConstants.A_loader = Integer.parseInt(adData.get(i).a_loader);
                        ChangeConstants.A_admob_id = adData.get(i).a_admob_id;
                        ChangeConstants.A_adx_id = adData.get(i).a_adx_id;

                        //B
                        ChangeConstants.B_type = Integer.parseInt(adData.get(i).b_type);
                        ChangeConstants.B_loader = Integer.parseInt(adData.get(i).b_loader);
                        ChangeConstants.B_admob_id = adData.get(i).b_admob_id;
                        ChangeConstants.B_adx_id = adData.get(i).b_adx_id;

                        //N
                        ChangeConstants.N_type = Integer.parseInt(adData.get(i).n_type);
                        ChangeConstants.N_loader = Integer.parseInt(adData.get(i).n_loader);
                        ChangeConstants.N_admob_id = adData.get(i).n_admob_id;
                        ChangeConstants.N_adx_id = adData.get(i).n_adx_id;

                        //I
                        ChangeConstants.I_type = Integer.parseInt(adData.get(i).i_type);
                        ChangeConstants.I_loader = Integer.parseInt(adData.get(i).i_loader);
                        ChangeConstants.I_admob_id = adData.get(i).i_admob_id;
                        ChangeConstants.I_adx_id = adData.get(i).i_adx_id;

                        //R
                        ChangeConstants.R_type = Integer.parseInt(adData.get(i).r_type);
                        ChangeConstants.R_loader = Integer.parseInt(adData.get(i).r_loader);
                        ChangeConstants.R_admob_id = adData.get(i).r_admob_id;
                        ChangeConstants.R_adx_id = adData.get(i).r_adx_id;
                    }
                    // Runs for any non-empty list, whether or not an entry matched. It passes 1,
                    // so Facebook mediation is also initialised.
                    initializeConsentSDK(1);
                    return;
                }

            }
        }
        // A null reply or an empty entry list configures nothing and goes straight to HomeMain.
        startMainActivity();
    }

    // Initialize and call for consent info.
    public void initializeConsentSDK(int Adtype) {
        // A consent error is only logged, and set-up continues either way. Adtype 1 adds Facebook
        // mediation before the Mobile Ads init. Both the success path and the catch post
        // startApplication 5 * 1000 = 5000 ms later, so the splash still moves on if a cast or an
        // init throws.
        ConsentSDK consentSDK = new ConsentSDK.Builder(getActivity()).build();
        consentSDK.checkConsentInformation(new ConsentSDK.ConsentCallback() {
            @Override
            public void onResult(boolean isRequestLocationInEeaOrUnknown, int isConsentStatus, FormError formError) {
                Log.e(TAG, "isRequestLocationInEeaOrUnknown:" + isRequestLocationInEeaOrUnknown);
                Log.e(TAG, "isConsentStatus:" + isConsentStatus);
                if (formError != null) {
                    Log.e(TAG, "ConsentInformation:" + formError.getMessage());
                    Log.e(TAG, "ConsentInformation:" + formError.getErrorCode());
                }
                try {
                    if (Adtype == 1)
                        ((MyApplication) getActivity().getApplicationContext()).initFacebookMediationAd();
                    ((MyApplication) getActivity().getApplicationContext()).initializeMobileAds(initializationStatus -> {
                        // Logs only the adapter names from the status map, not their states.
                        String status = initializationStatus.getAdapterStatusMap().keySet().toString();
                        Debug.e(TAG, "initializationStatus:" + status);
                        // showAppOpenAd swallows its own errors, so the delayed start below is
                        // scheduled after it in every case.
                        showAppOpenAd();
                        handler.removeCallbacks(startApplication);
                        handler.postDelayed(startApplication, 5 * 1000);
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    handler.removeCallbacks(startApplication);
                    handler.postDelayed(startApplication, 5 * 1000);
                }
            }
        });
    }

    public void showAppOpenAd() {
        try {
            ((MyApplication) getActivity().getApplicationContext()).initAppOpenManager(getActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void WebserviceCall() {
        try {
            RequestParams params = new RequestParams();
            params.put("", "");
            AsyncHttpClient client = new AsyncHttpClient();
            // The request times out after 60 * 1000 = 60000 ms and follows redirects. The reply
            // goes to MyUpdateAppDataResponseHandler.
            client.setTimeout(60 * 1000);
            client.setEnableRedirects(true);
            client.setUserAgent("");
            client.post(getActivity(), ChangeConstants.getServerUrlPath("wallpaper/API/H_N_AppList.php"), params, new MyUpdateAppDataResponseHandler());
        } catch (Exception ex) {
            Debug.PrintException(ex);
        }
    }

    @Override
    public void onDestroy() {
        // Removing both runnables keeps a queued check or start from running after the activity is
        // destroyed.
        handler.removeCallbacks(checkConnection);
        handler.removeCallbacks(startApplication);
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Debug.e(TAG, "onUserLeaveHint onNewIntent");
        // A new intent delivered to the existing splash reruns the whole start-up sequence after
        // 1000 ms.
        handler.removeCallbacks(checkConnection);
        handler.postDelayed(checkConnection, 1000);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Debug.e(TAG, "onActivityResult requestCode:" + requestCode);
        Debug.e(TAG, "onActivityResult resultCode:" + resultCode);
        // Only RESULT_OK from HomeMain closes the splash, and any other result leaves it on
        // screen.
        if (requestCode == 366) {
            if (resultCode == Activity.RESULT_OK) {
                finish();
            }
        } else if (requestCode == 362) {
            handler.removeCallbacks(checkConnection);
            handler.postDelayed(checkConnection, 1000);
        }
    }

    @Override
    public AppCompatActivity getActivity() {
        return this;
    }
}
