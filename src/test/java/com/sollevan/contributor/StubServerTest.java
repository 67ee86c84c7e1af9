package com.sollevan.contributor;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.sollevan.contributor.activity.LogInActivity;
import com.sollevan.contributor.activity.MainActivity;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubserver.ContributorStubServer;

/**
 * Runs the app's screens against the stand-in server, started once for all test classes.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class StubServerTest {

    @BeforeClass
    public static void startStubServer() throws Exception {
        ContributorStubServer.start();
    }

    /** Runs the main looper until the condition holds, for at most about ten seconds. */
    protected static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            step();
        }
        assertTrue("condition not met in time", condition.getAsBoolean());
    }

    /** Lets the app and the server run for about half a second. */
    protected static void settle() {
        for (int i = 0; i < 25; i++) {
            step();
        }
    }

    private static void step() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** Fills in and submits the login screen; returns it once it has started the next screen. */
    protected static LogInActivity logIn(String usernameOrEmail, String password) {
        LogInActivity activity = Robolectric.buildActivity(LogInActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.etUsernameOrEmail)).setText(usernameOrEmail);
        ((EditText) activity.findViewById(R.id.etPassword)).setText(password);
        activity.findViewById(R.id.btnLogin).performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return activity;
    }

    /** Logs in and opens the main screen as the login screen asks. */
    protected static MainActivity openMain(String usernameOrEmail, String password) {
        Intent intent = nextStarted(logIn(usernameOrEmail, password));
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /** Waits for the dialog, checks that it can't be cancelled, and presses its button. */
    protected static String okOnDialog(Activity activity) {
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return startedClass(activity);
    }

    protected static String startedClass(Activity activity) {
        return nextStarted(activity).getComponent().getClassName();
    }

    protected static Intent nextStarted(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        return intent;
    }
}
