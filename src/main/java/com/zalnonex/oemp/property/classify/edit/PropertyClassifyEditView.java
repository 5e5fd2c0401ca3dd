/*
 * Callback the edit presenter uses after a successful add, edit or delete.
 */
package com.zalnonex.oemp.property.classify.edit;

import com.zalnonex.oemp.base.BaseView;

public interface PropertyClassifyEditView extends BaseView {
    void showSuccess();
}
