/*
 * Maps CommentPO rows to and from the SQLite table CommentPO through Room, behind the CommentDao
 * interface. The constructor builds an insertion adapter whose bind method writes a comment's
 * twenty columns, flattening its owner and repliee members into prefixed columns, and
 * insertComments pushes batches through it. getTopicComments and getCommentAndReplies each run a
 * parameterised select, turn every cursor row back into a CommentPO with the reverse conversions,
 * and return the list. Dates and image and file lists all go through the one shared Converters
 * instance, so writes and reads use paired methods of the same object.
 */
package com.ellerio.quan.topic.database;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ellerio.quan.database.model.CommentPO;
import com.ellerio.quan.database.model.EmbeddedBasicMember;
import com.ellerio.quan.database.model.FilePO;
import com.ellerio.quan.database.model.ImagePO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.joda.time.DateTime;

@SuppressWarnings("unchecked")
public final class CommentDao_Impl implements CommentDao {
  /**
   * Database every statement runs on; each public method opens and ends its own transaction on it.
   */
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and reused by every insertComments call.
   */
  private final EntityInsertionAdapter<CommentPO> __insertionAdapterOfCommentPO;

  /**
   * Shared by bind and both readers, with each write method paired to a read method: createTime
   * goes out through dateToTimestamp and comes back through fromTimestamp, and the image list goes
   * out through fromListImagePOToString and back through listImagePOToListString.
   */
  private final Converters __converters = new Converters();

  public CommentDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The adapter takes its SQL from createQuery and calls bind once per entity. The twenty
    // placeholders must match the twenty bind indexes below in both count and order.
    this.__insertionAdapterOfCommentPO = new EntityInsertionAdapter<CommentPO>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a comment whose key clashes with an existing row overwrites that row
        // instead of failing the batch, so saving a fetched comment again updates it in place.
        return "INSERT OR REPLACE INTO `CommentPO` (`commentId`,`topicId`,`parentId`,`createTime`,`text`,`likesCount`,`rewardsCount`,`isRewarded`,`isLiked`,`repliesCount`,`images`,`files`,`owneruserId`,`ownername`,`owneralias`,`owneravatarUrl`,`replieeuserId`,`replieename`,`replieealias`,`replieeavatarUrl`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CommentPO value) {
        // Indexes are 1-based and follow the column list in createQuery. For example, index 3 is
        // parentId and index 13 is owneruserId. Reordering either side silently stores values in
        // the wrong columns.
        stmt.bindLong(1, value.getCommentId());
        stmt.bindLong(2, value.getTopicId());
        // A comment with no parent stores SQL NULL here; calling bindLong on the null Long would
        // throw when it is unboxed.
        if (value.getParentId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getParentId());
        }
        final Long _tmp;
        // createTime is turned into a nullable Long by the converter. A null result is stored as
        // NULL, and the readers later pass that null to fromTimestamp.
        _tmp = __converters.dateToTimestamp(value.getCreateTime());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp);
        }
        if (value.getText() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getText());
        }
        stmt.bindLong(6, value.getLikesCount());
        stmt.bindLong(7, value.getRewardsCount());
        final int _tmp_1;
        // SQLite has no boolean type, so flags are stored as 1 or 0. The readers turn any non-zero
        // value back into true.
        _tmp_1 = value.isRewarded() ? 1 : 0;
        stmt.bindLong(8, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isLiked() ? 1 : 0;
        stmt.bindLong(9, _tmp_2);
        stmt.bindLong(10, value.getRepliesCount());
        final String _tmp_3;
        // The image list is stored in one string column. A null from the converter is stored as
        // NULL, and the reader hands that null back to the paired decoder.
        _tmp_3 = __converters.fromListImagePOToString(value.getImages());
        if (_tmp_3 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_3);
        }
        final String _tmp_4;
        _tmp_4 = __converters.fromListFilePOToString(value.getFiles());
        if (_tmp_4 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_4);
        }
        // The owner is spread over four owner-prefixed columns, 13 to 16. Its userId is bound as a
        // primitive long, so only name, alias and avatar need their own null checks.
        final EmbeddedBasicMember _tmpOwner = value.getOwner();
        if (_tmpOwner != null) {
          stmt.bindLong(13, _tmpOwner.getUserId());
          if (_tmpOwner.getName() == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindString(14, _tmpOwner.getName());
          }
          if (_tmpOwner.getAlias() == null) {
            stmt.bindNull(15);
          } else {
            stmt.bindString(15, _tmpOwner.getAlias());
          }
          if (_tmpOwner.getAvatarUrl() == null) {
            stmt.bindNull(16);
          } else {
            stmt.bindString(16, _tmpOwner.getAvatarUrl());
          }
        } else {
          // With no owner, all four columns are NULL. The readers test for exactly this pattern to
          // rebuild a null owner, so a missing owner survives a save and load.
          stmt.bindNull(13);
          stmt.bindNull(14);
          stmt.bindNull(15);
          stmt.bindNull(16);
        }
        // The repliee uses the same layout in columns 17 to 20, and a missing repliee leaves all
        // four NULL.
        final EmbeddedBasicMember _tmpRepliee = value.getRepliee();
        if (_tmpRepliee != null) {
          stmt.bindLong(17, _tmpRepliee.getUserId());
          if (_tmpRepliee.getName() == null) {
            stmt.bindNull(18);
          } else {
            stmt.bindString(18, _tmpRepliee.getName());
          }
          if (_tmpRepliee.getAlias() == null) {
            stmt.bindNull(19);
          } else {
            stmt.bindString(19, _tmpRepliee.getAlias());
          }
          if (_tmpRepliee.getAvatarUrl() == null) {
            stmt.bindNull(20);
          } else {
            stmt.bindString(20, _tmpRepliee.getAvatarUrl());
          }
        } else {
          stmt.bindNull(17);
          stmt.bindNull(18);
          stmt.bindNull(19);
          stmt.bindNull(20);
        }
      }
    };
  }

  /**
   * Inserts every given comment inside one transaction. If any row throws,
   * setTransactionSuccessful is skipped and endTransaction rolls back the whole batch. A call with
   * no arguments opens and commits a transaction that writes nothing.
   */
  @Override
  public void insertComments(CommentPO... topics) {
    // Fails fast when called from inside a suspending transaction, which this blocking call cannot
    // join.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCommentPO.insert(topics);
      __db.setTransactionSuccessful();
    } finally {
      // Runs on success and on failure alike, so the transaction never stays open on this
      // connection.
      __db.endTransaction();
    }
  }

  /**
   * Returns every stored comment of one topic as a flat list, replies included. The query has no
   * ORDER BY, so rows come in whatever order SQLite yields them. An unknown topicId gives an empty
   * list.
   */
  @Override
  public List<CommentPO> getTopicComments(long topicId) {
    // IS compares like = but also treats NULL as equal. The bound value is a non-null long, so
    // this matches exactly the rows whose topicId equals it.
    final String _sql = "select * from commentpo where topicId is ?";
    // The statement is taken from a pool sized for one argument. It must be handed back with
    // release, which the inner finally does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, topicId);
    __db.assertNotSuspendingTransaction();
    // The read runs inside a transaction that is committed only after every row has been mapped.
    __db.beginTransaction();
    try {
      // false skips copying the cursor, and null passes no cancellation signal.
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        // Columns are looked up by name, not position, so select * keeps working if the column
        // order changes. A missing column throws IllegalArgumentException before any row is read.
        final int _cursorIndexOfCommentId = CursorUtil.getColumnIndexOrThrow(_cursor, "commentId");
        final int _cursorIndexOfTopicId = CursorUtil.getColumnIndexOrThrow(_cursor, "topicId");
        final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
        final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
        final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
        final int _cursorIndexOfLikesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "likesCount");
        final int _cursorIndexOfRewardsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "rewardsCount");
        final int _cursorIndexOfIsRewarded = CursorUtil.getColumnIndexOrThrow(_cursor, "isRewarded");
        final int _cursorIndexOfIsLiked = CursorUtil.getColumnIndexOrThrow(_cursor, "isLiked");
        final int _cursorIndexOfRepliesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "repliesCount");
        final int _cursorIndexOfImages = CursorUtil.getColumnIndexOrThrow(_cursor, "images");
        final int _cursorIndexOfFiles = CursorUtil.getColumnIndexOrThrow(_cursor, "files");
        final int _cursorIndexOfOwnerUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "owneruserId");
        final int _cursorIndexOfOwnerName = CursorUtil.getColumnIndexOrThrow(_cursor, "ownername");
        final int _cursorIndexOfOwnerAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "owneralias");
        final int _cursorIndexOfOwnerAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "owneravatarUrl");
        final int _cursorIndexOfRepliee = CursorUtil.getColumnIndexOrThrow(_cursor, "replieeuserId");
        final int _cursorIndexOfRepliee_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "replieename");
        final int _cursorIndexOfRepliee_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "replieealias");
        final int _cursorIndexOfRepliee_3 = CursorUtil.getColumnIndexOrThrow(_cursor, "replieeavatarUrl");
        // Presized to the row count so the list never grows while it is being filled.
        final List<CommentPO> _result = new ArrayList<CommentPO>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final CommentPO _item;
          final long _tmpCommentId;
          _tmpCommentId = _cursor.getLong(_cursorIndexOfCommentId);
          final long _tmpTopicId;
          _tmpTopicId = _cursor.getLong(_cursorIndexOfTopicId);
          final Long _tmpParentId;
          // The null check must come first because getLong returns a primitive and cannot report
          // NULL. A null parentId marks a comment that is not a reply.
          if (_cursor.isNull(_cursorIndexOfParentId)) {
            _tmpParentId = null;
          } else {
            _tmpParentId = _cursor.getLong(_cursorIndexOfParentId);
          }
          final DateTime _tmpCreateTime;
          final Long _tmp;
          if (_cursor.isNull(_cursorIndexOfCreateTime)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getLong(_cursorIndexOfCreateTime);
          }
          // Converts the stored timestamp back to a DateTime. A NULL column reaches fromTimestamp
          // as null.
          _tmpCreateTime = __converters.fromTimestamp(_tmp);
          final String _tmpText;
          if (_cursor.isNull(_cursorIndexOfText)) {
            _tmpText = null;
          } else {
            _tmpText = _cursor.getString(_cursorIndexOfText);
          }
          final int _tmpLikesCount;
          _tmpLikesCount = _cursor.getInt(_cursorIndexOfLikesCount);
          final int _tmpRewardsCount;
          _tmpRewardsCount = _cursor.getInt(_cursorIndexOfRewardsCount);
          final boolean _tmpIsRewarded;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsRewarded);
          // Any non-zero stored value reads as true: 1 gives true and 0 gives false.
          _tmpIsRewarded = _tmp_1 != 0;
          final boolean _tmpIsLiked;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsLiked);
          _tmpIsLiked = _tmp_2 != 0;
          final int _tmpRepliesCount;
          _tmpRepliesCount = _cursor.getInt(_cursorIndexOfRepliesCount);
          final List<ImagePO> _tmpImages;
          final String _tmp_3;
          if (_cursor.isNull(_cursorIndexOfImages)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getString(_cursorIndexOfImages);
          }
          // Decodes the images string into a List<ImagePO>, using the decoder paired with
          // fromListImagePOToString. The files column just below follows the same path.
          _tmpImages = __converters.listImagePOToListString(_tmp_3);
          final List<FilePO> _tmpFiles;
          final String _tmp_4;
          if (_cursor.isNull(_cursorIndexOfFiles)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _cursor.getString(_cursorIndexOfFiles);
          }
          _tmpFiles = __converters.listFilePOToListString(_tmp_4);
          final EmbeddedBasicMember _tmpOwner;
          // The owner is null only when all four owner columns are NULL, which mirrors what bind
          // writes for a null owner. If any one of them holds a value, a member is built.
          if (_cursor.isNull(_cursorIndexOfOwnerUserId) && _cursor.isNull(_cursorIndexOfOwnerName) && _cursor.isNull(_cursorIndexOfOwnerAlias) && _cursor.isNull(_cursorIndexOfOwnerAvatarUrl)) {
            _tmpOwner = null;
          } else {
            final long _tmpOwnerUserId;
            // userId can still be NULL here when another owner column is set. Android's SQLite
            // cursor returns 0 for getLong on NULL, so such a row yields userId 0.
            _tmpOwnerUserId = _cursor.getLong(_cursorIndexOfOwnerUserId);
            final String _tmpOwnerName;
            if (_cursor.isNull(_cursorIndexOfOwnerName)) {
              _tmpOwnerName = null;
            } else {
              _tmpOwnerName = _cursor.getString(_cursorIndexOfOwnerName);
            }
            final String _tmpOwnerAlias;
            if (_cursor.isNull(_cursorIndexOfOwnerAlias)) {
              _tmpOwnerAlias = null;
            } else {
              _tmpOwnerAlias = _cursor.getString(_cursorIndexOfOwnerAlias);
            }
            final String _tmpOwnerAvatarUrl;
            if (_cursor.isNull(_cursorIndexOfOwnerAvatarUrl)) {
              _tmpOwnerAvatarUrl = null;
            } else {
              _tmpOwnerAvatarUrl = _cursor.getString(_cursorIndexOfOwnerAvatarUrl);
            }
            // Name, alias and avatar each stay null on their own when their columns are NULL.
            _tmpOwner = new EmbeddedBasicMember(_tmpOwnerUserId,_tmpOwnerName,_tmpOwnerAlias,_tmpOwnerAvatarUrl);
          }
          final EmbeddedBasicMember _tmpRepliee;
          // The same all-NULL rule applies to the repliee. The _1, _2 and _3 indexes read name,
          // alias and avatar from columns 17 to 20 as bind wrote them.
          if (_cursor.isNull(_cursorIndexOfRepliee) && _cursor.isNull(_cursorIndexOfRepliee_1) && _cursor.isNull(_cursorIndexOfRepliee_2) && _cursor.isNull(_cursorIndexOfRepliee_3)) {
            _tmpRepliee = null;
          } else {
            final long _tmpReplieeUserId;
            _tmpReplieeUserId = _cursor.getLong(_cursorIndexOfRepliee);
            final String _tmpRepliee_1;
            if (_cursor.isNull(_cursorIndexOfRepliee_1)) {
              _tmpRepliee_1 = null;
            } else {
              _tmpRepliee_1 = _cursor.getString(_cursorIndexOfRepliee_1);
            }
            final String _tmpRepliee_2;
            if (_cursor.isNull(_cursorIndexOfRepliee_2)) {
              _tmpRepliee_2 = null;
            } else {
              _tmpRepliee_2 = _cursor.getString(_cursorIndexOfRepliee_2);
            }
            final String _tmpReplieeAvatarUrl;
            if (_cursor.isNull(_cursorIndexOfRepliee_3)) {
              _tmpReplieeAvatarUrl = null;
            } else {
              _tmpReplieeAvatarUrl = _cursor.getString(_cursorIndexOfRepliee_3);
            }
            _tmpRepliee = new EmbeddedBasicMember(_tmpReplieeUserId,_tmpRepliee_1,_tmpRepliee_2,_tmpReplieeAvatarUrl);
          }
          // Arguments follow the CommentPO constructor, not the column order: owner comes before
          // text, and repliee comes after it.
          _item = new CommentPO(_tmpCommentId,_tmpTopicId,_tmpParentId,_tmpCreateTime,_tmpOwner,_tmpText,_tmpRepliee,_tmpLikesCount,_tmpRewardsCount,_tmpIsRewarded,_tmpIsLiked,_tmpRepliesCount,_tmpImages,_tmpFiles);
          _result.add(_item);
        }
        // Committed only after the whole list is mapped. An exception while mapping skips this
        // line, and endTransaction then rolls back.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // The cursor is closed before its statement goes back to the pool, whether mapping
        // finished or threw.
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the comment with this id together with its direct replies, meaning rows whose parentId
   * equals it. Replies to those replies are not included, and no order is guaranteed between
   * parent and children. An unknown id yields an empty list.
   */
  @Override
  public List<CommentPO> getCommentAndReplies(long commentId) {
    final String _sql = "select * from commentpo where commentId = ? or parentId = ?";
    // Two slots are both bound to the same commentId: slot 1 serves commentId = ? and slot 2
    // serves parentId = ?. For example, 42 returns row 42 plus every row whose parentId is 42.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, commentId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, commentId);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // From here on the mapping matches getTopicComments column for column. A schema change must
      // therefore be applied to bind and to both readers.
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfCommentId = CursorUtil.getColumnIndexOrThrow(_cursor, "commentId");
        final int _cursorIndexOfTopicId = CursorUtil.getColumnIndexOrThrow(_cursor, "topicId");
        final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
        final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
        final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
        final int _cursorIndexOfLikesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "likesCount");
        final int _cursorIndexOfRewardsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "rewardsCount");
        final int _cursorIndexOfIsRewarded = CursorUtil.getColumnIndexOrThrow(_cursor, "isRewarded");
        final int _cursorIndexOfIsLiked = CursorUtil.getColumnIndexOrThrow(_cursor, "isLiked");
        final int _cursorIndexOfRepliesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "repliesCount");
        final int _cursorIndexOfImages = CursorUtil.getColumnIndexOrThrow(_cursor, "images");
        final int _cursorIndexOfFiles = CursorUtil.getColumnIndexOrThrow(_cursor, "files");
        final int _cursorIndexOfOwnerUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "owneruserId");
        final int _cursorIndexOfOwnerName = CursorUtil.getColumnIndexOrThrow(_cursor, "ownername");
        final int _cursorIndexOfOwnerAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "owneralias");
        final int _cursorIndexOfOwnerAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "owneravatarUrl");
        final int _cursorIndexOfRepliee = CursorUtil.getColumnIndexOrThrow(_cursor, "replieeuserId");
        final int _cursorIndexOfRepliee_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "replieename");
        final int _cursorIndexOfRepliee_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "replieealias");
        final int _cursorIndexOfRepliee_3 = CursorUtil.getColumnIndexOrThrow(_cursor, "replieeavatarUrl");
        final List<CommentPO> _result = new ArrayList<CommentPO>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final CommentPO _item;
          final long _tmpCommentId;
          _tmpCommentId = _cursor.getLong(_cursorIndexOfCommentId);
          final long _tmpTopicId;
          _tmpTopicId = _cursor.getLong(_cursorIndexOfTopicId);
          final Long _tmpParentId;
          if (_cursor.isNull(_cursorIndexOfParentId)) {
            _tmpParentId = null;
          } else {
            _tmpParentId = _cursor.getLong(_cursorIndexOfParentId);
          }
          final DateTime _tmpCreateTime;
          final Long _tmp;
          if (_cursor.isNull(_cursorIndexOfCreateTime)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getLong(_cursorIndexOfCreateTime);
          }
          _tmpCreateTime = __converters.fromTimestamp(_tmp);
          final String _tmpText;
          if (_cursor.isNull(_cursorIndexOfText)) {
            _tmpText = null;
          } else {
            _tmpText = _cursor.getString(_cursorIndexOfText);
          }
          final int _tmpLikesCount;
          _tmpLikesCount = _cursor.getInt(_cursorIndexOfLikesCount);
          final int _tmpRewardsCount;
          _tmpRewardsCount = _cursor.getInt(_cursorIndexOfRewardsCount);
          final boolean _tmpIsRewarded;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsRewarded);
          _tmpIsRewarded = _tmp_1 != 0;
          final boolean _tmpIsLiked;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsLiked);
          _tmpIsLiked = _tmp_2 != 0;
          final int _tmpRepliesCount;
          _tmpRepliesCount = _cursor.getInt(_cursorIndexOfRepliesCount);
          final List<ImagePO> _tmpImages;
          final String _tmp_3;
          if (_cursor.isNull(_cursorIndexOfImages)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getString(_cursorIndexOfImages);
          }
          _tmpImages = __converters.listImagePOToListString(_tmp_3);
          final List<FilePO> _tmpFiles;
          final String _tmp_4;
          if (_cursor.isNull(_cursorIndexOfFiles)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _cursor.getString(_cursorIndexOfFiles);
          }
          _tmpFiles = __converters.listFilePOToListString(_tmp_4);
          final EmbeddedBasicMember _tmpOwner;
          // Owner and repliee use the same all-four-NULL test as in getTopicComments to choose
          // between null and a rebuilt member.
          if (_cursor.isNull(_cursorIndexOfOwnerUserId) && _cursor.isNull(_cursorIndexOfOwnerName) && _cursor.isNull(_cursorIndexOfOwnerAlias) && _cursor.isNull(_cursorIndexOfOwnerAvatarUrl)) {
            _tmpOwner = null;
          } else {
            final long _tmpOwnerUserId;
            _tmpOwnerUserId = _cursor.getLong(_cursorIndexOfOwnerUserId);
            final String _tmpOwnerName;
            if (_cursor.isNull(_cursorIndexOfOwnerName)) {
              _tmpOwnerName = null;
            } else {
              _tmpOwnerName = _cursor.getString(_cursorIndexOfOwnerName);
            }
            final String _tmpOwnerAlias;
            if (_cursor.isNull(_cursorIndexOfOwnerAlias)) {
              _tmpOwnerAlias = null;
            } else {
              _tmpOwnerAlias = _cursor.getString(_cursorIndexOfOwnerAlias);
            }
            final String _tmpOwnerAvatarUrl;
            if (_cursor.isNull(_cursorIndexOfOwnerAvatarUrl)) {
              _tmpOwnerAvatarUrl = null;
            } else {
              _tmpOwnerAvatarUrl = _cursor.getString(_cursorIndexOfOwnerAvatarUrl);
            }
            _tmpOwner = new EmbeddedBasicMember(_tmpOwnerUserId,_tmpOwnerName,_tmpOwnerAlias,_tmpOwnerAvatarUrl);
          }
          final EmbeddedBasicMember _tmpRepliee;
          if (_cursor.isNull(_cursorIndexOfRepliee) && _cursor.isNull(_cursorIndexOfRepliee_1) && _cursor.isNull(_cursorIndexOfRepliee_2) && _cursor.isNull(_cursorIndexOfRepliee_3)) {
            _tmpRepliee = null;
          } else {
            final long _tmpReplieeUserId;
            _tmpReplieeUserId = _cursor.getLong(_cursorIndexOfRepliee);
            final String _tmpRepliee_1;
            if (_cursor.isNull(_cursorIndexOfRepliee_1)) {
              _tmpRepliee_1 = null;
            } else {
              _tmpRepliee_1 = _cursor.getString(_cursorIndexOfRepliee_1);
            }
            final String _tmpRepliee_2;
            if (_cursor.isNull(_cursorIndexOfRepliee_2)) {
              _tmpRepliee_2 = null;
            } else {
              _tmpRepliee_2 = _cursor.getString(_cursorIndexOfRepliee_2);
            }
            final String _tmpReplieeAvatarUrl;
            if (_cursor.isNull(_cursorIndexOfRepliee_3)) {
              _tmpReplieeAvatarUrl = null;
            } else {
              _tmpReplieeAvatarUrl = _cursor.getString(_cursorIndexOfRepliee_3);
            }
            _tmpRepliee = new EmbeddedBasicMember(_tmpReplieeUserId,_tmpRepliee_1,_tmpRepliee_2,_tmpReplieeAvatarUrl);
          }
          _item = new CommentPO(_tmpCommentId,_tmpTopicId,_tmpParentId,_tmpCreateTime,_tmpOwner,_tmpText,_tmpRepliee,_tmpLikesCount,_tmpRewardsCount,_tmpIsRewarded,_tmpIsLiked,_tmpRepliesCount,_tmpImages,_tmpFiles);
          _result.add(_item);
        }
        // As in getTopicComments, the transaction commits only after all rows are mapped. The
        // finally blocks then close the cursor, release the statement and end the transaction, in
        // that order.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Reports that no converter classes must be supplied from outside. Converters is created
   * directly by the field above.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
