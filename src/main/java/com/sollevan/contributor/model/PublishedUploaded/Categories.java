/*
 * Serializable model with no fields beyond a fixed serialVersionUID.
 */
package com.sollevan.contributor.model.PublishedUploaded;

import java.io.Serializable;

public class Categories implements Serializable{

    private final static long serialVersionUID = -4593345692699974168L;

}
