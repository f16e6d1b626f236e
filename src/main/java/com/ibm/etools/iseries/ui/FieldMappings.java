package com.ibm.etools.iseries.ui;

import java.io.Serializable;
import java.util.Vector;

/**
 * The field mappings (AFieldMapping) of a FormManager or ListManager.
 */
public class FieldMappings implements Serializable
{
    public static final String Copyright = "(C) Copyright IBM Corp. 2002, 2003.  All Rights Reserved.";

    private ContainerManagement owner;
    private Vector allFieldMappings = new Vector();

    public FieldMappings(ContainerManagement owner)
    {
        this.owner = owner;
    }

    /**
     * Returns the live vector of AFieldMapping objects.
     */
    public Vector getAllFieldMappings()
    {
        return allFieldMappings;
    }
}
