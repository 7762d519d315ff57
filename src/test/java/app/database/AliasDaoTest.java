/*
 * Exercises AliasDao on an in-memory Room AppDatabase. It inserts two aliases for the same user
 * and group, then one for another user. It checks that the later insert wins, that users stay
 * apart, and that an unknown user and group pair reads null.
 */
package app.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import androidx.room.Room;
import androidx.test.core.app.ApplicationProvider;

import com.ellerio.quan.database.AppDatabase;
import com.ellerio.quan.database.model.AliasInfoPO;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.database.dao.AliasDao;

/** The Room database the app builds keeps one alias per user and group; a new one replaces it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AliasDaoTest {
    /**
     * A new in-memory database for each test instance. allowMainThreadQueries lets the DAO calls
     * run on the test thread, which Room otherwise refuses.
     */
    private final AppDatabase database = Room.inMemoryDatabaseBuilder(
            ApplicationProvider.getApplicationContext(), AppDatabase.class).allowMainThreadQueries().build();

    @After
    public void close() {
        // Closing drops the in-memory data, so no test sees another's rows.
        database.close();
    }

    @Test
    public void aliasIsKeptPerUserAndGroupAndReplaced() {
        AliasDao dao = database.aliasDao();
        dao.insertAlias(new AliasInfoPO(1L, 10L, "first"));
        dao.insertAlias(new AliasInfoPO(1L, 10L, "second"));
        dao.insertAlias(new AliasInfoPO(2L, 10L, "other user"));

        assertEquals("second", dao.findAlias(1L, 10L));
        assertEquals("other user", dao.findAlias(2L, 10L));
        // Same user, other group: no row, so findAlias gives null.
        assertNull(dao.findAlias(1L, 11L));
    }
}
