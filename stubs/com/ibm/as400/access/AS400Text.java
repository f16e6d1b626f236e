/*
 * STAND-IN for IBM's Toolbox for Java class com.ibm.as400.access.AS400Text, written from this
 * library's calls: the type of character, date, time and timestamp fields, whose values are Strings
 * padded with blanks to the field length (empty in a new record).
 */
package com.ibm.as400.access;

/**
 * The data type of a character field.
 */
public class AS400Text extends AS400DataType
{
    private int length;

    /**
     * Package-private in this stub; the Toolbox constructor is public.
     */
    AS400Text(int length)
    {
        this.length = length;
    }

    public int getByteLength()
    {
        return length;
    }

    Object fit(Object value)
    {
        if (!(value instanceof String))
        {
            throw new ExtendedIllegalArgumentException("Not a String: " + value);
        }
        String text = trimEnd((String) value);
        if (text.length() > length)
        {
            throw new ExtendedIllegalArgumentException("Longer than " + length + " characters: " + value);
        }
        return pad(text);
    }

    Object getDefaultValue()
    {
        return "";
    }

    String toText(Object value)
    {
        return trimEnd((String) value);
    }

    Object fromText(String text)
    {
        return fit(text);
    }

    // Compares the texts padded with blanks to the field length.
    int compare(Object value, Object key)
    {
        return pad((String) value).compareTo(pad(key.toString()));
    }

    private String pad(String text)
    {
        StringBuffer buffer = new StringBuffer(text);
        while (buffer.length() < length)
        {
            buffer.append(' ');
        }
        return buffer.toString();
    }

    private static String trimEnd(String text)
    {
        int end = text.length();
        while (end > 0 && text.charAt(end - 1) == ' ')
        {
            end--;
        }
        return text.substring(0, end);
    }
}
