/*
 * Opens a transaction's detail page from a link. When logged in, it loads the transaction named in
 * the parameter and, on success, starts TransactionInfoActivity with the id returned by the
 * server. After login, the same load runs from onLoginSuccess. Failures show an open-failed toast,
 * and both outcomes close the splash.
 */
package app.presenter;

import com.ellerio.quan.R;
import com.ellerio.quan.activities.TransactionInfoActivity;
import com.ellerio.quan.data.session.Session;
import com.ellerio.quan.data.transaction.Transaction;
import com.ellerio.quan.network.apireq.RequestBuilder;
import com.ellerio.quan.network.apireq.RequestTagHandler;
import com.ellerio.quan.network.apireq.request.GetTransactionRequest;
import com.ellerio.quan.utils.ToastUtils2;

import api.ApiResult;
import api.ErrorParser;
import app.param.TransactionParam;

public class TransactionSplashPresenter extends SplashViewPresenter<TransactionParam> {

    TransactionSplashPresenter(TransactionParam param) {
        super(param);
    }

    private void loadTransactionAndOpen() {
        GetTransactionRequest.GetTransactionBaseBuilder cb = new GetTransactionRequest.GetTransactionBaseBuilder() {
            @Override
            public void onResult(ApiResult apiResult, GetTransactionRequest.GetTransactionResponse response) {
                // A response that arrives after detachment is ignored, so no page is started from
                // a presenter that is no longer in use.
                if (!isAttached()) {
                    return;
                }

                if (apiResult.isFailed()) {
                    // 请求失败
                    ToastUtils2.postShort(ErrorParser.formatWithResult(R.string.open_failed, apiResult));
                    view.close();
                } else {
                    // 请求成功，打开交易信息界面
                    Transaction transaction = response.getTransaction();
                    // The page opens with the transaction id from the response, not the one in
                    // param, so it uses what the server returned.
                    TransactionInfoActivity.Companion.start(view.getContext(), transaction.getTransactionId());
                    view.close();
                }
            }
        };

        RequestBuilder<GetTransactionRequest> builder = new GetTransactionRequest.GetTransactionRequestBuilder(param.getTransactionId(), cb);
        RequestTagHandler.instance.sendRequest(this, builder.execute());
    }

    @Override
    public void start() {
        if (Session.INSTANCE.isLogined()) {
            loadTransactionAndOpen();
        } else {
            showLogin();
        }
    }

    @Override
    protected void onLoginSuccess() {
        loadTransactionAndOpen();
    }

}
