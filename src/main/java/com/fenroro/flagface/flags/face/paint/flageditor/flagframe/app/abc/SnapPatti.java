/*
 * Shows a single text-entry dialog over a transparent, full-screen window and returns what the
 * user typed to the caller. onCreate reads an optional "edit_text" extra into edit_text, then
 * openEditTextFonts builds the dialog with that text already filled in. OK puts the field's text
 * under the "snap_path" extra with RESULT_OK. Cancel sets no result, so the caller sees the
 * default cancelled result. The dismiss listener finishes the activity whichever button closes the
 * dialog, so the activity lives only as long as its dialog.
 */
package com.fenroro.flagface.flags.face.paint.flageditor.flagframe.app.abc;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.fenroro.flagface.flags.face.paint.flageditor.flagframe.Basic.Tills.Debug;
import com.fenroro.flagface.flags.face.paint.flageditor.flagframe.Basic.Tills.Utils;
import com.fenroro.flagface.flags.face.paint.flageditor.flagframe.R;

public class SnapPatti extends LocalActivity {

    /**
     * Stays empty when the launching intent carries no "edit_text" extra, so the field then opens
     * blank.
     */
    String edit_text = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.snap_dialog);
        // The transparent background and full-size layout leave only the dialog visible over the
        // previous screen.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        if (getIntent() != null) {
            if (getIntent().getExtras() != null) {
                if (getIntent().getExtras().containsKey("edit_text")) {
                    edit_text = getIntent().getExtras().getString("edit_text");
                }
            }
        }
        openEditTextFonts();
    }

    private AlertDialog materialDialog;

    /**
     * Dismisses the shown dialog, cancels it and drops the reference, logging errors instead of
     * throwing them. Calling it first in openEditTextFonts replaces any dialog this field still
     * points to.
     */
    private void dismissAlertDialog() {
        try {
            if (materialDialog != null) {
                if (materialDialog.isShowing()) {
                    materialDialog.dismiss();
                }
                materialDialog.cancel();
                materialDialog = null;
            }
        } catch (Exception ex) {
            Debug.PrintException(ex);
        }
    }

    public void openEditTextFonts() {
        try {
            dismissAlertDialog();
            AlertDialog.Builder builder = new AlertDialog.Builder(Utils.GetDialogContext(getActivity()));
            builder.setTitle(R.string.enter_text);
            // With cancelling off, back presses and outside taps do nothing, so only the two
            // buttons close the dialog.
            builder.setCancelable(false);
            final EditText editText = new EditText(getActivity());
            editText.setHint(R.string.enter_your_text);
            editText.setText(edit_text);
            editText.setInputType(InputType.TYPE_CLASS_TEXT);
            builder.setView(editText);
            builder.setPositiveButton(R.string.btn_ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(final DialogInterface dialog, final int which) {
                    try {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        String text = editText.getText().toString();
                        Intent intent = new Intent();
                        intent.putExtra("snap_path", text);
                        setResult(Activity.RESULT_OK, intent);
                    } catch (Exception e) {
                        Debug.PrintException(e);
                    }
                }
            });
            builder.setNegativeButton(R.string.btn_cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (dialog != null) {
                        try {
                            dialog.dismiss();
                        } catch (Exception e) {
                            Debug.PrintException(e);
                        }
                    }
                }
            });
            // Both buttons dismiss the dialog, so either one ends here and closes the activity.
            builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    finish();
                }
            });
            materialDialog = builder.create();
            materialDialog.show();
            // getButton returns the buttons only after show(), so the colours are applied after
            // that call.
            materialDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.colorPrimary));
            materialDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.txt_light_gray));
        } catch (Exception e) {
            Debug.PrintException(e);
        }
    }
}
