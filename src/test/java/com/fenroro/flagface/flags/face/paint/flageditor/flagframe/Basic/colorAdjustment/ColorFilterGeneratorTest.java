/*
 * Draws one pixel of the colour A = (120, 90, 60) through each filter from ColorFilterGenerator
 * and checks that every adjustment moves the channels in its own direction. Where the maths is
 * fixed, the check uses exact numbers.
 */
package com.fenroro.flagface.flags.face.paint.flageditor.flagframe.Basic.colorAdjustment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ColorFilterGeneratorTest {
    static final int A = Color.rgb(120, 90, 60);

    static int[] apply(ColorFilter f) {
        // out is copied before src is filled, so it starts transparent. The drawn pixel is then
        // the filtered colour alone, with nothing underneath mixed in.
        Bitmap src = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888), out = src.copy(Bitmap.Config.ARGB_8888, true);
        src.eraseColor(A);
        Paint p = new Paint();
        p.setColorFilter(f);
        new Canvas(out).drawBitmap(src, 0, 0, p);
        int c = out.getPixel(0, 0);
        // Alpha is dropped; only the three colour channels are compared.
        return new int[]{Color.red(c), Color.green(c), Color.blue(c)};
    }

    @Test
    public void eachAdjustmentMovesTheColourItsOwnWay() {
        int[] up = apply(ColorFilterGenerator.adjustBrightness(60)), down = apply(ColorFilterGenerator.adjustBrightness(-60));
        // Brightening pushes red from 120 past 190. Darkening by the same amount must clamp blue
        // (60) all the way to 0.
        assertTrue(up[0] > 190 && up[2] > 130 && down[0] < 50 && down[2] == 0);
        // Contrast spreads the channels away from mid grey; saturation away from their own grey.
        int[] c = apply(ColorFilterGenerator.adjustContrast(60));
        assertTrue(c[0] < 120 && c[2] < 30);
        int[] s = apply(ColorFilterGenerator.adjustSaturation(60)), grey = apply(ColorFilterGenerator.adjustSaturation(-100));
        assertTrue(s[0] - s[2] > 80 && s[0] > 120);
        assertTrue(grey[0] == grey[1] && grey[1] == grey[2]);
        // Exposure: one stop is twice the light, so 60 is about 1.5 times.
        int[] e = apply(ColorFilterGenerator.adjustExposure(60));
        // 2^0.6 ≈ 1.516, so red 120 → 182 and blue 60 → 91, with 2 of slack for rounding.
        assertEquals(182, e[0], 2);
        assertEquals(91, e[2], 2);
        // Hue turns the colour and keeps its lightness; half a turn either way meets.
        int[] h = apply(ColorFilterGenerator.adjustHue(100)), h2 = apply(ColorFilterGenerator.adjustHue(-100));
        assertTrue(h[2] > h[0]);
        // These weights give 0.213·120 + 0.715·90 + 0.072·60 ≈ 94.2 for A. The turned colour must
        // land within 3 of that.
        assertEquals(0.213 * 120 + 0.715 * 90 + 0.072 * 60, 0.213 * h[0] + 0.715 * h[1] + 0.072 * h[2], 3);
        // +100 and −100 are taken as the same half turn, so they must give the same blue within 1.
        assertEquals(h[2], h2[2], 1);
        // Temperature: white leaves the picture alone, a warm colour takes blue away.
        int[] white = apply(ColorFilterGenerator.adjustTemperature(255, 255, 255)), warm = apply(ColorFilterGenerator.adjustTemperature(255, 180, 122));
        // A white temperature must be an exact identity, not merely close.
        assertTrue(white[0] == 120 && white[1] == 90 && white[2] == 60);
        // Red 255 keeps red at exactly 120. The bound 32 leaves room above 60 × 122 / 255 ≈ 29.
        assertTrue(warm[0] == 120 && warm[2] < 32);
    }
}
