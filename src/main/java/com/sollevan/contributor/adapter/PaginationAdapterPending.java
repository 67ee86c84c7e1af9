/*
 * Fills the shared pagination adapter with pending uploads, taking each PendingUploaded.Datum's id
 * as the id for its row image.
 */
package com.sollevan.contributor.adapter;

import android.content.Context;

import com.sollevan.contributor.model.PendingUploaded.Datum;
import com.sollevan.contributor.utils.PaginationAdapterCallback;

/**
 * The pending uploads list.
 */
public class PaginationAdapterPending extends PaginationAdapter<Datum> {

    public PaginationAdapterPending(Context context, PaginationAdapterCallback callback,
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
