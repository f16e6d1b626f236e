/*
 * Pairs a component's bean name with the name of the database field it shows; both are set only by
 * the constructor, have no setters, and the class can be serialized.
 */
package com.ibm.etools.iseries.ui;

import java.io.Serializable;

/**
 * Maps a component, by its bean name, to a database field.
 */
public class AFieldMapping implements Serializable
{
    public static final String Copyright = "(C) Copyright IBM Corp. 2002, 2003.  All Rights Reserved.";

    private String componentBeanName;
    private String dataFieldName;

    public AFieldMapping(String componentBeanName, String dataFieldName)
    {
        this.componentBeanName = componentBeanName;
        this.dataFieldName = dataFieldName;
    }

    public String getComponentBeanName()
    {
        return componentBeanName;
    }

    public String getDataFieldName()
    {
        return dataFieldName;
    }
}
