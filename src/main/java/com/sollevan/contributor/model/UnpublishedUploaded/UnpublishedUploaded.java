/*
 * One page of unpublished uploads: the items under data and the paging details under pagination.
 */
package com.sollevan.contributor.model.UnpublishedUploaded;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class UnpublishedUploaded implements Serializable
{

    @SerializedName("data")
    @Expose
    private List<Datum> data;
    @SerializedName("pagination")
    @Expose
    private Pagination pagination;
    /**
     * A fixed serialVersionUID keeps the Java serialization version of this class the same.
     */
    private final static long serialVersionUID = 1L;

    public List<Datum> getData() {
        return data;
    }

    public Pagination getPagination() {
        return pagination;
    }

}
