/*
 * Declares an empty class that carries meaning only through its type.
 */
package com.zalnonex.oemp.property.check.create2;

public class PropertyCheckHouseAddEvent {
}
