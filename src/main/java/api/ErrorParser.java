/*
 * Turns a failed call's outcome into one user-facing string from an exception, an HTTP status, a
 * numeric result code and a server info text. They are tried in a fixed priority: non-empty info
 * text is returned as is, an exception or a status outside 200–299 goes through parseErrorMessage,
 * and otherwise the numeric code is looked up in ErrorCodeMessages with the code appended. The
 * compose methods prefix a caller's own message, joined with the comma string resource.
 */
package api;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.ellerio.quan.R;
import com.fasterxml.jackson.core.JsonParseException;
import com.ellerio.quan.App;
import com.ellerio.quan.network.retrofit.Resp;
import com.ellerio.quan.utils.Logger2;

import java.io.FileNotFoundException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;

import retrofit2.Response;

public class ErrorParser {

  /**
   * Found text gets the code in brackets, e.g. "<text>(1009)"; an unlisted code gives the
   * unknown-code string, ": " and the code.
   */
  private static String formatCodeMessage(final Context context, @NonNull final Long code) {
    String cm = ErrorCodeMessages.getMessage(code);
    if (cm != null) {
      cm = cm + "(" + code + ")";
    } else {
      cm = context.getResources().getString(R.string.error_unknown_code) + ": " + code;
    }
    return cm;
  }

  public static String parseErrorMessage(final Context context, @Nullable Throwable exception,
      int httpCode, @Nullable Long code) {
    // Uses the exception's string form, so the checks below match its class name or message; a
    // null exception becomes "null" and matches none of them.
    String error = "" + exception;
    // Catches e.g. SocketTimeoutException by its name text; the next branch does the same for
    // UnknownHostException.
    if (error.toLowerCase().contains("timeout")) {
      Logger2.logError("ErrorParser", Logger2.stackTraceOf(exception));
      return context.getResources().getString(R.string.network_error);
    } else if (error.toLowerCase().contains("unknownhost")) {
      Logger2.logError("ErrorParser", Logger2.stackTraceOf(exception));
      return context.getResources().getString(R.string.network_error);
    } else if (exception instanceof JsonParseException) {
      Logger2.logError("ErrorParser", Logger2.stackTraceOf(exception));
      return context.getResources().getString(R.string.error_reply_unreadable);
    } else if (exception instanceof IllegalBlockSizeException) {
      Logger2.logError("ErrorParser", Logger2.stackTraceOf(exception));
      return context.getResources().getString(R.string.error_reply_block_size);
    } else if (exception instanceof NullPointerException) {
      Logger2.logError("ErrorParser", Logger2.stackTraceOf(exception));
      return context.getResources().getString(R.string.error_app_internal);
    } else if (exception instanceof BadPaddingException) {
      Logger2.logError("ErrorParser", Logger2.stackTraceOf(exception));
      return context.getResources().getString(R.string.error_reply_padding);
    } else if (exception instanceof FileNotFoundException) {
      Logger2.logError("ErrorParser", Logger2.stackTraceOf(exception));
      return context.getResources().getString(R.string.error_file_not_found);
    } else {
      // Reached only when no exception branch above matched; a non-2xx status then reports the
      // status rather than the exception text.
      if (httpCode < 200 || httpCode >= 300) {
        Logger2.logError("ErrorParser",
            "E: " + Logger2.stackTraceOf(exception) + "; httpCode: " + httpCode + "; code: "
                + code);
        if (httpCode == 401) {
          return App.getAppContext().getResources().getString(R.string.login_expired);
        } else {
          return "HttpCode: " + httpCode;
        }
      }
      // With a 2xx status this is the exception's text if present, else e.g. "Error, Code:
      // 200/null" when no code was given.
      return exception != null ? "" + exception : "Error, Code: " + httpCode + "/" + code;
    }
  }

  public static String concatWithSeparator(@StringRes int resId, String result) {
    App app = App.getInstance();
    return app.getString(resId) + app.getString(R.string.comma) + result;
  }

  public static String formatWithResult(@StringRes int resId, @NonNull ApiResult result) {
    App app = App.getInstance();
    String msg = app.getString(resId);
    return composeResultMessage(msg, result);
  }

  public static String composeErrorMessage(String msg, @Nullable Exception exception,
      @Nullable Long code, int httpCode) {
    App app = App.getInstance();
    String errorDetails = null;
    // Exception or non-2xx status first, then the numeric code; with none of them the caller's
    // message is returned unchanged.
    if (exception != null || httpCode < 200 || httpCode >= 300) {
      errorDetails = parseErrorMessage(app, exception, httpCode, code);
    } else if (code != null) {
      errorDetails = formatCodeMessage(app, code);
    }

    if (!TextUtils.isEmpty(errorDetails)) {
      // Example: msg "Send failed", code 1009 and status 200 give "Send failed", the comma string,
      // the 1009 text and "(1009)".
      msg += app.getString(R.string.comma) + errorDetails;
    }
    return msg;
  }

  public static String composeResultMessage(String msg, @NonNull ApiResult result) {
    // Non-empty info replaces the caller's message entirely rather than being appended to it.
    if (TextUtils.isEmpty(result.getInfo())) {
      return composeErrorMessage(msg, result.getException(), result.getCode(), result.getHttpCode());
    } else {
      return result.getInfo();
    }
  }


  public static String getResultMessage(@Nullable ApiResult cr) {
    if (cr == null) {
      return "null result";
    }
    if (!TextUtils.isEmpty(cr.getInfo())) {
      return cr.getInfo();
    }

    App app = App.getInstance();
    Exception exception = cr.getException();
    int httpCode = cr.getHttpCode();
    long code = cr.getCode();
    String msg;
    if (exception != null || httpCode < 200 || httpCode >= 300) {
      msg = parseErrorMessage(app, exception, httpCode, code);
    } else {
      msg = formatCodeMessage(app, code);
    }
    return msg;
  }

  public static String getResponseMessage(@Nullable Response resp) {
    if (resp == null) {
      return App.getAppContext().getString(R.string.error_no_reply_data);
    }

    // A body of any other type is treated as absent, so getBodyMessage returns an empty string.
    Resp body = (resp.body() instanceof Resp) ? (Resp) resp.body() : null;
    return getBodyMessage(body, resp.code());
  }

  public static String getBodyMessage(@Nullable Resp body, int httpCode) {
    if (body == null) {
      return "";
    }

    if (!TextUtils.isEmpty(body.getInfo())) {
      return body.getInfo();
    }

    App app = App.getInstance();
    Long code = body.getCode();
    String msg = "";
    if (code != null) {
      // httpCode 不是200时，以 httpCode 为准
      code = httpCode == 200 ? code : httpCode;

      // Example: body code 1009 with status 500 formats 500, giving the busy text plus "(500)"; a
      // null body code returns "" whatever the status.
      msg = formatCodeMessage(app, code);
    }
    return msg;
  }
}
