package com.zalnonex.oemp.project.add.update;

import com.zalnonex.oemp.base.BaseBean;

/**
 * Reply of a project update.
 */
public class UpdateBean extends BaseBean {
}
