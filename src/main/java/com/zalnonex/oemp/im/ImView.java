/*
 * View contract for the chat screen, with no methods of its own.
 */
package com.zalnonex.oemp.im;

import com.zalnonex.oemp.base.BaseView;

public interface ImView extends BaseView {
}
