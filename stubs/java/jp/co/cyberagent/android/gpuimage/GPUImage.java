// Stand-in for jp.co.cyberagent.android.gpuimage.GPUImage (GPUImage for Android). The served library
// renders through OpenGL ES, which Robolectric lacks; this one applies the filter on the CPU.
package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageLookupFilter;

public class GPUImage {
    private Bitmap image;
    private GPUImageLookupFilter filter;

    public GPUImage(Context context) {
    }

    public void setImage(Bitmap bitmap) {
        image = bitmap;
    }

    /**
     * Only the lookup filter is accepted here. The library's setFilter takes any GPUImageFilter.
     */
    public void setFilter(GPUImageLookupFilter filter) {
        this.filter = filter;
    }

    // A new bitmap: the image with the filter applied (a copy of the image when no filter is set).
    public Bitmap getBitmapWithFilterApplied() {
        return filter == null ? image.copy(Bitmap.Config.ARGB_8888, true) : filter.apply(image);
    }
}
