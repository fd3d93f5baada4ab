/*
 * Builds its whole view in the constructor, so the layout must hold the title, bar, percent and
 * cancel views under these ids. Progress comes in through UpdateProgress. The cancel click cancels
 * the task, dismisses the dialog, then calls back, in that order.
 */
package com.fenroro.flagface.flags.face.paint.flageditor.flagframe.Basic.DownloadData;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fenroro.flagface.flags.face.paint.flageditor.flagframe.R;

/**
 * A download's progress bar with its percentage and a cancel button. The cancel button stops the
 * task given by setAsync, closes the dialog and tells the DialogCancelListener.
 */
public class DownloadingDialog extends Dialog {

    ProgressBar roung_pg_bar;
    TextView txt_percent, txt_roung_pg_title;
    DialogCancelListener dialogCancelListener;
    AsyncTask async;

    public DownloadingDialog(Context context, String title, DialogCancelListener dialogCancelListener) {
        super(context);
        this.dialogCancelListener = dialogCancelListener;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.downloadingdialog);
        txt_roung_pg_title = findViewById(R.id.txt_roung_pg_title);
        txt_roung_pg_title.setText(title);
        roung_pg_bar = findViewById(R.id.roung_pg_bar);
        txt_percent = findViewById(R.id.txt_percent);
        // Starts the bar and the label at 0% before any progress arrives.
        UpdateProgress(0);
        findViewById(R.id.img_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cancel returns false once the task has finished.
                boolean cancelled = async == null || async.cancel(true);
                // The dialog is dismissed before the listener runs, so the callback finds it
                // already closed.
                dismiss();
                if (DownloadingDialog.this.dialogCancelListener != null)
                    DownloadingDialog.this.dialogCancelListener.responce(cancelled);
            }
        });
    }

    /**
     * Must be set before the cancel button is pressed. With no task, the click still closes the
     * dialog and reports true.
     */
    public void setAsync(AsyncTask async) {
        this.async = async;
    }

    /** progress is a percentage, 0 to 100. */
    public void UpdateProgress(int progress) {
        roung_pg_bar.setProgress(progress);
        // The label shows the value as given, so 42 reads 42%.
        txt_percent.setText(progress + "%");
    }
}
