package com.ibm.etools.iseries.ui;

import java.io.Serializable;

/**
 * Formats numeric values with an AS/400 edit code, as the example table of
 * EditcodeEditwordFormatterEditCodeEditor shows: 1-4, A-D (CR after a negative), J-M (trailing minus),
 * N-Q (floating leading minus), W, X, Y and Z, with an asterisk fill or a floating currency symbol
 * for the codes 1-Q. The data type, length, decimal places and decimal symbol come from the data
 * attributes the field model hands over. Character data, or no edit code ('0'), is left unchanged.
 * A zero that the edit code blanks comes back as a single blank (all asterisks with asterisk fill).
 */
public class EditcodeEditwordFormatter implements Formatter, Serializable
{
    public static final String Copyright = "(C) Copyright IBM Corp. 2002, 2003.  All Rights Reserved.";

    // edit code parameter types (EditcodeEditwordFormatterEditCodeParmTypeEditor)
    private static final int PARM_NONE = 0;
    private static final int PARM_ASTERISK_FILL = 1;
    private static final int PARM_CURRENCY_SYMBOL = 2;

    private static final String NUMERIC_CODES = "1234ABCDJKLMNOPQ";
    private static final char CURRENCY_SYMBOL = '$';

    private char editCode = '0';
    private int editCodeParmType = PARM_NONE;
    private Attributes dataAttributes = new DataAttributes();

    public char getEditCode()
    {
        return editCode;
    }

    public void setEditCode(char editCode)
    {
        this.editCode = editCode;
    }

    public int getEditCodeParmType()
    {
        return editCodeParmType;
    }

    public void setEditCodeParmType(int editCodeParmType)
    {
        this.editCodeParmType = editCodeParmType;
    }

    /**
     * Sets the data attributes (a DataAttributes) the values are edited by.
     */
    public void setDataAttributes(Attributes dataAttributes)
    {
        this.dataAttributes = dataAttributes;
    }

    /**
     * Returns the unformatted numeric text (digits, one decimal symbol, a sign first or last)
     * edited with the edit code; null, "", character data, no edit code, an unknown code or text
     * that is not such a number come back unchanged.
     */
    public String formatString(String unformatted)
    {
        DataAttributes attributes = (DataAttributes)dataAttributes;
        if (unformatted == null || unformatted.length() == 0 || attributes.getDataType() != 1 || editCode == '0')
            return unformatted;
        char decimalSymbol = attributes.getDecimalSymbol();
        int decimalPlaces = attributes.getDecimalPlaces();
        int dataLength = attributes.getDataLength();

        // split into sign, whole digits and decimals
        String number = unformatted;
        boolean negative = false;
        char first = number.charAt(0);
        char last = number.charAt(number.length() - 1);
        if (first == '-' || first == '+')
        {
            negative = (first == '-');
            number = number.substring(1);
        }
        else if (last == '-' || last == '+')
        {
            negative = (last == '-');
            number = number.substring(0, number.length() - 1);
        }
        int point = number.indexOf(decimalSymbol);
        String whole = (point < 0) ? number : number.substring(0, point);
        String decimals = (point < 0) ? "" : number.substring(point + 1);
        if (whole.length() + decimals.length() == 0 || !isDigits(whole) || !isDigits(decimals))
            return unformatted;
        while (decimals.length() < decimalPlaces)
            decimals += "0";
        decimals = decimals.substring(0, decimalPlaces);
        String significant = stripLeadingZeros(whole);
        boolean zero = (significant.length() == 0 && stripLeadingZeros(decimals).length() == 0);
        if (zero)
            negative = false;
        String allDigits = significant + decimals;
        int length = Math.max(allDigits.length(), dataLength);

        int code = NUMERIC_CODES.indexOf(editCode);
        if (code >= 0)
            return editNumber(code, negative, zero, significant, decimals, dataLength - decimalPlaces, decimalSymbol);
        switch (editCode)
        {
            case 'W' :
                allDigits = padLeft(allDigits, Math.max(length, 5));
                if (allDigits.length() < 8)
                    return editDate(allDigits, new int[] {4, allDigits.length() - 4});
                return editDate(allDigits, new int[] {allDigits.length() - 4, 2, 2});
            case 'X' :
                return padLeft(allDigits, dataLength) + (negative ? "-" : "");
            case 'Y' :
                allDigits = padLeft(allDigits, Math.max(length, 3));
                length = allDigits.length();
                if (length < 6)
                    return editDate(allDigits, (length < 5) ? new int[] {2, length - 2} : new int[] {2, 2, 1});
                return (length < 8) ? editDate(allDigits, new int[] {length - 4, 2, 2}) : editDate(allDigits, new int[] {length - 6, 2, 4});
            case 'Z' :
                allDigits = stripLeadingZeros(allDigits);
                return (allDigits.length() == 0) ? " " : allDigits;
            default :
                return unformatted;
        }
    }

    /**
     * Edits a number with one of the codes 1-4, A-D, J-M, N-Q (index in NUMERIC_CODES):
     * the index modulo 4 chooses commas (0, 1) and zero shown as decimals (0, 2) or blank (1, 3),
     * the index divided by 4 the sign: none, CR, trailing minus, floating minus.
     */
    private String editNumber(int code, boolean negative, boolean zero, String significant, String decimals,
                              int wholePositions, char decimalSymbol)
    {
        int decimalPlaces = decimals.length();
        if (zero && code % 2 == 1)
            return (editCodeParmType == PARM_ASTERISK_FILL) ? repeat('*', wholePositions + (decimalPlaces > 0 ? decimalPlaces + 1 : 0)) : " ";
        String shown = (significant.length() == 0 && decimalPlaces == 0) ? "0" : significant;
        StringBuffer edited = new StringBuffer(shown);
        if (code % 4 < 2)
        {
            char separator = (decimalSymbol == ',') ? '.' : ',';
            for (int p = shown.length() - 3; p > 0; p -= 3)
                edited.insert(p, separator);
        }
        if (decimalPlaces > 0)
            edited.append(decimalSymbol).append(decimals);
        int signStyle = code / 4;
        if (negative && signStyle == 1)
            edited.append("CR");
        else if (negative && signStyle == 2)
            edited.append('-');
        if (editCodeParmType == PARM_CURRENCY_SYMBOL)
            edited.insert(0, CURRENCY_SYMBOL);
        if (negative && signStyle == 3)
            edited.insert(0, '-');
        if (editCodeParmType == PARM_ASTERISK_FILL)
            edited.insert(0, repeat('*', wholePositions - shown.length()));
        return edited.toString();
    }

    /**
     * Joins the digit groups with '/', suppressing the leading zeros of the first group but its last digit.
     */
    private String editDate(String digits, int[] groups)
    {
        StringBuffer edited = new StringBuffer();
        int start = 0;
        for (int i = 0; i < groups.length; i++)
        {
            String group = digits.substring(start, start + groups[i]);
            if (i == 0)
                group = group.substring(Math.min(group.length() - stripLeadingZeros(group).length(), group.length() - 1));
            else
                edited.append('/');
            edited.append(group);
            start += groups[i];
        }
        return edited.toString();
    }

    private static boolean isDigits(String s)
    {
        for (int i = 0; i < s.length(); i++)
            if (s.charAt(i) < '0' || s.charAt(i) > '9')
                return false;
        return true;
    }

    private static String stripLeadingZeros(String digits)
    {
        int i = 0;
        while (i < digits.length() && digits.charAt(i) == '0')
            i++;
        return digits.substring(i);
    }

    private static String padLeft(String digits, int length)
    {
        return repeat('0', length - digits.length()) + digits;
    }

    private static String repeat(char c, int count)
    {
        StringBuffer s = new StringBuffer();
        for (int i = 0; i < count; i++)
            s.append(c);
        return s.toString();
    }
}
