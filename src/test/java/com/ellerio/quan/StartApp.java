package com.ellerio.quan;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The start command's host (not a test: its name keeps it out of `mvn test`): Robolectric creates
 * the application from the manifest, this sends the launcher intent, runs the main looper, and for
 * each activity shown prints its name and writes a PNG of its screen (with any dialog on top)
 * under target/screenshots/. Run: mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 * With -Dquan.user=ACCOUNT:PASSWORD the host also plays the user's part: it accepts the privacy
 * terms and logs in with that mailbox account (the stand-in holds demo@quan.local:demo123).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    private static final int MAX_SCREENS = 8;
    private static final String USER = System.getProperty("quan.user", "");

    /** The app talks to the API stand-in on this machine (stubs/standin/ApiStandIn). */
    @org.junit.BeforeClass
    public static void startServer() throws IOException {
        System.out.println("START: API stand-in at " + standin.ApiStandIn.start());
        // Fresco without its native code, which the JVM can't load (see ShadowImagePipelineConfig).
        com.facebook.imagepipeline.core.NativeCodeSetup.setUseNativeCode(false);
    }

    @Test
    public void start() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (intent == null) {
            throw new IllegalStateException("The manifest declares no launcher activity");
        }
        for (int i = 0; i < MAX_SCREENS && intent != null; i++) {
            String name = intent.getComponent().getClassName();
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(name);
            Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
            // Runs the main looper as time passes, so delayed work (splash, dialogs) happens.
            ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
            System.out.println("START: shown " + name);
            System.out.println("START: screenshot " + capture(activity, i + "_" + cls.getSimpleName()));
            if (!USER.isEmpty()) {
                actAsUser(activity);
            }
            intent = shadowOf(app).getNextStartedActivity();
        }
    }

    /** The user's part on the screens of the first start: consent, mailbox login, the groups tab. */
    private static void actAsUser(Activity activity) throws Exception {
        if (activity instanceof com.ellerio.quan.activities.StartActivity) {
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                dialog.findViewById(R.id.mOkButton).performClick();
                ShadowLooper.idleMainLooper(1100, java.util.concurrent.TimeUnit.MILLISECONDS);
            }
        } else if (activity instanceof com.ellerio.quan.activities.LoginActivity) {
            activity.findViewById(R.id.tv_account_login).performClick();
            Intent accountIntent = shadowOf(activity).getNextStartedActivity();
            Activity account = Robolectric.buildActivity(com.ellerio.quan.activities.AccountLoginActivity.class, accountIntent).setup().get();
            String[] user = USER.split(":", 2);
            ((com.ellerio.quan.views.EditLayout) account.findViewById(R.id.elMailbox)).setText(user[0]);
            ((com.ellerio.quan.views.EditLayout) account.findViewById(R.id.elPassword)).setText(user[1]);
            System.out.println("START: screenshot " + capture(account, "login_" + account.getClass().getSimpleName()));
            account.findViewById(R.id.btnLogin).performClick();
            shadowOf(activity).receiveResult(accountIntent, shadowOf(account).getResultCode(), shadowOf(account).getResultIntent());
            // The login request runs off the main thread; its answer starts the next screen.
            for (int i = 0; i < 100 && shadowOf(activity).peekNextStartedActivity() == null; i++) {
                ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
                Thread.sleep(50);
            }
        } else if (activity instanceof com.ellerio.quan.activities.MainActivity) {
            // The groups tab loads the user's groups from the server.
            android.view.ViewGroup groups = activity.findViewById(R.id.rv_groups);
            for (int i = 0; i < 100 && groups.getChildCount() < 2; i++) {
                ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
                Thread.sleep(50);
            }
            java.util.List<String> names = new java.util.ArrayList<>();
            texts(groups, names);
            System.out.println("START: groups listed: " + names);
            System.out.println("START: screenshot " + capture(activity, "groups_" + activity.getClass().getSimpleName()));
        }
    }

    private static void texts(View view, java.util.List<String> out) {
        if (view instanceof android.widget.TextView) {
            CharSequence text = ((android.widget.TextView) view).getText();
            if (text.length() > 0) {
                out.add(text.toString());
            }
        } else if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                texts(((android.view.ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private static File capture(Activity activity, String name) throws IOException {
        View root = activity.getWindow().getDecorView();
        int w = Math.max(root.getWidth(), 1);
        int h = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            View d = dialog.getWindow().getDecorView();
            canvas.drawColor(0x66000000);
            canvas.save();
            canvas.translate((w - d.getWidth()) / 2f, (h - d.getHeight()) / 2f);
            d.draw(canvas);
            canvas.restore();
        }
        File dir = new File("target/screenshots");
        dir.mkdirs();
        File file = new File(dir, name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
