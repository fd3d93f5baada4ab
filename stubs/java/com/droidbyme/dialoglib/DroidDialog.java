/*
 * Replacement for com.droidbyme.dialoglib.DroidDialog (served only from JitPack, not reachable here): a titled dialog
 * with an icon, a message and positive/negative buttons, built on the platform AlertDialog. Only the members the app calls.
 */
package com.droidbyme.dialoglib;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

public class DroidDialog {
    public interface onPositiveListener {
        void onPositive(Dialog droidDialog);
    }

    public interface onNegativeListener {
        void onNegative(Dialog droidDialog);
    }

    public static class Builder {
        private final AlertDialog.Builder builder;
        private AlertDialog dialog;
        private boolean cancelableOutside;

        public Builder(Context context) {
            builder = new AlertDialog.Builder(context);
        }

        public Builder icon(int icon) {
            builder.setIcon(icon);
            return this;
        }

        /** Colours of the title bar, the buttons and the divider; the platform dialog keeps its theme's. */
        public Builder color(int primary, int accent, int dark) {
            return this;
        }

        public Builder title(String title) {
            builder.setTitle(title);
            return this;
        }

        public Builder content(String content) {
            builder.setMessage(content);
            return this;
        }

        public Builder cancelable(boolean cancelable, boolean cancelableOutside) {
            builder.setCancelable(cancelable);
            this.cancelableOutside = cancelableOutside;
            return this;
        }

        public Builder positiveButton(String text, onPositiveListener listener) {
            builder.setPositiveButton(text, (d, w) -> listener.onPositive(dialog));
            return this;
        }

        public Builder negativeButton(String text, onNegativeListener listener) {
            builder.setNegativeButton(text, (d, w) -> listener.onNegative(dialog));
            return this;
        }

        public Dialog show() {
            dialog = builder.create();
            dialog.setCanceledOnTouchOutside(cancelableOutside);
            dialog.show();
            return dialog;
        }
    }
}
