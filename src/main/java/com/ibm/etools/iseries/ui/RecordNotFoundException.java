package com.ibm.etools.iseries.ui;

/**
 * Thrown when the record to update or delete does not exist.
 */
public class RecordNotFoundException extends Exception
{
    public static final String Copyright = "(C) Copyright IBM Corp. 2002, 2003.  All Rights Reserved.";

    public RecordNotFoundException()
    {
        super();
    }
}
