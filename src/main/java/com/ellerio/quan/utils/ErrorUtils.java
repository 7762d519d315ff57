/*
 * Logs a failed ApiResult at error level when it counts as reportable, and at warn level
 * otherwise. A null or succeeded result, a timeout or unknown-host exception, or one of four
 * listed codes is not reportable.
 */
package com.ellerio.quan.utils;

import androidx.annotation.Nullable;

import api.ApiResult;

import java.net.UnknownHostException;
import java.util.concurrent.TimeoutException;

public class ErrorUtils {


    /**
     * 判断是否需要上报错误;
     * @return true: 需要上报;
     *         false: 不需要上报;
     */
    private static boolean isReportableError(@Nullable ApiResult result) {
        if (result == null || result.isSucceed()) {
            return false;
        }

        // 网路超时, 域名解析失败等问题, 不需要上报;
        Exception e = result.getException();
        if (e != null && (e instanceof TimeoutException || e instanceof UnknownHostException)) {
            return false;
        }

        // A null code skips this list, so the result stays reportable unless an earlier check
        // excluded it.
        Long errCode = result.getCode();
        if (errCode != null && (
                errCode == 1009L ||
                errCode == -3L ||
                errCode == 1007L ||
                errCode == 14207L)) {
            return false;
        }

        return true;
    }

    /**
     * isReportableError only picks the log level, and both branches log the same describeFailure
     * text.
     */
    public static void reportResult(String tag, ApiResult result) {
        // 需要上报的错误使用error, 其他使用warn;
        if (isReportableError(result)) {
            // 需要上报
            Logger2.error(tag, result.describeFailure());
        } else {
            Logger2.warn(tag, result.describeFailure());
        }
    }
}
