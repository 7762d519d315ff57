package com.ellerio.quan.api;

import com.ellerio.quan.network.apireq.RequestTagHandler;
import com.ellerio.quan.network.apireq.request.GetGroupTopicsRequest;

/**
 * Loads a page of a group's topics through {@link GetGroupTopicsRequest}, sent under the requester
 * so that its requests can be found by it. The page holds topics created before the cursor time.
 */
public class GroupTopicsRequest {
    private final Object requester;
    private final String tag;

    private GroupTopicsRequest(Object requester, String tag) {
        this.requester = requester;
        this.tag = tag;
    }

    public static GroupTopicsRequest with(Object requester, String tag) {
        return new GroupTopicsRequest(requester, tag);
    }

    public void load(long groupId, long cursor, int count, GetGroupTopicsRequest.GetGroupTopicsRequestBuilder listener) {
        listener.setTag(tag);
        GetGroupTopicsRequest.GetGroupTopicsBuilder builder = new GetGroupTopicsRequest.GetGroupTopicsBuilder(groupId, cursor, count, listener);
        RequestTagHandler.instance.sendRequest(requester, builder.execute());
    }
}
