/*
 * Builds a static map from positive numeric codes to message text, loaded once when the class
 * initialises from two bundled assets: a CSV file of code,text rows and then a properties file of
 * code=text pairs. The properties file loads second, so a code present in both keeps its
 * properties text. Both loads share one try block, so if opening the CSV asset fails the
 * properties file is not read either.
 */
package api;

import android.content.res.AssetManager;

import com.ellerio.quan.App;
import com.ellerio.quan.utils.Logger2;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.apache.commons.csv.CSVFormat;
import org.apache.commons.csv.CSVRecord;
import app.file2.IoUtils;

public class CodeTable {

  private static final String FILE_CSV = "apicode/codes.csv";

  private static final String FILE_PROPERTY = "apicode/codes.properties";

  /**
   * Filled only by the static initialiser; getCodeMessage returns null for codes absent from both
   * files.
   */
  private static final Map<Integer, String> CODE_MESSAGES = new HashMap<>();


  static {
    try {
      final AssetManager am = App.getInstance().getAssets();
      loadCsvCodes(am.open(FILE_CSV), true,
          CODE_MESSAGES);
      loadPropertyCodes(am.open(FILE_PROPERTY), true,
          CODE_MESSAGES);
    } catch (Exception e) {
      Logger2.logThrowable("CodeParser", e);
    }
  }

  private static Map<Integer, String> loadCsvCodes(InputStream inputStream,
      boolean closeStream, Map<Integer, String> messageMap) {
    InputStreamReader isr = null;
    try {
      if (messageMap == null) messageMap = new HashMap<Integer, String>();
      isr = new InputStreamReader(inputStream, StandardCharsets.UTF_8);
      // Rows with fewer than two columns, blank cells or a code that is not a positive integer
      // without leading zeros are skipped, e.g. "0", "012" and "-5".
      for (CSVRecord record : CSVFormat.DEFAULT.parse(isr)) {
        if (record == null || record.size() < 2) continue;
        String codeStr = record.get(0);
        String desc = record.get(1);
        if (codeStr == null || desc == null) continue;
        codeStr = codeStr.trim();
        desc = desc.trim();
        if (codeStr.length() == 0 || desc.length() == 0 || !codeStr.matches("[1-9][0-9]*"))
          continue;
        // A digit string too large for int makes parseInt throw; the catch below then ends this
        // file's load with the rows read so far.
        messageMap.put(Integer.parseInt(codeStr), desc);
      }
      return messageMap;
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      // The reader is closed only when the caller asks; the static block always asks, so each
      // asset stream is released after loading.
      if (closeStream) {
        IoUtils.closeQuietly(isr);
      }
    }
    return messageMap;
  }

  private static Map<Integer, String> loadPropertyCodes(InputStream inputStream,
      boolean closeStream,
      Map<Integer, String> messageMap) {
    InputStreamReader isr = null;
    try {
      if (messageMap == null) messageMap = new HashMap<Integer, String>();
      Properties props = new Properties();
      isr = new InputStreamReader(inputStream, StandardCharsets.UTF_8);
      props.load(isr);
      for (Enumeration<?> eu = props.propertyNames(); eu.hasMoreElements(); ) {
        String key = eu.nextElement().toString();
        String value = props.getProperty(key);

        key = key.trim();
        value = value.trim();

        // Same key rule as the CSV loader; values are trimmed and must be non-empty to be stored.
        if (key.matches("[1-9][0-9]*") && value.length() > 0) {
          int code = Integer.parseInt(key);
          messageMap.put(code, value);
        }
      }
      return messageMap;
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      if (closeStream) {
        IoUtils.closeQuietly(isr);
      }
    }
    return messageMap;
  }



  public static String getCodeMessage(int code) {
    return CODE_MESSAGES.get(code);
  }

}
