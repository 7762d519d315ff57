package im;

import androidx.annotation.Nullable;

/**
 * 要求返回结果的回调
 *
 * @param <T> 带回结果类型
 */
public interface ResultCallback<T> {
    /**
     * 已成功获取结果，处理结果
     *
     * @param result 获取到的结果
     */
    void onSuccess(T result);

    /**
     * 获取结果失败
     *
     * @param code 错误码
     * @param desc 错误简单描述
     */
    void onFailure(int code, String desc, @Nullable T result);
}
