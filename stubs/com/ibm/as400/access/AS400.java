/*
 * STAND-IN for IBM's Toolbox for Java class com.ibm.as400.access.AS400, and for the connection to
 * an AS/400 server, written from this library's calls. There is no sign-on: connecting needs only a
 * server name, which is not used otherwise (the stand-in's server is the folder named by the system
 * property as400.root). The connection holds the commitment control of the files opened through it:
 * their changes wait for commit or rollback.
 */
package com.ibm.as400.access;

import java.io.IOException;
import java.io.Serializable;
import java.util.Vector;

/**
 * A connection to a server.
 */
public class AS400 implements Serializable
{
    /** The record level access service. */
    public static final int RECORDACCESS = 5;

    private String systemName;
    private String userId;
    private String password;
    private boolean threadUsed = true;
    private boolean connected = false;

    // True while commitment control is started for this connection.
    boolean commitmentControl = false;
    // The files with changes waiting for commit or rollback.
    private transient Vector changedFiles;

    public AS400(String systemName, String userId)
    {
        this.systemName = systemName;
        this.userId = userId;
    }

    public AS400(String systemName, String userId, String password)
    {
        this(systemName, userId);
        this.password = password;
    }

    /**
     * Connects to a service of the server; only the server name is needed.
     */
    public void connectService(int service) throws AS400SecurityException, IOException
    {
        if (systemName == null || systemName.length() == 0)
        {
            throw new ExtendedIllegalStateException("The server name is not set");
        }
        connected = true;
    }

    /**
     * Disconnects from a service of the server.
     */
    public void disconnectService(int service)
    {
        connected = false;
    }

    /**
     * Returns true while connected to the server.
     */
    public boolean isConnected()
    {
        return connected;
    }

    public void setPassword(String password)
    {
        this.password = password;
    }

    public void setThreadUsed(boolean threadUsed)
    {
        this.threadUsed = threadUsed;
    }

    // Notes a file that has changes waiting for commit or rollback.
    void addChangedFile(PhysicalFile file)
    {
        if (changedFiles == null)
        {
            changedFiles = new Vector();
        }
        if (!changedFiles.contains(file))
        {
            changedFiles.addElement(file);
        }
    }

    // Writes the waiting changes of every file, or (commit false) drops them.
    void endCommitCycle(boolean commit) throws IOException
    {
        while (changedFiles != null && changedFiles.size() > 0)
        {
            PhysicalFile file = (PhysicalFile) changedFiles.remove(0);
            file.endCommitCycle(this, commit);
        }
    }
}
