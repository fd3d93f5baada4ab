/*
 * Keeps strokes in two parallel lists, paths and paints, where index i of each describes one
 * stroke; onDraw replays them in order, so later strokes cover earlier ones. A touch-down starts a
 * new path with its own Paint, so changing colour or width affects only the strokes that follow.
 * Undo and redo move the last entry of both lists together between the drawn and undone stacks.
 * Any new stroke empties the undone stacks.
 */
package com.fenroro.flagface.flags.face.paint.flageditor.flagframe.Basic.fingerpaint;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * Finger painting on a transparent view: each touch gesture becomes a stroke drawn in the colour and
 * width current when it starts. Undo moves the last stroke aside, redo brings it back.
 */
public class DrawView extends View {
    private final ArrayList<Path> paths = new ArrayList<>();
    private final ArrayList<Paint> paints = new ArrayList<>();
    private final ArrayList<Path> undonePaths = new ArrayList<>();
    private final ArrayList<Paint> undonePaints = new ArrayList<>();
    private int color = Color.BLACK;
    private float strokeWidth = 10;
    /**
     * The stroke being drawn, null between gestures, so a move or up without a matching down is
     * ignored.
     */
    private Path path;

    public DrawView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setstrokeWidth(int width) {
        strokeWidth = width;
    }

    public void setColorChanged(int color) {
        this.color = color;
    }

    public void onClickUndo() {
        if (!paths.isEmpty()) {
            // Both lists lose their last entry together, which keeps every path paired with its
            // paint by index.
            undonePaths.add(paths.remove(paths.size() - 1));
            undonePaints.add(paints.remove(paints.size() - 1));
            invalidate();
        }
    }

    public void onClickRedo() {
        if (!undonePaths.isEmpty()) {
            // Redo restores the most recently undone stroke first, in step for both lists.
            paths.add(undonePaths.remove(undonePaths.size() - 1));
            paints.add(undonePaints.remove(undonePaints.size() - 1));
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < paths.size(); i++) {
            canvas.drawPath(paths.get(i), paints.get(i));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setColor(color);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeJoin(Paint.Join.ROUND);
                paint.setStrokeCap(Paint.Cap.ROUND);
                paint.setStrokeWidth(strokeWidth);
                path = new Path();
                path.moveTo(x, y);
                // A line to the same point lets a plain tap leave a round dot through the round
                // cap.
                path.lineTo(x, y);
                paths.add(path);
                paints.add(paint);
                // Starting a stroke drops the redo history, because the undone strokes no longer
                // follow the current drawing.
                undonePaths.clear();
                undonePaints.clear();
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                if (path == null) return false;
                path.lineTo(x, y);
                if (event.getAction() == MotionEvent.ACTION_UP) path = null;
                break;
            default:
                return false;
        }
        invalidate();
        return true;
    }
}
