/*
 * Handles the reply to a push token request. A success code with a PushTokenResult saves the token
 * and reports the result; any other reply reports a failure.
 */
package push.client;

import android.content.Context;

import com.hihonor.push.framework.aidl.IMessageEntity;
import com.hihonor.push.framework.aidl.entity.PushTokenResult;
import com.hihonor.push.sdk.common.data.ApiException;

import errors.ErrorEnum;

public class PushTokenRequest extends PushRequest<PushTokenResult> {
    @Override
    public void onResult(ApiException exception, Object object) {
        // A null exception means an unknown error, not success.
        if (exception == null) {
            exception = ErrorEnum.ERROR_UNKNOWN.toApiException();
        }

        if (exception.getErrorCode() == ErrorEnum.SUCCESS.getErrorCode()) {
            if (object instanceof PushTokenResult) {
                PushTokenResult result = (PushTokenResult) object;
                String token = result.getPushToken();
                // Saving the token is best effort: any exception, including one from a missing
                // context, is swallowed so the caller still gets the result.
                try {
                    Context context = PushClient.instance.getContext();
                    TokenPersistence.instance.saveToken(context, token);
                } catch (Exception ignored) {
                }

                this.callback.onSuccess(result);
                return;
            }

            // A success code whose payload is null or of the wrong type becomes an internal error.
            exception = ErrorEnum.ERROR_INTERNAL_ERROR.toApiException();
        }

        exception.getErrorCode();
        this.callback.onFailure(exception);
    }

    public PushTokenRequest(String requestName, IMessageEntity entity) {
        super(requestName, entity);
    }
}
