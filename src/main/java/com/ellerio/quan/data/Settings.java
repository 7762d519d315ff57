/*
 * Tree of client-side limits, links and ids with built-in defaults, grouped into nested sections
 * of public mutable fields. Every section and collection is a final field created with its parent,
 * so no part of the tree is null. Values change by assigning fields or by adding to the
 * collections in place. All classes in the tree implement Serializable, so the whole object can be
 * written with Java serialization; only the load-success flag is excluded.
 */
package com.ellerio.quan.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape. Adding, removing or
 * retyping fields here or in any nested class changes that value, and copies serialized before the
 * change can no longer be read.
 */
public class Settings implements Serializable {

    public final static String TAG = "Settings";

    /**
     * Inside Settings, the simple names Group and Topic (and Reward inside Group) refer to these
     * nested classes, not to the same-named types of the data package. Code in here must qualify
     * those types to use them.
     */
    public final GuidanceSupport guidance_support = new GuidanceSupport();
    public final UserSpecific user_specific = new UserSpecific();
    public final Group group = new Group();
    public final Comment comment = new Comment();
    public final Topic topic = new Topic();
    public final Message message = new Message();

    /**
     * Both domain sets start empty and, being final, are filled by adding to them rather than by
     * replacing them.
     */
    public final HashSet<String> resolvable_domains = new HashSet<>();
    public final HashSet<String> authorized_domains = new HashSet<>();
    /**
     * transient, so Java serialization skips it; a deserialized copy reads false until
     * setLoadedSucceed(true) is called again.
     */
    private transient boolean mLoadedSucceed;

    public boolean isLoadedSucceed() {
        return mLoadedSucceed;
    }

    public void setLoadedSucceed(boolean loadedSucceed) {
        mLoadedSucceed = loadedSucceed;
    }

    public static class GuidanceSupport implements Serializable {
        /**
         * Unlike the link fields below, these two ids have no default and stay 0 unless assigned.
         */
        public long feedback_group_id;
        public long file_usage_topic_id;
        public String help_url = "https://help.app.example/";
        public String user_faq_url = "https://help.app.example/howto/faq/user";
        public String user_agreement_url = "https://support.app.example";
        public String privacy_policy_url = "https://support.app.example/privacy.html";
        public String settlement_agreement_url = "https://support.app.example/settlement_agreement.html";

        public String birth_story_url = "https://www.app.example/about/app_story.html";
        public String faq_url = "https://www.app.example/about/wallet_faq.html";
        public String group_violation_url = "https://help.app.example/product/features/freeze";
        public String withdraw_rules_url = "https://help.app.example/product/features/wallet";
        public String deposit_detail_url = "https://help.app.example/product/features/earnestmoney";
        public String distribution_rules_url = "https://www.app.example/about/share.html";
        public String distribution_agreement_url = "https://support.app.example/share.html";
        public String owner_rules_url = "https://support.app.example/ownerRules.html";
        public String create_group_warning_url = "https://help.app.example/product/features/infosec";
        public String gift_card_url = "https://www.app.example/about/giftcards.html";

        public long academy_group_id = 142848125222L;
        public String member_number_url = "https://help.app.example/product/features/number";
        public String partner_sample_url = "https://help.app.example/product/features/partner";

        public String share_app_url = "https://wx.app.example/mobile/join_app.php";

        public String tax_returns_notice_url = "https://help.app.example/howto/newbie/tax";
        public String high_risk_notice_url = "https://help.app.example/howto/faq/kol#account-freeze";
        public String refund_help_url = "https://help.app.example/howto/faq/kol#refund";

        public String search_help_url = "https://help.app.example/product/features/search";
        public String renewal_help_url = "https://help.app.example/howto/faq/user#iap-renew";
        public String personal_information_collection_list_url = "https://help.app.example/product/announcement/app-ge-ren-xin-xi-shou-ji-qing-dan";
        public String third_party_information_sharing_list_url = "https://help.app.example/product/announcement/app-di-san-fang-gong-xiang-qing-dan";

        public String appeals_url = "https://doc.app.example/expert/appeals.html";
    }

    public static class UserSpecific implements Serializable {
        public final List<String> webview_cookies = new ArrayList<>();
        public final MembershipFee membership_fee = new MembershipFee();
        public final Withdraw withdraw = new Withdraw();
        public final HashSet<String> must_updated_agreements = new HashSet<>();
        public final TestModules test_modules = new TestModules();

        /**
         * Unless overridden, at most 5 groups are allowed and the tax notice is hidden.
         */
        public int max_group_count = 5;
        public boolean show_tax_returns_notice = false;

        public static class MembershipFee implements Serializable {
            /**
             * Nothing in this class checks that min_amount stays at or below max_amount, so any
             * override must keep that order itself. The defaults give the range 5000 to 600000.
             */
            public long min_amount = 5000L;
            public long max_amount = 600000L;
        }

        public static class Withdraw implements Serializable {
            public long min_amount = 100L;
            public long max_amount = 200000L;
            public long max_month_amount = 8000000L;
            public long max_single_amount = 499900L;
        }

        public static class TestModules implements Serializable {
            public final Video video = new Video();

            public static class Video implements Serializable {

                /**
                 * Starts empty; being final, the list is filled in place.
                 */
                public final List<Long> group_ids = new ArrayList<>();
            }
        }
    }

    public static class Group implements Serializable {

        public final QuestionFee question_fee = new QuestionFee();
        public final Reward reward = new Reward();
        @Deprecated
        public final Distribution distribution = new Distribution();
        public int max_name_length = 15;

        public static class QuestionFee implements Serializable {
            public long min_amount = 100L;
            public long max_amount = 300000L;
        }

        /**
         * A min/max pair of 100 and 20000. Inside Group it shadows the data package's Reward
         * class.
         */
        public static class Reward implements Serializable {
            public long min_amount = 100L;
            public long max_amount = 20000L;
        }

        @Deprecated
        public static class Distribution implements Serializable {
            @Deprecated
            public int min_percentage = 5;
            @Deprecated
            public int max_percentage = 50;
            /**
             * The default commission and returned percentages add up to 100 (70 + 30).
             */
            @Deprecated
            public int commission_percentage = 70;
            @Deprecated
            public int returned_percentage = 30;
        }
    }

    public static class Comment implements Serializable {
        public long max_text_length = 800;
        public long max_image_count = 1;
        /**
         * The audio cap, 104857600, is exactly twice the image and file cap of 52428800; Topic
         * repeats these same three values.
         */
        public long max_image_size = 52428800L;
        public long max_file_count = 1;
        public long max_file_size = 52428800L;
        public long max_audio_size = 104857600L;
    }

    public static class Topic implements Serializable {
        /**
         * Each topic kind has its own text and attachment limits. Talk, Question and Answer hold
         * ints, while Task and Solution hold longs, so code reading them must use the matching
         * type.
         */
        public final Talk talk = new Talk();
        public final Question question = new Question();
        public final Answer answer = new Answer();
        public final Task task = new Task();
        public final Solution solution = new Solution();

        public long max_image_size = 52428800L;
        public long max_file_size = 52428800L;
        public long max_audio_size = 104857600L;
        public long max_show_comments_count = 8;
        public long max_video_size = 1072693248L;
        public long max_video_duration = 3600L;
        public long video_state_query_interval = 60L;

        public static class Talk implements Serializable {
            public int max_text_length = 2000;
            public int max_image_count = 9;
            public int max_file_count = 9;
        }

        public static class Question implements Serializable {
            public int max_text_length = 1000;
            public int max_image_count = 1;
        }

        public static class Answer implements Serializable {
            public int min_voice_length = 1;
            public int max_voice_length = 120;
            public int max_image_count = 1;
            public int max_text_length = 10000;
        }

        public static class Task implements Serializable {
            public long max_text_length = 2000;
            public long max_image_count = 9;
            public long max_file_count = 9;
        }

        public static class Solution implements Serializable {
            public long max_text_length = 2000;
            public long max_image_count = 9;
            public long max_file_count = 9;
        }
    }

    public static class Message implements Serializable {

        /**
         * Messages use the same 2000 text limit as Talk, Task and Solution topics.
         */
        public int max_text_length = 2000;
    }
}
