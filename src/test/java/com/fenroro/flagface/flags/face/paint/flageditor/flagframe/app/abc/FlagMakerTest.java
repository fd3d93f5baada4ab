/*
 * Tests FlagMaker, which loads a country list from the stub server into the static
 * MetaValuesData.FlagDatas and shows a flag. It masks the flag with a face from the app assets,
 * lets it be dragged and pinched, and saves the result as a PNG. Checks draw views into bitmaps
 * and sample colours at fractions of their size. The static list outlives activities, so it is
 * cleared before each test. open waits for both the list and the drawn India flag, while start
 * returns at once for the failure cases.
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
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenroro.flagface.flags.face.paint.flageditor.flagframe.Idle;
import com.fenroro.flagface.flags.face.paint.flageditor.flagframe.R;
import com.fenroro.flagface.flags.face.paint.flageditor.flagframe.Basic.objects.MetaValuesData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

@RunWith(RobolectricTestRunner.class)
public class FlagMakerTest {

    @Before
    public void server() throws Exception {
        Idle.server();
        MetaValuesData.FlagDatas.clear();
    }

    static FlagMaker start() {
        Context app = RuntimeEnvironment.getApplication();
        return Robolectric.buildActivity(FlagMaker.class, new Intent(app, FlagMaker.class)).setup().get();
    }

    static Bitmap shot(View v) {
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        return b;
    }

    /** Colour at a fraction of the picture's width and height. */
    static int at(Bitmap b, float fx, float fy) {
        // Fractions are truncated to pixel indexes. For example, on a 200-pixel-wide bitmap fx 0.5
        // gives x 100; fx 1.0 would be out of range.
        return b.getPixel((int) (b.getWidth() * fx), (int) (b.getHeight() * fy));
    }

    /**
     * The test for orange: fully opaque, red above 200, green from 81 to 149 and blue below 80.
     */
    static boolean orange(int c) {
        return Color.alpha(c) == 255 && Color.red(c) > 200 && Color.green(c) > 80 && Color.green(c) < 150 && Color.blue(c) < 80;
    }

    /** The IN.svg flag: orange band above the middle, green band below. */
    static boolean showsIndia(FlagMaker a) {
        View flag = a.findViewById(R.id.img_flag);
        // Returns false before a drawable is set or before layout, so polling can begin as soon as
        // the activity starts.
        if (((ImageView) flag).getDrawable() == null || flag.getWidth() == 0) return false;
        Bitmap b = shot(flag);
        // The lower sample counts as the green band when its green exceeds its red by more than
        // 40.
        int g = at(b, 0.5f, 0.67f);
        return orange(at(b, 0.5f, 0.33f)) && Color.green(g) > Color.red(g) + 40;
    }

    static FlagMaker open() {
        FlagMaker a = start();
        assertTrue(Idle.until(() -> showsIndia(a) && !MetaValuesData.FlagDatas.isEmpty()));
        return a;
    }

    /**
     * A depth-first search for the first view of the given type, or null.
     */
    static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = find(((ViewGroup) v).getChildAt(i), type);
                if (t != null) return t;
            }
        }
        return null;
    }

    /**
     * Builds one event from x,y pairs, one pointer per pair with ids 0, 1 and so on. Four floats
     * give two pointers, and an odd last value is dropped by the integer division. The remaining
     * arguments are meta state 0, button state 0, precisions 1, device 0, edge flags 0, source 0
     * and flags 0.
     */
    static void touch(View v, int action, float... xy) {
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, n, props, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    @Test
    public void opensWithTheCountryListAndTheIndiaFlag() {
        open();
        // The list size and India's index pin the served list exactly.
        assertEquals(261, MetaValuesData.FlagDatas.size());
        assertEquals("India", MetaValuesData.FlagDatas.get(110).get_name());
        assertEquals("IN", MetaValuesData.FlagDatas.get(110).get_code());
    }

    @Test
    public void choosingACountryInTheSearchablePickerShowsItsFlag() {
        FlagMaker a = open();
        a.findViewById(R.id.img_country).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        find(d.getWindow().getDecorView(), EditText.class).setText("france");
        ListView list = find(d.getWindow().getDecorView(), ListView.class);
        // Typing "france" must filter the list down to a single row.
        assertEquals(1, list.getAdapter().getCount());
        // Position 0 of the filtered list: the flag is France's (index 79 of the full list), not the first country's.
        list.performItemClick(null, 0, 0);
        assertEquals("France", ShadowToast.getTextOfLatestToast());
        View flag = a.findViewById(R.id.img_flag);
        assertTrue(Idle.until(() -> {
            Bitmap b = shot(flag);
            // The left fifth must be clearly blue and the right fifth clearly red, each channel
            // leading by more than 80.
            int blue = at(b, 0.2f, 0.5f), red = at(b, 0.8f, 0.5f);
            return Color.blue(blue) > Color.red(blue) + 80 && Color.red(red) > Color.blue(red) + 80;
        }));
        assertTrue(!d.isShowing());
    }

    @Test
    public void aFaceFromAssetsMasksTheFlagWhichMovesAndZooms() throws Exception {
        FlagMaker a = open();
        RecyclerView faces = a.findViewById(R.id.rcy_face);
        String[] pics = a.getAssets().list("pic");
        // The face list holds exactly one item per file in the assets pic folder.
        assertEquals(pics.length, faces.getAdapter().getItemCount());
        assertTrue(Idle.until(() -> faces.getChildCount() > 0
                && ((ImageView) faces.getChildAt(0).findViewById(R.id.img)).getDrawable() != null));
        View frame = a.findViewById(R.id.layout_main_frame);
        // Left of the face oval (face1.png) but on the flag's white band.
        assertEquals(255, Color.alpha(at(shot(frame), 0.125f, 0.5f)));

        faces.getChildAt(0).findViewById(R.id.img).performClick();
        // After the face is chosen the same point turns transparent, showing the mask took effect.
        // The middle of the top band still shows the flag.
        assertTrue(Idle.until(() -> Color.alpha(at(shot(frame), 0.125f, 0.5f)) == 0));
        assertTrue(orange(at(shot(frame), 0.5f, 0.33f)));

        View flag = a.findViewById(R.id.img_flag);
        touch(flag, MotionEvent.ACTION_DOWN, 100, 100);
        touch(flag, MotionEvent.ACTION_MOVE, 140, 110);
        touch(flag, MotionEvent.ACTION_UP, 140, 110);
        // A drag from (100,100) to (140,110) must translate the flag by exactly (40,10).
        assertEquals(40, flag.getTranslationX(), 0.5);
        assertEquals(10, flag.getTranslationY(), 0.5);
        touch(flag, MotionEvent.ACTION_DOWN, 80, 100);
        // The second finger's down action carries pointer index 1 in its shifted bits. The fingers
        // start 40 apart (80 and 120) and move to 80 apart (60 and 140), so the scale is 80 / 40 =
        // 2.
        touch(flag, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 80, 100, 120, 100);
        touch(flag, MotionEvent.ACTION_MOVE, 60, 100, 140, 100);
        assertEquals(2, flag.getScaleX(), 0.01);
    }

    @Test
    public void savingReturnsThePngPathAsEmojiPath() throws Exception {
        FlagMaker a = open();
        a.findViewById(R.id.img_save).performClick();
        // Saving finishes the activity asynchronously, so the test polls before reading the
        // result.
        assertTrue(Idle.until(a::isFinishing));
        Intent result = shadowOf(a).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        String path = result.getStringExtra("emoji_path");
        assertTrue(path.endsWith(".png"));
        byte[] png = Files.readAllBytes(new File(path).toPath());
        Bitmap saved = BitmapFactory.decodeByteArray(png, 0, png.length);
        assertNotNull(saved);
        View frame = a.findViewById(R.id.layout_main_frame);
        // The saved image is as wide as the main frame, so it is a capture of that frame.
        assertEquals(frame.getWidth(), saved.getWidth());
        assertTrue(orange(at(saved, 0.5f, 0.33f)));
    }

    @Test
    public void failedFetchEmptyBodyAndNoConnectionCloseAndABrokenListOpensNoPicker() throws Exception {
        // The served index file lies under the buildDir system property, with "target" as the
        // default. It is moved aside and restored in finally, so later tests still see it.
        File index = new File(System.getProperty("buildDir", "target"), "cdn/package/dist/index.json");
        File kept = new File(index.getPath() + ".kept");
        Files.move(index.toPath(), kept.toPath(), StandardCopyOption.REPLACE_EXISTING);
        try {
            FlagMaker a = start();
            assertTrue(Idle.until(a::isFinishing));
            // A missing file and an empty body each close the activity, with different toasts.
            assertEquals("Something Wrong.", ShadowToast.getTextOfLatestToast());

            assertTrue(index.createNewFile());
            FlagMaker b = start();
            assertTrue(Idle.until(b::isFinishing));
            assertEquals("Something Went Wrong", ShadowToast.getTextOfLatestToast());

            // The second entry lacks keys: the list stops there, no picker is built, and the
            // country button does nothing.
            Files.writeString(index.toPath(), "[{\"name\":\"India\",\"code\":\"IN\",\"emoji\":\"\",\"unicode\":\"\",\"image\":\"\"},{\"name\":\"X\"}]");
            FlagMaker broken = start();
            // Loading stops at the bad second entry, leaving only India in the list.
            assertTrue(Idle.until(() -> MetaValuesData.FlagDatas.size() == 1));
            broken.findViewById(R.id.img_country).performClick();
            // With no picker built, the country button leaves the activity open.
            assertFalse(broken.isFinishing());
        } finally {
            Files.move(kept.toPath(), index.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }

        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the activity finishes during setup itself, so no polling is
        // needed.
        shadowOf(cm).setActiveNetworkInfo(null);
        FlagMaker c = start();
        assertTrue(c.isFinishing());
        assertEquals("No Internet !", ShadowToast.getTextOfLatestToast());
    }
}
