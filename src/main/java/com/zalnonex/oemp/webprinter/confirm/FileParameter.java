/*
 * Bundles the four print settings of one file as Strings, so codes and the copy count travel as
 * text. TaskGroup is Serializable and holds one of these, so Java serialization of a TaskGroup
 * would fail unless this class is Serializable too.
 */
package com.zalnonex.oemp.webprinter.confirm;

import java.io.Serializable;

/**
 * Print settings of one file: sides ("sided" or "two-sided-long-edge"), direction ("3" portrait,
 * "4" landscape), number of copies and paper size.
 */
public class FileParameter implements Serializable {

    private String sides;
    private String direction;
    /**
     * The copy count is text: nothing here parses or bounds it, so a caller needing a number must
     * parse it and handle null or non-numeric values.
     */
    private String number;
    private String size;

    public String getSides() {
        return sides;
    }

    public void setSides(String sides) {
        this.sides = sides;
    }

    public String getDirection() {
        return direction;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }
}
