package com.zalnonex.oemp.im.message;

/**
 * The data of a GroupApplyMessage. Only its presence is checked: a parsed request retitles the
 * conversation as a group notification.
 */
public class GroupApplyMessageData {
}
