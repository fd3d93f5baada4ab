/*
 * Pairs a filter string with a selection flag; the constructor copies its arguments into public
 * fields.
 */
package com.fenroro.flagface.flags.face.paint.flageditor.flagframe.app.abc.adapter.AdpModel;

public class FilterModel {
    public String Filter;
    public boolean isSelected;

    public FilterModel(String filter, boolean isSelected) {
        Filter = filter;
        this.isSelected = isSelected;
    }
}
