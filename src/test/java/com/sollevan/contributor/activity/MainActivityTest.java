/*
 * Tests the main screen's three paged tabs, pending, published and unpublished, against the stub
 * server. The login picks the data: demo has three pending, twelve published over two pages and
 * two unpublished uploads, newcomer has no pending ones, and gallery has two pages in each tab. A
 * failure on the first page fills the tab's error layout; a failure on a later page turns the
 * footer row into a retry.
 */
package com.sollevan.contributor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.sollevan.contributor.R;
import com.sollevan.contributor.StubServerTest;
import com.sollevan.contributor.adapter.PaginationAdapter;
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

    /**
     * The generic message, the one given for anything that is neither a timeout nor an
     * IOException, is what an error status shows.
     */
    private static final String SOMETHING_WRONG = Tools.fetchErrorMessage(new RuntimeException());
    /**
     * Indexed by tab position: 0 pending, 1 published, 2 unpublished.
     */
    private static final int[] LISTS = {R.id.rv_pending, R.id.rv_published, R.id.rv_unpublished};

    /**
     * A tab's list is built only after the tab is shown, so the test waits for the view.
     */
    private static RecyclerView list(MainActivity main, int tab, int listId) {
        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(tab).select();
        waitFor(() -> main.findViewById(listId) != null);
        return main.findViewById(listId);
    }

    /**
     * The progress, empty-note and error views are siblings of the list, found through its parent.
     */
    private static View inTab(RecyclerView list, int id) {
        return ((View) list.getParent()).findViewById(id);
    }

    /**
     * The error row is the footer item inside the list, and it appears only once the failed page's
     * response is handled.
     */
    private static void footerShowsRetry(RecyclerView list, String message) {
        waitFor(() -> list.findViewById(R.id.loadmore_errorlayout) != null
                && list.findViewById(R.id.loadmore_errorlayout).getVisibility() == View.VISIBLE);
        assertEquals(message, ((TextView) list.findViewById(R.id.loadmore_errortxt)).getText().toString());
    }

    /** Waits for the first of the gallery user's two pages, then scrolls the second in. */
    private static void loadBothPages(RecyclerView list) {
        PaginationAdapter<?> adapter = (PaginationAdapter<?>) list.getAdapter();
        // Ten items plus a footer row mean that page one came and more is expected; position 10 is
        // that footer, and scrolling to it asks for page two, which holds one item, making 11.
        waitFor(() -> adapter.getData().size() == 10 && adapter.getItemCount() == 11);
        list.scrollToPosition(10);
        waitFor(() -> adapter.getData().size() == 11);
    }

    @Test
    public void pendingTabListsPendingUploadsOnOnePage() {
        RecyclerView list = list(openMain("demo", "secret1"), 0, R.id.rv_pending);
        PaginationAdapterPending adapter = (PaginationAdapterPending) list.getAdapter();
        waitFor(() -> adapter.getData().size() == 3);
        // Settling lets any extra request run, so the checks below show that no footer or further
        // page appears.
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
        // A full first page of ten gets the footer as its eleventh row.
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
        // With the last page in, scrolling to the end must ask for nothing more: the count stays
        // at twelve with no footer.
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
        // The login runs while the server is up; only the main screen's loads meet the stopped
        // server.
        Intent intent = nextStarted(logIn("demo", "secret1"));
        try {
            ContributorStubServer.stop();
            MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
            RecyclerView list = list(main, 1, R.id.rv_published);
            PaginationAdapterPublished adapter = (PaginationAdapterPublished) list.getAdapter();
            waitFor(() -> inTab(list, R.id.error_layout).getVisibility() == View.VISIBLE);
            assertEquals(noConnection, ((TextView) inTab(list, R.id.error_txt_cause)).getText().toString());

            ContributorStubServer.start();
            // Retrying from the error layout reloads page one and hides that layout.
            inTab(list, R.id.error_btn_retry).performClick();
            waitFor(() -> adapter.getData().size() == 10);
            assertEquals(View.GONE, inTab(list, R.id.error_layout).getVisibility());

            ContributorStubServer.stop();
            // With the server down again, page two fails and the footer shows the same
            // no-connection message.
            list.scrollToPosition(10);
            footerShowsRetry(list, noConnection);

            ContributorStubServer.start();
            list.findViewById(R.id.loadmore_retry).performClick();
            waitFor(() -> adapter.getData().size() == 12);
        } finally {
            // Restarted in finally so that a failed assertion does not leave the server stopped
            // for later tests.
            ContributorStubServer.start();
        }
    }

    @Test
    public void anErrorStatusOnTheFirstPageShowsTheErrorLayoutOnEveryTab() {
        Intent intent = nextStarted(logIn("demo", "secret1"));
        // The tokens are revoked after login, so the new main screen gets error statuses instead
        // of connection failures.
        ContributorStubServer.revokeTokens();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        for (int tab = 0; tab < LISTS.length; tab++) {
            RecyclerView list = list(main, tab, LISTS[tab]);
            waitFor(() -> inTab(list, R.id.error_layout).getVisibility() == View.VISIBLE);
            assertEquals(View.GONE, inTab(list, R.id.main_progress).getVisibility());
            assertEquals(SOMETHING_WRONG, ((TextView) inTab(list, R.id.error_txt_cause)).getText().toString());
        }
    }

    @Test
    public void anErrorStatusOnALaterPageShowsTheFooterRetry() {
        for (int tab = 0; tab < LISTS.length; tab++) {
            RecyclerView list = list(openMain("gallery", "secret4"), tab, LISTS[tab]);
            // Each round logs in again for a new token, since the round before revoked it; page
            // one loads before the revocation, so only page two fails.
            waitFor(() -> list.getAdapter().getItemCount() == 11);
            ContributorStubServer.revokeTokens();
            list.scrollToPosition(10);
            footerShowsRetry(list, SOMETHING_WRONG);
        }
    }

    @Test
    public void aTabShownAgainLoadsFromItsFirstPage() {
        MainActivity main = openMain("gallery", "secret4");
        ViewPager pager = main.findViewById(R.id.view_pager);
        // Once the pager has moved two tabs over, the far tab's view is gone; coming back builds a
        // new, empty list.
        for (int tab : new int[] {0, 2, 0, 2}) {
            // Jumping between tabs 0 and 2 twice checks that each return reloads from page one,
            // since loadBothPages expects exactly ten and then eleven items.
            pager.setCurrentItem(tab, false);
            waitFor(() -> main.findViewById(LISTS[tab]) != null);
            loadBothPages(main.findViewById(LISTS[tab]));
        }
    }
}
