package com.ellerio.quan.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ellerio.quan.R;
import com.ellerio.quan.data.Topic;
import com.ellerio.quan.data.session.Session;
import com.ellerio.quan.data.utils.FileUtils;
import com.ellerio.quan.data.Group;
import com.ellerio.quan.network.apireq.request.GetGroupTopicsRequest;
import com.ellerio.quan.network.apireq.request.GetUserStatisticsRequest;
import com.ellerio.quan.service.AudioForegroundService;
import com.ellerio.quan.views.EditLayout;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import app.group.UserProfilePresenter;

/**
 * The account jobs as a signed-in user meets them against the API stand-in: the Me tab, profile
 * edits, a friend's page (follow, remark), the upgrade check, the wallet screens and a topic's
 * audio. Runs App's deferred setup (ObjectBox: x86 only).
 */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {

    private MainActivity main;
    private Group group;

    @BeforeClass
    public static void startServer() throws Exception {
        // A fresh stand-in: the counts read below are those of its seed, not of earlier classes.
        standin.ApiStandIn.stop();
        standin.ApiStandIn.start();
    }

    /** What these tests change (names, follows, remarks) is not left to the next class. */
    @AfterClass
    public static void stopServer() {
        standin.ApiStandIn.stop();
    }

    @Before
    public void signIn() throws Exception {
        group = ScreensWithExtrasTest.signInDemo();
        Session.INSTANCE.setLogined(true);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(10);
    }

    @After
    public void signOut() throws Exception {
        Session.INSTANCE.clear();
        new StartActivityTest().resetProcessState();
    }

    private static void idle(int rounds) throws InterruptedException {
        for (int i = 0; i < rounds; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
    }

    private static List<String> texts(View view, List<String> out) {
        if (view instanceof TextView && view.isShown()) {
            out.add(((TextView) view).getText().toString().trim());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
        return out;
    }

    private static List<String> texts(View view) {
        return texts(view, new ArrayList<>());
    }

    /** Builds the screen that `from` started last. */
    @SuppressWarnings("unchecked")
    private static <A extends Activity> A next(Activity from) throws Exception {
        Intent intent = null;
        for (int i = 0; i < 100 && intent == null; i++) {
            intent = shadowOf(from).getNextStartedActivity();
            if (intent == null) idle(1);
        }
        assertNotNull("a screen was started", intent);
        Class<A> cls = (Class<A>) Class.forName(intent.getComponent().getClassName());
        A screen = Robolectric.buildActivity(cls, intent).setup().get();
        idle(20);
        return screen;
    }

    @SuppressWarnings("unchecked")
    private static long userId(String mailbox, String password) throws Exception {
        java.lang.reflect.Field f = standin.ApiStandIn.class.getDeclaredField("passwords");
        f.setAccessible(true);
        return ((java.util.Map<String, Long>) f.get(standin.ApiStandIn.get())).get(mailbox + "\n" + password);
    }

    @Test
    public void profileEditsShowInTheMeTab() throws Exception {
        ShadowToast.reset();
        main.findViewById(R.id.ll_me).performClick();
        idle(40);
        // Its counts are the stand-in's, and come without an error.
        AtomicReference<GetUserStatisticsRequest.GetUserStatisticsResponse> stats = new AtomicReference<>();
        ScreensWithExtrasTest.send(new GetUserStatisticsRequest.Builder(Session.INSTANCE.getUserId(), new GetUserStatisticsRequest.BaseBuilder() {
            @Override public void onResult(api.ApiResult a, GetUserStatisticsRequest.GetUserStatisticsResponse d) { stats.set(d); }
        }).execute(), stats);
        assertTrue(stats.get().getTopicsCount() > 0);
        assertEquals(String.valueOf(stats.get().getTopicsCount()), ((TextView) main.findViewById(R.id.view_me_tab_sub_02_footprint_count_id)).getText().toString());
        assertEquals(0, ShadowToast.shownToastCount());

        rename("Demo Renamed");
        assertEquals("Demo Renamed", ((TextView) main.findViewById(R.id.view_me_tab_sub_01_username_id)).getText().toString());
        rename("Demo User"); // the name other tests expect, in the app's caches too

        // Me tab, own page, introduction editor.
        main.findViewById(R.id.view_me_tab_sub_02_footprint_cell_id).performClick();
        Activity page = next(main);
        page.findViewById(R.id.tv_edit_my_description).performClick();
        Activity editor = next(page);
        ((EditText) editor.findViewById(R.id.et_content)).setText("I read a lot.");
        editor.findViewById(R.id.v_done).performClick();
        idle(20);
        assertTrue(texts(page.findViewById(R.id.user_detail_header)).contains("I read a lot."));
        main.findViewById(R.id.view_me_tab_sub_01_me_profile_id).performClick();
        assertTrue(texts(next(main).getWindow().getDecorView()).contains("I read a lot."));
    }

    @Test
    public void friendIsFollowedAndRemarked() throws Exception {
        UserDetailsActivity.Companion.start(main, new UserProfilePresenter.Params(userId("friend@quan.local", "friend123")));
        Activity page = next(main);
        View header = page.findViewById(R.id.user_detail_header);
        assertTrue(texts(header).contains("Friend"));

        page.findViewById(R.id.tv_follow).performClick();
        idle(20);
        assertTrue(page.findViewById(R.id.tv_followed).isShown());

        remark(page, "Book buddy");
        assertTrue(texts(header).contains("Book buddy"));
        remark(page, ""); // as other tests expect the friend's name
    }

    private static void rename(String name) throws Exception {
        NicknameActivity nickname = Robolectric.buildActivity(NicknameActivity.class).setup().get();
        ((EditLayout) nickname.findViewById(R.id.edit_layout)).setText(name);
        nickname.findViewById(R.id.toolbar_container_save).performClick();
        idle(20);
    }

    private static void remark(Activity page, String text) throws Exception {
        page.findViewById(R.id.m_set_remarks_view).performClick();
        Activity remarks = next(page);
        ((EditLayout) remarks.findViewById(R.id.et_remark)).setText(text);
        remarks.findViewById(R.id.toolbar_container_save).performClick();
        idle(20);
    }

    @Test
    public void upgradeScreenShowsTheHeldRelease() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.REQUEST_INSTALL_PACKAGES);
        SettingsActivity.start(main);
        Activity settings = next(main);
        settings.findViewById(R.id.activity_setting_switch_item).performClick();
        next(settings);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("Version 4.50.0"));
    }

    @Test
    public void walletScreensShowTheirEmptyListsWithoutError() throws Exception {
        ShadowToast.reset();
        WalletActivity.start(main);
        Activity wallet = next(main);
        assertTrue(texts(wallet.getWindow().getDecorView()).contains("¥ 0.00"));
        GiftCardListActivity.start(wallet);
        next(wallet);
        TransactionListActivity.Companion.start(wallet);
        next(wallet);
        idle(35); // ToastUtils2 spaces toasts 3 s apart
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void topicAudioStartsTheForegroundService() throws Exception {
        // The Reading Circle's topic with a WAV file, as the group's topic list reads it.
        AtomicReference<GetGroupTopicsRequest.GetGroupTopicsResponse> got = new AtomicReference<>();
        ScreensWithExtrasTest.send(new GetGroupTopicsRequest.GetGroupTopicsBuilder(group.getId(), null, 20, new GetGroupTopicsRequest.GetGroupTopicsRequestBuilder() {
            @Override public void onResult(api.ApiResult a, GetGroupTopicsRequest.GetGroupTopicsResponse d) { got.set(d); }
        }).execute(), got);
        AtomicReference<Topic> topic = new AtomicReference<>();
        for (Topic t : got.get().getTopics()) {
            if (!t.getContentFiles().isEmpty() && t.getContentFiles().get(0).isAudio()) topic.set(t);
        }
        // A tap on the topic's file row opens the music screen; its start button plays.
        FileUtils.startActivity(main, topic.get().getId(), topic.get().getContentFiles().get(0), topic.get().getGroupId());
        Activity music = next(main);
        music.findViewById(R.id.mStartImageView).performClick();
        idle(30);
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(AudioForegroundService.class.getName(), service.getComponent().getClassName());
    }
}
