/*
 * Robolectric shadow for MediaStore.Images.Media.getBitmap that really decodes the content behind
 * the uri instead of returning a blank bitmap. The picture a test picks therefore arrives with its
 * real pixels.
 */
package com.fenroro.flagface.flags.face.paint.flageditor.flagframe;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;
import java.io.InputStream;

/**
 * Host part (robolectric.properties registers it for every test and the start): Robolectric's own MediaStore shadow
 * hands back a blank bitmap for any picked picture; Android decodes the picked content, and so does this.
 */
@Implements(MediaStore.Images.Media.class)
public class MediaDecoding {
    @Implementation
    protected static Bitmap getBitmap(ContentResolver cr, Uri url) throws IOException {
        // The stream is closed by try-with-resources. decodeStream returns null if the content is
        // not a decodable image.
        try (InputStream in = cr.openInputStream(url)) {
            return BitmapFactory.decodeStream(in);
        }
    }
}
