package ui;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * RxJava 3 schedulers for UI work.
 */
public final class RxSchedulers {

    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());
    private static final Scheduler MAIN_THREAD = Schedulers.from(MAIN_HANDLER::post);

    private RxSchedulers() {
    }

    /** Runs work on the Android main thread, in order. */
    public static Scheduler mainThread() {
        return MAIN_THREAD;
    }
}
