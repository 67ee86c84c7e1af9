/*
 * Static helpers for activities: colouring the status bar, switching its icons to the dark style,
 * and turning a failed network call's exception into a short message for the user.
 */
package com.sollevan.contributor.utils;

import android.app.Activity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import com.sollevan.contributor.R;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.concurrent.TimeoutException;

public class Tools {

    private Tools() {}

    public static void setSystemBarColor(Activity act, @ColorRes int color) {
        Window window = act.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // Android paints the status-bar colour only when the window draws the system-bar
        // background and the status bar is not translucent.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(ContextCompat.getColor(act, color));
    }

    /**
     * Uses the colorPrimaryDark colour resource.
     */
    public static void setSystemBarColor(Activity act) {
        setSystemBarColor(act, R.color.colorPrimaryDark);
    }

    /**
     * Dark status-bar icons, for a light status bar.
     */
    public static void setSystemBarLight(Activity act) {
        View decorView = act.getWindow().getDecorView();
        // The flag is ORed into the current bits, so flags set earlier are kept.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /**
     * A short message for a failed call: a timeout, no connection, or anything else.
     */
    public static String fetchErrorMessage(Throwable throwable) {
        // Timeouts are tested first because SocketTimeoutException is also an IOException;
        // otherwise a timeout would get the no-connection message.
        if (throwable instanceof SocketTimeoutException || throwable instanceof TimeoutException) {
            return "The connection timed out. Please try again.";
        } else if (throwable instanceof IOException) {
            // Any other IOException lands here, for example the ConnectException of a stopped
            // server.
            return "No connection to the server. Please check your internet connection.";
        }
        return "Something went wrong. Please try again.";
    }
}
