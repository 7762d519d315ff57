/*
 * Stores and reads preview topics in one SQLite table through Room. Each PreviewTopicPO is
 * flattened into 85 columns, and so are its optional nested parts: group info with its owner,
 * talk, question, answer, task and solution, each with their own owners, videos, article or voice.
 * Writes go through an insertion adapter whose bind step fills positional parameters in the same
 * order as its column list. Reads rebuild the nested objects from a cursor whose columns are found
 * by name. One Converters instance translates topic types, timestamps and image or file lists in
 * both directions. Inserts and deletes each run in their own transaction, and the group query is a
 * Flow that reruns whenever the table changes.
 */
package app.database.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ellerio.quan.database.model.EmbeddedAnswer;
import com.ellerio.quan.database.model.EmbeddedArticle;
import com.ellerio.quan.database.model.EmbeddedBasicMember;
import com.ellerio.quan.database.model.EmbeddedGroupInfoInPreviewTopic;
import com.ellerio.quan.database.model.EmbeddedQuestion;
import com.ellerio.quan.database.model.EmbeddedSolution;
import com.ellerio.quan.database.model.EmbeddedTask;
import com.ellerio.quan.database.model.EmbeddedTopicTalk;
import com.ellerio.quan.database.model.EmbeddedVideo;
import com.ellerio.quan.database.model.EmbeddedVoice;
import com.ellerio.quan.database.model.FilePO;
import com.ellerio.quan.database.model.ImagePO;
import com.ellerio.quan.database.model.PreviewTopicPO;
import com.ellerio.quan.database.model.TopicTypePO;
import com.ellerio.quan.topic.database.Converters;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

import org.joda.time.DateTime;

/**
 * Implements PreviewTopicDao against a single RoomDatabase. Every operation goes through __db, so
 * an instance holds only prepared statement factories and a converter, never topic data.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PreviewTopicDaoImpl implements PreviewTopicDao {
  // Database used for every query and transaction. It is also the invalidation source that the
  // Flow returned by observeByGroupId listens to.
  private final RoomDatabase __db;

  // Built once in the constructor and shared by all insertTopics calls. It compiles the INSERT
  // from createQuery and calls bind once per entity before each execution.
  private final EntityInsertionAdapter<PreviewTopicPO> __insertionAdapterOfPreviewTopicPO;

  // A single converter instance serves both the write path in bind and the read path in the Flow
  // callable. The text and number forms written for types, times and lists are therefore produced
  // and parsed by the same object.
  private final Converters __converters = new Converters();

  // Reusable DELETE statement. SharedSQLiteStatement hands out its one compiled statement when it
  // is free, so every acquire in deleteAll must be matched by a release.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Only prepares the statement factories; nothing touches the database until one of the DAO
  // methods runs.
  public PreviewTopicDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPreviewTopicPO = new EntityInsertionAdapter<PreviewTopicPO>(__db) {
      // Supplies the INSERT text. The adapter compiles it and rebinds it for each element of a
      // batch.
      @Override
      public String createQuery() {
        // The column order here fixes placeholder positions 1 to 85 used in bind, so adding,
        // removing or reordering a column means shifting every later bind index. OR REPLACE makes
        // a row that clashes on a unique or primary key replace the existing row instead of
        // failing, so re-inserting a topic overwrites it.
        return "INSERT OR REPLACE INTO `PreviewTopicPO` (`topicId`,`type`,`likesCount`,`commentCount`,`createTime`,`renewToRead`,`answered`,`isReferencedTopicInvisible`,`referencedTopicInvisibleReason`,`referencedPreviewTopicId`,`groupId`,`groupName`,`groupDescription`,`groupBackgroundUrl`,`groupType`,`groupEstimatedMembersCount`,`amIGroupMember`,`userId`,`name`,`alias`,`avatarUrl`,`talktext`,`talkimages`,`talkfiles`,`talkuserId`,`talkname`,`talkalias`,`talkavatarUrl`,`talkvideoId`,`talkcoverWidth`,`talkcoverHeight`,`talkcoverUrl`,`talksize`,`talksecondDuration`,`talkid`,`talktitle`,`talkurl`,`talkinlineUrl`,`questiontext`,`questionanonymous`,`questionimages`,`questionowneruserId`,`questionownername`,`questionowneralias`,`questionowneravatarUrl`,`questionquestioneeeuserId`,`questionquestioneeename`,`questionquestioneeealias`,`questionquestioneeeavatarUrl`,`answertext`,`answerimages`,`answeruserId`,`answername`,`answeralias`,`answeravatarUrl`,`answerurl`,`answervoiceId`,`answersecondLength`,`tasktext`,`taskimages`,`taskfiles`,`taskuserId`,`taskname`,`taskalias`,`taskavatarUrl`,`taskvideoId`,`taskcoverWidth`,`taskcoverHeight`,`taskcoverUrl`,`tasksize`,`tasksecondDuration`,`solutiontaskId`,`solutiontext`,`solutionimages`,`solutionfiles`,`solutionuserId`,`solutionname`,`solutionalias`,`solutionavatarUrl`,`solutionvideoId`,`solutioncoverWidth`,`solutioncoverHeight`,`solutioncoverUrl`,`solutionsize`,`solutionsecondDuration`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Every one of the 85 positions is bound on every path, either with a value or with NULL.
      // Because the same statement is reused across a batch, a position left unbound would carry
      // over the previous entity's value.
      @Override
      public void bind(SupportSQLiteStatement stmt, PreviewTopicPO value) {
        // topicId, likesCount and commentCount are primitives, so they are bound directly with no
        // NULL branch.
        stmt.bindLong(1, value.getTopicId());
        // The topic type is stored as the converter's string form. A null result from the
        // converter is written as SQL NULL.
        final String _tmp = __converters.topicTypePOToString(value.getType());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        stmt.bindLong(3, value.getLikesCount());
        stmt.bindLong(4, value.getCommentCount());
        // createTime is turned into a Long by the converter. If the converter returns null, the
        // column is written as NULL, and the read path hands that null back to fromTimestamp.
        final Long _tmp_1 = __converters.dateToTimestamp(value.getCreateTime());
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp_1);
        }
        // SQLite has no boolean type, so renewToRead is stored as 1 for true and 0 for false.
        final int _tmp_2 = value.getRenewToRead() ? 1 : 0;
        stmt.bindLong(6, _tmp_2);
        // The nullable answered flag keeps three states: TRUE becomes 1, FALSE becomes 0 and null
        // becomes NULL. A missing flag can therefore still be told apart from false when the row
        // is read back.
        final Integer _tmp_3;
        if (value.getAnswered() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = value.getAnswered() ? 1 : 0;
        }
        if (_tmp_3 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp_3);
        }
        // Same three-state mapping for isReferencedTopicInvisible at position 8, read back by the
        // matching branch in the Flow callable.
        final Integer _tmp_4;
        if (value.isReferencedTopicInvisible() == null) {
          _tmp_4 = null;
        } else {
          _tmp_4 = value.isReferencedTopicInvisible() ? 1 : 0;
        }
        if (_tmp_4 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp_4);
        }
        if (value.getReferencedTopicInvisibleReason() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getReferencedTopicInvisibleReason());
        }
        // The referenced topic id is a nullable Long. Null is stored as NULL rather than 0, so "no
        // reference" stays distinct from an id of 0.
        if (value.getReferencedPreviewTopicId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getReferencedPreviewTopicId());
        }
        // Group info occupies positions 11 to 21, with its owner at 18 to 21. When group info is
        // null, every one of those positions is set to NULL, which is exactly the shape the read
        // side treats as no group.
        final EmbeddedGroupInfoInPreviewTopic _tmpGroupInfo = value.getGroupInfo();
        if (_tmpGroupInfo != null) {
          stmt.bindLong(11, _tmpGroupInfo.getGroupId());
          if (_tmpGroupInfo.getGroupName() == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindString(12, _tmpGroupInfo.getGroupName());
          }
          if (_tmpGroupInfo.getGroupDescription() == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindString(13, _tmpGroupInfo.getGroupDescription());
          }
          if (_tmpGroupInfo.getGroupBackgroundUrl() == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindString(14, _tmpGroupInfo.getGroupBackgroundUrl());
          }
          if (_tmpGroupInfo.getGroupType() == null) {
            stmt.bindNull(15);
          } else {
            stmt.bindString(15, _tmpGroupInfo.getGroupType());
          }
          if (_tmpGroupInfo.getGroupEstimatedMembersCount() == null) {
            stmt.bindNull(16);
          } else {
            // The estimated member count is held as text, not a number, so it is bound with
            // bindString and read back with getString.
            stmt.bindString(16, _tmpGroupInfo.getGroupEstimatedMembersCount());
          }
          // The membership flag is a primitive boolean, so a present group always writes 1 or 0
          // here, never NULL.
          final int _tmp_5 = _tmpGroupInfo.getAmIGroupMember() ? 1 : 0;
          stmt.bindLong(17, _tmp_5);
          // The owner columns 18 to 21 carry no prefix (userId, name, alias, avatarUrl). A missing
          // owner blanks only these four, while the group columns above are still filled.
          final EmbeddedBasicMember _tmpGroupOwner = _tmpGroupInfo.getGroupOwner();
          if (_tmpGroupOwner != null) {
            stmt.bindLong(18, _tmpGroupOwner.getUserId());
            if (_tmpGroupOwner.getName() == null) {
              stmt.bindNull(19);
            } else {
              stmt.bindString(19, _tmpGroupOwner.getName());
            }
            if (_tmpGroupOwner.getAlias() == null) {
              stmt.bindNull(20);
            } else {
              stmt.bindString(20, _tmpGroupOwner.getAlias());
            }
            if (_tmpGroupOwner.getAvatarUrl() == null) {
              stmt.bindNull(21);
            } else {
              stmt.bindString(21, _tmpGroupOwner.getAvatarUrl());
            }
          } else {
            stmt.bindNull(18);
            stmt.bindNull(19);
            stmt.bindNull(20);
            stmt.bindNull(21);
          }
        } else {
          stmt.bindNull(11);
          stmt.bindNull(12);
          stmt.bindNull(13);
          stmt.bindNull(14);
          stmt.bindNull(15);
          stmt.bindNull(16);
          stmt.bindNull(17);
          stmt.bindNull(18);
          stmt.bindNull(19);
          stmt.bindNull(20);
          stmt.bindNull(21);
        }
        // The talk fills positions 22 to 38: text, image and file lists as converter strings,
        // owner at 25 to 28, video at 29 to 34 and article at 35 to 38. A null nested part blanks
        // only its own range, and a null talk blanks all seventeen.
        final EmbeddedTopicTalk _tmpTalk = value.getTalk();
        if (_tmpTalk != null) {
          if (_tmpTalk.getText() == null) {
            stmt.bindNull(22);
          } else {
            stmt.bindString(22, _tmpTalk.getText());
          }
          // Serialises the image list into one string with the same converter used for question,
          // answer, task and solution images. A null result from the converter is stored as NULL.
          final String _tmp_6 = __converters.fromListImagePOToString(_tmpTalk.getImages());
          if (_tmp_6 == null) {
            stmt.bindNull(23);
          } else {
            stmt.bindString(23, _tmp_6);
          }
          final String _tmp_7 = __converters.fromListFilePOToString(_tmpTalk.getFiles());
          if (_tmp_7 == null) {
            stmt.bindNull(24);
          } else {
            stmt.bindString(24, _tmp_7);
          }
          // The talk owner uses the talk-prefixed member columns, so its values never mix with the
          // group owner's unprefixed ones.
          final EmbeddedBasicMember _tmpOwner = _tmpTalk.getOwner();
          if (_tmpOwner != null) {
            stmt.bindLong(25, _tmpOwner.getUserId());
            if (_tmpOwner.getName() == null) {
              stmt.bindNull(26);
            } else {
              stmt.bindString(26, _tmpOwner.getName());
            }
            if (_tmpOwner.getAlias() == null) {
              stmt.bindNull(27);
            } else {
              stmt.bindString(27, _tmpOwner.getAlias());
            }
            if (_tmpOwner.getAvatarUrl() == null) {
              stmt.bindNull(28);
            } else {
              stmt.bindString(28, _tmpOwner.getAvatarUrl());
            }
          } else {
            stmt.bindNull(25);
            stmt.bindNull(26);
            stmt.bindNull(27);
            stmt.bindNull(28);
          }
          // Video id, cover width and height, size and duration are primitives, so only coverUrl
          // can be NULL while a video is present. A missing video sets all six positions to NULL.
          final EmbeddedVideo _tmpVideo = _tmpTalk.getVideo();
          if (_tmpVideo != null) {
            stmt.bindLong(29, _tmpVideo.getVideoId());
            stmt.bindLong(30, _tmpVideo.getCoverWidth());
            stmt.bindLong(31, _tmpVideo.getCoverHeight());
            if (_tmpVideo.getCoverUrl() == null) {
              stmt.bindNull(32);
            } else {
              stmt.bindString(32, _tmpVideo.getCoverUrl());
            }
            stmt.bindLong(33, _tmpVideo.getSize());
            stmt.bindLong(34, _tmpVideo.getSecondDuration());
          } else {
            stmt.bindNull(29);
            stmt.bindNull(30);
            stmt.bindNull(31);
            stmt.bindNull(32);
            stmt.bindNull(33);
            stmt.bindNull(34);
          }
          // All four article fields are strings and each may be NULL on its own. A missing article
          // sets positions 35 to 38 to NULL.
          final EmbeddedArticle _tmpArticle = _tmpTalk.getArticle();
          if (_tmpArticle != null) {
            if (_tmpArticle.getId() == null) {
              stmt.bindNull(35);
            } else {
              stmt.bindString(35, _tmpArticle.getId());
            }
            if (_tmpArticle.getTitle() == null) {
              stmt.bindNull(36);
            } else {
              stmt.bindString(36, _tmpArticle.getTitle());
            }
            if (_tmpArticle.getUrl() == null) {
              stmt.bindNull(37);
            } else {
              stmt.bindString(37, _tmpArticle.getUrl());
            }
            if (_tmpArticle.getInlineUrl() == null) {
              stmt.bindNull(38);
            } else {
              stmt.bindString(38, _tmpArticle.getInlineUrl());
            }
          } else {
            stmt.bindNull(35);
            stmt.bindNull(36);
            stmt.bindNull(37);
            stmt.bindNull(38);
          }
        } else {
          stmt.bindNull(22);
          stmt.bindNull(23);
          stmt.bindNull(24);
          stmt.bindNull(25);
          stmt.bindNull(26);
          stmt.bindNull(27);
          stmt.bindNull(28);
          stmt.bindNull(29);
          stmt.bindNull(30);
          stmt.bindNull(31);
          stmt.bindNull(32);
          stmt.bindNull(33);
          stmt.bindNull(34);
          stmt.bindNull(35);
          stmt.bindNull(36);
          stmt.bindNull(37);
          stmt.bindNull(38);
        }
        // The question fills positions 39 to 49: text, the anonymous flag, images, owner at 42 to
        // 45 and questionee at 46 to 49.
        final EmbeddedQuestion _tmpQuestionPO = value.getQuestionPO();
        if (_tmpQuestionPO != null) {
          if (_tmpQuestionPO.getText() == null) {
            stmt.bindNull(39);
          } else {
            stmt.bindString(39, _tmpQuestionPO.getText());
          }
          // anonymous is a primitive boolean, so any present question writes 1 or 0 at position
          // 40.
          final int _tmp_8 = _tmpQuestionPO.getAnonymous() ? 1 : 0;
          stmt.bindLong(40, _tmp_8);
          final String _tmp_9 = __converters.fromListImagePOToString(_tmpQuestionPO.getImages());
          if (_tmp_9 == null) {
            stmt.bindNull(41);
          } else {
            stmt.bindString(41, _tmp_9);
          }
          final EmbeddedBasicMember _tmpOwner_1 = _tmpQuestionPO.getOwner();
          if (_tmpOwner_1 != null) {
            stmt.bindLong(42, _tmpOwner_1.getUserId());
            if (_tmpOwner_1.getName() == null) {
              stmt.bindNull(43);
            } else {
              stmt.bindString(43, _tmpOwner_1.getName());
            }
            if (_tmpOwner_1.getAlias() == null) {
              stmt.bindNull(44);
            } else {
              stmt.bindString(44, _tmpOwner_1.getAlias());
            }
            if (_tmpOwner_1.getAvatarUrl() == null) {
              stmt.bindNull(45);
            } else {
              stmt.bindString(45, _tmpOwner_1.getAvatarUrl());
            }
          } else {
            stmt.bindNull(42);
            stmt.bindNull(43);
            stmt.bindNull(44);
            stmt.bindNull(45);
          }
          // The questionee goes into the questionquestioneee-prefixed columns 46 to 49, kept
          // separate from the question owner's columns 42 to 45.
          final EmbeddedBasicMember _tmpQuestionee = _tmpQuestionPO.getQuestionee();
          if (_tmpQuestionee != null) {
            stmt.bindLong(46, _tmpQuestionee.getUserId());
            if (_tmpQuestionee.getName() == null) {
              stmt.bindNull(47);
            } else {
              stmt.bindString(47, _tmpQuestionee.getName());
            }
            if (_tmpQuestionee.getAlias() == null) {
              stmt.bindNull(48);
            } else {
              stmt.bindString(48, _tmpQuestionee.getAlias());
            }
            if (_tmpQuestionee.getAvatarUrl() == null) {
              stmt.bindNull(49);
            } else {
              stmt.bindString(49, _tmpQuestionee.getAvatarUrl());
            }
          } else {
            stmt.bindNull(46);
            stmt.bindNull(47);
            stmt.bindNull(48);
            stmt.bindNull(49);
          }
        } else {
          stmt.bindNull(39);
          stmt.bindNull(40);
          stmt.bindNull(41);
          stmt.bindNull(42);
          stmt.bindNull(43);
          stmt.bindNull(44);
          stmt.bindNull(45);
          stmt.bindNull(46);
          stmt.bindNull(47);
          stmt.bindNull(48);
          stmt.bindNull(49);
        }
        // The answer fills positions 50 to 58: text, images, owner at 52 to 55 and voice at 56 to
        // 58.
        final EmbeddedAnswer _tmpAnswerPO = value.getAnswerPO();
        if (_tmpAnswerPO != null) {
          if (_tmpAnswerPO.getText() == null) {
            stmt.bindNull(50);
          } else {
            stmt.bindString(50, _tmpAnswerPO.getText());
          }
          final String _tmp_10 = __converters.fromListImagePOToString(_tmpAnswerPO.getImages());
          if (_tmp_10 == null) {
            stmt.bindNull(51);
          } else {
            stmt.bindString(51, _tmp_10);
          }
          final EmbeddedBasicMember _tmpOwner_2 = _tmpAnswerPO.getOwner();
          if (_tmpOwner_2 != null) {
            stmt.bindLong(52, _tmpOwner_2.getUserId());
            if (_tmpOwner_2.getName() == null) {
              stmt.bindNull(53);
            } else {
              stmt.bindString(53, _tmpOwner_2.getName());
            }
            if (_tmpOwner_2.getAlias() == null) {
              stmt.bindNull(54);
            } else {
              stmt.bindString(54, _tmpOwner_2.getAlias());
            }
            if (_tmpOwner_2.getAvatarUrl() == null) {
              stmt.bindNull(55);
            } else {
              stmt.bindString(55, _tmpOwner_2.getAvatarUrl());
            }
          } else {
            stmt.bindNull(52);
            stmt.bindNull(53);
            stmt.bindNull(54);
            stmt.bindNull(55);
          }
          // The voice's url comes first, then the primitive voiceId and secondLength. A present
          // voice therefore always writes numbers at 57 and 58.
          final EmbeddedVoice _tmpVoice = _tmpAnswerPO.getVoice();
          if (_tmpVoice != null) {
            if (_tmpVoice.getUrl() == null) {
              stmt.bindNull(56);
            } else {
              stmt.bindString(56, _tmpVoice.getUrl());
            }
            stmt.bindLong(57, _tmpVoice.getVoiceId());
            stmt.bindLong(58, _tmpVoice.getSecondLength());
          } else {
            stmt.bindNull(56);
            stmt.bindNull(57);
            stmt.bindNull(58);
          }
        } else {
          stmt.bindNull(50);
          stmt.bindNull(51);
          stmt.bindNull(52);
          stmt.bindNull(53);
          stmt.bindNull(54);
          stmt.bindNull(55);
          stmt.bindNull(56);
          stmt.bindNull(57);
          stmt.bindNull(58);
        }
        // The task fills positions 59 to 71 in the same layout as the talk, minus the article:
        // text, images, files, owner at 62 to 65 and video at 66 to 71.
        final EmbeddedTask _tmpTaskPO = value.getTaskPO();
        if (_tmpTaskPO != null) {
          if (_tmpTaskPO.getText() == null) {
            stmt.bindNull(59);
          } else {
            stmt.bindString(59, _tmpTaskPO.getText());
          }
          final String _tmp_11 = __converters.fromListImagePOToString(_tmpTaskPO.getImages());
          if (_tmp_11 == null) {
            stmt.bindNull(60);
          } else {
            stmt.bindString(60, _tmp_11);
          }
          final String _tmp_12 = __converters.fromListFilePOToString(_tmpTaskPO.getFiles());
          if (_tmp_12 == null) {
            stmt.bindNull(61);
          } else {
            stmt.bindString(61, _tmp_12);
          }
          final EmbeddedBasicMember _tmpOwner_3 = _tmpTaskPO.getOwner();
          if (_tmpOwner_3 != null) {
            stmt.bindLong(62, _tmpOwner_3.getUserId());
            if (_tmpOwner_3.getName() == null) {
              stmt.bindNull(63);
            } else {
              stmt.bindString(63, _tmpOwner_3.getName());
            }
            if (_tmpOwner_3.getAlias() == null) {
              stmt.bindNull(64);
            } else {
              stmt.bindString(64, _tmpOwner_3.getAlias());
            }
            if (_tmpOwner_3.getAvatarUrl() == null) {
              stmt.bindNull(65);
            } else {
              stmt.bindString(65, _tmpOwner_3.getAvatarUrl());
            }
          } else {
            stmt.bindNull(62);
            stmt.bindNull(63);
            stmt.bindNull(64);
            stmt.bindNull(65);
          }
          final EmbeddedVideo _tmpVideo_1 = _tmpTaskPO.getVideo();
          if (_tmpVideo_1 != null) {
            stmt.bindLong(66, _tmpVideo_1.getVideoId());
            stmt.bindLong(67, _tmpVideo_1.getCoverWidth());
            stmt.bindLong(68, _tmpVideo_1.getCoverHeight());
            if (_tmpVideo_1.getCoverUrl() == null) {
              stmt.bindNull(69);
            } else {
              stmt.bindString(69, _tmpVideo_1.getCoverUrl());
            }
            stmt.bindLong(70, _tmpVideo_1.getSize());
            stmt.bindLong(71, _tmpVideo_1.getSecondDuration());
          } else {
            stmt.bindNull(66);
            stmt.bindNull(67);
            stmt.bindNull(68);
            stmt.bindNull(69);
            stmt.bindNull(70);
            stmt.bindNull(71);
          }
        } else {
          stmt.bindNull(59);
          stmt.bindNull(60);
          stmt.bindNull(61);
          stmt.bindNull(62);
          stmt.bindNull(63);
          stmt.bindNull(64);
          stmt.bindNull(65);
          stmt.bindNull(66);
          stmt.bindNull(67);
          stmt.bindNull(68);
          stmt.bindNull(69);
          stmt.bindNull(70);
          stmt.bindNull(71);
        }
        // The solution fills positions 72 to 85. Its primitive taskId comes first, so any present
        // solution writes a number at 72.
        final EmbeddedSolution _tmpSolutionPO = value.getSolutionPO();
        if (_tmpSolutionPO != null) {
          stmt.bindLong(72, _tmpSolutionPO.getTaskId());
          if (_tmpSolutionPO.getText() == null) {
            stmt.bindNull(73);
          } else {
            stmt.bindString(73, _tmpSolutionPO.getText());
          }
          final String _tmp_13 = __converters.fromListImagePOToString(_tmpSolutionPO.getImages());
          if (_tmp_13 == null) {
            stmt.bindNull(74);
          } else {
            stmt.bindString(74, _tmp_13);
          }
          final String _tmp_14 = __converters.fromListFilePOToString(_tmpSolutionPO.getFiles());
          if (_tmp_14 == null) {
            stmt.bindNull(75);
          } else {
            stmt.bindString(75, _tmp_14);
          }
          final EmbeddedBasicMember _tmpOwner_4 = _tmpSolutionPO.getOwner();
          if (_tmpOwner_4 != null) {
            stmt.bindLong(76, _tmpOwner_4.getUserId());
            if (_tmpOwner_4.getName() == null) {
              stmt.bindNull(77);
            } else {
              stmt.bindString(77, _tmpOwner_4.getName());
            }
            if (_tmpOwner_4.getAlias() == null) {
              stmt.bindNull(78);
            } else {
              stmt.bindString(78, _tmpOwner_4.getAlias());
            }
            if (_tmpOwner_4.getAvatarUrl() == null) {
              stmt.bindNull(79);
            } else {
              stmt.bindString(79, _tmpOwner_4.getAvatarUrl());
            }
          } else {
            stmt.bindNull(76);
            stmt.bindNull(77);
            stmt.bindNull(78);
            stmt.bindNull(79);
          }
          // The solution's video takes the last six positions, 80 to 85, mirroring the talk and
          // task video layout.
          final EmbeddedVideo _tmpVideo_2 = _tmpSolutionPO.getVideo();
          if (_tmpVideo_2 != null) {
            stmt.bindLong(80, _tmpVideo_2.getVideoId());
            stmt.bindLong(81, _tmpVideo_2.getCoverWidth());
            stmt.bindLong(82, _tmpVideo_2.getCoverHeight());
            if (_tmpVideo_2.getCoverUrl() == null) {
              stmt.bindNull(83);
            } else {
              stmt.bindString(83, _tmpVideo_2.getCoverUrl());
            }
            stmt.bindLong(84, _tmpVideo_2.getSize());
            stmt.bindLong(85, _tmpVideo_2.getSecondDuration());
          } else {
            stmt.bindNull(80);
            stmt.bindNull(81);
            stmt.bindNull(82);
            stmt.bindNull(83);
            stmt.bindNull(84);
            stmt.bindNull(85);
          }
        } else {
          stmt.bindNull(72);
          stmt.bindNull(73);
          stmt.bindNull(74);
          stmt.bindNull(75);
          stmt.bindNull(76);
          stmt.bindNull(77);
          stmt.bindNull(78);
          stmt.bindNull(79);
          stmt.bindNull(80);
          stmt.bindNull(81);
          stmt.bindNull(82);
          stmt.bindNull(83);
          stmt.bindNull(84);
          stmt.bindNull(85);
        }
      }
    };
    // Built once and reused by deleteAll through acquire and release.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Has no WHERE clause, so it removes every row in the table regardless of group.
        final String _query = "delete from PreviewTopicPO";
        return _query;
      }
    };
  }

  // Writes the given topics, replacing rows whose keys already exist.
  @Override
  public void insertTopics(PreviewTopicPO... value) {
    // Room check that this blocking call is not made from inside a suspending Room transaction.
    __db.assertNotSuspendingTransaction();
    // All entities of one call share a single transaction. If, say, the second of three inserts
    // throws, setTransactionSuccessful is skipped and none of the three rows is kept.
    __db.beginTransaction();
    try {
      // Binds and executes the shared INSERT once per array element. An empty array runs no insert
      // but still opens and commits an empty transaction.
      __insertionAdapterOfPreviewTopicPO.insert(value);
      __db.setTransactionSuccessful();
    } finally {
      // Runs even when an insert throws. It commits only if setTransactionSuccessful was reached
      // and otherwise rolls back.
      __db.endTransaction();
    }
  }

  // Returns a Flow of every topic whose groupId column equals the argument, re-emitted after each
  // change to the table.
  @Override
  public Flow<List<PreviewTopicPO>> observeByGroupId(long groupId) {
    // SQLite resolves table names without regard to case, so this reads the same PreviewTopicPO
    // table that the insert writes.
    final String _sql = "select * from PreviewTopicPo where groupId = ?";
    // Takes a pooled query object sized for exactly one bound argument. It is kept for the
    // lifetime of the callable below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The group id is bound once at position 1. Every rerun of the callable reuses this binding.
    _statement.bindLong(_argIndex, groupId);
    // createFlow runs the callable once and reruns it each time the observed table is invalidated,
    // for example after insertTopics or deleteAll commits. It emits each new list. The false
    // argument means the read is not wrapped in a transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"PreviewTopicPo"}, new Callable<List<PreviewTopicPO>>() {
      @Override
      public List<PreviewTopicPO> call() throws Exception {
        // Opens a cursor over the bound query, without copying it and without a cancellation
        // signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per run rather than once per row.
          // getColumnIndexOrThrow throws if a named column is absent from the result, so this list
          // must match the table's columns.
          final int _cursorIndexOfTopicId = CursorUtil.getColumnIndexOrThrow(_cursor, "topicId");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfLikesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "likesCount");
          final int _cursorIndexOfCommentCount = CursorUtil.getColumnIndexOrThrow(_cursor, "commentCount");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
          final int _cursorIndexOfRenewToRead = CursorUtil.getColumnIndexOrThrow(_cursor, "renewToRead");
          final int _cursorIndexOfAnswered = CursorUtil.getColumnIndexOrThrow(_cursor, "answered");
          final int _cursorIndexOfIsReferencedTopicInvisible = CursorUtil.getColumnIndexOrThrow(_cursor, "isReferencedTopicInvisible");
          final int _cursorIndexOfReferencedTopicInvisibleReason = CursorUtil.getColumnIndexOrThrow(_cursor, "referencedTopicInvisibleReason");
          final int _cursorIndexOfReferencedPreviewTopicId = CursorUtil.getColumnIndexOrThrow(_cursor, "referencedPreviewTopicId");
          final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
          final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "groupName");
          final int _cursorIndexOfGroupDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "groupDescription");
          final int _cursorIndexOfGroupBackgroundUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "groupBackgroundUrl");
          final int _cursorIndexOfGroupType = CursorUtil.getColumnIndexOrThrow(_cursor, "groupType");
          final int _cursorIndexOfGroupEstimatedMembersCount = CursorUtil.getColumnIndexOrThrow(_cursor, "groupEstimatedMembersCount");
          final int _cursorIndexOfAmIGroupMember = CursorUtil.getColumnIndexOrThrow(_cursor, "amIGroupMember");
          // Unprefixed userId, name, alias and avatarUrl are the group owner's columns, matching
          // positions 18 to 21 of the insert.
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "alias");
          final int _cursorIndexOfAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "avatarUrl");
          // Nested columns carry a prefix in the table, but the local index names differ only by
          // suffix. UserId_1 to _6 map to talk, question owner, questionee, answer, task and
          // solution. The same holds for the other suffixed names.
          final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "talktext");
          final int _cursorIndexOfImages = CursorUtil.getColumnIndexOrThrow(_cursor, "talkimages");
          final int _cursorIndexOfFiles = CursorUtil.getColumnIndexOrThrow(_cursor, "talkfiles");
          final int _cursorIndexOfUserId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "talkuserId");
          final int _cursorIndexOfName_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "talkname");
          final int _cursorIndexOfAlias_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "talkalias");
          final int _cursorIndexOfAvatarUrl_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "talkavatarUrl");
          final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "talkvideoId");
          final int _cursorIndexOfCoverWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "talkcoverWidth");
          final int _cursorIndexOfCoverHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "talkcoverHeight");
          final int _cursorIndexOfCoverUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "talkcoverUrl");
          final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "talksize");
          final int _cursorIndexOfSecondDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "talksecondDuration");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "talkid");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "talktitle");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "talkurl");
          final int _cursorIndexOfInlineUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "talkinlineUrl");
          final int _cursorIndexOfText_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "questiontext");
          final int _cursorIndexOfAnonymous = CursorUtil.getColumnIndexOrThrow(_cursor, "questionanonymous");
          final int _cursorIndexOfImages_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "questionimages");
          final int _cursorIndexOfUserId_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "questionowneruserId");
          final int _cursorIndexOfName_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "questionownername");
          final int _cursorIndexOfAlias_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "questionowneralias");
          final int _cursorIndexOfAvatarUrl_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "questionowneravatarUrl");
          final int _cursorIndexOfUserId_3 = CursorUtil.getColumnIndexOrThrow(_cursor, "questionquestioneeeuserId");
          final int _cursorIndexOfName_3 = CursorUtil.getColumnIndexOrThrow(_cursor, "questionquestioneeename");
          final int _cursorIndexOfAlias_3 = CursorUtil.getColumnIndexOrThrow(_cursor, "questionquestioneeealias");
          final int _cursorIndexOfAvatarUrl_3 = CursorUtil.getColumnIndexOrThrow(_cursor, "questionquestioneeeavatarUrl");
          final int _cursorIndexOfText_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "answertext");
          final int _cursorIndexOfImages_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "answerimages");
          final int _cursorIndexOfUserId_4 = CursorUtil.getColumnIndexOrThrow(_cursor, "answeruserId");
          final int _cursorIndexOfName_4 = CursorUtil.getColumnIndexOrThrow(_cursor, "answername");
          final int _cursorIndexOfAlias_4 = CursorUtil.getColumnIndexOrThrow(_cursor, "answeralias");
          final int _cursorIndexOfAvatarUrl_4 = CursorUtil.getColumnIndexOrThrow(_cursor, "answeravatarUrl");
          final int _cursorIndexOfUrl_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "answerurl");
          final int _cursorIndexOfVoiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "answervoiceId");
          final int _cursorIndexOfSecondLength = CursorUtil.getColumnIndexOrThrow(_cursor, "answersecondLength");
          final int _cursorIndexOfText_3 = CursorUtil.getColumnIndexOrThrow(_cursor, "tasktext");
          final int _cursorIndexOfImages_3 = CursorUtil.getColumnIndexOrThrow(_cursor, "taskimages");
          final int _cursorIndexOfFiles_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "taskfiles");
          final int _cursorIndexOfUserId_5 = CursorUtil.getColumnIndexOrThrow(_cursor, "taskuserId");
          final int _cursorIndexOfName_5 = CursorUtil.getColumnIndexOrThrow(_cursor, "taskname");
          final int _cursorIndexOfAlias_5 = CursorUtil.getColumnIndexOrThrow(_cursor, "taskalias");
          final int _cursorIndexOfAvatarUrl_5 = CursorUtil.getColumnIndexOrThrow(_cursor, "taskavatarUrl");
          final int _cursorIndexOfVideoId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "taskvideoId");
          final int _cursorIndexOfCoverWidth_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "taskcoverWidth");
          final int _cursorIndexOfCoverHeight_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "taskcoverHeight");
          final int _cursorIndexOfCoverUrl_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "taskcoverUrl");
          final int _cursorIndexOfSize_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tasksize");
          final int _cursorIndexOfSecondDuration_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tasksecondDuration");
          final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "solutiontaskId");
          final int _cursorIndexOfText_4 = CursorUtil.getColumnIndexOrThrow(_cursor, "solutiontext");
          final int _cursorIndexOfImages_4 = CursorUtil.getColumnIndexOrThrow(_cursor, "solutionimages");
          final int _cursorIndexOfFiles_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "solutionfiles");
          final int _cursorIndexOfUserId_6 = CursorUtil.getColumnIndexOrThrow(_cursor, "solutionuserId");
          final int _cursorIndexOfName_6 = CursorUtil.getColumnIndexOrThrow(_cursor, "solutionname");
          final int _cursorIndexOfAlias_6 = CursorUtil.getColumnIndexOrThrow(_cursor, "solutionalias");
          final int _cursorIndexOfAvatarUrl_6 = CursorUtil.getColumnIndexOrThrow(_cursor, "solutionavatarUrl");
          final int _cursorIndexOfVideoId_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "solutionvideoId");
          final int _cursorIndexOfCoverWidth_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "solutioncoverWidth");
          final int _cursorIndexOfCoverHeight_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "solutioncoverHeight");
          final int _cursorIndexOfCoverUrl_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "solutioncoverUrl");
          final int _cursorIndexOfSize_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "solutionsize");
          final int _cursorIndexOfSecondDuration_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "solutionsecondDuration");
          // Sized to the row count up front. An empty result yields an empty list, never null.
          final List<PreviewTopicPO> _result = new ArrayList<PreviewTopicPO>(_cursor.getCount());
          // One PreviewTopicPO is built per row, in the order the cursor returns rows. The query
          // has no ORDER BY.
          while(_cursor.moveToNext()) {
            final PreviewTopicPO _item;
            final long _tmpTopicId;
            // topicId, likesCount and commentCount are read straight into primitives with no NULL
            // check, mirroring how bind writes them.
            _tmpTopicId = _cursor.getLong(_cursorIndexOfTopicId);
            final TopicTypePO _tmpType;
            final String _tmp;
            // A NULL type column reaches the converter as null. Whatever the converter returns for
            // null becomes the topic's type.
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfType);
            }
            _tmpType = __converters.stringToTopicTypePO(_tmp);
            final long _tmpLikesCount;
            _tmpLikesCount = _cursor.getLong(_cursorIndexOfLikesCount);
            final long _tmpCommentCount;
            _tmpCommentCount = _cursor.getLong(_cursorIndexOfCommentCount);
            final Long _tmp_1;
            // A NULL createTime is passed to fromTimestamp as a null Long. A stored number, for
            // example a timestamp long, is turned back into a DateTime.
            if (_cursor.isNull(_cursorIndexOfCreateTime)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfCreateTime);
            }
            final DateTime _tmpCreateTime;
            _tmpCreateTime = __converters.fromTimestamp(_tmp_1);
            final boolean _tmpRenewToRead;
            final int _tmp_2;
            // Any non-zero integer reads as true: a stored 1 gives true and 0 gives false,
            // matching how bind writes the flag.
            _tmp_2 = _cursor.getInt(_cursorIndexOfRenewToRead);
            _tmpRenewToRead = _tmp_2 != 0;
            final Boolean _tmpAnswered;
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfAnswered)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfAnswered);
            }
            // Three-state read: NULL gives null, 0 gives false and any other value gives true,
            // mirroring the write mapping in bind.
            _tmpAnswered = _tmp_3 == null ? null : _tmp_3 != 0;
            final Boolean _tmpIsReferencedTopicInvisible;
            final Integer _tmp_4;
            if (_cursor.isNull(_cursorIndexOfIsReferencedTopicInvisible)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(_cursorIndexOfIsReferencedTopicInvisible);
            }
            // Same three-state decoding for the invisible flag, so null written by bind comes back
            // as null, not false.
            _tmpIsReferencedTopicInvisible = _tmp_4 == null ? null : _tmp_4 != 0;
            final String _tmpReferencedTopicInvisibleReason;
            if (_cursor.isNull(_cursorIndexOfReferencedTopicInvisibleReason)) {
              _tmpReferencedTopicInvisibleReason = null;
            } else {
              _tmpReferencedTopicInvisibleReason = _cursor.getString(_cursorIndexOfReferencedTopicInvisibleReason);
            }
            // Read as a boxed Long so that a NULL reference comes back as null rather than 0.
            final Long _tmpReferencedPreviewTopicId;
            if (_cursor.isNull(_cursorIndexOfReferencedPreviewTopicId)) {
              _tmpReferencedPreviewTopicId = null;
            } else {
              _tmpReferencedPreviewTopicId = _cursor.getLong(_cursorIndexOfReferencedPreviewTopicId);
            }
            final EmbeddedGroupInfoInPreviewTopic _tmpGroupInfo;
            // Group info becomes null only when all eleven of its columns, owner included, are
            // NULL, which is exactly what bind writes for a null group. A present group always
            // stores numbers for groupId and amIGroupMember, so it never looks all-NULL and comes
            // back present.
            if (_cursor.isNull(_cursorIndexOfGroupId) && _cursor.isNull(_cursorIndexOfGroupName) && _cursor.isNull(_cursorIndexOfGroupDescription) && _cursor.isNull(_cursorIndexOfGroupBackgroundUrl) && _cursor.isNull(_cursorIndexOfGroupType) && _cursor.isNull(_cursorIndexOfGroupEstimatedMembersCount) && _cursor.isNull(_cursorIndexOfAmIGroupMember) && _cursor.isNull(_cursorIndexOfUserId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfAlias) && _cursor.isNull(_cursorIndexOfAvatarUrl)) {
              _tmpGroupInfo = null;
            } else {
              final long _tmpGroupId;
              _tmpGroupId = _cursor.getLong(_cursorIndexOfGroupId);
              final String _tmpGroupName;
              if (_cursor.isNull(_cursorIndexOfGroupName)) {
                _tmpGroupName = null;
              } else {
                _tmpGroupName = _cursor.getString(_cursorIndexOfGroupName);
              }
              final String _tmpGroupDescription;
              if (_cursor.isNull(_cursorIndexOfGroupDescription)) {
                _tmpGroupDescription = null;
              } else {
                _tmpGroupDescription = _cursor.getString(_cursorIndexOfGroupDescription);
              }
              final String _tmpGroupBackgroundUrl;
              if (_cursor.isNull(_cursorIndexOfGroupBackgroundUrl)) {
                _tmpGroupBackgroundUrl = null;
              } else {
                _tmpGroupBackgroundUrl = _cursor.getString(_cursorIndexOfGroupBackgroundUrl);
              }
              final String _tmpGroupType;
              if (_cursor.isNull(_cursorIndexOfGroupType)) {
                _tmpGroupType = null;
              } else {
                _tmpGroupType = _cursor.getString(_cursorIndexOfGroupType);
              }
              final String _tmpGroupEstimatedMembersCount;
              if (_cursor.isNull(_cursorIndexOfGroupEstimatedMembersCount)) {
                _tmpGroupEstimatedMembersCount = null;
              } else {
                _tmpGroupEstimatedMembersCount = _cursor.getString(_cursorIndexOfGroupEstimatedMembersCount);
              }
              final boolean _tmpAmIGroupMember;
              final int _tmp_5;
              _tmp_5 = _cursor.getInt(_cursorIndexOfAmIGroupMember);
              _tmpAmIGroupMember = _tmp_5 != 0;
              final EmbeddedBasicMember _tmpGroupOwner;
              // The group owner is rebuilt when any of its four columns is non-NULL. bind always
              // writes userId for a present owner, so a present owner round-trips as present and a
              // null owner as null.
              if (_cursor.isNull(_cursorIndexOfUserId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfAlias) && _cursor.isNull(_cursorIndexOfAvatarUrl)) {
                _tmpGroupOwner = null;
              } else {
                final long _tmpUserId;
                _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                  _tmpName = null;
                } else {
                  _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                final String _tmpAlias;
                if (_cursor.isNull(_cursorIndexOfAlias)) {
                  _tmpAlias = null;
                } else {
                  _tmpAlias = _cursor.getString(_cursorIndexOfAlias);
                }
                final String _tmpAvatarUrl;
                if (_cursor.isNull(_cursorIndexOfAvatarUrl)) {
                  _tmpAvatarUrl = null;
                } else {
                  _tmpAvatarUrl = _cursor.getString(_cursorIndexOfAvatarUrl);
                }
                _tmpGroupOwner = new EmbeddedBasicMember(_tmpUserId,_tmpName,_tmpAlias,_tmpAvatarUrl);
              }
              // Constructor arguments follow EmbeddedGroupInfoInPreviewTopic's own order: owner
              // sits between type and member count, unlike the column order.
              _tmpGroupInfo = new EmbeddedGroupInfoInPreviewTopic(_tmpGroupId,_tmpGroupName,_tmpGroupDescription,_tmpGroupBackgroundUrl,_tmpGroupType,_tmpGroupOwner,_tmpGroupEstimatedMembersCount,_tmpAmIGroupMember);
            }
            final EmbeddedTopicTalk _tmpTalk;
            // The talk is null only when all seventeen of its columns are NULL. A talk whose every
            // field, nested parts included, maps to NULL is stored as all NULLs and therefore
            // comes back as a null talk rather than an empty one.
            if (_cursor.isNull(_cursorIndexOfText) && _cursor.isNull(_cursorIndexOfImages) && _cursor.isNull(_cursorIndexOfFiles) && _cursor.isNull(_cursorIndexOfUserId_1) && _cursor.isNull(_cursorIndexOfName_1) && _cursor.isNull(_cursorIndexOfAlias_1) && _cursor.isNull(_cursorIndexOfAvatarUrl_1) && _cursor.isNull(_cursorIndexOfVideoId) && _cursor.isNull(_cursorIndexOfCoverWidth) && _cursor.isNull(_cursorIndexOfCoverHeight) && _cursor.isNull(_cursorIndexOfCoverUrl) && _cursor.isNull(_cursorIndexOfSize) && _cursor.isNull(_cursorIndexOfSecondDuration) && _cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfUrl) && _cursor.isNull(_cursorIndexOfInlineUrl)) {
              _tmpTalk = null;
            } else {
              final String _tmpText;
              if (_cursor.isNull(_cursorIndexOfText)) {
                _tmpText = null;
              } else {
                _tmpText = _cursor.getString(_cursorIndexOfText);
              }
              final List<ImagePO> _tmpImages;
              final String _tmp_6;
              if (_cursor.isNull(_cursorIndexOfImages)) {
                _tmp_6 = null;
              } else {
                _tmp_6 = _cursor.getString(_cursorIndexOfImages);
              }
              // Turns the stored text back into an image list. When the column is NULL, the
              // converter receives null and its result is used as is.
              _tmpImages = __converters.listImagePOToListString(_tmp_6);
              final List<FilePO> _tmpFiles;
              final String _tmp_7;
              if (_cursor.isNull(_cursorIndexOfFiles)) {
                _tmp_7 = null;
              } else {
                _tmp_7 = _cursor.getString(_cursorIndexOfFiles);
              }
              // Same conversion for the talk's file list, using the file-list converter that bind
              // used on the way in.
              _tmpFiles = __converters.listFilePOToListString(_tmp_7);
              final EmbeddedBasicMember _tmpOwner;
              // The talk owner is built from its own talk-prefixed columns, independently of the
              // group owner read above.
              if (_cursor.isNull(_cursorIndexOfUserId_1) && _cursor.isNull(_cursorIndexOfName_1) && _cursor.isNull(_cursorIndexOfAlias_1) && _cursor.isNull(_cursorIndexOfAvatarUrl_1)) {
                _tmpOwner = null;
              } else {
                final long _tmpUserId_1;
                _tmpUserId_1 = _cursor.getLong(_cursorIndexOfUserId_1);
                final String _tmpName_1;
                if (_cursor.isNull(_cursorIndexOfName_1)) {
                  _tmpName_1 = null;
                } else {
                  _tmpName_1 = _cursor.getString(_cursorIndexOfName_1);
                }
                final String _tmpAlias_1;
                if (_cursor.isNull(_cursorIndexOfAlias_1)) {
                  _tmpAlias_1 = null;
                } else {
                  _tmpAlias_1 = _cursor.getString(_cursorIndexOfAlias_1);
                }
                final String _tmpAvatarUrl_1;
                if (_cursor.isNull(_cursorIndexOfAvatarUrl_1)) {
                  _tmpAvatarUrl_1 = null;
                } else {
                  _tmpAvatarUrl_1 = _cursor.getString(_cursorIndexOfAvatarUrl_1);
                }
                _tmpOwner = new EmbeddedBasicMember(_tmpUserId_1,_tmpName_1,_tmpAlias_1,_tmpAvatarUrl_1);
              }
              final EmbeddedVideo _tmpVideo;
              // The video is null only if all six of its columns are NULL. Since bind writes
              // numbers for a present video's id, size and dimensions, a stored video always comes
              // back present.
              if (_cursor.isNull(_cursorIndexOfVideoId) && _cursor.isNull(_cursorIndexOfCoverWidth) && _cursor.isNull(_cursorIndexOfCoverHeight) && _cursor.isNull(_cursorIndexOfCoverUrl) && _cursor.isNull(_cursorIndexOfSize) && _cursor.isNull(_cursorIndexOfSecondDuration)) {
                _tmpVideo = null;
              } else {
                final long _tmpVideoId;
                _tmpVideoId = _cursor.getLong(_cursorIndexOfVideoId);
                final long _tmpCoverWidth;
                _tmpCoverWidth = _cursor.getLong(_cursorIndexOfCoverWidth);
                final long _tmpCoverHeight;
                _tmpCoverHeight = _cursor.getLong(_cursorIndexOfCoverHeight);
                final String _tmpCoverUrl;
                if (_cursor.isNull(_cursorIndexOfCoverUrl)) {
                  _tmpCoverUrl = null;
                } else {
                  _tmpCoverUrl = _cursor.getString(_cursorIndexOfCoverUrl);
                }
                final long _tmpSize;
                _tmpSize = _cursor.getLong(_cursorIndexOfSize);
                final long _tmpSecondDuration;
                _tmpSecondDuration = _cursor.getLong(_cursorIndexOfSecondDuration);
                _tmpVideo = new EmbeddedVideo(_tmpVideoId,_tmpCoverWidth,_tmpCoverHeight,_tmpCoverUrl,_tmpSize,_tmpSecondDuration);
              }
              final EmbeddedArticle _tmpArticle;
              // All four article fields are strings, so an article with every field null is
              // written as four NULLs and read back as a null article.
              if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfUrl) && _cursor.isNull(_cursorIndexOfInlineUrl)) {
                _tmpArticle = null;
              } else {
                final String _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                  _tmpId = null;
                } else {
                  _tmpId = _cursor.getString(_cursorIndexOfId);
                }
                final String _tmpTitle;
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                  _tmpTitle = null;
                } else {
                  _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                final String _tmpUrl;
                if (_cursor.isNull(_cursorIndexOfUrl)) {
                  _tmpUrl = null;
                } else {
                  _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                }
                final String _tmpInlineUrl;
                if (_cursor.isNull(_cursorIndexOfInlineUrl)) {
                  _tmpInlineUrl = null;
                } else {
                  _tmpInlineUrl = _cursor.getString(_cursorIndexOfInlineUrl);
                }
                _tmpArticle = new EmbeddedArticle(_tmpId,_tmpTitle,_tmpUrl,_tmpInlineUrl);
              }
              // Arguments follow EmbeddedTopicTalk's constructor order (owner, text, video,
              // article, images, files), not the order of the columns.
              _tmpTalk = new EmbeddedTopicTalk(_tmpOwner,_tmpText,_tmpVideo,_tmpArticle,_tmpImages,_tmpFiles);
            }
            final EmbeddedQuestion _tmpQuestionPO;
            // The question is null only when all eleven of its columns are NULL. A present
            // question always has a number at questionanonymous, so it never reads back as null.
            if (_cursor.isNull(_cursorIndexOfText_1) && _cursor.isNull(_cursorIndexOfAnonymous) && _cursor.isNull(_cursorIndexOfImages_1) && _cursor.isNull(_cursorIndexOfUserId_2) && _cursor.isNull(_cursorIndexOfName_2) && _cursor.isNull(_cursorIndexOfAlias_2) && _cursor.isNull(_cursorIndexOfAvatarUrl_2) && _cursor.isNull(_cursorIndexOfUserId_3) && _cursor.isNull(_cursorIndexOfName_3) && _cursor.isNull(_cursorIndexOfAlias_3) && _cursor.isNull(_cursorIndexOfAvatarUrl_3)) {
              _tmpQuestionPO = null;
            } else {
              final String _tmpText_1;
              if (_cursor.isNull(_cursorIndexOfText_1)) {
                _tmpText_1 = null;
              } else {
                _tmpText_1 = _cursor.getString(_cursorIndexOfText_1);
              }
              final boolean _tmpAnonymous;
              final int _tmp_8;
              // The anonymous flag decodes as non-zero equals true, the reverse of the 1 or 0
              // written in bind.
              _tmp_8 = _cursor.getInt(_cursorIndexOfAnonymous);
              _tmpAnonymous = _tmp_8 != 0;
              final List<ImagePO> _tmpImages_1;
              final String _tmp_9;
              if (_cursor.isNull(_cursorIndexOfImages_1)) {
                _tmp_9 = null;
              } else {
                _tmp_9 = _cursor.getString(_cursorIndexOfImages_1);
              }
              _tmpImages_1 = __converters.listImagePOToListString(_tmp_9);
              final EmbeddedBasicMember _tmpOwner_1;
              // The question owner uses the questionowner-prefixed columns, decoded the same way
              // as every other member block.
              if (_cursor.isNull(_cursorIndexOfUserId_2) && _cursor.isNull(_cursorIndexOfName_2) && _cursor.isNull(_cursorIndexOfAlias_2) && _cursor.isNull(_cursorIndexOfAvatarUrl_2)) {
                _tmpOwner_1 = null;
              } else {
                final long _tmpUserId_2;
                _tmpUserId_2 = _cursor.getLong(_cursorIndexOfUserId_2);
                final String _tmpName_2;
                if (_cursor.isNull(_cursorIndexOfName_2)) {
                  _tmpName_2 = null;
                } else {
                  _tmpName_2 = _cursor.getString(_cursorIndexOfName_2);
                }
                final String _tmpAlias_2;
                if (_cursor.isNull(_cursorIndexOfAlias_2)) {
                  _tmpAlias_2 = null;
                } else {
                  _tmpAlias_2 = _cursor.getString(_cursorIndexOfAlias_2);
                }
                final String _tmpAvatarUrl_2;
                if (_cursor.isNull(_cursorIndexOfAvatarUrl_2)) {
                  _tmpAvatarUrl_2 = null;
                } else {
                  _tmpAvatarUrl_2 = _cursor.getString(_cursorIndexOfAvatarUrl_2);
                }
                _tmpOwner_1 = new EmbeddedBasicMember(_tmpUserId_2,_tmpName_2,_tmpAlias_2,_tmpAvatarUrl_2);
              }
              final EmbeddedBasicMember _tmpQuestionee;
              // The questionee is read from the questionquestioneee columns. It is null only if
              // all four are NULL, which bind writes when no questionee was set.
              if (_cursor.isNull(_cursorIndexOfUserId_3) && _cursor.isNull(_cursorIndexOfName_3) && _cursor.isNull(_cursorIndexOfAlias_3) && _cursor.isNull(_cursorIndexOfAvatarUrl_3)) {
                _tmpQuestionee = null;
              } else {
                final long _tmpUserId_3;
                _tmpUserId_3 = _cursor.getLong(_cursorIndexOfUserId_3);
                final String _tmpName_3;
                if (_cursor.isNull(_cursorIndexOfName_3)) {
                  _tmpName_3 = null;
                } else {
                  _tmpName_3 = _cursor.getString(_cursorIndexOfName_3);
                }
                final String _tmpAlias_3;
                if (_cursor.isNull(_cursorIndexOfAlias_3)) {
                  _tmpAlias_3 = null;
                } else {
                  _tmpAlias_3 = _cursor.getString(_cursorIndexOfAlias_3);
                }
                final String _tmpAvatarUrl_3;
                if (_cursor.isNull(_cursorIndexOfAvatarUrl_3)) {
                  _tmpAvatarUrl_3 = null;
                } else {
                  _tmpAvatarUrl_3 = _cursor.getString(_cursorIndexOfAvatarUrl_3);
                }
                _tmpQuestionee = new EmbeddedBasicMember(_tmpUserId_3,_tmpName_3,_tmpAlias_3,_tmpAvatarUrl_3);
              }
              // Question arguments follow its constructor: owner, questionee, text, anonymous
              // flag, then images.
              _tmpQuestionPO = new EmbeddedQuestion(_tmpOwner_1,_tmpQuestionee,_tmpText_1,_tmpAnonymous,_tmpImages_1);
            }
            final EmbeddedAnswer _tmpAnswerPO;
            // The answer is null only when all nine answer columns are NULL, including the voice
            // columns that bind fills whenever a voice is present.
            if (_cursor.isNull(_cursorIndexOfText_2) && _cursor.isNull(_cursorIndexOfImages_2) && _cursor.isNull(_cursorIndexOfUserId_4) && _cursor.isNull(_cursorIndexOfName_4) && _cursor.isNull(_cursorIndexOfAlias_4) && _cursor.isNull(_cursorIndexOfAvatarUrl_4) && _cursor.isNull(_cursorIndexOfUrl_1) && _cursor.isNull(_cursorIndexOfVoiceId) && _cursor.isNull(_cursorIndexOfSecondLength)) {
              _tmpAnswerPO = null;
            } else {
              final String _tmpText_2;
              if (_cursor.isNull(_cursorIndexOfText_2)) {
                _tmpText_2 = null;
              } else {
                _tmpText_2 = _cursor.getString(_cursorIndexOfText_2);
              }
              final List<ImagePO> _tmpImages_2;
              final String _tmp_10;
              if (_cursor.isNull(_cursorIndexOfImages_2)) {
                _tmp_10 = null;
              } else {
                _tmp_10 = _cursor.getString(_cursorIndexOfImages_2);
              }
              _tmpImages_2 = __converters.listImagePOToListString(_tmp_10);
              final EmbeddedBasicMember _tmpOwner_2;
              if (_cursor.isNull(_cursorIndexOfUserId_4) && _cursor.isNull(_cursorIndexOfName_4) && _cursor.isNull(_cursorIndexOfAlias_4) && _cursor.isNull(_cursorIndexOfAvatarUrl_4)) {
                _tmpOwner_2 = null;
              } else {
                final long _tmpUserId_4;
                _tmpUserId_4 = _cursor.getLong(_cursorIndexOfUserId_4);
                final String _tmpName_4;
                if (_cursor.isNull(_cursorIndexOfName_4)) {
                  _tmpName_4 = null;
                } else {
                  _tmpName_4 = _cursor.getString(_cursorIndexOfName_4);
                }
                final String _tmpAlias_4;
                if (_cursor.isNull(_cursorIndexOfAlias_4)) {
                  _tmpAlias_4 = null;
                } else {
                  _tmpAlias_4 = _cursor.getString(_cursorIndexOfAlias_4);
                }
                final String _tmpAvatarUrl_4;
                if (_cursor.isNull(_cursorIndexOfAvatarUrl_4)) {
                  _tmpAvatarUrl_4 = null;
                } else {
                  _tmpAvatarUrl_4 = _cursor.getString(_cursorIndexOfAvatarUrl_4);
                }
                _tmpOwner_2 = new EmbeddedBasicMember(_tmpUserId_4,_tmpName_4,_tmpAlias_4,_tmpAvatarUrl_4);
              }
              final EmbeddedVoice _tmpVoice;
              // The voice is null only if url, voiceId and secondLength are all NULL. bind writes
              // the two numbers for any present voice, so a present voice comes back present.
              if (_cursor.isNull(_cursorIndexOfUrl_1) && _cursor.isNull(_cursorIndexOfVoiceId) && _cursor.isNull(_cursorIndexOfSecondLength)) {
                _tmpVoice = null;
              } else {
                final String _tmpUrl_1;
                if (_cursor.isNull(_cursorIndexOfUrl_1)) {
                  _tmpUrl_1 = null;
                } else {
                  _tmpUrl_1 = _cursor.getString(_cursorIndexOfUrl_1);
                }
                final long _tmpVoiceId;
                _tmpVoiceId = _cursor.getLong(_cursorIndexOfVoiceId);
                final long _tmpSecondLength;
                _tmpSecondLength = _cursor.getLong(_cursorIndexOfSecondLength);
                _tmpVoice = new EmbeddedVoice(_tmpUrl_1,_tmpVoiceId,_tmpSecondLength);
              }
              // Answer arguments follow its constructor: owner, text, voice, then images.
              _tmpAnswerPO = new EmbeddedAnswer(_tmpOwner_2,_tmpText_2,_tmpVoice,_tmpImages_2);
            }
            final EmbeddedTask _tmpTaskPO;
            // The task is null only when all thirteen of its columns are NULL. Its layout matches
            // the talk's, minus the article columns.
            if (_cursor.isNull(_cursorIndexOfText_3) && _cursor.isNull(_cursorIndexOfImages_3) && _cursor.isNull(_cursorIndexOfFiles_1) && _cursor.isNull(_cursorIndexOfUserId_5) && _cursor.isNull(_cursorIndexOfName_5) && _cursor.isNull(_cursorIndexOfAlias_5) && _cursor.isNull(_cursorIndexOfAvatarUrl_5) && _cursor.isNull(_cursorIndexOfVideoId_1) && _cursor.isNull(_cursorIndexOfCoverWidth_1) && _cursor.isNull(_cursorIndexOfCoverHeight_1) && _cursor.isNull(_cursorIndexOfCoverUrl_1) && _cursor.isNull(_cursorIndexOfSize_1) && _cursor.isNull(_cursorIndexOfSecondDuration_1)) {
              _tmpTaskPO = null;
            } else {
              final String _tmpText_3;
              if (_cursor.isNull(_cursorIndexOfText_3)) {
                _tmpText_3 = null;
              } else {
                _tmpText_3 = _cursor.getString(_cursorIndexOfText_3);
              }
              final List<ImagePO> _tmpImages_3;
              final String _tmp_11;
              if (_cursor.isNull(_cursorIndexOfImages_3)) {
                _tmp_11 = null;
              } else {
                _tmp_11 = _cursor.getString(_cursorIndexOfImages_3);
              }
              _tmpImages_3 = __converters.listImagePOToListString(_tmp_11);
              final List<FilePO> _tmpFiles_1;
              final String _tmp_12;
              if (_cursor.isNull(_cursorIndexOfFiles_1)) {
                _tmp_12 = null;
              } else {
                _tmp_12 = _cursor.getString(_cursorIndexOfFiles_1);
              }
              // The task file list is rebuilt by the same file-list converter used for talks and
              // solutions.
              _tmpFiles_1 = __converters.listFilePOToListString(_tmp_12);
              final EmbeddedBasicMember _tmpOwner_3;
              if (_cursor.isNull(_cursorIndexOfUserId_5) && _cursor.isNull(_cursorIndexOfName_5) && _cursor.isNull(_cursorIndexOfAlias_5) && _cursor.isNull(_cursorIndexOfAvatarUrl_5)) {
                _tmpOwner_3 = null;
              } else {
                final long _tmpUserId_5;
                _tmpUserId_5 = _cursor.getLong(_cursorIndexOfUserId_5);
                final String _tmpName_5;
                if (_cursor.isNull(_cursorIndexOfName_5)) {
                  _tmpName_5 = null;
                } else {
                  _tmpName_5 = _cursor.getString(_cursorIndexOfName_5);
                }
                final String _tmpAlias_5;
                if (_cursor.isNull(_cursorIndexOfAlias_5)) {
                  _tmpAlias_5 = null;
                } else {
                  _tmpAlias_5 = _cursor.getString(_cursorIndexOfAlias_5);
                }
                final String _tmpAvatarUrl_5;
                if (_cursor.isNull(_cursorIndexOfAvatarUrl_5)) {
                  _tmpAvatarUrl_5 = null;
                } else {
                  _tmpAvatarUrl_5 = _cursor.getString(_cursorIndexOfAvatarUrl_5);
                }
                _tmpOwner_3 = new EmbeddedBasicMember(_tmpUserId_5,_tmpName_5,_tmpAlias_5,_tmpAvatarUrl_5);
              }
              final EmbeddedVideo _tmpVideo_1;
              // The task video is decoded like the talk video, using the task-prefixed columns 66
              // to 71 of the insert.
              if (_cursor.isNull(_cursorIndexOfVideoId_1) && _cursor.isNull(_cursorIndexOfCoverWidth_1) && _cursor.isNull(_cursorIndexOfCoverHeight_1) && _cursor.isNull(_cursorIndexOfCoverUrl_1) && _cursor.isNull(_cursorIndexOfSize_1) && _cursor.isNull(_cursorIndexOfSecondDuration_1)) {
                _tmpVideo_1 = null;
              } else {
                final long _tmpVideoId_1;
                _tmpVideoId_1 = _cursor.getLong(_cursorIndexOfVideoId_1);
                final long _tmpCoverWidth_1;
                _tmpCoverWidth_1 = _cursor.getLong(_cursorIndexOfCoverWidth_1);
                final long _tmpCoverHeight_1;
                _tmpCoverHeight_1 = _cursor.getLong(_cursorIndexOfCoverHeight_1);
                final String _tmpCoverUrl_1;
                if (_cursor.isNull(_cursorIndexOfCoverUrl_1)) {
                  _tmpCoverUrl_1 = null;
                } else {
                  _tmpCoverUrl_1 = _cursor.getString(_cursorIndexOfCoverUrl_1);
                }
                final long _tmpSize_1;
                _tmpSize_1 = _cursor.getLong(_cursorIndexOfSize_1);
                final long _tmpSecondDuration_1;
                _tmpSecondDuration_1 = _cursor.getLong(_cursorIndexOfSecondDuration_1);
                _tmpVideo_1 = new EmbeddedVideo(_tmpVideoId_1,_tmpCoverWidth_1,_tmpCoverHeight_1,_tmpCoverUrl_1,_tmpSize_1,_tmpSecondDuration_1);
              }
              // Task arguments follow its constructor: owner, text, video, images, then files.
              _tmpTaskPO = new EmbeddedTask(_tmpOwner_3,_tmpText_3,_tmpVideo_1,_tmpImages_3,_tmpFiles_1);
            }
            final EmbeddedSolution _tmpSolutionPO;
            // The solution is null only when all fourteen columns are NULL. A present solution
            // always stores a number at solutiontaskId, so it never reads back as null.
            if (_cursor.isNull(_cursorIndexOfTaskId) && _cursor.isNull(_cursorIndexOfText_4) && _cursor.isNull(_cursorIndexOfImages_4) && _cursor.isNull(_cursorIndexOfFiles_2) && _cursor.isNull(_cursorIndexOfUserId_6) && _cursor.isNull(_cursorIndexOfName_6) && _cursor.isNull(_cursorIndexOfAlias_6) && _cursor.isNull(_cursorIndexOfAvatarUrl_6) && _cursor.isNull(_cursorIndexOfVideoId_2) && _cursor.isNull(_cursorIndexOfCoverWidth_2) && _cursor.isNull(_cursorIndexOfCoverHeight_2) && _cursor.isNull(_cursorIndexOfCoverUrl_2) && _cursor.isNull(_cursorIndexOfSize_2) && _cursor.isNull(_cursorIndexOfSecondDuration_2)) {
              _tmpSolutionPO = null;
            } else {
              final long _tmpTaskId;
              _tmpTaskId = _cursor.getLong(_cursorIndexOfTaskId);
              final String _tmpText_4;
              if (_cursor.isNull(_cursorIndexOfText_4)) {
                _tmpText_4 = null;
              } else {
                _tmpText_4 = _cursor.getString(_cursorIndexOfText_4);
              }
              final List<ImagePO> _tmpImages_4;
              final String _tmp_13;
              if (_cursor.isNull(_cursorIndexOfImages_4)) {
                _tmp_13 = null;
              } else {
                _tmp_13 = _cursor.getString(_cursorIndexOfImages_4);
              }
              // Solution images and files pass through the same converters as every other image or
              // file list in the table.
              _tmpImages_4 = __converters.listImagePOToListString(_tmp_13);
              final List<FilePO> _tmpFiles_2;
              final String _tmp_14;
              if (_cursor.isNull(_cursorIndexOfFiles_2)) {
                _tmp_14 = null;
              } else {
                _tmp_14 = _cursor.getString(_cursorIndexOfFiles_2);
              }
              _tmpFiles_2 = __converters.listFilePOToListString(_tmp_14);
              final EmbeddedBasicMember _tmpOwner_4;
              if (_cursor.isNull(_cursorIndexOfUserId_6) && _cursor.isNull(_cursorIndexOfName_6) && _cursor.isNull(_cursorIndexOfAlias_6) && _cursor.isNull(_cursorIndexOfAvatarUrl_6)) {
                _tmpOwner_4 = null;
              } else {
                final long _tmpUserId_6;
                _tmpUserId_6 = _cursor.getLong(_cursorIndexOfUserId_6);
                final String _tmpName_6;
                if (_cursor.isNull(_cursorIndexOfName_6)) {
                  _tmpName_6 = null;
                } else {
                  _tmpName_6 = _cursor.getString(_cursorIndexOfName_6);
                }
                final String _tmpAlias_6;
                if (_cursor.isNull(_cursorIndexOfAlias_6)) {
                  _tmpAlias_6 = null;
                } else {
                  _tmpAlias_6 = _cursor.getString(_cursorIndexOfAlias_6);
                }
                final String _tmpAvatarUrl_6;
                if (_cursor.isNull(_cursorIndexOfAvatarUrl_6)) {
                  _tmpAvatarUrl_6 = null;
                } else {
                  _tmpAvatarUrl_6 = _cursor.getString(_cursorIndexOfAvatarUrl_6);
                }
                _tmpOwner_4 = new EmbeddedBasicMember(_tmpUserId_6,_tmpName_6,_tmpAlias_6,_tmpAvatarUrl_6);
              }
              final EmbeddedVideo _tmpVideo_2;
              // The solution video uses columns 80 to 85 and follows the same all-NULL rule as the
              // other two videos.
              if (_cursor.isNull(_cursorIndexOfVideoId_2) && _cursor.isNull(_cursorIndexOfCoverWidth_2) && _cursor.isNull(_cursorIndexOfCoverHeight_2) && _cursor.isNull(_cursorIndexOfCoverUrl_2) && _cursor.isNull(_cursorIndexOfSize_2) && _cursor.isNull(_cursorIndexOfSecondDuration_2)) {
                _tmpVideo_2 = null;
              } else {
                final long _tmpVideoId_2;
                _tmpVideoId_2 = _cursor.getLong(_cursorIndexOfVideoId_2);
                final long _tmpCoverWidth_2;
                _tmpCoverWidth_2 = _cursor.getLong(_cursorIndexOfCoverWidth_2);
                final long _tmpCoverHeight_2;
                _tmpCoverHeight_2 = _cursor.getLong(_cursorIndexOfCoverHeight_2);
                final String _tmpCoverUrl_2;
                if (_cursor.isNull(_cursorIndexOfCoverUrl_2)) {
                  _tmpCoverUrl_2 = null;
                } else {
                  _tmpCoverUrl_2 = _cursor.getString(_cursorIndexOfCoverUrl_2);
                }
                final long _tmpSize_2;
                _tmpSize_2 = _cursor.getLong(_cursorIndexOfSize_2);
                final long _tmpSecondDuration_2;
                _tmpSecondDuration_2 = _cursor.getLong(_cursorIndexOfSecondDuration_2);
                _tmpVideo_2 = new EmbeddedVideo(_tmpVideoId_2,_tmpCoverWidth_2,_tmpCoverHeight_2,_tmpCoverUrl_2,_tmpSize_2,_tmpSecondDuration_2);
              }
              // Solution arguments follow its constructor: taskId, owner, text, video, images,
              // then files.
              _tmpSolutionPO = new EmbeddedSolution(_tmpTaskId,_tmpOwner_4,_tmpText_4,_tmpVideo_2,_tmpImages_4,_tmpFiles_2);
            }
            // Top-level arguments follow PreviewTopicPO's constructor order, which interleaves the
            // nested parts with the scalar fields rather than following column order.
            _item = new PreviewTopicPO(_tmpTopicId,_tmpGroupInfo,_tmpType,_tmpLikesCount,_tmpCommentCount,_tmpCreateTime,_tmpRenewToRead,_tmpTalk,_tmpQuestionPO,_tmpAnswerPO,_tmpTaskPO,_tmpSolutionPO,_tmpAnswered,_tmpIsReferencedTopicInvisible,_tmpReferencedTopicInvisibleReason,_tmpReferencedPreviewTopicId);
            _result.add(_item);
          }
          // The list is complete only after every row has been mapped. An exception mid-loop
          // propagates to the Flow instead of emitting a partial list.
          return _result;
        } finally {
          // Closes the cursor on every path, including a failed conversion, so each rerun of the
          // callable leaves no open cursor behind.
          _cursor.close();
        }
      }

      // Returns the pooled query to Room only when this callable is garbage-collected. The same
      // bound statement must stay valid for every rerun of the Flow.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Removes every stored preview topic in one transaction. Active observeByGroupId Flows then
  // re-emit, typically as empty lists.
  @Override
  public void deleteAll() {
    // Same guard as in insertTopics: this blocking call is refused from inside a suspending Room
    // transaction.
    __db.assertNotSuspendingTransaction();
    // Takes the shared compiled DELETE, before the transaction opens.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // The number of deleted rows that this returns is discarded; deleting from an empty table
      // simply removes nothing.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      // Commits only if setTransactionSuccessful was reached. Otherwise the delete is rolled back
      // and no row is lost.
      __db.endTransaction();
      // Released after endTransaction and inside finally, so the shared statement is handed back
      // even when the delete fails.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  // Returns an empty, immutable list, so no converter classes are reported for this DAO even
  // though it uses a Converters instance internally.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
