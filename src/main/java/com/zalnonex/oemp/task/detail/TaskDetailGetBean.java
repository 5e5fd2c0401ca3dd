/*
 * Holds the detail reply for one task as nested beans. DataBean carries the plain values, the
 * people involved, repeat and reminder settings, shared users, a log flow and the indicator rows.
 * ShareUserListBean is Parcelable, so shared users can go in an Intent or Bundle. TypeDetailBean
 * and its nested types are Serializable, and TaskUpdateInfo reuses TypeDetailBean to send rows
 * back.
 */
package com.zalnonex.oemp.task.detail;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.zalnonex.oemp.base.BaseBean;
import com.zalnonex.oemp.task.add.ExpireWarnTime;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of one task. typeDetail's limits are read by reflection (TaskDetailActivity), so their fields must stay declared in TypeDetailBean itself.
 */
public class TaskDetailGetBean extends BaseBean {
    /**
     * data stays null until set; every reader of the reply goes through it to reach the task.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The task itself: plain values first, then the people, the repeat and reminder settings, and
     * the three lists.
     */
    public static class DataBean {
        /**
         * Text fields, times included, are kept as received; nothing here parses or checks them.
         */
        private String id;
        private String title;
        private String comment;
        private String startTime;
        private String endTime;
        private String finishTime;
        private String leavl;
        private String typeName;
        /**
         * state, excuteState, logState and peoType are separate raw strings; this class fixes no
         * set of allowed values for them.
         */
        private String state;
        private String excuteState;
        private String logState;
        private String peoType;
        /**
         * prolong and milestone are primitive booleans, so a missing value reads as false and
         * cannot be told apart from an explicit false.
         */
        private boolean prolong;
        private boolean milestone;
        /**
         * newProlongReason and newProlongTime are strings kept apart from endTime, so reading the
         * end time never picks up the prolong values.
         */
        private String newProlongReason;
        private String newProlongTime;
        /**
         * The names of the request and execute users are held here, not in UserBean, which has no
         * name field.
         */
        private String requestName;
        private String executeName;
        private String projectName;
        /**
         * Both users share the UserBean type, and either may be null when unset.
         */
        private UserBean requestUser;
        private UserBean executeUser;
        /**
         * A single Principals object, not a list.
         */
        private Principals principals;
        private RepetitiveBean repetitive;
        /**
         * The same ExpireWarnTime type the add package defines, so a reminder reads the same in
         * both places.
         */
        private ExpireWarnTime expireWarnTime;
        /**
         * The three lists stay null when unset, so an empty list and a missing one differ; callers
         * must test for null before iterating.
         */
        private List<ShareUserListBean> shareUserList;
        private List<LogFlowBean> logFlow;
        private List<TypeDetailBean> typeDetail;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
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

        public String getFinishTime() {
            return finishTime;
        }

        public void setFinishTime(String finishTime) {
            this.finishTime = finishTime;
        }

        public String getLeavl() {
            return leavl;
        }

        public void setLeavl(String leavl) {
            this.leavl = leavl;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getExcuteState() {
            return excuteState;
        }

        public void setExcuteState(String excuteState) {
            this.excuteState = excuteState;
        }

        public String getLogState() {
            return logState;
        }

        public void setLogState(String logState) {
            this.logState = logState;
        }

        public String getPeoType() {
            return peoType;
        }

        public void setPeoType(String peoType) {
            this.peoType = peoType;
        }

        public boolean isProlong() {
            return prolong;
        }

        public void setProlong(boolean prolong) {
            this.prolong = prolong;
        }

        public boolean isMilestone() {
            return milestone;
        }

        public void setMilestone(boolean milestone) {
            this.milestone = milestone;
        }

        public String getNewProlongReason() {
            return newProlongReason;
        }

        public void setNewProlongReason(String newProlongReason) {
            this.newProlongReason = newProlongReason;
        }

        public String getNewProlongTime() {
            return newProlongTime;
        }

        public void setNewProlongTime(String newProlongTime) {
            this.newProlongTime = newProlongTime;
        }

        public String getRequestName() {
            return requestName;
        }

        public void setRequestName(String requestName) {
            this.requestName = requestName;
        }

        public String getExecuteName() {
            return executeName;
        }

        public void setExecuteName(String executeName) {
            this.executeName = executeName;
        }

        public String getProjectName() {
            return projectName;
        }

        public void setProjectName(String projectName) {
            this.projectName = projectName;
        }

        public UserBean getRequestUser() {
            return requestUser;
        }

        public void setRequestUser(UserBean requestUser) {
            this.requestUser = requestUser;
        }

        public UserBean getExecuteUser() {
            return executeUser;
        }

        public void setExecuteUser(UserBean executeUser) {
            this.executeUser = executeUser;
        }

        public Principals getPrincipals() {
            return principals;
        }

        public void setPrincipals(Principals principals) {
            this.principals = principals;
        }

        public RepetitiveBean getRepetitive() {
            return repetitive;
        }

        public void setRepetitive(RepetitiveBean repetitive) {
            this.repetitive = repetitive;
        }

        public ExpireWarnTime getExpireWarnTime() {
            return expireWarnTime;
        }

        public void setExpireWarnTime(ExpireWarnTime expireWarnTime) {
            this.expireWarnTime = expireWarnTime;
        }

        public List<ShareUserListBean> getShareUserList() {
            return shareUserList;
        }

        public void setShareUserList(List<ShareUserListBean> shareUserList) {
            this.shareUserList = shareUserList;
        }

        public List<LogFlowBean> getLogFlow() {
            return logFlow;
        }

        public void setLogFlow(List<LogFlowBean> logFlow) {
            this.logFlow = logFlow;
        }

        public List<TypeDetailBean> getTypeDetail() {
            return typeDetail;
        }

        public void setTypeDetail(List<TypeDetailBean> typeDetail) {
            this.typeDetail = typeDetail;
        }

        /**
         * Holds a person's id, avatar link and title; the matching name is in DataBean's
         * requestName or executeName.
         */
        public static class UserBean {
            private String userId;
            private String avatarUrl;
            private String title;

            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public String getAvatarUrl() {
                return avatarUrl;
            }

            public void setAvatarUrl(String avatarUrl) {
                this.avatarUrl = avatarUrl;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }

        /**
         * text and times describe the repeat; times is an int, so it reads 0 when unset.
         */
        public static class RepetitiveBean {
            private String text;
            private int times;

            public String getText() {
                return text;
            }

            public void setText(String text) {
                this.text = text;
            }

            public int getTimes() {
                return times;
            }

            public void setTimes(int times) {
                this.times = times;
            }
        }

        /**
         * Parcelable, so the shared users can be put in an Intent or Bundle, unlike the other
         * beans here.
         */
        public static class ShareUserListBean implements Parcelable {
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
             * Declaring the Parcel constructor removes Java's implicit no-argument one, so this
             * empty constructor is needed for new ShareUserListBean() to compile.
             */
            public ShareUserListBean() {
            }

            /**
             * Reads in the exact order writeToParcel writes: userId, name, title, avatarUrl. A new
             * field must go in at the same place in both, or values land in the wrong fields.
             */
            protected ShareUserListBean(Parcel in) {
                // readString gives back null where writeString stored null, so unset fields
                // survive the round trip.
                userId = in.readString();
                name = in.readString();
                title = in.readString();
                avatarUrl = in.readString();
            }

            /**
             * Android finds CREATOR by name when rebuilding the object from a Parcel, so it must
             * stay public static final and keep this name.
             */
            public static final Creator<ShareUserListBean> CREATOR = new Creator<ShareUserListBean>() {
                @Override
                public ShareUserListBean createFromParcel(Parcel in) {
                    return new ShareUserListBean(in);
                }

                @Override
                public ShareUserListBean[] newArray(int size) {
                    return new ShareUserListBean[size];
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
         * One step of logFlow: four strings (type, userType, reason, time) kept as received, in
         * the order the reply lists them.
         */
        public static class LogFlowBean {
            private String type;
            private String userType;
            private String reason;
            private String time;

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getUserType() {
                return userType;
            }

            public void setUserType(String userType) {
                this.userType = userType;
            }

            public String getReason() {
                return reason;
            }

            public void setReason(String reason) {
                this.reason = reason;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }
        }

        /**
         * Serializable, so every field type must be too: the nested beans all implement it, and
         * the lists must be serializable implementations such as ArrayList. No serialVersionUID is
         * declared, so adding or renaming a field changes the computed one, and objects serialized
         * before the change no longer read back.
         */
        public static class TypeDetailBean implements Serializable {

            private String adjustScope;
            /**
             * isWrite and isVisable keep the is prefix in the field name, while their setters drop
             * it (setWrite, setVisable).
             */
            private boolean isWrite;
            private DataDetailBean dataDetail;
            private boolean isVisable;
            /**
             * intData, numberData, percentData and optionData are primitives that read 0 when
             * unset, so a stored 0 cannot be told apart from a missing value. data, other and
             * originData are strings and read null instead.
             */
            private int intData; //整数类型
            /**
             * A float keeps about seven significant digits, so 1234567.89 is stored as
             * 1234567.875.
             */
            private float numberData;
            private int percentData; //百分比
            private String data;
            /**
             * _id and id are two separate fields with separate accessors (get_id, getId); neither
             * is derived from the other.
             */
            private String _id;
            private String targetConfigId;
            private String id;
            private String unitDetail;
            private String hintDetail;
            /**
             * dataType, the three limit beans and dataDetail are nested objects that stay null
             * when unset.
             */
            private DataTypeBean dataType;
            private CreateLimitsBean createLimits;
            private GoingLimitsBean goingLimits;
            private FinishLimitsBean finishLimits;
            private String name;
            private int optionData;
            private String other;
            private String originData;


            public String getAdjustScope() {
                return adjustScope;
            }

            public void setAdjustScope(String adjustScope) {
                this.adjustScope = adjustScope;
            }

            public boolean isWrite() {
                return isWrite;
            }

            public void setWrite(boolean write) {
                isWrite = write;
            }

            public DataDetailBean getDataDetail() {
                return dataDetail;
            }

            public void setDataDetail(DataDetailBean dataDetail) {
                this.dataDetail = dataDetail;
            }

            public boolean isVisable() {
                return isVisable;
            }

            public void setVisable(boolean visable) {
                isVisable = visable;
            }

            public int getIntData() {
                return intData;
            }

            public void setIntData(int intData) {
                this.intData = intData;
            }

            public float getNumberData() {
                return numberData;
            }

            public void setNumberData(float numberData) {
                this.numberData = numberData;
            }

            public int getPercentData() {
                return percentData;
            }

            public void setPercentData(int percentData) {
                this.percentData = percentData;
            }

            public String getData() {
                return data;
            }

            public void setData(String data) {
                this.data = data;
            }

            public String get_id() {
                return _id;
            }

            public void set_id(String _id) {
                this._id = _id;
            }

            public String getTargetConfigId() {
                return targetConfigId;
            }

            public void setTargetConfigId(String targetConfigId) {
                this.targetConfigId = targetConfigId;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getUnitDetail() {
                return unitDetail;
            }

            public void setUnitDetail(String unitDetail) {
                this.unitDetail = unitDetail;
            }

            public String getHintDetail() {
                return hintDetail;
            }

            public void setHintDetail(String hintDetail) {
                this.hintDetail = hintDetail;
            }

            public DataTypeBean getDataType() {
                return dataType;
            }

            public void setDataType(DataTypeBean dataType) {
                this.dataType = dataType;
            }

            public CreateLimitsBean getCreateLimits() {
                return createLimits;
            }

            public void setCreateLimits(CreateLimitsBean createLimits) {
                this.createLimits = createLimits;
            }

            public GoingLimitsBean getGoingLimits() {
                return goingLimits;
            }

            public void setGoingLimits(GoingLimitsBean goingLimits) {
                this.goingLimits = goingLimits;
            }

            public FinishLimitsBean getFinishLimits() {
                return finishLimits;
            }

            public void setFinishLimits(FinishLimitsBean finishLimits) {
                this.finishLimits = finishLimits;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getOptionData() {
                return optionData;
            }

            public void setOptionData(int optionData) {
                this.optionData = optionData;
            }

            public String getOther() {
                return other;
            }

            public void setOther(String other) {
                this.other = other;
            }

            public String getOriginData() {
                return originData;
            }

            public void setOriginData(String originData) {
                this.originData = originData;
            }

            /**
             * Holds a val and its type as two strings; nothing here converts val.
             */
            public static class DataDetailBean implements Serializable {
                private String val;
                private String type;

                public String getVal() {
                    return val;
                }

                public void setVal(String val) {
                    this.val = val;
                }

                public String getType() {
                    return type;
                }

                public void setType(String type) {
                    this.type = type;
                }
            }

            /**
             * content is null until set; each ContentBean carries a name, a value and two flags.
             */
            public static class DataTypeBean implements Serializable {

                private String name;
                private String code;
                private List<ContentBean> content;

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

                public List<ContentBean> getContent() {
                    return content;
                }

                public void setContent(List<ContentBean> content) {
                    this.content = content;
                }

                public static class ContentBean implements Serializable {

                    /**
                     * default is a Java keyword and cannot name a field, so the annotation maps
                     * the JSON key default to defaultX.
                     */
                    @SerializedName("default")
                    private boolean defaultX;
                    private String name;
                    private boolean unit;
                    /**
                     * value is a float, so large or very precise numbers are rounded: 16777217 is
                     * stored as 16777216.
                     */
                    private float value;

                    public boolean isDefaultX() {
                        return defaultX;
                    }

                    public void setDefaultX(boolean defaultX) {
                        this.defaultX = defaultX;
                    }

                    public String getName() {
                        return name;
                    }

                    public void setName(String name) {
                        this.name = name;
                    }

                    public float getValue() {
                        return value;
                    }

                    public void setValue(float value) {
                        this.value = value;
                    }

                    public boolean isUnit() {
                        return unit;
                    }

                    public void setUnit(boolean unit) {
                        this.unit = unit;
                    }
                }
            }

            /**
             * creater's elements have no declared type, unlike the String lists of the other two
             * limit beans, so callers must check each element's type before casting.
             */
            public static class CreateLimitsBean implements Serializable {
                private List<?> creater;

                public List<?> getCreater() {
                    return creater;
                }

                public void setCreater(List<?> creater) {
                    this.creater = creater;
                }
            }

            /**
             * Going and finish limits share one shape, the two String lists creater and operator,
             * yet are separate classes, so a change to one does not reach the other.
             */
            public static class GoingLimitsBean implements Serializable {
                private List<String> creater;
                private List<String> operator;

                public List<String> getCreater() {
                    return creater;
                }

                public void setCreater(List<String> creater) {
                    this.creater = creater;
                }

                public List<String> getOperator() {
                    return operator;
                }

                public void setOperator(List<String> operator) {
                    this.operator = operator;
                }
            }

            /**
             * Same shape as GoingLimitsBean; each list stays null when unset.
             */
            public static class FinishLimitsBean implements Serializable {
                private List<String> creater;
                private List<String> operator;

                public List<String> getCreater() {
                    return creater;
                }

                public void setCreater(List<String> creater) {
                    this.creater = creater;
                }

                public List<String> getOperator() {
                    return operator;
                }

                public void setOperator(List<String> operator) {
                    this.operator = operator;
                }
            }
        }
    }
}
