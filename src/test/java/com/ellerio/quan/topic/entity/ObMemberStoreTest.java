/*
 * Builds an ObjectBox model by hand for ObGroup and ObMember and opens a native store with it in a
 * temporary folder. The test then writes one group and one member linked to it, and reads both
 * back. The model bytes and the registered entity infos must agree on entity and property ids for
 * the store and its boxes to open. tearDown closes the store after each test.
 */
package com.ellerio.quan.topic.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import io.objectbox.Box;
import io.objectbox.BoxStore;
import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;

/**
 * Opens a real ObjectBox store (JVM native library) and round-trips a member and its group through
 * ObMemberEntities / ObMemberCursor and ObGroupInfo2 / ObGroupCursor.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ObMemberStoreTest {

    /**
     * A fresh folder for each test, removed by JUnit afterwards, so every run starts from an empty
     * store.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Set only once the build succeeds, which is why tearDown checks it for null before closing.
     */
    private BoxStore store;

    /** ObGroup and ObMember as ObjectBoxModel declares them (same ids and uids). */
    private static byte[] model() {
        ModelBuilder mb = new ModelBuilder();
        // The last entity, index and relation entries record the highest ids assigned, each as a
        // local id and a uid. They can therefore exceed the ids of the two entities declared here.
        mb.lastEntityId(36, 7955057349809018006L);
        mb.lastIndexId(24, 2104167557852601597L);
        mb.lastRelationId(2, 4922602581762436626L);
        // Each entity gives its id and uid and its last property id, then its properties.
        // entityDone must close it before the next entity begins.
        ModelBuilder.EntityBuilder g = mb.entity("ObGroup");
        g.id(10, 6397414982939795134L).lastPropertyId(14, 6042988506908847279L);
        g.flags(1);
        // Each property takes a name and a numeric type code, then an id and uid. Flags and an
        // index id follow only where the property has them. All the codes are kept exactly as
        // given.
        g.property("id", 6).id(1, 7128051295383150999L).flags(129);
        g.property("groupId", 6).id(2, 6638170022228834082L).flags(40).indexId(8, 4361181866125896610L);
        g.property("name", 9).id(3, 906414284613745512L);
        g.property("description", 9).id(10, 3313123528622334388L);
        g.property("createTime", 6).id(11, 6334035985018604458L);
        g.property("background", 9).id(12, 3199753099208948347L);
        g.property("inviteUrl", 9).id(13, 707129708720885956L);
        g.property("needRewardToCreateTopic", 1).id(6, 4452808816963820170L);
        g.property("needRewardToCreateComment", 1).id(7, 2433724263685569563L);
        g.property("needRewardToLike", 1).id(8, 7829462937513692979L);
        g.property("needRewardToChat", 1).id(9, 2832147246980660475L);
        g.property("collapseTasks", 1).id(14, 6042988506908847279L);
        // The four-argument form declares a relation property: the target entity's name, then the
        // relation's name. ownerId therefore holds an ObMember id.
        g.property("ownerId", "ObMember", "owner", 11).id(5, 3032163565928178328L).flags(1544)
                .indexId(9, 3592816898027861658L);
        g.entityDone();
        ModelBuilder.EntityBuilder m = mb.entity("ObMember");
        m.id(6, 4884237947611264728L).lastPropertyId(22, 1269037052002924346L);
        m.flags(1);
        m.property("id", 6).id(1, 2667393453377345447L).flags(1);
        m.property("groupId", 6).id(2, 237174566390965087L).flags(8).indexId(10, 8456954264125864618L);
        m.property("userId", 6).id(3, 2387809136346384146L);
        m.property("number", 6).id(4, 78175308440069971L);
        m.property("name", 9).id(5, 5954276891691041806L);
        m.property("alias", 9).id(6, 6443340961185461954L);
        m.property("avatarUrl", 9).id(7, 4175463662891274878L);
        m.property("description", 9).id(8, 8462353808883963486L);
        m.property("joinTime", 6).id(9, 4120666647432685810L);
        m.property("loginTime", 6).id(11, 7507327236130446560L);
        m.property("updateTime", 6).id(10, 3364072740172970051L);
        m.property("status", 9).id(12, 2786922561714707860L);
        m.property("isolated", 1).id(13, 8576648718973355914L);
        m.property("isOwner", 1).id(16, 559681142711783333L);
        m.property("isAdmin", 1).id(17, 9114942612783144879L);
        m.property("isGuest", 1).id(18, 2948942864225736845L);
        m.property("isPartner", 1).id(19, 2346726304032217744L);
        // These three relation properties point back at ObGroup. The group side's getPartners and
        // getAdmins are counted through them in the test below.
        m.property("groupPartnersId", "ObGroup", "groupPartners", 11).id(15, 4058399182115048396L).flags(1544)
                .indexId(7, 3997036163157158002L);
        m.property("groupAdminsId", "ObGroup", "groupAdmins", 11).id(20, 2079743882601326653L).flags(1544)
                .indexId(11, 3884349368774839027L);
        m.property("groupGuestsId", "ObGroup", "groupGuests", 11).id(21, 5025803315651233289L).flags(1544)
                .indexId(12, 7554732369507952955L);
        m.entityDone();
        // Produces the flat byte model that BoxStoreBuilder takes in its constructor.
        return mb.build();
    }

    @After
    public void tearDown() {
        if (store != null) {
            store.close();
        }
    }

    @Test
    public void memberAndItsGroupRoundTrip() throws Exception {
        // Both generated entity infos are registered against the hand-built model. Their property
        // ids must match those declared in model().
        BoxStoreBuilder builder = new BoxStoreBuilder(model());
        builder.entity(ObGroupInfo2.__INSTANCE);
        builder.entity(ObMemberEntities.instance);
        store = builder.directory(tmp.newFolder("ob")).build();
        Box<ObGroup> groups = store.boxFor(ObGroup.class);
        Box<ObMember> members = store.boxFor(ObMember.class);

        ObGroup group = new ObGroup();
        // The test relies on put keeping id 7, because it later reads the group back with get(7L).
        group.setId(7L);
        group.setName("Readers");
        group.setNeedRewardToLike(true);
        groups.put(group);

        ObMember member = new ObMember();
        member.setUserId(42L);
        member.setGroupId(7L);
        member.setName("Ann");
        member.setStatus("quitted");
        member.setAdmin(true);
        member.setIsolated(true);
        member.setJoinTime(1000L);
        // The group is stored before this link is made, so it already has id 7 for the member's
        // groupPartnersId to hold.
        member.getGroupPartners().setTarget(group);
        // put returns the member's assigned id, which is used to read it back.
        long id = members.put(member);

        ObMember read = members.get(id);
        assertEquals(42L, read.getUserId());
        assertEquals("Ann", read.getName());
        assertEquals("quitted", read.getStatus());
        assertTrue(read.isAdmin());
        assertTrue(read.getIsolated());
        assertEquals(1000L, read.getJoinTime());
        // getTargetId reads the stored relation id, 7, as written through groupPartners.
        assertEquals(7L, read.getGroupPartners().getTargetId());

        ObGroup readGroup = groups.get(7L);
        assertEquals("Readers", readGroup.getName());
        assertTrue(readGroup.getNeedRewardToLike());
        // From the group side, one member links as a partner and none as an admin, although the
        // member's admin flag is true. The flag and the admin relation are kept apart.
        assertEquals(1, readGroup.getPartners().size());
        assertEquals(0, readGroup.getAdmins().size());
    }
}
