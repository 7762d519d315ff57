/*
 * Sends a PUT to groups/{groupId}/hashtags/defaults whose body carries a list of ids under
 * "sorts". The Builder takes the group id at construction and the list through setSorts. The
 * private constructor reads the group id to build the URL and keeps the list for writeBody. The
 * response is a FlagHolder subtype with no fields of its own.
 */
package com.ellerio.quan.network.apireq.request;

import androidx.annotation.NonNull;

import api.ApiConfig;
import api.FlagHolder;
import api.JsonBodyWriter;
import api.UrlBuilder;
import com.ellerio.quan.network.apireq.ApiRequest;
import com.ellerio.quan.network.apireq.RequestBuilder;
import com.ellerio.quan.network.apireq.RequestListener;
import app.cookie.HttpMethod;

import java.io.IOException;
import java.util.List;

/**
 * 设置团长标签排序
 */
public class SetGroupOwnerHashtagsSortRequest extends ApiRequest<SetGroupOwnerHashtagsSortRequest.SetGroupOwnerHashtagsSortResponse> {
    /**
     * This holds the same list reference the Builder has, because getSorts returns the field
     * directly. Changes to that list object made before writeBody runs show up in the body.
     */
    private List<Long> sorts;

    private SetGroupOwnerHashtagsSortRequest(Builder builder, RequestListener<?> listener) {
        super(HttpMethod.PUT, buildPath(Builder.getGroupId(builder)), listener);
        this.sorts = Builder.getSorts(builder);
    }

    /**
     * For example, groupId 3 gives the base URL followed by groups/3/hashtags/defaults.
     */
    private static String buildPath(long groupId) {
        UrlBuilder urlBuilder = new UrlBuilder(ApiConfig.INSTANCE.getBaseUrl());
        urlBuilder.appendPath("groups").appendPathLong(groupId)
                .appendPath("hashtags").appendPath("defaults");
        return urlBuilder.toString();
    }

    @Override
    protected void writeBody(JsonBodyWriter jw) throws IOException {
        jw.beginObject("req_data");
        {
            // sorts is null when setSorts was never called on the Builder.
            jw.putLongArray("sorts", sorts);
        }
        jw.endObject();
    }

    @Override
    public String getReqName() {
        return "SetGroupOwnerHashtagsSortRequest";
    }

    @Override
    protected SetGroupOwnerHashtagsSortResponse createEmptyData() {
        return new SetGroupOwnerHashtagsSortResponse();
    }
    
    public static class SetGroupOwnerHashtagsSortResponse extends FlagHolder {

    }

    public static abstract class SetGroupOwnerHashtagsSortRequestOptions extends RequestListener<SetGroupOwnerHashtagsSortResponse> {

    }

    public static class Builder extends RequestBuilder<SetGroupOwnerHashtagsSortRequest> {
        private final long groupId;
        private List<Long> sorts;

        public Builder(long groupId, @NonNull SetGroupOwnerHashtagsSortRequestOptions requestOptions) {
            super(requestOptions);
            this.groupId = groupId;
        }

        @Override
        protected SetGroupOwnerHashtagsSortRequest createRequest() {
            return new SetGroupOwnerHashtagsSortRequest(this, getListener());
        }

        static long getGroupId(Builder builder) {
            return builder.groupId;
        }

        static List getSorts(Builder builder) {
            return builder.sorts;
        }

        public void setSorts(List<Long> sorts) {
            this.sorts = sorts;
        }
    }
}
