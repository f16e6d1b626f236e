/*
 * STAND-IN for IBM's Toolbox for Java class com.ibm.as400.access.AS400Float4, written from this
 * library's calls: the type of 4-byte floating point fields, whose values are Floats.
 */
package com.ibm.as400.access;

/**
 * The data type of a 4-byte floating point field.
 */
public class AS400Float4 extends AS400DataType
{
    /**
     * Package-private in this stub; the Toolbox constructor is public.
     */
    AS400Float4()
    {
    }

    public int getByteLength()
    {
        return 4;
    }

    Object fit(Object value)
    {
        float number = toNumber(value).floatValue();
        if (Float.isInfinite(number))
        {
            throw new ExtendedIllegalArgumentException("Out of range: " + value);
        }
        return Float.valueOf(number);
    }

    Object getDefaultValue()
    {
        return Float.valueOf(0);
    }

    String toText(Object value)
    {
        return toPlainText(value);
    }
}
