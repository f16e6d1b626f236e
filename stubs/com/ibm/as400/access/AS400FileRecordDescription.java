/*
 * STAND-IN for IBM's Toolbox for Java class com.ibm.as400.access.AS400FileRecordDescription, written
 * from this library's calls: retrieves the record format of a physical file of the AS/400 stand-in
 * from its data file; a missing file gives AS400Exception.
 */
package com.ibm.as400.access;

import java.io.IOException;
import java.io.Serializable;

/**
 * The record description of a physical file.
 */
public class AS400FileRecordDescription implements Serializable
{
    private AS400 system;
    private transient PhysicalFile file;

    public AS400FileRecordDescription(AS400 system, String name)
    {
        this.system = system;
        this.file = PhysicalFile.forPath(name);
    }

    /**
     * Returns the record formats of the file: the one its data file describes.
     */
    public RecordFormat[] retrieveRecordFormat() throws AS400Exception, AS400SecurityException, InterruptedException, IOException
    {
        file.load();
        return new RecordFormat[] {file.format};
    }
}
