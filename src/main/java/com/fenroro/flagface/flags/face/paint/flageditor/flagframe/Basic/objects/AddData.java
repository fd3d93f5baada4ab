/*
 * Plain data holder that Gson fills from a JSON object and that can also pass through Java
 * serialization. Each public String field takes the value of the JSON key named in its annotation.
 * Nothing here reads or checks the values.
 */
package com.fenroro.flagface.flags.face.paint.flageditor.flagframe.Basic.objects;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AddData implements Serializable  {

    /**
     * Gson sets these public fields by reflection. None has a default, so any key missing from the
     * JSON leaves its field null.
     */
    @SerializedName("appName")
    public String appName;

    @SerializedName("app_icon")
    public String app_icon;

    @SerializedName("appUrl")
    public String appUrl;

    @SerializedName("app_update")
    public String app_update;

    @SerializedName("app_counter")
    public String app_counter;

    @SerializedName("applive")
    public String applive;

    /**
     * This group of four keys (type, adx_id, admob_id, loader) repeats with the i_, n_, b_ and r_
     * prefixes. A prefix absent from the JSON leaves all four of its fields null.
     */
    @SerializedName("a_type")
    public String a_type;
    @SerializedName("a_adx_id")
    public String a_adx_id;
    @SerializedName("a_admob_id")
    public String a_admob_id;
    @SerializedName("a_loader")
    public String a_loader;


    @SerializedName("i_type")
    public String i_type;
    @SerializedName("i_adx_id")
    public String i_adx_id;
    @SerializedName("i_admob_id")
    public String i_admob_id;
    @SerializedName("i_loader")
    public String i_loader;



    @SerializedName("n_type")
    public String n_type;
    @SerializedName("n_adx_id")
    public String n_adx_id;
    @SerializedName("n_admob_id")
    public String n_admob_id;
    @SerializedName("n_loader")
    public String n_loader;


    @SerializedName("b_type")
    public String b_type;
    @SerializedName("b_adx_id")
    public String b_adx_id;
    @SerializedName("b_admob_id")
    public String b_admob_id;
    @SerializedName("b_loader")
    public String b_loader;

    @SerializedName("r_type")
    public String r_type;
    @SerializedName("r_adx_id")
    public String r_adx_id;
    @SerializedName("r_admob_id")
    public String r_admob_id;
    @SerializedName("r_loader")
    public String r_loader;

}
