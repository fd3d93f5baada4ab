/*
 * Checks the crop screen on a 200×100 picture, red on the left and blue on the right, by reading
 * frame sizes and pixels from CropImageView.getCroppedBitmap. crop() returns null until the view
 * has a picture, and start waits on that. The same screen is checked for a file path and for the
 * "BITMAP" marker that reads HomeMain.MainBitmap. Taps on ratio buttons, rotate and next are each
 * followed by checks of sizes, pixel colours, the written file and the started intent.
 */
package com.fenroro.flagface.flags.face.paint.flageditor.flagframe.app.abc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.fenroro.flagface.flags.face.paint.flageditor.flagframe.Idle;
import com.fenroro.flagface.flags.face.paint.flageditor.flagframe.R;
import com.isseiaoki.simplecropview.CropImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class CropActCTest {

    /**
     * getCroppedBitmap throws before an image is set, so null here means "not shown yet".
     */
    static Bitmap crop(CropActC a) {
        try {
            return ((CropImageView) a.findViewById(R.id.cropimageview)).getCroppedBitmap();
        } catch (RuntimeException notShownYet) {
            return null;
        }
    }

    /**
     * "image_uri" carries either a file path or the "BITMAP" marker.
     */
    static CropActC start(String imageUri) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CropActC.class).putExtra("image_uri", imageUri);
        CropActC a = Robolectric.buildActivity(CropActC.class, intent).setup().get();
        assertTrue(Idle.until(() -> crop(a) != null));
        return a;
    }

    @Test
    public void cropsInEachRatioRotatesAndOpensTheEditor() throws Exception {
        // 200x100: left half red, right half blue.
        Bitmap pic = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        pic.eraseColor(Color.RED);
        Paint blue = new Paint();
        blue.setColor(Color.BLUE);
        new Canvas(pic).drawRect(100, 0, 200, 100, blue);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pic.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            pic.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        // A path: the picture is shown in the square frame the screen starts with.
        CropActC a = start(file.getPath());
        // The square frame on a 200×100 picture is limited by the height, so it is 100×100.
        assertEquals(100, crop(a).getWidth());
        assertEquals(100, crop(a).getHeight());

        // Each ratio button sets the largest frame of its ratio on the picture.
        int[] buttons = {R.id.crop_43_btn, R.id.crop_169_btn, R.id.crop_34_btn, R.id.crop_916_btn, R.id.crop_11_btn, R.id.free_crop_btn};
        // Height stays 100, so the expected widths are about 133, 178, 75, 56, 100 and 200. Free
        // crop covers the whole picture. A tolerance of 0.02 on the ratio is about 2 px.
        double[] ratios = {4 / 3.0, 16 / 9.0, 3 / 4.0, 9 / 16.0, 1, 2};
        for (int i = 0; i < buttons.length; i++) {
            a.findViewById(buttons[i]).performClick();
            assertEquals(100, crop(a).getHeight());
            assertEquals(ratios[i], crop(a).getWidth() / 100.0, 0.02);
        }

        // Each rotate tap turns the picture 90 degrees clockwise more; the fourth brings it back.
        int[] topLeft = {Color.RED, Color.BLUE, Color.BLUE, Color.RED};
        for (int i = 0; i < 4; i++) {
            a.findViewById(R.id.frm_rotate).performClick();
            Bitmap b = crop(a);
            // Odd turn counts (i = 0 and 2) give the upright 100×200 picture.
            assertEquals(i % 2 == 0 ? 100 : 200, b.getWidth());
            assertEquals(i % 2 == 0 ? 200 : 100, b.getHeight());
            assertEquals(topLeft[i], b.getPixel(2, 2));
        }

        // Next writes the square crop, keeps it in HomeMain.MainBitmap and opens EditActivity with "BITMAP".
        a.findViewById(R.id.crop_11_btn).performClick();
        a.findViewById(R.id.ll_next).performClick();
        assertTrue(Idle.until(() -> shadowOf(a).peekNextStartedActivity() != null));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(EditActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("BITMAP", next.getStringExtra("image_uri"));
        assertEquals(100, HomeMain.MainBitmap.getWidth());
        // Exactly one cropped_*.png must exist in filesDir, so next writes only one file.
        File[] written = a.getFilesDir().listFiles((d, n) -> n.startsWith("cropped_") && n.endsWith(".png"));
        assertEquals(1, written.length);
        Bitmap saved = BitmapFactory.decodeFile(written[0].getPath());
        assertEquals(100, saved.getWidth());
        assertEquals(Color.RED, saved.getPixel(10, 50));
        assertEquals(Color.BLUE, saved.getPixel(90, 50));
        // The crop screen finishes after starting the editor.
        assertTrue(a.isFinishing());

        // "BITMAP": HomeMain.MainBitmap is shown; back closes the screen.
        HomeMain.MainBitmap = pic;
        CropActC b = start("BITMAP");
        // The square is centred, so crop x 99 is picture x 149, which is blue.
        assertEquals(Color.BLUE, crop(b).getPixel(99, 50));
        b.findViewById(R.id.ll_back).performClick();
        assertTrue(b.isFinishing());
    }
}
