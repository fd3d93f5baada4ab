/*
 * Wraps the list parsed from the JSON key "idioms" and keeps a static flag list shared by the
 * whole process.
 */
package com.fenroro.flagface.flags.face.paint.flageditor.flagframe.Basic.objects;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class MetaValuesData implements Serializable {


    @SerializedName("idioms")
    public  ArrayList<AddData> addDatas = new  ArrayList<>();
    /**
     * Static, so Gson and Java serialization skip it, and every instance sees the same list.
     */
    public static  ArrayList<FlagData> FlagDatas = new  ArrayList<>();

}
