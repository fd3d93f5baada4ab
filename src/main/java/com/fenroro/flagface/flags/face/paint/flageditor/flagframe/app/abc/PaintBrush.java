/*
 * Runs a finger-painting screen that first settles the banner ad, then builds the drawing tools
 * once, and on save renders the drawing area to a PNG whose path it returns to the caller.
 * onCreate picks a loading path from the shared ChangeConstants counters. Each ad outcome reaches
 * LoadContent, where the loadflag guard lets Init run only once. The tool buttons share one click
 * listener that bumps the ad counter, resets highlights and acts on the tapped view. Brush and
 * solid background colours come from a colour-picker dialog, and a picture background comes back
 * from EmojisData through onActivityResult.
 */
package com.fenroro.flagface.flags.face.paint.flageditor.flagframe.app.abc;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorChangedListener;
import com.flask.colorpicker.OnColorSelectedListener;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.fenroro.flagface.flags.face.paint.flageditor.flagframe.Basic.Tills.ChangeConstants;
import com.fenroro.flagface.flags.face.paint.flageditor.flagframe.Basic.Tills.Debug;
import com.fenroro.flagface.flags.face.paint.flageditor.flagframe.Basic.Tills.Utils;
import com.fenroro.flagface.flags.face.paint.flageditor.flagframe.Basic.fingerpaint.DrawView;
import com.fenroro.flagface.flags.face.paint.flageditor.flagframe.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class PaintBrush extends LocalActivity {
    String TAG = "PaintBrush";
    LinearLayout ll_menu;
    /**
     * 1 until the first LoadContent call builds the screen; later calls see 0 and do nothing, so
     * Init and its listener wiring happen once.
     */
    int loadflag = 1;
    DrawView drawView;
    ImageView backImageview, m_background, m_bg_color, m_undo_paint, m_brush_color, img_save;
    FrameLayout frmAdView, ll_ad, textviewLayout;
    AdView admobBAdView;

    LinearLayout ll_brush_color, ll_bg_color, btn_undo_paint, ll_background, btn_redo_paint;

    TextView t_brush_color, t_bg_color, t_background, t_undo_paint;

    /**
     * Target of the save; it is assigned in the click listener just before getTextBitmap writes to
     * it.
     */
    File outputFile;


    SeekBar paintSizeSeekBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.paint_activity);
        updateActivity(this);
        ll_menu = findViewById(R.id.ll_menu);
        // The tool menu stays hidden until Init shows it, after the ad step has finished or been
        // skipped.
        ll_menu.setVisibility(View.INVISIBLE);
        // Once the shared tap counter reaches App_counter, the inherited loadAd starts and the
        // banner is requested with type 0, which builds the content at once instead of waiting
        // behind a progress dialog; below that threshold B_loader picks the type.
        if (ChangeConstants.adcount >= ChangeConstants.App_counter) {
            loadAd(this);
            LoadBannerAD(0);
        } else {
            LoadBannerAD(ChangeConstants.B_loader);
        }

    }

    /**
     * Reached from every ad outcome, and twice when a type 0 request meets a B_type other than 1
     * (once before and once after the check in LoadGoogleBanner); loadflag lets only the first
     * call dismiss the progress dialog and run Init.
     */
    private void LoadContent() {
        if (loadflag == 1) {
            loadflag = 0;
            Utils.progressDialogDismiss();
            findViewById(R.id.txt_ad).setVisibility(View.GONE);
            Init();

        }

    }

    /**
     * resetToolColors is called last because it needs the icon and label views found just above.
     * The click listener that also calls resetToolColors is attached here too, so it cannot run
     * before those views exist.
     */
    private void Init() {
        TextView tv_main_heading = findViewById(R.id.header_name);
        tv_main_heading.setText("Add Paint");
        ll_menu.setVisibility(View.VISIBLE);
        ImageView img_back = findViewById(R.id.img_back);
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();
            }
        });
        img_save = findViewById(R.id.img_save);
        textviewLayout = findViewById(R.id.textviewLayout);

        drawView = findViewById(R.id.drawView);
        backImageview = findViewById(R.id.backImageview);

        ll_bg_color = findViewById(R.id.ll_bg_color);
        ll_brush_color = findViewById(R.id.ll_brush_color);
        btn_undo_paint = findViewById(R.id.btn_undo_paint);
        ll_background = findViewById(R.id.ll_background);
        btn_redo_paint = findViewById(R.id.btn_redo_paint);

        img_save.setOnClickListener(mOnClickListener);
        ll_bg_color.setOnClickListener(mOnClickListener);
        ll_brush_color.setOnClickListener(mOnClickListener);
        btn_undo_paint.setOnClickListener(mOnClickListener);
        ll_background.setOnClickListener(mOnClickListener);
        btn_redo_paint.setOnClickListener(mOnClickListener);

        paintSizeSeekBar = findViewById(R.id.paintSizeSeekBar);
        paintSizeSeekBar.setOnSeekBarChangeListener(mPaintSizeSeekBarChangeListener);

        m_brush_color = findViewById(R.id.m_brush_color);
        m_background = findViewById(R.id.m_background);
        m_bg_color = findViewById(R.id.m_bg_color);
        m_undo_paint = findViewById(R.id.m_undo_paint);

        t_brush_color = findViewById(R.id.t_brush_color);
        t_background = findViewById(R.id.t_background);
        t_bg_color = findViewById(R.id.t_bg_color);
        t_undo_paint = findViewById(R.id.t_undo_paint);

        resetToolColors();

    }

    /**
     * Stroke width follows the bar while it moves, not only when the thumb is released, so the
     * start and stop callbacks stay empty.
     */
    SeekBar.OnSeekBarChangeListener mPaintSizeSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            try {
                // Progress maps to width with a floor of 5: progress 0 gives 5 and progress 30
                // gives 35. An exception from the DrawView is logged, not thrown.
                drawView.setstrokeWidth(progress + 5);


            } catch (Exception e) {
                Debug.PrintException(e);
            }

        }
    };


    /**
     * A null bitmap leaves the current background unchanged. A GONE view is made visible, and
     * other visibility states are left as they are.
     */
    private void updateBackgroundImage(Bitmap bitmap) {
        if (bitmap != null) {
            try {
                backImageview.setImageBitmap(bitmap);
                if (backImageview.getVisibility() == View.GONE) {
                    backImageview.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Every tap on a tool counts toward the shared ad counter. resetToolColors then clears
            // all highlights before the tapped tool is tinted with the accent colour.
            ChangeConstants.adcount++;
            resetToolColors();
            if (v == img_save) {
                try {
                    // Always the same file in app-private storage, so each save overwrites the
                    // previous one; it must be set before getTextBitmap, which writes to it.
                    outputFile = new File(getFilesDir(), "Paint_1.png");
                    Intent intent = new Intent();
                    // The caller receives the saved PNG's absolute path under "paint_path"; an
                    // exception here skips setResult and finish, so the screen stays open.
                    intent.putExtra("paint_path", getTextBitmap());
                    setResult(RESULT_OK, intent);
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (v == ll_brush_color) {
                m_brush_color.setColorFilter(ContextCompat.getColor(getActivity(), R.color.colorAccent), PorterDuff.Mode.MULTIPLY);
                t_brush_color.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorAccent));
                // PickColor(1) routes the chosen colour to the brush; any other flag, as with 2
                // below, turns it into a solid background image.
                PickColor(1);
            } else if (v == btn_undo_paint) {

                m_undo_paint.setColorFilter(ContextCompat.getColor(getActivity(), R.color.colorAccent), PorterDuff.Mode.MULTIPLY);
                t_undo_paint.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorAccent));
                drawView.onClickUndo();

            } else if (v == ll_bg_color) {
                m_bg_color.setColorFilter(ContextCompat.getColor(getActivity(), R.color.colorAccent), PorterDuff.Mode.MULTIPLY);
                t_bg_color.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorAccent));
                PickColor(2);
            } else if (v == ll_background) {
                m_background.setColorFilter(ContextCompat.getColor(getActivity(), R.color.colorAccent), PorterDuff.Mode.MULTIPLY);
                t_background.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorAccent));

                // The "background" preference tells EmojisData which list to show; request code
                // 333 matches the check in onActivityResult.
                Utils.setPref(getActivity(), "EMOJI_TYPE", "background");
                Intent intent = new Intent(getActivity(), EmojisData.class);
                startActivityForResult(intent, 333);

            } else if (v == btn_redo_paint) {
                // Redo has no highlight of its own, so after resetToolColors all four tools show
                // the primary colour.
                drawView.onClickRedo();
            }
        }
    };

    /**
     * Puts all four tool icons and labels back to the primary colour; it dereferences those views
     * without checks, so Init must have found them first.
     */
    private void resetToolColors() {

        m_brush_color.setColorFilter(ContextCompat.getColor(getActivity(), R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);
        m_background.setColorFilter(ContextCompat.getColor(getActivity(), R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);
        m_bg_color.setColorFilter(ContextCompat.getColor(getActivity(), R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);
        m_undo_paint.setColorFilter(ContextCompat.getColor(getActivity(), R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);


        t_brush_color.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimary));
        t_background.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimary));
        t_bg_color.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimary));
        t_undo_paint.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimary));
    }

    /**
     * flag picks where the chosen colour goes: 1 sets the DrawView brush colour, and any other
     * value becomes a background bitmap via Utils.createImage. Live changes are only logged; the
     * colour applies only on the OK button.
     */
    private void PickColor(final int flag) {
        ColorPickerDialogBuilder
                .with(getActivity())
                .setTitle("Pick color")
                .wheelType(ColorPickerView.WHEEL_TYPE.CIRCLE)
                .density(10)
                .setOnColorChangedListener(new OnColorChangedListener() {
                    @Override
                    public void onColorChanged(int selectedColor) {
                        Log.d("ColorPicker", "onColorChanged: 0x" + Integer.toHexString(selectedColor));
                    }
                })
                .setOnColorSelectedListener(new OnColorSelectedListener() {

                    @Override
                    public void onColorSelected(int selectedColor) {
                    }
                })
                .setPositiveButton("ok", new ColorPickerClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {

                        // The colour is applied only when the picker supplies a non-null allColors
                        // array; cancel does nothing.
                        if (allColors != null) {
                            if (flag == 1) {
                                drawView.setColorChanged(selectedColor);
                            } else {
                                updateBackgroundImage(Utils.createImage(selectedColor));
                            }
                        }
                    }
                })
                .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .showColorEdit(false)
                .showColorPreview(true)
                .showAlphaSlider(false)
                .showLightnessSlider(true)
                .setColorEditTextColor(ContextCompat.getColor(getActivity(), android.R.color.holo_blue_bright))
                .build()
                .show();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only the background picker started with 333; other requests, cancelled results
        // and null, empty or missing "emoji_path" values leave the background unchanged.
        if (requestCode == 333 && resultCode == RESULT_OK) {
            if (data != null) {
                if (data.getExtras() != null) {
                    if (data.getExtras().containsKey("emoji_path")) {
                        String path = data.getStringExtra("emoji_path");
                        if (path != null && path.length() != 0) {
                            // "NO" clears the background picture; any other path is loaded as a
                            // bitmap by Glide asynchronously and handed to updateBackgroundImage.
                            if (path.equals("NO")) {
                                backImageview.setImageResource(0);
                            } else {
                                Glide.with(getApplicationContext())
                                        .asBitmap()
                                        .load(path)
                                        .into(new CustomTarget<Bitmap>() {
                                            @Override
                                            public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                                                updateBackgroundImage(bitmap);
                                            }

                                            @Override
                                            public void onLoadCleared(Drawable placeholder) {

                                            }
                                        });
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Lays textviewLayout out at its measured size, takes its drawing cache and writes it as a PNG
     * at quality 100 to outputFile, then asks Utils to refresh the gallery for that file. A write
     * failure is only logged, so the path is returned even if the file was not written.
     */
    private String getTextBitmap() {
        textviewLayout.setDrawingCacheEnabled(true);
        textviewLayout.layout(0, 0, textviewLayout.getMeasuredWidth(),
                textviewLayout.getMeasuredHeight());

        Bitmap bm = textviewLayout.getDrawingCache(true);
        try (FileOutputStream out = new FileOutputStream(outputFile)) {
            bm.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            Debug.PrintException(e);
        }
        Utils.refreshdeleteGallery(getActivity(), outputFile);
        Debug.e(TAG, "text_path:" + outputFile.getAbsolutePath());
        return outputFile.getAbsolutePath();
    }


    /**
     * Same capture as getTextBitmap, but it returns the cached bitmap itself without writing a
     * file.
     */
    private Bitmap getTextDrawingBitmap() {
        textviewLayout.setDrawingCacheEnabled(true);
        textviewLayout.layout(0, 0, textviewLayout.getMeasuredWidth(),
                textviewLayout.getMeasuredHeight());

        return textviewLayout.getDrawingCache(true);
    }

    /**
     * Fades the view to transparent over 100 ms and sets it GONE when the animation ends.
     */
    public void hideView(final View v) {
        v.animate()
                .alpha(0.0f)
                .setDuration(100).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                v.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Fades the view to full opacity over 100 ms and marks it VISIBLE only when the animation
     * ends.
     */
    public void showView(final View v) {
        v.animate()
                .alpha(1.0f)
                .setDuration(100).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                v.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Counts this load toward the shared ad counter. With a connection, type 0 goes straight to
     * the banner, while any other type shows a progress dialog and waits for the ad result before
     * building the screen. Offline, the ad area is hidden and the screen is built at once.
     */
    private void LoadBannerAD(int type) {
        ChangeConstants.adcount++;
        if (Utils.isInternetConnected(getActivity())) {
            if (type == 0) {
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

    /**
     * adtype 0 builds the content before the ad is even requested. B_type 1 selects the AdMob
     * banner; any other value hides the ad area and calls LoadContent, which does nothing the
     * second time because of loadflag.
     */
    private void LoadGoogleBanner(final int adtype) {
        ll_ad = findViewById(R.id.ll_ad);
        frmAdView = findViewById(R.id.frmAdView);

        if (adtype == 0) {
            LoadContent();
        }
        if (ChangeConstants.B_type == 1) {
            LoadAdmobBanner(adtype);
        } else {
            ll_ad.setVisibility(View.GONE);
            LoadContent();
        }
    }

    /**
     * The ad view is sized from frmAdView via the inherited getAdSize and replaces anything
     * already in the frame. A failure hides the ad area for both types. For adtype 1 the content
     * waits on this listener, and both a loaded and a failed ad call LoadContent, so a failed ad
     * still builds the screen.
     */
    private void LoadAdmobBanner(final int adtype) {
        admobBAdView = new AdView(PaintBrush.this);
        admobBAdView.setAdUnitId(ChangeConstants.B_admob_id);
        admobBAdView.setAdSize(getAdSize(frmAdView));

        frmAdView.removeAllViews();
        frmAdView.addView(admobBAdView);
        admobBAdView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                ll_ad.setVisibility(View.GONE);
                if (adtype == 1) {
                    LoadContent();
                }
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                if (adtype == 1) {
                    LoadContent();
                }
            }
        });
        admobBAdView.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void onPause() {
        // The banner is paused before the activity pauses and resumed after it resumes; it stays
        // null until LoadAdmobBanner runs, hence the checks.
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
        // Destroys the banner before the activity; any exception is logged so super.onDestroy
        // still runs.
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
