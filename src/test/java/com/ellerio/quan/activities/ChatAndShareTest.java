/*
 * Drives the app's chat, login-error and sharing screens end to end under Robolectric, against a
 * local API server that is started once for the class. Each test signs in through LoginManager and
 * looks up the "Reading Circle" group by name. It starts a screen from a bare host activity, then
 * uses opened to build whatever activity that screen started next, so control passes from screen
 * to screen as intents. Waiting is done by await, which advances the main looper and sleeps until
 * a condition holds. Every test begins with consent set and deferred work run, and ends with
 * screens closed, IM logged out and the session cleared, so no test inherits another's sign-in.
 */
package com.ellerio.quan.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.compose.ui.test.ActionsKt;
import androidx.compose.ui.test.FiltersKt;
import androidx.compose.ui.test.junit4.AndroidComposeTestRule_androidKt;
import androidx.compose.ui.test.junit4.ComposeTestRule;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.recyclerview.widget.RecyclerView;

import com.ellerio.quan.R;
import com.ellerio.quan.data.Group;
import com.ellerio.quan.data.manager.FullGroupDelegate;
import com.ellerio.quan.data.session.Session;
import com.ellerio.quan.data.session.SessionData;
import com.ellerio.quan.im.ui.ChatActivity;
import com.ellerio.quan.im.view.msgview.MessageListView;
import com.ellerio.quan.network.apireq.request.CreateGroupColumnRequest;
import com.ellerio.quan.network.apireq.request.CreateTopicRequest;
import com.ellerio.quan.network.apireq.request.GroupListRequest;
import com.ellerio.quan.network.apireq.request.SetTopicAttachedColumnsRequest;
import com.ellerio.quan.network.apireq.request.UserLoginRequest;
import com.ellerio.quan.utils.GlobalPrefs;
import com.ellerio.quan.views.BottomShareLayoutView;
import com.ellerio.quan.views.EditLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Supplier;

import account.session.LoginManager;
import app.checkin3.DraftTopicType;
import app.group.UserProfilePresenter;
import app.manager.DeferredRunner;
import chat.ChatMessage;
import chat.MessageContent;
import chat.MessageType;
import im.ImManager;

/**
 * Chat through the Tencent IM stand-in (from a member's card: texts, and a picture from the device's
 * media store; from a user's page), the group's invite link copied from its share screen, and sharing through the Weibo
 * stand-in, with the Weibo-based poster screens opened from their starters and the special-topic
 * card, the columns' share card from the columns screen and their title kept when only spaces are
 * submitted, from a signed-in start, and a wrong password at the login (logging out:
 * AccountScreensTest). Runs App's deferred setup (ObjectBox: x86 only).
 */
@RunWith(RobolectricTestRunner.class)
public class ChatAndShareTest {

    /** Clicks on Compose screens; its idling lays them out as a device's next frame does. */
    @Rule
    public ComposeTestRule compose = AndroidComposeTestRule_androidKt.createEmptyComposeRule();

    /** The stand-in's second account, friend@quan.local, a member of Reading Circle. */
    private static final long FRIEND = 1002L;

    /**
     * Runs once before any test, so every test talks to the same local API server.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        standin.ApiStandIn.start();
    }

    @Before
    public void consentGiven() {
        // Consent is marked first, so the deferred setup that waits on it runs in the next step
        // before each test.
        GlobalPrefs.INSTANCE.setProtocolAgreed(true);
        DeferredRunner.INSTANCE.runPending();
    }

    @After
    public void signOut() throws Exception {
        // The chat screens close before the IM login ends, as signing out from them does.
        StartActivityTest.closeOpenScreens();
        // The order matters here: screens close first, then the IM logout runs, then the session
        // is cleared and the process state reset.
        ImManager.getInstance().logout(RuntimeEnvironment.getApplication(), null);
        Session.INSTANCE.clear();
        new StartActivityTest().resetProcessState();
    }

    /** Idles until [done] holds, as long as a slow host needs. */
    private static void await(Supplier<Boolean> done) throws InterruptedException {
        // Up to 300 rounds, each advancing the looper clock by 100 ms and sleeping 50 ms, which is
        // at most 30 s of looper time and about 15 s of real time.
        for (int i = 0; i < 300 && !done.get(); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        // Checks once more after the loop, so a condition that turned true on the final idle
        // passes, and one that never held fails the test here.
        assertTrue(done.get());
    }

    /** Signs in as the login screen does once the mailbox and password are entered. */
    private static void signIn(String mailbox, String password) throws InterruptedException {
        // Holds the SessionData on success or the error text on failure, so null means the
        // callback has not run yet.
        AtomicReference<Object> done = new AtomicReference<>();
        LoginManager.INSTANCE.loginByMailbox(mailbox, password, new LoginManager.LoginCallback() {
            @Override public void onLoginSucceeded(SessionData data) { done.set(data); }
            @Override public void onLoginFailed(long code, String error, UserLoginRequest.UserLoginErrorDetail detail) { done.set(error); }
        });
        await(() -> done.get() != null);
        // When the login failed, the assertion message carries the failure text, e.g. "signed in:
        // <error>".
        assertTrue("signed in: " + done.get(), done.get() instanceof SessionData);
    }

    /**
     * Fetches the signed-in user's group list and returns the first group whose name matches
     * exactly. When none matches it throws an AssertionError carrying the name.
     */
    static Group group(String name) throws InterruptedException {
        AtomicReference<GroupListRequest.GroupListResponse> groups = new AtomicReference<>();
        ScreensWithExtrasTest.send(new GroupListRequest.GroupListRequestBuilder(new GroupListRequest.GroupListCallback() {
            @Override public void onResult(api.ApiResult a, GroupListRequest.GroupListResponse d) { groups.set(d); }
        }).execute(), groups);
        for (Group g : groups.get().getGroups()) {
            if (name.equals(g.getName())) {
                return g;
            }
        }
        throw new AssertionError(name);
    }

    /** Lets the next toast show at once: ToastUtils2 spaces toasts in real time and drops some. */
    private static void toastsShowAtOnce() throws Exception {
        // Both fields are static, so null is passed as the receiver. setLong needs each field to
        // be a long, or a type that a long widens to, or it throws.
        for (String name : new String[] {"lastToastTime", "pendingToasts"}) {
            java.lang.reflect.Field field = com.ellerio.quan.utils.ToastUtils2.class.getDeclaredField(name);
            field.setAccessible(true);
            field.setLong(null, 0L);
        }
    }

    /**
     * Collects the text of every shown TextView under the view, depth first and in child order,
     * into out and returns out. EditTexts count too, since they are TextViews. Hidden TextViews,
     * and views that are neither TextView nor ViewGroup, add nothing.
     */
    private static List<String> texts(View view, List<String> out) {
        if (view instanceof TextView && view.isShown()) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }

    /**
     * Types the text, presses send and waits until some shown TextView in the message list holds
     * exactly that text.
     */
    private static void send(ChatActivity chat, String text) throws InterruptedException {
        ((EditText) chat.findViewById(R.id.message_input_edit_text)).setText(text);
        chat.findViewById(R.id.message_send_button).performClick();
        await(() -> texts(chat.findViewById(R.id.message_list), new ArrayList<>()).contains(text));
    }

    @Test
    public void wrongPasswordShowsTheLoginErrorAndTheLoginStays() throws Exception {
        // The account login screen is built from the intent the login screen started, so the two
        // screens are linked as they would be on a device.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_account_login).performClick();
        Intent accountIntent = shadowOf(login).getNextStartedActivity();
        AccountLoginActivity account = Robolectric.buildActivity(AccountLoginActivity.class, accountIntent).setup().get();
        ((EditLayout) account.findViewById(R.id.elMailbox)).setText("demo@quan.local");
        ((EditLayout) account.findViewById(R.id.elPassword)).setText("not-the-password");
        account.findViewById(R.id.btnLogin).performClick();
        // Hands the account screen's result back to the login screen, which is where the failure
        // toast comes from.
        shadowOf(login).receiveResult(accountIntent, shadowOf(account).getResultCode(), shadowOf(account).getResultIntent());

        // Only the prefix is matched, because the toast is the block message, then ", ", then
        // further detail.
        String prefix = login.getString(R.string.login_failure_for_user_block) + ", ";
        await(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().startsWith(prefix));
        // A failed login must leave the login screen open, start no screen and leave the session
        // signed out.
        assertFalse(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(Session.INSTANCE.isLogined());
    }

    /** A member's card in Reading Circle, opened as the group screen does: the full group is at hand. */
    private static UserCardActivity card(long userId) throws Exception {
        // The card opens only after the full group has loaded. The failure callback never sets
        // full, so a failed load ends in await's timeout.
        long circle = group("Reading Circle").getId();
        AtomicReference<Group> full = new AtomicReference<>();
        FullGroupDelegate.INSTANCE.getFullGroup(circle, new FullGroupDelegate.Callback() {
            @Override public void onSuccess(android.content.Context c, Group g, boolean fromServer) { full.set(g); }
            @Override public void onFailure(android.content.Context c, String error, long code) { }
        }, true);
        await(() -> full.get() != null);
        // A bare host activity starts the card, and the card is then built from the intent it
        // started.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        UserCardActivity.start(host, userId, circle);
        return Robolectric.buildActivity(UserCardActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
    }

    /** The chat with Friend, opened from Friend's card in Reading Circle. */
    private static ChatActivity chatWithFriend() throws Exception {
        signIn("demo@quan.local", "demo123");
        UserCardActivity card = card(FRIEND);
        // The button is bound once the member has loaded, beside the identifier's own request.
        await(() -> card.getChatIdentifier() != null && card.findViewById(R.id.tv_chat).hasOnClickListeners());
        TextView chat = card.findViewById(R.id.tv_chat);
        assertTrue(chat.isShown());
        assertEquals(card.getString(R.string.chat), chat.getText().toString());
        chat.performClick();
        // opened builds the chat screen that the click started.
        return opened(card);
    }

    @Test
    public void aMemberAsksTheOwnerAQuestionFromTheOwnersCard() throws Exception {
        // Signs in as the friend account rather than demo, so the card shown belongs to a
        // different member.
        signIn("friend@quan.local", "friend123");
        ScreensWithExtrasTest.bindPhone();
        UserCardActivity card = card(1001L);
        await(() -> card.findViewById(R.id.tv_question).hasOnClickListeners());
        TextView ask = card.findViewById(R.id.tv_question);
        assertTrue(ask.isShown());
        assertEquals(card.getString(R.string.ask_a_question), ask.getText().toString());
        ask.performClick();
        // Only the class of the started intent is checked; the editor itself is never built.
        assertEquals(QuestionEditorActivity.class.getName(), shadowOf(card).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void chatWithFriendListsBothMessagesAndTheConversation() throws Exception {
        ChatActivity chat = chatWithFriend();
        send(chat, "Hello Friend");
        send(chat, "Are you reading along?");
        List<String> shown = texts(chat.findViewById(R.id.message_list), new ArrayList<>());
        assertTrue(shown.toString(), shown.contains("Hello Friend") && shown.contains("Are you reading along?"));

        // Built directly rather than by a click. It must list the conversation with the latest
        // text once that text reaches it.
        ConversationsActivity conversations = Robolectric.buildActivity(ConversationsActivity.class).setup().get();
        await(() -> texts(conversations.getWindow().getDecorView(), new ArrayList<>()).contains("Are you reading along?"));
        assertTrue(texts(conversations.getWindow().getDecorView(), new ArrayList<>()).contains("Friend"));
    }

    @Test
    public void theChatOpensFromAUsersPageByItsChatIcon() throws Exception {
        signIn("demo@quan.local", "demo123");
        Activity host = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();
        UserDetailsActivity.Companion.start(host, new UserProfilePresenter.Params(FRIEND));
        Activity page = opened(host);
        ImageView chatIcon = page.findViewById(R.id.m_action_chat);
        // It shows once Friend and the chat identity have loaded.
        await(chatIcon::isShown);
        // The icon must carry a drawable, not just be visible.
        assertNotNull(chatIcon.getDrawable());
        chatIcon.performClick();
        ChatActivity chat = opened(page);
        // The chat screen shows the peer's name.
        assertTrue(texts(chat.getWindow().getDecorView(), new ArrayList<>()).contains("Friend"));
    }

    @Test
    public void aPicturePickedFromTheChatsPictureButtonIsSent() throws Exception {
        ChatActivity chat = chatWithFriend();
        // The device's pictures, which the user lets the app read.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Pictures are written under the chat's cache dir and served through the Media provider,
        // registered under the authority "media"; ids 1 to 3 give three pictures.
        PickersTest.Media.dir = chat.getCacheDir();
        for (int id = 1; id <= 3; id++) PickersTest.writeImage(PickersTest.Media.file(id, false));
        Robolectric.setupContentProvider(PickersTest.Media.class, "media");
        TextView picture = chat.findViewById(R.id.message_attach_button);
        assertTrue(picture.isShown());
        assertEquals(chat.getString(R.string.picture), picture.getText().toString());
        picture.performClick();
        ShadowActivity.IntentForResult picking = shadowOf(chat).getNextStartedActivityForResult();
        ImagesSelectorActivity picker = Robolectric.buildActivity(ImagesSelectorActivity.class, picking.intent).setup().get();
        // More than one child means the camera cell and at least one picture have been laid out.
        await(() -> ((RecyclerView) picker.findViewById(R.id.v_bucket_images)).getChildCount() > 1);
        // The first picture (after the camera cell), then Done.
        ((RecyclerView) picker.findViewById(R.id.v_bucket_images)).getChildAt(1).findViewById(R.id.iv_check).performClick();
        picker.findViewById(R.id.btn_done).performClick();
        await(picker::isFinishing);
        // Passes the picker's result back to the chat, as the framework would on a device.
        shadowOf(chat).receiveResult(picking.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // Uploaded and sent: the list holds the picture's message, served from the stand-in.
        MessageListView list = chat.findViewById(R.id.message_list);
        // Matches only an image message whose URL begins with "http" (https included), that is no
        // longer sending and has not failed, i.e. one whose upload has finished.
        await(() -> list.getAllMessageItem().stream().anyMatch(m -> m.content != null && m.content.image != null
                && m.content.image.url.startsWith("http") && !m.sending && !m.failed));
    }

    /** A failed message of this chat in its list, then its row's resend mark and Resend in its menu. */
    private static void resendFromItsRow(ChatActivity chat, ChatMessage failed) {
        // The failed message goes in at position 0, so the resend click at index 0 refers to it.
        MessageListView list = chat.findViewById(R.id.message_list);
        list.prependMessageItem(failed);
        list.getOnItemActionListener().onItemResendClick(list, 0, failed);
        // Runs the posted work that shows the action menu dialog.
        ShadowLooper.idleMainLooper();
        ListView menu = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Resend must be the menu's first item, since item 0 is the one clicked.
        assertEquals(chat.getString(R.string.action_resend), String.valueOf(menu.getAdapter().getItem(0)));
        shadowOf(menu).performItemClick(0);
    }

    @Test
    public void aFailedPictureWithoutItsLocalFileIsResentIntoTheList() throws Exception {
        ChatActivity chat = chatWithFriend();
        // Sending first makes the list non-empty, so item 0 can supply the peer for the failed
        // message.
        send(chat, "Hello Friend");
        MessageListView list = chat.findViewById(R.id.message_list);
        // A picture of this chat that failed to send and keeps no local file, so its content is sent again.
        MessageContent content = new MessageContent();
        content.image = new MessageContent.ImageVariant();
        content.image.url = "https://img.quan.local/failed.jpg";
        ChatMessage failed = ChatMessage.createSelfImage(list.getAllMessageItem().get(0).peer, "failed-picture", null,
                -1L, null, true, System.currentTimeMillis(), content, false, true);
        resendFromItsRow(chat, failed);
        // Any image message that is neither sending nor failed counts, so this passes once the
        // resent picture completes.
        await(() -> list.getAllMessageItem().stream().anyMatch(m -> m.type == MessageType.IMAGE && !m.sending && !m.failed));
    }

    @Test
    public void resendingAFailedTextKeepsWhatIsBeingTyped() throws Exception {
        ChatActivity chat = chatWithFriend();
        send(chat, "Hello Friend");
        MessageListView list = chat.findViewById(R.id.message_list);
        ChatMessage failed = ChatMessage.createSelfText(list.getAllMessageItem().get(0).peer, "failed-text", null,
                -1L, null, true, System.currentTimeMillis(), "Are you reading along?", false, true);
        EditText input = chat.findViewById(R.id.message_input_edit_text);
        // Text left in the input before the resend, which the resend must leave untouched.
        input.setText("Half a sentence");
        resendFromItsRow(chat, failed);
        // Waits for a message with that text that has not failed.
        await(() -> list.getAllMessageItem().stream().anyMatch(m -> "Are you reading along?".equals(m.text) && !m.failed));
        assertEquals("Half a sentence", input.getText().toString());
        // Emptied as a user would, so the chat keeps no draft of it for the tests that follow.
        input.setText("");
    }

    @Test
    public void theShareScreensInviteLinkTileCopiesTheLink() throws Exception {
        signIn("demo@quan.local", "demo123");
        Group group = group("Reading Circle");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ShareGroupActivity2.Companion.startById(host, group.getId());
        Activity share = opened(host);
        // WeChat, Moments and the invite link, labelled side by side.
        int[] tiles = {R.id.vWeChatInvite, R.id.vMoments, R.id.vCreateInviteLink};
        int[] texts = {R.string.WeChat, R.string.moments, R.string.copy_invite_link};
        for (int i = 0; i < tiles.length; i++) {
            TextView tile = share.findViewById(tiles[i]);
            assertTrue(tile.isShown());
            assertEquals(share.getString(texts[i]), tile.getText().toString());
            // Each tile's top must equal the first tile's top, so all three sit in one row.
            assertEquals(share.findViewById(tiles[0]).getTop(), tile.getTop());
        }
        share.findViewById(R.id.vCreateInviteLink).performClick();
        ClipboardManager clipboard = (ClipboardManager) share.getSystemService(Context.CLIPBOARD_SERVICE);
        // The wait is needed because the link is copied by work that runs after the click.
        await(clipboard::hasPrimaryClip);
        String copied = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        // The copied text must hold the join path with this group's id, e.g.
        // "join_group.html?group_id=42" for id 42.
        assertTrue(copied, copied.contains("join_group.html?group_id=" + group.getId()));
    }

    @Test
    public void weiboShareFromTheMemberCardChecksTheAppAndTheImageSize() throws Exception {
        signIn("demo@quan.local", "demo123");
        Group group = group("Reading Circle");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MemberCardActivity.start(host, group, "Reader");
        MemberCardActivity card = Robolectric.buildActivity(MemberCardActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        // Lets the card lay out before its texts are read.
        ShadowLooper.idleMainLooper();
        List<String> shown = texts(card.getWindow().getDecorView(), new ArrayList<>());
        assertTrue(shown.toString(), shown.contains("Reading Circle") && shown.contains("Reader"));

        // Without this reset, toast spacing could delay or drop the toast awaited next.
        toastsShowAtOnce();
        // With no Weibo package installed, sharing must only show a toast and start nothing.
        card.shareMessageToWeibo("Join us", null);
        await(() -> card.getString(R.string.wb_app_not_installed).equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(card).getNextStartedActivity());

        PackageInfo weibo = new PackageInfo();
        weibo.packageName = "com.sina.weibo";
        // Installing a package under Weibo's name is enough for the app to find it.
        shadowOf(card.getPackageManager()).installPackage(weibo);
        File big = new File(card.getCacheDir(), "big.png");
        try (RandomAccessFile f = new RandomAccessFile(big, "rw")) {
            // setLength makes a file of 2 × 1048576 = 2097152 bytes without writing any data,
            // above the 1MB named in the expected toast.
            f.setLength(2 * 1048576L);
        }
        toastsShowAtOnce();
        card.shareMessageToWeibo(null, big.getPath());
        await(() -> card.getString(R.string.msg_image_too_large, "1MB").equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(card).getNextStartedActivity());

        // With the app present and no image, the share starts an intent aimed at that package that
        // carries the text.
        card.shareMessageToWeibo("Join us", null);
        Intent share = shadowOf(card).getNextStartedActivity();
        assertNotNull(share);
        assertEquals("com.sina.weibo", share.getPackage());
        assertEquals("Join us", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    /** The screen that `from` (or the application) started next, built and resumed. */
    @SuppressWarnings("unchecked")
    private static <A extends Activity> A opened(Activity from) throws Exception {
        // Keeps the first intent found, because compareAndSet only sets while the reference is
        // still empty.
        AtomicReference<Intent> next = new AtomicReference<>();
        Supplier<Boolean> started = () -> {
            // getNextStartedActivity takes the intent off its queue. The host is checked first,
            // and the application only when the host started nothing, which covers screens started
            // without an activity.
            Intent intent = shadowOf(from).getNextStartedActivity();
            next.compareAndSet(null, intent != null ? intent : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
            return next.get() != null;
        };
        // Tasks due now first, as on a device where they run long before a closing animation ends.
        for (int i = 0; i < 100 && !started.get(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        // If nothing has started yet, await then advances the clock in 100 ms steps.
        await(started);
        // The class is loaded from the intent's component name. The unchecked cast means a caller
        // expecting another type fails only where it uses the result.
        A screen = Robolectric.buildActivity((Class<A>) Class.forName(next.get().getComponent().getClassName()), next.get()).setup().get();
        // Ten 100 ms steps, one second of looper time, let the new screen's posted and briefly
        // delayed work run.
        for (int i = 0; i < 10; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        return screen;
    }

    /** Clicks the share row's Weibo item, as the poster screens show it. */
    private static void shareToWeibo(Activity screen) {
        // The tag is compared by identity, which holds for an enum constant. If several views
        // carry it, the last one in pre-order is clicked.
        View weibo = null;
        for (View v : all(screen.getWindow().getDecorView(), new ArrayList<>())) {
            if (v.getTag() == BottomShareLayoutView.ShareType.WeiBo) weibo = v;
        }
        assertNotNull("Weibo in the share row of " + screen, weibo);
        weibo.performClick();
    }

    /**
     * Lists the view and all of its descendants in pre-order, shown or not.
     */
    private static List<View> all(View view, List<View> out) {
        out.add(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            all(((ViewGroup) view).getChildAt(i), out);
        }
        return out;
    }

    @Test
    public void specialTopicCardSharesToWeibo() throws Exception {
        signIn("demo@quan.local", "demo123");
        AtomicReference<CreateTopicRequest.CreateTopicResponse> task = new AtomicReference<>();
        // Creates a task-type topic in Reading Circle through the API, so the card has content to
        // show.
        ScreensWithExtrasTest.send(new CreateTopicRequest.CreateTopicRequestBuilder(group("Reading Circle").getId(), new CreateTopicRequest.CreateTopicBuilderBase() {
            @Override public void onResult(api.ApiResult a, CreateTopicRequest.CreateTopicResponse d) { task.set(d); }
        }).setTopicType(DraftTopicType.task).setText("Read chapter two").execute(), task);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // navigate takes no host, so the screen is started from the application, where
        // opened(host) finds it.
        ShareSpecialTopicActivity.Companion.navigate(task.get().getTopic().getId());
        Activity share = opened(host);
        // The card shows the task once it has loaded.
        await(() -> !compose.onAllNodes(FiltersKt.hasText("Read chapter two", true, false), true).fetchSemanticsNodes(false, "").isEmpty());
        toastsShowAtOnce();
        // Clicks the node whose text is exactly the Weibo label. No Weibo package is installed in
        // this test, so a toast is expected.
        ActionsKt.performClick(compose.onNode(FiltersKt.hasText(share.getString(R.string.SinaWeibo), false, false), true));
        await(() -> share.getString(R.string.wb_app_not_installed).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void weiboScreensOpenFromTheirStartersAndShowTheirPosters() throws Exception {
        signIn("demo@quan.local", "demo123");
        Group group = group("Reading Circle");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The group QR poster, from the share screen's QR button.
        ShareGroupActivity2.Companion.startById(host, group.getId());
        Activity share = opened(host);
        share.findViewById(R.id.vGenerateGroupQrCode).performClick();
        // opened(share) builds the QR screen that the button started.
        GroupQrCodeActivity qr = opened(share);
        await(() -> texts(qr.getWindow().getDecorView(), new ArrayList<>()).contains("Reading Circle"));
        ImageView code = qr.findViewById(R.id.qr_content);
        // The QR image must be both visible and drawn.
        assertTrue(code.isShown() && code.getDrawable() != null);

        // This week's ranking poster (the rankings page's starter): shown, and shared without Weibo.
        WeeklyRankingPosterActivity.startThisWeek(host, group);
        // The host started the ranking poster, so opened(host) finds it.
        Activity poster = opened(host);
        await(() -> texts(poster.getWindow().getDecorView(), new ArrayList<>()).contains("Reading Circle"));
        // The user allows storage when the share asks for it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        toastsShowAtOnce();
        shareToWeibo(poster);
        await(() -> poster.getString(R.string.wb_app_not_installed).equals(ShadowToast.getTextOfLatestToast()));

        // The partners' share card opens with the group, draws the QR code of its join link and,
        // once its share icon turns the share mode on, shares a text that holds the link.
        SharePartnersActivity.Companion.start(host, group.getId());
        Activity partners = opened(host);
        await(() -> texts(partners.getWindow().getDecorView(), new ArrayList<>()).contains("Reading Circle"));
        await(() -> ((ImageView) partners.findViewById(R.id.iv_qr_code)).getDrawable() != null);
        // The share-mode icon must be visible before it is pressed.
        assertTrue(partners.findViewById(R.id.toolbar_right_icon).isShown());
        partners.findViewById(R.id.toolbar_right_icon).performClick();
        assertTrue(partners.findViewById(R.id.llShareText).isShown());
        PackageInfo weibo = new PackageInfo();
        weibo.packageName = "com.sina.weibo";
        // With the package installed, the share text now starts an intent.
        shadowOf(partners.getPackageManager()).installPackage(weibo);
        partners.findViewById(R.id.llShareText).performClick();
        // peek leaves the intent queued, so the next line can take it.
        await(() -> shadowOf(partners).peekNextStartedActivity() != null);
        String shared = shadowOf(partners).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(shared, shared.contains("join_group.html?group_id=" + group.getId()));
    }

    @Test
    public void columnsScreenShowsItsColumnAndSharesItOnACard() throws Exception {
        signIn("demo@quan.local", "demo123");
        long groupId = group("Reading Circle").getId();
        AtomicReference<CreateGroupColumnRequest.RespData> column = new AtomicReference<>();
        // Creates the column, then a talk topic, then attaches the column to the topic. Each
        // request waits for its reference, so every id is known before the next step uses it.
        CreateGroupColumnRequest.Builder columnBuilder = new CreateGroupColumnRequest.Builder(groupId, new CreateGroupColumnRequest.Listener() {
            @Override public void onResult(api.ApiResult a, CreateGroupColumnRequest.RespData d) { column.set(d); }
        });
        columnBuilder.setName("Classics");
        ScreensWithExtrasTest.send(columnBuilder.execute(), column);
        AtomicReference<CreateTopicRequest.CreateTopicResponse> topic = new AtomicReference<>();
        ScreensWithExtrasTest.send(new CreateTopicRequest.CreateTopicRequestBuilder(groupId, new CreateTopicRequest.CreateTopicBuilderBase() {
            @Override public void onResult(api.ApiResult a, CreateTopicRequest.CreateTopicResponse d) { topic.set(d); }
        }).setTopicType(DraftTopicType.talk).setText("Notes on chapter three").execute(), topic);
        AtomicReference<api.ApiResult> attached = new AtomicReference<>();
        SetTopicAttachedColumnsRequest.SetTopicAttachedColumnsBuilder attach = new SetTopicAttachedColumnsRequest.SetTopicAttachedColumnsBuilder(
                topic.get().getTopic().getId(), new SetTopicAttachedColumnsRequest.SetTopicAttachedColumnsListener() {
            @Override public void onResult(api.ApiResult a, SetTopicAttachedColumnsRequest.SetTopicAttachedColumnsData d) { attached.set(a); }
        });
        // The column is attached by the id taken from the create response.
        attach.setColumnIds(Collections.singletonList(column.get().getColumn().getColumn_id()));
        ScreensWithExtrasTest.send(attach.execute(), attached);

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ColumnTopicsActivity.Companion.launch(host, groupId);
        Activity columns = opened(host);
        // Both waits use exact-text matches, since substring is false.
        await(() -> !compose.onAllNodes(FiltersKt.hasText("Classics", false, false), true).fetchSemanticsNodes(false, "").isEmpty());
        await(() -> !compose.onAllNodes(FiltersKt.hasText("Notes on chapter three", false, false), true).fetchSemanticsNodes(false, "").isEmpty());
        // The share button: the clickable icon at the end of the top bar.
        List<SemanticsNode> clickable = compose.onAllNodes(FiltersKt.hasClickAction(), true).fetchSemanticsNodes(false, "");
        // -1 means no clickable node qualified.
        int share = -1;
        for (int i = 0; i < clickable.size(); i++) {
            androidx.compose.ui.geometry.Rect at = clickable.get(i).getBoundsInRoot();
            // A node qualifies when its top is less than 44 dp from the root's top (44 × density
            // pixels, e.g. 88 px at density 2) and its left edge is right of the window's middle.
            // The last qualifying node in the list wins.
            if (at.getTop() < 44 * columns.getResources().getDisplayMetrics().density && at.getLeft() > columns.getWindow().getDecorView().getWidth() / 2f) share = i;
        }
        assertTrue("share button shown", share >= 0);
        // Queries again and clicks by index, which relies on both queries listing the nodes in the
        // same order.
        ActionsKt.performClick(compose.onAllNodes(FiltersKt.hasClickAction(), true).get(share));
        Activity card = opened(columns);
        // The started screen must be the column share card, and it must list the attached topic.
        assertEquals(ShareColumnActivity.class, card.getClass());
        await(() -> texts(card.findViewById(R.id.share_column_recycler), new ArrayList<>()).contains("Notes on chapter three"));
    }

    @Test
    public void columnsTitleOfOnlySpacesKeepsTheTitleSet() throws Exception {
        signIn("demo@quan.local", "demo123");
        long groupId = group("Reading Circle").getId();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ColumnTopicsActivity.Companion.launch(host, groupId);
        ColumnTopicsActivity columns = opened(host);
        // What the title editor's Done hands over: the text as typed.
        columns.updateColumnTitle("Reading shelf");
        // Matches the new title as a substring of any node.
        await(() -> !compose.onAllNodes(FiltersKt.hasText("Reading shelf", true, false), true).fetchSemanticsNodes(false, "").isEmpty());
        // Done is enabled for spaces only; the title set stays.
        columns.updateColumnTitle("   ");
        // 20 rounds of 100 ms (2 s of looper time) give any change time to land, since there is no
        // new state to wait for.
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        // The title set earlier must still be shown.
        assertFalse(compose.onAllNodes(FiltersKt.hasText("Reading shelf", true, false), true).fetchSemanticsNodes(false, "").isEmpty());
    }
}
