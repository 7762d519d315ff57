/*
 * Fetches the app's settings with a GET request and turns the JSON reply into one Settings object.
 * GetSettingRequestFactory creates the request with its listener, and the private constructor
 * fixes the URL through the static buildUrl. readRespData walks the top-level object and hands
 * each known key to a parse method. Each parse method fills one nested part of the same Settings
 * instance, which all of them share. That instance is attached to the response only after the
 * whole root object has been read, and keys with no case go to skipValue.
 */
package com.ellerio.quan.network.apireq.request;

import androidx.annotation.NonNull;

import api.ApiConfig;
import api.FlagHolder;
import api.ResponseJsonParser;
import api.UrlBuilder;
import com.ellerio.quan.data.Settings;
import com.ellerio.quan.network.apireq.ApiRequest;
import com.ellerio.quan.network.apireq.RequestBuilder;
import com.ellerio.quan.network.apireq.RequestListener;
import com.ellerio.quan.utils.CollectionUtils;

import app.cookie.HttpMethod;

import java.io.IOException;
import java.util.List;

/**
 * Requests of this type are created only through GetSettingRequestFactory, because the constructor
 * is private.
 */
public class GetSettingRequest extends ApiRequest<GetSettingRequest.GetSettingResponse> {

    /**
     * The listener arrives as a wildcard type; the factory passes the one it stored from a
     * GetSettingRequestSpec, so it is typed to GetSettingResponse in practice.
     */
    private GetSettingRequest(RequestListener<?> getSettingResponseRequestListener) {
        // buildUrl must be static because it is evaluated inside the super call, before this
        // instance exists, and the URL is fixed once the request is constructed.
        super(HttpMethod.GET, buildUrl(), getSettingResponseRequestListener);
    }

    /**
     * Uses one read pattern throughout. beginObject opens the object, then a loop takes
     * currentFieldName and prepares the value with readObjectStart, readArrayStart or readScalar.
     * Next it consumes the value, and after isObjectEnd it calls endObject. Every nested parse
     * method repeats this pattern and expects to be entered right after its caller's
     * readObjectStart.
     */
    @Override
    protected GetSettingResponse readRespData(ResponseJsonParser jsonParser) throws IOException {
        jsonParser.beginObject();

        // A new response and a new Settings for each reply. Keys absent from the JSON leave the
        // matching Settings fields at whatever a fresh Settings holds, and a key repeated in the
        // JSON ends with the value of its last occurrence.
        GetSettingResponse resp = new GetSettingResponse();
        Settings settings = new Settings();

        // One pass per key. Each case consumes its whole value before the next isObjectEnd check,
        // so a case that reads too little or too much would shift every later key.
        while (!jsonParser.isObjectEnd()) {
            String fieldName = jsonParser.currentFieldName();

            // Switching on a String throws NullPointerException if the name is null, so
            // currentFieldName must yield a name at every step of this loop.
            switch (fieldName) {
                case "user_specific":
                    // Nested objects are announced with readObjectStart here, and the called
                    // method then opens them itself with beginObject. Both calls are needed for
                    // each of the object-valued keys below.
                    jsonParser.readObjectStart();
                    parseUserSpecific(jsonParser, settings);
                    break;
                case "authorized_domains":
                    // For list keys, readArrayStart comes first and readStringList then returns
                    // the whole array at once.
                    jsonParser.readArrayStart();
                    List<String> urlList = jsonParser.readStringList();
                    // Clearing before adding keeps exactly the latest array. A null or empty array
                    // leaves the list empty, and if the key appears twice, for example ["a","b"]
                    // and then ["c"], only "c" remains.
                    settings.authorized_domains.clear();
                    if (!CollectionUtils.isEmptyOrNull(urlList)) {
                        settings.authorized_domains.addAll(urlList);
                    }
                    break;
                // guidance_support, group, comment, topic and message each fill their own nested
                // object of the shared Settings through a dedicated method.
                case "guidance_support":
                    jsonParser.readObjectStart();
                    parseGuidanceSupport(jsonParser, settings);
                    break;
                case "group":
                    jsonParser.readObjectStart();
                    parseGroup(jsonParser, settings);
                    break;
                case "comment":
                    jsonParser.readObjectStart();
                    parseComment(jsonParser, settings);
                    break;
                case "topic":
                    jsonParser.readObjectStart();
                    parseTopic(jsonParser, settings);
                    break;
                case "message":
                    jsonParser.readObjectStart();
                    parseMessage(jsonParser, settings);
                    break;
                // Same clear-then-add rule as authorized_domains, but written to the separate
                // resolvable_domains list.
                case "resolvable_domains":
                    jsonParser.readArrayStart();
                    List<String> list = jsonParser.readStringList();
                    settings.resolvable_domains.clear();
                    if (!CollectionUtils.isEmptyOrNull(list)) {
                        settings.resolvable_domains.addAll(list);
                    }
                    break;
                // A key without a case is handed to skipValue and nothing is stored for it. To
                // support a new setting, add a case here or in the matching nested method, with
                // the right prepare and read calls.
                default:
                    jsonParser.skipValue();
                    break;
            }
        }

        // Assigned only after the loop finishes. If any read throws IOException, the exception
        // leaves this method and no response is returned.
        resp.settings = settings;

        // Pairs with the beginObject at the top of the method.
        jsonParser.endObject();

        return resp;
    }

    /**
     * Returns a fixed label, the same for every instance of this request.
     */
    @Override
    public String getReqName() {
        return "GetSettingRequest";
    }

    /**
     * Fills settings.user_specific. It descends further into withdraw, test_modules and
     * membership_fee, each handled by its own method with the same read pattern.
     */
    private void parseUserSpecific(ResponseJsonParser jsonParser, Settings settings) throws IOException {
        jsonParser.beginObject();

        while (!jsonParser.isObjectEnd()) {
            String fieldName = jsonParser.currentFieldName();

            switch (fieldName) {
                case "withdraw":
                    jsonParser.readObjectStart();
                    parseWithdraw(jsonParser, settings);
                    break;
                case "show_tax_returns_notice":
                    // Scalars are prepared with readScalar and then read with the reader that
                    // matches the target field: readBoolean here, readInt for max_group_count, and
                    // readLong for the amounts in the nested methods.
                    jsonParser.readScalar();
                    settings.user_specific.show_tax_returns_notice = jsonParser.readBoolean();
                    break;
                case "must_updated_agreements":
                    jsonParser.readArrayStart();
                    List<String> list = jsonParser.readStringList();
                    // must_updated_agreements and webview_cookies follow the clear-then-add rule,
                    // so a null list from readStringList leaves the list empty rather than keeping
                    // earlier entries.
                    settings.user_specific.must_updated_agreements.clear();
                    if (!CollectionUtils.isEmptyOrNull(list)) {
                        settings.user_specific.must_updated_agreements.addAll(list);
                    }
                    break;
                case "test_modules":
                    jsonParser.readObjectStart();
                    parseTestModules(jsonParser, settings);
                    break;
                case "webview_cookies":
                    jsonParser.readArrayStart();
                    List<String> webviewCookies = jsonParser.readStringList();
                    settings.user_specific.webview_cookies.clear();
                    if (!CollectionUtils.isEmptyOrNull(webviewCookies)) {
                        settings.user_specific.webview_cookies.addAll(webviewCookies);
                    }
                    break;
                case "membership_fee":
                    jsonParser.readObjectStart();
                    parseMembershipFee(jsonParser, settings);
                    break;
                case "max_group_count":
                    jsonParser.readScalar();
                    // An int, unlike the long amounts elsewhere in user_specific.
                    settings.user_specific.max_group_count = jsonParser.readInt();
                    break;
                default:
                    jsonParser.skipValue();
                    break;
            }
        }

        jsonParser.endObject();
    }

    /**
     * Reads the min_amount and max_amount bounds of settings.user_specific.membership_fee as
     * longs, each stored exactly as read.
     */
    private void parseMembershipFee(ResponseJsonParser jsonParser, Settings settings) throws IOException {
        jsonParser.beginObject();

        while (!jsonParser.isObjectEnd()) {
            String fieldName = jsonParser.currentFieldName();

            switch (fieldName) {
                case "min_amount":
                    jsonParser.readScalar();
                    settings.user_specific.membership_fee.min_amount = jsonParser.readLong();
                    break;
                case "max_amount":
                    jsonParser.readScalar();
                    settings.user_specific.membership_fee.max_amount = jsonParser.readLong();
                    break;
                default:
                    jsonParser.skipValue();
                    break;
            }
        }

        jsonParser.endObject();
    }

    /**
     * Only the video key is mapped; every other test module key goes to skipValue.
     */
    private void parseTestModules(ResponseJsonParser jsonParser, Settings settings) throws IOException {
        jsonParser.beginObject();

        while (!jsonParser.isObjectEnd()) {
            String fieldName = jsonParser.currentFieldName();

            switch (fieldName) {
                case "video":
                    jsonParser.readObjectStart();
                    parseTestModuleVideo(jsonParser, settings);
                    break;
                default:
                    jsonParser.skipValue();
                    break;
            }
        }

        jsonParser.endObject();
    }

    private void parseTestModuleVideo(ResponseJsonParser jsonParser, Settings settings) throws IOException {
        jsonParser.beginObject();

        while (!jsonParser.isObjectEnd()) {
            String fieldName = jsonParser.currentFieldName();

            switch (fieldName) {
                case "group_ids":
                    jsonParser.readArrayStart();
                    // group_ids are read as longs with readLongList, unlike the string lists
                    // elsewhere.
                    List<Long> list = jsonParser.readLongList();
                    // Clear-then-add again. An absent or empty array leaves group_ids empty, and a
                    // repeated key keeps only the last array.
                    settings.user_specific.test_modules.video.group_ids.clear();
                    if (!CollectionUtils.isEmptyOrNull(list)) {
                        settings.user_specific.test_modules.video.group_ids.addAll(list);
                    }
                    break;
                default:
                    jsonParser.skipValue();
                    break;
            }
        }

        jsonParser.endObject();
    }

    /**
     * Reads four long limits into settings.user_specific.withdraw: min_amount, max_month_amount,
     * max_single_amount and max_amount. The key names min_amount and max_amount also occur in
     * membership_fee, but here they write to the withdraw object.
     */
    private void parseWithdraw(ResponseJsonParser jsonParser, Settings settings) throws IOException {
        jsonParser.beginObject();

        while (!jsonParser.isObjectEnd()) {
            String fieldName = jsonParser.currentFieldName();

            switch (fieldName) {
                case "min_amount":
                    jsonParser.readScalar();
                    settings.user_specific.withdraw.min_amount = jsonParser.readLong();
                    break;
                case "max_month_amount":
                    jsonParser.readScalar();
                    settings.user_specific.withdraw.max_month_amount = jsonParser.readLong();
                    break;
                case "max_single_amount":
                    jsonParser.readScalar();
                    settings.user_specific.withdraw.max_single_amount = jsonParser.readLong();
                    break;
                case "max_amount":
                    jsonParser.readScalar();
                    settings.user_specific.withdraw.max_amount = jsonParser.readLong();
                    break;
                default:
                    jsonParser.skipValue();
                    break;
            }
        }

        jsonParser.endObject();
    }

    /**
     * Returns a response whose settings field was never assigned, so getSettings on it returns
     * null. Callers must handle that case as well as a parsed response.
     */
    @Override
    protected GetSettingResponse createEmptyData() {
        return new GetSettingResponse();
    }

    /**
     * Holds the parsed Settings. The field is private, yet readRespData assigns it directly, which
     * Java permits between an outer class and its nested class.
     */
    public static class GetSettingResponse extends FlagHolder {

        private Settings settings;

        public Settings getSettings() {
            return settings;
        }
    }

    /**
     * Pins the listener's response type to GetSettingResponse. It declares no members, so callers
     * subclass it to receive results.
     */
    public static abstract class GetSettingRequestSpec extends RequestListener<GetSettingResponse> {

    }

    /**
     * Takes no request parameters, since the URL depends only on ApiConfig.
     */
    public static class GetSettingRequestFactory extends RequestBuilder<GetSettingRequest> {

        public GetSettingRequestFactory(@NonNull GetSettingRequestSpec getSettingRequestSpec) {
            super(getSettingRequestSpec);
        }

        /**
         * Each call builds a new request with the listener stored by RequestBuilder and reads
         * ApiConfig at that moment to form the URL.
         */
        @Override
        protected GetSettingRequest createRequest() {
            return new GetSettingRequest(getListener());
        }
    }

    /**
     * Fills settings.group from three nested objects (distribution, reward and question_fee) plus
     * max_name_length, which is read as an int.
     */
    private void parseGroup(ResponseJsonParser jsonParser, Settings settings) throws IOException {
        jsonParser.beginObject();

        while (!jsonParser.isObjectEnd()) {
            String fieldName = jsonParser.currentFieldName();

            switch (fieldName) {
                case "distribution":
                    jsonParser.readObjectStart();
                    // Each nested group object is announced here with readObjectStart and opened
                    // inside its method with beginObject.
                    parseGroupDistribution(jsonParser, settings);
                    break;
                case "reward":
                    jsonParser.readObjectStart();
                    parseGroupReward(jsonParser, settings);
                    break;
                case "question_fee":
                    jsonParser.readObjectStart();
                    parseGroupQuestionFee(jsonParser, settings);
                    break;
                case "max_name_length":
                    jsonParser.readScalar();
                    settings.group.max_name_length = jsonParser.readInt();
                    break;
                default:
                    jsonParser.skipValue();
                    break;
            }
        }

        jsonParser.endObject();
    }

    /**
     * Reads the long min_amount and max_amount into settings.group.question_fee, each stored
     * exactly as read.
     */
    private void parseGroupQuestionFee(ResponseJsonParser jsonParser, Settings settings) throws IOException {
        jsonParser.beginObject();

        while (!jsonParser.isObjectEnd()) {
            String fieldName = jsonParser.currentFieldName();

            switch (fieldName) {
                case "min_amount":
                    jsonParser.readScalar();
                    settings.group.question_fee.min_amount = jsonParser.readLong();
                    break;
                case "max_amount":
                    jsonParser.readScalar();
                    settings.group.question_fee.max_amount = jsonParser.readLong();
                    break;
                default:
                    jsonParser.skipValue();
                    break;
            }
        }

        jsonParser.endObject();
    }

    /**
     * Same shape as question_fee, but written to settings.group.reward.
     */
    private void parseGroupReward(ResponseJsonParser jsonParser, Settings settings) throws IOException {
        jsonParser.beginObject();

        while (!jsonParser.isObjectEnd()) {
            String fieldName = jsonParser.currentFieldName();

            switch (fieldName) {
                case "min_amount":
                    jsonParser.readScalar();
                    settings.group.reward.min_amount = jsonParser.readLong();
                    break;
                case "max_amount":
                    jsonParser.readScalar();
                    settings.group.reward.max_amount = jsonParser.readLong();
                    break;
                default:
                    jsonParser.skipValue();
                    break;
            }
        }

        jsonParser.endObject();
    }

    /**
     * Reads four percentages into settings.group.distribution as ints. Each is stored exactly as
     * read, with no bounds applied here.
     */
    private void parseGroupDistribution(ResponseJsonParser jsonParser, Settings settings) throws IOException {
        jsonParser.beginObject();

        while (!jsonParser.isObjectEnd()) {
            String fieldName = jsonParser.currentFieldName();

            switch (fieldName) {
                case "commission_percentage":
                    jsonParser.readScalar();
                    settings.group.distribution.commission_percentage = jsonParser.readInt();
                    break;
                case "max_percentage":
                    jsonParser.readScalar();
                    settings.group.distribution.max_percentage = jsonParser.readInt();
                    break;
                case "min_percentage":
                    jsonParser.readScalar();
                    settings.group.distribution.min_percentage = jsonParser.readInt();
                    break;
                case "returned_percentage":
                    jsonParser.readScalar();
                    settings.group.distribution.returned_percentage = jsonParser.readInt();
                    break;
                default:
                    jsonParser.skipValue();
                    break;
            }
        }

        jsonParser.endObject();
    }

    /**
     * Maps guidance_support keys. Most are URL strings read with readString, while
     * academy_group_id, feedback_group_id and file_usage_topic_id are ids read with readLong. A
     * new key must use the reader that matches its Settings field type.
     */
    private void parseGuidanceSupport(ResponseJsonParser jsonParser, Settings settings) throws IOException {
        jsonParser.beginObject();

        while (!jsonParser.isObjectEnd()) {
            String fieldName = jsonParser.currentFieldName();

            switch (fieldName) {
                case "help_url":
                    jsonParser.readScalar();
                    settings.guidance_support.help_url = jsonParser.readString();
                    break;
                case "member_number_url":
                    jsonParser.readScalar();
                    settings.guidance_support.member_number_url = jsonParser.readString();
                    break;
                case "renewal_help_url":
                    jsonParser.readScalar();
                    settings.guidance_support.renewal_help_url = jsonParser.readString();
                    break;
                case "refund_help_url":
                    jsonParser.readScalar();
                    settings.guidance_support.refund_help_url = jsonParser.readString();
                    break;
                case "appeals_url":
                    jsonParser.readScalar();
                    settings.guidance_support.appeals_url = jsonParser.readString();
                    break;
                case "user_agreement_url":
                    jsonParser.readScalar();
                    settings.guidance_support.user_agreement_url = jsonParser.readString();
                    break;
                case "privacy_policy_url":
                    jsonParser.readScalar();
                    settings.guidance_support.privacy_policy_url = jsonParser.readString();
                    break;
                case "withdraw_rules_url":
                    jsonParser.readScalar();
                    settings.guidance_support.withdraw_rules_url = jsonParser.readString();
                    break;
                case "distribution_rules_url":
                    jsonParser.readScalar();
                    settings.guidance_support.distribution_rules_url = jsonParser.readString();
                    break;
                case "settlement_agreement_url":
                    jsonParser.readScalar();
                    settings.guidance_support.settlement_agreement_url = jsonParser.readString();
                    break;
                case "deposit_detail_url":
                    jsonParser.readScalar();
                    settings.guidance_support.deposit_detail_url = jsonParser.readString();
                    break;
                case "high_risk_notice_url":
                    jsonParser.readScalar();
                    settings.guidance_support.high_risk_notice_url = jsonParser.readString();
                    break;
                case "gift_card_url":
                    jsonParser.readScalar();
                    settings.guidance_support.gift_card_url = jsonParser.readString();
                    break;
                // The first of the three numeric ids in this block, read with readLong instead of
                // readString.
                case "academy_group_id":
                    jsonParser.readScalar();
                    settings.guidance_support.academy_group_id = jsonParser.readLong();
                    break;
                case "feedback_group_id":
                    jsonParser.readScalar();
                    settings.guidance_support.feedback_group_id = jsonParser.readLong();
                    break;
                case "user_faq_url":
                    jsonParser.readScalar();
                    settings.guidance_support.user_faq_url = jsonParser.readString();
                    break;
                case "search_help_url":
                    jsonParser.readScalar();
                    settings.guidance_support.search_help_url = jsonParser.readString();
                    break;
                case "tax_returns_notice_url":
                    jsonParser.readScalar();
                    settings.guidance_support.tax_returns_notice_url = jsonParser.readString();
                    break;
                case "share_app_url":
                    jsonParser.readScalar();
                    settings.guidance_support.share_app_url = jsonParser.readString();
                    break;
                case "faq_url":
                    jsonParser.readScalar();
                    settings.guidance_support.faq_url = jsonParser.readString();
                    break;
                case "owner_rules_url":
                    jsonParser.readScalar();
                    settings.guidance_support.owner_rules_url = jsonParser.readString();
                    break;
                case "birth_story_url":
                    jsonParser.readScalar();
                    settings.guidance_support.birth_story_url = jsonParser.readString();
                    break;
                case "create_group_warning_url":
                    jsonParser.readScalar();
                    settings.guidance_support.create_group_warning_url = jsonParser.readString();
                    break;
                case "file_usage_topic_id":
                    jsonParser.readScalar();
                    // The third numeric id in guidance_support, read as a long like
                    // academy_group_id and feedback_group_id.
                    settings.guidance_support.file_usage_topic_id = jsonParser.readLong();
                    break;
                case "group_violation_url":
                    jsonParser.readScalar();
                    settings.guidance_support.group_violation_url = jsonParser.readString();
                    break;
                case "partner_sample_url":
                    jsonParser.readScalar();
                    settings.guidance_support.partner_sample_url = jsonParser.readString();
                    break;
                case "third_party_information_sharing_list_url":
                    jsonParser.readScalar();
                    settings.guidance_support.third_party_information_sharing_list_url = jsonParser.readString();
                    break;
                case "personal_information_collection_list_url":
                    jsonParser.readScalar();
                    settings.guidance_support.personal_information_collection_list_url = jsonParser.readString();
                    break;
                case "distribution_agreement_url":
                    jsonParser.readScalar();
                    settings.guidance_support.distribution_agreement_url = jsonParser.readString();
                    break;
                default:
                    jsonParser.skipValue();
                    break;
            }
        }

        jsonParser.endObject();
    }

    /**
     * All five comment limits are longs: text length, image size, file size, image count and file
     * count.
     */
    private void parseComment(ResponseJsonParser jsonParser, Settings settings) throws IOException {
        jsonParser.beginObject();

        while (!jsonParser.isObjectEnd()) {
            String fieldName = jsonParser.currentFieldName();

            switch (fieldName) {
                case "max_text_length":
                    jsonParser.readScalar();
                    settings.comment.max_text_length = jsonParser.readLong();
                    break;
                case "max_image_size":
                    jsonParser.readScalar();
                    settings.comment.max_image_size = jsonParser.readLong();
                    break;
                case "max_file_size":
                    jsonParser.readScalar();
                    settings.comment.max_file_size = jsonParser.readLong();
                    break;
                case "max_image_count":
                    jsonParser.readScalar();
                    settings.comment.max_image_count = jsonParser.readLong();
                    break;
                case "max_file_count":
                    jsonParser.readScalar();
                    settings.comment.max_file_count = jsonParser.readLong();
                    break;
                default:
                    jsonParser.skipValue();
                    break;
            }
        }

        jsonParser.endObject();
    }

    /**
     * Mixes direct long limits (query interval, shown comment count, media sizes and video
     * duration) with five nested objects, each parsed by its own method into settings.topic.
     */
    private void parseTopic(ResponseJsonParser jsonParser, Settings settings) throws IOException {
        jsonParser.beginObject();

        while (!jsonParser.isObjectEnd()) {
            String fieldName = jsonParser.currentFieldName();

            switch (fieldName) {
                case "video_state_query_interval":
                    jsonParser.readScalar();
                    settings.topic.video_state_query_interval = jsonParser.readLong();
                    break;
                case "max_show_comments_count":
                    jsonParser.readScalar();
                    settings.topic.max_show_comments_count = jsonParser.readLong();
                    break;
                case "max_audio_size":
                    jsonParser.readScalar();
                    settings.topic.max_audio_size = jsonParser.readLong();
                    break;
                case "max_video_size":
                    jsonParser.readScalar();
                    settings.topic.max_video_size = jsonParser.readLong();
                    break;
                case "max_video_duration":
                    jsonParser.readScalar();
                    settings.topic.max_video_duration = jsonParser.readLong();
                    break;
                case "max_image_size":
                    jsonParser.readScalar();
                    settings.topic.max_image_size = jsonParser.readLong();
                    break;
                case "max_file_size":
                    jsonParser.readScalar();
                    settings.topic.max_file_size = jsonParser.readLong();
                    break;
                case "question":
                    jsonParser.readObjectStart();
                    // question, answer, talk, solution and task each start with readObjectStart
                    // here and are opened with beginObject in their methods.
                    parseTopicQuestion(jsonParser, settings);
                    break;
                case "answer":
                    jsonParser.readObjectStart();
                    parseTopicAnswer(jsonParser, settings);
                    break;
                case "talk":
                    jsonParser.readObjectStart();
                    parseTopicTalk(jsonParser, settings);
                    break;
                case "solution":
                    jsonParser.readObjectStart();
                    parseTopicSolution(jsonParser, settings);
                    break;
                case "task":
                    jsonParser.readObjectStart();
                    parseTopicTask(jsonParser, settings);
                    break;
                default:
                    jsonParser.skipValue();
                    break;
            }
        }

        jsonParser.endObject();
    }

    /**
     * task reads its three limits with readLong, as solution does, whereas talk, answer and
     * question use readInt.
     */
    private void parseTopicTask(ResponseJsonParser jsonParser, Settings settings) throws IOException {
        jsonParser.beginObject();

        while (!jsonParser.isObjectEnd()) {
            String fieldName = jsonParser.currentFieldName();

            switch (fieldName) {
                case "max_text_length":
                    jsonParser.readScalar();
                    settings.topic.task.max_text_length = jsonParser.readLong();
                    break;
                case "max_image_count":
                    jsonParser.readScalar();
                    settings.topic.task.max_image_count = jsonParser.readLong();
                    break;
                case "max_file_count":
                    jsonParser.readScalar();
                    settings.topic.task.max_file_count = jsonParser.readLong();
                    break;
                default:
                    jsonParser.skipValue();
                    break;
            }
        }

        jsonParser.endObject();
    }

    /**
     * Same three keys and long readers as task, written to settings.topic.solution.
     */
    private void parseTopicSolution(ResponseJsonParser jsonParser, Settings settings) throws IOException {
        jsonParser.beginObject();

        while (!jsonParser.isObjectEnd()) {
            String fieldName = jsonParser.currentFieldName();

            switch (fieldName) {
                case "max_text_length":
                    jsonParser.readScalar();
                    settings.topic.solution.max_text_length = jsonParser.readLong();
                    break;
                case "max_image_count":
                    jsonParser.readScalar();
                    settings.topic.solution.max_image_count = jsonParser.readLong();
                    break;
                case "max_file_count":
                    jsonParser.readScalar();
                    settings.topic.solution.max_file_count = jsonParser.readLong();
                    break;
                default:
                    jsonParser.skipValue();
                    break;
            }
        }

        jsonParser.endObject();
    }

    /**
     * Same three keys as task and solution, but read with readInt.
     */
    private void parseTopicTalk(ResponseJsonParser jsonParser, Settings settings) throws IOException {
        jsonParser.beginObject();

        while (!jsonParser.isObjectEnd()) {
            String fieldName = jsonParser.currentFieldName();

            switch (fieldName) {
                case "max_text_length":
                    jsonParser.readScalar();
                    settings.topic.talk.max_text_length = jsonParser.readInt();
                    break;
                case "max_image_count":
                    jsonParser.readScalar();
                    settings.topic.talk.max_image_count = jsonParser.readInt();
                    break;
                case "max_file_count":
                    jsonParser.readScalar();
                    settings.topic.talk.max_file_count = jsonParser.readInt();
                    break;
                default:
                    jsonParser.skipValue();
                    break;
            }
        }

        jsonParser.endObject();
    }

    /**
     * Besides text length and image count, reads min_voice_length and max_voice_length, all as
     * ints.
     */
    private void parseTopicAnswer(ResponseJsonParser jsonParser, Settings settings) throws IOException {
        jsonParser.beginObject();

        while (!jsonParser.isObjectEnd()) {
            String fieldName = jsonParser.currentFieldName();

            switch (fieldName) {
                case "max_text_length":
                    jsonParser.readScalar();
                    settings.topic.answer.max_text_length = jsonParser.readInt();
                    break;
                case "max_image_count":
                    jsonParser.readScalar();
                    settings.topic.answer.max_image_count = jsonParser.readInt();
                    break;
                case "max_voice_length":
                    jsonParser.readScalar();
                    settings.topic.answer.max_voice_length = jsonParser.readInt();
                    break;
                case "min_voice_length":
                    jsonParser.readScalar();
                    settings.topic.answer.min_voice_length = jsonParser.readInt();
                    break;
                default:
                    jsonParser.skipValue();
                    break;
            }
        }

        jsonParser.endObject();
    }

    /**
     * Only the text length and image count are mapped, both as ints.
     */
    private void parseTopicQuestion(ResponseJsonParser jsonParser, Settings settings) throws IOException {
        jsonParser.beginObject();

        while (!jsonParser.isObjectEnd()) {
            String fieldName = jsonParser.currentFieldName();

            switch (fieldName) {
                case "max_text_length":
                    jsonParser.readScalar();
                    settings.topic.question.max_text_length = jsonParser.readInt();
                    break;
                case "max_image_count":
                    jsonParser.readScalar();
                    settings.topic.question.max_image_count = jsonParser.readInt();
                    break;
                default:
                    jsonParser.skipValue();
                    break;
            }
        }

        jsonParser.endObject();
    }

    /**
     * Only max_text_length is mapped, read as an int; other message keys are skipped.
     */
    private void parseMessage(ResponseJsonParser jsonParser, Settings settings) throws IOException {
        jsonParser.beginObject();

        while (!jsonParser.isObjectEnd()) {
            String fieldName = jsonParser.currentFieldName();

            switch (fieldName) {
                case "max_text_length":
                    jsonParser.readScalar();
                    settings.message.max_text_length = jsonParser.readInt();
                    break;
                default:
                    jsonParser.skipValue();
                    break;
            }
        }

        jsonParser.endObject();
    }

    /**
     * Starts from the base URL in ApiConfig.INSTANCE, appends the settings path segment and adds
     * an api_version parameter. No per-user values go in, so every request built while ApiConfig
     * is unchanged targets the same URL.
     */
    private static String buildUrl() {
        ApiConfig config = ApiConfig.INSTANCE;
        UrlBuilder builder = new UrlBuilder(config.getBaseUrl());

        builder.appendPath("settings")
                .appendString("api_version", config.getApiVersion());

        return builder.toString();
    }
}
