/*
 * Keeps all placement in one Matrix that maps bitmap coordinates to view coordinates. place sets
 * the first scale and centring, and touches then post translations, scales, rotations and a mirror
 * onto it. corners and centre map the bitmap's corners and middle through this matrix, so the
 * border, the handles and the hit tests follow the picture however it is turned. A down on a
 * handle either acts at once (delete, flip, to front) or starts RESIZE, and a down on the picture
 * starts DRAG; moves then update the matrix relative to the last touch point. The view never
 * leaves edit mode or removes itself; those are left to the listener.
 */
package com.fenroro.flagface.flags.face.paint.flageditor.flagframe.Basic.stickerview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import com.fenroro.flagface.flags.face.paint.flageditor.flagframe.R;

/**
 * A picture on the canvas that can be moved, scaled and rotated. In edit mode it shows a border and
 * four handles at its corners: delete (top left), flip (top right), resize and rotate (bottom right)
 * and bring to front (bottom left). Touching the picture while it is not in edit reports onEdit.
 */
public class StickerView extends View {

    /**
     * Gesture state between a down and its up: NONE ignores moves, DRAG translates, and RESIZE
     * scales and rotates about the centre.
     */
    private static final int NONE = 0, DRAG = 1, RESIZE = 2;

    private Bitmap mBitmap;
    private final Matrix matrix = new Matrix();
    private boolean isInEdit;
    /**
     * Stays false until place has run with a bitmap and a non-zero size; this keeps a later
     * onSizeChanged from resetting the user's moves.
     */
    private boolean placed;
    private int mode = NONE;
    private float lastX, lastY;
    private final float iconSize;
    private final Bitmap deleteIcon, flipIcon, resizeIcon, topIcon;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OperationListener operationListener;

    public StickerView(Context context) {
        super(context);
        iconSize = 24 * getResources().getDisplayMetrics().density;
        deleteIcon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_sticker_delete);
        flipIcon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_sticker_flip);
        resizeIcon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_sticker_resize);
        topIcon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_sticker_top_enable);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
        placed = false;
        place();
        invalidate();
    }

    public void setInEdit(boolean inEdit) {
        isInEdit = inEdit;
        invalidate();
    }

    public void setOperationListener(OperationListener listener) {
        operationListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        place();
    }

    // Centres the picture at half the view's smaller side once the view has a size.
    private void place() {
        if (placed || mBitmap == null || getWidth() == 0 || getHeight() == 0) return;
        // Fits the bitmap's larger side to half the view's smaller side: a 400×200 bitmap in a
        // 1080×1920 view gets scale 540/400 = 1.35, becomes 540×270, and is offset by 270 and 825
        // to centre it.
        float scale = Math.min(getWidth(), getHeight()) * 0.5f / Math.max(mBitmap.getWidth(), mBitmap.getHeight());
        matrix.setScale(scale, scale);
        matrix.postTranslate((getWidth() - mBitmap.getWidth() * scale) / 2, (getHeight() - mBitmap.getHeight() * scale) / 2);
        placed = true;
    }

    // Corners of the picture on the view: top left, top right, bottom right, bottom left.
    private float[] corners() {
        float[] pts = {0, 0, mBitmap.getWidth(), 0, mBitmap.getWidth(), mBitmap.getHeight(), 0, mBitmap.getHeight()};
        matrix.mapPoints(pts);
        return pts;
    }

    private float[] centre() {
        float[] c = {mBitmap.getWidth() / 2f, mBitmap.getHeight() / 2f};
        matrix.mapPoints(c);
        return c;
    }

    /**
     * The hit box is a square of iconSize centred on the corner, matching where onDraw draws that
     * icon; corner indexes 0 to 3 follow the order of corners().
     */
    private boolean onHandle(float[] pts, int corner, float x, float y) {
        return Math.abs(pts[corner * 2] - x) <= iconSize / 2 && Math.abs(pts[corner * 2 + 1] - y) <= iconSize / 2;
    }

    /**
     * Runs the touch back through the inverted matrix, so the test happens in bitmap space, where
     * the picture is always the upright rectangle from 0,0 to its size, whatever its rotation.
     */
    private boolean onPicture(float x, float y) {
        Matrix inverse = new Matrix();
        matrix.invert(inverse);
        float[] p = {x, y};
        inverse.mapPoints(p);
        return p[0] >= 0 && p[1] >= 0 && p[0] <= mBitmap.getWidth() && p[1] <= mBitmap.getHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mBitmap == null) return;
        canvas.drawBitmap(mBitmap, matrix, paint);
        if (isInEdit) {
            float[] p = corners();
            for (int i = 0; i < 4; i++) {
                // j wraps to 0 after the last corner, so the fourth line closes the border.
                int j = (i + 1) % 4;
                canvas.drawLine(p[i * 2], p[i * 2 + 1], p[j * 2], p[j * 2 + 1], borderPaint);
            }
            Bitmap[] icons = {deleteIcon, flipIcon, resizeIcon, topIcon};
            for (int i = 0; i < 4; i++) {
                float h = iconSize / 2;
                canvas.drawBitmap(icons[i], null, new RectF(p[i * 2] - h, p[i * 2 + 1] - h, p[i * 2] + h, p[i * 2 + 1] + h), paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mBitmap == null) return false;
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float[] p = corners();
                // Handles are tested before the picture body, so a touch on a handle that overlaps
                // the picture acts on the handle.
                if (isInEdit && onHandle(p, 0, x, y)) {
                    if (operationListener != null) operationListener.onDeleteClick();
                    return true;
                } else if (isInEdit && onHandle(p, 1, x, y)) {
                    float[] c = centre();
                    // Mirrors about the current centre, so the picture flips in place instead of
                    // jumping across the view's left edge.
                    matrix.postScale(-1, 1, c[0], c[1]);
                    invalidate();
                    return true;
                } else if (isInEdit && onHandle(p, 3, x, y)) {
                    // Moves this view to the end of its parent's children, so it draws above the
                    // other children.
                    bringToFront();
                    return true;
                } else if (isInEdit && onHandle(p, 2, x, y)) {
                    mode = RESIZE;
                } else if (onPicture(x, y)) {
                    mode = DRAG;
                    // Only a sticker not yet in edit reports onEdit; dragging one already in edit
                    // just moves it.
                    if (!isInEdit && operationListener != null) operationListener.onEdit(this);
                } else {
                    return false;
                }
                lastX = x;
                lastY = y;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mode == DRAG) {
                    matrix.postTranslate(x - lastX, y - lastY);
                } else if (mode == RESIZE) {
                    float[] c = centre();
                    // Scale is the ratio of the finger's distances from the centre: moving from
                    // 100 px to 120 px away scales by 1.2. A zero distance skips scaling, which
                    // avoids dividing by zero.
                    float before = (float) Math.hypot(lastX - c[0], lastY - c[1]);
                    float after = (float) Math.hypot(x - c[0], y - c[1]);
                    if (before > 0 && after > 0) {
                        matrix.postScale(after / before, after / before, c[0], c[1]);
                    }
                    // Rotation is the change in the finger's angle around the centre, so the
                    // resize handle follows the finger while it also scales.
                    double turn = Math.toDegrees(Math.atan2(y - c[1], x - c[0]) - Math.atan2(lastY - c[1], lastX - c[0]));
                    matrix.postRotate((float) turn, c[0], c[1]);
                }
                lastX = x;
                lastY = y;
                invalidate();
                return mode != NONE;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Resetting the mode makes later moves do nothing until the next down starts a
                // gesture.
                mode = NONE;
                return true;
        }
        return mode != NONE;
    }

    public interface OperationListener {
        void onDeleteClick();

        void onEdit(StickerView stickerView);
    }
}
