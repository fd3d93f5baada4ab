/*
 * Holds at most one text strip: settextandaddview builds it on first use, and empty text removes
 * it by clearing the layout. Every touch passes through onInterceptTouchEvent first, which records
 * where the gesture starts. Taps and long presses reach the strip's own listeners, which forward
 * to the DragViewEditInterface. A vertical move past the touch slop is intercepted instead, and
 * onTouchEvent then moves the strip's translationY, kept inside the layout's height. getSnapText
 * reads the strip only while it is still attached to this layout.
 */
package com.fenroro.flagface.flags.face.paint.flageditor.flagframe.Basic.dragSnapView;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * The snap-text bar: a full-width strip of text over the picture that can be dragged up and down.
 * A tap on the strip reports GetTextView, a long press reports removeSnapText.
 */
public class DragSnapView extends FrameLayout {

    /**
     * May be null; both strip listeners check it before forwarding, so touches work without a
     * listener.
     */
    DragViewEditInterface snapListener;
    TextView snapText;
    /**
     * downY is the finger's Y at ACTION_DOWN and startY is the strip's translation at that moment;
     * a drag offsets from these, not from the previous move.
     */
    float downY, startY;
    boolean dragging;
    final int touchSlop;

    public DragSnapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setSnapListener(DragViewEditInterface listener) {
        snapListener = listener;
    }

    /**
     * Shows the text in the strip, adding the strip if it is not there; empty text removes it.
     */
    public void settextandaddview(String text) {
        if (text == null || text.length() == 0) {
            removeAllViews();
            return;
        }
        // After removeAllViews the old strip keeps its reference but loses this parent, so a new
        // strip is built rather than the detached one being reused.
        if (snapText == null || snapText.getParent() != this) {
            snapText = new TextView(getContext());
            snapText.setTextColor(Color.WHITE);
            snapText.setBackgroundColor(0x99000000);
            snapText.setGravity(Gravity.CENTER);
            snapText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            int pad = (int) (8 * getResources().getDisplayMetrics().density);
            snapText.setPadding(pad, pad, pad, pad);
            snapText.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (snapListener != null) snapListener.GetTextView(snapText);
                }
            });
            snapText.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (snapListener != null) snapListener.removeSnapText();
                    return true;
                }
            });
            addView(snapText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL));
        }
        snapText.setText(text);
    }

    public String getSnapText() {
        return snapText != null && snapText.getParent() == this ? snapText.getText().toString() : "";
    }

    // A vertical move past the touch slop takes the gesture from the strip (ending its tap and long
    // press) and drags it instead.
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            // Recorded on every down, even one the strip itself consumes, because later moves are
            // measured from this point.
            startY = snapText != null ? snapText.getTranslationY() : 0;
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && snapText != null && Math.abs(ev.getY() - downY) > touchSlop) {
            dragging = true;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Only a gesture taken over by the intercept is handled here; returning false lets touches
        // on empty space pass to the views behind.
        if (!dragging) return false;
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float t = startY + ev.getY() - downY;
            // Clamped so the strip's top never goes above 0 and its bottom never goes below
            // getHeight(); for example, a strip at top 100 and bottom 160 in a 400-high layout
            // allows translations from -100 to 240.
            t = Math.max(-snapText.getTop(), Math.min(getHeight() - snapText.getBottom(), t));
            snapText.setTranslationY(t);
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP || ev.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            dragging = false;
        }
        return true;
    }

    public interface DragViewEditInterface {
        void removeSnapText();

        void GetTextView(TextView t);
    }
}
