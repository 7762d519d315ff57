package api;

import androidx.collection.LongSparseArray;

import com.ellerio.quan.App;

/**
 * Maps error codes to Android string resource IDs. Codes missing here fall back to the text table
 * in CodeTable.
 */
public class ErrorCodeMessages {

  /**
   * Filled once when the class loads. A later put for a key already present replaces the earlier
   * entry.
   */
  public static final LongSparseArray<Integer> messageResIds;

  static {
    messageResIds = new LongSparseArray<>();
    // These are literal generated resource IDs. They resolve to the intended strings only while
    // the app's resource table assigns the same IDs. Many codes share one ID and so show the same
    // text.
    messageResIds.put(-9L, 2131888831);
    messageResIds.put(-8L, 2131887065);
    messageResIds.put(-5L, 2131887094);
    messageResIds.put(-3L, 2131888073);
    messageResIds.put(403L, 2131887033);
    messageResIds.put(500L, 2131888832);
    messageResIds.put(600L, 2131888832);

    // int literals widen to the long key, so 1005 and 1005L address the same entry.
    messageResIds.put(1005, 2131888112);
    messageResIds.put(1006, 2131888304);
    messageResIds.put(1007, 2131889222);
    messageResIds.put(1008, 2131888112);
    messageResIds.put(1009, 2131887760);
    messageResIds.put(1016, 2131888832);
    messageResIds.put(1027, 2131887050);
    messageResIds.put(1028, 2131887052);

    messageResIds.put(10005, 2131888259);
    messageResIds.put(10009, 2131886126);
    messageResIds.put(10010, 2131888832);
    messageResIds.put(10011, 2131888832);
    messageResIds.put(10901, 2131889389);
    messageResIds.put(10902, 2131889389);
    messageResIds.put(10904, 2131887006);
    messageResIds.put(10905, 2131887057);

    messageResIds.put(11101, 2131888832);
    messageResIds.put(11102, 2131887418);
    messageResIds.put(11104, 2131888832);
    messageResIds.put(11109, 2131887040);
    messageResIds.put(11110, 2131887076);

    messageResIds.put(11307, 2131887076);

    messageResIds.put(11508, 2131888832);
    messageResIds.put(11704, 2131888832);
    messageResIds.put(12601, 2131888832);

    messageResIds.put(13003, 2131888304);
    messageResIds.put(13004, 2131888832);
    messageResIds.put(13005, 2131886993);
    messageResIds.put(13006, 2131888529);

    messageResIds.put(13301, 2131888304);
    messageResIds.put(13302, 2131887029);
    messageResIds.put(13403, 2131888832);
    messageResIds.put(13404, 2131887032);
    messageResIds.put(13501, 2131888832);
    messageResIds.put(13404, 2131887032);
    messageResIds.put(13503, 2131887031);
    messageResIds.put(13504, 2131887043);
    messageResIds.put(13505, 2131887009);

    messageResIds.put(13601, 2131888304);
    messageResIds.put(13602, 2131887029);
    messageResIds.put(13604, 2131888832);
    messageResIds.put(13606, 2131888832);

    messageResIds.put(14207, 2131887532);
    messageResIds.put(14209, 2131887532);

    messageResIds.put(14808, 2131888832);
    messageResIds.put(14815, 2131888832);
    messageResIds.put(14901, 2131888304);
    messageResIds.put(1030, 2131888304);
    messageResIds.put(14819, 2131888304);
    messageResIds.put(14902, 2131888832);
    messageResIds.put(14903, 2131887069);
    messageResIds.put(14904, 2131887069);
    messageResIds.put(14905, 2131887069);

    messageResIds.put(15401, 2131888832);
    messageResIds.put(15404, 2131888304);
    messageResIds.put(16001, 2131888832);
    messageResIds.put(16002, 2131887532);
    messageResIds.put(16003, 2131887532);
    messageResIds.put(16102, 2131889178);
    messageResIds.put(16103, 2131888832);

    messageResIds.put(16203, 2131888832);
    messageResIds.put(16204, 2131888832);
    messageResIds.put(16901, 2131887007);
    messageResIds.put(16902, 2131887008);
    messageResIds.put(16903, 2131887051);
    messageResIds.put(16904, 2131887085);
    messageResIds.put(16905, 2131887088);
    messageResIds.put(16906, 2131887034);
    messageResIds.put(16909, 2131887088);
    messageResIds.put(16912, 2131888832);
    messageResIds.put(16914, 2131888832);
    messageResIds.put(16915, 2131888832);
    messageResIds.put(16917, 2131887087);
    messageResIds.put(16918, 2131887011);
    messageResIds.put(16919, 2131887074);
    messageResIds.put(17209, 2131887024);
    messageResIds.put(17211, 2131886528);
    messageResIds.put(17303, 2131888832);
    messageResIds.put(17304, 2131888832);
    messageResIds.put(17403, 2131888832);
    messageResIds.put(17501, 2131887039);
    messageResIds.put(17502, 2131888832);
    messageResIds.put(17503, 2131887041);
    messageResIds.put(19602, 2131887010);
    messageResIds.put(19603, 2131888832);
    messageResIds.put(19604, 2131888832);
    messageResIds.put(19701, 2131887045);
    messageResIds.put(19702, 2131887044);
    messageResIds.put(19703, 2131887013);
    messageResIds.put(20100, 2131887059);
    messageResIds.put(20101, 2131888832);
    messageResIds.put(20102, 2131887060);
    messageResIds.put(20104, 2131887058);
    messageResIds.put(20301, 2131887028);
    messageResIds.put(17406, 2131887075);
    messageResIds.put(11535, 2131887071);
    messageResIds.put(52011, 2131887017);
  }

  /**
   * Returns null when neither table knows the code. The fallback casts to int, so a code outside
   * int range wraps: 4294967297L is looked up as 1.
   */
  public static String getMessage(long code) {
    Integer id = messageResIds.get(code);
    if (id != null) {
      return App.getAppContext().getString(id);
    } else {
      return CodeTable.getCodeMessage((int) code);
    }
  }
}
