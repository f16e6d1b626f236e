/*
 * STAND-IN for IBM's Toolbox for Java class com.ibm.as400.access.AS400Float8, written from this
 * library's calls: the type of 8-byte floating point fields, whose values are Doubles.
 */
package com.ibm.as400.access;

/**
 * The data type of a 8-byte floating point field.
 */
public class AS400Float8 extends AS400DataType
{
    /**
     * Package-private in this stub; the Toolbox constructor is public.
     */
    AS400Float8()
    {
    }

    public int getByteLength()
    {
        return 8;
    }

    Object fit(Object value)
    {
        double number = toNumber(value).doubleValue();
        if (Double.isInfinite(number))
        {
            throw new ExtendedIllegalArgumentException("Out of range: " + value);
        }
        return Double.valueOf(number);
    }

    Object getDefaultValue()
    {
        return Double.valueOf(0);
    }

    String toText(Object value)
    {
        return toPlainText(value);
    }
}
