/*
 * Maps each string resource name of the com.ellerio.quan Android app to its integer resource id,
 * so code can pass a named constant such as R$string.cancel to the platform's string lookups
 * instead of a raw number. The class holds only static final int fields and no methods, so it has
 * no shared mutable state, no control flow and no required call order. Every value shares the
 * prefix 0x7f12. The values rise by exactly one from field to field, in the order the names sort,
 * starting at 0x7f120167 for apply_sent and ending at 0x7f12032a for did_not_open.
 */
package com.ellerio.quan;

/**
 * Declared final with only static members, so it cannot be subclassed and its fields are read
 * through the class name rather than through an instance. Every field is a compile-time constant,
 * so the Java compiler copies the literal into each class that reads it. A changed value here
 * reaches another class only after that class is compiled again.
 */
public final class R$string {
    /**
     * Start of the run. In the platform's 0xPPTTEEEE id layout, the high byte 0x7f is the package
     * byte for an app's own resources and 0x12 is the type byte shared by every field here. The
     * low 16 bits, 0x0167, give entry 359. As a signed int the value is 2131886439; it is positive
     * because the top bit is clear, so comparing or sorting these ids needs no unsigned handling.
     */
    public static final int apply_sent                               = 0x7f120167;
    /**
     * Each field is the previous one plus one, which gives apply_upgrade_group the value
     * 0x7f120168. In general, a field's value is 0x7f120167 plus its distance from apply_sent. For
     * example, the field 100 places down, change_phone_number, lands on 0x7f120167 + 0x64 =
     * 0x7f1201cb.
     */
    public static final int apply_upgrade_group                      = 0x7f120168;
    public static final int apply_upgrade_group_desc                 = 0x7f120169;
    public static final int apply_withdraw                           = 0x7f12016a;
    public static final int approval_list                            = 0x7f12016b;
    public static final int approval_request                         = 0x7f12016c;
    public static final int ask_a_question                           = 0x7f12016d;
    public static final int ask_goto_need_bind_wx                    = 0x7f12016e;
    public static final int ask_him_question                         = 0x7f12016f;
    public static final int ask_question_notice                      = 0x7f120170;
    public static final int ask_self_limit                           = 0x7f120171;
    public static final int ask_them_question                        = 0x7f120172;
    public static final int ask_without_we_chat_installed            = 0x7f120173;
    public static final int associated_enterprises_hint              = 0x7f120174;
    public static final int associated_enterprises_income            = 0x7f120175;
    public static final int associated_time_colon                    = 0x7f120176;
    public static final int audio_playing                            = 0x7f120177;
    public static final int audio_size_not_support_toast             = 0x7f120178;
    public static final int audition                                 = 0x7f120179;
    public static final int authenticated                            = 0x7f12017a;
    public static final int auto_notify                              = 0x7f12017b;
    public static final int avatar                                   = 0x7f12017c;
    /**
     * Short general words such as back, cancel and confirm sit among long feature-specific names
     * because placement follows plain name order, not grouping by screen. back lands between
     * avatar and background_more_data because 'back' is a prefix of 'background', and a name that
     * is a prefix of another always sorts first.
     */
    public static final int back                                     = 0x7f12017d;
    public static final int background_more_data                     = 0x7f12017e;
    public static final int background_running                       = 0x7f12017f;
    public static final int background_upgrade                       = 0x7f120180;
    public static final int balancing_money                          = 0x7f120181;
    public static final int bank_card                                = 0x7f120182;
    public static final int bank_card_reserve_phone_number           = 0x7f120183;
    public static final int bank_card_with_suffix                    = 0x7f120184;
    public static final int been_isolated                            = 0x7f120185;
    public static final int been_shielded                            = 0x7f120186;
    /**
     * before, before_days and before_yesterday show the same prefix rule. The bare name comes
     * first, then the two underscore variants, ordered by the character after the underscore ('d'
     * before 'y'). That yields 0x7f120187, 0x7f120188 and 0x7f120189 in turn.
     */
    public static final int before                                   = 0x7f120187;
    public static final int before_days                              = 0x7f120188;
    public static final int before_yesterday                         = 0x7f120189;
    public static final int begin                                    = 0x7f12018a;
    public static final int begin_time                               = 0x7f12018b;
    public static final int bind_bank_card_safety_hint               = 0x7f12018c;
    public static final int bind_now                                 = 0x7f12018d;
    public static final int bind_phone_number                        = 0x7f12018e;
    public static final int bind_phone_to_enjoy_all_features         = 0x7f12018f;
    public static final int bind_we_chat                             = 0x7f120190;
    public static final int bind_we_chat_copy_writer                 = 0x7f120191;
    public static final int bind_we_chat_failed                      = 0x7f120192;
    public static final int binding_now                              = 0x7f120193;
    public static final int binding_phone_number                     = 0x7f120194;
    public static final int binding_phone_number_desc                = 0x7f120195;
    public static final int binding_success                          = 0x7f120196;
    public static final int birthday                                 = 0x7f120197;
    public static final int blacklist                                = 0x7f120198;
    public static final int block_him                                = 0x7f120199;
    public static final int blocked                                  = 0x7f12019a;
    public static final int blocked_account                          = 0x7f12019b;
    public static final int blocked_tip_content                      = 0x7f12019c;
    /**
     * bottom_sheet_behavior precedes bottomsheet_action_expand_halfway because the two names first
     * differ at their seventh character, where '_' (0x5F) sorts below 's' (0x73). Order is by
     * character code, so an underscore can outrank a letter and separate names that read almost
     * the same.
     */
    public static final int bottom_sheet_behavior                    = 0x7f12019d;
    public static final int bottomsheet_action_expand_halfway        = 0x7f12019e;
    public static final int bracket_count                            = 0x7f12019f;
    /**
     * The four brvah_ names hold four consecutive ids, 0x7f1201a0 to 0x7f1201a3, only because they
     * share a prefix. Nothing in the class ties them together beyond adjacent values, so adding an
     * offset to brvah_load_complete reaches the others only while no new name sorts between them.
     */
    public static final int brvah_load_complete                      = 0x7f1201a0;
    public static final int brvah_load_end                           = 0x7f1201a1;
    public static final int brvah_load_failed                        = 0x7f1201a2;
    public static final int brvah_loading                            = 0x7f1201a3;
    public static final int bulk_handle_examination_user             = 0x7f1201a4;
    public static final int bulk_operation                           = 0x7f1201a5;
    public static final int button                                   = 0x7f1201a6;
    public static final int by_default                               = 0x7f1201a7;
    /**
     * c_count follows by_default because 'c' comes after 'b'. It precedes c_protect and camera
     * because '_' sorts below every lowercase letter. Its value, 0x7f1201a8, is 65 places after
     * apply_sent: 0x167 + 0x41 = 0x1a8.
     */
    public static final int c_count                                  = 0x7f1201a8;
    public static final int c_protect                                = 0x7f1201a9;
    public static final int camera                                   = 0x7f1201aa;
    public static final int can_not_edit_voice                       = 0x7f1201ab;
    public static final int can_not_get_external_cache               = 0x7f1201ac;
    public static final int can_not_interaction_after_renew          = 0x7f1201ad;
    public static final int can_not_join_group_after_renew           = 0x7f1201ae;
    public static final int can_not_join_group_with_high_risk        = 0x7f1201af;
    public static final int can_not_refund_notice                    = 0x7f1201b0;
    public static final int can_not_share                            = 0x7f1201b1;
    public static final int can_not_share_1                          = 0x7f1201b2;
    public static final int can_not_share_group_with_high_risk       = 0x7f1201b3;
    public static final int can_not_view_content_notice              = 0x7f1201b4;
    public static final int can_rejoin_notice                        = 0x7f1201b5;
    public static final int can_renew_notification                   = 0x7f1201b6;
    public static final int can_valid_increase_renewal_rate          = 0x7f1201b7;
    /**
     * As compile-time constants, ids such as cancel (0x7f1201b8) can serve as case labels in a
     * switch over an int. Because each field is one more than the last, no two fields here share a
     * value. A switch listing several of them therefore cannot get a duplicate-label error from
     * this class alone.
     */
    public static final int cancel                                   = 0x7f1201b8;
    public static final int cancel_follow                            = 0x7f1201b9;
    public static final int cancel_followed                          = 0x7f1201ba;
    public static final int cancel_subscribe                         = 0x7f1201bb;
    public static final int cannot_delete_checkin_tips               = 0x7f1201bc;
    public static final int cannot_find_file                         = 0x7f1201bd;
    public static final int cannot_question_self                     = 0x7f1201be;
    public static final int cannot_reward_question_topic             = 0x7f1201bf;
    public static final int cannot_reward_self                       = 0x7f1201c0;
    public static final int cannot_used_not_required_renew           = 0x7f1201c1;
    public static final int cannot_used_you_is_not_member            = 0x7f1201c2;
    public static final int card_no                                  = 0x7f1201c3;
    public static final int card_review                              = 0x7f1201c4;
    public static final int card_view_state                          = 0x7f1201c5;
    public static final int cardholder                               = 0x7f1201c6;
    public static final int cardholder_instructions_message          = 0x7f1201c7;
    public static final int cardholder_instructions_title            = 0x7f1201c8;
    public static final int ch_day                                   = 0x7f1201c9;
    public static final int change                                   = 0x7f1201ca;
    public static final int change_phone_number                      = 0x7f1201cb;
    public static final int change_style                             = 0x7f1201cc;
    public static final int change_tag                               = 0x7f1201cd;
    public static final int changed_discount                         = 0x7f1201ce;
    public static final int character_counter_content_description    = 0x7f1201cf;
    /**
     * This long name runs past the padded column its neighbours use. The alignment is only spacing
     * and has no effect on the value, which stays in sequence at 0x7f1201d0, one above
     * character_counter_content_description.
     */
    public static final int character_counter_overflowed_content_description = 0x7f1201d0;
    public static final int character_counter_pattern                = 0x7f1201d1;
    public static final int charge_off_amount                        = 0x7f1201d2;
    public static final int chars_limit_hint                         = 0x7f1201d3;
    public static final int chat                                     = 0x7f1201d4;
    public static final int chat_report_hint                         = 0x7f1201d5;
    public static final int check_count                              = 0x7f1201d6;
    public static final int check_done_1                             = 0x7f1201d7;
    public static final int check_manager_web_url                    = 0x7f1201d8;
    public static final int check_sticky_tip                         = 0x7f1201d9;
    public static final int check_update                             = 0x7f1201da;
    public static final int check_upgrade_failed                     = 0x7f1201db;
    /**
     * checkin starts a block of 24 consecutive ids that ends with checking_order at 0x7f1201f3
     * (0x1f3 - 0x1dc = 23, plus one). After the shared letters 'checkin', the next character
     * decides the order: '_' sorts before 'e', and 'e' before 'g'. So every checkin_ name comes
     * first, then the checkined names, then checking_order.
     */
    public static final int checkin                                  = 0x7f1201dc;
    public static final int checkin_accumulated                      = 0x7f1201dd;
    public static final int checkin_by                               = 0x7f1201de;
    public static final int checkin_challenge                        = 0x7f1201df;
    public static final int checkin_closed                           = 0x7f1201e0;
    public static final int checkin_continuous                       = 0x7f1201e1;
    public static final int checkin_deadline                         = 0x7f1201e2;
    public static final int checkin_delete_succeed                   = 0x7f1201e3;
    public static final int checkin_finished                         = 0x7f1201e4;
    public static final int checkin_info                             = 0x7f1201e5;
    public static final int checkin_over                             = 0x7f1201e6;
    public static final int checkin_ranking_list                     = 0x7f1201e7;
    public static final int checkin_ranking_list_empty               = 0x7f1201e8;
    public static final int checkin_ranking_list_update_intime       = 0x7f1201e9;
    public static final int checkin_record                           = 0x7f1201ea;
    public static final int checkin_share_qrcode_desc                = 0x7f1201eb;
    public static final int checkin_share_subtitle_desc              = 0x7f1201ec;
    public static final int checkin_topic_by_who                     = 0x7f1201ed;
    public static final int checkin_topic_show_type                  = 0x7f1201ee;
    public static final int checkin_total_days                       = 0x7f1201ef;
    public static final int checkined                                = 0x7f1201f0;
    public static final int checkined_count                          = 0x7f1201f1;
    public static final int checkined_days_hint                      = 0x7f1201f2;
    public static final int checking_order                           = 0x7f1201f3;
    public static final int chip_text                                = 0x7f1201f4;
    public static final int choice_member_checkin_opt                = 0x7f1201f5;
    public static final int choose                                   = 0x7f1201f6;
    public static final int choose_category_notify                   = 0x7f1201f7;
    public static final int choose_files                             = 0x7f1201f8;
    public static final int choose_from_album                        = 0x7f1201f9;
    public static final int choose_from_album_error                  = 0x7f1201fa;
    public static final int choose_group_service_mode                = 0x7f1201fb;
    public static final int choose_group_type                        = 0x7f1201fc;
    public static final int choose_images                            = 0x7f1201fd;
    /**
     * ckeckin_rule sorts by its second character: 'h' in choose_images, 'k' here, 'l' in classify.
     * It therefore sits apart from the checkin block. A lookup that scans only that block for
     * related names will not reach it.
     */
    public static final int ckeckin_rule                             = 0x7f1201fe;
    public static final int classify                                 = 0x7f1201ff;
    /**
     * clause_url is where the low half of the id reaches 0x0200. It lies 153 places after
     * apply_sent, and 0x167 + 0x99 = 0x200. Crossing a round hex value changes nothing: the values
     * are plain consecutive integers, with no skipped numbers at boundaries.
     */
    public static final int clause_url                               = 0x7f120200;
    public static final int clean                                    = 0x7f120201;
    public static final int clear_cache                              = 0x7f120202;
    public static final int clear_cache_notify                       = 0x7f120203;
    public static final int clear_currently_content                  = 0x7f120204;
    public static final int clear_text_end_icon_content_description  = 0x7f120205;
    public static final int click                                    = 0x7f120206;
    public static final int click_copy_url                           = 0x7f120207;
    public static final int click_get                                = 0x7f120208;
    public static final int click_icon_publish_video_tips            = 0x7f120209;
    public static final int click_manage_hashtag                     = 0x7f12020a;
    public static final int click_retry                              = 0x7f12020b;
    public static final int click_see_more                           = 0x7f12020c;
    public static final int click_see_reason                         = 0x7f12020d;
    public static final int click_set_column_title                   = 0x7f12020e;
    public static final int click_set_title                          = 0x7f12020f;
    public static final int click_setting                            = 0x7f120210;
    public static final int click_setup                              = 0x7f120211;
    public static final int click_to_publish_question                = 0x7f120212;
    public static final int click_to_publish_topic                   = 0x7f120213;
    public static final int click_to_reconnect                       = 0x7f120214;
    public static final int click_to_reload                          = 0x7f120215;
    public static final int click_to_reload_after_load_failed        = 0x7f120216;
    public static final int click_to_retry                           = 0x7f120217;
    public static final int click_to_set_title                       = 0x7f120218;
    /**
     * close leads the close_ names, which again follow character codes. close_checkin_fail comes
     * before close_ckeckin because 'h' is below 'k'. close_task comes before
     * close_task_notification because a name that is a prefix of another sorts first.
     */
    public static final int close                                    = 0x7f120219;
    public static final int close_checkin_fail                       = 0x7f12021a;
    public static final int close_ckeckin                            = 0x7f12021b;
    public static final int close_ckeckin_message                    = 0x7f12021c;
    public static final int close_distribution                       = 0x7f12021d;
    public static final int close_distribution_alert                 = 0x7f12021e;
    public static final int close_drawer                             = 0x7f12021f;
    public static final int close_renew_tip                          = 0x7f120220;
    public static final int close_sheet                              = 0x7f120221;
    public static final int close_task                               = 0x7f120222;
    /**
     * The value follows the same offset rule as every other field. This field is 188 places after
     * apply_sent, 188 is 0xbc, and 0x167 + 0xbc = 0x223, giving 0x7f120223. The wider padding on
     * this line has no effect on the value.
     */
    public static final int close_task_notification                   = 0x7f120223;
    public static final int close_tip                                = 0x7f120224;
    public static final int close_write_clock                        = 0x7f120225;
    public static final int closed                                   = 0x7f120226;
    /**
     * col_count precedes colect_column, and both precede collect_member_profiles. The names first
     * differ at their fourth character, where '_' < 'e' < 'l' decides the order.
     */
    public static final int col_count                                = 0x7f120227;
    public static final int colect_column                            = 0x7f120228;
    public static final int collect_member_profiles                  = 0x7f120229;
    public static final int collect_network_data                     = 0x7f12022a;
    public static final int collected                                = 0x7f12022b;
    public static final int colon                                    = 0x7f12022c;
    public static final int colon_en                                 = 0x7f12022d;
    public static final int column_details_head                      = 0x7f12022e;
    /**
     * column_examples1 to column_examples4 run from 0x7f12022f to 0x7f120232, and only then does
     * column_examples_character1 follow. The digit '1' (0x31) sorts below '_' (0x5F), so numbered
     * names come before their underscore-extended siblings.
     */
    public static final int column_examples1                         = 0x7f12022f;
    public static final int column_examples2                         = 0x7f120230;
    public static final int column_examples3                         = 0x7f120231;
    public static final int column_examples4                         = 0x7f120232;
    public static final int column_examples_character1               = 0x7f120233;
    public static final int column_examples_character2               = 0x7f120234;
    public static final int column_examples_character3               = 0x7f120235;
    public static final int column_examples_function1                = 0x7f120236;
    public static final int column_examples_function2                = 0x7f120237;
    public static final int column_examples_function3                = 0x7f120238;
    public static final int column_examples_function_title           = 0x7f120239;
    public static final int column_examples_title                    = 0x7f12023a;
    public static final int column_msg_1                             = 0x7f12023b;
    public static final int column_msg_2                             = 0x7f12023c;
    public static final int column_msg_3                             = 0x7f12023d;
    public static final int column_not_created                       = 0x7f12023e;
    public static final int column_tip_add_title                     = 0x7f12023f;
    public static final int column_tip_add_topic                     = 0x7f120240;
    public static final int column_tip_column_title                  = 0x7f120241;
    public static final int column_tip_new_function                  = 0x7f120242;
    /**
     * com_and_check and com_count follow column_tip_new_function because 'com_' and 'colu' first
     * differ at the third character, where 'm' is above 'l'. They come before come_on_group
     * because '_' sorts below 'e'.
     */
    public static final int com_and_check                            = 0x7f120243;
    public static final int com_count                                = 0x7f120244;
    public static final int come_on_group                            = 0x7f120245;
    public static final int come_on_group2                           = 0x7f120246;
    public static final int come_on_learning_together                = 0x7f120247;
    public static final int come_on_learning_together_checkin        = 0x7f120248;
    public static final int comma                                    = 0x7f120249;
    public static final int comment                                  = 0x7f12024a;
    public static final int comment_b                                = 0x7f12024b;
    /**
     * comment_count, comment_count1, comment_count_1 and comment_count_2 take 0x7f12024c to
     * 0x7f12024f in that order. The bare name comes first, then the digit suffix, then the
     * underscore suffixes, since '1' (0x31) sorts below '_' (0x5F). Names that differ only in such
     * suffixes are easy to swap, and both compile without complaint.
     */
    public static final int comment_count                            = 0x7f12024c;
    public static final int comment_count1                           = 0x7f12024d;
    public static final int comment_count_1                          = 0x7f12024e;
    public static final int comment_count_2                          = 0x7f12024f;
    public static final int comment_limite                           = 0x7f120250;
    public static final int comment_or_at_me                         = 0x7f120251;
    public static final int comment_published                        = 0x7f120252;
    public static final int comment_ranking                          = 0x7f120253;
    public static final int comment_read_more                        = 0x7f120254;
    public static final int commission_rate_range                    = 0x7f120255;
    public static final int common_tags                              = 0x7f120256;
    public static final int complain_failed                          = 0x7f120257;
    public static final int complain_success                         = 0x7f120258;
    public static final int con_you                                  = 0x7f120259;
    /**
     * confirm is 243 places after apply_sent, and 0x167 + 0xf3 = 0x25a, giving 0x7f12025a. It
     * heads 14 confirm-prefixed names that run to confirm_transition at 0x7f120267 (0x267 - 0x25a
     * = 13, plus one).
     */
    public static final int confirm                                  = 0x7f12025a;
    public static final int confirm_and_send                         = 0x7f12025b;
    public static final int confirm_clear                            = 0x7f12025c;
    public static final int confirm_close                            = 0x7f12025d;
    public static final int confirm_delete_note                      = 0x7f12025e;
    public static final int confirm_disable                          = 0x7f12025f;
    public static final int confirm_enable                           = 0x7f120260;
    public static final int confirm_exit                             = 0x7f120261;
    public static final int confirm_join_group                       = 0x7f120262;
    public static final int confirm_or_not                           = 0x7f120263;
    public static final int confirm_remove_member                    = 0x7f120264;
    public static final int confirm_remove_member_tips               = 0x7f120265;
    public static final int confirm_report                           = 0x7f120266;
    public static final int confirm_transition                       = 0x7f120267;
    public static final int congratulate_for_created_group           = 0x7f120268;
    public static final int connect_alpha_server                     = 0x7f120269;
    public static final int connect_failed                           = 0x7f12026a;
    public static final int connect_formal_server                    = 0x7f12026b;
    public static final int connecting                               = 0x7f12026c;
    public static final int consider_again                           = 0x7f12026d;
    public static final int content                                  = 0x7f12026e;
    public static final int content_count                            = 0x7f12026f;
    public static final int content_example                          = 0x7f120270;
    public static final int content_hided                            = 0x7f120271;
    public static final int content_hided2                           = 0x7f120272;
    public static final int continue_play                            = 0x7f120273;
    public static final int continue_view_file                       = 0x7f120274;
    public static final int control_view_text_0                      = 0x7f120275;
    public static final int copied                                   = 0x7f120276;
    public static final int copied_open_with_pc_web                  = 0x7f120277;
    public static final int copied_succeed_open_with_pc_web          = 0x7f120278;
    public static final int copy                                     = 0x7f120279;
    public static final int copy_api_token_and_user_agent            = 0x7f12027a;
    public static final int copy_group_number                        = 0x7f12027b;
    public static final int copy_info                                = 0x7f12027c;
    public static final int copy_invite_link                         = 0x7f12027d;
    public static final int copy_suc                                 = 0x7f12027e;
    public static final int copy_text                                = 0x7f12027f;
    public static final int copy_text1                               = 0x7f120280;
    public static final int copy_url                                 = 0x7f120281;
    public static final int copy_warn                                = 0x7f120282;
    public static final int copy_web_url                             = 0x7f120283;
    public static final int copyright_info                           = 0x7f120284;
    public static final int cotent_cover                             = 0x7f120285;
    public static final int count_check                              = 0x7f120286;
    public static final int count_compelte                           = 0x7f120287;
    public static final int count_desc                               = 0x7f120288;
    public static final int count_down                               = 0x7f120289;
    public static final int count_item                               = 0x7f12028a;
    public static final int count_month                              = 0x7f12028b;
    public static final int count_no_limit                           = 0x7f12028c;
    public static final int count_no_limit_desc                      = 0x7f12028d;
    public static final int count_topic                              = 0x7f12028e;
    /**
     * count_zero_desc is the last count_ name, and counted follows it because, after 'count', '_'
     * sorts below 'e'. This places counted at 0x7f120290, after every count_ variant rather than
     * beside count.
     */
    public static final int count_zero_desc                          = 0x7f12028f;
    public static final int counted                                  = 0x7f120290;
    public static final int country_or_region                        = 0x7f120291;
    public static final int coupon                                   = 0x7f120292;
    public static final int coupon_content                           = 0x7f120293;
    public static final int coupon_end_time                          = 0x7f120294;
    public static final int coupon_end_time_remaining                = 0x7f120295;
    public static final int coupon_ended                             = 0x7f120296;
    public static final int coupon_message2                          = 0x7f120297;
    public static final int coupon_quantity_desc                     = 0x7f120298;
    public static final int coupon_quantity_desc2                    = 0x7f120299;
    public static final int coupon_quantity_desc3                    = 0x7f12029a;
    public static final int coupon_renew_messege1                    = 0x7f12029b;
    public static final int coupon_renew_messege2                    = 0x7f12029c;
    public static final int coupon_renew_title                       = 0x7f12029d;
    public static final int coupon_start_time                        = 0x7f12029e;
    public static final int coupon_start_time_remaining              = 0x7f12029f;
    public static final int coupon_title                             = 0x7f1202a0;
    public static final int coupon_used                              = 0x7f1202a1;
    public static final int coupon_used_up                           = 0x7f1202a2;
    public static final int cp_disable                               = 0x7f1202a3;
    public static final int create                                   = 0x7f1202a4;
    public static final int create_comment_privilege                 = 0x7f1202a5;
    public static final int create_deadline_group_des_1              = 0x7f1202a6;
    public static final int create_deadline_group_des_2              = 0x7f1202a7;
    public static final int create_exclusive_invite_image            = 0x7f1202a8;
    public static final int create_exclusive_invite_link             = 0x7f1202a9;
    public static final int create_free_group                        = 0x7f1202aa;
    public static final int create_group                             = 0x7f1202ab;
    public static final int create_group_content_tips                = 0x7f1202ac;
    public static final int create_group_failed                      = 0x7f1202ad;
    public static final int create_group_select_type_notice          = 0x7f1202ae;
    public static final int create_group_warning_tips                = 0x7f1202af;
    public static final int create_invite_image                      = 0x7f1202b0;
    public static final int create_join_link                         = 0x7f1202b1;
    public static final int create_pay_order_failed                  = 0x7f1202b2;
    public static final int create_payment_group                     = 0x7f1202b3;
    public static final int create_peroid_group_des_1                = 0x7f1202b4;
    public static final int create_peroid_group_des_2                = 0x7f1202b5;
    public static final int create_special_column                    = 0x7f1202b6;
    public static final int create_topic_privilege                   = 0x7f1202b7;
    /**
     * created_date comes after every create_ name because 'create' followed by '_' sorts before
     * 'create' followed by 'd'. creating_group and creating_order then follow, since 'i' is above
     * 'e'.
     */
    public static final int created_date                             = 0x7f1202b8;
    public static final int creating_group                           = 0x7f1202b9;
    public static final int creating_order                           = 0x7f1202ba;
    public static final int crop                                     = 0x7f1202bb;
    public static final int crop_image_failed                        = 0x7f1202bc;
    public static final int current_binding_phone_number             = 0x7f1202bd;
    public static final int current_commission_rate                  = 0x7f1202be;
    public static final int current_day_not_checkined                = 0x7f1202bf;
    public static final int current_is_latest_version                = 0x7f1202c0;
    public static final int cus_service                              = 0x7f1202c1;
    public static final int custom_days_hint1                        = 0x7f1202c2;
    public static final int custom_days_hint2                        = 0x7f1202c3;
    public static final int custom_reason_empty                      = 0x7f1202c4;
    public static final int custom_set                               = 0x7f1202c5;
    public static final int cv_app_name                              = 0x7f1202c6;
    /**
     * The first name starting with d follows cv_app_name, and it sorts before
     * daily_checkin_statistics because '_' is below 'a'. Its id, 0x7f1202c7, is 354 places after
     * apply_sent: 0x167 + 0x162 = 0x2c7.
     */
    public static final int d_t_top5                                 = 0x7f1202c7;
    public static final int daily_checkin_statistics                 = 0x7f1202c8;
    public static final int daily_price                              = 0x7f1202c9;
    public static final int daily_price_desc                         = 0x7f1202ca;
    public static final int data_error                               = 0x7f1202cb;
    public static final int date                                     = 0x7f1202cc;
    public static final int day                                      = 0x7f1202cd;
    /**
     * The numbered day ids sort as text, not as numbers. day14, day180, day21, day30, day365,
     * day60, day7 and day90 take 0x7f1202ce to 0x7f1202d5 in that order, so day180 gets a smaller
     * id than day21. Code that maps a day count to one of these has to name each field, not derive
     * it from position. day14 lies 359 places after apply_sent, so its low half, 0x2ce, is exactly
     * twice 0x167.
     */
    public static final int day14                                    = 0x7f1202ce;
    public static final int day180                                   = 0x7f1202cf;
    public static final int day21                                    = 0x7f1202d0;
    public static final int day30                                    = 0x7f1202d1;
    public static final int day365                                   = 0x7f1202d2;
    public static final int day60                                    = 0x7f1202d3;
    public static final int day7                                     = 0x7f1202d4;
    public static final int day90                                    = 0x7f1202d5;
    public static final int days_checkin_challenge                   = 0x7f1202d6;
    public static final int deadline                                 = 0x7f1202d7;
    public static final int default_error_message                    = 0x7f1202d8;
    public static final int default_join_group_notification          = 0x7f1202d9;
    public static final int default_popup_window_title               = 0x7f1202da;
    public static final int default_sort                             = 0x7f1202db;
    public static final int defraud                                  = 0x7f1202dc;
    public static final int del_topic_limit                          = 0x7f1202dd;
    public static final int delete                                   = 0x7f1202de;
    public static final int delete_ac                                = 0x7f1202df;
    public static final int delete_checkin_confirm                   = 0x7f1202e0;
    public static final int delete_comment_failed                    = 0x7f1202e1;
    public static final int delete_desc                              = 0x7f1202e2;
    public static final int delete_drafts_confirm                    = 0x7f1202e3;
    public static final int delete_file_notify                       = 0x7f1202e4;
    public static final int delete_group_owner_hashtag_hint          = 0x7f1202e5;
    public static final int delete_hashtag_confirm                   = 0x7f1202e6;
    public static final int delete_special_column                    = 0x7f1202e7;
    public static final int delete_this_question                     = 0x7f1202e8;
    public static final int delete_topic_failed                      = 0x7f1202e9;
    public static final int delete_url                               = 0x7f1202ea;
    public static final int deleted                                  = 0x7f1202eb;
    public static final int delinquency                              = 0x7f1202ec;
    public static final int deposit_desc                             = 0x7f1202ed;
    public static final int deposit_money                            = 0x7f1202ee;
    public static final int description_for_share_bonus              = 0x7f1202ef;
    public static final int description_for_share_bonus_02           = 0x7f1202f0;
    public static final int description_for_share_bonus_03           = 0x7f1202f1;
    public static final int detail                                   = 0x7f1202f2;
    public static final int details                                  = 0x7f1202f3;
    public static final int dev_environment_device_info              = 0x7f1202f4;
    /**
     * The dialog_ names take 0x7f1202f5 through 0x7f120328, which is 52 consecutive ids (0x328 -
     * 0x2f5 = 51, plus one). The part after dialog_ decides their order, so the dialog_block_
     * entries precede the dialog_close_ and dialog_create_ ones.
     */
    public static final int dialog_block_content_text_0              = 0x7f1202f5;
    public static final int dialog_block_content_text_1              = 0x7f1202f6;
    public static final int dialog_block_content_text_2              = 0x7f1202f7;
    public static final int dialog_close_example_title               = 0x7f1202f8;
    public static final int dialog_create_column_text_0              = 0x7f1202f9;
    public static final int dialog_create_group_first_config         = 0x7f1202fa;
    public static final int dialog_create_group_first_content        = 0x7f1202fb;
    public static final int dialog_create_group_first_equity1        = 0x7f1202fc;
    public static final int dialog_create_group_first_equity2        = 0x7f1202fd;
    public static final int dialog_create_group_first_equity3        = 0x7f1202fe;
    public static final int dialog_create_group_first_ignore         = 0x7f1202ff;
    public static final int dialog_create_group_first_tip            = 0x7f120300;
    public static final int dialog_create_group_first_title          = 0x7f120301;
    public static final int dialog_delete_text_0                     = 0x7f120302;
    public static final int dialog_delete_text_1                     = 0x7f120303;
    /**
     * dialog_delete_text_10 sits right after dialog_delete_text_1 and before dialog_delete_text_2,
     * taking 0x7f120304. Text comparison reads '1' then '0', and '1' is below '2'. Adding a suffix
     * to dialog_delete_text_0 therefore goes wrong: 0x7f120302 + 2 gives 0x7f120304, which is
     * dialog_delete_text_10, not dialog_delete_text_2.
     */
    public static final int dialog_delete_text_10                    = 0x7f120304;
    public static final int dialog_delete_text_2                     = 0x7f120305;
    public static final int dialog_delete_text_3                     = 0x7f120306;
    public static final int dialog_delete_text_4                     = 0x7f120307;
    public static final int dialog_delete_text_5                     = 0x7f120308;
    public static final int dialog_delete_text_6                     = 0x7f120309;
    public static final int dialog_delete_text_7                     = 0x7f12030a;
    public static final int dialog_delete_text_8                     = 0x7f12030b;
    public static final int dialog_delete_text_9                     = 0x7f12030c;
    public static final int dialog_distribution_price_detail_text_0  = 0x7f12030d;
    /**
     * dialog_fee_details_text_0 to dialog_fee_details_text_5 hold 0x7f12030e to 0x7f120313 in
     * suffix order, because single-digit suffixes sort the same way numbers do. Offset arithmetic
     * from the _0 entry, which fails for the dialog_delete_text_ set, holds here only while no
     * suffix reaches two digits.
     */
    public static final int dialog_fee_details_text_0                = 0x7f12030e;
    public static final int dialog_fee_details_text_1                = 0x7f12030f;
    public static final int dialog_fee_details_text_2                = 0x7f120310;
    public static final int dialog_fee_details_text_3                = 0x7f120311;
    public static final int dialog_fee_details_text_4                = 0x7f120312;
    public static final int dialog_fee_details_text_5                = 0x7f120313;
    public static final int dialog_main_upgrade_group_config         = 0x7f120314;
    public static final int dialog_main_upgrade_group_content        = 0x7f120315;
    public static final int dialog_main_upgrade_group_title          = 0x7f120316;
    public static final int dialog_obsolete_active_config            = 0x7f120317;
    public static final int dialog_obsolete_active_content           = 0x7f120318;
    public static final int dialog_obsolete_active_title             = 0x7f120319;
    public static final int dialog_open_score_ranking_btn            = 0x7f12031a;
    public static final int dialog_open_score_ranking_content        = 0x7f12031b;
    public static final int dialog_open_score_ranking_title          = 0x7f12031c;
    public static final int dialog_owner_opened_score_config         = 0x7f12031d;
    public static final int dialog_owner_opened_score_content        = 0x7f12031e;
    public static final int dialog_owner_opened_score_title          = 0x7f12031f;
    public static final int dialog_rating_text_0                     = 0x7f120320;
    public static final int dialog_rating_text_1                     = 0x7f120321;
    public static final int dialog_rating_text_2                     = 0x7f120322;
    public static final int dialog_renew_tip1                        = 0x7f120323;
    public static final int dialog_renew_tip2                        = 0x7f120324;
    public static final int dialog_renew_tip3                        = 0x7f120325;
    public static final int dialog_study_content                     = 0x7f120326;
    public static final int dialog_study_title                       = 0x7f120327;
    public static final int dialog_upload_promos_text_0              = 0x7f120328;
    public static final int did_not_answer_questions                 = 0x7f120329;
    /**
     * Last field. 0x7f12032a is 451 above apply_sent's 0x7f120167, so the class holds 452 ids
     * covering entries 359 to 810 of the string type (0x032a = 810). Its signed value, 2131886890,
     * is still positive, and it is the largest id in the class.
     */
    public static final int did_not_open                             = 0x7f12032a;
}
