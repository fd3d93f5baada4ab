/*
 * Each event is reduced to the centroid of all fingers and the span of the first two, both mapped
 * into parent space. A move applies the centroid's change as translation and the ratio of spans as
 * scale. count, lastX, lastY and lastSpan carry the previous event's values between calls.
 */
package com.fenroro.flagface.flags.face.paint.flageditor.flagframe.Basic.ZoomViews;

import android.view.MotionEvent;
import android.view.View;

/**
 * Moves the view it is set on with one finger and pinch-zooms it with two, reporting each event to its
 * MyTouchListener. Finger positions are taken in the parent's coordinates (through the view's own matrix),
 * so moving or zooming the view does not change what the next move measures.
 */
public class MultiTouchListener implements View.OnTouchListener {
    private final MyTouchListener myTouchListener;
    private int count;
    private float lastX, lastY, lastSpan;

    public MultiTouchListener(MyTouchListener myTouchListener) {
        this.myTouchListener = myTouchListener;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (myTouchListener != null) {
            myTouchListener.callback(view, event);
        }
        int n = event.getPointerCount();
        float[] p = new float[n * 2];
        for (int i = 0; i < n; i++) {
            p[i * 2] = event.getX(i);
            p[i * 2 + 1] = event.getY(i);
        }
        view.getMatrix().mapPoints(p);
        float x = 0, y = 0;
        for (int i = 0; i < n; i++) {
            x += p[i * 2] / n;
            y += p[i * 2 + 1] / n;
        }
        float span = n > 1 ? (float) Math.hypot(p[0] - p[2], p[1] - p[3]) : 0;
        int action = event.getActionMasked();
        // A move counts only if the pointer count matches the last event, so a finger landing or
        // lifting never makes the view jump.
        if (action == MotionEvent.ACTION_MOVE && n == count) {
            view.setTranslationX(view.getTranslationX() + x - lastX);
            view.setTranslationY(view.getTranslationY() + y - lastY);
            if (n > 1 && lastSpan > 0) {
                // A span going from 100 to 150 px multiplies both scales by 1.5. The lastSpan > 0
                // check skips the case of two fingers on one spot.
                view.setScaleX(view.getScaleX() * span / lastSpan);
                view.setScaleY(view.getScaleY() * span / lastSpan);
            }
        }
        // A finger going up changes the set of pointers: the next move starts a new measure.
        count = action == MotionEvent.ACTION_POINTER_UP || action == MotionEvent.ACTION_UP ? 0 : n;
        lastX = x;
        lastY = y;
        lastSpan = span;
        // Consuming every event keeps the rest of the gesture coming here.
        return true;
    }
}
