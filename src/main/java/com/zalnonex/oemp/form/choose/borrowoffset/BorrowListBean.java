/*
 * Gson fills the list and its DataBeans through the fields, and a DataBean then moves between
 * screens through its Parcelable methods. All five loan fields are strings, so amounts and dates
 * pass along as the server wrote them.
 */
package com.zalnonex.oemp.form.choose.borrowoffset;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalnonex.oemp.base.BaseBean;

import java.util.List;

/**
 * Reply of the loan list: the user's loans that an expense claim may offset. A picked loan is
 * returned to the claim form as a Parcelable extra.
 */
public class BorrowListBean extends BaseBean {

    /**
     * Null when the reply has no data field.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Keeps a public no-argument constructor below, because declaring the Parcel constructor
     * removes the default one.
     */
    public static class DataBean implements Parcelable {

        private String id;
        private String code;
        private String borMoneySum;
        private String borMoneyType;
        private String requestAt;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getBorMoneySum() {
            return borMoneySum;
        }

        public void setBorMoneySum(String borMoneySum) {
            this.borMoneySum = borMoneySum;
        }

        public String getBorMoneyType() {
            return borMoneyType;
        }

        public void setBorMoneyType(String borMoneyType) {
            this.borMoneyType = borMoneyType;
        }

        public String getRequestAt() {
            return requestAt;
        }

        public void setRequestAt(String requestAt) {
            this.requestAt = requestAt;
        }

        public DataBean() {
        }

        /**
         * Reads the strings in the same order writeToParcel writes them. Adding, removing or
         * reordering a field means changing both, or values land in the wrong fields.
         */
        protected DataBean(Parcel in) {
            id = in.readString();
            code = in.readString();
            borMoneySum = in.readString();
            borMoneyType = in.readString();
            requestAt = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(code);
            dest.writeString(borMoneySum);
            dest.writeString(borMoneyType);
            dest.writeString(requestAt);
        }

        /**
         * No file descriptors are written, so there are no content flags to report.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Android rebuilds a DataBean from a Parcel through this static CREATOR; newArray serves
         * typed arrays.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };
    }
}
