/*
 * Callbacks through which the talents presenter reports a result or a failure message.
 */
package com.zalnonex.oemp.hr.talents;

import com.zalnonex.oemp.base.BaseView;

public interface HrTalentsView extends BaseView{

    void getTalentsFailed( String msg );

    void getTalentsSuccess( HrTalentsGetBean getBean );

}
