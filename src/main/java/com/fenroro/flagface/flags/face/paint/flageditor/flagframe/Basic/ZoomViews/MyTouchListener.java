/*
 * One-method hook that returns nothing, so it cannot stop MultiTouchListener from moving or
 * zooming the view.
 */
package com.fenroro.flagface.flags.face.paint.flageditor.flagframe.Basic.ZoomViews;

import android.view.MotionEvent;
import android.view.View;

/** Told of every touch event that a MultiTouchListener receives, before it moves or zooms the view. */
public interface MyTouchListener {
    void callback(View view, MotionEvent motionEvent);
}
