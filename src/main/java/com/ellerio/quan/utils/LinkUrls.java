/*
 * Builds the web addresses the app opens and recognises. Most builders take a fixed template and
 * fill its {placeholders} with String.replace, turning ids into text by concatenation.
 * {environment} is filled from getEnvironment, which returns an empty string, so those hosts come
 * out as wx.app.example. The recognisers pass both the candidate and a template through
 * UrlUtils.INSTANCE.stripScheme and compare the resulting strings, with the template placeholders
 * left unfilled. No method keeps or changes state.
 */
package com.ellerio.quan.utils;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import analytics.SearchSource;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * 集中管理各种链接地址
 */
public class LinkUrls {

    /**
     * 已知网页链接列表
     */
    private static final List<String> knownUrls = Arrays.asList(
            // 客服链接
            "https://yzf.qq.com/xv/web/static/chat/index.html?sign=SIGN_PLACEHOLDER_A&c1={username}&c2={user_id}&c3={unique_id}&c4={phone_number}&c5={device_user_agent}",
            "https://wx.{environment}app.example/mweb/views/collect_member_profiles/setting.html?group_id={group_id}",
            "https://wx.app.example/mweb/views/collect_member_profiles/collect.html?group_id={group_id}",
            "https://wx.app.example/mweb/views/invitation/mine.html",
            // 精华
            "https://wx.app.example/mweb/views/digests/index.html"
    );

    public static String checkinsUrl(Long groupId) {
        String urlTpl = "https://wx.{environment}app.example/mweb/views/checkins/index.html?group_id={group_id}";
        return urlTpl.replace("{group_id}", groupId + "").replace("{environment}", getEnvironment());
    }

    /**
     * This template uses the {user_name} placeholder and its own sign value. Only username and
     * userAgent are URL-encoded; the other values are inserted raw. A null username or phoneNumber
     * is not supported, while a null uniqueId becomes "null".
     */
    public static String customerServiceUrl(String username, long userId, String uniqueId, String phoneNumber, String userAgent) {
        String urlStr = "https://yzf.qq.com/xv/web/static/chat/index.html?sign=SIGN_PLACEHOLDER_B&c1={user_name}&c2={user_id}&c3={unique_id}&c4={phone_number}&c5={device_user_agent}";
        return urlStr
                .replace("{user_name}", UrlCoderUtils.encodeUrl(username))
                .replace("{user_id}", userId + "")
                .replace("{unique_id}", uniqueId + "")
                .replace("{phone_number}", phoneNumber)
                .replace("{device_user_agent}", UrlCoderUtils.encodeUrl(userAgent));
    }

    /**
     * Same layout as customerServiceUrl, but with the {username} placeholder and the sign value of
     * the template that isKnownUrl and isCustomerServiceUrl compare against. username and
     * userAgent go through UrlCoderUtils.encodeUrl and the rest are inserted raw; String.replace
     * throws on a null phoneNumber, while a null uniqueId becomes "null".
     */
    public static String customerServiceUrlWithUsername(String username, long userId, String uniqueId, String phoneNumber, String userAgent) {
        String urlStr = "https://yzf.qq.com/xv/web/static/chat/index.html?sign=SIGN_PLACEHOLDER_A&c1={username}&c2={user_id}&c3={unique_id}&c4={phone_number}&c5={device_user_agent}";
        return urlStr
                .replace("{username}", UrlCoderUtils.encodeUrl(username))
                .replace("{user_id}", userId + "")
                .replace("{unique_id}", uniqueId + "")
                .replace("{phone_number}", phoneNumber)
                .replace("{device_user_agent}", UrlCoderUtils.encodeUrl(userAgent));
    }

    /**
     * 是否是已知的链接
     */
    public static synchronized boolean isKnownUrl(String url) {
        // TextUtils.isEmpty treats null and "" alike, so neither reaches stripScheme.
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        url = UrlUtils.INSTANCE.stripScheme(url);

        // Linear scan in which each known entry is stripped on every call and compared with its
        // {placeholders} unfilled, so a match needs the candidate to equal an entry after both are
        // stripped.
        for (String knownUrl : knownUrls) {
            String scheme = UrlUtils.INSTANCE.stripScheme(knownUrl);
            if (scheme.equals(url)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Objects.equals is used so that a null result from stripScheme does not throw.
     */
    public static boolean isCustomerServiceUrl(String url) {
        return Objects.equals(
                UrlUtils.INSTANCE.stripScheme(url),
                UrlUtils.INSTANCE.stripScheme("https://yzf.qq.com/xv/web/static/chat/index.html?sign=SIGN_PLACEHOLDER_A&c1={username}&c2={user_id}&c3={unique_id}&c4={phone_number}&c5={device_user_agent}")
        );
    }

    /**
     * hashtag_id and inviter_id are appended only when non-null; e.g. groupId 7, hashtagId 3 and
     * no inviter give ...digests/index.html?group_id=7&hashtag_id=3.
     */
    public static String digestsUrl(long groupId, @Nullable Long hashtagId, @Nullable Long inviterId) {
        String urlTpl = "https://wx.app.example/mweb/views/digests/index.html?group_id={group_id}";
        String urlStr = urlTpl.replace("{group_id}", "" + groupId);

        if (hashtagId != null) {
            urlStr += "&hashtag_id=" + hashtagId;
        }

        if (inviterId != null) {
            urlStr += "&inviter_id=" + inviterId;
        }

        return urlStr;
    }

    /**
     * Opens the join page in preview mode; a null groupId becomes "null".
     */
    public static String joinGroupUrl(Long groupId) {
        String urlTpl = "https://wx.{environment}app.example/mweb/views/joingroup/join_group.html?group_id={group_id}&mode=preview";
        return urlTpl.replace("{group_id}", "" + groupId).replace("{environment}", getEnvironment());
    }

    public static String promotionQrcodeUrl() {
        return "https://wx.{environment}app.example/mweb/promotion/wx_qrcode.html".replace("{environment}", getEnvironment());
    }

    /**
     * stripScheme drops the scheme and the query of both sides, so any URL of the ranking list
     * page matches, whatever its parameters.
     */
    public static synchronized boolean isRankingListUrl(String url) {
        return UrlUtils.INSTANCE.stripScheme("https://wx.app.example/mweb/views/invitation/ranking_list.html?group_id={group_id}&inviter_id={inviter_id}")
                .equals(UrlUtils.INSTANCE.stripScheme(url));
    }

    public static String collectUrl(long groupId) {
        return "https://wx.app.example/mweb/views/collect_member_profiles/collect.html?group_id={group_id}".replace("{group_id}", "" + groupId);
    }

    public static String collectSettingUrl(long groupId) {
        return "https://wx.{environment}app.example/mweb/views/collect_member_profiles/setting.html?group_id={group_id}"
                .replace("{environment}", getEnvironment())
                .replace("{group_id}", "" + groupId);
    }

    /**
     * The dashboard builders from here on put the group id in the path and carry a fixed source
     * value in the query.
     */
    public static String incomeUrl(long groupId) {
        return "https://wx.app.example/dweb2/dashboard/{group_id}/income?source=chakandingdan".replace("{group_id}", "" + groupId);
    }

    public static String memberActiveUrl(long groupId) {
        return "https://wx.app.example/dweb2/dashboard/{group_id}/member_active?source=chengyuanhuoyue".replace("{group_id}", "" + groupId);
    }

    public static String operationCodeUrl(long groupId) {
        return "https://wx.app.example/dweb2/dashboard/{group_id}/operation_code?source=qudaozhuanhua".replace("{group_id}", "" + groupId);
    }

    public static String operationCouponUrl(long groupId) {
        return "https://wx.app.example/dweb2/dashboard/{group_id}/operation_coupon?source=fasongyouhuiquan".replace("{group_id}", "" + groupId);
    }

    public static String operationOptimizationUrl(long groupId) {
        return "https://wx.app.example/dweb2/dashboard/{group_id}/operation_optimization?source=liangdian".replace("{group_id}", "" + groupId);
    }

    /**
     * Unlike the other dashboard links, source comes from the caller and is appended without
     * encoding; a null source gives source=null.
     */
    public static String operationScoreUrl(long groupId, String source) {
        return "https://wx.app.example/dweb2/dashboard/{group_id}/operation_score".replace("{group_id}", "" + groupId) + "?source=" + source;
    }

    /**
     * The four short links are fixed strings with no parameters.
     */
    public static String shortLinkFirst() {
        return "https://t.app.example/0bDlbUyh4";
    }

    public static String shortLinkSecond() {
        return "https://t.app.example/08oglWYTx";
    }

    public static String shortLinkThird() {
        return "https://t.app.example/0bPiyH7KI";
    }

    public static String shortLinkFourth() {
        return "https://t.app.example/0bXUmAHFm";
    }

    public static String groupAssistantUrl() {
        return "https://wx.{environment}app.example/mweb/views/dynamics/group_assistant.html".replace("{environment}", getEnvironment());
    }

    public static String membersNotificationsUrl(long groupId) {
        return "https://wx.{environment}app.example/mweb/views/members_notifications/post.html?group_id={group_id}"
                .replace("{environment}", getEnvironment())
                .replace("{group_id}", "" + groupId);
    }

    /**
     * Fills both ids of the template that isRankingListUrl compares against.
     */
    public static String rankingListUrl(long groupId, long inviterId) {
        return "https://wx.app.example/mweb/views/invitation/ranking_list.html?group_id={group_id}&inviter_id={inviter_id}"
                .replace("{group_id}", "" + groupId)
                .replace("{inviter_id}", "" + inviterId);
    }

    public static String lotteryUrl(long groupId) {
        return "https://wx.{environment}app.example/mweb/views/lottery/index.html?group_id={group_id}"
                .replace("{environment}", getEnvironment())
                .replace("{group_id}", "" + groupId);
    }

    public static String memberScoreUrl(long groupId) {
        return "https://wx.app.example/dweb2/dashboard/{group_id}/member_score?source=kaiqijifenbang"
                .replace("{group_id}", "" + groupId);
    }

    public static String groupIndexUrl(long groupId) {
        return "https://wx.app.example/dweb2/index/group/{group_id}"
                .replace("{group_id}", "" + groupId);
    }

    /**
     * The two replacements target different placeholders, so their order does not change the
     * result.
     */
    public static String reportGroupUrl(long groupId) {
        return "https://wx.{environment}app.example/mweb/views/report/reportgroup.html?group_id={group_id}"
                .replace("{group_id}", "" + groupId)
                .replace("{environment}", getEnvironment());
    }

    /**
     * The user id is sent as inviter_id, and the query ends with an empty data parameter.
     */
    public static String readingRecordsUrl(long userId) {
        return "https://wx.app.example/mweb/views/reading_records/index.html?inviter_id={user_id}&data="
                .replace("{user_id}", "" + userId);
    }

    /**
     * Because getEnvironment returns an empty string, this yields the same text as
     * starrySkyPlainUrl.
     */
    public static String starrySkyUrl() {
        return "https://wx.{environment}app.example/starry_sky/mweb/index.html"
                .replace("{environment}", getEnvironment());
    }

    public static String starrySkyPlainUrl() {
        return "https://wx.app.example/starry_sky/mweb/index.html";
    }

    public static String searchHelpUrl() {
        return "https://wx.{environment}app.example/mweb/views/search/help.html".replace("{environment}", getEnvironment());
    }

    /**
     * source is turned into text with String.valueOf, so a null source becomes "null"; otherwise
     * its toString is inserted unencoded.
     */
    public static String discussionUrl(long discussionId, SearchSource source) {
        return "https://wx.{environment}app.example/mweb/views/discussions/discussion.html?discussion_id={discussion_id}&source={source}"
                .replace("{environment}", getEnvironment())
                .replace("{discussion_id}", "" + discussionId)
                .replace("{source}", String.valueOf(source));
    }

    public static String questionUrl(long questionId) {
        return "https://wx.app.example/starry_sky/mweb/questions/question.html?question_id={question_id}"
                .replace("{question_id}", "" + questionId);
    }

    /**
     * Every {environment} placeholder is replaced with this value; since it is empty, "wx." joins
     * "app.example" directly.
     */
    private static String getEnvironment() {
        return "";
    }
}
