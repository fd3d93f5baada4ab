/*
 * Each method builds a 4x5 colour matrix, with one row per output channel and the last column an
 * offset in 0 to 255 units, and wraps it as a ColorMatrixColorFilter. Results are clamped to 0 to
 * 255.
 */
package com.fenroro.flagface.flags.face.paint.flageditor.flagframe.Basic.colorAdjustment;

import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;

/**
 * Colour filters for the editor's adjustments. Each value runs from -100 to 100 and 0 leaves the
 * picture as it is.
 */
public class ColorFilterGenerator {

    // Weights of red, green and blue in the perceived lightness.
    private static final float LR = 0.213f, LG = 0.715f, LB = 0.072f;

    // Adds value * 1.28 to each channel (about half the range at the ends).
    public static ColorFilter adjustBrightness(int value) {
        // At 50 each channel gains 64, so a pixel of 100 becomes 164.
        float v = value * 1.28f;
        return filter(new float[]{
                1, 0, 0, 0, v,
                0, 1, 0, 0, v,
                0, 0, 1, 0, v,
                0, 0, 0, 1, 0});
    }

    // Stretches the channels around mid grey: -100 gives flat grey, 100 doubles the spread.
    public static ColorFilter adjustContrast(int value) {
        float s = 1 + value / 100f;
        // The offset keeps 128 fixed. At 50, s is 1.5 and t is -64, so 200 becomes 236 and 128
        // stays 128.
        float t = 128 * (1 - s);
        return filter(new float[]{
                s, 0, 0, 0, t,
                0, s, 0, 0, t,
                0, 0, s, 0, t,
                0, 0, 0, 1, 0});
    }

    // -100 gives grey, 100 doubles the saturation.
    public static ColorFilter adjustSaturation(int value) {
        ColorMatrix cm = new ColorMatrix();
        // setSaturation takes a scale, so -100, 0 and 100 map to 0, 1 and 2.
        cm.setSaturation(1 + value / 100f);
        return new ColorMatrixColorFilter(cm);
    }

    // Multiplies the channels by 2 to the power value / 100 (one stop either way).
    public static ColorFilter adjustExposure(int value) {
        // At 50 the factor is about 1.41, so 100 becomes 141.
        float s = (float) Math.pow(2, value / 100f);
        return filter(new float[]{
                s, 0, 0, 0, 0,
                0, s, 0, 0, 0,
                0, 0, s, 0, 0,
                0, 0, 0, 1, 0});
    }

    // Turns the hue by value * 1.8 degrees, keeping the lightness.
    public static ColorFilter adjustHue(int value) {
        // So -100 and 100 both turn 180 degrees and give the same colour.
        double a = Math.toRadians(value * 1.8);
        float c = (float) Math.cos(a), s = (float) Math.sin(a);
        // Each row's weights sum to 1 at any angle, so greys stay grey.
        return filter(new float[]{
                LR + c * (1 - LR) + s * (-LR), LG + c * (-LG) + s * (-LG), LB + c * (-LB) + s * (1 - LB), 0, 0,
                LR + c * (-LR) + s * 0.143f, LG + c * (1 - LG) + s * 0.140f, LB + c * (-LB) + s * -0.283f, 0, 0,
                LR + c * (-LR) + s * (-(1 - LR)), LG + c * (-LG) + s * LG, LB + c * (1 - LB) + s * LB, 0, 0,
                0, 0, 0, 1, 0});
    }

    // Scales each channel by the given colour (0 to 255 each), so white leaves the picture as it is,
    // an orange colour warms it and a blue one cools it.
    public static ColorFilter adjustTemperature(int red, int green, int blue) {
        // With (255, 200, 150), red is kept, green is scaled by about 0.78 and blue by about 0.59.
        return filter(new float[]{
                red / 255f, 0, 0, 0, 0,
                0, green / 255f, 0, 0, 0,
                0, 0, blue / 255f, 0, 0,
                0, 0, 0, 1, 0});
    }

    private static ColorFilter filter(float[] m) {
        return new ColorMatrixColorFilter(new ColorMatrix(m));
    }
}
