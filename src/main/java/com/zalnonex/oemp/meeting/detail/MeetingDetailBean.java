/*
 * Wraps one meeting's full detail in the shared reply base. The nested DataBean holds the
 * meeting's text fields, the people in their roles and the attached files, and CarbonCopyBean
 * describes each person copied on it. Every value stays as the reply sent it, and the class has no
 * logic, so states and times are compared or parsed by whoever reads them.
 */
package com.zalnonex.oemp.meeting.detail;

import com.zalnonex.oemp.base.BaseBean;
import com.zalnonex.oemp.bean.Attachment;

import java.util.List;

/**
 * Reply of one meeting's detail, filled by Gson.
 */
public class MeetingDetailBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * state is the meeting state (待完善, 未开始, 进行中, ...), goMeetState my own answer, signInState my
     * sign-in state; endMeetingSignIn reads "yyyy-MM-dd HH:mm:ss". photo holds the keys of the
     * summary pictures.
     */
    public static class DataBean {

        private String name;
        /**
         * Plain text, like meetingType in the new-meeting body.
         */
        private String meetingType;
        private String state;
        private String signInState;
        private String goMeetState;
        /**
         * The day on its own; the start and end strings are kept apart from it.
         */
        private String date;
        private String startAtTime;
        /**
         * As in the list row, the end is kept only in this date-named field beside startAtTime.
         */
        private String endAtDate;
        /**
         * The room arrives as one string rather than an object with an id, so the detail carries
         * no room id to look up again.
         */
        private String mettingRoom;
        private String comment;
        /**
         * Kept as text, the same type as remindTime in the new-meeting body.
         */
        private String remindTime;
        /**
         * Its pattern includes seconds, so it needs its own parse pattern rather than one without
         * them.
         */
        private String endMeetingSignIn;
        /**
         * Initiator, compere and note keeper are single members of the same type as each entry of
         * people, so one member layout serves every role; Gson leaves any of them null when the
         * reply omits it.
         */
        private MeetingDetailJoinMemberBean initiator;
        private MeetingDetailJoinMemberBean compere;
        private MeetingDetailJoinMemberBean notekeeper;
        /**
         * Every participant as a full member object, unlike the new-meeting body, which sends only
         * user ids.
         */
        private List<MeetingDetailJoinMemberBean> people;
        /**
         * Files attached at booking. The summary files are kept apart in meetingSummary, and both
         * lists use Attachment entries.
         */
        private List<Attachment> file;
        private List<Attachment> meetingSummary;
        /**
         * Plain strings rather than Attachment entries, so a picture carries no name or size here.
         */
        private List<String> photo;
        /**
         * The people copied on the meeting, each with its own small profile rather than the member
         * type used for participants.
         */
        private List<CarbonCopyBean> carbonCopy;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getMeetingType() {
            return meetingType;
        }

        public void setMeetingType(String meetingType) {
            this.meetingType = meetingType;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getSignInState() {
            return signInState;
        }

        public void setSignInState(String signInState) {
            this.signInState = signInState;
        }

        public String getGoMeetState() {
            return goMeetState;
        }

        public void setGoMeetState(String goMeetState) {
            this.goMeetState = goMeetState;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getStartAtTime() {
            return startAtTime;
        }

        public void setStartAtTime(String startAtTime) {
            this.startAtTime = startAtTime;
        }

        public String getEndAtDate() {
            return endAtDate;
        }

        public void setEndAtDate(String endAtDate) {
            this.endAtDate = endAtDate;
        }

        public String getMettingRoom() {
            return mettingRoom;
        }

        public void setMettingRoom(String mettingRoom) {
            this.mettingRoom = mettingRoom;
        }

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public String getRemindTime() {
            return remindTime;
        }

        public void setRemindTime(String remindTime) {
            this.remindTime = remindTime;
        }

        public String getEndMeetingSignIn() {
            return endMeetingSignIn;
        }

        public void setEndMeetingSignIn(String endMeetingSignIn) {
            this.endMeetingSignIn = endMeetingSignIn;
        }

        public MeetingDetailJoinMemberBean getInitiator() {
            return initiator;
        }

        public void setInitiator(MeetingDetailJoinMemberBean initiator) {
            this.initiator = initiator;
        }

        public MeetingDetailJoinMemberBean getCompere() {
            return compere;
        }

        public void setCompere(MeetingDetailJoinMemberBean compere) {
            this.compere = compere;
        }

        public MeetingDetailJoinMemberBean getNotekeeper() {
            return notekeeper;
        }

        public void setNotekeeper(MeetingDetailJoinMemberBean notekeeper) {
            this.notekeeper = notekeeper;
        }

        public List<MeetingDetailJoinMemberBean> getPeople() {
            return people;
        }

        public void setPeople(List<MeetingDetailJoinMemberBean> people) {
            this.people = people;
        }

        public List<Attachment> getFile() {
            return file;
        }

        public void setFile(List<Attachment> file) {
            this.file = file;
        }

        public List<Attachment> getMeetingSummary() {
            return meetingSummary;
        }

        public void setMeetingSummary(List<Attachment> meetingSummary) {
            this.meetingSummary = meetingSummary;
        }

        public List<String> getPhoto() {
            return photo;
        }

        public void setPhoto(List<String> photo) {
            this.photo = photo;
        }

        public List<CarbonCopyBean> getCarbonCopy() {
            return carbonCopy;
        }

        public void setCarbonCopy(List<CarbonCopyBean> carbonCopy) {
            this.carbonCopy = carbonCopy;
        }

        /**
         * Shares department and title with MeetingItem but calls its picture avatarUrl where the
         * row uses avatar, so the two cannot be filled from the same JSON keys.
         */
        public static class CarbonCopyBean {

            /**
             * userId is the only identifier; the other four fields are text for display.
             */
            private String userId;
            private String name;
            private String avatarUrl;
            private String department;
            private String title;

            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getAvatarUrl() {
                return avatarUrl;
            }

            public void setAvatarUrl(String avatarUrl) {
                this.avatarUrl = avatarUrl;
            }

            public String getDepartment() {
                return department;
            }

            public void setDepartment(String department) {
                this.department = department;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }
}
