package ru.com.welvera.lk;

public final class R {
  private R() {}

  public static final class animator {
    private animator() {}

    public static int nav_default_enter_anim = 2130837538;

    public static int nav_default_exit_anim = 2130837539;

    public static int nav_default_pop_enter_anim = 2130837540;

    public static int nav_default_pop_exit_anim = 2130837541;
  }

  public static final class array {
    private array() {}

    public static int tariff_list = 2130903040;
  }

  public static final class attr {
    private attr() {}

    public static int hintDuration = 2130969168;

    public static int logoImage = 2130969358;
  }

  public static final class color {
    private color() {}

    public static int black = 2131099681;

    public static int colorAccent = 2131099696;

    public static int colorBalanceMinus = 2131099697;

    public static int colorBalancePlus = 2131099698;

    public static int colorDivider = 2131099699;

    public static int colorItemBackground = 2131099700;

    public static int colorItemDate = 2131099701;

    public static int colorMessageTitle = 2131099702;

    public static int colorPrimary = 2131099703;

    public static int colorPrimaryDark = 2131099704;

    public static int colorSelectedItemBackground = 2131099705;

    public static int ic_launcher_background = 2131099765;

    public static int material_grey_500 = 2131100284;

    public static int primaryColor = 2131100424;

    public static int primaryDarkColor = 2131100425;

    public static int primaryLightColor = 2131100426;

    public static int purple_200 = 2131100435;

    public static int purple_500 = 2131100436;

    public static int purple_700 = 2131100437;

    public static int secondaryColor = 2131100440;

    public static int secondaryDarkColor = 2131100441;

    public static int secondaryLightColor = 2131100442;

    public static int secondaryTextColor = 2131100443;

    public static int teal_200 = 2131100454;

    public static int teal_700 = 2131100455;

    public static int white = 2131100460;
  }

  public static final class dimen {
    private dimen() {}

    public static int activity_horizontal_margin = 2131165265;

    public static int activity_padding = 2131165266;

    public static int activity_vertical_margin = 2131165267;

    public static int activity_vertical_padding = 2131165268;

    public static int ballance = 2131165270;

    public static int ballance_change = 2131165271;

    public static int ballance_margin = 2131165272;

    public static int card_margin_top = 2131165273;

    public static int card_title_margin = 2131165274;

    public static int card_title_size = 2131165275;

    public static int contact_margin = 2131165287;

    public static int contact_text_size = 2131165288;

    public static int corner_radius = 2131165289;

    public static int divider_margin = 2131165341;

    public static int fab_margin = 2131165342;

    public static int icon_size = 2131165353;

    public static int margin_btn = 2131165745;

    public static int margin_card = 2131165746;

    public static int margin_card_layout = 2131165747;

    public static int margin_card_vert = 2131165748;

    public static int margin_main = 2131165749;

    public static int margin_normal_16 = 2131165750;

    public static int margin_radio = 2131165751;

    public static int nav_header_height = 2131165987;

    public static int nav_header_vertical_spacing = 2131165988;

    public static int notfication_icon_height = 2131165989;

    public static int notfication_icon_width = 2131165990;

    public static int notification_title_size = 2131166004;

    public static int padding = 2131166007;

    public static int padding_payment = 2131166008;

    public static int payment_margin = 2131166009;

    public static int payment_title_size = 2131166010;

    public static int spacing_normal_16 = 2131166019;

    public static int tariff_change_title_margin = 2131166020;

    public static int tariff_change_title_size = 2131166021;

    public static int text_margin = 2131166022;

    public static int text_size_card = 2131166023;

    public static int text_size_message_date = 2131166024;

    public static int text_size_message_title = 2131166025;

    public static int version_text_size = 2131166034;
  }

  public static final class drawable {
    private drawable() {}

    public static int avariya = 2131230840;

    public static int button_shape = 2131230851;

    public static int divider = 2131230876;

    public static int ic_action_zl = 2131230879;

    public static int ic_delete = 2131230890;

    public static int ic_launcher2_background = 2131230892;

    public static int ic_launcher3_background = 2131230893;

    public static int ic_launcher_background = 2131230894;

    public static int ic_launcher_foreground = 2131230895;

    public static int ic_marker = 2131230899;

    public static int ic_menu_add_options = 2131230900;

    public static int ic_menu_camera = 2131230901;

    public static int ic_menu_contacts = 2131230902;

    public static int ic_menu_gallery = 2131230903;

    public static int ic_menu_history = 2131230904;

    public static int ic_menu_home = 2131230905;

    public static int ic_menu_message = 2131230906;

    public static int ic_menu_slideshow = 2131230907;

    public static int ic_stat_zl2 = 2131230913;

    public static int ic_zl_not_icon = 2131230914;

    public static int icon = 2131230915;

    public static int info = 2131230917;

    public static int instagram = 2131230918;

    public static int logo = 2131230919;

    public static int logo2 = 2131230920;

    public static int logo_dark = 2131230921;

    public static int logo_dark2 = 2131230922;

    public static int notification = 2131230983;

    public static int round_button = 2131230998;

    public static int ruble = 2131230999;

    public static int side_nav_bar = 2131231000;

    public static int spinner_border = 2131231001;

    public static int tariff_question_24 = 2131231002;

    public static int telegram = 2131231003;

    public static int viber = 2131231007;

    public static int vk = 2131231008;
  }

  public static final class id {
    private id() {}

    public static int action_changeTariffFragment_to_nav_home = 2131296315;

    public static int action_change_profile = 2131296316;

    public static int action_global_loginFragment = 2131296320;

    public static int action_global_nav_home = 2131296321;

    public static int action_global_nav_notifications = 2131296322;

    public static int action_global_profilesFragment = 2131296323;

    public static int action_loginFragment_to_nav_home2 = 2131296325;

    public static int action_nav_home_to_changeTariffFragment = 2131296331;

    public static int action_nav_home_to_paymentFragment = 2131296332;

    public static int action_nav_tariff_options_to_nav_home = 2131296333;

    public static int action_new_user = 2131296334;

    public static int action_paymentFragment_to_nav_home = 2131296335;

    public static int action_profilesFragment_to_nav_home = 2131296336;

    public static int app_bar_main = 2131296354;

    public static int btn_change_tariff = 2131296375;

    public static int btn_enter = 2131296376;

    public static int btn_login = 2131296377;

    public static int btn_option_detail = 2131296378;

    public static int btn_pay = 2131296379;

    public static int btn_promise = 2131296380;

    public static int btn_remind = 2131296381;

    public static int btn_select = 2131296382;

    public static int btn_unlink_card = 2131296383;

    public static int card = 2131296388;

    public static int card_check_box = 2131296389;

    public static int cb_additional_option = 2131296391;

    public static int changeTariffFragment = 2131296400;

    public static int drawer_layout = 2131296459;

    public static int durationLong = 2131296461;

    public static int durationShort = 2131296462;

    public static int email = 2131296471;

    public static int email_layout = 2131296472;

    public static int email_title = 2131296473;

    public static int et_login = 2131296480;

    public static int et_password = 2131296481;

    public static int history_swipe_container = 2131296515;

    public static int imageView = 2131296529;

    public static int iv_message_icon = 2131296540;

    public static int iv_privacy = 2131296541;

    public static int iv_telegram = 2131296542;

    public static int iv_viber = 2131296543;

    public static int iv_vk = 2131296544;

    public static int loginFragment = 2131296559;

    public static int login_form = 2131296560;

    public static int mainTariffForm = 2131296563;

    public static int main_swipe_container = 2131296564;

    public static int messages_swipe_container = 2131296591;

    public static int mobile_navigation = 2131296594;

    public static int nav_contacts = 2131296626;

    public static int nav_history = 2131296628;

    public static int nav_home = 2131296629;

    public static int nav_host_fragment_content_main = 2131296631;

    public static int nav_notifications = 2131296632;

    public static int nav_tariff_options = 2131296633;

    public static int nav_view = 2131296634;

    public static int pay = 2131296682;

    public static int paymentFragment = 2131296683;

    public static int payment_layout = 2131296684;

    public static int payment_title = 2131296685;

    public static int price = 2131296696;

    public static int profilesFragment = 2131296697;

    public static int profiles_container = 2131296698;

    public static int progress = 2131296699;

    public static int progressBar1 = 2131296700;

    public static int radio = 2131296703;

    public static int radio_card_button = 2131296704;

    public static int radio_payment_group = 2131296705;

    public static int radio_sbp_button = 2131296706;

    public static int recyclerView = 2131296709;

    public static int rv_messages = 2131296720;

    public static int rv_profiles = 2131296721;

    public static int rv_tariff = 2131296722;

    public static int sv_main = 2131296789;

    public static int text = 2131296805;

    public static int textView = 2131296812;

    public static int text_timeline_balance = 2131296816;

    public static int text_timeline_date = 2131296817;

    public static int text_timeline_title = 2131296818;

    public static int time_marker = 2131296826;

    public static int timeline_card = 2131296827;

    public static int toolbar = 2131296832;

    public static int tv_additional_tariff_options_title = 2131296847;

    public static int tv_address = 2131296848;

    public static int tv_ballance = 2131296849;

    public static int tv_change_tariff_title = 2131296850;

    public static int tv_contract_name = 2131296851;

    public static int tv_contract_number = 2131296852;

    public static int tv_instagram = 2131296853;

    public static int tv_login = 2131296854;

    public static int tv_message_body = 2131296855;

    public static int tv_message_date = 2131296856;

    public static int tv_message_title = 2131296857;

    public static int tv_name = 2131296858;

    public static int tv_option_caption = 2131296859;

    public static int tv_option_label = 2131296860;

    public static int tv_privacy = 2131296861;

    public static int tv_tariff_info = 2131296862;

    public static int tv_version = 2131296863;

    public static int tv_viber = 2131296864;

    public static int tv_vk = 2131296865;
  }

  public static final class layout {
    private layout() {}

    public static int activity_main = 2131492892;

    public static int additional_tariff_option_item = 2131492893;

    public static int app_bar_main = 2131492894;

    public static int content_main = 2131492895;

    public static int fragment_additional_tariff_options = 2131492913;

    public static int fragment_change_tariff = 2131492914;

    public static int fragment_contacts = 2131492915;

    public static int fragment_history = 2131492916;

    public static int fragment_home = 2131492917;

    public static int fragment_login = 2131492918;

    public static int fragment_notifications = 2131492919;

    public static int fragment_payment = 2131492920;

    public static int fragment_profiles = 2131492921;

    public static int item_timeline_line_padding = 2131492925;

    public static int nav_header_main = 2131492977;

    public static int notification_item = 2131492980;

    public static int profile_item = 2131493001;

    public static int progress_item = 2131493002;

    public static int tariff_item = 2131493007;
  }

  public static final class menu {
    private menu() {}

    public static int activity_main_drawer = 2131623936;

    public static int main = 2131623937;
  }

  public static final class mipmap {
    private mipmap() {}

    public static int ic_launcher = 2131689472;

    public static int ic_launcher_foreground = 2131689473;

    public static int ic_launcher_round = 2131689474;
  }

  public static final class navigation {
    private navigation() {}

    public static int mobile_navigation = 2131755008;
  }

  public static final class string {
    private string() {}

    public static int action_enter = 2131951643;

    public static int action_get_more = 2131951644;

    public static int action_pay = 2131951645;

    public static int action_remind = 2131951646;

    public static int action_settings = 2131951647;

    public static int action_sign_in = 2131951648;

    public static int action_sign_in_short = 2131951649;

    public static int additional_tariff_no_options_confirm_message = 2131951650;

    public static int additional_tariff_options_confirm_message = 2131951651;

    public static int additional_tariff_options_error_message = 2131951652;

    public static int additional_tariff_options_title = 2131951653;

    public static int app_name = 2131951655;

    public static int ballance_title = 2131951657;

    public static int card_title = 2131951671;

    public static int change_login = 2131951672;

    public static int change_tariff_add_info = 2131951673;

    public static int change_tariff_label = 2131951674;

    public static int change_tariff_toolbar_title = 2131951675;

    public static int change_tarrif_btn_title = 2131951676;

    public static int confirm_button_text = 2131951701;

    public static int confirm_change_tariff__button_text = 2131951702;

    public static int confirm_neg_button_text = 2131951703;

    public static int confirm_title = 2131951704;

    public static int connection_problem = 2131951705;

    public static int contacts = 2131951706;

    public static int contract = 2131951707;

    public static int contract_number_title = 2131951708;

    public static int data_is_getting = 2131951710;

    public static int default_web_client_id = 2131951713;

    public static int dopayment_btn_title = 2131951715;

    public static int email_title = 2131951717;

    public static int enter = 2131951718;

    public static int error_field_required = 2131951720;

    public static int error_incorrect_password = 2131951722;

    public static int error_invalid_email = 2131951723;

    public static int error_invalid_login = 2131951724;

    public static int error_invalid_password = 2131951725;

    public static int error_invalid_sum = 2131951726;

    public static int error_login = 2131951727;

    public static int firebase_database_url = 2131951733;

    public static int gcm_defaultSenderId = 2131951734;

    public static int google_api_key = 2131951735;

    public static int google_app_id = 2131951736;

    public static int google_crash_reporting_api_key = 2131951737;

    public static int google_storage_bucket = 2131951738;

    public static int hello_blank_fragment = 2131951739;

    public static int hit_login = 2131951741;

    public static int hit_password = 2131951742;

    public static int image_description = 2131951744;

    public static int instagram_title = 2131951747;

    public static int label_date = 2131951749;

    public static int label_message_body = 2131951750;

    public static int label_message_title = 2131951751;

    public static int logo = 2131951752;

    public static int menu_additional_option = 2131951848;

    public static int menu_contacts = 2131951849;

    public static int menu_gallery = 2131951850;

    public static int menu_history = 2131951851;

    public static int menu_home = 2131951852;

    public static int menu_new_user = 2131951853;

    public static int menu_notifications = 2131951854;

    public static int menu_slideshow = 2131951855;

    public static int menu_tariff_options = 2131951856;

    public static int msg_token_fmt = 2131951857;

    public static int nav_header_desc = 2131951922;

    public static int nav_header_subtitle = 2131951923;

    public static int nav_header_title = 2131951924;

    public static int navigation_drawer_close = 2131951925;

    public static int navigation_drawer_open = 2131951926;

    public static int no_more_history = 2131951928;

    public static int no_tariff_info = 2131951929;

    public static int notification_icon_description = 2131951932;

    public static int payment_label = 2131951938;

    public static int payment_product_description = 2131951939;

    public static int payment_title = 2131951940;

    public static int payment_toolbar_title = 2131951941;

    public static int permission_rationale = 2131951942;

    public static int privacy_title = 2131951944;

    public static int profile_error_message = 2131951945;

    public static int project_id = 2131951946;

    public static int prompay_btn_title = 2131951947;

    public static int prompt_email = 2131951948;

    public static int prompt_password = 2131951949;

    public static int radio_payment_card_title = 2131951950;

    public static int radio_payment_sbp_title = 2131951951;

    public static int saved_profile = 2131951954;

    public static int selct_tariff_btn_title = 2131951959;

    public static int select_profile = 2131951960;

    public static int set_additional_tariff_options_btn_title = 2131951962;

    public static int social_title = 2131951965;

    public static int tariff_card_title = 2131951973;

    public static int tariff_change_title = 2131951974;

    public static int tariff_confirm_message = 2131951975;

    public static int tariff_confirm_message_with_option = 2131951976;

    public static int tariff_options_title = 2131951977;

    public static int tariff_title = 2131951978;

    public static int tariff_unselected = 2131951979;

    public static int tel_title = 2131951980;

    public static int title_activity_login = 2131951982;

    public static int title_activity_main2 = 2131951983;

    public static int title_new_user = 2131951984;

    public static int unlink_card_btn_title = 2131951987;

    public static int version = 2131951990;

    public static int viber_title = 2131951991;

    public static int warning_button_text = 2131951992;

    public static int warning_title = 2131951993;

    public static int wrongauth = 2131951994;

    public static int zl_app_name = 2131951995;
  }

  public static final class style {
    private style() {}

    public static int MyCardViewStyle = 2132017468;

    public static int ShapeAppearanceOverlay_MyApp_Button_Circle = 2132017593;

    public static int Theme_LK = 2132017742;

    public static int Theme_LK_AppBarOverlay = 2132017743;

    public static int Theme_LK_NoActionBar = 2132017744;

    public static int Theme_LK_PopupOverlay = 2132017745;
  }

  public static final class styleable {
    private styleable() {}

    /**
     * Attributes that can be used with a HintedImageButton.
     * @see #HintedImageButton_hintDuration
     */
    public static int[] HintedImageButton = {
      2130969168
    };

    /**
     * <p>This symbol is the offset where the {@link ru.com.welvera.lk.R.attr#hintDuration}
     * attribute's value can be found in the {@link #HintedImageButton} array.
     */
    public static int HintedImageButton_hintDuration = 0;

    /**
     * Attributes that can be used with a customAttrs.
     * @see #customAttrs_logoImage
     */
    public static int[] customAttrs = {
      2130969358
    };

    /**
     * <p>This symbol is the offset where the {@link ru.com.welvera.lk.R.attr#logoImage}
     * attribute's value can be found in the {@link #customAttrs} array.
     */
    public static int customAttrs_logoImage = 0;
  }

  public static final class xml {
    private xml() {}

    public static int backup_rules = 2132148224;

    public static int data_extraction_rules = 2132148225;
  }
}
