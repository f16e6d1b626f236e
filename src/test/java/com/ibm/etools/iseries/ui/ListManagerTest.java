/*
 * Drives ListManager against the customer file that setUp writes, binding it to Swing tables,
 * lists and combo boxes on a panel the way an application lays them out, then checks both the
 * component models and the file text read back. Each test builds its manager with list(), which
 * places the components and sets the panel as the display container. Reading all records runs on a
 * ListMgrReadAllThread, so every such read goes through readAll(), which joins that thread before
 * any assertion. Gate's two static latches let the cancellation test stop the reading thread at a
 * known point.
 */
package com.ibm.etools.iseries.ui;

import static org.junit.Assert.*;

import com.ibm.as400.access.Record;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.swing.DefaultListModel;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.event.TableModelEvent;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

import org.junit.Before;
import org.junit.Test;

/**
 * Tests of ListManager on files of the AS/400 stand-in, with lists built as a program builds them.
 */
public class ListManagerTest extends StandInFiles
{
    /** A check condition that holds the reading of all records at the first record until it is let go. */
    public static class Gate extends AbstractCondition
    {
        /**
         * Counted down when the reading thread checks its first record, so the test knows the
         * reading has started and is held. A CountDownLatch cannot be reset, so once opened it
         * stays open for the rest of the run.
         */
        static final CountDownLatch reached = new CountDownLatch(1);
        /**
         * Opened by the test once it has cancelled the reading; until then every condition check
         * blocks here.
         */
        static final CountDownLatch go = new CountDownLatch(1);

        public boolean isConditionValid(Record record)
        {
            // Every record calls this, but only the first call changes the count; later calls find
            // it already at zero.
            reached.countDown();
            try
            {
                // Times out after 5 seconds, so the reading thread is not stuck for good if the
                // test never opens the gate.
                go.await(5, TimeUnit.SECONDS);
            }
            catch (InterruptedException e)
            {
            }
            // The record is kept whether the wait ended by release, by timeout or by interruption.
            return true;
        }
    }

    @Before
    public void setUp() throws Exception
    {
        // Each test starts from these four records, numbered 1 to 4, covering zoned, character,
        // packed and hex fields keyed on CUSTNO.
        write("CUST", "FORMAT CUSTREC", "FIELD CUSTNO ZONED 6 0", "FIELD NAME CHAR 20", "FIELD BALANCE PACKED 9 2",
            "FIELD FLAGS HEX 2", "KEY CUSTNO", "RECORDS", "1|100001|Smith|1234.50|0A1F", "2|100002|Jones|-12.00|0000",
            "3|100003|Brown|7.25|FF01", "4|100004|White|0.00|0001");
    }

    private ListManager manager(String file) throws Exception
    {
        ListManager lm = new ListManager();
        // Only the settings are given here; no connection is made and the file is not opened.
        lm.getRecordIOManager().setServer("localhost");
        lm.getRecordIOManager().setLibrary("TLIB");
        lm.getRecordIOManager().setFileName(file);
        return lm;
    }

    /** A list manager of TLIB/CUST on a panel of the given components (tables and lists in scroll panes). */
    private ListManager list(JComponent... components) throws Exception
    {
        JPanel panel = new JPanel();
        for (int i = 0; i < components.length; i++)
            panel.add(components[i] instanceof JComboBox ? components[i] : new JScrollPane(components[i]));
        ListManager lm = manager("CUST");
        // ListManager looks for its bound components in this container; openFileWithoutAContainer
        // shows that openFile fails when it is not set.
        lm.setDisplayContainer(panel);
        return lm;
    }

    /** Reads all records and waits for the reading thread. */
    private static void readAll(ListManager lm) throws Exception
    {
        lm.readAllRecords();
        // readAllRecords can return before the rows arrive, so the test must wait for the reading
        // thread before it looks at any model.
        join();
    }

    private static void join() throws Exception
    {
        // Ten spare slots because Thread.enumerate quietly drops threads that do not fit, and the
        // count can grow between the two calls.
        Thread[] threads = new Thread[Thread.activeCount() + 10];
        // Only the first count slots are filled; a reading thread that has already ended is not
        // listed, so there is nothing to wait for.
        for (int i = Thread.enumerate(threads) - 1; i >= 0; i--)
            if (threads[i] instanceof ListManager.ListMgrReadAllThread)
                threads[i].join(10000);
    }

    /** The table's rows, cells separated by blanks, rows by '/'. */
    private static String rows(TableModel model)
    {
        // For example, the first customer row comes out as "100001 Smith 1234.50 0a1f/".
        StringBuffer s = new StringBuffer();
        for (int r = 0; r < model.getRowCount(); r++)
            for (int c = 0; c < model.getColumnCount(); c++)
                s.append(model.getValueAt(r, c)).append(c + 1 < model.getColumnCount() ? " " : "/");
        return s.toString();
    }

    @Test
    public void readAllRecordsFillsATable() throws Exception
    {
        // One-element array so the anonymous table subclass can set the flag.
        final boolean[] offTheEventThread = {false};
        JTable table = new JTable()
        {
            public void tableChanged(TableModelEvent e)
            {
                // OR-ing keeps the flag set once any single model change comes off the event
                // thread.
                offTheEventThread[0] |= !SwingUtilities.isEventDispatchThread();
                super.tableChanged(e);
            }
        };
        ListManager lm = list(table);
        lm.openFile();
        // Reset after openFile, so only changes made during the reading count.
        offTheEventThread[0] = false;
        readAll(lm);
        assertFalse("the reading thread changed the table's model", offTheEventThread[0]);
        assertEquals("CUSTNO", table.getColumnName(0));
        // Packed values keep two decimals and their sign, and hex fields are shown in lower case.
        assertEquals("100001 Smith 1234.50 0a1f/100002 Jones -12.00 0000/100003 Brown 7.25 ff01/100004 White 0.00 0001/",
            rows(table.getModel()));
    }

    @Test
    public void cancelReadAllRecordsStopsTheReading() throws Exception
    {
        JTable table = new JTable();
        ListManager lm = list(table);
        lm.getRecordIOManager().setCheckConditionPackageName("com.ibm.etools.iseries.ui");
        // A nested class is named by its binary name, with '$' before the inner class.
        lm.getRecordIOManager().setCheckConditionClassName("ListManagerTest$Gate");
        lm.readAllRecords();
        // Waits until the reading thread is held inside the condition at the first record.
        assertTrue(Gate.reached.await(10, TimeUnit.SECONDS));
        lm.cancelReadAllRecords();
        // Released only after the cancel, so the loop is stopped before it can fetch a second
        // record.
        Gate.go.countDown();
        join();
        // Only the record that passed the gate before the cancel reached the table.
        assertEquals(1, table.getRowCount());
    }

    @Test
    public void setsOfRecordsInAListWithoutStaleRecordNumbers() throws Exception
    {
        JList list = new JList();
        list.setName("NAME");
        ListManager lm = list(list);
        // Two records a set, so the four records make exactly two sets.
        lm.getRecordIOManager().setPacketSize(2);
        assertTrue(lm.readFirstSetOfRecords());
        assertEquals("[Smith, Jones]", list.getModel().toString());
        assertTrue(lm.readNextSetOfRecords());
        assertEquals("[Brown, White]", list.getModel().toString());
        assertTrue(lm.readPreviousSetOfRecords());
        assertEquals("[Smith, Jones]", list.getModel().toString());
        // The second set is shown again, so row 0 is Brown, record 3; the update must use this
        // set's record numbers and leave Smith, record 1, untouched.
        assertTrue(lm.readNextSetOfRecords());
        ((DefaultListModel)list.getModel()).set(0, "Black");
        assertTrue(lm.updateRecord(0));
        assertTrue(read("CUST").contains("|100003|Black|") && read("CUST").contains("|Smith|"));
    }

    @Test
    public void selectedRowReadUpdatedAndDeleted() throws Exception
    {
        JTable table = new JTable();
        ListManager lm = list(table);
        readAll(lm);
        // with no row selected nothing is added or updated
        assertFalse(lm.addFirstSelectedRecord());
        assertFalse(lm.updateFirstSelectedRecord());
        table.setValueAt("Smyth", 0, 1);
        table.setRowSelectionInterval(0, 0);
        assertTrue(lm.updateFirstSelectedRecord());
        table.setRowSelectionInterval(1, 1);
        assertTrue(lm.deleteSelectedRecords());
        assertFalse(read("CUST").contains("Jones"));
        // After the deletion the rows have moved up, so row 1 is now Brown, record 3.
        table.setValueAt("Brown2", 1, 1);
        assertTrue(lm.updateRecord(1));
        assertTrue(read("CUST").contains("|Smyth|") && read("CUST").contains("|Brown2|"));
        lm.clearAllData();
        assertTrue(lm.readRecord(new String[] {"100003"}, 3));
        assertEquals("100003 Brown2 7.25 ff01/", rows(table.getModel()));
        // After clearAllData the only row is the one just read, and it carries its record number
        // in the file.
        assertEquals(3, lm.getRecordNumber(0));
        // Library, file and field are given in lower case and still match.
        assertEquals("7.25", lm.getDatabaseFieldValue("tlib", "cust", "balance", 0));
        assertEquals("ff01", lm.getDatabaseFieldValue("tlib", "cust", "flags", 0));
    }

    @Test
    public void comboBoxFilledAndItsItemsUpdatedAndDeleted() throws Exception
    {
        JComboBox combo = new JComboBox();
        combo.setName("NAME");
        ListManager lm = list(combo);
        readAll(lm);
        assertEquals(4, combo.getItemCount());
        String text = read("CUST");
        combo.setSelectedIndex(-1);
        assertFalse(lm.addFirstSelectedRecord());
        // Identical file text proves no record was added.
        assertEquals(text, read("CUST"));
        combo.setSelectedIndex(1);
        assertTrue(lm.deleteSelectedRecords());
        // Deleting the selected item also removes it from the combo box, so Brown moves up to
        // index 1.
        assertEquals("Brown", combo.getItemAt(1));
        assertFalse(read("CUST").contains("Jones"));
        combo.removeItemAt(1);
        combo.insertItemAt("Brown2", 1);
        // Index 1 is now Brown's record, 3, so the new item text is written there.
        assertTrue(lm.updateRecord(1));
        assertTrue(read("CUST").contains("|100003|Brown2|"));
    }

    @Test
    public void insertedRowIsAddedOnceThenUpdated() throws Exception
    {
        JList notes = new JList();
        notes.setName("notes");
        JTable table = new JTable();
        // Only the table shows CUST fields; the list named notes sits beside it on the panel.
        ListManager lm = list(notes, table);
        readAll(lm);
        table.setRowSelectionInterval(0, 0);
        // With row 0 selected the empty row goes in at index 1 and becomes the selection.
        lm.insertAfterCurrentRecord();
        assertEquals(5, table.getRowCount());
        assertEquals(1, table.getSelectedRow());
        String[] values = {"100005", "Green", "5.00", "00ff"};
        for (int c = 0; c < values.length; c++)
            table.setValueAt(values[c], 1, c);
        // The first update of a new row adds it, here as record 5.
        assertTrue(lm.updateRecord(1));
        assertEquals(5, lm.getRecordNumber(1));
        table.setValueAt("Grey", 1, 1);
        // The row now carries record 5, so this changes that record instead of adding another;
        // Green no longer appears.
        assertTrue(lm.updateRecord(1));
        assertTrue(read("CUST").contains("|100005|Grey|") && !read("CUST").contains("Green"));
        // inserted before a changed row: the change reaches its own record, the other rows keep their records
        table.setRowSelectionInterval(1, 1);
        table.setValueAt("Gray", 1, 1);
        // The selected row's pending edit is written to record 5 before the new row goes in ahead
        // of it.
        lm.insertBeforeCurrentRecord();
        // The new row has no record yet, shown as -1, while the rows below keep their own numbers.
        assertEquals(-1, lm.getRecordNumber(1));
        assertEquals(5, lm.getRecordNumber(2));
        assertEquals(2, lm.getRecordNumber(3));
        assertTrue(read("CUST").contains("|100005|Gray|") && read("CUST").contains("|100002|Jones|"));
    }

    @Test
    public void rowOfTheFirstOfTwoTablesIsWrittenBackWhenTheSelectionMoves() throws Exception
    {
        JTable first = new JTable(), second = new JTable();
        ListManager lm = list(first, second);
        readAll(lm);
        // No row is selected after readAll, and the empty row goes in at index 0 of the first
        // table.
        lm.insertAfterCurrentRecord();
        String[] values = {"100005", "Green", "5.00", "00ff"};
        for (int c = 0; c < values.length; c++)
            first.setValueAt(values[c], 0, c);
        // Moving the selection away writes the edited row back; the file keeps hex in upper case
        // and the balance with two decimals.
        first.clearSelection();
        assertTrue(read("CUST").contains("|100005|Green|5.00|00FF"));
        first.setRowSelectionInterval(0, 0);
        first.setValueAt("Grey", 0, 1);
        first.clearSelection();
        assertTrue(read("CUST").contains("|100005|Grey|"));
    }

    /** A list manager of TLIB/CUST on the table, joined to TLIB/ADDR by CUSTNO. */
    private ListManager joined(JTable table) throws Exception
    {
        // Only customers 100001 and 100002 have an address record.
        write("ADDR", "FORMAT ADDRREC", "FIELD CUSTNO ZONED 6 0", "FIELD CITY CHAR 15", "KEY CUSTNO", "RECORDS",
            "1|100002|Paris", "2|100001|Rome");
        ListManager lm = list(table);
        lm.joinDataBase(new String[] {"custno"}, manager("ADDR"));
        return lm;
    }

    @Test
    public void joinedListsShowARecordAndItsJoinedRecord() throws Exception
    {
        JTable table = new JTable();
        String[] names = {"CUSTNO", "NAME", "CITY"};
        for (int i = 0; i < names.length; i++)
        {
            TableColumn column = new TableColumn();
            column.setHeaderValue(names[i]);
            table.addColumn(column);
        }
        // The table's own columns choose which fields are shown; customers 100003 and 100004 have
        // no address and are left out.
        readAll(joined(table));
        assertEquals("100001 Smith Rome/100002 Jones Paris/", rows(table.getModel()));
    }

    @Test
    public void joinedListOnATableWithoutColumnsAddsAndUpdatesBothFiles() throws Exception
    {
        JFormattedTable table = new JFormattedTable();
        ListManager lm = joined(table);
        readAll(lm);
        // Without preset columns both files' fields are shown: the four CUST fields, then ADDR's
        // CUSTNO and CITY at index 5.
        assertEquals("TLIB.ADDR.CITY", table.getColumnName(5));
        assertEquals("Smith Rome", table.getValueAt(0, 1) + " " + table.getValueAt(0, 5));
        table.setValueAt("Milan", 0, 5);
        assertTrue(lm.updateRecord(0));
        // Only the address record changes; the customer record keeps its values.
        assertTrue(read("CUST").contains("|100001|Smith|") && read("ADDR").contains("|100001|Milan\n"));

        // a new row takes the record numbers of both files, so that its update changes both records
        lm.insertAfterCurrentRecord();
        String[] values = {"100005", "Green", "5.00", "00ff", "100005", "Oslo"};
        for (int c = 0; c < values.length; c++)
            table.setValueAt(values[c], 1, c);
        // Adds the customer as record 5 and the address as record 3, and gives the row both
        // numbers.
        assertTrue(lm.addRecord(1));
        table.setValueAt("Gray", 1, 1);
        table.setValueAt("Bergen", 1, 5);
        // Both files' records change, because the row holds the record number of each.
        assertTrue(lm.updateRecord(1));
        assertTrue(read("CUST").contains("\n5|100005|Gray|") && read("ADDR").endsWith("\n3|100005|Bergen\n"));
    }

    @Test(expected = DisplayContainerNotFoundException.class)
    public void openFileWithoutAContainer() throws Exception
    {
        // No display container was set, so openFile has nowhere to find components.
        manager("CUST").openFile();
    }
}
