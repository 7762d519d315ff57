/*
 * Describes the whole ObjectBox database schema in code and turns it into a store builder.
 * getModel creates one ModelBuilder and records the highest entity, index and relation ids. It
 * then calls one helper per entity. Each helper opens an EntityBuilder, sets the entity's id and
 * uid and its last property id, adds properties with type codes, flags and optional index ids, and
 * closes the entity with entityDone. The built byte array goes to createStoreConfig, which wraps
 * it in a BoxStoreBuilder and registers one entity info object per entity. Ids and uids must stay
 * stable, because the store matches existing data to them.
 */
package com.ellerio.quan;

/**
 * Holds no state: every member is static, and only createStoreConfig is visible outside the class.
 */
public class ObjectBoxModel {

  /**
   * 构建数据库模型
   */
  private static byte[] getModel() {
    // Builds the model in one pass, global high-water ids first and then each entity in turn;
    // every helper opens one entity and closes it with entityDone before the next helper begins,
    // so entity definitions never overlap.
    io.objectbox.ModelBuilder modelBuilder = new io.objectbox.ModelBuilder();
    // Must name the highest entity id and its uid. The largest entity id set below is 36, for
    // ObGroupInfo, whose uid matches this one. A new entity therefore needs an id above 36, and
    // this line must then be raised to that new id and uid.
    modelBuilder.lastEntityId(36, 7955057349809018006L);
    // The same rule applies to index ids. Indexes below use 7 through 12, 14, 16 and 24, and 24
    // with this uid is the ObSolutionRank dbOwner index. A new index anywhere in the model needs
    // an id above 24.
    modelBuilder.lastIndexId(24, 2104167557852601597L);
    // Holds the relation high-water id and uid; the only relation built below,
    // ObCheckin.joinedUsers, uses id 1, and a new relation must take an id above the one given
    // here.
    modelBuilder.lastRelationId(2, 4922602581762436626L);
    // Entities are added in alphabetical order of model name, the same order in which
    // createStoreConfig registers their info objects.
    addCreateTopicJobEntity(modelBuilder);
    addGroupStickyCountEntity(modelBuilder);
    addObAudioEntity(modelBuilder);
    addObAudioPlayerSettingsEntity(modelBuilder);
    addObBlockedUserEntity(modelBuilder);
    addObCheckinEntity(modelBuilder);
    addObCheckinJoinedUsersEntity(modelBuilder);
    addObGroupEntity(modelBuilder);
    addObGroupInfoEntity(modelBuilder);
    addObLatestCheckGroupDigestFragmentEntity(modelBuilder);
    addObMemberEntity(modelBuilder);
    addObRecordTopicEntity(modelBuilder);
    addObShareCheckinInfoEntity(modelBuilder);
    addObSolutionRankEntity(modelBuilder);
    addObUserStatisticsEntity(modelBuilder);
    addObVideoEntity(modelBuilder);
    addOjHashtagEntity(modelBuilder);
    addOjMenuEntity(modelBuilder);
    addTopicCloseStateEntity(modelBuilder);
    // build() turns the finished model into the byte array that createStoreConfig hands to
    // BoxStoreBuilder.
    return modelBuilder.build();
  }

  private static void addCreateTopicJobEntity(io.objectbox.ModelBuilder modelBuilder) {
    io.objectbox.ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("CreateTopicJobEntity");
    // Entity id 29 and its uid identify this entity in the store. lastPropertyId repeats the id
    // and uid of the highest property defined here, which is 23 for referencedRootTopicId, so a
    // new property must start at 24.
    entityBuilder.id(29, 8467252775983003105L).lastPropertyId(23, 1987810576487111187L);

    // Entity-level flag value 1. ObAudio, ObAudioPlayerSettings and ObUserStatistics pass 129
    // instead, while GroupStickyCountEntity and TopicCloseStateEntity set no entity flags at all.
    entityBuilder.flags(1);
    // Type 6 is a long, and flag 1 marks the object id. That makes dbId, not the plain id property
    // that follows, the key objects are stored under; the store assigns it on put when it is 0.
    entityBuilder
        .property("dbId", 6)
        .id(1, 3465120797004628566L)
        .flags(1);

    entityBuilder
        .property("id", 6)
        .id(2, 6319273537931269704L);

    // Type 5 is an int. Flag 2 marks a non-primitive Java type, so status is a boxed value that
    // may be null, unlike the unflagged long id above.
    entityBuilder
        .property("status", 5)
        .id(3, 4684781737893041688L)
        .flags(2);

    // Type 9 is a string, used here and for every text, path and id-list property in this entity.
    entityBuilder
        .property("type", 9)
        .id(4, 2488863461275760255L);

    entityBuilder
        .property("groupId", 6)
        .id(5, 7212080326713977638L)
        .flags(2);

    entityBuilder
        .property("taskId", 6)
        .id(6, 8250575181916549735L)
        .flags(2);

    entityBuilder
        .property("createTime", 6)
        .id(7, 4346599241495986439L)
        .flags(2);

    entityBuilder
        .property("text", 9)
        .id(8, 7280882573760289151L);

    // Type 1 is a boolean; with flag 2 it is a boxed Boolean, as are sendTaskToFlow and anonymous
    // below.
    entityBuilder
        .property("originalImage", 1)
        .id(9, 6462088060127094151L)
        .flags(2);

    entityBuilder
        .property("sendTaskToFlow", 1)
        .id(10, 2891141551748922642L)
        .flags(2);

    entityBuilder
        .property("imagePaths", 9)
        .id(11, 6552959100121113128L);

    entityBuilder
        .property("filePaths", 9)
        .id(12, 5859917188900061039L);

    entityBuilder
        .property("questioneeId", 6)
        .id(13, 8601359501362391945L)
        .flags(2);

    entityBuilder
        .property("questioneeName", 9)
        .id(14, 7907535002320710280L);

    entityBuilder
        .property("questioneeAvatar", 9)
        .id(15, 6906099590084876595L);

    entityBuilder
        .property("feeOrderNo", 9)
        .id(16, 3515304691306149517L);

    entityBuilder
        .property("anonymous", 1)
        .id(17, 3498237911250083772L)
        .flags(2);

    entityBuilder
        .property("unionId", 9)
        .id(18, 8835947558023023068L);

    entityBuilder
        .property("topicId", 6)
        .id(19, 898085603044180354L)
        .flags(2);

    entityBuilder
        .property("checkinId", 6)
        .id(20, 5231059798181092205L)
        .flags(2);

    entityBuilder
        .property("remoteImageIds", 9)
        .id(21, 3399923666077159674L);

    entityBuilder
        .property("remoteFileIds", 9)
        .id(22, 7311898836278242507L);

    entityBuilder
        .property("referencedRootTopicId", 6)
        .id(23, 1987810576487111187L)
        .flags(2);

    entityBuilder.entityDone();
  }

  private static void addGroupStickyCountEntity(io.objectbox.ModelBuilder modelBuilder) {
    io.objectbox.ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("GroupStickyCountEntity");
    // This entity sets no entity flags, and its key is groupId rather than a generated id. Flags
    // 129 are id (1) plus id-self-assignable (128), so the caller puts objects with the group id
    // already set; for example, groupId 42 is stored under object id 42.
    entityBuilder.id(5, 7581738076820123569L).lastPropertyId(2, 8046513818030667755L);

    entityBuilder
        .property("groupId", 6)
        .id(1, 7532067806192579134L)
        .flags(129);

    entityBuilder
        .property("stickyCount", 6)
        .id(2, 8046513818030667755L);

    entityBuilder.entityDone();
  }

  private static void addObAudioEntity(io.objectbox.ModelBuilder modelBuilder) {
    io.objectbox.ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("ObAudio");
    // Property ids here do not follow declaration order and skip values such as 6, 10, 14 and 28.
    // The ids, not the order of these calls, identify each property. lastPropertyId 33 is
    // lastFileUrlUpdatedTime, so a new property needs id 34 or above.
    entityBuilder.id(15, 8663881942251217986L).lastPropertyId(33, 834024183933352966L);

    entityBuilder.flags(129);
    entityBuilder
        .property("dbEntityId", 6)
        .id(1, 2821062687259598113L)
        .flags(1);

    entityBuilder
        .property("topicId", 6)
        .id(11, 7618452386075583153L);

    entityBuilder
        .property("groupId", 6)
        .id(12, 1679301705381423142L);

    entityBuilder
        .property("fileId", 6)
        .id(2, 8409407678649410909L);

    entityBuilder
        .property("name", 9)
        .id(3, 4381188422953304382L);

    entityBuilder
        .property("groupName", 9)
        .id(19, 8097565756455665324L);

    entityBuilder
        .property("ownerAvatarUrl", 9)
        .id(20, 348795053771879701L);

    entityBuilder
        .property("hash", 9)
        .id(17, 33417647731532903L);

    entityBuilder
        .property("size", 6)
        .id(4, 4178688128078590964L);

    entityBuilder
        .property("createTime", 6)
        .id(5, 9086657760831253347L);

    entityBuilder
        .property("index", 5)
        .id(18, 6075619306116697689L);

    entityBuilder
        .property("audioListCount", 5)
        .id(24, 8654534750625415759L);

    entityBuilder
        .property("indexInTopicAudios", 5)
        .id(30, 3449380666466419180L);

    entityBuilder
        .property("audiosCountInTopic", 5)
        .id(31, 2055762437224637153L);

    entityBuilder
        .property("playerDurationMs", 6)
        .id(27, 5888495533760177455L);

    entityBuilder
        .property("fileDuration", 6)
        .id(26, 7652003144706443940L);

    entityBuilder
        .property("isNowHandlering", 1)
        .id(7, 6158877620209223968L);

    entityBuilder
        .property("playWhenReady", 1)
        .id(13, 5528579393521766170L);

    entityBuilder
        .property("resetProgressPosition", 1)
        .id(32, 5901432041408401419L);

    // Type 7 is a float, the only float property in the model.
    entityBuilder
        .property("progress", 7)
        .id(8, 386147171265491993L);

    entityBuilder
        .property("isRequestingUrl", 1)
        .id(23, 418293795139961269L);

    entityBuilder
        .property("fileUrl", 9)
        .id(9, 7076968657594259900L);

    entityBuilder
        .property("fileUrlWillNotExpired", 1)
        .id(29, 4382532041259212940L);

    entityBuilder
        .property("lastFileUrlUpdatedTime", 6)
        .id(33, 834024183933352966L);

    entityBuilder.entityDone();
  }

  private static void addObAudioPlayerSettingsEntity(io.objectbox.ModelBuilder modelBuilder) {
    io.objectbox.ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("ObAudioPlayerSettings");
    entityBuilder.id(22, 5466462121489171615L).lastPropertyId(2, 68167253195597110L);

    entityBuilder.flags(129);
    entityBuilder
        .property("id", 6)
        .id(1, 2405426893893997219L)
        .flags(1);

    entityBuilder
        .property("isAutoPlayNext", 1)
        .id(2, 68167253195597110L);

    entityBuilder.entityDone();
  }

  private static void addObBlockedUserEntity(io.objectbox.ModelBuilder modelBuilder) {
    io.objectbox.ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("ObBlockedUser");
    entityBuilder.id(14, 7705451691988742161L).lastPropertyId(5, 5278412070893842456L);

    entityBuilder.flags(1);
    entityBuilder
        .property("id", 6)
        .id(1, 4452591384676620017L)
        .flags(1);

    entityBuilder
        .property("userId", 6)
        .id(2, 3515814433435570339L);

    entityBuilder
        .property("avatarUrl", 9)
        .id(3, 4489564664602202471L);

    entityBuilder
        .property("username", 9)
        .id(4, 6504431915596332076L);

    entityBuilder
        .property("addTime", 6)
        .id(5, 5278412070893842456L);

    entityBuilder.entityDone();
  }

  private static void addObCheckinEntity(io.objectbox.ModelBuilder modelBuilder) {
    io.objectbox.ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("ObCheckin");
    entityBuilder.id(25, 2279430320813880736L).lastPropertyId(18, 4818482236120633439L);

    entityBuilder.flags(1);
    entityBuilder
        .property("dbId", 6)
        .id(1, 8461983950165046832L)
        .flags(129);

    entityBuilder
        .property("checkinId", 6)
        .id(9, 1025095540762396671L);

    entityBuilder
        .property("ownerId", 6)
        .id(14, 811828456889158080L);

    entityBuilder
        .property("groupId", 6)
        .id(10, 1000263261015712623L);

    entityBuilder
        .property("title", 9)
        .id(2, 1441999488831926689L);

    entityBuilder
        .property("text", 9)
        .id(15, 3389373251813356680L);

    entityBuilder
        .property("checkinDays", 6)
        .id(5, 7209479192433659765L);

    entityBuilder
        .property("showTopicsOnTimeLine", 1)
        .id(16, 4959777717658596352L);

    entityBuilder
        .property("createTime", 6)
        .id(4, 4791732319267630301L);

    entityBuilder
        .property("status", 9)
        .id(11, 8853594449664411596L)
        .flags(2);

    entityBuilder
        .property("joinedCount", 6)
        .id(3, 5967842128947812127L);

    entityBuilder
        .property("isJoined", 1)
        .id(12, 2507575176712978608L);

    entityBuilder
        .property("isCompleted", 1)
        .id(17, 4697517131856388149L);

    entityBuilder
        .property("isCheckinToday", 1)
        .id(13, 3840441487815242424L);

    entityBuilder
        .property("checkinedDays", 6)
        .id(18, 4818482236120633439L);

    entityBuilder
        .property("endTime", 6)
        .id(7, 566878392854096482L)
        .flags(2);

    entityBuilder
        .property("lastCheckCheckinTime", 6)
        .id(8, 2533243507859074307L);

    // Declares a standalone to-many relation: relation id 1 with its uid, then the target entity's
    // id 26 and uid, which match ObCheckinJoinedUsers below. No property is added for these links
    // in either entity.
    entityBuilder
        .relation(
            "joinedUsers",
            1,
            8680561087253686389L,
            26,
            5479556156868953288L);

    entityBuilder.entityDone();
  }

  private static void addObCheckinJoinedUsersEntity(io.objectbox.ModelBuilder modelBuilder) {
    io.objectbox.ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("ObCheckinJoinedUsers");
    // Id 26 and this uid must stay equal to the target given in ObCheckin's joinedUsers relation;
    // changing them here alone breaks that link.
    entityBuilder.id(26, 5479556156868953288L).lastPropertyId(2, 8939041600747870141L);

    entityBuilder.flags(1);
    // dbId carries flags 129, so joined-user rows are put with ids the caller supplies rather than
    // ids the store generates.
    entityBuilder
        .property("dbId", 6)
        .id(1, 8295658877187534750L)
        .flags(129);

    entityBuilder
        .property("url", 9)
        .id(2, 8939041600747870141L);

    entityBuilder.entityDone();
  }

  private static void addObGroupEntity(io.objectbox.ModelBuilder modelBuilder) {
    io.objectbox.ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("ObGroup");
    entityBuilder.id(10, 6397414982939795134L).lastPropertyId(14, 6042988506908847279L);

    entityBuilder.flags(1);
    entityBuilder
        .property("id", 6)
        .id(1, 7128051295383150999L)
        .flags(129);

    // Flags 40 are indexed (8) plus unique (32), backed by index 8. Putting a second ObGroup with
    // a groupId already stored fails with a unique violation instead of adding a duplicate.
    entityBuilder
        .property("groupId", 6)
        .id(2, 6638170022228834082L)
        .flags(40)
        .indexId(8, 4361181866125896610L);

    entityBuilder
        .property("name", 9)
        .id(3, 906414284613745512L);

    entityBuilder
        .property("description", 9)
        .id(10, 3313123528622334388L);

    entityBuilder
        .property("createTime", 6)
        .id(11, 6334035985018604458L);

    entityBuilder
        .property("background", 9)
        .id(12, 3199753099208948347L);

    entityBuilder
        .property("inviteUrl", 9)
        .id(13, 707129708720885956L);

    entityBuilder
        .property("needRewardToCreateTopic", 1)
        .id(6, 4452808816963820170L);

    entityBuilder
        .property("needRewardToCreateComment", 1)
        .id(7, 2433724263685569563L);

    entityBuilder
        .property("needRewardToLike", 1)
        .id(8, 7829462937513692979L);

    entityBuilder
        .property("needRewardToChat", 1)
        .id(9, 2832147246980660475L);

    entityBuilder
        .property("collapseTasks", 1)
        .id(14, 6042988506908847279L);

    // A to-one link: property ownerId, of relation type 11, points at ObMember through the owner
    // field. Flags 1544 are 1024 + 512 + 8, that is virtual, index partial skip zero and indexed.
    // The target id therefore lives in the to-one rather than in a Java field, and groups with no
    // owner (id 0) stay out of index 9.
    entityBuilder
        .property(
            "ownerId",
            "ObMember",
            "owner",
            11)
        .id(5, 3032163565928178328L)
        .flags(1544)
        .indexId(9, 3592816898027861658L);

    entityBuilder.entityDone();
  }

  private static void addObGroupInfoEntity(io.objectbox.ModelBuilder modelBuilder) {
    io.objectbox.ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("ObGroupInfo");
    // Id 36 is the highest entity id, which is why getModel's lastEntityId carries this same id
    // and uid.
    entityBuilder.id(36, 7955057349809018006L).lastPropertyId(3, 5632754593857201333L);

    entityBuilder.flags(1);
    entityBuilder
        .property("groupId", 6)
        .id(1, 6457693375316536683L)
        .flags(129);

    entityBuilder
        .property("recordationStatus", 9)
        .id(2, 4179962352257534281L)
        .flags(2);

    entityBuilder
        .property("needSubmitRecordation", 1)
        .id(3, 5632754593857201333L);

    entityBuilder.entityDone();
  }

  private static void addObLatestCheckGroupDigestFragmentEntity(io.objectbox.ModelBuilder modelBuilder) {
    io.objectbox.ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("ObLatestCheckGroupDigestFragment");
    entityBuilder.id(35, 6904199518625772064L).lastPropertyId(2, 5694504008282175642L);

    entityBuilder.flags(1);
    entityBuilder
        .property("dbGroupId", 6)
        .id(1, 4292571840979840418L)
        .flags(129);

    entityBuilder
        .property("checkDigestTime", 6)
        .id(2, 5694504008282175642L)
        .flags(2);

    entityBuilder.entityDone();
  }

  private static void addObMemberEntity(io.objectbox.ModelBuilder modelBuilder) {
    io.objectbox.ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("ObMember");
    entityBuilder.id(6, 4884237947611264728L).lastPropertyId(22, 1269037052002924346L);

    entityBuilder.flags(1);
    entityBuilder
        .property("id", 6)
        .id(1, 2667393453377345447L)
        .flags(1);

    // Flag 8 indexes groupId through index 10, so queries for the members of one group can use the
    // index instead of scanning every member.
    entityBuilder
        .property("groupId", 6)
        .id(2, 237174566390965087L)
        .flags(8)
        .indexId(10, 8456954264125864618L);

    entityBuilder
        .property("userId", 6)
        .id(3, 2387809136346384146L);

    entityBuilder
        .property("number", 6)
        .id(4, 78175308440069971L);

    entityBuilder
        .property("name", 9)
        .id(5, 5954276891691041806L);

    entityBuilder
        .property("alias", 9)
        .id(6, 6443340961185461954L);

    entityBuilder
        .property("avatarUrl", 9)
        .id(7, 4175463662891274878L);

    entityBuilder
        .property("description", 9)
        .id(8, 8462353808883963486L);

    entityBuilder
        .property("joinTime", 6)
        .id(9, 4120666647432685810L);

    entityBuilder
        .property("loginTime", 6)
        .id(11, 7507327236130446560L);

    entityBuilder
        .property("updateTime", 6)
        .id(10, 3364072740172970051L);

    entityBuilder
        .property("status", 9)
        .id(12, 2786922561714707860L);

    entityBuilder
        .property("isolated", 1)
        .id(13, 8576648718973355914L);

    entityBuilder
        .property("isOwner", 1)
        .id(16, 559681142711783333L);

    entityBuilder
        .property("isAdmin", 1)
        .id(17, 9114942612783144879L);

    entityBuilder
        .property("isGuest", 1)
        .id(18, 2948942864225736845L);

    entityBuilder
        .property("isPartner", 1)
        .id(19, 2346726304032217744L);

    // Three to-one links to ObGroup (partners, admins and guests) share the shape and flags of
    // ObGroup.owner, but each gets its own index: 7, 11 and 12. Index ids are counted across the
    // whole model, so a new index here still has to go above lastIndexId 24.
    entityBuilder
        .property(
            "groupPartnersId",
            "ObGroup",
            "groupPartners",
            11)
        .id(15, 4058399182115048396L)
        .flags(1544)
        .indexId(7, 3997036163157158002L);

    entityBuilder
        .property(
            "groupAdminsId",
            "ObGroup",
            "groupAdmins",
            11)
        .id(20, 2079743882601326653L)
        .flags(1544)
        .indexId(11, 3884349368774839027L);

    entityBuilder
        .property(
            "groupGuestsId",
            "ObGroup",
            "groupGuests",
            11)
        .id(21, 5025803315651233289L)
        .flags(1544)
        .indexId(12, 7554732369507952955L);

    entityBuilder.entityDone();
  }

  private static void addObRecordTopicEntity(io.objectbox.ModelBuilder modelBuilder) {
    io.objectbox.ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("ObRecordTopic");
    entityBuilder.id(13, 2926509868059613491L).lastPropertyId(12, 3511584149740261875L);

    entityBuilder.flags(1);
    entityBuilder
        .property("id", 6)
        .id(1, 8937843342794817375L)
        .flags(1);

    entityBuilder
        .property("groupId", 6)
        .id(2, 4391020865484150960L)
        .flags(8)
        .indexId(14, 2744011387911221472L);

    // Flags 10 are indexed (8) plus non-primitive (2): zoneInfo is a nullable int, indexed through
    // index 16.
    entityBuilder
        .property("zoneInfo", 5)
        .id(11, 4817819346313436842L)
        .flags(10)
        .indexId(16, 1005659221126333793L);

    entityBuilder
        .property("topicId", 6)
        .id(4, 1281952061185090234L);

    entityBuilder
        .property("display", 9)
        .id(5, 307277799449060912L);

    entityBuilder
        .property("avatarUrl", 9)
        .id(6, 2121318866428469292L);

    entityBuilder
        .property("ownerName", 9)
        .id(7, 8254717985493813633L);

    entityBuilder
        .property("isGroupOwner", 1)
        .id(8, 2236607256140072473L);

    entityBuilder
        .property("isGroupGuest", 1)
        .id(9, 8897374904990131233L);

    entityBuilder
        .property("createTime", 6)
        .id(10, 2949395737109075930L);

    entityBuilder
        .property("recordTime", 6)
        .id(12, 3511584149740261875L);

    entityBuilder.entityDone();
  }

  private static void addObShareCheckinInfoEntity(io.objectbox.ModelBuilder modelBuilder) {
    io.objectbox.ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("ObShareCheckinInfo");
    entityBuilder.id(27, 8872877245825304517L).lastPropertyId(5, 6318878174312868292L);

    entityBuilder.flags(1);
    entityBuilder
        .property("dbId", 6)
        .id(1, 7827524390624456390L)
        .flags(1);

    entityBuilder
        .property("checkinId", 6)
        .id(2, 833910758130087259L);

    entityBuilder
        .property("amICheckinToday", 1)
        .id(3, 4583973781975133425L);

    // myCheckinedDays has id 5 while id 4 is not used in this entity; lastPropertyId stays at 5,
    // so a new property would take 6.
    entityBuilder
        .property("myCheckinedDays", 5)
        .id(5, 6318878174312868292L);

    entityBuilder.entityDone();
  }

  private static void addObSolutionRankEntity(io.objectbox.ModelBuilder modelBuilder) {
    io.objectbox.ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("ObSolutionRank");
    entityBuilder.id(23, 1648194472791422758L).lastPropertyId(5, 970692083111324409L);

    entityBuilder.flags(1);
    entityBuilder
        .property("dbId", 6)
        .id(1, 8491658817515751077L)
        .flags(1);

    entityBuilder
        .property("topicId", 6)
        .id(2, 477607396201827204L);

    entityBuilder
        .property("likesCount", 6)
        .id(3, 4871637791903851249L);

    entityBuilder
        .property("taskId", 6)
        .id(5, 970692083111324409L);

    // Same to-one shape and flags 1544 as ObGroup.owner; index 24 is the highest index id,
    // matching lastIndexId in getModel.
    entityBuilder
        .property(
            "dbOwnerId",
            "ObMember",
            "dbOwner",
            11)
        .id(4, 2075798162371973865L)
        .flags(1544)
        .indexId(24, 2104167557852601597L);

    entityBuilder.entityDone();
  }

  private static void addObUserStatisticsEntity(io.objectbox.ModelBuilder modelBuilder) {
    io.objectbox.ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("ObUserStatistics");
    entityBuilder.id(11, 4763424013897030394L).lastPropertyId(17, 4677300967208991657L);

    // Entity flags are 129 here, as in ObAudio, while the id property carries flag 1 only, so the
    // store, not the caller, assigns id.
    entityBuilder.flags(129);
    entityBuilder
        .property("id", 6)
        .id(1, 1469860435114076791L)
        .flags(1);

    entityBuilder
        .property("userId", 6)
        .id(6, 7237193367605285267L);

    entityBuilder
        .property("followersCount", 6)
        .id(2, 2371452568850234062L);

    entityBuilder
        .property("followeesCount", 6)
        .id(3, 149400681528431263L);

    entityBuilder
        .property("topicsCount", 6)
        .id(4, 2729133341827766048L);

    entityBuilder
        .property("uniqueId", 9)
        .id(11, 5077274260214550962L);

    entityBuilder
        .property("footprintUrl", 9)
        .id(12, 7394398709851097778L);

    entityBuilder
        .property("avatarUrl", 9)
        .id(13, 4593843459425851650L);

    entityBuilder
        .property("username", 9)
        .id(14, 4747264851800083915L);

    entityBuilder
        .property("introduction", 9)
        .id(17, 4677300967208991657L);

    entityBuilder
        .property("iAmFollowedThisUser", 1)
        .id(9, 2647875312264201935L);

    entityBuilder
        .property("latestCheckFollowersTime", 6)
        .id(15, 2963249721980120789L);

    entityBuilder
        .property("increaseFollowersCount", 6)
        .id(16, 1421985269105179213L);

    entityBuilder
        .property("enteredFootprintManagePage", 1)
        .id(7, 5042349016516680762L);

    entityBuilder.entityDone();
  }

  private static void addObVideoEntity(io.objectbox.ModelBuilder modelBuilder) {
    io.objectbox.ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("ObVideo");
    entityBuilder.id(16, 6477154515616769290L).lastPropertyId(22, 7399703953672579073L);

    entityBuilder.flags(1);
    entityBuilder
        .property("dbId", 6)
        .id(1, 2821436616399299817L)
        .flags(1);

    entityBuilder
        .property("uri", 9)
        .id(2, 4387701162161969481L)
        .flags(2);

    entityBuilder
        .property("name", 9)
        .id(3, 6693064331658195848L);

    // durationMs has property id 22, the highest in this entity although it is declared fourth,
    // which is why lastPropertyId above repeats it.
    entityBuilder
        .property("durationMs", 6)
        .id(22, 7399703953672579073L);

    entityBuilder
        .property("localVideoContentId", 6)
        .id(6, 1926150535545570330L);

    entityBuilder
        .property("width", 5)
        .id(7, 3380512139850298379L);

    entityBuilder
        .property("height", 5)
        .id(8, 1975220598408798392L);

    entityBuilder
        .property("mimeType", 9)
        .id(9, 5194357187389630295L);

    entityBuilder
        .property("enableWatermark", 1)
        .id(12, 7147084442818356860L);

    entityBuilder
        .property("totalSize", 6)
        .id(17, 5503860606877374319L);

    entityBuilder.entityDone();
  }

  private static void addOjHashtagEntity(io.objectbox.ModelBuilder modelBuilder) {
    io.objectbox.ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("OjHashtag");
    entityBuilder.id(31, 384039320547083099L).lastPropertyId(7, 1043364165574470972L);

    entityBuilder.flags(1);
    entityBuilder
        .property("dbId", 6)
        .id(1, 894357911294824918L)
        .flags(1);

    entityBuilder
        .property("groupId", 6)
        .id(2, 4781031466477446019L);

    entityBuilder
        .property("hashtagId", 6)
        .id(3, 3623040247765802297L);

    entityBuilder
        .property("title", 9)
        .id(4, 8796800817964237867L);

    entityBuilder
        .property("ownerUserId", 6)
        .id(5, 8631644198849829612L);

    entityBuilder
        .property("showOnTimeline", 1)
        .id(6, 379747373454910370L);

    entityBuilder
        .property("privileged", 1)
        .id(7, 1043364165574470972L);

    entityBuilder.entityDone();
  }

  private static void addOjMenuEntity(io.objectbox.ModelBuilder modelBuilder) {
    io.objectbox.ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("OjMenu");
    entityBuilder.id(30, 8443164188237138495L).lastPropertyId(9, 658084276006835955L);

    entityBuilder.flags(1);
    entityBuilder
        .property("dbId", 6)
        .id(1, 2802188881149502553L)
        .flags(1);

    entityBuilder
        .property("groupId", 6)
        .id(2, 189381572540863728L);

    entityBuilder
        .property("index", 6)
        .id(3, 7652127019685967627L);

    entityBuilder
        .property("hashtagId", 6)
        .id(4, 3127799088564751048L);

    entityBuilder
        .property("menuId", 6)
        .id(5, 1444745507863930852L);

    entityBuilder
        .property("title", 9)
        .id(6, 9080419474383981822L);

    entityBuilder
        .property("isPreset", 1)
        .id(7, 8369567645750028692L)
        .flags(2);

    entityBuilder
        .property("presetType", 9)
        .id(8, 1776240805102332032L);

    entityBuilder
        .property("latestTopicCreateTime", 6)
        .id(9, 658084276006835955L)
        .flags(2);

    entityBuilder.entityDone();
  }

  private static void addTopicCloseStateEntity(io.objectbox.ModelBuilder modelBuilder) {
    io.objectbox.ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("TopicCloseStateEntity");
    entityBuilder.id(4, 4832987663947153209L).lastPropertyId(2, 8527813374413053790L);

    // Keyed by topicId with flags 129, so each topic has at most one stored close state, and a put
    // with an existing topicId replaces the stored one; GroupStickyCountEntity behaves the same
    // way per groupId.
    entityBuilder
        .property("topicId", 6)
        .id(1, 3932503436444072419L)
        .flags(129);

    entityBuilder
        .property("closeTime", 6)
        .id(2, 8527813374413053790L);

    entityBuilder.entityDone();
  }

  
    /**
     * 创建存储配置
     */
  public static io.objectbox.BoxStoreBuilder createStoreConfig() {
    // Wraps a freshly built model in a BoxStoreBuilder and registers the entity info objects. The
    // caller still sets any options and calls build() to open the store. Each call rebuilds the
    // model bytes from scratch through getModel.
    io.objectbox.BoxStoreBuilder storeConfig = new io.objectbox.BoxStoreBuilder(
            getModel());
    // Nineteen registrations, one for each of the nineteen entities built in getModel and in the
    // same order.
    storeConfig.entity(com.ellerio.quan.database.model.CreateTopicJobEntity_.__INSTANCE);
    storeConfig.entity(com.ellerio.quan.database.model.GroupStickyCountEntity_.__INSTANCE);
    storeConfig.entity(com.ellerio.quan.objectbox.entity.ObAudio_.__INSTANCE);
    storeConfig.entity(com.ellerio.quan.objectbox.entity.ObAudioPlayerSettings_.__INSTANCE);
    storeConfig.entity(com.ellerio.quan.objectbox.entity.ObBlockedUser_.__INSTANCE);
    storeConfig.entity(com.ellerio.quan.topic.entity.ObCheckinInfo.__INSTANCE);
    storeConfig.entity(com.ellerio.quan.topic.entity.ObCheckinJoinedUsersInfo.__INSTANCE);
    storeConfig.entity(com.ellerio.quan.topic.entity.ObGroupInfo2.__INSTANCE);
    storeConfig.entity(com.ellerio.quan.objectbox.entity.ObGroupInfo_.__INSTANCE);
    storeConfig.entity(com.ellerio.quan.objectbox.entity.ObLatestCheckGroupDigestFragment_.__INSTANCE);
    storeConfig.entity(com.ellerio.quan.topic.entity.ObMemberEntities.instance);
    storeConfig.entity(com.ellerio.quan.objectbox.entity.ObRecordTopic_.__INSTANCE);
    storeConfig.entity(com.ellerio.quan.objectbox.entity.ObShareCheckinInfo_.__INSTANCE);
    storeConfig.entity(com.ellerio.quan.objectbox.entity.ObSolutionRank_.__INSTANCE);
    storeConfig.entity(com.ellerio.quan.objectbox.entity.ObUserStatistics_.__INSTANCE);
    storeConfig.entity(com.ellerio.quan.objectbox.entity.ObVideo_.__INSTANCE);
    storeConfig.entity(com.ellerio.quan.objectbox.entity.OjHashtag_.__INSTANCE);
    storeConfig.entity(com.ellerio.quan.objectbox.entity.OjMenu_.__INSTANCE);
    storeConfig.entity(com.ellerio.quan.topic.database.TopicCloseStateEntity_.__INSTANCE);
    return storeConfig;
  }
}
