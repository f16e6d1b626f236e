/*
 * STAND-IN for IBM's Toolbox for Java class com.ibm.as400.access.AS400Bin2, written from this
 * library's calls: the type of 2-byte binary fields, whose values are Shorts; a value out of
 * the type's range, or with a fraction, is refused.
 */
package com.ibm.as400.access;

/**
 * The data type of a 2-byte binary field.
 */
public class AS400Bin2 extends AS400DataType
{
    /**
     * Package-private in this stub; the Toolbox constructor is public.
     */
    AS400Bin2()
    {
    }

    public int getByteLength()
    {
        return 2;
    }

    Object fit(Object value)
    {
        try
        {
            return Short.valueOf(toNumber(value).shortValueExact());
        }
        catch (ArithmeticException e)
        {
            throw new ExtendedIllegalArgumentException("Out of range: " + value);
        }
    }

    Object getDefaultValue()
    {
        return Short.valueOf((short) 0);
    }
}
