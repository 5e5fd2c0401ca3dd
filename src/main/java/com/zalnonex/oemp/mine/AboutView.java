/*
 * View contract for the about screen; adds nothing to BaseView.
 */
package com.zalnonex.oemp.mine;

import com.zalnonex.oemp.base.BaseView;

public interface AboutView extends BaseView {
}
