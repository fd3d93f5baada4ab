/*
 * A View that draws a gradient bar of the seed colours with a thumb, turns a touch's x into a 0 to
 * 100 position, and reports the matching colour through setColorBarPosition. The gradient and
 * getColor both spread the seeds evenly, so the thumb's disc matches the bar beneath it. The array
 * needs at least two colours.
 */
package com.fenroro.flagface.flags.face.paint.flageditor.flagframe.Basic.colorSeekBar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.fenroro.flagface.flags.face.paint.flageditor.flagframe.R;

/**
 * A horizontal colour bar: the thumb's position (0 to 100) picks a colour between the colours of
 * array temperature_color, and each change is reported to the OnColorChangeListener.
 */
public class ColorSeekBar extends View {

    private static final int MAX_POSITION = 100;
    private final int[] colorSeeds;
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bar = new RectF();
    /**
     * Starts mid-bar; nothing is reported until the first touch or setColorBarPosition call.
     */
    private int colorBarPosition = MAX_POSITION / 2;
    private OnColorChangeListener onColorChangeListener;

    public ColorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        colorSeeds = context.getResources().getIntArray(R.array.temperature_color);
    }

    public interface OnColorChangeListener {
        void onColorChangeListener(int colorBarPosition, int alpha, int color);
    }

    public void setOnColorChangeListener(OnColorChangeListener listener) {
        onColorChangeListener = listener;
    }

    public void setColorBarPosition(int position) {
        // Out-of-range input is clamped, and the listener is called even when the position did not
        // change.
        colorBarPosition = Math.max(0, Math.min(MAX_POSITION, position));
        invalidate();
        int color = getColor();
        if (onColorChangeListener != null) {
            onColorChangeListener.onColorChangeListener(colorBarPosition, Color.alpha(color), color);
        }
    }

    // Colour under the thumb, blended between the two nearest seeds.
    public int getColor() {
        float f = colorBarPosition * (colorSeeds.length - 1) / (float) MAX_POSITION;
        // With five seeds, position 30 gives f = 1.2, so i = 1 and t = 0.2. At 100, f = 4 and the
        // min keeps i at 3 with t = 1, which is the last seed.
        int i = Math.min((int) f, colorSeeds.length - 2);
        float t = f - i;
        int a = colorSeeds[i], b = colorSeeds[i + 1];
        return Color.argb(mix(Color.alpha(a), Color.alpha(b), t), mix(Color.red(a), Color.red(b), t),
                mix(Color.green(a), Color.green(b), t), mix(Color.blue(a), Color.blue(b), t));
    }

    private static int mix(int a, int b, float t) {
        return Math.round(a + (b - a) * t);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 32 dp tall unless the parent's spec forces another height; the width takes what the spec
        // allows.
        int h = (int) (32 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float r = h / 2f;
        // Insetting by half the height lets the thumb circle fit at both ends, and the bar fills
        // the middle 30% of the height.
        bar.set(r, h * 0.35f, w - r, h * 0.65f);
        // Null positions spread the seeds evenly, matching getColor.
        barPaint.setShader(new LinearGradient(bar.left, 0, bar.right, 0, colorSeeds, null, Shader.TileMode.CLAMP));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRoundRect(bar, bar.height() / 2, bar.height() / 2, barPaint);
        float x = bar.left + bar.width() * colorBarPosition / MAX_POSITION;
        thumbPaint.setColor(Color.DKGRAY);
        // A dark grey circle with the colour disc 3 px smaller drawn on top gives the thumb a
        // ring.
        canvas.drawCircle(x, getHeight() / 2f, getHeight() / 2f - 1, thumbPaint);
        thumbPaint.setColor(getColor());
        canvas.drawCircle(x, getHeight() / 2f, getHeight() / 2f - 4, thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Stops a scrolling parent from taking the drag. DOWN falls through to the MOVE
                // and UP case, so it also sets the position.
                getParent().requestDisallowInterceptTouchEvent(true);
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                if (bar.width() > 0) {
                    // With bar.left 16 and a width of 200, x = 116 gives 50. Touches past either
                    // end clamp to 0 or 100.
                    setColorBarPosition(Math.round((event.getX() - bar.left) * MAX_POSITION / bar.width()));
                }
                return true;
        }
        return super.onTouchEvent(event);
    }
}
