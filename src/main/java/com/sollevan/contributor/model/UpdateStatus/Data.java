package com.sollevan.contributor.model.UpdateStatus;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of the update-status response. Gson builds it with the no-args constructor, so
 * contentStatus stays null when "content_status" is absent.
 */
public class Data
{
    @SerializedName("content_status")
    @Expose
    private String contentStatus;

    /**
     * No args constructor for use in serialization
     *
     */
    public Data() {
    }

    /**
     *
     * @return
     * The contentStatus
     */
    public String getContentStatus() {
        return contentStatus;
    }

    /**
     *
     * @param contentStatus
     * The content_status
     */
    public void setContentStatus(String contentStatus) {
        this.contentStatus = contentStatus;
    }
}
