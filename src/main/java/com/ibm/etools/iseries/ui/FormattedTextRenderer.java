package com.ibm.etools.iseries.ui;

import java.awt.Component;
import java.awt.Font;

import javax.swing.JList;
import javax.swing.JTable;
import javax.swing.ListCellRenderer;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.table.TableCellRenderer;

/**
 * Renders the (unformatted) items of a list or combo box, or the cells of a table column,
 * formatted through the formatter of a field model. An item that the model refuses is shown
 * as it is.
 */
public class FormattedTextRenderer
    extends JFormattedLabel
    implements ListCellRenderer, TableCellRenderer
{
    public static final String Copyright = "(C) Copyright IBM Corp. 2002, 2003.  All Rights Reserved.";

    private static final Border noFocusBorder = new EmptyBorder(1, 1, 1, 1);

    /**
     * Creates a renderer that formats by the given data attributes, formatter and validator
     * and shows the text in the given font.
     */
    public FormattedTextRenderer(Attributes attributes, Formatter formatter, Validator validator, Font font)
    {
        super(attributes, formatter, validator, font);
        setOpaque(true);
        setBorder(noFocusBorder);
    }

    public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus)
    {
        if (isSelected)
        {
            setBackground(list.getSelectionBackground());
            setForeground(list.getSelectionForeground());
        }
        else
        {
            setBackground(list.getBackground());
            setForeground(list.getForeground());
        }
        setEnabled(list.isEnabled());
        setBorder(cellHasFocus ? UIManager.getBorder("List.focusCellHighlightBorder") : noFocusBorder);
        setValue(value);
        return this;
    }

    /**
     * Renders a table cell in the table's font; the cell value is shown by its toString().
     */
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
    {
        if (isSelected)
        {
            setBackground(table.getSelectionBackground());
            setForeground(table.getSelectionForeground());
        }
        else
        {
            setBackground(table.getBackground());
            setForeground(table.getForeground());
        }
        setFont(table.getFont());
        setBorder(hasFocus ? UIManager.getBorder("Table.focusCellHighlightBorder") : noFocusBorder);
        setValue(value);
        return this;
    }

    /**
     * Shows the value formatted, or as it is when the field model refuses it.
     */
    private void setValue(Object value)
    {
        try
        {
            setUnformattedText(value == null ? "" : value.toString());
        }
        catch (InvalidDataException e)
        {
            // the label shows the value unformatted
        }
    }
}
