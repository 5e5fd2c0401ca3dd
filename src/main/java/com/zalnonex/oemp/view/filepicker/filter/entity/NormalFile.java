/*
 * Holds one picked file's path, name and modification time in milliseconds and carries it between
 * components as a Parcelable. CREATOR rebuilds it through the Parcel constructor, which reads the
 * fields back in the order writeToParcel wrote them.
 */
package com.zalnonex.oemp.view.filepicker.filter.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 选中的一个文件：本地路径、文件名和修改时间（毫秒）。
 */
public class NormalFile implements Parcelable {

    private String path;
    private String name;
    private long date;

    public NormalFile(String path, String name, long date) {
        this.path = path;
        this.name = name;
        this.date = date;
    }

    /**
     * Reads must keep the order and types used by writeToParcel: two strings, then a long.
     */
    protected NormalFile(Parcel in) {
        path = in.readString();
        name = in.readString();
        date = in.readLong();
    }

    public String getPath() {
        return path;
    }

    public String getName() {
        return name;
    }

    public long getDate() {
        return date;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeString(name);
        dest.writeLong(date);
    }

    @Override
    public int describeContents() {
        // Zero because no file descriptors are written.
        return 0;
    }

    public static final Creator<NormalFile> CREATOR = new Creator<NormalFile>() {
        @Override
        public NormalFile createFromParcel(Parcel in) {
            return new NormalFile(in);
        }

        @Override
        public NormalFile[] newArray(int size) {
            return new NormalFile[size];
        }
    };
}
