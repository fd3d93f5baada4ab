// Stands in for com.isseiaoki.simplecropview.CropImageView (SimpleCropView 1.1.8, not served on Maven Central):
// a picture fitted in the view under a crop frame that a finger moves or resizes by its corners. Only the members
// CropActC calls, written from its calls.
package com.isseiaoki.simplecropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * This class extends View, while the library's CropImageView extends ImageView. ImageView's own
 * methods, such as setImageResource or setScaleType, are therefore not available on this one.
 */
public class CropImageView extends View {
    /** Width and height of the frame's ratio; 0 means free. */
    public enum CropMode {
        FREE(0, 0), SQUARE(1, 1), RATIO_4_3(4, 3), RATIO_16_9(16, 9), RATIO_3_4(3, 4), RATIO_9_16(9, 16);
        final int w, h;

        CropMode(int w, int h) {
            this.w = w;
            this.h = h;
        }
    }

    public enum ShowMode {SHOW_ALWAYS, SHOW_ON_TOUCH}

    public enum RotateDegrees {
        ROTATE_90D(90);
        final int value;

        RotateDegrees(int value) {
            this.value = value;
        }
    }

    private Bitmap source, shown;
    private int angle;
    private CropMode cropMode = CropMode.SQUARE;
    private ShowMode handleShowMode = ShowMode.SHOW_ALWAYS, guideShowMode = ShowMode.SHOW_ALWAYS;
    private final RectF image = new RectF(), frame = new RectF();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int frameColor = Color.WHITE, handleColor = Color.WHITE, guideColor = Color.WHITE;
    private final float handle = 14 * getResources().getDisplayMetrics().density;
    private boolean touching;
    private int corner = -1; // 0..3 = top-left, top-right, bottom-left, bottom-right; 4 = move the frame
    private float lastX, lastY;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageBitmap(Bitmap bitmap) {
        source = bitmap;
        angle = 0;
        showRotated();
    }

    /** Turns the picture by the given degrees more, clockwise, and resets the frame on it. */
    public void rotateImage(RotateDegrees degrees) {
        angle = (angle + degrees.value) % 360;
        showRotated();
    }

    private void showRotated() {
        Matrix m = new Matrix();
        m.postRotate(angle);
        shown = source == null ? null : Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), m, true);
        layoutFrame();
    }

    public void setCropMode(CropMode mode) {
        cropMode = mode;
        layoutFrame();
    }

    public void setHandleShowMode(ShowMode mode) {
        handleShowMode = mode;
        invalidate();
    }

    public void setGuideShowMode(ShowMode mode) {
        guideShowMode = mode;
        invalidate();
    }

    public void setFrameColor(int color) {
        frameColor = color;
        invalidate();
    }

    public void setHandleColor(int color) {
        handleColor = color;
        invalidate();
    }

    public void setGuideColor(int color) {
        guideColor = color;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        layoutFrame();
    }

    /** Fits the picture in the view (inside its padding) and puts the largest frame of the mode's ratio in its middle. */
    private void layoutFrame() {
        int vw = getWidth() - getPaddingLeft() - getPaddingRight(), vh = getHeight() - getPaddingTop() - getPaddingBottom();
        if (shown != null && vw > 0 && vh > 0) {
            float s = Math.min((float) vw / shown.getWidth(), (float) vh / shown.getHeight());
            float w = shown.getWidth() * s, h = shown.getHeight() * s;
            image.set(getPaddingLeft() + (vw - w) / 2, getPaddingTop() + (vh - h) / 2, 0, 0);
            image.right = image.left + w;
            image.bottom = image.top + h;
            float fw = w, fh = h;
            if (cropMode.w > 0) {
                fh = Math.min(h, w * cropMode.h / cropMode.w);
                fw = fh * cropMode.w / cropMode.h;
            }
            frame.set(image.centerX() - fw / 2, image.centerY() - fh / 2, image.centerX() + fw / 2, image.centerY() + fh / 2);
        }
        invalidate();
    }

    /** The part of the shown (rotated) picture inside the frame, at the picture's own resolution. */
    public Bitmap getCroppedBitmap() {
        // With no picture set, shown is null and this line throws a NullPointerException, while
        // the library returns null.
        float s = shown.getWidth() / image.width();
        int x = Math.max(0, Math.round((frame.left - image.left) * s));
        int y = Math.max(0, Math.round((frame.top - image.top) * s));
        int w = Math.min(shown.getWidth() - x, Math.max(1, Math.round(frame.width() * s)));
        int h = Math.min(shown.getHeight() - y, Math.max(1, Math.round(frame.height() * s)));
        return Bitmap.createBitmap(shown, x, y, w, h);
    }

    /** The largest centred circle of the bitmap, transparent outside it. */
    public Bitmap getCircularBitmap(Bitmap square) {
        int d = Math.min(square.getWidth(), square.getHeight());
        Bitmap out = Bitmap.createBitmap(d, d, Bitmap.Config.ARGB_8888);
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        BitmapShader shader = new BitmapShader(square, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Matrix m = new Matrix();
        m.setTranslate(-(square.getWidth() - d) / 2f, -(square.getHeight() - d) / 2f);
        shader.setLocalMatrix(m);
        p.setShader(shader);
        new Canvas(out).drawCircle(d / 2f, d / 2f, d / 2f, p);
        return out;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (shown == null) return;
        canvas.drawBitmap(shown, null, image, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xAA000000);
        canvas.drawRect(image.left, image.top, image.right, frame.top, paint);
        canvas.drawRect(image.left, frame.bottom, image.right, image.bottom, paint);
        canvas.drawRect(image.left, frame.top, frame.left, frame.bottom, paint);
        canvas.drawRect(frame.right, frame.top, image.right, frame.bottom, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        paint.setColor(frameColor);
        canvas.drawRect(frame, paint);
        if (guideShowMode == ShowMode.SHOW_ALWAYS || touching) {
            paint.setStrokeWidth(1);
            paint.setColor(guideColor);
            for (int i = 1; i < 3; i++) {
                float x = frame.left + frame.width() * i / 3, y = frame.top + frame.height() * i / 3;
                canvas.drawLine(x, frame.top, x, frame.bottom, paint);
                canvas.drawLine(frame.left, y, frame.right, y, paint);
            }
        }
        if (handleShowMode == ShowMode.SHOW_ALWAYS || touching) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(handleColor);
            for (int i = 0; i < 4; i++)
                canvas.drawCircle(i % 2 == 0 ? frame.left : frame.right, i < 2 ? frame.top : frame.bottom, handle / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        float x = e.getX(), y = e.getY();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                corner = -1;
                for (int i = 0; i < 4; i++)
                    if (Math.hypot((i % 2 == 0 ? frame.left : frame.right) - x, (i < 2 ? frame.top : frame.bottom) - y) <= handle * 2)
                        corner = i;
                if (corner < 0 && frame.contains(x, y)) corner = 4;
                touching = corner >= 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (corner == 4) {
                    float dx = Math.max(image.left - frame.left, Math.min(image.right - frame.right, x - lastX));
                    float dy = Math.max(image.top - frame.top, Math.min(image.bottom - frame.bottom, y - lastY));
                    frame.offset(dx, dy);
                } else if (corner >= 0) {
                    resize(x, y);
                }
                break;
            default:
                corner = -1;
                touching = false;
        }
        lastX = x;
        lastY = y;
        invalidate();
        return true;
    }

    /** Moves the held corner to the finger, inside the picture, keeping the opposite corner and the mode's ratio. */
    private void resize(float x, float y) {
        boolean left = corner % 2 == 0, top = corner < 2;
        float ax = left ? frame.right : frame.left, ay = top ? frame.bottom : frame.top;
        float w = Math.max(handle * 2, Math.min(Math.abs(ax - x), left ? ax - image.left : image.right - ax));
        float h = Math.max(handle * 2, Math.min(Math.abs(ay - y), top ? ay - image.top : image.bottom - ay));
        if (cropMode.w > 0) {
            float maxH = top ? ay - image.top : image.bottom - ay, maxW = left ? ax - image.left : image.right - ax;
            h = Math.min(w * cropMode.h / cropMode.w, maxH);
            w = Math.min(h * cropMode.w / cropMode.h, maxW);
            h = w * cropMode.h / cropMode.w;
        }
        frame.set(left ? ax - w : ax, top ? ay - h : ay, left ? ax : ax + w, top ? ay : ay + h);
    }
}
