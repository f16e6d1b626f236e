/*
 * STAND-IN for IBM's Toolbox for Java class com.ibm.as400.access.AS400UnsignedBin2, written from this
 * library's calls: the type of 2-byte unsigned binary fields, whose values are Integers; a value out of
 * the type's range, or with a fraction, is refused.
 */
package com.ibm.as400.access;

/**
 * The data type of a 2-byte unsigned binary field.
 */
public class AS400UnsignedBin2 extends AS400DataType
{
    /**
     * Package-private here, unlike the Toolbox, whose constructor is public.
     */
    AS400UnsignedBin2()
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
            int number = toNumber(value).intValueExact();
            if (number < 0 || number > 0xFFFF)
            {
                throw new ExtendedIllegalArgumentException("Out of range: " + value);
            }
            return Integer.valueOf(number);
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
