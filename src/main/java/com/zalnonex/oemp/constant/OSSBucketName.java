/*
 * Holds the OSS bucket name for user avatars as one fixed string constant.
 */
package com.zalnonex.oemp.constant;

//OSS存储桶名字
public class OSSBucketName {
    public static final String AVATAR = "jsy-avatar";              //用户头像
}
