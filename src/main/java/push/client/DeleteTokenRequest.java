/*
 * Turns the reply to a token deletion request into a callback call. The success code yields
 * onSuccess(null), and any other code yields onFailure with the exception.
 */
package push.client;

import com.hihonor.push.framework.aidl.IMessageEntity;
import com.hihonor.push.sdk.common.data.ApiException;

import errors.ErrorEnum;

public class DeleteTokenRequest extends PushRequest<Void> {
    @Override
    public void onResult(ApiException exception, Object object) {
        // A missing exception is treated as an unknown error, so a null reply never counts as
        // success.
        if (exception == null) {
            exception = ErrorEnum.ERROR_UNKNOWN.toApiException();
        }

        if (exception.getErrorCode() == ErrorEnum.SUCCESS.getErrorCode()) {
            this.callback.onSuccess(null);
        } else {
            exception.getErrorCode();
            this.callback.onFailure(exception);
        }
    }

    public DeleteTokenRequest(String requestName, IMessageEntity entity) {
        super(requestName, entity);
    }
}
