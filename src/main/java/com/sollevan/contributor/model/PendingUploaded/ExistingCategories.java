/*
 * Serializable model with no fields beyond a fixed serialVersionUID.
 */
package com.sollevan.contributor.model.PendingUploaded;

import java.io.Serializable;

public class ExistingCategories implements Serializable
{

    private final static long serialVersionUID = -785995202499713855L;

}
