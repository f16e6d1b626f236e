/*
 * STAND-IN for IBM's Toolbox for Java class com.ibm.as400.access.AS400Exception, written from this
 * library's calls: the AS/400 stand-in throws it when the server refuses a request (a missing file, a
 * write through a read-only open, a conflicting lock, a record that is not there, a data file it cannot read).
 */
package com.ibm.as400.access;

/**
 * Thrown when the server refuses a request.
 */
public class AS400Exception extends Exception
{
    public AS400Exception(String message)
    {
        super(message);
    }
}
