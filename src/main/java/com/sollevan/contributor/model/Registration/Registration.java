/*
 * Error body of a failed sign-up; only the per-field errors under the errors key are read.
 */
package com.sollevan.contributor.model.Registration;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Registration
{
    @SerializedName("errors")
    @Expose
    private Errors errors;

    public Errors getErrors() {
        return errors;
    }
}
