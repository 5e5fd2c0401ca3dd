/*
 * Plain holder for the sign-in check reply. Next to what BaseBean holds, data carries the
 * meeting's name and start time and four yes or no answers. Nothing is computed here; every getter
 * returns exactly what was last set or parsed.
 */
package com.zalnonex.oemp.meeting.signin;

import com.zalnonex.oemp.base.BaseBean;

/**
 * Whether I may sign in to a meeting here and now, filled by Gson: time and scope tell whether the
 * meeting time and my location fit, signIn whether I already signed, role whether I organise it.
 */
public class MeetingSignInBean extends BaseBean {

    /**
     * Null until set, so a reply without data leaves callers nothing to read; check it before
     * reaching the flags.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String name;
        /**
         * Kept as the text received; no parsing or time zone handling happens here.
         */
        private String startAtTime;
        /**
         * The four flags are primitives, so any one missing from the reply reads as false.
         */
        private boolean time;
        private boolean scope;
        private boolean signIn;
        private boolean role;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getStartAtTime() {
            return startAtTime;
        }

        public void setStartAtTime(String startAtTime) {
            this.startAtTime = startAtTime;
        }

        public boolean isTime() {
            return time;
        }

        public void setTime(boolean time) {
            this.time = time;
        }

        public boolean isScope() {
            return scope;
        }

        public void setScope(boolean scope) {
            this.scope = scope;
        }

        public boolean isSignIn() {
            return signIn;
        }

        public void setSignIn(boolean signIn) {
            this.signIn = signIn;
        }

        public boolean isRole() {
            return role;
        }

        public void setRole(boolean role) {
            this.role = role;
        }
    }
}
