/*
 * Callback for IM operations without a result value: onSuccess, or onError with a code and
 * description.
 */
package im;

public interface ImCallback {
    void onError(int code, String desc);
    void onSuccess();
}
