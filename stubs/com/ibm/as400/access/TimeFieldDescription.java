/*
 * STAND-IN for IBM's Toolbox for Java class com.ibm.as400.access.TimeFieldDescription, written from this
 * library's calls: the description of a time field: AS400Text of 8, *ISO hh.mm.ss.
 */
package com.ibm.as400.access;

/**
 * Describes a time field.
 */
public class TimeFieldDescription extends FieldDescription
{
    TimeFieldDescription(AS400DataType dataType, String fieldName, int length)
    {
        super(dataType, fieldName, length);
    }

    /**
     * Returns the time format of the field: always *ISO here.
     */
    public String getTIMFMT()
    {
        return "*ISO";
    }
}
