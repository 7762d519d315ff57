/*
 * Sends a POST to the refund path of one gift card, identified by a string id. Builder stores the
 * id, and createRequest passes the builder to the private constructor, which builds
 * gift_cards/{id}/refund. No body writer is overridden, and the response adds nothing to
 * FlagHolder.
 */
package com.ellerio.quan.network.apireq.request;

import androidx.annotation.NonNull;

import app.cookie.HttpMethod;
import api.ApiConfig;
import api.FlagHolder;
import api.UrlBuilder;
import com.ellerio.quan.network.apireq.ApiRequest;
import com.ellerio.quan.network.apireq.RequestBuilder;
import com.ellerio.quan.network.apireq.RequestListener;

public class GiftCardRefundRequest extends ApiRequest<GiftCardRefundRequest.Response> {
    public static class Response extends FlagHolder {

    }

    public abstract static class BaseBuilder extends RequestListener<Response> {

    }

    public static class Builder extends RequestBuilder<GiftCardRefundRequest> {
        private String giftCardId;

        /**
         * The id is a String and goes through appendPath, not through appendPathLong as numeric
         * ids do in the other requests. How a null id, or one containing a slash, is handled
         * depends on UrlBuilder.
         */
        public Builder(String giftCardId, @NonNull BaseBuilder builder) {
            super(builder);
            this.giftCardId = giftCardId;
        }

        @Override
        protected GiftCardRefundRequest createRequest() {
            return new GiftCardRefundRequest(this);
        }
    }

    private GiftCardRefundRequest(Builder builder) {
        super(HttpMethod.POST, buildPath(builder.giftCardId), builder.getListener());
    }

    private static String buildPath(String giftCardId) {
        UrlBuilder b = new UrlBuilder(ApiConfig.INSTANCE.getBaseUrl())
                .appendPath("gift_cards")
                .appendPath(giftCardId)
                .appendPath("refund");
        return b.toString();
    }

    @Override
    public String getReqName() {
        return "GiftCardRefundRequest";
    }

    @Override
    protected Response createEmptyData() {
        return new Response();
    }
}
