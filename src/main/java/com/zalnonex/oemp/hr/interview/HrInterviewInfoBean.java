/*
 * Models one interview response. DataBean holds the scheduling strings, the creator's id, the
 * interviewers, the evaluation steps so far, and extra terms typed as HrInterviewIdeaBean's
 * ElseMsgBean rather than a type of its own. Interviewers are Serializable so they can be passed
 * between screens, while evaluation steps are not. Every list and object stays null until set, so
 * readers must treat null as well as empty.
 */
package com.zalnonex.oemp.hr.interview;

import com.zalnonex.oemp.base.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * One interview, filled by Gson: the candidate, the post, time, place and type, the interviewers,
 * the evaluations given so far and the offer terms.
 */
public class HrInterviewInfoBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * createInterviewUser is the user id of who set the interview up.
     */
    public static class DataBean {

        private String name;
        private String title;
        /**
         * interviewerDate, meetingRoom and interviewerType are raw strings, so any date format or
         * type code is left to the reader to interpret.
         */
        private String interviewerDate;
        private String meetingRoom;
        private String interviewerType;
        /**
         * The same kind of value as WorkflowBean.approver, a user id, so the two can be compared
         * as strings.
         */
        private String createInterviewUser;
        /**
         * One entry per interviewer, kept in the order given.
         */
        private List<InterviewerBean> interviewer;
        /**
         * Steps in list order; each carries its own state string, so progress is read step by step
         * rather than from one field here.
         */
        private List<WorkflowBean> workflow;
        /**
         * Reuses a nested type of HrInterviewIdeaBean, so changing that type changes what this
         * bean can hold.
         */
        private HrInterviewIdeaBean.ElseMsgBean elseMsg;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getInterviewerDate() {
            return interviewerDate;
        }

        public void setInterviewerDate(String interviewerDate) {
            this.interviewerDate = interviewerDate;
        }

        public String getMeetingRoom() {
            return meetingRoom;
        }

        public void setMeetingRoom(String meetingRoom) {
            this.meetingRoom = meetingRoom;
        }

        public String getInterviewerType() {
            return interviewerType;
        }

        public void setInterviewerType(String interviewerType) {
            this.interviewerType = interviewerType;
        }

        public String getCreateInterviewUser() {
            return createInterviewUser;
        }

        public void setCreateInterviewUser(String createInterviewUser) {
            this.createInterviewUser = createInterviewUser;
        }

        public List<InterviewerBean> getInterviewer() {
            return interviewer;
        }

        public void setInterviewer(List<InterviewerBean> interviewer) {
            this.interviewer = interviewer;
        }

        public List<WorkflowBean> getWorkflow() {
            return workflow;
        }

        public void setWorkflow(List<WorkflowBean> workflow) {
            this.workflow = workflow;
        }

        public HrInterviewIdeaBean.ElseMsgBean getElseMsg() {
            return elseMsg;
        }

        public void setElseMsg(HrInterviewIdeaBean.ElseMsgBean elseMsg) {
            this.elseMsg = elseMsg;
        }

        /**
         * Serializable because the whole list goes to HrOfficerActivity as extra "officer".
         */
        public static class InterviewerBean implements Serializable {

            private String name;
            private String title;
            private String avatar;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }
        }

        /**
         * One evaluation step: state is 已通过, 未通过, ...; approver is the user id.
         */
        public static class WorkflowBean {

            /**
             * A plain string, so any check against its values is an exact, case-sensitive text
             * match.
             */
            private String state;
            private String approver;
            private String approverName;
            private String approverTitle;
            private String approverAvatarUrl;
            private String approverComment;
            /**
             * A raw string, not parsed here.
             */
            private String time;

            public String getState() {
                return state;
            }

            public void setState(String state) {
                this.state = state;
            }

            public String getApprover() {
                return approver;
            }

            public void setApprover(String approver) {
                this.approver = approver;
            }

            public String getApproverName() {
                return approverName;
            }

            public void setApproverName(String approverName) {
                this.approverName = approverName;
            }

            public String getApproverTitle() {
                return approverTitle;
            }

            public void setApproverTitle(String approverTitle) {
                this.approverTitle = approverTitle;
            }

            public String getApproverAvatarUrl() {
                return approverAvatarUrl;
            }

            public void setApproverAvatarUrl(String approverAvatarUrl) {
                this.approverAvatarUrl = approverAvatarUrl;
            }

            public String getApproverComment() {
                return approverComment;
            }

            public void setApproverComment(String approverComment) {
                this.approverComment = approverComment;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }
        }
    }
}
