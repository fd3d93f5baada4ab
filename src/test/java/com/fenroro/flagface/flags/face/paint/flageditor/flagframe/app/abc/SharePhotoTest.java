/*
 * Checks that SharePhoto, given the path of a picture saved through Utils.savePicture, shows it
 * and shares it as a content URI that the content resolver can read back. The single test writes a
 * 20x20 one-colour bitmap, opens SharePhoto with its path in image_uri, waits for the image view,
 * and follows the share chooser to the ACTION_SEND stream.
 */
package com.fenroro.flagface.flags.face.paint.flageditor.flagframe.app.abc;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

import com.fenroro.flagface.flags.face.paint.flageditor.flagframe.Basic.Tills.Utils;
import com.fenroro.flagface.flags.face.paint.flageditor.flagframe.Idle;
import com.fenroro.flagface.flags.face.paint.flageditor.flagframe.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
public class SharePhotoTest {

    @Test
    public void showsTheSavedImageAndSharesItThroughTheProvider() throws Exception {
        Idle.resetFileProvider();
        Bitmap bitmap = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF0000FF);
        String path = Utils.savePicture(RuntimeEnvironment.getApplication(), bitmap, "shared", 100, "png");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SharePhoto.class).putExtra("image_uri", path);
        SharePhoto share = Robolectric.buildActivity(SharePhoto.class, intent).setup().get();
        ImageView main = share.findViewById(R.id.img_main);
        assertTrue(Idle.until(() -> main.getDrawable() != null));

        share.findViewById(R.id.ll_share).performClick();
        Intent send = shadowOf(share).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The stream must be a content URI, not a file path. Reading it back must give the pixel
        // value written at the start, so the URI leads to the saved file.
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        try (InputStream in = share.getContentResolver().openInputStream(uri)) {
            assertEquals(0xFF0000FF, android.graphics.BitmapFactory.decodeStream(in).getPixel(3, 3));
        }
    }
}
