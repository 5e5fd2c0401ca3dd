/*
 * Models a project's task overview as one DataBean with the project's name, level, state, progress
 * and deadline, its belongTo list, and a list of ProjectTaskGroupBean. Each group row gives an id,
 * a name, start and end times as strings, and its own groupProgress. Nothing is derived here: the
 * project's progress is not computed from the groups' values.
 */
package com.zalnonex.oemp.project.overview.task;

import com.zalnonex.oemp.base.BaseBean;

import java.util.List;

/**
 * Reply of a project's task progress with its task groups.
 */
public class ProjectTaskOverviewBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String name;
        private String level;
        private String state;
        /**
         * progress and deadline are ints and read 0 when never set, which looks the same as a real
         * zero.
         */
        private int progress;
        private int deadline;
        /**
         * belongTo is a list of strings kept in the order given, and is null until set.
         */
        private List<String> belongTo;
        /**
         * Group rows in the order given. The list is null until set, so callers check it before
         * iterating.
         */
        private List<ProjectTaskGroupBean> projectTaskGroup;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public int getProgress() {
            return progress;
        }

        public void setProgress(int progress) {
            this.progress = progress;
        }

        public int getDeadline() {
            return deadline;
        }

        public void setDeadline(int deadline) {
            this.deadline = deadline;
        }

        public List<String> getBelongTo() {
            return belongTo;
        }

        public void setBelongTo(List<String> belongTo) {
            this.belongTo = belongTo;
        }

        public List<ProjectTaskGroupBean> getProjectTaskGroup() {
            return projectTaskGroup;
        }

        public void setProjectTaskGroup(List<ProjectTaskGroupBean> projectTaskGroup) {
            this.projectTaskGroup = projectTaskGroup;
        }

        /**
         * One task group. Its id is kept apart from its name, so two groups with the same name
         * stay distinct.
         */
        public static class ProjectTaskGroupBean {
            private String id;
            private String name;
            /**
             * startTime and endTime are strings, so comparing or ordering groups by date needs
             * them parsed first.
             */
            private String startTime;
            private String endTime;
            /**
             * groupProgress is an int of its own and is not rolled up into the project's progress
             * here.
             */
            private int groupProgress;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getStartTime() {
                return startTime;
            }

            public void setStartTime(String startTime) {
                this.startTime = startTime;
            }

            public String getEndTime() {
                return endTime;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            public int getGroupProgress() {
                return groupProgress;
            }

            public void setGroupProgress(int groupProgress) {
                this.groupProgress = groupProgress;
            }
        }
    }
}
