/*
 * Tests the full-size image screen: tapping a row of the unpublished tab starts it with that row's
 * image id and an image is loaded. For an id the server does not know, the progress still ends but
 * no image is shown.
 */
package com.sollevan.contributor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.sollevan.contributor.R;
import com.sollevan.contributor.StubServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LargeImageViewActivityTest extends StubServerTest {

    private static LargeImageViewActivity open(Intent intent) {
        LargeImageViewActivity activity =
                Robolectric.buildActivity(LargeImageViewActivity.class, intent).setup().get();
        // The progress view reaching GONE marks the end of the load, whether it succeeded or
        // failed.
        waitFor(() -> activity.findViewById(R.id.mProgress).getVisibility() == View.GONE);
        return activity;
    }

    @Test
    public void aRowTapShowsThatImageLarge() {
        MainActivity main = openMain("demo", "secret1");
        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(2).select();
        waitFor(() -> main.findViewById(R.id.rv_unpublished) != null);
        RecyclerView list = main.findViewById(R.id.rv_unpublished);
        // Row 1 is the second unpublished upload, so its extra should be 302.
        waitFor(() -> list.findViewHolderForAdapterPosition(1) != null);

        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent intent = nextStarted(main);
        assertEquals(LargeImageViewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("302", intent.getStringExtra("imageID"));

        assertNotNull(((ImageView) open(intent).findViewById(R.id.ivThumbnail)).getDrawable());
    }

    @Test
    public void anUnknownImageStillEndsTheProgress() {
        // Started directly with an intent, so only the imageID extra drives the load.
        LargeImageViewActivity activity = open(new Intent().putExtra("imageID", "999"));
        assertNull(((ImageView) activity.findViewById(R.id.ivThumbnail)).getDrawable());
    }
}
