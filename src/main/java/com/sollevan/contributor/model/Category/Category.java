/*
 * Gson target for a category list response, whose data key holds the Category.Datum items.
 */
package com.sollevan.contributor.model.Category;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Category
{
    @SerializedName("data")
    @Expose
    private List<Datum> data;

    public List<Datum> getData() {
        return data;
    }
}
