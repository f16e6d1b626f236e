package com.ibm.etools.iseries.ui;

/**
 * Thrown when serialized builder data can not be zipped or unzipped.
 */
public class SerializedDataException extends Exception
{
    public static final String Copyright = "(C) Copyright IBM Corp. 2002, 2003.  All Rights Reserved.";

    public SerializedDataException()
    {
        super();
    }
}
