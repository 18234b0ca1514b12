package ru.yandex.money.android;

public final class R {
  public static final class color {
    public static final int ym_background = 0x7f06009a;
    public static final int ym_button_primary = 0x7f06009b;
    public static final int ym_button_secondary = 0x7f06009c;
    public static final int ym_text_color_dark = 0x7f06009d;
    public static final int ym_text_color_light = 0x7f06009e;
    public static final int ym_text_color_pan_fragment = 0x7f06009f;
    public static final int ym_text_color_placeholder = 0x7f0600a0;
    public static final int ym_text_color_title = 0x7f0600a1;
  }

  public static final class dimen {
    public static final int ym_card_item_drawable_padding = 0x7f0700cc;
    public static final int ym_card_item_height = 0x7f0700cd;
    public static final int ym_screen_border_margin = 0x7f0700ce;
  }

  public static final class drawable {
    public static final int ym_ae = 0x7f080204;
    public static final int ym_ae_card = 0x7f080205;
    public static final int ym_button_disabled = 0x7f080206;
    public static final int ym_button_overflow = 0x7f080207;
    public static final int ym_button_primary = 0x7f080208;
    public static final int ym_button_primary_background = 0x7f080209;
    public static final int ym_button_primary_pressed = 0x7f08020a;
    public static final int ym_button_secondary = 0x7f08020b;
    public static final int ym_button_secondary_background = 0x7f08020c;
    public static final int ym_button_secondary_pressed = 0x7f08020d;
    public static final int ym_card_active = 0x7f08020e;
    public static final int ym_card_process = 0x7f08020f;
    public static final int ym_card_saved = 0x7f080210;
    public static final int ym_default_card = 0x7f080211;
    public static final int ym_island = 0x7f080212;
    public static final int ym_island_list = 0x7f080213;
    public static final int ym_mc = 0x7f080214;
    public static final int ym_mc_card = 0x7f080215;
    public static final int ym_success_big = 0x7f080216;
    public static final int ym_success_marker = 0x7f080217;
    public static final int ym_visa = 0x7f080218;
    public static final int ym_visa_card = 0x7f080219;
  }

  public static final class id {
    public static final int error_view = 0x7f0a00b3;
    public static final int web_view = 0x7f0a01bc;
    public static final int ym_actions = 0x7f0a01c3;
    public static final int ym_cancel = 0x7f0a01c4;
    public static final int ym_card = 0x7f0a01c5;
    public static final int ym_card_container = 0x7f0a01c6;
    public static final int ym_comment = 0x7f0a01c7;
    public static final int ym_container = 0x7f0a01c8;
    public static final int ym_csc = 0x7f0a01c9;
    public static final int ym_csc_hint = 0x7f0a01ca;
    public static final int ym_delete = 0x7f0a01cb;
    public static final int ym_description = 0x7f0a01cc;
    public static final int ym_error = 0x7f0a01cd;
    public static final int ym_error_action = 0x7f0a01ce;
    public static final int ym_error_message = 0x7f0a01cf;
    public static final int ym_error_title = 0x7f0a01d0;
    public static final int ym_pan_fragment = 0x7f0a01d1;
    public static final int ym_pay = 0x7f0a01d2;
    public static final int ym_payment_card_type = 0x7f0a01d3;
    public static final int ym_payment_name = 0x7f0a01d4;
    public static final int ym_payment_sum = 0x7f0a01d5;
    public static final int ym_save_card = 0x7f0a01d6;
    public static final int ym_success = 0x7f0a01d7;
    public static final int ym_success_marker = 0x7f0a01d8;
  }

  public static final class layout {
    public static final int ym_card_item = 0x7f0c006b;
    public static final int ym_cards_footer = 0x7f0c006c;
    public static final int ym_cards_fragment = 0x7f0c006d;
    public static final int ym_csc_fragment = 0x7f0c006e;
    public static final int ym_error_fragment = 0x7f0c006f;
    public static final int ym_payment_activity = 0x7f0c0070;
    public static final int ym_success_fragment = 0x7f0c0071;
    public static final int ym_web_fragment = 0x7f0c0072;
  }

  public static final class menu {
    public static final int ym_card_actions = 0x7f0d0005;
  }

  public static final class string {
    public static final int ym_activity_label = 0x7f10011c;
    public static final int ym_cards_delete_card = 0x7f10011d;
    public static final int ym_cards_pay_another_card = 0x7f10011e;
    public static final int ym_cards_payment_name = 0x7f10011f;
    public static final int ym_cards_payment_options_available = 0x7f100120;
    public static final int ym_cards_payment_sum = 0x7f100121;
    public static final int ym_cards_payment_sum_value = 0x7f100122;
    public static final int ym_csc_back = 0x7f100123;
    public static final int ym_csc_code = 0x7f100124;
    public static final int ym_csc_four = 0x7f100125;
    public static final int ym_csc_front = 0x7f100126;
    public static final int ym_csc_hint = 0x7f100127;
    public static final int ym_csc_pay = 0x7f100128;
    public static final int ym_csc_three = 0x7f100129;
    public static final int ym_error_action_try_again = 0x7f10012a;
    public static final int ym_error_action_try_another_card = 0x7f10012b;
    public static final int ym_error_authorization_reject = 0x7f10012c;
    public static final int ym_error_csc_invalid = 0x7f10012d;
    public static final int ym_error_illegal_param_client_id = 0x7f10012e;
    public static final int ym_error_illegal_param_client_id_title = 0x7f10012f;
    public static final int ym_error_illegal_param_csc = 0x7f100130;
    public static final int ym_error_oops_title = 0x7f100131;
    public static final int ym_error_payee_not_found = 0x7f100132;
    public static final int ym_error_payment_refused = 0x7f100133;
    public static final int ym_error_something_wrong_title = 0x7f100134;
    public static final int ym_error_unknown = 0x7f100135;
    public static final int ym_success_card_saved_description = 0x7f100136;
    public static final int ym_success_comment = 0x7f100137;
    public static final int ym_success_save_card = 0x7f100138;
    public static final int ym_success_save_card_description = 0x7f100139;
    public static final int ym_success_saving_card = 0x7f10013a;
    public static final int ym_success_saving_card_description = 0x7f10013b;
    public static final int ym_success_thank_you = 0x7f10013c;
  }

  public static final class style {
    public static final int ym_button = 0x7f110194;
    public static final int ym_button_Primary = 0x7f110195;
    public static final int ym_button_Primary_Large = 0x7f110196;
    public static final int ym_button_Secondary = 0x7f110197;
    public static final int ym_card = 0x7f110198;
    public static final int ym_text_view = 0x7f110199;
    public static final int ym_text_view_Card = 0x7f11019a;
    public static final int ym_text_view_Large = 0x7f11019b;
    public static final int ym_text_view_Small = 0x7f11019c;
    public static final int ym_text_view_Title = 0x7f11019d;
    public static final int ym_theme = 0x7f11019e;
  }
}
