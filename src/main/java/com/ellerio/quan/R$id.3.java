/*
 * Holds a table of named int identifiers, one public static final int per name, with no logic and
 * no instances. Every value shares the 0x7f0a high half and differs only in the low 16 bits, which
 * follows the Android resource-ID layout of package byte, type byte and entry index. Names are
 * listed in plain character-code order, and each value is exactly one more than the value above
 * it, so the entry index climbs with the name order. Code elsewhere refers to a view or tag by a
 * name here and gets back the matching int. Because every field is a compile-time constant, javac
 * copies the number into each class that reads it.
 */
package com.ellerio.quan;

/**
 * Final with a private constructor, so it can be neither subclassed nor instantiated and serves
 * only as a namespace for the constants below. Reading any of these fields never triggers class
 * initialization, because the Java language treats a static final primitive with a constant
 * initializer as a constant variable and folds its value in at compile time. A caller built
 * against these values keeps the old numbers until it is recompiled, so a change here must be
 * rebuilt together with every class that reads it.
 */
public final class R$id {
    /**
     * Lowest value in the table: 0x7f0a0b86 has entry index 0x0b86, which is 11*256 + 8*16 + 6 =
     * 2950. Each later constant adds one, so a value can be checked by counting rows from here.
     */
    public static final int v_emoticon_view = 0x7f0a0b86;

    /**
     * Shows the one-step rule: v_emoticon_view is 0x0b86 and v_empty is 0x0b87. "v_em" ties, then
     * 'o' (0x6F) sorts after 'p'? No: 'o' is 0x6F and 'p' is 0x70, so v_emoticon_view comes first.
     */
    public static final int v_empty = 0x7f0a0b87;

    public static final int v_empty_mask = 0x7f0a0b88;

    public static final int v_empty_result = 0x7f0a0b89;

    public static final int v_end_space = 0x7f0a0b8a;

    public static final int v_enterprise = 0x7f0a0b8b;

    public static final int v_error = 0x7f0a0b8c;

    public static final int v_examinations = 0x7f0a0b8d;

    public static final int v_face = 0x7f0a0b8e;

    public static final int v_favorite = 0x7f0a0b8f;

    public static final int v_favorite_red_dot = 0x7f0a0b90;

    public static final int v_file = 0x7f0a0b91;

    /**
     * A name that is a prefix of another sorts first, so v_file (0x0b91) precedes v_files
     * (0x0b92). Inserting a name between them would shift every later value by one.
     */
    public static final int v_files = 0x7f0a0b92;

    public static final int v_follow = 0x7f0a0b93;

    public static final int v_followed = 0x7f0a0b94;

    public static final int v_footprint = 0x7f0a0b95;

    public static final int v_footprint_red_dot = 0x7f0a0b96;

    public static final int v_free_group = 0x7f0a0b97;

    /**
     * The spelling of this name is kept as it stands. Callers use the Java name, so renaming it
     * breaks every reference at compile time, while the int value itself stays unchanged.
     */
    public static final int v_full_match_hahstag = 0x7f0a0b98;

    public static final int v_gender = 0x7f0a0b99;

    public static final int v_generate_group_qr_code = 0x7f0a0b9a;

    public static final int v_get_achievement = 0x7f0a0b9b;

    public static final int v_get_achievement_bottom_divider = 0x7f0a0b9c;

    public static final int v_get_verify_code = 0x7f0a0b9d;

    public static final int v_gift_card = 0x7f0a0b9e;

    public static final int v_go_publish = 0x7f0a0b9f;

    public static final int v_got_it = 0x7f0a0ba0;

    public static final int v_goto_apply = 0x7f0a0ba1;

    public static final int v_gray_mask = 0x7f0a0ba2;

    public static final int v_group_bd_demo = 0x7f0a0ba3;

    public static final int v_group_bg_edit_btn = 0x7f0a0ba4;

    public static final int v_group_desc = 0x7f0a0ba5;

    public static final int v_group_info_list = 0x7f0a0ba6;

    public static final int v_group_labels = 0x7f0a0ba7;

    public static final int v_group_labels_pointer = 0x7f0a0ba8;

    public static final int v_group_labels_selector = 0x7f0a0ba9;

    public static final int v_group_members_limit = 0x7f0a0baa;

    public static final int v_group_owner_hashtags_empty = 0x7f0a0bab;

    public static final int v_group_owner_rules = 0x7f0a0bac;

    public static final int v_group_promos = 0x7f0a0bad;

    public static final int v_group_qr_code = 0x7f0a0bae;

    public static final int v_group_topics_limit = 0x7f0a0baf;

    public static final int v_groups = 0x7f0a0bb0;

    public static final int v_guests = 0x7f0a0bb1;

    public static final int v_hashtag = 0x7f0a0bb2;

    public static final int v_hashtag_name = 0x7f0a0bb3;

    public static final int v_hashtag_timeline_desc_layout = 0x7f0a0bb4;

    public static final int v_hashtags = 0x7f0a0bb5;

    public static final int v_hashtags_selector = 0x7f0a0bb6;

    public static final int v_header = 0x7f0a0bb7;

    public static final int v_header_icon = 0x7f0a0bb8;

    public static final int v_help = 0x7f0a0bb9;

    public static final int v_help_and_feedback = 0x7f0a0bba;

    public static final int v_id_number = 0x7f0a0bbb;

    public static final int v_id_type = 0x7f0a0bbc;

    public static final int v_identify_completed = 0x7f0a0bbd;

    public static final int v_identity_images = 0x7f0a0bbe;

    public static final int v_image_icon = 0x7f0a0bbf;

    public static final int v_image_layout = 0x7f0a0bc0;

    public static final int v_images = 0x7f0a0bc1;

    public static final int v_images_layout = 0x7f0a0bc2;

    public static final int v_input_payment = 0x7f0a0bc3;

    public static final int v_inputting = 0x7f0a0bc4;

    public static final int v_inreview = 0x7f0a0bc5;

    public static final int v_interval = 0x7f0a0bc6;

    public static final int v_interval_space = 0x7f0a0bc7;

    public static final int v_invite = 0x7f0a0bc8;

    public static final int v_invite_code = 0x7f0a0bc9;

    public static final int v_invite_ranking_entry = 0x7f0a0bca;

    public static final int v_invite_ranking_icon = 0x7f0a0bcb;

    public static final int v_invite_ranking_members = 0x7f0a0bcc;

    public static final int v_invite_ranking_summary = 0x7f0a0bcd;

    public static final int v_item = 0x7f0a0bce;

    public static final int v_item_root = 0x7f0a0bcf;

    public static final int v_join = 0x7f0a0bd0;

    public static final int v_join_group = 0x7f0a0bd1;

    public static final int v_join_notice = 0x7f0a0bd2;

    public static final int v_join_price_title = 0x7f0a0bd3;

    public static final int v_labels_layout = 0x7f0a0bd4;

    public static final int v_last_right_margin = 0x7f0a0bd5;

    public static final int v_left_touch_back = 0x7f0a0bd6;

    public static final int v_left_tuckup = 0x7f0a0bd7;

    public static final int v_like = 0x7f0a0bd8;

    public static final int v_line = 0x7f0a0bd9;

    public static final int v_list = 0x7f0a0bda;

    public static final int v_loading = 0x7f0a0bdb;

    public static final int v_logging = 0x7f0a0bdc;

    public static final int v_login_selector = 0x7f0a0bdd;

    public static final int v_logo = 0x7f0a0bde;

    public static final int v_manager = 0x7f0a0bdf;

    public static final int v_mask = 0x7f0a0be0;

    public static final int v_me_red_point = 0x7f0a0be1;

    public static final int v_me_tab_sub_view_01 = 0x7f0a0be2;

    public static final int v_me_tab_sub_view_02 = 0x7f0a0be3;

    /**
     * The twelve v_member_ names run from 00 to 11 with zero padding. Because of the padding,
     * their string order matches numeric order. They take 0x0be4 through 0x0bef, which is 12
     * consecutive values.
     */
    public static final int v_member_00 = 0x7f0a0be4;

    public static final int v_member_01 = 0x7f0a0be5;

    public static final int v_member_02 = 0x7f0a0be6;

    public static final int v_member_03 = 0x7f0a0be7;

    public static final int v_member_04 = 0x7f0a0be8;

    public static final int v_member_05 = 0x7f0a0be9;

    public static final int v_member_06 = 0x7f0a0bea;

    public static final int v_member_07 = 0x7f0a0beb;

    public static final int v_member_08 = 0x7f0a0bec;

    public static final int v_member_09 = 0x7f0a0bed;

    public static final int v_member_10 = 0x7f0a0bee;

    public static final int v_member_11 = 0x7f0a0bef;

    /**
     * v_members_01 (0x0bf0) comes right after v_member_11 (0x0bef). At the first differing
     * position, '_' (0x5F) sorts before 's' (0x73), so every v_member_ name precedes every
     * v_members_ name.
     */
    public static final int v_members_01 = 0x7f0a0bf0;

    public static final int v_members_02 = 0x7f0a0bf1;

    public static final int v_membership_card = 0x7f0a0bf2;

    public static final int v_menu = 0x7f0a0bf3;

    public static final int v_menu_items = 0x7f0a0bf4;

    public static final int v_message = 0x7f0a0bf5;

    /**
     * Mixed-case names sort by raw character code. 'L' (0x4C) is below '_' (0x5F), so
     * v_messageListView (0x0bf6) comes before v_message_content (0x0bf7), not after it as a
     * case-insensitive order would place it.
     */
    public static final int v_messageListView = 0x7f0a0bf6;

    public static final int v_message_content = 0x7f0a0bf7;

    public static final int v_message_red_point = 0x7f0a0bf8;

    public static final int v_middle_space = 0x7f0a0bf9;

    public static final int v_miniprogram_freeshare = 0x7f0a0bfa;

    public static final int v_miniprogram_weekfree = 0x7f0a0bfb;

    public static final int v_moments = 0x7f0a0bfc;

    public static final int v_money_input = 0x7f0a0bfd;

    public static final int v_money_out_of_bounds = 0x7f0a0bfe;

    /**
     * v_move is 0x7f0a0bff and v_move_layout is 0x7f0a0c00. The plus-one step carries across the
     * hex digit boundary with no gap, so the entry index goes from 3071 to 3072.
     */
    public static final int v_move = 0x7f0a0bff;

    public static final int v_move_layout = 0x7f0a0c00;

    public static final int v_my_groups = 0x7f0a0c01;

    public static final int v_my_message = 0x7f0a0c02;

    public static final int v_next = 0x7f0a0c03;

    public static final int v_next_step = 0x7f0a0c04;

    public static final int v_no_more = 0x7f0a0c05;

    public static final int v_no_publish_topic_permission = 0x7f0a0c06;

    public static final int v_no_time = 0x7f0a0c07;

    public static final int v_not_end = 0x7f0a0c08;

    public static final int v_not_to_use = 0x7f0a0c09;

    public static final int v_note = 0x7f0a0c0a;

    public static final int v_note_red_dot = 0x7f0a0c0b;

    public static final int v_ok = 0x7f0a0c0c;

    public static final int v_ongoing = 0x7f0a0c0d;

    public static final int v_ongoing_bottom_divider = 0x7f0a0c0e;

    public static final int v_open_selector = 0x7f0a0c0f;

    public static final int v_optimize_data = 0x7f0a0c10;

    public static final int v_other_message = 0x7f0a0c11;

    public static final int v_over = 0x7f0a0c12;

    public static final int v_over_bottom_divider = 0x7f0a0c13;

    public static final int v_owner_and_guest_sticky_hint = 0x7f0a0c14;

    public static final int v_owner_income_question = 0x7f0a0c15;

    public static final int v_panel_group_owner_hashtags = 0x7f0a0c16;

    public static final int v_panel_recents_hashtags = 0x7f0a0c17;

    public static final int v_panel_related_hashtags = 0x7f0a0c18;

    public static final int v_panel_selected_hashtags = 0x7f0a0c19;

    public static final int v_parse_url = 0x7f0a0c1a;

    public static final int v_partners = 0x7f0a0c1b;

    public static final int v_pause = 0x7f0a0c1c;

    public static final int v_pay_flag = 0x7f0a0c1d;

    public static final int v_pay_group = 0x7f0a0c1e;

    /**
     * The three v_payment_ suffixes compare as strings, not as numbers. "188" < "8" < "88" because
     * '1' < '8' at the first digit, and "8" is a prefix of "88". That gives 0x0c1f, 0x0c20 and
     * 0x0c21 in that order.
     */
    public static final int v_payment_188 = 0x7f0a0c1f;

    public static final int v_payment_8 = 0x7f0a0c20;

    public static final int v_payment_88 = 0x7f0a0c21;

    public static final int v_payment_chooser_container = 0x7f0a0c22;

    public static final int v_payment_info = 0x7f0a0c23;

    public static final int v_payment_notice = 0x7f0a0c24;

    public static final int v_payment_notice_view = 0x7f0a0c25;

    public static final int v_payment_other = 0x7f0a0c26;

    public static final int v_period_options = 0x7f0a0c27;

    /**
     * The name is kept exactly as written. It is a separate constant from v_period_options two
     * lines above, with value 0x0c28 against 0x0c27.
     */
    public static final int v_peroid = 0x7f0a0c28;

    public static final int v_play = 0x7f0a0c29;

    public static final int v_play_or_pause = 0x7f0a0c2a;

    public static final int v_please_enter_correct_password = 0x7f0a0c2b;

    public static final int v_please_enter_correct_password_hint = 0x7f0a0c2c;

    public static final int v_poster = 0x7f0a0c2d;

    public static final int v_previous = 0x7f0a0c2e;

    public static final int v_prominent_red_dot = 0x7f0a0c2f;

    public static final int v_promos = 0x7f0a0c30;

    public static final int v_publish = 0x7f0a0c31;

    public static final int v_publish_checkin_selector = 0x7f0a0c32;

    public static final int v_publish_do_task_selector = 0x7f0a0c33;

    public static final int v_publish_question_selector = 0x7f0a0c34;

    public static final int v_q_and_a = 0x7f0a0c35;

    public static final int v_qa_red_dot = 0x7f0a0c36;

    public static final int v_question = 0x7f0a0c37;

    public static final int v_questionees = 0x7f0a0c38;

    public static final int v_ranking_free_liveness = 0x7f0a0c39;

    public static final int v_ranking_pay_liveness = 0x7f0a0c3a;

    public static final int v_ranking_weekly = 0x7f0a0c3b;

    public static final int v_rate_setting = 0x7f0a0c3c;

    public static final int v_read_data = 0x7f0a0c3d;

    public static final int v_read_data_red_dot = 0x7f0a0c3e;

    public static final int v_real_name = 0x7f0a0c3f;

    public static final int v_recommend = 0x7f0a0c40;

    public static final int v_recommended_groups = 0x7f0a0c41;

    public static final int v_recommended_topics = 0x7f0a0c42;

    public static final int v_recycle_bin = 0x7f0a0c43;

    public static final int v_red_dot = 0x7f0a0c44;

    public static final int v_referenced_topic = 0x7f0a0c45;

    public static final int v_register_data = 0x7f0a0c46;

    public static final int v_rejected = 0x7f0a0c47;

    public static final int v_related = 0x7f0a0c48;

    public static final int v_related_me = 0x7f0a0c49;

    public static final int v_related_me_red_dot = 0x7f0a0c4a;

    public static final int v_related_top = 0x7f0a0c4b;

    public static final int v_remind_tip = 0x7f0a0c4c;

    public static final int v_renew_poster = 0x7f0a0c4d;

    public static final int v_renewal_card = 0x7f0a0c4e;

    public static final int v_renewal_will_hint_dialog = 0x7f0a0c4f;

    public static final int v_replacement = 0x7f0a0c50;

    public static final int v_replacement_container = 0x7f0a0c51;

    public static final int v_report = 0x7f0a0c52;

    public static final int v_resend = 0x7f0a0c53;

    public static final int v_right_arrow = 0x7f0a0c54;

    public static final int v_right_button = 0x7f0a0c55;

    public static final int v_right_touch_back = 0x7f0a0c56;

    public static final int v_right_tuckup = 0x7f0a0c57;

    public static final int v_ring = 0x7f0a0c58;

    public static final int v_root = 0x7f0a0c59;

    public static final int v_save = 0x7f0a0c5a;

    public static final int v_scroll_view = 0x7f0a0c5b;

    public static final int v_search_bar = 0x7f0a0c5c;

    public static final int v_searching = 0x7f0a0c5d;

    public static final int v_select_face = 0x7f0a0c5e;

    public static final int v_select_image = 0x7f0a0c5f;

    public static final int v_select_panel = 0x7f0a0c60;

    public static final int v_select_payment = 0x7f0a0c61;

    public static final int v_select_wrap = 0x7f0a0c62;

    public static final int v_send = 0x7f0a0c63;

    public static final int v_send_remind = 0x7f0a0c64;

    public static final int v_server_list = 0x7f0a0c65;

    public static final int v_set_percent_range = 0x7f0a0c66;

    public static final int v_settings = 0x7f0a0c67;

    public static final int v_settings_card = 0x7f0a0c68;

    public static final int v_shape_checkin_white_bg = 0x7f0a0c69;

    public static final int v_share = 0x7f0a0c6a;

    public static final int v_share_group = 0x7f0a0c6b;

    public static final int v_share_group_coupon_hint = 0x7f0a0c6c;

    public static final int v_share_group_qr_code_show_data_hint = 0x7f0a0c6d;

    public static final int v_share_layout = 0x7f0a0c6e;

    public static final int v_share_to_qq_friend = 0x7f0a0c6f;

    public static final int v_share_to_wx_friend = 0x7f0a0c70;

    public static final int v_share_to_wx_moments = 0x7f0a0c71;

    public static final int v_shielded = 0x7f0a0c72;

    public static final int v_show_image = 0x7f0a0c73;

    public static final int v_sky_stick_question = 0x7f0a0c74;

    public static final int v_solutions_top = 0x7f0a0c75;

    /**
     * A trailing digit with no padding sorts like any other character. v_split_line1 (0x0c76)
     * precedes v_split_line_free_answer (0x0c77) because '1' (0x31) is below '_' (0x5F).
     */
    public static final int v_split_line1 = 0x7f0a0c76;

    public static final int v_split_line_free_answer = 0x7f0a0c77;

    public static final int v_start_question = 0x7f0a0c78;

    public static final int v_start_space = 0x7f0a0c79;

    public static final int v_status_finish = 0x7f0a0c7a;

    public static final int v_status_not_started = 0x7f0a0c7b;

    public static final int v_status_started = 0x7f0a0c7c;

    public static final int v_sticky_hint = 0x7f0a0c7d;

    public static final int v_sub_view_01 = 0x7f0a0c7e;

    public static final int v_sub_view_02 = 0x7f0a0c7f;

    public static final int v_submit = 0x7f0a0c80;

    public static final int v_swipe_refresh_layout = 0x7f0a0c81;

    public static final int v_system_file_chooser = 0x7f0a0c82;

    public static final int v_system_message = 0x7f0a0c83;

    public static final int v_tax_obligations_hint = 0x7f0a0c84;

    public static final int v_time = 0x7f0a0c85;

    public static final int v_time_space = 0x7f0a0c86;

    public static final int v_time_tip = 0x7f0a0c87;

    public static final int v_tips = 0x7f0a0c88;

    public static final int v_title = 0x7f0a0c89;

    public static final int v_title_bar = 0x7f0a0c8a;

    public static final int v_tool_bar_wrap = 0x7f0a0c8b;

    public static final int v_toolbar = 0x7f0a0c8c;

    public static final int v_top_bar = 0x7f0a0c8d;

    public static final int v_top_divider = 0x7f0a0c8e;

    public static final int v_top_space = 0x7f0a0c8f;

    public static final int v_top_touch_back = 0x7f0a0c90;

    public static final int v_topic_ranking = 0x7f0a0c91;

    public static final int v_ucrop = 0x7f0a0c92;

    public static final int v_uncheckined = 0x7f0a0c93;

    public static final int v_uncheckined_bottom_divider = 0x7f0a0c94;

    public static final int v_underline = 0x7f0a0c95;

    public static final int v_unread_red_dot = 0x7f0a0c96;

    public static final int v_user_agreement = 0x7f0a0c97;

    public static final int v_verify_edit = 0x7f0a0c98;

    public static final int v_vertical_list = 0x7f0a0c99;

    public static final int v_video_container = 0x7f0a0c9a;

    public static final int v_video_icon = 0x7f0a0c9b;

    /**
     * v_view01 and v_view02 take 0x0c9c and 0x0c9d. They are unrelated to the view6 through view30
     * group further down, which starts at a different prefix and so sits in a different part of
     * the order.
     */
    public static final int v_view01 = 0x7f0a0c9c;

    public static final int v_view02 = 0x7f0a0c9d;

    public static final int v_view_all = 0x7f0a0c9e;

    public static final int v_view_details = 0x7f0a0c9f;

    public static final int v_waiting_answer = 0x7f0a0ca0;

    public static final int v_waiting_answer_bottom_divider = 0x7f0a0ca1;

    public static final int v_wallet = 0x7f0a0ca2;

    public static final int v_we_chat_invite = 0x7f0a0ca3;

    public static final int v_web_content = 0x7f0a0ca4;

    public static final int v_wechat_login = 0x7f0a0ca5;

    public static final int v_weibo = 0x7f0a0ca6;

    public static final int v_withdraw_type = 0x7f0a0ca7;

    public static final int v_withdraw_type_selector = 0x7f0a0ca8;

    public static final int v_withdrawable = 0x7f0a0ca9;

    public static final int v_word_number_and_referenced = 0x7f0a0caa;

    public static final int v_write_finish = 0x7f0a0cab;

    public static final int v_wx_session = 0x7f0a0cac;

    public static final int v_wx_timeline = 0x7f0a0cad;

    public static final int v_wx_wallet = 0x7f0a0cae;

    /**
     * v_wx_wallet (0x0cae), v_wx_wallet_new (0x0caf) and v_wx_wallet_old (0x0cb0) are distinct
     * ints from wx_wallet, wx_wallet_new and wx_wallet_old below (0x0d27 to 0x0d29). Look-alike
     * names are not interchangeable, and an int lookup with one will not match the other.
     */
    public static final int v_wx_wallet_new = 0x7f0a0caf;

    public static final int v_wx_wallet_old = 0x7f0a0cb0;

    /**
     * v_zsxq and v_zsxq_font are the last two v_ names. v_zsxq_font is 0x0cb2, and the next name,
     * vertical, continues at 0x0cb3.
     */
    public static final int v_zsxq = 0x7f0a0cb1;

    public static final int v_zsxq_font = 0x7f0a0cb2;

    /**
     * Every v_ name sorts before vertical, because at the second character '_' (0x5F) is below 'e'
     * (0x65). That is why the v_ block, from 0x0b86 to 0x0cb2, ends right before this value.
     */
    public static final int vertical = 0x7f0a0cb3;

    public static final int vertical_left = 0x7f0a0cb4;

    public static final int vertical_middle = 0x7f0a0cb5;

    public static final int vertical_only = 0x7f0a0cb6;

    public static final int vertical_right = 0x7f0a0cb7;

    /**
     * The vg_ block follows the vertical_ names because 'g' sorts after 'e'. It runs from
     * vg_answer at 0x0cb8 to vg_we_chat_service_fee at 0x0cc5, which is 14 values.
     */
    public static final int vg_answer = 0x7f0a0cb8;

    public static final int vg_answer_count = 0x7f0a0cb9;

    public static final int vg_group_list = 0x7f0a0cba;

    public static final int vg_groups = 0x7f0a0cbb;

    public static final int vg_image_layout = 0x7f0a0cbc;

    public static final int vg_me_rankings = 0x7f0a0cbd;

    public static final int vg_points = 0x7f0a0cbe;

    public static final int vg_price_edit = 0x7f0a0cbf;

    public static final int vg_show_guest = 0x7f0a0cc0;

    /**
     * The zero-padded suffixes 01 to 03 keep these three in numeric order, at 0x0cc1 through
     * 0x0cc3.
     */
    public static final int vg_top_01 = 0x7f0a0cc1;

    public static final int vg_top_02 = 0x7f0a0cc2;

    public static final int vg_top_03 = 0x7f0a0cc3;

    public static final int vg_topics = 0x7f0a0cc4;

    public static final int vg_we_chat_service_fee = 0x7f0a0cc5;

    /**
     * Camel-case names sort before underscored ones with the same stem. 'B' (0x42) and 'E' (0x45)
     * are below '_' (0x5F), so videoBarrierBottom (0x0cc6) and videoBarrierEnd (0x0cc7) come ahead
     * of video_container (0x0ccb).
     */
    public static final int videoBarrierBottom = 0x7f0a0cc6;

    public static final int videoBarrierEnd = 0x7f0a0cc7;

    public static final int videoProcessing = 0x7f0a0cc8;

    public static final int videoThumbnailContainer = 0x7f0a0cc9;

    /**
     * videoThumbnailContainerRef follows videoThumbnailContainer only because the shorter name is
     * a prefix of the longer one. They are separate values, 0x0cca and 0x0cc9.
     */
    public static final int videoThumbnailContainerRef = 0x7f0a0cca;

    /**
     * video_container (0x0ccb) is distinct from v_video_container (0x0c9a) and from vp_container
     * (0x0cf5). The stems match, but each name carries its own int.
     */
    public static final int video_container = 0x7f0a0ccb;

    public static final int video_decoder_gl_surface_view = 0x7f0a0ccc;

    /**
     * The numbered view names compare as strings, so view10 through view30 come before view6. In
     * "view30" against "view6", '3' is below '6'. The numbers in these names skip some integers,
     * but the values do not: view12 is 0x0ccf and view14 is 0x0cd0.
     */
    public static final int view10 = 0x7f0a0ccd;

    public static final int view11 = 0x7f0a0cce;

    public static final int view12 = 0x7f0a0ccf;

    public static final int view14 = 0x7f0a0cd0;

    public static final int view15 = 0x7f0a0cd1;

    public static final int view16 = 0x7f0a0cd2;

    public static final int view18 = 0x7f0a0cd3;

    public static final int view19 = 0x7f0a0cd4;

    public static final int view20 = 0x7f0a0cd5;

    public static final int view21 = 0x7f0a0cd6;

    public static final int view22 = 0x7f0a0cd7;

    public static final int view23 = 0x7f0a0cd8;

    public static final int view24 = 0x7f0a0cd9;

    public static final int view25 = 0x7f0a0cda;

    public static final int view26 = 0x7f0a0cdb;

    public static final int view27 = 0x7f0a0cdc;

    public static final int view28 = 0x7f0a0cdd;

    public static final int view29 = 0x7f0a0cde;

    public static final int view30 = 0x7f0a0cdf;

    /**
     * view6 through view9 take 0x0ce0 to 0x0ce3, after view30 at 0x0cdf. Adding a view5 would sort
     * between view30 and view6 and push every value from view6 onward up by one.
     */
    public static final int view6 = 0x7f0a0ce0;

    public static final int view7 = 0x7f0a0ce1;

    public static final int view8 = 0x7f0a0ce2;

    public static final int view9 = 0x7f0a0ce3;

    /**
     * Digits (0x30 to 0x39) sort below uppercase letters (0x41 and up), so view9 (0x0ce3) precedes
     * viewIndicator (0x0ce4).
     */
    public static final int viewIndicator = 0x7f0a0ce4;

    /**
     * viewPager (0x0ce5) and view_pager (0x0cec) are two separate ints. Code that sets one and
     * looks up the other gets no match.
     */
    public static final int viewPager = 0x7f0a0ce5;

    public static final int viewRoot = 0x7f0a0ce6;

    public static final int viewSelfRanking = 0x7f0a0ce7;

    /**
     * viewSolutions (0x0ce8) precedes viewSolutionsBtn (0x0ce9) because it is a prefix of that
     * name.
     */
    public static final int viewSolutions = 0x7f0a0ce8;

    public static final int viewSolutionsBtn = 0x7f0a0ce9;

    /**
     * The underscored view_ names sit between the uppercase viewS names and the lowercase
     * viewsRefShare. 'S' (0x53) < '_' (0x5F) < 's' (0x73), which places these at 0x0cea through
     * 0x0cf1.
     */
    public static final int view_offset_helper = 0x7f0a0cea;

    public static final int view_overlay = 0x7f0a0ceb;

    public static final int view_pager = 0x7f0a0cec;

    public static final int view_transition = 0x7f0a0ced;

    public static final int view_tree_lifecycle_owner = 0x7f0a0cee;

    public static final int view_tree_on_back_pressed_dispatcher_owner = 0x7f0a0cef;

    public static final int view_tree_saved_state_registry_owner = 0x7f0a0cf0;

    public static final int view_tree_view_model_store_owner = 0x7f0a0cf1;

    /**
     * viewsRefShare (0x0cf2) is the only lowercase-s continuation of "view", so it comes after
     * every view_ name.
     */
    public static final int viewsRefShare = 0x7f0a0cf2;

    public static final int visible = 0x7f0a0cf3;

    public static final int visible_removing_fragment_view_tag = 0x7f0a0cf4;

    public static final int vp_container = 0x7f0a0cf5;

    public static final int vp_emoji = 0x7f0a0cf6;

    public static final int vp_images = 0x7f0a0cf7;

    public static final int vp_month = 0x7f0a0cf8;

    public static final int vp_week = 0x7f0a0cf9;

    /**
     * The vs_ names follow vp_ because 's' sorts after 'p'. They take 0x0cfa and 0x0cfb.
     */
    public static final int vs_lock_group_view = 0x7f0a0cfa;

    public static final int vs_trail_end_view = 0x7f0a0cfb;

    public static final int water_wave = 0x7f0a0cfc;

    /**
     * webView (0x0cfd), webViewInside (0x0cfe), webViewTags (0x0cff) and web_view (0x0d00) are
     * four distinct ints. The camel-case ones sort first because 'V' is below '_'.
     */
    public static final int webView = 0x7f0a0cfd;

    public static final int webViewInside = 0x7f0a0cfe;

    public static final int webViewTags = 0x7f0a0cff;

    public static final int web_view = 0x7f0a0d00;

    public static final int west = 0x7f0a0d01;

    public static final int whee_view = 0x7f0a0d02;

    public static final int when_playing = 0x7f0a0d03;

    public static final int whiteCardInfo = 0x7f0a0d04;

    public static final int withText = 0x7f0a0d05;

    public static final int withinBounds = 0x7f0a0d06;

    public static final int wrap = 0x7f0a0d07;

    public static final int wrap_content = 0x7f0a0d08;

    public static final int wrap_content_constrained = 0x7f0a0d09;

    public static final int wrap_reverse = 0x7f0a0d0a;

    public static final int wrapped_composition_tag = 0x7f0a0d0b;

    public static final int wrapper_controls = 0x7f0a0d0c;

    public static final int wrapper_reset_rotate = 0x7f0a0d0d;

    public static final int wrapper_rotate_by_angle = 0x7f0a0d0e;

    public static final int wrapper_states = 0x7f0a0d0f;

    /**
     * The write_clock_ names form one block ordered by character code. "all" < "config" < "count"
     * < "explain" < "function" < "time" < "week", so write_clock_all_layout is 0x0d10 and
     * write_clock_week_title is 0x0d23.
     */
    public static final int write_clock_all_layout = 0x7f0a0d10;

    public static final int write_clock_all_number = 0x7f0a0d11;

    public static final int write_clock_all_title = 0x7f0a0d12;

    public static final int write_clock_config = 0x7f0a0d13;

    public static final int write_clock_count = 0x7f0a0d14;

    /**
     * write_clock_explain_number1 to number4 (0x0d15 to 0x0d18) precede text1 to text3 (0x0d19 to
     * 0x0d1b) because 'n' sorts before 't'. The two series have four and three members.
     */
    public static final int write_clock_explain_number1 = 0x7f0a0d15;

    public static final int write_clock_explain_number2 = 0x7f0a0d16;

    public static final int write_clock_explain_number3 = 0x7f0a0d17;

    public static final int write_clock_explain_number4 = 0x7f0a0d18;

    public static final int write_clock_explain_text1 = 0x7f0a0d19;

    public static final int write_clock_explain_text2 = 0x7f0a0d1a;

    public static final int write_clock_explain_text3 = 0x7f0a0d1b;

    public static final int write_clock_function_notes = 0x7f0a0d1c;

    public static final int write_clock_time_layout = 0x7f0a0d1d;

    public static final int write_clock_time_title = 0x7f0a0d1e;

    public static final int write_clock_week_layout = 0x7f0a0d1f;

    public static final int write_clock_week_number = 0x7f0a0d20;

    public static final int write_clock_week_target_image = 0x7f0a0d21;

    public static final int write_clock_week_target_number = 0x7f0a0d22;

    public static final int write_clock_week_title = 0x7f0a0d23;

    public static final int wvPopwin = 0x7f0a0d24;

    public static final int wv_browser = 0x7f0a0d25;

    public static final int wv_water_wave = 0x7f0a0d26;

    /**
     * wx_wallet, wx_wallet_new and wx_wallet_old are consecutive at 0x0d27 to 0x0d29. The
     * v_wx_wallet names above use different values.
     */
    public static final int wx_wallet = 0x7f0a0d27;

    public static final int wx_wallet_new = 0x7f0a0d28;

    public static final int wx_wallet_old = 0x7f0a0d29;

    /**
     * x_left (0x0d2a) and x_right (0x0d2b) precede xmqToolbar (0x0d2c) because '_' (0x5F) sorts
     * below 'm' (0x6D).
     */
    public static final int x_left = 0x7f0a0d2a;

    public static final int x_right = 0x7f0a0d2b;

    /**
     * The name is used as it stands. Its value is 0x7f0a0d2c, one above x_right.
     */
    public static final int xmqToolbar = 0x7f0a0d2c;

    public static final int zero_corner_chip = 0x7f0a0d2d;

    /**
     * Highest value in the table: entry index 0x0d2e is 13*256 + 2*16 + 14 = 3374. Counting from
     * 2950 gives 3374 - 2950 + 1 = 425 constants, one per name, with no repeats or gaps in
     * between.
     */
    public static final int zoom = 0x7f0a0d2e;

    /**
     * An empty private constructor blocks creation of instances from outside the class. Together
     * with final, it leaves the static constants as the only usable members.
     */
    private R$id() {
    }
}
