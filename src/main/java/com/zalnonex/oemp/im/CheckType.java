/*
 * Enumerates the check states an item can take, including a disabled one.
 */
package com.zalnonex.oemp.im;

public enum  CheckType {
    NONE,CHECKED,UNCHECKED,DISABLE;
}
