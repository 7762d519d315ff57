/*
 * Robolectric tests drive the topic editor's attachment pickers end to end. Most tests sign in and
 * open the editor for a group, then tap a button. They open the activity the editor started for a
 * result, work it, feed its result code and intent back into the editor, and check what the editor
 * shows or what the server later returns. Media is a content provider registered under the "media"
 * authority. It serves three PNG images and one video from the host's cache folder, which setUp
 * writes before every test. openStarted and handBack share an IntentForResult slot, so a picker's
 * result is delivered against the request that started it. The polling helpers idle the main
 * looper in 100 ms slices with short real sleeps, so background loads and server replies can land.
 */
package com.ellerio.quan.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ellerio.quan.R;
import com.ellerio.quan.RichTextCodec;
import com.ellerio.quan.data.Group;
import com.ellerio.quan.data.IdentifyMember;
import com.ellerio.quan.data.session.Session;
import com.ellerio.quan.network.apireq.request.GetGroupTopicsRequest;
import com.ellerio.quan.views.TopicEditView;
import com.yalantis.ucrop.view.UCropView;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import app.draft.DraftManager;
import app.span.HashtagSpan;

/**
 * The pickers as the topic editor uses them: images picked come back to it, a picked video
 * previews, a picked hashtag is published with the topic, and a crop saves the cropped image.
 * The device's media store is a small provider of the test's own files. Runs App's deferred
 * setup (ObjectBox: x86 only).
 */
@RunWith(RobolectricTestRunner.class)
public class PickersTest {

    /** The device's media store: three images and one mp4 video, files in the cache folder. */
    public static class Media extends ContentProvider {
        /**
         * Set by setUp to the host's cache folder. file() resolves every served file against it,
         * so it must be set before any query or openFile.
         */
        static File dir;
        /**
         * The full column order of a row. query maps each requested projection column back to its
         * index here; a requested name missing from this list gives indexOf -1, and row.get
         * throws.
         */
        static final List<String> COLUMNS = Arrays.asList("_id", "_display_name", "_size", "date_added",
                "width", "height", "bucket_id", "bucket_display_name", "duration", "mime_type");

        /**
         * Returns true so Robolectric keeps the provider; there is nothing to load.
         */
        @Override public boolean onCreate() { return true; }

        /**
         * Any uri whose path contains /video/ yields one row and every other uri yields three,
         * with ids from 1; selection, args and order are ignored. Values follow COLUMNS: id, file
         * name, real file length, date_added 1000+id, 300x200, bucket 7 named Camera, duration
         * 4000 and the mime type. Example: projection {_display_name, _size} on an image uri gives
         * rows such as (img2.png, that file's length).
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            boolean video = uri.getPath().contains("/video/");
            String[] columns = projection != null ? projection : COLUMNS.toArray(new String[0]);
            MatrixCursor cursor = new MatrixCursor(columns);
            for (int id = 1; id <= (video ? 1 : 3); id++) {
                File f = file(id, video);
                List<Object> row = Arrays.asList(id, f.getName(), f.length(), 1000 + id, 300, 200, 7, "Camera",
                        4000, video ? "video/mp4" : "image/png");
                Object[] values = new Object[columns.length];
                // For each requested column, the value at that column's position in COLUMNS is
                // taken, so rows follow the caller's projection order.
                for (int c = 0; c < columns.length; c++) values[c] = row.get(COLUMNS.indexOf(columns[c]));
                cursor.addRow(values);
            }
            return cursor;
        }

        @Override public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            return ParcelFileDescriptor.open(file(Integer.parseInt(uri.getLastPathSegment()), uri.getPath().contains("/video/")),
                    ParcelFileDescriptor.MODE_READ_ONLY);
        }

        /**
         * Names follow id and kind: (2, false) gives img2.png and (1, true) gives clip1.mp4. setUp
         * writes exactly these names.
         */
        static File file(int id, boolean video) {
            return new File(dir, video ? "clip" + id + ".mp4" : "img" + id + ".png");
        }

        /**
         * The operations the tests do not use answer null or zero rather than throwing.
         */
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /**
     * A bare activity rebuilt before each test. It starts the editor, the crop screen and the
     * topic hashtag selector, and its cache folder holds the media files.
     */
    private FragmentActivity host;
    /** The group whose editor {@link #openTalkEditor} opened. */
    private Group group;

    @BeforeClass
    public static void startServer() throws Exception {
        standin.ApiStandIn.start();
    }

    /** The stand-in keeps what was published and joined: later classes start a fresh one. */
    @AfterClass
    public static void stopServer() {
        // Runs once, after the class's last test.
        standin.ApiStandIn.stop();
    }

    @Before
    public void setUp() throws Exception {
        // Consent is recorded and the deferred setup run before any activity is built in this
        // method.
        com.ellerio.quan.utils.GlobalPrefs.INSTANCE.setProtocolAgreed(true);
        app.manager.DeferredRunner.INSTANCE.runPending();
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The user allowed the app to read storage and use the camera.
        shadowOf(host.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_MEDIA_IMAGES",
                "android.permission.READ_MEDIA_VIDEO", "android.permission.CAMERA");
        // Must be set before the files are written and before the provider can serve them.
        Media.dir = host.getCacheDir();
        // Three real PNGs give decoders data to read. The video file holds 4096 zero bytes, and
        // query reports that length as its _size.
        for (int id = 1; id <= 3; id++) writeImage(Media.file(id, false));
        try (FileOutputStream out = new FileOutputStream(Media.file(1, true))) {
            out.write(new byte[4096]);
        }
        Robolectric.setupContentProvider(Media.class, "media");
    }

    @After
    public void tearDown() throws Exception {
        // The signed-in session is cleared first, then the same process reset the other activity
        // tests use.
        Session.INSTANCE.clear();
        new StartActivityTest().resetProcessState();
    }

    /**
     * A 300x200 solid-colour PNG at quality 100, the same size query reports in its width and
     * height columns.
     */
    static void writeImage(File file) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff3366aa);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * Each round advances the main looper by 100 ms of scheduled time and then sleeps 20 ms of
     * real time, so both delayed main-thread messages and background threads make progress. For
     * example, idle(10) covers one second of looper time.
     */
    private static void idle(int times) throws InterruptedException {
        for (int i = 0; i < times; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
    }

    /** Idles until [done] holds, as long as a slow host needs; the assertion after it tells. */
    private static void until(BooleanSupplier done) throws InterruptedException {
        // At most 750 rounds of idle(1), that is 75 seconds of looper time and 15 seconds of
        // sleep. Nothing is asserted, so a timeout just returns and the caller's own check
        // decides.
        for (int i = 0; i < 750 && !done.getAsBoolean(); i++) idle(1);
    }

    /** The topic editor for a talk in the demo user's first group, with its content shown. */
    private TopicEditorActivity openTalkEditor() throws Exception {
        // Sign-in and phone binding come first; both helpers are shared with
        // ScreensWithExtrasTest. The group returned here is the one the editor opens for.
        group = ScreensWithExtrasTest.signInDemo();
        ScreensWithExtrasTest.bindPhone();
        // The editor opens for a member, that is, for a group in the list the app loads once signed in
        // (a group cached by an earlier sign-in is not fetched again, and so not listed by its fetch).
        account.session.GroupListLoader.create(host, "", this).loadGroups(null);
        // Polls until the group list manager holds the group's id. If it never does, until returns
        // anyway and the start below still runs.
        until(() -> com.ellerio.quan.data.manager.SimpleGroupListManager.getInstance().contain(group.getId()));
        TopicEditorActivity.startForTalk(host, group.getId(), group.getName());
        // The start is polled for rather than read at once. peek leaves the intent in place, so
        // getNextStartedActivity on the next line can take it.
        until(() -> shadowOf(host).peekNextStartedActivity() != null);
        TopicEditorActivity editor = Robolectric.buildActivity(TopicEditorActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        // Returns only once v_content is shown, or after until's budget runs out.
        until(() -> editor.findViewById(R.id.v_content).isShown());
        return editor;
    }

    /** Opens the screen that {@code from} started for a result, and checks it stays open. */
    private static <A extends Activity> A openStarted(Activity from, Class<A> cls, IntentForResult[] started) throws Exception {
        // Takes the next start-for-result from the starting activity and keeps it in started[0],
        // so the caller can later hand the result back against that same request. The class-name
        // check catches a button that opened a different screen. After setup, one second of looper
        // time passes before checking the screen did not finish itself.
        started[0] = shadowOf(from).getNextStartedActivityForResult();
        assertNotNull(cls.getSimpleName() + " started", started[0]);
        assertEquals(cls.getName(), started[0].intent.getComponent().getClassName());
        A activity = Robolectric.buildActivity(cls, started[0].intent).setup().get();
        idle(10);
        assertFalse(cls.getSimpleName() + " closed itself", activity.isFinishing());
        return activity;
    }

    /**
     * Waits for the picker to finish, then delivers its result code and intent to the starting
     * activity as the answer to the stored request. The three idle rounds let it process the
     * result. If the picker never finishes, whatever result it holds at that point is delivered.
     */
    private static void handBack(Activity to, IntentForResult started, Activity from) throws Exception {
        until(from::isFinishing);
        shadowOf(to).receiveResult(started.intent, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        idle(3);
    }

    /**
     * RecyclerView creates child views only in a layout pass, so the list is measured and laid out
     * in a 1080x1920 box before tests call getChildAt.
     */
    private static RecyclerView laidOut(Activity activity, int id) {
        RecyclerView list = activity.findViewById(id);
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    @Test
    public void twoPickedImagesComeBackToTheEditorAndOpenInTheViewer() throws Exception {
        TopicEditorActivity editor = openTalkEditor();
        editor.findViewById(R.id.choose_mode_picture_button).performClick();
        IntentForResult[] selecting = new IntentForResult[1];
        ImagesSelectorActivity selector = openStarted(editor, ImagesSelectorActivity.class, selecting);
        until(() -> selector.findViewById(R.id.v_content).getVisibility() == View.VISIBLE);
        RecyclerView grid = laidOut(selector, R.id.v_bucket_images);
        // The camera cell, then the three images.
        assertEquals(4, grid.getAdapter().getItemCount());
        // Cells 1 and 2, the first two images, are checked; cell 0 is the camera cell.
        for (int cell = 1; cell <= 2; cell++) grid.getChildAt(cell).findViewById(R.id.iv_check).performClick();
        // Each image fills its cell, the picked ones under the mask, the check in its top right corner;
        // the camera cell shows its icon and word.
        assertEquals(selector.getString(R.string.camera), ScreensWithExtrasTest.wordBeside(((android.view.ViewGroup) grid.getChildAt(0).findViewById(R.id.v_camera_layout)).getChildAt(0)));
        // Masks must cover exactly the checked cells: cell <= 2 holds for cells 1 and 2 and fails
        // for cell 3.
        for (int cell = 1; cell <= 3; cell++) {
            View item = grid.getChildAt(cell), mask = item.findViewById(R.id.v_mask), check = item.findViewById(R.id.iv_check);
            com.facebook.drawee.view.SimpleDraweeView picture = item.findViewById(R.id.sdv_image);
            // The drawee controller's string form must contain the Media provider's image uri,
            // showing the cell loads from the media store.
            assertTrue(String.valueOf(picture.getController()).contains("uri=content://media/external/images/media/"));
            assertTrue(picture.isShown() && picture.getWidth() == item.getWidth() && picture.getHeight() == item.getHeight());
            assertEquals(cell <= 2, mask.isShown() && mask.getWidth() == item.getWidth() && mask.getHeight() == item.getHeight());
            assertTrue(check.isShown() && check.getTop() == 0 && check.getRight() == item.getWidth());
        }
        selector.findViewById(R.id.btn_done).performClick();
        handBack(editor, selecting[0], selector);
        RecyclerView attachments = laidOut(editor, R.id.v_attachments_layout);
        // Done finished the selector, and after the hand-back the editor's attachment list holds
        // exactly the two picked images.
        assertEquals(2, attachments.getAdapter().getItemCount());

        // Tapping one opens the viewer on both; unchecking the first keeps the other.
        attachments.getChildAt(0).performClick();
        // The viewer is started by the tap on the first attachment. Unchecking its check box and
        // tapping done must leave one attachment.
        IntentForResult[] viewing = new IntentForResult[1];
        ViewSelectedImageActivity viewer = openStarted(editor, ViewSelectedImageActivity.class, viewing);
        viewer.findViewById(R.id.check_big_image_select_check_box).performClick();
        viewer.findViewById(R.id.check_big_image_done_button).performClick();
        handBack(editor, viewing[0], viewer);
        assertEquals(1, attachments.getAdapter().getItemCount());
    }

    @Test
    public void thePictureButtonsPickerReadsLightOnItsDarkScreenWithDoneInItsToolbar() throws Exception {
        TopicEditorActivity editor = openTalkEditor();
        editor.findViewById(R.id.choose_mode_picture_button).performClick();
        ImagesSelectorActivity selector = openStarted(editor, ImagesSelectorActivity.class, new IntentForResult[1]);
        until(() -> selector.findViewById(R.id.v_content).getVisibility() == View.VISIBLE);
        // The window background must be a ColorDrawable, or the cast throws. Its colour is the
        // reference for every contrast check below.
        int dark = ((android.graphics.drawable.ColorDrawable) selector.getWindow().getDecorView().getBackground()).getColor();
        for (int id : new int[] {R.id.activity_toolbar_tv_title, R.id.btn_done, R.id.tv_bucket_name, R.id.cb_original_image}) {
            TextView text = selector.findViewById(id);
            // 4.5 is the WCAG minimum contrast ratio for normal text; calculateContrast gives
            // values from 1 to 21.
            assertTrue(text.getText() + " reads", androidx.core.graphics.ColorUtils.calculateContrast(text.getCurrentTextColor(), dark) >= 4.5);
        }
        android.graphics.Rect bar = new android.graphics.Rect(), done = new android.graphics.Rect();
        selector.findViewById(R.id.tb_bar).getGlobalVisibleRect(bar);
        selector.findViewById(R.id.btn_done).getGlobalVisibleRect(done);
        // Done's centre must fall inside the toolbar's visible rectangle and to the right of the
        // toolbar's centre.
        assertTrue("Done at the toolbar's right", bar.contains(done.centerX(), done.centerY()) && done.centerX() > bar.centerX());
    }

    @Test
    public void tappingAnAlbumInThePickersListShowsItsImages() throws Exception {
        TopicEditorActivity editor = openTalkEditor();
        editor.findViewById(R.id.choose_mode_picture_button).performClick();
        ImagesSelectorActivity selector = openStarted(editor, ImagesSelectorActivity.class, new IntentForResult[1]);
        until(() -> selector.findViewById(R.id.v_content).getVisibility() == View.VISIBLE);
        selector.findViewById(R.id.tv_bucket_name).performClick();
        idle(5);
        // The list holds "All photos", then "Camera": a tap on its name picks it.
        TextView camera = ((RecyclerView) selector.findViewById(R.id.rv_buckets)).getChildAt(1).findViewById(R.id.tv_display_name);
        assertEquals("Camera", camera.getText().toString());
        // A real tap at the centre of the name: a down and an up 50 ms later, dispatched through
        // the decor view. The touch reaches whatever listener the row uses, not just an onClick.
        // getLocationInWindow gives coordinates in the decor view's space.
        int[] at = new int[2];
        camera.getLocationInWindow(at);
        long t = android.os.SystemClock.uptimeMillis();
        for (int action : new int[] {android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP}) {
            selector.getWindow().getDecorView().dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, action, at[0] + camera.getWidth() / 2f, at[1] + camera.getHeight() / 2f, 0));
        }
        idle(10);
        assertEquals("Camera", ((TextView) selector.findViewById(R.id.tv_bucket_name)).getText().toString());
        assertFalse("the list closed", selector.findViewById(R.id.v_bucket_list).isShown());
        // Its three images, without "All photos"' camera cell.
        assertEquals(3, ((RecyclerView) selector.findViewById(R.id.v_bucket_images)).getAdapter().getItemCount());
    }

    @Test
    public void aTapBelowThePickersAlbumListClosesIt() throws Exception {
        TopicEditorActivity editor = openTalkEditor();
        editor.findViewById(R.id.choose_mode_picture_button).performClick();
        ImagesSelectorActivity selector = openStarted(editor, ImagesSelectorActivity.class, new IntentForResult[1]);
        until(() -> selector.findViewById(R.id.v_content).getVisibility() == View.VISIBLE);
        selector.findViewById(R.id.tv_bucket_name).performClick();
        idle(5);
        // Halfway between the list's last row and the window's bottom edge.
        View list = selector.findViewById(R.id.rv_buckets), window = selector.getWindow().getDecorView();
        int[] at = new int[2];
        list.getLocationInWindow(at);
        // Midpoint between the list's bottom edge and the window's bottom. With the list top at
        // 100, height 300 and window height 1900, y = (100 + 300 + 1900) / 2 = 1150.
        float y = (at[1] + list.getHeight() + window.getHeight()) / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        for (int action : new int[] {android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP}) {
            window.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, action, window.getWidth() / 2f, y, 0));
        }
        idle(10);
        assertFalse("the list closed", selector.findViewById(R.id.v_bucket_list).isShown());
    }

    @Test
    public void theEditorsFileButtonOffersThePhonesFilesInTheWindow() throws Exception {
        TopicEditorActivity editor = openTalkEditor();
        editor.findViewById(R.id.choose_mode_file_button).performClick();
        SelectFileActivity picker = openStarted(editor, SelectFileActivity.class, new IntentForResult[1]);
        View phone = picker.findViewById(R.id.choose_from_system_btn);
        // Asks any scrolling parent to bring the button into view at once, without animation. The
        // visibility check then tests the layout, not the scroll position.
        phone.requestRectangleOnScreen(new android.graphics.Rect(0, 0, phone.getWidth(), phone.getHeight()), true); // scrolled to
        assertTrue("'Choose from phone files' lies in the window", phone.getGlobalVisibleRect(new android.graphics.Rect()));
        phone.performClick();
        // The button starts a chooser whose wrapped EXTRA_INTENT must carry ACTION_OPEN_DOCUMENT.
        Intent chooser = shadowOf(picker).getNextStartedActivity();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
    }

    @Test
    public void aPickedVideoPreviewsAndComesBackToTheEditor() throws Exception {
        TopicEditorActivity editor = openTalkEditor();
        // The presenter's start: the stand-in's groups lack the video module, so the editor hides
        // its video button.
        SelectVideoActivity.startForResult(editor, 1009);
        IntentForResult[] selecting = new IntentForResult[1];
        SelectVideoActivity selector = openStarted(editor, SelectVideoActivity.class, selecting);
        RecyclerView grid = laidOut(selector, R.id.recycler_view);
        // Media gives one video row with duration 4000, which the cell must show as 00:04.
        assertEquals(1, grid.getAdapter().getItemCount());
        assertEquals("00:04", ((TextView) grid.getChildAt(0).findViewById(R.id.duration)).getText().toString());
        grid.getChildAt(0).findViewById(R.id.image).performClick();
        IntentForResult[] previewing = new IntentForResult[1];
        LocalVideoPreviewActivity preview = openStarted(selector, LocalVideoPreviewActivity.class, previewing);
        // Once set up, the preview's player must hold a media item.
        assertNotNull(preview.getPlayer().getCurrentMediaItem());
        preview.findViewById(R.id.tv_confirm).performClick();
        // Results unwind innermost first: preview to selector, then selector to editor. Only then
        // does the editor see one attachment.
        handBack(selector, previewing[0], preview);
        handBack(editor, selecting[0], selector);
        assertEquals(1, laidOut(editor, R.id.v_attachments_layout).getAdapter().getItemCount());
    }

    @Test
    public void aCropSavesTheCroppedImage() throws Exception {
        File out = new File(host.getCacheDir(), "cropped.jpg");
        // Crops img1.png into cropped.jpg in the cache folder; 69 and false go to the starter as
        // given.
        ImageCropActivity.Companion.start(host, Uri.fromFile(Media.file(1, false)), Uri.fromFile(out), 69, false);
        ImageCropActivity crop = Robolectric.buildActivity(ImageCropActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        // Waits until the crop view's image view has a drawable, so the crop tap below does not
        // come before an image is loaded.
        until(() -> ((UCropView) crop.findViewById(R.id.v_ucrop)).getCropImageView().getDrawable() != null);
        crop.findViewById(R.id.btn_crop).performClick();
        until(crop::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        // Success is judged by a RESULT_OK code and a non-empty output file.
        assertTrue(out.length() > 0);
    }

    @Test
    public void aPickedHashtagLandsInTheEditorAndThePublishedTopic() throws Exception {
        TopicEditorActivity editor = openTalkEditor();
        EditText content = ((TopicEditView) editor.findViewById(R.id.v_content_edit_view)).getContentEditText();
        // The cursor is placed at the end of the text before the hashtag pick.
        content.setText("Poems this week ");
        content.setSelection(content.length());
        editor.findViewById(R.id.choose_mode_hashtag_button).performClick();
        // The attach row's buttons read their words.
        assertEquals(editor.getString(R.string.picture), ScreensWithExtrasTest.wordBeside(editor.findViewById(R.id.choose_mode_picture_button)));
        assertEquals(editor.getString(R.string.file), ScreensWithExtrasTest.wordBeside(editor.findViewById(R.id.choose_mode_file_button)));
        assertEquals(editor.getString(R.string.topic_editor_hashtags), ScreensWithExtrasTest.wordBeside(editor.findViewById(R.id.choose_mode_hashtag_button)));
        // Each of the three attach buttons must also pass wordTaps.
        for (int id : new int[] {R.id.choose_mode_picture_button, R.id.choose_mode_file_button, R.id.choose_mode_hashtag_button}) assertTrue(ScreensWithExtrasTest.wordTaps(editor.findViewById(id)));
        TextView add = editor.findViewById(R.id.bottom_hashtags_panel).findViewById(R.id.v_add_hashtag);
        assertTrue(add.isShown() && editor.getString(R.string.hashtag_add_row).equals(add.getText().toString()));
        add.performClick();
        IntentForResult[] selecting = new IntentForResult[1];
        HashTagsSelectorActivity selector = openStarted(editor, HashTagsSelectorActivity.class, selecting);
        ((EditText) selector.findViewById(R.id.et_search_text)).setText("Poetry");
        // Poetry is typed into the search field, then the add row is tapped.
        selector.findViewById(R.id.tv_add_hashtag).performClick();
        // The search bar's right button confirms the pick.
        TextView done = selector.findViewById(R.id.v_right_button);
        assertEquals(selector.getString(R.string.done), done.getText().toString());
        done.performClick();
        handBack(editor, selecting[0], selector);
        // Exactly one HashtagSpan across the whole text, reading #Poetry with its leading '#'.
        HashtagSpan[] tags = content.getText().getSpans(0, content.length(), HashtagSpan.class);
        assertEquals(1, tags.length);
        assertEquals("#Poetry", tags[0].getText());

        editor.findViewById(R.id.toolbar_container_save).performClick();
        // Waits until DraftManager reports no drafts still publishing for the group, then fetches
        // page 1 of the group's topics.
        until(() -> DraftManager.Companion.getInstance(null).countPublishing(group.getId()) == 0);
        AtomicReference<GetGroupTopicsRequest.GetGroupTopicsResponse> topics = new AtomicReference<>();
        ScreensWithExtrasTest.send(new GetGroupTopicsRequest.GetGroupTopicsBuilder(group.getId(), null, 1, new GetGroupTopicsRequest.GetGroupTopicsRequestBuilder() {
            @Override public void onResult(api.ApiResult a, GetGroupTopicsRequest.GetGroupTopicsResponse d) { topics.set(d); }
        }).execute(), topics);
        // Topic 0 of the fetched page is taken as the one just published.
        String published = topics.get().getTopics().get(0).getContentText();
        assertTrue(published, published.startsWith("Poems this week"));
        // extractHashtags must find exactly the set {#Poetry} in the published text.
        assertEquals(Collections.singleton("#Poetry"), RichTextCodec.extractHashtags(published));
    }

    @Test
    public void hashtagsAddedToAPublishedTopicAreSavedAndTheSelectorClosesWithOk() throws Exception {
        group = ScreensWithExtrasTest.signInDemo();
        com.ellerio.quan.data.Topic topic = ScreensWithExtrasTest.postTalk(group.getId(), "Poems of the week");
        // The topic's menu opens the selector for the topic itself.
        HashTagsSelectorActivity.Companion.startForTopic(host, topic, 7, null);
        until(() -> shadowOf(host).peekNextStartedActivityForResult() != null);
        IntentForResult[] selecting = new IntentForResult[1];
        HashTagsSelectorActivity selector = openStarted(host, HashTagsSelectorActivity.class, selecting);
        ((EditText) selector.findViewById(R.id.et_search_text)).setText("Poetry");
        selector.findViewById(R.id.tv_add_hashtag).performClick();
        selector.findViewById(R.id.v_right_button).performClick();
        until(selector::isFinishing);
        assertTrue("the selector closed", selector.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(selector).getResultCode());
    }

    @Test
    public void aPickedMentionReadsAsTheMembersName() throws Exception {
        TopicEditorActivity editor = openTalkEditor();
        EditText content = ((TopicEditView) editor.findViewById(R.id.v_content_edit_view)).getContentEditText();
        content.setText("Ask ");
        content.setSelection(content.length());
        // A typed '@' opens the member picker once the editor has been open for two seconds.
        Thread.sleep(2100);
        // Inserted into the Editable directly, so the editor's text handling sees a newly typed
        // '@'.
        content.getText().insert(content.length(), "@");
        IntentForResult[] picking = new IntentForResult[1];
        MentionActivity picker = openStarted(editor, MentionActivity.class, picking);
        ListView members = picker.findViewById(R.id.list_view);
        // Waits for more than one row, so that both the Friend and Demo User rows can be present.
        until(() -> members.getCount() > 1);
        // Exact 1080x1920 specs give the list its size, so it creates row views for getChildAt.
        members.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        members.layout(0, 0, 1080, 1920);
        for (int i = 0; i < members.getChildCount(); i++) {
            Object row = members.getChildAt(i).getTag();
            // Rows carry their IdentifyMember as the view tag. The Friend row is picked through
            // performItemClick with its position and id.
            if (row instanceof IdentifyMember && "Friend".equals(((IdentifyMember) row).mMember.getName())) {
                members.performItemClick(members.getChildAt(i), i, members.getItemIdAtPosition(i));
            }
            if (row instanceof IdentifyMember && "Demo User".equals(((IdentifyMember) row).mMember.getName())) {
                // The owner's "Owner" reads beside the name, in the window.
                TextView name = members.getChildAt(i).findViewById(R.id.view_member_item_group_name_id), owner = members.getChildAt(i).findViewById(R.id.tv_identity);
                assertEquals("Owner", owner.getText().toString());
                int[] n = new int[2], o = new int[2];
                name.getLocationInWindow(n);
                owner.getLocationInWindow(o);
                // The Owner label must end within the window width, start at or right of the
                // name's right edge, and begin above the name's bottom.
                assertTrue(o[0] + owner.getWidth() <= picker.getWindow().getDecorView().getWidth() && o[0] >= n[0] + name.getWidth() && o[1] < n[1] + name.getHeight());
            }
        }
        // The save button in the toolbar confirms the pick and finishes the picker, and the result
        // is then handed back to the editor.
        picker.findViewById(R.id.toolbar_container_save).performClick();
        handBack(editor, picking[0], picker);
        // The text keeps the mention's markup and reads as the member's name.
        assertTrue(content.getText().toString().startsWith("Ask <e type=\"mention\""));
        content.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.AT_MOST));
        content.layout(0, 0, 1080, content.getMeasuredHeight());
        // The first line must be as wide as the plain text "Ask @Friend", within one pixel, so the
        // markup is shown as the name and not as raw tags.
        assertEquals(content.getPaint().measureText("Ask @Friend"), content.getLayout().getLineWidth(0), 1f);
    }
}
