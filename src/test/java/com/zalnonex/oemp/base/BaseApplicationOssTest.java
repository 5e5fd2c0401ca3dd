/*
 * Uploads a byte array through BaseApplication.uploadImage and checks the object key and the
 * stored bytes. The OSS client only exists after MainActivity has fetched the remote config, so
 * the test opens it and waits for app.oss. It then waits until either callback has written a
 * result.
 */
package com.zalnonex.oemp.base;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.zalnonex.oemp.StandIn;
import com.zalnonex.oemp.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class BaseApplicationOssTest {

    @Test
    public void anUploadIsStoredUnderTheOssPrefix() throws Exception {
        // Each run starts its own server, so the oss store holds only this upload.
        StubServer server = StandIn.start();
        StandIn.signIn("13900000001");
        // Only storage and calendar are granted; this path needs no camera or location.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        // The main screen fetches the remote config, which stores the oss settings and builds the client.
        Robolectric.buildActivity(MainActivity.class).setup();
        BaseApplication app = BaseApplication.getInstance();
        StandIn.waitFor(() -> app.oss != null);

        byte[] bytes = "a picture".getBytes(StandardCharsets.UTF_8);
        // Written on the callback's thread and polled by waitFor, hence an atomic holder.
        AtomicReference<String> outcome = new AtomicReference<>();
        // The stored key is "oemp/" plus the file name, spaces and non-ASCII characters kept as
        // given.
        app.uploadImage("sign", "签到 1.jpg", bytes, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                outcome.set(request.getObjectKey());
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException client, ServiceException service) {
                // A failure also sets the result, so waitFor stops and the key assertion fails
                // showing the exception.
                outcome.set(String.valueOf(client != null ? client : service));
            }
        });
        StandIn.waitFor(() -> outcome.get() != null);

        assertEquals("oemp/签到 1.jpg", outcome.get());
        // The server holds exactly the bytes sent, under that key.
        assertArrayEquals(bytes, server.object("oss", "oemp/签到 1.jpg"));
    }
}
