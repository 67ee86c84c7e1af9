package com.sollevan.contributor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.sollevan.contributor.R;
import com.sollevan.contributor.StubServerTest;
import com.sollevan.contributor.adapter.PaginationAdapterPending;
import com.sollevan.contributor.adapter.PaginationAdapterPublished;
import com.sollevan.contributor.adapter.PaginationAdapterUnpublished;
import com.sollevan.contributor.utils.Tools;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.net.ConnectException;
import java.util.List;
import java.util.stream.Collectors;

import stubserver.ContributorStubServer;

public class MainActivityTest extends StubServerTest {

    private static RecyclerView list(MainActivity main, int tab, int listId) {
        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(tab).select();
        waitFor(() -> main.findViewById(listId) != null);
        return main.findViewById(listId);
    }

    private static View inTab(RecyclerView list, int id) {
        return ((View) list.getParent()).findViewById(id);
    }

    @Test
    public void pendingTabListsPendingUploadsOnOnePage() {
        RecyclerView list = list(openMain("demo", "secret1"), 0, R.id.rv_pending);
        PaginationAdapterPending adapter = (PaginationAdapterPending) list.getAdapter();
        waitFor(() -> adapter.getData().size() == 3);
        settle();

        assertEquals(List.of("101", "102", "103"),
                adapter.getData().stream().map(d -> d.getId()).collect(Collectors.toList()));
        assertEquals(3, adapter.getItemCount());
        assertEquals(View.GONE, inTab(list, R.id.main_progress).getVisibility());
    }

    @Test
    public void publishedTabListsTheFirstPageWithAFooter() {
        RecyclerView list = list(openMain("demo", "secret1"), 1, R.id.rv_published);
        PaginationAdapterPublished adapter = (PaginationAdapterPublished) list.getAdapter();
        waitFor(() -> adapter.getData().size() == 10);

        assertEquals("201", adapter.getData().get(0).getId());
        assertEquals(11, adapter.getItemCount());
    }

    @Test
    public void unpublishedTabListsUnpublishedUploads() {
        RecyclerView list = list(openMain("demo", "secret1"), 2, R.id.rv_unpublished);
        PaginationAdapterUnpublished adapter = (PaginationAdapterUnpublished) list.getAdapter();
        waitFor(() -> adapter.getData().size() == 2);

        assertEquals(List.of("301", "302"),
                adapter.getData().stream().map(d -> d.getId()).collect(Collectors.toList()));
        assertEquals(2, adapter.getItemCount());
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPageAndTheLastPageStops() {
        RecyclerView list = list(openMain("demo", "secret1"), 1, R.id.rv_published);
        PaginationAdapterPublished adapter = (PaginationAdapterPublished) list.getAdapter();
        waitFor(() -> adapter.getData().size() == 10);

        list.scrollToPosition(10);
        waitFor(() -> adapter.getData().size() == 12);
        list.scrollToPosition(11);
        settle();

        assertEquals("212", adapter.getData().get(11).getId());
        assertEquals(12, adapter.getItemCount());
    }

    @Test
    public void anEmptyListShowsTheNote() {
        RecyclerView list = list(openMain("newcomer", "secret3"), 0, R.id.rv_pending);
        waitFor(() -> inTab(list, R.id.no_item_layout).getVisibility() == View.VISIBLE);

        assertEquals("You have no pending item.",
                ((TextView) inTab(list, R.id.txt_no_item)).getText().toString());
    }

    @Test
    public void serverDownShowsTheErrorLayoutAndTheFooterRetry() throws Exception {
        String noConnection = Tools.fetchErrorMessage(new ConnectException());
        Intent intent = nextStarted(logIn("demo", "secret1"));
        try {
            ContributorStubServer.stop();
            MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
            RecyclerView list = list(main, 1, R.id.rv_published);
            PaginationAdapterPublished adapter = (PaginationAdapterPublished) list.getAdapter();
            waitFor(() -> inTab(list, R.id.error_layout).getVisibility() == View.VISIBLE);
            assertEquals(noConnection, ((TextView) inTab(list, R.id.error_txt_cause)).getText().toString());

            ContributorStubServer.start();
            inTab(list, R.id.error_btn_retry).performClick();
            waitFor(() -> adapter.getData().size() == 10);
            assertEquals(View.GONE, inTab(list, R.id.error_layout).getVisibility());

            ContributorStubServer.stop();
            list.scrollToPosition(10);
            waitFor(() -> list.findViewById(R.id.loadmore_errorlayout) != null
                    && list.findViewById(R.id.loadmore_errorlayout).getVisibility() == View.VISIBLE);
            assertEquals(noConnection,
                    ((TextView) list.findViewById(R.id.loadmore_errortxt)).getText().toString());

            ContributorStubServer.start();
            list.findViewById(R.id.loadmore_retry).performClick();
            waitFor(() -> adapter.getData().size() == 12);
        } finally {
            ContributorStubServer.start();
        }
    }
}
