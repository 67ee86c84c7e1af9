/*
 * Gson target for a status update response, mapping only its data key.
 */
package com.sollevan.contributor.model.UpdateStatus;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UpdateStatus
{
    @SerializedName("data")
    @Expose
    private Data data;
}
