package com.sollevan.contributor;

import android.app.Application;

import java.io.File;

/**
 * Keeps the running application so that code without a Context, such as ServiceGenerator, can
 * reach its cache directory.
 */
public class SollevanContributorApplication extends Application {

    private static SollevanContributorApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static File getCacheDirectory() {
        return instance.getCacheDir();
    }
}
