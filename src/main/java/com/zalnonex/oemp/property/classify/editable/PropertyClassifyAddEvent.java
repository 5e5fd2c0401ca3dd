/*
 * Empty class with no fields or methods, so it carries no data.
 */
package com.zalnonex.oemp.property.classify.editable;

public class PropertyClassifyAddEvent {
}
