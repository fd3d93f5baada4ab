/*
 * Gson target for a response holding a status string and one nested photo set. The set carries
 * paging fields and a list of photo entries. Gson reads the nested objects into the static inner
 * classes PhotoSet and Photo. Every class is Serializable, so a parsed response can be passed on
 * whole.
 */
package com.fenroro.flagface.flags.face.paint.flageditor.flagframe.Basic.objects;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ImageListResponse implements Serializable {

    /**
     * Starts null and stays null when the JSON has no "photoset" key, so callers must check it
     * before use.
     */
    @SerializedName("photoset")
    public PhotoSet photoset = null;

    @SerializedName("stat")
    public String stat;


    public static class PhotoSet implements Serializable {

        @SerializedName("id")
        public String id;

        @SerializedName("primary")
        public String primary;

        @SerializedName("owner")
        public String owner;

        @SerializedName("ownername")
        public String ownername;

        /**
         * Starts as an empty list, so a set with no "photo" key still gives a list to iterate. A
         * present key replaces it with the parsed list.
         */
        @SerializedName("photo")
        public ArrayList<Photo> photoList = new ArrayList();

        @SerializedName("page")
        public String page;

        /**
         * "per_page" and "perpage" are two separate keys, each kept in its own field.
         */
        @SerializedName("per_page")
        public String per_page;

        @SerializedName("perpage")
        public String perpage;

        @SerializedName("pages")
        public String pages;

        /**
         * The only numeric field here. If the key is missing it stays 0.
         */
        @SerializedName("total")
        public int total;

        @SerializedName("title")
        public String title;


        public static class Photo implements Serializable {

            @SerializedName("id")
            public String id;

            @SerializedName("secret")
            public String secret;

            @SerializedName("server")
            public String server;

            @SerializedName("farm")
            public String farm;

            @SerializedName("title")
            public String title;

            @SerializedName("isprimary")
            public String isprimary;

            @SerializedName("ispublic")
            public String ispublic;

            @SerializedName("isfriend")
            public String isfriend;

            @SerializedName("isfamily")
            public String isfamily;

            @SerializedName("url_o")
            public String url_o;

            @SerializedName("height_o")
            public String height_o;

            @SerializedName("width_o")
            public String width_o;

            @SerializedName("url_m")
            public String url_m;

        }
    }

}
