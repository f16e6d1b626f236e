/*
 * STAND-IN for IBM's Toolbox for Java class com.ibm.as400.access.AS400UnsignedBin4, written from this
 * library's calls: the type of 4-byte unsigned binary fields, whose values are Longs; a value out of
 * the type's range, or with a fraction, is refused.
 */
package com.ibm.as400.access;

/**
 * The data type of a 4-byte unsigned binary field.
 */
public class AS400UnsignedBin4 extends AS400DataType
{
    /**
     * Package-private here, unlike the Toolbox, whose constructor is public.
     */
    AS400UnsignedBin4()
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
            long number = toNumber(value).longValueExact();
            if (number < 0 || number > 0xFFFFFFFFL)
            {
                throw new ExtendedIllegalArgumentException("Out of range: " + value);
            }
            return Long.valueOf(number);
        }
        catch (ArithmeticException e)
        {
            throw new ExtendedIllegalArgumentException("Out of range: " + value);
        }
    }

    Object getDefaultValue()
    {
        return Long.valueOf(0);
    }
}
