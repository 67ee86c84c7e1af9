/*
 * Gson target for a review response in which only the pagination object is mapped; the class has
 * no getters.
 */
package com.sollevan.contributor.model.ReviewUploaded;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ReviewUploaded implements Serializable
{

    @SerializedName("pagination")
    @Expose
    private Pagination pagination;
    private final static long serialVersionUID = 1L;

}
