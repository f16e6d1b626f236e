package com.ibm.etools.iseries.ui;

import java.util.Vector;

/**
 * The edit mask of a JFormattedTextField: an edit word, the picture the field shows, and an
 * edit mask of the same length.
 * <p>
 * Input positions: each blank of the edit word is an input position, which shows the next typed
 * character; every other character of the edit word is a constant, shown as it is. The edit mask
 * marks the same positions (a blank for each input position, another character such as '&amp;'
 * for each constant); the input positions are always read from the edit word, and the mask only
 * makes the edit mask active: it is active when mask and word are non-empty and of the same length.
 * <p>
 * Each change of the mask or the word is told to the EditmaskAttributesChangeListeners.
 */
public class EditmaskAttributes implements Attributes
{
    public static final String Copyright = "(C) Copyright IBM Corp. 2002, 2003.  All Rights Reserved.";

    private String editMask = "";
    private String editWord = "";
    private Vector listeners = new Vector();

    /**
     * Creates the attributes; note the order: the edit mask first, then the edit word.
     * A null mask or word is taken as "".
     */
    public EditmaskAttributes(String editMask, String editWord)
    {
        super();
        this.editMask = (editMask == null) ? "" : editMask;
        this.editWord = (editWord == null) ? "" : editWord;
    }

    public synchronized void addEditmaskAttributesChangeListener(EditmaskAttributesChangeListener listener)
    {
        if (!listeners.contains(listener))
            listeners.addElement(listener);
    }

    /**
     * Tells every listener that the mask or the word changed.
     */
    private void fireEditmaskAttributesChanged()
    {
        Vector targets;
        synchronized (this)
        {
            targets = (Vector)listeners.clone();
        }
        EditmaskAttributesChangeEvent event = new EditmaskAttributesChangeEvent(this);
        for (int i = 0; i < targets.size(); i++)
            ((EditmaskAttributesChangeListener)targets.elementAt(i)).editmaskAttributesChanged(event);
    }

    /**
     * Returns the edit mask, never null.
     */
    public String getEditMask()
    {
        return editMask;
    }

    /**
     * Returns the edit word, never null.
     */
    public String getEditWord()
    {
        return editWord;
    }

    /**
     * Tells whether the edit mask is active: mask and word non-empty and of the same length.
     */
    boolean isActive()
    {
        return editWord.length() > 0 && editWord.length() == editMask.length();
    }

    /**
     * Tells whether the given position of the edit word is an input position (a blank).
     */
    boolean isInputPosition(int index)
    {
        return editWord.charAt(index) == ' ';
    }

    public synchronized void removeEditmaskAttributesChangeListener(EditmaskAttributesChangeListener listener)
    {
        listeners.removeElement(listener);
    }

    /**
     * Sets the edit mask (null is taken as "") and tells the listeners.
     */
    public void setEditMask(String editMask)
    {
        this.editMask = (editMask == null) ? "" : editMask;
        fireEditmaskAttributesChanged();
    }

    /**
     * Sets the edit word (null is taken as "") and tells the listeners.
     */
    public void setEditWord(String editWord)
    {
        this.editWord = (editWord == null) ? "" : editWord;
        fireEditmaskAttributesChanged();
    }
}
