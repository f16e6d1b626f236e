package com.ibm.etools.iseries.ui;

import java.awt.Component;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.DefaultCellEditor;
import javax.swing.JTable;
import javax.swing.table.TableColumn;

/**
 * A table column that shows its cells formatted through a field model (a FormattedTextRenderer)
 * and edits them in a JFormattedTextField with that model. Its cells can be made read-only
 * (JFormattedTable asks getCellEditable). A cell value is shown by its toString(); an edited
 * cell gets the unformatted text.
 */
public class JFormattedTableColumn
    extends TableColumn
    implements JFormattedComponent
{
    public static final String Copyright = "(C) Copyright IBM Corp. 2002, 2003.  All Rights Reserved.";

    private FieldModel fieldModel = null;
    private boolean cellEditable = true;

    public JFormattedTableColumn()
    {
        this(0);
    }

    public JFormattedTableColumn(int modelIndex)
    {
        this(modelIndex, new AS400FieldModel());
    }

    public JFormattedTableColumn(int modelIndex, FieldModel fieldModel)
    {
        super(modelIndex);
        setFieldModel(fieldModel);
    }

    public boolean getCellEditable()
    {
        return cellEditable;
    }

    public void setCellEditable(boolean cellEditable)
    {
        this.cellEditable = cellEditable;
    }

    public FieldModel getFieldModel()
    {
        if (fieldModel == null)
        {
            fieldModel = new AS400FieldModel();
        }
        return fieldModel;
    }

    /**
     * Sets the field model, with a new renderer and cell editor made from it.
     */
    public void setFieldModel(FieldModel fieldModel)
    {
        this.fieldModel = fieldModel;
        FieldModel model = getFieldModel();
        setCellRenderer(new FormattedTextRenderer(model.getDataAttributes(), model.getFormatter(), model.getValidator(), null));
        setCellEditor(new FormattedCellEditor(new JFormattedTextField(model)));
    }

    /**
     * Edits a cell in a JFormattedTextField. The table may pass keystrokes to the field without
     * giving it the focus, so the editing starts as when the field gains the focus: it shows the
     * unformatted text and checks what is typed. Until the field loses the focus (which formats
     * it) its text is the value being typed.
     */
    private static class FormattedCellEditor extends DefaultCellEditor implements FocusListener
    {
        private JFormattedTextField field;
        private boolean typing = false;

        FormattedCellEditor(JFormattedTextField field)
        {
            super(field);
            this.field = field;
            field.addFocusListener(this);
        }

        public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column)
        {
            try
            {
                field.setUnformattedText(value == null ? "" : value.toString());
            }
            catch (InvalidDataException e)
            {
                // the field shows the value unformatted, marked invalid
            }
            field.focusGained(new FocusEvent(field, FocusEvent.FOCUS_GAINED));
            typing = true;
            return field;
        }

        public Object getCellEditorValue()
        {
            return typing ? field.getText() : field.getUnformattedText();
        }

        /**
         * Ends the editing only when the value passes the field's checks; otherwise, as when the
         * field loses the focus with such a value, it shows the reverse-image colour.
         */
        public boolean stopCellEditing()
        {
            String value = (String)getCellEditorValue();
            if (field.isValueValid(value) && field.getFieldModel().getValidator().isDataValid(value))
                return super.stopCellEditing();
            field.setBackground(((DataAttributes)field.getFieldModel().getDataAttributes()).getReverseImageColor());
            return false;
        }

        public void focusGained(FocusEvent e)
        {
            typing = true;
        }

        public void focusLost(FocusEvent e)
        {
            typing = false;
        }
    }
}
