/*
 * Wraps a Jackson streaming JsonParser as a token cursor for hand-written response readers, and
 * keeps the raw JSON text so a whole response can also be mapped in one step with Gson. The value
 * readers (readBoolean, readInt, readLong, readString) take the value under the current token and
 * then advance. The begin and end methods check the current token and then advance, while
 * readArrayStart, readObjectStart and readScalar advance first and check after. Callers must
 * therefore track whether the cursor sits on a token or just before it, and a mismatch surfaces as
 * a JsonParseException carrying the parser location.
 */
package api;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ellerio.quan.network.apireq.ApiResponse;
import com.ellerio.quan.network.apireq.GsonParser;
import com.ellerio.quan.utils.DateUtils2;
import com.ellerio.quan.utils.HtmlUtils;
import com.ellerio.quan.utils.Logger2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class BaseJsonParser {

  /**
   * Shared cursor: every method here and in subclasses moves this same parser, so reads must
   * happen in document order.
   */
  protected JsonParser parser;

  /**
   * Full response text, read only by parseResponse; it does not move with the parser cursor.
   */
  private final String json;
  public BaseJsonParser(JsonParser parser, String json) {
    this.parser = parser;
    this.json = json;
  }

  /**
   * Errors while closing are printed, not rethrown, so close can be called from cleanup code
   * without its own try.
   */
  public void close() {
    try {
      parser.close();
    } catch (IOException e) {
      e.printStackTrace();
    }
  }

  @NonNull
  public <Resp extends ApiResponse<?>> Resp parseResponse(Class<Resp> respClz) throws IOException {
    try {
      // Gson maps the whole stored text, independent of where the streaming cursor currently is.
      Resp resp =  GsonParser.Companion.getGson().fromJson(this.json, respClz);
      if (resp == null) {
        // Concatenation turns a null json into the text "null"; texts over 100 chars are cut to
        // the first 50, "..." and the last 50, so 300 chars become 103.
        String longJson = "" + this.json;
        if (longJson.length() > 100) {
          longJson = longJson.substring(0, 50) + "..." + longJson.substring(longJson.length() - 50);
        }
        throw new IOException("gson parser error: " + longJson);
      } else {
        return resp;
      }
    } catch (Exception e) {
      // Every failure, including the IOException thrown just above, lands here, is logged, and
      // leaves wrapped in a new IOException.
      Logger2.logThrowable("BaseJsonParser", e);
      throw new IOException(e);
    }
  }

  /** Reads the array start '[' */
  public void readArrayStart() throws IOException {
    // Advances before checking, so call it when the cursor is just before the '['; beginArray is
    // the variant for a cursor already on it.
    JsonToken jsonToken = parser.nextToken();
    if (jsonToken != JsonToken.START_ARRAY) {
      throw new JsonParseException("Current token (" + parser.getCurrentToken() + ") "
              + "not START_ARRAY.", parser.getCurrentLocation());
    }
  }

  /**
   * Moves to the next token and checks that it is a SCALAR value (INT, LONG, DOUBLE, BOOL, STRING).
   */
  public void readScalar() throws IOException {
    // Leaves the cursor on the scalar so a following readInt, readLong, readString or readBoolean
    // can take its value.
    JsonToken jsonToken = parser.nextToken();
    if (!jsonToken.isScalarValue()) {
      throw new JsonParseException("Current token (" + parser.getCurrentToken() + ") "
              + "not SCALAR_VALUE.", parser.getCurrentLocation());
    }
  }

  /** Skips the next value. */
  public void skipValue() throws IOException {
    // Expects the cursor on a field name. Steps through the value, jumping over nested objects and
    // arrays with skipChildren, and stops on the next field name or the enclosing '}'. For
    // {"a":[1,2],"b":3} with the cursor on "a": START_ARRAY, skipChildren to END_ARRAY, the next
    // token is FIELD_NAME "b" and the loop ends.
    parser.nextToken();
    while (!isObjectEnd() && !isFieldName()) {
      JsonToken token = parser.getCurrentToken();
      if (token.isStructStart()) {
        // Object, array
        parser.skipChildren();
      }
      // After skipChildren the cursor is on the matching end token, so this step moves past it.
      parser.nextToken();
    }
  }

  /** Reads the object start '{'. */
  public void readObjectStart() throws IOException {
    JsonToken jsonToken = parser.nextToken();
    if (jsonToken != JsonToken.START_OBJECT) {
      throw new JsonParseException("Current token (" + parser.getCurrentToken() + ") "
              + "not START_OBJECT.", parser.getCurrentLocation());
    }
  }

  protected void skipNull() throws IOException {
    if (parser.getCurrentToken() != null) {
      throw new JsonParseException("Current token (" + parser.getCurrentToken() + ") not null.",
              parser.getCurrentLocation());
    }
    parser.nextToken();
  }


  /**
   * Returns the boolean value of the current token and moves to the next token.
   */
  public boolean readBoolean() throws IOException {
    // Precondition: the current token is the boolean itself; afterwards the cursor is on the
    // following field name or end token.
    boolean b = parser.getBooleanValue();
    parser.nextToken();
    return b;
  }

  public int readInt() throws IOException {
    int i = parser.getIntValue();
    parser.nextToken();
    return i;
  }

  public long readLong() throws IOException {
    long l = parser.getLongValue();
    parser.nextToken();
    return l;
  }

  public List<Long> readLongList() throws IOException {
    beginArray();
    // Precondition is a cursor on '['; an empty array returns the shared immutable empty list, so
    // callers must not add to it.
    if (isArrayEnd()) {
      endArray();
      return Collections.emptyList();
    }
    List<Long> longs = new ArrayList<>();
    do {
      // readLong advances after each element, so the loop stops once the cursor reaches ']'.
      longs.add(readLong());
    } while (!isArrayEnd());
    endArray();
    return longs;
  }

  public String readString() throws IOException {
    String val = parser.getText();
    // 统一换行符为\n
    if (!TextUtils.isEmpty(val)) {
      // CRLF is replaced before lone CR so a CRLF pair becomes one \n instead of two.
      val = val.replaceAll(HtmlUtils.toUnicodeEscapes("\r\n"), "\n");
      val = val.replaceAll(HtmlUtils.toUnicodeEscapes("\r"), "\n");
    }
    parser.nextToken();
    return val;
  }

  public List<String> readStringList() throws IOException {
    beginArray();
    if (isArrayEnd()) {
      endArray();
      return Collections.emptyList();
    }
    List<String> strings = new ArrayList<>();
    do {
      String s = readString();
      // Empty and null entries are dropped, so the result can be shorter than the array.
      if (!TextUtils.isEmpty(s)) {
        strings.add(s);
      }
    } while (!isArrayEnd());
    endArray();
    return strings;
  }

  /**
   * Expects the cursor on '{' and consumes the whole object, leaving the cursor on the token after
   * '}'.
   */
  protected void skipObject() throws IOException {
    beginObject();
    while (!isObjectEnd()) {
      skipValue();
    }
    endObject();
  }

  /**
   * Reads the array end ']'.
   */
  public void endArray() throws IOException {
    if (parser.getCurrentToken() != JsonToken.END_ARRAY) {
      throw new JsonParseException("Current token (" + parser.getCurrentToken() + ") not END_ARRAY.",
              parser.getCurrentLocation());
    }
    parser.nextToken();
  }

  /**  Reads the array start '['. */
  public void beginArray() throws IOException {
    if (parser.getCurrentToken() != JsonToken.START_ARRAY) {
      throw new JsonParseException("Current token (" + parser.getCurrentToken() + ") not START_ARRAY.",
              parser.getCurrentLocation());
    }
    parser.nextToken();
  }

  /** Reads the object end '}'. */
  public void endObject() throws IOException {
    if (parser.getCurrentToken() != JsonToken.END_OBJECT) {
      throw new JsonParseException("Current token (" + parser.getCurrentToken() + ") not END_OBJECT.",
              parser.getCurrentLocation());
    }
    parser.nextToken();
  }

  /** Reads the object start '{'. After this call you can directly read a field name. */
  public void beginObject() throws IOException {
    if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
      throw new JsonParseException("Current token (" + parser.getCurrentToken() + ") not START_OBJECT.",
              parser.getCurrentLocation());
    }
    parser.nextToken();
  }

  /** Returns the current field name. */
  public String currentFieldName() throws IOException {
    // Meaningful while the cursor is on a FIELD_NAME or on its value; used by readers to match
    // keys.
    return parser.getCurrentName();
  }

  /** Move to next token. */
  public void nextToken() throws IOException {
    parser.nextToken();
  }

  /** True if the current token is a ArrayEnd(']'). */
  public boolean isArrayEnd() {
    return parser.getCurrentToken() == JsonToken.END_ARRAY;
  }

  /** True if the current token is a ObjectEnd('}'). */
  public boolean isObjectEnd() {
    return parser.getCurrentToken() == JsonToken.END_OBJECT;
  }

  /** True if the current is a field name. */
  public boolean isFieldName() {
    return parser.getCurrentToken() == JsonToken.FIELD_NAME;
  }

  /**
   * 读取后端返回相关的时间字段
   * */
  public long readStringAsLong() throws IOException {
    // The string is newline-normalised by readString first, then DateUtils2.parseIsoToMillis
    // produces the returned number.
    return DateUtils2.parseIsoToMillis(readString());
  }
}
