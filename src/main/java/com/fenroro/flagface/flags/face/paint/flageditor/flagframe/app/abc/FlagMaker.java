/*
 * Builds a flag picture: a country flag image is shown inside a frame whose mask shape the user
 * picks, and the framed result can be saved as a file. Startup first goes through the banner-ad
 * branch, which reaches LoadContent once; that runs Init, which requests the country list, wires
 * the views, loads a first flag and fills the shape strip from assets. The country response fills
 * the shared MetaValuesData.FlagDatas list and countryNames in one order, and the picker built
 * from them swaps the flag image. Picking a shape loads an asset as a bitmap mask. Saving renders
 * layout_main_frame off the UI thread and returns the file path to the caller.
 */
package com.fenroro.flagface.flags.face.paint.flageditor.flagframe.app.abc;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.fenroro.flagface.flags.face.paint.flageditor.flagframe.R;
import com.fenroro.flagface.flags.face.paint.flageditor.flagframe.Basic.Tills.ChangeConstants;
import com.fenroro.flagface.flags.face.paint.flageditor.flagframe.Basic.Tills.Debug;
import com.fenroro.flagface.flags.face.paint.flageditor.flagframe.Basic.Tills.MaskableFrameLayout;
import com.fenroro.flagface.flags.face.paint.flageditor.flagframe.Basic.Tills.Utils;
import com.fenroro.flagface.flags.face.paint.flageditor.flagframe.Basic.ZoomViews.MultiTouchListener;
import com.fenroro.flagface.flags.face.paint.flageditor.flagframe.Basic.ZoomViews.MyTouchListener;
import com.fenroro.flagface.flags.face.paint.flageditor.flagframe.Basic.objects.FlagData;
import com.fenroro.flagface.flags.face.paint.flageditor.flagframe.Basic.objects.MetaValuesData;
import com.fenroro.flagface.flags.face.paint.flageditor.flagframe.app.abc.adapter.Adapter_Face;

import cz.msebera.android.httpclient.Header;

import in.galaxyofandroid.spinerdialog.OnSpinerItemClick;
import in.galaxyofandroid.spinerdialog.SpinnerDialog;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FlagMaker extends
        LocalActivity implements View.OnClickListener, Adapter_Face.ShapeSelectListener {

    /**
     * Tag passed to every Debug.e call in this class.
     */
    String TAG = "FlagMaker";
    ImageView img_back, img_save, img_country;

    RelativeLayout layout_main_frame;

    /**
     * Picker labels, built only in DisplayFlagData; their positions match MetaValuesData.FlagDatas
     * entry for entry.
     */
    ArrayList<String> countryNames = new ArrayList<>();

    RecyclerView rcy_face;
    Adapter_Face adapter_face;
    MaskableFrameLayout masklayout;

    ImageView img_flag;

    SpinnerDialog spinnerDialog;
    AdView admobBAdView;
    FrameLayout frmAdView, ll_ad;
    /**
     * One-shot gate for LoadContent: 1 means the content has not been built yet, and LoadContent
     * sets it to 0.
     */
    int loadflag = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.flag_maker);
        updateActivity(this);

        // Chooses the banner mode from shared counters. When adcount has reached App_counter,
        // loadAd runs and the banner uses mode 0, which shows content at once. Otherwise B_loader
        // picks the mode, and any nonzero value makes the screen wait for the banner.
        if (ChangeConstants.adcount >= ChangeConstants.App_counter) {
            loadAd(FlagMaker.this);
            LoadBannerAD(0);
        } else {
            LoadBannerAD(ChangeConstants.B_loader);
        }
    }

    /**
     * Several paths can call this: the offline branch, both banner modes and both ad callbacks.
     * With B_type not 1 and mode 0, LoadGoogleBanner calls it twice in a row, and loadflag turns
     * the second call into a no-op, so Init and the network request run once.
     */
    private void LoadContent() {
        if (loadflag == 1) {
            loadflag = 0;
            // Closes the progress dialog that LoadBannerAD opened for a waiting banner.
            Utils.progressDialogDismiss();

            TextView txt_ad = findViewById(R.id.txt_ad);
            txt_ad.setVisibility(View.GONE);

            Init();
        }
    }

    private void Init() {

        // The request is started before the views are looked up, but its callbacks arrive later on
        // the main thread, after the rest of Init has run.
        WebserviceCall();
        img_back = findViewById(R.id.img_back);
        img_back.setOnClickListener(this);

        img_save = findViewById(R.id.img_save);
        img_save.setOnClickListener(this);

        TextView header_name = findViewById(R.id.header_name);
        header_name.setText("Flag Maker");

        img_country = findViewById(R.id.img_country);
        img_country.setOnClickListener(this);


        layout_main_frame = findViewById(R.id.layout_main_frame);
        masklayout = findViewById(R.id.masklayout);

        img_flag = findViewById(R.id.img_flag);
        img_flag.setOnTouchListener(new MultiTouchListener(myTouchListener));

        // Shows a default flag from a fixed image address until the user picks a country.
        Utils.fetchSvg(getActivity(), "https://cdn.jsdelivr.net/npm/country-flag-emoji-json@2.0.0/dist/images/IN.svg", img_flag);


        // The shape strip is built from local assets, so it shows even if the country request
        // fails.
        LoadShape();
    }

    MyTouchListener myTouchListener = new MyTouchListener() {
        @Override
        public void callback(View view, MotionEvent motionEvent) {
            switch (motionEvent.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN: {
                    break;
                }
                case MotionEvent.ACTION_UP: {
                    break;
                }
                case MotionEvent.ACTION_DOWN | MotionEvent.ACTION_POINTER_INDEX_SHIFT: {
                    break;
                }
            }
        }
    };

    @Override
    public void onClick(View v) {
        if (v == img_back) {
            finish();
        } else if (v == img_save) {
            // The task renders layout_main_frame, the view that holds the masked flag, so the
            // saved image is exactly what is on screen.
            new SaveFilesTask(true, true).execute(layout_main_frame);
        } else if (v == img_country && spinnerDialog != null) {
            // Until the country list has arrived and parsed there is no picker, and a tap does nothing.
            spinnerDialog.showSpinerDialog();
        }
    }

    private void WebserviceCall() {
        if (Utils.isInternetConnected(getActivity())) {
            try {
                RequestParams requestParams = new RequestParams();
                requestParams.put("", "");
                AsyncHttpClient client = new AsyncHttpClient();
                // 60 * 1000 gives a 60,000 ms, or 60 second, timeout.
                client.setTimeout(60 * 1000);
                client.setEnableRedirects(true);
                client.get(getActivity(), "https://cdn.jsdelivr.net/npm/country-flag-emoji-json@2.0.0/dist/index.json", requestParams, new CountryListResponseHandler());
            } catch (Exception ex) {
                Debug.PrintException(ex);
            }
        } else {
            Toast.makeText(getActivity(), "No Internet !", Toast.LENGTH_SHORT).show();
            FlagMaker.this.finish();
        }
    }

    private class CountryListResponseHandler extends AsyncHttpResponseHandler {

        @Override
        public void onStart() {
            super.onStart();
            // The dialog opened here is closed in onSuccess, onFailure and onFinish, so it goes
            // away whatever the outcome.
            Utils.progressDialog(getActivity());
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] response) {
            Utils.progressDialogDismiss();
            try {
                // A reply is used only when it is 200 with a non-empty body. Any other status or
                // an empty body ends the screen with a toast.
                if (statusCode == 200) {
                    String strResult = new String(response, StandardCharsets.UTF_8);
                    if (!strResult.isEmpty()) {
                        DisplayFlagData(strResult);
                    } else {
                        Toast.makeText(getActivity(), "Something Went Wrong", Toast.LENGTH_SHORT).show();
                        FlagMaker.this.finish();
                    }
                } else {
                    Toast.makeText(getActivity(), "Something Went Wrong", Toast.LENGTH_SHORT).show();
                    FlagMaker.this.finish();
                }
            } catch (Exception ee) {
                // An exception from parsing or display is only logged, and the screen stays open.
                Debug.PrintException(ee);
            }
        }

        @Override
        public void onFinish() {
            super.onFinish();
            Utils.progressDialogDismiss();
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
            Debug.e(TAG, "error:" + e.getMessage());
            Utils.progressDialogDismiss();
            Toast.makeText(getActivity(), "Something Wrong.", Toast.LENGTH_SHORT).show();
            // Without a country list the screen cannot work, so a network failure closes it.
            FlagMaker.this.finish();
        }
    }

    public void DisplayFlagData(String data) {
        // FlagDatas is shared static state, so it is emptied before each fill to stop entries from
        // an earlier response from mixing in.
        MetaValuesData.FlagDatas.clear();
        try {
            final JSONArray entries = new JSONArray(data);
            for (int i = 0; i < entries.length(); i++) {
                JSONObject entry = entries.getJSONObject(i);
                FlagData flagData = new FlagData();
                // getString throws if any of the five keys is missing. The catch then stops the
                // loop, so FlagDatas keeps only the entries read before that point, InitFlag is
                // not called and spinnerDialog stays null.
                flagData.set_name(entry.getString("name"));
                flagData.set_code(entry.getString("code"));
                flagData.set_emoji(entry.getString("emoji"));
                flagData.set_unicode(entry.getString("unicode"));
                flagData.set_image(entry.getString("image"));
                MetaValuesData.FlagDatas.add(flagData);
            }
            // countryNames is filled in FlagDatas order. The spinner click handler relies on this to
            // use its position directly as a FlagDatas index.
            for (int i = 0; i < MetaValuesData.FlagDatas.size(); i++) {
                countryNames.add(MetaValuesData.FlagDatas.get(i).get_name());
            }
            InitFlag();
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }

    private void InitFlag() {
        // Builds the searchable picker over countryNames. It can be cancelled, and it opens
        // without the keyboard.
        spinnerDialog = new SpinnerDialog(getActivity(), countryNames, "Select or Search Country", R.style.DialogAnimations_SmileWindow, "Cancel");
        spinnerDialog.setCancellable(true);
        spinnerDialog.setShowKeyboard(false);

        spinnerDialog.bindOnSpinerListener(new OnSpinerItemClick() {
            @Override
            public void onClick(String item, int position) {
                // position indexes FlagDatas, not the filtered text. It only lines up because
                // countryNames and FlagDatas share one order.
                Toast.makeText(getActivity(), MetaValuesData.FlagDatas.get(position).get_name(), Toast.LENGTH_SHORT).show();
                // The entry's image address is loaded into the same img_flag view that the masked
                // frame shows.
                Utils.fetchSvg(getActivity(), MetaValuesData.FlagDatas.get(position).get_image(), img_flag);
            }
        });
    }

    private List<String> getImageshape(Context context) throws IOException {
        // Returns bare file names from the pic assets folder, without the folder prefix, which
        // onShapeSelectListener adds back.
        return Arrays.asList(context.getAssets().list("pic"));
    }


    List<String> imgListshape;
    ArrayList<String> shapeList = new ArrayList<>();

    /**
     * Arrays.asList gives a fixed-size view, so the names are copied into shapeList. If the
     * asset list fails, the list stays empty and the strip is still built.
     */
    private void LoadShape() {
        try {

            imgListshape = getImageshape(getActivity());
            Debug.e(TAG, "imgListshape-->" + imgListshape);
            for (int i = 0; i < imgListshape.size(); i++) {
                String img = imgListshape.get(i);
                Debug.e(TAG, "img-->" + img);
                shapeList.add(img);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Runs even after an IOException, so the strip always exists, possibly empty.
        recycleshapeList();
    }

    private void recycleshapeList() {
        rcy_face = findViewById(R.id.rcy_face);
        rcy_face.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        // This activity is passed as the select listener, so a tap on a shape calls
        // onShapeSelectListener with that item's position.
        adapter_face = new Adapter_Face(shapeList, getActivity(), this);
        rcy_face.setAdapter(adapter_face);
    }

    @Override
    public void onShapeSelectListener(int position, int type) {
        // The prefix must match the assets folder read by getImageshape. Position comes from the
        // adapter, which was given shapeList in the same order.
        @SuppressLint("SdCardPath") String filename = "file:///android_asset/pic/" + shapeList.get(position);
        try {
            setCropMasking(filename);
        } catch (Exception e) {
            Debug.PrintException(e);
        }
    }

    private void setCropMasking(String filename) {
        Debug.e(TAG, "@@Mask_Path" + filename);

        // Uses the application context, so Glide ties this load to the app's lifecycle and not to
        // this activity's.
        Glide.with(getApplicationContext())
                .asBitmap()
                .load(filename)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        Drawable mask = new BitmapDrawable(resource);
                        // The loaded bitmap becomes the mask of masklayout, so the flag is drawn
                        // in the selected shape.
                        masklayout.setMask(mask);
                        Utils.progressDialogDismiss();
                    }


                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });


    }


    private void LoadBannerAD(int adloader) {
        // Counts every screen opening, including offline ones; onCreate compares this shared
        // counter with App_counter on the next opening.
        ChangeConstants.adcount++;
        if (Utils.isInternetConnected(getActivity())) {
            if (adloader == 0) {
                LoadGoogleBanner(0);
            } else {
                // Mode 1 keeps a progress dialog up until the banner either loads or fails;
                // LoadContent then closes it.
                Utils.progressDialog(getActivity());
                LoadGoogleBanner(1);
            }
        } else {
            // Offline, the ad area is hidden and the content loads at once, without waiting for a
            // banner.
            FrameLayout adLayout = findViewById(R.id.ll_ad);
            adLayout.setVisibility(View.GONE);
            LoadContent();
        }
    }

    private void LoadGoogleBanner(final int adtype) {
        ll_ad = findViewById(R.id.ll_ad);
        frmAdView = findViewById(R.id.frmAdView);
        if (adtype == 0) {
            // Mode 0 shows the content first, so the banner loads beside it and does not block the
            // screen.
            LoadContent();
        }
        // Only B_type 1 shows a banner; any other value hides the ad area and loads the content.
        if (ChangeConstants.B_type == 1) {
            LoadAdmobBanner(adtype);
        } else {
            ll_ad.setVisibility(View.GONE);
            LoadContent();
        }
    }

    private void LoadAdmobBanner(final int adloader) {
        admobBAdView = new AdView(this);
        admobBAdView.setAdUnitId(ChangeConstants.B_admob_id);
        admobBAdView.setAdSize(getAdSize(frmAdView));
        // Clears the container first, so the new ad view replaces any earlier one.
        frmAdView.removeAllViews();
        frmAdView.addView(admobBAdView);
        admobBAdView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                ll_ad.setVisibility(View.GONE);
                // Both callbacks call LoadContent only in mode 1, because in mode 0
                // LoadGoogleBanner has already called it. A failed load also hides the ad area.
                if (adloader == 1) {
                    LoadContent();
                }
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                if (adloader == 1) {
                    LoadContent();
                }
            }
        });
        admobBAdView.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void onPause() {
        // The banner is paused before the activity pauses and resumed after it resumes, and the
        // null check covers the paths where no banner was created.
        if (admobBAdView != null) {
            admobBAdView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (admobBAdView != null) {
            admobBAdView.resume();
        }
    }

    @Override
    public void onDestroy() {
        try {
            if (admobBAdView != null) {
                // Destroying the banner releases its resources. Any exception from this is logged,
                // so super.onDestroy still runs.
                admobBAdView.destroy();
            }
        } catch (Exception e) {
            Debug.PrintException(e);
        }
        super.onDestroy();
    }

    private class SaveFilesTask extends AsyncTask<RelativeLayout, Void, String> {
        final boolean isShare;
        final boolean isFinish;

        public SaveFilesTask(boolean isShare, boolean isFinish) {
            this.isShare = isShare;
            this.isFinish = isFinish;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog stays up while the bitmap is rendered and written.
            Utils.progressDialog(getActivity());
        }

        @Override
        protected String doInBackground(RelativeLayout... params) {
            String result = null;
            try {
                // If rendering gives null, or saving throws, result stays null, and that null is
                // what onPostExecute receives.
                Bitmap bitmap = Utils.getCacheBitMap(params[0]);
                if (bitmap != null) {
                    result = Utils.savePicture(
                            getActivity(),
                            bitmap,
                            "TFC_" + (System.currentTimeMillis() / 1000),
                            100,
                            "png"
                    );
                }

            } catch (Exception e) {
                Debug.printStackTrace(getActivity(), "SaveFilesTask", e);
            }
            return result;
        }

        @Override
        protected void onPostExecute(String path) {
            super.onPostExecute(path);
            try {
                Utils.progressDialogDismiss();

                Intent intent = new Intent();
                // The path goes back to the calling activity under emoji_path. RESULT_OK is set
                // even when the path is null, so the caller has to check it.
                intent.putExtra("emoji_path", path);
                setResult(RESULT_OK, intent);
                finish();
            } catch (Exception e) {
                // This toast appears only if building the result or finishing throws, and not when
                // the path is null.
                Toast.makeText(getActivity(), R.string.failed_to_save, Toast.LENGTH_SHORT).show();
                Debug.PrintException(e);
            }
        }
    }
}
