package com.ibm.etools.iseries.ui;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

/**
 * The data files of the AS/400 stand-in that a manager test works on: the library TLIB in a
 * temporary folder, which is the stand-in's as400.root.
 */
public abstract class StandInFiles
{
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** Writes the data file TLIB/file.txt and makes the temporary folder the as400.root. */
    protected void write(String file, String... lines) throws Exception
    {
        // Set on every write, since each test gets a new temporary folder.
        System.setProperty("as400.root", tmp.getRoot().getPath());
        File lib = new File(tmp.getRoot(), "TLIB");
        // Does nothing when TLIB exists, so a test can write several files.
        lib.mkdirs();
        Files.write(new File(lib, file + ".txt").toPath(), Arrays.asList(lines));
    }

    protected String read(String file) throws Exception
    {
        return new String(Files.readAllBytes(new File(tmp.getRoot(), "TLIB/" + file + ".txt").toPath()));
    }
}
