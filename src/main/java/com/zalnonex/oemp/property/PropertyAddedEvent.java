/*
 * Empty type with no fields or methods; carries no data itself.
 */
package com.zalnonex.oemp.property;

public class PropertyAddedEvent {

}
