/*
 * Top of the login response: Gson reads the data key into an OAuthResponse.Data.
 */
package com.sollevan.contributor.model.OAuthResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OAuthResponse
{
    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }
}
