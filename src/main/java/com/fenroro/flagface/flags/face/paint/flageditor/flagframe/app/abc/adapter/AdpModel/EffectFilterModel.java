/*
 * Bundles a name with two bitmaps, a full image and a thumbnail; the constructor stores the given
 * references without copying them.
 */
package com.fenroro.flagface.flags.face.paint.flageditor.flagframe.app.abc.adapter.AdpModel;

import android.graphics.Bitmap;

public class EffectFilterModel {
    public String name;
    public Bitmap bitmap;
    public Bitmap bitmapThumb;

    public EffectFilterModel(String name, Bitmap bitmap, Bitmap bitmapThumb) {
        this.name = name;
        this.bitmap = bitmap;
        this.bitmapThumb = bitmapThumb;
    }
}
