/*
 * Maps drawable resource names to the int IDs that Android uses to find those drawables at run
 * time, held as public static final int constants on one final class. Code elsewhere reads a
 * constant such as chat or flag_de and gets a plain int; nothing here runs or changes after the
 * class loads. Every value begins 0x7f08, and the low 16 bits go up by exactly one from each
 * declaration to the next, with the names in sorted order. The only constructor is private, so the
 * class works purely as a namespace for these numbers.
 */
package messenger.chat.social.messenger;

/**
 * Final with a private constructor, so it can be neither subclassed nor instantiated; each field
 * is static, so no instance is ever needed to read one.
 */
public final class R$drawable {
  /**
   * Each field is a compile-time constant, so javac copies the literal into every class that reads
   * it. A changed value therefore does not reach classes compiled earlier until they are
   * recompiled. This first ID splits into 0x7f, the package byte for an app's own resources, then
   * 0x08, the type byte shared by every field here, then 0x0007, entry index 7.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080007;

  public static final int abc_action_bar_item_background_material = 0x7f080008;

  public static final int abc_btn_borderless_material = 0x7f080009;

  public static final int abc_btn_check_material = 0x7f08000a;

  public static final int abc_btn_check_material_anim = 0x7f08000b;

  /**
   * Names that differ only in a numeric suffix, such as _000 and _015 here, sit side by side
   * because placement follows the name; this pair takes the consecutive entries 0x000c and 0x000d,
   * that is 12 and 13.
   */
  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f08000c;

  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f08000d;

  public static final int abc_btn_colored_material = 0x7f08000e;

  public static final int abc_btn_default_mtrl_shape = 0x7f08000f;

  public static final int abc_btn_radio_material = 0x7f080010;

  public static final int abc_btn_radio_material_anim = 0x7f080011;

  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080012;

  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080013;

  public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080014;

  public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080015;

  public static final int abc_cab_background_internal_bg = 0x7f080016;

  public static final int abc_cab_background_top_material = 0x7f080017;

  public static final int abc_cab_background_top_mtrl_alpha = 0x7f080018;

  public static final int abc_control_background_material = 0x7f080019;

  public static final int abc_dialog_material_background = 0x7f08001a;

  public static final int abc_edit_text_material = 0x7f08001b;

  /**
   * Worked index: 0x7f08001c minus the shared 0x7f080000 base leaves 0x1c, entry 28. That is 21
   * places after the first entry at 7, matching its place as the 22nd constant declared.
   */
  public static final int abc_ic_ab_back_material = 0x7f08001c;

  public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f08001d;

  public static final int abc_ic_clear_material = 0x7f08001e;

  public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f08001f;

  public static final int abc_ic_go_search_api_material = 0x7f080020;

  public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f080021;

  public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f080022;

  public static final int abc_ic_menu_overflow_material = 0x7f080023;

  public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080024;

  public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f080025;

  public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080026;

  public static final int abc_ic_search_api_material = 0x7f080027;

  public static final int abc_ic_star_black_16dp = 0x7f080028;

  public static final int abc_ic_star_black_36dp = 0x7f080029;

  public static final int abc_ic_star_black_48dp = 0x7f08002a;

  public static final int abc_ic_star_half_black_16dp = 0x7f08002b;

  public static final int abc_ic_star_half_black_36dp = 0x7f08002c;

  public static final int abc_ic_star_half_black_48dp = 0x7f08002d;

  public static final int abc_ic_voice_search_api_material = 0x7f08002e;

  public static final int abc_item_background_holo_dark = 0x7f08002f;

  public static final int abc_item_background_holo_light = 0x7f080030;

  public static final int abc_list_divider_material = 0x7f080031;

  public static final int abc_list_divider_mtrl_alpha = 0x7f080032;

  public static final int abc_list_focused_holo = 0x7f080033;

  public static final int abc_list_longpressed_holo = 0x7f080034;

  public static final int abc_list_pressed_holo_dark = 0x7f080035;

  public static final int abc_list_pressed_holo_light = 0x7f080036;

  public static final int abc_list_selector_background_transition_holo_dark = 0x7f080037;

  public static final int abc_list_selector_background_transition_holo_light = 0x7f080038;

  public static final int abc_list_selector_disabled_holo_dark = 0x7f080039;

  public static final int abc_list_selector_disabled_holo_light = 0x7f08003a;

  public static final int abc_list_selector_holo_dark = 0x7f08003b;

  public static final int abc_list_selector_holo_light = 0x7f08003c;

  public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f08003d;

  public static final int abc_popup_background_mtrl_mult = 0x7f08003e;

  /**
   * The three ratingbar entries take 0x3f, 0x40 and 0x41, that is 63 to 65. The step from 0x3f to
   * 0x40 is a carry into the next hex digit with no gap, so neighbouring names stay exactly one
   * apart across digit boundaries.
   */
  public static final int abc_ratingbar_indicator_material = 0x7f08003f;

  public static final int abc_ratingbar_material = 0x7f080040;

  public static final int abc_ratingbar_small_material = 0x7f080041;

  public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f080042;

  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f080043;

  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f080044;

  public static final int abc_scrubber_primary_mtrl_alpha = 0x7f080045;

  public static final int abc_scrubber_track_mtrl_alpha = 0x7f080046;

  public static final int abc_seekbar_thumb_material = 0x7f080047;

  public static final int abc_seekbar_tick_mark_material = 0x7f080048;

  public static final int abc_seekbar_track_material = 0x7f080049;

  public static final int abc_spinner_mtrl_am_alpha = 0x7f08004a;

  public static final int abc_spinner_textfield_background_material = 0x7f08004b;

  public static final int abc_switch_thumb_material = 0x7f08004c;

  public static final int abc_switch_track_mtrl_alpha = 0x7f08004d;

  public static final int abc_tab_indicator_material = 0x7f08004e;

  public static final int abc_tab_indicator_mtrl_alpha = 0x7f08004f;

  public static final int abc_text_cursor_material = 0x7f080050;

  /**
   * The text select handle group has left, middle and right, each in a dark and a light form,
   * giving six entries from 0x51 to 0x56 (81 to 86). Within each side, dark precedes light because
   * d sorts before l.
   */
  public static final int abc_text_select_handle_left_mtrl_dark = 0x7f080051;

  public static final int abc_text_select_handle_left_mtrl_light = 0x7f080052;

  public static final int abc_text_select_handle_middle_mtrl_dark = 0x7f080053;

  public static final int abc_text_select_handle_middle_mtrl_light = 0x7f080054;

  public static final int abc_text_select_handle_right_mtrl_dark = 0x7f080055;

  public static final int abc_text_select_handle_right_mtrl_light = 0x7f080056;

  public static final int abc_textfield_activated_mtrl_alpha = 0x7f080057;

  public static final int abc_textfield_default_mtrl_alpha = 0x7f080058;

  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f080059;

  public static final int abc_textfield_search_default_mtrl_alpha = 0x7f08005a;

  public static final int abc_textfield_search_material = 0x7f08005b;

  /**
   * abc_vector_test at 0x5c (92) closes the run of names beginning abc_; the next name,
   * avd_hide_password, takes 0x5d (93), so a new prefix neither starts a fresh block nor leaves
   * spare entries.
   */
  public static final int abc_vector_test = 0x7f08005c;

  public static final int avd_hide_password = 0x7f08005d;

  public static final int avd_show_password = 0x7f08005e;

  /**
   * The three background_ names take 95, 96 and 97 (0x5f to 0x61). Callers that refer to these
   * fields by name, rather than copying a hex literal, always get whatever value this class holds.
   */
  public static final int background_new = 0x7f08005f;

  public static final int background_really = 0x7f080060;

  public static final int background_toast = 0x7f080061;

  public static final int bell = 0x7f080062;

  /**
   * The four btn_checkbox_ entries run from 0x63 to 0x66 (99 to 102), btn_clear takes 103, and the
   * four btn_radio_ entries take 104 to 107. btn_clear falls between the two groups because cl
   * sorts after ch and before ra.
   */
  public static final int btn_checkbox_checked_mtrl = 0x7f080063;

  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f080064;

  public static final int btn_checkbox_unchecked_mtrl = 0x7f080065;

  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f080066;

  public static final int btn_clear = 0x7f080067;

  public static final int btn_radio_off_mtrl = 0x7f080068;

  public static final int btn_radio_off_to_on_mtrl_animation = 0x7f080069;

  public static final int btn_radio_on_mtrl = 0x7f08006a;

  public static final int btn_radio_on_to_off_mtrl_animation = 0x7f08006b;

  /**
   * chat (0x6c, 108) comes before chat_bg, chat_other and chat_user (109 to 111) because a name
   * that is a prefix of another sorts first; the same rule puts abc_btn_check_material just ahead
   * of abc_btn_check_material_anim.
   */
  public static final int chat = 0x7f08006c;

  public static final int chat_bg = 0x7f08006d;

  public static final int chat_other = 0x7f08006e;

  public static final int chat_user = 0x7f08006f;

  public static final int collapse = 0x7f080070;

  /**
   * common_full_open_on_phone at 113 sits just before the common_google_signin_btn_ entries, which
   * run from 0x72 to 0x83. That is 114 to 131, so 131 minus 114 plus 1 gives 18 constants in that
   * group.
   */
  public static final int common_full_open_on_phone = 0x7f080071;

  public static final int common_google_signin_btn_icon_dark = 0x7f080072;

  public static final int common_google_signin_btn_icon_dark_focused = 0x7f080073;

  public static final int common_google_signin_btn_icon_dark_normal = 0x7f080074;

  public static final int common_google_signin_btn_icon_dark_normal_background = 0x7f080075;

  public static final int common_google_signin_btn_icon_disabled = 0x7f080076;

  public static final int common_google_signin_btn_icon_light = 0x7f080077;

  public static final int common_google_signin_btn_icon_light_focused = 0x7f080078;

  public static final int common_google_signin_btn_icon_light_normal = 0x7f080079;

  public static final int common_google_signin_btn_icon_light_normal_background = 0x7f08007a;

  public static final int common_google_signin_btn_text_dark = 0x7f08007b;

  public static final int common_google_signin_btn_text_dark_focused = 0x7f08007c;

  public static final int common_google_signin_btn_text_dark_normal = 0x7f08007d;

  public static final int common_google_signin_btn_text_dark_normal_background = 0x7f08007e;

  public static final int common_google_signin_btn_text_disabled = 0x7f08007f;

  public static final int common_google_signin_btn_text_light = 0x7f080080;

  public static final int common_google_signin_btn_text_light_focused = 0x7f080081;

  public static final int common_google_signin_btn_text_light_normal = 0x7f080082;

  public static final int common_google_signin_btn_text_light_normal_background = 0x7f080083;

  /**
   * confusing_toast at 0x84 (132) is one of several _toast names that sorting by name scatters.
   * default_toast is 145, error_toast 152, info_toast 431, success_toast 485 and warning_toast
   * 491, so related drawables are not found by looking at nearby numbers.
   */
  public static final int confusing_toast = 0x7f080084;

  public static final int cross_icon_min = 0x7f080085;

  /**
   * The ct_ names form a run of 11 entries from 0x86 to 0x90 (134 to 144). Paired states such as
   * ct_selected_dot and ct_unselected_dot, or ct_volume_off and ct_volume_on, get separate IDs,
   * not one ID with a state flag.
   */
  public static final int ct_audio = 0x7f080086;

  public static final int ct_close = 0x7f080087;

  public static final int ct_ic_arrow_back_white_24dp = 0x7f080088;

  public static final int ct_ic_fullscreen_expand = 0x7f080089;

  public static final int ct_image = 0x7f08008a;

  public static final int ct_read_circle = 0x7f08008b;

  public static final int ct_selected_dot = 0x7f08008c;

  public static final int ct_unselected_dot = 0x7f08008d;

  public static final int ct_video_1 = 0x7f08008e;

  public static final int ct_volume_off = 0x7f08008f;

  public static final int ct_volume_on = 0x7f080090;

  public static final int default_toast = 0x7f080091;

  /**
   * The design_ entries take 146 through 151 (0x92 to 0x97), between default_toast at 145 and
   * error_toast at 152. default precedes design because f sorts before s at the third letter.
   */
  public static final int design_bottom_navigation_item_background = 0x7f080092;

  public static final int design_fab_background = 0x7f080093;

  public static final int design_ic_visibility = 0x7f080094;

  public static final int design_ic_visibility_off = 0x7f080095;

  public static final int design_password_eye = 0x7f080096;

  public static final int design_snackbar_background = 0x7f080097;

  public static final int error_toast = 0x7f080098;

  /**
   * The flag_ block is the largest run: 254 entries from 0x99 (153) for flag_ac through 0x196
   * (406) for flag_zw. The two-letter suffixes appear in alphabetical order, so each next suffix
   * takes the next entry.
   */
  public static final int flag_ac = 0x7f080099;

  public static final int flag_ad = 0x7f08009a;

  public static final int flag_ae = 0x7f08009b;

  public static final int flag_af = 0x7f08009c;

  public static final int flag_ag = 0x7f08009d;

  public static final int flag_ai = 0x7f08009e;

  public static final int flag_al = 0x7f08009f;

  public static final int flag_am = 0x7f0800a0;

  public static final int flag_an = 0x7f0800a1;

  public static final int flag_ao = 0x7f0800a2;

  public static final int flag_aq = 0x7f0800a3;

  public static final int flag_ar = 0x7f0800a4;

  public static final int flag_as = 0x7f0800a5;

  public static final int flag_at = 0x7f0800a6;

  public static final int flag_au = 0x7f0800a7;

  public static final int flag_aw = 0x7f0800a8;

  public static final int flag_ax = 0x7f0800a9;

  public static final int flag_az = 0x7f0800aa;

  public static final int flag_ba = 0x7f0800ab;

  public static final int flag_bb = 0x7f0800ac;

  public static final int flag_bd = 0x7f0800ad;

  public static final int flag_be = 0x7f0800ae;

  public static final int flag_bf = 0x7f0800af;

  public static final int flag_bg = 0x7f0800b0;

  public static final int flag_bh = 0x7f0800b1;

  public static final int flag_bi = 0x7f0800b2;

  public static final int flag_bj = 0x7f0800b3;

  public static final int flag_bl = 0x7f0800b4;

  public static final int flag_bm = 0x7f0800b5;

  public static final int flag_bn = 0x7f0800b6;

  public static final int flag_bo = 0x7f0800b7;

  public static final int flag_bq = 0x7f0800b8;

  public static final int flag_br = 0x7f0800b9;

  public static final int flag_bs = 0x7f0800ba;

  public static final int flag_bt = 0x7f0800bb;

  public static final int flag_bv = 0x7f0800bc;

  public static final int flag_bw = 0x7f0800bd;

  public static final int flag_by = 0x7f0800be;

  public static final int flag_bz = 0x7f0800bf;

  public static final int flag_ca = 0x7f0800c0;

  public static final int flag_cc = 0x7f0800c1;

  public static final int flag_cd = 0x7f0800c2;

  public static final int flag_cf = 0x7f0800c3;

  public static final int flag_cg = 0x7f0800c4;

  public static final int flag_ch = 0x7f0800c5;

  public static final int flag_ci = 0x7f0800c6;

  public static final int flag_ck = 0x7f0800c7;

  public static final int flag_cl = 0x7f0800c8;

  public static final int flag_cm = 0x7f0800c9;

  public static final int flag_cn = 0x7f0800ca;

  public static final int flag_co = 0x7f0800cb;

  public static final int flag_cr = 0x7f0800cc;

  public static final int flag_cu = 0x7f0800cd;

  public static final int flag_cv = 0x7f0800ce;

  public static final int flag_cw = 0x7f0800cf;

  public static final int flag_cx = 0x7f0800d0;

  public static final int flag_cy = 0x7f0800d1;

  public static final int flag_cz = 0x7f0800d2;

  /**
   * flag_de is 0x7f0800d3, and 0xd3 is 211. That is 58 entries after flag_ac at 153, so flag_de is
   * the 59th flag constant.
   */
  public static final int flag_de = 0x7f0800d3;

  public static final int flag_dj = 0x7f0800d4;

  public static final int flag_dk = 0x7f0800d5;

  public static final int flag_dm = 0x7f0800d6;

  public static final int flag_do = 0x7f0800d7;

  public static final int flag_dz = 0x7f0800d8;

  public static final int flag_ec = 0x7f0800d9;

  public static final int flag_ee = 0x7f0800da;

  public static final int flag_eg = 0x7f0800db;

  public static final int flag_eh = 0x7f0800dc;

  public static final int flag_er = 0x7f0800dd;

  public static final int flag_es = 0x7f0800de;

  public static final int flag_et = 0x7f0800df;

  public static final int flag_fi = 0x7f0800e0;

  public static final int flag_fj = 0x7f0800e1;

  public static final int flag_fk = 0x7f0800e2;

  public static final int flag_fm = 0x7f0800e3;

  public static final int flag_fo = 0x7f0800e4;

  public static final int flag_fr = 0x7f0800e5;

  public static final int flag_fx = 0x7f0800e6;

  public static final int flag_ga = 0x7f0800e7;

  public static final int flag_gb = 0x7f0800e8;

  public static final int flag_gd = 0x7f0800e9;

  public static final int flag_ge = 0x7f0800ea;

  public static final int flag_gf = 0x7f0800eb;

  public static final int flag_gg = 0x7f0800ec;

  public static final int flag_gh = 0x7f0800ed;

  public static final int flag_gi = 0x7f0800ee;

  public static final int flag_gl = 0x7f0800ef;

  public static final int flag_gm = 0x7f0800f0;

  public static final int flag_gn = 0x7f0800f1;

  public static final int flag_gp = 0x7f0800f2;

  public static final int flag_gq = 0x7f0800f3;

  public static final int flag_gr = 0x7f0800f4;

  public static final int flag_gs = 0x7f0800f5;

  public static final int flag_gt = 0x7f0800f6;

  public static final int flag_gu = 0x7f0800f7;

  public static final int flag_gw = 0x7f0800f8;

  public static final int flag_gy = 0x7f0800f9;

  public static final int flag_hk = 0x7f0800fa;

  public static final int flag_hm = 0x7f0800fb;

  public static final int flag_hn = 0x7f0800fc;

  public static final int flag_hr = 0x7f0800fd;

  public static final int flag_ht = 0x7f0800fe;

  public static final int flag_hu = 0x7f0800ff;

  /**
   * flag_hu at 0xff (255) is followed here by flag_id at 0x100 (256), a carry into the third hex
   * digit. The low 16 bits can reach 0xffff, 65535, so at the top value of 0x1ed this type uses
   * only a small part of its entry range.
   */
  public static final int flag_id = 0x7f080100;

  public static final int flag_ie = 0x7f080101;

  public static final int flag_il = 0x7f080102;

  public static final int flag_im = 0x7f080103;

  public static final int flag_in = 0x7f080104;

  public static final int flag_io = 0x7f080105;

  public static final int flag_iq = 0x7f080106;

  public static final int flag_ir = 0x7f080107;

  public static final int flag_is = 0x7f080108;

  public static final int flag_it = 0x7f080109;

  public static final int flag_je = 0x7f08010a;

  public static final int flag_jm = 0x7f08010b;

  public static final int flag_jo = 0x7f08010c;

  public static final int flag_jp = 0x7f08010d;

  public static final int flag_ke = 0x7f08010e;

  public static final int flag_kg = 0x7f08010f;

  public static final int flag_kh = 0x7f080110;

  public static final int flag_ki = 0x7f080111;

  public static final int flag_km = 0x7f080112;

  public static final int flag_kn = 0x7f080113;

  public static final int flag_kp = 0x7f080114;

  public static final int flag_kr = 0x7f080115;

  public static final int flag_kw = 0x7f080116;

  public static final int flag_ky = 0x7f080117;

  public static final int flag_kz = 0x7f080118;

  public static final int flag_la = 0x7f080119;

  public static final int flag_lb = 0x7f08011a;

  public static final int flag_lc = 0x7f08011b;

  public static final int flag_li = 0x7f08011c;

  public static final int flag_lk = 0x7f08011d;

  public static final int flag_lr = 0x7f08011e;

  public static final int flag_ls = 0x7f08011f;

  public static final int flag_lt = 0x7f080120;

  public static final int flag_lu = 0x7f080121;

  public static final int flag_lv = 0x7f080122;

  public static final int flag_ly = 0x7f080123;

  public static final int flag_ma = 0x7f080124;

  public static final int flag_mc = 0x7f080125;

  public static final int flag_md = 0x7f080126;

  public static final int flag_me = 0x7f080127;

  public static final int flag_mf = 0x7f080128;

  public static final int flag_mg = 0x7f080129;

  public static final int flag_mh = 0x7f08012a;

  public static final int flag_mk = 0x7f08012b;

  public static final int flag_ml = 0x7f08012c;

  public static final int flag_mm = 0x7f08012d;

  public static final int flag_mn = 0x7f08012e;

  public static final int flag_mo = 0x7f08012f;

  public static final int flag_mp = 0x7f080130;

  public static final int flag_mq = 0x7f080131;

  public static final int flag_mr = 0x7f080132;

  public static final int flag_ms = 0x7f080133;

  public static final int flag_mt = 0x7f080134;

  public static final int flag_mu = 0x7f080135;

  public static final int flag_mv = 0x7f080136;

  public static final int flag_mw = 0x7f080137;

  public static final int flag_mx = 0x7f080138;

  public static final int flag_my = 0x7f080139;

  public static final int flag_mz = 0x7f08013a;

  public static final int flag_na = 0x7f08013b;

  public static final int flag_nc = 0x7f08013c;

  public static final int flag_ne = 0x7f08013d;

  public static final int flag_nf = 0x7f08013e;

  public static final int flag_ng = 0x7f08013f;

  public static final int flag_ni = 0x7f080140;

  public static final int flag_nl = 0x7f080141;

  public static final int flag_no = 0x7f080142;

  public static final int flag_np = 0x7f080143;

  public static final int flag_nr = 0x7f080144;

  public static final int flag_nu = 0x7f080145;

  public static final int flag_nz = 0x7f080146;

  public static final int flag_om = 0x7f080147;

  public static final int flag_pa = 0x7f080148;

  public static final int flag_pe = 0x7f080149;

  public static final int flag_pf = 0x7f08014a;

  public static final int flag_pg = 0x7f08014b;

  public static final int flag_ph = 0x7f08014c;

  public static final int flag_pk = 0x7f08014d;

  public static final int flag_pl = 0x7f08014e;

  public static final int flag_pm = 0x7f08014f;

  public static final int flag_pn = 0x7f080150;

  public static final int flag_pr = 0x7f080151;

  public static final int flag_ps = 0x7f080152;

  public static final int flag_pt = 0x7f080153;

  public static final int flag_pw = 0x7f080154;

  public static final int flag_py = 0x7f080155;

  public static final int flag_qa = 0x7f080156;

  public static final int flag_re = 0x7f080157;

  public static final int flag_ro = 0x7f080158;

  public static final int flag_rs = 0x7f080159;

  public static final int flag_ru = 0x7f08015a;

  public static final int flag_rw = 0x7f08015b;

  public static final int flag_sa = 0x7f08015c;

  public static final int flag_sb = 0x7f08015d;

  public static final int flag_sc = 0x7f08015e;

  public static final int flag_sd = 0x7f08015f;

  public static final int flag_se = 0x7f080160;

  public static final int flag_sg = 0x7f080161;

  public static final int flag_sh = 0x7f080162;

  public static final int flag_si = 0x7f080163;

  public static final int flag_sj = 0x7f080164;

  public static final int flag_sk = 0x7f080165;

  public static final int flag_sl = 0x7f080166;

  public static final int flag_sm = 0x7f080167;

  public static final int flag_sn = 0x7f080168;

  public static final int flag_so = 0x7f080169;

  public static final int flag_sr = 0x7f08016a;

  public static final int flag_ss = 0x7f08016b;

  public static final int flag_st = 0x7f08016c;

  public static final int flag_sv = 0x7f08016d;

  public static final int flag_sx = 0x7f08016e;

  public static final int flag_sy = 0x7f08016f;

  public static final int flag_sz = 0x7f080170;

  public static final int flag_tc = 0x7f080171;

  public static final int flag_td = 0x7f080172;

  public static final int flag_tf = 0x7f080173;

  public static final int flag_tg = 0x7f080174;

  public static final int flag_th = 0x7f080175;

  public static final int flag_tj = 0x7f080176;

  public static final int flag_tk = 0x7f080177;

  public static final int flag_tl = 0x7f080178;

  public static final int flag_tm = 0x7f080179;

  public static final int flag_tn = 0x7f08017a;

  public static final int flag_to = 0x7f08017b;

  public static final int flag_tr = 0x7f08017c;

  public static final int flag_tt = 0x7f08017d;

  public static final int flag_tv = 0x7f08017e;

  public static final int flag_tw = 0x7f08017f;

  public static final int flag_tz = 0x7f080180;

  public static final int flag_ua = 0x7f080181;

  public static final int flag_ug = 0x7f080182;

  public static final int flag_um = 0x7f080183;

  public static final int flag_us = 0x7f080184;

  public static final int flag_uy = 0x7f080185;

  public static final int flag_uz = 0x7f080186;

  public static final int flag_va = 0x7f080187;

  public static final int flag_vc = 0x7f080188;

  public static final int flag_ve = 0x7f080189;

  public static final int flag_vg = 0x7f08018a;

  public static final int flag_vi = 0x7f08018b;

  public static final int flag_vn = 0x7f08018c;

  public static final int flag_vu = 0x7f08018d;

  public static final int flag_wf = 0x7f08018e;

  public static final int flag_ws = 0x7f08018f;

  public static final int flag_xk = 0x7f080190;

  public static final int flag_ye = 0x7f080191;

  public static final int flag_yt = 0x7f080192;

  public static final int flag_yu = 0x7f080193;

  public static final int flag_za = 0x7f080194;

  public static final int flag_zm = 0x7f080195;

  /**
   * flag_zw at 0x196 (406) ends the flag run, and the googleg_ names that follow continue at 407
   * and 408 with no gap.
   */
  public static final int flag_zw = 0x7f080196;

  public static final int googleg_disabled_color_18 = 0x7f080197;

  public static final int googleg_standard_color_18 = 0x7f080198;

  /**
   * The ic_ names take 409 through 425 (0x199 to 0x1a9). They include ic_mtrl_ entries at 417 to
   * 420, which sort under ic_ and so sit far from the plain mtrl_ names further down.
   */
  public static final int ic_back_navigation = 0x7f080199;

  public static final int ic_bottomsheet_new_background = 0x7f08019a;

  public static final int ic_close_black_24dp = 0x7f08019b;

  public static final int ic_dialog_new_background = 0x7f08019c;

  public static final int ic_help_black_24dp = 0x7f08019d;

  public static final int ic_info_black_24dp = 0x7f08019e;

  public static final int ic_launcher_foreground = 0x7f08019f;

  public static final int ic_menu_share = 0x7f0801a0;

  public static final int ic_mtrl_checked_circle = 0x7f0801a1;

  public static final int ic_mtrl_chip_checked_black = 0x7f0801a2;

  public static final int ic_mtrl_chip_checked_circle = 0x7f0801a3;

  public static final int ic_mtrl_chip_close_circle = 0x7f0801a4;

  public static final int ic_rate = 0x7f0801a5;

  public static final int ic_search = 0x7f0801a6;

  public static final int ic_share_black_24dp = 0x7f0801a7;

  public static final int ic_text_chat = 0x7f0801a8;

  public static final int ic_video_chat = 0x7f0801a9;

  /**
   * The icon_ names follow every ic_ name because the underscore sorts before o. icon_large,
   * icon_read, icon_sending and icon_sent take 426 to 429 (0x1aa to 0x1ad).
   */
  public static final int icon_large = 0x7f0801aa;

  public static final int icon_read = 0x7f0801ab;

  public static final int icon_sending = 0x7f0801ac;

  public static final int icon_sent = 0x7f0801ad;

  public static final int image_placeholder = 0x7f0801ae;

  public static final int info_toast = 0x7f0801af;

  public static final int launcher = 0x7f0801b0;

  public static final int login = 0x7f0801b1;

  /**
   * match_1 through match_6 take 434 to 439 (0x1b2 to 0x1b7). The suffix digit lines up with the
   * entry, so match_n is 433 plus n; for example, match_4 is 437, which is 0x1b5.
   */
  public static final int match_1 = 0x7f0801b2;

  public static final int match_2 = 0x7f0801b3;

  public static final int match_3 = 0x7f0801b4;

  public static final int match_4 = 0x7f0801b5;

  public static final int match_5 = 0x7f0801b6;

  public static final int match_6 = 0x7f0801b7;

  /**
   * The material_ic_ names take 440 to 446 (0x1b8 to 0x1be). They sort after match_ because e
   * follows c at the fourth letter, and before meet_new_people at 447.
   */
  public static final int material_ic_calendar_black_24dp = 0x7f0801b8;

  public static final int material_ic_clear_black_24dp = 0x7f0801b9;

  public static final int material_ic_edit_black_24dp = 0x7f0801ba;

  public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f0801bb;

  public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f0801bc;

  public static final int material_ic_menu_arrow_down_black_24dp = 0x7f0801bd;

  public static final int material_ic_menu_arrow_up_black_24dp = 0x7f0801be;

  public static final int meet_new_people = 0x7f0801bf;

  public static final int messenger_white_min = 0x7f0801c0;

  /**
   * The mtrl_ names take 449 to 457 (0x1c1 to 0x1c9), just after messenger_white_min at 448,
   * because t sorts after e at the second letter.
   */
  public static final int mtrl_dialog_background = 0x7f0801c1;

  public static final int mtrl_dropdown_arrow = 0x7f0801c2;

  public static final int mtrl_ic_arrow_drop_down = 0x7f0801c3;

  public static final int mtrl_ic_arrow_drop_up = 0x7f0801c4;

  public static final int mtrl_ic_cancel = 0x7f0801c5;

  public static final int mtrl_ic_error = 0x7f0801c6;

  public static final int mtrl_popupmenu_background = 0x7f0801c7;

  public static final int mtrl_popupmenu_background_dark = 0x7f0801c8;

  public static final int mtrl_tabs_default_indicator = 0x7f0801c9;

  public static final int navigation_empty_icon = 0x7f0801ca;

  /**
   * The notification_ names take 459 through 469 (0x1cb to 0x1d5).
   * notify_panel_notification_icon_bg follows at 470 because y sorts after i at the sixth letter,
   * even though its name also contains the word notification.
   */
  public static final int notification_action_background = 0x7f0801cb;

  public static final int notification_bg = 0x7f0801cc;

  public static final int notification_bg_low = 0x7f0801cd;

  public static final int notification_bg_low_normal = 0x7f0801ce;

  public static final int notification_bg_low_pressed = 0x7f0801cf;

  public static final int notification_bg_normal = 0x7f0801d0;

  public static final int notification_bg_normal_pressed = 0x7f0801d1;

  public static final int notification_icon_background = 0x7f0801d2;

  public static final int notification_template_icon_bg = 0x7f0801d3;

  public static final int notification_template_icon_low_bg = 0x7f0801d4;

  public static final int notification_tile_bg = 0x7f0801d5;

  public static final int notify_panel_notification_icon_bg = 0x7f0801d6;

  /**
   * placeholder at 0x1d7 (471) and image_placeholder at 0x1ae (430) share a word but sit far
   * apart, since the leading characters of a name decide its place.
   */
  public static final int placeholder = 0x7f0801d7;

  public static final int playlogo = 0x7f0801d8;

  public static final int popup_background = 0x7f0801d9;

  public static final int privacy = 0x7f0801da;

  /**
   * The pt_ names take 475 to 477. ripple_button at 478 comes just before ripple_button_4dp at
   * 479, which is again the rule that a name that is a prefix of another sorts first.
   */
  public static final int pt_dot_sep = 0x7f0801db;

  public static final int pt_star_filled = 0x7f0801dc;

  public static final int pt_star_outline = 0x7f0801dd;

  public static final int ripple_button = 0x7f0801de;

  public static final int ripple_button_4dp = 0x7f0801df;

  public static final int rounded_layout = 0x7f0801e0;

  public static final int rounded_top_corner = 0x7f0801e1;

  public static final int scrim = 0x7f0801e2;

  public static final int send_btn = 0x7f0801e3;

  public static final int shareicon = 0x7f0801e4;

  public static final int success_toast = 0x7f0801e5;

  public static final int test_custom_background = 0x7f0801e6;

  public static final int textchat = 0x7f0801e7;

  public static final int tooltip_frame_dark = 0x7f0801e8;

  public static final int tooltip_frame_light = 0x7f0801e9;

  public static final int videochat = 0x7f0801ea;

  public static final int warning_toast = 0x7f0801eb;

  public static final int whatsappicon = 0x7f0801ec;

  /**
   * white_radius at 0x7f0801ed holds the highest value, entry 493. With the first field at entry 7
   * and no gaps, the class holds 493 minus 7 plus 1, or 487 constants, one per declaration.
   */
  public static final int white_radius = 0x7f0801ed;

  /**
   * The constructor is private and does nothing, so no code outside this class can create an
   * instance.
   */
  private R$drawable() {
  }
}
