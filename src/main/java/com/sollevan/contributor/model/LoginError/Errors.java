/*
 * Field errors from a failed login; only the email key is read, as a list of messages.
 */
package com.sollevan.contributor.model.LoginError;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Errors
{
    @SerializedName("email")
    @Expose
    private List<String> email;

    public List<String> getEmail() {
        return email;
    }
}
