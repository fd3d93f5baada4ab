/*
 * Serializable entry that Gson fills from id and name, plus local state for selection, time and
 * storage path.
 */
package com.fenroro.flagface.flags.face.paint.flageditor.flagframe.Basic.objects;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FrameData implements Serializable {


    @SerializedName("id")
    public String id;

    /**
     * The JSON key "name" lands in the field file.
     */
    @SerializedName("name")
    public String file;

    /**
     * Unselected by default; this and the next two fields have no JSON key.
     */
    public boolean isSeleted = false;

    public long lastModified;

    public String sdcardPath ;



}
