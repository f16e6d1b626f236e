/*
 * STAND-IN for IBM's Toolbox for Java class com.ibm.as400.access.ErrorCompletingRequestException, written from this
 * library's calls: the managers catch it; the stand-in never throws it.
 */
package com.ibm.as400.access;

/**
 * Thrown when a request cannot be completed.
 */
public class ErrorCompletingRequestException extends Exception
{
}
