/*
 * Robolectric tests check that each older screen opens, stays open and shows what its static
 * starter put in the launching intent, that the withdraw and transaction-detail screens react to
 * the server's answers, and that five screens finish when created with no extras. started() runs a
 * starter on a throwaway FragmentActivity host and captures the intent it fired. open() builds the
 * target activity from that intent, runs setup, drains the main looper and fails if the screen
 * finished. Before every test the consent flag is set and DeferredRunner's pending work runs;
 * after every test StartActivityTest's reset runs.
 */
package com.ellerio.quan.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.ellerio.quan.R;
import com.ellerio.quan.data.Group;
import com.ellerio.quan.data.Member;
import com.ellerio.quan.data.transaction.Transaction;
import com.ellerio.quan.utils.GlobalPrefs;
import com.ellerio.quan.views.MultiStateView;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

import app.cache.ObjectRegistry;
import app.manager.DeferredRunner;
import app.checkin3.TransactionType;

/**
 * The older share, wallet and tool screens open from their own starters with what those pass, and
 * close when started without it. Runs App's full setup, as every BaseActivity observes the audio
 * player (ObjectBox: x86 only).
 */
@RunWith(RobolectricTestRunner.class)
public class OlderScreensShareTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Started once, before any test of the class runs, so that requests the screens send
        // during the tests have a server to reach.
        standin.ApiStandIn.start();
    }

    @Before
    public void consentGiven() {
        // The consent is recorded before runPending is called, so the pending setup runs with
        // consent already given.
        GlobalPrefs.INSTANCE.setProtocolAgreed(true);
        DeferredRunner.INSTANCE.runPending();
    }

    @After
    public void resetProcessState() throws Exception {
        // Borrows StartActivityTest's reset by creating an instance of it, so process-wide state
        // set up here is cleared before the next test.
        new StartActivityTest().resetProcessState();
    }

    /**
     * The one group the share screens are given: id 4712, name "Reading club". The QR check later
     * expects that exact name in tv_group_name.
     */
    private static Group group() {
        Group.Builder builder = new Group.Builder();
        builder.setId(4712L);
        builder.setName("Reading club");
        return builder.build();
    }

    /**
     * Runs the starter against a fresh, fully set-up host and returns the activity intent it
     * fired. The assertion fails the test when the starter started nothing.
     */
    private static Intent started(Consumer<FragmentActivity> starter) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        starter.accept(host);
        Intent next = shadowOf(host).getNextStartedActivity();
        assertNotNull("started", next);
        return next;
    }

    /**
     * setup() takes the screen through create, start, resume and visible. The extra idle then runs
     * work posted during those steps before the finishing check, so a screen that rejects its
     * extras fails here under its simple name.
     */
    private static <A extends Activity> A open(Class<A> cls, Intent intent) {
        A activity = Robolectric.buildActivity(cls, intent).setup().get();
        ShadowLooper.idleMainLooper();
        assertFalse(cls.getSimpleName() + " closed itself", activity.isFinishing());
        return activity;
    }

    private static <A extends Activity> A open(Class<A> cls, Consumer<FragmentActivity> starter) {
        return open(cls, started(starter));
    }

    /**
     * Depth-first search for a TextView whose whole text equals the given text. A partial match
     * does not count: a view reading the withdraw_failed string plus a suffix would not match.
     */
    private static boolean showsText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (showsText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Idles until [condition] holds, as long as a slow host needs. */
    private static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        // Up to 1500 rounds of idling the main looper and then sleeping 10 ms, about 15 seconds
        // plus idle time, stopping as soon as the condition holds. The sleep lets background
        // threads post their results. The closing assertion turns a timeout into a test failure.
        for (int i = 0; i < 1500 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void screensOpenWithWhatTheirStartersPass() {
        Group group = group();

        // The QR screen must show the passed group's name, and the drawable check requires
        // iv_qr_code to have been given an image.
        Activity qr = open(QRCodeGeneratorActivity.class,
                c -> QRCodeGeneratorActivity.start(c, group, "https://www.app.example/join/4712"));
        assertEquals("Reading club", ((TextView) qr.findViewById(R.id.tv_group_name)).getText().toString());
        assertNotNull(((ImageView) qr.findViewById(R.id.iv_qr_code)).getDrawable());

        // A withdrawal with amount -1200 and a remark. Only the remark is checked on the detail
        // screen opened with this object.
        Transaction.Builder tb = new Transaction.Builder();
        tb.setType(TransactionType.WITHDRAWAL);
        tb.setTransactionId(9L);
        tb.setCreateTime(1700000000000L);
        tb.setAmount(-1200L);
        tb.setRemarks("To the wallet");
        Transaction transaction = tb.build();
        Activity detail = open(TransactionDetailActivity.class, c -> TransactionDetailActivity.start(c, transaction));
        assertEquals("To the wallet", ((TextView) detail.findViewById(R.id.tv_remark)).getText().toString());

        Member owner = new Member.Builder().setId(1L).setName("Ann").build();
        // With an empty list as the fourth argument and one member, Bo, as the fifth, the screen
        // must show v_guests and hide v_partners.
        Activity guests = open(GuestsShareActivity.class, c -> GuestsShareActivity.start(c, group, owner,
                Collections.emptyList(), Collections.singletonList(new Member.Builder().setId(2L).setName("Bo").build())));
        assertEquals(View.VISIBLE, guests.findViewById(R.id.v_guests).getVisibility());
        assertEquals(View.GONE, guests.findViewById(R.id.v_partners).getVisibility());

        // With nothing picked yet, the image picker must be titled with all_image and keep its
        // preview button disabled.
        Activity select = open(SelectImageActivity.class, c -> SelectImageActivity.startForResult(c, 3, 1024L, 1));
        assertEquals(select.getString(R.string.all_image), ((TextView) select.findViewById(R.id.tv_title)).getText().toString());
        assertFalse(select.findViewById(R.id.btn_preview).isEnabled());

        // Nothing starts the older share screen any more (its starters open ShareGroupActivity2):
        // it is given its group as BaseActivity hands parameters on.
        Intent share = new Intent(RuntimeEnvironment.getApplication(), ShareGroupActivity.class);
        // The group itself goes into ObjectRegistry. Only the value register returns travels in
        // the intent, under the DataCache_PARAM_ID key.
        share.putExtra("DataCache_PARAM_ID", ObjectRegistry.getInstance().register(group));
        Activity shareGroup = open(ShareGroupActivity.class, share);
        // contains rather than equals, so text around the distribution_agreement string is
        // allowed.
        assertTrue(((TextView) shareGroup.findViewById(R.id.distribution_rules)).getText().toString()
                .contains(shareGroup.getString(R.string.distribution_agreement)));

        // The articles screen hands its page on to the browser.
        Activity articles = open(WeChatArticlesActivity.class, new Intent(RuntimeEnvironment.getApplication(), WeChatArticlesActivity.class));
        // No tap is made: the articles screen must have started the browser during setup alone.
        Intent browser = shadowOf(articles).getNextStartedActivity();
        assertEquals(TBSX5BrowserActivity.class.getName(), browser.getComponent().getClassName());

        // Ten quick taps open the developer options.
        Activity developer = open(DeveloperOptionsActivity.class, c -> {
            // start is called ten times on the same host. started() then takes one intent from it,
            // which must open a screen whose tv_msg begins with "Channel: ".
            for (int i = 0; i < 10; i++) {
                DeveloperOptionsActivity.start(c);
            }
        });
        assertTrue(((TextView) developer.findViewById(R.id.tv_msg)).getText().toString().startsWith("Channel: "));
    }

    @Test
    public void withdrawalIsRefusedByTheServer() throws Exception {
        WithdrawActivity activity = open(WithdrawActivity.class, WithdrawActivity::start);
        assertFalse(((TextView) activity.findViewById(R.id.tv_withdrawTips)).getText().toString().isEmpty());

        // The presenter is called directly with 1000. The test passes only if a dialog becomes
        // visible within waitFor's budget and holds a TextView reading exactly withdraw_failed.
        activity.getPresenter().withdraw(1000L);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(showsText(dialog.getWindow().getDecorView(), activity.getString(R.string.withdraw_failed)));
    }

    @Test
    public void transactionNotFoundOffersARetry() throws Exception {
        // An id of 404 is passed instead of a Transaction object, so the screen has nothing to
        // show until it loads. waitFor fails the test unless the container reaches view state 1.
        TransactionDetailActivity activity = open(TransactionDetailActivity.class,
                c -> TransactionDetailActivity.start(c, 404L));
        MultiStateView state = activity.findViewById(R.id.msv_container);
        waitFor(() -> state.getViewState() == 1);
    }

    @Test
    public void screensWithoutTheirParametersClose() {
        // ShareGroupActivity is included here with no registry id at all, unlike its open in the
        // first test.
        List<Class<? extends Activity>> screens = Arrays.asList(QRCodeGeneratorActivity.class,
                TransactionDetailActivity.class, GuestsShareActivity.class, ShareGroupActivity.class,
                ScoreDescEditorActivity.class);
        for (Class<? extends Activity> cls : screens) {
            // They close in onCreate, after which a device runs none of the later steps.
            Activity activity = Robolectric.buildActivity(cls).create().get();
            assertTrue(cls.getSimpleName() + " stays open", activity.isFinishing());
        }
    }
}
