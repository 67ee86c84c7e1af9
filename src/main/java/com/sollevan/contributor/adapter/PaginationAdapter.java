/*
 * Holds a growing list of items and at most one footer row, which sits at the position equal to
 * the item count. Callers append pages with addAll, add the footer with addLoadingFooter while a
 * further page is expected, turn it into an error with showRetry when a page fails, and drop it
 * with removeLoadingFooter. The footer's retry button clears the error and asks the callback to
 * load the page again. Subclasses only supply the id each row's image URL is built from, and a row
 * click reaches the listener with the row's adapter position.
 */
package com.sollevan.contributor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.sollevan.contributor.R;
import com.sollevan.contributor.utils.ConstantValues;
import com.sollevan.contributor.utils.PaginationAdapterCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * The upload lists' shared adapter: a row per item showing its image, and while more pages may
 * come, a footer that shows a progress bar or, after a failed page, the error and a retry.
 */
public abstract class PaginationAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnItemClickListener {
        void onClickItem(View view, int position);
    }

    /**
     * View types from getItemViewType: ITEM rows inflate item_upload and the LOADING footer
     * inflates item_progress.
     */
    private static final int ITEM = 0;
    private static final int LOADING = 1;

    private final Context context;
    private final PaginationAdapterCallback callback;
    private final OnItemClickListener onItemClickListener;
    private final List<T> data = new ArrayList<>();
    /**
     * True while the footer row is counted in getItemCount; the footer's position is data.size().
     */
    private boolean isLoadingAdded = false;
    /**
     * When true the footer shows errorMsg and the retry button instead of the progress bar.
     */
    private boolean retryPageLoad = false;
    private String errorMsg;

    protected PaginationAdapter(Context context, PaginationAdapterCallback callback,
                                OnItemClickListener onItemClickListener) {
        this.context = context;
        this.callback = callback;
        this.onItemClickListener = onItemClickListener;
    }

    protected abstract String getImageId(T item);

    public List<T> getData() {
        return data;
    }

    /**
     * Reports only the appended range: with 10 items shown and 5 added, rows 10 to 14 are
     * inserted.
     */
    public void addAll(List<T> items) {
        int start = data.size();
        data.addAll(items);
        notifyItemRangeInserted(start, items.size());
    }

    public void addLoadingFooter() {
        isLoadingAdded = true;
        // The footer goes at data.size(), the row after the last item.
        notifyItemInserted(data.size());
    }

    public void removeLoadingFooter() {
        // The flag makes a second call do nothing, so no removal is reported for a row that is not
        // there.
        if (isLoadingAdded) {
            isLoadingAdded = false;
            notifyItemRemoved(data.size());
        }
    }

    public void showRetry(boolean show, String errorMsg) {
        retryPageLoad = show;
        this.errorMsg = errorMsg;
        // The footer is redrawn only if it is shown; otherwise the flag and message are just
        // stored and used the next time the footer is bound.
        if (isLoadingAdded) {
            notifyItemChanged(data.size());
        }
    }

    @Override
    public int getItemCount() {
        // With 20 items and the footer added the count is 21, and the footer is row 20.
        return data.size() + (isLoadingAdded ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // Only the row at data.size() is the footer, and that row exists only while isLoadingAdded
        // adds it to the count.
        return position == data.size() ? LOADING : ITEM;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == LOADING) {
            return new LoadingViewHolder(inflater.inflate(R.layout.item_progress, parent, false));
        }
        return new ItemViewHolder(inflater.inflate(R.layout.item_upload, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == LOADING) {
            LoadingViewHolder footer = (LoadingViewHolder) holder;
            // Exactly one of the progress bar and the error layout is visible, chosen by
            // retryPageLoad.
            footer.progress.setVisibility(retryPageLoad ? View.GONE : View.VISIBLE);
            footer.errorLayout.setVisibility(retryPageLoad ? View.VISIBLE : View.GONE);
            footer.errorTxt.setText(errorMsg);
        } else {
            // Builds the image URL from the id getImageId returns and
            // ConstantValues.IMAGE_URL_SINGLE_WM_TXL, then loads it into the row's image with
            // Glide.
            Glide.with(context)
                    .load(ConstantValues.CREATE_IMAGE_URL(getImageId(data.get(position)),
                            ConstantValues.IMAGE_URL_SINGLE_WM_TXL))
                    .into(((ItemViewHolder) holder).image);
        }
    }

    private class ItemViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;

        ItemViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.ivUpload);
            // getAdapterPosition is read at click time, so the listener gets the row's current
            // position rather than the one it had when created; it is RecyclerView.NO_POSITION if
            // the row is being removed.
            itemView.setOnClickListener(v -> onItemClickListener.onClickItem(v, getAdapterPosition()));
        }
    }

    private class LoadingViewHolder extends RecyclerView.ViewHolder {
        final ProgressBar progress;
        final LinearLayout errorLayout;
        final TextView errorTxt;

        LoadingViewHolder(View itemView) {
            super(itemView);
            progress = itemView.findViewById(R.id.loadmore_progress);
            errorLayout = itemView.findViewById(R.id.loadmore_errorlayout);
            errorTxt = itemView.findViewById(R.id.loadmore_errortxt);
            Button retry = itemView.findViewById(R.id.loadmore_retry);
            // Clears the error before calling back, so the footer shows the progress bar again
            // while the page reloads.
            retry.setOnClickListener(v -> {
                showRetry(false, null);
                callback.retryPageLoad();
            });
        }
    }
}
