/*
 * STAND-IN for a physical file on the AS/400 server (no Toolbox for Java class), written for this
 * library's calls: the state of one physical file of the stand-in, loaded from and written to its
 * data file <as400.root>/LIB/FILE.txt. One state per data file per JVM is shared by every connection,
 * so that connections see each other's committed changes and locks. It holds the record format, the
 * committed records by record number, the next record number, the journal, the explicit locks and,
 * per connection under commitment control, the changes waiting for commit or rollback.
 *
 * The data file: '#' comment lines (kept, at the top), blank lines, then
 *   FORMAT name
 *   FIELD name CHAR n | PACKED digits decimals | ZONED digits decimals | BINARY 2|4 | UBINARY 2|4
 *         | FLOAT 4|8 | HEX bytes | DATE | TIME | TIMESTAMP          (one line a field, in order)
 *   KEY field ...        (optional: the key fields in order)
 *   JOURNAL LIB/JRN      (optional: the file is journaled)
 *   NEXT n               (optional, written by the stand-in: the next record number; without it the
 *                         one after the highest record number)
 *   RECORDS
 *   number|value|value...  (one record a line; text without trailing blanks, where \|, \\ and \n
 *                           stand for a bar, a backslash and a line break; numbers as plain decimal
 *                           text; hex as two hex digits a byte)
 */
package com.ibm.as400.access;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.DateTimeException;
import java.time.format.DateTimeFormatter;
import java.time.format.ResolverStyle;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class PhysicalFile
{
    private static final Pattern PATH = Pattern.compile("/QSYS\\.LIB/([^/]+)\\.LIB/([^/]+)\\.FILE");
    // What a lock type does (AS400File's lock types are the indexes): 0 read, 1 write.
    private static final int[] LOCK_MODE = {0, 0, 1, 1, 0, 1};
    // What a lock type lets other connections do: 0 nothing, 1 read, 2 read and write.
    private static final int[] LOCK_ALLOWS = {2, 1, 2, 1, 0, 0};
    private static final HashMap files = new HashMap();

    final String name;
    private final File dataFile;
    private String text = null;     // the data file's text as last read or written
    private Vector comments;
    private Vector fieldLines;
    RecordFormat format;
    String journal;
    private int nextNumber;
    private TreeMap records;        // Integer record number -> Object[] values, as committed
    private HashMap pending = new HashMap();  // AS400 -> TreeMap of its changes (null values: deleted)
    private Vector locks = new Vector();      // Object[] {AS400File owner, AS400 system, Integer type}
    // Counts the changes, so that a file knows when to sort its records again.
    int version = 0;

    private PhysicalFile(String library, String file, File dataFile)
    {
        this.name = library + "/" + file;
        this.dataFile = dataFile;
    }

    // The file with the path /QSYS.LIB/LIB.LIB/FILE.FILE.
    static PhysicalFile forPath(String path)
    {
        Matcher matcher = PATH.matcher(path == null ? "" : path);
        if (!matcher.matches())
        {
            throw new IllegalPathNameException("Not a path /QSYS.LIB/LIB.LIB/FILE.FILE: " + path);
        }
        return forName(matcher.group(1), matcher.group(2));
    }

    // The file LIB/FILE, whose data file is <as400.root>/LIB/FILE.txt.
    static synchronized PhysicalFile forName(String library, String file)
    {
        File dataFile = new File(new File(System.getProperty("as400.root"), library), file + ".txt").getAbsoluteFile();
        PhysicalFile physicalFile = (PhysicalFile) files.get(dataFile.getPath());
        if (physicalFile == null)
        {
            physicalFile = new PhysicalFile(library, file, dataFile);
            files.put(dataFile.getPath(), physicalFile);
        }
        return physicalFile;
    }

    boolean exists()
    {
        return dataFile.isFile();
    }

    // Reads the data file again when its text is not the one last read or written; the file
    // is then taken as a new one, without waiting changes or locks.
    synchronized void load() throws AS400Exception, IOException
    {
        if (!exists())
        {
            throw new AS400Exception("File " + name + " not found");
        }
        String newText = new String(Files.readAllBytes(dataFile.toPath()), "UTF-8");
        if (!newText.equals(text))
        {
            parse(newText);
            text = newText;
            pending.clear();
            locks.clear();
            version++;
        }
    }

    private void parse(String newText) throws AS400Exception
    {
        String formatName = null;
        Vector fields = new Vector();
        Vector keyNames = new Vector();
        comments = new Vector();
        fieldLines = new Vector();
        journal = null;
        nextNumber = 0;
        records = new TreeMap();
        int highest = 0;
        boolean inRecords = false;
        String[] lines = newText.split("\n");
        for (int n = 0; n < lines.length; n++)
        {
            String line = lines[n].endsWith("\r") ? lines[n].substring(0, lines[n].length() - 1) : lines[n];
            String trimmed = line.trim();
            try
            {
                if (trimmed.startsWith("#") || trimmed.length() == 0)
                {
                    if (!inRecords && trimmed.length() > 0)
                    {
                        comments.addElement(line);
                    }
                }
                else if (inRecords)
                {
                    Vector parts = split(line);
                    if (parts.size() != fields.size() + 1)
                    {
                        throw new AS400Exception("not " + fields.size() + " values");
                    }
                    Integer number = Integer.valueOf(((String) parts.elementAt(0)).trim());
                    Object[] values = new Object[fields.size()];
                    for (int i = 0; i < values.length; i++)
                    {
                        values[i] = ((FieldDescription) fields.elementAt(i)).getDataType().fromText((String) parts.elementAt(i + 1));
                    }
                    if (number.intValue() <= 0 || records.put(number, values) != null)
                    {
                        throw new AS400Exception("record number " + number + " is not valid or given twice");
                    }
                    highest = Math.max(highest, number.intValue());
                }
                else
                {
                    String[] words = trimmed.split("\\s+");
                    if (words[0].equals("FORMAT"))
                    {
                        formatName = words[1];
                    }
                    else if (words[0].equals("FIELD"))
                    {
                        fields.addElement(field(words));
                        fieldLines.addElement(trimmed.replaceAll("\\s+", " "));
                    }
                    else if (words[0].equals("KEY"))
                    {
                        for (int i = 1; i < words.length; i++)
                        {
                            keyNames.addElement(words[i]);
                        }
                    }
                    else if (words[0].equals("JOURNAL"))
                    {
                        journal = words[1];
                    }
                    else if (words[0].equals("NEXT"))
                    {
                        nextNumber = Integer.parseInt(words[1]);
                    }
                    else if (words[0].equals("RECORDS"))
                    {
                        inRecords = true;
                    }
                    else
                    {
                        throw new AS400Exception("unknown line");
                    }
                }
            }
            catch (AS400Exception e)
            {
                throw new AS400Exception("File " + name + " line " + (n + 1) + ": " + e.getMessage());
            }
            catch (RuntimeException e)
            {
                throw new AS400Exception("File " + name + " line " + (n + 1) + ": " + e);
            }
        }
        if (formatName == null || !inRecords)
        {
            throw new AS400Exception("File " + name + ": no FORMAT or no RECORDS line");
        }
        FieldDescription[] fieldArray = new FieldDescription[fields.size()];
        fields.copyInto(fieldArray);
        format = new RecordFormat(formatName, fieldArray, new int[0]);
        int[] keyIndexes = new int[keyNames.size()];
        try
        {
            for (int i = 0; i < keyIndexes.length; i++)
            {
                keyIndexes[i] = format.getIndexOfFieldName((String) keyNames.elementAt(i));
            }
        }
        catch (ExtendedIllegalArgumentException e)
        {
            throw new AS400Exception("File " + name + ": " + e.getMessage());
        }
        format = new RecordFormat(formatName, fieldArray, keyIndexes);
        nextNumber = Math.max(nextNumber, highest + 1);
    }

    // The field of a FIELD line: FIELD name type [length [decimals]].
    private static FieldDescription field(String[] words)
    {
        String fieldName = words[1];
        String type = words[2];
        int length = words.length > 3 ? Integer.parseInt(words[3]) : 0;
        int decimals = words.length > 4 ? Integer.parseInt(words[4]) : 0;
        if (type.equals("CHAR"))
        {
            return new FieldDescription(new AS400Text(length), fieldName, length);
        }
        if (type.equals("PACKED"))
        {
            return new FieldDescription(new AS400PackedDecimal(length, decimals), fieldName, length);
        }
        if (type.equals("ZONED"))
        {
            return new FieldDescription(new AS400ZonedDecimal(length, decimals), fieldName, length);
        }
        if (type.equals("BINARY") && (length == 2 || length == 4))
        {
            return length == 2 ? new BinaryFieldDescription(new AS400Bin2(), fieldName, 4)
                               : new BinaryFieldDescription(new AS400Bin4(), fieldName, 9);
        }
        if (type.equals("UBINARY") && (length == 2 || length == 4))
        {
            return length == 2 ? new BinaryFieldDescription(new AS400UnsignedBin2(), fieldName, 5)
                               : new BinaryFieldDescription(new AS400UnsignedBin4(), fieldName, 10);
        }
        if (type.equals("FLOAT") && (length == 4 || length == 8))
        {
            return length == 4 ? new FloatFieldDescription(new AS400Float4(), fieldName, 7)
                               : new FloatFieldDescription(new AS400Float8(), fieldName, 17);
        }
        if (type.equals("HEX"))
        {
            return new FieldDescription(new AS400ByteArray(length), fieldName, length);
        }
        if (type.equals("DATE"))
        {
            return new DateFieldDescription(new AS400Text(10), fieldName, 10);
        }
        if (type.equals("TIME"))
        {
            return new TimeFieldDescription(new AS400Text(8), fieldName, 8);
        }
        if (type.equals("TIMESTAMP"))
        {
            return new TimestampFieldDescription(new AS400Text(26), fieldName, 26);
        }
        throw new ExtendedIllegalArgumentException("unknown field type " + type);
    }

    // The values of a record line, split at the bars that are not escaped.
    private static Vector split(String line)
    {
        Vector parts = new Vector();
        StringBuffer part = new StringBuffer();
        for (int i = 0; i < line.length(); i++)
        {
            char c = line.charAt(i);
            if (c == '\\' && i + 1 < line.length())
            {
                c = line.charAt(++i);
                part.append(c == 'n' ? '\n' : c);
            }
            else if (c == '|')
            {
                parts.addElement(part.toString());
                part.setLength(0);
            }
            else
            {
                part.append(c);
            }
        }
        parts.addElement(part.toString());
        return parts;
    }

    // Writes the committed state to the data file.
    private void save() throws IOException
    {
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < comments.size(); i++)
        {
            buffer.append(comments.elementAt(i)).append('\n');
        }
        buffer.append("FORMAT ").append(format.getName()).append('\n');
        for (int i = 0; i < fieldLines.size(); i++)
        {
            buffer.append(fieldLines.elementAt(i)).append('\n');
        }
        if (format.getNumberOfKeyFields() > 0)
        {
            buffer.append("KEY");
            for (int i = 0; i < format.getNumberOfKeyFields(); i++)
            {
                buffer.append(' ').append(format.getKeyFieldDescription(i).getFieldName());
            }
            buffer.append('\n');
        }
        if (journal != null)
        {
            buffer.append("JOURNAL ").append(journal).append('\n');
        }
        buffer.append("NEXT ").append(nextNumber).append('\n');
        buffer.append("RECORDS\n");
        for (Iterator entries = records.entrySet().iterator(); entries.hasNext(); )
        {
            Map.Entry entry = (Map.Entry) entries.next();
            Object[] values = (Object[]) entry.getValue();
            buffer.append(entry.getKey());
            for (int i = 0; i < values.length; i++)
            {
                String value = format.getFieldDescription(i).getDataType().toText(values[i]);
                buffer.append('|').append(value.replace("\\", "\\\\").replace("|", "\\|").replace("\n", "\\n"));
            }
            buffer.append('\n');
        }
        String newText = buffer.toString();
        Files.write(dataFile.toPath(), newText.getBytes("UTF-8"));
        text = newText;
    }

    // The records as the given connection sees them: the committed ones with its own waiting changes.
    synchronized TreeMap view(AS400 system)
    {
        TreeMap view = new TreeMap(records);
        TreeMap changes = (TreeMap) pending.get(system);
        if (changes != null)
        {
            for (Iterator entries = changes.entrySet().iterator(); entries.hasNext(); )
            {
                Map.Entry entry = (Map.Entry) entries.next();
                if (entry.getValue() == null)
                {
                    view.remove(entry.getKey());
                }
                else
                {
                    view.put(entry.getKey(), entry.getValue());
                }
            }
        }
        return view;
    }

    // Writes a new record (number 0), or replaces or deletes (values null) the record with the given
    // number, through the given file: under commitment control the change waits for commit or rollback,
    // otherwise it is written to the data file at once. Refused while another connection's lock allows no
    // writes, and for a value its field does not take (a data mapping error).
    synchronized void change(AS400File file, int number, Object[] values) throws AS400Exception, IOException
    {
        check(file.system, 1, 2);
        for (int i = 0; values != null && i < values.length; i++)
        {
            if (!isValid(format.getFieldDescription(i), values[i]))
            {
                throw new AS400Exception("File " + name + ": data mapping error in field " + format.getFieldDescription(i).getFieldName() + ": " + values[i]);
            }
        }
        if (number == 0 && values != null)
        {
            number = nextNumber++;
        }
        else if (!view(file.system).containsKey(Integer.valueOf(number)))
        {
            throw new AS400Exception("Record " + number + " of " + name + " not found");
        }
        version++;
        if (file.isUnderCommitmentControl())
        {
            TreeMap changes = (TreeMap) pending.get(file.system);
            if (changes == null)
            {
                changes = new TreeMap();
                pending.put(file.system, changes);
                file.system.addChangedFile(this);
            }
            changes.put(Integer.valueOf(number), values);
        }
        else
        {
            if (values == null)
            {
                records.remove(Integer.valueOf(number));
            }
            else
            {
                records.put(Integer.valueOf(number), values);
            }
            save();
        }
    }

    // Writes (commit) or drops the waiting changes of the given connection.
    synchronized void endCommitCycle(AS400 system, boolean commit) throws IOException
    {
        TreeMap changes = (TreeMap) pending.remove(system);
        if (changes != null && commit)
        {
            for (Iterator entries = changes.entrySet().iterator(); entries.hasNext(); )
            {
                Map.Entry entry = (Map.Entry) entries.next();
                if (entry.getValue() == null)
                {
                    records.remove(entry.getKey());
                }
                else
                {
                    records.put(entry.getKey(), entry.getValue());
                }
            }
            save();
        }
        version++;
    }

    // Sets or (null) clears the journal and writes the data file.
    synchronized void setJournal(String journal) throws IOException
    {
        this.journal = journal;
        save();
    }

    // Whether the value is one the field takes: a date, time or timestamp only a valid *ISO one.
    private static boolean isValid(FieldDescription field, Object value)
    {
        String pattern = field instanceof DateFieldDescription ? "uuuu-MM-dd" : field instanceof TimeFieldDescription ? "HH.mm.ss"
            : field instanceof TimestampFieldDescription ? "uuuu-MM-dd-HH.mm.ss.SSSSSS" : null;
        try
        {
            if (pattern != null)
            {
                DateTimeFormatter.ofPattern(pattern).withResolverStyle(ResolverStyle.STRICT).parse((String) value);
            }
            return true;
        }
        catch (DateTimeException e)
        {
            return false;
        }
    }

    // Refuses the given connection a read (mode 0) or write (mode 1), or a lock that allows others only
    // so much (allows: as in LOCK_ALLOWS), when another connection holds a lock that conflicts.
    synchronized void check(AS400 system, int mode, int allows) throws AS400Exception
    {
        for (int i = 0; i < locks.size(); i++)
        {
            Object[] lock = (Object[]) locks.elementAt(i);
            int heldType = ((Integer) lock[2]).intValue();
            if (lock[1] != system
                && (LOCK_ALLOWS[heldType] <= mode || allows <= LOCK_MODE[heldType]))
            {
                throw new AS400Exception("File " + name + " is locked by another connection");
            }
        }
    }

    // Gives the owner a lock of the given type, unless another connection holds one that conflicts.
    synchronized void lock(AS400File owner, int type) throws AS400Exception
    {
        check(owner.system, LOCK_MODE[type], LOCK_ALLOWS[type]);
        locks.addElement(new Object[] {owner, owner.system, Integer.valueOf(type)});
    }

    // Releases the locks of the given owner.
    synchronized void unlock(AS400File owner)
    {
        for (int i = locks.size() - 1; i >= 0; i--)
        {
            if (((Object[]) locks.elementAt(i))[0] == owner)
            {
                locks.removeElementAt(i);
            }
        }
    }
}
