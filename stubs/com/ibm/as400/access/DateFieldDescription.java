/*
 * STAND-IN for IBM's Toolbox for Java class com.ibm.as400.access.DateFieldDescription, written from this
 * library's calls: the description of a date field: AS400Text of 10, *ISO yyyy-mm-dd.
 */
package com.ibm.as400.access;

/**
 * Describes a date field.
 */
public class DateFieldDescription extends FieldDescription
{
    DateFieldDescription(AS400DataType dataType, String fieldName, int length)
    {
        super(dataType, fieldName, length);
    }

    /**
     * Returns the date format of the field: always *ISO here.
     */
    public String getDATFMT()
    {
        return "*ISO";
    }
}
