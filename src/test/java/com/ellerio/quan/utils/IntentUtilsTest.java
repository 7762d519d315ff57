/*
 * Checks two file paths. IntentUtils.openFile must start a view intent with a content URI from the
 * app's file provider and a read grant. FileSaver must report a malformed data: image through its
 * failure callback. The second test polls the main looper in a bounded loop, because the failure
 * may arrive after save returns.
 */
package com.ellerio.quan.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.concurrent.atomic.AtomicReference;

import app.download.FileSaver;

/**
 * A saved file is handed to a viewer app through the app's file provider, readable by it; a web
 * page's data: image that is not base64 is reported as a failed save.
 */
@RunWith(RobolectricTestRunner.class)
public class IntentUtilsTest {

    @After
    public void resetProcessState() throws Exception {
        // Reuses StartActivityTest's reset to clear the process-wide state that other tests rely
        // on.
        new com.ellerio.quan.activities.StartActivityTest().resetProcessState();
    }

    @Test
    public void openFileHandsAContentUriWithReadPermission() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        File file = new File(app.getFilesDir(), "notes.pdf");
        // The file must be newly created in the app's files directory. The assert fails if
        // createNewFile cannot make it.
        assertTrue(file.createNewFile());

        IntentUtils.openFile(app, file, "notes.pdf");

        Intent view = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The URI must be a content URI under the provider's authority, not a file URI, so the
        // viewer reads through the provider.
        assertEquals("content", view.getData().getScheme());
        assertEquals("com.ellerio.quan.zsxq_file_provider", view.getData().getAuthority());
        // The read grant flag lets the receiving app open the URI without holding a permission of
        // its own.
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void aDataImageThatIsNotBase64IsReportedAsAFailedSave() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        AtomicReference<Throwable> failure = new AtomicReference<>();
        // Only onFailure records anything. shouldContinue returns true, so nothing stops the save
        // early.
        FileSaver.SaverFactory.create().save("t", "data:image/png;base64,not base64!", new File(app.getFilesDir(), "web.png"), true,
                new FileSaver.Callback2() {
                    @Override public void onStart(File file) { }
                    @Override public void onFailure(int errorCode, Throwable throwable, File file) { failure.set(throwable); }
                    @Override public boolean shouldContinue(long totalBytes, long readedBytes) { return true; }
                    @Override public void onSuccess(File file) { }
                });
        // Polls up to 500 times at 10 ms apart, roughly five seconds, draining the main looper
        // each time. The loop ends as soon as a failure is recorded.
        for (int i = 0; i < 500 && failure.get() == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertNotNull("the save neither failed nor finished", failure.get());
    }
}
