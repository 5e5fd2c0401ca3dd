/*
 * Empty marker event posted on the EventBus after manual server settings are saved.
 */
package com.zalnonex.oemp.config;

public class ManualConfigDoneEvent {
}
