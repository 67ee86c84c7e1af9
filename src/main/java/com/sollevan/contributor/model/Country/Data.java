/*
 * Middle layer of the countries response, holding the Country_ list under the countries key.
 */
package com.sollevan.contributor.model.Country;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Data
{
    @SerializedName("countries")
    @Expose
    private List<Country_> countries;

    public List<Country_> getCountries() {
        return countries;
    }
}
