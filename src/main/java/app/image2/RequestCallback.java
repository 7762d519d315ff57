package app.image2;

import androidx.annotation.Nullable;

/**
 * Result of a request (an upload, an image fetch ...): either the response, or a failure with the
 * server's error code, a message and the exception, if any.
 */
public interface RequestCallback<T> {
    void onSuccess(T response);

    void onFailure(@Nullable String code, String message, @Nullable Exception e);
}
