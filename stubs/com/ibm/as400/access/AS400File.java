/*
 * STAND-IN for IBM's Toolbox for Java class com.ibm.as400.access.AS400File, and for record level
 * access to a physical file on the AS/400 server, written from this library's calls. A file object
 * reads and changes the records of a PhysicalFile (the data file <as400.root>/LIB/FILE.txt) in the
 * order of its access path (KeyedFile: key order, SequentialFile: arrival order) through a cursor;
 * it holds its explicit locks until it is closed. Commitment control belongs to the connection.
 */
package com.ibm.as400.access;

import java.io.IOException;
import java.io.Serializable;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;
import java.util.Vector;

/**
 * A physical file opened for record level access.
 */
public abstract class AS400File implements Serializable
{
    /** Open type: read only. */
    public static final int READ_ONLY = 0;
    /** Commit lock level: the file takes no part in commitment control. */
    public static final int COMMIT_LOCK_LEVEL_NONE = 3;
    /** Lock types, from read allow shared write (0) to write exclusive (5). */
    public static final int READ_ALLOW_SHARED_WRITE_LOCK = 0;
    public static final int READ_ALLOW_SHARED_READ_LOCK = 1;
    public static final int WRITE_ALLOW_SHARED_WRITE_LOCK = 2;
    public static final int WRITE_ALLOW_SHARED_READ_LOCK = 3;
    public static final int READ_EXCLUSIVE_LOCK = 4;
    public static final int WRITE_EXCLUSIVE_LOCK = 5;

    private static final int BEFORE_FIRST = -1;
    private static final int ON_RECORD = 0;
    private static final int AFTER_LAST = 1;

    AS400 system;
    transient PhysicalFile file;
    private RecordFormat recordFormat = null;
    private boolean open = false;
    private int openType;
    private int commitLockLevel;
    private boolean readNoUpdate = false;
    private int cursorAt = BEFORE_FIRST;
    private Record cursor = null;          // the record at the cursor, as it was read
    private transient Vector records = null;  // the records in access path order
    private int recordsVersion = -1;

    AS400File(AS400 system, String name)
    {
        this.system = system;
        this.file = PhysicalFile.forPath(name);
    }

    /**
     * Returns the record format set for the file.
     */
    public RecordFormat getRecordFormat()
    {
        return recordFormat;
    }

    /**
     * Sets the record format of the file.
     */
    public void setRecordFormat(RecordFormat recordFormat)
    {
        this.recordFormat = recordFormat;
    }

    /**
     * Sets whether records are read without locking them for update (no effect here).
     */
    public void setReadNoUpdate(boolean readNoUpdate)
    {
        this.readNoUpdate = readNoUpdate;
    }

    /**
     * Opens the file (READ_ONLY 0, READ_WRITE 1) with the given commit lock level (ALL 0, CHANGE 1,
     * CURSOR_STABILITY 2, NONE 3) and positions the cursor before the first record.
     */
    public void open(int openType, int blockingFactor, int commitLockLevel)
        throws AS400Exception, AS400SecurityException, InterruptedException, IOException
    {
        file.load();
        this.openType = openType;
        this.commitLockLevel = commitLockLevel;
        open = true;
        positionCursorBeforeFirst();
    }

    /**
     * Closes the file and releases its locks.
     */
    public void close() throws AS400Exception, AS400SecurityException, InterruptedException, IOException
    {
        open = false;
        records = null;
        file.unlock(this);
    }

    /**
     * Reads the record at the cursor; null when the cursor is not on a record.
     */
    public Record read() throws AS400Exception, AS400SecurityException, InterruptedException, IOException
    {
        Vector records = records();
        for (int i = 0; cursorAt == ON_RECORD && i < records.size(); i++)
        {
            if (((Record) records.elementAt(i)).getRecordNumber() == cursor.getRecordNumber())
            {
                return moveTo(records.elementAt(i));
            }
        }
        return null;
    }

    /**
     * Reads the record after the cursor; null after the last one.
     */
    public Record readNext() throws AS400Exception, AS400SecurityException, InterruptedException, IOException
    {
        Vector records = records();
        int index = indexAfterCursor(records);
        if (index >= records.size())
        {
            positionCursorAfterLast();
            return null;
        }
        return moveTo(records.elementAt(index));
    }

    /**
     * Reads the record before the cursor; null before the first one.
     */
    public Record readPrevious() throws AS400Exception, AS400SecurityException, InterruptedException, IOException
    {
        Vector records = records();
        int index = indexBeforeCursor(records);
        if (index < 0)
        {
            positionCursorBeforeFirst();
            return null;
        }
        return moveTo(records.elementAt(index));
    }

    /**
     * Reads the first record; null when there is none.
     */
    public Record readFirst() throws AS400Exception, AS400SecurityException, InterruptedException, IOException
    {
        positionCursorBeforeFirst();
        return readNext();
    }

    /**
     * Reads the last record; null when there is none.
     */
    public Record readLast() throws AS400Exception, AS400SecurityException, InterruptedException, IOException
    {
        positionCursorAfterLast();
        return readPrevious();
    }

    public void positionCursorBeforeFirst() throws AS400Exception, AS400SecurityException, InterruptedException, IOException
    {
        cursorAt = BEFORE_FIRST;
        cursor = null;
    }

    public void positionCursorAfterLast() throws AS400Exception, AS400SecurityException, InterruptedException, IOException
    {
        cursorAt = AFTER_LAST;
        cursor = null;
    }

    public void positionCursorToFirst() throws AS400Exception, AS400SecurityException, InterruptedException, IOException
    {
        if (readFirst() == null)
        {
            positionCursorBeforeFirst();
        }
    }

    public void positionCursorToLast() throws AS400Exception, AS400SecurityException, InterruptedException, IOException
    {
        if (readLast() == null)
        {
            positionCursorAfterLast();
        }
    }

    /**
     * Writes the record as a new one at the end of the file; it takes the next record number.
     */
    public void write(Record record) throws AS400Exception, AS400SecurityException, InterruptedException, IOException
    {
        change(0, record.copyValues());
    }

    /**
     * Locks the file for this connection until the file is closed; refused when another
     * connection holds a lock that conflicts. Other connections' reads and writes that the
     * lock type does not allow are refused until then.
     */
    public void lock(int lockType) throws AS400Exception, AS400SecurityException, InterruptedException, IOException
    {
        if (lockType < READ_ALLOW_SHARED_WRITE_LOCK || lockType > WRITE_EXCLUSIVE_LOCK)
        {
            throw new ExtendedIllegalArgumentException("Not a lock type: " + lockType);
        }
        file.lock(this, lockType);
    }

    /**
     * Starts commitment control for the connection of this file: the changes made through its
     * files opened with a commit lock level other than NONE wait for commit or rollback.
     */
    public void startCommitmentControl(int commitLockLevel)
        throws AS400Exception, AS400SecurityException, InterruptedException, IOException
    {
        if (system.commitmentControl)
        {
            throw new ExtendedIllegalStateException("Commitment control is already started");
        }
        system.commitmentControl = true;
    }

    /**
     * Ends commitment control for the connection of this file; waiting changes are rolled back.
     */
    public void endCommitmentControl() throws AS400Exception, AS400SecurityException, InterruptedException, IOException
    {
        system.endCommitCycle(false);
        system.commitmentControl = false;
    }

    /**
     * Writes the waiting changes of every file of this connection to their data files.
     */
    public void commit() throws AS400Exception, AS400SecurityException, InterruptedException, IOException
    {
        system.endCommitCycle(true);
    }

    /**
     * Drops the waiting changes of every file of this connection.
     */
    public void rollback() throws AS400Exception, AS400SecurityException, InterruptedException, IOException
    {
        system.endCommitCycle(false);
    }

    // Compares two records in the order of the file's access path.
    abstract int compare(Record a, Record b);

    boolean isUnderCommitmentControl()
    {
        return system.commitmentControl && commitLockLevel != COMMIT_LOCK_LEVEL_NONE;
    }

    // The records as this file's connection sees them, in access path order; refused while another
    // connection holds a lock that allows no reads.
    Vector records() throws AS400Exception
    {
        if (!open)
        {
            throw new ExtendedIllegalStateException("File " + file.name + " is not open");
        }
        file.check(system, 0, 2);
        synchronized (file)
        {
            if (records == null || recordsVersion != file.version)
            {
                records = new Vector();
                TreeMap view = file.view(system);
                for (Iterator entries = view.entrySet().iterator(); entries.hasNext(); )
                {
                    Map.Entry entry = (Map.Entry) entries.next();
                    records.addElement(new Record(file.format, (Object[]) entry.getValue(), ((Integer) entry.getKey()).intValue()));
                }
                Collections.sort(records, new Comparator()
                {
                    public int compare(Object a, Object b)
                    {
                        return AS400File.this.compare((Record) a, (Record) b);
                    }
                });
                recordsVersion = file.version;
            }
            return records;
        }
    }

    // Puts the cursor on the given record of records() and returns a copy of it for the caller.
    Record moveTo(Object record)
    {
        cursorAt = ON_RECORD;
        cursor = (Record) record;
        return cursor.copy();
    }

    // The index in records of the first record after the cursor.
    int indexAfterCursor(Vector records)
    {
        if (cursorAt != ON_RECORD)
        {
            return cursorAt == BEFORE_FIRST ? 0 : records.size();
        }
        int index = 0;
        while (index < records.size() && compare((Record) records.elementAt(index), cursor) <= 0)
        {
            index++;
        }
        return index;
    }

    // The index in records of the last record before the cursor.
    int indexBeforeCursor(Vector records)
    {
        if (cursorAt != ON_RECORD)
        {
            return cursorAt == BEFORE_FIRST ? -1 : records.size() - 1;
        }
        int index = records.size() - 1;
        while (index >= 0 && compare((Record) records.elementAt(index), cursor) >= 0)
        {
            index--;
        }
        return index;
    }

    // The record at the cursor, null when the cursor is not on a record.
    Record getCursorRecord()
    {
        return cursorAt == ON_RECORD ? cursor : null;
    }

    // Writes a new record (number 0), or replaces or deletes (values null) the record with the given number.
    void change(int number, Object[] values) throws AS400Exception, IOException
    {
        records();
        if (openType == READ_ONLY)
        {
            throw new AS400Exception("File " + file.name + " is open for reading only");
        }
        file.change(this, number, values);
    }
}
