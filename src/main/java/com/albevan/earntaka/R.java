package com.albevan.earntaka;

public final class R {
    private R() {}
    public static final class anim {
        private anim() {}

        public static int logo_anim = 0x7f010021;
    }
    public static final class color {
        private color() {}

        public static int black = 0x7f050021;
        public static int blue = 0x7f050022;
        public static int camera_icon_tint = 0x7f05002c;
        public static int favorite_icon_tint = 0x7f050068;
        public static int grey = 0x7f05006b;
        public static int hint_text_color = 0x7f05006e;
        public static int icon_tint = 0x7f05006f;
        public static int light_blue = 0x7f050070;
        public static int light_gray = 0x7f050071;
        public static int my_primary = 0x7f050301;
        public static int my_secondary = 0x7f050302;
        public static int off_white = 0x7f050305;
        public static int pink = 0x7f050306;
        public static int red = 0x7f05030f;
        public static int verified_icon_tint = 0x7f05031e;
        public static int white = 0x7f05031f;
        public static int your_navigation_bar_color = 0x7f050320;
        public static int your_status_bar_color = 0x7f050321;
    }
    public static final class drawable {
        private drawable() {}

        public static int banner1 = 0x7f07007a;
        public static int bg_admin_bubble = 0x7f07007b;
        public static int bg_checked_day = 0x7f07007c;
        public static int bg_default_day = 0x7f07007d;
        public static int bg_level = 0x7f07007e;
        public static int bg_user_bubble = 0x7f07007f;
        public static int binance = 0x7f070080;
        public static int bkash = 0x7f070081;
        public static int bnr = 0x7f070082;
        public static int bonous_icon = 0x7f070083;
        public static int bottom_curve = 0x7f070084;
        public static int bottom_curved = 0x7f070085;
        public static int button_background = 0x7f07008e;
        public static int button_gradient = 0x7f07008f;
        public static int chat = 0x7f070090;
        public static int cheack_banner = 0x7f070091;
        public static int curved_corner = 0x7f0700a5;
        public static int deposit = 0x7f0700a6;
        public static int doller = 0x7f0700ac;
        public static int download_ic = 0x7f0700ad;
        public static int edit_text_bg = 0x7f0700ae;
        public static int gift = 0x7f0700af;
        public static int happy = 0x7f0700b2;
        public static int head_bg = 0x7f0700b3;
        public static int headline = 0x7f0700b4;
        public static int hint_text_color = 0x7f0700b5;
        public static int history = 0x7f0700b6;
        public static int ic_account = 0x7f0700b7;
        public static int ic_back = 0x7f0700b9;
        public static int ic_coin = 0x7f0700c2;
        public static int ic_convert = 0x7f0700c3;
        public static int ic_copy = 0x7f0700c4;
        public static int ic_launcher_background = 0x7f0700c6;
        public static int ic_launcher_foreground = 0x7f0700c7;
        public static int ic_menu = 0x7f0700cb;
        public static int ic_mobile = 0x7f0700cc;
        public static int ic_notification = 0x7f0700d1;
        public static int ic_profile = 0x7f0700d2;
        public static int ic_refer = 0x7f0700d3;
        public static int ic_regi = 0x7f0700d4;
        public static int ic_spin = 0x7f0700d6;
        public static int ic_status = 0x7f0700d7;
        public static int ic_taka = 0x7f0700d8;
        public static int ic_telegram = 0x7f0700d9;
        public static int ic_theme = 0x7f0700da;
        public static int ic_user_id = 0x7f0700db;
        public static int ic_video = 0x7f0700dc;
        public static int ic_whatsapp = 0x7f0700dd;
        public static int icon_fb = 0x7f0700de;
        public static int image_border = 0x7f0700df;
        public static int level_up = 0x7f0700e1;
        public static int login_bg = 0x7f0700e2;
        public static int logo = 0x7f0700e3;
        public static int main_bg = 0x7f0700ef;
        public static int nagad = 0x7f07011f;
        public static int one = 0x7f07012e;
        public static int quiz = 0x7f07012f;
        public static int quiz_bg = 0x7f070130;
        public static int reefer = 0x7f070131;
        public static int refer_bg = 0x7f070132;
        public static int reffer = 0x7f070133;
        public static int right_arrow = 0x7f070134;
        public static int roket = 0x7f070135;
        public static int rounded_button = 0x7f070136;
        public static int rounded_button_green = 0x7f070137;
        public static int rounded_button_red = 0x7f070138;
        public static int rounded_input = 0x7f070139;
        public static int rounded_white = 0x7f07013a;
        public static int send_btn = 0x7f07013b;
        public static int setting = 0x7f07013c;
        public static int share = 0x7f07013d;
        public static int show_ad = 0x7f07013e;
        public static int showad = 0x7f07013f;
        public static int simple_bg = 0x7f070140;
        public static int simple_bg2 = 0x7f070141;
        public static int singup_bg = 0x7f070142;
        public static int social_bg = 0x7f070143;
        public static int spin_wheel = 0x7f070144;
        public static int spinner_background = 0x7f070145;
        public static int tow = 0x7f070149;
        public static int user2 = 0x7f07014a;
        public static int video_placeholder = 0x7f07014b;
        public static int withdraw = 0x7f07014c;
    }
    public static final class font {
        private font() {}

        public static int bn_app_font = 0x7f080000;
        public static int bn_font_1 = 0x7f080001;
        public static int english = 0x7f080002;
        public static int kalpurush = 0x7f080003;
        public static int myfont = 0x7f080004;
    }
    public static final class id {
        private id() {}

        public static int LiveChat = 0x7f090005;
        public static int Settings = 0x7f09000d;
        public static int accountLevel = 0x7f090033;
        public static int accountStatus = 0x7f090034;
        public static int app_name = 0x7f090057;
        public static int backButton = 0x7f090061;
        public static int back_btn = 0x7f090062;
        public static int balanceIcon = 0x7f090063;
        public static int balanceLayout = 0x7f090064;
        public static int banner = 0x7f090065;
        public static int bkashCopy = 0x7f09006c;
        public static int bkashNum = 0x7f09006d;
        public static int btnCancel = 0x7f090075;
        public static int btnCheckin = 0x7f090076;
        public static int btnConfirm = 0x7f090077;
        public static int btnCopyReferCode = 0x7f090078;
        public static int btnEarn = 0x7f090079;
        public static int btnLevel1 = 0x7f09007a;
        public static int btnLevel2 = 0x7f09007b;
        public static int btnLevel3 = 0x7f09007c;
        public static int btnLogin = 0x7f09007d;
        public static int btnRefer = 0x7f09007e;
        public static int btnShowBalance = 0x7f09007f;
        public static int btnShowCoin = 0x7f090080;
        public static int btnSignUp2 = 0x7f090081;
        public static int btnSignup = 0x7f090082;
        public static int btnUpgrade = 0x7f090083;
        public static int btnWithdraw = 0x7f090084;
        public static int btn_Withdraw = 0x7f090085;
        public static int btn_addMoney = 0x7f090086;
        public static int btn_cancel = 0x7f090087;
        public static int btn_daily_task = 0x7f090088;
        public static int btn_deposit = 0x7f090089;
        public static int btn_exit = 0x7f09008a;
        public static int btn_login = 0x7f09008b;
        public static int btn_open = 0x7f09008c;
        public static int buy_Level = 0x7f09008e;
        public static int chatRecyclerView = 0x7f09009b;
        public static int coinIcon = 0x7f0900a5;
        public static int coinLayout = 0x7f0900a6;
        public static int containerLayout = 0x7f0900ac;
        public static int convertButton = 0x7f0900b1;
        public static int convertedAmountTextView = 0x7f0900b2;
        public static int copyReferral = 0x7f0900b4;
        public static int covert_balance = 0x7f0900b7;
        public static int dailybonous = 0x7f0900bd;
        public static int dayText = 0x7f0900c0;
        public static int description = 0x7f0900c7;
        public static int dialogMessage = 0x7f0900cd;
        public static int dialogTitle = 0x7f0900ce;
        public static int dialog_message = 0x7f0900d0;
        public static int dialog_title = 0x7f0900d1;
        public static int drawerlayout = 0x7f0900e2;
        public static int drive_pack = 0x7f0900e3;
        public static int ed_text_id = 0x7f0900e9;
        public static int editPhone = 0x7f0900eb;
        public static int etAmount = 0x7f0900f6;
        public static int etMobile = 0x7f0900f7;
        public static int etName = 0x7f0900f8;
        public static int etPassword = 0x7f0900f9;
        public static int etPhoneNumber = 0x7f0900fa;
        public static int etRefer = 0x7f0900fb;
        public static int footerText = 0x7f09010c;
        public static int gridCheckin = 0x7f090117;
        public static int group1 = 0x7f090118;
        public static int group2 = 0x7f090119;
        public static int history = 0x7f090121;
        public static int imageSlider = 0x7f09012e;
        public static int imageView = 0x7f09012f;
        public static int inputPoints = 0x7f090134;
        public static int logo = 0x7f09015e;
        public static int logoutButton = 0x7f09015f;
        public static int lottie = 0x7f090160;
        public static int lottieSuccess = 0x7f090161;
        public static int mHome = 0x7f090164;
        public static int mShare = 0x7f090165;
        public static int main = 0x7f090166;
        public static int mainLayout = 0x7f090167;
        public static int main_toolbar = 0x7f090168;
        public static int menuIcon = 0x7f090182;
        public static int messageEditText = 0x7f090184;
        public static int messageText = 0x7f090185;
        public static int mobileNumber = 0x7f090188;
        public static int nagadCopy = 0x7f0901a8;
        public static int nagadNum = 0x7f0901a9;
        public static int navigationview = 0x7f0901b1;
        public static int notificationIcon3 = 0x7f0901ba;
        public static int notificationSwitch = 0x7f0901bb;
        public static int optA = 0x7f0901d0;
        public static int optB = 0x7f0901d1;
        public static int optC = 0x7f0901d2;
        public static int optD = 0x7f0901d3;
        public static int pointsTextView = 0x7f0901e3;
        public static int profileIcon = 0x7f0901e7;
        public static int profileImage = 0x7f0901e8;
        public static int progressBar = 0x7f0901e9;
        public static int progress_bar = 0x7f0901ea;
        public static int question = 0x7f0901ed;
        public static int radioGroupType = 0x7f0901f0;
        public static int radioPostpaid = 0x7f0901f1;
        public static int radioPrepaid = 0x7f0901f2;
        public static int radioSkitto = 0x7f0901f3;
        public static int recyclerView = 0x7f0901f6;
        public static int referralCode = 0x7f0901f7;
        public static int referrals = 0x7f0901f8;
        public static int regi_date = 0x7f0901f9;
        public static int reward_message = 0x7f0901fe;
        public static int roketCopy = 0x7f090204;
        public static int roketNum = 0x7f090205;
        public static int sendButton = 0x7f09021f;
        public static int shimmerLayout = 0x7f090222;
        public static int social_links = 0x7f09022f;
        public static int social_links2 = 0x7f090230;
        public static int spinBtn = 0x7f090235;
        public static int spinButton = 0x7f090236;
        public static int spinView = 0x7f090237;
        public static int spinnerIcon = 0x7f090238;
        public static int spinnerProvider = 0x7f090239;
        public static int spinnerText = 0x7f09023a;
        public static int submit_btn = 0x7f09024f;
        public static int telegram_icon = 0x7f09025f;
        public static int textAmount = 0x7f090262;
        public static int textOffer = 0x7f090264;
        public static int textOperator = 0x7f090265;
        public static int textValidity = 0x7f09026a;
        public static int themeSwitch = 0x7f090274;
        public static int thumbnail = 0x7f090275;
        public static int title = 0x7f090277;
        public static int titleBar = 0x7f090278;
        public static int titleText = 0x7f09027a;
        public static int topLiner = 0x7f09027e;
        public static int totalEarn = 0x7f090281;
        public static int totalRefer = 0x7f090282;
        public static int tvAdDesc = 0x7f09028f;
        public static int tvAdTitle = 0x7f090290;
        public static int tvAmount = 0x7f090291;
        public static int tvBalance = 0x7f090292;
        public static int tvCommission = 0x7f090293;
        public static int tvData = 0x7f090294;
        public static int tvDate = 0x7f090295;
        public static int tvEmpty = 0x7f090296;
        public static int tvFooter = 0x7f090297;
        public static int tvLastCheckin = 0x7f090298;
        public static int tvOfferPrice = 0x7f090299;
        public static int tvOperator = 0x7f09029a;
        public static int tvPrice = 0x7f09029b;
        public static int tvReason = 0x7f09029c;
        public static int tvReferCode = 0x7f09029d;
        public static int tvStatus = 0x7f09029e;
        public static int tvType = 0x7f09029f;
        public static int tvValidity = 0x7f0902a0;
        public static int tv_amount = 0x7f0902a1;
        public static int tv_payment_received = 0x7f0902a2;
        public static int tv_welcome = 0x7f0902a3;
        public static int userId = 0x7f0902a9;
        public static int userName = 0x7f0902aa;
        public static int videoRecyclerView = 0x7f0902ad;
        public static int video_btn = 0x7f0902ae;
        public static int webView = 0x7f0902b8;
        public static int whatsapp_icon = 0x7f0902ba;
    }
    public static final class layout {
        private layout() {}

        public static int activity_ads = 0x7f0c001c;
        public static int activity_convert_balance = 0x7f0c001d;
        public static int activity_daily_check_in = 0x7f0c001e;
        public static int activity_diposit = 0x7f0c001f;
        public static int activity_drive_packs = 0x7f0c0020;
        public static int activity_history = 0x7f0c0021;
        public static int activity_level = 0x7f0c0022;
        public static int activity_live_chat = 0x7f0c0023;
        public static int activity_login = 0x7f0c0024;
        public static int activity_main = 0x7f0c0025;
        public static int activity_offer_details = 0x7f0c0026;
        public static int activity_payment_received = 0x7f0c0027;
        public static int activity_profile = 0x7f0c0028;
        public static int activity_quiz = 0x7f0c0029;
        public static int activity_reffer_earn = 0x7f0c002a;
        public static int activity_register = 0x7f0c002b;
        public static int activity_settings = 0x7f0c002c;
        public static int activity_spin = 0x7f0c002d;
        public static int activity_splash = 0x7f0c002e;
        public static int activity_video = 0x7f0c002f;
        public static int activity_withdraw = 0x7f0c0030;
        public static int ad_item = 0x7f0c0031;
        public static int custom_back = 0x7f0c0032;
        public static int custom_dialog = 0x7f0c0033;
        public static int custom_upgrade_dialog = 0x7f0c0034;
        public static int dialog_deposit = 0x7f0c0044;
        public static int dialog_reward = 0x7f0c0045;
        public static int header_lay = 0x7f0c0046;
        public static int item_checkin_day = 0x7f0c0049;
        public static int item_message_admin = 0x7f0c004a;
        public static int item_message_user = 0x7f0c004b;
        public static int item_slider_image = 0x7f0c004c;
        public static int offer_item = 0x7f0c0086;
        public static int spinner_item = 0x7f0c008a;
        public static int transaction_item = 0x7f0c008c;
        public static int video_item = 0x7f0c008d;
    }
    public static final class menu {
        private menu() {}

        public static int navigation_items = 0x7f0e0000;
    }
    public static final class mipmap {
        private mipmap() {}

        public static int ic_launcher = 0x7f0f0000;
        public static int ic_launcher_foreground = 0x7f0f0001;
        public static int ic_launcher_round = 0x7f0f0002;
    }
    public static final class raw {
        private raw() {}

        public static int finish = 0x7f110000;
        public static int success = 0x7f110001;
        public static int success_confetti = 0x7f110002;
        public static int wrong = 0x7f110003;
    }
    public static final class string {
        private string() {}

        public static int app_name = 0x7f12001c;
    }
    public static final class style {
        private style() {}

        public static int CustomAlertDialog = 0x7f130122;
        public static int CustomNegativeButton = 0x7f130123;
        public static int CustomPositiveButton = 0x7f130124;
        public static int CustomSpinnerStyle = 0x7f130125;
        public static int MyTextInputStyle = 0x7f13013a;
        public static int Theme_EarnTaka = 0x7f13022c;
    }
    public static final class xml {
        private xml() {}

        public static int backup_rules = 0x7f150000;
        public static int data_extraction_rules = 0x7f150001;
    }
}
