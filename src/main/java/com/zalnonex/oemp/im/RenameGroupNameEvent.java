/*
 * Immutable: the name is set once in the constructor and only read afterwards.
 */
package com.zalnonex.oemp.im;

/**
 * Posted when a group gets a new name, so an open chat retitles itself.
 */
public class RenameGroupNameEvent {

    private String name;

    public RenameGroupNameEvent(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
