package com.ibm.etools.iseries.ui;

import java.io.Serializable;

/**
 * A list manager joined to another one, and the foreign keys (in order) that join them.
 */
public class JointList implements Serializable
{
    public static final String Copyright = "(C) Copyright IBM Corp. 2002, 2003.  All Rights Reserved.";

    public String[] foreignKeyNames = null;
    public ListManager hookedList = null;
}
