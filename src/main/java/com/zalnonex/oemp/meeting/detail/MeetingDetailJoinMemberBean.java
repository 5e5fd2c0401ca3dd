/*
 * Carries one meeting participant between screens as a Parcelable, with identity, display fields
 * and attendance state stored as strings. writeToParcel and the Parcel constructor must keep the
 * same field order, and equality depends only on userId.
 */
package com.zalnonex.oemp.meeting.detail;

import android.os.Parcel;
import android.os.Parcelable;

public class MeetingDetailJoinMemberBean implements Parcelable {

    private String userId;//用户id
    private String avatarUrl;
    private String name;//用户名称
    private String title;//用户职位
    private String department;//部门
    private String goMeetState;//参会状态

    /**
     * Reads fields in exactly the order writeToParcel writes them; reordering either side shifts
     * every value into the wrong field.
     */
    protected MeetingDetailJoinMemberBean(Parcel in) {
        userId = in.readString();
        avatarUrl = in.readString();
        name = in.readString();
        title = in.readString();
        department = in.readString();
        goMeetState = in.readString();
    }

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

    /**
     * Lets Android rebuild instances from a Parcel, for example after putParcelableArrayListExtra
     * in MeetingDetailPeopleAdapter.
     */
    public static final Creator<MeetingDetailJoinMemberBean> CREATOR = new Creator<MeetingDetailJoinMemberBean>() {
        @Override
        public MeetingDetailJoinMemberBean createFromParcel(Parcel in) {
            return new MeetingDetailJoinMemberBean(in);
        }

        @Override
        public MeetingDetailJoinMemberBean[] newArray(int size) {
            return new MeetingDetailJoinMemberBean[size];
        }
    };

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

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public String getGoMeetState() {
        return goMeetState;
    }

    public void setGoMeetState(String goMeetState) {
        this.goMeetState = goMeetState;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userId);
        dest.writeString(avatarUrl);
        dest.writeString(name);
        dest.writeString(title);
        dest.writeString(department);
        dest.writeString(goMeetState);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Two members match when their userId strings are equal, whatever their other fields hold. A
     * null argument or a null own userId gives false. The argument must be a
     * MeetingDetailJoinMemberBean, since it is cast directly.
     */
    @Override
    public boolean equals(Object o) {
        if(o==null||userId==null)return false;
        if(userId.equals(((MeetingDetailJoinMemberBean)o).userId)){
            return true;
        }else{
            return false;
        }
    }
}
