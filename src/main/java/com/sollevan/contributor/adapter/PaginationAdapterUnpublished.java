/*
 * Fills the shared pagination adapter with unpublished uploads, taking each
 * UnpublishedUploaded.Datum's id as the id for its row image.
 */
package com.sollevan.contributor.adapter;

import android.content.Context;

import com.sollevan.contributor.model.UnpublishedUploaded.Datum;
import com.sollevan.contributor.utils.PaginationAdapterCallback;

/**
 * The unpublished uploads list.
 */
public class PaginationAdapterUnpublished extends PaginationAdapter<Datum> {

    public PaginationAdapterUnpublished(Context context, PaginationAdapterCallback callback,
            OnItemClickListener onItemClickListener) {
        super(context, callback, onItemClickListener);
    }

    /**
     * PaginationAdapter passes this id to ConstantValues.CREATE_IMAGE_URL when it binds the row.
     */
    @Override
    protected String getImageId(Datum item) {
        return item.getId();
    }
}
