/*
 * STAND-IN for IBM's Toolbox for Java class com.ibm.as400.access.AS400SecurityException, written from this
 * library's calls: the managers catch it; the stand-in has no sign-on, so it never throws it.
 */
package com.ibm.as400.access;

/**
 * Thrown when a security or authority error occurs.
 */
public class AS400SecurityException extends Exception
{
}
