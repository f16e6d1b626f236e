/*
 * Builds and runs a Swing window for one keyed file: a grid of captioned fields, a row of buttons
 * and a table. A FormManager and a ListManager each get a record I/O manager and then a display
 * container, and only after that open the file. Each button passes its own label to run. run turns
 * the label into one FormManager call and reports a false result or an exception in a dialog.
 * After a successful add, update or delete it rereads the whole table.
 */
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import com.ibm.etools.iseries.ui.DataAttributes;
import com.ibm.etools.iseries.ui.EditcodeEditwordFormatter;
import com.ibm.etools.iseries.ui.FormManager;
import com.ibm.etools.iseries.ui.JFormattedLabel;
import com.ibm.etools.iseries.ui.JFormattedTable;
import com.ibm.etools.iseries.ui.JFormattedTextField;
import com.ibm.etools.iseries.ui.ListManager;
import com.ibm.etools.iseries.ui.RecordIOManager;

/**
 * The library's example: a customer form bound by a FormManager to the keyed file EXAMPLE/CUSTOMER,
 * buttons to page through, add, update and delete its records, and a table of all records bound by a
 * ListManager. The system property as400.root names the folder of the AS/400 stand-in's files.
 */
public class CustomerExample
{
    /**
     * Bound to the form panel in show; run drives every record action through it.
     */
    private FormManager formManager = new FormManager();
    /**
     * Bound to the panel that holds the table; after opening, it is only asked to reread all
     * records.
     */
    private ListManager listManager = new ListManager();
    /**
     * Zero rows lets the grid grow with the fields, and two columns put each caption beside its
     * field, with gaps of 6 and 4 pixels.
     */
    private JPanel form = new JPanel(new GridLayout(0, 2, 6, 4));

    public static void main(String[] args)
    {
        // Builds the window on the event dispatch thread, where Swing components are meant to be
        // created and used.
        SwingUtilities.invokeLater(new Runnable()
        {
            public void run()
            {
                new CustomerExample().show();
            }
        });
    }

    private void show()
    {
        try
        {
            // Edit code Z drops leading zeros and shows a zero as a single blank, so 00120 shows
            // as 120.
            addField("Customer number", "CUSTNO", numericField('Z'));
            addField("Name", "NAME", new JFormattedTextField());
            addField("City", "CITY", new JFormattedTextField());
            // Edit code J adds group separators and a trailing minus, and shows a zero rather than
            // a blank; with no decimal places set, -1234567 shows as 1,234,567-.
            addField("Balance", "BALANCE", numericField('J'));
            addField("Customer since", "OPENED", new JFormattedLabel());

            // The form and the list each get their own RecordIOManager built with the same
            // arguments, so the two managers never share one; both are set up before openFile.
            formManager.setRecordIOManager(new RecordIOManager("localhost", "EXAMPLE", "", "CUSTOMER", "EXAMPLE"));
            formManager.setDisplayContainer(form);
            formManager.openFile();

            // The table sits in a scroll pane inside list, and the ListManager is given list as
            // its display container, not the table.
            JFormattedTable table = new JFormattedTable();
            JPanel list = new JPanel(new BorderLayout());
            list.add(new JScrollPane(table));
            table.setName("customers");
            listManager.setRecordIOManager(new RecordIOManager("localhost", "EXAMPLE", "", "CUSTOMER", "EXAMPLE"));
            listManager.setDisplayContainer(list);
            listManager.openFile();
            // Fills the table once at start; run rereads it after each successful change made
            // through the form.
            listManager.readAllRecords();

            JPanel buttons = new JPanel();
            addButton(buttons, "First");
            addButton(buttons, "Previous");
            addButton(buttons, "Next");
            addButton(buttons, "Last");
            addButton(buttons, "Add");
            addButton(buttons, "Update");
            addButton(buttons, "Delete");

            JPanel top = new JPanel(new BorderLayout());
            top.add(form, BorderLayout.CENTER);
            top.add(buttons, BorderLayout.SOUTH);
            JFrame frame = new JFrame("Customers - iSeries UI beans example");
            frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
            frame.getContentPane().add(top, BorderLayout.NORTH);
            frame.getContentPane().add(list, BorderLayout.CENTER);
            frame.setSize(640, 420);
            frame.setVisible(true);

            // Shows the first record only after the frame is visible; a failure here is reported
            // by run, not by the catch below.
            run("First");
        }
        catch (Exception e)
        {
            // Any setup failure, including a vetoed data type from numericField, is printed and
            // shown in a dialog with no parent, since the frame may not exist yet.
            e.printStackTrace();
            JOptionPane.showMessageDialog(null, e.toString());
        }
    }

    /**
     * Turns a new field numeric: data type 1 and the given edit code. The casts assume its field
     * model holds a DataAttributes and an EditcodeEditwordFormatter; otherwise a
     * ClassCastException reaches the catch in show.
     */
    private JFormattedTextField numericField(char editCode) throws Exception
    {
        JFormattedTextField field = new JFormattedTextField();
        ((DataAttributes)field.getFieldModel().getDataAttributes()).setDataType(1);
        ((EditcodeEditwordFormatter)field.getFieldModel().getFormatter()).setEditCode(editCode);
        return field;
    }

    /**
     * Adds a caption and a field named after the file's field: the FormManager binds it by that name.
     */
    private void addField(String caption, String fieldName, Component field)
    {
        field.setName(fieldName);
        // Caption first and field second, so each pair fills one row of the two-column grid.
        form.add(new JLabel(caption));
        form.add(field);
    }

    /**
     * action is final so the anonymous listener can capture it, and the button's label doubles as
     * the action name that run dispatches on.
     */
    private void addButton(JPanel buttons, final String action)
    {
        JButton button = new JButton(action);
        button.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                run(action);
            }
        });
        buttons.add(button);
    }

    private void run(String action)
    {
        try
        {
            boolean done;
            // Labels are matched by exact string, and any label not named here falls through to
            // deleteRecord. For First and Last, && skips the read when positioning returns false.
            if (action.equals("First"))
                done = formManager.positionCursorBeforeFirst() && formManager.readNextRecord();
            else if (action.equals("Previous"))
                done = formManager.readPreviousRecord();
            else if (action.equals("Next"))
                done = formManager.readNextRecord();
            else if (action.equals("Last"))
                done = formManager.positionCursorAfterLast() && formManager.readPreviousRecord();
            else if (action.equals("Add"))
                done = formManager.addRecord();
            else if (action.equals("Update"))
                done = formManager.updateRecord();
            else
                done = formManager.deleteRecord();
            // A false result from any call shows a message such as "Next: no record". Navigation
            // leaves the table as it is, while a successful Add, Update or Delete rereads every
            // record into it.
            if (!done)
                JOptionPane.showMessageDialog(form, action + ": no record");
            else if (action.equals("Add") || action.equals("Update") || action.equals("Delete"))
                listManager.readAllRecords();
        }
        catch (Exception e)
        {
            // An error in one action is reported against the form and leaves the window open.
            e.printStackTrace();
            JOptionPane.showMessageDialog(form, action + ": " + e);
        }
    }
}
