/*
 * A Serializable type with no fields beyond its serialVersionUID of 1.
 */
package com.sollevan.contributor.model.GenerateDetail;

import java.io.Serializable;

public class GenerateDetail implements Serializable
{

    private final static long serialVersionUID = 1L;

}
