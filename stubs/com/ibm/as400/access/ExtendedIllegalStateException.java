/*
 * STAND-IN for IBM's Toolbox for Java class com.ibm.as400.access.ExtendedIllegalStateException, written from this
 * library's calls: the stand-in throws it when a call comes in the wrong state
 * (connecting without a server name, starting commitment control twice, using a file that is not open).
 */
package com.ibm.as400.access;

/**
 * Thrown when an object is not in the state a call needs.
 */
public class ExtendedIllegalStateException extends IllegalStateException
{
    public ExtendedIllegalStateException(String message)
    {
        super(message);
    }
}
