package com.zalnonex.oemp.project.add.type;

import com.zalnonex.oemp.personal.perfect.EnumBean;

/**
 * Reply of the project levels (enum list "项目级别").
 */
public class ProjectLevelBean extends EnumBean {
}
