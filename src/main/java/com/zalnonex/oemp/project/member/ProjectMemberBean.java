/*
 * Wraps the reply's data in a DataBean holding two lists of MemberBean: the project's leaders and
 * its other people.
 */
package com.zalnonex.oemp.project.member;

import com.zalnonex.oemp.base.BaseBean;

import java.util.List;

/**
 * Reply of a project's people: the leaders and the others.
 */
public class ProjectMemberBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The two lists are kept apart, so a caller showing both reads each one separately. Either
     * list stays null until its setter runs, so check it before iterating.
     */
    public static class DataBean {
        private List<MemberBean> leader;
        private List<MemberBean> members;

        public List<MemberBean> getLeader() {
            return leader;
        }

        public void setLeader(List<MemberBean> leader) {
            this.leader = leader;
        }

        public List<MemberBean> getMembers() {
            return members;
        }

        public void setMembers(List<MemberBean> members) {
            this.members = members;
        }
    }
}
