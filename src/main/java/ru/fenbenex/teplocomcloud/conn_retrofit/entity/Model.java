package ru.fenbenex.teplocomcloud.conn_retrofit.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Device model of a WebDevice: a short code (for example "TPRO") and a title shown in the list.
 */
public class Model {
    @SerializedName("code")
    @Expose
    private String code;
    @SerializedName("title")
    @Expose
    private String title;

    public String getCode() {
        return code;
    }

    public String getTitle() {
        return title;
    }
}
