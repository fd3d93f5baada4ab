/*
 * Draws the children into an offscreen layer, then paints a cached bitmap of the mask over it with
 * DST_IN, so only where the mask has alpha survives. The bitmap is built lazily at draw time and
 * discarded whenever the mask or the size changes.
 */
package com.fenroro.flagface.flags.face.paint.flageditor.flagframe.Basic.Tills;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * FrameLayout whose children show only where the mask drawable is opaque. The mask is stretched
 * over the whole layout; without a mask the children are drawn as they are.
 */
public class MaskableFrameLayout extends FrameLayout {

    private Drawable mask;
    private Bitmap maskBitmap;
    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    public MaskableFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // DST_IN scales the children's pixels by the mask's alpha, so a half-transparent mask
        // pixel leaves them at half opacity.
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
    }

    public void setMask(Drawable drawable) {
        mask = drawable;
        maskBitmap = null;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        maskBitmap = null;
    }

    private Bitmap getMaskBitmap() {
        // Returns null while the layout has no size, so draws before layout show the children
        // unmasked.
        if (maskBitmap == null && getWidth() > 0 && getHeight() > 0) {
            maskBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            mask.setBounds(0, 0, getWidth(), getHeight());
            mask.draw(new Canvas(maskBitmap));
        }
        return maskBitmap;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (mask == null || getMaskBitmap() == null) {
            super.dispatchDraw(canvas);
            return;
        }
        // The layer keeps DST_IN from erasing what lies behind the layout; without it the mask
        // would also cut into the window beneath.
        int count = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        super.dispatchDraw(canvas);
        canvas.drawBitmap(maskBitmap, 0, 0, maskPaint);
        canvas.restoreToCount(count);
    }
}
