package com.ibm.etools.iseries.ui;

/**
 * Thrown when a value does not fit the database field it is written to.
 */
public class InvalidFieldDataException extends Exception
{
    public static final String Copyright = "(C) Copyright IBM Corp. 2002, 2003.  All Rights Reserved.";

    public InvalidFieldDataException()
    {
        super();
    }
}
