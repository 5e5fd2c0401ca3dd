/*
 * Covers sharing a web form entry into a chat through ShareActivity as account 13900000001. setUp
 * sends one message in group g1 and one in the private chat with 13900000002 so both appear as
 * recent chats. It then starts MainActivity and builds ShareActivity with a Gson-serialised
 * ShareFormInfo in the msg extra. One test shares into a recent chat, and the other asks for a new
 * chat with someone who has no IM id. Checks read the client's history, the toast and the last
 * started intent through helpers from ChatTest and GroupTest.
 */
package com.zalnonex.oemp.im;

import static com.zalnonex.oemp.im.ChatTest.tap;
import static com.zalnonex.oemp.im.ChatTest.texts;
import static com.zalnonex.oemp.im.ChatTest.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.StandIn;
import com.zalnonex.oemp.bean.User;
import com.zalnonex.oemp.contacts.ChoosePeopleActivity;
import com.zalnonex.oemp.im.message.FormEntryMessage;
import com.zalnonex.oemp.im.share.ShareActivity;
import com.zalnonex.oemp.im.share.ShareFormType;
import com.zalnonex.oemp.main.MainActivity;
import com.zalnonex.oemp.util.GsonUtils;
import com.zalnonex.oemp.util.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

/**
 * A web form shared into a chat by 张伟, who has chatted with 李娜 and in the group 研发讨论组.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    private ShareActivity share;

    @Before
    public void setUp() throws Exception {
        StandIn.start();
        StandIn.signIn("13900000001");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        // He chatted in both before; the app starts right after his sign-in, the chats' names not asked yet.
        RongIM.connect(SPUtils.getInstance("personal").getString("imToken"), null);
        // These sends come before MainActivity starts, so both conversations already exist when
        // the share screen lists recent chats.
        RongIM.getInstance().sendMessage(Message.obtain("g1", Conversation.ConversationType.GROUP, TextMessage.obtain("早")), "", null, null);
        RongIM.getInstance().sendMessage(Message.obtain("13900000002@oemp", Conversation.ConversationType.PRIVATE, TextMessage.obtain("在吗")), "", null, null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        StandIn.waitFor(() -> "13900000001@oemp".equals(RongIM.getInstance().getCurrentUserId()));

        // What the web page's handleShareFormEntry hands on.
        ShareFormInfo info = new ShareFormInfo();
        info.setType(ShareFormType.IM_TYPE_FORM_ENTRY);
        info.setTitle("报销单");
        info.setWebpath("http://127.0.0.1/h5/dist/view/formEntry/");
        info.setParams(Collections.singletonMap("formId", "7"));
        info.setContent("张伟邀请你提交申请单");
        info.setTip("张伟邀请你提交申请单");
        // ShareActivity reads the form from the msg extra as JSON.
        Intent intent = new Intent(main, ShareActivity.class).putExtra("msg", GsonUtils.GsonToString(info));
        share = Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
        // Names appear only after they are fetched, so the wait covers that lookup.
        StandIn.waitFor(() -> texts(share).containsAll(List.of("李娜", "研发讨论组")));
    }

    @Test
    public void sharesAWebFormIntoARecentChat() {
        view(share, "选择群组").performClick();
        // The group filter hides private chats; pressing back returns to the full list instead of
        // closing the screen.
        StandIn.waitFor(() -> texts(share).contains("研发讨论组") && !texts(share).contains("李娜"));
        share.onBackPressed();
        StandIn.waitFor(() -> texts(share).contains("李娜"));

        tap(view(share, "李娜"));
        // Picking a chat sends the card and finishes the share screen.
        StandIn.waitFor(share::isFinishing);
        List<Message> history = RongIMClient.getInstance().getHistoryMessages(Conversation.ConversationType.PRIVATE, "13900000002@oemp");
        // The card is the newest history entry, after the text sent in setUp.
        FormEntryMessage card = (FormEntryMessage) history.get(history.size() - 1).getContent();
        assertEquals("报销单", card.getTitle());
        assertEquals("张伟邀请你提交申请单", card.getContent());
        assertEquals(Collections.singletonMap("formId", "7"), card.getParams());
        // After sending, the chosen conversation is started.
        GroupTest.assertChat(share, "private", "13900000002@oemp", "李娜");
    }

    @Test
    public void aNewChatNeedsSomeoneWithAnImAccount() {
        view(share, "创建新聊天").performClick();
        Intent request = shadowOf(share).getNextStartedActivityForResult().intent;
        assertEquals(ChoosePeopleActivity.class.getName(), request.getComponent().getClassName());
        // This person has only an app user id and a name, and no IM id.
        User noIm = new User();
        noIm.setUserId("1003");
        noIm.setName("王强");
        ArrayList<User> people = new ArrayList<>(Collections.singletonList(noIm));
        shadowOf(share).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra("people", people));

        assertEquals("分享失败 接口缺少IM字段", ShadowToast.getTextOfLatestToast());
        // Sharing fails with a toast and the screen stays open.
        assertFalse(share.isFinishing());
        // History still holds only the one message from setUp, so nothing was sent.
        assertEquals(1, RongIMClient.getInstance().getHistoryMessages(Conversation.ConversationType.PRIVATE, "13900000002@oemp").size());
    }
}
