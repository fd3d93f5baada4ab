// Stand-in for com.flask.colorpicker (QuadFlask colorpicker, JitPack only): told each colour the picker passes through.
package com.flask.colorpicker;

public interface OnColorChangedListener {
    void onColorChanged(int selectedColor);
}
