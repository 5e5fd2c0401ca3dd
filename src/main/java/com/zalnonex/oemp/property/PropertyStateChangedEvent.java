package com.zalnonex.oemp.property;

/**
 * Event telling the asset lists that an asset's state changed.
 */
public class PropertyStateChangedEvent {
}
