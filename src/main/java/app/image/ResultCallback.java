package app.image;

import androidx.annotation.Nullable;

/**
 * Callback of an asynchronous job that ends with either a result (T) or an error (E).
 * Callers override whichever form suits them: onSuccess/onFailure(onError), or onComplete/onResult
 * with both values. Every form ends in {@link #onComplete(Object, Object)}.
 */
public abstract class ResultCallback<T, E> {

    public void onSuccess(@Nullable T result) {
        onComplete(result, null);
    }

    public void onFailure(@Nullable E error) {
        onError(error);
    }

    public void onError(@Nullable E error) {
        onComplete(null, error);
    }

    /** Hands over a result without error. */
    public void onResult(@Nullable T result) {
        onSuccess(result);
    }

    public void onComplete(@Nullable T result, @Nullable E error) {
        onResult(result, error);
    }

    public void onResult(@Nullable T result, @Nullable E error) {
    }
}
