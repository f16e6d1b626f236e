package com.ibm.etools.iseries.ui;

import java.awt.Component;
import java.awt.Font;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

// SKELETON: to be written (issue 7)
public class FormattedTextRenderer extends JFormattedLabel implements ListCellRenderer
{
    public FormattedTextRenderer(Attributes a, Formatter f, Validator v, Font font) { super(a, f, v, font); }
    public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) { return this; }
}
