/*
 * Maps each drawable name to a fixed int resource ID, so code can pass a named, lint-checked
 * constant to resource-loading calls instead of a bare number. The class holds only constants:
 * there is no state, no behaviour and no call order beyond reading a field. Every field is a
 * static final int with a literal initializer, so Java treats it as a constant variable and copies
 * its value into any class that reads it when that class is compiled. IDs rise from top to bottom
 * but skip values in several places, so no ID may be computed from another by adding an offset.
 */
package com.calvetec.pushNotifications;

import androidx.annotation.DrawableRes;

/**
 * The dollar sign is part of this top-level class's own identifier, so Java source must write
 * R$drawable to reach these fields; final and the private constructor at the end together leave it
 * with no subclasses and no instances.
 */
public final class R$drawable {
  @DrawableRes
  public static final int abc_ab_share_pack_mtrl_alpha = 2131230727;

  /**
   * Because these fields are compile-time constants, a class built against an older value keeps
   * that old number until it is recompiled, so changing any initializer here without rebuilding
   * every reader leaves those readers using the old number.
   */
  @DrawableRes
  public static final int abc_action_bar_item_background_material = 2131230728;

  /**
   * As constant variables these fields can serve as case labels in a switch on an int ID; equal
   * values would make such a switch fail to compile, and here the values strictly increase, so all
   * are distinct.
   */
  @DrawableRes
  public static final int abc_btn_borderless_material = 2131230729;

  @DrawableRes
  public static final int abc_btn_check_material = 2131230730;

  @DrawableRes
  public static final int abc_btn_check_material_anim = 2131230731;

  /**
   * The _000 and _015 suffixes name two separate entries with neighbouring IDs, 2131230732 and
   * 2131230733; the digits are part of the name, so each field must be used by name rather than
   * reached by arithmetic on its suffix.
   */
  @DrawableRes
  public static final int abc_btn_check_to_on_mtrl_000 = 2131230732;

  @DrawableRes
  public static final int abc_btn_check_to_on_mtrl_015 = 2131230733;

  @DrawableRes
  public static final int abc_btn_colored_material = 2131230734;

  @DrawableRes
  public static final int abc_btn_default_mtrl_shape = 2131230735;

  @DrawableRes
  public static final int abc_btn_radio_material = 2131230736;

  @DrawableRes
  public static final int abc_btn_radio_material_anim = 2131230737;

  @DrawableRes
  public static final int abc_btn_radio_to_on_mtrl_000 = 2131230738;

  @DrawableRes
  public static final int abc_btn_radio_to_on_mtrl_015 = 2131230739;

  /**
   * Here the suffix changes from 00001 to 00012 while the ID only steps from 2131230740 to
   * 2131230741, a worked case of why suffix digits give no offset to compute with.
   */
  @DrawableRes
  public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230740;

  @DrawableRes
  public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230741;

  @DrawableRes
  public static final int abc_cab_background_internal_bg = 2131230742;

  @DrawableRes
  public static final int abc_cab_background_top_material = 2131230743;

  @DrawableRes
  public static final int abc_cab_background_top_mtrl_alpha = 2131230744;

  @DrawableRes
  public static final int abc_control_background_material = 2131230745;

  @DrawableRes
  public static final int abc_dialog_material_background = 2131230746;

  @DrawableRes
  public static final int abc_edit_text_material = 2131230747;

  @DrawableRes
  public static final int abc_ic_ab_back_material = 2131230748;

  @DrawableRes
  public static final int abc_ic_arrow_drop_right_black_24dp = 2131230749;

  @DrawableRes
  public static final int abc_ic_clear_material = 2131230750;

  @DrawableRes
  public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230751;

  @DrawableRes
  public static final int abc_ic_go_search_api_material = 2131230752;

  @DrawableRes
  public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230753;

  @DrawableRes
  public static final int abc_ic_menu_cut_mtrl_alpha = 2131230754;

  @DrawableRes
  public static final int abc_ic_menu_overflow_material = 2131230755;

  @DrawableRes
  public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230756;

  @DrawableRes
  public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230757;

  @DrawableRes
  public static final int abc_ic_menu_share_mtrl_alpha = 2131230758;

  @DrawableRes
  public static final int abc_ic_search_api_material = 2131230759;

  @DrawableRes
  public static final int abc_ic_star_black_16dp = 2131230760;

  @DrawableRes
  public static final int abc_ic_star_black_36dp = 2131230761;

  @DrawableRes
  public static final int abc_ic_star_black_48dp = 2131230762;

  @DrawableRes
  public static final int abc_ic_star_half_black_16dp = 2131230763;

  @DrawableRes
  public static final int abc_ic_star_half_black_36dp = 2131230764;

  @DrawableRes
  public static final int abc_ic_star_half_black_48dp = 2131230765;

  @DrawableRes
  public static final int abc_ic_voice_search_api_material = 2131230766;

  /**
   * Dark and light variants are separate constants with separate IDs, for example 2131230767 and
   * 2131230768; nothing in this class selects between them, so picking the one that fits the
   * current theme is left to the caller.
   */
  @DrawableRes
  public static final int abc_item_background_holo_dark = 2131230767;

  @DrawableRes
  public static final int abc_item_background_holo_light = 2131230768;

  @DrawableRes
  public static final int abc_list_divider_material = 2131230769;

  @DrawableRes
  public static final int abc_list_divider_mtrl_alpha = 2131230770;

  @DrawableRes
  public static final int abc_list_focused_holo = 2131230771;

  @DrawableRes
  public static final int abc_list_longpressed_holo = 2131230772;

  @DrawableRes
  public static final int abc_list_pressed_holo_dark = 2131230773;

  @DrawableRes
  public static final int abc_list_pressed_holo_light = 2131230774;

  @DrawableRes
  public static final int abc_list_selector_background_transition_holo_dark = 2131230775;

  @DrawableRes
  public static final int abc_list_selector_background_transition_holo_light = 2131230776;

  @DrawableRes
  public static final int abc_list_selector_disabled_holo_dark = 2131230777;

  @DrawableRes
  public static final int abc_list_selector_disabled_holo_light = 2131230778;

  @DrawableRes
  public static final int abc_list_selector_holo_dark = 2131230779;

  @DrawableRes
  public static final int abc_list_selector_holo_light = 2131230780;

  @DrawableRes
  public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230781;

  @DrawableRes
  public static final int abc_popup_background_mtrl_mult = 2131230782;

  @DrawableRes
  public static final int abc_ratingbar_indicator_material = 2131230783;

  @DrawableRes
  public static final int abc_ratingbar_material = 2131230784;

  @DrawableRes
  public static final int abc_ratingbar_small_material = 2131230785;

  @DrawableRes
  public static final int abc_scrubber_control_off_mtrl_alpha = 2131230786;

  @DrawableRes
  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230787;

  @DrawableRes
  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230788;

  @DrawableRes
  public static final int abc_scrubber_primary_mtrl_alpha = 2131230789;

  @DrawableRes
  public static final int abc_scrubber_track_mtrl_alpha = 2131230790;

  @DrawableRes
  public static final int abc_seekbar_thumb_material = 2131230791;

  @DrawableRes
  public static final int abc_seekbar_tick_mark_material = 2131230792;

  @DrawableRes
  public static final int abc_seekbar_track_material = 2131230793;

  @DrawableRes
  public static final int abc_spinner_mtrl_am_alpha = 2131230794;

  @DrawableRes
  public static final int abc_spinner_textfield_background_material = 2131230795;

  @DrawableRes
  public static final int abc_switch_thumb_material = 2131230796;

  @DrawableRes
  public static final int abc_switch_track_mtrl_alpha = 2131230797;

  @DrawableRes
  public static final int abc_tab_indicator_material = 2131230798;

  @DrawableRes
  public static final int abc_tab_indicator_mtrl_alpha = 2131230799;

  @DrawableRes
  public static final int abc_text_cursor_material = 2131230800;

  @DrawableRes
  public static final int abc_text_select_handle_left_mtrl_dark = 2131230801;

  @DrawableRes
  public static final int abc_text_select_handle_left_mtrl_light = 2131230802;

  @DrawableRes
  public static final int abc_text_select_handle_middle_mtrl_dark = 2131230803;

  @DrawableRes
  public static final int abc_text_select_handle_middle_mtrl_light = 2131230804;

  @DrawableRes
  public static final int abc_text_select_handle_right_mtrl_dark = 2131230805;

  @DrawableRes
  public static final int abc_text_select_handle_right_mtrl_light = 2131230806;

  @DrawableRes
  public static final int abc_textfield_activated_mtrl_alpha = 2131230807;

  @DrawableRes
  public static final int abc_textfield_default_mtrl_alpha = 2131230808;

  @DrawableRes
  public static final int abc_textfield_search_activated_mtrl_alpha = 2131230809;

  @DrawableRes
  public static final int abc_textfield_search_default_mtrl_alpha = 2131230810;

  @DrawableRes
  public static final int abc_textfield_search_material = 2131230811;

  @DrawableRes
  public static final int abc_vector_test = 2131230812;

  /**
   * avd_hide_password and avd_show_password hold neighbouring IDs 2131230813 and 2131230814; code
   * that toggles between them must switch fields explicitly, since no field here links one to the
   * other.
   */
  @DrawableRes
  public static final int avd_hide_password = 2131230813;

  @DrawableRes
  public static final int avd_show_password = 2131230814;

  /**
   * The sequence breaks here: avd_show_password above is 2131230814 and this entry is 2131230819,
   * a jump of five, so a loop over a numeric range would hit IDs that have no field in this class.
   */
  @DrawableRes
  public static final int btn_checkbox_checked_mtrl = 2131230819;

  @DrawableRes
  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230820;

  @DrawableRes
  public static final int btn_checkbox_unchecked_mtrl = 2131230821;

  @DrawableRes
  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230822;

  @DrawableRes
  public static final int btn_radio_off_mtrl = 2131230824;

  @DrawableRes
  public static final int btn_radio_off_to_on_mtrl_animation = 2131230825;

  @DrawableRes
  public static final int btn_radio_on_mtrl = 2131230826;

  @DrawableRes
  public static final int btn_radio_on_to_off_mtrl_animation = 2131230827;

  @DrawableRes
  public static final int common_full_open_on_phone = 2131230833;

  /**
   * These entries pair a base name with _focused, _normal and _normal_background forms, each with
   * its own ID; the eighteen of them run from 2131230834 to 2131230851 with no gap between
   * neighbours.
   */
  @DrawableRes
  public static final int common_google_signin_btn_icon_dark = 2131230834;

  @DrawableRes
  public static final int common_google_signin_btn_icon_dark_focused = 2131230835;

  @DrawableRes
  public static final int common_google_signin_btn_icon_dark_normal = 2131230836;

  @DrawableRes
  public static final int common_google_signin_btn_icon_dark_normal_background = 2131230837;

  @DrawableRes
  public static final int common_google_signin_btn_icon_disabled = 2131230838;

  @DrawableRes
  public static final int common_google_signin_btn_icon_light = 2131230839;

  @DrawableRes
  public static final int common_google_signin_btn_icon_light_focused = 2131230840;

  @DrawableRes
  public static final int common_google_signin_btn_icon_light_normal = 2131230841;

  @DrawableRes
  public static final int common_google_signin_btn_icon_light_normal_background = 2131230842;

  @DrawableRes
  public static final int common_google_signin_btn_text_dark = 2131230843;

  @DrawableRes
  public static final int common_google_signin_btn_text_dark_focused = 2131230844;

  @DrawableRes
  public static final int common_google_signin_btn_text_dark_normal = 2131230845;

  @DrawableRes
  public static final int common_google_signin_btn_text_dark_normal_background = 2131230846;

  @DrawableRes
  public static final int common_google_signin_btn_text_disabled = 2131230847;

  @DrawableRes
  public static final int common_google_signin_btn_text_light = 2131230848;

  @DrawableRes
  public static final int common_google_signin_btn_text_light_focused = 2131230849;

  @DrawableRes
  public static final int common_google_signin_btn_text_light_normal = 2131230850;

  @DrawableRes
  public static final int common_google_signin_btn_text_light_normal_background = 2131230851;

  /**
   * The ct_ entries run from 2131230854 to 2131230864 without gaps, while a jump of three
   * separates the first of them from the entry above at 2131230851.
   */
  @DrawableRes
  public static final int ct_audio = 2131230854;

  @DrawableRes
  public static final int ct_close = 2131230855;

  @DrawableRes
  public static final int ct_ic_arrow_back_white_24dp = 2131230856;

  @DrawableRes
  public static final int ct_ic_fullscreen_expand = 2131230857;

  @DrawableRes
  public static final int ct_image = 2131230858;

  @DrawableRes
  public static final int ct_read_circle = 2131230859;

  @DrawableRes
  public static final int ct_selected_dot = 2131230860;

  @DrawableRes
  public static final int ct_unselected_dot = 2131230861;

  @DrawableRes
  public static final int ct_video_1 = 2131230862;

  @DrawableRes
  public static final int ct_volume_off = 2131230863;

  @DrawableRes
  public static final int ct_volume_on = 2131230864;

  @DrawableRes
  public static final int design_bottom_navigation_item_background = 2131230866;

  @DrawableRes
  public static final int design_fab_background = 2131230867;

  @DrawableRes
  public static final int design_ic_visibility = 2131230868;

  @DrawableRes
  public static final int design_ic_visibility_off = 2131230869;

  @DrawableRes
  public static final int design_password_eye = 2131230870;

  @DrawableRes
  public static final int design_snackbar_background = 2131230871;

  /**
   * After design_snackbar_background at 2131230871 the next ID is 2131231127, a jump of 256, the
   * widest gap between neighbouring fields in this class.
   */
  @DrawableRes
  public static final int googleg_disabled_color_18 = 2131231127;

  @DrawableRes
  public static final int googleg_standard_color_18 = 2131231128;

  @DrawableRes
  public static final int ic_launcher_foreground = 2131231135;

  @DrawableRes
  public static final int ic_mtrl_chip_checked_black = 2131231138;

  @DrawableRes
  public static final int ic_mtrl_chip_checked_circle = 2131231139;

  @DrawableRes
  public static final int ic_mtrl_chip_close_circle = 2131231140;

  /**
   * mtrl_tabs_default_indicator at 2131231177 follows ic_mtrl_chip_close_circle at 2131231140, a
   * gap of 37, so the constants form a sorted list with holes rather than a dense table that could
   * be indexed from its first ID.
   */
  @DrawableRes
  public static final int mtrl_tabs_default_indicator = 2131231177;

  @DrawableRes
  public static final int navigation_empty_icon = 2131231178;

  /**
   * The notification_ and notify_ entries occupy the unbroken run 2131231179 to 2131231190;
   * lookups still go by field name, since nothing in this class ties a name to its position in
   * that run.
   */
  @DrawableRes
  public static final int notification_action_background = 2131231179;

  @DrawableRes
  public static final int notification_bg = 2131231180;

  @DrawableRes
  public static final int notification_bg_low = 2131231181;

  @DrawableRes
  public static final int notification_bg_low_normal = 2131231182;

  @DrawableRes
  public static final int notification_bg_low_pressed = 2131231183;

  @DrawableRes
  public static final int notification_bg_normal = 2131231184;

  @DrawableRes
  public static final int notification_bg_normal_pressed = 2131231185;

  @DrawableRes
  public static final int notification_icon_background = 2131231186;

  @DrawableRes
  public static final int notification_template_icon_bg = 2131231187;

  @DrawableRes
  public static final int notification_template_icon_low_bg = 2131231188;

  @DrawableRes
  public static final int notification_tile_bg = 2131231189;

  @DrawableRes
  public static final int notify_panel_notification_icon_bg = 2131231190;

  /**
   * The pt_ entries take 2131231195 to 2131231197, five past notify_panel_notification_icon_bg at
   * 2131231190, so they too must be read by name rather than counted on from the block above.
   */
  @DrawableRes
  public static final int pt_dot_sep = 2131231195;

  @DrawableRes
  public static final int pt_star_filled = 2131231196;

  @DrawableRes
  public static final int pt_star_outline = 2131231197;

  /**
   * scrim sits at 2131231202, five past pt_star_outline at 2131231197, and the next entry jumps a
   * further six to 2131231208.
   */
  @DrawableRes
  public static final int scrim = 2131231202;

  @DrawableRes
  public static final int tooltip_frame_dark = 2131231208;

  /**
   * tooltip_frame_light at 2131231209 is the highest ID here, so every value in this class lies
   * between 2131230727 and 2131231209 inclusive, all within the range of a Java int.
   */
  @DrawableRes
  public static final int tooltip_frame_light = 2131231209;

  /**
   * The class itself never calls this empty private constructor and code outside cannot reach it,
   * so no instance exists and every field is read through the class name alone.
   */
  private R$drawable() {
  }
}
