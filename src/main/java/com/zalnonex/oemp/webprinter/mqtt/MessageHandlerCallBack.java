/*
 * Callback that receives a topic and message text once a message is handled successfully.
 */
package com.zalnonex.oemp.webprinter.mqtt;

public interface MessageHandlerCallBack {

    void messageSuccess(String topic, String message);
}
