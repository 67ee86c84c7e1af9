/*
 * One country as Gson reads it, with its code and name; CountryAdapter shows the name.
 */
package com.sollevan.contributor.model.Country;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Country_
{
    /**
     * A string, unlike the int code in State_.
     */
    @SerializedName("code")
    @Expose
    private String code;
    @SerializedName("name")
    @Expose
    private String name;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
