/*
 * ShareActivity sends the entry message only for IM_TYPE_FORM_ENTRY and the detail message for any
 * other type.
 */
package com.zalnonex.oemp.im.share;

public class ShareFormType {
    public static final int IM_TYPE_FORM_ENTRY = 4444;
    public static final int IM_TYPE_FORM_DETAIL = 4445;
}
