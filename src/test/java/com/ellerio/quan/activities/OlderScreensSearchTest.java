/*
 * Opens older search, dynamics, likes, file, gallery and cluster screens through their static
 * starters and checks what they first show. The ApiStandIn server starts once for the class, and
 * the deferred App setup runs before each test. open fires a starter on a bare host activity,
 * builds the screen from the captured intent and fails if the screen closed itself. The search
 * tests advance the main looper's virtual time, because the search bar submits after a delay and
 * results arrive asynchronously; until polls and shows looks for visible text in a view tree. One
 * test checks HtmlUtils.highlightMatches on its own.
 */
package com.ellerio.quan.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.text.Html;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.ellerio.quan.R;
import com.ellerio.quan.data.session.Session;
import com.ellerio.quan.fragments.dynamic.ScopeDynamicsFragment;
import com.ellerio.quan.models.FileCluster;
import com.ellerio.quan.network.apireq.request.GetDynamicsRequest;
import com.ellerio.quan.utils.GlobalPrefs;
import com.ellerio.quan.utils.HtmlUtils;
import com.ellerio.quan.views.XmqToolbar;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.ContextFunctionsKt;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.Consumer;

import app.file.FileItem;
import app.manager.DeferredRunner;

/**
 * Older search, dynamics, gallery and file screens open from their own starters, against the API
 * stand-in. BaseActivity observes the audio player, which reads ObjectBox: runs App's deferred
 * setup (x86 only).
 */
@RunWith(RobolectricTestRunner.class)
public class OlderScreensSearchTest {

    @BeforeClass
    public static void startServer() throws Exception {
        standin.ApiStandIn.start();
    }

    @Before
    public void consentGiven() {
        GlobalPrefs.INSTANCE.setProtocolAgreed(true);
        // Consent must be set before the pending setup runs, as the setup is deferred until the
        // terms are agreed.
        DeferredRunner.INSTANCE.runPending();
    }

    /** Koin and the consent outlive the test's App in this JVM; the next test's App starts them again. */
    @After
    public void resetProcessState() throws Exception {
        Session.INSTANCE.clear();
        new StartActivityTest().resetProcessState();
    }

    /**
     * Taking a Consumer of Context lets both lambdas and method references such as
     * ReceivedLikesActivity::start serve as starters; each call gets a new host.
     */
    private Activity open(Consumer<Context> starter) throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        starter.accept(host);
        Intent next = shadowOf(host).getNextStartedActivity();
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls =
                (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(cls, next).setup().get();
        ShadowLooper.idleMainLooper();
        // Work posted during setup has run by now, so a screen that closes itself later in setup
        // is caught here too.
        assertFalse(cls.getSimpleName() + " closed itself", activity.isFinishing());
        return activity;
    }

    @Test
    public void likesScreensShowTheLikeDynamics() throws Exception {
        Activity dynamics = open(c -> DynamicActivity.start(c, GetDynamicsRequest.DynamicScope.LIKE));
        XmqToolbar toolbar = dynamics.findViewById(R.id.toolbar);
        // The LIKE scope selects the like title for the toolbar.
        assertEquals(dynamics.getString(R.string.dynamic_title_like), toolbar.getTitle());
        assertTrue(((FragmentActivity) dynamics).getSupportFragmentManager()
                .findFragmentById(R.id.vContainer) instanceof ScopeDynamicsFragment);

        Activity likes = open(ReceivedLikesActivity::start);
        assertTrue(((FragmentActivity) likes).getSupportFragmentManager()
                .findFragmentById(R.id.v_container) instanceof ScopeDynamicsFragment);
    }

    @Test
    public void networkFilesOpenOnTheChosenFileAndTitleFollowsThePage() throws Exception {
        // Two files are passed and the starter gets index 1, so the pager must open on the second
        // file.
        FileItem first = new FileItem(null, 1L, "a.pdf", "first", "https://files.example/a.pdf", null, null);
        FileItem second = new FileItem(null, 1L, "b.pdf", "second", "https://files.example/b.pdf", null, null);
        Activity files = open(c -> NetworkFileActivity.start(c, Arrays.asList(first, second), 1, "group", "sender", 0L, true));
        ViewPager pager = files.findViewById(R.id.view_pager);
        Toolbar toolbar = files.findViewById(R.id.toolbar);
        assertEquals(1, pager.getCurrentItem());
        // preview_file_2 is filled with the 1-based page and the count: index 1 of two files reads
        // as 2 and 2.
        assertEquals(files.getString(R.string.preview_file_2, 2, 2), toolbar.getTitle().toString());

        // Moving to page 0 must retitle to 1 of 2, which shows the title follows the pager and not
        // only the start index.
        pager.setCurrentItem(0);
        ShadowLooper.idleMainLooper();
        assertEquals(files.getString(R.string.preview_file_2, 1, 2), toolbar.getTitle().toString());
    }

    @Test
    public void galleryAndClusterFilesOpen() throws Exception {
        // An empty image list still opens, with a pager adapter of zero pages.
        Activity gallery = open(c -> ChatGalleryActivity.start(c, new ArrayList<>(), 0));
        assertEquals(0, ((ViewPager) gallery.findViewById(R.id.vp_images)).getAdapter().getCount());

        Activity cluster = open(c -> ClusterFilesActivity.start(c, new FileCluster("pdf"), 1L));
        assertEquals("pdf", ((XmqToolbar) cluster.findViewById(R.id.tb_bar)).getTitle());
    }

    @Test
    public void mainSearchShowsTheHistoryUntilAKeywordIsSearched() throws Exception {
        Activity search = open(c -> MainSearchActivity.start(c, MainSearchActivity.SearchMode.Main, null));
        // The search bar submits its (empty) text shortly after it is set; an empty search shows
        // the history.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Runs what the delayed submit posted.
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, search.findViewById(R.id.history_view).getVisibility());
        assertEquals(View.GONE, search.findViewById(R.id.result_container).getVisibility());
    }

    @Test
    public void searchesClearButtonClearsTheTypedWord() throws Exception {
        ScreensWithExtrasTest.signInDemo();
        // SearchActivity is opened with a plain intent rather than a starter.
        Activity search = open(c -> c.startActivity(new Intent(c, SearchActivity.class)));
        EditText box = search.findViewById(R.id.search_edit);
        box.setText("reading");
        ImageView clear = search.findViewById(R.id.ib_clear);
        // The clear button is shown, with an image, once text has been typed.
        assertTrue(clear.isShown() && clear.getDrawable() != null);
        assertEquals(search.getString(R.string.clear), ScreensWithExtrasTest.wordBeside(clear));
        clear.performClick();
        assertEquals("", box.getText().toString());
    }

    @Test
    public void searchResultsMoreOpensTheFullListOfItsKind() throws Exception {
        ScreensWithExtrasTest.signInDemo();
        Activity search = open(c -> MainSearchActivity.start(c, MainSearchActivity.SearchMode.Main, null));
        // Its first (empty) search, which shows the history, is done before a word is typed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        EditText box = search.findViewById(R.id.et_search_text);
        box.setText("reading");
        // Fires the keyboard's search action, which starts the search for the typed word.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The groups' module lists the Reading Circle above its "See more".
        android.view.ViewGroup modules = search.findViewById(R.id.module_container);
        // until does not assert, so a module that never appears makes the lookups below fail
        // instead.
        until(() -> shows(modules, "Circle"));
        // Index of the first module whose visible text contains Circle.
        int first = 0;
        while (!shows(modules.getChildAt(first), "Circle")) first++;
        // The user's own group's row offers Report, its word on its button.
        ImageView report = modules.getChildAt(first).findViewById(R.id.search_result_item_more_button);
        assertTrue(report.isShown());
        assertEquals(search.getString(R.string.confirm_report), ScreensWithExtrasTest.wordBeside(report));
        TextView more = modules.getChildAt(first).findViewById(R.id.search_result_more_button);
        assertTrue(more.isShown());
        assertEquals(search.getString(R.string.see_more), more.getText().toString());
        more.performClick();
        // The See more click starts another MainSearchActivity, built here from that intent to
        // show the full list of that kind.
        Intent next = shadowOf(search).getNextStartedActivity();
        Activity all = Robolectric.buildActivity(MainSearchActivity.class, next).setup().get();
        View list = all.findViewById(R.id.result_list_view);
        // The full list loads asynchronously, so it is polled before the check.
        until(() -> shows(list, "Circle"));
        assertTrue(shows(list, "Circle"));
    }

    @Test
    public void aMemberFoundByALetterReadsTheirNameWithItsSpace() {
        // Searching "n", the member "John Smith" reads "John Smith" (as the member search row shows it), not "John&nbsp;Smith".
        String row = Html.fromHtml(HtmlUtils.highlightMatches("John Smith", "n", 0xFF16B998)).toString();
        // fromHtml turns &nbsp; into U+00A0, which is mapped to a plain space, so the check only
        // fails if the entity is left as literal text.
        assertEquals("John Smith", row.replace('\u00a0', ' '));
    }

    /**
     * Polls up to 200 rounds, each advancing the main looper by 100 ms of virtual time and
     * sleeping 20 ms; unlike waitFor in the chat test, it never asserts, so callers must check
     * afterwards.
     */
    private static void until(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    /**
     * True when v, or any view below it, is a shown TextView whose text contains the given text;
     * isShown also needs every ancestor to be visible, so hidden rows do not count, and a null
     * view yields false.
     */
    private static boolean shows(View v, String text) {
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().contains(text)) return true;
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            if (shows(((android.view.ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }
}
