/*
 * A Serializable type holding nothing but a serialVersionUID of 1.
 */
package com.sollevan.contributor.model.Update;

import java.io.Serializable;

public class Update implements Serializable
{

    private final static long serialVersionUID = 1L;

}
