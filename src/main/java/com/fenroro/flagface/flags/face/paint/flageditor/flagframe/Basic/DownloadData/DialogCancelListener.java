/*
 * One-method callback. DownloadingDialog calls it only after the dialog is dismissed and passes a
 * primitive, so the Boolean is never null there.
 */
package com.fenroro.flagface.flags.face.paint.flageditor.flagframe.Basic.DownloadData;

/**
 * Told by DownloadingDialog when its cancel button is pressed; cancelled is true when the task
 * given to the dialog was still running and has been cancelled (or when the dialog has no task).
 */
public interface DialogCancelListener {
    void responce(Boolean cancelled);
}
