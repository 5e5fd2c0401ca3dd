/*
 * Despite the name, this is the reply wrapper: the departments themselves are the
 * ReceiptDepartmentItem entries under data, which is null until set.
 */
package com.zalnonex.oemp.receipt.choose.department;

import com.zalnonex.oemp.base.BaseBean;

import java.util.List;

/**
 * Reply of the department choice: the departments under one department.
 */
public class Department extends BaseBean {

    private List<ReceiptDepartmentItem> data;

    public List<ReceiptDepartmentItem> getData() {
        return data;
    }

    public void setData(List<ReceiptDepartmentItem> data) {
        this.data = data;
    }
}
