package startup;

import java.util.ArrayList;
import java.util.List;

/**
 * Tasks that must wait for the app settings. BackgroundSyncModule calls runAfterSettingsLoaded
 * once fresh settings are stored; a task added after that runs at once.
 */
public final class StartupTasks {

    private static final List<Runnable> pending = new ArrayList<>();
    private static boolean settingsLoaded;

    private StartupTasks() {
    }

    public static void whenSettingsLoaded(Runnable task) {
        synchronized (pending) {
            if (!settingsLoaded) {
                pending.add(task);
                return;
            }
        }
        task.run();
    }

    public static void runAfterSettingsLoaded() {
        List<Runnable> tasks;
        synchronized (pending) {
            settingsLoaded = true;
            tasks = new ArrayList<>(pending);
            pending.clear();
        }
        for (Runnable task : tasks) {
            task.run();
        }
    }
}
