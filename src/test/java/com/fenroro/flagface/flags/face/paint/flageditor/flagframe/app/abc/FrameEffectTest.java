/*
 * Drives the FrameEffect activity end to end under Robolectric with a 100x100 yellow picture,
 * passed through the static HomeMain.MainBitmap and the "BITMAP" extra. One test walks the whole
 * flow in order. The first frame from assets/shape loads over the picture, and picking another
 * frame from the list swaps it. Single-finger and two-finger touches on the background move and
 * scale it. A blocked save reports failure, and a working save starts SharePhoto with the PNG
 * path. The two helpers build multi-pointer touch events and read the bitmap an ImageView is
 * showing.
 */
package com.fenroro.flagface.flags.face.paint.flageditor.flagframe.app.abc;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenroro.flagface.flags.face.paint.flageditor.flagframe.Idle;
import com.fenroro.flagface.flags.face.paint.flageditor.flagframe.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;

@RunWith(RobolectricTestRunner.class)
public class FrameEffectTest {

    /**
     * Builds a finger MotionEvent with one pointer per x,y pair in xy, with pointer ids counting
     * from 0; an odd trailing value is dropped by the integer halving. For example,
     * touch(ACTION_MOVE, 50, 50, 150, 50) gives two pointers at (50,50) and (150,50).
     */
    static MotionEvent touch(int action, float... xy) {
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] pp = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] pc = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            pp[i] = new MotionEvent.PointerProperties();
            pp[i].id = i;
            pp[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            pc[i] = new MotionEvent.PointerCoords();
            pc[i].x = xy[i * 2];
            pc[i].y = xy[i * 2 + 1];
        }
        // The arguments after the pointer arrays are meta state and button state (0), x and y
        // precision (1), then device id, edge flags, source and flags, all 0; down time and event
        // time are both 0.
        return MotionEvent.obtain(0, 0, action, n, pp, pc, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    /**
     * Returns the bitmap behind the view's drawable, or null when no drawable is set or it is not
     * a BitmapDrawable, so it can be polled before a frame has loaded.
     */
    static Bitmap shown(ImageView v) {
        return v.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) v.getDrawable()).getBitmap() : null;
    }

    @Test
    public void framesMovesZoomsAndSavesThePicture() throws Exception {
        Bitmap pic = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        pic.eraseColor(Color.YELLOW);
        // The activity must show this very object (assertSame below) when image_uri is the literal
        // BITMAP, so the field is set before the activity is built.
        HomeMain.MainBitmap = pic;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FrameEffect.class).putExtra("image_uri", "BITMAP");
        FrameEffect a = Robolectric.buildActivity(FrameEffect.class, intent).setup().get();
        ImageView frm = a.findViewById(R.id.img_frm), bg = a.findViewById(R.id.img_main_background);
        View frame = a.findViewById(R.id.layout_main_frame);

        // The picture lies under f1.png (150x200, red border), and the frame area takes f1's 3:4 shape.
        assertTrue(Idle.until(() -> shown(frm) != null && frame.getLayoutParams().width > 0));
        assertSame(pic, shown(bg));
        assertEquals(150, shown(frm).getWidth());
        assertEquals(0xFFDC1E1E, shown(frm).getPixel(0, 0));
        // Width over height of the frame layout must be 0.75, and 150/200 is exactly that; the
        // 0.02 tolerance absorbs rounding to whole pixels.
        assertEquals(0.75, (double) frame.getLayoutParams().width / frame.getLayoutParams().height, 0.02);

        // The list holds every frame in assets/shape; picking the second (f2.png, green) replaces the frame.
        RecyclerView list = a.findViewById(R.id.shape_crop_list_recyclerView);
        String[] frames = a.getAssets().list("shape");
        // The adapter count must match the number of asset entries, and the first entry in listing
        // order is f1.png, the frame shown at start.
        assertEquals(frames.length, list.getAdapter().getItemCount());
        assertEquals("f1.png", frames[0]);
        // View holders exist only after the RecyclerView lays out, so position 1 is waited for
        // before its image is clicked.
        assertTrue(Idle.until(() -> list.findViewHolderForAdapterPosition(1) != null));
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.img).performClick();
        // The new frame is told apart from f1 first by its 160-pixel width and then by its corner
        // colour.
        assertTrue(Idle.until(() -> shown(frm).getWidth() == 160));
        assertEquals(0xFF1EAA3C, shown(frm).getPixel(0, 0));

        // One finger drags the picture, two fingers pinching apart zoom it.
        bg.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 10, 10));
        bg.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 40, 30));
        bg.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 40, 30));
        // The drag from (10,10) to (40,30) must shift the background by the finger's delta, 30
        // across and 20 down.
        assertArrayEquals(new float[]{30, 20}, new float[]{bg.getTranslationX(), bg.getTranslationY()}, 0.01f);
        bg.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 50, 50));
        // Pointer index 1 is packed into the action's pointer-index bits, so this is a second
        // finger going down at (100,50) while the first stays at (50,50).
        bg.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 50, 50, 100, 50));
        bg.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 50, 50, 150, 50));
        // The fingers start 50 pixels apart (50 to 100) and move to 100 apart (50 to 150), so the
        // expected scale is 100/50 = 2 on both axes.
        assertEquals(2f, bg.getScaleX(), 0.01f);
        assertEquals(2f, bg.getScaleY(), 0.01f);

        // A save that can't write (a file stands where the save folder goes) says so and keeps the work open.
        File folder = new File(a.getExternalFilesDir(null), "MyWorks");
        // A plain file named MyWorks takes the place of the save folder, so the folder cannot be
        // created and the save must fail.
        assertTrue(folder.createNewFile());
        a.findViewById(R.id.img_save).performClick();
        assertTrue(Idle.until(() -> a.getString(R.string.failed_to_save).equals(ShadowToast.getTextOfLatestToast())));
        // After the failure nothing may be started and the activity stays open; the file is then
        // removed so the next save can create the folder.
        assertNull(shadowOf(a).peekNextStartedActivity());
        assertFalse(a.isFinishing());
        assertTrue(folder.delete());

        // Save writes the framed picture as PNG and hands its path to SharePhoto.
        a.findViewById(R.id.img_save).performClick();
        // The next started activity is only peeked while waiting and is consumed afterwards, so
        // the wait does not swallow the intent.
        assertTrue(Idle.until(() -> shadowOf(a).peekNextStartedActivity() != null));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(SharePhoto.class.getName(), next.getComponent().getClassName());
        File out = new File(next.getStringExtra("image_uri"));
        byte[] head = new byte[4];
        try (FileInputStream in = new FileInputStream(out)) {
            in.read(head);
        }
        // Every PNG file begins with the byte 0x89 followed by the ASCII letters PNG.
        assertArrayEquals(new byte[]{(byte) 0x89, 'P', 'N', 'G'}, head);
        Bitmap saved = BitmapFactory.decodeFile(out.getPath());
        // The saved image has the frame layout's width, its corner pixel comes from the green
        // frame and its centre from the yellow picture, so the frame was drawn over the picture.
        assertEquals(frame.getWidth(), saved.getWidth());
        assertEquals(0xFF1EAA3C, saved.getPixel(2, 2));
        assertEquals(Color.YELLOW, saved.getPixel(saved.getWidth() / 2, saved.getHeight() / 2));
        // A successful save finishes FrameEffect after starting SharePhoto.
        assertTrue(a.isFinishing());
    }
}
