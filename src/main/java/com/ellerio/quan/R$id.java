/*
 * Gives 427 public static final int constants, each a fixed identifier value that other code can
 * refer to by name instead of by raw number. Field names are listed in ASCII order, and the values
 * rise in step with that order, one at a time from 0x7f0a01ad to 0x7f0a0357, so each value equals
 * 0x7f0a01ad plus the field's position in the list. The class holds no mutable state and no
 * methods; callers only read the constants. Because each one is a compile-time constant, Java
 * copies its value into every class that reads it.
 */
package com.ellerio.quan;

/**
 * Being final, the class cannot be subclassed, and it has no instance fields, so every use goes
 * through static access such as R$id.editText; nothing here needs an instance or any call order.
 */
public final class R$id {
  /**
   * Smallest value in the class, at position 0. All values share the high half 0x7f0a and stay
   * below 0x7fffffff, so each is a positive int and fits the int type without overflow. Inserting
   * a name here while keeping the one-step pattern would move every later value up by one. Since
   * readers hold copied values, every class that reads these fields would then need recompiling to
   * see the change.
   */
  public static final int dialog_edit_column_number = 0x7f0a01ad;
  public static final int dialog_fast_expiration_cancel = 0x7f0a01ae;
  public static final int dialog_fast_expiration_confirm = 0x7f0a01af;
  public static final int dialog_fast_expiration_time = 0x7f0a01b0;
  public static final int dialog_fast_expiration_title = 0x7f0a01b1;
  public static final int dialog_main_upgrade_bg = 0x7f0a01b2;
  public static final int dialog_main_upgrade_config = 0x7f0a01b3;
  public static final int dialog_main_upgrade_content = 0x7f0a01b4;
  public static final int dialog_main_upgrade_equity1 = 0x7f0a01b5;
  public static final int dialog_main_upgrade_equity2 = 0x7f0a01b6;
  public static final int dialog_main_upgrade_equity3 = 0x7f0a01b7;
  public static final int dialog_main_upgrade_ignore = 0x7f0a01b8;
  public static final int dialog_main_upgrade_name = 0x7f0a01b9;
  public static final int dialog_main_upgrade_view2 = 0x7f0a01ba;
  public static final int dialog_obsolete_config = 0x7f0a01bb;
  public static final int dialog_obsolete_content = 0x7f0a01bc;
  public static final int dialog_obsolete_ignore = 0x7f0a01bd;
  public static final int dialog_obsolete_title = 0x7f0a01be;
  public static final int dialog_open_score_close = 0x7f0a01bf;
  public static final int dialog_open_score_config = 0x7f0a01c0;
  public static final int dialog_open_score_content_layout = 0x7f0a01c1;
  public static final int dialog_open_score_title = 0x7f0a01c2;
  public static final int dialog_open_view = 0x7f0a01c3;
  public static final int dialog_owner_open_config = 0x7f0a01c4;
  public static final int dialog_owner_open_content = 0x7f0a01c5;
  public static final int dialog_owner_open_ignore = 0x7f0a01c6;
  public static final int dialog_owner_open_title = 0x7f0a01c7;
  public static final int dialog_renew_config = 0x7f0a01c8;
  public static final int dialog_renew_content = 0x7f0a01c9;
  public static final int dialog_renew_discount = 0x7f0a01ca;
  public static final int dialog_renew_ignore = 0x7f0a01cb;
  public static final int dialog_renew_image1 = 0x7f0a01cc;
  public static final int dialog_renew_image2 = 0x7f0a01cd;
  public static final int dialog_renew_image3 = 0x7f0a01ce;
  public static final int dialog_renew_text1 = 0x7f0a01cf;
  public static final int dialog_renew_text2 = 0x7f0a01d0;
  public static final int dialog_renew_time = 0x7f0a01d1;
  public static final int dialog_study_config = 0x7f0a01d2;
  public static final int dialog_study_content = 0x7f0a01d3;
  public static final int dialog_study_ignore = 0x7f0a01d4;
  public static final int dialog_study_title = 0x7f0a01d5;
  /**
   * Placed after dialog_study_title because the names first differ at the fourth character, where
   * 'l' sorts before 'm'. Worked value: 0x7f0a01d6 minus 0x7f0a01ad is 0x29, which is 41, the
   * number of names listed before it.
   */
  public static final int diamond = 0x7f0a01d6;
  public static final int digImages = 0x7f0a01d7;
  public static final int digQuestionImages = 0x7f0a01d8;
  public static final int dimensions = 0x7f0a01d9;
  public static final int direct = 0x7f0a01da;
  public static final int disableHome = 0x7f0a01db;
  public static final int disableIntraAutoTransition = 0x7f0a01dc;
  public static final int disablePostScroll = 0x7f0a01dd;
  public static final int disableScroll = 0x7f0a01de;
  public static final int disabled = 0x7f0a01df;
  public static final int discover_title_layout = 0x7f0a01e0;
  public static final int disjoint = 0x7f0a01e1;
  public static final int divider = 0x7f0a01e2;
  /**
   * Order follows characters, not numbers. "divider1" is a prefix of "divider12", so it comes
   * first. Then '1' sorts before '2', which puts divider12 (0x7f0a01e4) between divider1
   * (0x7f0a01e3) and divider2 (0x7f0a01e5).
   */
  public static final int divider1 = 0x7f0a01e3;
  public static final int divider12 = 0x7f0a01e4;
  public static final int divider2 = 0x7f0a01e5;
  public static final int dividerBottom = 0x7f0a01e6;
  public static final int dividerEnd = 0x7f0a01e7;
  public static final int dlgLayout = 0x7f0a01e8;
  public static final int dlv_container = 0x7f0a01e9;
  public static final int done = 0x7f0a01ea;
  public static final int download_success_size = 0x7f0a01eb;
  public static final int downloadingLayout = 0x7f0a01ec;
  public static final int draft = 0x7f0a01ed;
  public static final int dragAnticlockwise = 0x7f0a01ee;
  public static final int dragClockwise = 0x7f0a01ef;
  public static final int dragDown = 0x7f0a01f0;
  public static final int dragEnd = 0x7f0a01f1;
  public static final int dragLeft = 0x7f0a01f2;
  public static final int dragRight = 0x7f0a01f3;
  public static final int dragStart = 0x7f0a01f4;
  public static final int dragUp = 0x7f0a01f5;
  public static final int dropdown_editable = 0x7f0a01f6;
  public static final int dropdown_menu = 0x7f0a01f7;
  public static final int dropdown_noneditable = 0x7f0a01f8;
  /**
   * Uppercase letters sort before the underscore: 'J' is 0x4A and '_' is 0x5F. So the camel-case
   * dtv names, which run through dtvTopicsCount at 0x7f0a01fb, all come before dtv_amount at
   * 0x7f0a01fc, even though they look like one family.
   */
  public static final int dtvJoinGroupDaysCount = 0x7f0a01f9;
  public static final int dtvLikedCount = 0x7f0a01fa;
  public static final int dtvTopicsCount = 0x7f0a01fb;
  public static final int dtv_amount = 0x7f0a01fc;
  public static final int dtv_assistant = 0x7f0a01fd;
  public static final int dtv_comment_or_at_me = 0x7f0a01fe;
  public static final int dtv_examinations = 0x7f0a01ff;
  public static final int dtv_get_achievements = 0x7f0a0200;
  public static final int dtv_indate = 0x7f0a0201;
  public static final int dtv_message = 0x7f0a0202;
  public static final int dtv_received_likes = 0x7f0a0203;
  public static final int dtv_recipient = 0x7f0a0204;
  public static final int dtv_system_message = 0x7f0a0205;
  public static final int dtv_unanswered_questions = 0x7f0a0206;
  public static final int easeIn = 0x7f0a0207;
  public static final int easeInOut = 0x7f0a0208;
  public static final int easeOut = 0x7f0a0209;
  public static final int east = 0x7f0a020a;
  public static final int edit = 0x7f0a020b;
  /**
   * Worked position check: 0x7f0a020c minus the first value 0x7f0a01ad is 0x5f, which is 95.
   * editText is therefore the 96th constant, and the names dialog_edit_column_number through
   * edittext_dropdown_noneditable together cover 0x7f0a01ad to 0x7f0a0210.
   */
  public static final int editText = 0x7f0a020c;
  public static final int edit_number = 0x7f0a020d;
  public static final int edit_query = 0x7f0a020e;
  public static final int edittext_dropdown_editable = 0x7f0a020f;
  public static final int edittext_dropdown_noneditable = 0x7f0a0210;
  public static final int eev_alias = 0x7f0a0211;
  public static final int el_mailbox = 0x7f0a0212;
  public static final int el_nickname = 0x7f0a0213;
  public static final int el_password = 0x7f0a0214;
  public static final int el_remarks = 0x7f0a0215;
  public static final int el_search_name = 0x7f0a0216;
  public static final int elastic = 0x7f0a0217;
  /**
   * "empty" is a prefix of "emptyView", so it sorts first and gets the smaller value, 0x7f0a0218
   * against 0x7f0a0219. No two fields share a value, so any number of these constants can appear
   * as case labels in one switch. A repeated value would make such a switch fail to compile.
   */
  public static final int empty = 0x7f0a0218;
  public static final int emptyView = 0x7f0a0219;
  public static final int enable_service_text = 0x7f0a021a;
  public static final int end = 0x7f0a021b;
  public static final int endToStart = 0x7f0a021c;
  public static final int end_padder = 0x7f0a021d;
  public static final int enterAlways = 0x7f0a021e;
  public static final int enterAlwaysCollapsed = 0x7f0a021f;
  public static final int error = 0x7f0a0220;
  /**
   * Within the et names, capitals come first in order L, R, T, then the underscore group starting
   * at et_card_no. That gives etLimitDay 0x7f0a0221, etRule 0x7f0a0222, etTitle 0x7f0a0223 and
   * et_card_no 0x7f0a0224.
   */
  public static final int etLimitDay = 0x7f0a0221;
  public static final int etRule = 0x7f0a0222;
  public static final int etTitle = 0x7f0a0223;
  public static final int et_card_no = 0x7f0a0224;
  public static final int et_column_dialog = 0x7f0a0225;
  public static final int et_content = 0x7f0a0226;
  public static final int et_country_code = 0x7f0a0227;
  public static final int et_custom_days = 0x7f0a0228;
  public static final int et_group_name = 0x7f0a0229;
  public static final int et_hashtag = 0x7f0a022a;
  public static final int et_host = 0x7f0a022b;
  public static final int et_input = 0x7f0a022c;
  public static final int et_input_content = 0x7f0a022d;
  public static final int et_input_hashtag = 0x7f0a022e;
  public static final int et_input_money = 0x7f0a022f;
  public static final int et_name = 0x7f0a0230;
  public static final int et_notification = 0x7f0a0231;
  public static final int et_num = 0x7f0a0232;
  public static final int et_payment = 0x7f0a0233;
  public static final int et_phone_number = 0x7f0a0234;
  public static final int et_port = 0x7f0a0235;
  public static final int et_price = 0x7f0a0236;
  public static final int et_proxy_type = 0x7f0a0237;
  public static final int et_question = 0x7f0a0238;
  public static final int et_reason = 0x7f0a0239;
  public static final int et_remark_qr_code = 0x7f0a023a;
  public static final int et_remove_reason = 0x7f0a023b;
  public static final int et_search_text = 0x7f0a023c;
  public static final int et_text = 0x7f0a023d;
  public static final int et_text_container = 0x7f0a023e;
  public static final int et_unique_id = 0x7f0a023f;
  public static final int et_verification_code = 0x7f0a0240;
  public static final int et_verify_code = 0x7f0a0241;
  public static final int et_withdraw_amount = 0x7f0a0242;
  public static final int examinations = 0x7f0a0243;
  public static final int exitCoverBottom = 0x7f0a0244;
  public static final int exitCoverLeft = 0x7f0a0245;
  public static final int exitCoverRight = 0x7f0a0246;
  public static final int exitCoverTop = 0x7f0a0247;
  public static final int exitGroupButton = 0x7f0a0248;
  public static final int exitGroupTips = 0x7f0a0249;
  public static final int exitUntilCollapsed = 0x7f0a024a;
  /**
   * Opens a run of names sharing the exo_ prefix that ends at exo_vr. It spans 0x7f0a024b to
   * 0x7f0a027b, which is 0x30 plus one, or 49 constants in one unbroken block.
   */
  public static final int exo_ad_overlay = 0x7f0a024b;
  public static final int exo_artwork = 0x7f0a024c;
  public static final int exo_audio_track = 0x7f0a024d;
  public static final int exo_basic_controls = 0x7f0a024e;
  public static final int exo_bottom_bar = 0x7f0a024f;
  public static final int exo_buffering = 0x7f0a0250;
  public static final int exo_center_controls = 0x7f0a0251;
  public static final int exo_check = 0x7f0a0252;
  public static final int exo_content_frame = 0x7f0a0253;
  public static final int exo_controller = 0x7f0a0254;
  public static final int exo_controller_placeholder = 0x7f0a0255;
  public static final int exo_controls_background = 0x7f0a0256;
  public static final int exo_duration = 0x7f0a0257;
  public static final int exo_error_message = 0x7f0a0258;
  public static final int exo_extra_controls = 0x7f0a0259;
  public static final int exo_extra_controls_scroll_view = 0x7f0a025a;
  public static final int exo_ffwd = 0x7f0a025b;
  public static final int exo_ffwd_with_amount = 0x7f0a025c;
  public static final int exo_fullscreen = 0x7f0a025d;
  public static final int exo_icon = 0x7f0a025e;
  public static final int exo_main_text = 0x7f0a025f;
  public static final int exo_minimal_controls = 0x7f0a0260;
  public static final int exo_minimal_fullscreen = 0x7f0a0261;
  public static final int exo_next = 0x7f0a0262;
  public static final int exo_overflow_hide = 0x7f0a0263;
  public static final int exo_overflow_show = 0x7f0a0264;
  public static final int exo_overlay = 0x7f0a0265;
  public static final int exo_pause = 0x7f0a0266;
  public static final int exo_play = 0x7f0a0267;
  public static final int exo_play_pause = 0x7f0a0268;
  public static final int exo_playback_speed = 0x7f0a0269;
  public static final int exo_position = 0x7f0a026a;
  public static final int exo_prev = 0x7f0a026b;
  public static final int exo_progress = 0x7f0a026c;
  public static final int exo_progress_placeholder = 0x7f0a026d;
  public static final int exo_repeat_toggle = 0x7f0a026e;
  public static final int exo_rew = 0x7f0a026f;
  public static final int exo_rew_with_amount = 0x7f0a0270;
  public static final int exo_settings = 0x7f0a0271;
  public static final int exo_settings_listview = 0x7f0a0272;
  public static final int exo_shuffle = 0x7f0a0273;
  public static final int exo_shutter = 0x7f0a0274;
  public static final int exo_sub_text = 0x7f0a0275;
  public static final int exo_subtitle = 0x7f0a0276;
  public static final int exo_subtitles = 0x7f0a0277;
  public static final int exo_text = 0x7f0a0278;
  public static final int exo_time = 0x7f0a0279;
  public static final int exo_track_selection_view = 0x7f0a027a;
  public static final int exo_vr = 0x7f0a027b;
  public static final int expand = 0x7f0a027c;
  public static final int expandQuestionTextView = 0x7f0a027d;
  public static final int expandTextView = 0x7f0a027e;
  /**
   * Shows the full sort rule for one stem. "expand" comes first as the shortest. Then come the
   * names whose next character is 'Q' (0x51) and 'T' (0x54), then '_' (0x5F), then 'e' (0x65).
   * This yields 0x7f0a027c, 0x7f0a027d, 0x7f0a027e, 0x7f0a027f and 0x7f0a0280 for expand,
   * expandQuestionTextView, expandTextView, this field and expandedScore.
   */
  public static final int expand_activities_button = 0x7f0a027f;
  public static final int expandedScore = 0x7f0a0280;
  public static final int expanded_menu = 0x7f0a0281;
  public static final int extraController = 0x7f0a0282;
  public static final int extrasButtonsLayout = 0x7f0a0283;
  public static final int fabWriteSolution = 0x7f0a0284;
  public static final int fade = 0x7f0a0285;
  public static final int failed = 0x7f0a0286;
  public static final int fbFakeEdit = 0x7f0a0287;
  public static final int file = 0x7f0a0288;
  public static final int fileName = 0x7f0a0289;
  public static final int files = 0x7f0a028a;
  public static final int filesRecyclerView = 0x7f0a028b;
  public static final int filesView = 0x7f0a028c;
  public static final int fill = 0x7f0a028d;
  public static final int fill_horizontal = 0x7f0a028e;
  public static final int fill_vertical = 0x7f0a028f;
  /**
   * Comes after fill_horizontal and fill_vertical because '_' (0x5F) sorts before 'e' (0x65) at
   * the fifth character. That leaves filled at 0x7f0a0290, right after fill_vertical at
   * 0x7f0a028f.
   */
  public static final int filled = 0x7f0a0290;
  public static final int filter_topics_earliest_layout = 0x7f0a0291;
  public static final int filter_topics_last_all = 0x7f0a0292;
  public static final int filter_topics_last_essence = 0x7f0a0293;
  public static final int filter_topics_last_layout = 0x7f0a0294;
  public static final int filter_topics_last_title = 0x7f0a0295;
  public static final int filter_topics_manager = 0x7f0a0296;
  public static final int filter_topics_quest = 0x7f0a0297;
  public static final int filter_topics_title = 0x7f0a0298;
  public static final int first_day_of_month = 0x7f0a0299;
  public static final int fit = 0x7f0a029a;
  public static final int fitBottomStart = 0x7f0a029b;
  public static final int fitCenter = 0x7f0a029c;
  public static final int fitEnd = 0x7f0a029d;
  public static final int fitStart = 0x7f0a029e;
  public static final int fitToContents = 0x7f0a029f;
  public static final int fitXY = 0x7f0a02a0;
  public static final int fitsLargestChild = 0x7f0a02a1;
  public static final int fitsSmallestChild = 0x7f0a02a2;
  public static final int fiv_share_app = 0x7f0a02a3;
  public static final int fiv_story = 0x7f0a02a4;
  public static final int fixed = 0x7f0a02a5;
  public static final int fixed_height = 0x7f0a02a6;
  public static final int fixed_width = 0x7f0a02a7;
  /**
   * Names beginning "flA" through "flT" sort ahead of every "fl_" name because uppercase precedes
   * the underscore. This block runs from 0x7f0a02a8 up to flTop at 0x7f0a02ae, and
   * fl_answer_container follows at 0x7f0a02af.
   */
  public static final int flActionWeibo = 0x7f0a02a8;
  public static final int flFollowee = 0x7f0a02a9;
  public static final int flFollowers = 0x7f0a02aa;
  public static final int flGroupContainer = 0x7f0a02ab;
  public static final int flHideParts = 0x7f0a02ac;
  public static final int flNeedConfirmPrivacy = 0x7f0a02ad;
  public static final int flTop = 0x7f0a02ae;
  public static final int fl_answer_container = 0x7f0a02af;
  public static final int fl_bulk_operation = 0x7f0a02b0;
  public static final int fl_container = 0x7f0a02b1;
  public static final int fl_content = 0x7f0a02b2;
  public static final int fl_fragment_container = 0x7f0a02b3;
  public static final int fl_hashtags = 0x7f0a02b4;
  public static final int fl_image_classify = 0x7f0a02b5;
  public static final int fl_image_container = 0x7f0a02b6;
  public static final int fl_input_amount = 0x7f0a02b7;
  public static final int fl_mask = 0x7f0a02b8;
  public static final int fl_mode_deadline = 0x7f0a02b9;
  public static final int fl_mode_peroid = 0x7f0a02ba;
  public static final int fl_net_error_view = 0x7f0a02bb;
  public static final int fl_random_amount = 0x7f0a02bc;
  public static final int fl_recording_container = 0x7f0a02bd;
  public static final int fl_share_checkin_multi_media = 0x7f0a02be;
  public static final int fl_subsidiary = 0x7f0a02bf;
  public static final int fl_top = 0x7f0a02c0;
  /**
   * Follows fl_top (0x7f0a02c0) directly at 0x7f0a02c1, since '_' sorts before 'e' after the
   * shared "fl". The flex names therefore come after the whole fl_ group rather than inside it.
   */
  public static final int flexActions = 0x7f0a02c1;
  public static final int flexBox = 0x7f0a02c2;
  public static final int flexShare = 0x7f0a02c3;
  public static final int flex_end = 0x7f0a02c4;
  public static final int flex_file = 0x7f0a02c5;
  public static final int flex_start = 0x7f0a02c6;
  public static final int flip = 0x7f0a02c7;
  public static final int fll_check_update = 0x7f0a02c8;
  public static final int floating = 0x7f0a02c9;
  public static final int focusCrop = 0x7f0a02ca;
  public static final int foldQuestionTextView = 0x7f0a02cb;
  public static final int foldTextView = 0x7f0a02cc;
  public static final int foot_score_text1 = 0x7f0a02cd;
  public static final int foot_score_text2 = 0x7f0a02ce;
  public static final int forever = 0x7f0a02cf;
  public static final int fragmentContainer = 0x7f0a02d0;
  public static final int fragment_container_view_tag = 0x7f0a02d1;
  public static final int fragment_recycler_progress = 0x7f0a02d2;
  public static final int fragment_recycler_progress_layout = 0x7f0a02d3;
  public static final int fragment_recycler_view = 0x7f0a02d4;
  public static final int frameContent = 0x7f0a02d5;
  public static final int frameCover = 0x7f0a02d6;
  public static final int frameLayout = 0x7f0a02d7;
  public static final int frameLayout2 = 0x7f0a02d8;
  public static final int frameLayout3 = 0x7f0a02d9;
  public static final int frame_login = 0x7f0a02da;
  public static final int frame_main = 0x7f0a02db;
  public static final int frame_payment = 0x7f0a02dc;
  public static final int frame_peroid = 0x7f0a02dd;
  public static final int frame_polymorphic = 0x7f0a02de;
  public static final int frame_splash = 0x7f0a02df;
  public static final int frost = 0x7f0a02e0;
  public static final int fsdv_avatar = 0x7f0a02e1;
  public static final int fsdv_avatar1 = 0x7f0a02e2;
  public static final int fsdv_avatar2 = 0x7f0a02e3;
  public static final int fsdv_avatar3 = 0x7f0a02e4;
  /**
   * Zero-padded suffixes make character order agree with numeric order. 01, 02 and 03 map to
   * 0x7f0a02e5, 0x7f0a02e6 and 0x7f0a02e7. The unpadded divider and guideline names do not behave
   * this way.
   */
  public static final int fsdv_group_bg_01 = 0x7f0a02e5;
  public static final int fsdv_group_bg_02 = 0x7f0a02e6;
  public static final int fsdv_group_bg_03 = 0x7f0a02e7;
  public static final int ftv_about = 0x7f0a02e8;
  public static final int ftv_distribution = 0x7f0a02e9;
  public static final int ftv_xmq_blog = 0x7f0a02ea;
  public static final int fullscreen_header = 0x7f0a02eb;
  public static final int fv_file = 0x7f0a02ec;
  /**
   * 'G' (0x47) sorts before 'e' (0x65) at the second character. So this field, at 0x7f0a02ed,
   * precedes get_achievements at 0x7f0a02ee.
   */
  public static final int gGroupInfoViews = 0x7f0a02ed;
  public static final int get_achievements = 0x7f0a02ee;
  public static final int ghost_view = 0x7f0a02ef;
  public static final int ghost_view_holder = 0x7f0a02f0;
  public static final int gif_image_view = 0x7f0a02f1;
  public static final int gl_images = 0x7f0a02f2;
  public static final int glide_custom_view_target_tag = 0x7f0a02f3;
  public static final int gone = 0x7f0a02f4;
  public static final int graph = 0x7f0a02f5;
  public static final int graph_wrap = 0x7f0a02f6;
  public static final int grcv_ranking1 = 0x7f0a02f7;
  public static final int grcv_ranking2 = 0x7f0a02f8;
  public static final int groupAmountPrefix = 0x7f0a02f9;
  public static final int groupBg = 0x7f0a02fa;
  public static final int groupHidePartsIds = 0x7f0a02fb;
  public static final int groupOwnerAvatar = 0x7f0a02fc;
  public static final int groupOwnerMark = 0x7f0a02fd;
  public static final int groupOwnerPrefix = 0x7f0a02fe;
  public static final int groupQuestioner = 0x7f0a02ff;
  public static final int groupSendRemind = 0x7f0a0300;
  public static final int group_active_member = 0x7f0a0301;
  public static final int group_attribute_extension_dy = 0x7f0a0302;
  public static final int group_attribute_extension_layout = 0x7f0a0303;
  public static final int group_attribute_extension_logo = 0x7f0a0304;
  public static final int group_attribute_extension_title = 0x7f0a0305;
  public static final int group_attribute_extension_wx = 0x7f0a0306;
  public static final int group_attribute_extension_xhs = 0x7f0a0307;
  public static final int group_be_overdue_cancel = 0x7f0a0308;
  public static final int group_be_overdue_config = 0x7f0a0309;
  public static final int group_be_overdue_content = 0x7f0a030a;
  public static final int group_be_overdue_image = 0x7f0a030b;
  public static final int group_be_overdue_title = 0x7f0a030c;
  public static final int group_divider = 0x7f0a030d;
  public static final int group_owner = 0x7f0a030e;
  public static final int group_root_layout = 0x7f0a030f;
  public static final int group_score_content = 0x7f0a0310;
  public static final int group_score_image = 0x7f0a0311;
  public static final int group_score_title_end = 0x7f0a0312;
  public static final int group_score_title_score = 0x7f0a0313;
  public static final int group_score_title_start = 0x7f0a0314;
  public static final int grouping = 0x7f0a0315;
  public static final int grouping_notify_layout = 0x7f0a0316;
  public static final int grouping_title = 0x7f0a0317;
  public static final int groups = 0x7f0a0318;
  public static final int groups_users_contents = 0x7f0a0319;
  public static final int guestMark = 0x7f0a031a;
  public static final int guest_share_close = 0x7f0a031b;
  public static final int guest_share_content = 0x7f0a031c;
  public static final int guest_share_pendant = 0x7f0a031d;
  public static final int guests = 0x7f0a031e;
  public static final int guideline = 0x7f0a031f;
  /**
   * The numeric suffix does not predict the value. guideline10 (0x7f0a0320) and guideline11
   * (0x7f0a0321) fall between guideline (0x7f0a031f) and guideline2 (0x7f0a0322). So guideline9
   * minus guideline2 is 7, but guideline10 minus guideline9 is -9. Code that steps through
   * guidelines by adding an offset to one value would land on the wrong field.
   */
  public static final int guideline10 = 0x7f0a0320;
  public static final int guideline11 = 0x7f0a0321;
  public static final int guideline2 = 0x7f0a0322;
  public static final int guideline3 = 0x7f0a0323;
  public static final int guideline4 = 0x7f0a0324;
  public static final int guideline5 = 0x7f0a0325;
  public static final int guideline6 = 0x7f0a0326;
  public static final int guideline7 = 0x7f0a0327;
  public static final int guideline8 = 0x7f0a0328;
  public static final int guideline9 = 0x7f0a0329;
  public static final int gv_image = 0x7f0a032a;
  public static final int h_scroll_column = 0x7f0a032b;
  public static final int hardware = 0x7f0a032c;
  public static final int hash_tag_select = 0x7f0a032d;
  public static final int head_btn = 0x7f0a032e;
  public static final int head_score_month = 0x7f0a032f;
  public static final int head_score_month_image = 0x7f0a0330;
  public static final int head_score_space_center = 0x7f0a0331;
  public static final int head_score_space_left = 0x7f0a0332;
  public static final int head_score_space_right = 0x7f0a0333;
  public static final int head_score_week = 0x7f0a0334;
  public static final int head_score_week_image = 0x7f0a0335;
  public static final int head_search_history_gray_view = 0x7f0a0336;
  public static final int head_search_history_layout = 0x7f0a0337;
  public static final int head_search_history_ranking_title = 0x7f0a0338;
  public static final int header_title = 0x7f0a0339;
  public static final int hide_in_inspector_tag = 0x7f0a033a;
  public static final int hideable = 0x7f0a033b;
  public static final int holder = 0x7f0a033c;
  public static final int holderForTvQuestion = 0x7f0a033d;
  /**
   * "home" is a prefix of every name that follows it here, so it comes first at 0x7f0a033e.
   * homeAsUp then precedes the homework names because 'A' (0x41) sorts before 'w' (0x77).
   */
  public static final int home = 0x7f0a033e;
  public static final int homeAsUp = 0x7f0a033f;
  public static final int homeworkContainer = 0x7f0a0340;
  public static final int homeworkDetail = 0x7f0a0341;
  public static final int homeworkDetailBtn = 0x7f0a0342;
  public static final int homeworkList = 0x7f0a0343;
  public static final int honorRequest = 0x7f0a0344;
  /**
   * The plain stem sorts first at 0x7f0a0345. The four underscore variants then follow
   * alphabetically by suffix, bottom, middle, only and top, through 0x7f0a0349.
   */
  public static final int horizontal = 0x7f0a0345;
  public static final int horizontal_bottom = 0x7f0a0346;
  public static final int horizontal_middle = 0x7f0a0347;
  public static final int horizontal_only = 0x7f0a0348;
  public static final int horizontal_top = 0x7f0a0349;
  /**
   * Uppercase order inside the hp names puts H before L before T, giving 0x7f0a034a through
   * 0x7f0a034e. Lowercase names such as hsl_attachment_panel only start after them.
   */
  public static final int hpHidePartsCover = 0x7f0a034a;
  public static final int hpLLInfo = 0x7f0a034b;
  public static final int hpLlHidePartsDescription = 0x7f0a034c;
  public static final int hpTvGroupId = 0x7f0a034d;
  public static final int hpTvGroupName = 0x7f0a034e;
  public static final int hsl_attachment_panel = 0x7f0a034f;
  public static final int hsl_cover = 0x7f0a0350;
  public static final int hsv_layout = 0x7f0a0351;
  /**
   * Capitalised ib names occupy 0x7f0a0352 to 0x7f0a0356, and the underscore name ib_answer_again
   * comes after them.
   */
  public static final int ibClose = 0x7f0a0352;
  public static final int ibMenu = 0x7f0a0353;
  public static final int ibOperationBtn = 0x7f0a0354;
  public static final int ibViewTask = 0x7f0a0355;
  public static final int ibWriteSolution = 0x7f0a0356;
  /**
   * Largest value in the class. 0x7f0a0357 minus 0x7f0a01ad is 0x1aa, which is 426 steps past the
   * first constant, so the class holds 427 constants.
   */
  public static final int ib_answer_again = 0x7f0a0357;
}
