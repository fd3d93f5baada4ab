/*
 * Tests the editor screen through what it shows. open() stores the mode in the EDITOR_TYPE
 * preference and the picture in HomeMain.MainBitmap, then starts EditActivity with the "BITMAP"
 * marker, as the home screen does. shown() returns the bitmap held by the picture view. onScreen()
 * samples the rendered view, so a live colour filter counts there but not in shown(). drag() sends
 * raw touch events through the window. Each test checks one feature by pixel, translation,
 * visibility or started intent: blur, adjustments, lookup effects, the lock, and save or discard.
 */
package com.fenroro.flagface.flags.face.paint.flageditor.flagframe.app.abc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.renderscript.RSRuntimeException;
import android.renderscript.RenderScript;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.fenroro.flagface.flags.face.paint.flageditor.flagframe.Basic.Tills.Utils;
import com.fenroro.flagface.flags.face.paint.flageditor.flagframe.Idle;
import com.fenroro.flagface.flags.face.paint.flageditor.flagframe.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileInputStream;

@RunWith(RobolectricTestRunner.class)
public class EditActivityTest {
    /**
     * The same mid-tone as in ColorFilterGeneratorTest, so every adjustment visibly changes it.
     */
    static final int A = Color.rgb(120, 90, 60);

    // 200x100: left half A (a mid-tone every adjustment changes), right half pure blue.
    static Bitmap picture() {
        Bitmap pic = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        pic.eraseColor(A);
        Paint blue = new Paint();
        blue.setColor(Color.BLUE);
        new Canvas(pic).drawRect(100, 0, 200, 100, blue);
        return pic;
    }

    // As HomeMain opens the editor after a pick: the picture in MainBitmap, the marker in the intent.
    static EditActivity open(String editorType, Bitmap pic) {
        Utils.setPref(RuntimeEnvironment.getApplication(), "EDITOR_TYPE", editorType);
        HomeMain.MainBitmap = pic;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditActivity.class).putExtra("image_uri", "BITMAP");
        EditActivity a = Robolectric.buildActivity(EditActivity.class, intent).setup().get();
        // Later helpers divide the view's width and height, so the wait runs until layout has
        // given it a size.
        assertTrue(Idle.until(() -> a.findViewById(R.id.img_main_background).getWidth() > 0));
        return a;
    }

    static Bitmap shown(EditActivity a) {
        return ((BitmapDrawable) ((ImageView) a.findViewById(R.id.img_main_background)).getDrawable()).getBitmap();
    }

    // The colour on screen at the middle of the picture's left half.
    static int onScreen(EditActivity a) {
        View v = a.findViewById(R.id.img_main_background);
        // A quarter of the width falls in the A-coloured left half when the picture fills the
        // view.
        return Utils.getCacheBitMap(v).getPixel(v.getWidth() / 4, v.getHeight() / 2);
    }

    // A finger on the screen, 60 px into the picture area, moving by (dx, dy).
    static void drag(EditActivity a, float dx, float dy) {
        View root = a.getWindow().getDecorView();
        int[] at = new int[2];
        a.findViewById(R.id.layout_main_frame).getLocationInWindow(at);
        // 60 px inside the frame's top-left corner, in window coordinates, because the events go
        // to the decor view.
        float x = at[0] + 60, y = at[1] + 60;
        long t = SystemClock.uptimeMillis();
        // Down, two moves and up, 10 ms apart; the halfway move lets the gesture show progress
        // before the final position.
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x + dx / 2, y + dy / 2, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x + dx, y + dy, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
    }

    // Robolectric runs no RenderScript kernels (they would leave the picture as it was): as on a device
    // without RenderScript, create() fails and the blur takes its CPU path.
    @Implements(RenderScript.class)
    public static class NoRenderScript {
        @Implementation
        protected static RenderScript create(Context context) {
            // Any RenderScript.create call in a test using this shadow throws, so the code must
            // catch it and fall back.
            throw new RSRuntimeException("no RenderScript here");
        }
    }

    static void assertClose(int expected, int actual) {
        // Each colour channel may differ by 3 for rounding; alpha is ignored.
        assertEquals(Color.red(expected), Color.red(actual), 3);
        assertEquals(Color.green(expected), Color.green(actual), 3);
        assertEquals(Color.blue(expected), Color.blue(actual), 3);
    }

    @Test
    @Config(shadows = NoRenderScript.class)
    public void opensThePictureOverABlurredCopyAndBrushOnlyModeOpensTheBrushes() {
        Bitmap pic = picture();
        EditActivity a = open("EDIT", pic);
        // sameAs compares size and every pixel, so the picture is shown unchanged.
        assertTrue(shown(a).sameAs(pic));
        assertEquals(View.VISIBLE, a.findViewById(R.id.bottom_menu).getVisibility());
        ImageView blur = a.findViewById(R.id.img_blur_bg);
        // The blurred copy appears later, so the test waits for it.
        assertTrue(Idle.until(() -> blur.getDrawable() != null));
        // Where the two halves meet, the blurred copy mixes them.
        Bitmap b = ((BitmapDrawable) blur.getDrawable()).getBitmap();
        int mid = b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
        // At x 100 the two halves meet, so blue lies between A's 60 and 255 while some red
        // remains.
        assertTrue(Color.blue(mid) > Color.blue(A) && Color.blue(mid) < 255 && Color.red(mid) > 0);

        EditActivity brush = open("BRUSH", pic);
        assertEquals(View.VISIBLE, brush.findViewById(R.id.ll_bursh).getVisibility());
        assertEquals(View.GONE, brush.findViewById(R.id.bottom_menu).getVisibility());
        // Brush mode hides the bottom menu and lists 10 brush effects.
        assertEquals(10, ((RecyclerView) brush.findViewById(R.id.brush_effects_layout)).getAdapter().getItemCount());
        assertTrue(shown(brush).sameAs(pic));
    }

    @Test
    public void eachAdjustmentChangesThePixelsTheTickKeepsAndCancelDrops() {
        EditActivity a = open("EDIT", picture());
        a.findViewById(R.id.ll_adjs).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_adj).getVisibility());
        SeekBar bar = a.findViewById(R.id.seekbar_adjust);
        int[] options = {R.id.ll_img_brightness, R.id.ll_img_contrast, R.id.ll_img_saturation, R.id.ll_img_exposure, R.id.ll_img_hue};
        for (int option : options) {
            a.findViewById(option).performClick();
            assertClose(A, onScreen(a));
            bar.setProgress(160);
            assertNotEquals(option, A, onScreen(a));
            // Cancel must bring the screen back to A before the next option is tried.
            a.findViewById(R.id.img_cancel).performClick();
            assertClose(A, onScreen(a));
        }
        // Temperature: the colour bar, dragged to its warm end, turns the blue down.
        a.findViewById(R.id.ll_img_temp).performClick();
        View temp = a.findViewById(R.id.seekbar_adjustTemp);
        assertEquals(View.VISIBLE, temp.getVisibility());
        assertTrue(Idle.until(() -> temp.getWidth() > 0));
        long t = SystemClock.uptimeMillis();
        // A single down event at the last pixel of the bar is enough to set the warm end.
        temp.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, temp.getWidth() - 1, 10, 0));
        int warm = onScreen(a);
        assertTrue(Color.blue(warm) < Color.blue(A) - 10);
        // The tick makes the change part of the picture itself.
        a.findViewById(R.id.img_saveEffect).performClick();
        // After the tick, no filter stays on the view; the change lives in the bitmap.
        assertNull(((ImageView) a.findViewById(R.id.img_main_background)).getColorFilter());
        assertEquals(View.GONE, a.findViewById(R.id.ll_adjustSeekbar).getVisibility());
        // The baked picture must look like the preview did, within 3 per channel.
        assertClose(warm, onScreen(a));
    }

    @Test
    public void effectsApplyTheirLookupToTheOriginalAndTheFirstRestoresIt() {
        Bitmap pic = picture();
        Paint red = new Paint();
        red.setColor(Color.RED);
        new Canvas(pic).drawRect(0, 0, 100, 100, red);
        EditActivity a = open("EDIT", pic);
        a.findViewById(R.id.ll_effect).performClick();
        RecyclerView list = a.findViewById(R.id.effects_layout);
        assertTrue(Idle.until(() -> list.getAdapter() != null && list.getChildCount() > 0));
        // 21 items: item 0 restores the original, and items 1 to 20 use the drawables lookup0 to
        // lookup19.
        assertEquals(21, list.getAdapter().getItemCount());
        // Ending on 0 after three effects checks that effects are applied to the original rather
        // than stacked, and that 0 brings it back.
        for (int n : new int[]{1, 4, 20, 0}) {
            list.scrollToPosition(n);
            assertTrue(Idle.until(() -> list.findViewHolderForAdapterPosition(n) != null));
            list.findViewHolderForAdapterPosition(n).itemView.findViewById(R.id.img).performClick();
            if (n == 0) {
                assertTrue(Idle.until(() -> shown(a).sameAs(pic)));
                continue;
            }
            // Red (255,0,0) looks up tile 0 at column 63, row 0; blue (0,0,255) tile 63 at its top left.
            Bitmap lut = BitmapFactory.decodeResource(a.getResources(), a.getResources().getIdentifier("lookup" + (n - 1), "drawable", a.getPackageName()));
            // x 50 lies in the left half painted pure red just before opening.
            assertTrue(Idle.until(() -> shown(a).getPixel(50, 50) == lut.getPixel(63, 0)));
            // Tile 63 is the last of an 8×8 grid of 64 px tiles, so its top-left is at 7 × 64 =
            // 448.
            assertEquals(lut.getPixel(448, 448), shown(a).getPixel(150, 50));
        }
    }

    @Test
    public void theLockTogglesWhetherThePictureMovesUnderTheFinger() {
        EditActivity a = open("EDIT", picture());
        View pic = a.findViewById(R.id.img_main_background);
        // Opened unlocked: the picture follows the finger.
        drag(a, 40, 30);
        // Unlocked, the translation equals the drag distance, within half a pixel.
        assertEquals(40, pic.getTranslationX(), 0.5);
        assertEquals(30, pic.getTranslationY(), 0.5);
        a.findViewById(R.id.img_lock).performClick();
        drag(a, 40, 30);
        // Locked, the second drag leaves the translation at 40.
        assertEquals(40, pic.getTranslationX(), 0.5);
        a.findViewById(R.id.img_lock).performClick();
        drag(a, -20, 0);
        // Unlocked again: 40 − 20 = 20.
        assertEquals(20, pic.getTranslationX(), 0.5);
    }

    @Test
    public void saveWritesAPngForSharePhotoAndBackAsksSaveOrDiscard() throws Exception {
        Bitmap pic = picture();
        EditActivity a = open("EDIT", pic);
        a.getOnBackPressedDispatcher().onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertTrue(Idle.until(a::isFinishing));
        // Discarding starts no screen.
        assertNull(shadowOf(a).getNextStartedActivity());

        EditActivity b = open("EDIT", pic);
        // A green sticker, added with its edit handles showing (the delete handle is red).
        EditStickerTest.result(b, R.id.ll_textplus, "TextArt", "text_path", EditStickerTest.png(Color.GREEN));
        ShadowLooper.idleMainLooper();
        View frame = b.findViewById(R.id.layout_main_frame);
        // The frame height is noted while the sticker's opacity bar is showing.
        int withBar = frame.getHeight();
        b.getOnBackPressedDispatcher().onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(Idle.until(() -> b.isFinishing()));
        Intent share = shadowOf(b).getNextStartedActivity();
        assertEquals(SharePhoto.class.getName(), share.getComponent().getClassName());
        File png = new File(share.getStringExtra("image_uri"));
        BitmapFactory.Options o = new BitmapFactory.Options();
        Bitmap saved;
        try (FileInputStream in = new FileInputStream(png)) {
            saved = BitmapFactory.decodeStream(in, null, o);
        }
        // outMimeType confirms that the file really is PNG, whatever its name.
        assertEquals("image/png", o.outMimeType);
        assertEquals(frame.getWidth(), saved.getWidth());
        // Save hides the sticker's opacity bar, so the frame grows; the picture is drawn before or after that.
        assertTrue(saved.getHeight() == withBar || saved.getHeight() == frame.getHeight());
        // A quarter across and an eighth down lies in the A half, away from the sticker.
        assertClose(A, saved.getPixel(saved.getWidth() / 4, saved.getHeight() / 8));
        int[] px = new int[saved.getWidth() * saved.getHeight()];
        saved.getPixels(px, 0, saved.getWidth(), 0, 0, saved.getWidth(), saved.getHeight());
        assertTrue(java.util.Arrays.stream(px).anyMatch(c -> c == Color.GREEN));
        // No pure red pixel means the delete handle was not drawn into the saved picture.
        assertTrue(java.util.Arrays.stream(px).noneMatch(c -> c == Color.RED));

        EditActivity c = open("EDIT", pic);
        // The save button goes straight to SharePhoto, with no dialog.
        c.findViewById(R.id.img_save).performClick();
        assertTrue(Idle.until(() -> c.isFinishing()));
        assertEquals(SharePhoto.class.getName(), shadowOf(c).getNextStartedActivity().getComponent().getClassName());
    }
}
