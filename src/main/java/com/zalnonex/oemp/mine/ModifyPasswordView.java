/*
 * Result callbacks for the password change. modifyFailure receives a text that is ready to show
 * the user.
 */
package com.zalnonex.oemp.mine;

import com.zalnonex.oemp.base.BaseView;

public interface ModifyPasswordView extends BaseView {
    /**
     * 修改成功
     */
    void modifySuccess();

    /**
     * 修改失败
     * @param errorInfo
     */
    void modifyFailure(String errorInfo);
}
