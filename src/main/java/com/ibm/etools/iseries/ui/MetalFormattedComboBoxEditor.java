package com.ibm.etools.iseries.ui;

import java.awt.event.FocusEvent;

import javax.swing.plaf.metal.MetalComboBoxEditor;

/**
 * The editor of an editable JFormattedComboBox in the Metal look: a JFormattedTextField with
 * the combo box's field model, so what is typed is checked like in any JFormattedTextField.
 * The item is the unformatted text: while the field has the focus it shows the text being
 * typed (see JFormattedTextField.focusGained), otherwise the formatted value.
 */
public class MetalFormattedComboBoxEditor
    extends MetalComboBoxEditor
    implements FormattedComboBoxEditor
{
    public static final String Copyright = "(C) Copyright IBM Corp. 2002, 2003.  All Rights Reserved.";

    private JFormattedTextField field;

    /**
     * Creates the editor with a JFormattedTextField of the given field model in place of
     * the Metal text field (keeping its border and width).
     */
    public MetalFormattedComboBoxEditor(FieldModel fieldModel)
    {
        super();
        field = new JFormattedTextField(fieldModel);
        field.setColumns(editor.getColumns());
        field.setBorder(editor.getBorder());
        editor = field;
    }

    public void setFieldModel(FieldModel fieldModel)
    {
        field.setFieldModel(fieldModel);
    }

    /**
     * Returns the unformatted text: the text being typed while the field has the focus.
     */
    public Object getItem()
    {
        if (field.isFocusOwner())
        {
            return field.getText();
        }
        return field.getUnformattedText();
    }

    /**
     * Sets the unformatted text of the field; while the field has the focus it goes on
     * showing the unformatted text with what is typed checked.
     */
    public void setItem(Object item)
    {
        try
        {
            field.setUnformattedText(item == null ? "" : item.toString());
        }
        catch (InvalidDataException e)
        {
            // the field shows the value unformatted, marked invalid
        }
        if (field.isFocusOwner())
        {
            field.focusGained(new FocusEvent(field, FocusEvent.FOCUS_GAINED));
        }
    }
}
