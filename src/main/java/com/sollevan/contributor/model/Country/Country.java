/*
 * Top of the countries response: Gson reads its data key into a Country.Data that holds the list.
 */
package com.sollevan.contributor.model.Country;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Country
{
    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }
}
