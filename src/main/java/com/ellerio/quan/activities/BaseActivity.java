/*
 * Base screen for the app. It passes any object between screens by registering it in
 * ObjectRegistry, putting the returned long id under DataCache_PARAM_ID, and taking it back on the
 * receiving side; the same path carries results and saved state. onCreate runs hooks, a one-time
 * init for the first activity and a portrait lock. It then restores that param, tries the MIUI
 * dark status bar through reflection, and, unless a subclass opts out, observes AudioPlayer to add
 * a floating audio view with a spinning cover and a progress ring. The class also owns a single
 * mask ProgressDialog and the AlertDialogPlus alerts, and records each lifecycle step in
 * lifecycleState.
 */
package com.ellerio.quan.activities;

import app.cache.ObjectRegistry;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ellerio.quan.R;
import com.ellerio.quan.objectbox.entity.ObAudio;
import com.ellerio.quan.objectbox.entity.ObAudioKt;
import com.ellerio.quan.utils.ActivityHooks;
import com.ellerio.quan.utils.Logger2;
import com.ellerio.quan.utils.ViewUtils;
import com.ellerio.quan.views.AlertDialogPlus;
import com.ellerio.quan.views.RingProgressBar;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.image.AlertHost;
import app.image.MaskProgressHost;

import app.manager.ActivityStackManager;
import app.manager.AudioPlayer;
import app.manager.DeferredRunner;
import app.manager.ObBoxes;
import app.manager.ScreenshotListenManager;

import app.push.PushManager;

import app.websocket.WsLongConnection;

import permission.PermissionRequester;

import tracking.PageTracker;

@SuppressLint("Registered")
public class BaseActivity extends AppCompatActivity implements MaskProgressHost, AlertHost {

    /**
     * Each lifecycle callback below sets the matching value after its work, so a subclass can
     * check which stage the screen last reached.
     */
    @SuppressWarnings("unused")
    protected enum LifecycleState {
        create,
        start,
        resume,
        pause,
        stop,
        destroy
    }

    /**
     * Caches an object that takeParam has already taken, with the time it was stored. A later
     * takeParam for the same id can then still return it when the registry gives back null.
     */
    private static class ParamCacheEntry {
        private long timestamp;
        private Object value;

        public ParamCacheEntry(long timestamp, Object value) {
            this.timestamp = timestamp;
            this.value = value;
        }

        static Object getValue(ParamCacheEntry entry) {
            return entry.value;
        }

        static long getTimestamp(ParamCacheEntry entry) {
            return entry.timestamp;
        }
    }

    private static String TAG = "BaseActivity";

    /**
     * Static, so it is shared by every screen: null until the first try, and set to false after
     * the first failed reflection so later screens skip it.
     */
    private static Boolean miuiDarkModeSupported;
    /**
     * Static, so the first-activity init runs once per process, not once per screen.
     */
    private static boolean firstActivityStarted = false;

    protected LifecycleState lifecycleState;
    /**
     * The object handed to this screen; filled by restoreParam or setParam2, and re-registered on
     * every onSaveInstanceState.
     */
    private Object param;
    /**
     * Id of the registration made in the last onSaveInstanceState; null when none is outstanding.
     */
    private Long paramCacheId;
    private final HashMap<Long, ParamCacheEntry> paramCache = new HashMap<>();

    /**
     * Non-null only while a mask progress is up; showMaskProgress reuses it, so repeated calls
     * never stack dialogs.
     */
    private ProgressDialog progressDialog = null;
    private FrameLayout audioView;
    private boolean statusBarDarkEnabled = true;
    private ScreenshotListenManager screenShotObserver;

    /**
     * Adds two lifecycle-bound observers: playlist changes start or stop the cover spin, and
     * current-audio changes redraw the progress ring. Both do nothing until observeAudioVisibility
     * has created the audio view.
     */
    private void observeAudioState() {
        AudioPlayer audioPlayer = AudioPlayer.INSTANCE;
        audioPlayer.getPlaylist()
                .observe(this, new Observer<List<ObAudio>>() {
                    @Override
                    public void onChanged(@Nullable List<ObAudio> obAudios) {
                        View root = getAudioView();
                        if (root == null) {
                            return;
                        }
                        SimpleDraweeView imageView = root.findViewById(R.id.coverImage);
                        if (AudioPlayer.INSTANCE.isStreaming()) {
                            imageView.animate().cancel();
                            // 360,000,000 degrees over 6,000,000,000 ms is one full turn every 6
                            // seconds, for so long that the spin looks endless until it is
                            // cancelled.
                            imageView.animate()
                                    .rotation(360f * 1000 * 1000)
                                    .setDuration(6000L * 1000 * 1000)
                                    .setInterpolator(new LinearInterpolator())
                                    .start();
                        } else {
                            imageView.animate().cancel();
                        }
                    }
                });
        audioPlayer.getCurrentAudio()
                .observe(this, new Observer<ObAudio>() {
                    @Override
                    public void onChanged(@Nullable ObAudio obAudio) {
                        View root = getAudioView();
                        if (root == null) {
                            return;
                        }
                        RingProgressBar progressBar = root.findViewById(R.id.progress);
                        if (obAudio == null) {
                            progressBar.setDoneRatio(0f);
                            return;
                        }

                        boolean isRequestingUrl = obAudio.isRequestingUrl();
                        AudioPlayer audioPlayer = AudioPlayer.INSTANCE;
                        boolean isStreaming = audioPlayer.isStreaming();
                        // Example: position 30000 ms and duration 120000 ms give a ratio of 0.25
                        // while streaming. While the URL is still being requested the ring shows
                        // 0, and otherwise it shows the audio's stored progress.
                        long duration = ObAudioKt.useDurationMs(obAudio);
                        long position = audioPlayer.getPlayerPosition();
                        if (isRequestingUrl) {
                            progressBar.setDoneRatio(0f);
                        } else if (isStreaming) {
                            float progressRatio = (float) position / duration;
                            progressBar.setDoneRatio(progressRatio);
                        } else {
                            progressBar.setDoneRatio(obAudio.getProgress());
                        }
                    }
                });
    }

    private void observeAudioIfReady() {
        try {
            // Both singletons are checked first. Any exception is logged, so audio setup cannot
            // stop onCreate.
            if (AudioPlayer.INSTANCE == null || ObBoxes.INSTANCE == null) {
                return;
            }
            observeAudioState();
            observeAudioVisibility();
        } catch (Exception ex) {
            Logger2.error("AudioObserve", ex);
        }
    }

    private void clearParamCacheId() {
        if (paramCacheId != null) {
            // Takes back the object registered for saved state, so the id no longer refers to it
            // once the screen is running again.
            ObjectRegistry.getInstance().take(paramCacheId);
            paramCacheId = null;
        }
    }

    /**
     * Subclasses return false to skip the audio overlay. The visibility observer also rechecks
     * this on every change.
     */
    protected boolean shouldObserveAudio() {
        return true;
    }

    protected static void startForResult(Activity context, Class<?> cls, Object param, int requestCode) {
        startForResultWithFlags(context, cls, param, requestCode, 0);
    }

    protected static void startForResultWithFlags(Activity context, Class<?> cls, Object param, int requestCode, int flags) {
        Intent intent = new Intent(context, cls);
        // With a null param no id is put in the Intent, and the target's restoreParam leaves its
        // param null.
        if(param != null) {
            final ObjectRegistry registry = ObjectRegistry.getInstance();
            intent.putExtra("DataCache_PARAM_ID", registry.register(param));
        }
        if(flags != 0) {
            intent.addFlags(flags);
        }
        context.startActivityForResult(intent, requestCode);
    }

    protected static void startFragmentForResult(Fragment context, Class<?> cls, Object param,
                                                 int requestCode) {
        startFragmentWithFlags(context, cls, param, requestCode, 0);
    }

    protected static void startFragmentWithFlags(Fragment context, Class<?> cls, Object param,
                                                 int requestCode, int flags) {
        // Uses the fragment's activity to build the Intent, but starts it through the fragment, so
        // the result comes back to the fragment. Unlike the Activity variant, it registers the
        // param even when it is null.
        Intent intent = new Intent(context.getActivity(), cls);
        intent.putExtra("DataCache_PARAM_ID", ObjectRegistry.getInstance().register(param));
        if(flags != 0) {
            intent.addFlags(flags);
        }
        context.startActivityForResult(intent, requestCode);
    }

    protected static void startWithContext(Context context, Class<?> cls, Object param) {
        Intent intent = new Intent(context, cls);
        intent.putExtra("DataCache_PARAM_ID", ObjectRegistry.getInstance().register(param));
        // Android needs FLAG_ACTIVITY_NEW_TASK to start an activity from an application or service
        // context.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    protected static void startWithContextAndFlags(Context context, Class<?> cls, Object param,
                                                   int flags) {
        Intent intent = new Intent(context, cls);
        intent.putExtra("DataCache_PARAM_ID", ObjectRegistry.getInstance().register(param));
        if(flags != 0) {
            intent.addFlags(flags);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private void applyMiuiDarkStatusBar() {
        if (miuiDarkModeSupported == null) {
            // Assume support for miui dark status bar mode.
            miuiDarkModeSupported = true;
        }
        // Runs only from onCreate, so setStatusBarDark(false) must be called before super.onCreate
        // to affect this screen.
        if (!miuiDarkModeSupported || !statusBarDarkEnabled) {
            return;
        }
        Window window = getWindow();
        if (window == null) {
            return;
        }
        Class<? extends Window> clazz = window.getClass();
        try {
            int darkModeFlag = 0;
            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            darkModeFlag = field.getInt(layoutParams);
            // The MIUI flag is passed as both the value and the mask, which turns on only that
            // bit. On other systems Class.forName throws and the catch turns the feature off.
            Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
            extraFlagField.invoke(window, darkModeFlag, darkModeFlag);
        } catch (Exception e) {
            // Reflection failed; don't try again.
            miuiDarkModeSupported = false;
            Logger2.info(TAG, e.toString());
        }
    }

    private static void initFirstActivity(Activity activity) {
        Logger2.debug(TAG, "initOnFirstActivityStart()");
        // Gets the first screen created in the process, through DeferredRunner instead of inline.
        PushManager.INSTANCE.onFirstActivityCreate(activity);
    }

    protected boolean shouldSetPortrait() {
        return true;
    }

    /**
     * Saved state is read before the Intent: after recreation the saved bundle holds the id
     * re-registered in onSaveInstanceState, while the launch id was already taken in the first
     * onCreate. With no id in either place, param keeps its current value.
     */
    protected void restoreParam(Bundle savedInstanceState) {
        Bundle bundle;
        if (savedInstanceState != null) {
            bundle = savedInstanceState;
        } else {
            Intent intent = getIntent();
            bundle = intent.getExtras();
        }
        if (bundle != null && bundle.containsKey("DataCache_PARAM_ID")) {
            long id = bundle.getLong("DataCache_PARAM_ID");
            param = ObjectRegistry.getInstance().take(id);
        }
    }

    protected void setResultWithParam(int resultCode, Object param) {
        Intent intent = new Intent();
        final ObjectRegistry registry = ObjectRegistry.getInstance();
        // Registers the object even when it is null; the caller reads it back with getResultParam.
        intent.putExtra("DataCache_PARAM_ID", registry.register(param));
        setResult(resultCode, intent);
    }

    protected void setResultParam(Object param) {
        setResultWithParam(RESULT_OK, param);
    }

    /**
     * The object a result set by setResultWithParam carries; null when it carries none.
     */
    protected Object getResultParam(Intent data) {
        if (data == null || !data.hasExtra("DataCache_PARAM_ID")) {
            return null;
        }
        return ObjectRegistry.getInstance().take(data.getLongExtra("DataCache_PARAM_ID", 0L));
    }

    protected boolean shouldObserveScreenShot() {
        return false;
    }

    private void onScreenShot(String path) {
        // Turns a null path into "", so overrides of onScreenShotTaken never get null.
        onScreenShotTaken(path == null ? "" : path);
    }

    /**
     * The default only logs; subclasses that return true from shouldObserveScreenShot override
     * this.
     */
    protected void onScreenShotTaken(String path) {
        Logger2.debug(TAG, "onScreenShot: " + path);
    }

    @Override
    public void alert(@Nullable Integer titleRes, @StringRes int messageRes,
                      @StringRes int positiveBtnRes,
                      @Nullable AlertDialogPlus.ButtonListener positiveBtnListener,
                      @Nullable Integer negativeBtnRes,
                      @Nullable AlertDialogPlus.ButtonListener negativeBtnListener,
                      boolean cancelable) {
        // Resolves the resource ids to strings and delegates to the String overload; a null
        // titleRes gives an alert with no title.
        String title = titleRes != null ? getString(titleRes) : null;
        String message = getString(messageRes);
        alert(title, message, positiveBtnRes, positiveBtnListener, negativeBtnRes, negativeBtnListener, cancelable);
    }

    @Override
    public void finish() {
        // Drops every cached takeParam entry once the screen is closing.
        paramCache.clear();
        super.finish();
    }

    @Override
    public void hideMaskProgress() {
        // Returns early while finishing and leaves the dialog set; onDestroy dismisses it later.
        if (isFinishing()) {
            return;
        }
        if (progressDialog == null) {
            return;
        }
        // An exception from dismiss is logged, and the field is still cleared, so the next
        // showMaskProgress builds a new dialog.
        try {
            if(progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
            Logger2.error(TAG, e);
        }

        progressDialog = null;
    }

    @Override
    public boolean maskProgressShowing() {
        // Reports false while finishing, even if the dialog is still shown.
        if (isFinishing()) {
            return false;
        }
        if (progressDialog == null) {
            return false;
        }

        try {
            return progressDialog.isShowing();
        } catch (Exception e) {
            Logger2.error(TAG, e);
        }

        return false;
    }

    @Override
    public void onBackPressed() {
        // An exception from the default back handling is logged instead of crashing the screen.
        try {
            super.onBackPressed();
        } catch (Exception ex) {
            Logger2.warn(TAG, Logger2.getStackTrace(ex));
        }
    }

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The hook runs before AppCompat's own onCreate.
        ActivityHooks.INSTANCE.onPreCreate(this, savedInstanceState);

        super.onCreate(savedInstanceState);

        // 首个Activity创建时执行一次初始化。
        if (!firstActivityStarted) {
            Log.d("App", "FirstActivityStarted; this=" + this);
            firstActivityStarted = true;
            DeferredRunner.INSTANCE.runOrQueue(new Runnable() {
                @Override
                public void run() {
                    initFirstActivity(BaseActivity.this);
                }
            });
        }

        // 默认设置为竖屏。
        if (shouldSetPortrait()) {
            try {
                // Any Throwable from the orientation request is logged, so a refused request does
                // not abort onCreate.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } catch (Throwable th) {
                Logger2.warn(TAG, Logger2.getStackTrace(th));
            }
        }

        // Registered here and removed in onDestroy.
        ActivityStackManager.getInstance().addActivity(this);

        // The param is restored inside super.onCreate, so a subclass can read getParam2 right
        // after calling super, as ApplyRefundActivity does.
        restoreParam(savedInstanceState);

        applyMiuiDarkStatusBar();
        if (shouldObserveAudio()) {
            observeAudioIfReady();
        }

        // Set last, after all setup steps have run.
        lifecycleState = LifecycleState.create;

        if (shouldObserveScreenShot()) {
            // Started only when a subclass opts in, and stopped and released in onDestroy.
            screenShotObserver = new ScreenshotListenManager(this);
            screenShotObserver.setListener(this::onScreenShot);
            screenShotObserver.startListening();
        }
    }

    @Override
    protected void onDestroy() {
        ActivityStackManager.getInstance().removeActivity(this);

        // Also dismisses a dialog that hideMaskProgress skipped because the screen was finishing.
        if (progressDialog != null) {
            if(progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }

        if (screenShotObserver != null) {
            screenShotObserver.stopListening();
            screenShotObserver = null;
        }

        super.onDestroy();

        lifecycleState = LifecycleState.destroy;
    }

    @SensorsDataInstrumented
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home arrow closes the screen; both branches record the menu click before
        // returning.
        if (item.getItemId() == android.R.id.home) {
            finish();
            SensorsDataAutoTrackHelper.trackMenuItem(this, item);
            return true;
        }

        boolean handled = super.onOptionsItemSelected(item);
        SensorsDataAutoTrackHelper.trackMenuItem(this, item);
        return handled;
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Paired with onPageEnter in onResume, so each visible stretch of the screen is tracked
        // once.
        PageTracker.onPageExit(this);

        lifecycleState = LifecycleState.pause;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // The framework's handling runs first, then PermissionRequester gets the same arguments.
        PermissionRequester.INSTANCE.onPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();

        PageTracker.onPageEnter(this);

        // A screen resumed without recreation no longer needs the id saved for it in the last
        // onSaveInstanceState.
        clearParamCacheId();
        lifecycleState = LifecycleState.resume;
        // Asks the long connection to resume on every screen resume, not only on the first.
        WsLongConnection.INSTANCE.resume();
    }

    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        if (param != null) {
            // 清除上一次的Param保持的cid
            clearParamCacheId();
            final ObjectRegistry registry = ObjectRegistry.getInstance();
            // 将当前的param保存起来。
            paramCacheId = registry.register(param);
            outState.putLong("DataCache_PARAM_ID", paramCacheId);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        lifecycleState = LifecycleState.start;
    }

    @Override
    protected void onStop() {
        super.onStop();
        lifecycleState = LifecycleState.stop;
    }

    /**
     * Sets the window background and the status bar to the same color resource.
     */
    public void setWindowBgStatusBarColorResource(@ColorRes int color) {
        getWindow().setBackgroundDrawableResource(color);
        ViewUtils.setStatusBarColor(this, getResources().getColor(color));
    }

    @Override
    public void showMaskProgress() {
        // Uses the default "processing" string as the message.
        showMaskProgress(getResources().getString(R.string.processing));
    }

    /**
     * Synchronized on the screen. Entries older than 3*60*1000 = 180000 ms are purged first, on
     * every call, even when the Intent is null; an entry stored at t=0 goes at the first call
     * after t=180000. Then the id is taken from the registry, and the cache is used only when the
     * registry returns null.
     */
    protected synchronized Object takeParam(Intent intent) {
        // 先清除堆积的历史的ParamCache
        List<Long> expiredItems = new ArrayList<>();
        for (Map.Entry<Long, ParamCacheEntry> item : paramCache.entrySet()) {
            // 如果这些Param保存的时间超过了3分钟，应该被清除
            long timeDelta = System.currentTimeMillis() - ParamCacheEntry.getTimestamp(item.getValue());
            if (timeDelta > 3 * 60 * 1000) {
                expiredItems.add(item.getKey());
            }
        }
        for (Long expiredItem : expiredItems) {
            paramCache.remove(expiredItem);
        }
        // 获取本次Intent的param；取不到时从缓存中获取。
        if (intent == null) {
            return null;
        }
        if (!intent.hasExtra("DataCache_PARAM_ID")) {
            return null;
        }
        Bundle extras = intent.getExtras();
        // extras is non-null here because hasExtra just found the key.
        long cid = extras.getLong("DataCache_PARAM_ID");
        Object param = ObjectRegistry.getInstance().take(cid);
        if (param != null) {
            paramCache.put(cid, new ParamCacheEntry(System.currentTimeMillis(), param));
        } else {
            if (paramCache.containsKey(cid)) {
                param = ParamCacheEntry.getValue(paramCache.get(cid));
            }
        }
        return param;
    }

    protected void setStatusBarDark(boolean dark) {
        this.statusBarDarkEnabled = dark;
    }

    protected void finishWithParam(Object param) {
        // Only sets a RESULT_OK result; the caller still has to call finish.
        setResultWithParam(RESULT_OK, param);
    }

    protected void setParam2(Object param) {
        // Replaces the param, which is also what the next onSaveInstanceState registers.
        this.param = param;
    }

    @Override
    public void showMaskProgress(String message) {
        // When a dialog already exists the new message is ignored. The dialog cannot be cancelled
        // by touch or back, so only hideMaskProgress or onDestroy removes it.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
            progressDialog.setMessage(message);
            progressDialog.show();
        }
    }

    @Override
    public void alert(@Nullable String title, String message, @StringRes int positiveBtnRes,
                      @Nullable AlertDialogPlus.ButtonListener positiveBtnListener,
                      @Nullable Integer negativeBtnRes,
                      @Nullable AlertDialogPlus.ButtonListener negativeBtnListener, boolean cancelable) {
        AlertDialogPlus dialog = new AlertDialogPlus(this);
        // The title is set only when non-null, and the negative button is added only when its
        // resource is non-null.
        if (title != null) {
            dialog.setTitle(title);
        }
        dialog.setMessage(message);
        dialog.setPositiveButton(positiveBtnRes, positiveBtnListener);
        if (negativeBtnRes != null) {
            dialog.setNegativeButton(negativeBtnRes, negativeBtnListener);
        }
        dialog.setCancelable(cancelable);
        dialog.show();
    }

    /**
     * The first non-null audio inflates layout_audio_view as a full-size overlay and wires a tap
     * to open AudioPlayerActivity. Later changes only toggle visibility and swap the cover image.
     * A null audio, or shouldObserveAudio returning false, hides the overlay.
     */
    private void observeAudioVisibility() {
        final AudioPlayer audioPlayer = AudioPlayer.INSTANCE;
        audioPlayer.getCurrentAudio().observe(this, new Observer<ObAudio>() {
            @Override
            public void onChanged(@Nullable final ObAudio obAudio) {
                if (obAudio == null || !BaseActivity.this.shouldObserveAudio()) {
                    if (getAudioView() != null) {
                        getAudioView().setVisibility(View.GONE);
                    }
                } else {
                    try {
                        if (getAudioView() != null) {
                            getAudioView().setVisibility(View.VISIBLE);
                            SimpleDraweeView coverImage = getAudioView().findViewById(R.id.coverImage);
                            coverImage.setImageURI(obAudio.getOwnerAvatarUrl());
                        } else {
                            // Goes two parents above the content view, so the overlay sits above
                            // the screen's own layout. Any cast or lookup failure here lands in
                            // the catch below.
                            ViewGroup activityContainer = (ViewGroup) getRootView().getParent().getParent();
                            setAudioView((FrameLayout) LayoutInflater.from(BaseActivity.this).inflate(R.layout.layout_audio_view, activityContainer, false));
                            activityContainer.addView(getAudioView(), FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);

                            getAudioView()
                                    .findViewById(R.id.container)
                                    .setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Context context = v.getContext();
                                            if (context != null) {
                                                AudioPlayerActivity.start(context);
                                            }

                                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                        }
                                    });
                            SimpleDraweeView coverImage = getAudioView().findViewById(R.id.coverImage);
                            coverImage.setImageURI(obAudio.getOwnerAvatarUrl());
                        }
                    } catch (Exception e) {
                        // A failed setup is printed and the overlay stays as it was; the next
                        // change tries again.
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Returns the same field as getParam.
     */
    protected Object getParam2() {
        return param;
    }

    /**
     * The same param as getParam2, under the name most screens read it by.
     */
    protected Object getParam() {
        return param;
    }

    @SuppressWarnings("SameParameterValue")
    protected void setWindowBackground(@DrawableRes int id) {
        getWindow().setBackgroundDrawableResource(id);
    }

    /**
     * 返回一个同一形式的内容显示的根布局文件。
     */
    public View getRootView() {
        // Returns the android.R.id.content container that holds the layout given to
        // setContentView.
        return getWindow().getDecorView().findViewById(android.R.id.content);
    }

    public void setStatusBarColorResource(@ColorRes int color) {
        ViewUtils.setStatusBarColor(this, ResourcesCompat.getColor(getResources(), color, null));
    }

    private FrameLayout getAudioView() {
        // Null until the first non-null audio creates the overlay.
        return audioView;
    }

    private void setAudioView(FrameLayout audioView) {
        this.audioView = audioView;
    }
}
