package com.ibm.etools.iseries.ui;

import java.util.EventListener;

/**
 * Listens for changes of the edit mask or edit word of an EditmaskAttributes.
 */
public interface EditmaskAttributesChangeListener extends EventListener
{
    public void editmaskAttributesChanged(EditmaskAttributesChangeEvent event);
}
