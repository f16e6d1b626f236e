/*
 * Tests FormManager, which ties the components of a display container to the fields of a record
 * file read through its RecordIOManager. Components are matched by name, or by an explicit
 * mapping. Each test builds a panel of named components and keeps them in a map so text can be
 * typed in and read back. It then drives reads, cursor moves, add, update, delete, commit,
 * rollback or a join, and checks the component texts or the file's contents.
 */
package com.ibm.etools.iseries.ui;

import static org.junit.Assert.*;

import java.util.HashMap;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.text.JTextComponent;

import org.junit.Before;
import org.junit.Test;

/**
 * Tests of FormManager on files of the AS/400 stand-in, with forms built as a program builds them.
 */
public class FormManagerTest extends StandInFiles
{
    /**
     * Components of the current form by name; a later form() call adds its names on top, replacing
     * entries with the same name.
     */
    private Map components = new HashMap();

    @Before
    public void setUp() throws Exception
    {
        // write, inherited, defines file CUST from lines: the format, four fields with type,
        // length and decimals, key CUSTNO and a journal. After RECORDS comes one line per record:
        // a record number, then the field values separated by bars.
        write("CUST", "FORMAT CUSTREC", "FIELD CUSTNO ZONED 6 0", "FIELD NAME CHAR 20", "FIELD BALANCE PACKED 9 2",
            "FIELD FLAGS HEX 2", "KEY CUSTNO", "JOURNAL TLIB/JRN", "RECORDS",
            "1|100001|Smith|1234.50|0A1F", "2|100002|Jones|-12.00|0000", "3|100003|Brown|7.25|FF01");
    }

    /** A form manager of TLIB/file, not yet bound to a container. */
    private FormManager manager(String file) throws Exception
    {
        FormManager fm = new FormManager();
        // Only server, library and file name are set; without setDisplayContainer, openFile
        // throws, as the last test expects.
        fm.getRecordIOManager().setServer("localhost");
        fm.getRecordIOManager().setLibrary("TLIB");
        fm.getRecordIOManager().setFileName(file);
        return fm;
    }

    /** A form manager of TLIB/CUST on a panel of the given components, named by the given names. */
    private FormManager form(String[] names, JComponent... fields) throws Exception
    {
        JPanel panel = new JPanel();
        for (int i = 0; i < fields.length; i++)
        {
            fields[i].setName(names[i]);
            components.put(names[i], fields[i]);
            panel.add(fields[i]);
        }
        FormManager fm = manager("CUST");
        // The components are named before the container is set; FormManager matches them to fields
        // of the same name unless addFieldMapping pairs other names.
        fm.setDisplayContainer(panel);
        return fm;
    }

    /** The usual form: CUSTNO and BALANCE formatted text fields, NAME a text field, FLAGS a label. */
    private FormManager form() throws Exception
    {
        return form(new String[] {"CUSTNO", "NAME", "BALANCE", "FLAGS"},
            new JFormattedTextField(), new JTextField(), new JFormattedTextField(), new JLabel());
    }

    private JFormattedTextField field(String name)
    {
        return (JFormattedTextField)components.get(name);
    }

    /** The texts the named components show, separated by blanks. */
    private String shown(String... names)
    {
        String s = "";
        for (int i = 0; i < names.length; i++)
        {
            Object c = components.get(names[i]);
            // Labels and text components have separate getText methods, so each component is cast
            // by its class.
            s += (i > 0 ? " " : "") + ((c instanceof JLabel) ? ((JLabel)c).getText() : ((JTextComponent)c).getText());
        }
        return s;
    }

    private void type(String name, String text)
    {
        Object c = components.get(name);
        if (c instanceof JLabel)
            ((JLabel)c).setText(text);
        else
            ((JTextComponent)c).setText(text);
    }

    /** The data type, length and decimal places of the named JFormattedTextField. */
    private String attributes(String name)
    {
        DataAttributes da = (DataAttributes)field(name).getFieldModel().getDataAttributes();
        return da.getDataType() + "/" + da.getDataLength() + "/" + da.getDecimalPlaces();
    }

    @Test
    public void readsAndCursorMovesShowTheRecord() throws Exception
    {
        FormManager fm = form();
        assertTrue(fm.openFile());
        assertTrue(fm.readNextRecord());
        // The fields show the record as read: BALANCE with its two decimals and FLAGS as lowercase
        // hex. Since autoChangeDataAttributes is on by default, CUSTNO and BALANCE take type 1
        // with the file's length and decimals.
        assertEquals("100001 Smith 1234.50 0a1f", shown("CUSTNO", "NAME", "BALANCE", "FLAGS"));
        assertEquals("1/6/0 1/9/2", attributes("CUSTNO") + " " + attributes("BALANCE"));
        assertTrue(fm.readNextRecord());
        assertEquals("Jones", shown("NAME"));
        assertTrue(fm.readPreviousRecord());
        assertEquals("Smith", shown("NAME"));
        // Reading back from after the last record gives Brown. Reading past the end returns false
        // and clears the fields.
        assertTrue(fm.positionCursorAfterLast());
        assertTrue(fm.readPreviousRecord());
        assertEquals("Brown", shown("NAME"));
        assertFalse(fm.readNextRecord());
        assertEquals("", shown("NAME"));
        // positionCursor takes key values and readRecord() reads at the cursor; readRecord(1)
        // reads record number 1.
        assertTrue(fm.positionCursor(new String[] {"100002"}));
        assertTrue(fm.readRecord());
        assertEquals("Jones", shown("NAME"));
        assertTrue(fm.readRecord(1));
        assertEquals("Smith", shown("NAME"));
        assertTrue(fm.readRecord(new String[] {"100003"}, 3));
        assertEquals("Brown", shown("NAME"));
        // without autoChangeDataAttributes the fields keep their own attributes
        fm = form();
        fm.setAutoChangeDataAttributes(false);
        assertTrue(fm.readNextRecord());
        // This form was never opened explicitly, yet readNextRecord works. With automatic
        // attributes off, BALANCE keeps the 0/10/0 of a new JFormattedTextField.
        assertEquals("0/10/0", attributes("BALANCE"));
    }

    @Test
    public void mappedComponentsShowTheirFields() throws Exception
    {
        FormManager fm = form(new String[] {"custNumber", "custName"}, new JTextField(), new JLabel());
        // Component names differ from the field names; the mapping pairs them, and the lowercase
        // field names still match.
        assertTrue(fm.addFieldMapping(new String[] {"custNumber", "custName"}, new String[] {"custno", "name"}));
        assertTrue(fm.readNextRecord());
        assertEquals("100001 Smith", shown("custNumber", "custName"));
    }

    @Test
    public void addUpdateAndDeleteFromTheComponents() throws Exception
    {
        FormManager fm = form();
        assertTrue(fm.readNextRecord());
        type("NAME", "Smyth");
        // updateRecord writes the component texts to the record last read.
        assertTrue(fm.updateRecord());
        assertTrue(fm.readRecord(1));
        assertEquals("Smyth 0a1f", shown("NAME", "FLAGS"));
        type("CUSTNO", "100004");
        type("NAME", "Green");
        type("BALANCE", "5.50");
        type("FLAGS", "00ff");
        // addRecord writes all four components as a new record. deleteRecord then removes that
        // record rather than Smyth, and it clears the form.
        assertTrue(fm.addRecord());
        assertTrue(read("CUST").contains("|100004|Green|5.50|"));
        assertTrue(fm.deleteRecord());
        assertEquals("", shown("NAME"));
        assertFalse(read("CUST").contains("Green"));
        assertTrue(read("CUST").contains("|Smyth|"));
    }

    @Test
    public void readRecordTakesTheKeysFromTheForm() throws Exception
    {
        FormManager fm = form();
        ((EditcodeEditwordFormatter)field("CUSTNO").getFieldModel().getFormatter()).setEditCode('1');
        assertTrue(fm.readNextRecord());
        type("CUSTNO", "100003");
        assertEquals("100,003", shown("CUSTNO"));
        assertTrue(fm.readRecord());
        assertEquals("Brown", shown("NAME"));
        // With CUSTNO empty, readRecord reads at the cursor that positionCursorToFirst set.
        type("CUSTNO", "");
        assertTrue(fm.positionCursorToFirst());
        assertTrue(fm.readRecord());
        assertEquals("Smith", shown("NAME"));

        // an empty first key keeps its place before the second one
        write("ORDERS", "FORMAT ORDREC", "FIELD REGION CHAR 2", "FIELD CUSTNO ZONED 6 0", "FIELD NAME CHAR 10",
            "KEY REGION CUSTNO", "RECORDS", "1||100001|Ann", "2||100002|Cid");
        // REGION is empty in both records and in the form; CUSTNO 100002 in the second key
        // position finds Cid.
        fm = form(new String[] {"REGION", "CUSTNO", "NAME"}, new JTextField(), new JTextField(), new JTextField());
        fm.getRecordIOManager().setFileName("ORDERS");
        type("CUSTNO", "100002");
        assertTrue(fm.readRecord());
        assertEquals("Cid", shown("NAME"));
    }

    @Test
    public void databaseFieldValueOfTheLastRead() throws Exception
    {
        FormManager fm = form();
        // There is no value before any read; afterwards, lookups ignore the case of the library,
        // file and field names.
        assertNull(fm.getDatabaseFieldValue("TLIB", "CUST", "BALANCE"));
        assertTrue(fm.readNextRecord());
        assertEquals("1234.50", fm.getDatabaseFieldValue("tlib", "cust", "balance"));
        assertEquals("0a1f", fm.getDatabaseFieldValue("tlib", "cust", "flags"));
    }

    @Test
    public void commitAndRollback() throws Exception
    {
        FormManager fm = form();
        // With this lock level, updates stay pending: rollback undoes Temp, and Final reaches the
        // file only after commit.
        fm.getRecordIOManager().setCommitLockLevel(RecordIOManager.COMMITLOCKLEVEL_CHANGE);
        assertTrue(fm.readNextRecord());
        type("NAME", "Temp");
        assertTrue(fm.updateRecord());
        fm.rollback();
        assertTrue(fm.readRecord(1));
        assertEquals("Smith", shown("NAME"));
        type("NAME", "Final");
        assertTrue(fm.updateRecord());
        assertFalse(read("CUST").contains("Final"));
        fm.commit();
        assertTrue(read("CUST").contains("|Final|"));
    }

    @Test
    public void joinedFormsShowARecordAndItsJoinedRecord() throws Exception
    {
        write("ADDR", "FORMAT ADDRREC", "FIELD CUSTNO ZONED 6 0", "FIELD CITY CHAR 15", "KEY CUSTNO", "RECORDS",
            "1|100002|Paris", "2|100001|Rome");
        FormManager fm = form(new String[] {"CUSTNO", "NAME", "CITY"}, new JFormattedTextField(), new JTextField(), new JTextField());
        // Each read of CUST also reads the ADDR record with the same custno into CITY, whatever
        // ADDR's record order.
        fm.joinDataBase(new String[] {"custno"}, manager("ADDR"));
        assertTrue(fm.readNextRecord());
        assertEquals("100001 Smith Rome", shown("CUSTNO", "NAME", "CITY"));
        assertTrue(fm.readNextRecord());
        assertEquals("Jones Paris", shown("NAME", "CITY"));
        assertFalse(fm.readNextRecord());
    }

    @Test(expected = DisplayContainerNotFoundException.class)
    public void openFileWithoutAContainer() throws Exception
    {
        manager("CUST").openFile();
    }
}
