/*
 * STAND-IN for IBM's Toolbox for Java class com.ibm.as400.access.KeyedFile, and for keyed access to
 * a physical file on the AS/400 server, written from this library's calls: the records in key order
 * (records with equal keys by record number), read by key with the search types RecordIOManager passes
 * (its SEARCHTYPE_KEY_* values, the same as KEY_* here). A key with fewer values than the file has key
 * fields matches on the fields given; key values come as Strings or numbers and are compared as the
 * field's type.
 */
package com.ibm.as400.access;

import java.io.IOException;
import java.util.Vector;

/**
 * A physical file read in key order.
 */
public class KeyedFile extends AS400File
{
    /** Search types of read(Object[], int). */
    public static final int KEY_EQ = 0;
    public static final int KEY_GT = 1;
    public static final int KEY_GE = 2;
    public static final int KEY_LT = 3;
    public static final int KEY_LE = 4;

    public KeyedFile(AS400 system, String name)
    {
        super(system, name);
    }

    /**
     * Positions the cursor on the first record with the given key; refused when there is none.
     */
    public void positionCursor(Object[] key) throws AS400Exception, AS400SecurityException, InterruptedException, IOException
    {
        if (read(key) == null)
        {
            throw new AS400Exception("No record with this key in " + file.name);
        }
    }

    /**
     * Reads the first record with the given key; null when there is none.
     */
    public Record read(Object[] key) throws AS400Exception, AS400SecurityException, InterruptedException, IOException
    {
        return read(key, KEY_EQ);
    }

    /**
     * Reads the first record whose key is equal to (KEY_EQ), greater than (KEY_GT) or not less than
     * (KEY_GE) the given key, or the last one whose key is less than (KEY_LT) or not greater than
     * (KEY_LE) it; null when there is none.
     */
    public Record read(Object[] key, int searchType) throws AS400Exception, AS400SecurityException, InterruptedException, IOException
    {
        if (searchType < KEY_EQ || searchType > KEY_LE)
        {
            throw new ExtendedIllegalArgumentException("Not a search type: " + searchType);
        }
        Vector records = records();
        Record found = null;
        for (int i = 0; i < records.size(); i++)
        {
            Record record = (Record) records.elementAt(i);
            int order = compareKey(record, key);
            if ((searchType == KEY_EQ && order == 0) || (searchType == KEY_GT && order > 0) || (searchType == KEY_GE && order >= 0))
            {
                return moveTo(record);
            }
            if ((searchType == KEY_LT && order < 0) || (searchType == KEY_LE && order <= 0))
            {
                found = record;
            }
        }
        return found == null ? null : moveTo(found);
    }

    /**
     * Reads the next record with the key of the record at the cursor; null when there is none.
     */
    public Record readNextEqual() throws AS400Exception, AS400SecurityException, InterruptedException, IOException
    {
        records();
        return getCursorRecord() == null ? null : readNextEqual(getCursorRecord().getKeyFields());
    }

    /**
     * Reads the next record after the cursor with the given key; null when there is none.
     */
    public Record readNextEqual(Object[] key) throws AS400Exception, AS400SecurityException, InterruptedException, IOException
    {
        Vector records = records();
        for (int i = indexAfterCursor(records); i < records.size(); i++)
        {
            if (compareKey((Record) records.elementAt(i), key) == 0)
            {
                return moveTo(records.elementAt(i));
            }
        }
        return null;
    }

    /**
     * Reads the previous record before the cursor with the given key; null when there is none.
     */
    public Record readPreviousEqual(Object[] key) throws AS400Exception, AS400SecurityException, InterruptedException, IOException
    {
        Vector records = records();
        for (int i = indexBeforeCursor(records); i >= 0; i--)
        {
            if (compareKey((Record) records.elementAt(i), key) == 0)
            {
                return moveTo(records.elementAt(i));
            }
        }
        return null;
    }

    // Key order, then record number.
    int compare(Record a, Record b)
    {
        int order = compareKey(a, b.getKeyFields());
        return order != 0 ? order : a.getRecordNumber() - b.getRecordNumber();
    }

    // Compares the record's key with the given key, on as many key fields as the key has values.
    private int compareKey(Record record, Object[] key)
    {
        Object[] keyFields = record.getKeyFields();
        if (key.length > keyFields.length)
        {
            throw new ExtendedIllegalArgumentException("More key values than key fields: " + key.length);
        }
        for (int i = 0; i < key.length; i++)
        {
            if (key[i] == null)
            {
                throw new ExtendedIllegalArgumentException("Key value " + i + " is null");
            }
            int order = file.format.getKeyFieldDescription(i).getDataType().compare(keyFields[i], key[i]);
            if (order != 0)
            {
                return order;
            }
        }
        return 0;
    }
}
