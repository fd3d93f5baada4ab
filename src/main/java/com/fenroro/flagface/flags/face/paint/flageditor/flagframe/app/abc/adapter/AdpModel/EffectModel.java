/*
 * Pairs a path string with a selection flag, both kept in public fields the constructor sets.
 */
package com.fenroro.flagface.flags.face.paint.flageditor.flagframe.app.abc.adapter.AdpModel;

public class EffectModel {
    public String path;
    public boolean isSelected;


    public EffectModel(String path, boolean isSelected) {
        this.path = path;
        this.isSelected = isSelected;
    }
}
