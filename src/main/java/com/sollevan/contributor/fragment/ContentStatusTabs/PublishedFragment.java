/*
 * Shows the user's published uploads as a paged, vertically scrolling list from an authorized web
 * service. onCreateView sets up the views, adapter and scroll listener, creates the service with
 * the saved access token, resets paging and calls loadFirstPage for page 1. The scroll listener's
 * loadMoreItems raises isLoading, advances currentPage and calls loadNextPage, and both loaders
 * build their request in callPublishedUploadedApi from currentPage. fetchResults writes the
 * reported last page into TOTAL_PAGES, which each loader compares with currentPage to add a
 * loading footer or set isLastPage. A failed first page shows a full-screen error and retry
 * button, and a failed later page shows a retry in the adapter that calls retryPageLoad.
 */
package com.sollevan.contributor.fragment.ContentStatusTabs;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParseException;
import com.sollevan.contributor.R;
import com.sollevan.contributor.activity.LargeImageViewActivity;
import com.sollevan.contributor.adapter.PaginationAdapterPublished;
import com.sollevan.contributor.model.AccessToken;
import com.sollevan.contributor.model.PublishedUploaded.Datum;
import com.sollevan.contributor.model.PublishedUploaded.PublishedUploaded;
import com.sollevan.contributor.network.SollevanContributorService;
import com.sollevan.contributor.network.ServiceGenerator;
import com.sollevan.contributor.network.interceptors.AuthorizedNetworkInterceptor;
import com.sollevan.contributor.prefs.SollevanContributorPrefs;
import com.sollevan.contributor.utils.ConstantValues;
import com.sollevan.contributor.utils.PaginationAdapterCallback;
import com.sollevan.contributor.utils.PaginationScrollListener;
import com.sollevan.contributor.utils.Tools;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * The adapter receives this fragment as its PaginationAdapterCallback, through which its retry
 * footer calls retryPageLoad.
 */
public class PublishedFragment extends Fragment implements PaginationAdapterCallback {

    private View view;

    RecyclerView rv;
    ProgressBar progressBar;
    LinearLayout errorLayout;
    Button btnRetry;
    TextView txtError;
    PaginationAdapterPublished adapterPublished;
    LinearLayoutManager linearLayoutManager;

    private static final int PAGE_START = 1;
    /**
     * Static and therefore shared by all PublishedFragment instances; fetchResults overwrites it
     * on each successful response.
     */
    public static int TOTAL_PAGES = 1;
    /**
     * Raised before a next-page request and lowered only after a next page loads successfully.
     */
    private boolean isLoading = false;
    private boolean isLastPage = false;
    /**
     * One-based page counter that callPublishedUploadedApi puts into every request.
     */
    private int currentPage = PAGE_START;

    private SollevanContributorService sollevanContributorService;

    private AccessToken token;
    LinearLayout noItemLayout;
    TextView txtNoItem;

    public PublishedFragment() {
    }

    public static PublishedFragment newInstance() {
        return new PublishedFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The view is not attached here, since the fragment manager adds the returned view to the
        // container.
        view = inflater.inflate(R.layout.fragment_published, container, false);

        rv = view.findViewById(R.id.rv_published);
        progressBar = view.findViewById(R.id.main_progress);
        errorLayout = view.findViewById(R.id.error_layout);
        btnRetry = view.findViewById(R.id.error_btn_retry);
        txtError = view.findViewById(R.id.error_txt_cause);
        noItemLayout = view.findViewById(R.id.no_item_layout);
        txtNoItem = view.findViewById(R.id.txt_no_item);

        adapterPublished = new PaginationAdapterPublished(getActivity(), this, new PaginationAdapterPublished.OnItemClickListener() {
            @Override
            public void onClickItem(View v, int position) {
                Intent intent = new Intent(getActivity(), LargeImageViewActivity.class);
                // The position is looked up in the adapter's data list, and the item's id goes out
                // as the "imageID" extra with request code 1.
                intent.putExtra("imageID", adapterPublished.getData().get(position).getId());
                startActivityForResult(intent, 1);
            }
        });

        linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        rv.setLayoutManager(linearLayoutManager);

        rv.setItemAnimator(new DefaultItemAnimator());
        rv.setAdapter(adapterPublished);

        // The overrides below give the listener the total page count and the loading and last-page
        // flags; it triggers loadMoreItems.
        rv.addOnScrollListener(new PaginationScrollListener(linearLayoutManager) {
            @Override
            protected void loadMoreItems() {
                // Both updates come before the request, because callPublishedUploadedApi reads
                // currentPage when it builds the call.
                isLoading = true;
                currentPage += 1;
                loadNextPage();
            }

            @Override
            public int getTotalPageCount() {
                return TOTAL_PAGES;
            }

            @Override
            public boolean isLastPage() {
                return isLastPage;
            }

            @Override
            public boolean isLoading() {
                return isLoading;
            }
        });

        // Read once for each created view and handed to the interceptor that authorizes every
        // request.
        token = SollevanContributorPrefs.getAccessToken(getContext());

        //init service and load data
        sollevanContributorService = ServiceGenerator.createService(SollevanContributorService.class, "https://api.photostock.example/", new AuthorizedNetworkInterceptor(token));
        // A new view starts a new, empty list, so paging starts again from the first page.
        currentPage = PAGE_START;
        isLastPage = false;
        isLoading = false;
        loadFirstPage();

        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // loadFirstPage hides the error layout and shows the progress bar before asking
                // for currentPage again.
                loadFirstPage();
            }
        });

        return view;
    }

    private void loadFirstPage() {
        hideErrorView();

        callPublishedUploadedApi().enqueue(new Callback<PublishedUploaded>() {
            @Override
            public void onResponse(Call<PublishedUploaded> call, Response<PublishedUploaded> response) {
                // Got data. Send it to adapter
                hideErrorView();

                if (response.isSuccessful()) {

                    hideErrorView();

                    // Has to precede the footer test, since it updates TOTAL_PAGES from this
                    // page's pagination data.
                    List<Datum> results = fetchResults(response);

                    progressBar.setVisibility(View.GONE);
                    adapterPublished.addAll(results);

                    // An empty first page falls through to the footer test; with a last page of 1,
                    // isLastPage becomes true.
                    if (results.size() == 0) {
                        showNoItemView();
                    }

                    // The footer is added only while pages remain; page 1 of 1 sets isLastPage.
                    if (currentPage < TOTAL_PAGES) adapterPublished.addLoadingFooter();
                    else isLastPage = true;
                } else {

                    try {
                        // Without an attached activity getString would fail, so the toast is
                        // skipped for late responses.
                        if (PublishedFragment.this.isAdded()) {// make sure your fragment is attached to an activity
                            Toast.makeText(getActivity(), getString(R.string.key_toast_something_went_wrong), Toast.LENGTH_SHORT).show();
                        }
                        showErrorView(new HttpException(response));
                    } catch (JsonParseException e) {
                        Log.e("catch=publishedUploaded", "________" + e.toString());
                    }

                }
            }

            @Override
            public void onFailure(Call<PublishedUploaded> call, Throwable t) {
                // Call failed
                t.printStackTrace();
                // Failures without any HTTP response use the same full-screen error as
                // unsuccessful statuses.
                showErrorView(t);

            }
        });
    }

    /**
     * Extracts the items of a page from the response and stores the total page count.
     */
    private List<Datum> fetchResults(Response<PublishedUploaded> response) {
        PublishedUploaded publishedUploaded = response.body();
        // If the pagination reports last page 4, TOTAL_PAGES becomes 4; the body is read without a
        // null check.
        TOTAL_PAGES = publishedUploaded.getPagination().getLastPageNo();
        return publishedUploaded.getData();
    }

    private void loadNextPage() {
        callPublishedUploadedApi().enqueue(new Callback<PublishedUploaded>() {
            @Override
            public void onResponse(Call<PublishedUploaded> call, Response<PublishedUploaded> response) {
                if (!response.isSuccessful()) {
                    // Unsuccessful statuses are wrapped in an HttpException and routed to
                    // onFailure, which shows the adapter's retry footer.
                    onFailure(call, new HttpException(response));
                    return;
                }
                // Removing the footer first keeps the appended rows directly after the last item.
                adapterPublished.removeLoadingFooter();
                isLoading = false;

                List<Datum> results = fetchResults(response);

                adapterPublished.addAll(results);

                // With TOTAL_PAGES 4, pages 2 and 3 re-add the footer and page 4 sets isLastPage,
                // ending scroll loads.
                if (currentPage != TOTAL_PAGES) adapterPublished.addLoadingFooter();
                else isLastPage = true;
            }

            @Override
            public void onFailure(Call<PublishedUploaded> call, Throwable t) {
                t.printStackTrace();
                // Because isLoading is not cleared, no further page is started while the retry
                // footer is visible.
                adapterPublished.showRetry(true, Tools.fetchErrorMessage(t));
            }
        });
    }

    /**
     * Performs a Retrofit call to the published uploads API.
     * Same API call for Pagination.
     * As {@link #currentPage} will be incremented automatically
     * by {@link PaginationScrollListener} to load next page.
     */
    private Call<PublishedUploaded> callPublishedUploadedApi() {
        // The published key string, the page size constant and currentPage form the request, so
        // only currentPage changes between pages.
        return sollevanContributorService.publishedUploaded(
                getString(R.string.key_published),
                ConstantValues.PER_PAGE,
                currentPage
        );
    }

    @Override
    public void retryPageLoad() {
        // The counter was already advanced before the failed request, so the same page is fetched
        // again.
        loadNextPage();
    }

    /**
     * @param throwable required for {@link Tools#fetchErrorMessage(Throwable)}
     */
    private void showErrorView(Throwable throwable) {

        // Only a hidden layout is updated, so the message of the first error remains while it is
        // shown.
        if (errorLayout.getVisibility() == View.GONE) {
            errorLayout.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);

            txtError.setText(Tools.fetchErrorMessage(throwable));
        }
    }

    /**
     * Remove Errors/Retry button if it is shown
     */
    private void hideErrorView() {
        // Brings the progress bar back only if an error was showing, undoing what showErrorView
        // hid.
        if (errorLayout.getVisibility() == View.VISIBLE) {
            errorLayout.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    private void showNoItemView() {
        // The text is set only when the layout first becomes visible.
        if (noItemLayout.getVisibility() == View.GONE) {
            noItemLayout.setVisibility(View.VISIBLE);
            txtNoItem.setText("You have no published item.");
        }
    }

}
