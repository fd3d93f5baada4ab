/*
 * Pairs a color string with a selection flag, stored by the constructor in public, mutable fields.
 */
package com.fenroro.flagface.flags.face.paint.flageditor.flagframe.app.abc.adapter.AdpModel;

public class ColorModel {
    public String color;
    public boolean isSelected;

    public ColorModel(String color, boolean isSelected) {
        this.color = color;
        this.isSelected = isSelected;
    }
}
