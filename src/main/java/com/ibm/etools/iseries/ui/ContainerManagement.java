package com.ibm.etools.iseries.ui;

/**
 * The common type of the managers that bind the components of a container to a file
 * (FormManager and ListManager).
 */
public interface ContainerManagement
{
}
