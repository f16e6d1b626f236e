/*
 * STAND-IN for IBM's Toolbox for Java class com.ibm.as400.access.AS400Bin4, written from this
 * library's calls: the type of 4-byte binary fields, whose values are Integers; a value out of
 * the type's range, or with a fraction, is refused.
 */
package com.ibm.as400.access;

/**
 * The data type of a 4-byte binary field.
 */
public class AS400Bin4 extends AS400DataType
{
    /**
     * Package-private in this stub; the Toolbox constructor is public.
     */
    AS400Bin4()
    {
    }

    public int getByteLength()
    {
        return 4;
    }

    Object fit(Object value)
    {
        try
        {
            return Integer.valueOf(toNumber(value).intValueExact());
        }
        catch (ArithmeticException e)
        {
            throw new ExtendedIllegalArgumentException("Out of range: " + value);
        }
    }

    Object getDefaultValue()
    {
        return Integer.valueOf(0);
    }
}
