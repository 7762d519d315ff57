/*
 * Holds 414 int constants for Android view ids in the com.ellerio.quan package. Each is a public
 * static final field read by name. There are no methods and no mutable state, so the names and
 * values are the whole contract. Fields are declared in character-code order of their names, and
 * each value is exactly one above the one before it, from 0x7f0a0842 to 0x7f0a09df. That makes
 * every value distinct. Because the fields are Java constant variables, referencing classes
 * compile the number itself into their own code and can use the fields as switch case labels.
 */
package com.ellerio.quan;

/**
 * Declared final, so no subclass can add or hide ids. No constructor is declared, so Java supplies
 * a default one, but an instance holds nothing. Fields are read through the class name, for
 * example R$id.title, which yields 0x7f0a0845.
 */
public final class R$id {
  /**
   * Start of the run. A field's value is 0x7f0a0842 plus its zero-based position in declaration
   * order. For example, title is fourth, at position 3, so it is 0x7f0a0842 + 3 = 0x7f0a0845.
   * Inserting a name in the middle and keeping this pattern would renumber every field after it.
   */
  public static final int this_btn = 0x7f0a0842;

  /**
   * time, timeView and tvTime (0x7f0a0937) are three unrelated values with no link between them.
   * Passing the wrong one to a view lookup targets a different view. Android's findViewById
   * returns null when the current hierarchy has no view with that id.
   */
  public static final int time = 0x7f0a0843;

  public static final int timeView = 0x7f0a0844;

  /**
   * title, toolbar_title (0x7f0a0851), tvTitle (0x7f0a0939) and tvToolbarTitle (0x7f0a093a) are
   * four separate ids, so code must use the exact name the layout uses. title sorts before
   * titleDividerNoCustom and title_template because a name that is a prefix of another sorts
   * first.
   */
  public static final int title = 0x7f0a0845;

  public static final int titleDividerNoCustom = 0x7f0a0846;

  public static final int title_template = 0x7f0a0847;

  public static final int tiv_examinations = 0x7f0a0848;

  public static final int tiv_like = 0x7f0a0849;

  public static final int tiv_message = 0x7f0a084a;

  public static final int tiv_system_message = 0x7f0a084b;

  /**
   * The character-code order puts toNotifyContainer before to_add and to_do_it, and those before
   * toggle. The reason is that 'N' (0x4E) < '_' (0x5F) < 'g' (0x67). So uppercase letters, then
   * underscore, then lowercase decide placement when names share a prefix.
   */
  public static final int toNotifyContainer = 0x7f0a084c;

  public static final int to_add = 0x7f0a084d;

  public static final int to_do_it = 0x7f0a084e;

  public static final int toggle = 0x7f0a084f;

  public static final int toolbar = 0x7f0a0850;

  public static final int toolbar_title = 0x7f0a0851;

  public static final int top = 0x7f0a0852;

  public static final int topBackground = 0x7f0a0853;

  public static final int topBackgroundGradient = 0x7f0a0854;

  public static final int topPanel = 0x7f0a0855;

  public static final int topic = 0x7f0a0856;

  public static final int topicTopDivider = 0x7f0a0857;

  /**
   * topicView (0x7f0a0858) and topic_view (0x7f0a085b) are different values, three apart.
   * topicTopDivider and topicView lie between topic and topic_detail_label_layout, because 'T' and
   * 'V' rank below '_' in character code.
   */
  public static final int topicView = 0x7f0a0858;

  public static final int topic_detail_label_layout = 0x7f0a0859;

  public static final int topic_in_filter_content = 0x7f0a085a;

  public static final int topic_view = 0x7f0a085b;

  public static final int topics = 0x7f0a085c;

  public static final int touch_outside = 0x7f0a085d;

  /**
   * transitionToEnd and transitionToStart (0x7f0a085e, 0x7f0a085f) sort ahead of the five
   * transition_ names that follow, since 'T' (0x54) is below '_' (0x5F).
   */
  public static final int transitionToEnd = 0x7f0a085e;

  public static final int transitionToStart = 0x7f0a085f;

  public static final int transition_current_scene = 0x7f0a0860;

  public static final int transition_layout_save = 0x7f0a0861;

  public static final int transition_position = 0x7f0a0862;

  public static final int transition_scene_layoutid_cache = 0x7f0a0863;

  public static final int transition_transform = 0x7f0a0864;

  public static final int triangle = 0x7f0a0865;

  /**
   * Names compare character by character, not as numbers. So tv075, tv10, tv125, tv150 and tv20
   * take 0x7f0a0866 through 0x7f0a086a in that order. All five come before tvAcceptDynamic because
   * '2' (0x32) is below 'A' (0x41).
   */
  public static final int tv075 = 0x7f0a0866;

  public static final int tv10 = 0x7f0a0867;

  public static final int tv125 = 0x7f0a0868;

  public static final int tv150 = 0x7f0a0869;

  public static final int tv20 = 0x7f0a086a;

  /**
   * First of the 253 camel-case tv names, which run from here (0x7f0a086b) to tvZsxqId
   * (0x7f0a0967): 0x967 - 0x86b + 1 = 253. They all precede the tv_ names, because every uppercase
   * letter sorts below '_'.
   */
  public static final int tvAcceptDynamic = 0x7f0a086b;

  public static final int tvAction = 0x7f0a086c;

  public static final int tvAll = 0x7f0a086d;

  public static final int tvAllCheckins = 0x7f0a086e;

  public static final int tvAllCheckinsInList = 0x7f0a086f;

  public static final int tvAmount = 0x7f0a0870;

  public static final int tvAnonymousQuestioner = 0x7f0a0871;

  public static final int tvAnswer = 0x7f0a0872;

  public static final int tvAnswerTime = 0x7f0a0873;

  public static final int tvAnswered = 0x7f0a0874;

  public static final int tvAnswererContentName = 0x7f0a0875;

  public static final int tvAnswererDescription = 0x7f0a0876;

  public static final int tvAnswererName = 0x7f0a0877;

  public static final int tvAppleDesc = 0x7f0a0878;

  public static final int tvAppleFee = 0x7f0a0879;

  public static final int tvAppleFeeDesc = 0x7f0a087a;

  public static final int tvAsc = 0x7f0a087b;

  public static final int tvAskWho = 0x7f0a087c;

  public static final int tvAudioIndex = 0x7f0a087d;

  public static final int tvAuthTime = 0x7f0a087e;

  public static final int tvAvatarName = 0x7f0a087f;

  public static final int tvBackToPosition = 0x7f0a0880;

  public static final int tvBeforNumberDuration = 0x7f0a0881;

  public static final int tvBeginTimeDesc = 0x7f0a0882;

  public static final int tvCanNotModifyHint = 0x7f0a0883;

  /**
   * tvCancel (0x7f0a0884) and tv_cancel (0x7f0a0986) are distinct values 258 apart. The same split
   * applies to other pairs here, such as tvDelete/tv_delete and tvConfirm/tv_confirm.
   */
  public static final int tvCancel = 0x7f0a0884;

  public static final int tvChat = 0x7f0a0885;

  public static final int tvCheckinCount = 0x7f0a0886;

  public static final int tvCheckinDescription = 0x7f0a0887;

  public static final int tvCheckinMenCount = 0x7f0a0888;

  public static final int tvCheckinTitle = 0x7f0a0889;

  public static final int tvCheckined = 0x7f0a088a;

  public static final int tvCheckinedDays = 0x7f0a088b;

  public static final int tvClearRecord = 0x7f0a088c;

  public static final int tvClose = 0x7f0a088d;

  public static final int tvCommentCount = 0x7f0a088e;

  public static final int tvConfirm = 0x7f0a088f;

  public static final int tvContent = 0x7f0a0890;

  public static final int tvContinue = 0x7f0a0891;

  /**
   * tvCount (0x7f0a0892) is not tv_count (0x7f0a09ac). Which one a lookup gets depends solely on
   * the exact spelling passed.
   */
  public static final int tvCount = 0x7f0a0892;

  public static final int tvCoupon = 0x7f0a0893;

  public static final int tvCouponDesc = 0x7f0a0894;

  public static final int tvCreateGroup = 0x7f0a0895;

  public static final int tvCreatedTime = 0x7f0a0896;

  public static final int tvDailyStatistics = 0x7f0a0897;

  public static final int tvData = 0x7f0a0898;

  public static final int tvDeadline = 0x7f0a0899;

  public static final int tvDeadlineText = 0x7f0a089a;

  public static final int tvDelete = 0x7f0a089b;

  public static final int tvDeny = 0x7f0a089c;

  public static final int tvDesc = 0x7f0a089d;

  public static final int tvDescription = 0x7f0a089e;

  public static final int tvDialogTitlePrimary = 0x7f0a089f;

  public static final int tvDialogTitleSencondary = 0x7f0a08a0;

  public static final int tvDigestCount = 0x7f0a08a1;

  public static final int tvDuration = 0x7f0a08a2;

  public static final int tvDurationType = 0x7f0a08a3;

  public static final int tvEditMyDescription = 0x7f0a08a4;

  public static final int tvEmpty = 0x7f0a08a5;

  public static final int tvEmptyCheckins = 0x7f0a08a6;

  public static final int tvEndTimeDesc = 0x7f0a08a7;

  public static final int tvExpirationTime = 0x7f0a08a8;

  public static final int tvFailed = 0x7f0a08a9;

  public static final int tvFileName = 0x7f0a08aa;

  public static final int tvFoldTextBtn = 0x7f0a08ab;

  public static final int tvFollow = 0x7f0a08ac;

  public static final int tvFollowed = 0x7f0a08ad;

  public static final int tvFollowedDescription = 0x7f0a08ae;

  public static final int tvFolloweesCount = 0x7f0a08af;

  public static final int tvFollowerDescription = 0x7f0a08b0;

  public static final int tvFollowersCount = 0x7f0a08b1;

  public static final int tvFootprint = 0x7f0a08b2;

  public static final int tvFriendDesc = 0x7f0a08b3;

  public static final int tvFunWithMembers = 0x7f0a08b4;

  public static final int tvGoAnswer = 0x7f0a08b5;

  public static final int tvGotIt = 0x7f0a08b6;

  public static final int tvGoto = 0x7f0a08b7;

  public static final int tvGotoTitle = 0x7f0a08b8;

  public static final int tvGroupAmount = 0x7f0a08b9;

  public static final int tvGroupDesc = 0x7f0a08ba;

  public static final int tvGroupDescription = 0x7f0a08bb;

  public static final int tvGroupInfo = 0x7f0a08bc;

  public static final int tvGroupMemberCount = 0x7f0a08bd;

  public static final int tvGroupName = 0x7f0a08be;

  /**
   * tvGroupName2 (0x7f0a08bf) sits right after tvGroupName (0x7f0a08be) because the shorter name
   * is a prefix of the longer. The same rule puts tvGroupNameQrCode at 0x7f0a08c0 just ahead of
   * tvGroupNameQrCode2 at 0x7f0a08c1.
   */
  public static final int tvGroupName2 = 0x7f0a08bf;

  public static final int tvGroupNameQrCode = 0x7f0a08c0;

  public static final int tvGroupNameQrCode2 = 0x7f0a08c1;

  public static final int tvGroupNumber = 0x7f0a08c2;

  public static final int tvGroupOwner = 0x7f0a08c3;

  public static final int tvGroupOwnerName = 0x7f0a08c4;

  public static final int tvGroupTime = 0x7f0a08c5;

  public static final int tvHeader = 0x7f0a08c6;

  public static final int tvIgnore = 0x7f0a08c7;

  public static final int tvImageMessage = 0x7f0a08c8;

  public static final int tvInReview = 0x7f0a08c9;

  public static final int tvIncome = 0x7f0a08ca;

  public static final int tvInputWarn = 0x7f0a08cb;

  public static final int tvInvisible = 0x7f0a08cc;

  public static final int tvItem2 = 0x7f0a08cd;

  public static final int tvJoin = 0x7f0a08ce;

  public static final int tvJoinAmount = 0x7f0a08cf;

  public static final int tvJoinAmountDesc = 0x7f0a08d0;

  public static final int tvLastModifyTime = 0x7f0a08d1;

  public static final int tvLikeCommentCount = 0x7f0a08d2;

  public static final int tvLikeCount = 0x7f0a08d3;

  /**
   * tvLikeCountNo1, tvLikeCountNo2 and tvLikeCountNo3 occupy 0x7f0a08d4 to 0x7f0a08d6. Their
   * adjacency comes only from sort order, not from any declared relation. A new name sorting
   * between them would move the later two.
   */
  public static final int tvLikeCountNo1 = 0x7f0a08d4;

  public static final int tvLikeCountNo2 = 0x7f0a08d5;

  public static final int tvLikeCountNo3 = 0x7f0a08d6;

  public static final int tvLikeMembers = 0x7f0a08d7;

  public static final int tvLikedCount = 0x7f0a08d8;

  public static final int tvLikesCount = 0x7f0a08d9;

  public static final int tvLoading = 0x7f0a08da;

  public static final int tvLocation = 0x7f0a08db;

  public static final int tvMemberFollowDesc = 0x7f0a08dc;

  public static final int tvMemberNumber = 0x7f0a08dd;

  public static final int tvMemberNumberDesc = 0x7f0a08de;

  public static final int tvMemberNumberDesc2 = 0x7f0a08df;

  public static final int tvMemberRenewTips = 0x7f0a08e0;

  public static final int tvMemberRenewTips1 = 0x7f0a08e1;

  public static final int tvMemberRenewTips2 = 0x7f0a08e2;

  public static final int tvMemberRenewTips3 = 0x7f0a08e3;

  public static final int tvMembersNeedNotify = 0x7f0a08e4;

  /**
   * tvMessage1 (0x7f0a08e5) and tvMessege1 (0x7f0a08e6) differ by a single letter and hold
   * different values. A reference compiles only against the exact spelling declared here.
   */
  public static final int tvMessage1 = 0x7f0a08e5;

  public static final int tvMessege1 = 0x7f0a08e6;

  public static final int tvMessege2 = 0x7f0a08e7;

  public static final int tvMonth = 0x7f0a08e8;

  public static final int tvMore = 0x7f0a08e9;

  public static final int tvMyDescription = 0x7f0a08ea;

  /**
   * tvName (0x7f0a08eb) sorts just ahead of tvNameNo1 through tvNameNo3 (0x7f0a08ec to 0x7f0a08ee)
   * under the prefix-first rule.
   */
  public static final int tvName = 0x7f0a08eb;

  public static final int tvNameNo1 = 0x7f0a08ec;

  public static final int tvNameNo2 = 0x7f0a08ed;

  public static final int tvNameNo3 = 0x7f0a08ee;

  public static final int tvNegative = 0x7f0a08ef;

  public static final int tvNo = 0x7f0a08f0;

  public static final int tvNoMore = 0x7f0a08f1;

  public static final int tvNotCheckin = 0x7f0a08f2;

  public static final int tvNotify = 0x7f0a08f3;

  public static final int tvNumber = 0x7f0a08f4;

  public static final int tvNumberDuration = 0x7f0a08f5;

  public static final int tvOngoingCheckins = 0x7f0a08f6;

  public static final int tvOut = 0x7f0a08f7;

  public static final int tvOwnerName = 0x7f0a08f8;

  public static final int tvPaidAmount = 0x7f0a08f9;

  public static final int tvPartnerDescription = 0x7f0a08fa;

  public static final int tvPartnerNumbers = 0x7f0a08fb;

  public static final int tvPayee = 0x7f0a08fc;

  public static final int tvPayeeDesc = 0x7f0a08fd;

  public static final int tvPayer = 0x7f0a08fe;

  public static final int tvPayerDesc = 0x7f0a08ff;

  /**
   * tvPaymentMethod marks where the low 16 bits pass 0x08ff into 0x0900. The previous field,
   * tvPayerDesc, is 0x7f0a08ff, and adding one carries into the next hex digit with no gap.
   */
  public static final int tvPaymentMethod = 0x7f0a0900;

  public static final int tvPaymentMethodDesc = 0x7f0a0901;

  public static final int tvPaymentState = 0x7f0a0902;

  public static final int tvPaymentStateDesc = 0x7f0a0903;

  public static final int tvPositive = 0x7f0a0904;

  public static final int tvPriceHint = 0x7f0a0905;

  public static final int tvPrivateAnswer = 0x7f0a0906;

  public static final int tvProVideoDuration = 0x7f0a0907;

  public static final int tvProVideoDurationRef = 0x7f0a0908;

  public static final int tvProcess = 0x7f0a0909;

  public static final int tvProgress = 0x7f0a090a;

  public static final int tvPublishTips = 0x7f0a090b;

  public static final int tvPublishTopicCount = 0x7f0a090c;

  public static final int tvQualityGroup = 0x7f0a090d;

  public static final int tvQuestion = 0x7f0a090e;

  public static final int tvQuestionText = 0x7f0a090f;

  public static final int tvQuestionUsername = 0x7f0a0910;

  public static final int tvQuestioner = 0x7f0a0911;

  public static final int tvQuestionerAskTimes = 0x7f0a0912;

  public static final int tvQuestionerJoinTime = 0x7f0a0913;

  public static final int tvRank = 0x7f0a0914;

  public static final int tvRankings = 0x7f0a0915;

  public static final int tvReferencedTopic = 0x7f0a0916;

  public static final int tvRefund = 0x7f0a0917;

  public static final int tvRefunder = 0x7f0a0918;

  public static final int tvRefunderDesc = 0x7f0a0919;

  public static final int tvRegisterTime = 0x7f0a091a;

  public static final int tvRemark = 0x7f0a091b;

  public static final int tvRemarkDesc = 0x7f0a091c;

  public static final int tvRenew = 0x7f0a091d;

  public static final int tvRenewDiscount = 0x7f0a091e;

  public static final int tvReport = 0x7f0a091f;

  public static final int tvReviewing = 0x7f0a0920;

  public static final int tvRichpushTitle = 0x7f0a0921;

  public static final int tvRleaseTime = 0x7f0a0922;

  public static final int tvRule = 0x7f0a0923;

  public static final int tvScanQrCodeToKnowMe = 0x7f0a0924;

  public static final int tvSelfProgress = 0x7f0a0925;

  public static final int tvSelfStatistics = 0x7f0a0926;

  public static final int tvSendRemind = 0x7f0a0927;

  public static final int tvSendToWechat = 0x7f0a0928;

  public static final int tvSending = 0x7f0a0929;

  public static final int tvSetDigest = 0x7f0a092a;

  public static final int tvShare = 0x7f0a092b;

  public static final int tvShareMiniProgramPopup = 0x7f0a092c;

  public static final int tvSharePop = 0x7f0a092d;

  public static final int tvShareTo = 0x7f0a092e;

  public static final int tvShowType = 0x7f0a092f;

  public static final int tvShowTypeText = 0x7f0a0930;

  public static final int tvSolutions = 0x7f0a0931;

  public static final int tvSpecTag = 0x7f0a0932;

  public static final int tvSubTitle = 0x7f0a0933;

  public static final int tvSubscribe = 0x7f0a0934;

  public static final int tvTaskClose = 0x7f0a0935;

  public static final int tvText = 0x7f0a0936;

  public static final int tvTime = 0x7f0a0937;

  public static final int tvTimeDesc = 0x7f0a0938;

  public static final int tvTitle = 0x7f0a0939;

  public static final int tvToolbarTitle = 0x7f0a093a;

  public static final int tvTopicFailedDescription = 0x7f0a093b;

  public static final int tvTopicNumber = 0x7f0a093c;

  public static final int tvTopicsCount = 0x7f0a093d;

  public static final int tvTotalCreatedTime = 0x7f0a093e;

  public static final int tvTotalDays = 0x7f0a093f;

  public static final int tvTotalDaysText = 0x7f0a0940;

  public static final int tvTotalTopicCount = 0x7f0a0941;

  public static final int tvTouchBack = 0x7f0a0942;

  public static final int tvTransNo = 0x7f0a0943;

  public static final int tvTransNoDesc = 0x7f0a0944;

  public static final int tvTransType = 0x7f0a0945;

  public static final int tvTransTypeDesc = 0x7f0a0946;

  public static final int tvType = 0x7f0a0947;

  public static final int tvUnBlock = 0x7f0a0948;

  public static final int tvUnStick = 0x7f0a0949;

  public static final int tvUnfoldTextBtn = 0x7f0a094a;

  public static final int tvUniqueId = 0x7f0a094b;

  public static final int tvUploading = 0x7f0a094c;

  public static final int tvUserCompleteCount = 0x7f0a094d;

  public static final int tvUserDescription = 0x7f0a094e;

  public static final int tvUserExited = 0x7f0a094f;

  public static final int tvUserJoinedCount = 0x7f0a0950;

  /**
   * tvUserName (0x7f0a0951) and tvUsername (0x7f0a0954) differ only in the case of one letter.
   * They are separated by tvUserPaidDesc and tvUserTopic, because 'N' (0x4E) < 'P' < 'T' < 'n'
   * (0x6E).
   */
  public static final int tvUserName = 0x7f0a0951;

  public static final int tvUserPaidDesc = 0x7f0a0952;

  public static final int tvUserTopic = 0x7f0a0953;

  public static final int tvUsername = 0x7f0a0954;

  public static final int tvVideoCoverInfo = 0x7f0a0955;

  public static final int tvVideoDuration = 0x7f0a0956;

  public static final int tvVideoDurationRef = 0x7f0a0957;

  public static final int tvViewFullTextBtn = 0x7f0a0958;

  public static final int tvViewMore = 0x7f0a0959;

  public static final int tvVoice = 0x7f0a095a;

  public static final int tvVoiceLength = 0x7f0a095b;

  public static final int tvWaitAnswered = 0x7f0a095c;

  public static final int tvWaitingRenew = 0x7f0a095d;

  public static final int tvWhoFollowedMeRedpoint = 0x7f0a095e;

  public static final int tvWordsAnswer = 0x7f0a095f;

  public static final int tvWriteComment = 0x7f0a0960;

  public static final int tvWxFee = 0x7f0a0961;

  public static final int tvWxFeeDesc = 0x7f0a0962;

  public static final int tvYear = 0x7f0a0963;

  public static final int tvZone = 0x7f0a0964;

  public static final int tvZsxqFee = 0x7f0a0965;

  public static final int tvZsxqFeeDesc = 0x7f0a0966;

  public static final int tvZsxqId = 0x7f0a0967;

  /**
   * The tv_ names begin here at 0x7f0a0968. Character order places tv_14_days, tv_180_days,
   * tv_21_days, tv_30_days, tv_365_days, tv_60_days, tv_7_days and tv_90_days at 0x7f0a0968
   * through 0x7f0a096f. So tv_7_days falls after tv_60_days, not first.
   */
  public static final int tv_14_days = 0x7f0a0968;

  public static final int tv_180_days = 0x7f0a0969;

  public static final int tv_21_days = 0x7f0a096a;

  public static final int tv_30_days = 0x7f0a096b;

  public static final int tv_365_days = 0x7f0a096c;

  public static final int tv_60_days = 0x7f0a096d;

  public static final int tv_7_days = 0x7f0a096e;

  public static final int tv_90_days = 0x7f0a096f;

  public static final int tv_account_info = 0x7f0a0970;

  public static final int tv_account_login = 0x7f0a0971;

  public static final int tv_add = 0x7f0a0972;

  public static final int tv_add_hashtag = 0x7f0a0973;

  public static final int tv_after_coupon_money = 0x7f0a0974;

  public static final int tv_agree = 0x7f0a0975;

  public static final int tv_agree_desc = 0x7f0a0976;

  public static final int tv_agree_protocol = 0x7f0a0977;

  public static final int tv_already_refunded = 0x7f0a0978;

  public static final int tv_amount = 0x7f0a0979;

  public static final int tv_amount_hint = 0x7f0a097a;

  public static final int tv_answer = 0x7f0a097b;

  public static final int tv_answer_again = 0x7f0a097c;

  public static final int tv_answer_count = 0x7f0a097d;

  public static final int tv_ask_him = 0x7f0a097e;

  public static final int tv_associated_time = 0x7f0a097f;

  public static final int tv_audio_size_description = 0x7f0a0980;

  public static final int tv_begin_time = 0x7f0a0981;

  public static final int tv_blacklist_member_count = 0x7f0a0982;

  public static final int tv_bottom_button = 0x7f0a0983;

  public static final int tv_bucket_name = 0x7f0a0984;

  public static final int tv_button = 0x7f0a0985;

  /**
   * tv_cancel (0x7f0a0986) is the snake-case counterpart of tvCancel (0x7f0a0884). Both exist side
   * by side, and a lookup resolves only the id whose name it passes.
   */
  public static final int tv_cancel = 0x7f0a0986;

  public static final int tv_cardholder = 0x7f0a0987;

  public static final int tv_category = 0x7f0a0988;

  public static final int tv_chars_count = 0x7f0a0989;

  public static final int tv_chars_limit_hint = 0x7f0a098a;

  public static final int tv_checkin_days = 0x7f0a098b;

  public static final int tv_checkin_stats = 0x7f0a098c;

  public static final int tv_checkin_status = 0x7f0a098d;

  public static final int tv_checkin_title = 0x7f0a098e;

  public static final int tv_checkined = 0x7f0a098f;

  public static final int tv_classify = 0x7f0a0990;

  public static final int tv_click_see_reason = 0x7f0a0991;

  public static final int tv_close = 0x7f0a0992;

  public static final int tv_closed = 0x7f0a0993;

  public static final int tv_code = 0x7f0a0994;

  public static final int tv_colon = 0x7f0a0995;

  public static final int tv_column_create = 0x7f0a0996;

  public static final int tv_column_dialog_cancel = 0x7f0a0997;

  public static final int tv_column_dialog_number = 0x7f0a0998;

  public static final int tv_column_dialog_save = 0x7f0a0999;

  public static final int tv_column_view_rules = 0x7f0a099a;

  public static final int tv_comment_content = 0x7f0a099b;

  public static final int tv_comment_count = 0x7f0a099c;

  public static final int tv_comment_like_count = 0x7f0a099d;

  public static final int tv_comment_owner = 0x7f0a099e;

  public static final int tv_commission_percentage_desc = 0x7f0a099f;

  /**
   * tv_commission_percentage_desc_bubble (0x7f0a09a0) follows tv_commission_percentage_desc
   * (0x7f0a099f) because the shorter name is its prefix.
   */
  public static final int tv_commission_percentage_desc_bubble = 0x7f0a09a0;

  public static final int tv_commission_range_description = 0x7f0a09a1;

  public static final int tv_complete = 0x7f0a09a2;

  public static final int tv_confirm = 0x7f0a09a3;

  public static final int tv_confirm_answer = 0x7f0a09a4;

  public static final int tv_confirm_description = 0x7f0a09a5;

  public static final int tv_content = 0x7f0a09a6;

  public static final int tv_content_example = 0x7f0a09a7;

  public static final int tv_content_hint = 0x7f0a09a8;

  public static final int tv_content_prefix = 0x7f0a09a9;

  public static final int tv_continue_view_file = 0x7f0a09aa;

  public static final int tv_copy_text = 0x7f0a09ab;

  public static final int tv_count = 0x7f0a09ac;

  public static final int tv_count_progress = 0x7f0a09ad;

  /**
   * tv_country_code (0x7f0a09ae) follows tv_count_progress (0x7f0a09ad) because '_' (0x5F) is
   * below 'r' (0x72), even though "count" and "countr" share a stem.
   */
  public static final int tv_country_code = 0x7f0a09ae;

  public static final int tv_coupon_amount = 0x7f0a09af;

  public static final int tv_coupon_hint = 0x7f0a09b0;

  public static final int tv_coupon_info = 0x7f0a09b1;

  public static final int tv_coupon_quantity_desc = 0x7f0a09b2;

  public static final int tv_coupon_title = 0x7f0a09b3;

  public static final int tv_create_group_warning = 0x7f0a09b4;

  public static final int tv_creator = 0x7f0a09b5;

  public static final int tv_current_commission = 0x7f0a09b6;

  public static final int tv_current_duration = 0x7f0a09b7;

  public static final int tv_custom_day = 0x7f0a09b8;

  public static final int tv_data_stats = 0x7f0a09b9;

  public static final int tv_date = 0x7f0a09ba;

  public static final int tv_day = 0x7f0a09bb;

  public static final int tv_days_desc = 0x7f0a09bc;

  public static final int tv_deadline = 0x7f0a09bd;

  public static final int tv_deadline_des_1 = 0x7f0a09be;

  public static final int tv_delete = 0x7f0a09bf;

  public static final int tv_delete_question = 0x7f0a09c0;

  public static final int tv_delete_special_column = 0x7f0a09c1;

  public static final int tv_desc = 0x7f0a09c2;

  public static final int tv_description = 0x7f0a09c3;

  public static final int tv_detail = 0x7f0a09c4;

  public static final int tv_developer_info = 0x7f0a09c5;

  public static final int tv_directory_name = 0x7f0a09c6;

  public static final int tv_discount_desc = 0x7f0a09c7;

  public static final int tv_discover = 0x7f0a09c8;

  public static final int tv_display_name = 0x7f0a09c9;

  public static final int tv_distribution_description = 0x7f0a09ca;

  public static final int tv_distribution_plan_protocol = 0x7f0a09cb;

  public static final int tv_distribution_rule = 0x7f0a09cc;

  public static final int tv_duration = 0x7f0a09cd;

  public static final int tv_dynamics = 0x7f0a09ce;

  public static final int tv_dynamics_avatar_cancel = 0x7f0a09cf;

  public static final int tv_dynamics_avatar_follow = 0x7f0a09d0;

  public static final int tv_edit_ask_question_notice = 0x7f0a09d1;

  public static final int tv_edit_special_column = 0x7f0a09d2;

  /**
   * tv_empty (0x7f0a09d3) is separate from tvEmpty (0x7f0a08a5). The tv_empty_ names after it run
   * to 0x7f0a09d6.
   */
  public static final int tv_empty = 0x7f0a09d3;

  public static final int tv_empty_checkin = 0x7f0a09d4;

  public static final int tv_empty_task = 0x7f0a09d5;

  public static final int tv_empty_title = 0x7f0a09d6;

  public static final int tv_end_text = 0x7f0a09d7;

  public static final int tv_end_time = 0x7f0a09d8;

  /**
   * tv_ending (0x7f0a09d9) follows tv_end_text and tv_end_time because '_' (0x5F) sorts before 'i'
   * (0x69).
   */
  public static final int tv_ending = 0x7f0a09d9;

  public static final int tv_enterprise_name = 0x7f0a09da;

  public static final int tv_error = 0x7f0a09db;

  public static final int tv_error_info = 0x7f0a09dc;

  public static final int tv_essence_count = 0x7f0a09dd;

  public static final int tv_essence_mark = 0x7f0a09de;

  /**
   * Last and highest value, 0x7f0a09df, which is 0x7f0a0842 + 413. The compiler copies these
   * constants into every class that references them, so changing or shifting a value here has no
   * effect on already compiled callers until they are recompiled.
   */
  public static final int tv_examine_count = 0x7f0a09df;
}
