package com.zalnonex.oemp.bean.event;

/**
 * 登录成功事件
 */

public class SignInSuccessEvent {
}
