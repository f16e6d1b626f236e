/*
 * STAND-IN for IBM's Toolbox for Java class com.ibm.as400.access.FieldDescription, written from this
 * library's calls: a field of a record format with its name, data type and length. Character, packed,
 * zoned and hex fields are plain FieldDescriptions, told apart by their data type; the other kinds
 * the managers look for have their own subclasses.
 */
package com.ibm.as400.access;

import java.io.Serializable;

/**
 * A field of a record format.
 */
public class FieldDescription implements Serializable
{
    private AS400DataType dataType;
    private String fieldName;
    private int length;

    /**
     * Abstract in the Toolbox; here it is built directly for any field.
     */
    FieldDescription(AS400DataType dataType, String fieldName, int length)
    {
        this.dataType = dataType;
        this.fieldName = fieldName;
        this.length = length;
    }

    /**
     * Returns the data type of the field.
     */
    public AS400DataType getDataType()
    {
        return dataType;
    }

    /**
     * Returns the name of the field.
     */
    public String getFieldName()
    {
        return fieldName;
    }

    /**
     * Returns the length of the field: characters for text, bytes for hex, digits for numbers.
     */
    public int getLength()
    {
        return length;
    }
}
