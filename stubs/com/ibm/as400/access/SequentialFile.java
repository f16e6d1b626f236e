/*
 * STAND-IN for IBM's Toolbox for Java class com.ibm.as400.access.SequentialFile, and for access in
 * arrival order to a physical file on the AS/400 server, written from this library's calls: the
 * records in record number order, read, updated and deleted by record number.
 */
package com.ibm.as400.access;

import java.io.IOException;
import java.util.Vector;

/**
 * A physical file read in arrival (record number) order.
 */
public class SequentialFile extends AS400File
{
    public SequentialFile(AS400 system, String name)
    {
        super(system, name);
    }

    /**
     * Reads the record with the given record number; null when there is none.
     */
    public Record read(int recordNumber) throws AS400Exception, AS400SecurityException, InterruptedException, IOException
    {
        Vector records = records();
        for (int i = 0; i < records.size(); i++)
        {
            if (((Record) records.elementAt(i)).getRecordNumber() == recordNumber)
            {
                return moveTo(records.elementAt(i));
            }
        }
        return null;
    }

    /**
     * Replaces the values of the record with the given record number by those of the given record.
     */
    public void update(int recordNumber, Record record) throws AS400Exception, AS400SecurityException, InterruptedException, IOException
    {
        change(recordNumber, record.copyValues());
    }

    /**
     * Deletes the record with the given record number; its number is not given again.
     */
    public void deleteRecord(int recordNumber) throws AS400Exception, AS400SecurityException, InterruptedException, IOException
    {
        change(recordNumber, null);
    }

    // Record number order.
    int compare(Record a, Record b)
    {
        return a.getRecordNumber() - b.getRecordNumber();
    }
}
