package com.ibm.etools.iseries.ui;

import java.io.Serializable;
import java.util.Vector;

/**
 * Holds what a manager knows of one bound component: its bean name, the component itself
 * (a Component, or a TableColumn of a JTable) and the database fields bound to it.
 */
public class DFUComponent implements Serializable
{
    public static final String Copyright = "(C) Copyright IBM Corp. 2002, 2003.  All Rights Reserved.";

    public String beanName = null;
    public Object component = null;
    /** The DatabaseFields bound to the component; null when it is not bound. */
    public Vector databaseFieldVector = null;
    public boolean joinedField = false;
    public int jtableColumnIndex = -1;
    public Class jtableColumnClass = null;
    public int dataModelIndex = -1;

    public void setBeanName(String beanName)
    {
        this.beanName = beanName;
    }

    public void setComponent(Object component)
    {
        this.component = component;
    }

    public void setJtableColumnIndex(int jtableColumnIndex)
    {
        this.jtableColumnIndex = jtableColumnIndex;
    }

    public void setJtableColumnClass(Class jtableColumnClass)
    {
        this.jtableColumnClass = jtableColumnClass;
    }

    public void setDataModelIndex(int dataModelIndex)
    {
        this.dataModelIndex = dataModelIndex;
    }

    /**
     * Returns the DatabaseFields bound to the component, creating the vector on the first call.
     */
    public Vector getDatabaseFieldVector()
    {
        if (databaseFieldVector == null)
            databaseFieldVector = new Vector();
        return databaseFieldVector;
    }
}
