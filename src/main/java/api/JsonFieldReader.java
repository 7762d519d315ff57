/*
 * Pulls a single named field out of the JSON object under the parser cursor, skipping every other
 * field, and returns it as a boxed value or a parsed Group, Topic or Comment. A type code picks
 * the reader: 1–99 are scalars read through the BaseJsonParser value methods, and 101–199 are
 * objects handed to the ResponseJsonParser parse methods. The cursor must be on the object's '{'
 * and ends past its '}'; an absent field yields null.
 */
package api;

import com.ellerio.quan.data.Comment;
import com.ellerio.quan.data.Group;
import com.ellerio.quan.data.Topic;
import com.ellerio.quan.utils.Logger2;

import java.io.IOException;

public class JsonFieldReader {

  protected static String logTag = "JsonParseUtls";

  // 基础类型 1～99
  protected static final int BASE_TYPE_INT = 1;

  protected static final int BASE_TYPE_LONG = 2;

  protected static final int BASE_TYPE_STRING = 3;

  protected static final int BASE_TYPE_BOOL = 4;

  protected static final int BASE_TYPE_LONG_ALPHA = 5;

  // 对象类型 101～199
  public static final int OBJ_TYPE_GROUP = 101;

  public static final int OBJ_TYPE_TOPIC = 102;

  public static final int OBJ_TYPE_COMMENT = 103;

  /**
   * 读取基类型域的值
   */
  private static Object readBaseValue(ResponseJsonParser parser, int vtype) throws IOException {
    // Each case reads the scalar under the cursor and advances past it.
    switch (vtype) {
      case BASE_TYPE_LONG:
        return parser.readLong();
      case BASE_TYPE_INT:
        return parser.readInt();
      case BASE_TYPE_STRING:
        return parser.readString();
      case BASE_TYPE_BOOL:
        return parser.readBoolean();
      case BASE_TYPE_LONG_ALPHA:
        return parser.readStringAsLong();
      default:
        Logger2.logError(logTag, "invalid base type:" + vtype);
        // Unknown codes still advance one token so the caller's field scan keeps moving.
        parser.nextToken();
        break;
    }
    return null;
  }

  /**
   * 读取系统对象类型值
   */
  private static Object readTypedValue(ResponseJsonParser parser, int vtype) throws IOException {
    switch (vtype) {
      case OBJ_TYPE_GROUP:
        return parser.parseGroup();
      case OBJ_TYPE_TOPIC:
        return parser.parseTopic(null);
      case OBJ_TYPE_COMMENT:
        return parser.parseComment();
      default:
        Logger2.logError(logTag, "invalid base type:" + vtype);
        return null;
    }
  }

  private static Object readFieldValue(ResponseJsonParser parser, String fieldName, int fieldType)
      throws IOException {
    Object fieldValue = null;
    parser.beginObject();
    // Trace for readLongField on {"id":7,"name":"x"}: on "id", readScalar moves to 7, and readLong
    // returns 7 and moves to "name"; "name" does not match, so skipValue moves to '}' and the loop
    // ends. If a field name repeats, the last value wins.
    while (!parser.isObjectEnd()) {
      String curField = parser.currentFieldName();
      if (!curField.equals(fieldName)) {
        parser.skipValue();
        continue;
      }
      if (isScalarType(fieldType)) {
        parser.readScalar();
        fieldValue = readBaseValue(parser, fieldType);
      } else if (isObjectType(fieldType)) {
        // Object readers start from the '{' this call steps onto.
        parser.readObjectStart();
        fieldValue = readTypedValue(parser, fieldType);
      }
    }
    parser.endObject();
    return fieldValue;
  }

  private static boolean isScalarType(int vtype) {
    return (vtype > 0 && vtype < 100);
  }

  private static boolean isObjectType(int vtype) {
    return (100 < vtype && vtype < 200);
  }

  public static Boolean readBooleanField(ResponseJsonParser parser, String fieldName)
      throws IOException {
    // Each wrapper's cast matches the type code it passes, so the cast holds when the field is
    // found; otherwise null is returned.
    return (Boolean) readFieldValue(parser, fieldName, BASE_TYPE_BOOL);
  }

  public static Comment readCommentField(ResponseJsonParser parser, String fieldName)
      throws IOException {
    return (Comment) readFieldValue(parser, fieldName, OBJ_TYPE_COMMENT);
  }

  public static Group readGroupField(ResponseJsonParser parser, String fieldName)
      throws IOException {
    return (Group) readFieldValue(parser, fieldName, OBJ_TYPE_GROUP);
  }

  public static Long readLongField(ResponseJsonParser parser, String fieldName) throws IOException {
    return (Long) readFieldValue(parser, fieldName, BASE_TYPE_LONG);
  }

  public static String readStringField(ResponseJsonParser parser, String fieldName)
      throws IOException {
    return (String) readFieldValue(parser, fieldName, BASE_TYPE_STRING);
  }

  public static Topic readTopicField(ResponseJsonParser parser, String fieldName)
      throws IOException {
    return (Topic) readFieldValue(parser, fieldName, OBJ_TYPE_TOPIC);
  }

}
