/*
 * Pairs a path string with a selection flag; the constructor stores both in public fields.
 */
package com.fenroro.flagface.flags.face.paint.flageditor.flagframe.app.abc.adapter.AdpModel;

public class BrushModel {
    public String path;
    public boolean isSelected;


    public BrushModel(String path, boolean isSelected) {
        this.path = path;
        this.isSelected = isSelected;
    }
}
