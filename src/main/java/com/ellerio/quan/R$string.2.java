/*
 * Maps each string resource name to a fixed int id, so code can refer to text by a named constant
 * instead of a raw number. The class holds only public static final int fields with literal
 * initializers. It has no methods and no mutable state, so there is no call order to follow and
 * nothing to set up. Ids rise by exactly one from dig at 2131886891 to get_menu_failed at
 * 2131887316. That makes 426 fields, and no two names share a value.
 */
package com.ellerio.quan;

// String resource ids.
public final class R$string {
    /**
     * Lowest id in the class and the base of the sequence. Each following field is exactly one
     * higher than the field before it, so dig_count is 2131886892 and dig_zone, four fields on, is
     * 2131886891 + 4 = 2131886895. Every value is a literal, so the compiler treats each field as
     * a constant expression. These ids can therefore appear as switch case labels or annotation
     * arguments, where a plain variable would not compile.
     */
    public static final int dig=2131886891;
    public static final int dig_count=2131886892;
    public static final int dig_count2=2131886893;
    public static final int dig_much=2131886894;
    public static final int dig_zone=2131886895;
    public static final int disable_renew=2131886896;
    public static final int disable_renew_desc1=2131886897;
    public static final int disable_renew_desc2=2131886898;
    /**
     * disagree is eight fields past dig, so 2131886891 + 8 = 2131886899, which matches its
     * literal. Counting fields from dig in the same way quickly confirms that a literal in this
     * run was copied without a gap or a repeat.
     */
    public static final int disagree=2131886899;
    public static final int disagree_with_cannot_continue_to_use=2131886900;
    public static final int discount=2131886901;
    public static final int discount_desc1=2131886902;
    public static final int discount_desc2=2131886903;
    public static final int discover=2131886904;
    public static final int discover_tips_desc=2131886905;
    public static final int disregard_ranking=2131886906;
    public static final int dissolve_group_notice=2131886907;
    public static final int distribution=2131886908;
    public static final int distribution_closed=2131886909;
    public static final int distribution_declaration_notify=2131886910;
    public static final int distribution_describe=2131886911;
    public static final int distribution_description=2131886912;
    public static final int distribution_example_description=2131886913;
    public static final int distribution_notice_text=2131886914;
    public static final int distribution_opened=2131886915;
    public static final int distribution_plan_protocol=2131886916;
    public static final int distribution_plan_protocol_with_book_flag=2131886917;
    public static final int distribution_recommend_hint=2131886918;
    public static final int distribution_rule=2131886919;
    public static final int distribution_rule_with_book_flag=2131886920;
    /**
     * do_ckeckin is referenced by exactly this spelling. Java resolves the field by name at
     * compile time, so renaming it here alone breaks every caller that uses it. Its id, 30 fields
     * after dig, is 2131886921.
     */
    public static final int do_ckeckin=2131886921;
    public static final int do_not_change_video=2131886922;
    public static final int do_not_disturb=2131886923;
    public static final int do_not_disturb_description=2131886924;
    public static final int do_not_fill=2131886925;
    public static final int do_not_show=2131886926;
    public static final int do_task=2131886927;
    public static final int do_task_again=2131886928;
    public static final int don_show_again=2131886929;
    /**
     * done, don_show_again just above it and do_not_show higher up each map to their own value.
     * Callers must pick the field by its exact name; this one is 2131886930.
     */
    public static final int done=2131886930;
    public static final int dont_reward_self=2131886931;
    public static final int download=2131886932;
    public static final int download_failed=2131886933;
    public static final int downloading=2131886934;
    public static final int draft=2131886935;
    public static final int drafts=2131886936;
    public static final int drafts_empty_desc=2131886937;
    public static final int draw_up_plan=2131886938;
    public static final int dropdown_menu=2131886939;
    /**
     * Digits inside a name, such as the 2 in duration_of_answer_up_to_2_minutes, are only part of
     * the identifier and have no numeric link to the id. This field is 2131886940, and its
     * neighbour without the digit is 2131886941.
     */
    public static final int duration_of_answer_up_to_2_minutes=2131886940;
    public static final int duration_of_answer_up_to_minutes=2131886941;
    public static final int duration_year_unit_desc=2131886942;
    /**
     * dynamic starts a run of six names sharing the dynamic prefix. Each still takes the next
     * integer, from 2131886943 for dynamic to 2131886948 for dynamic_and_system_notice_top_hint.
     */
    public static final int dynamic=2131886943;
    public static final int dynamic_and_system_notice=2131886944;
    public static final int dynamic_and_system_notice_dialog_hint_message01=2131886945;
    public static final int dynamic_and_system_notice_dialog_hint_message02=2131886946;
    public static final int dynamic_and_system_notice_dialog_hint_title=2131886947;
    public static final int dynamic_and_system_notice_top_hint=2131886948;
    public static final int earliest_created=2131886949;
    public static final int earliest_read=2131886950;
    /**
     * edit and edit_2 are distinct fields with consecutive ids, 2131886951 and 2131886952. The
     * suffix does not make edit_2 an alias of edit, so a comparison against one id will not match
     * the other.
     */
    public static final int edit=2131886951;
    public static final int edit_2=2131886952;
    public static final int edit_ask_question_notice=2131886953;
    public static final int edit_ask_question_notice_hint=2131886954;
    public static final int edit_ckeckin=2131886955;
    public static final int edit_desc=2131886956;
    public static final int edit_group_desc=2131886957;
    public static final int edit_group_info=2131886958;
    public static final int edit_group_intro_to_improve=2131886959;
    public static final int edit_group_name=2131886960;
    public static final int edit_group_owner_partner_guest=2131886961;
    public static final int edit_in_web=2131886962;
    public static final int edit_info=2131886963;
    public static final int edit_information=2131886964;
    public static final int edit_partner_guest=2131886965;
    public static final int edit_questionee_desc=2131886966;
    public static final int edit_special_column=2131886967;
    public static final int edit_title=2131886968;
    public static final int edit_title_desc1=2131886969;
    public static final int edit_title_desc2=2131886970;
    public static final int edit_topic_not_complete=2131886971;
    public static final int edit_topic_success=2131886972;
    public static final int editor_choice=2131886973;
    public static final int editor_identity=2131886974;
    public static final int editor_identity_desc=2131886975;
    public static final int editor_identity_desc2=2131886976;
    /**
     * The empty_ group runs from here to empty_string. empty_checkins_tips is 86 fields after dig,
     * giving 2131886977, and the group ends twelve steps later at 2131886989.
     */
    public static final int empty_checkins_tips=2131886977;
    public static final int empty_dynamic_content=2131886978;
    public static final int empty_empty=2131886979;
    public static final int empty_file=2131886980;
    public static final int empty_go_group=2131886981;
    public static final int empty_group_desc=2131886982;
    public static final int empty_group_tip=2131886983;
    public static final int empty_history_bulletins=2131886984;
    public static final int empty_note=2131886985;
    public static final int empty_note_tip_1=2131886986;
    public static final int empty_note_tip_2=2131886987;
    public static final int empty_note_tip_3=2131886988;
    public static final int empty_string=2131886989;
    public static final int enable_member_number=2131886990;
    public static final int enable_member_number_desc=2131886991;
    public static final int enable_member_number_on_dialog_desc=2131886992;
    public static final int enable_money_not_enough=2131886993;
    public static final int enable_renew=2131886994;
    public static final int enable_renew_desc1=2131886995;
    public static final int enable_renew_desc2=2131886996;
    public static final int end=2131886997;
    public static final int end_time=2131886998;
    public static final int ent_acc=2131886999;
    /**
     * enter is the first id to reach 2131887000, 109 fields after dig. All ids stay well under the
     * int maximum of 2147483647, so every field here fits in an int without overflow.
     */
    public static final int enter=2131887000;
    public static final int enter_group=2131887001;
    public static final int enterprise=2131887002;
    public static final int enterprise_account=2131887003;
    public static final int enterprise_name_colon=2131887004;
    public static final int enterprises_income_see_detail_hint=2131887005;
    /**
     * The error_ run starting here holds 83 names, from error_account_had_bind_phone to
     * error_withdraw_frequently, with ids 2131887006 through 2131887088. error_code and the error_
     * names after it follow this run rather than being sorted into it. The declaration order is
     * therefore not strictly alphabetical, and a search over these names should not assume it is.
     */
    public static final int error_account_had_bind_phone=2131887006;
    public static final int error_amount_not_a_num=2131887007;
    public static final int error_amount_not_in_range=2131887008;
    public static final int error_audio_parse_failed=2131887009;
    public static final int error_audio_type_unsupported=2131887010;
    public static final int error_authentication_not_match_wx=2131887011;
    public static final int error_bad_padding_exception=2131887012;
    public static final int error_been_authentication=2131887013;
    public static final int error_been_blocks=2131887014;
    public static final int error_check_net=2131887015;
    public static final int error_check_network=2131887016;
    public static final int error_checkin_remind_too_often=2131887017;
    public static final int error_connect=2131887018;
    public static final int error_connection_closed=2131887019;
    public static final int error_conversation_invalid=2131887020;
    public static final int error_create_answer_failed=2131887021;
    public static final int error_create_image_failed=2131887022;
    public static final int error_create_topic_failed=2131887023;
    public static final int error_create_wx_order_amount_not_match=2131887024;
    public static final int error_decode_body=2131887025;
    public static final int error_decrypt_resp=2131887026;
    public static final int error_delete_topic=2131887027;
    public static final int error_duplicate_apply_request_refund=2131887028;
    public static final int error_file_not_found=2131887029;
    public static final int error_file_or_image_not_fount_exception=2131887030;
    public static final int error_file_too_big=2131887031;
    public static final int error_file_type_unsupported=2131887032;
    public static final int error_forbidden=2131887033;
    public static final int error_generate_transaction_num_failed=2131887034;
    public static final int error_get_hashtag=2131887035;
    public static final int error_get_refund_money=2131887036;
    public static final int error_get_tinyid_by_userid_failed=2131887037;
    public static final int error_get_user_information=2131887038;
    public static final int error_group_not_exist=2131887039;
    public static final int error_group_setting_not_allow_join=2131887040;
    public static final int error_guest_member_count_limit=2131887041;
    public static final int error_http_request_exception=2131887042;
    public static final int error_image_type_unsupported=2131887043;
    public static final int error_invalid_id_number=2131887044;
    public static final int error_invalid_name=2131887045;
    public static final int error_invalid_receiver_userid=2131887046;
    public static final int error_load_transaction_status=2131887047;
    public static final int error_local_scheme_not_supported=2131887048;
    /**
     * error_logout, 158 fields after dig, is 2131887049. Like every field here it is public static
     * final with a literal value, so the compiler copies the number into each caller. Changing the
     * literal only takes effect in code compiled again against the new value.
     */
    public static final int error_logout=2131887049;
    public static final int error_member_need_renew=2131887050;
    public static final int error_money_not_enough=2131887051;
    public static final int error_need_bind_phone_number=2131887052;
    public static final int error_null_pointer=2131887053;
    public static final int error_open_chat_failed=2131887054;
    public static final int error_other_device_login=2131887055;
    public static final int error_parse_json=2131887056;
    public static final int error_phone_had_bind=2131887057;
    public static final int error_phone_verify_code_error=2131887058;
    public static final int error_phone_verify_error_phone_number=2131887059;
    public static final int error_phone_verify_get_code_time_limit=2131887060;
    public static final int error_premature_data_end=2131887061;
    public static final int error_rating_failed=2131887062;
    public static final int error_receiver_user_invalid=2131887063;
    public static final int error_request_timeout=2131887064;
    public static final int error_resp_miss_fields=2131887065;
    public static final int error_save_image_failed=2131887066;
    public static final int error_save_image_failed_without_enough_memory=2131887067;
    public static final int error_scheme_not_supported=2131887068;
    public static final int error_server_not_allow_delete_topic=2131887069;
    public static final int error_set_essence=2131887070;
    public static final int error_set_group_question_notice_count_limit=2131887071;
    public static final int error_shut_up=2131887072;
    public static final int error_sign_expired=2131887073;
    public static final int error_special_user=2131887074;
    public static final int error_topic_answered=2131887075;
    public static final int error_trialed_group_member_count_limit=2131887076;
    public static final int error_unknown_host=2131887077;
    public static final int error_unset_essence=2131887078;
    public static final int error_update_group_settings=2131887079;
    public static final int error_update_nickname=2131887080;
    public static final int error_update_unique_id=2131887081;
    public static final int error_update_user_remarks=2131887082;
    public static final int error_upload_images_failed=2131887083;
    public static final int error_user_deleted=2131887084;
    public static final int error_user_open_id_is_empty=2131887085;
    public static final int error_wechat_withdraw_failed=2131887086;
    public static final int error_wechat_without_real_name_authentication=2131887087;
    public static final int error_withdraw_frequently=2131887088;
    /**
     * error_code begins a second, shorter error_ run of eight names ending at error_version_info,
     * with ids 2131887089 to 2131887096.
     */
    public static final int error_code=2131887089;
    public static final int error_icon_content_description=2131887090;
    public static final int error_log_to_mta=2131887091;
    public static final int error_please_retry=2131887092;
    public static final int error_please_retry_with_newline=2131887093;
    public static final int error_resp_invalid=2131887094;
    public static final int error_sent_topic_failed=2131887095;
    public static final int error_version_info=2131887096;
    /**
     * essence is 206 fields past dig, so 2131886891 + 206 = 2131887097. essence_count on the next
     * line is one step above.
     */
    public static final int essence=2131887097;
    public static final int essence_count=2131887098;
    public static final int et_dialog_desc=2131887099;
    public static final int et_dialog_desc2=2131887100;
    public static final int examinations=2131887101;
    public static final int example=2131887102;
    public static final int example_title=2131887103;
    /**
     * exit opens a group of eight exit names, from exit through exited_the_group, with ids
     * 2131887104 to 2131887111.
     */
    public static final int exit=2131887104;
    public static final int exit_edit_notify=2131887105;
    public static final int exit_group=2131887106;
    public static final int exit_group_confirm_tips=2131887107;
    public static final int exit_group_confirm_title=2131887108;
    public static final int exit_group_countdown_confirm_prompt=2131887109;
    public static final int exit_group_prompt=2131887110;
    public static final int exited_the_group=2131887111;
    /**
     * The exo_ run begins here and covers 56 names ending at exo_track_unknown, with ids
     * 2131887112 to 2131887167. Each is a separate id. For example, the repeat_all, repeat_off and
     * repeat_one descriptions under exo_controls_ are different fields from the same words under
     * exo_media_action_, and they have different values.
     */
    public static final int exo_controls_cc_disabled_description=2131887112;
    public static final int exo_controls_cc_enabled_description=2131887113;
    public static final int exo_controls_custom_playback_speed=2131887114;
    public static final int exo_controls_fastforward_description=2131887115;
    public static final int exo_controls_fullscreen_enter_description=2131887116;
    public static final int exo_controls_fullscreen_exit_description=2131887117;
    public static final int exo_controls_hide=2131887118;
    public static final int exo_controls_next_description=2131887119;
    public static final int exo_controls_overflow_hide_description=2131887120;
    public static final int exo_controls_overflow_show_description=2131887121;
    public static final int exo_controls_pause_description=2131887122;
    public static final int exo_controls_play_description=2131887123;
    public static final int exo_controls_playback_speed=2131887124;
    public static final int exo_controls_previous_description=2131887125;
    public static final int exo_controls_repeat_all_description=2131887126;
    public static final int exo_controls_repeat_off_description=2131887127;
    public static final int exo_controls_repeat_one_description=2131887128;
    public static final int exo_controls_rewind_description=2131887129;
    public static final int exo_controls_seek_bar_description=2131887130;
    public static final int exo_controls_settings_description=2131887131;
    public static final int exo_controls_show=2131887132;
    public static final int exo_controls_shuffle_off_description=2131887133;
    public static final int exo_controls_shuffle_on_description=2131887134;
    public static final int exo_controls_stop_description=2131887135;
    public static final int exo_controls_time_placeholder=2131887136;
    public static final int exo_controls_vr_description=2131887137;
    /**
     * exo_download_completed is 247 fields after dig, giving 2131887138. The nine exo_download_
     * names run to exo_download_removing at 2131887146.
     */
    public static final int exo_download_completed=2131887138;
    public static final int exo_download_description=2131887139;
    public static final int exo_download_downloading=2131887140;
    public static final int exo_download_failed=2131887141;
    public static final int exo_download_notification_channel_name=2131887142;
    public static final int exo_download_paused=2131887143;
    public static final int exo_download_paused_for_network=2131887144;
    public static final int exo_download_paused_for_wifi=2131887145;
    public static final int exo_download_removing=2131887146;
    public static final int exo_item_list=2131887147;
    public static final int exo_media_action_repeat_all_description=2131887148;
    public static final int exo_media_action_repeat_off_description=2131887149;
    public static final int exo_media_action_repeat_one_description=2131887150;
    /**
     * The exo_track_ names from exo_track_bitrate to exo_track_unknown are mixed with the
     * exo_track_selection_ entries in one unbroken run of ids, 2131887151 to 2131887167.
     */
    public static final int exo_track_bitrate=2131887151;
    public static final int exo_track_mono=2131887152;
    public static final int exo_track_resolution=2131887153;
    public static final int exo_track_role_alternate=2131887154;
    public static final int exo_track_role_closed_captions=2131887155;
    public static final int exo_track_role_commentary=2131887156;
    public static final int exo_track_role_supplementary=2131887157;
    public static final int exo_track_selection_auto=2131887158;
    public static final int exo_track_selection_none=2131887159;
    public static final int exo_track_selection_title_audio=2131887160;
    public static final int exo_track_selection_title_text=2131887161;
    public static final int exo_track_selection_title_video=2131887162;
    public static final int exo_track_stereo=2131887163;
    public static final int exo_track_surround=2131887164;
    public static final int exo_track_surround_5_point_1=2131887165;
    public static final int exo_track_surround_7_point_1=2131887166;
    public static final int exo_track_unknown=2131887167;
    /**
     * exp_days, 277 steps from dig, is 2131887168, the first id after the exo_ run. No gap
     * separates the two groups.
     */
    public static final int exp_days=2131887168;
    public static final int exp_time=2131887169;
    public static final int expand_full_text=2131887170;
    public static final int expansion=2131887171;
    public static final int expend=2131887172;
    public static final int expiration_time=2131887173;
    public static final int expire_desc=2131887174;
    public static final int expire_desc_2=2131887175;
    public static final int expire_soon=2131887176;
    public static final int exposed_dropdown_menu_content_description=2131887177;
    public static final int external_browser_download_hint=2131887178;
    /**
     * f_join and fa_link are used exactly as spelled; their ids are 2131887179 and 2131887180.
     */
    public static final int f_join=2131887179;
    public static final int fa_link=2131887180;
    public static final int fab_transformation_scrim_behavior=2131887181;
    public static final int fab_transformation_sheet_behavior=2131887182;
    public static final int fav_group=2131887183;
    public static final int favorite=2131887184;
    public static final int feature_offline=2131887185;
    public static final int feedback=2131887186;
    public static final int female=2131887187;
    public static final int fetch_verification_code=2131887188;
    public static final int file=2131887189;
    public static final int file_cluster=2131887190;
    public static final int file_count_not_support_toast=2131887191;
    public static final int file_dot=2131887192;
    public static final int file_format_not_support_toast=2131887193;
    public static final int file_has_not_exists=2131887194;
    public static final int file_size=2131887195;
    public static final int file_size_not_support_toast=2131887196;
    public static final int file_topics=2131887197;
    public static final int file_with_brackets=2131887198;
    public static final int fill_complete=2131887199;
    public static final int fill_complete_save_image=2131887200;
    public static final int fill_tip=2131887201;
    /**
     * filter is 311 fields past dig, giving 2131887202, and filter_file_description follows at
     * 2131887203.
     */
    public static final int filter=2131887202;
    public static final int filter_file_description=2131887203;
    public static final int financial_affairs_balancing=2131887204;
    public static final int find_more_something=2131887205;
    public static final int finding_member=2131887206;
    public static final int finding_something=2131887207;
    public static final int finish=2131887208;
    public static final int finish_progress=2131887209;
    public static final int finish_write_question=2131887210;
    public static final int fold_text=2131887211;
    public static final int follow=2131887212;
    public static final int follow1=2131887213;
    public static final int follow_him_quickly=2131887214;
    public static final int followed=2131887215;
    public static final int followed_him=2131887216;
    public static final int followed_me=2131887217;
    /**
     * The trailing 0 and 1 are only part of the names. The ids 2131887218 and 2131887219 happen to
     * be adjacent, but nothing in this class ties a suffix to an offset from a base. Each field
     * should be reached by its own name.
     */
    public static final int foot_score_text_0=2131887218;
    public static final int foot_score_text_1=2131887219;
    public static final int footprint=2131887220;
    public static final int for_details=2131887221;
    public static final int forbid=2131887222;
    public static final int force_offline_tip=2131887223;
    public static final int force_upgrade_message=2131887224;
    public static final int forever=2131887225;
    public static final int forever_1=2131887226;
    public static final int formal_group_advantage=2131887227;
    public static final int forward=2131887228;
    /**
     * The fragment_ run from here to fragment_topic_text_4 holds 37 names, with ids 2131887229 to
     * 2131887265. Gaps in the name suffixes, such as qrcode_0, 1 and 2 followed by 6, leave no
     * gaps in the ids, which still step by one.
     */
    public static final int fragment_distribution_setting_text_0=2131887229;
    public static final int fragment_group_ongoing_checkins_in_group_text_0=2131887230;
    public static final int fragment_group_ongoing_checkins_in_group_text_1=2131887231;
    public static final int fragment_group_ongoing_checkins_in_group_text_2=2131887232;
    public static final int fragment_group_ongoing_checkins_in_group_text_3=2131887233;
    public static final int fragment_group_qrcode_t0_text_2=2131887234;
    public static final int fragment_join_group_setting_text_0=2131887235;
    public static final int fragment_join_group_setting_text_1=2131887236;
    public static final int fragment_login_text_0=2131887237;
    public static final int fragment_login_text_1=2131887238;
    public static final int fragment_login_text_2=2131887239;
    public static final int fragment_login_text_3=2131887240;
    public static final int fragment_login_text_4=2131887241;
    public static final int fragment_payment_chooser_text_0=2131887242;
    public static final int fragment_qrcode_0_text_0=2131887243;
    public static final int fragment_qrcode_1_text_0=2131887244;
    public static final int fragment_qrcode_1_text_1=2131887245;
    public static final int fragment_qrcode_1_text_2=2131887246;
    public static final int fragment_qrcode_1_text_3=2131887247;
    public static final int fragment_qrcode_1_text_4=2131887248;
    public static final int fragment_qrcode_1_text_5=2131887249;
    public static final int fragment_qrcode_2_text_0=2131887250;
    public static final int fragment_qrcode_2_text_1=2131887251;
    public static final int fragment_qrcode_6_text_0=2131887252;
    public static final int fragment_qrcode_6_text_1=2131887253;
    public static final int fragment_qrcode_6_text_2=2131887254;
    public static final int fragment_recycler_text_0=2131887255;
    public static final int fragment_select_file_text_0=2131887256;
    public static final int fragment_set_peroid_mode_text_0=2131887257;
    public static final int fragment_set_peroid_mode_text_1=2131887258;
    public static final int fragment_set_peroid_mode_text_2=2131887259;
    public static final int fragment_set_peroid_mode_text_3=2131887260;
    public static final int fragment_topic_text_0=2131887261;
    public static final int fragment_topic_text_1=2131887262;
    public static final int fragment_topic_text_2=2131887263;
    public static final int fragment_topic_text_3=2131887264;
    public static final int fragment_topic_text_4=2131887265;
    /**
     * free opens a free_ group of fourteen names ending at free_user_limit, with ids 2131887266 to
     * 2131887279.
     */
    public static final int free=2131887266;
    public static final int free_answer=2131887267;
    public static final int free_answer_tips=2131887268;
    public static final int free_for_limited_time=2131887269;
    public static final int free_group=2131887270;
    public static final int free_group_price_desc=2131887271;
    public static final int free_price_hint=2131887272;
    public static final int free_question=2131887273;
    public static final int free_question_expired_tips=2131887274;
    public static final int free_question_limit_tip=2131887275;
    public static final int free_question_times_tip=2131887276;
    public static final int free_question_tips=2131887277;
    public static final int free_to_see=2131887278;
    public static final int free_user_limit=2131887279;
    /**
     * fri is 2131887280. It is followed by nine from_ names, from from at 2131887281 to
     * from_whose_topic at 2131887289.
     */
    public static final int fri=2131887280;
    public static final int from=2131887281;
    public static final int from_g=2131887282;
    public static final int from_group=2131887283;
    public static final int from_group_name=2131887284;
    public static final int from_host_alert=2131887285;
    public static final int from_where=2131887286;
    public static final int from_where_long_image_6=2131887287;
    public static final int from_which_group=2131887288;
    public static final int from_whose_topic=2131887289;
    public static final int function_notes=2131887290;
    public static final int function_notes1=2131887291;
    public static final int function_notes2=2131887292;
    /**
     * function_notes3_1 and function_notes3_2 are two separate ids, 2131887293 and 2131887294, not
     * parts of one. The seven fields from function_notes to functional take 2131887290 to
     * 2131887296.
     */
    public static final int function_notes3_1=2131887293;
    public static final int function_notes3_2=2131887294;
    public static final int function_notes4=2131887295;
    public static final int functional=2131887296;
    /**
     * g_coin, g_column, g_number and g_owner are used exactly as named, with ids 2131887297 to
     * 2131887300.
     */
    public static final int g_coin=2131887297;
    public static final int g_column=2131887298;
    public static final int g_number=2131887299;
    public static final int g_owner=2131887300;
    public static final int gain_like=2131887301;
    public static final int gender=2131887302;
    public static final int generate_long_image=2131887303;
    /**
     * get_achievements begins the last group, thirteen get_ names with ids 2131887304 to
     * 2131887316. get_like here is a different field from gain_like above, with a different value.
     */
    public static final int get_achievements=2131887304;
    public static final int get_conversation_failed=2131887305;
    public static final int get_download_url_failed=2131887306;
    public static final int get_dynamics_failed=2131887307;
    public static final int get_group_info_fail=2131887308;
    public static final int get_group_info_failed=2131887309;
    public static final int get_groups_failed=2131887310;
    public static final int get_guests_failed=2131887311;
    public static final int get_image_info_error=2131887312;
    public static final int get_invite_link_failed=2131887313;
    public static final int get_like=2131887314;
    public static final int get_members_failed=2131887315;
    /**
     * Last and highest id, 2131887316, which is 425 steps above dig. Adding one for dig itself
     * gives the class's 426 fields. A new field given a value already used above would make two
     * names share an id.
     */
    public static final int get_menu_failed=2131887316;
}
