/*
 * Builds a non-cancellable no-connection alert whose settings button leaves through
 * startActivityForResult, so the calling activity gets SETTINGS_REQUEST back in onActivityResult
 * when the user returns; cancel only closes the dialog.
 */
package com.fenroro.flagface.flags.face.paint.flageditor.flagframe.Basic.dialog;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;

import com.fenroro.flagface.flags.face.paint.flageditor.flagframe.R;

public class AlertDialogManager {
    /** Request code of the settings screen; Splash checks the connection again when it returns. */
    public static final int SETTINGS_REQUEST = 362;

    /** Tells the user there is no connection; its settings button opens the device's network settings. */
    public void showNointernetSettingDialog(Activity activity, String title, String message) {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(R.string.btn_settings, (dialog, which) -> {
                    // The dialog is dismissed before the settings screen starts, so the user does
                    // not find it still showing on return.
                    dialog.dismiss();
                    activity.startActivityForResult(new Intent(Settings.ACTION_WIRELESS_SETTINGS), SETTINGS_REQUEST);
                })
                .setNegativeButton(R.string.btn_cancel, (dialog, which) -> dialog.dismiss())
                .show();
    }
}
