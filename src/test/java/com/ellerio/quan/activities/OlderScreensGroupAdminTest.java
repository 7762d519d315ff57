/*
 * Opens the older group administration screens through their static starters and checks that each
 * shows the group it is handed. A locally built group with a fixed id is put into
 * SimpleGroupListManager, so screens given only an id can find it; it is removed after each test.
 * open fires a starter from one host activity, rebuilds the started screen from the captured
 * intent and fails if the screen closed itself. Other tests check toolbar and row titles, that
 * screens started without their group finish, that the examination screen asks before dropping a
 * change, and that the message switch is kept per group.
 */
package com.ellerio.quan.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioButton;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;

import com.ellerio.quan.R;
import com.ellerio.quan.data.Group;
import com.ellerio.quan.data.Member;
import com.ellerio.quan.data.manager.SimpleGroupListManager;
import com.ellerio.quan.data.session.Session;
import com.ellerio.quan.fragments.GroupPaymentFragment;
import com.ellerio.quan.fragments.ViewGroupStyleFragment;
import com.ellerio.quan.utils.GlobalPrefs;
import com.ellerio.quan.views.SwitchView;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import app.checkin3.ExpiryType;
import app.manager.DeferredRunner;

/**
 * The older group administration screens open from their own starters with the group they are
 * given, and close when started without it. Every BaseActivity observes the audio player, so App's
 * deferred setup runs first (ObjectBox included: x86 only).
 */
@RunWith(RobolectricTestRunner.class)
public class OlderScreensGroupAdminTest {
    /**
     * Id of the locally built group; the cleanup removes this entry from SimpleGroupListManager so
     * it does not carry over into later tests.
     */
    private static final long GROUP_ID = 4711L;

    @BeforeClass
    public static void startServer() throws Exception {
        standin.ApiStandIn.start();
    }

    @Before
    public void consentGiven() {
        // As StartActivity does once the privacy terms are accepted: the deferred App setup runs.
        GlobalPrefs.INSTANCE.setProtocolAgreed(true);
        DeferredRunner.INSTANCE.runPending();
    }

    @After
    public void resetProcessState() throws Exception {
        SimpleGroupListManager.getInstance().remove(GROUP_ID);
        Session.INSTANCE.clear();
        new StartActivityTest().resetProcessState();
    }

    /**
     * Builds a new Group on each call with a fixed name and description, which the style and
     * setting screens are asserted to show.
     */
    private static Group group() {
        Group.Builder builder = new Group.Builder();
        builder.setId(GROUP_ID);
        builder.setName("Reading club");
        builder.setDescription("We read together");
        builder.setPaymentMode(ExpiryType.PERIOD);
        builder.setPaymentAmount(5000L);
        builder.setPaymentDuration("1Y");
        return builder.build();
    }

    /**
     * Created on the first open call and reused by later calls in the same test; JUnit makes a new
     * instance for each test, so every test starts with none.
     */
    private Activity host;

    private Activity open(Consumer<Activity> starter) {
        if (host == null) {
            // The host has to work as a BaseActivity, because the GroupSettingActivity starter
            // below casts it to one.
            host = Robolectric.buildActivity(GroupRankActivity.class).setup().get();
        }
        starter.accept(host);
        // The starter must start an activity; otherwise next is null and the class lookup below
        // throws.
        Intent next = shadowOf(host).getNextStartedActivity();
        Activity activity;
        try {
            // The target class is resolved from the intent's component, so one helper serves every
            // screen without naming it.
            activity = Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                    .setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        // Work posted during setup runs before the finishing check, so a screen that closes itself
        // in a posted step is also caught.
        ShadowLooper.idleMainLooper();
        assertFalse(activity.getClass().getSimpleName() + " closed itself", activity.isFinishing());
        return activity;
    }

    @Test
    public void screensOpenWithTheirGroup() {
        Group group = group();
        SimpleGroupListManager.getInstance().put(group);

        Activity rank = open(a -> GroupRankActivity.start(a));
        assertNotNull(((ListView) rank.findViewById(R.id.lv_groups)).getAdapter());

        // A free group: the free examination policy is selected.
        Activity examination = open(a -> GroupExaminationSettingActivity.start(a, group));
        assertTrue(((RadioButton) examination.findViewById(R.id.rb_policy_free)).isChecked());

        PaymentSettingActivity payment = (PaymentSettingActivity) open(a -> PaymentSettingActivity.start(a, group));
        assertTrue(payment.getSupportFragmentManager().findFragmentById(R.id.fl_container) instanceof GroupPaymentFragment);

        // Messages are accepted until switched off.
        Activity messages = open(a -> MessageSettingActivity.start(a, GROUP_ID));
        assertTrue(((SwitchView) messages.findViewById(R.id.sv_accept_message)).isChecked());

        // Only opening without closing itself is checked for this screen.
        open(a -> InviteMemberActivity.start(a, GROUP_ID));

        // The signed-out user is no manager of the group, so its style is only shown.
        GroupStyleActivity style = (GroupStyleActivity) open(a -> GroupStyleActivity.start(a, group));
        assertTrue(style.getSupportFragmentManager().findFragmentById(R.id.fl_container) instanceof ViewGroupStyleFragment);
        assertEquals("Reading club", ((TextView) style.findViewById(R.id.tv_group_name)).getText().toString());

        Activity setting = open(a -> GroupSettingActivity.open((BaseActivity) a, GROUP_ID));
        assertEquals("We read together", ((TextView) setting.findViewById(R.id.tv_group_description)).getText().toString());

        Activity invitations = open(a -> InvitationActivity.start(a, GROUP_ID));
        assertNotNull(((ListView) invitations.findViewById(R.id.lv_list)).getAdapter());

        Activity overdue = open(a -> OverdueMembersActivity.start(a, group));
        assertNotNull(((RecyclerView) overdue.findViewById(R.id.list)).getAdapter());

        // A member who joined after the read time is listed with the highlighted point.
        Member.Builder ann = new Member.Builder().setId(9L).setName("Ann").setJoinTime(2000L);
        Activity joined = open(a -> MemberJoinInfoActivity.start(a, GROUP_ID, 1000L,
                Collections.singletonList(ann.build())));
        RecyclerView rows = joined.findViewById(R.id.rv_list);
        assertEquals(1, rows.getAdapter().getItemCount());
        // The RecyclerView is not laid out by a window here, so it is measured and laid out by
        // hand over a 1080 by 1920 area to create its first child.
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        assertEquals("Ann", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void groupScreensShowTheirNamesAndTheirRowsTitles() {
        SimpleGroupListManager.getInstance().put(group());
        // Expected titles are resolved through the setting screen's resources and reused for the
        // other screens.
        Activity setting = open(a -> GroupSettingActivity.open((BaseActivity) a, GROUP_ID));
        assertEquals(setting.getString(R.string.label_group_settings), ((Toolbar) setting.findViewById(R.id.tb_bar)).getTitle().toString());
        assertEquals(setting.getString(R.string.switch_title_accept_dynamics), policyTitle(setting, R.id.psv_accept_dynamic_policy));
        assertEquals(setting.getString(R.string.switch_title_members_publish_topics), policyTitle(setting, R.id.psv_topic_policy));
        assertEquals(setting.getString(R.string.switch_title_need_examine), policyTitle(setting, R.id.psv_examination));
        assertEquals(setting.getString(R.string.switch_title_push_messages), ((TextView) setting.findViewById(R.id.sw_push_messages)).getText().toString());

        Activity messages = open(a -> MessageSettingActivity.start(a, GROUP_ID));
        assertEquals(setting.getString(R.string.label_message_settings), ((Toolbar) messages.findViewById(R.id.tb_bar)).getTitle().toString());
        assertEquals(setting.getString(R.string.switch_title_accept_dynamics), ((SwitchView) messages.findViewById(R.id.sv_accept_dynamic)).getTitle().toString());
        assertEquals(setting.getString(R.string.switch_title_push_messages), ((SwitchView) messages.findViewById(R.id.sv_accept_message)).getTitle().toString());

        Activity invitations = open(a -> InvitationActivity.start(a, GROUP_ID));
        assertEquals(setting.getString(R.string.label_invitations), ((Toolbar) invitations.findViewById(R.id.tb_bar)).getTitle().toString());

        // This starter lives on GroupDataActivity's Kotlin companion.
        Activity data = open(a -> GroupDataActivity.Companion.launch(a, GROUP_ID));
        assertEquals(setting.getString(R.string.group_data_copy_url), ((TextView) data.findViewById(R.id.tv_copy_url)).getText().toString());
        assertEquals(setting.getString(R.string.group_data_report), ((TextView) data.findViewById(R.id.tv_feedback)).getText().toString());
    }

    @Test
    public void ownersRulesRowsReadTheirTitlesAndOpenTheirScreens() throws Exception {
        // This test uses the demo user's group from the server rather than the locally built one.
        Group group = ScreensWithExtrasTest.signInDemo();
        Activity rules = open(a -> GroupRuleActivity.start(a, group.getId()));
        // Waits up to 200 rounds, each advancing 100 ms of looper time and sleeping 20 ms, for the
        // privilege row to appear; if it never does, the row checks below throw.
        for (int i = 0; i < 200 && rules.findViewById(R.id.img_topic_privilege) == null; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        // Each row holds the view id, the title string the row should show, and the activity a
        // click on it must start.
        Object[][] rows = {{R.id.img_join_notification_type, R.string.default_join_group_notification, JoinGroupNotificationSettingActivity.class},
                {R.id.manage_content_view, R.string.content_manage_title, ContentManageActivity.class},
                {R.id.img_topic_privilege, R.string.group_privilege_setting_title_v2, TopicPrivilegeSettingActivity.class}};
        for (Object[] row : rows) {
            View label = rules.findViewById((int) row[0]);
            assertTrue(label.isShown());
            assertEquals(rules.getString((int) row[1]), ((TextView) label.findViewById(R.id.title_txt)).getText().toString());
            label.performClick();
            // Started intents are taken in order, so each click's intent is checked before the
            // next row is clicked.
            assertEquals(((Class<?>) row[2]).getName(), shadowOf(rules).getNextStartedActivity().getComponent().getClassName());
        }
    }

    /**
     * Reads the tv_title inside the row with the given id; a missing row makes findViewById return
     * null and this line throw.
     */
    private static String policyTitle(Activity screen, int id) {
        return ((TextView) screen.findViewById(id).findViewById(R.id.tv_title)).getText().toString();
    }

    @Test
    public void screensWithoutTheirGroupClose() {
        // The group is not cached, and the others get no parameter at all.
        List<Class<? extends Activity>> screens = Arrays.asList(GroupExaminationSettingActivity.class,
                PaymentSettingActivity.class, MessageSettingActivity.class, InviteMemberActivity.class,
                GroupStyleActivity.class, GroupSettingActivity.class, InvitationActivity.class,
                OverdueMembersActivity.class, MemberJoinInfoActivity.class);
        for (Class<? extends Activity> cls : screens) {
            // Each screen is built with no intent at all and must already be finishing after
            // setup.
            Activity activity = Robolectric.buildActivity(cls).setup().get();
            assertTrue(cls.getSimpleName() + " stays open", activity.isFinishing());
        }
    }

    @Test
    public void examinationAsksBeforeDroppingAChange() {
        Group group = group();
        Activity activity = open(a -> GroupExaminationSettingActivity.start(a, group));

        // Choosing the paid policy leaves an unsaved change, so back shows a confirmation dialog
        // instead of finishing.
        activity.findViewById(R.id.rb_policy_pay).performClick();
        activity.onBackPressed();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(activity.isFinishing());

        // Back to the group's own policy: back closes at once.
        activity.findViewById(R.id.rb_policy_free).performClick();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void messageSwitchIsKeptForTheGroup() {
        SimpleGroupListManager.getInstance().put(group());
        Activity first = open(a -> MessageSettingActivity.start(a, GROUP_ID));
        SwitchView message = first.findViewById(R.id.sv_accept_message);
        // The click goes to the inner SwitchCompat, as a tap would, rather than to the SwitchView
        // wrapper.
        switchOf(message).performClick();
        assertFalse(message.isChecked());

        // A second screen for the same group reads the stored values back: messages off, dynamics
        // still on.
        Activity again = open(a -> MessageSettingActivity.start(a, GROUP_ID));
        assertFalse(((SwitchView) again.findViewById(R.id.sv_accept_message)).isChecked());
        assertTrue(((SwitchView) again.findViewById(R.id.sv_accept_dynamic)).isChecked());
    }

    /**
     * Depth-first search that returns the first SwitchCompat below parent, or null when there is
     * none, in which case the caller's click throws.
     */
    private static SwitchCompat switchOf(ViewGroup parent) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (child instanceof SwitchCompat) {
                return (SwitchCompat) child;
            }
            SwitchCompat inner = child instanceof ViewGroup ? switchOf((ViewGroup) child) : null;
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }
}
