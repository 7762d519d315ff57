package io.objectbox.relation;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.ToManyGetter;
import io.objectbox.internal.ToOneGetter;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Part of the ObjectBox stand-in (see BoxStore): a relation from a source entity to a target
 * entity. A to-one keeps the target id in the source's targetIdProperty; a to-many is either the
 * back side of the target's to-one (targetIdProperty is then the target's, and
 * backlinkToOneGetter hands out that to-one) or stand-alone, its links kept by the store under
 * relationId. The to-many getter is the generator's; the to-many list itself is the relation.
 */
public class RelationInfo<SOURCE, TARGET> {
    private static final Map<Property<?>, RelationInfo<?, ?>> TO_ONES = new ConcurrentHashMap<>();

    public final EntityInfo<SOURCE> sourceInfo;
    public final EntityInfo<TARGET> targetInfo;
    public final Property<?> targetIdProperty;
    public final ToOneGetter<SOURCE, TARGET> toOneGetter;
    public final ToOneGetter<TARGET, SOURCE> backlinkToOneGetter;
    public final int relationId;

    public RelationInfo(EntityInfo<SOURCE> sourceInfo, EntityInfo<TARGET> targetInfo,
                        Property<SOURCE> targetIdProperty, ToOneGetter<SOURCE, TARGET> toOneGetter) {
        this(sourceInfo, targetInfo, targetIdProperty, toOneGetter, null, 0);
        TO_ONES.put(targetIdProperty, this);
    }

    public RelationInfo(EntityInfo<SOURCE> sourceInfo, EntityInfo<TARGET> targetInfo,
                        ToManyGetter<SOURCE, TARGET> toManyGetter, int relationId) {
        this(sourceInfo, targetInfo, null, null, null, relationId);
    }

    public RelationInfo(EntityInfo<SOURCE> sourceInfo, EntityInfo<TARGET> targetInfo,
                        ToManyGetter<SOURCE, TARGET> toManyGetter, Property<TARGET> targetIdProperty,
                        ToOneGetter<TARGET, SOURCE> backlinkToOneGetter) {
        this(sourceInfo, targetInfo, targetIdProperty, null, backlinkToOneGetter, 0);
    }

    private RelationInfo(EntityInfo<SOURCE> sourceInfo, EntityInfo<TARGET> targetInfo, Property<?> targetIdProperty,
                         ToOneGetter<SOURCE, TARGET> toOneGetter, ToOneGetter<TARGET, SOURCE> backlinkToOneGetter,
                         int relationId) {
        this.sourceInfo = sourceInfo;
        this.targetInfo = targetInfo;
        this.targetIdProperty = targetIdProperty;
        this.toOneGetter = toOneGetter;
        this.backlinkToOneGetter = backlinkToOneGetter;
        this.relationId = relationId;
    }

    /** The to-one whose target id a virtual property holds. */
    @SuppressWarnings("unchecked")
    public static <SOURCE> RelationInfo<SOURCE, ?> internalToOneOf(Property<SOURCE> targetIdProperty) {
        return (RelationInfo<SOURCE, ?>) TO_ONES.get(targetIdProperty);
    }
}
