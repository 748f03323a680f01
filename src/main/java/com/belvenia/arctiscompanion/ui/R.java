package com.belvenia.arctiscompanion.ui;

public final class R {
  private R() {}

  public static final class anim {
    public static int rotate_counterclockwise=0x7f01002c;

    private anim() {}
  }

  public static final class array {
    public static int com_google_android_gms_fonts_certs=0x7f030000;

    public static int com_google_android_gms_fonts_certs_dev=0x7f030001;

    public static int com_google_android_gms_fonts_certs_prod=0x7f030002;

    private array() {}
  }

  public static final class color {
    public static int black=0x7f060021;

    public static int black_dim=0x7f060022;

    public static int black_primary=0x7f060023;

    public static int black_secondary=0x7f060024;

    public static int blue_100=0x7f060025;

    public static int glorange=0x7f060064;

    public static int grey_100=0x7f060065;

    public static int grey_40=0x7f060066;

    public static int grey_70=0x7f060067;

    public static int orange_100=0x7f0602fc;

    public static int purple_100=0x7f060305;

    public static int purple_200=0x7f060306;

    public static int purple_500=0x7f060307;

    public static int purple_90=0x7f060308;

    public static int red_100=0x7f060309;

    public static int teal_200=0x7f060317;

    public static int teal_700=0x7f060318;

    public static int transparent=0x7f06031b;

    public static int trout_60=0x7f06031c;

    public static int trout_secondary_20=0x7f06031d;

    public static int white=0x7f060320;

    private color() {}
  }

  public static final class dimen {
    public static int device_status_widget_battery_level_text_width=0x7f07008e;

    private dimen() {}
  }

  public static final class drawable {
    public static int anc=0x7f080078;

    public static int arrow_back=0x7f080079;

    public static int baseline_close_24=0x7f08007b;

    public static int battery_bar_25=0x7f08007c;

    public static int battery_bar_50=0x7f08007d;

    public static int battery_bar_75=0x7f08007e;

    public static int battery_bar_90=0x7f08007f;

    public static int battery_bar_low=0x7f080080;

    public static int battery_charging_full=0x7f080081;

    public static int battery_full=0x7f080082;

    public static int battery_gamehub=0x7f080083;

    public static int bluetooth=0x7f080088;

    public static int checkmark=0x7f080091;

    public static int close=0x7f080093;

    public static int cog_wheel=0x7f080094;

    public static int device_image_preview_placeholder=0x7f08009d;

    public static int favorite_star_filled=0x7f08009e;

    public static int favorite_star_outline=0x7f08009f;

    public static int headset_filled=0x7f0800a8;

    public static int label_icon_charging_case=0x7f0800c1;

    public static int label_icon_left_earbud=0x7f0800c2;

    public static int label_icon_right_earbud=0x7f0800c3;

    public static int magnifying_glass=0x7f0800d0;

    public static int microphone_muted=0x7f0800dd;

    public static int microphone_unmuted=0x7f0800de;

    public static int orange_notification_dot=0x7f080120;

    public static int settings_saving_icon=0x7f080128;

    public static int slider_thumb=0x7f080129;

    public static int sonar=0x7f08012a;

    public static int tick_mark=0x7f08012f;

    public static int transparency=0x7f080133;

    public static int trash=0x7f080134;

    public static int two_four_ghz=0x7f080135;

    public static int two_four_ghz_disconnected=0x7f080136;

    public static int volume_full=0x7f080137;

    public static int volume_low=0x7f080139;

    private drawable() {}
  }

  public static final class font {
    public static int inter=0x7f090000;

    public static int inter_bold=0x7f090001;

    public static int inter_medium=0x7f090002;

    public static int inter_semibold=0x7f090003;

    private font() {}
  }

  public static final class id {
    public static int battery_status_layout=0x7f0a0069;

    public static int device_status_bottom_battery_label_icon=0x7f0a010f;

    public static int device_status_bottom_battery_level_text=0x7f0a0110;

    public static int device_status_bottom_battery_wrapper=0x7f0a0111;

    public static int device_status_bottom_unknown_battery_level_text=0x7f0a0112;

    public static int device_status_bt_connection_image=0x7f0a0113;

    public static int device_status_image=0x7f0a0114;

    public static int device_status_middle_battery_label_icon=0x7f0a0115;

    public static int device_status_middle_battery_level_text=0x7f0a0116;

    public static int device_status_middle_battery_wrapper=0x7f0a0117;

    public static int device_status_middle_unknown_battery_level_text=0x7f0a0118;

    public static int device_status_top_battery_label_icon=0x7f0a0119;

    public static int device_status_top_battery_level_text=0x7f0a011a;

    public static int device_status_top_battery_wrapper=0x7f0a011b;

    public static int device_status_top_unknown_battery_level_text=0x7f0a011c;

    public static int device_status_two_four_ghz_connection_image=0x7f0a011d;

    public static int header_title_back_button=0x7f0a0191;

    public static int header_title_settings_button=0x7f0a0192;

    public static int header_title_text=0x7f0a0193;

    public static int nova_5_device_status_layout=0x7f0a023b;

    public static int settings_notification_dot=0x7f0a02e0;

    public static int settings_saving_image=0x7f0a02e2;

    public static int slider=0x7f0a02f1;

    public static int slider_layout=0x7f0a02f3;

    public static int slider_title=0x7f0a02f4;

    public static int standard_header_layout=0x7f0a030d;

    private id() {}
  }

  public static final class layout {
    public static int device_status_layout=0x7f0d0040;

    public static int slider_layout=0x7f0d00a0;

    public static int standard_header_layout=0x7f0d00a2;

    private layout() {}
  }

  public static final class string {
    public static int anc=0x7f11001b;

    public static int app_settings=0x7f11001e;

    public static int audio=0x7f110020;

    public static int boomMic=0x7f110022;

    public static int boomSidetone=0x7f110023;

    public static int charging_case_icon=0x7f110034;

    public static int close=0x7f110036;

    public static int connection_status_image=0x7f11006c;

    public static int delete=0x7f11006f;

    public static int device_image_description=0x7f1100dd;

    public static int eq_presets=0x7f1100df;

    public static int favorite=0x7f1100e6;

    public static int fullVolume=0x7f1100e7;

    public static int go_back=0x7f11013f;

    public static int headset_noise_control=0x7f110140;

    public static int high=0x7f110142;

    public static int learn_more=0x7f110147;

    public static int left_earbud_icon=0x7f110148;

    public static int low=0x7f110149;

    public static int lowVolume=0x7f11014a;

    public static int medium=0x7f1101aa;

    public static int micLevels=0x7f1101ab;

    public static int microphone=0x7f1101ac;

    public static int microphoneActive=0x7f1101ad;

    public static int microphoneMuted=0x7f1101ae;

    public static int muteLEDBrightness=0x7f1101ed;

    public static int noiseCancellation=0x7f1101ef;

    public static int noisecontrolwidget_noisecontroloff_message=0x7f1101f0;

    public static int noisecontrolwidget_toggle_title=0x7f1101f1;

    public static int npssurvey_enjoying_your_device=0x7f1101f3;

    public static int npssurvey_give_your_feedback=0x7f1101f4;

    public static int num_percentage=0x7f1101f5;

    public static int off=0x7f1101f6;

    public static int onEarSidetone=0x7f1101f7;

    public static int right_earbud_icon=0x7f1101ff;

    public static int search=0x7f110200;

    public static int transparency=0x7f110212;

    public static int volume=0x7f110213;

    public static int volume_limiter=0x7f110214;

    public static int volumelimiterwidget_toggle_title=0x7f110215;

    private string() {}
  }
}
