/*
 * Holds six fixed string names, one per stored group: test, system files, OSS parameters, user
 * parameters, service configuration and IM blocked contacts.
 */
package com.zalnonex.oemp.constant;

public class SPName {
    public static final String TEST = "wyx_test";                    //测试

    public static final String SYSTEM = "system";                    //系统文件
    public static final String OSS = "oss";                          //OSS相关的参数
    public static final String PERSONAL = "personal";                //用户相关的参数
    public static final String CONFIG = "serviceConfig";             //服务配置

    public static final String IM_BLOCK = "im_block";                //存储IM屏蔽的对象
}
