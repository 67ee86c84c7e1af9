package com.sollevan.contributor.model.Registration;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The server's messages per form field; a field without an error is absent.
 */
public class Errors
{
    @SerializedName("user_name")
    @Expose
    private List<String> userName;
    @SerializedName("email")
    @Expose
    private List<String> email;
    @SerializedName("mobile")
    @Expose
    private List<String> mobile;

    public List<String> getUserName() {
        return userName;
    }

    public List<String> getEmail() {
        return email;
    }

    public List<String> getMobile() {
        return mobile;
    }
}
