package com.sollevan.contributor.network;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The Retrofit for calls that need no token: log in, sign up, countries, states and categories.
 */
public class SollevanContributorClient {

    private static Retrofit retrofit;

    private SollevanContributorClient() {}

    public static Retrofit getClient() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(SollevanContributorService.BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
