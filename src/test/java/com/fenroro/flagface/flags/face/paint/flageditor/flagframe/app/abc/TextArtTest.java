/*
 * Tests the TextArt text tool under Robolectric by reaching into its view and adapter fields
 * directly. It covers entering text through a dialog and listing, downloading and picking fonts.
 * It also covers colouring the text from a colour bar, in one colour or a two-colour gradient, the
 * size, opacity and shadow bars, the style buttons, and saving the text as a PNG. Helpers start
 * the activity, tap views and then run the main looper, and touch a colour bar at a fraction of
 * its width. Others find views by type, render a view into a bitmap, and read the colour of the
 * first or last opaque pixel row.
 */
package com.fenroro.flagface.flags.face.paint.flageditor.flagframe.app.abc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.fenroro.flagface.flags.face.paint.flageditor.flagframe.Idle;
import com.fenroro.flagface.flags.face.paint.flageditor.flagframe.R;
import com.fenroro.flagface.flags.face.paint.flageditor.flagframe.Basic.DownloadData.DownloadingDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class TextArtTest {
    /**
     * The cache folder the font list reads from: a font placed under fonts/own before start is
     * listed, and downloaded fonts end up under /fonts/.
     */
    static File fonts() {
        return new File(RuntimeEnvironment.getApplication().getCacheDir(), "fonts");
    }

    /** TextArt as EditActivity's text tool starts it. */
    static TextArt start() {
        Context app = RuntimeEnvironment.getApplication();
        TextArt a = Robolectric.buildActivity(TextArt.class, new Intent(app, TextArt.class)).setup().get();
        // Runs pending main-looper work so that whatever starting the activity posted is done
        // before the test touches views.
        ShadowLooper.idleMainLooper();
        return a;
    }

    static void tap(View v) {
        v.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Touches the colour bar at fraction f of its width. */
    static void touch(View bar, float f) {
        // The bar must be laid out; otherwise every fraction would map to x 0.
        assertTrue(bar.getWidth() > 0);
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, bar.getWidth() * f, 5, 0));
    }

    /**
     * Depth-first search for the first view of the given type in a tree, or null; the dialog's
     * EditText is found this way.
     */
    static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = find(((ViewGroup) v).getChildAt(i), type);
                if (t != null) return t;
            }
        return null;
    }

    static Bitmap draw(View v) {
        // Needs the view laid out, since Bitmap.createBitmap refuses a zero width or height.
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        return b;
    }

    /** The colour of the text's first (top) or last (bottom) row holding an opaque pixel. */
    static int edgeRowColour(Bitmap b, boolean top) {
        // Rows are scanned from the top or from the bottom, and each row from the left. The first
        // pixel with alpha above 250 counts, so faint anti-aliased edge pixels are skipped. For a
        // vertical gradient the top and bottom rows show its two end colours. Returns 0 when no
        // pixel is opaque.
        for (int i = 0; i < b.getHeight(); i++) {
            int y = top ? i : b.getHeight() - 1 - i;
            for (int x = 0; x < b.getWidth(); x++)
                if (Color.alpha(b.getPixel(x, y)) > 250) return b.getPixel(x, y);
        }
        return 0;
    }

    @Test
    public void enterTextOkSetsCancelKeepsAndDialogIsPrefilled() {
        TextArt a = start();
        tap(a.ll_add_text);
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText e = find(d.getWindow().getDecorView(), EditText.class);
        // The first dialog starts empty, and OK copies the typed text into txt_main.
        assertEquals("", e.getText().toString());
        e.setText("Hello");
        tap(d.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("Hello", a.txt_main.getText().toString());

        // Tapping the text reopens the dialog prefilled with the current text; Cancel closes it
        // without applying the edit.
        tap(a.txt_main);
        d = (AlertDialog) ShadowDialog.getLatestDialog();
        e = find(d.getWindow().getDecorView(), EditText.class);
        assertEquals("Hello", e.getText().toString());
        e.setText("Other");
        tap(d.getButton(DialogInterface.BUTTON_NEGATIVE));
        assertFalse(d.isShowing());
        assertEquals("Hello", a.txt_main.getText().toString());
    }

    @Test
    public void fontsListedDownloadedOnlineRefusedOfflineAndPicked() throws Exception {
        new File(fonts(), "own").mkdirs();
        // A font copied from stubs/server/files into fonts/own becomes the first list entry; the
        // second is the "more" row.
        Files.copy(new File("stubs/server/files/fonts/DejaVuSerifCondensed-Bold.ttf").toPath(), new File(fonts(), "own/Serif.ttf").toPath());
        TextArt a = start();
        tap(a.ll_font);
        assertEquals(2, a.fontAdapter.getCount());
        assertTrue(a.fontAdapter.getItem(0).font.endsWith("own/Serif.ttf"));
        assertEquals("more", a.fontAdapter.getItem(1).font);
        // A row recycled from "more" shows the font sample on one line at the row's own size.
        TextView fresh = a.fontAdapter.getView(0, null, a.fontGallery).findViewById(R.id.txt_font_style);
        View more = a.fontAdapter.getView(1, null, a.fontGallery);
        TextView recycled = a.fontAdapter.getView(0, more, a.fontGallery).findViewById(R.id.txt_font_style);
        // A row recycled from "more" must get back the text size and single line of a freshly made
        // font row.
        assertEquals(fresh.getTextSize(), recycled.getTextSize(), 0.01);
        assertEquals(1, recycled.getMaxLines());

        ConnectivityManager cm = (ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        // With no network, a click on the "more" row at position 1 shows a dialog with the
        // connection message instead of downloading; its negative button dismisses it.
        a.fontGallery.performItemClick(null, 1, 1);
        Dialog none = ShadowDialog.getLatestDialog();
        assertEquals(a.getString(R.string.connection_not_available), ((TextView) none.findViewById(android.R.id.message)).getText().toString());
        tap(((AlertDialog) none).getButton(DialogInterface.BUTTON_NEGATIVE));

        // Restoring the saved NetworkInfo and preparing the served files makes the same click open
        // a DownloadingDialog. The download counts as done when the list grows from 2 to 4
        // entries, by which time the dialog must read 100% and be closed.
        shadowOf(cm).setActiveNetworkInfo(online);
        Idle.server();
        a.fontGallery.performItemClick(null, 1, 1);
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof DownloadingDialog);
        assertTrue(Idle.until(() -> a.fontAdapter.getCount() == 4));
        assertEquals("100%", ((TextView) progress.findViewById(R.id.txt_percent)).getText().toString());
        assertFalse(progress.isShowing());

        int mono = -1;
        for (int i = 0; i < a.fontAdapter.getCount(); i++)
            if (a.fontAdapter.getItem(i).font.endsWith("/fonts/DejaVuSansMono-BoldOblique.ttf")) mono = i;
        assertTrue(mono >= 0);
        // The starting font gives "iii" and "WWW" different widths. After the monospaced
        // DejaVuSansMono font is picked, both measure the same.
        assertFalse(a.txt_main.getPaint().measureText("iii") == a.txt_main.getPaint().measureText("WWW"));
        a.fontGallery.performItemClick(null, mono, mono);
        assertEquals(a.txt_main.getPaint().measureText("iii"), a.txt_main.getPaint().measureText("WWW"), 0.01);
    }

    @Test
    @Config(qualifiers = "xxhdpi")
    public void colourBarColoursTextAndTwoColoursMakeAGradient() {
        TextArt a = start();
        tap(a.ll_textColor);
        // A touch at 1/7 of the bar's width must colour both the top and bottom text rows pure
        // red, so one colour fills the whole text.
        touch(a.color_seek_bar, 1 / 7f);
        Bitmap b = draw(a.txt_main);
        assertEquals(Color.RED, edgeRowColour(b, true));
        assertEquals(Color.RED, edgeRowColour(b, false));

        // With the box checked and the multicolour button pressed, the next bar touch at 3/7 sets
        // a second colour. The text then shades from mostly red at the top to pure green at the
        // bottom.
        tap(a.colorCheckBox);
        tap(a.btn_multiColor);
        touch(a.color_seek_bar, 3 / 7f);
        b = draw(a.txt_main);
        int top = edgeRowColour(b, true), bottom = edgeRowColour(b, false);
        assertTrue(Integer.toHexString(top), Color.red(top) > 200 && Color.green(top) < 60);
        assertEquals(Color.GREEN, bottom);
    }

    @Test
    public void styleBarsAndButtonsChangeTheText() {
        TextArt a = start();
        float density = a.getResources().getDisplayMetrics().density;
        tap(a.ll_textStyle);
        a.seekBar.setProgress(60);
        // Size progress counts in dp, so 60 becomes 60 times the density in pixels. Opacity 50
        // gives alpha 0.5, shadow offset 100 gives 10 on both axes, shadow radius 50 gives 10, and
        // a touch at 5/7 of the shadow bar gives blue.
        assertEquals(60 * density, a.txt_main.getTextSize(), 0.5);
        a.textOpacitySeekBar.setProgress(50);
        assertEquals(0.5f, a.txt_main.getAlpha(), 0.01);
        a.shadwoXYSeekBar.setProgress(100);
        assertEquals(10, a.txt_main.getShadowDx(), 0.01);
        assertEquals(10, a.txt_main.getShadowDy(), 0.01);
        a.shadowRadiosSeekBar.setProgress(50);
        assertEquals(10, a.txt_main.getShadowRadius(), 0.01);
        touch(a.color_seek_bar_shadow, 5 / 7f);
        assertEquals(Color.BLUE, a.txt_main.getShadowColor());

        tap(a.ll_font_style);
        // Each style button sets the style outright rather than adding to it: italic after bold
        // gives ITALIC, not BOLD_ITALIC.
        tap(a.txt_bold);
        assertEquals(Typeface.BOLD, a.txt_main.getTypeface().getStyle());
        tap(a.txt_italic);
        assertEquals(Typeface.ITALIC, a.txt_main.getTypeface().getStyle());
        tap(a.txt_normal);
        assertEquals(Typeface.NORMAL, a.txt_main.getTypeface().getStyle());
        tap(a.txt_bold_italic);
        assertEquals(Typeface.BOLD_ITALIC, a.txt_main.getTypeface().getStyle());
    }

    @Test
    public void saveWritesPngAndReturnsItsPath() throws Exception {
        TextArt a = start();
        tap(a.img_save);
        // Save returns RESULT_OK with the PNG path under text_path and finishes; the image read
        // back must be as wide as textviewLayout.
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        String path = shadowOf(a).getResultIntent().getStringExtra("text_path");
        byte[] png = Files.readAllBytes(new File(path).toPath());
        Bitmap b = BitmapFactory.decodeByteArray(png, 0, png.length);
        assertNotNull(b);
        assertEquals(a.textviewLayout.getWidth(), b.getWidth());
        // Counting pixels with alpha above 250 checks that some text was drawn while under half of
        // the image is opaque, for example fewer than 5000 pixels in a 100x100 image.
        int opaque = 0;
        for (int x = 0; x < b.getWidth(); x++)
            for (int y = 0; y < b.getHeight(); y++)
                if (Color.alpha(b.getPixel(x, y)) > 250) opaque++;
        assertTrue(opaque > 0 && opaque < b.getWidth() * b.getHeight() / 2);
        assertTrue(a.isFinishing());
    }
}
