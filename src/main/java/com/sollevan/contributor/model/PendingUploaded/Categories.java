/*
 * Serializable model with no fields beyond a fixed serialVersionUID.
 */
package com.sollevan.contributor.model.PendingUploaded;

import java.io.Serializable;

public class Categories implements Serializable
{

    private final static long serialVersionUID = 7493281381221737313L;

}
