package com.torveria.banglaserialandnatok;

public final class R {

    public static final class color {
        public static int black = 2131034146;
        public static int blue = 2131034147;
        public static int purple_200 = 2131034916;
        public static int off_white = 2131034906;
        public static int dialog_background = 2131034225;
        public static int coloreBlack = 2131034171;
        public static int coloreText = 2131034172;
        public static int positive_button_color = 2131034907;
        public static int white = 2131034932;
        public static int material_5 = 2131034681;
        public static int coloreWhite = 2131034174;
        public static int gray0 = 2131034236;
        public static int coloreTransparent = 2131034173;
        public static int background = 2131034141;
        public static int gray3 = 2131034239;
        public static int coloreditTextBg = 2131034175;
        public static int shimmer_color = 2131034923;
        public static int colorPrimaryDark = 2131034169;
        public static int material_1 = 2131034677;
        public static int material_4 = 2131034680;
        public static int colorAccent = 2131034166;
        public static int dialog_title_text = 2131034227;
        public static int material_2 = 2131034678;
        public static int colorPrimary = 2131034168;
        public static int gray1 = 2131034237;
        public static int gray2 = 2131034238;
        public static int negative_button_color = 2131034902;
        public static int dialog_message_text = 2131034226;
        public static int colorWhite = 2131034170;
        public static int colorBackground = 2131034167;
        public static int material_6 = 2131034682;
        public static int material_3 = 2131034679;

        private color() {
        }
    }

    public static final class drawable {
        public static int custom_button = 2131165342;
        public static int ic_launcher_background = 2131165362;
        public static int arrow_back = 2131165308;
        public static int button_background = 2131165322;
        public static int ic_launcher_foreground = 2131165363;
        public static int progress_bar_style = 2131165448;
        public static int right_arrow_background = 2131165449;
        public static int background_gradiant = 2131165312;
        public static int play_btn = 2131165447;
        public static int baseline_privacy_tip_24 = 2131165313;
        public static int textview_background = 2131165451;
        public static int double_arrow = 2131165348;
        public static int forward_dynamic_color = 2131165349;
        public static int arrow_right_24 = 2131165309;
        public static int app_bg = 2131165307;

        private drawable() {
        }
    }

    public static final class string {
        public static int todo = 2131820786;
        public static int link_02 = 2131820643;
        public static int facebook_application_id = 2131820625;
        public static int todo_1 = 2131820787;
        public static int Server_4_link_02 = 2131820552;
        public static int Server_3_link_02 = 2131820550;
        public static int no_thanks = 2131820748;
        public static int image_description = 2131820640;
        public static int no = 2131820747;
        public static int test = 2131820785;
        public static int gcm_defaultSenderId = 2131820633;
        public static int facebook_banner_id = 2131820626;
        public static int Server_3_link_01 = 2131820549;
        public static int firebase_database_url = 2131820632;
        public static int Server_2_link_01 = 2131820547;
        public static int Server_4_link_01 = 2131820551;
        public static int Server_1_link_02 = 2131820546;
        public static int Server_2_link_02 = 2131820548;
        public static int google_crash_reporting_api_key = 2131820636;
        public static int project_id = 2131820765;
        public static int google_api_key = 2131820634;
        public static int google_app_id = 2131820635;
        public static int splash_slogan = 2131820783;
        public static int yes = 2131820790;
        public static int watch_ads = 2131820788;
        public static int link_01 = 2131820642;
        public static int admob_application_id = 2131820580;
        public static int app_name = 2131820582;
        public static int google_storage_bucket = 2131820637;
        public static int serial_list_02 = 2131820778;
        public static int Server_1_link_01 = 2131820545;
        public static int fb_interstitial_id = 2131820630;
        public static int serial_list_04 = 2131820780;
        public static int serial_list_03 = 2131820779;
        public static int serial_list_01 = 2131820777;

        private string() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher_round = 2131623938;
        public static int ic_launcher_foreground = 2131623937;
        public static int ic_launcher = 2131623936;

        private mipmap() {
        }
    }

    public static final class xml {
        public static int data_extraction_rules = 2132017153;
        public static int backup_rules = 2132017152;

        private xml() {
        }
    }

    public static final class id {
        public static int btnCurrentSerialId = 2131230830;
        public static int alert_dialogButtonServerOneId = 2131230797;
        public static int alert_dialogButtonServerTwoId = 2131230798;
        public static int homePrivacyPolicyButtonId = 2131230964;
        public static int homeTelegramButtonId = 2131230966;
        public static int sample_nameId = 2131231131;
        public static int circularProgressBar = 2131230849;
        public static int exit_dialogButtonNo = 2131230927;
        public static int dialogMessage = 2131230891;
        public static int serverTwoId = 2131231157;
        public static int serverThreeId = 2131231156;
        public static int detailsWebViewId = 2131230886;
        public static int details_Back_button = 2131230887;
        public static int telegramId = 2131231211;
        public static int homeDisclaimerTextId = 2131230963;
        public static int serverOneId = 2131231155;
        public static int ad_view_container = 2131230792;
        public static int details_banner_ad_container = 2131230888;
        public static int dialogTitle = 2131230892;
        public static int rootLayout = 2131231127;
        public static int exit_dialogTitle = 2131230930;
        public static int sample_mainLinearId = 2131231130;
        public static int exit_dialogButtonYes = 2131230928;
        public static int dialogButtonYes = 2131230890;
        public static int recview = 2131231120;
        public static int main_swipe_layoutId = 2131230998;
        public static int homeStartButtonId = 2131230965;
        public static int exit_dialogMessage = 2131230929;
        public static int dialogButtonNo = 2131230889;
        public static int action_pages = 2131230788;
        public static int displayMainLayout = 2131230901;
        public static int currentSerialId = 2131230868;
        public static int watchNowButtonId = 2131231261;

        private id() {
        }
    }

    public static final class dimen {
        public static int small_text_size = 2131100450;
        public static int section_margin = 2131100449;
        public static int medium_text_size = 2131100235;
        public static int button_margin = 2131099732;
        public static int toggle_button_height = 2131100456;
        public static int text_margin = 2131100455;
        public static int default_padding = 2131099745;
        public static int large_text_size = 2131099809;

        private dimen() {
        }
    }

    public static final class layout {
        public static int activity_all_serial = 2131427356;
        public static int exit_alert_dialog = 2131427383;
        public static int section_star_jalsha_link_two = 2131427455;
        public static int section_other = 2131427454;
        public static int activity_serial_item_firestore = 2131427359;
        public static int activity_serial_list = 2131427360;
        public static int custom_alert_dialog = 2131427366;
        public static int activity_splash = 2131427361;
        public static int alert_dialog = 2131427363;
        public static int section_zee_bangla_link_one = 2131427456;
        public static int sample_layout = 2131427453;
        public static int activity_home = 2131427358;
        public static int activity_details = 2131427357;

        private layout() {
        }
    }

    public static final class menu {
        public static int menu_main = 2131558400;

        private menu() {
        }
    }

    public static final class style {
        public static int AppTheme = 2131886091;
        public static int Base_Theme_JobCircularTest = 2131886171;
        public static int ButtonStyle = 2131886370;
        public static int ThemeOverlay_MyPopupTheme = 2131886833;
        public static int Base_Theme_BanglaSerial = 2131886170;
        public static int NoTheme = 2131886394;

        private style() {
        }
    }

    private R() {
    }
}
