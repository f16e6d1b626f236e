/*
 * STAND-IN for IBM's Toolbox for Java class com.ibm.as400.access.BinaryFieldDescription, written from this
 * library's calls: the description of a binary field: AS400Bin2, AS400Bin4, AS400UnsignedBin2 or AS400UnsignedBin4.
 */
package com.ibm.as400.access;

/**
 * Describes a binary field.
 */
public class BinaryFieldDescription extends FieldDescription
{
    BinaryFieldDescription(AS400DataType dataType, String fieldName, int length)
    {
        super(dataType, fieldName, length);
    }
}
