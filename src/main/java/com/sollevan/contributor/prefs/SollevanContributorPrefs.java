/*
 * Reads and writes the signed-in session in one private SharedPreferences file. saveAccessToken
 * stores the token's two parts under separate keys, getAccessToken rebuilds an AccessToken from
 * them, saveAuthorizedUser stores the user as a Gson JSON string, and signOut removes every key in
 * the file. Every write uses apply, which changes the values in memory at once and writes them to
 * disk in the background.
 */
package com.sollevan.contributor.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.sollevan.contributor.model.AccessToken;
import com.sollevan.contributor.model.OAuthResponse.User;

/**
 * The signed-in session: the access token and the user, kept in SharedPreferences.
 */
public class SollevanContributorPrefs {

    private static final String PREFS_NAME = "sollevan_contributor_prefs";
    private static final String KEY_TOKEN_TYPE = "token_type";
    private static final String KEY_ACCESS_TOKEN = "access_token";
    private static final String KEY_USER = "authorized_user";

    private SollevanContributorPrefs() {}

    private static SharedPreferences getPrefs(Context context) {
        // MODE_PRIVATE limits the file to this app.
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static void saveAccessToken(Context context, AccessToken token) {
        // The two parts go into one edit, so they are applied together.
        getPrefs(context).edit()
                .putString(KEY_TOKEN_TYPE, token.getTokenType())
                .putString(KEY_ACCESS_TOKEN, token.getAccessToken())
                .apply();
    }

    /**
     * Both parts are null when no token is saved.
     */
    public static AccessToken getAccessToken(Context context) {
        SharedPreferences prefs = getPrefs(context);
        return new AccessToken(prefs.getString(KEY_TOKEN_TYPE, null),
                prefs.getString(KEY_ACCESS_TOKEN, null));
    }

    public static void saveAuthorizedUser(Context context, User user) {
        // Stores the user as a JSON string under a single key, since SharedPreferences holds no
        // objects.
        getPrefs(context).edit().putString(KEY_USER, new Gson().toJson(user)).apply();
    }

    public static void signOut(Context context) {
        // clear removes the token and the user together, so a later getAccessToken finds neither
        // part.
        getPrefs(context).edit().clear().apply();
    }
}
