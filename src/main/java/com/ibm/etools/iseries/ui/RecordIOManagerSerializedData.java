package com.ibm.etools.iseries.ui;

import java.io.Serializable;

/**
 * This is an abstract class to be used to create serialized data strings for the RecordIOManager.
 */
public abstract class RecordIOManagerSerializedData
    implements SerializedObject, Serializable
{
    public static final String Copyright = "(C) Copyright IBM Corp. 2002, 2003.  All Rights Reserved.";

    public static String Copyright()
    {
        return "(C) Copyright IBM Corporation 2000, 2003. All Rights Reserved.";
    }
    /**
     * Returns the pertinent data for this entity as a single formatted String.
     */
    public abstract String serializedData();
}
