/*
 * Serializable model with no fields beyond a fixed serialVersionUID.
 */
package com.sollevan.contributor.model.PublishedUploaded;

import java.io.Serializable;

public class ExistingCategories implements Serializable{

    private final static long serialVersionUID = -8920839320598961358L;

}
