/*
 * Writes ObAudio objects into the store. Its 24 properties do not fit the slots of one native
 * collect call, so put spreads them over four calls on the same cursor. The first call opens the
 * put with four strings. Two middle calls add the URL string, longs, ints and the float. The last
 * call completes the put, returns the id and writes it back into the object. Booleans travel as 1
 * or 0, and Factory builds this cursor for a transaction.
 */
package com.ellerio.quan.obmodel;

import io.objectbox.internal.CursorFactory;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

/**
 * ObAudio cursor
 */
public final class ObAudioCursor extends Cursor<ObAudio> {
    private final static ObAudio_.ObAudioIdGetter ID_GETTER = ObAudio_.__ID_GETTER;

    /**
     * Resolved once at class load from ObAudio_. The collect calls pass these ids to say which
     * field each value fills.
     */
    private final static int __ID_topicId = ObAudio_.topicId.id;
    private final static int __ID_groupId = ObAudio_.groupId.id;
    private final static int __ID_fileId = ObAudio_.fileId.id;
    private final static int __ID_name = ObAudio_.name.id;
    private final static int __ID_groupName = ObAudio_.groupName.id;
    private final static int __ID_ownerAvatarUrl = ObAudio_.ownerAvatarUrl.id;
    private final static int __ID_hash = ObAudio_.hash.id;
    private final static int __ID_size = ObAudio_.size.id;
    private final static int __ID_createTime = ObAudio_.createTime.id;
    private final static int __ID_index = ObAudio_.index.id;
    private final static int __ID_audioListCount = ObAudio_.audioListCount.id;
    private final static int __ID_indexInTopicAudios = ObAudio_.indexInTopicAudios.id;
    private final static int __ID_audiosCountInTopic = ObAudio_.audiosCountInTopic.id;
    private final static int __ID_playerDurationMs = ObAudio_.playerDurationMs.id;
    private final static int __ID_fileDuration = ObAudio_.fileDuration.id;
    private final static int __ID_isNowHandlering = ObAudio_.isNowHandlering.id;
    private final static int __ID_playWhenReady = ObAudio_.playWhenReady.id;
    private final static int __ID_resetProgressPosition = ObAudio_.resetProgressPosition.id;
    private final static int __ID_progress = ObAudio_.progress.id;
    private final static int __ID_isRequestingUrl = ObAudio_.isRequestingUrl.id;
    private final static int __ID_fileUrl = ObAudio_.fileUrl.id;
    private final static int __ID_fileUrlWillNotExpired = ObAudio_.fileUrlWillNotExpired.id;
    private final static int __ID_lastFileUrlUpdatedTime = ObAudio_.lastFileUrlUpdatedTime.id;

    public ObAudioCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, ObAudio_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(ObAudio entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(ObAudio entity) {
        String name = entity.getName();
        // A null string is paired with id 0, so that field is skipped rather than written.
        int __id5 = name != null ? __ID_name : 0;
        String groupName = entity.getGroupName();
        int __id6 = groupName != null ? __ID_groupName : 0;
        String ownerAvatarUrl = entity.getOwnerAvatarUrl();
        int __id7 = ownerAvatarUrl != null ? __ID_ownerAvatarUrl : 0;
        String hash = entity.getHash();
        int __id8 = hash != null ? __ID_hash : 0;
        // Flag 1 opens the put. The key is 0 here because only the completing call below carries
        // the real id, so the calls must stay in this order.
        collect400000(this.cursor, 0, 1,
                __id5, name, __id6, groupName, __id7, ownerAvatarUrl, __id8, hash);
        String fileUrl = entity.getFileUrl();
        int __id10 = fileUrl != null ? __ID_fileUrl : 0;

        // Flag 0 adds to the open put: fileUrl in the first string slot, topicId, groupId and
        // fileId as longs, index, audioListCount and indexInTopicAudios as ints, and progress in
        // the float slot. The trailing 0, 0 leaves the double slot unused.
        collect313311(this.cursor, 0, 0, __id10, fileUrl, 0, null, 0, null, 0, null,
                __ID_topicId, entity.getTopicId(), __ID_groupId, entity.getGroupId(), __ID_fileId, entity.getFileId(),
                __ID_index, entity.getIndex(), __ID_audioListCount, entity.getAudioListCount(),
                __ID_indexInTopicAudios, entity.getIndexInTopicAudios(), __ID_progress, entity.getProgress(),
                0, 0);
        // This second middle call sends size, createTime and playerDurationMs as longs, then
        // audiosCountInTopic and the two booleans, as 1 or 0, in the int slots.
        collect313311(this.cursor, 0, 0, 0, null, 0, null, 0, null, 0, null,
                __ID_size, entity.getSize(), __ID_createTime, entity.getCreateTime(),
                __ID_playerDurationMs, entity.getPlayerDurationMs(), __ID_audiosCountInTopic, entity.getAudiosCountInTopic(),
                __ID_isNowHandlering, entity.isNowHandlering() ? 1 : 0, __ID_playWhenReady, entity.getPlayWhenReady() ? 1 : 0,
                0, 0, 0, 0);

        // Flag 2 completes the put with dbEntityId as the key, where 0 asks for a new id.
        // resetProgressPosition fills the third long slot and the other two booleans fill int
        // slots; for example, a true isRequestingUrl is sent as 1.
        long id = collect313311(this.cursor, entity.getDbEntityId(), 2,
                0, null, 0, null, 0, null, 0, null,
                __ID_fileDuration, entity.getFileDuration(), __ID_lastFileUrlUpdatedTime, entity.getLastFileUrlUpdatedTime(),
                __ID_resetProgressPosition, entity.getResetProgressPosition() ? 1 : 0, __ID_isRequestingUrl, entity.isRequestingUrl() ? 1 : 0,
                __ID_fileUrlWillNotExpired, entity.getFileUrlWillNotExpired() ? 1 : 0,
                0, 0, 0, 0, 0, 0);
        // Keeps the assigned id on the object, so a later put of it passes a non-zero key.
        entity.setDbEntityId(id);
        return id;
    }

    static final class Factory implements CursorFactory<ObAudio> {
        @Override
        public Cursor<ObAudio> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new ObAudioCursor(tx, cursor, boxStore);
        }
    }
}
