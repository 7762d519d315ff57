/*
 * Stores a hashtag entity in a real ObjectBox database and reads it back. The entity model is
 * built in code and opened in a fresh temporary folder. Two hashtags in different groups are
 * stored, and a query by group must return only the matching one with every field intact. The test
 * assigns the shared store field, and tearDown closes it after each test.
 */
package com.ellerio.quan.objectbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.ellerio.quan.objectbox.entity.OjHashtag;
import com.ellerio.quan.objectbox.entity.OjHashtag_;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import io.objectbox.Box;
import io.objectbox.BoxStore;
import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;

/**
 * Opens a real ObjectBox store (JVM native library) in a temporary directory and round-trips an
 * OjHashtag through the project's generated OjHashtag_ / OjHashtagCursor.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ObjectBoxStoreTest {

    /**
     * JUnit creates this folder before each test and deletes it afterwards, so every run opens an
     * empty store.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Stays null if the test fails before the store is built, which is why tearDown checks it.
     */
    private BoxStore store;

    /** The OjHashtag entity as ObjectBoxModel.addOjHashtagEntity declares it (same ids and uids). */
    private static byte[] ojHashtagModel() {
        ModelBuilder modelBuilder = new ModelBuilder();
        modelBuilder.lastEntityId(36, 7955057349809018006L);
        modelBuilder.lastIndexId(24, 2104167557852601597L);
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("OjHashtag");
        entityBuilder.id(31, 384039320547083099L).lastPropertyId(7, 1043364165574470972L);
        entityBuilder.flags(1);
        entityBuilder.property("dbId", 6).id(1, 894357911294824918L).flags(1);
        entityBuilder.property("groupId", 6).id(2, 4781031466477446019L);
        entityBuilder.property("hashtagId", 6).id(3, 3623040247765802297L);
        entityBuilder.property("title", 9).id(4, 8796800817964237867L);
        entityBuilder.property("ownerUserId", 6).id(5, 8631644198849829612L);
        entityBuilder.property("showOnTimeline", 1).id(6, 379747373454910370L);
        entityBuilder.property("privileged", 1).id(7, 1043364165574470972L);
        entityBuilder.entityDone();
        // The serialized model bytes are passed to BoxStoreBuilder's constructor in place of a
        // generated model.
        return modelBuilder.build();
    }

    @After
    public void tearDown() {
        if (store != null) {
            store.close();
        }
    }

    @Test
    public void hashtagRoundTripsThroughTheStore() throws Exception {
        BoxStoreBuilder builder = new BoxStoreBuilder(ojHashtagModel());
        // Registers the generated entity info, so that boxFor(OjHashtag.class) finds the entity's
        // cursor.
        builder.entity(OjHashtag_.__INSTANCE);
        store = builder.directory(tmp.newFolder("objectbox")).build();
        Box<OjHashtag> box = store.boxFor(OjHashtag.class);

        OjHashtag tag = new OjHashtag();
        tag.setGroupId(7L);
        tag.setHashtagId(42L);
        tag.setTitle("#books#");
        tag.setOwnerUserId(9L);
        tag.setShowOnTimeline(false);
        tag.setPrivileged(true);
        // The object is put with id zero, so ObjectBox assigns a new positive id, returns it, and
        // writes it into dbId, which the next two asserts check.
        long id = box.put(tag);
        assertTrue(id > 0);
        assertEquals(id, tag.getDbId());

        // A second hashtag in group 8 means the query must really filter: an unfiltered query
        // would return two results, not one.
        OjHashtag other = new OjHashtag();
        other.setGroupId(8L);
        box.put(other);

        List<OjHashtag> inGroup = box.query().equal(OjHashtag_.groupId, 7L).build().find();
        assertEquals(1, inGroup.size());
        OjHashtag read = inGroup.get(0);
        assertEquals(42L, read.getHashtagId());
        assertEquals("#books#", read.getTitle());
        assertEquals(9L, read.getOwnerUserId());
        // Both booleans are stored with different values, so a swapped or dropped column would
        // make one of these asserts fail.
        assertFalse(read.getShowOnTimeline());
        assertTrue(read.getPrivileged());
    }
}
