// Stand-in for com.flask.colorpicker (QuadFlask colorpicker, JitPack only): told the colour chosen when the finger lifts.
package com.flask.colorpicker;

public interface OnColorSelectedListener {
    void onColorSelected(int selectedColor);
}
