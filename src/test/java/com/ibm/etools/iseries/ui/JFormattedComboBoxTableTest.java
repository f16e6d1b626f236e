/*
 * Tests JFormattedComboBox, FormattedTextRenderer and JFormattedTable against one numeric field
 * model: 7 digits with 2 decimals under edit code 1. List items and table cells are rendered
 * formatted. Editing goes through a JFormattedTextField that shows the unformatted value while it
 * has the focus and the formatted one afterwards. That field refuses keys that break the data
 * attributes and values the validator refuses. Tests that need real focus show the components in a
 * frame, which tearDown disposes on the event thread.
 */
package com.ibm.etools.iseries.ui;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.math.BigDecimal;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.SwingUtilities;
import javax.swing.plaf.basic.ComboPopup;
import javax.swing.table.DefaultTableModel;

import org.junit.After;
import org.junit.Test;

/**
 * The formatted combo box and table: items and cells shown formatted, edited through a
 * JFormattedTextField of the field model.
 */
public class JFormattedComboBoxTableTest
{
    /**
     * The frame made by show, or null; it is disposed after each test.
     */
    private JFrame frame;

    @After
    public void tearDown() throws Exception
    {
        if (frame != null)
            SwingUtilities.invokeAndWait(() -> frame.dispose());
    }

    /** Numeric, 7 digits with 2 decimals, edit code 1 (commas, zero as .00). */
    private static FieldModel numericModel()
    {
        EditcodeEditwordFormatter formatter = new EditcodeEditwordFormatter();
        formatter.setEditCode('1');
        // Color.red is the background the table test expects on a refused cell.
        return new AS400FieldModel(new DataAttributes(false, 1, 7, 2, '.', Color.red, false),
            formatter, new ComparisonRangeValidator());
    }

    /** Shows the components in a frame with a button to move the focus to. */
    private JButton show(final Component... components) throws Exception
    {
        final JButton other = new JButton("other");
        // The frame is built and shown on the event thread with invokeAndWait, so it exists when
        // show returns.
        SwingUtilities.invokeAndWait(() ->
        {
            frame = new JFrame();
            frame.getContentPane().setLayout(new FlowLayout());
            for (Component c : components)
                frame.getContentPane().add(c);
            frame.getContentPane().add(other);
            frame.pack();
            frame.setVisible(true);
        });
        return other;
    }

    private static void focus(final Component c) throws Exception
    {
        // Focus requests take effect later, so the request is repeated every 50 ms, up to 100
        // times, until c owns the focus.
        for (int i = 0; i < 100 && !c.isFocusOwner(); i++)
        {
            SwingUtilities.invokeAndWait(() -> c.requestFocusInWindow());
            Thread.sleep(50);
        }
        assertTrue(c.isFocusOwner());
        // An empty task flushes the event queue, so focus handlers queued before it have run by
        // the time focus returns.
        SwingUtilities.invokeAndWait(() -> { });
    }

    private static void type(final JFormattedTextField field, final String keys) throws Exception
    {
        SwingUtilities.invokeAndWait(() ->
        {
            // There is one replaceSelection per character, so the field checks each key on its
            // own.
            for (int i = 0; i < keys.length(); i++)
                field.replaceSelection(keys.substring(i, i + 1));
        });
    }

    @Test
    public void comboBoxShowsItemsFormattedAndEditsTheUnformattedValue() throws Exception
    {
        final JFormattedComboBox combo = new JFormattedComboBox(new String[] {"1234.5", "0"}, numericModel());
        // The popup list is reached through the UI's first accessible child, to read how its items
        // render.
        JList list = ((ComboPopup)combo.getUI().getAccessibleChild(combo, 0)).getList();
        assertEquals("1,234.50", renderedText(list, 0));
        assertEquals(".00", renderedText(list, 1));

        combo.setEditable(true);
        final JFormattedTextField field = (JFormattedTextField)combo.getEditor().getEditorComponent();
        JButton other = show(combo);
        assertEquals("1,234.50", field.getText());
        focus(field);
        // Gaining the focus swaps in the unformatted value for editing.
        assertEquals("1234.5", field.getText());
        SwingUtilities.invokeAndWait(() -> field.selectAll());
        // Only 5 whole digits fit, so the 6 is refused; after the point, 7 and 8 fit and the third
        // decimal 9 is refused, giving 12345.78.
        type(field, "123456.789");
        assertEquals("12345.78", field.getText());
        // postActionEvent makes the text the selected item, while the field still shows it
        // unformatted.
        SwingUtilities.invokeAndWait(() -> field.postActionEvent());
        assertEquals("12345.78", combo.getSelectedItem());
        assertEquals("12345.78", field.getText());
        focus(other);
        // Losing the focus formats the text again, while the editor item stays unformatted.
        assertEquals("12,345.78", field.getText());
        assertEquals("12345.78", combo.getEditor().getItem());
    }

    @Test
    public void comboBoxRefusesToSelectAStringThatFailsTheFieldModel()
    {
        JFormattedComboBox combo = new JFormattedComboBox(new String[] {"1234.5", "0"}, numericModel());
        combo.setSelectedItem("0");
        // 123456.7 has 6 whole digits, more than the 5 that 7 digits with 2 decimals allow, so the
        // selection stays 0.
        combo.setSelectedItem("123456.7");
        assertEquals("0", combo.getSelectedItem());
    }

    private static String renderedText(JList list, int index)
    {
        Object item = list.getModel().getElementAt(index);
        return ((JLabel)list.getCellRenderer().getListCellRendererComponent(list, item, index, false, false)).getText();
    }

    @Test
    public void rendererShowsARefusedValueAsItIs()
    {
        FieldModel model = numericModel();
        FormattedTextRenderer renderer = new FormattedTextRenderer(model.getDataAttributes(), model.getFormatter(),
            model.getValidator(), null);
        JList list = new JList();
        // A value the model refuses is shown as given, and null is shown as an empty string.
        assertEquals("123456.7", ((JLabel)renderer.getListCellRendererComponent(list, "123456.7", 0, false, false)).getText());
        assertEquals("", ((JLabel)renderer.getListCellRendererComponent(list, null, 0, false, false)).getText());
    }

    @Test
    public void tableShowsCellsFormattedAndEditsThemInAFormattedTextField() throws Exception
    {
        // Column B holds a BigDecimal, which renders formatted just as the String in column A
        // does.
        DefaultTableModel data = new DefaultTableModel(new Object[][] {{"1234.5", new BigDecimal("98765.4")}},
            new Object[] {"A", "B"});
        final JFormattedTable table = new JFormattedTable(data, numericModel());
        assertTrue(table.getColumnModel().getColumn(1) instanceof JFormattedTableColumn);
        assertEquals("1,234.50", cellText(table, 0));
        assertEquals("98,765.40", cellText(table, 1));

        // keystrokes the table passes on to the editor, without focus
        assertTrue(table.editCellAt(0, 0));
        JFormattedTextField field = (JFormattedTextField)table.getEditorComponent();
        assertEquals("1234.5", field.getText());
        // The caret is at the end: typing 99 onto 1234.5 keeps only one 9, because a third decimal
        // is refused.
        type(field, "99");
        assertTrue(table.getCellEditor().stopCellEditing());
        // stopCellEditing stores the unformatted text back in the data model.
        assertEquals("1234.59", data.getValueAt(0, 0));

        // the model's validator: a value out of range stays in the editor, shown in reverse image
        ComparisonRangeValidator range = new ComparisonRangeValidator();
        // Check type 2 with these low and high values refuses 9999, as the following steps show.
        range.setValidityCheckType(2);
        range.setRangeLowValue("-1000");
        range.setRangeHighValue("5000");
        ((JFormattedTableColumn)table.getColumnModel().getColumn(0)).getFieldModel().setValidator(range);
        assertTrue(table.editCellAt(0, 0));
        final JFormattedTextField cell = (JFormattedTextField)table.getEditorComponent();
        SwingUtilities.invokeAndWait(() -> cell.selectAll());
        type(cell, "9999");
        // Editing cannot stop: the editor stays open with the red background, and the model keeps
        // 1234.59.
        assertFalse(table.getCellEditor().stopCellEditing());
        assertEquals(Color.red, cell.getBackground());
        assertEquals("1234.59", data.getValueAt(0, 0));

        ((JFormattedTableColumn)table.getColumnModel().getColumn(0)).setCellEditable(false);
        assertFalse(table.editCellAt(0, 0));
    }

    private static String cellText(JFormattedTable table, int column)
    {
        return ((JLabel)table.prepareRenderer(table.getCellRenderer(0, column), 0, column)).getText();
    }

    @Test
    public void tableCellEditedWithTheFocusKeepsTheUnformattedValueWhenTheFocusLeaves() throws Exception
    {
        DefaultTableModel data = new DefaultTableModel(new Object[][] {{"1234.5"}}, new Object[] {"A"});
        final JFormattedTable table = new JFormattedTable(data, numericModel());
        JButton other = show(table);
        // editCellAt runs on the event thread, because the table is now showing.
        SwingUtilities.invokeAndWait(() -> table.editCellAt(0, 0));
        final JFormattedTextField field = (JFormattedTextField)table.getEditorComponent();
        focus(field);
        type(field, "1");
        assertEquals("1234.51", field.getText());
        focus(other);
        // With real focus, leaving the cell formats the editor's text, while stopCellEditing still
        // stores the unformatted value.
        assertEquals("1,234.51", field.getText());
        SwingUtilities.invokeAndWait(() -> table.getCellEditor().stopCellEditing());
        assertEquals("1234.51", data.getValueAt(0, 0));
    }
}
