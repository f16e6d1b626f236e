/*
 * STAND-IN for IBM's Toolbox for Java class com.ibm.as400.access.ExtendedIllegalArgumentException, written from this
 * library's calls: the stand-in throws it for a value that does not fit its
 * field, an unknown field name, a bad key or an unknown search or lock type.
 */
package com.ibm.as400.access;

/**
 * Thrown when an argument is not valid.
 */
public class ExtendedIllegalArgumentException extends IllegalArgumentException
{
    public ExtendedIllegalArgumentException(String message)
    {
        super(message);
    }
}
