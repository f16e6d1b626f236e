/*
 * STAND-IN for IBM's Toolbox for Java class com.ibm.as400.access.Record, written from this
 * library's calls: the field values of one record with its record number. A value set that does
 * not fit its field is refused with ExtendedIllegalArgumentException.
 */
package com.ibm.as400.access;

import java.io.Serializable;

/**
 * A record of a file: its field values and its record number.
 */
public class Record implements Serializable
{
    private RecordFormat recordFormat;
    private Object[] values;
    private int recordNumber;

    /**
     * Built only in this package here; the Toolbox Record also has public constructors, such as
     * one taking a RecordFormat.
     */
    Record(RecordFormat recordFormat, Object[] values, int recordNumber)
    {
        this.recordFormat = recordFormat;
        this.values = values;
        this.recordNumber = recordNumber;
    }

    /**
     * Returns the value of the field at the given index.
     */
    public Object getField(int index)
    {
        return values[index];
    }

    /**
     * Returns the value of the field with the given name.
     */
    public Object getField(String fieldName)
    {
        return values[recordFormat.getIndexOfFieldName(fieldName)];
    }

    /**
     * Sets the value of the field at the given index; a value that does not fit the field
     * (too long, too many digits, another number of bytes) is refused.
     */
    public void setField(int index, Object value)
    {
        values[index] = recordFormat.getFieldDescription(index).getDataType().fit(value);
    }

    /**
     * Returns the record number: its position in arrival order, 0 for a new record.
     */
    public int getRecordNumber()
    {
        return recordNumber;
    }

    /**
     * Returns the values of the key fields, in key order.
     */
    public Object[] getKeyFields()
    {
        Object[] keyFields = new Object[recordFormat.getNumberOfKeyFields()];
        for (int i = 0; i < keyFields.length; i++)
        {
            keyFields[i] = values[recordFormat.getKeyIndex(i)];
        }
        return keyFields;
    }

    // A copy of the values that shares no byte array with this record.
    Object[] copyValues()
    {
        Object[] copy = values.clone();
        for (int i = 0; i < copy.length; i++)
        {
            if (copy[i] instanceof byte[])
            {
                copy[i] = ((byte[]) copy[i]).clone();
            }
        }
        return copy;
    }

    // A copy of this record.
    Record copy()
    {
        return new Record(recordFormat, copyValues(), recordNumber);
    }
}
