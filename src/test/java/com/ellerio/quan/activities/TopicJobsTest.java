package com.ellerio.quan.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.ellerio.quan.R;
import com.ellerio.quan.data.Group;
import com.ellerio.quan.data.TaskTopic;
import com.ellerio.quan.data.Topic;
import com.ellerio.quan.data.session.Session;
import com.ellerio.quan.data.utils.FileUtils;
import com.ellerio.quan.draft2.Draft;
import com.ellerio.quan.network.apireq.request.CreateTopicRequest;
import com.ellerio.quan.network.apireq.request.DeleteTopicRequest;
import com.ellerio.quan.network.apireq.request.GetGroupTopicsRequest;
import com.ellerio.quan.network.apireq.request.PreUploadFileRequest;
import com.ellerio.quan.network.apireq.request.UserLoginRequest;
import com.ellerio.quan.views.TopicEditView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Collections;
import java.util.concurrent.TimeUnit;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;
import java.util.function.Predicate;

import app.checkin3.DraftTopicType;
import app.draft.DraftManager;
import app.draft.DraftType;
import topic.results.TopicDeletedEvent;

/**
 * Jobs on a group's topics, each from the screen's own starter after a login against the API
 * stand-in: a task and its solution publish from their editors, a talk from the group screen's
 * edit button (one refused as empty is named on top of the feed, one that could not reach the
 * server is published by its feed row's Retry), a topic's PDF opens in the file viewer, the group preview's join button joins,
 * and the tiles of a topic's actions sheet pin, digest and delete it and block its owner (a delete the server
 * refuses says why); the group's owner deletes a member's topic giving a reason.
 * Runs App's deferred setup (ObjectBox: x86 only).
 */
@RunWith(RobolectricTestRunner.class)
public class TopicJobsTest {

    private Group group;
    private FragmentActivity host;

    @BeforeClass
    public static void startServer() throws Exception {
        standin.ApiStandIn.start();
    }

    /** The stand-in keeps what was published and joined: later classes start a fresh one. */
    @AfterClass
    public static void stopServer() {
        standin.ApiStandIn.stop();
    }

    @Before
    public void signIn() throws Exception {
        group = ScreensWithExtrasTest.signInDemo();
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        shadowOf(host.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_MEDIA_IMAGES",
                "android.permission.READ_MEDIA_VIDEO");
    }

    @After
    public void signOut() throws Exception {
        Session.INSTANCE.clear();
        new StartActivityTest().resetProcessState();
    }

    private static void idle(int times) throws InterruptedException {
        for (int i = 0; i < times; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
    }

    /** Idles until [done] holds, as long as a slow host needs; the assertion after it tells. */
    private static void until(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 750 && !done.getAsBoolean(); i++) idle(1);
    }

    /** The activity the starter started from the host, fetching the group first where it does. */
    private Intent started(Consumer<FragmentActivity> starter) throws InterruptedException {
        starter.accept(host);
        until(() -> shadowOf(host).peekNextStartedActivity() != null);
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertNotNull("started", intent);
        return intent;
    }

    /** Types the text in the editor the starter opens, looks at it, publishes, and finds the group's topic. */
    private Topic publish(Consumer<FragmentActivity> starter, String text, Consumer<TopicEditorActivity> look) throws Exception {
        Intent intent = started(starter);
        // The editor, not another screen (the phone binding one, say), whose intent builds an editor that closes at once.
        assertEquals(TopicEditorActivity.class.getName(), intent.getComponent().getClassName());
        TopicEditorActivity editor = Robolectric.buildActivity(TopicEditorActivity.class, intent).setup().get();
        // The content shows once the group has loaded; a failed load closes the editor instead.
        until(() -> editor.findViewById(R.id.v_content).isShown());
        assertTrue("the editor loaded", editor.findViewById(R.id.v_content).isShown());
        ((TopicEditView) editor.findViewById(R.id.v_content_edit_view)).getContentEditText().setText(text);
        look.accept(editor);
        editor.findViewById(R.id.toolbar_container_save).performClick();
        assertTrue(editor.isFinishing());
        return published(text);
    }

    /** The group's topic with this text, once the server lists it. */
    private Topic published(String text) throws Exception {
        Topic topic = listed(text, t -> t != null);
        if (topic == null) throw new AssertionError("not published: " + text);
        return topic;
    }

    /** The server's topic with this text in the group's list, page after page (null for none), once [done] holds or after a long try. */
    private Topic listed(String text, Predicate<Topic> done) throws Exception {
        Topic found = null;
        for (int tries = 0; tries < 200; tries++) {
            found = null;
            Long end = null;
            List<Topic> page;
            do {
                AtomicReference<GetGroupTopicsRequest.GetGroupTopicsResponse> topics = new AtomicReference<>();
                ScreensWithExtrasTest.send(new GetGroupTopicsRequest.GetGroupTopicsBuilder(group.getId(), end, 20, new GetGroupTopicsRequest.GetGroupTopicsRequestBuilder() {
                    @Override public void onResult(api.ApiResult a, GetGroupTopicsRequest.GetGroupTopicsResponse d) { topics.set(d); }
                }).execute(), topics);
                page = topics.get().getTopics();
                for (Topic topic : page) {
                    if (text.equals(topic.getContentText())) found = topic;
                }
                // The next page ends just before this one's oldest topic.
                if (!page.isEmpty()) end = page.get(page.size() - 1).getCreateTime() - 1;
            } while (found == null && !page.isEmpty());
            if (done.test(found)) return found;
            idle(2);
        }
        return found;
    }

    /** Opens the topic's actions sheet from its screen's more button and taps the tile that reads [label]. */
    private ActionsActivity tapTile(Topic topic, int label) throws Exception {
        TopicActivity screen = Robolectric.buildActivity(TopicActivity.class,
                started(h -> TopicActivity.Companion.start(h, new TopicActivity.TopicParam(topic.getId())))).setup().get();
        // Its layout is set once the topic has loaded.
        until(() -> screen.findViewById(R.id.btn_more) != null && screen.findViewById(R.id.btn_more).hasOnClickListeners());
        screen.findViewById(R.id.btn_more).performClick();
        until(() -> shadowOf(screen).peekNextStartedActivity() != null);
        ActionsActivity sheet = Robolectric.buildActivity(ActionsActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        idle(5);
        assertEquals(sheet.getString(R.string.cancel), ((TextView) sheet.findViewById(R.id.tvCancel)).getText().toString());
        ViewGroup tiles = sheet.findViewById(R.id.flexActions);
        for (int i = 0; i < tiles.getChildCount(); i++) {
            View tile = tiles.getChildAt(i);
            if (sheet.getString(label).contentEquals(((TextView) tile.findViewById(R.id.tv_text)).getText())) {
                // Scrolled into the window as a user swipes the row, and shown with its icon above its label.
                sheet.findViewById(R.id.scFlexActions).scrollTo(tile.getLeft(), 0);
                Rect seen = new Rect();
                assertTrue(tile.isShown() && tile.getGlobalVisibleRect(seen) && seen.width() == tile.getWidth() && ((ImageView) tile.findViewById(R.id.iv_icon)).getDrawable() != null);
                assertTrue(tile.findViewById(R.id.iv_icon).getBottom() <= tile.findViewById(R.id.tv_text).getTop());
                tile.performClick();
                return sheet;
            }
        }
        throw new AssertionError("no tile " + sheet.getString(label));
    }

    @Test
    public void theTopicActionsSheetsTilesPinDigestDeleteAndBlock() throws Exception {
        Topic mine = ScreensWithExtrasTest.postTalk(group.getId(), "Notes to tidy");
        tapTile(mine, R.string.mp_toggle_sticky);
        assertTrue(listed("Notes to tidy", t -> t != null && t.isSticky()).isSticky());
        tapTile(mine, R.string.mp_toggle_digest);
        assertTrue(listed("Notes to tidy", t -> t != null && t.isDigested()).isDigested());
        // Deleting asks first.
        tapTile(mine, R.string.pb_forward_to_chat);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertNull(listed("Notes to tidy", t -> t == null));
        // Blocking the owner of a friend's topic asks first, and lists the friend among the blocked.
        Topic friends = published("Chapter one, read aloud.");
        ActionsActivity sheet = tapTile(friends, R.string.pb_block);
        // Its prompt, given no message, shows no blank one between its title and buttons.
        assertFalse(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message).isShown());
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive_button).performClick();
        assertTrue(sheet.isFinishing());
        assertEquals(1, sheet.getViewModel().get_repository().countBlockedUsers());
        sheet.getViewModel().unblockUser(friends.getOwner().getId().longValue());
    }

    public static class DeleteFailures {
        final AtomicReference<String> error = new AtomicReference<>();
        @Subscribe public void on(TopicDeletedEvent event) { if (event.getType() == 3) error.set(event.getError()); }
    }

    @Test
    public void aDeleteTheServerRefusesCarriesItsErrorForTheHashtagScreensToast() throws Exception {
        Topic mine = ScreensWithExtrasTest.postTalk(group.getId(), "Gone before the prompt");
        tapTile(mine, R.string.pb_forward_to_chat);
        // Deleted elsewhere while the prompt is open, so the server refuses this delete.
        AtomicReference<Object> gone = new AtomicReference<>();
        ScreensWithExtrasTest.send(new DeleteTopicRequest.DeleteTopicRequestBuilder(mine.getId(), new DeleteTopicRequest.DeleteTopicBuilderBase() {
            @Override public void onResult(api.ApiResult a, DeleteTopicRequest.DeleteTopicResponse d) { gone.set(a); }
        }).execute(), gone);
        DeleteFailures failures = new DeleteFailures();
        EventBus.getDefault().register(failures);
        try {
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            until(() -> failures.error.get() != null);
            // The hashtag topics screen toasts this error: words, not a blank toast.
            assertFalse(failures.error.get().isEmpty());
        } finally {
            EventBus.getDefault().unregister(failures);
        }
    }

    @Test
    public void theGroupsOwnerDeletesAMembersTopicPickingAReasonByItsWords() throws Exception {
        ReadableSettingsScreensTest.signIn("friend@quan.local", "friend123");
        Topic friends = ScreensWithExtrasTest.postTalk(group.getId(), "Buy my course today");
        ScreensWithExtrasTest.signInDemo();
        tapTile(friends, R.string.pb_forward_to_chat);
        // Not the topic's owner, demo says why it goes.
        View reasons = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        shown(reasons, host.getString(R.string.dialog_delete_text_1)).performClick();
        shown(reasons, host.getString(R.string.dialog_delete_text_10)).performClick();
        assertNull(listed("Buy my course today", t -> t == null));
    }

    /** The view under [root] that shows [text]. */
    private static View shown(View root, String text) {
        if (root instanceof TextView && root.isShown() && text.equals(((TextView) root).getText().toString())) return root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = shown(((ViewGroup) root).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void aTaskAndItsSolutionPublishFromTheirEditors() throws Exception {
        ScreensWithExtrasTest.bindPhone();
        // A new task offers to show its answers in the feed; left unticked, they are not shown there.
        Topic task = publish(h -> TopicEditorActivity.startForTask(h, group.getId(), group.getName()), "Read chapter one", editor -> {
            CheckBox inFeed = editor.findViewById(R.id.cb_send_task_to_flow);
            assertTrue(inFeed.isShown());
            assertEquals(editor.getString(R.string.topic_editor_show_solutions_in_feed), inFeed.getText().toString());
        });
        assertEquals(DraftTopicType.task, task.getType());
        assertFalse(((TaskTopic) task).isShowSolutions());
        Topic solution = publish(h -> TopicEditorActivity.startForSolution(h, group.getId(), group.getName(), task.getId(), 0, true),
                "Chapter one read", editor -> { });
        assertEquals(DraftTopicType.solution, solution.getType());
    }

    @Test
    public void theGroupScreensEditButtonPublishesATalkIntoTheGroup() throws Exception {
        ScreensWithExtrasTest.bindPhone();
        GroupActivity screen = Robolectric.buildActivity(GroupActivity.class, started(h -> GroupActivity.start(h, group.getId()))).setup().get();
        // The button answers once the group has loaded.
        until(() -> ((TextView) screen.findViewById(R.id.mGroupNameTextView)).length() > 0);
        Topic talk = publish(h -> screen.findViewById(R.id.fbFakeEdit).performClick(), "Written from the group's screen",
                editor -> assertFalse(editor.findViewById(R.id.cb_send_task_to_flow).isShown()));
        assertEquals(DraftTopicType.talk, talk.getType());
    }

    /** The topic editor opened by the group screen's edit button, ready for text. */
    private TopicEditorActivity editorFromTheGroupScreen() throws Exception {
        ScreensWithExtrasTest.bindPhone();
        GroupActivity screen = Robolectric.buildActivity(GroupActivity.class, started(h -> GroupActivity.start(h, group.getId()))).setup().get();
        until(() -> ((TextView) screen.findViewById(R.id.mGroupNameTextView)).length() > 0);
        TopicEditorActivity editor = Robolectric.buildActivity(TopicEditorActivity.class,
                started(h -> screen.findViewById(R.id.fbFakeEdit).performClick())).setup().get();
        until(() -> editor.findViewById(R.id.v_content).isShown());
        return editor;
    }

    @Test
    public void aTalkRefusedAsEmptyIsNamedOnTopOfTheGroupsFeed() throws Exception {
        TopicEditorActivity editor = editorFromTheGroupScreen();
        // Sent with nothing typed: the server refuses it, and the draft stays, failed.
        editor.findViewById(R.id.toolbar_container_save).performClick();
        DraftManager drafts = DraftManager.Companion.getInstance(null);
        until(() -> !drafts.queryDrafts(DraftType.TopicDraft, Draft.StatusType.PUBLISH_FAILED, group.getId(), null).isEmpty());
        GroupActivity feed = Robolectric.buildActivity(GroupActivity.class, started(h -> GroupActivity.start(h, group.getId()))).setup().get();
        TextView notice = TopicJobsScreensTest.feedRow(feed, feed.getString(R.string.topic_publish_failed)).findViewById(R.id.tvTopicFailedDescription);
        assertTrue(notice.isShown());
        assertEquals(feed.getString(R.string.topic_publish_failed), notice.getText().toString());
        // The drafts outlive the test (one manager a user): the failed one goes.
        drafts.removeDraft(drafts.queryDrafts(DraftType.TopicDraft, Draft.StatusType.PUBLISH_FAILED, group.getId(), null).get(0).getDraftId());
    }

    @Test
    public void aTalkThatFailedToSendIsPublishedByItsFeedRowsRetry() throws Exception {
        TopicEditorActivity editor = editorFromTheGroupScreen();
        ((TopicEditView) editor.findViewById(R.id.v_content_edit_view)).getContentEditText().setText("Sent while offline");
        // The server can't be reached as it is sent (the network is down): the draft stays, failed.
        String server = System.getProperty("quan.api.server");
        System.setProperty("quan.api.server", "http://127.0.0.1:9");
        DraftManager drafts = DraftManager.Companion.getInstance(null);
        try {
            editor.findViewById(R.id.toolbar_container_save).performClick();
            until(() -> !drafts.queryDrafts(DraftType.TopicDraft, Draft.StatusType.PUBLISH_FAILED, group.getId(), null).isEmpty());
        } finally {
            System.setProperty("quan.api.server", server);
        }
        // Back online, its row in the feed says Retry, and retrying publishes it.
        GroupActivity feed = Robolectric.buildActivity(GroupActivity.class, started(h -> GroupActivity.start(h, group.getId()))).setup().get();
        until(() -> feed.findViewById(R.id.tvContinue) != null && feed.findViewById(R.id.tvContinue).isShown());
        TextView retry = feed.findViewById(R.id.tvContinue);
        assertEquals(feed.getString(R.string.retry), retry.getText().toString());
        retry.performClick();
        assertEquals(DraftTopicType.talk, published("Sent while offline").getType());
    }

    @Test
    public void aTopicsPdfOpensInTheFileViewer() throws Exception {
        // A topic with a PDF, its bytes uploaded as the app's file upload does.
        byte[] pdf = "%PDF-1.4\n1 0 obj<</Type/Catalog/Pages 2 0 R>>endobj\n2 0 obj<</Type/Pages/Kids[3 0 R]/Count 1>>endobj\n3 0 obj<</Type/Page/Parent 2 0 R/MediaBox[0 0 200 200]>>endobj\ntrailer<</Root 1 0 R>>\n%%EOF\n"
                .getBytes(StandardCharsets.US_ASCII);
        StringBuilder md5 = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(pdf)) md5.append(String.format("%02x", b));
        AtomicReference<PreUploadFileRequest.Response> registered = new AtomicReference<>();
        ScreensWithExtrasTest.send(new PreUploadFileRequest.Builder(new PreUploadFileRequest.RequestParams() {
            @Override public void onResult(api.ApiResult a, PreUploadFileRequest.Response d) { registered.set(d); }
        }, "reading-list.pdf", md5.toString()).execute(), registered);
        HttpURLConnection upload = (HttpURLConnection) new URL(registered.get().getUploadUrl()).openConnection();
        upload.setRequestMethod("POST");
        upload.setDoOutput(true);
        upload.setRequestProperty("Authorization", Session.INSTANCE.getAccessToken());
        try (OutputStream out = upload.getOutputStream()) {
            out.write(pdf);
        }
        assertEquals(200, upload.getResponseCode());
        AtomicReference<CreateTopicRequest.CreateTopicResponse> created = new AtomicReference<>();
        ScreensWithExtrasTest.send(new CreateTopicRequest.CreateTopicRequestBuilder(group.getId(), new CreateTopicRequest.CreateTopicBuilderBase() {
            @Override public void onResult(api.ApiResult a, CreateTopicRequest.CreateTopicResponse d) { created.set(d); }
        }).setTopicType(DraftTopicType.talk).setText("This month's list")
                .addFileIds(Collections.singletonList(registered.get().getFileId())).execute(), created);
        Topic topic = created.get().getTopic();

        // As the topic's file row does on a tap.
        Intent intent = started(h -> FileUtils.startActivity(h, topic.getId(), topic.getContentFiles().get(0), group.getId()));
        TBSX5FileReaderActivity viewer = Robolectric.buildActivity(TBSX5FileReaderActivity.class, intent).setup().get();
        ViewGroup readerLayout = viewer.findViewById(R.id.reader_view_layout);
        // The reader shows the document once it has downloaded from the stand-in.
        until(() -> viewer.isFinishing() || (readerLayout.getChildCount() > 0
                && ((TextView) ((ViewGroup) readerLayout.getChildAt(0)).getChildAt(0)).length() > 0));
        assertFalse(viewer.isFinishing());
        ViewGroup reader = (ViewGroup) readerLayout.getChildAt(0);
        TextView document = (TextView) reader.getChildAt(0);
        assertTrue(document.getText().toString().startsWith("reading-list.pdf\n"));
        // Downloaded: its progress is gone and the reader takes the rest of the screen.
        assertFalse(viewer.findViewById(R.id.progress_bar).isShown() || viewer.findViewById(R.id.tvProgress).isShown());
        assertTrue(readerLayout.getHeight() > viewer.getWindow().getDecorView().getHeight() / 2);
    }

    @Test
    public void aPendingTopicsLocalFileIsNamedByItsFileName() {
        // A topic still sending with a file picked from Downloads lists it as "a.pdf", not "?".
        assertEquals("a.pdf", FileUtils.makeLocateFile("/sdcard/Download/a.pdf").getName());
    }

    @Test
    public void thePreviewsJoinButtonJoins() throws Exception {
        // The friend account is no member of the demo user's group.
        Session.INSTANCE.clear();
        AtomicReference<UserLoginRequest.UserLoginResponse> login = new AtomicReference<>();
        ScreensWithExtrasTest.send(new UserLoginRequest.UserLoginRequestBuilder(new UserLoginRequest.UserLoginCallback() {
            @Override public void onResult(api.ApiResult r, UserLoginRequest.UserLoginResponse d, UserLoginRequest.UserLoginErrorDetail e) { login.set(d); }
        }).setMailbox("friend@quan.local").setPassword("friend123").setDeviceId("robolectric").execute(), login);
        Session.INSTANCE.getData().setUser(login.get().getUserValue());
        Session.INSTANCE.setAccessToken(login.get().getAccessToken(), false);

        PreviewGroupActivity preview = Robolectric.buildActivity(PreviewGroupActivity.class,
                started(h -> PreviewGroupActivity.start(h, group.getId()))).setup().get();
        TextView join = preview.findViewById(R.id.v_join);
        until(join::isEnabled);
        assertTrue("the group loaded", join.isEnabled());
        join.performClick();
        until(preview::isFinishing);
        assertTrue(preview.isFinishing());
        assertEquals(GroupActivity.class.getName(), shadowOf(preview).getNextStartedActivity().getComponent().getClassName());
    }
}
