/*
 * STAND-IN for IBM's Toolbox for Java class com.ibm.as400.access.IllegalPathNameException, written from this
 * library's calls: the stand-in throws it for a file path that is not of the form
 * /QSYS.LIB/LIB.LIB/FILE.FILE.
 */
package com.ibm.as400.access;

/**
 * Thrown when an integrated file system path name is not valid.
 */
public class IllegalPathNameException extends IllegalArgumentException
{
    public IllegalPathNameException(String message)
    {
        super(message);
    }
}
