// Stand-in for com.flask.colorpicker.builder (QuadFlask colorpicker, JitPack only): the picker dialog's OK button.
package com.flask.colorpicker.builder;

import android.content.DialogInterface;

public interface ColorPickerClickListener {
    void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors);
}
