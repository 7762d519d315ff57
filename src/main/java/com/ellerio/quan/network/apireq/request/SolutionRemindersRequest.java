/*
 * Sends a POST to topics/{topicId}/solution_reminders and defines no request body or response
 * parsing of its own. SolutionRemindersBuilder stores the topic id and listener and passes them to
 * the private constructor in createRequest.
 */
package com.ellerio.quan.network.apireq.request;

import androidx.annotation.NonNull;

import api.ApiConfig;
import api.FlagHolder;
import api.UrlBuilder;
import com.ellerio.quan.network.apireq.ApiRequest;
import com.ellerio.quan.network.apireq.RequestBuilder;
import com.ellerio.quan.network.apireq.RequestListener;
import app.cookie.HttpMethod;

public class SolutionRemindersRequest extends ApiRequest<SolutionRemindersRequest.SolutionRemindersResponse> {
    private SolutionRemindersRequest(final long topicId, final RequestListener listener) {
        super(HttpMethod.POST, buildUrl(topicId), listener);
    }

    /**
     * For topicId 7 the URL is {baseUrl}/topics/7/solution_reminders.
     */
    private static String buildUrl(final long topicId) {
        final UrlBuilder urlBuilder = new UrlBuilder(ApiConfig.INSTANCE.getBaseUrl());
        urlBuilder.appendPath("topics").appendPathLong(topicId).appendPath("solution_reminders");
        return urlBuilder.toString();
    }

    @Override
    public String getReqName() {
        return "SolutionRemindersRequest";
    }

    @Override
    protected SolutionRemindersResponse createEmptyData() {
        return new SolutionRemindersResponse();
    }

    public static abstract class SolutionRemindersBaseBuilder extends RequestListener<SolutionRemindersResponse> {
    }

    /**
     * Adds nothing to FlagHolder, since this request reads no response fields.
     */
    public static class SolutionRemindersResponse extends FlagHolder {
    }

    public static class SolutionRemindersBuilder extends RequestBuilder<SolutionRemindersRequest> {
        private long topicId;

        public SolutionRemindersBuilder(final long topicId, @NonNull final SolutionRemindersBaseBuilder listener) {
            super(listener);
            this.topicId = topicId;
        }

        @Override
        protected SolutionRemindersRequest createRequest() {
            return new SolutionRemindersRequest(topicId, getListener());
        }
    }

}
