/*
 * STAND-IN for IBM's Toolbox for Java type com.ibm.as400.access.AS400DataType, written from this
 * library's calls: the managers ask a field's data type for its kind (instanceof) and its byte length.
 * For the AS/400 stand-in each type also checks, converts, writes and compares the values of its fields.
 */
package com.ibm.as400.access;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * The data type of a field of a record format.
 */
public abstract class AS400DataType implements Serializable
{
    /**
     * Returns the number of bytes a value of this type takes on the server.
     */
    public abstract int getByteLength();

    // The value a field of this type keeps for the given value; a value that does not fit is refused.
    abstract Object fit(Object value);

    // The value of this type in a new record.
    abstract Object getDefaultValue();

    // The value as the data file holds it.
    String toText(Object value)
    {
        return value.toString();
    }

    // The value of the data file's text: a number, where an empty text is zero.
    Object fromText(String text)
    {
        return text.trim().length() == 0 ? getDefaultValue() : fit(text.trim());
    }

    // Compares a value of this type with a key value given as a String or a number.
    int compare(Object value, Object key)
    {
        return toNumber(value).compareTo(toNumber(key));
    }

    static BigDecimal toNumber(Object value)
    {
        if (value instanceof Number || value instanceof String)
        {
            try
            {
                return new BigDecimal(value.toString().trim());
            }
            catch (NumberFormatException e)
            {
            }
        }
        throw new ExtendedIllegalArgumentException("Not a number: " + value);
    }

    // The value as a packed or zoned decimal number of the given digits and decimal positions.
    static BigDecimal fitDecimal(Object value, int digits, int decimals)
    {
        BigDecimal number = toNumber(value);
        if (number.signum() != 0 && number.stripTrailingZeros().scale() > decimals)
        {
            throw new ExtendedIllegalArgumentException("More than " + decimals + " decimal positions: " + value);
        }
        number = number.setScale(decimals);
        if (number.unscaledValue().abs().toString().length() > digits)
        {
            throw new ExtendedIllegalArgumentException("More than " + digits + " digits: " + value);
        }
        return number;
    }

    // A floating point number as plain decimal text.
    static String toPlainText(Object number)
    {
        double d = ((Number) number).doubleValue();
        if (Double.isNaN(d) || Double.isInfinite(d))
        {
            return number.toString();
        }
        return new BigDecimal(number.toString()).stripTrailingZeros().toPlainString();
    }
}
