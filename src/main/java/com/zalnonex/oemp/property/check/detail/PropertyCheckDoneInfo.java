/*
 * Carries no data; posting it on EventBus makes both list tabs reload.
 */
package com.zalnonex.oemp.property.check.detail;

public class PropertyCheckDoneInfo {
}
