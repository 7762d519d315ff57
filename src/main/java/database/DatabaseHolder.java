package database;

import com.ellerio.quan.database.AppDatabase;

/**
 * Holds the app's Room database, built once by App during its deferred setup.
 */
public final class DatabaseHolder {

    public static AppDatabase database;

    private DatabaseHolder() {
    }
}
