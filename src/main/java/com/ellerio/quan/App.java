/*
 * Sets up process-wide state for the Android application: the constructor stores the instance in a
 * static field, and onCreate installs a crash handler, initializes MMKV and hands the rest to
 * DeferredRunner.runOrQueue. The deferred method runs a fixed sequence: ARouter routes, the
 * ObjectBox store in ObBoxes.boxStore, the Room database in DatabaseHolder.database, Koin modules
 * and a StrictMode VM policy. After that come image preload and the tracking, crash-report, share,
 * IM, analytics and push setup. restart and terminate both finish every activity held by
 * ActivityStackManager, and only terminate also kills the process.
 */
package com.ellerio.quan;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Debug;
import android.os.StrictMode;
import android.text.format.Formatter;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.room.Room;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMSDKConfig;
import com.tencent.mmkv.MMKV;
import com.ellerio.quan.database.AppDatabase;
import com.ellerio.quan.service.ToolsService;
import com.ellerio.quan.utils.AppChannel;
import com.ellerio.quan.utils.AppPrefs;
import com.ellerio.quan.utils.GlobalPrefs;
import com.ellerio.quan.utils.ImageLoader;
import com.ellerio.quan.utils.Logger2;
import com.ellerio.quan.utils.VersionInfo;
import com.ellerio.quan.utils.X5Helper;

import app.crashreport.CrashReporter;
import app.inject.ContextModuleKt;
import app.manager.ActivityStackManager;
import app.manager.DeferredRunner;
import app.manager.ObBoxes;
import app.push.PushManager;
import analytics.EventTracker;
import app.share.QQShareHelper;
import app.share.WeChatShare;
import dagger.hilt.android.HiltAndroidApp;

import app.viewmodel.DiModule;
import app.viewmodel.DiModule2;
import app.viewmodel.TopicModule;
import app.viewmodel.ViewModelModuleKt;

import io.objectbox.BoxStore;
import java.lang.reflect.Method;
import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.launcher.ARouter;
import database.DatabaseHolder;
import org.koin.core.KoinApplication;
import org.koin.core.context.ContextFunctionsKt;
import org.koin.core.context.GlobalContext;
import tracking.PageTracker;

@HiltAndroidApp
public class App extends BaseApplication {
    /**
     * Assigned in the constructor, before onCreate, and read by getInstance and getAppContext.
     */
    private static App instance;
    private long createTime;

    public App() {
        instance = this;
        Log.d(TAG, "App(); this=" + this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        createTime = System.currentTimeMillis();
        Log.d(TAG, "App onCreate() start; this=" + this + ", BaseContext: " + getBaseContext().getClass());
        // Installed before MMKV and the deferred setup, so uncaught exceptions from them on
        // threads without their own handler reach CrashHandler.
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler());
        MMKV.initialize(this);
        // DeferredRunner decides whether the rest of setup runs now or later, so code started from
        // onCreate cannot assume ObBoxes.boxStore or DatabaseHolder.database exist yet.
        DeferredRunner.INSTANCE.runOrQueue(this::initAfterAgreeUserProtocol2);
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        Logger2.warn(TAG, "onTrimMemory level:" + level);
        // Every level is logged, but the heap breakdown is written only for TRIM_MEMORY_COMPLETE.
        if (level == TRIM_MEMORY_COMPLETE) {
            logMemoryUsage();
        }
    }

    /**
     * With this order, ObBoxes.boxStore and DatabaseHolder.database are already assigned and Koin
     * already started when ToolsService, PageTracker and the SDKs below are initialized.
     */
    private void initAfterAgreeUserProtocol2() {
        Logger2.info(TAG, "initAfterAgreeUserProtocol()");

        boolean formalServer = GlobalPrefs.INSTANCE.isFormalServer();
        Log.d(TAG, "APP: "
                + AppChannel.INSTANCE.getChannel().toString()
                + "/xiaomiquan/"
                + VersionInfo.INSTANCE.getVersionName()
        );

        // 初始化;
        initLibrary(this);
        initObjectBox(this);
        setupDatabase2(this);
        initModules();
        initEmpty();
        setupStrictMode();

        ImageLoader.preloadImage();

        ToolsService.init(this);

        PageTracker.init(this);

        CrashReporter.INSTANCE.initCrashReport(this);

        X5Helper.INSTANCE.init(this);
        WeChatShare.ensureInitialized(this);
        QQShareHelper.INSTANCE.initTencent(this);
        V2TIMManager.getInstance().initSDK(this, PushConfigProvider.getPushAppId(), new V2TIMSDKConfig());

        EventTracker.initSensors(this, formalServer);
        PushManager.INSTANCE.onApplicationCreate(this);

        Logger2.info(TAG, "initAfterAgreeUserProtocol(); END");
    }

    /**
     * fallbackToDestructiveMigration makes Room drop and recreate the tables when no migration
     * path to the current schema exists.
     */
    private void setupDatabase2(App app) {
        DatabaseHolder.database =
                Room.databaseBuilder(app, AppDatabase.class, "AppDatabase")
                        .fallbackToDestructiveMigration()
                        .allowMainThreadQueries()
                        .build();

        // 本地记录的清理版本与当前版本不一致时，清空所有表
        int spRoomCleanVersion = AppPrefs.getInstance().getKeyRoomForceCleanVersion();
        if (1 != spRoomCleanVersion) {
            Logger2.info(TAG, "setupDatabase(); roomCleanVersion: 1, spRoomCleanVersion: " + spRoomCleanVersion);
            // The version is stored before clearAllTables, so a throw while clearing is not
            // retried on the next launch. Example: a stored 0 writes 1 and empties every table,
            // and later launches read 1 and skip this block.
            AppPrefs.getInstance().setKeyRoomForceCleanVersion(1);
            DatabaseHolder.database.clearAllTables();
        }
    }

    /**
     * The Android context is declared on koinApp before startKoin, so it is part of the
     * application when it starts with a fresh GlobalContext.
     */
    private void initModules() {
        KoinApplication koinApp = KoinApplication.init()
                .modules(TopicModule.getModule())
                .modules(DiModule.getModule())
                .modules(ViewModelModuleKt.getModule())
                .modules(DiModule2.getModule());

        ContextModuleKt.declareAndroidContext(koinApp, this);
        ContextFunctionsKt.startKoin(new GlobalContext(), koinApp);
    }

    /**
     * Deletes the ObjectBox files before building the store in three cases: a changed stored
     * version, a crash flag left by an earlier failed build, or a failed build in this launch.
     */
    private void initObjectBox(App app) {
        Logger2.debug("ObjectboxInit","init");
        int nowVersion = AppPrefs.getInstance().getObVersion();
        Logger2.debug("ObjectboxInit","codeVersion:"+15);
        Logger2.debug("ObjectboxInit","nowVersion:"+nowVersion);
        // A stored version other than 15 runs BoxStore.deleteAllFiles before the store is built, then records
        // 15 so this happens once per version change.
        if (15 != nowVersion){
            Logger2.debug("ObjectboxInit","delete old files");
            BoxStore.deleteAllFiles(this, null);
            AppPrefs.getInstance().setObVersion(15);
        }
        // The flag is set only by a failed build, so the launch after a failure also runs
        // BoxStore.deleteAllFiles first.
        if (AppPrefs.getInstance().isObCrash()){
            Logger2.warn("ObjectboxInit","Crash");
            BoxStore.deleteAllFiles(this, null);
            AppPrefs.getInstance().setObCrash(false);
        }
        BoxStore v;
        // On failure the crash flag is saved, BoxStore.deleteAllFiles runs and the build is retried once. A
        // second failure propagates out of the deferred init.
        try{
            Logger2.debug("ObjectboxInit","try init");
            v = ObjectBoxModel.createStoreConfig().androidContext(this).build();
        }catch (Exception e){
            Logger2.warn("ObjectboxInit","init failed");
            Logger2.error("ObjectboxInit",e);
            AppPrefs.getInstance().setObCrash(true);
            BoxStore.deleteAllFiles(this, null);
            v = ObjectBoxModel.createStoreConfig().androidContext(this).build();
        }
        // Reached only after one build returned. If both builds throw, ObBoxes.boxStore is left as
        // it was.
        ObBoxes.boxStore = v;
    }

    private void initLibrary(App app) {
        registerRoutes();
        ARouter.init(app);
    }

    /**
     * Hands ARouter the generated root and provider classes through its registration hook, as its
     * register plugin does at build time; its own scan reads a device's dex files only.
     */
    private void registerRoutes() {
        try {
            // The method is static, so invoke gets a null receiver, and setAccessible lets the
            // call reach it outside its declared access.
            Method register = LogisticsCenter.class.getDeclaredMethod("register", String.class);
            register.setAccessible(true);
            // The loop is inside the try, so a single failure is logged and the later names are
            // skipped. For example, a failure on the second name leaves the third unregistered.
            for (String name : new String[]{"Root$$app", "Root$$arouterapi", "Providers$$arouterapi"}) {
                register.invoke(null, "com.alibaba.android.arouter.routes.ARouter$$" + name);
            }
        } catch (ReflectiveOperationException e) {
            Logger2.error(TAG, e);
        }
    }

    private void setupStrictMode() {
        StrictMode.VmPolicy.Builder vmBuilder = new StrictMode.VmPolicy.Builder();
        vmBuilder.detectFileUriExposure();
        StrictMode.setVmPolicy(vmBuilder.build());
    }

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    public static App getInstance() {
        return instance;
    }

    private void initEmpty() {
        return;
    }

    /**
     * Unlike terminate, this keeps the process and its static state alive: only the activities are
     * finished, and the launcher activity is started again.
     */
    public void restart() {
        ActivityStackManager.getInstance().finishAll();
        launchMainActivity();
    }

    public void terminate() {
        ActivityStackManager.getInstance().finishAll();
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK is required because the intent is started from the application
     * context rather than from an activity.
     */
    private void launchMainActivity() {
        PackageManager packageManager = getBaseContext().getPackageManager();
        Intent intent = packageManager.getLaunchIntentForPackage(getBaseContext().getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * Formats Java heap figures from Runtime and native heap figures from Debug with
     * Formatter.formatFileSize, and logs them as one error-level line.
     */
    private static void logMemoryUsage() {
        StringBuilder sb = new StringBuilder();
        sb.append("\r\n");
        sb.append("maxMemory: ").append(Formatter.formatFileSize(App.getInstance(), Runtime.getRuntime().maxMemory()));
        sb.append(" | totalMemory: ").append(Formatter.formatFileSize(App.getInstance(), Runtime.getRuntime().totalMemory()));
        sb.append(" | freeMemory: ").append(Formatter.formatFileSize(App.getInstance(), Runtime.getRuntime().freeMemory()));
        sb.append(" | nativeHeapSize: ").append(Formatter.formatFileSize(App.getInstance(), Debug.getNativeHeapSize()));
        sb.append(" | nativeHeapAllocatedSize: ").append(Formatter.formatFileSize(App.getInstance(), Debug.getNativeHeapAllocatedSize()));
        sb.append(" | nativeHeapFreeSize: ").append(Formatter.formatFileSize(App.getInstance(), Debug.getNativeHeapFreeSize()));
        Log.e(TAG, sb.toString());
    }

    public long getCreateTime() {
        return createTime;
    }

    /**
     * Reports the exception to PageTracker under a label built from the thread name, e.g.
     * "UnCaught_main", then calls terminate. The previous default handler is neither kept nor
     * called.
     */
    private class CrashHandler implements Thread.UncaughtExceptionHandler {
        @Override
        public void uncaughtException(@NonNull Thread thread, @NonNull Throwable ex) {
            PageTracker.reportUncaught(ex, "UnCaught_" + thread.getName());
            terminate();
        }
    }

    public static final String TAG = "App";
}
