/*
 * One state as Gson reads it: a numeric code and a name.
 */
package com.sollevan.contributor.model.State;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class State_
{
    /**
     * An int, so a missing code reads as 0.
     */
    @SerializedName("code")
    @Expose
    private int code;
    @SerializedName("name")
    @Expose
    private String name;

    public int getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
