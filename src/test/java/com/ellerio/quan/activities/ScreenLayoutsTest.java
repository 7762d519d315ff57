/*
 * Drives app screens under Robolectric against a local API server, checking that each screen opens
 * from its starter, finds the views its code looks up, and that its first action takes effect
 * there or on the server. Before each test signIn signs in the demo user and keeps that user's
 * group in the group field, which the tests read for ids and original values. The open helper
 * launches from a bare host activity, captures the started Intent and builds the target activity
 * from it. The await helper pumps the main looper until a condition holds, so network callbacks
 * and deferred UI work can land. Helpers such as serverGroups, me and topics read current server
 * data through ScreensWithExtrasTest.send.
 */
package com.ellerio.quan.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ellerio.quan.R;
import com.ellerio.quan.data.Group;
import com.ellerio.quan.data.Member;
import com.ellerio.quan.data.Topic;
import com.ellerio.quan.data.manager.FullGroupManager;
import com.ellerio.quan.data.manager.CoverBackgroundManager;
import com.ellerio.quan.data.manager.SimpleGroupListManager;
import com.ellerio.quan.data.session.Session;
import com.ellerio.quan.data.session.SessionData;
import com.ellerio.quan.fragments.GroupSettingFragment;
import com.ellerio.quan.fragments.main.groups.GroupsFragment;
import com.ellerio.quan.network.apireq.request.GetGroupTopicsRequest;
import com.ellerio.quan.network.apireq.request.GetMemberRequest;
import com.ellerio.quan.network.apireq.request.GetPresetsRequest;
import com.ellerio.quan.network.apireq.request.GroupListRequest;
import com.ellerio.quan.network.apireq.request.UserLoginRequest;
import com.ellerio.quan.utils.AppPrefs;
import com.ellerio.quan.utils.FixedTBSX5WebView;
import com.ellerio.quan.views.GroupListView;
import com.ellerio.quan.views.SwitchView;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import account.session.LoginManager;
import app.checkin3.LivenessCheckCycle;
import app.checkin3.NotificationMode;
import app.checkin3.ViewStyle;
import app.group.UserProfilePresenter;
import app.manager.SettingManager;

/**
 * Screens and rows whose layouts hold the views their code looks up: each opens from its starter for
 * the stand-in's signed-in demo user and its first action works. Runs App's deferred setup
 * (ObjectBox: x86 only).
 */
@RunWith(RobolectricTestRunner.class)
public class ScreenLayoutsTest {

    /**
     * The demo user's group as returned by signInDemo, reassigned before each test; tests use its
     * id to reach screens and its name and description as the values to restore.
     */
    private Group group;

    @BeforeClass
    public static void startServer() throws Exception {
        // Runs once before any test of the class, so the server already answers when signIn calls
        // signInDemo.
        standin.ApiStandIn.start();
    }

    @Before
    public void signIn() throws Exception {
        // Reassigned per test, so each test reads the group as signInDemo returns it at that
        // moment.
        group = ScreensWithExtrasTest.signInDemo();
        // Sets the session's logged-in flag next to the sign-in, for screens that read it from
        // Session.INSTANCE.
        Session.INSTANCE.setLogined(true);
    }

    @After
    public void signOut() throws Exception {
        // The session is cleared first, then StartActivityTest.resetProcessState resets the
        // remaining process state, so an account signed in by a test (as in
        // previewsJoinButtonJoinsTheGroup) does not carry into the next one.
        Session.INSTANCE.clear();
        new StartActivityTest().resetProcessState();
    }

    /**
     * Polls up to 750 rounds, each idling the main looper by 100 ms of its clock and sleeping 20
     * ms of real time, so a wait ends after roughly 15 s of real time and 75 s of looper time. The
     * real sleep lets background threads make progress between rounds. It does not fail when the
     * condition never holds; callers assert afterwards.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 750 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
    }

    /** Starts the screen from a screen of the app through its starter, as a user gets there. */
    @SuppressWarnings("unchecked")
    private static <A extends Activity> A open(Consumer<FragmentActivity> starter) throws Exception {
        // The host is a fully set-up FragmentActivity (created, started, resumed), so starters
        // that need a resumed activity or its fragment manager can launch from it.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        starter.accept(host);
        // A starter may launch only after a callback, so this waits until the shadow records an
        // Intent; peekNextStartedActivity leaves it in place for getNextStartedActivity to take.
        await(() -> shadowOf(host).peekNextStartedActivity() != null);
        Intent next = shadowOf(host).getNextStartedActivity();
        assertNotNull("started", next);
        // The target class comes from the Intent's component and is cast unchecked to the caller's
        // type A, so a caller expecting the wrong screen type fails with a ClassCastException
        // where it assigns the result.
        Class<A> cls = (Class<A>) Class.forName(next.getComponent().getClassName());
        // Built from the same Intent so the starter's extras reach the screen; setup runs it
        // through create, start and resume.
        A activity = Robolectric.buildActivity(cls, next).setup().get();
        // One second of looper time lets the screen's posted startup work run, so a screen that
        // finishes itself on bad extras is caught by the next check.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertFalse(cls.getSimpleName() + " closed itself", activity.isFinishing());
        return activity;
    }

    private static void rename(Group group, String name) throws Exception {
        // Opens the name editor for the given group, types the name, saves and waits for the
        // editor to close; used both to rename and to put the old name back.
        Activity editor = open(c -> GroupNameEditorActivity.start(c, group));
        ((EditText) editor.findViewById(R.id.edit_text)).setText(name);
        editor.findViewById(R.id.text_view_save).performClick();
        // await only waits; the assertion after it reports a save that never closed the editor.
        await(editor::isFinishing);
        assertTrue(editor.isFinishing());
    }

    private static String text(Activity activity, int id) {
        // Throws a ClassCastException if the id is not a TextView and a NullPointerException if
        // the screen lacks it.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private List<Group> serverGroups() throws Exception {
        // The callback fills the reference and send is handed both the request and the reference;
        // the result is read once send returns, and a response that never arrived makes
        // groups.get() null and the next call throw.
        AtomicReference<GroupListRequest.GroupListResponse> groups = new AtomicReference<>();
        ScreensWithExtrasTest.send(new GroupListRequest.GroupListRequestBuilder(new GroupListRequest.GroupListCallback() {
            @Override public void onResult(api.ApiResult a, GroupListRequest.GroupListResponse d) { groups.set(d); }
        }).execute(), groups);
        return groups.get().getGroups();
    }

    private Member me() throws Exception {
        AtomicReference<GetMemberRequest.GetMemberResponse> member = new AtomicReference<>();
        // Asks for the signed-in user's member record in the test's group, as the server holds it
        // now.
        ScreensWithExtrasTest.send(new GetMemberRequest.GetMemberBuilder(group.getId(), Session.INSTANCE.getUserId(), new GetMemberRequest.GetMemberRequestBase() {
            @Override public void onResult(api.ApiResult a, GetMemberRequest.GetMemberResponse d) { member.set(d); }
        }).execute(), member);
        return member.get().getMember();
    }

    /** As the session's setup after a login does: the presets' categories are kept. */
    private static void keepPresetCategories() throws Exception {
        // Stores the server's preset categories in SettingManager, so the screens that list
        // categories have them; tests that pick a category call this first.
        AtomicReference<GetPresetsRequest.GetPresetsResponse> presets = new AtomicReference<>();
        ScreensWithExtrasTest.send(new GetPresetsRequest.GetPresetsBuilder(new GetPresetsRequest.GetPresetsCallback() {
            @Override public void onResult(api.ApiResult a, GetPresetsRequest.GetPresetsResponse d) { presets.set(d); }
        }).execute(), presets);
        SettingManager.getInstance().saveCategories(presets.get().getCategories());
    }

    private List<Topic> topics() throws Exception {
        AtomicReference<GetGroupTopicsRequest.GetGroupTopicsResponse> topics = new AtomicReference<>();
        // Asks for at most 20 of the group's topics; callers take the first, so the group needs at
        // least one topic.
        ScreensWithExtrasTest.send(new GetGroupTopicsRequest.GetGroupTopicsBuilder(group.getId(), null, 20, new GetGroupTopicsRequest.GetGroupTopicsRequestBuilder() {
            @Override public void onResult(api.ApiResult a, GetGroupTopicsRequest.GetGroupTopicsResponse d) { topics.set(d); }
        }).execute(), topics);
        return topics.get().getTopics();
    }

    @Test
    public void screensOpenWithTheViewsTheirCodeUses() throws Exception {
        // get(0) throws an IndexOutOfBoundsException if the group has no topics.
        Topic topic = topics().get(0);
        Activity admire = open(c -> AdmireActivity.start(c, topic));
        // After a tap on the exchange action, the same view's label must read the random-amount
        // string.
        admire.findViewById(R.id.admire_text_exchange_action).performClick();
        assertEquals(admire.getString(R.string.admire_random_amount), text(admire, R.id.admire_text_exchange_action));

        Activity ranking = open(c -> GroupRankingActivity.start(c, LivenessCheckCycle.WEEKLY));
        assertEquals(ranking.getString(R.string.weekly_title), text(ranking, R.id.title_ranking_group));

        // Started for a result with request code 1; the screen must show the message field and the
        // add-image button.
        Activity verify = open(c -> JoinGroupMessageVerifyActivity.startForResult(c, group, 1));
        assertTrue(verify.findViewById(R.id.message_verify_edit_view).isShown());
        assertEquals(verify.getString(R.string.question_add_image), text(verify, R.id.add_button));

        Activity attribute = open(c -> GroupAttributeActivity.start(c, group.getId()));
        // Its labels answer once the group has loaded.
        await(() -> attribute.findViewById(R.id.label_menu).hasOnClickListeners());
        attribute.findViewById(R.id.label_menu).performClick();
        // getNextStartedActivity returns null if the tap started nothing, and the call on it then
        // throws.
        assertEquals(GroupMenuActivity.class.getName(), shadowOf(attribute).getNextStartedActivity().getComponent().getClassName());

        FragmentActivity topicScreen = open(c -> TopicActivity.start(c, new TopicActivity.TopicParam((long) topic.getId())));
        // The topic screen adds its fragment after loading, so the wait ends once the container
        // holds one.
        await(() -> topicScreen.getSupportFragmentManager().findFragmentById(R.id.fragment_container_view) != null);
        assertNotNull(topicScreen.getSupportFragmentManager().findFragmentById(R.id.fragment_container_view));

        Activity settings = open(SettingsActivity::start);
        // The clear-cache row is a layout with its own title_txt child, so the lookup goes through
        // the row first.
        assertEquals(settings.getString(R.string.settings_clear_cache),
                ((TextView) settings.findViewById(R.id.activity_settings_clear_cache_item).findViewById(R.id.title_txt)).getText().toString());

        Activity invite = open(c -> InviteMemberActivity.start(c, group.getId()));
        assertEquals(invite.getString(R.string.invite_member_wechat), text(invite, R.id.v_we_chat_invite));

        // Only checks that the screen opens and does not finish itself.
        open(SubscriptionsActivity::start);

        Activity terms = open(c -> UserAgreementActivity.start(c, 1, null,
                new UserAgreementActivity.AgreementItem("https://example.invalid/terms", "Terms of use")));
        // The agree checkbox is ticked before the agree button is tapped, and the screen's result
        // Intent must then read as agreed.
        terms.findViewById(R.id.cb_agree).performClick();
        terms.findViewById(R.id.tv_agree).performClick();
        assertTrue(UserAgreementActivity.getResultForIsAgree(shadowOf(terms).getResultIntent()));

        Activity silent = open(c -> SilentSettingActivity.start(c, NotificationMode.ENABLED));
        silent.findViewById(R.id.silent_off).performClick();
        // A null default means no mode is stored yet, so the wait ends once the tap has written
        // one for the user.
        await(() -> AppPrefs.getInstance().getDoNotDisturbMode(Session.INSTANCE.getUserId(), null) != null);
        assertEquals(NotificationMode.DISABLED, AppPrefs.getInstance().getDoNotDisturbMode(Session.INSTANCE.getUserId(), null));

        Activity user = open(c -> UserDetailsActivity.Companion.start(c, new UserProfilePresenter.Params(Session.INSTANCE.getUserId())));
        // The cancel tap must finish the user details screen at once.
        user.findViewById(R.id.cancel_about).performClick();
        assertTrue(user.isFinishing());
    }

    @Test
    public void groupNameEditorSavesTheNewName() throws Exception {
        // The original name, kept to wait for the group screen and to restore it afterwards.
        String name = group.getName();
        Activity screen = open(c -> GroupActivity.start(c, group.getId()));
        // Waiting until the toolbar shows the original name makes sure the group screen has
        // loaded, so a later change of its text comes from the rename.
        await(() -> name.equals(text(screen, R.id.mGroupNameTextView)));
        rename(group, "Writers' Room");
        // Back on the group screen, its toolbar reads the new name.
        assertEquals("Writers' Room", text(screen, R.id.mGroupNameTextView));
        Group saved = null;
        // Keeps the last group with a matching id; if none matches, saved stays null and rename
        // throws.
        for (Group g : serverGroups()) {
            saved = g.getId().equals(group.getId()) ? g : saved;
        }
        // The stand-in outlives the test: the group gets its name back for the classes after it.
        rename(saved, name);
        // Checked after the restore, so a failing check does not leave the server's group renamed.
        assertEquals("Writers' Room", saved.getName());
    }

    @Test
    public void listStyleIsPickedAndTheGroupsTabListsRows() throws Exception {
        Activity picker = open(c -> PickGroupsViewStateActivity.start(c, 1));
        // The style cards sit in the second child of the toolbar's parent; the first child of the
        // second card is tapped, which the check on the stored style below expects to be the list
        // style.
        ViewGroup cards = (ViewGroup) ((ViewGroup) picker.findViewById(R.id.tb_bar).getParent()).getChildAt(1);
        ((ViewGroup) cards.getChildAt(1)).getChildAt(0).performClick();
        picker.findViewById(R.id.tb_bar).findViewById(R.id.toolbar_container_save).performClick();
        assertTrue(picker.isFinishing());
        // GRID_STYLE is passed as the default when nothing is stored, so reading LIST_STYLE proves
        // the picker saved a value.
        assertEquals(ViewStyle.LIST_STYLE, AppPrefs.getInstance().getGroupsStyle(Session.INSTANCE.getUserId(), ViewStyle.GRID_STYLE));

        List<String> names = new ArrayList<>();
        for (Group g : serverGroups()) {
            names.add(g.getName());
        }
        // Built directly rather than through open, as the main screen is launched with no extras.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Set<String> rows = new HashSet<>();
        // A RecyclerView only holds views for the rows in its window, so each round adds the names
        // of the rows shown now to rows, which accumulates across rounds, and then scrolls on by
        // 100 pixels.
        await(() -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof GroupsFragment && f.getView() != null) {
                    RecyclerView list = f.getView().findViewById(R.id.rv_groups);
                    for (int i = 0; i < list.getChildCount(); i++) {
                        if (list.getChildAt(i) instanceof GroupListView) {
                            rows.add(((TextView) list.getChildAt(i).findViewById(R.id.group_name)).getText().toString());
                        }
                    }
                    // Scrolled on, as other tests may give demo more groups than the window holds.
                    list.scrollBy(0, 100);
                }
            }
            return rows.containsAll(names);
        });
        // Set equality also fails if a row shows a name the server did not list.
        assertEquals(new HashSet<>(names), rows);
    }

    @Test
    public void guestDescriptionEditorSavesTheDescription() throws Exception {
        // The current member record is passed to the editor, which starts from it.
        Member me = me();
        Activity editor = open(c -> GuestDescEditorActivity.start(c, group.getId(), me));
        ((EditText) editor.findViewById(R.id.edit_text)).setText("I host the Thursday readings");
        editor.findViewById(R.id.text_view_save).performClick();
        await(editor::isFinishing);
        // Fetched again, so the check reads the description the server stored.
        assertEquals("I host the Thursday readings", me().getDescription());
        // The card with the description is then shared to WeChat or Moments.
        await(() -> shadowOf(editor).peekNextStartedActivity() != null);
        // The editor starts the share screen after saving, and that screen is built from the
        // captured Intent; its share bar must hold exactly two targets.
        Activity share = Robolectric.buildActivity(GuestShareActivity.class, shadowOf(editor).getNextStartedActivity()).setup().get();
        assertEquals(2, ((ViewGroup) share.findViewById(R.id.bottom_share_layout_view)).getChildCount());
    }

    @Test
    public void settingRowsShowTheirTitlesAndSendTheirSetting() throws Exception {
        long id = group.getId();
        Activity content = open(c -> ContentManageActivity.start(c, id));
        // The switch rows appear only after the group has loaded, so the wait ends once the
        // watermark row exists.
        await(() -> content.findViewById(R.id.sv_watermark) != null);
        SwitchView watermark = content.findViewById(R.id.sv_watermark);
        assertEquals(content.getString(R.string.switch_title_watermark), watermark.getTitle().toString());
        assertOwnTitles(content);
        // Tapping the inner switch sends the new setting, and the wait ends when the server
        // reports the watermark on; the test expects it to start off.
        watermark.findViewById(R.id.sv_switch_view).performClick();
        await(() -> serverGroup(id).getPolicies().isEnableWatermark());
        assertTrue(serverGroup(id).getPolicies().isEnableWatermark());
        // Off again, as the group was.
        watermark.findViewById(R.id.sv_switch_view).performClick();
        // A second tap turns the watermark back off, and the wait ends once the server reports it
        // off.
        await(() -> !serverGroup(id).getPolicies().isEnableWatermark());

        // The read-limit screen takes the full group from FullGroupManager rather than from the
        // server.
        Activity read = open(c -> NewMemberReadLimitActivity.Launcher.launch(c, FullGroupManager.INSTANCE.getFullGroup(id)));
        assertOwnTitles(read);
        assertOwnTitles(open(c -> ManageRewardedActionsActivity.Companion.launch(c, id)));
        Activity rules = open(c -> GroupRuleActivity.start(c, id));
        // The rules screen adds its switch rows after loading.
        await(() -> rules.findViewById(R.id.switch_view) != null);
        assertOwnTitles(rules);
    }

    /** Each switch row of the screen has a title of its own. */
    private static void assertOwnTitles(Activity screen) {
        // Collects the titles of every SwitchView in the window's view tree, then requires at
        // least one, none reading the literal "title", and no repeats: titles [A, B, A] give a set
        // of 2 against a list of 3 and fail.
        List<String> titles = new ArrayList<>();
        switchTitles(screen.getWindow().getDecorView(), titles);
        assertFalse(screen.getClass().getSimpleName(), titles.isEmpty());
        assertFalse(titles.toString(), titles.contains("title"));
        assertEquals(titles.toString(), titles.size(), new HashSet<>(titles).size());
    }

    private static void switchTitles(View view, List<String> titles) {
        // Depth-first in layout order; a SwitchView's own children are not searched, so a switch
        // nested inside one is not counted.
        if (view instanceof SwitchView) {
            titles.add(((SwitchView) view).getTitle().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) switchTitles(((ViewGroup) view).getChildAt(i), titles);
        }
    }

    private Group serverGroup(long id) {
        // The checked exception is wrapped in an AssertionError so this can be called inside
        // BooleanSupplier lambdas, which cannot throw checked exceptions.
        try {
            for (Group g : serverGroups()) {
                if (g.getId() == id) return g;
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        // Reached only when no listed group has the id.
        throw new AssertionError("no group " + id);
    }

    /** Types the description in the editor that the group information's header opens, and taps the Save it shows. */
    private void describe(String description) throws Exception {
        // Each screen in the chain (attribute, information, editor) is built from the Intent the
        // previous one started on a tap.
        Activity attribute = open(c -> GroupAttributeActivity.start(c, group.getId()));
        // The tap waits both for the label to get its listener and for the group to be in
        // SimpleGroupListManager's list.
        await(() -> attribute.findViewById(R.id.label_name).hasOnClickListeners()
                && SimpleGroupListManager.getInstance().get(group.getId()) != null);
        attribute.findViewById(R.id.label_name).performClick();
        Activity information = Robolectric.buildActivity(GroupInformationActivity.class, shadowOf(attribute).getNextStartedActivity()).setup().get();
        information.findViewById(R.id.topEditView).performClick();
        Activity editor = Robolectric.buildActivity(GroupDescEditorActivity.class, shadowOf(information).getNextStartedActivity()).setup().get();
        ((EditText) editor.findViewById(R.id.etContent)).setText(description);
        TextView save = editor.findViewById(R.id.bouncedEditConfig);
        assertEquals(editor.getString(R.string.save), save.getText().toString());
        // The editor's whole window and its Save view are passed to
        // ReadableMainScreensTest.assertReadable.
        ReadableMainScreensTest.assertReadable(editor.getWindow().getDecorView(), save);
        save.performClick();
        await(editor::isFinishing);
    }

    @Test
    public void groupDescriptionEditorSavesTheDescription() throws Exception {
        describe("Weekly drills and feedback");
        // Reads the stored description before the restore, keeping the last matching group's
        // value.
        String saved = null;
        for (Group g : serverGroups()) {
            saved = g.getId().equals(group.getId()) ? g.getDescription() : saved;
        }
        // The stand-in outlives the test: the group gets its description back for the classes after it.
        describe(group.getDescription());
        // Checked after the restore, so a failing check does not leave the new description on the
        // server.
        assertEquals("Weekly drills and feedback", saved);
    }

    @Test
    public void groupInformationPicksACategory() throws Exception {
        // Categories are stored first so the information screen has some to list.
        keepPresetCategories();
        // Opened from the group's attribute screen, which has fetched the group.
        Activity attribute = open(c -> GroupAttributeActivity.start(c, group.getId()));
        await(() -> attribute.findViewById(R.id.label_name).hasOnClickListeners()
                && SimpleGroupListManager.getInstance().get(group.getId()) != null);
        attribute.findViewById(R.id.label_name).performClick();
        // The information screen is built from the Intent that the tap on the name label started.
        Activity information = Robolectric.buildActivity(GroupInformationActivity.class, shadowOf(attribute).getNextStartedActivity()).setup().get();
        assertEquals(group.getName(), text(information, R.id.groupNameView));
        information.findViewById(R.id.categoryView).performClick();
        // The second TextView in the first row of the category rows is picked.
        TextView second = (TextView) ((ViewGroup) ((ViewGroup) information.findViewById(R.id.rowContainer)).getChildAt(0)).getChildAt(1);
        second.performClick();
        // The group reads as the picked category once the update is stored.
        AtomicReference<String> saved = new AtomicReference<>();
        // Polls the server until the group's category title equals the picked text; a group
        // without a category leaves saved unchanged.
        await(() -> {
            try {
                for (Group g : serverGroups()) {
                    if (g.getId().equals(group.getId()) && g.getCategory() != null) saved.set(g.getCategory().getTitle());
                }
            } catch (Exception e) {
                throw new AssertionError(e);
            }
            return second.getText().toString().equals(saved.get());
        });
        assertEquals(second.getText().toString(), saved.get());
    }

    @Test
    public void previewsJoinButtonJoinsTheGroup() throws Exception {
        // Another account, not a member of the demo user's free group.
        Session.INSTANCE.clear();
        AtomicBoolean in = new AtomicBoolean();
        // Signs in a second account by mail and password; on failure in stays false, await runs
        // its full course and the test fails further on.
        LoginManager.INSTANCE.loginByMailbox("reader@quan.local", "reader123", new LoginManager.LoginCallback() {
            @Override public void onLoginSucceeded(SessionData data) { in.set(true); }
            @Override public void onLoginFailed(long code, String error, UserLoginRequest.UserLoginErrorDetail detail) { }
        });
        await(in::get);
        Activity preview = open(c -> GroupPreviewActivity.start(c, group.getId()));
        TextView join = preview.findViewById(R.id.join_button_group_preview);
        // The join button's text stays empty until the preview has loaded the group.
        await(() -> join.getText().length() > 0);
        join.performClick();
        await(() -> shadowOf(preview).peekNextStartedActivity() != null);
        // A successful join opens the group screen.
        assertEquals(GroupActivity.class.getName(), shadowOf(preview).getNextStartedActivity().getComponent().getClassName());
        boolean joined = false;
        // serverGroups now lists the second account's groups, so the group's id appearing there
        // shows that the join was stored.
        for (Group g : serverGroups()) {
            joined |= g.getId().equals(group.getId());
        }
        assertTrue(joined);
    }

    @Test
    public void groupIsCreatedThroughTheCreateScreensSteps() throws Exception {
        keepPresetCategories();
        FragmentActivity create = open(CreateGroupActivity::start);
        // Chooses the free kind of group and moves to the next step; the looper idles so that
        // step's views are laid out.
        create.findViewById(R.id.tv_free).performClick();
        create.findViewById(R.id.btn_next).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        ((EditText) create.findViewById(R.id.tv_group_name)).setText("Poetry Club");
        ((ViewGroup) create.findViewById(R.id.v_categories)).getChildAt(0).performClick();
        // The camera button opens the cover picker; child 0 is the camera, so child 1 is the first
        // cover.
        create.findViewById(R.id.ib_camera).performClick();
        // The cover picker lists the camera first, then the covers.
        ViewGroup covers = (ViewGroup) ((ViewGroup) create.findViewById(R.id.hsl_cover)).getChildAt(0);
        covers.getChildAt(1).performClick();
        // Only the GroupSettingFragment's toolbar confirm is checked and tapped.
        for (Fragment f : create.getSupportFragmentManager().getFragments()) {
            if (f instanceof GroupSettingFragment) {
                // The toolbar's confirm shows its word.
                View confirm = f.requireView().findViewById(R.id.toolbar_container_save);
                assertTrue(confirm.isShown());
                assertEquals(create.getString(R.string.done), ((TextView) f.requireView().findViewById(R.id.toolbar_confirm_description)).getText().toString());
                confirm.performClick();
            }
        }
        // Creating the group opens its group screen.
        await(() -> shadowOf(create).peekNextStartedActivity() != null);
        assertEquals(GroupActivity.class.getName(), shadowOf(create).getNextStartedActivity().getComponent().getClassName());
        Group created = null;
        // Keeps the last listed group with the typed name; none found leaves created null and the
        // next line throws.
        for (Group g : serverGroups()) {
            created = g.getName().equals("Poetry Club") ? g : created;
        }
        // It keeps the cover and the category picked.
        assertTrue(created.getBackground(), created.getBackground().startsWith(CoverBackgroundManager.SCHEME_BUILTIN));
        assertEquals(SettingManager.getInstance().getCategories().get(0).getTitle(), created.getCategory().getTitle());
    }

    @Test
    public void groupStyleIsSavedFromItsToolbarsConfirm() throws Exception {
        // The group style screen edits the group's name, and its toolbar confirm saves it.
        Activity style = open(c -> GroupStyleActivity.start(c, group));
        ((EditText) style.findViewById(R.id.tv_group_name)).setText("Poets' Corner");
        View confirm = style.findViewById(R.id.toolbar_container_save);
        assertTrue(confirm.isShown());
        assertEquals(style.getString(R.string.done), text(style, R.id.toolbar_confirm_description));
        confirm.performClick();
        // The screen closes once the save is done.
        await(style::isFinishing);
        Group saved = null;
        // Keeps the last group with a matching id, read before the restore.
        for (Group g : serverGroups()) {
            saved = g.getId().equals(group.getId()) ? g : saved;
        }
        // The stand-in outlives the test: the group gets its name back for the classes after it.
        rename(saved, group.getName());
        // Checked after the restore, so a failing check does not leave the new name on the server.
        assertEquals("Poets' Corner", saved.getName());
    }

    @Test
    public void longImageIsSavedAsAFile() throws Exception {
        Topic topic = topics().get(0);
        Activity activity = open(c -> LongImageGeneratorActivity.start(c, topic));
        // Storage is mounted and write and read permissions granted before the tap, as the image
        // is written to external storage.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Environment.getExternalStorageDirectory().mkdirs();
        shadowOf(activity.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE");
        activity.findViewById(R.id.tv_btn_save).performClick();
        // The file name is built from the topic id, with index 0 for the first image.
        File image = new File(Environment.getExternalStorageDirectory(), "xiaomiquan/_" + topic.getId() + "_LongImage0.png");
        await(() -> image.length() > 0);
        assertTrue(image.length() > 0);
    }

    @Test
    public void questionEditorsFeeButtonShowsThePaymentChooser() throws Exception {
        ScreensWithExtrasTest.bindPhone();
        long answerer = 0;
        for (Topic t : topics()) {
            // Keeps the owner of the last topic not owned by the signed-in user; owners [me, 7,
            // me, 9] give 9, and answerer stays 0 if every topic is the user's.
            answerer = t.getOwnerUserId().equals(Session.INSTANCE.getUserId()) ? answerer : t.getOwnerUserId();
        }
        // An effectively final copy, so the lambda below can capture it.
        long asked = answerer;
        Activity editor = open(c -> QuestionEditorActivity.startForResult(c, null, group.getId(), group.getName(),
                asked, group.getName(), null, null, null, 1));
        // Its layout is set once the group has loaded.
        await(() -> editor.findViewById(R.id.et_content) != null);
        ((EditText) editor.findViewById(R.id.et_content)).setText("What should we read next?");
        editor.findViewById(R.id.ll_fee).performClick();
        // Runs the posted work, so the chooser is added before the check; fl_chooser must then
        // hold exactly one child.
        ShadowLooper.idleMainLooper();
        assertEquals(1, ((ViewGroup) editor.findViewById(R.id.fl_chooser)).getChildCount());
    }

    @Test
    public void agreementsAgreeBarStaysOnceItsPageHasLoaded() throws Exception {
        // Once the terms page has loaded, the user still sees the agree bar and can agree.
        Activity terms = open(c -> UserAgreementActivity.start(c, 1, null,
                new UserAgreementActivity.AgreementItem("https://example.invalid/terms", "Terms of use")));
        // The page view is the app's X5 web view, and its client is the one the screen installed.
        FixedTBSX5WebView page = terms.findViewById(R.id.web_view);
        // Calls the client's onPageFinished directly, the step that runs when the page finishes
        // loading, without waiting on a real load.
        page.getWebViewClient().onPageFinished(page, "https://example.invalid/terms");
        // The agree button must still be shown after that step.
        assertTrue(terms.findViewById(R.id.tv_agree).isShown());
    }
}
