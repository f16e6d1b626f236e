/*
 * STAND-IN for IBM's Toolbox for Java class com.ibm.as400.access.TimestampFieldDescription, written from this
 * library's calls: the description of a timestamp field: AS400Text of 26, yyyy-mm-dd-hh.mm.ss.nnnnnn.
 */
package com.ibm.as400.access;

/**
 * Describes a timestamp field.
 */
public class TimestampFieldDescription extends FieldDescription
{
    TimestampFieldDescription(AS400DataType dataType, String fieldName, int length)
    {
        super(dataType, fieldName, length);
    }
}
