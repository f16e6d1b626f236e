/*
 * STAND-IN for IBM's Toolbox for Java class com.ibm.as400.access.AS400ByteArray, written from this
 * library's calls: the type of hex fields, whose values are byte arrays of the field length; an
 * array of another length is refused. The data file holds them as two hex digits a byte.
 */
package com.ibm.as400.access;

/**
 * The data type of a hex field.
 */
public class AS400ByteArray extends AS400DataType
{
    private int length;

    /**
     * Package-private in this stub; the Toolbox constructor is public.
     */
    AS400ByteArray(int length)
    {
        this.length = length;
    }

    public int getByteLength()
    {
        return length;
    }

    Object fit(Object value)
    {
        if (!(value instanceof byte[]) || ((byte[]) value).length != length)
        {
            throw new ExtendedIllegalArgumentException("Not an array of " + length + " bytes");
        }
        return ((byte[]) value).clone();
    }

    Object getDefaultValue()
    {
        return new byte[length];
    }

    String toText(Object value)
    {
        byte[] bytes = (byte[]) value;
        StringBuffer text = new StringBuffer();
        for (int i = 0; i < bytes.length; i++)
        {
            text.append(Character.toUpperCase(Character.forDigit((bytes[i] >> 4) & 0xF, 16)));
            text.append(Character.toUpperCase(Character.forDigit(bytes[i] & 0xF, 16)));
        }
        return text.toString();
    }

    Object fromText(String text)
    {
        return text.trim().length() == 0 ? getDefaultValue() : fit(toBytes(text.trim()));
    }

    // Compares the bytes, unsigned; a key may also be given as hex digits.
    int compare(Object value, Object key)
    {
        byte[] a = (byte[]) value;
        byte[] b = key instanceof String ? toBytes((String) key) : (byte[]) fit(key);
        for (int i = 0; i < a.length && i < b.length; i++)
        {
            if (a[i] != b[i])
            {
                return (a[i] & 0xFF) - (b[i] & 0xFF);
            }
        }
        return a.length - b.length;
    }

    private static byte[] toBytes(String hex)
    {
        if (hex.length() % 2 != 0)
        {
            throw new ExtendedIllegalArgumentException("Not two hex digits a byte: " + hex);
        }
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++)
        {
            int high = Character.digit(hex.charAt(2 * i), 16);
            int low = Character.digit(hex.charAt(2 * i + 1), 16);
            if (high < 0 || low < 0)
            {
                throw new ExtendedIllegalArgumentException("Not hex digits: " + hex);
            }
            bytes[i] = (byte) (high * 16 + low);
        }
        return bytes;
    }
}
