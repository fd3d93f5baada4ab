/*
 * Does all of its drawing in onDraw: first the full rim circle, then one of two arcs. While
 * spinning, a quarter-circle bar turns by an angle that grows with the time since the last frame;
 * otherwise an arc sweeps from the top by progress times 360 degrees. spin starts the frame loop
 * and setProgress stops it, because each spinning draw asks for the next animation frame.
 */
package com.fenroro.flagface.flags.face.paint.flageditor.flagframe.Basic.progressview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A circular progress wheel: a bar arc over a rim circle. Spinning, the arc turns by spinSpeed turns a second;
 * otherwise it shows progress (0 to 1) as a share of the circle.
 */
public class ProgressWheel extends View {
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF circle = new RectF();
    private float spinSpeed = 0.5f;
    private float progress;
    private float angle;
    private boolean spinning;
    private long lastFrame;

    public ProgressWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        float width = 4 * getResources().getDisplayMetrics().density;
        barPaint.setStyle(Paint.Style.STROKE);
        barPaint.setStrokeWidth(width);
        barPaint.setColor(0xAA000000);
        rimPaint.setStyle(Paint.Style.STROKE);
        rimPaint.setStrokeWidth(width);
        rimPaint.setColor(0x00FFFFFF);
    }

    /** Turns a second while spinning. */
    public void setSpinSpeed(float spinSpeed) {
        this.spinSpeed = spinSpeed;
    }

    public void setProgress(float progress) {
        spinning = false;
        this.progress = Math.max(0f, Math.min(1f, progress));
        invalidate();
    }

    public void setBarColor(int color) {
        barPaint.setColor(color);
        invalidate();
    }

    public void spin() {
        spinning = true;
        // Resetting the frame time here keeps the first frame from adding all the time since the
        // wheel last spun.
        lastFrame = System.currentTimeMillis();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The circle is inset by the stroke width on every side, so the stroke stays inside the
        // padded bounds.
        float inset = barPaint.getStrokeWidth();
        circle.set(getPaddingLeft() + inset, getPaddingTop() + inset,
                getWidth() - getPaddingRight() - inset, getHeight() - getPaddingBottom() - inset);
        canvas.drawArc(circle, 0, 360, false, rimPaint);
        if (spinning) {
            long now = System.currentTimeMillis();
            // The step depends on elapsed time: with spinSpeed 0.5 and 32 ms since the last frame,
            // the angle grows by 32 × 0.5 × 360 / 1000 = 5.76 degrees, wrapped to stay below 360.
            angle = (angle + (now - lastFrame) * spinSpeed * 360f / 1000f) % 360f;
            lastFrame = now;
            canvas.drawArc(circle, angle - 90, 90, false, barPaint);
            postInvalidateOnAnimation();
        } else {
            // A start angle of -90 begins at the top; progress 0.25 sweeps 90 degrees clockwise.
            canvas.drawArc(circle, -90, progress * 360f, false, barPaint);
        }
    }
}
