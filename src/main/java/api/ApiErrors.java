package api;

import android.text.TextUtils;

import com.ellerio.quan.App;
import com.ellerio.quan.network.apireq.ApiResponse;

/**
 * Turns a failed reply into the text shown to the user: the server's info when it sent one,
 * otherwise the message known for its code.
 */
public class ApiErrors {

  public static String getMessage(ApiResponse<?> response) {
    if (!TextUtils.isEmpty(response.getInfo())) {
      return response.getInfo();
    }
    return ErrorCodeMessages.getMessage(response.getCode());
  }

  /**
   * The given fallback text, followed by the reason when one is known.
   */
  public static String message(int fallbackResId, ApiResponse<?> response) {
    String fallback = App.getAppContext().getString(fallbackResId);
    String reason = getMessage(response);
    return TextUtils.isEmpty(reason) ? fallback : fallback + ": " + reason;
  }
}
