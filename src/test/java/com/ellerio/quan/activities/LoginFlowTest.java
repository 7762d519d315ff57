package com.ellerio.quan.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ellerio.quan.R;
import com.ellerio.quan.data.session.Session;
import com.ellerio.quan.data.session.SessionData;
import com.ellerio.quan.fragments.main.DiscoverFragment;
import com.ellerio.quan.fragments.main.DynamicsTabFragment;
import com.ellerio.quan.fragments.main.MeFragment;
import com.ellerio.quan.fragments.main.groups.GroupsFragment;
import com.ellerio.quan.network.apireq.request.GetUserInfoRequest;
import com.ellerio.quan.network.apireq.request.UserLoginRequest;
import com.ellerio.quan.utils.GlobalPrefs;
import com.ellerio.quan.views.EditLayout;
import com.ellerio.quan.views.LabelTextView;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import account.session.LoginManager;
import app.checkin3.AgreementType;
import app.manager.DeferredRunner;
import app.manager.SettingManager;

/**
 * Mailbox login against the API stand-in: the account screen's fields are filled and submitted,
 * the login screen logs in and opens MainActivity, whose groups tab lists the stand-in's groups;
 * and the phone login with the code the stand-in sent, whose new account sets its ID once; the
 * updated agreement's prompt, OK only, which leads to agreeing.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginFlowTest {

    @BeforeClass
    public static void startServer() throws Exception {
        standin.ApiStandIn.start();
    }

    /**
     * Clears the signed-in session, then reuses StartActivityTest's reset for the rest of the
     * process-wide state.
     */
    @After
    public void resetProcessState() throws Exception {
        Session.INSTANCE.clear();
        new StartActivityTest().resetProcessState();
    }

    /** Runs the main looper, with time, until the activity has started another one. */
    private static Intent awaitStarted(Activity activity) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            // Peeks first so that the intent is taken off the queue only once one exists;
            // getNextStartedActivity then removes it, and a later call sees the activity started
            // after it.
            Intent next = shadowOf(activity).peekNextStartedActivity();
            if (next != null) {
                return shadowOf(activity).getNextStartedActivity();
            }
            Thread.sleep(50);
        }
        return null;
    }

    @Test
    public void mailboxLoginOpensMainWithTheGroups() throws Exception {
        // What StartActivity does once the privacy terms are accepted.
        GlobalPrefs.INSTANCE.setProtocolAgreed(true);
        // Runs the App setup that was held back until consent, which the screens below need.
        DeferredRunner.INSTANCE.runPending();

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_account_login).performClick();
        // The account screen is only recorded here; the test builds it itself from this intent.
        Intent accountIntent = shadowOf(login).getNextStartedActivity();

        AccountLoginActivity account = Robolectric.buildActivity(AccountLoginActivity.class, accountIntent).setup().get();
        ((EditLayout) account.findViewById(R.id.elMailbox)).setText("demo@quan.local");
        ((EditLayout) account.findViewById(R.id.elPassword)).setText("demo123");
        account.findViewById(R.id.btnLogin).performClick();
        // Submitting finishes the account screen; its result reaches the login screen only through
        // the receiveResult call below.
        assertTrue(account.isFinishing());
        shadowOf(login).receiveResult(accountIntent, shadowOf(account).getResultCode(), shadowOf(account).getResultIntent());

        // The login itself runs after the result arrives and answers asynchronously, so the start
        // of MainActivity is polled for.
        Intent main = awaitStarted(login);
        assertNotNull("MainActivity started", main);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());

        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        // Gives the tab fragments a second of looper time to attach before they are listed.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        List<Class<?>> tabs = new ArrayList<>();
        GroupsFragment groups = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            tabs.add(f.getClass());
            if (f instanceof GroupsFragment) {
                groups = (GroupsFragment) f;
            }
        }
        // Exactly four fragments are attached; if none is a GroupsFragment, groups stays null and
        // requireView below throws.
        assertEquals(4, tabs.size());
        assertTrue(tabs.contains(GroupsFragment.class));
        assertTrue(tabs.contains(DynamicsTabFragment.class));
        assertTrue(tabs.contains(DiscoverFragment.class));
        assertTrue(tabs.contains(MeFragment.class));

        // The groups joined last come first: scrolled down, as a user would, until both have shown.
        RecyclerView list = groups.requireView().findViewById(R.id.rv_groups);
        // LinkedHashSet keeps texts in the order first seen, so a failure message lists them in
        // scroll order.
        Set<String> shown = new LinkedHashSet<>();
        // Each of at most 100 rounds records what is laid out before scrolling 100 px, so rows
        // recycled off screen were already counted.
        for (int i = 0; i < 100 && !(shown.contains("Reading Circle") && shown.contains("Writing Workshop")); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
            texts(list, shown);
            list.scrollBy(0, 100);
        }
        assertTrue("groups shown: " + shown, shown.contains("Reading Circle"));
        assertTrue("groups shown: " + shown, shown.contains("Writing Workshop"));
    }

    @Test
    public void phoneLoginWithTheSentCodeOpensMain() throws Exception {
        GlobalPrefs.INSTANCE.setProtocolAgreed(true);
        DeferredRunner.INSTANCE.runPending();
        // The phone login is offered where the developer options turn it on.
        GlobalPrefs.INSTANCE.setShowPhoneNumberLogin(true);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_phone_login).performClick();
        Intent phoneIntent = shadowOf(login).getNextStartedActivity();

        PhoneLoginActivity phone = Robolectric.buildActivity(PhoneLoginActivity.class, phoneIntent).setup().get();
        ((EditText) phone.findViewById(R.id.et_phone_number)).setText("13800138000");
        phone.findViewById(R.id.btn_verify_code).performClick();
        // The stand-in prints the code it sent, as no text message can go out; the user types it.
        java.lang.reflect.Field sent = standin.ApiStandIn.class.getDeclaredField("verifyCodes");
        sent.setAccessible(true);
        Map<?, ?> codes = (Map<?, ?>) sent.get(standin.ApiStandIn.get());
        for (int i = 0; i < 200 && !codes.containsKey("13800138000"); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        ((EditText) phone.findViewById(R.id.et_verify_code)).setText((String) codes.get("13800138000"));
        phone.findViewById(R.id.btn_login).performClick();
        // The phone screen's result is handed to the login screen by hand, as with the account
        // screen.
        shadowOf(login).receiveResult(phoneIntent, shadowOf(phone).getResultCode(), shadowOf(phone).getResultIntent());

        Intent main = awaitStarted(login);
        assertNotNull("MainActivity started", main);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The phone number typed in is the one the session now holds for the account.
        assertEquals("13800138000", Session.INSTANCE.getAccounts().getPhoneNumber());

        // The new account is in no group: its groups tab offers Create group, which a finger on it opens.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        View create = activity.findViewById(R.id.tv_create);
        // until returns after its rounds whether or not the view is shown; the steps after it are
        // what fail.
        until(create::isShown);
        int[] at = new int[2];
        create.getLocationInWindow(at);
        long t = SystemClock.uptimeMillis();
        // Dispatches a down and an up at the view's centre, in window coordinates, through the
        // decor view, so the tap goes through the window's touch dispatch instead of performClick.
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            activity.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(t, t, action, at[0] + create.getWidth() / 2f, at[1] + create.getHeight() / 2f, 0));
        }
        Intent created = awaitStarted(activity);
        assertNotNull("a screen started", created);
        assertEquals(CreateGroupActivity.class.getName(), created.getComponent().getClassName());

        // Nor has it an ID: its profile's ID row offers to set one, once.
        ScreensWithExtrasTest.touch(activity.findViewById(R.id.ll_me));
        until(() -> activity.findViewById(R.id.view_me_tab_sub_01_me_profile_id).isShown());
        ScreensWithExtrasTest.touch(activity.findViewById(R.id.view_me_tab_sub_01_me_profile_id));
        // awaitStarted supplies the intent the profile tap recorded, and the profile screen is
        // built from it.
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class, awaitStarted(activity)).setup().get();
        LabelTextView idRow = (LabelTextView) AccountScreensTest.find(profile.getWindow().getDecorView(),
                v -> v instanceof LabelTextView && profile.getString(R.string.user_profile_unique_id_set_me).equals(((LabelTextView) v).getLabel()));
        assertNotNull("the ID row offers to set one", idRow);
        ScreensWithExtrasTest.touch(idRow);
        UniqueIdEditorActivity editor = Robolectric.buildActivity(UniqueIdEditorActivity.class, awaitStarted(profile)).setup().get();
        EditText input = editor.findViewById(R.id.id_input_edt);
        View save = AccountScreensTest.find(editor.findViewById(R.id.toolbar), v -> v instanceof TextView && editor.getString(R.string.save).contentEquals(((TextView) v).getText()));
        // With this value Save stays disabled; the value entered next is the one saved.
        input.setText("ab.c");
        assertFalse(save.isEnabled());
        input.setText("dana_reads");
        ScreensWithExtrasTest.touch(save);
        // Confirms the dialog that Save opens before the ID is sent.
        ScreensWithExtrasTest.touch(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive_button));
        // The row shows the new ID once the answer has come back; it is no longer clickable
        // afterwards, so the ID is set only once.
        until(() -> "dana_reads".equals(idRow.getLabel()));
        assertTrue(editor.isFinishing());
        assertEquals("dana_reads", idRow.getLabel());
        assertFalse(idRow.isClickable());
        // Others open their chat with it under the identity it signs in to the chat with, as before.
        String chat = Session.INSTANCE.getChat().getIdentifier();
        long newUser = Session.INSTANCE.getUserId();
        ReadableSettingsScreensTest.signIn("friend@quan.local", "friend123");
        AtomicReference<GetUserInfoRequest.GetUserInfoResponse> info = new AtomicReference<>();
        // send waits until the callback has filled info, so get() below returns the answer for the
        // new user.
        ScreensWithExtrasTest.send(new GetUserInfoRequest.GetUserInfoBuilder(newUser, new GetUserInfoRequest.BuilderBase() {
            @Override public void onResult(api.ApiResult a, GetUserInfoRequest.GetUserInfoResponse d) { info.set(d); }
        }).execute(), info);
        assertEquals(chat, info.get().getIdentifier());
    }

    @Test
    public void updatedAgreementPromptShowsOkOnlyAndOkLeadsToAgreeing() throws Exception {
        GlobalPrefs.INSTANCE.setProtocolAgreed(true);
        DeferredRunner.INSTANCE.runPending();
        // The stand-in's settings ask the reader to agree to the updated user agreement.
        AtomicReference<Object> login = new AtomicReference<>();
        // Signs in through LoginManager directly, skipping the screens; either callback fills
        // login, so the wait ends on failure too.
        LoginManager.INSTANCE.loginByMailbox("reader@quan.local", "reader123", new LoginManager.LoginCallback() {
            @Override public void onLoginSucceeded(SessionData data) { login.set(data); }
            @Override public void onLoginFailed(long code, String error, UserLoginRequest.UserLoginErrorDetail detail) { login.set(error); }
        });
        until(() -> login.get() != null);
        // Built with no intent; the prompt comes from the settings fetched after sign-in.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog prompt = ShadowDialog.getLatestDialog();
        TextView ok = prompt.findViewById(R.id.dialog_positive_button);
        assertTrue(ok.isShown());
        assertEquals(main.getString(R.string.ok), ok.getText().toString());
        // Only OK is offered: the negative button and the title are hidden.
        assertFalse(prompt.findViewById(R.id.dialog_negative_button).isShown());
        assertFalse(prompt.findViewById(R.id.dialog_title).isShown());

        ok.performClick();
        // The terms screen is started for a result, so it is taken from the for-result queue.
        ShadowActivity.IntentForResult terms = shadowOf(main).getNextStartedActivityForResult();
        UserAgreementActivity agreement = Robolectric.buildActivity(UserAgreementActivity.class, terms.intent).setup().get();
        // The box is ticked before Agree is pressed.
        agreement.findViewById(R.id.cb_agree).performClick();
        agreement.findViewById(R.id.tv_agree).performClick();
        shadowOf(main).receiveResult(terms.intent, shadowOf(agreement).getResultCode(), shadowOf(agreement).getResultIntent());
        // The agreement leaves the list only once the server has taken it.
        until(() -> !SettingManager.getInstance().isMustUpdatedAgreement(AgreementType.USER_AGREEMENT));
        // Repeated because until does not fail when it runs out of rounds.
        assertFalse(SettingManager.getInstance().isMustUpdatedAgreement(AgreementType.USER_AGREEMENT));
    }

    /**
     * Up to 200 rounds of 100 ms looper time plus 20 ms real sleep each, ending early once done
     * holds.
     */
    private static void until(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
    }

    /**
     * Collects the text of every TextView under the view, depth first, whether or not it is
     * visible; other leaf views add nothing.
     */
    private static void texts(View view, Collection<String> out) {
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts(group.getChildAt(i), out);
            }
        }
    }
}
