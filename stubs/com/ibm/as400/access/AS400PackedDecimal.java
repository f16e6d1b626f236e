/*
 * STAND-IN for IBM's Toolbox for Java class com.ibm.as400.access.AS400PackedDecimal, written from this
 * library's calls: the type of packed decimal fields (see DecimalDataType).
 */
package com.ibm.as400.access;

/**
 * The data type of a packed decimal field.
 */
public class AS400PackedDecimal extends DecimalDataType
{
    /**
     * Package-private here; the Toolbox constructor is public.
     */
    AS400PackedDecimal(int digits, int decimals)
    {
        super(digits, decimals);
    }

    public int getByteLength()
    {
        return digits / 2 + 1;
    }
}
