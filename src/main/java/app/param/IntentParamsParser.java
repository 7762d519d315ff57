/*
 * Turns an incoming Android intent into a PushParam and hands it to a Callback2. A view intent
 * whose data URI uses the app's own scheme is parsed at once through parseAppUri, which maps an
 * action query value to a typed parameter and otherwise defers to PushParamsParser. View intents
 * that yield nothing, and send intents, go through a storage permission request; an AsyncTask then
 * resolves the shared URIs into FileInfo records and collects them into a ShareParams on a worker
 * thread. Collected files are checked one by one against image and file size and count limits from
 * the current settings, stopping at the first rejected file.
 */
package app.param;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Parcelable;
import android.provider.OpenableColumns;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.file2.FileUtils2;
import app.manager.SettingManager;
import app.storage.StorageHub;
import com.ellerio.quan.activities.BaseActivity;
import com.ellerio.quan.data.Settings;
import com.ellerio.quan.data.manager.FileTypesManager;
import com.ellerio.quan.data.session.Session;
import com.ellerio.quan.utils.KeyValueParams;
import com.ellerio.quan.utils.Logger2;
import permission.PermissionRequester;
import permission.PermissionType;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class IntentParamsParser {

    /**
     * Receives the parsed parameter, synchronously for an app-scheme view URI or on the main
     * thread after background share parsing.
     */
    public interface Callback2 {
        void onParsed(@Nullable PushParam pushParam);
    }

    /**
     * Tries the app-URI route first and returns once it produces a parameter; a view intent that
     * produces none falls through to share handling. Intents with any other action are ignored, so
     * the callback is not called for them.
     */
    public static void handleIntent(Intent intent,
                                    BaseActivity activity,
                                    Callback2 callback) {
        String intentAction = intent.getAction();
        if (Intent.ACTION_VIEW.equals(intentAction)) {
            PushParam pushParam = parseActionView2(intent);
            if (pushParam != null) {
                if (callback != null) {
                    callback.onParsed(pushParam);
                }
                return;
            }
        }

        // 更新共享的文件列表, 要保证文件能读取到
        if (Intent.ACTION_VIEW.equals(intentAction)
                || Intent.ACTION_SEND.equals(intentAction)
                || Intent.ACTION_SEND_MULTIPLE.equals(intentAction)) {
            // Parsing resumes from the permission result callback rather than here, so the
            // callback may run after handleIntent has returned.
            PermissionRequester.request(activity,
                    (granted, denied, allGranted) -> onShareParsed(intent, activity, callback, granted, denied, allGranted),
                    PermissionType.STORAGE);
        }
    }


    private static void onShareParsed(Intent intent, BaseActivity activity,
                                      Callback2 callback, List granted, List denied, boolean allGranted) {
        parseInBackground(intent, activity, callback);
    }

    /**
     * Runs collectShareParams on an AsyncTask worker thread because it queries content providers
     * and may copy content into the file cache, then delivers the result from onPostExecute on the
     * main thread.
     */
    private static void parseInBackground(Intent intent, BaseActivity activity, Callback2 callback) {
        new AsyncTask<Void, Void, PushParam>() {
            @Override
            protected PushParam doInBackground(Void... voids) {
                String action = intent.getAction();
                // The action is checked again inside the task; any other action hands null to the
                // callback.
                if (Intent.ACTION_VIEW.equals(action)
                        || Intent.ACTION_SEND.equals(action)
                        || Intent.ACTION_SEND_MULTIPLE.equals(action)) {
                    return parseShareIntent(activity, intent);
                }
                return null;
            }

            @Override
            protected void onPostExecute(PushParam shareParams) {
                if (callback != null) {
                    callback.onParsed(shareParams);
                }
            }
        }.execute();
    }

    /**
     * Does its provider queries and cache lookups synchronously on the calling thread; within this
     * class it is called only from the background task.
     */
    static ShareParams parseShareIntent(Context context, Intent intent) {
        return collectShareParams(context, intent);
    }

    /**
     * Gathers candidate files from EXTRA_STREAM, single or multiple, and from the intent's data
     * URI, then admits them in order into the image or file list until one breaks a limit or has
     * an unsupported type. Files that cannot be resolved are dropped without setting a flag.
     */
    private static ShareParams collectShareParams(Context context, Intent intent) {
        String action = intent.getAction();
        String mimeType = intent.getType();

        ShareParams shareParams = ShareParams.create();
        List<FileInfo> sharedFiles = new ArrayList<>();
        // A single send carries either a stream URI or, when the stream is not a Uri and the type
        // is text/plain, text.
        if (Intent.ACTION_SEND.equals(action)) {
            Parcelable streamItem = intent.getParcelableExtra(Intent.EXTRA_STREAM);
            if (streamItem instanceof Uri) {
                FileInfo sharedFile = queryFileInfo(context, (Uri) streamItem);
                if (sharedFile != null) {
                    sharedFiles.add(sharedFile);
                }
            } else if ("text/plain".equals(mimeType)) {
                String text = intent.getStringExtra(Intent.EXTRA_TEXT);
                // Blank text is skipped, leaving ShareParams with its default empty string.
                if (!TextUtils.isEmpty(text)) {
                    shareParams.setText(text);
                }
            }
        } else if (Intent.ACTION_SEND_MULTIPLE.equals(action)) {
            // A missing list counts as no files.
            ArrayList<Uri> uris = intent.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
            if (uris != null) {
                for (Uri uri : uris) {
                    FileInfo f = queryFileInfo(context, uri);
                    if (f != null) {
                        sharedFiles.add(f);
                    }
                }
            }
        }

        // The data URI is added as well, for example a viewed file, unless it resolves to a file
        // already taken from the extras, matched by URI or by path.
        Uri self = intent.getData();
        if (self != null) {
            FileInfo f = queryFileInfo(context, self);
            if (f != null) {
                boolean ignore = false;
                for (FileInfo item : sharedFiles) {
                    if ((f.uri != null && f.uri.equals(item.uri))
                            || (f.path != null && f.path.equals(item.path))) {
                        ignore = true;
                        break;
                    }
                }
                if (!ignore) {
                    sharedFiles.add(f);
                } else {
                    Logger2.i("IntentActionParamsParser", "File is exists in extra: " + self);
                }
            }
        }

        // 存在附件，需要检查这些附件 是否超过了限制
        Settings settings = SettingManager.getInstance().getSettings();
        // Each file is checked in order. A file that passes its checks reaches a continue; every
        // rejecting branch sets one flag and then breaks, so the scan ends at the first rejected
        // file while files already added stay in the result. Example: with a max image count of 9
        // and ten images, the first nine are added and the tenth sets tooManyImages.
        for (FileInfo fileInfo : sharedFiles) {
            // The category comes from the file-name suffix, with image types tested before other
            // file types.
            if (FileTypesManager.INSTANCE.isSuffixNameInImageTypes(fileInfo.name)) {
                // The size is in bytes, taken from File.length or from the provider's SIZE column.
                if (fileInfo.size > settings.topic.max_image_size) {
                    // 图片: 单张图片大小超过最大限制
                    shareParams.setTooLarge(true);
                    break;
                } else {
                    // 检查图片数量
                    if (shareParams.getImageCount() < settings.topic.talk.max_image_count) {
                        // A filesystem path is used as is, while a content URI is turned into a
                        // cache file, so both lists hold absolute paths.
                        if (!TextUtils.isEmpty(fileInfo.path)) {
                            shareParams.addImage(fileInfo.path);
                        } else if (fileInfo.uri != null) {
                            File cacheFile = StorageHub.INSTANCE.getFileCache()
                                    .getCacheFile(context, fileInfo.uri, null);
                            shareParams.addImage(cacheFile.getAbsolutePath());
                        }
                        continue;
                    } else {
                        // 图片数量: 超过单次传输的最大限制数量
                        shareParams.setTooManyImages(true);
                    }
                }
            }
            else if (FileTypesManager.INSTANCE.isSuffixNameInFileTypes(fileInfo.name)) {
                // 文件: 超过了单个文件消息的大小限制
                if (FileUtils2.isAudioFile(fileInfo.name) && fileInfo.size > settings.topic.max_audio_size) {
                    // Audio files are held to max_audio_size, and every other supported file to
                    // max_file_size in the next branch.
                    shareParams.setTooLarge(true);
                    break;
                } else if (!FileUtils2.isAudioFile(fileInfo.name)
                        && fileInfo.size > settings.topic.max_file_size) {
                    shareParams.setTooLarge(true);
                    break;
                } else {
                    // 检查文件数量
                    if (shareParams.getFileCount() < settings.topic.talk.max_file_count) {
                        // Same path-or-cache handling as for images; files and images are counted
                        // against separate limits.
                        if (!TextUtils.isEmpty(fileInfo.path)) {
                            shareParams.addFile(fileInfo.path);
                        } else if (fileInfo.uri != null) {
                            File cacheFile = StorageHub.INSTANCE.getFileCache()
                                    .getCacheFile(context, fileInfo.uri, null);
                            shareParams.addFile(cacheFile.getAbsolutePath());
                        }
                        continue;
                    } else {
                        // 文件数量: 超过单次传输的最大限制数量
                        shareParams.setTooManyFiles(true);
                    }
                }
            } else {
                // 文件类型不受支持
                shareParams.setUnsupportedType(true);
            }
            // Reached only after a file was rejected, so later files are neither added nor
            // flagged.
            break;
        }
        return shareParams;
    }

    /**
     * Accepts only intents whose data URI uses the app's own scheme and returns null otherwise, so
     * handleIntent moves on to share handling.
     */
    private static PushParam parseActionView2(Intent intent) {
        String scheme = intent.getScheme();
        Uri uri = intent.getData();

        if (uri == null || !"xiaomiquan".equals(scheme)) {
            Logger2.i("IntentActionParamsParser", "parseActionView(); nonsupport uri: " + uri);
            return null;
        }

        String uriString = uri.toString();
        // A second guard on the string form, which must also begin with the scheme text before
        // parseAppUri sees it.
        if (!uriString.startsWith("xiaomiquan")) {
            Logger2.i("IntentActionParamsParser", "parseActionView(); nonsupport uri string: " + uriString);
            return null;
        }

        return parseAppUri(uriString);
    }

    /**
     * Normalises a possibly partial app URI, reads it as key-value parameters and maps the action
     * value to a typed parameter. Unknown actions, and known ones missing a required id, fall back
     * to PushParamsParser with the same parameters. Returns null for null or empty input or when
     * neither route gives a result.
     */
    @Nullable
    public static PushParam parseAppUri(@Nullable String appUri) {
        if (appUri == null || appUri.length() == 0) {
            return null;
        }

        Logger2.i("IntentActionParamsParser", "parserXiaomiquanUri(); origin xmqUri: " + appUri);

        // 没有协议头时补上协议头
        if (!appUri.contains("://")) {
            // Example: "path?x=1" becomes the app scheme followed by "://path?x=1".
            String result = "xiaomiquan://" + appUri;
            Logger2.i("IntentActionParamsParser", appUri + " -> " + result);
            appUri = result;
        }

        // 没有 `?` 但带有参数时, 在 `//` 之后插入 `extract?`
        if (!appUri.contains("?") && appUri.contains("=")) {
            int idx = appUri.indexOf("//");
            if (idx >= 0) {
                String result = appUri.substring(0, idx) + "//extract?" + appUri.substring(idx + 2);
                Logger2.i("IntentActionParamsParser", appUri + " -> " + result);
                appUri = result;
            }
        }

        PushParam param = null;

        Logger2.i("IntentActionParamsParser", "parserXiaomiquanUri(); target xmqUri: " + appUri);
        KeyValueParams params = new KeyValueParams(Uri.parse(appUri));
        Logger2.i("IntentActionParamsParser", "parserXiaomiquanUri(); target xmqUri -> KeyValueParams: " + params);

        // A missing action reads as an empty string, which skips the switch and goes straight to
        // the fallback.
        String action = params.getString("action", "");
        if (!TextUtils.isEmpty(action)) {
            switch (action) {
                // join_group needs group_id; an empty group name becomes a single space, and
                // user_id may stay null.
                case "join_group": {
                    Long groupId = params.getLongOrNull("group_id");
                    String groupName = params.getStringOrNull("group_name");
                    if (TextUtils.isEmpty(groupName)) {
                        groupName = " ";
                    }
                    if (groupId == null) {
                        Logger2.v("IntentActionParamsParser", "parserXiaomiquanUri(); action=" + action + ", parse groupId is null.");
                        break;
                    }
                    Long userId = params.getLongOrNull("user_id");
                    GroupParam jgp = GroupParam.create(groupId, groupName);
                    jgp.setUserId(userId);

                    param = jgp;
                    break;
                }
                // view_group needs group_id; user_id is optional and passed through as is, null
                // included.
                case "view_group": {
                    Long vgp_groupId = params.getLongOrNull("group_id");
                    Long vgp_userId = params.getLongOrNull("user_id");
                    if (vgp_groupId == null) {
                        Logger2.v("IntentActionParamsParser", "parserXiaomiquanUri(); action=" + action + ", parse groupId is null.");
                        break;
                    }
                    param = new ViewGroupParam(vgp_groupId, vgp_userId);
                    break;
                }
                // view_columns reads group_id only.
                case "view_columns": {
                    Long groupId = params.getLongOrNull("group_id");
                    if (groupId == null) {
                        Logger2.v("IntentActionParamsParser", "parserXiaomiquanUri(); action=" + action + ", parse groupId is null.");
                        break;
                    }
                    param = new GroupParam2(groupId);
                    break;
                }
                // view_topic needs both group_id and topic_id; a missing or zero user_id is
                // replaced by the current session's user id.
                case "view_topic": {
                    Long vgp_group = params.getLongOrNull("group_id");
                    Long topicId = params.getLongOrNull("topic_id");
                    Long vgp_user = params.getLongOrNull("user_id");
                    if (vgp_group == null || topicId == null) {
                        Logger2.v("IntentActionParamsParser", "parserXiaomiquanUri(); action=" + action + ", parse groupId or topicId is null, groupId=" + vgp_group + ", topicId=" + topicId);
                        break;
                    }
                    param = ViewTopicParam.createGroupTopic(vgp_group,
                            topicId,
                            vgp_user == null || vgp_user == 0L ? Long.valueOf(Session.INSTANCE.getUserId()) : vgp_user);
                    break;
                }
                // renew wraps the group id on its own.
                case "renew": {
                    Long groupId = params.getLongOrNull("group_id");
                    if (groupId == null) {
                        Logger2.v("IntentActionParamsParser", "parserXiaomiquanUri(); action=" + action + ", parse groupId is null.");
                        break;
                    }
                    param = new GroupIdParam(groupId);
                    break;
                }
                // view_checkins passes the group id, with 0 as the second argument.
                case "view_checkins": {
                    Long groupId = params.getLongOrNull("group_id");
                    if (groupId == null) {
                        Logger2.v("IntentActionParamsParser", "parserXiaomiquanUri(); action=" + action + ", parse groupId is null.");
                        break;
                    }
                    param = new RemindJoinCheckinParam(groupId, 0L);
                    break;
                }
                default:
                    break;
            }
        }

        // Any case that breaks without setting param, including an unknown action, lands here, and
        // the whole parameter set goes to PushParamsParser.
        if (param == null) {
            Logger2.d("IntentActionParamsParser", "parserXiaomiquanUri(); parse SplashParam failed, action=" + action + ", try use PushParamsParser parse it, params=" + params);
            param = PushParamsParser.parse(params);
            if (param == null) {
                Logger2.i("IntentActionParamsParser", "parserXiaomiquanUri(); use PushParamsParser parse it, still failed, params=" + params);
            }
        }

        Logger2.i("IntentActionParamsParser", "parserXiaomiquanUri(); return " + param);

        return param;
    }

    /**
     * Resolves a file or content URI to a name, a size and either its path or its URI. Returns
     * null for a null URI, any other scheme, an empty path, a missing file, a file inside the
     * app's data directory, a provider row without a name or a positive size, or a provider error,
     * which is logged.
     */
    @Nullable
    private static FileInfo queryFileInfo(Context context, Uri uri) {

        if (uri == null) {
            Logger2.w("IntentActionParamsParser", "queryFileOrContentUri(), URI is null.");
            return null;
        }

        String scheme = uri.getScheme();
        if ("file".equals(scheme)) {
            String filePath = uri.getPath();
            if (!TextUtils.isEmpty(filePath)) {
                File file = new File(filePath);
                if (!file.isFile() || !file.exists()) {
                    Logger2.w("IntentActionParamsParser", "queryFileOrContentUri(), file not exists, path=" + filePath + ", uri=" + uri);
                    return null;
                }
                if (isInsideAppDataDir(context, file)) {
                    Logger2.w("IntentActionParamsParser", "queryFileOrContentUri(), file in app data dir, path=" + filePath + ", uri=" + uri);
                    return null;
                }
                Logger2.i("IntentActionParamsParser", "queryFileOrContentUri(), file: " + file);
                return new FileInfo(filePath, file.getName(), file.length());
            }
        } else if ("content".equals(scheme)) {
            Cursor cursor = null;
            try {
                // All columns are requested; only DISPLAY_NAME and SIZE are read, each only if the
                // provider supplies it.
                cursor = context.getContentResolver().query(uri, null, null, null, null);
                if (cursor != null) {
                    Logger2.i("IntentActionParamsParser", "queryContentUri(), Uri: " + uri + ", ColumnNames: " + Arrays.toString(cursor.getColumnNames()));

                    if (cursor.moveToFirst()) {
                        String displayName = null;
                        long fileSize = 0L;
                        int nameIdx = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                        if (nameIdx >= 0) {
                            displayName = cursor.getString(nameIdx);
                        }
                        int sizeIdx = cursor.getColumnIndex(OpenableColumns.SIZE);
                        if (sizeIdx >= 0) {
                            fileSize = cursor.getLong(sizeIdx);
                        }
                        // A row lacking a name or a positive size gives null, so a provider that
                        // reports size 0 drops the file.
                        if (!TextUtils.isEmpty(displayName) && fileSize > 0) {
                            return new FileInfo(uri, displayName, fileSize);
                        }
                    }
                }
            } catch (Exception e) {
                Logger2.e("IntentActionParamsParser", e);
            } finally {
                // Runs on every exit, including the early return above and after a caught
                // exception.
                if (cursor != null && !cursor.isClosed()) {
                    cursor.close();
                }
            }
        } else {
            Logger2.w("IntentActionParamsParser", "queryContentUri(), Unsupported URI: " + uri);
            return null;
        }
        return null;
    }

    /**
     * Compares canonical paths, so links and dot segments are resolved before the prefix test;
     * appending the separator keeps a sibling such as /data/app2 from matching /data/app. A
     * failure to canonicalise counts as inside, so the file is rejected.
     */
    private static boolean isInsideAppDataDir(Context context, File file) {
        try {
            String dataDir = new File(context.getApplicationInfo().dataDir).getCanonicalPath();
            String target = file.getCanonicalPath();
            return target.equals(dataDir) || target.startsWith(dataDir + File.separator);
        } catch (IOException e) {
            Logger2.e("IntentActionParamsParser", e);
            return true;
        }
    }

    /**
     * One resolved shared file: path is set for a file URI and uri for a content URI, never both;
     * name drives type detection and size drives the limit checks.
     */
    private static class FileInfo {

        @Nullable
        public final String path;

        @Nullable
        public final Uri uri;

        @NonNull
        public final String name;

        public final long size;

        public FileInfo(@Nullable String path, @NonNull String name, long size) {
            this.uri = null;
            this.path = path;
            this.name = name;
            this.size = size;
        }

        public FileInfo(@Nullable Uri uri, @NonNull String name, long size) {
            this.uri = uri;
            this.path = null;
            this.name = name;
            this.size = size;
        }
    }
}
