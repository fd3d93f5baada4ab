// Stand-in for in.galaxyofandroid.spinerdialog.OnSpinerItemClick (JitPack library, not served here).
package in.galaxyofandroid.spinerdialog;

public interface OnSpinerItemClick {
    /** item: the chosen text; position: its index in the list given to SpinnerDialog. */
    void onClick(String item, int position);
}
