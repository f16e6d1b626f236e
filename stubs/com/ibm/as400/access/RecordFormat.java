/*
 * STAND-IN for IBM's Toolbox for Java class com.ibm.as400.access.RecordFormat, written from this
 * library's calls: the record format of a physical file of the AS/400 stand-in, read from the FORMAT,
 * FIELD and KEY lines of its data file.
 */
package com.ibm.as400.access;

import java.io.Serializable;

/**
 * The fields and key fields of the records of a file.
 */
public class RecordFormat implements Serializable
{
    private String name;
    private FieldDescription[] fields;
    private int[] keyIndexes;

    /**
     * Package-private and fixed at creation here; the Toolbox class has public constructors and
     * methods to add fields and key fields.
     */
    RecordFormat(String name, FieldDescription[] fields, int[] keyIndexes)
    {
        this.name = name;
        this.fields = fields;
        this.keyIndexes = keyIndexes;
    }

    /**
     * Returns the name of the record format.
     */
    public String getName()
    {
        return name;
    }

    /**
     * Returns a new record of this format with the default values: empty strings and zeros.
     */
    public Record getNewRecord()
    {
        Object[] values = new Object[fields.length];
        for (int i = 0; i < fields.length; i++)
        {
            values[i] = fields[i].getDataType().getDefaultValue();
        }
        return new Record(this, values, 0);
    }

    /**
     * Returns the number of fields.
     */
    public int getNumberOfFields()
    {
        return fields.length;
    }

    /**
     * Returns the number of key fields.
     */
    public int getNumberOfKeyFields()
    {
        return keyIndexes.length;
    }

    /**
     * Returns the description of the field at the given index.
     */
    public FieldDescription getFieldDescription(int index)
    {
        return fields[index];
    }

    /**
     * Returns the descriptions of all fields, in order.
     */
    public FieldDescription[] getFieldDescriptions()
    {
        return fields.clone();
    }

    /**
     * Returns the description of the key field at the given index.
     */
    public FieldDescription getKeyFieldDescription(int index)
    {
        return fields[keyIndexes[index]];
    }

    /**
     * Returns the descriptions of the key fields, in key order.
     */
    public FieldDescription[] getKeyFieldDescriptions()
    {
        FieldDescription[] keyFields = new FieldDescription[keyIndexes.length];
        for (int i = 0; i < keyIndexes.length; i++)
        {
            keyFields[i] = fields[keyIndexes[i]];
        }
        return keyFields;
    }

    // The index of the field of the key field at the given index.
    int getKeyIndex(int index)
    {
        return keyIndexes[index];
    }

    // The index of the field with the given name.
    int getIndexOfFieldName(String fieldName)
    {
        for (int i = 0; i < fields.length; i++)
        {
            if (fields[i].getFieldName().equals(fieldName))
            {
                return i;
            }
        }
        throw new ExtendedIllegalArgumentException("No field " + fieldName + " in record format " + name);
    }
}
