package com.zalnonex.oemp.project.detail.sub;

import com.zalnonex.oemp.project.ProjectListItemBean;

/**
 * One sub-project row, a row of a project list; it travels inside SubProjectInfo as an Intent extra.
 */
public class SubProjectItem extends ProjectListItemBean {
}
