/*
 * Declares a Serializable type whose only member is serialVersionUID, fixed at 1.
 */
package com.sollevan.contributor.model.Prestore;

import java.io.Serializable;

public class Prestore implements Serializable
{

    private final static long serialVersionUID = 1L;

}
