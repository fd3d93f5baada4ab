/*
 * Shows the user's photo under a frame image chosen from the shape asset folder, lets the photo be
 * touched, and saves the combined layout as a PNG before opening SharePhoto. Setup goes through
 * the banner ad path first. Depending on the shared ad counter, the connection and the banner
 * type, LoadContent runs either at once or after the banner loads or fails, and loadflag lets it
 * build the screen only once. Init then loads the default frame, picks the photo, and fills a
 * horizontal picker whose selections swap the frame image. ChangeConstants.adcount is a static
 * counter shared with other screens and bumped on clicks and banner attempts.
 */
package com.fenroro.flagface.flags.face.paint.flageditor.flagframe.app.abc;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.fenroro.flagface.flags.face.paint.flageditor.flagframe.Basic.Tills.ChangeConstants;
import com.fenroro.flagface.flags.face.paint.flageditor.flagframe.Basic.Tills.Debug;
import com.fenroro.flagface.flags.face.paint.flageditor.flagframe.Basic.Tills.Utils;
import com.fenroro.flagface.flags.face.paint.flageditor.flagframe.Basic.ZoomViews.MultiTouchListener;
import com.fenroro.flagface.flags.face.paint.flageditor.flagframe.Basic.ZoomViews.MyTouchListener;
import com.fenroro.flagface.flags.face.paint.flageditor.flagframe.R;
import com.fenroro.flagface.flags.face.paint.flageditor.flagframe.app.abc.adapter.Adapter_Shape;
import com.fenroro.flagface.flags.face.paint.flageditor.flagframe.app.abc.adapter.AdpModel.EffectModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FrameEffect extends LocalActivity implements Adapter_Shape.ShapeSelectListener {
    ImageView img_back, img_save, img_main_background;
    RelativeLayout layout_main_frame;
    ImageView img_frm;
    String file_path;
    /**
     * Set to 0 by the first LoadContent call so that later calls return at once; several ad paths
     * call LoadContent more than once.
     */
    int loadflag = 1;
    /**
     * No-op callback handed to each MultiTouchListener created in SetBitmap.
     */
    MyTouchListener myTouchListener = new MyTouchListener() {
        @Override
        public void callback(View view, MotionEvent motionEvent) {
        }
    };
    List<String> imgListshape;
    RecyclerView shape_crop_list_recyclerView;
    /**
     * Filled by LoadShape in the order of the asset listing; the adapter and onShapeSelectListener
     * both index into it.
     */
    ArrayList<EffectModel> shapeList = new ArrayList();
    Adapter_Shape adapter_shape;
    FrameLayout ll_ad;
    FrameLayout frmAdView;
    AdView admobBAdView;
    /**
     * Shared by the save and back buttons; a click on either increments the ad counter that
     * onCreate compares against App_counter.
     */
    View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            ChangeConstants.adcount++;
            if (view == img_save) {

                // Captures layout_main_frame, which holds both the photo and the frame, so the
                // saved image matches what is shown.
                new SaveFilesTask(true, true).execute(layout_main_frame);

            } else if (view == img_back) {
                finish();
            }
        }

    };
    /**
     * Seconds since the epoch at instance creation, e.g. 5,123,456 ms gives "TFC_5123"; repeated
     * saves from one instance reuse the name.
     */
    private String file_name = "TFC_" + (System.currentTimeMillis() / 1000);

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.frame_effect);
        updateActivity(this);
        // Once adcount reaches App_counter, loadAd runs and the banner takes the no-wait path (0);
        // otherwise B_loader picks the path, and any nonzero value waits for the banner.
        if (ChangeConstants.adcount >= ChangeConstants.App_counter) {
            loadAd(this);
            LoadBannerAD(0);
        } else {
            LoadBannerAD(ChangeConstants.B_loader);
        }
    }

    /**
     * Without the guard, a second Init would append a second copy of every asset name to shapeList
     * and rebuild the picker.
     */
    private void LoadContent() {
        if (loadflag == 1) {
            loadflag = 0;


        } else {
            return;
        }
        // Closes the dialog that LoadBannerAD opens when it waits for the banner.
        Utils.progressDialogDismiss();
        findViewById(R.id.txt_ad).setVisibility(View.GONE);
        Init();
    }

    private void Init() {
        img_save = findViewById(R.id.img_save);
        img_save.setOnClickListener(mOnClickListener);
        img_back = findViewById(R.id.img_back);
        img_back.setOnClickListener(mOnClickListener);
        ((TextView) findViewById(R.id.header_name)).setText("Frame");
        img_frm = findViewById(R.id.img_frm);

        img_main_background = findViewById(R.id.img_main_background);
        layout_main_frame = findViewById(R.id.layout_main_frame);
        // Frames come from the same shape folder that LoadShape lists, so f1.png is also an entry
        // in the picker.
        Glide.with(getApplicationContext()).asBitmap().load(Uri.parse("file:///android_asset/shape/f1.png")).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                img_frm.setImageBitmap(resource);
                // Only the first frame sizes layout_main_frame; frames chosen later keep that
                // size. Posted so img_frm has been measured (a cached frame arrives at once).
                img_frm.post(() -> getBitmapSize(img_frm));
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
        });
        Bundle extras = getIntent().getExtras();
        // With no extras, or with the value BITMAP, the photo is the static HomeMain.MainBitmap.
        // Any other value is handed to Glide as a path, so that photo can arrive after the frame.
        if (extras == null) {
            SetBitmap(HomeMain.MainBitmap);
        } else {
            file_path = extras.getString("image_uri");
            if (file_path.equals("BITMAP")) {
                SetBitmap(HomeMain.MainBitmap);
            } else {
                Glide.with(getApplicationContext()).asBitmap().load(file_path).into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        SetBitmap(resource);
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                    }
                });
            }
        }
        LoadShape();
    }

    public void SetBitmap(Bitmap b) {
        img_main_background.setImageBitmap(b);
        // setOnTouchListener replaces any earlier listener, so each call leaves exactly one
        // MultiTouchListener on the photo.
        img_main_background.setOnTouchListener(new MultiTouchListener(myTouchListener));
    }

    private List<String> getImageshape(Context context) throws IOException {
        // Returns bare file names inside the shape folder; setFrameImg adds the folder prefix
        // back.
        return Arrays.asList(context.getAssets().list("shape"));
    }

    private void LoadShape() {
        try {
            imgListshape = getImageshape(getActivity());
            for (int i = 0; i < imgListshape.size(); i++) {
                String img = imgListshape.get(i);
                shapeList.add(new EffectModel(img, false));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        recycleshapeList();
    }

    private void recycleshapeList() {
        shape_crop_list_recyclerView = findViewById(R.id.shape_crop_list_recyclerView);
        shape_crop_list_recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        adapter_shape = new Adapter_Shape(shapeList, getActivity(), this);
        shape_crop_list_recyclerView.setAdapter(adapter_shape);
    }

    public void onShapeSelectListener(int position, int type) {
        // position indexes shapeList, which follows the asset listing order.
        setFrameImg(shapeList.get(position).path);
    }

    private void setFrameImg(String path) {
        // The application context ties the request to the app rather than this activity, so a late
        // result still sets img_frm.
        Glide.with(getApplicationContext()).asBitmap().load(Uri.parse("file:///android_asset/shape/" + path)).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                img_frm.setImageBitmap(resource);
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
        });
    }

    // Fits the frame image's aspect ratio inside the view's measured bounds
    public void getBitmapSize(ImageView imageView) {
        // Uses the smaller scale factor so the result fits inside the measured box. Example:
        // measured 1080x1200 with a 500x600 frame gives 2.0 against 2.16, so the width becomes
        // 500*1200/600 = 1000 and the height stays 1200. Integer division truncates the computed
        // side.
        int measuredHeight = imageView.getMeasuredHeight();
        int measuredWidth = imageView.getMeasuredWidth();
        int intrinsicHeight = imageView.getDrawable().getIntrinsicHeight();
        int intrinsicWidth = imageView.getDrawable().getIntrinsicWidth();
        if ((float) measuredHeight / intrinsicHeight <= (float) measuredWidth / intrinsicWidth) {
            measuredWidth = intrinsicWidth * measuredHeight / intrinsicHeight;
        } else {
            measuredHeight = intrinsicHeight * measuredWidth / intrinsicWidth;
        }
        Debug.e(TAG, "New Width => " + measuredWidth + " Height => " + measuredHeight);
        resizeAllImageView(measuredWidth, measuredHeight);
    }

    public void resizeAllImageView(int width, int height) {
        // New params replace the old ones outright, so any margins from the layout file are
        // dropped.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height);
        // The resized frame stays centred in its parent.
        layoutParams.gravity = Gravity.CENTER;
        layout_main_frame.setLayoutParams(layoutParams);
    }

    /**
     * onPreExecute shows the progress dialog, doInBackground returns the saved path or null, and
     * onPostExecute acts on the result on the main thread.
     */
    private class SaveFilesTask extends AsyncTask<RelativeLayout, Void, String> {

        final boolean isShare;
        final boolean isFinish;

        public SaveFilesTask(boolean isShare, boolean isFinish) {
            this.isShare = isShare;
            this.isFinish = isFinish;
        }

        protected void onPreExecute() {
            super.onPreExecute();
            Utils.progressDialog(getActivity());
        }

        protected String doInBackground(RelativeLayout... layouts) {
            String savedPath = null;
            try {
                // Any exception while capturing or saving is logged and becomes a null result. The
                // image is saved as a PNG at quality 100 under file_name.
                Bitmap mainBitmap = Utils.getCacheBitMap(layouts[0]);
                if (mainBitmap != null) {
                    savedPath = Utils.savePicture(getActivity(), mainBitmap, file_name, 100, "png");
                }
            } catch (Exception e) {
                Debug.printStackTrace(getActivity(), "SaveFilesTask", e);
            }
            return savedPath;
        }

        protected void onPostExecute(String savedPath) {
            // Opens SharePhoto with the saved path and closes this screen; when nothing was saved,
            // the screen stays open with the work and says so.
            super.onPostExecute(savedPath);
            Utils.progressDialogDismiss();
            if (savedPath == null) {
                Toast.makeText(getActivity(), R.string.failed_to_save, Toast.LENGTH_SHORT).show();
                return;
            }
            Intent i = new Intent(getApplicationContext(), SharePhoto.class);
            i.putExtra("image_uri", savedPath);
            startActivity(i);
            finish();
        }
    }

    private void LoadBannerAD(int value) {
        // Counts each banner attempt. With no connection the ad area is hidden and content loads
        // at once. Otherwise value 0 loads content without waiting, and any other value shows a
        // progress dialog and waits for the ad.
        ChangeConstants.adcount++;
        if (Utils.isInternetConnected(getActivity())) {
            if (value == 0) {
                LoadGoogleBanner(0);
            } else {
                Utils.progressDialog(getActivity());
                LoadGoogleBanner(1);
            }
        } else {
            findViewById(R.id.ll_ad).setVisibility(View.GONE);
            LoadContent();
        }
    }

    private void LoadGoogleBanner(final int adloader) {
        ll_ad = findViewById(R.id.ll_ad);
        frmAdView = findViewById(R.id.frmAdView);
        // Mode 0 requests content before the banner. If the banner type is not AdMob, the later
        // LoadContent call is a no-op because of loadflag.
        if (adloader == 0) {
            LoadContent();
        }
        if (ChangeConstants.B_type == 1) {
            LoadAdmobBanner(adloader);
        } else {
            ll_ad.setVisibility(View.GONE);
            LoadContent();
        }
    }

    private void LoadAdmobBanner(final int adtype) {
        // The ad size is derived from the container via getAdSize before the view is added.
        admobBAdView = new AdView(this);
        admobBAdView.setAdUnitId(ChangeConstants.B_admob_id);
        admobBAdView.setAdSize(getAdSize(frmAdView));
        frmAdView.removeAllViews();
        frmAdView.addView(admobBAdView);
        admobBAdView.setAdListener(new AdListener() {
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                ll_ad.setVisibility(View.GONE);
                // In waiting mode (1), content loads on either outcome, so a failed ad never
                // leaves the screen empty. In mode 0 the listener only hides the ad area on
                // failure.
                if (adtype == 1) {
                    LoadContent();
                }
            }

            public void onAdLoaded() {
                super.onAdLoaded();
                if (adtype == 1) {
                    LoadContent();
                }
            }
        });
        admobBAdView.loadAd(new AdRequest.Builder().build());
    }

    public void onPause() {
        // Paths without AdMob leave admobBAdView null, so each lifecycle hook checks for it before
        // forwarding.
        if (admobBAdView != null) {
            admobBAdView.pause();
        }
        super.onPause();
    }

    public void onResume() {
        super.onResume();
        if (admobBAdView != null) {
            admobBAdView.resume();
        }
    }

    public void onDestroy() {
        // An error while destroying the banner is logged so that super.onDestroy still runs.
        try {
            if (admobBAdView != null) {
                admobBAdView.destroy();
            }
        } catch (Exception e) {
            Debug.PrintException(e);
        }
        super.onDestroy();
    }
}
