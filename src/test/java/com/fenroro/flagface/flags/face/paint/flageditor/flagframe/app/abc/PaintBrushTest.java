/*
 * Exercises the PaintBrush drawing screen under Robolectric. The tests cover strokes drawn by
 * touch, the size bar, undo and redo, and the brush and background colour pickers. They also cover
 * the background image returned from EmojisData and saving the drawing as a PNG for the caller.
 * Every test starts from start(), which waits until the menu shows and the draw view is laid out.
 * stroke() draws a horizontal line at a given y, shot() renders the draw view into a bitmap for
 * pixel checks, and pick() with find() drives the colour wheel dialog.
 */
package com.fenroro.flagface.flags.face.paint.flageditor.flagframe.app.abc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.appcompat.app.AlertDialog;
import org.robolectric.RuntimeEnvironment;

import com.fenroro.flagface.flags.face.paint.flageditor.flagframe.Basic.Tills.Utils;
import com.fenroro.flagface.flags.face.paint.flageditor.flagframe.Idle;
import com.fenroro.flagface.flags.face.paint.flageditor.flagframe.R;
import com.flask.colorpicker.ColorPickerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class PaintBrushTest {
    private PaintBrush act;
    private View draw;

    @Before
    public void start() {
        // EditActivity starts the paint tool with a bare intent under request 777.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaintBrush.class);
        act = Robolectric.buildActivity(PaintBrush.class, intent).setup().get();
        // The draw view must have a non-zero size before strokes, because shot() creates a bitmap
        // of that size and Bitmap.createBitmap refuses a zero width or height.
        assertTrue(Idle.until(() -> act.findViewById(R.id.ll_menu).getVisibility() == View.VISIBLE
                && act.findViewById(R.id.drawView).getWidth() > 0));
        draw = act.findViewById(R.id.drawView);
    }

    private void stroke(float y) {
        // Each stroke runs from x 20 to x 180 at a fixed y through a middle point at x 100, so x
        // 100 is always on the line; event times of 0, 10 and 20 ms keep the events in order.
        draw.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 20, y, 0));
        draw.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 100, y, 0));
        draw.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 180, y, 0));
    }

    private Bitmap shot() {
        // A new ARGB_8888 bitmap starts fully transparent, so any pixel the view does not draw
        // reads alpha 0, which is how the tests tell blank from painted.
        Bitmap b = Bitmap.createBitmap(draw.getWidth(), draw.getHeight(), Bitmap.Config.ARGB_8888);
        draw.draw(new Canvas(b));
        return b;
    }

    private void click(int id) {
        act.findViewById(id).performClick();
        // The main looper is run idle after each click so that work or dialogs the click posted
        // are done before the test goes on.
        ShadowLooper.idleMainLooper();
    }

    /** Opens the picker with the given tool, touches its wheel at the given point (fractions of its size), presses OK. */
    private void pick(int tool, float fx, float fy) {
        click(tool);
        // The picker is an AlertDialog with a ColorPickerView somewhere in its view tree; the
        // wheel is found by type rather than by id.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ColorPickerView wheel = find(dialog.getWindow().getDecorView());
        assertTrue(Idle.until(() -> wheel.getWidth() > 0));
        // fx and fy are fractions of the wheel's size; for example, 0.99 and 0.5 on a 400-pixel
        // wheel touch (396, 200), near the right edge on the middle line.
        float x = wheel.getWidth() * fx, y = wheel.getHeight() * fy;
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 5, MotionEvent.ACTION_UP, x, y, 0));
        // The positive button confirms the touched colour.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Depth-first search for the first ColorPickerView in a view tree, or null when there is none.
     */
    private static ColorPickerView find(View v) {
        if (v instanceof ColorPickerView) return (ColorPickerView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ColorPickerView p = find(((ViewGroup) v).getChildAt(i));
                if (p != null) return p;
            }
        }
        return null;
    }

    @Test
    public void strokesShowInCurrentColourAndSizeBarSetsWidthOfNextStroke() {
        stroke(40);
        ((SeekBar) act.findViewById(R.id.paintSizeSeekBar)).setProgress(35); // width 40
        stroke(120);
        Bitmap b = shot();
        // At x 100 both strokes are black. Twelve pixels below the first line is outside the
        // thinner first stroke and stays transparent, while 15 below the second is inside its
        // 20-pixel half width. y 80, between the strokes, is untouched.
        assertEquals(Color.BLACK, b.getPixel(100, 40));
        assertEquals(0, Color.alpha(b.getPixel(100, 40 + 12)));   // thin first stroke
        assertEquals(Color.BLACK, b.getPixel(100, 120 + 15));      // wide second stroke
        assertEquals(0, Color.alpha(b.getPixel(100, 80)));
    }

    @Test
    public void undoTakesBackAndRedoRestoresLastStroke() {
        stroke(40);
        stroke(80);
        // Undo removes only the latest stroke at y 80 and leaves y 40; redo then puts the y 80
        // stroke back.
        click(R.id.btn_undo_paint);
        assertEquals(Color.BLACK, shot().getPixel(100, 40));
        assertEquals(0, Color.alpha(shot().getPixel(100, 80)));
        click(R.id.btn_redo_paint);
        assertEquals(Color.BLACK, shot().getPixel(100, 80));
    }

    @Test
    public void pickerOkSetsBrushColourAndFillsBackground() {
        pick(R.id.ll_brush_color, 0.99f, 0.5f);   // outer ring at 0 degrees: red
        stroke(40);
        // The stroke made after the pick is drawn in the picked colour.
        assertEquals(Color.RED, shot().getPixel(100, 40));
        pick(R.id.ll_bg_color, 0.01f, 0.5f);      // outer ring at 180 degrees: cyan
        ImageView back = act.findViewById(R.id.backImageview);
        // The background colour is shown as a filled bitmap in backImageview, which becomes
        // visible; one pixel at (0,0) stands for the fill.
        assertEquals(View.VISIBLE, back.getVisibility());
        assertEquals(Color.CYAN, ((BitmapDrawable) back.getDrawable()).getBitmap().getPixel(0, 0));
    }

    @Test
    public void backgroundToolOpensEmojisAndTakesItsImageOrClearsOnNo() throws Exception {
        click(R.id.ll_background);
        // The background tool writes "background" under EMOJI_TYPE and starts EmojisData for a
        // result.
        assertEquals("background", Utils.getPref(act, "EMOJI_TYPE", ""));
        Intent next = shadowOf(act).getNextStartedActivityForResult().intent;
        assertEquals(EmojisData.class.getName(), next.getComponent().getClassName());

        File png = new File(act.getCacheDir(), "bg.png");
        Bitmap green = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        green.eraseColor(Color.GREEN);
        try (FileOutputStream out = new FileOutputStream(png)) {
            green.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ImageView back = act.findViewById(R.id.backImageview);
        // The result hands back the chosen image as a file path in emoji_path; reusing the started
        // intent makes the shadow deliver it under the request code that intent was started with.
        shadowOf(act).receiveResult(next, Activity.RESULT_OK, new Intent().putExtra("emoji_path", png.getAbsolutePath()));
        // The drawable is waited for before the image is checked.
        assertTrue(Idle.until(() -> back.getDrawable() != null));
        assertEquals(View.VISIBLE, back.getVisibility());
        assertEquals(Color.GREEN, ((BitmapDrawable) back.getDrawable()).getBitmap().getPixel(4, 4));

        // The literal path NO clears the background image instead of loading one.
        shadowOf(act).receiveResult(next, Activity.RESULT_OK, new Intent().putExtra("emoji_path", "NO"));
        assertNull(back.getDrawable());
    }

    @Test
    public void saveWritesPngAndReturnsItsPathAsPaintPath() {
        stroke(40);
        click(R.id.img_save);
        // Save returns RESULT_OK with the PNG path under paint_path and finishes. The saved image
        // is as wide as the draw view, holds the stroke at (100,40), and is transparent off the
        // stroke, for example at (100,100).
        assertEquals(Activity.RESULT_OK, shadowOf(act).getResultCode());
        String path = shadowOf(act).getResultIntent().getStringExtra("paint_path");
        Bitmap saved = BitmapFactory.decodeFile(path);
        assertEquals(draw.getWidth(), saved.getWidth());
        assertEquals(Color.BLACK, saved.getPixel(100, 40));
        assertEquals(0, Color.alpha(saved.getPixel(100, 100)));
        assertTrue(act.isFinishing());
    }
}
