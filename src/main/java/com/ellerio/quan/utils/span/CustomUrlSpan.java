/*
 * Clickable link span that decides on each click how to open its URL inside the app. onClick first
 * checks whether groupId equals the signer's sign salt and the URL is on a partner host; if both
 * hold, the URL is signed with the member number, which resolveMemberUrl fetches asynchronously
 * when it is not yet known. openUrl sends URLs outside the resolvable domains from settings to the
 * X5 browser. Otherwise it asks the server what the URL points to and routes to a topic, group,
 * preview or renewal screen, with the browser as the fallback. The custom_url_clicked view tag is
 * true only while that server lookup is pending.
 */
package com.ellerio.quan.utils.span;

import android.app.Activity;
import android.text.TextPaint;
import android.text.style.URLSpan;
import android.view.View;

import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ellerio.quan.R;
import com.ellerio.quan.activities.BaseActivity;
import com.ellerio.quan.activities.GroupActivity;
import com.ellerio.quan.activities.GroupMemberRenewalActivity;
import com.ellerio.quan.activities.GroupPreviewActivity;
import com.ellerio.quan.activities.TBSX5BrowserActivity;
import com.ellerio.quan.activities.TopicActivity;
import com.ellerio.quan.data.manager.SimpleGroupListManager;
import com.ellerio.quan.data.session.Session;
import com.ellerio.quan.network.apireq.RequestBuilder;
import com.ellerio.quan.network.apireq.RequestTagHandler;
import com.ellerio.quan.network.apireq.request.GetMemberRequest;
import com.ellerio.quan.network.apireq.request.GetUrlDetailsRequest;
import com.ellerio.quan.utils.ActivityUtils;
import com.ellerio.quan.utils.Logger2;
import com.ellerio.quan.utils.ToastUtils2;
import com.ellerio.quan.utils.UrlSigner;

import java.util.Objects;

import app.manager.SettingManager;

import util.StringUtils;

import api.ErrorParser;
import api.ApiResult;

import app.checkin3.PaySource;

public class CustomUrlSpan extends URLSpan {

    protected boolean underlined;

    /**
     * Group context of the link; onClick compares it with the sign salt to decide whether the URL
     * must be signed before opening.
     */
    protected Long    groupId;
    /**
     * Null, zero or negative means unknown; after a successful lookup resolveMemberUrl stores the
     * number here, so later clicks on the same span sign at once without another request.
     */
    protected Long    memberNumber;

    /**
     * Null leaves the paint color unchanged, as in updateDrawState below.
     */
    protected Integer color;

    //region  CONSTRUCTOR

    public CustomUrlSpan(String url, @Nullable Integer color) {
        // The shorter constructors chain down, passing null for each id they lack.
        this(url, color, null);
    }

    public CustomUrlSpan(String url, @Nullable Integer color, Long groupId) {
        this(url, color, groupId, null);
    }

    public CustomUrlSpan(String url, @Nullable Integer color, Long groupId, @Nullable Long memberNumber) {
        super(url);
        this.color = color;
        this.groupId = groupId;
        this.memberNumber = memberNumber;
    }

    //endregion

    //region  PUBLIC API(s)

    public void setUnderlined(boolean underlined) {
        this.underlined = underlined;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View widget) {
        String url = getURL();
        Logger2.info("CustomUrlSpan", "click url: " + url + "; GroupId = " + groupId + "; MemberNumber = " + memberNumber);


        // Objects.equals compares the boxed groupId without unboxing, so a null groupId does not
        // throw here.
        if (Objects.equals(groupId, UrlSigner.INSTANCE.getSignSalt())
                && UrlSigner.INSTANCE.isPartnerHost(url)) {
            // A member number of zero or below is treated the same as a missing one and triggers
            // the server lookup.
            if (memberNumber == null || memberNumber <= 0) {
                // The click handler returns right after sending the request; the signed URL is
                // opened later from the lookup callback.
                resolveMemberUrl(widget, groupId, url);
                // 这里先 return, 异步入口;
                SensorsDataAutoTrackHelper.trackViewOnClick(widget);
                return;
            } else {
                // Example: with a known member number 12, the URL is replaced by UrlSigner's
                // signed form before it reaches openUrl.
                url = UrlSigner.INSTANCE.signUrl(url, memberNumber);
            }
        }
        openUrl(widget, url);
        SensorsDataAutoTrackHelper.trackViewOnClick(widget);
    }

    /**
     * Without a super call, ClickableSpan's link color and default underline are skipped; only
     * this span's flag and optional color apply.
     */
    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setUnderlineText(underlined);
        if (color != null) ds.setColor(color);
    }

    //endregion

    //region  输入url格式检测
    private void openUrl(View widget, String url) {
        Logger2.info("CustomUrlSpan", "open url: " + url);
        // The tag is set before any branch so it covers the pending lookup; it is reset to false
        // on the browser fallback below and again when the response arrives.
        widget.setTag(R.id.custom_url_clicked, true);
        BaseActivity activity = null;
        // Only a BaseActivity can show and hide the progress mask used during the lookup; any
        // other context falls back to the browser.
        Activity context = ActivityUtils.findActivity(widget.getContext());
        if (context instanceof BaseActivity) activity = (BaseActivity) context;

        boolean validDomain = false;
        // Stops at the first domain StringUtils.matchesDomain accepts; an empty list leaves
        // validDomain false, so every URL opens in the browser.
        for(String domain: SettingManager.getInstance().getSettings().resolvable_domains){
            if (StringUtils.matchesDomain(url,domain)) {
                validDomain = true; break;}
        }
        if (null == activity ||  !validDomain) {
            widget.setTag(R.id.custom_url_clicked, false);
            TBSX5BrowserActivity.start(widget.getContext(), url);
            return;
        }

        // The mask covers the screen until the callback hides it.
        activity.showMaskProgress();
        // activity is reassigned above and so cannot be captured by the anonymous callback; this
        // final copy can be.
        BaseActivity host = activity;
        GetUrlDetailsRequest request = new GetUrlDetailsRequest.UrlDetailsBuilder(url, new GetUrlDetailsRequest.UrlDetailsBaseBuilder() {
            @Override
            public void onResult(ApiResult headers, GetUrlDetailsRequest.UrlDetailsResponse result) {
                // A response arriving after the activity is gone does nothing, so neither the mask
                // nor the tag is touched.
                if (!ActivityUtils.isActivityAlive(widget.getContext())) {
                    return;
                }
                host.hideMaskProgress();
                widget.setTag(R.id.custom_url_clicked, false);
                // A failed lookup still opens the URL, just in the built-in browser instead of a
                // native screen.
                if (headers.isFailed()) {
                    // 跳转到内置浏览器
                    TBSX5BrowserActivity.start(widget.getContext(), url);
                    return;
                }

                // 特殊链接分类，跳转到对应的Activity
                Long groupId = result.getGroupId();
                Long topicId = result.getTopicId();
                Long inviterId = result.getInviterId();
                PaySource source = result.getSource();
                String couponCode = result.getCouponCode();

                Logger2.info("CustomUrlSpan", "HubUrl: " + url + "; CouponType: " + result.getType()
                        + "; GroupId: " + groupId + "; TopicId: " + topicId + "; InviterId: " + inviterId + "; CouponCode: " + couponCode);

                // Each type needs its own id; when that id is null the URL opens in the browser.
                // Example: GROUP with groupId 42 opens GroupActivity if the local group list has
                // 42, and the preview screen otherwise.
                switch (result.getType()) {
                    case TOPIC:
                        if (topicId == null) {
                            TBSX5BrowserActivity.start(widget.getContext(), url);
                            return;
                        }
                        TopicActivity.TopicParam topicParam = new TopicActivity.TopicParam(topicId);
                        topicParam.setInviterId(inviterId);
                        TopicActivity.Companion.start(widget.getContext(), topicParam);
                        break;
                    case GROUP:
                        if (groupId == null) {
                            TBSX5BrowserActivity.start(widget.getContext(), url);
                            return;
                        }
                        // Groups already in the local list open directly; others go to the
                        // preview, carrying the inviter, pay source and coupon code from the
                        // response.
                        if (SimpleGroupListManager.getInstance().get(groupId) != null) {
                            GroupActivity.start(widget.getContext(), groupId);
                        } else {
                            GroupPreviewActivity.OpenSource openSource = new GroupPreviewActivity.OpenSource(source, null);
                            GroupPreviewActivity.startForInviter(widget.getContext(), groupId, inviterId, openSource, couponCode);
                        }
                        break;

                    case RENEWAL:
                        if (groupId == null) {
                            TBSX5BrowserActivity.start(widget.getContext(), url);
                            return;
                        }
                        // The group entry passed here is whatever the local list returns for this
                        // id, which is null when the group is not in that list.
                        GroupMemberRenewalActivity.start(widget.getContext(),  SimpleGroupListManager.getInstance().get(groupId), couponCode);
                        break;

                    // Any other type opens the URL in the browser.
                    default:
                        TBSX5BrowserActivity.start(widget.getContext(), url);
                        break;
                }
            }
        }).execute();
        // execute() builds the request, and it is then handed to RequestTagHandler with this span
        // as its tag.
        RequestTagHandler.instance.sendRequest(this, request);
    }

    /**
     * Fetches the current user's membership in groupId, stores its number, signs the URL with it
     * and continues in openUrl. On failure it shows the parsed server error as a long toast and
     * opens the unsigned URL in the browser.
     */
    private void resolveMemberUrl(View widget, long groupId, String url) {
        RequestBuilder<GetMemberRequest> builder =
                new GetMemberRequest.GetMemberBuilder(groupId, Session.INSTANCE.getUserId(), new GetMemberRequest.GetMemberRequestBase() {
                    @Override
                    public void onResult(ApiResult headers, GetMemberRequest.GetMemberResponse result) {
                        if (!ActivityUtils.isActivityAlive(widget.getContext())) {
                            return;
                        }
                        if (headers.isFailed()) {
                            ToastUtils2.postLong(ErrorParser.getResultMessage(headers));
                            TBSX5BrowserActivity.start(widget.getContext(), url);
                            return;
                        }
                        // Cached on the span, so the next click takes the direct signing branch in
                        // onClick.
                        memberNumber = result.getMember().getNumber();
                        String finalUrl = UrlSigner.INSTANCE.signUrl(url, memberNumber);
                        openUrl(widget, finalUrl);
                    }
                });
        RequestTagHandler.instance.sendRequest(this, builder.execute());
    }

    //endregion
}
