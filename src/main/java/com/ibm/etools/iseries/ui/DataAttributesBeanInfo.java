/*
 * Gives bean builders one PropertyDescriptor for each of the seven DataAttributes properties, and
 * only dataType gets a custom editor, for its 0 or 1 choice. An IntrospectionException from any
 * property makes the method return null, so introspection falls back to reflection.
 */
package com.ibm.etools.iseries.ui;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

/**
 * Names the property editors of the DataAttributes properties for bean builders.
 */
public class DataAttributesBeanInfo extends SimpleBeanInfo
{
    public static final String Copyright = "(C) Copyright IBM Corp. 2002, 2003.  All Rights Reserved.";

    public PropertyDescriptor[] getPropertyDescriptors()
    {
        try
        {
            return new PropertyDescriptor[] {
                property("autoAdvance", null),
                property("dataType", DataAttributesDataTypeEditor.class),
                property("dataLength", null),
                property("decimalPlaces", null),
                property("decimalSymbol", null),
                property("reverseImageColor", null),
                property("errorBeep", null)
            };
        }
        catch (IntrospectionException e)
        {
            return null;
        }
    }

    /**
     * Each descriptor finds the bean's accessors by property name, and a null editor class keeps
     * the default editor for the property's type.
     */
    private static PropertyDescriptor property(String name, Class editorClass) throws IntrospectionException
    {
        PropertyDescriptor descriptor = new PropertyDescriptor(name, DataAttributes.class);
        descriptor.setPropertyEditorClass(editorClass);
        return descriptor;
    }
}
