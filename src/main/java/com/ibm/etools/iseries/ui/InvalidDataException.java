package com.ibm.etools.iseries.ui;

/**
 * Thrown when a value fails the checks of a component's field model.
 */
public class InvalidDataException extends Exception
{
    public static final String Copyright = "(C) Copyright IBM Corp. 2002, 2003.  All Rights Reserved.";

    public InvalidDataException()
    {
        super();
    }
}
