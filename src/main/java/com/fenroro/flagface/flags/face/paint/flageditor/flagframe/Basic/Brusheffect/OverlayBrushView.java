/*
 * Records brush strokes as lists of stamp centres and repaints all of them on every draw.
 * onTouchEvent builds the newest stroke, onDraw paints each stamp as a square of its stroke's
 * bitmap, and UndoBrush and ClearAllBrushes drop strokes and repaint. The static switch is shared
 * by every instance, so flipping it changes every brush layer at once.
 */
package com.fenroro.flagface.flags.face.paint.flageditor.flagframe.Basic.Brusheffect;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * The magic brush layer: while a brush is chosen and ontouchoverlayWhenBrushView is false, a
 * finger stamps the brush image along its path. Each touch from down to up is one stroke.
 */
public class OverlayBrushView extends View {

    // True lets touches pass through to the views below; false paints.
    public static boolean ontouchoverlayWhenBrushView = true;

    /**
     * Keeps the bitmap that was in use when the stroke began, so choosing another brush later
     * leaves earlier strokes as they were.
     */
    private static class Stroke {
        final Bitmap brush;
        final ArrayList<PointF> stamps = new ArrayList<>();

        Stroke(Bitmap brush) {
            this.brush = brush;
        }
    }

    private final ArrayList<Stroke> strokes = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final float stampSize;
    private Bitmap brush;
    private float lastX, lastY;

    public OverlayBrushView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The stamp edge is 32 dp in pixels; on a density 2 screen that is 64 px.
        stampSize = 32 * getResources().getDisplayMetrics().density;
    }

    public void setBrushBitmap(Bitmap brush) {
        this.brush = brush;
    }

    // Takes back the last stroke.
    public void UndoBrush() {
        if (!strokes.isEmpty()) {
            strokes.remove(strokes.size() - 1);
            invalidate();
        }
    }

    public void ClearAllBrushes() {
        strokes.clear();
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Declining the down event means the rest of that gesture is sent elsewhere, so the touch
        // reaches the views below.
        if (ontouchoverlayWhenBrushView || brush == null) return false;
        float x = event.getX(), y = event.getY();
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            strokes.add(new Stroke(brush));
            strokes.get(strokes.size() - 1).stamps.add(new PointF(x, y));
            lastX = x;
            lastY = y;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && !strokes.isEmpty()) {
            // Stamps are laid at even gaps along the line from the last stamp.
            float gap = stampSize * 0.75f;
            float dist = (float) Math.hypot(x - lastX, y - lastY);
            // With 64 px stamps the gap is 48. A 100 px move from the last stamp lays stamps at 48
            // and 96 px, and the 4 px left over carries into the next move, because lastX and
            // lastY stay on the last stamp, not on the finger.
            for (; dist >= gap; dist -= gap) {
                // The ratio is recomputed on each pass because the distance to the finger shrinks
                // by one gap every time.
                float f = gap / (float) Math.hypot(x - lastX, y - lastY);
                lastX += (x - lastX) * f;
                lastY += (y - lastY) * f;
                strokes.get(strokes.size() - 1).stamps.add(new PointF(lastX, lastY));
            }
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float h = stampSize / 2;
        for (Stroke stroke : strokes) {
            for (PointF p : stroke.stamps) {
                canvas.drawBitmap(stroke.brush, null, new RectF(p.x - h, p.y - h, p.x + h, p.y + h), paint);
            }
        }
    }
}
