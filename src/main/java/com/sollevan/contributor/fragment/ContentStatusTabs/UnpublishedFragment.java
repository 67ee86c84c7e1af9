/*
 * Shows the items returned by the unpublished-uploads request, requested with the key_unpublished
 * string, as a paged, vertically scrolling list. onCreateView wires the list, adapter and scroll
 * listener, builds an authorized service from the stored access token, and requests the first
 * page. After that, the scroll listener raises currentPage and calls loadNextPage. Both load paths
 * build their request through callUnpublishedUploadedApi, which sends whatever currentPage holds
 * at call time, and read replies through fetchResults, which stores the server's last page number
 * in TOTAL_PAGES. The scroll listener reads the flags isLoading and isLastPage. The error,
 * progress and no-item layouts report only the first page's state.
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
import com.sollevan.contributor.adapter.PaginationAdapterUnpublished;
import com.sollevan.contributor.model.AccessToken;
import com.sollevan.contributor.model.UnpublishedUploaded.Datum;
import com.sollevan.contributor.model.UnpublishedUploaded.UnpublishedUploaded;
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

public class UnpublishedFragment extends Fragment implements PaginationAdapterCallback {
    /**
     * Number of the first page; pages count from 1, and currentPage returns to this value whenever
     * the view is rebuilt.
     */
    private static final int PAGE_START = 1;

    /**
     * True while a next-page request is in flight; it is set before loadNextPage and cleared only
     * when a next page succeeds, so after a failed page it stays true until a retry succeeds.
     */
    private boolean isLoading = false;
    /**
     * Last page number from the most recent successful response, starting at 1 before any reply;
     * being static, every instance of this fragment reads and writes the same value.
     */
    public static int TOTAL_PAGES = 1;
    /**
     * Page number the next request sends; it is raised before a next-page request and not lowered
     * if that request fails, so a retry asks for the same page again.
     */
    private int currentPage = PAGE_START;
    private SollevanContributorService sollevanContributorService;
    private AccessToken token;

    RecyclerView rv;
    Button btnRetry;
    TextView txtError,txtNoItem;
    /**
     * Set once a reply shows currentPage has reached TOTAL_PAGES, after which the listener is told
     * there is nothing more to load.
     */
    private boolean isLastPage = false;
    LinearLayoutManager linearLayoutManager;
    ProgressBar progressBar;
    LinearLayout errorLayout, noItemLayout;
    PaginationAdapterUnpublished adapterUnpublished;
    private View view;

    /**
     * Needs no arguments Bundle, since all state is set up in onCreateView.
     */
    public static UnpublishedFragment newInstance(){
        return  new UnpublishedFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to container
        // itself.
        view = inflater.inflate(R.layout.fragment_unpublished, container, false);

        rv = view.findViewById(R.id.rv_unpublished);
        progressBar = view.findViewById(R.id.main_progress);
        errorLayout = view.findViewById(R.id.error_layout);
        btnRetry = view.findViewById(R.id.error_btn_retry);
        txtError = view.findViewById(R.id.error_txt_cause);
        noItemLayout = view.findViewById(R.id.no_item_layout);
        txtNoItem = view.findViewById(R.id.txt_no_item);

        // The fragment is passed as the adapter's PaginationAdapterCallback so the adapter can
        // reach retryPageLoad, along with a listener that opens the tapped item in
        // LargeImageViewActivity.
        adapterUnpublished = new PaginationAdapterUnpublished(getActivity(), this, new PaginationAdapterUnpublished.OnItemClickListener() {
            @Override
            public void onClickItem(View view, int position) {
                Intent imageViewIntent = new Intent(getActivity(), LargeImageViewActivity.class);
                // The item is looked up by its adapter position in the adapter's data list, and
                // its id is sent under the extra key imageID.
                imageViewIntent.putExtra("imageID", adapterUnpublished.getData().get(position).getId());
                startActivityForResult(imageViewIntent, 1);
            }
        });
        linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        rv.setLayoutManager(linearLayoutManager);
        rv.setItemAnimator(new DefaultItemAnimator());

        rv.setAdapter(adapterUnpublished);

        // These overrides expose the fragment's paging state to the listener, which calls
        // loadMoreItems when it wants the next page.
        rv.addOnScrollListener(new PaginationScrollListener(linearLayoutManager) {
            @Override
            protected void loadMoreItems() {
                // The page is raised before the request so that callUnpublishedUploadedApi sends
                // the new number: after page 1, currentPage becomes 2 and page 2 is requested.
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

        // init service and load data
        token = SollevanContributorPrefs.getAccessToken(getContext());
        // The service is rebuilt on each onCreateView with the token stored at that moment, and
        // every call it makes goes through an AuthorizedNetworkInterceptor holding that token.
        sollevanContributorService = ServiceGenerator.createService(
                SollevanContributorService.class, "https://api.photostock.example/",
                new AuthorizedNetworkInterceptor(token));


        // Requests page currentPage, which is PAGE_START: a new view starts a new, empty list, so
        // paging starts again from the first page.
        currentPage = PAGE_START;
        // The flags are reset along with the page so that a rebuilt view that had reached the last
        // page can load again.
        isLastPage = false;
        isLoading = false;
        loadFirstPage();

        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This button belongs to the first-page error layout and repeats loadFirstPage
                // with the current value of currentPage.
                loadFirstPage();

            }
        });

        return view;
    }

    /**
     * Fills the empty list with the page in currentPage. An empty page shows the no-item layout,
     * and either a loading footer is added or the last page is marked. An HTTP error status or a
     * network failure shows the full error layout instead of a row in the list.
     */
    private void loadFirstPage() {


        hideErrorView();


        callUnpublishedUploadedApi().enqueue(new Callback<UnpublishedUploaded>() {
            @Override
            public void onResponse(Call<UnpublishedUploaded> call, Response<UnpublishedUploaded> response) {
                hideErrorView();
                if (response.isSuccessful()) {
                    hideErrorView();
                    List<Datum> results = fetchResults(response);
                    progressBar.setVisibility(View.GONE);
                    adapterUnpublished.addAll(results);

                    // An empty page still goes on to the footer check below, which uses the page
                    // count the server reported.
                    if (results.size() == 0) showNoItemView();

                    // Example: if the server reports last page 3 while currentPage is 1, a footer
                    // is added and scrolling can load page 2; if it reports 1, isLastPage becomes
                    // true.
                    if (currentPage < TOTAL_PAGES) adapterUnpublished.addLoadingFooter();
                    else isLastPage = true;

                } else {
                    try {
                        // getActivity and getString need the fragment to be attached to an
                        // activity when the reply arrives, so the toast is shown only while
                        // isAdded is true.
                        if (isAdded())
                            Toast.makeText(getActivity(), getString(R.string.key_toast_something_went_wrong), Toast.LENGTH_SHORT).show();
                        // Retrofit's HttpException wraps the unsuccessful response so it reaches
                        // showErrorView the same way a network Throwable does.
                        showErrorView(new HttpException(response));
                    } catch (JsonParseException e) {
                        Log.e("catch=unpublishedUploaded", "________" + e.toString());
                    }
                }
            }

            @Override
            public void onFailure(Call<UnpublishedUploaded> call, Throwable t) {
                t.printStackTrace();
                showErrorView(t);
            }
        });
    }

    /**
     * Records the server's last page number in the shared TOTAL_PAGES as a side effect, then
     * returns the page's items; callers reach it only after isSuccessful.
     */
    private List<Datum> fetchResults(Response<UnpublishedUploaded> response) {
        UnpublishedUploaded unpublishedUploaded = response.body();
        TOTAL_PAGES = unpublishedUploaded.getPagination().getLastPageNo();
        return unpublishedUploaded.getData();
    }

    /**
     * Appends the page in currentPage below the loaded items. A reply with an error status is sent
     * into onFailure, so both kinds of error end in a retry row inside the list.
     */
    private void loadNextPage() {


        callUnpublishedUploadedApi().enqueue(new Callback<UnpublishedUploaded>() {
            @Override
            public void onResponse(Call<UnpublishedUploaded> call, Response<UnpublishedUploaded> response) {
                if (!response.isSuccessful()) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                // The footer is removed before addAll so the new items are not placed after it,
                // and a new footer is added below them if more pages remain.
                adapterUnpublished.removeLoadingFooter();
                isLoading = false;

                List<Datum> results = fetchResults(response);
                adapterUnpublished.addAll(results);

                // Example: with TOTAL_PAGES at 4, pages 2 and 3 each add a footer, while page 4
                // sets isLastPage.
                if (currentPage != TOTAL_PAGES) adapterUnpublished.addLoadingFooter();
                else isLastPage = true;
            }

            @Override
            public void onFailure(Call<UnpublishedUploaded> call, Throwable t) {
                t.printStackTrace();
                // currentPage is left as it is, so retryPageLoad, the callback handed to the
                // adapter, asks for the same page.
                adapterUnpublished.showRetry(true, Tools.fetchErrorMessage(t));
            }
        });
    }

    /**
     * Builds the request without sending it, from the key_unpublished string,
     * ConstantValues.PER_PAGE and currentPage read now, so callers must set currentPage first.
     */
    private Call<UnpublishedUploaded> callUnpublishedUploadedApi() {
        return sollevanContributorService.unpublishedUploaded(
                getString(R.string.key_unpublished),
                ConstantValues.PER_PAGE,
                currentPage

        );
    }

    @Override
    public void retryPageLoad() {
        loadNextPage();
    }

    /**
     * Acts only while the error layout is hidden, so a later error does not replace the first
     * message.
     */
    private void showErrorView(Throwable t) {
        if (errorLayout.getVisibility() == View.GONE) {
            errorLayout.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);

            txtError.setText(Tools.fetchErrorMessage(t));
        }
    }

    /**
     * When the error layout is showing, it swaps it back to the progress bar, as at the start of a
     * retry; otherwise both views are left unchanged.
     */
    private void hideErrorView() {
        if (errorLayout.getVisibility() == View.VISIBLE) {
            errorLayout.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Nothing in this class hides this layout again; its message is set here in code.
     */
    private void showNoItemView() {
        if (noItemLayout.getVisibility() == View.GONE) {
            noItemLayout.setVisibility(View.VISIBLE);
            txtNoItem.setText("You have no unpublished item.");
        }
    }
}
