package com.divyanshu.colorseekbar;

/*
 * Stands in for com.divyanshu.colorseekbar.ColorSeekBar (a JitPack-only library, not served here): a horizontal
 * bar of colours; a touch at x picks the colour under it and tells the listener. Only what TextArt calls.
 */

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class ColorSeekBar extends View {
    private static final int[] SEEDS = {Color.BLACK, Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE,
            Color.MAGENTA, Color.WHITE};
    private final Paint paint = new Paint();
    private OnColorChangeListener listener;

    public ColorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnColorChangeListener(OnColorChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setShader(new LinearGradient(0, 0, getWidth(), 0, SEEDS, null, Shader.TileMode.CLAMP));
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getWidth() > 0 && listener != null) {
            listener.onColorChangeListener(colorAt(Math.max(0f, Math.min(1f, event.getX() / getWidth()))));
        }
        return true;
    }

    /** The seed colours blended at fraction f (0..1) of the bar. */
    private static int colorAt(float f) {
        float p = f * (SEEDS.length - 1);
        int i = Math.min((int) p, SEEDS.length - 2);
        float t = p - i;
        int a = SEEDS[i], b = SEEDS[i + 1];
        return Color.rgb(Math.round(Color.red(a) + (Color.red(b) - Color.red(a)) * t),
                Math.round(Color.green(a) + (Color.green(b) - Color.green(a)) * t),
                Math.round(Color.blue(a) + (Color.blue(b) - Color.blue(a)) * t));
    }

    public interface OnColorChangeListener {
        void onColorChangeListener(int color);
    }
}
