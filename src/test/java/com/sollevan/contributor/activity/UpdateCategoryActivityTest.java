/*
 * Tests the category picker: eight categories load from the server, and the done menu item returns
 * the tapped rows as comma-joined names and ids. When loading fails, an error layout shows, done
 * does not close the screen, and retry loads the rows.
 */
package com.sollevan.contributor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sollevan.contributor.R;
import com.sollevan.contributor.StubServerTest;
import com.sollevan.contributor.adapter.CustomAdapter;
import com.sollevan.contributor.utils.Tools;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.net.ConnectException;

import stubserver.ContributorStubServer;

public class UpdateCategoryActivityTest extends StubServerTest {

    @Before
    public void forgetEarlierChoices() {
        // The adapter keeps choices in a static list that outlives the activity; clearing it
        // before each test keeps one test's ticks out of the next.
        CustomAdapter.savedCategoryArrayList = null;
    }

    private static UpdateCategoryActivity open() {
        return Robolectric.buildActivity(UpdateCategoryActivity.class).setup().get();
    }

    private static RecyclerView rowsOf(UpdateCategoryActivity activity) {
        RecyclerView rows = activity.findViewById(R.id.rv_category);
        // Waits for all eight rows and for row 4 to be laid out, since one test taps it.
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 8
                && rows.findViewHolderForAdapterPosition(4) != null);
        return rows;
    }

    /**
     * Presses done, asserts RESULT_OK, and returns the intent the activity set as its result.
     */
    private static Intent done(UpdateCategoryActivity activity) {
        shadowOf(activity).clickMenuItem(R.id.action_done);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        return shadowOf(activity).getResultIntent();
    }

    @Test
    public void doneReturnsTheTickedCategories() {
        UpdateCategoryActivity activity = open();
        RecyclerView rows = rowsOf(activity);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        rows.findViewHolderForAdapterPosition(4).itemView.performClick();

        Intent result = done(activity);
        // Each ticked entry is preceded by a comma: rows 0 and 4 give Nature and Food, with ids 1
        // and 5.
        assertEquals(",Nature,Food", result.getStringExtra("selectedCategories"));
        assertEquals(",1,5", result.getStringExtra("selectedCategoriesID"));
    }

    @Test
    public void doneWithNothingTickedReturnsEmptyStrings() {
        UpdateCategoryActivity activity = open();
        rowsOf(activity);

        Intent result = done(activity);
        // With nothing ticked both extras are empty strings, not null.
        assertEquals("", result.getStringExtra("selectedCategories"));
        assertEquals("", result.getStringExtra("selectedCategoriesID"));
    }

    @Test
    public void serverDownShowsTheErrorLayoutAndRetryLoads() throws Exception {
        try {
            ContributorStubServer.stop();
            UpdateCategoryActivity activity = open();
            View errorLayout = activity.findViewById(R.id.error_layout);
            waitFor(() -> errorLayout.getVisibility() == View.VISIBLE);
            assertEquals(Tools.fetchErrorMessage(new ConnectException()),
                    ((TextView) activity.findViewById(R.id.error_txt_cause)).getText().toString());
            // Without loaded categories done leaves the screen open.
            shadowOf(activity).clickMenuItem(R.id.action_done);
            assertFalse(activity.isFinishing());

            ContributorStubServer.start();
            activity.findViewById(R.id.error_btn_retry).performClick();
            rowsOf(activity);
            assertEquals(View.GONE, errorLayout.getVisibility());
        } finally {
            // Restarted in finally so a failure above does not leave the server stopped for other
            // tests.
            ContributorStubServer.start();
        }
    }
}
