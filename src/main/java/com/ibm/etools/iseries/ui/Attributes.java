package com.ibm.etools.iseries.ui;

import java.io.Serializable;

/**
 * The common type of the attributes a component works with: DataAttributes and EditmaskAttributes.
 */
public interface Attributes extends Serializable
{
}
