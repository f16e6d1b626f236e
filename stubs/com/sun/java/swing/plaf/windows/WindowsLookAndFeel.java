/*
 * STAND-IN: the Windows look and feel exists only in the JDKs for Windows. This stand-in lets
 * EditcodeEditwordFormatterEditCodeEditor, which sets it, build and run on any system: it is
 * the Metal look and feel under the Windows look and feel's name.
 */
package com.sun.java.swing.plaf.windows;

import javax.swing.plaf.metal.MetalLookAndFeel;

/**
 * Inherits Metal's getName, "Metal", unlike the real class's "Windows".
 */
public class WindowsLookAndFeel extends MetalLookAndFeel
{
}
