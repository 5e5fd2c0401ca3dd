/*
 * Tests the chat screen and the main screen's conversation list through the RongIM API, with a
 * StubServer answering the app's requests and holding its object storage. Setup starts the server,
 * signs in and grants permissions. It builds MainActivity, which connects the IM client, waits
 * until the current user id is set, then switches to the conversation tab. Each test opens its
 * chats from that main activity, and messages from the second user are sent by reconnecting as
 * that user and back. Views are found by walking the view tree for their text, and taps climb to
 * the nearest clickable ancestor.
 */
package com.zalnonex.oemp.im;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.StandIn;
import com.zalnonex.oemp.base.BaseApplication;
import com.zalnonex.oemp.im.message.FileMessage;
import com.zalnonex.oemp.im.message.FormDetailMessage;
import com.zalnonex.oemp.im.message.FormEntryMessage;
import com.zalnonex.oemp.main.MainActivity;
import com.zalnonex.oemp.view.filepicker.filter.entity.NormalFile;
import com.zalnonex.oemp.webview.WebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;
import stubserver.StubServer;

/**
 * The chat screen (ImActivity with the IM stand-in's conversation) of 张伟 (13900000001@oemp), reached
 * as the app's lists and cards reach it, with the main screen's conversation list beside it.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    /**
     * The conversation type most tests and helpers use.
     */
    private static final Conversation.ConversationType PRIVATE = Conversation.ConversationType.PRIVATE;
    /**
     * Kept to read stored objects and to stop the server and listen again in the upload-failure
     * test.
     */
    private StubServer server;
    /**
     * Built in setUp; open starts conversations from it, and texts(main) reads its conversation
     * list.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        server = StandIn.start();
        StandIn.signIn("13900000001");
        // Granted before MainActivity is built, so the permissions are already held whenever a
        // screen checks them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_CALENDAR,
                Manifest.permission.WRITE_CALENDAR, Manifest.permission.CAMERA);
        // The main screen connects the IM service with the stored imToken.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Every test sends or reads messages as this user, so nothing runs until the connection
        // has set the user id.
        StandIn.waitFor(() -> "13900000001@oemp".equals(RongIM.getInstance().getCurrentUserId()));
        showConversations(main);
    }

    /** Taps the message tab's 会话 tab: the conversation list is that page, not the first one. */
    static void showConversations(MainActivity main) {
        // view returns the first TextView whose text is exactly the label; the clickable tab is
        // one of its ancestors.
        View tab = view(main, "会话");
        while (!tab.isClickable()) {
            tab = (View) tab.getParent();
        }
        tab.performClick();
    }

    /**
     * startConversation only queues an intent on main; building ImActivity from that intent gives
     * the chat screen the extras the IM kit put there.
     */
    private ImActivity open(Conversation.ConversationType type, String targetId, String title) {
        RongIM.getInstance().startConversation(main, type, targetId, title);
        return Robolectric.buildActivity(ImActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    /** 李娜's own client sends these to 张伟. */
    private static void fromLina(MessageContent... contents) {
        // Connects as the second user, so each message below goes from that user to the signed-in
        // one. The reconnect at the end restores the session that the other helpers and checks
        // expect.
        RongIM.connect("13900000002@oemp;stand-in", null);
        for (MessageContent content : contents) {
            // The target id is the recipient; the push content is empty and both callbacks are
            // null.
            RongIM.getInstance().sendMessage(Message.obtain("13900000001@oemp", PRIVATE, content), "", null, null);
        }
        RongIM.connect("13900000001@oemp;stand-in", null);
    }

    private static List<Message> history(Conversation.ConversationType type, String targetId) {
        return RongIMClient.getInstance().getHistoryMessages(type, targetId);
    }

    @Test
    public void chatsInAPrivateAndAGroupConversation() {
        ImActivity chat = open(PRIVATE, "13900000002@oemp", "李娜");
        // The first EditText in the chat window is the message input.
        EditText input = find(chat.getWindow().getDecorView(), EditText.class).get(0);
        input.setText("你好");
        view(chat, "发送").performClick();
        StandIn.waitFor(() -> texts(chat).contains("你好"));
        // Once the text is shown, it is also the first message in the private history.
        assertEquals("你好", ((TextMessage) history(PRIVATE, "13900000002@oemp").get(0).getContent()).getContent());

        // In the group, "@" offers the other members the server lists.
        ImActivity group = open(Conversation.ConversationType.GROUP, "g1", "研发讨论组");
        EditText groupInput = find(group.getWindow().getDecorView(), EditText.class).get(0);
        // Typing "@" makes the group screen offer the members the server lists; choosing one
        // inserts the mention, and the appended text follows it after a space.
        groupInput.setText("@");
        StandIn.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ShadowAlertDialog offer = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(1, offer.getItems().length);
        offer.clickOnItem(0);
        groupInput.append("开会了");
        view(group, "发送").performClick();
        // The sent text is the mention of the chosen member followed by the appended words.
        StandIn.waitFor(() -> texts(group).contains("@李娜 开会了"));

        // The conversation list names both from the server.
        StandIn.waitFor(() -> texts(main).containsAll(List.of("李娜", "你好", "研发讨论组", "@李娜 开会了")));
    }

    @Test
    public void sendsPictures() throws Exception {
        ImActivity chat = open(PRIVATE, "13900000002@oemp", "李娜");
        // The picture button starts a GET_CONTENT pick for a result; a cancelled result is
        // delivered first, before the real one.
        view(chat, "图片").performClick();
        Intent pick = shadowOf(chat).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(chat).receiveResult(pick, Activity.RESULT_CANCELED, null);

        File first = File.createTempFile("photo", ".jpg");
        File second = File.createTempFile("photo", ".jpg");
        // A ClipData with two URIs, as a multi-select pick returns them.
        ClipData picked = ClipData.newRawUri("", Uri.fromFile(first));
        picked.addItem(new ClipData.Item(Uri.fromFile(second)));
        Intent data = new Intent();
        data.setClipData(picked);
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, data);
        // Waits until both image messages are in the history.
        StandIn.waitFor(() -> history(PRIVATE, "13900000002@oemp").size() == 2);

        List<Message> sent = history(PRIVATE, "13900000002@oemp");
        // The messages follow the order of the picked files.
        assertEquals(Uri.fromFile(first), ((ImageMessage) sent.get(0).getContent()).getLocalUri());
        assertEquals(Uri.fromFile(second), ((ImageMessage) sent.get(1).getContent()).getLocalUri());
        // The second picture is sent as a full image.
        assertTrue(((ImageMessage) sent.get(1).getContent()).isFull());
        StandIn.waitFor(() -> texts(main).contains("[图片]"));
    }

    @Test
    public void sendsADocumentThatTheOtherSideDownloads() throws Exception {
        // The document upload goes through the application's OSS client, so the test waits until
        // it exists.
        StandIn.waitFor(() -> BaseApplication.getInstance().oss != null);
        ImActivity chat = open(PRIVATE, "13900000002@oemp", "李娜");
        view(chat, "文件").performClick();
        Intent pick = shadowOf(chat).getNextStartedActivityForResult().intent;
        File file = new File(Files.createTempDirectory("docs").toFile(), "报告.pdf");
        byte[] bytes = "%PDF-1.4 report".getBytes(StandardCharsets.UTF_8);
        Files.write(file.toPath(), bytes);
        // The picker's result is a NormalFile list under the "ResultPickFILE" extra.
        ArrayList<NormalFile> files = new ArrayList<>(Collections.singletonList(new NormalFile(file.getPath(), file.getName(), 0)));
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("ResultPickFILE", files));
        // The size label counts the bytes written: "%PDF-1.4 report" is 15 ASCII characters, so it
        // is 15 bytes, shown as 15.00B.
        StandIn.waitFor(() -> texts(chat).containsAll(List.of("报告.pdf", "15.00B")));

        String key = ((FileMessage) history(PRIVATE, "13900000002@oemp").get(0).getContent()).getUrlString();
        // The storage key is oemp/form/<digits>_<36-character id>.pdf, keeping the file's
        // extension.
        assertTrue(key, key.matches("oemp/form/\\d+_[0-9a-f-]{36}\\.pdf"));
        // server.object returns the stored bytes, which must equal those written.
        assertArrayEquals(bytes, server.object("oss", key));

        // 李娜 opens the chat and taps the document: it is saved from OSS.
        RongIM.connect("13900000002@oemp;stand-in", null);
        ImActivity hers = open(PRIVATE, "13900000001@oemp", "张伟");
        tap(view(hers, "报告.pdf"));
        StandIn.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("已保存到 "));
        // "已保存到 " is five characters (four letters and a space), so substring(5) leaves only the
        // saved file's path.
        File saved = new File(ShadowToast.getTextOfLatestToast().substring(5));
        assertEquals("报告.pdf", saved.getName());
        assertArrayEquals(bytes, Files.readAllBytes(saved.toPath()));
    }

    @Test
    public void aDocumentThatCannotBeUploadedIsToldOf() throws Exception {
        StandIn.waitFor(() -> BaseApplication.getInstance().oss != null);
        ImActivity chat = open(PRIVATE, "13900000002@oemp", "李娜");
        view(chat, "文件").performClick();
        Intent pick = shadowOf(chat).getNextStartedActivityForResult().intent;
        File file = new File(Files.createTempDirectory("docs").toFile(), "报告.pdf");
        Files.write(file.toPath(), "%PDF-1.4 report".getBytes(StandardCharsets.UTF_8));
        ArrayList<NormalFile> files = new ArrayList<>(Collections.singletonList(new NormalFile(file.getPath(), file.getName(), 0)));
        // The storage can't be reached while the document goes up.
        int port = server.port();
        server.stop();
        try {
            shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("ResultPickFILE", files));
            StandIn.waitFor(() -> "报告.pdf 上传失败".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            server.listen(port);
        }
        // The failed upload sends no message.
        assertTrue(history(PRIVATE, "13900000002@oemp").isEmpty());
    }

    @Test
    public void opensAFormCardReceivedInChat() {
        // A detail card with a title, a view text, a page address, params and a tip; the entry
        // card below has no tip.
        FormDetailMessage detail = new FormDetailMessage();
        detail.setTitle("请假申请");
        detail.setViewModel("事假 2天");
        detail.setWebpath("http://127.0.0.1/h5/dist/view/formDetail/");
        detail.setParams(Collections.singletonMap("id", "42"));
        detail.setTip("李娜分享了请假申请");
        FormEntryMessage entry = new FormEntryMessage();
        entry.setTitle("报销单");
        entry.setContent("李娜邀请你提交申请单");
        entry.setWebpath("http://127.0.0.1/h5/dist/view/formEntry/");
        // Both cards are sent before the chat is opened, so the texts can be checked at once.
        fromLina(detail, entry);

        ImActivity chat = open(PRIVATE, "13900000002@oemp", "李娜");
        assertTrue(texts(chat).containsAll(List.of("请假申请", "事假 2天", "报销单", "李娜邀请你提交申请单")));
        // An entry card without a tip is summed up as a form message.
        StandIn.waitFor(() -> texts(main).contains("[表单消息]"));

        // tap climbs from the title to the card, which opens the web page with the card's address.
        tap(view(chat, "请假申请"));
        Intent web = shadowOf(chat).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://127.0.0.1/h5/dist/view/formDetail/", web.getStringExtra("url"));
        // The params map is passed on as a JSON string.
        assertEquals("{\"id\":\"42\"}", web.getStringExtra("params"));
    }

    @Test
    public void forwardingRefusesAVoiceMessage() {
        // A text message and an empty VoiceMessage, which the chat shows as "[语音]".
        fromLina(TextMessage.obtain("周报发你了"), new VoiceMessage());
        ImActivity chat = open(PRIVATE, "13900000002@oemp", "李娜");
        // The conversation fragment's view, where the selection controls appear.
        View conversation = chat.getSupportFragmentManager().findFragmentById(R.id.conversation).getView();
        // A long press selects the message and shows the forward control.
        pick(view(chat, "周报发你了"));
        View forward = null;
        // The loop keeps overwriting forward, so the last shown clickable ImageView in tree order
        // is taken as the forward control.
        for (ImageView image : find(conversation, ImageView.class)) {
            forward = image.hasOnClickListeners() && image.isShown() ? image : forward;
        }
        forward.performClick();
        // Forwarding the text opens no alert.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        pick(view(chat, "[语音]"));
        forward.performClick();
        AlertDialog refusal = ShadowAlertDialog.getLatestAlertDialog();
        // For the voice message, the alert's title is the string the app uses to refuse
        // forwarding.
        assertEquals(chat.getString(R.string.seal_not_support_forward_pic), shadowOf(refusal).getTitle().toString());
    }

    /**
     * Depth-first, with the root checked before its children; hidden views are included.
     */
    static <T extends View> List<T> find(View root, Class<T> type) {
        List<T> out = new ArrayList<>();
        if (type.isInstance(root)) {
            out.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(find(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return out;
    }

    /** The texts the user sees. */
    static List<String> texts(Activity activity) {
        // isShown also takes the ancestors' visibility into account, so text on hidden pages or
        // tabs is left out.
        List<String> out = new ArrayList<>();
        for (TextView text : find(activity.getWindow().getDecorView(), TextView.class)) {
            if (text.isShown()) {
                out.add(text.getText().toString());
            }
        }
        return out;
    }

    /**
     * Unlike texts, view ignores visibility and returns the first match in tree order.
     */
    static View view(Activity activity, String text) {
        for (TextView view : find(activity.getWindow().getDecorView(), TextView.class)) {
            if (text.equals(view.getText().toString())) {
                return view;
            }
        }
        // The error lists the visible texts to show what was there instead.
        throw new AssertionError("no " + text + " in " + texts(activity));
    }

    /** Taps the row the view sits in. */
    static void tap(View view) {
        // Climbs from the view until an ancestor has a click listener, and clicks that ancestor.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** Long-presses the row the view sits in. */
    private static void pick(View view) {
        // Climbs until a long-clickable ancestor, the message row, takes the long press.
        while (!view.isLongClickable()) {
            view = (View) view.getParent();
        }
        view.performLongClick();
    }
}
