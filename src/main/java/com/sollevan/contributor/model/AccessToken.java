package com.sollevan.contributor.model;

/**
 * The token that LogInActivity saves and AuthorizedNetworkInterceptor sends as
 * "Authorization: <tokenType> <accessToken>".
 */
public class AccessToken {

    private String tokenType;
    private String accessToken;

    public AccessToken(String tokenType, String accessToken) {
        this.tokenType = tokenType;
        this.accessToken = accessToken;
    }

    public String getTokenType() {
        return tokenType;
    }

    public String getAccessToken() {
        return accessToken;
    }
}
