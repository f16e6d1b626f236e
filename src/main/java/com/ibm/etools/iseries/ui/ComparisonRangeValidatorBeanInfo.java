/*
 * Gives bean builders one PropertyDescriptor for each of seven ComparisonRangeValidator
 * properties. A custom editor goes to the four int properties whose values are numbered choices,
 * and none to the three string values. If any property lacks its getter or setter, the whole array
 * is lost and null is returned, which Introspector takes as a request to analyse the class by
 * reflection.
 */
package com.ibm.etools.iseries.ui;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

/**
 * Names the property editors of the ComparisonRangeValidator properties for bean builders.
 */
public class ComparisonRangeValidatorBeanInfo extends SimpleBeanInfo
{
    public static final String Copyright = "(C) Copyright IBM Corp. 2002, 2003.  All Rights Reserved.";

    public PropertyDescriptor[] getPropertyDescriptors()
    {
        try
        {
            return new PropertyDescriptor[] {
                property("validityCheckType", ComparisonRangeValidatorValidityCheckTypeEditor.class),
                property("comparisonType", ComparisonRangeValidatorComparisonTypeEditor.class),
                property("collatorStrength", ComparisonRangeValidatorCollatorStrengthEditor.class),
                property("decompositionMode", ComparisonRangeValidatorDecompositionModeEditor.class),
                property("comparisonValue", null),
                property("rangeLowValue", null),
                property("rangeHighValue", null)
            };
        }
        catch (IntrospectionException e)
        {
            return null;
        }
    }

    /**
     * Passing a null editor class leaves the default editor lookup for that property's type.
     */
    private static PropertyDescriptor property(String name, Class editorClass) throws IntrospectionException
    {
        PropertyDescriptor descriptor = new PropertyDescriptor(name, ComparisonRangeValidator.class);
        descriptor.setPropertyEditorClass(editorClass);
        return descriptor;
    }
}
