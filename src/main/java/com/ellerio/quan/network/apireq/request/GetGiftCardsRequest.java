/*
 * Fetches gift cards with a GET to the configured base URL plus a "gift_cards" path segment and
 * parses the reply into a GetGiftCardsResult. A GetGiftCardsBuilder carries the
 * GetGiftCardsOptions listener into the private constructor, which builds the URL at that point.
 * readRespData keeps only the "gift_cards" array from the top-level object and skips every other
 * field.
 */
package com.ellerio.quan.network.apireq.request;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ellerio.quan.data.GiftCard;
import com.ellerio.quan.network.apireq.ApiRequest;
import com.ellerio.quan.network.apireq.RequestBuilder;
import com.ellerio.quan.network.apireq.RequestListener;

import api.ApiConfig;
import api.FlagHolder;
import api.ResponseJsonParser;
import api.UrlBuilder;
import app.cookie.HttpMethod;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

public class GetGiftCardsRequest extends ApiRequest<GetGiftCardsRequest.GetGiftCardsResult> {
    private GetGiftCardsRequest(RequestListener listener) {
        super(HttpMethod.GET, buildUrl(), listener);
    }

    private static String buildUrl() {
        UrlBuilder builder = new UrlBuilder(ApiConfig.INSTANCE.getBaseUrl());
        builder.appendPath("gift_cards");

        return builder.toString();
    }

    @Override
    protected GetGiftCardsResult readRespData(ResponseJsonParser parser) throws IOException {
        GetGiftCardsResult result = new GetGiftCardsResult();

        parser.beginObject();
        while (!parser.isObjectEnd()) {
            String fieldName = parser.currentFieldName();
            switch (fieldName) {
                case "gift_cards":
                    parser.readArrayStart();
                    result.setGiftCards(parser.parseGiftCardList());
                    break;
                default:
                    parser.skipValue();
                    break;
            }
        }
        parser.endObject();

        // This runs after the object is closed, so both a missing "gift_cards" field and a null
        // list from parseGiftCardList end up as an empty list. A result returned by readRespData
        // therefore never holds null here.
        if (result.getGiftCards() == null) {
            result.setGiftCards(Collections.<GiftCard>emptyList());
        }

        return result;
    }

    @Override
    public String getReqName() {
        return "GetGiftCardsRequest";
    }

    @Override
    protected GetGiftCardsResult createEmptyData() {
        // This result never goes through the defaulting step in readRespData, so its giftCards
        // stays null.
        return new GetGiftCardsResult();
    }

    public static class GetGiftCardsResult extends FlagHolder {
        /**
         * The field has no initializer, so it is null until setGiftCards runs.
         */
        @Nullable
        private List<GiftCard> giftCards;

        @Nullable
        public List<GiftCard> getGiftCards() {
            return giftCards;
        }

        /**
         * The setter is private and marked non-null, but readRespData can still pass it a parsed
         * null first; the later empty-list step then replaces that null.
         */
        private void setGiftCards(@NonNull List<GiftCard> giftCards) {
            this.giftCards = giftCards;
        }
    }

    public static class GetGiftCardsBuilder extends RequestBuilder<GetGiftCardsRequest> {
        public GetGiftCardsBuilder(@NonNull GetGiftCardsOptions options) {
            super(options);
        }

        @Override
        protected GetGiftCardsRequest createRequest() {
            return new GetGiftCardsRequest(getListener());
        }
    }

    public static abstract class GetGiftCardsOptions extends RequestListener<GetGiftCardsResult> {
    }
}
