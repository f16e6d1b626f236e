/*
 * STAND-IN for IBM's Toolbox for Java class com.ibm.as400.access.CommandCall, and for the commands
 * of the AS/400 server, written from this library's calls. It runs the two commands RecordIOManager
 * sends: STRJRNPF FILE(LIB/FILE) JRN(LIB/JRN) records the journal in the file's data file (false when
 * the file is missing or already journaled), ENDJRNPF FILE(LIB/FILE) ... clears it (false when the file
 * is missing or not journaled). Any other command gives false.
 */
package com.ibm.as400.access;

import java.io.IOException;
import java.io.Serializable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Runs a command on the server.
 */
public class CommandCall implements Serializable
{
    private static final Pattern COMMAND = Pattern.compile("\\s*(STRJRNPF|ENDJRNPF)\\s+FILE\\(([^/()\\s]+)/([^/()\\s]+)\\)(.*)");
    private static final Pattern JOURNAL = Pattern.compile("JRN\\(([^/()\\s]+/[^/()\\s]+)\\)");

    private AS400 system = null;

    public CommandCall()
    {
    }

    public void setSystem(AS400 system)
    {
        this.system = system;
    }

    /**
     * Runs the command; returns true when it succeeded.
     */
    public boolean run(String command)
        throws AS400Exception, AS400SecurityException, ErrorCompletingRequestException, IOException, InterruptedException
    {
        Matcher matcher = COMMAND.matcher(command);
        if (!matcher.matches())
        {
            return false;
        }
        PhysicalFile file = PhysicalFile.forName(matcher.group(2), matcher.group(3));
        if (!file.exists())
        {
            return false;
        }
        file.load();
        if (matcher.group(1).equals("STRJRNPF"))
        {
            Matcher journal = JOURNAL.matcher(matcher.group(4));
            if (file.journal != null || !journal.find())
            {
                return false;
            }
            file.setJournal(journal.group(1));
        }
        else
        {
            if (file.journal == null)
            {
                return false;
            }
            file.setJournal(null);
        }
        return true;
    }
}
