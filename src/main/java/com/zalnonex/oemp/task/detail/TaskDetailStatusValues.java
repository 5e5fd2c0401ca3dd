/*
 * Holds the string values used for task-detail data in five groups: task states, approval results,
 * update actions, type-detail kinds and execution answers. Several groups repeat the same strings,
 * so constants from different groups compare equal; the adapter compares a log entry's type with
 * AporoveStatus.ACCEPT.
 */
package com.zalnonex.oemp.task.detail;

public class TaskDetailStatusValues {

    public static class GetStatus {
        public static final String ALREADY = "already";
        public static final String REJECT = "reject";
        /**
         * The constant is named DELAY but its value is "prolong", as in UpdateStatus.DELAY.
         */
        public static final String DELAY="prolong";
        public static final String FINISH="finish";
        public static final String NORMAL="normal";
        /**
         * The value reverses the name's word order: "overtimeFinish".
         */
        public static final String FINISHOVERTIME="overtimeFinish";
        public static final String STOP="stop";
        public static final String PAUSE="pause";
    }

    public static class AporoveStatus {
        public static final String ACCEPT="accept";
        public static final String REJECT="reject";
    }

    public static class UpdateStatus {
        public static final String FINISH="finish";
        /**
         * REOPEN's value is "openAgain", not the constant's name.
         */
        public static final String REOPEN="openAgain";
        public static final String PAUSE="pause";
        public static final String DELAY="prolong";
        public static final String CONTINUE="continue";
        public static final String APPRAISE="appraise";
        public static final String STOP="stop";
        public static final String REJECT = "reject";
        public static final String ACCEPT="accept";
    }

    public static class TypeDetailStatus {
        /**
         * These values start with a capital letter, unlike every other group, and String.equals is
         * case-sensitive, so compared text must match exactly.
         */
        public static final String PERCENT="Percent";
        public static final String NUMBER="Number";
        public static final String BOOLEAN="Boolean";
        public static final String INT="Int";
        public static final String OPTION="Option";
    }

    public static class ExcuteStatus{
        public static final String YES="yes";
        public static final String NO="no";
        public static final String NOTYET="notyet";

    }
}
