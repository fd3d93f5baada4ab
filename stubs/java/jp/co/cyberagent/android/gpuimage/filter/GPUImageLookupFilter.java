// Stand-in for jp.co.cyberagent.android.gpuimage.filter.GPUImageLookupFilter (GPUImage for Android),
// computed on the CPU: the served library's shader needs OpenGL ES, which Robolectric lacks.
package jp.co.cyberagent.android.gpuimage.filter;

import android.graphics.Bitmap;

/**
 * Colour lookup through a 512x512 table of 8x8 tiles of 64x64: blue picks the tile (blended
 * between the two nearest), red the column and green the row inside it.
 */
public class GPUImageLookupFilter {
    private int[] table;

    public void setBitmap(Bitmap lookup) {
        Bitmap b = lookup.getWidth() == 512 && lookup.getHeight() == 512 ? lookup : Bitmap.createScaledBitmap(lookup, 512, 512, false);
        table = new int[512 * 512];
        b.getPixels(table, 0, 512, 0, 0, 512, 512);
    }

    public Bitmap apply(Bitmap src) {
        int w = src.getWidth(), h = src.getHeight();
        int[] px = new int[w * h];
        src.getPixels(px, 0, w, 0, 0, w, h);
        for (int i = 0; i < px.length; i++) {
            int c = px[i];
            // Red and green pick the nearest lower cell by integer division, with no blending
            // between cells: red 200 gives 200 * 63 / 255 = 49. The library's shader samples the
            // table between cells.
            int r = ((c >> 16) & 255) * 63 / 255, g = ((c >> 8) & 255) * 63 / 255;
            float blue = (c & 255) * 63f / 255f;
            int t1 = (int) blue, t2 = Math.min(63, t1 + 1);
            float f = blue - t1;
            int a = at(t1, r, g), b = at(t2, r, g);
            px[i] = (c & 0xff000000) | (mix(a >> 16, b >> 16, f) << 16) | (mix(a >> 8, b >> 8, f) << 8) | mix(a, b, f);
        }
        return Bitmap.createBitmap(px, w, h, Bitmap.Config.ARGB_8888);
    }

    private int at(int tile, int r, int g) {
        return table[((tile / 8) * 64 + g) * 512 + (tile % 8) * 64 + r];
    }

    private static int mix(int a, int b, float f) {
        return Math.round((a & 255) + ((b & 255) - (a & 255)) * f);
    }
}
