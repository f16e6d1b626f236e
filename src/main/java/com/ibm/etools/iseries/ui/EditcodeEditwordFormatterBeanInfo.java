/*
 * Lists for bean builders the editCode and editCodeParmType properties of
 * EditcodeEditwordFormatter, each tied to its own property editor through the property helper.
 */
package com.ibm.etools.iseries.ui;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

/**
 * Names the property editors of the EditcodeEditwordFormatter properties for bean builders.
 */
public class EditcodeEditwordFormatterBeanInfo extends SimpleBeanInfo
{
    public static final String Copyright = "(C) Copyright IBM Corp. 2002, 2003.  All Rights Reserved.";

    public PropertyDescriptor[] getPropertyDescriptors()
    {
        try
        {
            return new PropertyDescriptor[] {
                property("editCode", EditcodeEditwordFormatterEditCodeEditor.class),
                property("editCodeParmType", EditcodeEditwordFormatterEditCodeParmTypeEditor.class)
            };
        }
        catch (IntrospectionException e)
        {
            // A null result makes the Introspector fall back to its own reflection over the bean.
            return null;
        }
    }

    private static PropertyDescriptor property(String name, Class editorClass) throws IntrospectionException
    {
        // Throws IntrospectionException unless EditcodeEditwordFormatter has matching accessors,
        // such as getEditCode and setEditCode.
        PropertyDescriptor descriptor = new PropertyDescriptor(name, EditcodeEditwordFormatter.class);
        descriptor.setPropertyEditorClass(editorClass);
        return descriptor;
    }
}
