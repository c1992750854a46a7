package com.android.databinding.library;

public final class R {
  private R() {}
  public static final class styleable {
    private styleable() {}
    public static final int[] FontFamily = new int[] {
      2130903260,
      2130903261,
      2130903262,
      2130903263,
      2130903264,
      2130903265
    };
    public static final int FontFamily_fontProviderAuthority = 0;
    public static final int FontFamily_fontProviderCerts = 1;
    public static final int FontFamily_fontProviderFetchStrategy = 2;
    public static final int FontFamily_fontProviderFetchTimeout = 3;
    public static final int FontFamily_fontProviderPackage = 4;
    public static final int FontFamily_fontProviderQuery = 5;
    public static final int[] FontFamilyFont = new int[] {
      android.R.attr.font,
      android.R.attr.fontWeight,
      android.R.attr.fontStyle,
      android.R.attr.ttcIndex,
      android.R.attr.fontVariationSettings,
      2130903258,
      2130903266,
      2130903267,
      2130903268,
      2130903566
    };
    public static final int FontFamilyFont_android_font = 0;
    public static final int FontFamilyFont_android_fontStyle = 2;
    public static final int FontFamilyFont_android_fontVariationSettings = 4;
    public static final int FontFamilyFont_android_fontWeight = 1;
    public static final int FontFamilyFont_android_ttcIndex = 3;
    public static final int FontFamilyFont_font = 5;
    public static final int FontFamilyFont_fontStyle = 6;
    public static final int FontFamilyFont_fontVariationSettings = 7;
    public static final int FontFamilyFont_fontWeight = 8;
    public static final int FontFamilyFont_ttcIndex = 9;
  }
  public static final class style {
    private style() {}
    public static final int TextAppearance_Compat_Notification = 2131820826;
    public static final int TextAppearance_Compat_Notification_Info = 2131820827;
    public static final int TextAppearance_Compat_Notification_Line2 = 2131820829;
    public static final int TextAppearance_Compat_Notification_Time = 2131820832;
    public static final int TextAppearance_Compat_Notification_Title = 2131820834;
    public static final int Widget_Compat_NotificationActionContainer = 2131821002;
    public static final int Widget_Compat_NotificationActionText = 2131821003;
  }
  public static final class string {
    private string() {}
    public static final int status_bar_notification_info_overflow = 2131755122;
  }
  public static final class layout {
    private layout() {}
    public static final int notification_action = 2131492928;
    public static final int notification_action_tombstone = 2131492929;
    public static final int notification_template_custom_big = 2131492936;
    public static final int notification_template_icon_group = 2131492937;
    public static final int notification_template_part_chronometer = 2131492941;
    public static final int notification_template_part_time = 2131492942;
  }
  public static final class integer {
    private integer() {}
    public static final int status_bar_notification_info_maxnum = 2131361807;
  }
  public static final class id {
    private id() {}
    public static final int action_container = 2131296270;
    public static final int action_divider = 2131296272;
    public static final int action_image = 2131296273;
    public static final int action_text = 2131296281;
    public static final int actions = 2131296282;
    public static final int async = 2131296295;
    public static final int blocking = 2131296300;
    public static final int chronometer = 2131296314;
    public static final int dataBinding = 2131296327;
    public static final int forever = 2131296360;
    public static final int icon = 2131296368;
    public static final int icon_group = 2131296369;
    public static final int info = 2131296377;
    public static final int italic = 2131296380;
    public static final int line1 = 2131296388;
    public static final int line3 = 2131296389;
    public static final int normal = 2131296408;
    public static final int notification_background = 2131296409;
    public static final int notification_main_column = 2131296410;
    public static final int notification_main_column_container = 2131296411;
    public static final int right_icon = 2131296434;
    public static final int right_side = 2131296435;
    public static final int text = 2131296497;
    public static final int text2 = 2131296498;
    public static final int time = 2131296512;
    public static final int title = 2131296513;
  }
  public static final class drawable {
    private drawable() {}
    public static final int notification_action_background = 2131165383;
    public static final int notification_bg = 2131165384;
    public static final int notification_bg_low = 2131165385;
    public static final int notification_bg_low_normal = 2131165386;
    public static final int notification_bg_low_pressed = 2131165387;
    public static final int notification_bg_normal = 2131165388;
    public static final int notification_bg_normal_pressed = 2131165389;
    public static final int notification_icon_background = 2131165390;
    public static final int notification_template_icon_bg = 2131165391;
    public static final int notification_template_icon_low_bg = 2131165392;
    public static final int notification_tile_bg = 2131165393;
    public static final int notify_panel_notification_icon_bg = 2131165394;
  }
  public static final class dimen {
    private dimen() {}
    public static final int compat_button_inset_horizontal_material = 2131099730;
    public static final int compat_button_inset_vertical_material = 2131099731;
    public static final int compat_button_padding_horizontal_material = 2131099732;
    public static final int compat_button_padding_vertical_material = 2131099733;
    public static final int compat_control_corner_material = 2131099734;
    public static final int notification_action_icon_size = 2131099845;
    public static final int notification_action_text_size = 2131099846;
    public static final int notification_big_circle_margin = 2131099847;
    public static final int notification_content_margin_start = 2131099848;
    public static final int notification_large_icon_height = 2131099849;
    public static final int notification_large_icon_width = 2131099850;
    public static final int notification_main_column_padding_top = 2131099851;
    public static final int notification_media_narrow_margin = 2131099852;
    public static final int notification_right_icon_size = 2131099853;
    public static final int notification_right_side_padding_top = 2131099854;
    public static final int notification_small_icon_background_padding = 2131099855;
    public static final int notification_small_icon_size_as_large = 2131099856;
    public static final int notification_subtext_size = 2131099857;
    public static final int notification_top_pad = 2131099858;
    public static final int notification_top_pad_large_text = 2131099859;
  }
  public static final class color {
    private color() {}
    public static final int notification_action_color_filter = 2131034232;
    public static final int notification_icon_bg_color = 2131034233;
    public static final int ripple_material_light = 2131034246;
    public static final int secondary_text_default_material_light = 2131034248;
  }
  public static final class bool {
    private bool() {}
    public static final int abc_action_bar_embed_tabs = 2130968576;
  }
  public static final class attr {
    private attr() {}
    public static final int font = 2130903258;
    public static final int fontProviderAuthority = 2130903260;
    public static final int fontProviderCerts = 2130903261;
    public static final int fontProviderFetchStrategy = 2130903262;
    public static final int fontProviderFetchTimeout = 2130903263;
    public static final int fontProviderPackage = 2130903264;
    public static final int fontProviderQuery = 2130903265;
    public static final int fontStyle = 2130903266;
    public static final int fontWeight = 2130903268;
  }
}
