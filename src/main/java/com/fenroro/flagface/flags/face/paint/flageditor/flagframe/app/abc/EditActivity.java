/*
 * An Android editing screen that shows one picture and lets the user layer things onto it:
 * stickers returned by picker screens, a frame, snap text, magic-brush strokes, lookup-table
 * filters and colour adjustments. When done, it captures the composed layout as a PNG and passes
 * the saved path to a share screen. Startup runs through the banner-ad path, and every branch ends
 * in LoadContent, which runs Init once; Init looks up the views and picks the full editor or the
 * brush-only mode from the "EDITOR_TYPE" preference. Taps go through one shared click listener,
 * and picker results come back through onActivityResult by request code. Shared state includes
 * mViews and mCurrentView for stickers, the six indicator views whose visibility says which
 * adjustment the seek bars drive, and original_img and filtered_img for filters.
 */
package com.fenroro.flagface.flags.face.paint.flageditor.flagframe.app.abc;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.media.ThumbnailUtils;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.fenroro.flagface.flags.face.paint.flageditor.flagframe.Basic.Brusheffect.LoadBrush;
import com.fenroro.flagface.flags.face.paint.flageditor.flagframe.Basic.Brusheffect.OverlayBrushView;
import com.fenroro.flagface.flags.face.paint.flageditor.flagframe.Basic.Tills.ChangeConstants;
import com.fenroro.flagface.flags.face.paint.flageditor.flagframe.Basic.Tills.Debug;
import com.fenroro.flagface.flags.face.paint.flageditor.flagframe.Basic.Tills.Utils;
import com.fenroro.flagface.flags.face.paint.flageditor.flagframe.Basic.ZoomViews.MultiTouchListener;
import com.fenroro.flagface.flags.face.paint.flageditor.flagframe.Basic.ZoomViews.MyTouchListener;
import com.fenroro.flagface.flags.face.paint.flageditor.flagframe.Basic.colorAdjustment.ColorFilterGenerator;
import com.fenroro.flagface.flags.face.paint.flageditor.flagframe.Basic.colorSeekBar.ColorSeekBar;
import com.fenroro.flagface.flags.face.paint.flageditor.flagframe.Basic.dragSnapView.DragSnapView;
import com.fenroro.flagface.flags.face.paint.flageditor.flagframe.Basic.stickerview.StickerView;
import com.fenroro.flagface.flags.face.paint.flageditor.flagframe.R;
import com.fenroro.flagface.flags.face.paint.flageditor.flagframe.app.abc.adapter.Adapter_Brush;
import com.fenroro.flagface.flags.face.paint.flageditor.flagframe.app.abc.adapter.Adapter_GPU;
import com.fenroro.flagface.flags.face.paint.flageditor.flagframe.app.abc.adapter.Adapter_Shape;
import com.fenroro.flagface.flags.face.paint.flageditor.flagframe.app.abc.adapter.AdpModel.BrushModel;
import com.fenroro.flagface.flags.face.paint.flageditor.flagframe.app.abc.adapter.AdpModel.EffectModel;
import com.fenroro.flagface.flags.face.paint.flageditor.flagframe.app.abc.adapter.AdpModel.FilterModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLookupFilter;
import jp.wasabeef.glide.transformations.BlurTransformation;

/**
 * Besides being the activity, it is the listener for the sticker opacity bar seek_img1 and for
 * selections in the shape, brush and GPU filter adapters, which call back with a position into the
 * matching list.
 */
public class EditActivity extends LocalActivity implements SeekBar.OnSeekBarChangeListener, Adapter_Shape.ShapeSelectListener, Adapter_Brush.BrushSelectListener,
        Adapter_GPU.GPUSelectListener {

    String TAG = "EditActivity";
    /**
     * Holds the snap text. It starts empty and invisible and becomes visible when a snap result
     * arrives with request code 132.
     */
    DragSnapView dragSnapView;
    /**
     * Value of the "image_uri" extra. The string "BITMAP" means the picture comes from
     * HomeMain.MainBitmap instead of being loaded by Glide.
     */
    String file_path;
    /**
     * Written by SaveFilesTask.onPostExecute, even when saving fails, and read by
     * openShareActivity as the "image_uri" extra for the share screen.
     */
    String save_path;
    ImageView m_light, img_hue, img_temp;
    TextView t_light, t_face_light, t_tattoo, t_text, t_snap, t_frame, t_effect, t_adj, t_paint;
    ImageView m_tattoo, m_text, m_snap, m_frame, m_effect, m_adj, m_paint;
    ImageView img_lock, img_save, img_back, img_cancel, img_facelight;
    ImageView img_women, img_men, frame;
    /**
     * True means the background picture takes no gestures. False means a MultiTouchListener lets
     * the user move and scale it. The lock icon toggles it, and TouchCheck reapplies it.
     */
    boolean lock_Status = true;
    RelativeLayout layout_main_frame;
    ImageView img_main_background;
    ImageView img_blur_bg;
    /**
     * Unfiltered source picture. Every GPU filter is applied to this bitmap, so filters replace
     * each other instead of stacking.
     */
    Bitmap original_img;
    RelativeLayout mContentRootView;
    LinearLayout ll_love, ll_bursh, ll_effect, ll_tattoo;
    LinearLayout ll_framings, ll_add_paint;
    LinearLayout ll_textplus, ll_snap, ll_magic_brush;
    LinearLayout ll_facelight, ll_adjs, ll_adjustSeekbar;
    RecyclerView effects_layout, brush_effects_layout;
    FrameLayout ll_ad, bottom_menu;
    private AlertDialog materialDialog;
    FrameLayout frmAdView;
    /**
     * Stays 1 until LoadContent runs for the first time. Later calls from other ad callbacks then
     * do nothing.
     */
    int loadflag = 1;
    AdView admobBAdView;
    LinearLayout ll_opacity_sticker, ll_c_light_f, effects_hor;
    SeekBar seek_img1;
    SeekBar seekbar_adjust_color;
    ColorSeekBar seekbar_adjustTemp;
    RecyclerView shape_crop_list_recyclerView;
    List<String> imgListshape;
    HorizontalScrollView horizontal_scroll_view;
    ImageView img_brightness, img_contrast, img_saturation, img_exposure;
    View indicator_brightness, indicator_contrast, indicator_saturation, indicator_exposure, indicator_hue, indicator_temp;
    LinearLayout ll_img_brightness, ll_img_contrast, ll_img_saturation, ll_img_exposure, ll_img_hue, ll_img_temp;
    /**
     * Result of the latest filter, or original_img when no filter or filter 0 is chosen. Written
     * on the filter task's background thread.
     */
    Bitmap filtered_img;
    /**
     * Set once the effects list has been built, so GPUFilters runs only on the first tap of the
     * effects tool.
     */
    boolean filters_loaded = false;
    OverlayBrushView overlayBrushView;
    boolean brush_effects_loaded = false;
    /**
     * Set true by image loads, stickers, background touches and filter picks. Cleared after a save
     * succeeds.
     */
    boolean isEditChange = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dash);
        updateActivity(EditActivity.this);
        // When the shared ad counter has reached App_counter, loadAd runs and the banner uses type
        // 0, which builds content without waiting. Otherwise B_loader decides, and a non-zero
        // value makes content wait for the banner's result.
        if (ChangeConstants.adcount >= ChangeConstants.App_counter) {
            loadAd(EditActivity.this);
            LoadBannerAD(0);
        } else {
            LoadBannerAD(ChangeConstants.B_loader);
        }
    }

    //Load Content After Load Ad
    private void LoadContent() {
        // Several callbacks can end here, such as a loaded ad, a failed ad, no network, or a
        // non-AdMob banner type. The flag makes sure the views are wired and the image is loaded
        // just once.
        if (loadflag == 1) {
            loadflag = 0;
            // Closes the progress dialog that LoadBannerAD opens when content must wait for the
            // banner.
            Utils.progressDialogDismiss();
            findViewById(R.id.txt_ad).setVisibility(View.GONE);
            Init();
        }
    }

    //Init Work
    private void Init() {
        Debug.e(TAG, "@@@@LoadContent");
        // The filter and GPUImage instance are made here and reused by every
        // ApplayFilterFilesTask. A filter pick therefore depends on Init having run.
        filter = new GPUImageLookupFilter();
        gpuImage = new GPUImage(getActivity());
        // Must run before anything below, because the mode switch, shapes, image load and
        // resetToolColors all use the views it looks up.
        initView();

        // CHeck For Edit Or Editor
        if (Utils.getPref(getActivity(), "EDITOR_TYPE", "EDIT").equals("EDIT")) {
            // A missing preference counts as "EDIT", which shows the full tool bar. Any other
            // value opens the magic brush panel alone.
            bottom_menu.setVisibility(View.VISIBLE);
        } else {
            // open Brush Effects
            img_main_background.setColorFilter(Color.TRANSPARENT);
            // Brush-only mode hides the tool bar and shows the brush panel at once, so the user
            // lands straight in brush editing.
            bottom_menu.setVisibility(View.GONE);
            ll_bursh.setVisibility(View.VISIBLE);
            // On first entry the flag is still false. AddBrushData clears the list before
            // refilling it, so the ten brushes already added in initView are not doubled.
            if (!brush_effects_loaded) {
                try {
                    // ll_adj is assigned in initView, which has already run at this point.
                    ll_adj.setVisibility(View.GONE);
                    // open Brush Effects
                    bottom_menu.setVisibility(View.GONE);
                    if (!brush_effects_loaded) {
                        AddBrushData();
                        brush_effects_loaded = true;
                    }
                    ll_bursh.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    Debug.PrintException(e);
                }
            }
        }
        // Builds the shape list from the asset folder and attaches its adapter. It must come after
        // initView, because it looks up its own recycler but the selection callback updates views
        // found there.
        LoadShape();

        //Set Image For Edit
        Bundle extras = getIntent().getExtras();
        // With no extras at all, the picture handed over in HomeMain.MainBitmap is used. A null
        // bitmap is ignored by updateUiheight, which leaves the canvas empty.
        if (extras == null) {
            SetBitmap(HomeMain.MainBitmap);
        } else {
            file_path = extras.getString("image_uri");
            // "BITMAP" selects the static bitmap. Any other value is treated as a URI or path, and
            // Glide loads it asynchronously, so the picture can appear after Init returns.
            if (file_path.equals("BITMAP")) {
                SetBitmap(HomeMain.MainBitmap);
            } else {
                displayImage(file_path);
            }
        }
        // Starts every tool icon and label in the primary colour. The click listener repaints one
        // of them in the accent colour when its tool opens.
        resetToolColors();
        // Tied to this activity's lifecycle. While enabled, system Back opens the save-or-discard
        // dialog instead of closing the screen.
        getOnBackPressedDispatcher().addCallback(this, callback);
    }

    //Reset tool icons and labels to the primary color
    private void resetToolColors() {
        // Most icons are tinted with MULTIPLY, but img_facelight uses SRC_IN. These match the
        // modes the click listener uses when it highlights each tool, so a highlight and its reset
        // affect the icon in the same way.
        m_light.setColorFilter(ContextCompat.getColor(getActivity(), R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);
        img_facelight.setColorFilter(ContextCompat.getColor(getActivity(), R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
        m_tattoo.setColorFilter(ContextCompat.getColor(getActivity(), R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);
        m_text.setColorFilter(ContextCompat.getColor(getActivity(), R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);
        m_snap.setColorFilter(ContextCompat.getColor(getActivity(), R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);
        m_frame.setColorFilter(ContextCompat.getColor(getActivity(), R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);
        m_effect.setColorFilter(ContextCompat.getColor(getActivity(), R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);
        m_adj.setColorFilter(ContextCompat.getColor(getActivity(), R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);
        m_paint.setColorFilter(ContextCompat.getColor(getActivity(), R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);
        t_light.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimary));
        t_face_light.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimary));
        t_tattoo.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimary));
        t_text.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimary));
        t_snap.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimary));
        t_frame.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimary));
        t_effect.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimary));
        t_adj.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimary));
        t_paint.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimary));
    }

    // Set Start Image In Edit Frame
    private void SetBitmap(Bitmap bitmap) {
        // Kept as a single entry point for both sources of the starting picture, the static bitmap
        // and the Glide result.
        updateUiheight(bitmap);
    }

    // Init Views
    private void initView() {
        ((TextView) findViewById(R.id.header_name)).setText("Editor");
        m_light = findViewById(R.id.m_light);
        m_tattoo = findViewById(R.id.m_tattoo);
        m_text = findViewById(R.id.m_text);
        m_snap = findViewById(R.id.m_snap);
        m_frame = findViewById(R.id.m_frame);
        m_effect = findViewById(R.id.m_effect);
        m_adj = findViewById(R.id.m_adj);
        m_paint = findViewById(R.id.m_paint);
        t_light = findViewById(R.id.t_light);
        t_face_light = findViewById(R.id.t_face_light);
        t_tattoo = findViewById(R.id.t_tattoo);
        t_text = findViewById(R.id.t_text);
        t_snap = findViewById(R.id.t_snap);
        t_frame = findViewById(R.id.t_frame);
        t_effect = findViewById(R.id.t_effect);
        t_adj = findViewById(R.id.t_adj);
        t_paint = findViewById(R.id.t_paint);
        img_facelight = findViewById(R.id.img_facelight);
        img_facelight.setOnClickListener(mOnClickListener);

        dragSnapView = findViewById(R.id.drag_snap_view);
        // Starts the snap view with empty text, then hides it. A later snap result supplies the
        // real text and shows it.
        dragSnapView.settextandaddview("");
        dragSnapView.setVisibility(View.INVISIBLE);

        // The snap view reports a delete request and a tap on its text through this interface. See
        // dragViewEditInterface for what each one does.
        dragSnapView.setSnapListener(dragViewEditInterface);
        layout_main_frame = findViewById(R.id.layout_main_frame);
        img_main_background = findViewById(R.id.img_main_background);
        img_blur_bg = findViewById(R.id.img_blur_bg);
        // Container that stickers are added to and removed from. Each StickerView child is also
        // tracked in mViews.
        mContentRootView = findViewById(R.id.canvasView);

        ll_framings = findViewById(R.id.ll_framings);
        ll_framings.setOnClickListener(mOnClickListener);
        ll_textplus = findViewById(R.id.ll_textplus);
        ll_textplus.setOnClickListener(mOnClickListener);
        ll_effect = findViewById(R.id.ll_effect);
        ll_effect.setOnClickListener(mOnClickListener);
        ll_facelight = findViewById(R.id.ll_facelight);
        ll_love = findViewById(R.id.ll_love);
        ll_love.setOnClickListener(mOnClickListener);
        ll_tattoo = findViewById(R.id.ll_tattoo);
        ll_tattoo.setOnClickListener(mOnClickListener);
        img_women = findViewById(R.id.img_women);
        img_women.setOnClickListener(mOnClickListener);
        img_men = findViewById(R.id.img_men);
        img_men.setOnClickListener(mOnClickListener);
        ll_snap = findViewById(R.id.ll_snap);
        ll_snap.setOnClickListener(mOnClickListener);
        ll_add_paint = findViewById(R.id.ll_add_paint);
        ll_add_paint.setOnClickListener(mOnClickListener);
        img_save = findViewById(R.id.img_save);
        img_save.setOnClickListener(mOnClickListener);
        img_lock = findViewById(R.id.img_lock);
        img_lock.setVisibility(View.VISIBLE);
        img_lock.setOnClickListener(mOnClickListener);
        img_back = findViewById(R.id.img_back);
        img_back.setOnClickListener(mOnClickListener);
        ll_adjs = findViewById(R.id.ll_adjs);
        ll_adjs.setOnClickListener(mOnClickListener);
        ll_magic_brush = findViewById(R.id.ll_magic_brush);
        ll_magic_brush.setOnClickListener(mOnClickListener);

        // Use For Edit
        bottom_menu = findViewById(R.id.bottom_menu);

        // Use For Editor
        frame = findViewById(R.id.frame);
        // No frame at start. A frame picked through request code 222 is drawn into this view over
        // the picture.
        frame.setImageBitmap(null);

        // Effects Load
        effects_hor = findViewById(R.id.effects_hor);
        horizontal_scroll_view = findViewById(R.id.horizontal_scroll_view);
        img_brightness = findViewById(R.id.img_brightness);
        img_contrast = findViewById(R.id.img_contrast);
        img_saturation = findViewById(R.id.img_saturation);
        img_exposure = findViewById(R.id.img_exposure);
        img_hue = findViewById(R.id.img_hue);
        img_temp = findViewById(R.id.img_temp);
        img_cancel = findViewById(R.id.img_cancel);
        img_cancel.setOnClickListener(mOnClickListener);
        img_saveEffect = findViewById(R.id.img_saveEffect);
        img_saveEffect.setOnClickListener(mOnClickListener);
        seekbar_adjust_color = findViewById(R.id.seekbar_adjust);
        seekbar_adjustTemp = findViewById(R.id.seekbar_adjustTemp);
        // Five adjustments share seekbar_adjust_color. Temperature uses the separate ColorSeekBar,
        // and each tap shows only the bar that belongs to the chosen adjustment.
        seekbar_adjust_color.setOnSeekBarChangeListener(mOnSeekBarChangeListener);
        seekbar_adjustTemp.setOnColorChangeListener(mOnColorChangeListener);
        ll_img_brightness = findViewById(R.id.ll_img_brightness);
        ll_img_contrast = findViewById(R.id.ll_img_contrast);
        ll_img_saturation = findViewById(R.id.ll_img_saturation);
        ll_img_exposure = findViewById(R.id.ll_img_exposure);
        ll_img_hue = findViewById(R.id.ll_img_hue);
        ll_img_temp = findViewById(R.id.ll_img_temp);
        ll_img_brightness.setOnClickListener(mOnClickListener);
        ll_img_contrast.setOnClickListener(mOnClickListener);
        ll_img_saturation.setOnClickListener(mOnClickListener);
        ll_img_exposure.setOnClickListener(mOnClickListener);
        ll_img_hue.setOnClickListener(mOnClickListener);
        ll_img_temp.setOnClickListener(mOnClickListener);
        // Exactly one indicator is visible after an adjustment tap. The seek bar handlers, cancel
        // and save read these visibilities to know which adjustment is active.
        indicator_brightness = findViewById(R.id.indicator_brightness);
        indicator_contrast = findViewById(R.id.indicator_contrast);
        indicator_saturation = findViewById(R.id.indicator_saturation);
        indicator_exposure = findViewById(R.id.indicator_exposure);
        indicator_hue = findViewById(R.id.indicator_hue);
        indicator_temp = findViewById(R.id.indicator_temp);

        ll_adjustSeekbar = findViewById(R.id.ll_adjustSeekbar);
        bottom_view_color = findViewById(R.id.bottom_view_color);
        ll_adj = findViewById(R.id.ll_adj);

        ll_bursh = findViewById(R.id.ll_bursh);
        // Brush bitmaps are later fetched from this instance by list position in
        // onBrushSelectListener.
        loadBrush = LoadBrush.loadBrushInstance(getActivity());
        overlayBrushView = findViewById(R.id.brushoverlay);
        layMagicBrushDelete = findViewById(R.id.layMagicBrushDelete);
        layMagicBrushDelete.setOnClickListener(mOnClickListener);
        layMagicBrushUndo = findViewById(R.id.layMagicBrushUndo);
        layMagicBrushUndo.setOnClickListener(mOnClickListener);
        layMagicBrushDone = findViewById(R.id.layMagicBrushDone);
        layMagicBrushDone.setOnClickListener(mOnClickListener);
        brush_effects_layout = findViewById(R.id.brush_effects_layout);
        brush_effects_layout.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        // The adapter is given brush_effects_res, and AddBrushData fills that same list
        // afterwards. The notify call makes the recycler show the ten entries.
        adapter_brush = new Adapter_Brush(brush_effects_res, getActivity(), this);
        brush_effects_layout.setAdapter(adapter_brush);
        AddBrushData();
        adapter_brush.notifyDataSetChanged();

        // Replaces the layout manager set just above with another horizontal one and adds the
        // default item animator.
        LinearLayoutManager brushLayoutManager = new LinearLayoutManager(this);
        brushLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        brush_effects_layout.setLayoutManager(brushLayoutManager);
        brush_effects_layout.setItemAnimator(new DefaultItemAnimator());

        try {
            // Tints the effect save and cancel icons in the primary colour. A failure is only
            // logged.
            int color = getActivity().getResources().getColor(R.color.colorPrimary);
            img_saveEffect.setColorFilter(color, PorterDuff.Mode.MULTIPLY);
            img_cancel.setColorFilter(color, PorterDuff.Mode.MULTIPLY);
        } catch (Exception e) {
            Debug.PrintException(e);
        }
        // The activity itself handles this bar. Its progress sets the alpha of the current
        // sticker, and results that add a sticker set it to 255.
        seek_img1 = findViewById(R.id.seek_img1);
        seek_img1.setOnSeekBarChangeListener(this);
        ll_opacity_sticker = findViewById(R.id.ll_opacity_sticker);
        // The opacity row is shown only while a sticker is in edit mode, and the other extra row
        // starts hidden. The click listener hides both again on every tap.
        ll_opacity_sticker.setVisibility(View.GONE);
        ll_c_light_f = findViewById(R.id.ll_c_light_f);
        ll_c_light_f.setVisibility(View.GONE);
    }

    LinearLayout layMagicBrushUndo, layMagicBrushDelete, layMagicBrushDone;
    LinearLayout bottom_view_color;
    Adapter_Brush adapter_brush;
    /**
     * Ten BrushModel entries, one for each brush thumbnail. After a pick exactly one has
     * isSelected true, which the adapter uses to mark the current brush.
     */
    ArrayList<BrushModel> brush_effects_res = new ArrayList<>();
    LoadBrush loadBrush;

    @Override
    public void onBrushSelectListener(int position, int type) {
        overlayBrushView.setBrushBitmap(
                loadBrush.loadBrushInstance(position));
        OverlayBrushView.ontouchoverlayWhenBrushView = false;

        // Enforces single selection by clearing every flag and then marking the tapped entry. A
        // position outside the list would throw here.
        for (int i = 0; i < brush_effects_res.size(); i++) {
            brush_effects_res.get(i).isSelected = false;
        }
        brush_effects_res.get(position).isSelected = true;
        adapter_brush.notifyDataSetChanged();
    }

    /**
     * Clears the list before adding, so repeated calls from initView, Init and the brush tool
     * always leave exactly ten entries, b1 to b10, none selected.
     */
    private void AddBrushData() {
        brush_effects_res.clear();
        brush_effects_res.add(new BrushModel("file:///android_asset/brushthumb/b1.png", false));
        brush_effects_res.add(new BrushModel("file:///android_asset/brushthumb/b2.png", false));
        brush_effects_res.add(new BrushModel("file:///android_asset/brushthumb/b3.png", false));
        brush_effects_res.add(new BrushModel("file:///android_asset/brushthumb/b4.png", false));
        brush_effects_res.add(new BrushModel("file:///android_asset/brushthumb/b5.png", false));
        brush_effects_res.add(new BrushModel("file:///android_asset/brushthumb/b6.png", false));
        brush_effects_res.add(new BrushModel("file:///android_asset/brushthumb/b7.png", false));
        brush_effects_res.add(new BrushModel("file:///android_asset/brushthumb/b8.png", false));
        brush_effects_res.add(new BrushModel("file:///android_asset/brushthumb/b9.png", false));
        brush_effects_res.add(new BrushModel("file:///android_asset/brushthumb/b10.png", false));
    }

    // Load & Get the Shape Data
    private List<String> getImageshape(Context context) throws IOException {
        // Lists the file names directly inside the "shape" asset folder. An empty folder gives an
        // empty list, and an IOException is passed to the caller.
        return Arrays.asList(context.getAssets().list("shape"));
    }

    //Load All Shape Data
    private void LoadShape() {
        try {
            imgListshape = getImageshape(getActivity());
            Debug.e(TAG, "imgListshape-->" + imgListshape);

            String img;
            for (int i = 0; i < imgListshape.size(); i++) {
                img = imgListshape.get(i);
                Debug.e(TAG, "img-->" + img);
                shapeList.add(new EffectModel(img, false));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        recycleshapeList();
    }

    // Load All Shapes To RecyclerViews
    private void recycleshapeList() {
        // The adapter shares shapeList, so changes to isSelected show after a notify.
        shape_crop_list_recyclerView = findViewById(R.id.shape_crop_list_recyclerView);
        shape_crop_list_recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        adapter_shape = new Adapter_Shape(shapeList, getActivity(), this);
        shape_crop_list_recyclerView.setAdapter(adapter_shape);
    }

    // Call For Shape Selected From List
    @Override
    public void onShapeSelectListener(int position, int type) {
        String fullPath = "file:///android_asset/shape/" + shapeList.get(position).path;
        Debug.e(TAG, "ShapePath-------->" + fullPath);
        try {
            // Single selection as for brushes. A bad position throws inside the try and is only
            // logged.
            for (int i = 0; i < shapeList.size(); i++) {
                shapeList.get(i).isSelected = false;
            }
            shapeList.get(position).isSelected = true;
            adapter_shape.notifyDataSetChanged();
        } catch (Exception e) {
            Debug.PrintException(e);
        }
    }

    // Save Changes Handler
    OnBackPressedCallback callback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            // Back always asks first. Save captures and shares the picture, and Discard closes the
            // screen without saving.
            ShowSaveChangesDialog();
        }
    };

    ArrayList<EffectModel> shapeList = new ArrayList<>();

    // Adapter For Shape
    Adapter_Shape adapter_shape;

    // Controlelr of Seekbar Adjustment
    public void resetMainIndicatorView() {
        indicator_brightness.setVisibility(View.INVISIBLE);
        indicator_contrast.setVisibility(View.INVISIBLE);
        indicator_exposure.setVisibility(View.INVISIBLE);
        indicator_hue.setVisibility(View.INVISIBLE);
        indicator_saturation.setVisibility(View.INVISIBLE);
        indicator_temp.setVisibility(View.INVISIBLE);
    }

    /**
     * For the five matrix adjustments, the bar runs 0 to 200 and starts at the neutral midpoint
     * 100, which maps to 0 in the change listener. Temperature instead resets the colour bar to
     * position 50. If the bar was away from 100, setProgress fires the change listener for the
     * adjustment that was just made visible.
     */
    public void adjustSeekbarMaxAndProgress() {
        if (indicator_brightness.getVisibility() == View.VISIBLE) {
            seekbar_adjust_color.setMax(200);
            seekbar_adjust_color.setProgress(100);
        } else if (indicator_contrast.getVisibility() == View.VISIBLE) {
            seekbar_adjust_color.setMax(200);
            seekbar_adjust_color.setProgress(100);
        } else if (indicator_saturation.getVisibility() == View.VISIBLE) {
            seekbar_adjust_color.setMax(200);
            seekbar_adjust_color.setProgress(100);
        } else if (indicator_exposure.getVisibility() == View.VISIBLE) {
            seekbar_adjust_color.setMax(200);
            seekbar_adjust_color.setProgress(100);
        } else if (indicator_hue.getVisibility() == View.VISIBLE) {
            seekbar_adjust_color.setMax(200);
            seekbar_adjust_color.setProgress(100);
        } else if (indicator_temp.getVisibility() == View.VISIBLE) {
            seekbar_adjustTemp.setColorBarPosition(50);
        }
    }

    /**
     * One listener serves every tool button. It tells them apart by comparing the tapped view with
     * the stored fields.
     */
    View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Every tap counts towards the shared ad counter. Then the sticker loses focus, the
            // effects and light rows close, and every tool colour resets, so each branch only
            // needs to highlight its own tool.
            ChangeConstants.adcount++;
            resetFocousofStiker();
            effects_hor.setVisibility(View.GONE);
            ll_c_light_f.setVisibility(View.GONE);
            resetToolColors();
            // Opens the flag maker with request code 333, the same code as sticker pickers. Its
            // "emoji_path" result is added as a sticker.
            if (v == img_facelight) {
                try {
                    img_facelight.setColorFilter(ContextCompat.getColor(getActivity(), R.color.colorAccent), PorterDuff.Mode.SRC_IN);
                    t_face_light.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorAccent));
                    ll_adj.setVisibility(View.GONE);
                    Intent intent = new Intent(getActivity(), FlagMaker.class);
                    startActivityForResult(intent, 333);

                } catch (Exception e) {
                    Debug.PrintException(e);
                }
            } else if (v == ll_framings) {
                m_frame.setColorFilter(ContextCompat.getColor(getActivity(), R.color.colorAccent), PorterDuff.Mode.MULTIPLY);
                t_frame.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorAccent));
                ll_adj.setVisibility(View.GONE);
                Utils.setPref(getActivity(), "EMOJI_TYPE", "frame");
                Intent intent = new Intent(getActivity(), EmojisData.class);
                startActivityForResult(intent, 222);
            } else if (v == ll_love) {
                try {
                    ll_adj.setVisibility(View.GONE);
                    m_light.setColorFilter(ContextCompat.getColor(getActivity(), R.color.colorAccent), PorterDuff.Mode.MULTIPLY);
                    t_light.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorAccent));

                    Utils.setPref(getActivity(), "EMOJI_TYPE", "emojis");
                    Intent intent = new Intent(getActivity(), EmojisData.class);
                    startActivityForResult(intent, 333);

                } catch (Exception e) {
                    Debug.PrintException(e);
                }
            } else if (v == img_women) {
                try {
                    ll_adj.setVisibility(View.GONE);
                    Utils.setPref(getActivity(), "EMOJI_TYPE", "women");
                    Intent intent = new Intent(getActivity(), EmojisData.class);
                    startActivityForResult(intent, 333);

                } catch (Exception e) {
                    Debug.PrintException(e);
                }
            } else if (v == img_men) {
                try {
                    ll_adj.setVisibility(View.GONE);
                    Utils.setPref(getActivity(), "EMOJI_TYPE", "men");
                    Intent intent = new Intent(getActivity(), EmojisData.class);
                    startActivityForResult(intent, 333);

                } catch (Exception e) {
                    Debug.PrintException(e);
                }
            } else if (v == ll_tattoo) {
                try {
                    ll_adj.setVisibility(View.GONE);
                    m_tattoo.setColorFilter(ContextCompat.getColor(getActivity(), R.color.colorAccent), PorterDuff.Mode.MULTIPLY);
                    t_tattoo.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorAccent));

                    Utils.setPref(getActivity(), "EMOJI_TYPE", "tattoo");
                    Intent intent = new Intent(getActivity(), EmojisData.class);
                    startActivityForResult(intent, 333);

                } catch (Exception e) {
                    Debug.PrintException(e);
                }
            } else if (v == ll_snap) {
                try {
                    ll_adj.setVisibility(View.GONE);
                    m_snap.setColorFilter(ContextCompat.getColor(getActivity(), R.color.colorAccent), PorterDuff.Mode.MULTIPLY);
                    t_snap.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorAccent));

                    Intent intent = new Intent(getActivity(), SnapPatti.class);
                    intent.putExtra("edit_text", dragSnapView.getSnapText());
                    startActivityForResult(intent, 132);
                } catch (Exception e) {
                    Debug.PrintException(e);
                }
            } else if (v == ll_textplus) {
                try {
                    ll_adj.setVisibility(View.GONE);
                    m_text.setColorFilter(ContextCompat.getColor(getActivity(), R.color.colorAccent), PorterDuff.Mode.MULTIPLY);
                    t_text.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorAccent));

                    Intent intent = new Intent(getActivity(), TextArt.class);
                    startActivityForResult(intent, 444);

                } catch (Exception e) {
                    Debug.PrintException(e);
                }
            } else if (v == img_save) {
                try {
                    ll_adj.setVisibility(View.GONE);
                    new SaveFilesTask(true, true).execute(layout_main_frame);
                } catch (Exception e) {
                    Debug.PrintException(e);
                }
            } else if (v == img_back) {
                finish();
            } else if (v == layMagicBrushDelete) {
                Debug.e(TAG, ":::layMagicBrushDelete");
                overlayBrushView.ClearAllBrushes();
            } else if (v == layMagicBrushUndo) {
                overlayBrushView.UndoBrush();
            } else if (v == layMagicBrushDone) {
                OverlayBrushView.ontouchoverlayWhenBrushView = true;
                ll_bursh.setVisibility(View.GONE);
                // The full editor gets back its tool bar, hidden when the magic brush opened.
                if (Utils.getPref(getActivity(), "EDITOR_TYPE", "EDIT").equals("EDIT")) bottom_menu.setVisibility(View.VISIBLE);
                // Reinstalls the background's touch handling from lock_Status. This replaces the
                // do-nothing listener the brush tool put in place.
                TouchCheck();
            } else if (v == ll_magic_brush) {
                // open Brush Effects

                resetFocousofStiker();
                try {
                    int color = getResources().getColor(R.color.colorAccent);
                    // The accent background on this button is not part of resetToolColors, so it
                    // stays after other tools are tapped.
                    ll_magic_brush.setBackgroundColor(color);
                    img_main_background.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            return false;
                        }
                    });
                    ll_adj.setVisibility(View.GONE);

                    // open Brush Effects
                    bottom_menu.setVisibility(View.GONE);
                    if (!brush_effects_loaded) {
                        AddBrushData();
                        brush_effects_loaded = true;
                    }
                    ll_bursh.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    Debug.PrintException(e);
                }
            } else if (v == ll_effect) {
                try {
                    m_effect.setColorFilter(ContextCompat.getColor(getActivity(), R.color.colorAccent), PorterDuff.Mode.MULTIPLY);
                    t_effect.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorAccent));
                    ll_adj.setVisibility(View.GONE);
                    // open Effects
                    effects_hor.setVisibility(View.VISIBLE);
                    try {
                        if (!filters_loaded) {
                            GPUFilters();
                            filters_loaded = true;
                        }
                    } catch (Exception e) {
                        Debug.PrintException(e);
                    }
                } catch (Exception e) {
                    Debug.PrintException(e);
                }
            } else if (v == ll_add_paint) {
                try {
                    ll_adj.setVisibility(View.GONE);
                    m_paint.setColorFilter(ContextCompat.getColor(getActivity(), R.color.colorAccent), PorterDuff.Mode.MULTIPLY);
                    t_paint.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorAccent));

                    Intent intent = new Intent(getActivity(), PaintBrush.class);
                    startActivityForResult(intent, 777);
                } catch (Exception e) {
                    Debug.PrintException(e);
                }
            } else if (v == ll_adjs) {
                try {
                    m_adj.setColorFilter(ContextCompat.getColor(getActivity(), R.color.colorAccent), PorterDuff.Mode.MULTIPLY);
                    t_adj.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorAccent));
                    ll_adj.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    Debug.PrintException(e);
                }
            } else if (v == img_lock) {

                if (lock_Status) {
                    lock_Status = false;
                    img_lock.setImageResource(R.drawable.btn_unlock);
                    img_main_background.setOnTouchListener(new MultiTouchListener(myTouchListener));
                } else {
                    lock_Status = true;
                    img_lock.setImageResource(R.drawable.btn_lock);
                    img_main_background.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            return false;
                        }
                    });
                }
                // Retints the icon after its image resource changes, keeping it in the primary
                // colour.
                img_lock.setColorFilter(ContextCompat.getColor(getActivity(), R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);
            } else if (v == ll_img_brightness) {
                resetMainIndicatorView();
                indicator_brightness.setVisibility(View.VISIBLE);
                horizontal_scroll_view.requestChildFocus(ll_img_brightness, ll_img_brightness);
                adjustSeekbarMaxAndProgress();
                seekbar_adjustTemp.setVisibility(View.GONE);
                seekbar_adjust_color.setVisibility(View.VISIBLE);
                if (ll_adjustSeekbar.getVisibility() != View.VISIBLE) {
                    showViewWithAnimation(ll_adjustSeekbar);
                }
            } else if (v == ll_img_contrast) {
                resetMainIndicatorView();
                indicator_contrast.setVisibility(View.VISIBLE);
                horizontal_scroll_view.requestChildFocus(indicator_contrast, indicator_contrast);
                adjustSeekbarMaxAndProgress();
                seekbar_adjustTemp.setVisibility(View.GONE);
                seekbar_adjust_color.setVisibility(View.VISIBLE);
                if (ll_adjustSeekbar.getVisibility() != View.VISIBLE) {
                    showViewWithAnimation(ll_adjustSeekbar);
                }
            } else if (v == ll_img_saturation) {
                resetMainIndicatorView();
                indicator_saturation.setVisibility(View.VISIBLE);
                horizontal_scroll_view.requestChildFocus(indicator_saturation, indicator_saturation);
                adjustSeekbarMaxAndProgress();
                seekbar_adjustTemp.setVisibility(View.GONE);
                seekbar_adjust_color.setVisibility(View.VISIBLE);
                if (ll_adjustSeekbar.getVisibility() != View.VISIBLE) {
                    showViewWithAnimation(ll_adjustSeekbar);
                }
            } else if (v == ll_img_exposure) {
                resetMainIndicatorView();
                indicator_exposure.setVisibility(View.VISIBLE);
                horizontal_scroll_view.requestChildFocus(indicator_exposure, indicator_exposure);
                adjustSeekbarMaxAndProgress();
                seekbar_adjustTemp.setVisibility(View.GONE);
                seekbar_adjust_color.setVisibility(View.VISIBLE);
                if (ll_adjustSeekbar.getVisibility() != View.VISIBLE) {
                    showViewWithAnimation(ll_adjustSeekbar);
                }
            } else if (v == ll_img_hue) {
                resetMainIndicatorView();
                indicator_hue.setVisibility(View.VISIBLE);
                horizontal_scroll_view.requestChildFocus(indicator_hue, indicator_hue);
                adjustSeekbarMaxAndProgress();
                seekbar_adjustTemp.setVisibility(View.GONE);
                seekbar_adjust_color.setVisibility(View.VISIBLE);
                if (ll_adjustSeekbar.getVisibility() != View.VISIBLE) {
                    showViewWithAnimation(ll_adjustSeekbar);
                }
            } else if (v == ll_img_temp) {
                resetMainIndicatorView();
                indicator_temp.setVisibility(View.VISIBLE);
                horizontal_scroll_view.requestChildFocus(indicator_temp, indicator_temp);
                adjustSeekbarMaxAndProgress();
                seekbar_adjustTemp.setVisibility(View.VISIBLE);
                seekbar_adjust_color.setVisibility(View.GONE);
                if (ll_adjustSeekbar.getVisibility() != View.VISIBLE) {
                    showViewWithAnimation(ll_adjustSeekbar);
                }
            } else if (v == img_cancel) {
                img_main_background.setColorFilter(Color.TRANSPARENT);
                hideViewWithAnimation(ll_adjustSeekbar);
                if (indicator_brightness.getVisibility() == View.VISIBLE) {
                    img_main_background.setColorFilter(null);
                    seekbar_adjust_color.setProgress(100);
                } else if (indicator_contrast.getVisibility() == View.VISIBLE) {
                    img_main_background.setColorFilter(null);
                    seekbar_adjust_color.setProgress(100);
                } else if (indicator_saturation.getVisibility() == View.VISIBLE) {
                    img_main_background.setColorFilter(null);
                    seekbar_adjust_color.setProgress(100);
                } else if (indicator_exposure.getVisibility() == View.VISIBLE) {
                    img_main_background.setColorFilter(null);
                    seekbar_adjust_color.setProgress(100);
                } else if (indicator_hue.getVisibility() == View.VISIBLE) {
                    img_main_background.setColorFilter(null);
                    seekbar_adjust_color.setProgress(100);
                } else if (indicator_temp.getVisibility() == View.VISIBLE) {
                    img_main_background.setColorFilter(null);
                    seekbar_adjust_color.setProgress(70);
                }
            } else if (v == img_saveEffect) {
                if (bottom_view_color.getVisibility() == View.VISIBLE) {
                    if (indicator_brightness.getVisibility() == View.VISIBLE) {
                        Bitmap bitmap = Utils.getCacheBitMap(img_main_background);
                        img_main_background.setColorFilter(null);
                        img_main_background.setImageBitmap(bitmap);
                        hideViewWithAnimation(ll_adjustSeekbar);
                    } else if (indicator_contrast.getVisibility() == View.VISIBLE) {
                        Bitmap bitmap = Utils.getCacheBitMap(img_main_background);
                        img_main_background.setColorFilter(null);
                        img_main_background.setImageBitmap(bitmap);
                        hideViewWithAnimation(ll_adjustSeekbar);
                    } else if (indicator_saturation.getVisibility() == View.VISIBLE) {
                        Bitmap bitmap = Utils.getCacheBitMap(img_main_background);
                        img_main_background.setColorFilter(null);
                        img_main_background.setImageBitmap(bitmap);
                        hideViewWithAnimation(ll_adjustSeekbar);
                    } else if (indicator_exposure.getVisibility() == View.VISIBLE) {
                        Bitmap bitmap = Utils.getCacheBitMap(img_main_background);
                        img_main_background.setColorFilter(null);
                        img_main_background.setImageBitmap(bitmap);
                        hideViewWithAnimation(ll_adjustSeekbar);
                    } else if (indicator_hue.getVisibility() == View.VISIBLE) {
                        Bitmap bitmap = Utils.getCacheBitMap(img_main_background);
                        img_main_background.setColorFilter(null);
                        img_main_background.setImageBitmap(bitmap);
                        hideViewWithAnimation(ll_adjustSeekbar);
                    } else if (indicator_temp.getVisibility() == View.VISIBLE) {
                        Bitmap bitmap = Utils.getCacheBitMap(img_main_background);
                        img_main_background.setColorFilter(null);
                        img_main_background.setImageBitmap(bitmap);
                        hideViewWithAnimation(ll_adjustSeekbar);
                    }
                }
            }
        }
    };


    /**
     * Adjustment tool panel. It is shown by the adjust tool and hidden by the others and by brush
     * mode.
     */
    LinearLayout ll_adj;

    SeekBar.OnSeekBarChangeListener mOnSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (indicator_brightness.getVisibility() == View.VISIBLE) {
                Debug.v(TAG, "Brightness Adjust Seekbar");
                int value = (progress != 100) ? progress - 100 : 0;
                img_main_background.setColorFilter(ColorFilterGenerator.adjustBrightness(value));
            } else if (indicator_contrast.getVisibility() == View.VISIBLE) {
                Debug.v(TAG, "Contrast Adjust Seekbar");
                int value = (progress != 100) ? progress - 100 : 0;
                img_main_background.setColorFilter(ColorFilterGenerator.adjustContrast(value));
            } else if (indicator_saturation.getVisibility() == View.VISIBLE) {
                Debug.v(TAG, "Saturation Adjust Seekbar");
                int value = (progress != 100) ? progress - 100 : 0;
                img_main_background.setColorFilter(ColorFilterGenerator.adjustSaturation(value));
            } else if (indicator_exposure.getVisibility() == View.VISIBLE) {
                Debug.v(TAG, "Exposure Adjust Seekbar");
                int value = (progress != 100) ? progress - 100 : 0;
                img_main_background.setColorFilter(ColorFilterGenerator.adjustExposure(value));
            } else if (indicator_hue.getVisibility() == View.VISIBLE) {
                Debug.v(TAG, "Hue Adjust Seekbar");
                int value = (progress != 100) ? progress - 100 : 0;
                img_main_background.setColorFilter(ColorFilterGenerator.adjustHue(value));
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    };

    /**
     * Acts only while temperature is the active adjustment. The bar's colour is split into its
     * red, green and blue channels, and they build the temperature filter.
     */
    ColorSeekBar.OnColorChangeListener mOnColorChangeListener = new ColorSeekBar.OnColorChangeListener() {
        @Override
        public void onColorChangeListener(int position, int alpha, int color) {
            if (indicator_temp.getVisibility() == View.VISIBLE) {
                Debug.v(TAG, "Tempature Adjust Seekbar");
                img_main_background.setColorFilter(ColorFilterGenerator.adjustTemperature(Color.red(color), Color.green(color), Color.blue(color)));
            }
        }
    };


    /**
     * Passed to MultiTouchListener for the background picture. A touch down marks the picture as
     * edited and takes edit focus away from the current sticker.
     */
    MyTouchListener myTouchListener = new MyTouchListener() {
        @Override
        public void callback(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                isEditChange = true;

                resetFocousofStiker();
            }
            if (event.getAction() == MotionEvent.ACTION_UP) {

            }
            if (event.getAction() == MotionEvent.ACTION_MOVE) {

            }
        }
    };

    /**
     * Stickers on the canvas in the order they were added. The last entry takes over as current
     * when the current one is deleted.
     */
    public ArrayList<View> mViews = new ArrayList<>();

    /**
     * A null bitmap is ignored. Otherwise a full-size centred StickerView is added to the canvas
     * and to mViews and becomes current, which also shows the opacity row.
     */
    public void initBitmapofStiker(final Bitmap bm) {
        if (bm != null) {
            try {
                isEditChange = true;
                final StickerView stickerView = new StickerView(getActivity());
                stickerView.setBitmap(bm);
                stickerView.setOperationListener(new StickerView.OperationListener() {
                    @Override
                    public void onDeleteClick() {
                        // Removes the sticker from both the tracking list and the canvas, so the
                        // two stay in step. A removed current sticker hands that role to the last
                        // one left.
                        mViews.remove(stickerView);
                        mContentRootView.removeView(stickerView);
                        if (mCurrentView == stickerView && !mViews.isEmpty()) mCurrentView = (StickerView) mViews.get(mViews.size() - 1);
                    }

                    @Override
                    public void onEdit(StickerView stickerView) {
                        mCurrentView.setInEdit(false);
                        mCurrentView = stickerView;
                        isEditChange = true;
                        mCurrentView.setInEdit(true);
                        ll_opacity_sticker.setVisibility(View.VISIBLE);
                    }
                });
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                mContentRootView.addView(stickerView, layoutParams);
                mViews.add(stickerView);
                setCurrentEdit(stickerView);
            } catch (Exception e) {
                Debug.PrintException(e);
            }
        }
    }

    /**
     * The sticker that opacity changes apply to. After the last sticker is deleted it still points
     * to the removed view, and onProgressChanged checks that mViews is empty before using it.
     */
    public StickerView mCurrentView;

    /**
     * Only one sticker is in edit mode at a time: the previous one is turned off before the new
     * one is turned on.
     */
    private void setCurrentEdit(StickerView stickerView) {
        try {
            if (mCurrentView != null) {
                mCurrentView.setInEdit(false);
            }
            mCurrentView = stickerView;
            stickerView.setInEdit(true);
            ll_opacity_sticker.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            Debug.PrintException(e);
        }
    }

    /**
     * Turns off edit mode but keeps mCurrentView set, so opacity changes still target the same
     * sticker later.
     */
    public void resetFocousofStiker() {

        try {
            if (mCurrentView != null) {
                mCurrentView.setInEdit(false);
            }
            ll_opacity_sticker.setVisibility(View.GONE);
        } catch (Exception e) {
            Debug.PrintException(e);
        }
    }

    /**
     * Any open dialog is closed first, so materialDialog refers to this one only. Button colours
     * are set after show because AlertDialog creates its buttons when it is shown.
     */
    public void ShowSaveChangesDialog() {
        try {
            dismissAlertDialog();

            Context context = Utils.GetDialogContext(getActivity());
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(R.string.save_changes);
            builder.setMessage(R.string.save_changes_msg);
            builder.setCancelable(true);
            builder.setPositiveButton(R.string.save,
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog,
                                            int which) {
                            try {
                                if (dialog != null) {
                                    dialog.dismiss();
                                }
                                // Takes the sticker out of edit mode before the layout is
                                // captured.
                                resetFocousofStiker();
                                new SaveFilesTask(true, true).execute(layout_main_frame);
                            } catch (Exception e) {
                                Debug.PrintException(e);
                            }
                        }
                    });
            builder.setNegativeButton(R.string.discard,
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog,
                                            int which) {
                            try {
                                if (dialog != null) {
                                    dialog.dismiss();
                                }
                                // Discard finishes the screen without saving. Back is not handled
                                // again because the activity is closing.
                                getActivity().finish();
                            } catch (Exception e) {
                                Debug.PrintException(e);
                            }
                        }
                    });
            materialDialog = builder.create();
            materialDialog.show();
            materialDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.txt_light_gray));
            materialDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.colorPrimary));

        } catch (Exception e) {
            Debug.PrintException(e);
        }
    }


    /**
     * Every result counts towards the ad counter. The request code decides how the returned path
     * is used, and a cancelled or empty result changes nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ChangeConstants.adcount++;
        // 444 is the text screen. Its file is decoded into a sticker, and an undecodable file
        // gives null and is skipped.
        if (requestCode == 444) {
            if (resultCode == RESULT_OK && data != null && data.getExtras() != null && data.getExtras().containsKey("text_path")) {
                String path = data.getStringExtra("text_path");
                if (path != null && path.length() != 0) {

                    try {
                        Bitmap bm = BitmapFactory.decodeFile(path);
                        if (bm != null) {
                            Debug.e(TAG, "decodeFile getHeight is " + bm.getHeight());
                            Debug.e(TAG, "decodeFile getHeight is " + bm.getWidth());
                            initBitmapofStiker(bm);
                            // Sets full opacity for the new sticker: 255 / 255.0f gives alpha 1.0
                            // in onProgressChanged.
                            seek_img1.setProgress(255);
                        }
                    } catch (Exception e) {
                        Debug.PrintException(e);
                    }
                }
            }
        } else if (requestCode == 777) {
            if (resultCode == RESULT_OK && data != null && data.getExtras() != null && data.getExtras().containsKey("paint_path")) {
                String path = data.getStringExtra("paint_path");
                if (path != null && path.length() != 0) {
                    try {

                        Bitmap bm = BitmapFactory.decodeFile(path);
                        if (bm != null) {
                            Debug.e(TAG, "decodeFile getHeight is " + bm.getHeight());
                            Debug.e(TAG, "decodeFile getHeight is " + bm.getWidth());
                            initBitmapofStiker(bm);
                            seek_img1.setProgress(255);
                        }
                    } catch (Exception e) {
                        Debug.PrintException(e);
                    }
                }
            }
        } else if (requestCode == 132) {
            if (resultCode == RESULT_OK && data != null && data.getExtras() != null && data.getExtras().containsKey("snap_path")) {
                String path = data.getStringExtra("snap_path");
                if (path != null && path.length() != 0) {
                    try {
                        if (path != null && path.length() != 0) {
                            Toast.makeText(getActivity(), "Long Press To Delete Snap Text", Toast.LENGTH_SHORT).show();


                            if (dragSnapView.getVisibility() == View.INVISIBLE) {
                                dragSnapView.setVisibility(View.VISIBLE);
                            }
                            dragSnapView.settextandaddview(path);

                        } else {

                            dragSnapView.setVisibility(View.INVISIBLE);
                        }
                    } catch (Exception e) {
                        Debug.PrintException(e);
                    }
                }
            }
        } else if (requestCode == 222) {
            if (resultCode == RESULT_OK && data != null && data.getExtras() != null && data.getExtras().containsKey("emoji_path")) {
                String frame_path = data.getStringExtra("emoji_path");
                if (frame_path != null && frame_path.length() != 0) {
                    Debug.e(TAG, "Result frame_path::" + frame_path);
                    if (frame_path.equals("NO")) {
                        frame.setImageResource(0);
                    } else {
                        Glide.with(getApplicationContext()).asBitmap().load(frame_path).into(new CustomTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                frame.setImageBitmap(resource);
                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {
                            }
                        });
                    }
                }
            }

        } else if (requestCode == 333) {
            if (resultCode == RESULT_OK && data != null && data.getExtras() != null && data.getExtras().containsKey("emoji_path")) {
                String emojis_path = data.getStringExtra("emoji_path");
                if (emojis_path != null && !emojis_path.isEmpty()) {
                    Debug.e(TAG, "Result Emojis_path::" + emojis_path);
                    loadBitmapofStickerPhoto(emojis_path);
                }

            }
        }
        // Runs after every result, whatever the code, so the background's gesture handling matches
        // lock_Status again after returning from another screen.
        TouchCheck();
    }

    /**
     * The null check covers results that arrive before Init has looked up the views.
     */
    public void TouchCheck() {
        if (img_main_background != null) {
            if (lock_Status) {
                img_main_background.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        return false;
                    }
                });
            } else {
                img_main_background.setOnTouchListener(new MultiTouchListener(myTouchListener));
            }
        }
    }

    //load Main Bitmap
    private void displayImage(String uri) {
        // Loading is asynchronous. The picture and its derived state are set only when Glide
        // delivers the bitmap.
        Glide.with(getApplicationContext()).asBitmap().load(uri).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(
                    @NonNull Bitmap resource,
                    @Nullable Transition<? super Bitmap> transition) {
                SetBitmap(resource);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    public void loadBitmapofStickerPhoto(String emojis_path) {
        Debug.e(TAG, "emojis_path::" + emojis_path);
        // Glide decodes the path or URI off the main thread and calls back on it. There the
        // sticker is created and set fully opaque.
        Glide.with(getApplicationContext()).asBitmap().load(emojis_path).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                initBitmapofStiker(resource);
                seek_img1.setProgress(255);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {

            }
        });
    }

    // updateUiHeight For HomeMain MainBitmap
    private void updateUiheight(Bitmap original) {
        // A null bitmap leaves everything unchanged. Otherwise a 100 by 100 thumbnail is made, and
        // original_img and filtered_img both point to the new picture.
        if (original != null) {
            thumbBitmap = ThumbnailUtils.extractThumbnail(original, 100, 100);
            isEditChange = true;
            original_img = original;
            filtered_img = original;
            img_main_background.setImageBitmap(original);
            // Set Background For Edit Or Editor
            if (Utils.getPref(getActivity(), "EDITOR_TYPE", "EDIT").equals("EDIT")) {
                // In the full editor the picture can be moved, and a blurred copy with radius 22
                // fills the backdrop. lock_Status starts true, so the performClick flips it to
                // false and leaves the picture unlocked. That click also runs the listener's
                // shared steps, including the ad counter increment.
                img_main_background.setOnTouchListener(new MultiTouchListener(myTouchListener));
                Glide.with(getApplicationContext())
                        .load(original)
                        .apply(RequestOptions.bitmapTransform(new BlurTransformation(22)))
                        .into(img_blur_bg);
                img_lock.setImageResource(R.drawable.btn_unlock);
                img_lock.performClick();

            } else {
                // Brush-only mode keeps the picture fixed and hides the lock button.
                img_main_background.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        return false;
                    }
                });
                img_lock.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * 100 by 100 thumbnail of the current source picture, made in updateUiheight.
     */
    Bitmap thumbBitmap;

    /**
     * Converts the 0 to 255 opacity value to view alpha. For example, 128 gives about 0.50. With
     * no stickers left, the opacity row is hidden instead.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (!mViews.isEmpty()) {
            mCurrentView.setInEdit(true);
            mCurrentView.setAlpha(progress / 255.0f);
        } else {
            ll_opacity_sticker.setVisibility(View.GONE);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Dismisses and cancels the stored dialog and clears the reference, so a new dialog can take
     * its place.
     */
    private void dismissAlertDialog() {
        try {
            if (materialDialog != null) {
                if (materialDialog.isShowing()) {
                    materialDialog.dismiss();
                }
                materialDialog.cancel();
                materialDialog = null;
            }
        } catch (Exception e) {
            Debug.PrintException(e);
        }
    }


    /**
     * Changes visibility at once, and no animation runs. The same holds for the matching hide
     * method.
     */
    private void showViewWithAnimation(View view) {
        view.setVisibility(View.VISIBLE);
    }

    private void hideViewWithAnimation(View view) {
        view.setVisibility(View.GONE);
    }

    /**
     * Saves the composed picture off the main thread. Both flags are stored, and a successful save
     * leads to the share screen whatever isFinish holds.
     */
    public class SaveFilesTask extends AsyncTask<RelativeLayout, Void, String> {
        final boolean isShare;
        final boolean isFinish;

        public SaveFilesTask(boolean isshare, boolean isfinish) {
            isShare = isshare;
            isFinish = isfinish;

        }

        protected void onPreExecute() {
            super.onPreExecute();
            // Shows a progress dialog on the main thread before the capture starts. onPostExecute
            // closes it.
            Utils.progressDialog(getActivity());
        }

        protected String doInBackground(RelativeLayout... layouts) {
            String imagePath = null;


            try {
                // layouts[0] is the view passed to execute, layout_main_frame. Everything drawn
                // inside it, including stickers, frame and snap text, ends up in the saved
                // picture.
                Bitmap mainBitmap = Utils.getCacheBitMap(layouts[0]);
                if (mainBitmap != null) {
                    // The file name uses seconds since the epoch. For example, 1700000000123 ms
                    // gives "TFC_1700000000". The picture is saved as PNG with quality 100.
                    imagePath = Utils.savePicture(getActivity(), mainBitmap, "TFC_" + System.currentTimeMillis() / 1000, 100, "png");
                }

            } catch (Exception e) {
                // Any failure leaves imagePath null, which onPostExecute reports as a failed save.
                Debug.printStackTrace(getActivity(), "SaveFilesTask", e);
            }

            return imagePath;
        }

        protected void onPostExecute(String imagePath) {
            super.onPostExecute(imagePath);
            try {
                Utils.progressDialogDismiss();
                // Stored before the check, so a failed save leaves save_path null.
                save_path = imagePath;
                // A null or empty path leaves the editor open and isEditChange unchanged, and
                // shows the failure toast.
                if (imagePath != null && imagePath.length() != 0) {

                    // A successful save clears the edit mark, then moves on to sharing.
                    isEditChange = false;
                    if (isFinish) {
                        openShareActivity();
                    } else {
                        openShareActivity();
                    }
                } else {
                    Toast.makeText(getActivity(), R.string.failed_to_save, Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                Toast.makeText(getActivity(), R.string.failed_to_save, Toast.LENGTH_SHORT).show();
                Debug.PrintException(e);
            }
        }
    }


    /**
     * Both editor modes do the same thing: open the share screen with the saved path and close
     * this one.
     */
    public void openShareActivity() {
        if (Utils.getPref(getActivity(), "EDITOR_TYPE", "EDIT").equals("EDIT")) {
            Intent share = new Intent(getApplicationContext(), SharePhoto.class);
            share.putExtra("image_uri", save_path);
            startActivity(share);
            finish();
        } else {
            Intent share = new Intent(getApplicationContext(), SharePhoto.class);
            share.putExtra("image_uri", save_path);
            startActivity(share);
            finish();
        }
    }

    // Adapter For Effects
    Adapter_GPU adapter_gpu;
    ImageView img_saveEffect;
    /**
     * Lookup filter whose lookup bitmap is swapped for each pick. It is made in Init and shared
     * with gpuImage.
     */
    public GPUImageLookupFilter filter;
    public GPUImage gpuImage;

    /**
     * Fades to alpha 0 over 100 ms, then sets GONE. The matching show fades to 1 and sets VISIBLE
     * only when the fade ends.
     */
    public void hideView(final View view) {
        view.animate().alpha(0f).setDuration(100).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                view.setVisibility(View.GONE);
            }
        });
    }

    public void showView(final View view) {
        view.animate().alpha(1f).setDuration(100).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                view.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Twenty-one filter entries. Index 0 stands for no filter, and index n from 1 to 20 uses
     * drawable "lookup" + (n - 1).
     */
    ArrayList<FilterModel> filters_res = new ArrayList<>();

    /**
     * Clears first, then adds "filter_0" to "filter_20", none selected.
     */
    public void addFilters() {
        filters_res.clear();
        for (int i = 0; i < 21; i++) {
            filters_res.add(new FilterModel("filter_" + i, false));
        }

    }

    /**
     * Builds the list in the background. The adapter is created and entry 0 is preselected on the
     * main thread after the list is full.
     */
    public void GPUFilters() {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                try {
                    addFilters();
                } catch (Exception e) {
                    Debug.PrintException(e);
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                recycleGPUList();
                if (filters_res.size() > 0) {
                    filters_res.get(0).isSelected = true;
                }
                adapter_gpu.notifyDataSetChanged();
            }
        }.execute();
    }

    // Recycle Effect Data
    public void recycleGPUList() {
        // A one-row horizontal staggered grid whose adapter shares filters_res.
        effects_layout = findViewById(R.id.effects_layout);
        effects_layout.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL));
        adapter_gpu = new Adapter_GPU(filters_res, getActivity(), this);
        effects_layout.setAdapter(adapter_gpu);
    }

    @Override
    public void onGPUSelectListener(int position, int type) {
        for (int i = 0; i < filters_res.size(); i++) {
            filters_res.get(i).isSelected = false;
        }
        filters_res.get(position).isSelected = true;
        adapter_gpu.notifyDataSetChanged();
        isEditChange = true;

        filtered_img = original_img;
        new ApplayFilterFilesTask(position).execute();


    }

    /**
     * Turns a filter position into a bitmap. Position 0 returns the original. For other positions,
     * for example 3, the drawable "lookup2" is looked up by name, set as the lookup table and
     * applied to original_img.
     */
    public class ApplayFilterFilesTask extends AsyncTask<Void, Void, Bitmap> {
        int position;

        public ApplayFilterFilesTask(int position) {

            this.position = position;
        }

        protected void onPreExecute() {
            super.onPreExecute();
            Utils.progressDialog(getActivity());
        }

        @Override
        protected Bitmap doInBackground(Void... voids) {
            try {
                if (position == 0) {
                    filtered_img = original_img;
                } else {
                    filter.setBitmap(BitmapFactory.decodeResource(getResources(), getResources().getIdentifier("lookup" + (position - 1), "drawable", getPackageName())));
                    gpuImage.setImage(original_img);
                    gpuImage.setFilter(filter);
                    filtered_img = gpuImage.getBitmapWithFilterApplied();
                }
            } catch (Exception e) {
                filtered_img = original_img;
                Debug.PrintException(e);
            }

            return filtered_img;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            Utils.progressDialogDismiss();
            if (bitmap != null) {
                // The result replaces whatever the view showed, including adjustments captured
                // earlier by the effect save button.
                img_main_background.setImageBitmap(bitmap);
            }
        }
    }

    /**
     * Cannot be dismissed by tapping outside. Delete removes every child of the snap view and
     * hides it, and the next snap result makes it visible again with new text.
     */
    public void showRemoveSnapDialog(final Activity context) {
        try {
            dismissAlertDialog();
            AlertDialog.Builder builder = new AlertDialog.Builder(Utils.GetDialogContext(context));
            builder.setMessage("Are you sure you want to delete Snap Text?");
            builder.setCancelable(false);
            builder.setPositiveButton(R.string.btn_del,
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog,
                                            int which) {
                            try {
                                if (dialog != null) {
                                    dialog.dismiss();
                                }
                                Toast.makeText(getActivity(), "Deleted Successfully", Toast.LENGTH_SHORT).show();
                                dragSnapView.removeAllViews();
                                dragSnapView.invalidate();
                                if (dragSnapView.getVisibility() == View.VISIBLE) {

                                    dragSnapView.setVisibility(View.INVISIBLE);
                                }
                            } catch (Exception e) {
                                Debug.PrintException(e);
                            }
                        }
                    });
            builder.setNegativeButton(R.string.btn_cancel,
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog,
                                            int which) {
                            try {
                                if (dialog != null) {
                                    dialog.dismiss();
                                }
                            } catch (Exception e) {
                                Debug.PrintException(e);
                            }
                        }
                    });
            materialDialog = builder.create();
            materialDialog.show();
            materialDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(context.getResources().getColor(R.color.colorPrimary));
            materialDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(context.getResources().getColor(R.color.txt_light_gray));
        } catch (Exception e) {
            Debug.PrintException(e);
        }
    }

    /**
     * Counts towards the ad counter. Without a network, the banner area is hidden and content
     * loads at once. Type 0 loads content at once, and other types show a progress dialog and wait
     * for the banner.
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
     * With loader 0, content is built before the banner is requested. Only banner type 1 uses the
     * AdMob banner; any other type hides the area and loads content.
     */
    private void LoadGoogleBanner(int adloader) {

        ll_ad = findViewById(R.id.ll_ad);
        frmAdView = findViewById(R.id.frmAdView);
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

    /**
     * The banner is built in code and placed in frmAdView, sized by getAdSize. With loader 1, both
     * a load and a failure lead to LoadContent, so a failed ad does not block the editor.
     */
    private void LoadAdmobBanner(final int adLoader) {
        admobBAdView = new AdView(EditActivity.this);
        admobBAdView.setAdUnitId(ChangeConstants.B_admob_id);
        admobBAdView.setAdSize(getAdSize(frmAdView));
        frmAdView.removeAllViews();
        frmAdView.addView(admobBAdView);
        admobBAdView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                super.onAdFailedToLoad(adError);
                ll_ad.setVisibility(View.GONE);
                if (adLoader == 1) {
                    LoadContent();
                }
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                if (adLoader == 1) {
                    LoadContent();
                }
            }
        });
        admobBAdView.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Pauses the banner before the activity pauses, and resume restarts it after. Destroy releases
     * the banner before super.onDestroy.
     */
    @Override
    public void onPause() {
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
                admobBAdView.destroy();
            }
        } catch (Exception e) {
            Debug.PrintException(e);
        }
        super.onDestroy();
    }


    /**
     * Long-pressing the snap text asks for confirmation before deleting it. Tapping the text opens
     * the snap screen again with the current text, and the answer is handled under code 132.
     */
    DragSnapView.DragViewEditInterface dragViewEditInterface = new DragSnapView.DragViewEditInterface() {
        @Override
        public void removeSnapText() {


            showRemoveSnapDialog(getActivity());


        }

        @Override
        public void GetTextView(TextView t) {
            try {
                Intent intent = new Intent(getActivity(), SnapPatti.class);
                intent.putExtra("edit_text", dragSnapView.getSnapText());
                startActivityForResult(intent, 132);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };

}
