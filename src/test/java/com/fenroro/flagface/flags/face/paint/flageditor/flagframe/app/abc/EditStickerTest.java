/*
 * Robolectric tests that drive EditActivity through its magic brush overlay, its sticker and frame
 * results, and its snap text flow. Outcomes are checked by drawing views into bitmaps and then
 * counting or sampling pixels. Every test starts with open, which seeds a 200x200 blue bitmap and
 * the EDITOR_TYPE pref, then waits for the background image. The sticker and frame screens are
 * never run: started asserts which screen a button launched, and result hands a canned RESULT_OK
 * intent back to it. SnapPatti alone is built and driven, so that its real result goes back to the
 * editor.
 */
package com.fenroro.flagface.flags.face.paint.flageditor.flagframe.app.abc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.fenroro.flagface.flags.face.paint.flageditor.flagframe.Basic.Tills.Utils;
import com.fenroro.flagface.flags.face.paint.flageditor.flagframe.Basic.dragSnapView.DragSnapView;
import com.fenroro.flagface.flags.face.paint.flageditor.flagframe.Basic.stickerview.StickerView;
import com.fenroro.flagface.flags.face.paint.flageditor.flagframe.Idle;
import com.fenroro.flagface.flags.face.paint.flageditor.flagframe.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

/** Magic brush, stickers and frame, snap text (with SnapPatti). */
@RunWith(RobolectricTestRunner.class)
public class EditStickerTest {

    /**
     * Sets the pref and the shared HomeMain.MainBitmap before the activity is built, so both are
     * in place when it starts. Returns only once the background ImageView exists and has a
     * drawable, and fails the test if Idle.until gives up first.
     */
    private EditActivity open() {
        Context ctx = RuntimeEnvironment.getApplication();
        Utils.setPref(ctx, "EDITOR_TYPE", "EDIT");
        HomeMain.MainBitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        HomeMain.MainBitmap.eraseColor(Color.BLUE);
        Intent intent = new Intent(ctx, EditActivity.class).putExtra("image_uri", "BITMAP");
        EditActivity a = Robolectric.buildActivity(EditActivity.class, intent).setup().get();
        assertTrue(Idle.until(() -> a.findViewById(R.id.img_main_background) != null
                && ((ImageView) a.findViewById(R.id.img_main_background)).getDrawable() != null));
        return a;
    }

    /**
     * Sends one single-pointer event stamped with the current uptime as both down time and event
     * time, with no meta state.
     */
    private static void touch(View v, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
    }

    /**
     * Draws the view at its current laid-out size. A view that was never laid out has width or
     * height 0, and Bitmap.createBitmap throws for that.
     */
    private static Bitmap render(View v) {
        Bitmap bm = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(bm));
        return bm;
    }

    /**
     * Counts every pixel whose alpha is not zero, so a fully clear overlay gives 0 and each stroke
     * adds to the count.
     */
    private static int painted(View v) {
        Bitmap bm = render(v);
        int n = 0;
        for (int y = 0; y < bm.getHeight(); y++)
            for (int x = 0; x < bm.getWidth(); x++)
                if (Color.alpha(bm.getPixel(x, y)) != 0) n++;
        return n;
    }

    /**
     * A horizontal drag from x 30 to x 150 at height y. Down, one move and up are all sent, so the
     * stroke is complete.
     */
    private static void stroke(View v, float y) {
        touch(v, MotionEvent.ACTION_DOWN, 30, y);
        touch(v, MotionEvent.ACTION_MOVE, 150, y);
        touch(v, MotionEvent.ACTION_UP, 150, y);
    }

    @Test
    public void magicBrushDrawsUndoesClearsAndEnds() {
        EditActivity a = open();
        a.findViewById(R.id.ll_magic_brush).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_bursh).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.bottom_menu).getVisibility());
        RecyclerView list = a.findViewById(R.id.brush_effects_layout);
        // The third brush item is bound only after the list lays out, so the test polls for its
        // holder before clicking that item's image.
        assertTrue(Idle.until(() -> list.findViewHolderForAdapterPosition(2) != null));
        list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.img).performClick();
        View overlay = a.findViewById(R.id.brushoverlay);
        stroke(overlay, 40);
        int one = painted(overlay);
        assertTrue(one > 0);
        assertEquals(Color.rgb(63, 81, 181), render(overlay).getPixel(30, 40)); // brushthumb/b3.png
        stroke(overlay, 120);
        assertTrue(painted(overlay) > one);
        // Undo drops only the latest stroke, so the count must fall back to exactly the
        // single-stroke value.
        a.findViewById(R.id.layMagicBrushUndo).performClick();
        assertEquals(one, painted(overlay));
        a.findViewById(R.id.layMagicBrushDelete).performClick();
        assertEquals(0, painted(overlay));
        a.findViewById(R.id.layMagicBrushDone).performClick();
        assertEquals(View.GONE, a.findViewById(R.id.ll_bursh).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.bottom_menu).getVisibility());
        // After Done the overlay must ignore strokes, so the same drag now leaves nothing painted.
        stroke(overlay, 40);
        assertEquals(0, painted(overlay));
        // The picture moves under the finger again, as the open lock says.
        EditActivityTest.drag(a, 40, 30);
        assertEquals(40, a.findViewById(R.id.img_main_background).getTranslationX(), 0.5);
    }

    /**
     * Writes a solid 60x40 PNG of the given colour to a fresh temp file in the app cache and
     * returns its absolute path. Other tests use it as the path extra in faked results.
     */
    static String png(int color) throws Exception {
        Bitmap bm = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        bm.eraseColor(color);
        File f = File.createTempFile("sticker", ".png", RuntimeEnvironment.getApplication().getCacheDir());
        try (FileOutputStream out = new FileOutputStream(f)) {
            bm.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f.getAbsolutePath();
    }

    /**
     * Clicks the button and takes the next activity started for result, consuming it from the
     * shadow's queue. Asserts that its class name ends with "." plus the screen name, so "TextArt"
     * does not also match "XTextArt".
     */
    private static Intent started(Activity a, int button, String screen) {
        a.findViewById(button).performClick();
        ShadowActivity.IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
        assertTrue(r.intent.getComponent().getClassName().endsWith("." + screen));
        return r.intent;
    }

    /**
     * Replies to the request the button just made with RESULT_OK and a single string extra, as the
     * named screen would.
     */
    static void result(Activity a, int button, String screen, String key, String value) {
        shadowOf(a).receiveResult(started(a, button, screen), Activity.RESULT_OK, new Intent().putExtra(key, value));
    }

    /**
     * Counts only direct children of the canvas that are StickerView, so other children are
     * ignored.
     */
    private static int stickers(ViewGroup g) {
        int n = 0;
        for (int i = 0; i < g.getChildCount(); i++) if (g.getChildAt(i) instanceof StickerView) n++;
        return n;
    }

    @Test
    public void stickersAddFadeAndDeleteAndFrameSetsAndClears() throws Exception {
        EditActivity a = open();
        ViewGroup canvas = a.findViewById(R.id.canvasView);
        String green = png(Color.GREEN);
        // The text and paint results add their sticker at once, so the count is asserted directly.
        // The emoji result is then polled until its sticker appears.
        result(a, R.id.ll_textplus, "TextArt", "text_path", green);
        result(a, R.id.ll_add_paint, "PaintBrush", "paint_path", green);
        assertEquals(2, stickers(canvas));
        result(a, R.id.ll_love, "EmojisData", "emoji_path", green);
        assertTrue(Idle.until(() -> stickers(canvas) == 3));
        // The newest sticker is taken to be the last child of the canvas.
        StickerView last = (StickerView) canvas.getChildAt(canvas.getChildCount() - 1);
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_opacity_sticker).getVisibility());
        ((SeekBar) a.findViewById(R.id.seek_img1)).setProgress(128);
        assertEquals(128 / 255f, last.getAlpha(), 0.01f);
        // Pending main-thread work runs before rendering, so the sticker is drawn with its current
        // controls.
        ShadowLooper.idleMainLooper();
        Bitmap bm = render(last);
        // Takes the centroid of the pure-red pixels and taps there. For example, red pixels at x
        // 10, 11 and 12 give a tap at x 11.
        long sx = 0, sy = 0, n = 0;
        for (int y = 0; y < bm.getHeight(); y++)
            for (int x = 0; x < bm.getWidth(); x++)
                if (bm.getPixel(x, y) == Color.RED) { sx += x; sy += y; n++; } // ic_sticker_delete
        assertTrue(n > 0);
        // Only ACTION_DOWN is sent, so the sticker must be removed on the down event itself.
        touch(last, MotionEvent.ACTION_DOWN, sx / (float) n, sy / (float) n);
        assertEquals(2, stickers(canvas));
        assertFalse(last.isAttachedToWindow());

        ImageView frame = a.findViewById(R.id.frame);
        // The frame button also opens EmojisData. A path sets the frame drawable, and the value
        // "NO" clears it.
        result(a, R.id.ll_framings, "EmojisData", "emoji_path", green);
        assertTrue(Idle.until(() -> frame.getDrawable() != null));
        result(a, R.id.ll_framings, "EmojisData", "emoji_path", "NO");
        assertNull(frame.getDrawable());
    }

    /** Runs SnapPatti on the editor's request, checks its prefill, types text and ends it. */
    private static ShadowActivity snapPatti(Intent request, String prefill, String text, boolean ok) {
        // Builds SnapPatti from the editor's own request intent and takes its dialog as the latest
        // one shown. After the button click the looper is idled so that finishing completes; the
        // returned shadow carries the result code and intent.
        ActivityController<SnapPatti> c = Robolectric.buildActivity(SnapPatti.class, request).setup();
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText e = find(d.getWindow().getDecorView());
        assertEquals(prefill, e.getText().toString());
        e.setText(text);
        d.getButton(ok ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(c.get().isFinishing());
        return shadowOf(c.get());
    }

    /**
     * A depth-first search that returns the first EditText found, or null when the tree has none.
     */
    private static EditText find(View v) {
        if (v instanceof EditText) return (EditText) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                EditText e = find(((ViewGroup) v).getChildAt(i));
                if (e != null) return e;
            }
        return null;
    }

    @Test
    public void snapTextShowsReopensCancelsAndDeletes() {
        EditActivity a = open();
        DragSnapView snap = a.findViewById(R.id.drag_snap_view);
        // The request intent is kept so that the reply is matched against the very request the
        // editor made.
        Intent req = started(a, R.id.ll_snap, "SnapPatti");
        ShadowActivity s = snapPatti(req, "", "Hello flag", true);
        shadowOf(a).receiveResult(req, s.getResultCode(), s.getResultIntent());
        ShadowLooper.idleMainLooper();
        // The snap text is read from the first child of DragSnapView.
        TextView t = (TextView) snap.getChildAt(0);
        assertTrue(t.isShown());
        assertEquals("Hello flag", t.getText().toString());

        // A tap on the text reopens SnapPatti with the current text prefilled. Cancelling returns
        // RESULT_CANCELED and leaves the text unchanged even though something else was typed.
        t.performClick();
        req = shadowOf(a).getNextStartedActivityForResult().intent;
        s = snapPatti(req, "Hello flag", "Other", false);
        assertEquals(Activity.RESULT_CANCELED, s.getResultCode());
        shadowOf(a).receiveResult(req, s.getResultCode(), s.getResultIntent());
        assertEquals("Hello flag", snap.getSnapText());

        // A long click only asks for confirmation. The text stays until the positive button is
        // pressed, after which it is empty and the view is INVISIBLE.
        t.performLongClick();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        assertEquals("Hello flag", snap.getSnapText());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("", snap.getSnapText());
        assertEquals(View.INVISIBLE, snap.getVisibility());
    }
}
