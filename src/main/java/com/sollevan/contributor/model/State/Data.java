/*
 * Middle layer of the states response, holding the State_ list under the states key.
 */
package com.sollevan.contributor.model.State;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Data
{
    @SerializedName("states")
    @Expose
    private List<State_> states;

    public List<State_> getStates() {
        return states;
    }
}
