/*
 * Holds a response body that carries only a success flag and a message, which Gson reads from the
 * keys success and message.
 */
package com.sollevan.contributor.model.BlankResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BlankResponse
{
    /**
     * A Boolean rather than a boolean, so it is null when the key is missing.
     */
    @SerializedName("success")
    @Expose
    private Boolean success;
    @SerializedName("message")
    @Expose
    private String message;

    public Boolean getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
