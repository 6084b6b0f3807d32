package butterknife.runtime;

@SuppressWarnings({"unused", "Duplicates"})
public final class R {
  private R() {
  }

  public static final class attr {
    public static final int alpha = 0x7f030038;
    public static final int font = 0x7f03022a;
    public static final int fontProviderAuthority = 0x7f03022c;
    public static final int fontProviderCerts = 0x7f03022d;
    public static final int fontProviderFetchStrategy = 0x7f03022f;
    public static final int fontProviderFetchTimeout = 0x7f030230;
    public static final int fontProviderPackage = 0x7f030231;
    public static final int fontProviderQuery = 0x7f030232;
    public static final int fontStyle = 0x7f030234;
    public static final int fontVariationSettings = 0x7f030235;
    public static final int fontWeight = 0x7f030236;
    public static final int ttcIndex = 0x7f030609;

    private attr() {
    }
  }

  public static final class color {
    public static final int notification_action_color_filter = 0x7f050322;
    public static final int notification_icon_bg_color = 0x7f050323;
    public static final int ripple_material_light = 0x7f050334;
    public static final int secondary_text_default_material_light = 0x7f05033d;

    private color() {
    }
  }

  public static final class dimen {
    public static final int compat_button_inset_horizontal_material = 0x7f060056;
    public static final int compat_button_inset_vertical_material = 0x7f060057;
    public static final int compat_button_padding_horizontal_material = 0x7f060058;
    public static final int compat_button_padding_vertical_material = 0x7f060059;
    public static final int compat_control_corner_material = 0x7f06005a;
    public static final int compat_notification_large_icon_max_height = 0x7f06005b;
    public static final int compat_notification_large_icon_max_width = 0x7f06005c;
    public static final int notification_action_icon_size = 0x7f06030c;
    public static final int notification_action_text_size = 0x7f06030d;
    public static final int notification_big_circle_margin = 0x7f06030e;
    public static final int notification_content_margin_start = 0x7f06030f;
    public static final int notification_large_icon_height = 0x7f060310;
    public static final int notification_large_icon_width = 0x7f060311;
    public static final int notification_main_column_padding_top = 0x7f060312;
    public static final int notification_media_narrow_margin = 0x7f060313;
    public static final int notification_right_icon_size = 0x7f060314;
    public static final int notification_right_side_padding_top = 0x7f060315;
    public static final int notification_small_icon_background_padding = 0x7f060316;
    public static final int notification_small_icon_size_as_large = 0x7f060317;
    public static final int notification_subtext_size = 0x7f060318;
    public static final int notification_top_pad = 0x7f060319;
    public static final int notification_top_pad_large_text = 0x7f06031a;

    private dimen() {
    }
  }

  public static final class drawable {
    public static final int notification_action_background = 0x7f070196;
    public static final int notification_bg = 0x7f070197;
    public static final int notification_bg_low = 0x7f070198;
    public static final int notification_bg_low_normal = 0x7f070199;
    public static final int notification_bg_low_pressed = 0x7f07019a;
    public static final int notification_bg_normal = 0x7f07019b;
    public static final int notification_bg_normal_pressed = 0x7f07019c;
    public static final int notification_icon_background = 0x7f07019d;
    public static final int notification_template_icon_bg = 0x7f07019f;
    public static final int notification_template_icon_low_bg = 0x7f0701a0;
    public static final int notification_tile_bg = 0x7f0701a1;
    public static final int notify_panel_notification_icon_bg = 0x7f0701a2;

    private drawable() {
    }
  }

  public static final class id {
    public static final int action_container = 0x7f080059;
    public static final int action_divider = 0x7f08005b;
    public static final int action_image = 0x7f08005c;
    public static final int action_text = 0x7f080062;
    public static final int actions = 0x7f080063;
    public static final int async = 0x7f08007d;
    public static final int blocking = 0x7f08009a;
    public static final int chronometer = 0x7f08016c;
    public static final int forever = 0x7f080290;
    public static final int icon = 0x7f0802ee;
    public static final int icon_group = 0x7f0802ef;
    public static final int info = 0x7f080369;
    public static final int italic = 0x7f08036e;
    public static final int line1 = 0x7f0803bc;
    public static final int line3 = 0x7f0803bd;
    public static final int normal = 0x7f08048b;
    public static final int notification_background = 0x7f08048d;
    public static final int notification_main_column = 0x7f08048e;
    public static final int notification_main_column_container = 0x7f08048f;
    public static final int right_icon = 0x7f080541;
    public static final int right_side = 0x7f080544;
    public static final int tag_transition_group = 0x7f0805da;
    public static final int tag_unhandled_key_event_manager = 0x7f0805db;
    public static final int tag_unhandled_key_listeners = 0x7f0805dc;
    public static final int text = 0x7f0805f6;
    public static final int text2 = 0x7f0805f7;
    public static final int time = 0x7f08060a;
    public static final int title = 0x7f08060c;

    private id() {
    }
  }

  public static final class integer {
    public static final int status_bar_notification_info_maxnum = 0x7f090044;

    private integer() {
    }
  }

  public static final class layout {
    public static final int notification_action = 0x7f0b0145;
    public static final int notification_action_tombstone = 0x7f0b0146;
    public static final int notification_template_custom_big = 0x7f0b014d;
    public static final int notification_template_icon_group = 0x7f0b014e;
    public static final int notification_template_part_chronometer = 0x7f0b0152;
    public static final int notification_template_part_time = 0x7f0b0153;

    private layout() {
    }
  }

  public static final class string {
    public static final int status_bar_notification_info_overflow = 0x7f11026a;

    private string() {
    }
  }

  public static final class style {
    public static final int TextAppearance_Compat_Notification = 0x7f1201d9;
    public static final int TextAppearance_Compat_Notification_Info = 0x7f1201da;
    public static final int TextAppearance_Compat_Notification_Line2 = 0x7f1201dc;
    public static final int TextAppearance_Compat_Notification_Time = 0x7f1201df;
    public static final int TextAppearance_Compat_Notification_Title = 0x7f1201e1;
    public static final int Widget_Compat_NotificationActionContainer = 0x7f12034b;
    public static final int Widget_Compat_NotificationActionText = 0x7f12034c;

    private style() {
    }
  }

  public static final class styleable {
    public static final int ColorStateListItem_alpha = 3;
    public static final int ColorStateListItem_android_alpha = 1;
    public static final int ColorStateListItem_android_color = 0;
    public static final int ColorStateListItem_android_lStar = 2;
    public static final int ColorStateListItem_lStar = 4;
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
    public static final int FontFamily_fontProviderAuthority = 0;
    public static final int FontFamily_fontProviderCerts = 1;
    public static final int FontFamily_fontProviderFallbackQuery = 2;
    public static final int FontFamily_fontProviderFetchStrategy = 3;
    public static final int FontFamily_fontProviderFetchTimeout = 4;
    public static final int FontFamily_fontProviderPackage = 5;
    public static final int FontFamily_fontProviderQuery = 6;
    public static final int FontFamily_fontProviderSystemFontFamily = 7;
    public static final int GradientColorItem_android_color = 0;
    public static final int GradientColorItem_android_offset = 1;
    public static final int GradientColor_android_centerColor = 7;
    public static final int GradientColor_android_centerX = 3;
    public static final int GradientColor_android_centerY = 4;
    public static final int GradientColor_android_endColor = 1;
    public static final int GradientColor_android_endX = 10;
    public static final int GradientColor_android_endY = 11;
    public static final int GradientColor_android_gradientRadius = 5;
    public static final int GradientColor_android_startColor = 0;
    public static final int GradientColor_android_startX = 8;
    public static final int GradientColor_android_startY = 9;
    public static final int GradientColor_android_tileMode = 6;
    public static final int GradientColor_android_type = 2;
    public static final int[] ColorStateListItem = {
      0x010101a5, 0x0101031f, 0x01010647, 0x7f030038, 0x7f0302ab
    };
    public static final int[] FontFamily = {
      0x7f03022c, 0x7f03022d, 0x7f03022e, 0x7f03022f, 0x7f030230,
      0x7f030231, 0x7f030232, 0x7f030233
    };
    public static final int[] FontFamilyFont = {
      0x01010532, 0x01010533, 0x0101053f, 0x0101056f, 0x01010570,
      0x7f03022a, 0x7f030234, 0x7f030235, 0x7f030236, 0x7f030609
    };
    public static final int[] GradientColor = {
      0x0101019d, 0x0101019e, 0x010101a1, 0x010101a2, 0x010101a3,
      0x010101a4, 0x01010201, 0x0101020b, 0x01010510, 0x01010511,
      0x01010512, 0x01010513
    };
    public static final int[] GradientColorItem = {
      0x010101a5, 0x01010514
    };

    private styleable() {
    }
  }
}
