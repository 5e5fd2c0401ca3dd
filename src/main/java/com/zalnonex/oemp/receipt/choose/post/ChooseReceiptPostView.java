/*
 * Callbacks the presenter drives: one delivers a loaded list of posts, and the other adds posts to
 * or removes them from the selection.
 */
package com.zalnonex.oemp.receipt.choose.post;

import com.zalnonex.oemp.base.BaseView;

import java.util.List;

public interface ChooseReceiptPostView extends BaseView {
    void showExpenseCompanyPop(List<Post> contacts, String pageSize, String text, Boolean isAll);

    void checkSubdirectory(List<Post> contacts, boolean isCheck);
}
