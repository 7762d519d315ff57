package io.objectbox.relation;

import io.objectbox.Box;
import io.objectbox.BoxStore;
import io.objectbox.Cursor;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

/**
 * Part of the ObjectBox stand-in (see BoxStore): an entity's list of targets, read from the store
 * the entity belongs to when first used. What is added or removed is stored when the entity is
 * put: a back side sets or clears each target's to-one and puts the target; a stand-alone
 * relation puts new targets and links or unlinks them.
 */
public class ToMany<TARGET> extends AbstractList<TARGET> {
    private final Object entity;
    private final RelationInfo<Object, TARGET> relationInfo;
    private List<TARGET> targets;
    private final List<TARGET> added = new ArrayList<>();
    private final List<TARGET> removed = new ArrayList<>();

    @SuppressWarnings("unchecked")
    public ToMany(Object sourceEntity, RelationInfo<?, TARGET> relationInfo) {
        this.entity = sourceEntity;
        this.relationInfo = (RelationInfo<Object, TARGET>) relationInfo;
    }

    @Override
    public TARGET get(int index) {
        return targets().get(index);
    }

    @Override
    public int size() {
        return targets().size();
    }

    @Override
    public void add(int index, TARGET target) {
        targets().add(index, target);
        if (!removed.remove(target)) {
            added.add(target);
        }
    }

    @Override
    public TARGET remove(int index) {
        TARGET target = targets().remove(index);
        if (!added.remove(target)) {
            removed.add(target);
        }
        return target;
    }

    @Override
    public TARGET set(int index, TARGET target) {
        TARGET old = remove(index);
        add(index, target);
        return old;
    }

    private List<TARGET> targets() {
        if (targets == null) {
            targets = new ArrayList<>();
            long sourceId = relationInfo.sourceInfo.getIdGetter().getId(entity);
            BoxStore store = BoxStore.internalStoreOf(entity);
            if (sourceId != 0 && store != null) {
                Box<TARGET> box = store.boxFor(relationInfo.targetInfo.getEntityClass());
                if (relationInfo.backlinkToOneGetter != null) {
                    int propertyId = relationInfo.targetIdProperty.id;
                    targets.addAll(box.internalFind(row -> row.get(propertyId) instanceof Number
                            && ((Number) row.get(propertyId)).longValue() == sourceId, null));
                } else {
                    for (long id : store.internalLinks(relationInfo.relationId, sourceId)) {
                        TARGET target = box.get(id);
                        if (target != null) {
                            targets.add(target);
                        }
                    }
                }
            }
        }
        return targets;
    }

    /** Stores the changes since the last put; the source cursor has just stored the entity. */
    public void internalApplyToDb(Cursor<?> sourceCursor, BoxStore store, Class<TARGET> targetClass) {
        if (added.isEmpty() && removed.isEmpty()) {
            return;
        }
        long sourceId = relationInfo.sourceInfo.getIdGetter().getId(entity);
        Cursor<TARGET> targetCursor = sourceCursor.getRelationTargetCursor(targetClass);
        try {
            for (TARGET target : added) {
                if (relationInfo.backlinkToOneGetter != null) {
                    relationInfo.backlinkToOneGetter.getToOne(target).setTarget(entity);
                    targetCursor.put(target);
                } else {
                    long targetId = targetCursor.getId(target);
                    store.internalLink(relationInfo.relationId, sourceId,
                            targetId != 0 ? targetId : targetCursor.put(target), true);
                }
            }
            for (TARGET target : removed) {
                if (relationInfo.backlinkToOneGetter != null) {
                    ToOne<Object> toOne = relationInfo.backlinkToOneGetter.getToOne(target);
                    if (toOne.getTargetId() == sourceId) {
                        toOne.setTarget(null);
                        targetCursor.put(target);
                    }
                } else {
                    store.internalLink(relationInfo.relationId, sourceId, targetCursor.getId(target), false);
                }
            }
        } finally {
            targetCursor.close();
        }
        added.clear();
        removed.clear();
    }
}
