/*
 * View contract for the task type picker; it declares no methods of its own.
 */
package com.zalnonex.oemp.task.add.picktype;

import com.zalnonex.oemp.base.BaseView;

public interface TaskPickTypeView extends BaseView {

}
