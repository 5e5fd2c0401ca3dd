/*
 * The no-argument constructor leaves pageNumber at 0, below the first page, and text null. The int
 * constructor sets only the page, so text stays null unless it is set.
 */
package com.zalnonex.oemp.meeting.roomlist;

/**
 * Body of the room list request, serialized to JSON: the page (from 1) and the room name searched.
 */
public class MeetingRoomListInfo {

    private int pageNumber;
    private String text;

    public MeetingRoomListInfo() {
    }

    public MeetingRoomListInfo(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
