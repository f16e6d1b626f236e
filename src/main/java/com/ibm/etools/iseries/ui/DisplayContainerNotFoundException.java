package com.ibm.etools.iseries.ui;

/**
 * Thrown when a manager has no display container to work on.
 */
public class DisplayContainerNotFoundException extends Exception
{
    public static final String Copyright = "(C) Copyright IBM Corp. 2002, 2003.  All Rights Reserved.";

    public DisplayContainerNotFoundException()
    {
        super();
    }
}
