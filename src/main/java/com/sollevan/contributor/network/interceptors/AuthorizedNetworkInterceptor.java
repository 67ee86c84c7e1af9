/*
 * An OkHttp interceptor that copies each outgoing request, sets the Authorization header from the
 * AccessToken given at construction, and passes the copy on down the chain.
 */
package com.sollevan.contributor.network.interceptors;

import com.sollevan.contributor.model.AccessToken;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Signs each request with the saved token as "Authorization: <token type> <access token>".
 */
public class AuthorizedNetworkInterceptor implements Interceptor {

    /**
     * The same token is used on every request, so a new token needs a new interceptor.
     */
    private final AccessToken accessToken;

    public AuthorizedNetworkInterceptor(AccessToken accessToken) {
        this.accessToken = accessToken;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // header, unlike addHeader, replaces any Authorization value already on the request; the
        // space separates the token type from the token.
        Request request = chain.request().newBuilder()
                .header("Authorization", accessToken.getTokenType() + " " + accessToken.getAccessToken())
                .build();
        return chain.proceed(request);
    }
}
