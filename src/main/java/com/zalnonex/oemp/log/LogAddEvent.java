package com.zalnonex.oemp.log;

//EventBus：日志添加事件
public class LogAddEvent {
}
