/*
 * The account sent with a login, which Gson reads from id, full_name, user_name, email and mobile.
 * It has no getters; SollevanContributorPrefs stores it by turning it back into JSON.
 */
package com.sollevan.contributor.model.OAuthResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The signed-in contributor, kept by SollevanContributorPrefs.saveAuthorizedUser.
 */
public class User
{
    /**
     * An Integer, so it is null when the key is missing.
     */
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("full_name")
    @Expose
    private String fullName;
    @SerializedName("user_name")
    @Expose
    private String userName;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("mobile")
    @Expose
    private String mobile;
}
