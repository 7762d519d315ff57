package com.ellerio.quan.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/** A saved file is handed to a viewer app through the app's file provider, readable by it. */
@RunWith(RobolectricTestRunner.class)
public class IntentUtilsTest {

    @After
    public void resetProcessState() throws Exception {
        new com.ellerio.quan.activities.StartActivityTest().resetProcessState();
    }

    @Test
    public void openFileHandsAContentUriWithReadPermission() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        File file = new File(app.getFilesDir(), "notes.pdf");
        assertTrue(file.createNewFile());

        IntentUtils.openFile(app, file, "notes.pdf");

        Intent view = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("content", view.getData().getScheme());
        assertEquals("com.ellerio.quan.zsxq_file_provider", view.getData().getAuthority());
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }
}
