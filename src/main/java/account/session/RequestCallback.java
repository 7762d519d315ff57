/*
 * Base for delegate callbacks. Subclasses must implement readyForResult; the failure, cancel and
 * pre-request cleanup hooks do nothing by default.
 */
package account.session;

public abstract class RequestCallback {
    /**
     * 决定是否接受API结果.
     */
    public abstract boolean readyForResult();

    /**
     * 发送网络请求報告錯誤.
     */
    public void onFailure(String errorMessage) {
    }

    /**
     * 请求被取消时回调.
     */
    public void onCancel() {
    }

    /**
     * cleanup on start request.
     */
    public void cleanup() {
    }
}
