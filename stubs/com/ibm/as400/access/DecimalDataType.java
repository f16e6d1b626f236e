/*
 * STAND-IN for the part that IBM's Toolbox for Java types AS400PackedDecimal and AS400ZonedDecimal have in
 * common, written from this library's calls: the type of decimal fields, whose values are BigDecimals with as
 * many decimal positions as the field has; a value with more digits or decimal positions is refused.
 */
package com.ibm.as400.access;

import java.math.BigDecimal;

/**
 * The data type of a packed or zoned decimal field.
 */
abstract class DecimalDataType extends AS400DataType
{
    int digits;
    private int decimals;

    DecimalDataType(int digits, int decimals)
    {
        this.digits = digits;
        this.decimals = decimals;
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
