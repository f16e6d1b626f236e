package com.ibm.etools.iseries.ui;

import java.io.Serializable;

/**
 * A form manager joined to another one, and the foreign keys (in order) that join them.
 */
public class JointForm implements Serializable
{
    public static final String Copyright = "(C) Copyright IBM Corp. 2002, 2003.  All Rights Reserved.";

    public String[] foreignKeyNames = null;
    public FormManager hookedForm = null;
}
