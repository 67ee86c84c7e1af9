/*
 * Top of the states response: Gson reads the data key into a State.Data.
 */
package com.sollevan.contributor.model.State;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class State
{
    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }
}
