/*
 * Builds a real ObjectBox store in a temporary folder from a hand-written model that holds only
 * GroupStickyCountEntity. It installs that store as ObBoxes.boxStore and then drives ObBoxes' get
 * and save methods. The store is shared static state: the test assigns it before any call, and
 * tearDown closes it afterwards. The test checks that a group with no row reads 0, and that a
 * second save for the same group replaces its count instead of adding a row.
 */
package app.manager;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.ellerio.quan.database.model.GroupStickyCountEntity_;

import io.objectbox.BoxStore;
import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The per-group sticky topic count kept in ObjectBox (real JVM store): unknown groups read 0, a
 * save replaces the group's earlier count.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ObBoxesStickyCountTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** GroupStickyCountEntity as ObjectBoxModel declares it (same ids and uids). */
    private static byte[] model() {
        // Every id and uid below must match the entity's generated binding registered through
        // GroupStickyCountEntity_, or the store will not match it.
        ModelBuilder modelBuilder = new ModelBuilder();
        modelBuilder.lastEntityId(36, 7955057349809018006L);
        modelBuilder.lastIndexId(24, 2104167557852601597L);
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("GroupStickyCountEntity");
        entityBuilder.id(5, 7581738076820123569L).lastPropertyId(2, 8046513818030667755L);
        entityBuilder.property("groupId", 6).id(1, 7532067806192579134L).flags(129);
        entityBuilder.property("stickyCount", 6).id(2, 8046513818030667755L);
        entityBuilder.entityDone();
        return modelBuilder.build();
    }

    @After
    public void tearDown() {
        // Closes whichever store ObBoxes holds, which is the one this test installed.
        ObBoxes.boxStore.close();
    }

    @Test
    public void countsAreKeptPerGroupAndReplacedOnSave() throws Exception {
        BoxStoreBuilder builder = new BoxStoreBuilder(model());
        builder.entity(GroupStickyCountEntity_.__INSTANCE);
        BoxStore store = builder.directory(tmp.newFolder("objectbox")).build();
        // Must be assigned before any ObBoxes call, since those calls read this static field.
        ObBoxes.boxStore = store;

        // Before any save, group 7 has no row, and the getter gives 0.
        assertEquals(0L, ObBoxes.INSTANCE.getGroupStickyCount(7L));
        ObBoxes.INSTANCE.saveGroupStickyCount(7L, 2L);
        ObBoxes.INSTANCE.saveGroupStickyCount(7L, 3L);
        ObBoxes.INSTANCE.saveGroupStickyCount(8L, 1L);

        assertEquals(3L, ObBoxes.INSTANCE.getGroupStickyCount(7L));
        assertEquals(1L, ObBoxes.INSTANCE.getGroupStickyCount(8L));
        // Two rows, not three: the second save for group 7 updated its row instead of adding one.
        assertEquals(2L, store.boxFor(com.ellerio.quan.database.model.GroupStickyCountEntity.class).count());
    }
}
