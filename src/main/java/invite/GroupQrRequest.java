/*
 * Calls are chained: create or forGroup, optionally withLoading and setForceRefresh, then request,
 * which answers from the process-wide lastLinks map or sends a GetGroupInviteUrlRequest whose
 * callback hides the mask, stores a successful response and passes the link on.
 */
package invite;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.ellerio.quan.network.apireq.RequestTagHandler;
import com.ellerio.quan.network.apireq.request.GetGroupInviteUrlRequest;

import java.util.HashMap;
import java.util.Map;

import api.ApiResult;
import api.ErrorParser;
import app.checkin3.ShareTarget;
import app.image.MaskProgressHost;

/**
 * Fetches a group's invite link (and the id of its QR code). The last link of each group is kept
 * for the process, so a later request answers from it unless a refresh is forced.
 */
public class GroupQrRequest {

    /**
     * Filled only by successful responses and never cleared, so a group's link stays until a
     * forced refresh replaces it; shared by all instances.
     */
    private static final Map<Long, GetGroupInviteUrlRequest.GetGroupInviteUrlResponse> lastLinks = new HashMap<>();

    private final long groupId;
    private boolean showLoading;
    private boolean forceRefresh;

    private GroupQrRequest(long groupId) {
        this.groupId = groupId;
    }

    public static GroupQrRequest create(long groupId) {
        return new GroupQrRequest(groupId);
    }

    public static GroupQrRequest forGroup(long groupId) {
        return new GroupQrRequest(groupId);
    }

    /** Shows the activity's progress mask while the link is requested. */
    public GroupQrRequest withLoading(boolean showLoading) {
        this.showLoading = showLoading;
        return this;
    }

    /** Asks the server even when a link of this group is already known. */
    public GroupQrRequest setForceRefresh(boolean forceRefresh) {
        this.forceRefresh = forceRefresh;
        return this;
    }

    public void request(Activity activity, @Nullable ShareTarget shareTarget, InviteLinkCallback callback) {
        GetGroupInviteUrlRequest.GetGroupInviteUrlResponse known = lastLinks.get(groupId);
        // A cached answer reaches the callback synchronously, before request returns, with no mask
        // shown and shareTarget unused.
        if (!forceRefresh && known != null) {
            callback.onSuccess(known.getInviteUrl(), known.getQrCodeId());
            return;
        }
        // The mask is shown only when loading was asked for and the activity implements
        // MaskProgressHost; otherwise the request runs without one.
        final MaskProgressHost progressHost = showLoading && activity instanceof MaskProgressHost
                ? (MaskProgressHost) activity : null;
        if (progressHost != null) {
            progressHost.showMaskProgress();
        }
        GetGroupInviteUrlRequest.GetGroupInviteUrlBuilder builder = new GetGroupInviteUrlRequest.GetGroupInviteUrlBuilder(groupId,
                new GetGroupInviteUrlRequest.GetGroupInviteUrlCallback() {
                    @Override
                    public void onResult(ApiResult result, GetGroupInviteUrlRequest.GetGroupInviteUrlResponse response) {
                        // Hidden before either outcome is handled, so a failure also clears the
                        // mask.
                        if (progressHost != null) {
                            progressHost.hideMaskProgress();
                        }
                        // A succeeded result with a null response also counts as failure; the map
                        // is left untouched, so a link cached earlier stays.
                        if (!result.isSucceed() || response == null) {
                            callback.onFailure(ErrorParser.getResultMessage(result));
                            return;
                        }
                        // Stored before the callback runs, so a request made from onSuccess is
                        // answered from the map.
                        lastLinks.put(groupId, response);
                        callback.onSuccess(response.getInviteUrl(), response.getQrCodeId());
                    }
                });
        builder.setShareTarget(shareTarget);
        RequestTagHandler.instance.sendRequest(activity, builder.build());
    }

    public static abstract class InviteLinkCallback {
        public abstract void onSuccess(String inviteUrl, Long qrcodeId);

        public abstract void onFailure(String error);

        public void onCancel() {
        }
    }
}
