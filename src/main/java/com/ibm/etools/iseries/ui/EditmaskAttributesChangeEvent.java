package com.ibm.etools.iseries.ui;

import java.util.EventObject;

/**
 * Tells that the edit mask or edit word of an EditmaskAttributes (the source) changed.
 */
public class EditmaskAttributesChangeEvent extends EventObject
{
    public static final String Copyright = "(C) Copyright IBM Corp. 2002, 2003.  All Rights Reserved.";

    public EditmaskAttributesChangeEvent(EditmaskAttributes source)
    {
        super(source);
    }
}
