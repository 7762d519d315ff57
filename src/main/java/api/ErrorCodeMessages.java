/*
 * Maps numeric result codes to Android string resources so they can be shown as localised text,
 * with the CodeTable asset messages as fallback for codes not listed. The table is filled once in
 * the static initialiser and read through getMessage. A code listed here always wins over the same
 * code in CodeTable.
 */
package api;

import androidx.collection.LongSparseArray;

import com.ellerio.quan.App;
import com.ellerio.quan.R;

public class ErrorCodeMessages {

  /**
   * Keyed by long so server codes and negative codes share one table; get returns null for a
   * missing key, which getMessage relies on. Public and mutable, so any entry added elsewhere also
   * changes what getMessage returns.
   */
  public static final LongSparseArray<Integer> messageResIds;

  static {
    messageResIds = new LongSparseArray<>();
    // Many codes share one string and so show the same text.
    messageResIds.put(-9L, R.string.error_http_status);
    // Negative keys sit alongside the server codes, and each of these has its own string.
    messageResIds.put(-8L, R.string.error_reply_incomplete);
    messageResIds.put(-5L, R.string.error_no_reply_data);
    messageResIds.put(-3L, R.string.error_code_n3);
    messageResIds.put(403L, R.string.no_permission);
    // 500 and 600 map to the same busy text as many server codes below, so users see one wording
    // for all of them.
    messageResIds.put(500L, R.string.server_return_busy_please_wait_a_moment);
    messageResIds.put(600L, R.string.server_return_busy_please_wait_a_moment);

    // Int literals widen to long keys, so 1005 here is the same entry as 1005L.
    messageResIds.put(1005, R.string.error_not_group_member);
    messageResIds.put(1006, R.string.error_code_1006);
    messageResIds.put(1007, R.string.error_code_1007);
    messageResIds.put(1008, R.string.error_not_group_member);
    // 1009 selects the login-expired string; ErrorParser separately maps an HTTP 401 status to its
    // own login-expired string.
    messageResIds.put(1009, R.string.error_login_expired);
    messageResIds.put(1016, R.string.server_return_busy_please_wait_a_moment);
    messageResIds.put(1027, R.string.error_code_1027);
    messageResIds.put(1028, R.string.error_code_1028);

    messageResIds.put(10005, R.string.error_code_10005);
    messageResIds.put(10009, R.string.error_access_restricted);
    messageResIds.put(10010, R.string.server_return_busy_please_wait_a_moment);
    messageResIds.put(10011, R.string.server_return_busy_please_wait_a_moment);
    messageResIds.put(10901, R.string.error_code_10901);
    // Neighbouring codes can share a string: 10902 shows the same text as 10901.
    messageResIds.put(10902, R.string.error_code_10901);
    messageResIds.put(10904, R.string.error_code_10904);
    messageResIds.put(10905, R.string.error_code_10905);

    messageResIds.put(11101, R.string.server_return_busy_please_wait_a_moment);
    messageResIds.put(11102, R.string.error_code_11102);
    messageResIds.put(11104, R.string.server_return_busy_please_wait_a_moment);
    messageResIds.put(11109, R.string.error_code_11109);
    messageResIds.put(11110, R.string.error_code_11110);

    messageResIds.put(11307, R.string.error_code_11110);

    messageResIds.put(11508, R.string.server_return_busy_please_wait_a_moment);
    messageResIds.put(11704, R.string.server_return_busy_please_wait_a_moment);
    messageResIds.put(12601, R.string.server_return_busy_please_wait_a_moment);

    // Codes from different ranges reuse error_code_1006, e.g. 13003, 13301, 13601, 14901 and
    // 15404.
    messageResIds.put(13003, R.string.error_code_1006);
    messageResIds.put(13004, R.string.server_return_busy_please_wait_a_moment);
    messageResIds.put(13005, R.string.error_code_13005);
    messageResIds.put(13006, R.string.error_code_13006);

    messageResIds.put(13301, R.string.error_code_1006);
    messageResIds.put(13302, R.string.error_code_13302);
    messageResIds.put(13403, R.string.server_return_busy_please_wait_a_moment);
    messageResIds.put(13404, R.string.error_code_13404);
    messageResIds.put(13501, R.string.server_return_busy_please_wait_a_moment);
    messageResIds.put(13404, R.string.error_code_13404);
    messageResIds.put(13503, R.string.error_code_13503);
    messageResIds.put(13504, R.string.error_code_13504);
    messageResIds.put(13505, R.string.error_code_13505);

    messageResIds.put(13601, R.string.error_code_1006);
    messageResIds.put(13602, R.string.error_code_13302);
    messageResIds.put(13604, R.string.server_return_busy_please_wait_a_moment);
    messageResIds.put(13606, R.string.server_return_busy_please_wait_a_moment);

    messageResIds.put(14207, R.string.error_code_14207);
    messageResIds.put(14209, R.string.error_code_14207);

    messageResIds.put(14808, R.string.server_return_busy_please_wait_a_moment);
    messageResIds.put(14815, R.string.server_return_busy_please_wait_a_moment);
    messageResIds.put(14901, R.string.error_code_1006);
    // 1030 is added out of numeric order; the sparse array keeps its keys sorted on insert, so
    // lookups are unaffected.
    messageResIds.put(1030, R.string.error_code_1006);
    messageResIds.put(14819, R.string.error_code_1006);
    messageResIds.put(14902, R.string.server_return_busy_please_wait_a_moment);
    messageResIds.put(14903, R.string.error_code_14903);
    messageResIds.put(14904, R.string.error_code_14903);
    messageResIds.put(14905, R.string.error_code_14903);

    messageResIds.put(15401, R.string.server_return_busy_please_wait_a_moment);
    messageResIds.put(15404, R.string.error_code_1006);
    messageResIds.put(16001, R.string.server_return_busy_please_wait_a_moment);
    messageResIds.put(16002, R.string.error_code_14207);
    messageResIds.put(16003, R.string.error_code_14207);
    messageResIds.put(16102, R.string.error_code_16102);
    messageResIds.put(16103, R.string.server_return_busy_please_wait_a_moment);

    messageResIds.put(16203, R.string.server_return_busy_please_wait_a_moment);
    messageResIds.put(16204, R.string.server_return_busy_please_wait_a_moment);
    messageResIds.put(16901, R.string.error_code_16901);
    messageResIds.put(16902, R.string.error_code_16902);
    messageResIds.put(16903, R.string.error_code_16903);
    messageResIds.put(16904, R.string.error_code_16904);
    messageResIds.put(16905, R.string.error_code_16905);
    messageResIds.put(16906, R.string.error_code_16906);
    messageResIds.put(16909, R.string.error_code_16905);
    messageResIds.put(16912, R.string.server_return_busy_please_wait_a_moment);
    messageResIds.put(16914, R.string.server_return_busy_please_wait_a_moment);
    messageResIds.put(16915, R.string.server_return_busy_please_wait_a_moment);
    messageResIds.put(16917, R.string.error_code_16917);
    messageResIds.put(16918, R.string.error_code_16918);
    messageResIds.put(16919, R.string.error_code_16919);
    messageResIds.put(17209, R.string.error_code_17209);
    messageResIds.put(17211, R.string.cannot_reward_self);
    messageResIds.put(17303, R.string.server_return_busy_please_wait_a_moment);
    messageResIds.put(17304, R.string.server_return_busy_please_wait_a_moment);
    messageResIds.put(17403, R.string.server_return_busy_please_wait_a_moment);
    messageResIds.put(17501, R.string.group_unavailable);
    messageResIds.put(17502, R.string.server_return_busy_please_wait_a_moment);
    messageResIds.put(17503, R.string.error_code_17503);
    messageResIds.put(19602, R.string.error_code_19602);
    messageResIds.put(19603, R.string.server_return_busy_please_wait_a_moment);
    messageResIds.put(19604, R.string.server_return_busy_please_wait_a_moment);
    messageResIds.put(19701, R.string.error_code_19701);
    messageResIds.put(19702, R.string.error_code_19702);
    messageResIds.put(19703, R.string.error_code_19703);
    messageResIds.put(20100, R.string.error_code_20100);
    messageResIds.put(20101, R.string.server_return_busy_please_wait_a_moment);
    messageResIds.put(20102, R.string.error_code_20102);
    messageResIds.put(20104, R.string.error_code_20104);
    messageResIds.put(20301, R.string.error_code_20301);
    messageResIds.put(17406, R.string.error_code_17406);
    messageResIds.put(11535, R.string.error_code_11535);
    // 52011 is the largest key, so any larger code always falls through to CodeTable.
    messageResIds.put(52011, R.string.error_already_reminded);
  }

  /**
   * Looks up the code here first and resolves the resource through the application context, so the
   * text follows the app's current locale. Otherwise it narrows the code to int and asks
   * CodeTable, which may return null. Example: 10902 gives the error_code_10901 text, and a code
   * listed in neither source gives null.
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
