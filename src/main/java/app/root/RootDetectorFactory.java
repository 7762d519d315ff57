/*
 * Each call builds a new RootDetectorImpl from the context, the process Runtime, and a
 * PackageInfoProvider over the context's PackageManager. Every detector it creates also receives
 * the same static AtomicReference, which starts as null.
 */
package app.root;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.concurrent.atomic.AtomicReference;

@Deprecated
public final class RootDetectorFactory {

    // 所有创建的检测器共用的结果
    private static final AtomicReference<Boolean> rootCache = new AtomicReference<>(null);

    @Deprecated
    @NonNull
    public static RootDetector create(@NonNull Context context) {
        return new RootDetectorImpl(context,
                Runtime.getRuntime(),
                new PackageInfoProvider(context, context.getPackageManager()),
                rootCache);
    }

}
