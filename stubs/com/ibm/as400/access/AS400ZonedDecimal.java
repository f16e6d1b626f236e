/*
 * STAND-IN for IBM's Toolbox for Java class com.ibm.as400.access.AS400ZonedDecimal, written from this
 * library's calls: the type of zoned decimal fields (see DecimalDataType).
 */
package com.ibm.as400.access;

/**
 * The data type of a zoned decimal field.
 */
public class AS400ZonedDecimal extends DecimalDataType
{
    /**
     * Public in the Toolbox; package-private here.
     */
    AS400ZonedDecimal(int digits, int decimals)
    {
        super(digits, decimals);
    }

    public int getByteLength()
    {
        return digits;
    }
}
