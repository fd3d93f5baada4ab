/*
 * Runs a text-art editor screen where the user types one line of text and styles it with a font,
 * font style, gradient fill, shadow, opacity and size, then saves the rendered text container as a
 * PNG and returns its path as the activity result. The views are only bound after the banner step
 * finishes: onCreate calls LoadBannerAD, which goes to LoadGoogleBanner and possibly
 * LoadAdmobBanner, and each of these paths ends in LoadContent, which runs Init once. Init binds
 * the views, builds the font gallery from the cache folder and attaches the listeners. The colour
 * bars, seek bars, checkbox and swatch buttons all write to shared fields (c1, c2, cs, textSize,
 * shadowRadius, shadowOffset, singleColorSelected, useFirstColorOnly). setGradient and
 * setShadowLayer then read those fields back, so each handler reapplies the full current state
 * rather than a single change.
 */
package com.fenroro.flagface.flags.face.paint.flageditor.flagframe.app.abc;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.PorterDuff;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.divyanshu.colorseekbar.ColorSeekBar;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.fenroro.flagface.flags.face.paint.flageditor.flagframe.Basic.DownloadData.FontsDwnload;
import com.fenroro.flagface.flags.face.paint.flageditor.flagframe.Basic.Tills.ChangeConstants;
import com.fenroro.flagface.flags.face.paint.flageditor.flagframe.Basic.Tills.Debug;
import com.fenroro.flagface.flags.face.paint.flageditor.flagframe.Basic.Tills.Utils;
import com.fenroro.flagface.flags.face.paint.flageditor.flagframe.R;
import com.fenroro.flagface.flags.face.paint.flageditor.flagframe.app.abc.adapter.AdpModel.FontModel;
import com.fenroro.flagface.flags.face.paint.flageditor.flagframe.app.abc.adapter.FontAdapter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Objects;

public class TextArt extends LocalActivity {
    AdView admobBAdView;
    FrameLayout ll_ad, frmAdView;
    String TAG = "TextArt";
    FontsDwnload fontsDownload;
    Typeface typeface;
    CheckBox colorCheckBox;
    TextView txt_main;
    RelativeLayout textviewLayout;
    LinearLayout ll_add_text, ll_font, ll_font_style, ll_textColor, ll_textStyle, ll_textStyle_con;
    ImageView m_font, m_font_style, m_textColor, m_add_text, m_textStyle, btn_singleColor, btn_singleColor_seleted, btn_multiColor, btn_multiColor_seleted;
    ImageView img_back, img_save;
    TextView t_font, t_font_style, t_textColor, t_add_text, t_textStyle;
    SeekBar seekBar, textOpacitySeekBar, shadwoXYSeekBar, shadowRadiosSeekBar;
    LinearLayout fontLayout, colorLayout, textStyleLayout, ll_menu;
    ColorSeekBar color_seek_bar, color_seek_bar_shadow;
    /**
     * textSize starts at 30 and serves two purposes: it sets the text size and it places the
     * gradient band. c1 and c2 are the gradient end colours and cs is the shadow colour.
     * shadowOffset is applied to both the x and y shadow offsets.
     */
    int textSize = 30, shadowOffset = 0, shadowRadius = 0, c1, c2, cs;
    /**
     * singleColorSelected chooses which of c1 or c2 the colour bar writes to. useFirstColorOnly
     * chooses between a solid c1 fill and a c1 to c2 gradient.
     */
    boolean singleColorSelected = true, useFirstColorOnly = true;
    Gallery fontGallery;
    FontAdapter fontAdapter;
    ArrayList<FontModel> font_data = new ArrayList<>();
    /**
     * Holds 1 until LoadContent has run Init. Several banner callbacks can reach LoadContent, and
     * this guard turns every call after the first into a no-op.
     */
    int loadflag = 1;
    /**
     * flagText becomes 1 after the first confirmed text entry. From then on the text dialog opens
     * prefilled with the current text.
     */
    int flagText = 0, flagTextDialog = 1;
    /**
     * Assigned in the save branch just before getTextBitmap writes to it. getTextBitmap needs this
     * field to be non-null.
     */
    File outputFile;
    TextView txt_bold, txt_italic, txt_normal, txt_bold_italic;
    /**
     * Holds the currently open text-entry dialog so that dismissAlertDialog can close it before a
     * new one is built.
     */
    private AlertDialog materialDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.text_art);
        updateActivity(this);
        ll_menu = findViewById(R.id.ll_menu);
        // The tool menu stays hidden until Init makes it visible, so no tool can be tapped before
        // its views and listeners are bound.
        ll_menu.setVisibility(View.INVISIBLE);
        // Once adcount reaches App_counter, loadAd(this) is called and the banner is requested
        // with flag 0, which draws the editor immediately. Otherwise the flag comes from B_loader,
        // and any non-zero value makes the editor wait for the banner result.
        if (ChangeConstants.adcount >= ChangeConstants.App_counter) {
            loadAd(this);
            LoadBannerAD(0);
            flagTextDialog = 0;
        } else {
            LoadBannerAD(ChangeConstants.B_loader);
        }
    }

    /**
     * This method is reached from several places. For example, with adtype 0 and B_type other than
     * 1, LoadGoogleBanner calls it twice in a row, and the flag lets only the first call run Init.
     */
    private void LoadContent() {
        if (loadflag == 1) {
            loadflag = 0;
            // Closes the progress dialog that LoadBannerAD opens on the waiting path. The call is
            // made on every path, including those where no dialog was shown.
            Utils.progressDialogDismiss();
            findViewById(R.id.txt_ad).setVisibility(View.GONE);
            Init();
        }
    }

    /**
     * The order of steps matters here. addFont must create fontAdapter before the try block reads
     * item 0, and resetLayouts and resetToolColors at the end rely on every panel and tool view
     * already being bound.
     */
    private void Init() {
        ll_menu.setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.header_name)).setText("Add Text");
        m_font = findViewById(R.id.m_font);
        m_textColor = findViewById(R.id.m_textColor);
        m_add_text = findViewById(R.id.m_add_text);
        m_textStyle = findViewById(R.id.m_textStyle);
        m_font_style = findViewById(R.id.m_font_style);

        t_font = findViewById(R.id.t_font);
        t_textColor = findViewById(R.id.t_textColor);
        t_add_text = findViewById(R.id.t_add_text);
        t_textStyle = findViewById(R.id.t_textStyle);
        t_font_style = findViewById(R.id.t_font_style);

        txt_bold = findViewById(R.id.txt_bold);
        txt_bold.setOnClickListener(mOnClickFontListener);
        txt_italic = findViewById(R.id.txt_italic);
        txt_italic.setOnClickListener(mOnClickFontListener);
        txt_normal = findViewById(R.id.txt_normal);
        txt_normal.setOnClickListener(mOnClickFontListener);
        txt_bold_italic = findViewById(R.id.txt_bold_italic);
        txt_bold_italic.setOnClickListener(mOnClickFontListener);

        img_save = findViewById(R.id.img_save);
        img_save.setOnClickListener(mOnClickListener);
        img_back = findViewById(R.id.img_back);
        img_back.setOnClickListener(mOnClickListener);

        textviewLayout = findViewById(R.id.textviewLayout);
        txt_main = findViewById(R.id.txt_main);
        txt_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openEditTextFonts();
            }
        });

        // All three colours start as colorPrimary, so the first gradient is a solid fill and the
        // shadow shares that colour.
        c1 = getActivity().getResources().getColor(R.color.colorPrimary);
        c2 = getActivity().getResources().getColor(R.color.colorPrimary);
        cs = getActivity().getResources().getColor(R.color.colorPrimary);

        this.color_seek_bar_shadow = this.findViewById(R.id.color_seek_bar_shadow);
        // The shadow colour bar stores the colour in cs and reapplies the shadow using the current
        // radius and offset, so changing the colour keeps the slider settings.
        this.color_seek_bar_shadow.setOnColorChangeListener(new ColorSeekBar.OnColorChangeListener() {
            @Override
            public void onColorChangeListener(int colorBarValue) {
                cs = colorBarValue;
                try {
                    txt_main.setShadowLayer(shadowRadius, shadowOffset, shadowOffset, cs);
                    txt_main.invalidate();
                } catch (Exception e) {
                    Debug.PrintException(e);
                }
            }
        });
        this.color_seek_bar = this.findViewById(R.id.color_seek_bar);
        // The colour bar writes to whichever swatch is active and then rebuilds the fill. For
        // example, with the second swatch active and the checkbox unchecked, c2 changes but the
        // text stays solid c1. The new c2 only shows once the checkbox is checked.
        this.color_seek_bar.setOnColorChangeListener(new ColorSeekBar.OnColorChangeListener() {
            @Override
            public void onColorChangeListener(int colorBarValue) {
                if (singleColorSelected) {
                    c1 = colorBarValue;
                } else {
                    c2 = colorBarValue;
                }

                if (useFirstColorOnly) {
                    setGradient(c1, c1);
                } else {
                    setGradient(c1, c2);
                }

                try {
                    // Each swatch button is tinted with its own colour, so the buttons act as a
                    // preview of c1 and c2.
                    btn_singleColor.setColorFilter(c1);
                    btn_multiColor.setColorFilter(c2);
                } catch (Exception e) {
                    Debug.PrintException(e);
                }
            }
        });

        ll_add_text = findViewById(R.id.ll_add_text);
        ll_font = findViewById(R.id.ll_font);
        ll_textColor = findViewById(R.id.ll_textColor);
        ll_textStyle = findViewById(R.id.ll_textStyle);
        fontLayout = findViewById(R.id.fontLayout);
        colorLayout = findViewById(R.id.colorLayout);
        textStyleLayout = findViewById(R.id.textStyleLayout);
        ll_textStyle_con = findViewById(R.id.ll_textStyle_con);
        ll_font_style = findViewById(R.id.ll_font_style);

        btn_singleColor = findViewById(R.id.btn_singleColor);
        btn_singleColor_seleted = findViewById(R.id.btn_singleColor_seleted);
        btn_multiColor = findViewById(R.id.btn_multiColor);
        btn_multiColor_seleted = findViewById(R.id.btn_multiColor_seleted);
        ll_add_text.setOnClickListener(mOnClickListener);
        ll_font.setOnClickListener(mOnClickListener);
        ll_textColor.setOnClickListener(mOnClickListener);
        ll_textStyle.setOnClickListener(mOnClickListener);
        ll_font_style.setOnClickListener(mOnClickListener);
        btn_singleColor.setOnClickListener(mOnClickListener);
        btn_multiColor.setOnClickListener(mOnClickListener);

        font_data.clear();
        String[] fontFamily = getResources().getStringArray(R.array.FontFamily);
        for (int i = 0; i < fontFamily.length; i++) {
            font_data.add(new FontModel(fontFamily[i], false));
        }

        // Must run before the try block below, because that block reads the first item from the
        // adapter that addFont creates.
        addFont();

        try {
            btn_singleColor.setColorFilter(c1);
            btn_multiColor.setColorFilter(c2);
        } catch (Exception e) {
            Debug.PrintException(e);
        }

        // All four seek bars share one listener, which tells them apart by view id.
        seekBar = findViewById(R.id.seekBar);
        seekBar.setOnSeekBarChangeListener(mOnSeekBarChangeListener);

        textOpacitySeekBar = findViewById(R.id.textOpacitySeekBar);
        textOpacitySeekBar.setOnSeekBarChangeListener(mOnSeekBarChangeListener);

        shadwoXYSeekBar = findViewById(R.id.shadwoXYSeekBar);
        shadwoXYSeekBar.setOnSeekBarChangeListener(mOnSeekBarChangeListener);

        shadowRadiosSeekBar = findViewById(R.id.shadowRadiosSeekBar);
        shadowRadiosSeekBar.setOnSeekBarChangeListener(mOnSeekBarChangeListener);

        colorCheckBox = findViewById(R.id.colorCheckBox);
        colorCheckBox.setOnClickListener(mOnColorCheckBoxClickListener);

        try {
            // Loading the first font and the first gradient share one try block. If the font fails
            // to load, the gradient setup is skipped as well. With no fonts downloaded yet the first
            // entry is the "more" marker, and only the gradient is set.
            if (!fontAdapter.getItem(0).font.equals("more")) {
                typeface = Typeface.createFromFile(fontAdapter.getItem(0).font);
                txt_main.setTypeface(typeface);
            }
            if (useFirstColorOnly) {
                setGradient(c1, c1);
            } else {
                setGradient(c1, c2);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Starts with every tool panel hidden and every tool icon and label in the primary colour,
        // so no tool appears selected.
        resetLayouts();
        resetToolColors();
    }

    /**
     * Tints all five tool icons and labels with the primary colour. The click handler calls this
     * first and then accent-colours only the tapped tool, so at most one tool is highlighted.
     */
    private void resetToolColors() {
        m_font.setColorFilter(ContextCompat.getColor(getActivity(), R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);
        m_textColor.setColorFilter(ContextCompat.getColor(getActivity(), R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);
        m_add_text.setColorFilter(ContextCompat.getColor(getActivity(), R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);
        m_textStyle.setColorFilter(ContextCompat.getColor(getActivity(), R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);
        m_font_style.setColorFilter(ContextCompat.getColor(getActivity(), R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);
        t_font.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimary));
        t_textColor.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimary));
        t_add_text.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimary));
        t_textStyle.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimary));
        t_font_style.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimary));
    }

    /**
     * Rebuilds the font list from every .ttf file under the cache fonts folder and appends a
     * "more" download tile while fewer than 22 fonts exist. For example, 5 fonts found gives 6
     * entries ending in "more", while 22 fonts found gives exactly 22 entries with no tile. A new
     * adapter is created on each call, which replaces the gallery's adapter after a download, and
     * the first entry is marked as selected.
     */
    private void addFont() {
        font_data.clear();
        ArrayList<String> fontsList = new ArrayList<>();
        File fontsDir = new File(getCacheDir(), "fonts/");
        // Before the first download the folder does not exist yet, and findFonts would throw.
        fontsDir.mkdirs();
        findFonts(fontsDir, fontsList);

        if (fontsList.size() < 22) {
            fontsList.add("more");
        }
        Debug.e(TAG, "fontsList ===" + fontsList);
        for (int i = 0; i < fontsList.size(); i++) {
            font_data.add(new FontModel(fontsList.get(i), false));
        }
        fontAdapter = new FontAdapter(getActivity());
        fontGallery = findViewById(R.id.fontGallery);
        fontGallery.setAdapter(fontAdapter);
        if (font_data.size() > 0) {
            font_data.get(0).isSelected = true;
        }

        fontAdapter.addAll(font_data);
        fontAdapter.notifyDataSetChanged();
        fontGallery.setOnItemClickListener(mOnFontItemClickListener);
    }

    /**
     * Walks the folder tree depth-first and adds the absolute path of any file whose full path
     * contains ".ttf" anywhere. requireNonNull throws a NullPointerException if listFiles returns
     * null for root.
     */
    void findFonts(File root, ArrayList<String> fonts) {
        for (File file : Objects.requireNonNull(root.listFiles())) {
            if (file.isDirectory()) {
                findFonts(file, fonts);
            } else if (file.getAbsolutePath().contains(".ttf")) {
                fonts.add(file.getAbsolutePath());
            }
        }
    }

    /**
     * Checked means a c1 to c2 gradient and unchecked means a solid c1 fill. The flag is stored so
     * that later colour-bar changes keep the same mode.
     */
    View.OnClickListener mOnColorCheckBoxClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            ChangeConstants.adcount++;
            CheckBox c = (CheckBox) view;
            if (c.isChecked()) {
                useFirstColorOnly = false;
                setGradient(c1, c2);
            } else {
                useFirstColorOnly = true;
                setGradient(c1, c1);
            }
        }
    };

    /**
     * Clears every selection flag, marks the tapped entry and hands the list to the adapter again.
     * The "more" tile starts a download of the "fonts" folder when online, and any other entry is
     * loaded as a typeface from its file path.
     */
    AdapterView.OnItemClickListener mOnFontItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View v, int pos, long id) {
            ChangeConstants.adcount++;
            for (int i = 0; i < font_data.size(); i++) {
                font_data.get(i).isSelected = false;
            }
            font_data.get(pos).isSelected = true;
            fontAdapter.addAll(font_data);

            if (fontAdapter.getItem(pos).font.equals("more")) {
                if (Utils.isInternetConnected(getActivity())) {
                    fontsDownload = new FontsDwnload(getActivity(), "fonts", true, new FontsDwnload.OnTaskStateListner() {
                        @Override
                        public void onTaskStarted() {
                        }

                        @Override
                        public void onTaskRunning() {

                        }

                        @Override
                        public void onTaskFail() {

                        }

                        @Override
                        public void onTaskCompleted() {
                            // Rescans the cache folder once the download completes, so new fonts
                            // appear in a rebuilt gallery. The other callbacks are empty, so a
                            // failed download leaves the list unchanged.
                            addFont();
                        }
                    });
                    fontsDownload.execute();
                } else {
                    alert.showNointernetSettingDialog(getActivity(), getString(R.string.connection_title), getString(R.string.connection_not_available));
                }
            } else {
                typeface = Typeface.createFromFile(fontAdapter.getItem(pos).font);
                txt_main.setTypeface(typeface);
            }
        }
    };

    SeekBar.OnSeekBarChangeListener mOnSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar view, int progress, boolean fromUser) {
            switch (view.getId()) {
                case R.id.seekBar:
                    // setTextSize(float) uses sp units. The gradient is not rebuilt here, so the
                    // band keeps the textSize from the last setGradient call until the next colour
                    // change.
                    textSize = progress;
                    txt_main.setTextSize(textSize);
                    break;
                case R.id.textOpacitySeekBar:
                    try {
                        // Maps progress to alpha, so a progress of 50 gives an alpha of 0.5 on the
                        // whole text view, including its shadow.
                        txt_main.setAlpha(progress / 100.0f);
                    } catch (Exception e) {
                        Debug.PrintException(e);
                    }
                    break;
                case R.id.shadwoXYSeekBar:
                    // Uses integer division, so progress 0 gives -10, 50 gives 0 and 100 gives 10.
                    // Negative values move the shadow up and to the left.
                    shadowOffset = (progress / 5) - 10;
                    Log.e(TAG, "TextAha--" + shadowOffset);
                    txt_main.setShadowLayer(shadowRadius, shadowOffset, shadowOffset, cs);

                    txt_main.invalidate();
                    break;
                case R.id.shadowRadiosSeekBar:
                    // Uses integer division, so progress 100 gives a radius of 20 and progress 0
                    // gives 0. A radius of 0 removes the shadow layer.
                    shadowRadius = progress / 5;
                    Log.e(TAG, "TextAha--" + shadowRadius);
                    txt_main.setShadowLayer(shadowRadius, shadowOffset, shadowOffset, cs);
                    txt_main.invalidate();
                    break;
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
     * Every tool tap increments adcount and first clears all tool highlights. The branch for the
     * tapped view then highlights that tool and opens its panel.
     */
    View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            ChangeConstants.adcount++;
            resetToolColors();
            if (view == img_save) {
                // The file name is fixed and lives in the app files folder, so each save
                // overwrites the previous image. The path goes back to the caller in the
                // "text_path" extra with RESULT_OK.
                outputFile = new File(getFilesDir(), "Nature.png");
                Intent intent = new Intent();
                intent.putExtra("text_path", getTextBitmap());
                setResult(RESULT_OK, intent);
                finish();
            } else if (view == ll_add_text) {
                m_add_text.setColorFilter(ContextCompat.getColor(getActivity(), R.color.colorAccent), PorterDuff.Mode.MULTIPLY);
                t_add_text.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorAccent));
                openEditTextFonts();
            } else if (view == img_back) {
                finish();
            } else if (view == ll_font) {
                m_font.setColorFilter(ContextCompat.getColor(getActivity(), R.color.colorAccent), PorterDuff.Mode.MULTIPLY);
                t_font.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorAccent));
                resetLayouts();
                fontLayout.setVisibility(View.VISIBLE);

            } else if (view == ll_textColor) {
                m_textColor.setColorFilter(ContextCompat.getColor(getActivity(), R.color.colorAccent), PorterDuff.Mode.MULTIPLY);
                t_textColor.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorAccent));
                resetLayouts();
                colorLayout.setVisibility(View.VISIBLE);
                // The marker goes back under whichever slot is still active.
                (singleColorSelected ? btn_singleColor_seleted : btn_multiColor_seleted).setVisibility(View.VISIBLE);
            } else if (view == ll_textStyle) {
                m_textStyle.setColorFilter(ContextCompat.getColor(getActivity(), R.color.colorAccent), PorterDuff.Mode.MULTIPLY);
                t_textStyle.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorAccent));
                // Opening the style panel always sets the radius to 20 and the offset to 10,
                // replacing earlier slider values. By the formulas in the seek listener, these
                // match a progress of 100 on both sliders, but the slider positions themselves are
                // not moved.
                shadowRadius = 20;
                shadowOffset = 10;
                txt_main.setShadowLayer(shadowRadius, shadowOffset, shadowOffset, cs);
                txt_main.invalidate();
                resetLayouts();
                textStyleLayout.setVisibility(View.VISIBLE);
            } else if (view == ll_font_style) {
                m_font_style.setColorFilter(ContextCompat.getColor(getActivity(), R.color.colorAccent), PorterDuff.Mode.MULTIPLY);
                t_font_style.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorAccent));
                resetLayouts();
                ll_textStyle_con.setVisibility(View.VISIBLE);
            } else if (view == btn_singleColor) {
                // The selected swatch decides which colour the colour bar edits next. The marker
                // and the hover drawable show that choice to the user.
                btn_singleColor_seleted.setVisibility(View.VISIBLE);
                btn_multiColor_seleted.setVisibility(View.GONE);
                singleColorSelected = true;
                btn_singleColor.setImageResource(R.drawable.btn_color1_hover);
                btn_multiColor.setImageResource(R.drawable.btn_color2);
            } else if (view == btn_multiColor) {
                btn_multiColor_seleted.setVisibility(View.VISIBLE);
                btn_singleColor_seleted.setVisibility(View.GONE);
                singleColorSelected = false;
                btn_singleColor.setImageResource(R.drawable.btn_color1);
                btn_multiColor.setImageResource(R.drawable.btn_color2_hover);
            }
        }
    };

    /**
     * Resets all four style labels to the primary colour, then accent-colours the tapped one and
     * applies its style to the current typeface. Bold, italic and bold-italic start from whatever
     * typeface is set, while normal builds a new plain typeface from it.
     */
    View.OnClickListener mOnClickFontListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            txt_bold.setTextColor(getResources().getColor(R.color.colorPrimary));
            txt_italic.setTextColor(getResources().getColor(R.color.colorPrimary));
            txt_normal.setTextColor(getResources().getColor(R.color.colorPrimary));
            txt_bold_italic.setTextColor(getResources().getColor(R.color.colorPrimary));
            ChangeConstants.adcount++;
            if (view == txt_bold) {
                txt_bold.setTextColor(getResources().getColor(R.color.colorAccent));
                txt_main.setTypeface(txt_main.getTypeface(), Typeface.BOLD);
                txt_main.invalidate();
            } else if (view == txt_italic) {
                txt_italic.setTextColor(getResources().getColor(R.color.colorAccent));
                txt_main.setTypeface(txt_main.getTypeface(), Typeface.ITALIC);
                txt_main.invalidate();
            } else if (view == txt_normal) {
                txt_normal.setTextColor(getResources().getColor(R.color.colorAccent));
                txt_main.setTypeface(Typeface.create(txt_main.getTypeface(), Typeface.NORMAL));
                txt_main.invalidate();
            } else if (view == txt_bold_italic) {
                txt_bold_italic.setTextColor(getResources().getColor(R.color.colorAccent));
                txt_main.setTypeface(txt_main.getTypeface(), Typeface.BOLD_ITALIC);
                txt_main.invalidate();
            }
        }
    };

    /**
     * Does the same as setGradient but takes colour strings. Color.parseColor throws
     * IllegalArgumentException for a string it cannot parse.
     */
    public void setGradientFromHex(String firstHexColor, String secondHexColor) {
        Shader textShader = new LinearGradient(0, textSize, 0, textSize * 2, new int[]{Color.parseColor(firstHexColor), Color.parseColor(secondHexColor)}, new float[]{0, 1}, Shader.TileMode.CLAMP);
        txt_main.getPaint().setShader(textShader);
        txt_main.getPaint().setStrokeWidth(5);
        txt_main.invalidate();
    }

    /**
     * Builds a vertical gradient from y = textSize to y = 2 × textSize in paint pixels. CLAMP
     * fills the area above the band with the first colour and the area below it with the second.
     * For example, with textSize 30, rows above 30 px use firstColor, rows below 60 px use
     * secondColor, and the rows in between blend. The stroke width only affects stroke paint
     * styles.
     */
    public void setGradient(int firstColor, int secondColor) {
        Shader textShader = new LinearGradient(0, textSize, 0, textSize * 2, new int[]{firstColor, secondColor}, new float[]{0, 1}, Shader.TileMode.CLAMP);
        txt_main.getPaint().setShader(textShader);
        txt_main.getPaint().setStrokeWidth(5);
        txt_main.invalidate();
    }

    /**
     * Dismisses the dialog if it is showing, cancels it and clears the field, so the next
     * openEditTextFonts starts fresh. Any exception is logged rather than thrown.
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
     * Builds a non-cancelable dialog with a single-line text field. OK copies the field text,
     * including an empty string, into the text view and sets flagText. Cancel leaves the text
     * unchanged, and any exception during the build is logged.
     */
    private void openEditTextFonts() {
        try {
            dismissAlertDialog();
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(Utils.GetDialogContext(getActivity()));
            alertDialogBuilder.setTitle(R.string.enter_text);
            alertDialogBuilder.setCancelable(false);
            final EditText editText = new EditText(getActivity());
            editText.setHint(R.string.enter_your_text);
            editText.setHintTextColor(Color.BLACK);
            editText.setTextColor(Color.BLACK);
            if (flagText == 1) {
                editText.setText(txt_main.getText().toString());
            }
            editText.setInputType(InputType.TYPE_CLASS_TEXT);
            alertDialogBuilder.setView(editText);

            final InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);

            alertDialogBuilder.setPositiveButton(R.string.btn_ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    try {
                        String text = editText.getText().toString();
                        txt_main.setText(text);
                        flagText = 1;
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    } catch (Exception e) {
                        Debug.PrintException(e);
                    }
                }
            });

            alertDialogBuilder.setNegativeButton(R.string.btn_cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (dialog != null) {
                        try {
                            dialog.dismiss();
                        } catch (Exception e) {
                            Debug.PrintException(e);
                        }
                    }
                }
            });

            materialDialog = alertDialogBuilder.create();
            materialDialog.show();

            // The field takes focus after the dialog is shown, and the keyboard is then forced
            // open so typing can begin at once.
            editText.requestFocus();
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        } catch (Exception e) {
            Debug.PrintException(e);
        }
    }

    /**
     * Lays out the container at its measured size and reads its drawing cache, so only what is
     * inside textviewLayout ends up in the image. The bitmap is written as PNG to outputFile,
     * Utils.refreshdeleteGallery is called with that file, and the absolute path is returned.
     */
    private String getTextBitmap() {
        textviewLayout.setDrawingCacheEnabled(true);
        textviewLayout.layout(0, 0, textviewLayout.getMeasuredWidth(), textviewLayout.getMeasuredHeight());
        Bitmap cacheBitmap = textviewLayout.getDrawingCache(true);
        try (FileOutputStream out = new FileOutputStream(outputFile)) {
            // PNG is lossless, so the quality value 100 has no effect. If the file cannot be
            // written, the error is logged and the path is still returned.
            cacheBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            Debug.PrintException(e);
        }
        Utils.refreshdeleteGallery(getActivity(), outputFile);
        Debug.e(TAG, "text_path:" + outputFile.getAbsolutePath());
        return outputFile.getAbsolutePath();
    }

    /**
     * Hides all four tool panels. Each tool branch calls this before showing its own panel, so
     * only one panel is visible at a time.
     */
    private void resetLayouts() {
        ll_textStyle_con.setVisibility(View.GONE);
        colorLayout.setVisibility(View.GONE);
        fontLayout.setVisibility(View.GONE);
        textStyleLayout.setVisibility(View.GONE);
    }

    /**
     * Counts one adcount step. When offline, the ad strip is hidden and the editor is drawn at
     * once. When online, flag 0 draws the editor right away while the banner loads, and any other
     * flag shows a progress dialog and waits for the banner result.
     */
    private void LoadBannerAD(int adflag) {
        ChangeConstants.adcount++;
        if (Utils.isInternetConnected(getActivity())) {
            if (adflag == 0) {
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
     * With adtype 0 the editor is drawn before the banner request. A B_type of 1 requests an AdMob
     * banner, and any other value hides the ad strip and draws the editor.
     */
    private void LoadGoogleBanner(int adtype) {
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
     * Creates a new AdView sized by getAdSize for the frame and replaces the frame's children with
     * it. Both callbacks draw the editor only for adtype 1, because adtype 0 has already done so,
     * and a failed load hides the ad strip in either case.
     */
    private void LoadAdmobBanner(final int adtype) {
        admobBAdView = new AdView(this);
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

    /**
     * Forwards pause to the banner. The null check is needed because the AdView is only created on
     * the AdMob path.
     */
    @Override
    public void onPause() {
        if (admobBAdView != null)
            admobBAdView.pause();
        super.onPause();
    }

    @Override
    public void onResume() {
        // Forwards resume to the banner after super.onResume. The banner may still be null here if
        // it was never created.
        super.onResume();
        if (admobBAdView != null) {
            admobBAdView.resume();
        }
    }

    @Override
    public void onDestroy() {
        // Destroys the banner before the activity is torn down. Any exception is logged so that
        // super.onDestroy still runs.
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
