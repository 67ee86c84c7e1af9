/*
 * Error body of a failed login: a general message plus per-field errors, each of them null when
 * its key is absent.
 */
package com.sollevan.contributor.model.LoginError;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginError
{
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("errors")
    @Expose
    private Errors errors;

    public String getMessage() {
        return message;
    }

    public Errors getErrors() {
        return errors;
    }
}
