package com.belvenia.arctiscompanion;

public final class R {
  private R() {
  }

  public static final class anim {
    private anim() {
    }

    public static int rotate_counterclockwise_two_seconds = 2130772013;

    public static int slide_in = 2130772014;

    public static int slide_out = 2130772015;
  }

  public static final class array {
    private array() {
    }

    public static int com_google_android_gms_fonts_certs = 2130903040;

    public static int com_google_android_gms_fonts_certs_dev = 2130903041;

    public static int com_google_android_gms_fonts_certs_prod = 2130903042;

    public static int headset_test_commands_array = 2130903043;

    public static int preloaded_fonts = 2130903044;
  }

  public static final class attr {
    private attr() {
    }

    public static int card_description = 2130968745;

    public static int card_title = 2130968746;

    public static int slider_label1 = 2130969611;

    public static int slider_label2 = 2130969612;

    public static int slider_label3 = 2130969613;

    public static int slider_label4 = 2130969614;

    public static int slider_label5 = 2130969615;

    public static int slider_labelImage = 2130969616;

    public static int slider_labelImage1 = 2130969617;

    public static int slider_labelImage2 = 2130969618;

    public static int slider_labelImage3 = 2130969619;

    public static int slider_labelImage4 = 2130969620;

    public static int slider_labelImage5 = 2130969621;

    public static int slider_numLabels = 2130969622;

    public static int slider_title = 2130969623;
  }

  public static final class color {
    private color() {
    }

    public static int button_toggle_border_selector = 2131099694;

    public static int button_toggle_selector = 2131099695;

    public static int menu_hint_color = 2131100353;

    public static int menu_text_input_border_color = 2131100354;

    public static int switch_track_selector = 2131100438;
  }

  public static final class dimen {
    private dimen() {
    }

    public static int device_status_widget_battery_level_text_width = 2131165326;

    public static int eq_preset_swipe_button_width = 2131165329;

    public static int mtrl_slider_thumb_radius = 2131165932;

    public static int mtrl_slider_track_side_padding = 2131165936;

    public static int mtrl_slider_widget_height = 2131165937;
  }

  public static final class drawable {
    private drawable() {
    }

    public static int arrow_back = 2131230841;

    public static int bg_ios_tap_element = 2131230852;

    public static int bg_rounded_corners_black_primary = 2131230853;

    public static int bg_rounded_corners_black_secondary = 2131230854;

    public static int bg_sheet_top_rounded_corners_black_secondary = 2131230855;

    public static int bluetooth = 2131230856;

    public static int checkmark = 2131230865;

    public static int chevron_right = 2131230866;

    public static int chevron_right_18dp = 2131230869;

    public static int close = 2131230867;

    public static int cog_wheel = 2131230868;

    public static int cursor_purple = 2131230871;

    public static int favorite_star_filled = 2131230878;

    public static int favorite_star_outline = 2131230879;

    public static int gamebuds_device_black_pc = 2131230880;

    public static int gamebuds_device_black_xbox = 2131230881;

    public static int gamebuds_device_white_pc = 2131230882;

    public static int gamebuds_left_bud_black = 2131230883;

    public static int gamebuds_left_bud_white = 2131230884;

    public static int gamebuds_right_bud_black = 2131230885;

    public static int gamebuds_right_bud_white = 2131230886;

    public static int headset = 2131230887;

    public static int headset_filled = 2131230888;

    public static int headset_mic = 2131230889;

    public static int ic_launcher_background = 2131230900;

    public static int ic_launcher_foreground = 2131230901;

    public static int ic_splash_screen_foreground = 2131230910;

    public static int label_icon_charging_case = 2131230913;

    public static int label_icon_left_earbud = 2131230914;

    public static int label_icon_right_earbud = 2131230915;

    public static int logo = 2131230916;

    public static int magnifying_glass = 2131230928;

    public static int mic = 2131230939;

    public static int mic_mute = 2131230940;

    public static int microphone_muted = 2131230941;

    public static int microphone_unmuted = 2131230942;

    public static int no_custom_eq = 2131230981;

    public static int nova_3_device_black_pc = 2131230995;

    public static int nova_5_device_black_pc = 2131230996;

    public static int nova_5_device_black_playstation = 2131230997;

    public static int nova_5_device_black_xbox = 2131230998;

    public static int nova_5_device_white = 2131230999;

    public static int nova_5_pairing = 2131231000;

    public static int nova_7_device_black = 2131231001;

    public static int nova_7_device_magenta = 2131231002;

    public static int nova_7_device_white = 2131231003;

    public static int nova_7_pairing = 2131231004;

    public static int nova_elite_device_black = 2131231005;

    public static int nova_elite_device_sg = 2131231006;

    public static int nova_elite_pairing = 2131231007;

    public static int orange_notification_dot = 2131231008;

    public static int permissions_required = 2131231009;

    public static int searching = 2131231010;

    public static int settings_saving_icon = 2131231016;

    public static int sonar = 2131231018;

    public static int steellogo = 2131231019;

    public static int switch_thumb = 2131231020;

    public static int switch_track = 2131231021;

    public static int top_down_logo = 2131231026;

    public static int trash = 2131231028;

    public static int two_four_ghz = 2131231029;

    public static int two_four_ghz_disconnected = 2131231030;

    public static int volume_full = 2131231031;

    public static int volume_limiter = 2131231032;

    public static int volume_low = 2131231033;

    public static int volume_mute = 2131231034;

    public static int warning = 2131231035;

    public static int warning_triangle = 2131231036;

    public static int warning_triangle_large = 2131231037;
  }

  public static final class font {
    private font() {
    }

    public static int inter = 2131296256;

    public static int inter_bold = 2131296257;

    public static int inter_medium = 2131296258;

    public static int inter_semibold = 2131296259;
  }

  public static final class id {
    private id() {
    }

    public static int ConstraintLayout = 2131361796;

    public static int additionalTextContainer = 2131361864;

    public static int additionalTextIcon = 2131361865;

    public static int app_about_back_button = 2131361877;

    public static int app_about_constraint_tapper = 2131361878;

    public static int app_about_layout = 2131361879;

    public static int app_privacy_back_button = 2131361880;

    public static int app_privacy_constraint_tapper = 2131361881;

    public static int app_privacy_layout = 2131361882;

    public static int audio_mode_bluetooth_chip = 2131361886;

    public static int audio_mode_chip_group_constraint_layout = 2131361887;

    public static int audio_mode_layout = 2131361888;

    public static int audio_mode_twoFour_chip = 2131361889;

    public static int back_button = 2131361894;

    public static int bluetoothDisabledGuideline = 2131361902;

    public static int bluetoothDisabledImageView = 2131361903;

    public static int bluetoothDisabledText = 2131361904;

    public static int bluetooth_call_options_enabled_container = 2131361905;

    public static int bluetooth_call_options_title_text = 2131361906;

    public static int bluetooth_default_container = 2131361907;

    public static int bluetooth_default_description_container = 2131361908;

    public static int bluetooth_default_description_text = 2131361909;

    public static int bluetooth_default_disabled_checkmark = 2131361910;

    public static int bluetooth_default_disabled_container = 2131361911;

    public static int bluetooth_default_disabled_text = 2131361912;

    public static int bluetooth_default_enabled_checkmark = 2131361913;

    public static int bluetooth_default_enabled_container = 2131361914;

    public static int bluetooth_default_enabled_text = 2131361915;

    public static int bluetooth_default_label = 2131361916;

    public static int bluetooth_default_title_text = 2131361917;

    public static int bluetooth_default_value = 2131361918;

    public static int bluetooth_disabled_logo_header = 2131361919;

    public static int buttonBarrier = 2131361925;

    public static int button_control_binding_action_checkmark = 2131361927;

    public static int button_control_binding_action_label = 2131361928;

    public static int button_control_binding_action_wrapper = 2131361929;

    public static int button_control_binding_button_label = 2131361930;

    public static int button_control_binding_group_label = 2131361931;

    public static int button_control_binding_item = 2131361932;

    public static int button_control_binding_recycler_view = 2131361933;

    public static int button_control_device_group_label = 2131361934;

    public static int button_control_device_image_wrapper = 2131361935;

    public static int button_control_device_one_image = 2131361936;

    public static int button_control_device_two_image = 2131361937;

    public static int button_controls_back_button = 2131361938;

    public static int button_controls_menu_label = 2131361939;

    public static int card_description = 2131361943;

    public static int card_dynamic_content = 2131361944;

    public static int card_icon = 2131361945;

    public static int card_layout = 2131361946;

    public static int card_status_container = 2131361947;

    public static int card_status_container_icon = 2131361948;

    public static int card_status_icon = 2131361949;

    public static int card_status_text = 2131361950;

    public static int card_title = 2131361951;

    public static int compose_view = 2131361974;

    public static int connect_device_selection_devices_list = 2131361978;

    public static int connect_device_selection_layout = 2131361979;

    public static int connect_device_selection_title_header = 2131361980;

    public static int connectionCancelText = 2131361981;

    public static int connectionContactUsButton = 2131361982;

    public static int connectionGuideline = 2131361983;

    public static int connectionHelpLink = 2131361984;

    public static int connectionHelpText = 2131361985;

    public static int connectionPairingGuidesButton = 2131361986;

    public static int connectionScanButton = 2131361987;

    public static int connectionStatusFlow = 2131361988;

    public static int connectionText = 2131361989;

    public static int connectionUpdateFirmwareButton = 2131361990;

    public static int deniedGuideline = 2131362013;

    public static int deniedImageView = 2131362014;

    public static int deniedText = 2131362015;

    public static int deviceImage = 2131362022;

    public static int deviceLoadingSpinner = 2131362023;

    public static int device_bluetooth_call_options_back_button = 2131362024;

    public static int device_bluetooth_call_options_constraint_tapper = 2131362025;

    public static int device_bluetooth_default_back_button = 2131362026;

    public static int device_bluetooth_default_constraint_tapper = 2131362027;

    public static int device_connection_logo_header = 2131362028;

    public static int device_connections_item_container = 2131362029;

    public static int device_connections_item_textView = 2131362030;

    public static int device_connections_recycler_view = 2131362031;

    public static int device_connections_title = 2131362032;

    public static int device_device_connections_back_button = 2131362033;

    public static int device_device_connections_constraint_tapper = 2131362034;

    public static int device_eq_preset_tab_border = 2131362035;

    public static int device_eq_presets_back_button = 2131362036;

    public static int device_eq_presets_label = 2131362037;

    public static int device_eq_presets_no_custom_eq_image_view = 2131362038;

    public static int device_eq_presets_no_custom_eq_learn_more_button = 2131362039;

    public static int device_eq_presets_no_custom_eq_wrapper = 2131362040;

    public static int device_eq_presets_recycler_wrapper = 2131362041;

    public static int device_eq_presets_search_view = 2131362042;

    public static int device_eq_presets_search_view_wrapper = 2131362043;

    public static int device_eq_presets_tab_layout = 2131362044;

    public static int device_inactivity_timer_back_button = 2131362045;

    public static int device_inactivity_timer_constraint_tapper = 2131362046;

    public static int device_reset_back_button = 2131362047;

    public static int device_reset_constraint_tapper = 2131362048;

    public static int device_reset_layout = 2131362049;

    public static int device_selection_choice_additional_text = 2131362050;

    public static int device_selection_choice_device_image = 2131362051;

    public static int device_selection_choice_device_name = 2131362052;

    public static int device_selection_choice_device_platform = 2131362053;

    public static int device_selection_choice_text_wrapper = 2131362054;

    public static int device_selection_choice_title = 2131362055;

    public static int device_selection_choice_wrapper = 2131362056;

    public static int device_selection_color_title = 2131362057;

    public static int device_selection_colors_list = 2131362058;

    public static int device_selection_layout = 2131362059;

    public static int device_selection_platform_choice = 2131362060;

    public static int device_selection_platform_list = 2131362061;

    public static int device_selection_title = 2131362062;

    public static int device_wear_sense_back_button = 2131362078;

    public static int device_wear_sense_constraint_tapper = 2131362079;

    public static int dim_overlay = 2131362081;

    public static int enableBluetoothButton = 2131362107;

    public static int eq_preset_delete_button = 2131362112;

    public static int eq_preset_favorite_button = 2131362113;

    public static int eq_preset_full_swipe_background = 2131362114;

    public static int eq_preset_header_name = 2131362115;

    public static int eq_preset_item_checkmark = 2131362116;

    public static int eq_preset_item_container = 2131362117;

    public static int eq_preset_item_progressbar = 2131362118;

    public static int eq_preset_item_sonar_icon = 2131362119;

    public static int eq_preset_item_textView = 2131362120;

    public static int eq_preset_option_container = 2131362121;

    public static int eq_presets_layout = 2131362122;

    public static int eq_presets_recycler_view = 2131362123;

    public static int equalizer_layout = 2131362124;

    public static int equalizer_preset_autocomplete_text_view = 2131362125;

    public static int equalizer_preset_menu = 2131362126;

    public static int extended_range_mode_label = 2131362131;

    public static int extended_range_mode_layout = 2131362132;

    public static int extended_range_mode_toggle = 2131362133;

    public static int firmware_available_close_button = 2131362139;

    public static int firmware_available_icon = 2131362140;

    public static int firmware_available_layout = 2131362141;

    public static int firmware_available_learn_more_text = 2131362142;

    public static int firmware_available_text = 2131362143;

    public static int firmware_back_button = 2131362144;

    public static int firmware_constraint_tapper = 2131362145;

    public static int firmware_update_container = 2131362146;

    public static int firmware_version_item_container = 2131362147;

    public static int firmware_versions_layout = 2131362148;

    public static int firmware_versions_menu_label = 2131362149;

    public static int firmware_versions_recycler_view = 2131362150;

    public static int gamebuds_audio_mode_card = 2131362165;

    public static int gamebuds_card_collection_layout = 2131362166;

    public static int gamebuds_device_layout = 2131362167;

    public static int gamebuds_device_settings_layout = 2131362168;

    public static int gamebuds_device_status_layout = 2131362169;

    public static int gamebuds_equalizer_card = 2131362170;

    public static int gamebuds_firmware_available_banner = 2131362171;

    public static int gamebuds_limiter_card = 2131362172;

    public static int gamebuds_microphone_card = 2131362173;

    public static int gamebuds_noise_control_card = 2131362174;

    public static int gamebuds_title_bar_layout = 2131362175;

    public static int gamebuds_volume_limiter_logo_header = 2131362176;

    public static int gamebuds_volume_limiter_message_body = 2131362177;

    public static int gamebuds_volume_limiter_message_header = 2131362178;

    public static int gamebuds_volume_limiter_no_button = 2131362179;

    public static int gamebuds_volume_limiter_yes_button = 2131362180;

    public static int gamebuds_wrapper = 2131362181;

    public static int getHelpLink = 2131362182;

    public static int goSettingsButton = 2131362185;

    public static int inactivity_timer_container = 2131362211;

    public static int inactivity_timer_description = 2131362212;

    public static int inactivity_timer_description_container = 2131362213;

    public static int inactivity_timer_item_checkmark = 2131362214;

    public static int inactivity_timer_item_container = 2131362215;

    public static int inactivity_timer_item_textView = 2131362216;

    public static int inactivity_timer_label = 2131362217;

    public static int inactivity_timer_label_container = 2131362218;

    public static int inactivity_timer_recycler_view = 2131362219;

    public static int inactivity_timer_title = 2131362220;

    public static int inactivity_timer_value = 2131362221;

    public static int landingPageGuideline = 2131362234;

    public static int limiter_label = 2131362239;

    public static int limiter_layout = 2131362240;

    public static int limiter_toggle = 2131362241;

    public static int logo_header_back_button = 2131362248;

    public static int logo_header_settings_button = 2131362249;

    public static int microphone_volume_layout = 2131362278;

    public static int mute_slider_container = 2131362312;

    public static int noise_control_anc_chip = 2131362327;

    public static int noise_control_chip_group_constraint_layout = 2131362328;

    public static int noise_control_description_text = 2131362329;

    public static int noise_control_layout = 2131362330;

    public static int noise_control_slider_container = 2131362331;

    public static int noise_control_slider_wrapper = 2131362332;

    public static int noise_control_toggle = 2131362333;

    public static int noise_control_toggle_label = 2131362334;

    public static int noise_control_toggle_wrapper = 2131362335;

    public static int noise_control_transparency_chip = 2131362336;

    public static int notSeeingYourDeviceText = 2131362340;

    public static int nova3_device_settings_layout = 2131362344;

    public static int nova3_device_status_layout = 2131362345;

    public static int nova3_title_bar_layout = 2131362346;

    public static int nova5_device_settings_layout = 2131362347;

    public static int nova5_device_status_layout = 2131362348;

    public static int nova5_title_bar_layout = 2131362349;

    public static int nova_3_audio_mode_card = 2131362350;

    public static int nova_3_card_collection_layout = 2131362351;

    public static int nova_3_device_layout = 2131362352;

    public static int nova_3_equalizer_card = 2131362353;

    public static int nova_3_extended_range_mode_card = 2131362354;

    public static int nova_3_firmware_available_banner = 2131362355;

    public static int nova_3_limiter_card = 2131362356;

    public static int nova_3_microphone_card = 2131362357;

    public static int nova_3_wrapper = 2131362358;

    public static int nova_5_audio_mode_card = 2131362359;

    public static int nova_5_card_collection_layout = 2131362360;

    public static int nova_5_device_layout = 2131362361;

    public static int nova_5_device_settings_container = 2131362362;

    public static int nova_5_equalizer_card = 2131362364;

    public static int nova_5_extended_range_mode_card = 2131362365;

    public static int nova_5_firmware_available_banner = 2131362366;

    public static int nova_5_limiter_card = 2131362367;

    public static int nova_5_microphone_card = 2131362368;

    public static int nova_5_wrapper = 2131362369;

    public static int nps_survey_compose_view = 2131362371;

    public static int numberDelay = 2131362372;

    public static int numberRepeat = 2131362373;

    public static int pairButton = 2131362395;

    public static int pairing_tutorial_logo_header = 2131362396;

    public static int permission_denied_logo_header = 2131362407;

    public static int power_options_back_button = 2131362412;

    public static int power_options_constraint_tapper = 2131362413;

    public static int power_options_layout = 2131362414;

    public static int power_options_menu_label = 2131362415;

    public static int privacy_policy_container = 2131362417;

    public static int progressBar = 2131362418;

    public static int reset_headset_container = 2131362425;

    public static int settings_about = 2131362471;

    public static int settings_app_constraint_layout = 2131362472;

    public static int settings_app_title = 2131362473;

    public static int settings_back_button = 2131362474;

    public static int settings_content_constraint_layout = 2131362475;

    public static int settings_device_gameBuds_buttonControls = 2131362476;

    public static int settings_device_gameBuds_reset = 2131362477;

    public static int settings_device_gamebuds_constraint_layout = 2131362478;

    public static int settings_device_gamebuds_firmware = 2131362479;

    public static int settings_device_gamebuds_power_options = 2131362480;

    public static int settings_device_gamebuds_power_options_label = 2131362481;

    public static int settings_device_gamebuds_power_options_value = 2131362482;

    public static int settings_device_gamebuds_title = 2131362483;

    public static int settings_device_gamebuds_wear_sense = 2131362484;

    public static int settings_device_gamebuds_wear_sense_label = 2131362485;

    public static int settings_device_gamebuds_wear_sense_value = 2131362486;

    public static int settings_device_nova3_command_test = 2131362487;

    public static int settings_device_nova3_constraint_layout = 2131362488;

    public static int settings_device_nova3_device_connection = 2131362489;

    public static int settings_device_nova3_firmware = 2131362490;

    public static int settings_device_nova3_power_options = 2131362491;

    public static int settings_device_nova3_power_options_label = 2131362492;

    public static int settings_device_nova3_power_options_value = 2131362493;

    public static int settings_device_nova3_reset = 2131362494;

    public static int settings_device_nova3_title = 2131362495;

    public static int settings_device_nova5_constraint_layout = 2131362496;

    public static int settings_device_nova5_device_connection = 2131362497;

    public static int settings_device_nova5_firmware = 2131362498;

    public static int settings_device_nova5_power_options = 2131362499;

    public static int settings_device_nova5_power_options_label = 2131362500;

    public static int settings_device_nova5_power_options_value = 2131362501;

    public static int settings_device_nova5_reset = 2131362502;

    public static int settings_device_nova5_title = 2131362503;

    public static int settings_device_nova7_bluetooth_call_options = 2131362504;

    public static int settings_device_nova7_bluetooth_call_options_label = 2131362505;

    public static int settings_device_nova7_bluetooth_call_options_value = 2131362506;

    public static int settings_device_nova7_constraint_layout = 2131362507;

    public static int settings_device_nova7_firmware = 2131362508;

    public static int settings_device_nova7_power_options = 2131362509;

    public static int settings_device_nova7_power_options_label = 2131362510;

    public static int settings_device_nova7_power_options_value = 2131362511;

    public static int settings_device_nova7_reset = 2131362512;

    public static int settings_device_nova7_title = 2131362513;

    public static int settings_device_nova_elite_bluetooth_call_options = 2131362514;

    public static int settings_device_nova_elite_bluetooth_call_options_label = 2131362515;

    public static int settings_device_nova_elite_bluetooth_call_options_value = 2131362516;

    public static int settings_device_nova_elite_constraint_layout = 2131362517;

    public static int settings_device_nova_elite_firmware = 2131362518;

    public static int settings_device_nova_elite_power_options = 2131362519;

    public static int settings_device_nova_elite_power_options_label = 2131362520;

    public static int settings_device_nova_elite_power_options_value = 2131362521;

    public static int settings_device_nova_elite_reset = 2131362522;

    public static int settings_device_nova_elite_title = 2131362523;

    public static int settings_dynamic_device_settings_container = 2131362524;

    public static int settings_faq = 2131362525;

    public static int settings_give_feedback = 2131362526;

    public static int settings_layout = 2131362527;

    public static int settings_privacy = 2131362529;

    public static int settings_scroll_view = 2131362531;

    public static int settings_title = 2131362532;

    public static int showdescriptioncontenttitle = 2131362539;

    public static int sidetone_slider_container = 2131362540;

    public static int slider_container = 2131362546;

    public static int spinnerCommandSelect = 2131362561;

    public static int startPairingButton = 2131362576;

    public static int statusImage = 2131362581;

    public static int steelseries_logo = 2131362582;

    public static int tutorialGuideline = 2131362639;

    public static int tvAdditionalLink = 2131362640;

    public static int tvAdditionalText = 2131362641;

    public static int tvAppAboutMenuLabel = 2131362642;

    public static int tvAppPrivacyMenuLabel = 2131362643;

    public static int tvAppVersion = 2131362644;

    public static int tvAppVersionLabel = 2131362645;

    public static int tvBluetoothDisabledTitle = 2131362646;

    public static int tvCommandSequenceId = 2131362647;

    public static int tvCommandTestLabel = 2131362648;

    public static int tvCommandTiming = 2131362649;

    public static int tvConnectionTitle = 2131362650;

    public static int tvDelayLabel = 2131362651;

    public static int tvDeniedTitle = 2131362652;

    public static int tvDeviceResetMenuLabel = 2131362653;

    public static int tvFirmwareVersionLabel = 2131362654;

    public static int tvFirmwareVersionValue = 2131362655;

    public static int tvLastCommand = 2131362656;

    public static int tvLastCommandLabel = 2131362657;

    public static int tvPrivacyPolicyLabel = 2131362658;

    public static int tvRepeatLabel = 2131362659;

    public static int tvResetDeviceLabel = 2131362660;

    public static int tvRuntimeLabel = 2131362661;

    public static int tvSequenceIdLabel = 2131362662;

    public static int tvTutorialText = 2131362663;

    public static int tvTutorialTitle = 2131362664;

    public static int tvWearSenseDescription = 2131362665;

    public static int tvWearSenseLabel = 2131362666;

    public static int tvWearSenseOff = 2131362667;

    public static int tvWearSenseOn = 2131362668;

    public static int volume_slider_container = 2131362685;

    public static int wear_sense_description_container = 2131362686;

    public static int wear_sense_off_checkmark = 2131362687;

    public static int wear_sense_off_container = 2131362688;

    public static int wear_sense_on_checkmark = 2131362689;

    public static int wear_sense_on_container = 2131362690;
  }

  public static final class layout {
    private layout() {
    }

    public static int activity_bluetooth_disabled = 2131558428;

    public static int activity_commandtest = 2131558429;

    public static int activity_device_connection = 2131558430;

    public static int activity_gamebuds = 2131558431;

    public static int activity_gamebuds_volume_limiter_modal = 2131558432;

    public static int activity_main = 2131558433;

    public static int activity_nova3 = 2131558434;

    public static int activity_nova5 = 2131558435;

    public static int activity_pairing_tutorial = 2131558436;

    public static int activity_permission_denied = 2131558437;

    public static int audio_mode = 2131558438;

    public static int button_control_binding_action_row_item = 2131558439;

    public static int button_control_binding_group_row_item = 2131558440;

    public static int card_layout = 2131558441;

    public static int connect_device_selection_layout = 2131558442;

    public static int connect_device_selection_row_item = 2131558443;

    public static int device_connections_row_item = 2131558460;

    public static int device_selection_color_row_item = 2131558461;

    public static int device_selection_layout = 2131558462;

    public static int device_selection_platform_row_item = 2131558463;

    public static int eq_preset_row_item = 2131558465;

    public static int equalizer = 2131558466;

    public static int equalizer_presets_menu_layout = 2131558467;

    public static int extended_range_mode = 2131558468;

    public static int firmware_available = 2131558469;

    public static int firmware_version_row_item = 2131558470;

    public static int fragment_slider = 2131558471;

    public static int full_screen_composeview = 2131558472;

    public static int gamebuds_device_settings_layout = 2131558473;

    public static int inactivity_timer_row_item = 2131558476;

    public static int limiter = 2131558477;

    public static int microphone = 2131558497;

    public static int noise_control = 2131558530;

    public static int nova_3_device_settings_layout = 2131558537;

    public static int nova_5_device_settings_layout = 2131558538;

    public static int settings_app_about_layout = 2131558543;

    public static int settings_app_privacy_layout = 2131558544;

    public static int settings_device_bluetooth_call_options_layout = 2131558545;

    public static int settings_device_bluetooth_default_layout = 2131558546;

    public static int settings_device_button_controls_layout = 2131558547;

    public static int settings_device_device_connections_layout = 2131558548;

    public static int settings_device_firmware_versions_layout = 2131558549;

    public static int settings_device_gamebuds = 2131558550;

    public static int settings_device_inactivity_timer_layout = 2131558551;

    public static int settings_device_nova3 = 2131558552;

    public static int settings_device_nova5 = 2131558553;

    public static int settings_device_nova7 = 2131558554;

    public static int settings_device_nova_elite = 2131558555;

    public static int settings_device_power_options_layout = 2131558556;

    public static int settings_device_reset_layout = 2131558557;

    public static int settings_device_wear_sense_layout = 2131558558;

    public static int settings_layout = 2131558559;

    public static int standard_logo_header = 2131558563;
  }

  public static final class mipmap {
    private mipmap() {
    }

    public static int ic_launcher = 2131689472;
  }

  public static final class string {
    private string() {
    }

    public static int connection_connectToApp = 2131820602;

    public static int connection_connectToDevice = 2131820603;

    public static int connection_connected = 2131820604;

    public static int connection_connecting = 2131820605;

    public static int connection_disconnected = 2131820606;

    public static int connection_ensureDeviceInBluetoothMode = 2131820607;

    public static int connection_ensureDevicePoweredOn = 2131820608;

    public static int connection_errorContactUsButton = 2131820609;

    public static int connection_errorHelpLink = 2131820610;

    public static int connection_errorHelpText = 2131820611;

    public static int connection_errorRetryButton = 2131820612;

    public static int connection_errorText = 2131820613;

    public static int connection_errorTitle = 2131820614;

    public static int connection_gameBudsTutorial = 2131820615;

    public static int connection_gamebudsStep1 = 2131820616;

    public static int connection_gamebudsStep2 = 2131820617;

    public static int connection_gamebudsStep3 = 2131820618;

    public static int connection_gamebudsStep4 = 2131820619;

    public static int connection_getYourDeviceReady = 2131820620;

    public static int connection_getYourGameBudsReady = 2131820621;

    public static int connection_initializingYourDevice = 2131820622;

    public static int connection_needHelp = 2131820623;

    public static int connection_noDeviceFound = 2131820624;

    public static int connection_notSeeingYourDevice = 2131820625;

    public static int connection_nova3Step1 = 2131820626;

    public static int connection_nova3Step2 = 2131820627;

    public static int connection_nova3Step3 = 2131820628;

    public static int connection_nova3Step4 = 2131820629;

    public static int connection_nova3Step5 = 2131820630;

    public static int connection_nova5Step1 = 2131820631;

    public static int connection_nova5Step2 = 2131820632;

    public static int connection_nova5Step3 = 2131820633;

    public static int connection_nova5Step4 = 2131820634;

    public static int connection_nova5Step5 = 2131820635;

    public static int connection_nova7Gen1FirmwareUpdateWarning = 2131820636;

    public static int connection_nova7Step1 = 2131820637;

    public static int connection_nova7Step2 = 2131820638;

    public static int connection_nova7Step3 = 2131820639;

    public static int connection_novaEliteStep1 = 2131820640;

    public static int connection_novaEliteStep2 = 2131820641;

    public static int connection_novaEliteStep3 = 2131820642;

    public static int connection_pairingGuides = 2131820643;

    public static int connection_pairingTutorialVideoDescription = 2131820644;

    public static int connection_pressAndHoldPowerButtonToEnterPairingMode = 2131820645;

    public static int connection_searchAgain = 2131820646;

    public static int connection_searchingForYourDevice = 2131820647;

    public static int connection_seeSupportedDevices = 2131820648;

    public static int connection_selectADevice = 2131820649;

    public static int connection_startPairing = 2131820650;

    public static int connection_viewTheFAQ = 2131820651;

    public static int deviceSelection_appearance_title = 2131820671;

    public static int deviceSelection_deviceImage_platform_description = 2131820672;

    public static int deviceSetting_anc = 2131820673;

    public static int deviceSetting_audio = 2131820674;

    public static int deviceSetting_audioMode = 2131820675;

    public static int deviceSetting_audioMode_iconDescription = 2131820676;

    public static int deviceSetting_batteryStatusImage = 2131820677;

    public static int deviceSetting_bluetoothCallOptions = 2131820678;

    public static int deviceSetting_bluetoothCallOptions_description = 2131820679;

    public static int deviceSetting_bluetoothCallOptions_doNothing = 2131820680;

    public static int deviceSetting_bluetoothCallOptions_lowerVolume = 2131820681;

    public static int deviceSetting_bluetoothCallOptions_mute = 2131820682;

    public static int deviceSetting_bluetoothCallOptions_subheader = 2131820683;

    public static int deviceSetting_bluetoothDefault = 2131820684;

    public static int deviceSetting_bluetoothDefault_description = 2131820685;

    public static int deviceSetting_boomMic = 2131820686;

    public static int deviceSetting_boomSidetone = 2131820687;

    public static int deviceSetting_connectionStatusImage = 2131820688;

    public static int deviceSetting_deviceConnections = 2131820689;

    public static int deviceSetting_deviceVolume = 2131820690;

    public static int deviceSetting_equalizer = 2131820691;

    public static int deviceSetting_equalizer_eqPreset = 2131820692;

    public static int deviceSetting_equalizer_eqPresets = 2131820693;

    public static int deviceSetting_equalizer_eqPresets_sectionHeader_all = 2131820694;

    public static int deviceSetting_equalizer_eqPresets_sectionHeader_favorite = 2131820695;

    public static int deviceSetting_equalizer_headsetEqPreset = 2131820696;

    public static int deviceSetting_equalizer_loading = 2131820697;

    public static int deviceSetting_equalizer_micEqPreset = 2131820698;

    public static int deviceSetting_equalizer_selectEq = 2131820699;

    public static int deviceSetting_equalizer_sonarDefinedEQPreset = 2131820700;

    public static int deviceSetting_extendedRangeMode = 2131820701;

    public static int deviceSetting_extendedRangeModeAlertMessage = 2131820702;

    public static int deviceSetting_extendedRangeModeDescription = 2131820703;

    public static int deviceSetting_gain = 2131820704;

    public static int deviceSetting_inactivityTimer = 2131820705;

    public static int deviceSetting_inactivityTimer_description = 2131820706;

    public static int deviceSetting_inactivityTimer_descriptionEarbuds = 2131820707;

    public static int deviceSetting_micLevels = 2131820708;

    public static int deviceSetting_micMuted = 2131820709;

    public static int deviceSetting_micOn = 2131820710;

    public static int deviceSetting_micRemoved = 2131820711;

    public static int deviceSetting_microphone = 2131820712;

    public static int deviceSetting_microphoneActive = 2131820715;

    public static int deviceSetting_microphoneMuted = 2131820716;

    public static int deviceSetting_microphone_active = 2131820713;

    public static int deviceSetting_microphone_muted = 2131820714;

    public static int deviceSetting_muteLEDBrightness = 2131820717;

    public static int deviceSetting_noiseCancellation = 2131820718;

    public static int deviceSetting_noiseControl = 2131820719;

    public static int deviceSetting_noiseControlTitle = 2131820722;

    public static int deviceSetting_noiseControl_iconDescription = 2131820720;

    public static int deviceSetting_noiseControl_toggleOnToAdjust = 2131820721;

    public static int deviceSetting_onEarMic = 2131820723;

    public static int deviceSetting_onEarSidetone = 2131820724;

    public static int deviceSetting_powerOptions = 2131820725;

    public static int deviceSetting_resetAlertDescription = 2131820726;

    public static int deviceSetting_resetAlertDescriptionShort = 2131820727;

    public static int deviceSetting_resetAlertTitle = 2131820728;

    public static int deviceSetting_restoreDefaultSettings = 2131820729;

    public static int deviceSetting_sidetone = 2131820730;

    public static int deviceSetting_toggleOnOff = 2131820731;

    public static int deviceSetting_transparency = 2131820732;

    public static int deviceSetting_volume = 2131820733;

    public static int deviceSetting_volumeLimiter = 2131820734;

    public static int deviceSetting_wearSense = 2131820735;

    public static int deviceSetting_wearSense_automaticallyPauseAudio = 2131820736;

    public static int deviceSetting_wearSense_continuePlayingAudio = 2131820737;

    public static int deviceSetting_wearSense_description = 2131820738;

    public static int deviceSettings_buttonMapping = 2131820739;

    public static int deviceSettings_buttonMapping_answerCall = 2131820740;

    public static int deviceSettings_buttonMapping_customizableControls = 2131820741;

    public static int deviceSettings_buttonMapping_cycleNoiseControl = 2131820742;

    public static int deviceSettings_buttonMapping_deviceImageOne_contentDescription = 2131820743;

    public static int deviceSettings_buttonMapping_deviceImageTwo_contentDescription = 2131820744;

    public static int deviceSettings_buttonMapping_doublePress = 2131820745;

    public static int deviceSettings_buttonMapping_endCall = 2131820746;

    public static int deviceSettings_buttonMapping_enterPairingMode = 2131820747;

    public static int deviceSettings_buttonMapping_mobileVoiceAssistant = 2131820748;

    public static int deviceSettings_buttonMapping_muteUnmuteMic = 2131820749;

    public static int deviceSettings_buttonMapping_nextTrack = 2131820750;

    public static int deviceSettings_buttonMapping_otherControls = 2131820751;

    public static int deviceSettings_buttonMapping_playPause = 2131820752;

    public static int deviceSettings_buttonMapping_powerOn = 2131820753;

    public static int deviceSettings_buttonMapping_previousTrack = 2131820754;

    public static int deviceSettings_buttonMapping_shortHold = 2131820755;

    public static int deviceSettings_buttonMapping_singlePress = 2131820756;

    public static int deviceSettings_buttonMapping_singlePressThenPressHold = 2131820757;

    public static int deviceSettings_buttonMapping_threeSecondHold = 2131820758;

    public static int deviceSettings_buttonMapping_threeSecondHoldInCase = 2131820759;

    public static int deviceSettings_buttonMapping_toggleAudioMode = 2131820760;

    public static int deviceSettings_buttonMapping_triplePress = 2131820761;

    public static int deviceSettings_buttonMapping_volumeDown = 2131820762;

    public static int deviceSettings_buttonMapping_volumeUp = 2131820763;

    public static int deviceSettings_disableVolumeLimiter_description = 2131820764;

    public static int device_arctisGameBudsX_name = 2131820657;

    public static int device_arctisGameBuds_name = 2131820656;

    public static int device_arctisNova3PWireless_name = 2131820659;

    public static int device_arctisNova3XWireless_name = 2131820660;

    public static int device_arctisNova3_name = 2131820658;

    public static int device_arctisNova5P_name = 2131820663;

    public static int device_arctisNova5X_name = 2131820664;

    public static int device_arctisNova5_deviceImage = 2131820661;

    public static int device_arctisNova5_name = 2131820662;

    public static int device_arctisNova7_name = 2131820665;

    public static int device_arctisNovaElite_name = 2131820666;

    public static int device_battery_chargingCaseIcon = 2131820667;

    public static int device_battery_leftEarbudIcon = 2131820668;

    public static int device_battery_rightEarbudIcon = 2131820669;

    public static int device_deviceImage_description = 2131820670;

    public static int equalizer_noCustomPreset = 2131820768;

    public static int general_about = 2131820776;

    public static int general_app = 2131820777;

    public static int general_appName = 2131820778;

    public static int general_appSettings = 2131820779;

    public static int general_appShortName = 2131820780;

    public static int general_appVersion = 2131820781;

    public static int general_areYouLocatedInTheEU = 2131820782;

    public static int general_bluetooth = 2131820783;

    public static int general_bluetoothRequired = 2131820784;

    public static int general_bluetoothRequired_description = 2131820785;

    public static int general_cancel = 2131820786;

    public static int general_case = 2131820787;

    public static int general_checkmarkImage = 2131820788;

    public static int general_close = 2131820789;

    public static int general_color_black = 2131820790;

    public static int general_color_magenta = 2131820791;

    public static int general_color_orange = 2131820792;

    public static int general_color_sageAndGold = 2131820793;

    public static int general_color_white = 2131820794;

    public static int general_confirm = 2131820795;

    public static int general_delete = 2131820796;

    public static int general_device = 2131820797;

    public static int general_disabled = 2131820798;

    public static int general_dongle = 2131820799;

    public static int general_dsp = 2131820800;

    public static int general_emptyString = 2131820801;

    public static int general_enableBluetooth = 2131820802;

    public static int general_enabled = 2131820803;

    public static int general_faq = 2131820804;

    public static int general_favorite = 2131820805;

    public static int general_filter_all = 2131820806;

    public static int general_filter_custom = 2131820807;

    public static int general_filter_sonar = 2131820808;

    public static int general_firmware = 2131820809;

    public static int general_firmwareOutOfDate = 2131820810;

    public static int general_firmwareUpToDate = 2131820811;

    public static int general_firmwareUpdateReleaseNotes_short_nova3 = 2131820812;

    public static int general_firmwareUpdateReleaseNotes_short_nova5 = 2131820813;

    public static int general_fullVolume = 2131820814;

    public static int general_getHelp = 2131820815;

    public static int general_giveFeedback = 2131820816;

    public static int general_goBack = 2131820817;

    public static int general_goToSettings = 2131820818;

    public static int general_headset = 2131820819;

    public static int general_high = 2131820820;

    public static int general_howToUpdateFirmware = 2131820821;

    public static int general_learnMore = 2131820822;

    public static int general_left = 2131820823;

    public static int general_leftEarbud = 2131820824;

    public static int general_low = 2131820825;

    public static int general_lowVolume = 2131820826;

    public static int general_mayRequireFirmwareUpdate = 2131820827;

    public static int general_medium = 2131820828;

    public static int general_mute = 2131820829;

    public static int general_never = 2131820830;

    public static int general_newFirmwareAvailable = 2131820831;

    public static int general_no = 2131820832;

    public static int general_numMinutes = 2131820833;

    public static int general_numOptions = 2131820834;

    public static int general_numPercentage = 2131820835;

    public static int general_off = 2131820836;

    public static int general_on = 2131820837;

    public static int general_oneMinute = 2131820838;

    public static int general_permissionDescription = 2131820839;

    public static int general_permissionRequired = 2131820840;

    public static int general_privacy = 2131820841;

    public static int general_privacyPolicy = 2131820845;

    public static int general_privacy_alertMessage = 2131820842;

    public static int general_privacy_alertTitle = 2131820843;

    public static int general_privacy_analyticsOptIn_label = 2131820844;

    public static int general_receiverMCU = 2131820846;

    public static int general_reset = 2131820847;

    public static int general_restoreFactoryDefaults = 2131820848;

    public static int general_right = 2131820849;

    public static int general_rightEarbud = 2131820850;

    public static int general_search = 2131820851;

    public static int general_settings = 2131820852;

    public static int general_steelseriesLogo = 2131820853;

    public static int general_toggleOnOff = 2131820854;

    public static int general_transmitterMCU1 = 2131820855;

    public static int general_transmitterMCU2 = 2131820856;

    public static int general_twoFourGHZ = 2131820857;

    public static int general_warning = 2131820858;

    public static int general_xboxMCU = 2131820859;

    public static int general_yes = 2131820860;

    public static int general_yesImSure = 2131820861;

    public static int general_yourDeviceFirmwareNeedsAnUpdate = 2131820862;
  }

  public static final class style {
    private style() {
    }

    public static int AlertDialogTheme = 2131886082;

    public static int ButtonTheme = 2131886375;

    public static int ChipTheme = 2131886379;

    public static int DropdownTheme = 2131886381;

    public static int HorizontalSlideAnimations = 2131886385;

    public static int MaterialAlertDialog_App_Body_Text = 2131886386;

    public static int MaterialAlertDialog_App_Title_Text = 2131886387;

    public static int ShapeAppearanceOverlay_MaterialAlertDialog_Rounded = 2131886493;

    public static int SliderTheme = 2131886502;

    public static int SwitchTheme = 2131886503;

    public static int TextAppearance_App_TitleSmall = 2131886504;

    public static int Theme_App_Starting = 2131886625;

    public static int Theme_ArctisCompanion = 2131886648;

    public static int Widget_DialogNegativeButton = 2131886936;

    public static int Widget_DialogPositiveButton = 2131886937;
  }

  public static final class styleable {
    private styleable() {
    }

    public static int[] CardFragment_MembersInjector = new int[] {
      2130968745, 2130968746
    };

    public static int CardFragment_MembersInjector_card_description = 0;

    public static int CardFragment_MembersInjector_card_title = 1;

    public static int[] SliderFragment_MembersInjector = new int[] {
      2130969611, 2130969612, 2130969613, 2130969614, 2130969615, 2130969616, 2130969617, 2130969618, 2130969619, 2130969620, 
      2130969621, 2130969622, 2130969623
    };

    public static int SliderFragment_MembersInjector_slider_label1 = 0;

    public static int SliderFragment_MembersInjector_slider_label2 = 1;

    public static int SliderFragment_MembersInjector_slider_label3 = 2;

    public static int SliderFragment_MembersInjector_slider_label4 = 3;

    public static int SliderFragment_MembersInjector_slider_label5 = 4;

    public static int SliderFragment_MembersInjector_slider_labelImage = 5;

    public static int SliderFragment_MembersInjector_slider_labelImage1 = 6;

    public static int SliderFragment_MembersInjector_slider_labelImage2 = 7;

    public static int SliderFragment_MembersInjector_slider_labelImage3 = 8;

    public static int SliderFragment_MembersInjector_slider_labelImage4 = 9;

    public static int SliderFragment_MembersInjector_slider_labelImage5 = 10;

    public static int SliderFragment_MembersInjector_slider_numLabels = 11;

    public static int SliderFragment_MembersInjector_slider_title = 12;
  }

  public static final class xml {
    private xml() {
    }

    public static int backup_rules = 2132017152;

    public static int data_extraction_rules = 2132017153;
  }
}
