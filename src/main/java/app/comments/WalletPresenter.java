/*
 * Reacts to a submitted comment by fetching the wallet through WalletManager. When the wallet
 * arrives, it tells the bound CommentView to show the comment input, and a fetch error is shown as
 * a long toast. The wallet's contents are not read; only a successful fetch matters.
 */
package app.comments;

import com.ellerio.quan.data.Wallet;
import com.ellerio.quan.network.apireq.RequestTagHandler;
import com.ellerio.quan.utils.ToastUtils2;

import app.checkin.CommentPresenter;
import app.checkin.CommentView;
import app.image.TagRequestHandler;
import app.manager.WalletManager;

public class WalletPresenter implements CommentPresenter {
    private CommentView presenter;
    /**
     * Defaults to the shared RequestTagHandler instance. unbindPresenter uses it to cancel
     * requests tagged with this object's hash code.
     */
    TagRequestHandler requester = RequestTagHandler.instance;

    class WalletLoadCallback implements WalletManager.WalletCallback {
        WalletLoadCallback() {
        }

        @Override
        public void onWalletResult(Wallet wallet) {
            if (WalletPresenter.this.presenter != null) {
                WalletPresenter.this.presenter.showCommentInput();
            }
        }

        @Override
        public void onError(long code, String message) {
            // Runs whether or not a view is bound, because it needs no view reference.
            ToastUtils2.postLong(message);
        }
    }

    private WalletPresenter() {
    }

    @Override
    public void unbindPresenter() {
        if (this.requester != null) {
            this.requester.cancelRequests(getToken());
        }
        this.presenter = null;
    }

    private Object getToken() {
        return Integer.valueOf(hashCode());
    }

    public static WalletPresenter create() {
        return new WalletPresenter();
    }

    @Override
    public void onCommentSubmitted() {
        WalletManager.getInstance().fetchWallet(new WalletLoadCallback());
    }

    @Override
    public void bindPresenter(CommentView presenter) {
        this.presenter = presenter;
    }
}
