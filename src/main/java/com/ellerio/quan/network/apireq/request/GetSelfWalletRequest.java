/*
 * Loads the wallet of the self user with a GET to users/self/wallet and flattens the nested JSON
 * reply into one response of long amounts plus a bank card suffix. readRespData walks the
 * top-level keys and delegates two nested objects: wx_red_packet goes to parseWalletDetails, which
 * also reaches into its bank_card object, and wx_wallet is read with JsonFieldReader. The same
 * key, available_amount, lands in a different field depending on which object it appears in. Keys
 * the server leaves out keep their defaults, which are 0 for amounts and null for the suffix.
 */
package com.ellerio.quan.network.apireq.request;

import androidx.annotation.NonNull;

import com.ellerio.quan.network.apireq.ApiRequest;
import com.ellerio.quan.network.apireq.RequestBuilder;
import com.ellerio.quan.network.apireq.RequestListener;

import java.io.IOException;

import api.ApiConfig;
import api.FlagHolder;
import api.JsonFieldReader;
import api.ResponseJsonParser;
import api.UrlBuilder;
import app.cookie.HttpMethod;

/**
 * 获取用户自己的钱包信息
 */
public class GetSelfWalletRequest extends ApiRequest<GetSelfWalletRequest.GetSelfWalletResponse> {

    private GetSelfWalletRequest(RequestListener listener) {
        super(HttpMethod.GET, buildPath(), listener);
    }

    private static String buildPath() {
        final UrlBuilder urlBuilder = new UrlBuilder(ApiConfig.INSTANCE.getBaseUrl());
        // No id is needed because the literal segment self takes the user position, giving users,
        // self, wallet.
        urlBuilder.appendPath(PATH_USERS).appendPath(VALUE_SELF).appendPath(PATH_WALLET);
        return urlBuilder.toString();
    }

    /**
     * Parses the wx_red_packet object; the caller has already called readObjectStart, and this
     * method opens and closes the object itself with beginObject and endObject.
     */
    private void parseWalletDetails(ResponseJsonParser parser,
                                    GetSelfWalletResponse response) throws IOException {
        parser.beginObject();
        while (!parser.isObjectEnd()) {
            switch (parser.currentFieldName()) {
                // Inside wx_red_packet, available_amount goes to wxRedPacketAvailableAmount, not
                // to the top-level availableAmount.
                case FIELD_AVAILABLE_AMOUNT: {
                    parser.readScalar();
                    response.wxRedPacketAvailableAmount = parser.readLong();
                    break;
                }
                case FIELD_BANK_CARD: {
                    parser.readObjectStart();
                    // From the bank_card object, only account_suffix is kept, through
                    // JsonFieldReader.readStringField.
                    response.bankCardSuffix = JsonFieldReader.readStringField(parser, FIELD_ACCOUNT_SUFFIX);
                    break;
                }
                default: {
                    parser.skipValue();
                    break;
                }
            }
        }
        parser.endObject();
    }

    @Override
    protected GetSelfWalletResponse readRespData(ResponseJsonParser parser) throws IOException {
        parser.beginObject();
        final GetSelfWalletResponse response = new GetSelfWalletResponse();
        // Worked example:
        // {"available_amount":500,"wx_red_packet":{"available_amount":200},"wx_wallet":{"available_amount":80}}
        // gives availableAmount 500, wxRedPacketAvailableAmount 200 and wxWalletAvailableAmount
        // 80.
        while (!parser.isObjectEnd()) {
            switch (parser.currentFieldName()) {
                case FIELD_AMOUNT: {
                    parser.readScalar();
                    response.amount = parser.readLong();
                    break;
                }
                case FIELD_DEPOSIT_AMOUNT: {
                    parser.readScalar();
                    response.depositAmount = parser.readLong();
                    break;
                }
                case FIELD_SETTLEMENT_AMOUNT: {
                    parser.readScalar();
                    response.settlementAmount = parser.readLong();
                    break;
                }
                case FIELD_AVAILABLE_AMOUNT: {
                    parser.readScalar();
                    response.availableAmount = parser.readLong();
                    break;
                }
                case FIELD_WITHDRAWABLE_AMOUNT: {
                    parser.readScalar();
                    response.withdrawableAmount = parser.readLong();
                    break;
                }
                case FIELD_WX_RED_PACKET: {
                    // readObjectStart moves onto the nested object before parseWalletDetails
                    // consumes it.
                    parser.readObjectStart();
                    parseWalletDetails(parser, response);
                    break;
                }
                case FIELD_WX_WALLET: {
                    parser.readObjectStart();
                    // From wx_wallet, only available_amount is taken, through
                    // JsonFieldReader.readLongField rather than a nested loop.
                    response.wxWalletAvailableAmount = JsonFieldReader.readLongField(parser, FIELD_AVAILABLE_AMOUNT);
                    break;
                }
                default: {
                    parser.skipValue();
                    break;
                }
            }
        }
        parser.endObject();

        return response;
    }

    @Override
    public String getReqName() {
        return "GetSelfWalletRequest";
    }

    /**
     * All amounts are plain longs that default to 0, so a missing key cannot be told apart from a
     * value of 0.
     */
    public static class GetSelfWalletResponse extends FlagHolder {
        private long amount;
        private long availableAmount;
        private long withdrawableAmount;
        private long depositAmount;
        private long wxWalletAvailableAmount;
        private long wxRedPacketAvailableAmount;
        private String bankCardSuffix;
        private long settlementAmount;

        public long getAmount() {
            return amount;
        }

        public long getAvailableAmount() {
            return availableAmount;
        }

        public long getDepositAmount() {
            return depositAmount;
        }

        public long getWithdrawableAmount() {
            return withdrawableAmount;
        }

        public long getWxRedPacketAvailableAmount() {
            return wxRedPacketAvailableAmount;
        }

        public long getWxWalletAvailableAmount() {
            return wxWalletAvailableAmount;
        }

        public String getBankCardSuffix() {
            return bankCardSuffix;
        }

        public long getSettlementAmount() {
            return settlementAmount;
        }
    }

    public static class Builder extends RequestBuilder<GetSelfWalletRequest> {

        /**
         * No parameters are needed beyond the listener, because the path is fixed.
         */
        public Builder(@NonNull BaseBuilder baseBuilder) {
            super(baseBuilder);
        }

        @Override
        protected GetSelfWalletRequest createRequest() {
            return new GetSelfWalletRequest(getListener());
        }
    }

    public static abstract class BaseBuilder extends RequestListener<GetSelfWalletResponse> {
    }

    private static final String PATH_USERS = "users";
    private static final String VALUE_SELF = "self";
    private static final String PATH_WALLET = "wallet";

    private static final String FIELD_AMOUNT = "amount";
    private static final String FIELD_DEPOSIT_AMOUNT = "deposit_amount";
    private static final String FIELD_SETTLEMENT_AMOUNT = "settlement_amount";
    private static final String FIELD_AVAILABLE_AMOUNT = "available_amount";
    private static final String FIELD_WITHDRAWABLE_AMOUNT = "withdrawable_amount";
    private static final String FIELD_WX_RED_PACKET = "wx_red_packet";
    private static final String FIELD_WX_WALLET = "wx_wallet";
    private static final String FIELD_BANK_CARD = "bank_card";
    private static final String FIELD_ACCOUNT_SUFFIX = "account_suffix";

    @Override
    protected GetSelfWalletResponse createEmptyData() {
        return new GetSelfWalletResponse();
    }
}
