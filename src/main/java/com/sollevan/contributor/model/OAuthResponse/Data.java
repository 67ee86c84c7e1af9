/*
 * The data part of a successful login: the token type and the access token, the two strings an
 * AccessToken carries, plus the signed-in User.
 */
package com.sollevan.contributor.model.OAuthResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Data
{
    /**
     * Read from token_type; AuthorizedNetworkInterceptor writes the token type before the token in
     * the Authorization header.
     */
    @SerializedName("token_type")
    @Expose
    private String tokenType;
    @SerializedName("access_token")
    @Expose
    private String accessToken;
    @SerializedName("user")
    @Expose
    private User user;

    public String getTokenType() {
        return tokenType;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public User getUser() {
        return user;
    }
}
