package com.ibm.etools.iseries.ui;

import java.io.Serializable;

/**
 * The value of one field of a record, as text, with the file it belongs to.
 */
public class FieldData implements Serializable
{
    public static final String Copyright = "(C) Copyright IBM Corp. 2002, 2003.  All Rights Reserved.";

    public String library = null;
    public String fileName = null;
    public String fieldName = null;
    public String data = null;
}
