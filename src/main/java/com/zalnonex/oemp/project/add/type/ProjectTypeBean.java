package com.zalnonex.oemp.project.add.type;

import com.zalnonex.oemp.personal.perfect.EnumBean;

/**
 * Reply of the project types (enum list "项目类型").
 */
public class ProjectTypeBean extends EnumBean {
}
