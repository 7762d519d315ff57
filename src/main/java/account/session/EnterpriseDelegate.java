/*
 * Fetches the current user's enterprise association and mirrors it into Session. The result
 * listener first clears the stored enterprise, then stores either a UserEnterprise built from the
 * response or null with a false flag, and finally reports through the optional callback. Every
 * refresh is sent under the EnterpriseDelegate class as its tag.
 */
package account.session;

import android.text.TextUtils;

import api.ApiResult;
import api.ErrorParser;
import com.ellerio.quan.data.UserEnterprise;
import com.ellerio.quan.data.session.Session;
import com.ellerio.quan.network.apireq.RequestBuilder;
import com.ellerio.quan.network.apireq.RequestTagHandler;
import com.ellerio.quan.network.apireq.request.GetUserEnterpriseRequest;

/**
 * 刷新当前用户的企业认证信息.
 */
public class EnterpriseDelegate {
    /**
     * 用户回调内容
     */
    public interface EnterpriseCallback {
        void onSuccess(UserEnterprise enterprise);
        void onFailure(String errorMessage);
    }

    public static void refreshEnterprise(EnterpriseCallback callback) {
        GetUserEnterpriseRequest.GetUserEnterpriseRequestBaseBuilder getUserEnterpriseListener = new GetUserEnterpriseRequest.GetUserEnterpriseRequestBaseBuilder() {

            @Override
            public void onResult(ApiResult result, GetUserEnterpriseRequest.GetUserEnterpriseResponse response) {
                // 先清空session
                Session.INSTANCE.setUserEnterprise(null, null, true);

                UserEnterprise userEnterprise = null;
                if (result.isFailed()) {
                    Session.INSTANCE.setUserEnterprise(null, false, true);

                    // The early return sits inside the callback check, so without a callback the
                    // code goes on to the response branch below.
                    if (callback != null) {
                        callback.onFailure(ErrorParser.getResultMessage(result));
                        return;
                    }
                }

                if (response != null) {
                    String enterpriseName = response.getEnterpriseName();
                    long associatedTime = response.getAssociatedTime();
                    long taskAmount = response.getAmount();

                    // Example: a response whose name is "" stores null with flag false and calls
                    // onSuccess(null). A non-empty name stores a UserEnterprise with that name,
                    // the associated time and the amount, with flag true.
                    if (!TextUtils.isEmpty(enterpriseName)) {
                        userEnterprise = new UserEnterprise(enterpriseName, associatedTime,taskAmount);
                        Session.INSTANCE.setUserEnterprise(userEnterprise, true, true);
                    } else {
                        userEnterprise = null;
                        Session.INSTANCE.setUserEnterprise(null, false, true);
                    }
                } else {
                    Session.INSTANCE.setUserEnterprise(null,false, true);
                }

                if (callback != null) {
                    callback.onSuccess(userEnterprise);
                }
            }
        };

        RequestBuilder<GetUserEnterpriseRequest> builder = new GetUserEnterpriseRequest.GetUserEnterpriseRequestBuilder(getUserEnterpriseListener);
        RequestTagHandler.instance.sendRequest(EnterpriseDelegate.class, builder.execute());
    }
}
