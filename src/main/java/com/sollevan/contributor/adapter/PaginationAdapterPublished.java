/*
 * Fills the shared pagination adapter with published uploads, taking each
 * PublishedUploaded.Datum's id as the id for its row image.
 */
package com.sollevan.contributor.adapter;

import android.content.Context;

import com.sollevan.contributor.model.PublishedUploaded.Datum;
import com.sollevan.contributor.utils.PaginationAdapterCallback;

/**
 * The published uploads list.
 */
public class PaginationAdapterPublished extends PaginationAdapter<Datum> {

    public PaginationAdapterPublished(Context context, PaginationAdapterCallback callback,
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
