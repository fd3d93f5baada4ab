// Stand-in for com.flask.colorpicker.ColorPickerView (QuadFlask colorpicker, JitPack only): a wheel of colour dots
// (hue by angle, saturation by ring, `density` rings) at the chosen lightness and alpha; a touch picks the nearest dot.
package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class ColorPickerView extends View {
    public enum WHEEL_TYPE {FLOWER, CIRCLE}

    private WHEEL_TYPE wheelType = WHEEL_TYPE.FLOWER;
    private int density = 10;
    private float hue = 0, saturation = 0, lightness = 1;
    private int alpha = 255;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<OnColorChangedListener> changedListeners = new ArrayList<>();
    private OnColorSelectedListener selectedListener;

    public ColorPickerView(Context context) {
        super(context);
    }

    public void setWheelType(WHEEL_TYPE wheelType) {
        this.wheelType = wheelType;
        invalidate();
    }

    public void setDensity(int density) {
        this.density = Math.max(2, density);
        invalidate();
    }

    public void setLightness(float lightness) {
        this.lightness = lightness;
        changed();
    }

    public void setAlphaValue(int alpha) {
        this.alpha = alpha;
        changed();
    }

    public void setColor(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hue = hsv[0];
        saturation = hsv[1];
        lightness = hsv[2];
        alpha = Color.alpha(color);
        changed();
    }

    public int getSelectedColor() {
        return Color.HSVToColor(alpha, new float[]{hue, saturation, lightness});
    }

    public void addOnColorChangedListener(OnColorChangedListener listener) {
        changedListeners.add(listener);
    }

    public void setOnColorSelectedListener(OnColorSelectedListener listener) {
        selectedListener = listener;
    }

    private void changed() {
        invalidate();
        for (OnColorChangedListener l : changedListeners) l.onColorChanged(getSelectedColor());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int min = (int) (240 * getResources().getDisplayMetrics().density);
        int w = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED ? min : MeasureSpec.getSize(widthMeasureSpec);
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED) w = Math.min(w, MeasureSpec.getSize(heightMeasureSpec));
        setMeasuredDimension(w, w);
    }

    private float step() {
        return Math.min(getWidth(), getHeight()) / 2f / density;
    }

    private static int dots(int ring) {
        return ring == 0 ? 1 : 6 * ring;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f, step = step();
        for (int ring = 0; ring < density; ring++) {
            float sat = ring / (float) (density - 1);
            float dot = wheelType == WHEEL_TYPE.FLOWER ? step * (0.2f + 0.3f * sat) : step * 0.4f;
            for (int i = 0; i < dots(ring); i++) {
                float h = 360f * i / dots(ring);
                double a = Math.toRadians(-h);
                float x = cx + (float) (ring * step * Math.cos(a)), y = cy + (float) (ring * step * Math.sin(a));
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(Color.HSVToColor(alpha, new float[]{h, sat, lightness}));
                canvas.drawCircle(x, y, dot, paint);
                if (Math.abs(sat - saturation) < 1e-4 && (ring == 0 || Math.abs(h - hue) < 1e-3)) {
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setColor(lightness > 0.5f ? Color.BLACK : Color.WHITE);
                    canvas.drawCircle(x, y, dot + 2, paint);
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float dx = event.getX() - getWidth() / 2f, dy = getHeight() / 2f - event.getY();
        int ring = Math.min(density - 1, Math.round((float) Math.hypot(dx, dy) / step()));
        float angle = (float) ((Math.toDegrees(Math.atan2(dy, dx)) + 360) % 360);
        hue = ring == 0 ? 0 : 360f * (Math.round(angle / 360f * dots(ring)) % dots(ring)) / dots(ring);
        saturation = ring / (float) (density - 1);
        changed();
        if (event.getAction() == MotionEvent.ACTION_UP && selectedListener != null) {
            selectedListener.onColorSelected(getSelectedColor());
        }
        return true;
    }
}
