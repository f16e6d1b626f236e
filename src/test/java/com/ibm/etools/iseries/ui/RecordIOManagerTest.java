/*
 * Exercises RecordIOManager on its own, where each read returns a DefaultTableModel whose columns
 * are named TLIB.FILE.FIELD, with a TLIB.FILE._recordNumber column first. The col and names
 * helpers pull trimmed values out of such models, and row builds the one-row models passed to add
 * and update. setUp rewrites CUST before each test, and several tests compare the whole file text
 * before and after a refused call to show nothing was written. Reads, writes and locks work
 * through managers that were never explicitly connected or opened, so those calls open the file
 * themselves; later tests rely on that.
 */
package com.ibm.etools.iseries.ui;

import static org.junit.Assert.*;

import com.ibm.as400.access.AS400Exception;

import java.beans.PropertyVetoException;
import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.ResourceBundle;

import javax.swing.table.DefaultTableModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.function.ThrowingRunnable;

/**
 * Tests of RecordIOManager on files of the AS/400 stand-in. The file TLIB/CUST is keyed by REGION and
 * CUSTNO: key order Adams, Evans, Clark, Davis, Baker; arrival order Adams, Baker, Clark, Davis, Evans.
 */
public class RecordIOManagerTest extends StandInFiles
{
    @Before
    public void setUp() throws Exception
    {
        // Positive balances are Adams 10.00, Clark 7.00 and Evans 3.25; Baker is negative and
        // Davis zero, which the balance condition uses.
        write("CUST", "FORMAT CUSTREC", "FIELD CUSTNO ZONED 6 0", "FIELD NAME CHAR 10", "FIELD REGION CHAR 2",
            "FIELD BALANCE PACKED 7 2", "FIELD FLAGS HEX 1", "KEY REGION CUSTNO", "RECORDS",
            "1|5|Adams|N|10.00|01", "2|3|Baker|S|-2.50|0A", "3|9|Clark|N|7.00|FF", "4|1|Davis|S|0.00|00", "5|7|Evans|N|3.25|10");
    }

    private static RecordIOManager rio(String file) throws Exception
    {
        // The library is given in lower case, yet every column is named TLIB., so the name is
        // matched in upper case.
        RecordIOManager m = new RecordIOManager("localhost", "tester", "", file, "tlib");
        m.setDebugLevel(0);
        return m;
    }

    /** The trimmed values of the column TLIB.field of all rows, joined by commas. */
    private static String col(DefaultTableModel t, String field)
    {
        String s = "";
        for (int r = 0; r < t.getRowCount(); r++)
        {
            // Character fields are padded to their length, so a NAME of CHAR 10 needs the trim; a
            // null cell comes out as "null".
            s += (r > 0 ? "," : "") + String.valueOf(t.getValueAt(r, t.findColumn("TLIB." + field))).trim();
        }
        return s;
    }

    private static String names(DefaultTableModel t)
    {
        return col(t, "CUST.NAME");
    }

    /** A model of one row; column names (without TLIB.) and values alternate. */
    private static DefaultTableModel row(String... namesAndValues)
    {
        // One row and no columns; each pair adds one column. For example, row("CUST.NAME",
        // "Moore") gives a single column TLIB.CUST.NAME holding Moore. Arguments must come in
        // pairs.
        DefaultTableModel t = new DefaultTableModel(1, 0);
        for (int i = 0; i < namesAndValues.length; i += 2)
        {
            t.addColumn("TLIB." + namesAndValues[i], new Object[] {namesAndValues[i + 1]});
        }
        return t;
    }

    @Test
    public void readsAllRecordsKeyedOrSequentialInEitherOrder() throws Exception
    {
        final RecordIOManager m = rio("CUST");
        m.connect();
        assertTrue(m.getSystem().isConnected());
        assertTrue(m.openFile());
        DefaultTableModel t = m.readAllRecords();
        assertEquals("Adams,Evans,Clark,Davis,Baker", names(t));
        // The record number column plus the five fields.
        assertEquals(6, t.getColumnCount());
        assertEquals("TLIB.CUST._recordNumber", t.getColumnName(0));
        // Each row's arrival number: Adams 1, Evans 5, Clark 3, Davis 4, Baker 2.
        assertEquals("1,5,3,4,2", col(t, "CUST._recordNumber"));
        // Column 4 is BALANCE, returned as a BigDecimal that keeps its two decimals.
        assertEquals(new BigDecimal("10.00"), t.getValueAt(0, 4));
        // A partial key of REGION alone matches every north customer, in key order.
        assertEquals("Adams,Evans,Clark", names(m.readAllRecordsEqual(new String[] {"N"})));
        m.setAscendingOrder(false);
        assertEquals("Baker,Davis,Clark,Evans,Adams", names(m.readAllRecords()));
        // Descending order reverses the matched records too.
        assertEquals("Clark,Evans,Adams", names(m.readAllRecordsEqual(new String[] {"N"})));
        m.closeFile();
        m.disconnect();
        assertFalse(m.getSystem().isConnected());

        // sequential and read only: arrival order, no key reads, no writes
        m.setAscendingOrder(true);
        m.setFileAccessType(RecordIOManager.FILEACCESS_SEQUENTIAL);
        m.setOpenType(RecordIOManager.OPENTYPE_READ_ONLY);
        // After the disconnect this read still works, in arrival order because access is
        // sequential.
        assertEquals("Adams,Baker,Clark,Davis,Evans", names(m.readAllRecords()));
        // A key read in sequential mode returns null, not an empty model.
        assertNull(m.readRecord(new String[] {"N"}));
        assertEquals("Davis", names(m.readRecord(4)));
        String text = read("CUST");
        // Read-only opening refuses the add, and the unchanged file text shows nothing was
        // written.
        assertThrows(AS400Exception.class, () -> m.addRecord(row("CUST.NAME", "Moore")));
        assertEquals(text, read("CUST"));
    }

    @Test
    public void readsByKeyWithEachSearchTypeAndByRecordNumber() throws Exception
    {
        RecordIOManager m = rio("CUST");
        String[] key = {"N", "7"};
        assertEquals("Evans", names(m.readRecord(key)));
        // A partial key returns the first match in key order: Davis (S, 1) before Baker (S, 3).
        assertEquals("Davis", names(m.readRecord(new String[] {"S"})));
        // No match gives an empty model, not null.
        assertEquals(0, m.readRecord(new String[] {"X"}).getRowCount());
        // Key (N, 7) is Evans; GT moves on to Clark (N, 9), LT back to Adams (N, 5), and EQ, GE
        // and LE stay on Evans.
        String[] found = {"Evans", "Clark", "Evans", "Adams", "Evans"}; // EQ, GT, GE, LT, LE
        // found is indexed by the search type itself, so the constants must run 0 to 4 in the
        // order EQ, GT, GE, LT, LE.
        for (int type = RecordIOManager.SEARCHTYPE_KEY_EQ; type <= RecordIOManager.SEARCHTYPE_KEY_LE; type++)
        {
            assertEquals(found[type], names(m.readRecord(key, type)));
        }
        // by record number, which puts the keyed cursor on the record
        assertEquals("Clark", names(m.readRecord(3)));
        // Reading by number moves the keyed cursor to Clark, so the next record in key order is
        // Davis.
        assertEquals("Davis", names(m.readNextRecord()));
        // There is no record 9, and the result is an empty model.
        assertEquals(0, m.readRecord(9).getRowCount());
        // a hex key is given as two hex digits a byte
        write("CODES", "FORMAT CODEREC", "FIELD CODE HEX 1", "FIELD NAME CHAR 5", "KEY CODE", "RECORDS", "1|0A|Ten", "2|01|One");
        // The hex key is given in lower case and still matches the stored 0A.
        assertEquals("Ten", col(rio("CODES").readRecord(new String[] {"0a"}), "CODES.NAME"));
        assertEquals("One", col(rio("CODES").readRecord(2), "CODES.NAME"));
    }

    @Test
    public void readsAtTheCursorAndPositionsIt() throws Exception
    {
        RecordIOManager m = rio("CUST");
        assertEquals("Adams", names(m.readNextRecord()));
        assertEquals("Evans", names(m.readNextRecord()));
        // readRecord rereads the record under the cursor without moving it.
        assertEquals("Evans", names(m.readRecord()));
        assertEquals("Adams", names(m.readPreviousRecord()));
        String[] north = {"N"};
        // The cursor is on Adams, so the next north record is Evans, then Clark.
        assertEquals("Evans", names(m.readNextRecordEqual(north)));
        assertEquals("Clark", names(m.readNextRecordEqual(north)));
        // No north record follows Clark, and the result is an empty model.
        assertEquals("", names(m.readNextRecordEqual(north)));
        assertEquals("Evans", names(m.readPreviousRecordEqual(north)));

        // Places the cursor on Davis (S, 1), so the next record is Baker.
        assertTrue(m.positionCursor(new String[] {"S", "1"}));
        assertEquals("Baker", names(m.readNextRecord()));
        // Positions by record number: record 5 is Evans.
        assertTrue(m.positionCursor(5));
        assertEquals("Evans", names(m.readRecord()));
        assertTrue(m.positionCursorToLast());
        assertEquals("Baker", names(m.readRecord()));
        assertTrue(m.positionCursorToFirst());
        assertEquals("Adams", names(m.readRecord()));
        assertTrue(m.positionCursorToNext());
        assertEquals("Evans", names(m.readRecord()));
        assertTrue(m.positionCursorToPrevious());
        assertEquals("Adams", names(m.readRecord()));
        assertTrue(m.positionCursorAfterLast());
        // After the last record the previous one is the last, Baker.
        assertEquals("Baker", names(m.readPreviousRecord()));
        assertTrue(m.positionCursorBeforeFirst());
        assertEquals("Adams", names(m.readNextRecord()));

        // descending order turns next and previous round
        m.setAscendingOrder(false);
        // In descending order next steps down the key order, so from after the last it reads
        // Baker, then Davis, and previous goes back up to Baker.
        assertTrue(m.positionCursorAfterLast());
        assertEquals("Baker", names(m.readNextRecord()));
        assertEquals("Davis", names(m.readNextRecord()));
        assertEquals("Baker", names(m.readPreviousRecord()));
    }

    @Test
    public void readsSetsOfPacketSizeRecords() throws Exception
    {
        RecordIOManager m = rio("CUST");
        m.setPacketSize(2);
        assertEquals("Adams,Evans", names(m.readFirstSetOfRecords()));
        assertEquals("Clark,Davis", names(m.readNextSetOfRecords()));
        // Five records in sets of two leave a last set of one.
        assertEquals("Baker", names(m.readNextSetOfRecords()));
        // From the short last set, previous returns the whole set before it.
        assertEquals("Clark,Davis", names(m.readPreviousSetOfRecords()));
        assertEquals("Adams,Evans", names(m.readPreviousSetOfRecords()));
        m.setAscendingOrder(false);
        // Descending sets start from the highest key: Baker, Davis.
        assertEquals("Baker,Davis", names(m.readFirstSetOfRecords()));
        assertEquals("Clark,Evans", names(m.readNextSetOfRecords()));
        assertEquals("Adams", names(m.readNextSetOfRecords()));
        assertEquals("Clark,Evans", names(m.readPreviousSetOfRecords()));
    }

    @Test
    public void readsSelectedColumnsOfTheRecordsTheConditionKeeps() throws Exception
    {
        RecordIOManager m = rio("CUST");
        m.setSelectedColumnNames(new ArrayList(Arrays.asList("NAME", "REGION")));
        m.setCheckConditionPackageName("com.ibm.etools.iseries.ui");
        m.setCheckConditionClassName("PositiveBalanceCondition");
        DefaultTableModel t = m.readAllRecords();
        // The record number column is always first, so two chosen fields give three columns.
        assertEquals(3, t.getColumnCount());
        assertEquals("TLIB.CUST.NAME", t.getColumnName(1));
        // Baker's negative and Davis's zero balance fail the condition.
        assertEquals("Adams,Evans,Clark", names(t));
        // An empty class name turns the condition off and all five records come back.
        m.setCheckConditionClassName("");
        assertEquals(5, m.readAllRecords().getRowCount());
    }

    @Test
    public void addsUpdatesAndDeletesRecords() throws Exception
    {
        final RecordIOManager m = rio("CUST");
        assertTrue(m.addRecord(row("CUST.CUSTNO", "8", "CUST.NAME", "Moore", "CUST.REGION", "N", "CUST.BALANCE", "1.5", "CUST.FLAGS", "0b")));
        // Added as record 6; the balance gets two decimals and the hex field is stored in upper
        // case.
        assertTrue(read("CUST").contains("\n6|8|Moore|N|1.50|0B\n"));
        // Only the given column changes; the final text shows record 6 keeps its other values.
        assertTrue(m.updateRecord(new int[] {6}, row("CUST.NAME", "Moor")));
        // from a model read, with its record number, and by keys with the manager's own model
        DefaultTableModel t = m.readRecord(new String[] {"S", "3"});
        // Column 2 is NAME, since the record number column comes first.
        t.setValueAt("Baxter", 0, 2);
        // The model's own record number column names the record, here Baker's record 2.
        assertTrue(m.updateRecord(t));
        t = m.readRecord(new String[] {"S", "1"});
        // The balance -1 is stored as -1.00 in Davis's record.
        t.setValueAt("-1", 0, 4);
        assertTrue(m.updateRecord(new String[] {"S", "1"}, t));
        assertTrue(m.deleteRecord(new int[] {1}));
        // Deletes by full key: (N, 9) is Clark, record 3.
        assertTrue(m.deleteRecord(new String[] {"N", "9"}));
        String text = read("CUST");
        assertTrue(text, text.endsWith("RECORDS\n2|3|Baxter|S|-2.50|0A\n4|1|Davis|S|-1.00|00\n5|7|Evans|N|3.25|10\n6|8|Moor|N|1.50|0B\n"));

        // a missing record, values that do not fit (too many digits, not two hex digits a byte): nothing is written
        assertThrows(RecordNotFoundException.class, () -> m.updateRecord(new int[] {1}, row("CUST.NAME", "X")));
        assertThrows(RecordNotFoundException.class, () -> m.deleteRecord(new int[] {3}));
        // Seven digits do not fit ZONED 6 0.
        assertThrows(InvalidFieldDataException.class, () -> m.updateRecord(new int[] {2}, row("CUST.CUSTNO", "1234567")));
        // A HEX 1 field needs exactly two hex digits.
        assertThrows(InvalidFieldDataException.class, () -> m.addRecord(row("CUST.FLAGS", "ABC")));
        assertEquals(text, read("CUST"));

        // an empty cell, such as the record number of a new row, is an empty value
        assertTrue(m.addRecord(row("CUST._recordNumber", null, "CUST.CUSTNO", "2", "CUST.NAME", null)));
        // The empty name and region stay empty, and the balance and flags fall to zero and 00.
        assertTrue(read("CUST"), read("CUST").endsWith("\n7|2|||0.00|00\n"));
    }

    private void writeEvent() throws Exception
    {
        // The record shows the accepted forms: dates with dashes, times with dots, and timestamps
        // with six fraction digits.
        write("EVENT", "FORMAT EVTREC", "FIELD ID ZONED 3 0", "FIELD NOTE CHAR 5", "FIELD DAY DATE", "FIELD AT TIME",
            "FIELD STAMP TIMESTAMP", "KEY ID", "RECORDS", "1|1|x|2024-02-29|23.59.59|2024-02-29-23.59.59.999999");
    }

    @Test
    public void refusesDatesTimesAndTimestampsThatAreNotIso() throws Exception
    {
        writeEvent();
        final RecordIOManager m = rio("EVENT");
        String text = read("EVENT");
        // The form is right but February 30 does not exist.
        assertThrows(AS400Exception.class, () -> m.addRecord(row("EVENT.ID", "2", "EVENT.DAY", "2021-02-30")));
        assertThrows(AS400Exception.class, () -> m.updateRecord(new int[] {1}, row("EVENT.DAY", "not a date")));
        // Colons are refused; only dots separate the time's parts.
        assertThrows(AS400Exception.class, () -> m.updateRecord(new int[] {1}, row("EVENT.AT", "12:30:00")));
        // A timestamp without its six fraction digits is refused.
        assertThrows(AS400Exception.class, () -> m.updateRecord(new int[] {1}, row("EVENT.STAMP", "2024-02-29-12.00.00")));
        assertEquals(text, read("EVENT"));
        // A valid update afterwards still succeeds.
        assertTrue(m.updateRecord(new int[] {1}, row("EVENT.NOTE", "y")));
    }

    @Test
    public void addsZeroDatesTimesAndTimestampsForFieldsNotGiven() throws Exception
    {
        writeEvent();
        assertTrue(rio("EVENT").addRecord(row("EVENT.ID", "2")));
        // Fields not given are added as empty text, 0001-01-01, 00.00.00 and
        // 0001-01-01-00.00.00.000000.
        assertTrue(read("EVENT"), read("EVENT").endsWith("\n2|2||0001-01-01|00.00.00|0001-01-01-00.00.00.000000\n"));
    }

    @Test
    public void commitsOrRollsBackUnderCommitmentControl() throws Exception
    {
        RecordIOManager m = rio("CUST"), other = rio("CUST");
        // Under commitment control, m's changes stay pending until commit or rollback.
        m.setCommitLockLevel(RecordIOManager.COMMITLOCKLEVEL_CHANGE);
        String text = read("CUST");
        DefaultTableModel moore = row("CUST.CUSTNO", "8", "CUST.NAME", "Moore", "CUST.REGION", "S");
        assertTrue(m.addRecord(moore));
        assertTrue(m.deleteRecord(new int[] {1}));
        // m sees its own pending add and delete, while another manager and the file text do not.
        assertEquals("Evans,Clark,Davis,Baker,Moore", names(m.readAllRecords()));
        assertEquals("Adams,Evans,Clark,Davis,Baker", names(other.readAllRecords()));
        assertEquals(text, read("CUST"));
        // Rollback undoes both changes for m, and the file was never touched.
        m.rollback();
        assertEquals("Adams,Evans,Clark,Davis,Baker", names(m.readAllRecords()));
        assertEquals(text, read("CUST"));

        assertTrue(m.addRecord(moore));
        assertTrue(m.deleteRecord(new int[] {1}));
        m.commit();
        assertEquals("Evans,Clark,Davis,Baker,Moore", names(other.readAllRecords()));
        text = read("CUST");
        // The committed add is record 7; record 6 went to the add that was rolled back and is not
        // reused.
        assertTrue(text.contains("\n7|8|Moore|S|0.00|00\n") && !text.contains("Adams"));
    }

    @Test
    public void journalsAndLocksTheFile() throws Exception
    {
        final RecordIOManager m = rio("CUST"), other = rio("CUST");
        m.setJournal("jrn");
        m.setJournalLibrary("tlib");
        assertTrue(m.startJournalPhysicalFile());
        // Starting the journal records library and journal name in upper case in the file.
        assertTrue(read("CUST").contains("\nJOURNAL TLIB/JRN\n"));
        assertTrue(m.endJournalPhysicalFile());
        assertFalse(read("CUST").contains("JOURNAL"));

        assertTrue(m.lockDatabase(RecordIOManager.LOCK_WRITE_EXCLUSIVE));
        // Another connection cannot lock the file while m holds an exclusive write lock.
        assertThrows(AS400Exception.class, () -> other.lockDatabase(RecordIOManager.LOCK_READ_ALLOW_SHARED_WRITE));
        // Closing the file releases m's lock.
        m.closeFile();
        assertTrue(other.lockDatabase(RecordIOManager.LOCK_READ_ALLOW_SHARED_WRITE));
    }

    @Test
    public void lockRefusesOtherConnectionsWhatItsTypeDoesNotAllow() throws Exception
    {
        final RecordIOManager m = rio("CUST"), other = rio("CUST");
        String text = read("CUST");
        assertTrue(m.lockDatabase(RecordIOManager.LOCK_WRITE_EXCLUSIVE));
        // The exclusive lock blocks even the other connection's reads.
        assertThrows(AS400Exception.class, () -> other.readRecord(5));
        m.closeFile();
        assertTrue(m.lockDatabase(RecordIOManager.LOCK_WRITE_ALLOW_SHARED_READ));
        // Shared read lets the other connection read but not update, and the file text stays as it
        // was.
        assertEquals("Evans", names(other.readRecord(5)));
        assertThrows(AS400Exception.class, () -> other.updateRecord(new int[] {5}, row("CUST.NAME", "Eve")));
        assertEquals(text, read("CUST"));
        m.closeFile();
        // Once m closes the file, the same update succeeds.
        assertTrue(other.updateRecord(new int[] {5}, row("CUST.NAME", "Eve")));
    }

    @Test
    public void joinsASecondFileByForeignKeys() throws Exception
    {
        write("REGION", "FORMAT REGREC", "FIELD REGION CHAR 2", "FIELD RNAME CHAR 10", "KEY REGION", "RECORDS", "1|N|North");
        RecordIOManager m = rio("CUST"), region = rio("REGION");
        // Joins on REGION, so only customers with a matching REGION record are read.
        m.joinDataBase(new String[] {"region"}, region);
        DefaultTableModel t = m.readAllRecords();
        assertEquals("Adams,Evans,Clark", names(t));
        assertEquals("North,North,North", col(t, "REGION.RNAME"));
        // All three rows carry the one REGION record, number 1.
        assertEquals("1,1,1", col(t, "REGION._recordNumber"));
        // A row holding fields of both files adds a record to each.
        assertTrue(m.addRecord(row("CUST.CUSTNO", "8", "CUST.NAME", "Moore", "CUST.REGION", "W", "REGION.REGION", "W", "REGION.RNAME", "West")));
        assertTrue(read("REGION").endsWith("\n1|N|North\n2|W|West\n"));

        // when the joined file fails, the record just added is removed and the update undone
        region.setServer("");
        assertFalse(m.addRecord(row("CUST.CUSTNO", "2", "CUST.NAME", "Young", "CUST.REGION", "N")));
        // The first record number is the CUST record, the second the REGION record.
        assertFalse(m.updateRecord(new int[] {2, 1}, row("CUST.NAME", "Bond")));
        // Young was added and then removed, and Baker's name is back to what it was.
        assertTrue(read("CUST"), read("CUST").endsWith("RECORDS\n1|5|Adams|N|10.00|01\n2|3|Baker|S|-2.50|0A\n3|9|Clark|N|7.00|FF\n"
            + "4|1|Davis|S|0.00|00\n5|7|Evans|N|3.25|10\n6|8|Moore|W|0.00|00\n"));

        // when the joined file throws, so does the manager, and the primary file's records are as they were
        region.setServer("localhost");
        // RNAME is CHAR 10, too short for "Northernmost".
        assertThrows(InvalidFieldDataException.class, () -> m.addRecord(row("CUST.CUSTNO", "2", "CUST.REGION", "N", "REGION.RNAME", "Northernmost")));
        // REGION has no record 99.
        assertThrows(RecordNotFoundException.class, () -> m.updateRecord(new int[] {3, 99}, row("CUST.NAME", "Bond")));
        assertThrows(InvalidFieldDataException.class, () -> m.updateRecord(new int[] {3, 1}, row("CUST.NAME", "Bond", "REGION.RNAME", "Northernmost")));
        assertThrows(RecordNotFoundException.class, () -> m.deleteRecord(new int[] {4, 99}));
        // The failed delete put Davis back, but as a new record, number 9, at the end of the file.
        assertTrue(read("CUST"), read("CUST").endsWith("RECORDS\n1|5|Adams|N|10.00|01\n2|3|Baker|S|-2.50|0A\n3|9|Clark|N|7.00|FF\n"
            + "5|7|Evans|N|3.25|10\n6|8|Moore|W|0.00|00\n9|1|Davis|S|0.00|00\n"));
    }

    @Test
    public void restoresSavedSettingsAndClones() throws Exception
    {
        // The eleven arguments set server, user, password, file, library, sequential access,
        // read-only opening, a packet size of 2 and no commitment control.
        RecordIOManager saved = new RecordIOManager("localhost", "tester", "", "CUST", "TLIB", RecordIOManager.FILEACCESS_SEQUENTIAL,
            RecordIOManager.OPENTYPE_READ_ONLY, 2, RecordIOManager.COMMITLOCKLEVEL_NONE, "", "");
        saved.setAscendingOrder(false);
        saved.setCheckConditionPackageName("com.ibm.etools.iseries.ui");
        saved.setCheckConditionClassName("PositiveBalanceCondition");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ObjectOutputStream out = new ObjectOutputStream(bytes);
        out.writeObject(saved);
        out.close();
        // The serialized manager is zipped, then encoded with UtilitiesBase.encodeData, and stored
        // in the static field that the class-name constructor reads back.
        SavedRecordIOManagerData.data = UtilitiesBase.encodeData(UtilitiesBase.zipData(bytes.toByteArray()), 40);

        // Builds the manager from the settings saved in the named class's data field.
        RecordIOManager m = new RecordIOManager("com.ibm.etools.iseries.ui.SavedRecordIOManagerData");
        // The clone must carry the same restored settings.
        RecordIOManager[] both = {m, (RecordIOManager) m.clone()};
        for (int i = 0; i < both.length; i++)
        {
            both[i].setDebugLevel(0);
            assertEquals(RecordIOManager.OPENTYPE_READ_ONLY, both[i].getOpenType());
            // Arrival order reversed is Evans, Davis, Clark, Baker, Adams; the condition keeps
            // Evans, Clark and Adams, and a packet of 2 gives the first two.
            assertEquals("Evans,Clark", names(both[i].readFirstSetOfRecords()));
        }
    }

    @Test
    public void vetoesBadPropertyValues() throws Exception
    {
        final RecordIOManager m = rio("CUST");
        // The out-of-range values are 4, 0 and 2 for the numeric settings, and eleven-character
        // names for the others.
        ThrowingRunnable[] sets = {() -> m.setCommitLockLevel(4), () -> m.setPacketSize(0), () -> m.setFileAccessType(2),
            () -> m.setFileName("CUSTOMERFIL"), () -> m.setJournal("JOURNALNAME"), () -> m.setJournalLibrary("LIBRARYNAME"),
            () -> m.setLibrary("LIBRARYNAME"), () -> m.setOpenType(2), () -> m.setRecordFormatName("RECORDFORMT"),
            () -> m.setUserid("USERPROFILE")};
        int[] messages = {1, 2, 3, 5, 6, 7, 9, 10, 12, 13};
        ResourceBundle resource = ResourceBundle.getBundle("com.ibm.etools.iseries.ui.BeanUserResource");
        for (int i = 0; i < sets.length; i++)
        {
            // Pads one-digit numbers, so 1 becomes DFU_V01 and 13 stays DFU_V13.
            String key = "DFU_V" + (messages[i] < 10 ? "0" : "") + messages[i];
            assertEquals(resource.getString(key), assertThrows(PropertyVetoException.class, sets[i]).getMessage());
        }
        // Vetoed values are not kept: the packet size stays 5 and the file name CUST.
        assertEquals(5, m.getPacketSize());
        assertEquals("CUST", m.getFileName());
    }
}
