/*
 * Maps one info reply into a tree: the BaseBean fields, a data object with the project's scalar
 * values, and small nested beans for id and name pairs, times, money, budget, people, files and
 * related contracts. The member and watcher beans implement Parcelable, and the file and contract
 * beans implement Serializable. Every field is a string or a nested bean, with no defaults and no
 * checks, so any part may be null when absent. Money, budget and time each come as a raw value
 * next to a display value, and nothing here derives one from the other.
 */
package com.zalnonex.oemp.project.detail.info;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalnonex.oemp.base.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of a project's full information, used by the info screen and to prefill edit and sub-project forms.
 */
public class ProjectInFoBean extends BaseBean {
    /**
     * data is null until it is set; check it before touching any nested value.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * DataBean keeps some values as plain strings with the same names the update body uses, such
     * as name, workload, unitWorkload and projectDescribe. It wraps level, type, department, time,
     * money, budget and people in beans, so filling UpdateProjectInfo from it needs a conversion
     * for each wrapped field.
     */
    public static class DataBean {
        private String id;
        private String name;
        private String code;
        private String state;
        /**
         * parent is a list of strings, unlike the single parent string a create request sends.
         * Nothing here picks which entry that string would be.
         */
        private List<String> parent;
        /**
         * Only the parent's start time is kept here, not its end time.
         */
        private String parentStartTime;
        private String projectDescribe;
        private String unitWorkload;
        private String workload;
        /**
         * Level, type and department arrive as id and name pairs. The update body has one string
         * for each, so a prefill has to choose which part to send.
         */
        private IdNameBean projectLevel;
        private IdNameBean projectType;
        private IdNameBean department;
        /**
         * time groups the start, the end and a ready-made display string in one bean, rather than
         * three flat fields.
         */
        private TimeBean time;
        private ProjectMoneyBean projectMoney;
        private BudgetBean budget;
        /**
         * The principal is a single person bean, while members and watchers are lists of beans
         * with the same four fields.
         */
        private PrincipalBean principal;
        private List<ProjectMemberArrBean> projectMemberArr;
        private List<AttentionBean> attention;
        /**
         * fileArray and relevanceContract use their own nested beans, not the FormUploadFile and
         * Relevance types the update body sends.
         */
        private List<FileArrayBean> fileArray;
        private List<RelevanceContractBean> relevanceContract;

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

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public List<String> getParent() {
            return parent;
        }

        public void setParent(List<String> parent) {
            this.parent = parent;
        }

        public String getParentStartTime() {
            return parentStartTime;
        }

        public void setParentStartTime(String parentStartTime) {
            this.parentStartTime = parentStartTime;
        }

        public String getProjectDescribe() {
            return projectDescribe;
        }

        public void setProjectDescribe(String projectDescribe) {
            this.projectDescribe = projectDescribe;
        }

        public String getUnitWorkload() {
            return unitWorkload;
        }

        public void setUnitWorkload(String unitWorkload) {
            this.unitWorkload = unitWorkload;
        }

        public String getWorkload() {
            return workload;
        }

        public void setWorkload(String workload) {
            this.workload = workload;
        }

        public IdNameBean getProjectLevel() {
            return projectLevel;
        }

        public void setProjectLevel(IdNameBean projectLevel) {
            this.projectLevel = projectLevel;
        }

        public IdNameBean getProjectType() {
            return projectType;
        }

        public void setProjectType(IdNameBean projectType) {
            this.projectType = projectType;
        }

        public IdNameBean getDepartment() {
            return department;
        }

        public void setDepartment(IdNameBean department) {
            this.department = department;
        }

        public TimeBean getTime() {
            return time;
        }

        public void setTime(TimeBean time) {
            this.time = time;
        }

        public ProjectMoneyBean getProjectMoney() {
            return projectMoney;
        }

        public void setProjectMoney(ProjectMoneyBean projectMoney) {
            this.projectMoney = projectMoney;
        }

        public BudgetBean getBudget() {
            return budget;
        }

        public void setBudget(BudgetBean budget) {
            this.budget = budget;
        }

        public PrincipalBean getPrincipal() {
            return principal;
        }

        public void setPrincipal(PrincipalBean principal) {
            this.principal = principal;
        }

        public List<ProjectMemberArrBean> getProjectMemberArr() {
            return projectMemberArr;
        }

        public void setProjectMemberArr(List<ProjectMemberArrBean> projectMemberArr) {
            this.projectMemberArr = projectMemberArr;
        }

        public List<AttentionBean> getAttention() {
            return attention;
        }

        public void setAttention(List<AttentionBean> attention) {
            this.attention = attention;
        }

        public List<FileArrayBean> getFileArray() {
            return fileArray;
        }

        public void setFileArray(List<FileArrayBean> fileArray) {
            this.fileArray = fileArray;
        }

        public List<RelevanceContractBean> getRelevanceContract() {
            return relevanceContract;
        }

        public void setRelevanceContract(List<RelevanceContractBean> relevanceContract) {
            this.relevanceContract = relevanceContract;
        }

        /**
         * IdNameBean pairs an id with a display name. It is shared by level, type and department,
         * so a change here reaches all three.
         */
        public static class IdNameBean {
            private String id;
            private String name;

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
        }

        /**
         * showTime is stored as given. Nothing here builds it from startTime and endTime, so the
         * three values are independent.
         */
        public static class TimeBean {
            private String startTime;
            private String endTime;
            private String showTime;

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

            public String getShowTime() {
                return showTime;
            }

            public void setShowTime(String showTime) {
                this.showTime = showTime;
            }
        }

        /**
         * ProjectMoneyBean keeps the raw amount next to its display form. Both are strings, and
         * neither is computed from the other here.
         */
        public static class ProjectMoneyBean {
            private String projectMoney;
            private String showProjectMoney;

            public String getProjectMoney() {
                return projectMoney;
            }

            public void setProjectMoney(String projectMoney) {
                this.projectMoney = projectMoney;
            }

            public String getShowProjectMoney() {
                return showProjectMoney;
            }

            public void setShowProjectMoney(String showProjectMoney) {
                this.showProjectMoney = showProjectMoney;
            }
        }

        /**
         * BudgetBean follows the same raw-plus-display shape as ProjectMoneyBean.
         */
        public static class BudgetBean {
            private String budget;
            private String showBudget;

            public String getBudget() {
                return budget;
            }

            public void setBudget(String budget) {
                this.budget = budget;
            }

            public String getShowBudget() {
                return showBudget;
            }

            public void setShowBudget(String showBudget) {
                this.showBudget = showBudget;
            }
        }

        /**
         * PrincipalBean has the same four fields as ProjectMemberArrBean and AttentionBean, but it
         * implements neither Parcelable nor Serializable, so it has no Parcel or serialized form
         * of its own.
         */
        public static class PrincipalBean {
            private String userId;
            private String name;
            private String title;
            private String avatarUrl;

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

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getAvatarUrl() {
                return avatarUrl;
            }

            public void setAvatarUrl(String avatarUrl) {
                this.avatarUrl = avatarUrl;
            }
        }

        /**
         * ProjectMemberArrBean is Parcelable, so members can be flattened into a Parcel, for
         * instance inside an Intent extra, and rebuilt by CREATOR on the other side.
         */
        public static class ProjectMemberArrBean implements Parcelable {
            private String userId;
            private String name;
            private String title;
            private String avatarUrl;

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

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getAvatarUrl() {
                return avatarUrl;
            }

            public void setAvatarUrl(String avatarUrl) {
                this.avatarUrl = avatarUrl;
            }

            /**
             * Declaring the Parcel constructor removes Java's implicit no-argument constructor, so
             * this empty one keeps new ProjectMemberArrBean() available.
             */
            public ProjectMemberArrBean() {
            }

            /**
             * Reads the four strings in exactly the order writeToParcel writes them: userId, name,
             * title, avatarUrl. Parcel values carry no names, so if one side changed order, for
             * example by writing name first, the reader would put the name into userId.
             */
            protected ProjectMemberArrBean(Parcel in) {
                userId = in.readString();
                name = in.readString();
                title = in.readString();
                avatarUrl = in.readString();
            }

            /**
             * Android looks up a public static final field named CREATOR to rebuild Parcelable
             * objects, so this field's name and modifiers must stay as they are.
             */
            public static final Creator<ProjectMemberArrBean> CREATOR = new Creator<ProjectMemberArrBean>() {
                @Override
                public ProjectMemberArrBean createFromParcel(Parcel in) {
                    return new ProjectMemberArrBean(in);
                }

                @Override
                public ProjectMemberArrBean[] newArray(int size) {
                    // Returns an array of the requested size with every slot null.
                    return new ProjectMemberArrBean[size];
                }
            };

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // writeString also records a null, and readString gives null back, so an absent
                // field survives the round trip as null rather than an empty string.
                dest.writeString(userId);
                dest.writeString(name);
                dest.writeString(title);
                dest.writeString(avatarUrl);
            }

            @Override
            public int describeContents() {
                // 0 means the flattened data holds no file descriptors, which holds because only
                // strings are written.
                return 0;
            }
        }

        /**
         * AttentionBean repeats ProjectMemberArrBean's fields and Parcel code line for line. Its
         * Parcel constructor must read in the same order its own writeToParcel writes. Being a
         * separate type, a list of it cannot be cast to a list of member beans.
         */
        public static class AttentionBean implements Parcelable {
            private String userId;
            private String name;
            private String title;
            private String avatarUrl;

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

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getAvatarUrl() {
                return avatarUrl;
            }

            public void setAvatarUrl(String avatarUrl) {
                this.avatarUrl = avatarUrl;
            }

            public AttentionBean() {
            }

            protected AttentionBean(Parcel in) {
                userId = in.readString();
                name = in.readString();
                title = in.readString();
                avatarUrl = in.readString();
            }

            public static final Creator<AttentionBean> CREATOR = new Creator<AttentionBean>() {
                @Override
                public AttentionBean createFromParcel(Parcel in) {
                    return new AttentionBean(in);
                }

                @Override
                public AttentionBean[] newArray(int size) {
                    return new AttentionBean[size];
                }
            };

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(userId);
                dest.writeString(name);
                dest.writeString(title);
                dest.writeString(avatarUrl);
            }

            @Override
            public int describeContents() {
                return 0;
            }
        }

        /**
         * FileArrayBean is a static nested class, so serializing it writes only its four strings
         * and not an enclosing DataBean. It declares no serialVersionUID, so the runtime derives
         * one from the class shape. Adding or renaming a field therefore makes copies written
         * before the change unreadable by the new class.
         */
        public static class FileArrayBean implements Serializable {
            private String name;
            private String size;
            /**
             * file and ossUrl are two separate strings; nothing here derives one from the other.
             */
            private String file;
            private String ossUrl;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getSize() {
                return size;
            }

            public void setSize(String size) {
                this.size = size;
            }

            public String getFile() {
                return file;
            }

            public void setFile(String file) {
                this.file = file;
            }

            public String getOssUrl() {
                return ossUrl;
            }

            public void setOssUrl(String ossUrl) {
                this.ossUrl = ossUrl;
            }
        }

        /**
         * RelevanceContractBean follows the same Serializable rules as FileArrayBean: it is
         * static, holds only strings and uses a derived serialVersionUID.
         */
        public static class RelevanceContractBean implements Serializable {
            private String id;
            private String name;
            private String url;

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

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }
}
