package com.ibm.etools.iseries.ui;

import com.ibm.as400.access.FieldDescription;
import com.ibm.as400.access.RecordFormat;

import java.io.Serializable;

/**
 * One field of a physical file as a manager binds it: where it lives, whether it is a key
 * field (and which), and its record format and field description.
 */
public class DatabaseField implements Serializable
{
    public static final String Copyright = "(C) Copyright IBM Corp. 2002, 2003.  All Rights Reserved.";

    public String library = null;
    public String fileName = null;
    public String fieldName = null;
    public boolean isKey = false;
    public int keyIndex = -1;
    public RecordFormat recFormat = null;
    public FieldDescription fieldDescription = null;
}
