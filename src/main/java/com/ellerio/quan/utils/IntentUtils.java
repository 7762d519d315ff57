/*
 * Builds and starts Android intents to view URLs, open files, install an APK, pick documents and
 * share text or an image. Most helpers handle launch failures themselves: they log, sometimes show
 * a toast or try a fallback, and return false. startViewIntent, viewUrl and openFile instead pass
 * the exception on to the caller. File Uris come from ZsxqFileProvider with a read grant for the
 * receiving app, and openFile falls back to a plain file Uri if the provider fails.
 */
package com.ellerio.quan.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.Nullable;

import app.file2.FileTypes;

import com.ellerio.quan.App;
import com.ellerio.quan.R;
import com.ellerio.quan.provider.ZsxqFileProvider;
import com.ellerio.quan.views.AlertDialogPlus;

import java.io.File;

public class IntentUtils {
    /**
     * Fixed package and activity class of another app; an intent given this component goes only to
     * that activity.
     */
    public static final ComponentName wechatShareComponent = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI");

    public static boolean openAppStore(Context context, String targetAppPackageId) {
        try {
            String appStoreUrl = "market://details?id=" + targetAppPackageId;
            // viewUrl throws when no app handles the market scheme, and that exception sends
            // control to the web fallback below.
            viewUrl(context, appStoreUrl);
            return true;
        } catch (Exception e) {
            Logger2.error("IntentUtils", "" + e);
            // The web fallback goes through openUrl, so if it also fails it shows a toast and
            // returns false.
            return openUrl(context, "https://a.app.qq.com/o/simple.jsp?pkgname=" + targetAppPackageId);
        }
    }


    public static boolean openUriOrToast(Context context, final Uri uri) {

        // do open
        try {
            startViewIntent(context, uri);  // may throw an exception
            return true;
        } catch (Exception e) {
            Logger2.error("IntentUtils", "" + e);
            // The toast shows only the scheme, so for mailto:x it shows "mailto" rather than the
            // whole uri.
            Toast.makeText(context, context.getString(R.string.toast_cannot_open_uri) + ": " + uri.getScheme(), Toast.LENGTH_LONG).show();
            return false;
        }
    }

    public static boolean openUrl(Context context, final String url) {
        // A null or empty url returns false without showing a toast.
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        Uri uri = Uri.parse(url);
        return openUriOrToast(context, uri);
    }

    public static void startViewIntent(Context context, Uri uri) throws Exception {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(uri);
        // Throws ActivityNotFoundException when nothing can view the uri; openUriOrToast and
        // openAppStore rely on that exception to choose their fallbacks.
        context.startActivity(intent);
    }


    /**
     * Opens the launcher screen of the installed app; returns false when it is not installed.
     */
    public static boolean launchApp(Context context, String packageName) {
        // Also null when the package is installed but has no launcher entry.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            return false;
        }
        context.startActivity(intent);
        return true;
    }

    public static void viewUrl(Context context, String url) throws Exception {
        Uri uri = Uri.parse(url);
        IntentUtils.startViewIntent(context, uri);
    }

    public static void openFile(Context context, File file, String filename) throws Exception {
        Intent openFileIntent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK lets this view be started from a Context that is not an Activity.
        openFileIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        Uri savedFileUri;
        try {
            savedFileUri = ZsxqFileProvider.Companion.getFileUri(context, file);
            openFileIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } catch (Exception e) {
            Logger2.error("IntentUtils", Logger2.getStackTraceString(e));
            // No read grant is added on this path, so the receiving app must be able to read the
            // path on its own.
            savedFileUri = Uri.fromFile(file);
        }

        // The MIME type comes from the filename argument, not from the file itself, so the
        // extension in that name decides which apps are offered.
        String mimeType = FileTypes.getMimeType(filename);
        Logger2.debug("IntentUtils", "Open File: " + file);
        Logger2.debug("IntentUtils", "Open FileUri: " + savedFileUri);
        Logger2.debug("IntentUtils", "File MimeType: " + mimeType);
        // getType asks the resolver for the type the provider reports, for comparison in the log
        // only; the intent still uses mimeType.
        Logger2.debug("IntentUtils", "context.getContentResolver().getType(uri): " + context.getContentResolver().getType(savedFileUri));

        openFileIntent.setDataAndType(savedFileUri, mimeType);

        context.startActivity(openFileIntent);
    }

    public static void installApk(final Context context, File localApk) {
        Uri apkUri = null;
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_INSTALL_PACKAGE);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            apkUri = ZsxqFileProvider.Companion.getFileUri(context, localApk);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
            Logger2.debug("IntentUtils", "localApk = " + localApk);
            Logger2.debug("IntentUtils", "apkUri = " + apkUri);

            // Throwable is caught here, so any failure, from getFileUri to a missing installer,
            // ends in a long toast with the message rather than reaching the caller.
            context.startActivity(intent);
            Logger2.debug("IntentUtils", "intent: " + intent);

        } catch (Throwable e) {
            ToastUtils2.postLong(App.getAppContext().getString(R.string.incremental_local_patch_native_error) + ": " + e.getMessage());
            Logger2.warn("IntentUtils", "Uri: " + apkUri + "\n" + Logger2.getStackTraceString(e));
        }
    }

    /**
     * @param requestCode    When Activity opened with file (s) selected, then the result code will be sent back with onActivityResult(requestCode, resultCode, data)
     * @param allowMultiSelection allow to select multiple files at once
     * @return Any File Manager / Chooser app installed?
     */
    public static boolean pickFiles(Activity activity, int requestCode, boolean allowMultiSelection) {
        try {
            Intent chooseFile = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            chooseFile.setType("*/*");
            // Any MIME type is accepted; EXTRA_ALLOW_MULTIPLE only lets the picker return several
            // documents.
            chooseFile.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, allowMultiSelection);

            activity.startActivityForResult(Intent.createChooser(chooseFile, App.getAppContext().getString(R.string.toast_select_a_file_to_upload)), requestCode);
            return true;
        } catch (Throwable e) {
            // ActivityNotFoundException: This could happen if the device just has no file managers app installed.
            Logger2.logException("IntentUtils", e);
            return false;
        }

    }

    public static void showWereadDialog(Activity a) {
        AlertDialogPlus dialog = new AlertDialogPlus(a);
        dialog.setMessage(R.string.wechat_reading_redirect_need_install_weread);
        // The positive button opens the store page for a fixed package through openAppStore, which
        // falls back to a web page.
        dialog.setPositiveButton(R.string.open, it -> openWereadStore(a, it));
        dialog.setNegativeButton(R.string.cancel, null);
        dialog.show();
    }

    private static void openWereadStore(Activity a, AlertDialogPlus it) {
        openAppStore(a, "com.tencent.weread");
    }

    public static void shareImage(Context context, String path) {
        try {
            // The path is wrapped as a File and mapped through the provider; a failure there, or
            // no app to share with, is logged and nothing else happens.
            Uri uri = ZsxqFileProvider.Companion.getFileUri(context, new File(path));
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setType("image/*");
            context.startActivity(Intent.createChooser(intent, context.getResources().getString(R.string.share_to)));

        } catch (Exception e) {
            Logger2.logException("IntentUtils", e);
        }
    }

    public static boolean shareText(Context context, String text) {
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_TEXT, text);
            intent.setType("text/plain");
            context.startActivity(Intent.createChooser(intent, context.getResources().getString(R.string.share_to)));

            return true;

        } catch (Exception e) {
            Logger2.logException("IntentUtils", e);
            return false;
        }
    }

    public static boolean shareTextTo(Context context, String text, @Nullable ComponentName component) {
        try {
            Intent i = new Intent();
            if (component != null) {
                i.setComponent(component);
            }
            i.setAction(Intent.ACTION_SEND);
            i.putExtra(Intent.EXTRA_TEXT, text);
            i.setType("text/plain");
            context.startActivity(Intent.createChooser(i, context.getResources().getString(R.string.share_to)));

            return true;

        } catch (Exception e) {
            Logger2.logException("IntentUtils", e);
            // On failure it retries through a plain chooser with no component, and returns that
            // retry's result.
            return shareText(context, text);
        }
    }

}
