/*
 * Gets a speech-service access token off the main thread and posts it to the given handler as
 * message 3, with the token string in obj. On IOException it only prints the stack trace, so
 * nothing is posted and the caller never gets a token.
 */
package com.zalnonex.oemp.carmanage.voice;

import android.os.Handler;
import android.os.Message;

import com.alibaba.idst.token.AccessToken;
import com.zalnonex.oemp.base.BasePresenter;

import java.io.IOException;

public class CarVoicePresenter extends BasePresenter {

    public void getToken(Handler handler){
        AccessToken token = new AccessToken("YOUR_ACCESS_KEY_ID", "YOUR_ACCESS_KEY_SECRET");

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // apply can throw IOException, which is why it runs on a separate thread.
                    token.apply();
                    String accessToken = token.getToken();

                    Message msg = new Message();
                    msg.what = 3;
                    msg.obj = accessToken;
                    handler.sendMessage(msg);

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }
}
