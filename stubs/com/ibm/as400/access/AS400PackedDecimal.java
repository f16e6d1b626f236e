/*
 * STAND-IN for IBM's Toolbox for Java class com.ibm.as400.access.AS400PackedDecimal, written from this
 * library's calls: the type of packed decimal fields, whose values are BigDecimals with as many decimal
 * positions as the field has; a value with more digits or decimal positions is refused.
 */
package com.ibm.as400.access;

import java.math.BigDecimal;

/**
 * The data type of a packed decimal field.
 */
public class AS400PackedDecimal extends AS400DataType
{
    private int digits;
    private int decimals;

    AS400PackedDecimal(int digits, int decimals)
    {
        this.digits = digits;
        this.decimals = decimals;
    }

    public int getByteLength()
    {
        return digits / 2 + 1;
    }

    /**
     * Returns the total number of digits.
     */
    public int getNumberOfDigits()
    {
        return digits;
    }

    /**
     * Returns the number of digits after the decimal point.
     */
    public int getNumberOfDecimalPositions()
    {
        return decimals;
    }

    Object fit(Object value)
    {
        return fitDecimal(value, digits, decimals);
    }

    Object getDefaultValue()
    {
        return BigDecimal.ZERO.setScale(decimals);
    }

    String toText(Object value)
    {
        return ((BigDecimal) value).toPlainString();
    }
}
