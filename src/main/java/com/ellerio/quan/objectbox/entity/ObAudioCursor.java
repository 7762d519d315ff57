/*
 * Writes ObAudio objects into an ObjectBox store through a native cursor handle. put reads each
 * field of the entity and passes the values to the inherited collect calls in four batches,
 * because each call has only a fixed number of string, long, int, float and double slots. The
 * first call opens the record with flag 1 and the two middle calls pass 0. The last call passes
 * flag 2 with the object's key and gets back the stored ID. Property ids come from ObAudio_, and
 * Factory is how the store builds this cursor for a transaction.
 */
package com.ellerio.quan.objectbox.entity;

import io.objectbox.internal.CursorFactory;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

public final class ObAudioCursor extends Cursor<ObAudio> {
    /**
     * Handed out by ObAudio_.__CURSOR_FACTORY so the store can create a cursor bound to a given
     * transaction and native cursor handle.
     */
    static final class Factory implements CursorFactory<ObAudio> {
        @Override
        public Cursor<ObAudio> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new ObAudioCursor(tx, cursor, boxStore);
        }
    }

    /**
     * Model property ids are read from ObAudio_ when this class loads; put passes them to the
     * collect calls to say which stored property each value belongs to.
     */
    private static final int __ID_topicId = ObAudio_.topicId.id;

    private static final int __ID_groupId = ObAudio_.groupId.id;

    private static final int __ID_fileId = ObAudio_.fileId.id;

    private static final int __ID_name = ObAudio_.name.id;

    private static final int __ID_groupName = ObAudio_.groupName.id;

    private static final int __ID_ownerAvatarUrl = ObAudio_.ownerAvatarUrl.id;

    private static final int __ID_hash = ObAudio_.hash.id;

    private static final int __ID_size = ObAudio_.size.id;

    private static final int __ID_createTime = ObAudio_.createTime.id;

    private static final int __ID_index = ObAudio_.index.id;

    private static final int __ID_audioListCount = ObAudio_.audioListCount.id;

    private static final int __ID_indexInTopicAudios = ObAudio_.indexInTopicAudios.id;

    private static final int __ID_audiosCountInTopic = ObAudio_.audiosCountInTopic.id;

    private static final int __ID_playerDurationMs = ObAudio_.playerDurationMs.id;

    private static final int __ID_fileDuration = ObAudio_.fileDuration.id;

    private static final int __ID_isNowHandlering = ObAudio_.isNowHandlering.id;

    private static final int __ID_playWhenReady = ObAudio_.playWhenReady.id;

    private static final int __ID_resetProgressPosition = ObAudio_.resetProgressPosition.id;

    private static final int __ID_progress = ObAudio_.progress.id;

    private static final int __ID_isRequestingUrl = ObAudio_.isRequestingUrl.id;

    private static final int __ID_fileUrl = ObAudio_.fileUrl.id;

    private static final int __ID_fileUrlWillNotExpired = ObAudio_.fileUrlWillNotExpired.id;

    private static final int __ID_lastFileUrlUpdatedTime = ObAudio_.lastFileUrlUpdatedTime.id;

    @Override
    public long getId(ObAudio entity) {
        // Delegates to ObAudio_'s ID getter, which returns dbEntityId.
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its database and also fills out auto-generated ID values if requested.
     */
    @Override
    public long put(ObAudio entity) {
        String name = entity.getName();
        // A property id of 0 marks an unused slot, so a null string is left out of the record
        // instead of being written; the other three strings and fileUrl follow the same pattern.
        int __id10 = name != null ? __ID_name : 0;
        String groupName = entity.getGroupName();
        int __id11 = groupName != null ? __ID_groupName : 0;
        String ownerAvatarUrl = entity.getOwnerAvatarUrl();
        int __id12 = ownerAvatarUrl != null ? __ID_ownerAvatarUrl : 0;
        String hash = entity.getHash();
        int __id13 = hash != null ? __ID_hash : 0;

        int __id9 = __ID_topicId;
        long __value9 = entity.getTopicId();
        int __id8 = __ID_groupId;
        long __value8 = entity.getGroupId();
        int __id1 = __ID_fileId;
        long __value1 = entity.getFileId();
        int __id4 = __ID_index;
        int __value4 = entity.getIndex();
        int __id6 = __ID_audioListCount;
        int __value6 = entity.getAudioListCount();
        int __id7 = __ID_indexInTopicAudios;
        int __value7 = entity.getIndexInTopicAudios();
        int __id16 = __ID_progress;
        float __value16 = entity.getProgress();
        // Flag 1 starts a multi-call put with key 0L; this call fills only the four string slots
        // of collect400000.
        collect400000(
                cursor, 0L, 1,
                __id10, name, __id11, groupName,
                __id12, ownerAvatarUrl,
                __id13, hash);

        String fileUrl = entity.getFileUrl();
        int __id15 = fileUrl != null ? __ID_fileUrl : 0;

        // Continuation call with flag 0: one string slot for fileUrl, three long slots for
        // topicId, groupId and fileId, three int slots for index, audioListCount and
        // indexInTopicAudios, and the float slot for progress; unused slots pass id 0.
        collect313311(
                cursor, 0L, 0,
                __id15, fileUrl,
                0, null, 0, null,
                0, null,
                __id9, __value9,
                __id8, __value8,
                __id1, __value1,
                __id4, __value4,
                __id6, __value6,
                __id7, __value7,
                __id16, __value16,
                0, 0.0);

        int __id2 = __ID_size;
        long __value2 = entity.getSize();
        int __id3 = __ID_createTime;
        long __value3 = entity.getCreateTime();
        int __id21 = __ID_playerDurationMs;
        long __value21 = entity.getPlayerDurationMs();
        int __id31 = __ID_audiosCountInTopic;
        int __value31 = entity.getAudiosCountInTopic();
        int __id20 = __ID_isNowHandlering;
        boolean __value20 = entity.isNowHandlering();
        int __id14 = __ID_playWhenReady;
        boolean __value14 = entity.getPlayWhenReady();
        // Booleans have no slot type of their own, so isNowHandlering and playWhenReady go into
        // int slots as 1 or 0.
        collect313311(
                cursor, 0L, 0,
                0, null, 0, null,
                0, null,
                0, null,
                __id2, __value2,
                __id3, __value3,
                __id21, __value21,
                __id31, __value31,
                __id20, __value20 ? 1 : 0,
                __id14, __value14 ? 1 : 0,
                0, 0.0F,
                0, 0.0);

        int __id29 = __ID_fileDuration;
        long __value29 = entity.getFileDuration();
        int __id28 = __ID_lastFileUrlUpdatedTime;
        long __value28 = entity.getLastFileUrlUpdatedTime();
        int __id17 = __ID_resetProgressPosition;
        boolean __value17 = entity.getResetProgressPosition();
        int __id18 = __ID_isRequestingUrl;
        boolean __value18 = entity.isRequestingUrl();
        int __id32 = __ID_fileUrlWillNotExpired;
        boolean __value32 = entity.getFileUrlWillNotExpired();
        // Closing call: flag 2 completes the record under entity.getDbEntityId(), and
        // resetProgressPosition rides in the third long slot as 1L or 0L. Together the four calls
        // carry all 23 non-ID properties: 4 in the first, 8 in the second, 6 in the third and 5
        // here.
        long id = collect313311(
                cursor, entity.getDbEntityId(), 2,
                0, null,
                0, null,
                0, null,
                0, null,
                __id29, __value29,
                __id28, __value28,
                __id17, __value17 ? 1L : 0L,
                __id18, __value18 ? 1 : 0,
                __id32, __value32 ? 1 : 0,
                0, 0,
                0, 0.0F,
                0, 0.0);
        // Writes the returned ID back, so an object saved with ID 0 now holds its assigned ID and
        // later puts update the same record.
        entity.setDbEntityId(id);
        return id;
    }

    /**
     * Binds the native cursor to ObAudio_'s entity info so the base class knows this entity's
     * properties.
     */
    public ObAudioCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, ObAudio_.__INSTANCE, boxStore);
    }

    private static final ObAudio_.ObAudioIdGetter ID_GETTER = ObAudio_.__ID_GETTER;

}
