/*
 * STAND-IN for IBM's Toolbox for Java class com.ibm.as400.access.FloatFieldDescription, written from this
 * library's calls: the description of a floating point (AS400Float4 or AS400Float8) field.
 */
package com.ibm.as400.access;

/**
 * Describes a floating point (AS400Float4 or AS400Float8) field.
 */
public class FloatFieldDescription extends FieldDescription
{
    /**
     * Package-private here; the Toolbox constructors are public.
     */
    FloatFieldDescription(AS400DataType dataType, String fieldName, int length)
    {
        super(dataType, fieldName, length);
    }
}
