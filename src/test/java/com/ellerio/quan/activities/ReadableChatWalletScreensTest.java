/*
 * Opens the check-ins list, the chat, the conversation list, the wallet and the member card as the
 * demo user and checks that given texts are readable: shown, with a height, and overlapping the
 * window's height. open runs a screen's starter from a host activity and builds whichever activity
 * the captured Intent names. until pumps the looper until a condition holds or its rounds run out.
 * No @Before exists, so each test signs in itself, and signOut afterwards closes open screens,
 * logs out of IM, clears the session and resets process state, in that order.
 */
package com.ellerio.quan.activities;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.ellerio.quan.R;
import com.ellerio.quan.data.Group;
import com.ellerio.quan.data.manager.FullGroupDelegate;
import com.ellerio.quan.data.session.Session;
import com.ellerio.quan.data.session.SessionData;
import com.ellerio.quan.im.ui.ChatActivity;
import com.ellerio.quan.network.apireq.request.UserLoginRequest;
import com.ellerio.quan.network.retrofit.ApiRetrofit;
import com.ellerio.quan.network.retrofit.Req;
import com.ellerio.quan.network.retrofit.service.CheckinService;
import com.ellerio.quan.network.retrofit.service.CheckinValidityReq;
import com.ellerio.quan.network.retrofit.service.PublishCheckinReq;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import account.session.LoginManager;
import im.ImManager;

/**
 * The check-ins list, the chat and the conversations, the wallet and the member card, opened from
 * their starters as the stand-in's demo user: what their code fills lies inside the window, with a
 * height (the window is the decor view). Runs App's deferred setup (ObjectBox: x86 only).
 */
@RunWith(RobolectricTestRunner.class)
public class ReadableChatWalletScreensTest {

    /**
     * Started once for the class; the tests share its data, including check-ins and chat messages
     * sent by earlier tests.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        standin.ApiStandIn.start();
    }

    @After
    public void signOut() throws Exception {
        // The chat screens close before the IM login ends, as signing out from them does.
        StartActivityTest.closeOpenScreens();
        ImManager.getInstance().logout(RuntimeEnvironment.getApplication(), null);
        Session.INSTANCE.clear();
        new StartActivityTest().resetProcessState();
    }

    /**
     * At most 300 rounds of 100 ms looper time and 20 ms real sleep, about 6 s of sleeping; it
     * returns quietly if done never holds.
     */
    private static void until(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
    }

    private static Activity open(Consumer<FragmentActivity> starter) throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        starter.accept(host);
        Intent intent = shadowOf(host).getNextStartedActivity();
        // The activity class comes from the Intent's component, so an Intent that names a
        // non-Activity class makes asSubclass throw, and a starter that launched nothing fails on
        // the null Intent.
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
    }

    /** The view is shown, has a height and lies (at least partly) inside the window. */
    private static boolean inWindow(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        // Only the vertical axis is checked, against the root view's height: with a root 800 high,
        // a view at top 780 and 40 high passes (780 < 800, 820 > 0), while one at top 820 fails.
        return v.isShown() && v.getHeight() > 0 && at[1] < v.getRootView().getHeight() && at[1] + v.getHeight() > 0;
    }

    /** A shown TextView reading [text] (not an input) lies in the window. */
    private static boolean readable(View v, String text) {
        // Matches the whole text exactly and skips EditText, so a message still sitting in the
        // chat input does not count as shown.
        if (v instanceof TextView && !(v instanceof EditText) && ((TextView) v).getText().toString().equals(text)) {
            return inWindow(v);
        }
        // Depth-first over children; a matching TextView outside the window gives false, and the
        // search then goes on with its siblings.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (readable(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }

    private static Group fullGroup(long id) throws InterruptedException {
        AtomicReference<Group> full = new AtomicReference<>();
        FullGroupDelegate.INSTANCE.getFullGroup(id, new FullGroupDelegate.Callback() {
            @Override public void onSuccess(android.content.Context c, Group g, boolean fromServer) { full.set(g); }
            // Failure leaves full empty, so until runs all its rounds and fullGroup returns null.
            @Override public void onFailure(android.content.Context c, String error, long code) { }
        }, true);
        until(() -> full.get() != null);
        return full.get();
    }

    @Test
    public void checkinCardShowsItsTextsAndActionUnderThePublishButton() throws Exception {
        Group group = ScreensWithExtrasTest.signInDemo();
        fullGroup(group.getId());
        // Published synchronously through Retrofit before the list opens, so the list's first load
        // already contains it; the 7 here is what shows as "7 days".
        ApiRetrofit.retrofit.create(CheckinService.class).publish(group.getId(),
                new Req<>(new PublishCheckinReq("Read daily", "Ten pages", 7, new CheckinValidityReq(true, null), true))).execute();
        Activity list = open(h -> GroupCheckinsActivity2.Companion.start(h, group.getId()));
        View root = list.getWindow().getDecorView();
        // Waits for the title alone; the remaining texts are asserted without further waiting.
        until(() -> readable(root, "Read daily"));
        for (String text : new String[] {"Read daily", "7 days", list.getString(R.string.forever),
                list.getString(R.string.waiting_for_join), list.getString(R.string.immediately_joined)}) {
            assertTrue(text, readable(root, text));
        }
        // The publish button must still be in the window under the filled card.
        assertTrue(inWindow(root.findViewById(R.id.btn_publish_checkin)));
    }

    @Test
    public void chatShowsBothMessagesAboveItsEditorAndTheConversationListsThem() throws Exception {
        ScreensWithExtrasTest.signInDemo();
        // Signed in as the login screen does, which also signs in to IM.
        AtomicReference<Object> done = new AtomicReference<>();
        LoginManager.INSTANCE.loginByMailbox("demo@quan.local", "demo123", new LoginManager.LoginCallback() {
            @Override public void onLoginSucceeded(SessionData data) { done.set(data); }
            // Either outcome fills done, so the wait ends on success or failure; which one is not
            // checked.
            @Override public void onLoginFailed(long code, String error, UserLoginRequest.UserLoginErrorDetail detail) { done.set(error); }
        });
        until(() -> done.get() != null);
        Group circle = ScreensWithExtrasTest.signInDemo();
        fullGroup(circle.getId());
        Activity card = open(h -> UserCardActivity.start(h, 1002L, circle.getId()));
        // Waits until the card knows whom to chat with and the chat button has a listener, so the
        // click has a handler to run.
        until(() -> ((UserCardActivity) card).getChatIdentifier() != null && card.findViewById(R.id.tv_chat).hasOnClickListeners());
        card.findViewById(R.id.tv_chat).performClick();
        AtomicReference<Intent> next = new AtomicReference<>();
        // getNextStartedActivity removes the Intent it returns, so updateAndGet keeps the first
        // non-null one instead of polling it away.
        until(() -> next.updateAndGet(i -> i != null ? i : shadowOf(card).getNextStartedActivity()) != null);
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, next.get()).setup().get();
        View root = chat.getWindow().getDecorView();
        for (String text : new String[] {"Hello Friend", "Are you reading along?"}) {
            ((EditText) chat.findViewById(R.id.message_input_edit_text)).setText(text);
            chat.findViewById(R.id.message_send_button).performClick();
            // Each message must show as plain text, not in the input, before the next is typed.
            until(() -> readable(root, text));
        }
        assertTrue(readable(root, "Hello Friend") && readable(root, "Are you reading along?"));
        // The input and send button must stay in the window after the messages fill the list above
        // them.
        assertTrue(inWindow(chat.findViewById(R.id.message_input_edit_text)) && inWindow(chat.findViewById(R.id.message_send_button)));

        Activity conversations = Robolectric.buildActivity(ConversationsActivity.class).setup().get();
        View list = conversations.getWindow().getDecorView();
        // Built without extras; it waits for the latest message, which shows as the conversation's
        // preview next to the peer's name.
        until(() -> readable(list, "Are you reading along?"));
        assertTrue(readable(list, "Friend") && readable(list, "Are you reading along?"));
    }

    @Test
    public void walletAmountsAndMemberCardWithItsShareRowFitTheWindow() throws Exception {
        Group group = ScreensWithExtrasTest.signInDemo();
        Session.INSTANCE.setLogined(true);
        Activity wallet = open(WalletActivity::start);
        View root = wallet.getWindow().getDecorView();
        // Waits until some text reads "¥ 0.00" before checking the amount views.
        until(() -> readable(root, "¥ 0.00"));
        for (int id : new int[] {R.id.txt_total_money, R.id.wmoney_available, R.id.wmoney_settlement, R.id.txt_withdraw}) {
            // The view's resource entry name is the assertion message, so a failure names the view
            // that fell outside.
            assertTrue(wallet.getResources().getResourceEntryName(id), inWindow(root.findViewById(id)));
        }

        Activity card = open(h -> MemberCardActivity.start(h, group, "Reader"));
        View cardRoot = card.getWindow().getDecorView();
        until(() -> readable(cardRoot, group.getName()));
        assertTrue(readable(cardRoot, group.getName()) && readable(cardRoot, "Reader"));
        View share = card.findViewById(R.id.share_ll);
        int[] at = new int[2];
        share.getLocationInWindow(at);
        // Stricter than inWindow, which accepts partial overlap: with a root 800 high, a share row
        // at top 760 and 60 high passes inWindow but fails here, since 820 > 800.
        assertTrue(inWindow(share) && at[1] + share.getHeight() <= cardRoot.getHeight());
        assertTrue(inWindow(card.findViewById(R.id.view_me_group_member_qr_code_id)));
    }
}
