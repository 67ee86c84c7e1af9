/*
 * One pending upload as Gson reads it: its id, which the pending list uses for the row image, plus
 * its categories and existing_categories objects.
 */
package com.sollevan.contributor.model.PendingUploaded;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Datum implements Serializable
{

    /**
     * A string id, handed as it is to the image URL builder.
     */
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("categories")
    @Expose
    private Categories categories;
    @SerializedName("existing_categories")
    @Expose
    private ExistingCategories existingCategories;
    private final static long serialVersionUID = 1L;

    public String getId() {
        return id;
    }

}
