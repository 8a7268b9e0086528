package com.lannodor.app;

public final class R {
    private R() {}

    public static final class anim {
        public static final int animate_none = 0x7f01000c;
        public static final int animate_slide_down_exit = 0x7f01000d;
        public static final int animate_slide_up_enter = 0x7f01000e;

        private anim() {}
    }

    public static final class attr {
        public static final int atl_tabs = 0x7f03003a;

        private attr() {}
    }

    public static final class color {
        public static final int black = 0x7f050021;
        public static final int black_50 = 0x7f050022;
        public static final int black_alpha = 0x7f050023;
        public static final int black_text_color = 0x7f050024;
        public static final int blue_bg = 0x7f050025;
        public static final int blue_dark = 0x7f050026;
        public static final int blue_icon = 0x7f050027;
        public static final int color_primary = 0x7f05003b;
        public static final int color_primary_dark = 0x7f05003c;
        public static final int color_secondary = 0x7f05003d;
        public static final int green_active = 0x7f050084;
        public static final int grey_back_light = 0x7f050085;
        public static final int grey_fixed_color = 0x7f050086;
        public static final int grey_shadow = 0x7f050087;
        public static final int grey_text_color_light = 0x7f050088;
        public static final int ic_launcher_background = 0x7f05008b;
        public static final int orange = 0x7f050268;
        public static final int pink_bg = 0x7f050269;
        public static final int pink_icon = 0x7f05026a;
        public static final int purple_200 = 0x7f050273;
        public static final int purple_500 = 0x7f050274;
        public static final int purple_700 = 0x7f050275;
        public static final int red_active = 0x7f050277;
        public static final int red_inactive = 0x7f050278;
        public static final int teal_200 = 0x7f050285;
        public static final int teal_700 = 0x7f050286;
        public static final int transparent = 0x7f05028c;
        public static final int white = 0x7f0502a4;
        public static final int white_50 = 0x7f0502a5;
        public static final int white_back_color = 0x7f0502a6;
        public static final int white_text_color = 0x7f0502a7;
        public static final int yellow_inactive = 0x7f0502a8;

        private color() {}
    }

    public static final class dimen {
        public static final int anim_size = 0x7f060052;
        public static final int expand_size = 0x7f0600a8;

        private dimen() {}
    }

    public static final class drawable {
        public static final int ad_block = 0x7f070060;
        public static final int add = 0x7f070061;
        public static final int add_app_icon = 0x7f070062;
        public static final int add_shelf_icon = 0x7f070063;
        public static final int application = 0x7f070066;
        public static final int avd_anim = 0x7f070067;
        public static final int brightness = 0x7f07006b;
        public static final int careem = 0x7f070074;
        public static final int cat_all = 0x7f070075;
        public static final int cat_entertainment = 0x7f070076;
        public static final int cat_finance = 0x7f070077;
        public static final int cat_personalization = 0x7f070078;
        public static final int cat_productivity = 0x7f070079;
        public static final int cat_secret = 0x7f07007a;
        public static final int cat_shopping = 0x7f07007b;
        public static final int cat_social = 0x7f07007c;
        public static final int cat_tools = 0x7f07007d;
        public static final int cat_weather = 0x7f07007e;
        public static final int category_communication = 0x7f07007f;
        public static final int category_entertainment = 0x7f070080;
        public static final int category_featured = 0x7f070081;
        public static final int category_finance = 0x7f070082;
        public static final int category_foodanddrink = 0x7f070083;
        public static final int category_foss = 0x7f070084;
        public static final int category_games = 0x7f070085;
        public static final int category_healthandfitness = 0x7f070086;
        public static final int category_mapsandnavigation = 0x7f070087;
        public static final int category_music = 0x7f070088;
        public static final int category_newsandmagazines = 0x7f070089;
        public static final int category_personalization = 0x7f07008a;
        public static final int category_photography = 0x7f07008b;
        public static final int category_rootadb = 0x7f07008c;
        public static final int category_secret = 0x7f07008d;
        public static final int category_shopping = 0x7f07008e;
        public static final int category_social = 0x7f07008f;
        public static final int category_tools = 0x7f070090;
        public static final int category_useradded = 0x7f070091;
        public static final int category_videoplayersandeditos = 0x7f070092;
        public static final int category_weather = 0x7f070093;
        public static final int check = 0x7f070094;
        public static final int check_fill = 0x7f070095;
        public static final int comment = 0x7f0700a9;
        public static final int curation_heart = 0x7f0700bf;
        public static final int curation_save = 0x7f0700c0;
        public static final int curation_star = 0x7f0700c1;
        public static final int delete = 0x7f0700c3;
        public static final int diamond = 0x7f0700c9;
        public static final int downloads = 0x7f0700cb;
        public static final int eye = 0x7f0700cd;
        public static final int facebook = 0x7f0700ce;
        public static final int favourite_shortcut = 0x7f0700cf;
        public static final int fiverr = 0x7f0700d1;
        public static final int google = 0x7f0700d2;
        public static final int green_background = 0x7f0700d5;
        public static final int heart = 0x7f0700d6;
        public static final int heart_sc = 0x7f0700d7;
        public static final int home = 0x7f0700d8;
        public static final int home_header_top = 0x7f0700d9;
        public static final int ic_launcher_foreground = 0x7f0700dd;
        public static final int ic_shelf_svg = 0x7f0700e7;
        public static final int idea = 0x7f0700e9;
        public static final int information_button = 0x7f0700ea;
        public static final int instagram = 0x7f0700eb;
        public static final int junaid = 0x7f0700ec;
        public static final int left = 0x7f0700ed;
        public static final int log_out = 0x7f0700ee;
        public static final int main_header_selector = 0x7f0700f7;
        public static final int main_header_selector_top = 0x7f0700f8;
        public static final int microsoft = 0x7f070103;
        public static final int next = 0x7f07010f;
        public static final int night = 0x7f070110;
        public static final int night_mode = 0x7f070111;
        public static final int notification = 0x7f070112;
        public static final int notification_dot = 0x7f07011a;
        public static final int pencil = 0x7f070120;
        public static final int pencil_edit = 0x7f070121;
        public static final int placeholder = 0x7f070122;
        public static final int play = 0x7f070123;
        public static final int play_button = 0x7f070124;
        public static final int profile = 0x7f070125;
        public static final int profile_plus = 0x7f070126;
        public static final int red_background = 0x7f070127;
        public static final int reply = 0x7f070128;
        public static final int sad = 0x7f07012a;
        public static final int sam_beckman = 0x7f07012b;
        public static final int sam_dp = 0x7f07012c;
        public static final int search = 0x7f07012d;
        public static final int search_shortcut = 0x7f07012e;
        public static final int secret = 0x7f07012f;
        public static final int share = 0x7f070130;
        public static final int shelf = 0x7f070131;
        public static final int shelf_logo = 0x7f070132;
        public static final int shelf_text_logo = 0x7f070133;
        public static final int shelves = 0x7f070134;
        public static final int shelves_shortcut = 0x7f070135;
        public static final int smartphone = 0x7f070136;
        public static final int star_fill = 0x7f070139;
        public static final int star_rating_filled = 0x7f07013a;
        public static final int star_rating_outline = 0x7f07013b;
        public static final int sun = 0x7f07013c;
        public static final int terms_an_conditions = 0x7f07013d;
        public static final int thumb_like = 0x7f070140;
        public static final int tick = 0x7f070141;
        public static final int twitter = 0x7f0701ad;
        public static final int twitter_2 = 0x7f0701ae;
        public static final int upload_square = 0x7f0701af;
        public static final int x = 0x7f0701b2;
        public static final int yellow_background = 0x7f0701b3;
        public static final int yellow_wipe = 0x7f0701b4;
        public static final int youtube = 0x7f0701b5;
        public static final int youtube_feature = 0x7f0701b6;

        private drawable() {}
    }

    public static final class font {
        public static final int nexa_bold = 0x7f080000;
        public static final int nexa_light = 0x7f080001;
        public static final int nexa_normal = 0x7f080002;

        private font() {}
    }

    public static final class id {
        public static final int aboutLayout = 0x7f090011;
        public static final int add = 0x7f09004b;
        public static final int addApp = 0x7f09004c;
        public static final int addAppPlus = 0x7f09004d;
        public static final int addLayout = 0x7f09004e;
        public static final int addReview = 0x7f09004f;
        public static final int addShelf = 0x7f090050;
        public static final int admin = 0x7f090053;
        public static final int all = 0x7f090056;
        public static final int allText = 0x7f090058;
        public static final int appBar = 0x7f09005f;
        public static final int appCategory = 0x7f090060;
        public static final int appCount = 0x7f090061;
        public static final int appDescription = 0x7f090062;
        public static final int appDownloads = 0x7f090063;
        public static final int appDownloadsText = 0x7f090064;
        public static final int appIcon = 0x7f090065;
        public static final int appId = 0x7f090066;
        public static final int appName = 0x7f090067;
        public static final int appRating = 0x7f090068;
        public static final int appRatings = 0x7f090069;
        public static final int appReviews = 0x7f09006a;
        public static final int appText = 0x7f09006b;
        public static final int appUrl = 0x7f09006c;
        public static final int avdAnim = 0x7f090075;
        public static final int bText = 0x7f090076;
        public static final int back = 0x7f090077;
        public static final int backIcon = 0x7f090078;
        public static final int backLayout = 0x7f090079;
        public static final int backgroundHeight = 0x7f09007a;
        public static final int blurry = 0x7f090081;
        public static final int button = 0x7f090090;
        public static final int cancelApp = 0x7f090095;
        public static final int card = 0x7f090098;
        public static final int cardAll = 0x7f090099;
        public static final int cardAllView = 0x7f09009a;
        public static final int cardApp = 0x7f09009b;
        public static final int cardBack = 0x7f09009c;
        public static final int cardComment = 0x7f09009d;
        public static final int cardDetail = 0x7f09009e;
        public static final int cardDetailView = 0x7f09009f;
        public static final int cardEighteen = 0x7f0900a0;
        public static final int cardEighteenView = 0x7f0900a1;
        public static final int cardEntertainment = 0x7f0900a2;
        public static final int cardEntertainmentView = 0x7f0900a3;
        public static final int cardFeature = 0x7f0900a4;
        public static final int cardFeatureView = 0x7f0900a5;
        public static final int cardFilter = 0x7f0900a6;
        public static final int cardFilterBy = 0x7f0900a7;
        public static final int cardHome = 0x7f0900a8;
        public static final int cardIcon = 0x7f0900a9;
        public static final int cardIconDownloads = 0x7f0900aa;
        public static final int cardIconRating = 0x7f0900ab;
        public static final int cardLike = 0x7f0900ac;
        public static final int cardMain = 0x7f0900ad;
        public static final int cardNineteen = 0x7f0900ae;
        public static final int cardNineteenView = 0x7f0900af;
        public static final int cardPersonalization = 0x7f0900b0;
        public static final int cardPersonalizationView = 0x7f0900b1;
        public static final int cardProductivity = 0x7f0900b2;
        public static final int cardProductivityView = 0x7f0900b3;
        public static final int cardRemove = 0x7f0900b4;
        public static final int cardReview = 0x7f0900b5;
        public static final int cardReviewView = 0x7f0900b6;
        public static final int cardSearch = 0x7f0900b7;
        public static final int cardSecret = 0x7f0900b8;
        public static final int cardSecretView = 0x7f0900b9;
        public static final int cardSeventeen = 0x7f0900ba;
        public static final int cardSeventeenView = 0x7f0900bb;
        public static final int cardShelf = 0x7f0900bc;
        public static final int cardShopping = 0x7f0900bd;
        public static final int cardShoppingView = 0x7f0900be;
        public static final int cardSixteen = 0x7f0900bf;
        public static final int cardSixteenView = 0x7f0900c0;
        public static final int cardSocial = 0x7f0900c1;
        public static final int cardSocialView = 0x7f0900c2;
        public static final int cardTOne = 0x7f0900c3;
        public static final int cardTOneView = 0x7f0900c4;
        public static final int cardTThree = 0x7f0900c5;
        public static final int cardTThreeView = 0x7f0900c6;
        public static final int cardTTwo = 0x7f0900c7;
        public static final int cardTTwoView = 0x7f0900c8;
        public static final int cardThumb = 0x7f0900c9;
        public static final int cardTools = 0x7f0900ca;
        public static final int cardToolsView = 0x7f0900cb;
        public static final int cardTwenty = 0x7f0900cc;
        public static final int cardTwentyView = 0x7f0900cd;
        public static final int cardUser = 0x7f0900ce;
        public static final int cardUserView = 0x7f0900cf;
        public static final int cardView = 0x7f0900d0;
        public static final int cardWeather = 0x7f0900d1;
        public static final int cardWeatherView = 0x7f0900d2;
        public static final int card_stack_view = 0x7f0900d3;
        public static final int catName = 0x7f0900d5;
        public static final int category = 0x7f0900d6;
        public static final int categoryLayout = 0x7f0900d7;
        public static final int click = 0x7f0900ea;
        public static final int clicker = 0x7f0900eb;
        public static final int comment = 0x7f0900fb;
        public static final int commentCount = 0x7f0900fc;
        public static final int commentIcon = 0x7f0900fd;
        public static final int commentLayout = 0x7f0900fe;
        public static final int commentText = 0x7f0900ff;
        public static final int confirmPassword = 0x7f090101;
        public static final int confirmPasswordText = 0x7f090102;
        public static final int confirmPasswordTextLayout = 0x7f090103;
        public static final int constraintLayout = 0x7f090107;
        public static final int container = 0x7f090108;
        public static final int contentColor = 0x7f09010a;
        public static final int count = 0x7f090110;
        public static final int create = 0x7f090112;
        public static final int curationsLayout = 0x7f090116;
        public static final int customApp = 0x7f090119;
        public static final int customLayout = 0x7f09011a;
        public static final int date = 0x7f090121;
        public static final int delete = 0x7f090127;
        public static final int deleteCard = 0x7f090128;
        public static final int description = 0x7f09012b;
        public static final int detail = 0x7f090131;
        public static final int detailText = 0x7f090132;
        public static final int details = 0x7f090133;
        public static final int detailsLayout = 0x7f090134;
        public static final int developer = 0x7f090135;
        public static final int developerText = 0x7f090136;
        public static final int dimBar = 0x7f090138;
        public static final int dotsIndicator = 0x7f090142;
        public static final int downloadIcon = 0x7f090143;
        public static final int edit = 0x7f090153;
        public static final int editCard = 0x7f090154;
        public static final int editLayout = 0x7f090155;
        public static final int editProfile = 0x7f090156;
        public static final int eighteenText = 0x7f09015a;
        public static final int email = 0x7f09015c;
        public static final int emailText = 0x7f09015d;
        public static final int emailTextLayout = 0x7f09015e;
        public static final int empty = 0x7f09015f;
        public static final int entertainment = 0x7f090166;
        public static final int entertainmentText = 0x7f090167;
        public static final int error = 0x7f090168;
        public static final int expand = 0x7f09016a;
        public static final int expandLayout = 0x7f09016b;
        public static final int facebook = 0x7f09016e;
        public static final int facebookLogin = 0x7f09016f;
        public static final int favouriteLayout = 0x7f090171;
        public static final int feature = 0x7f090172;
        public static final int featureText = 0x7f090173;
        public static final int featuredVideos = 0x7f090174;
        public static final int filterIcon = 0x7f090179;
        public static final int filterText = 0x7f09017a;
        public static final int findFriends = 0x7f09017b;
        public static final int fiverrJk = 0x7f090181;
        public static final int follow = 0x7f090185;
        public static final int followLayout = 0x7f090186;
        public static final int follower = 0x7f090187;
        public static final int followerCount = 0x7f090188;
        public static final int followerLayoutUser = 0x7f090189;
        public static final int followers = 0x7f09018a;
        public static final int following = 0x7f09018b;
        public static final int followingCount = 0x7f09018c;
        public static final int followingLayout = 0x7f09018d;
        public static final int followingLayoutUser = 0x7f09018e;
        public static final int forgot = 0x7f090190;
        public static final int free = 0x7f090192;
        public static final int google = 0x7f090199;
        public static final int googleLogin = 0x7f09019a;
        public static final int guest = 0x7f0901a0;
        public static final int header = 0x7f0901a3;
        public static final int heartAnim = 0x7f0901a5;
        public static final int heightLayout = 0x7f0901a9;
        public static final int homeLayout = 0x7f0901ad;
        public static final int horizontalScrollView = 0x7f0901af;
        public static final int icon = 0x7f0901b6;
        public static final int imageEdit = 0x7f0901bd;
        public static final int imageLayout = 0x7f0901be;
        public static final int imageLogo = 0x7f0901bf;
        public static final int imageLogoText = 0x7f0901c0;
        public static final int imageProfile = 0x7f0901c1;
        public static final int imageViewFavourite = 0x7f0901c2;
        public static final int imageViewHome = 0x7f0901c3;
        public static final int imageViewProfile = 0x7f0901c4;
        public static final int imageViewSearch = 0x7f0901c5;
        public static final int included = 0x7f0901c8;
        public static final int includedComment = 0x7f0901c9;
        public static final int includedDelete = 0x7f0901ca;
        public static final int includedEmpty = 0x7f0901cb;
        public static final int includedLogout = 0x7f0901cc;
        public static final int includedPassword = 0x7f0901cd;
        public static final int includedReply = 0x7f0901ce;
        public static final int includedRestart = 0x7f0901cf;
        public static final int includedSign = 0x7f0901d0;
        public static final int instaJk = 0x7f0901d3;
        public static final int instaSam = 0x7f0901d4;
        public static final int jkLayout = 0x7f0901d9;
        public static final int kidding = 0x7f0901dc;
        public static final int lLLottie = 0x7f0901de;
        public static final int latest = 0x7f0901e1;
        public static final int like = 0x7f0901e9;
        public static final int likeTwo = 0x7f0901ea;
        public static final int likesCount = 0x7f0901eb;
        public static final int linearLayout = 0x7f0901ef;
        public static final int linearLayout2 = 0x7f0901f0;
        public static final int linearLayout3 = 0x7f0901f1;
        public static final int linearLayout4 = 0x7f0901f2;
        public static final int linearLayout5 = 0x7f0901f3;
        public static final int linearLayout6 = 0x7f0901f4;
        public static final int linearLayout7 = 0x7f0901f5;
        public static final int linearLayout8 = 0x7f0901f6;
        public static final int linearLayout9 = 0x7f0901f7;
        public static final int linearLayoutEmpty = 0x7f0901f8;
        public static final int liquidPager = 0x7f0901f9;
        public static final int ll = 0x7f0901fc;
        public static final int login = 0x7f0901fd;
        public static final int logout = 0x7f0901fe;
        public static final int lottie = 0x7f0901ff;
        public static final int lottieAnimationView = 0x7f090200;
        public static final int lottieLayout = 0x7f090201;
        public static final int lottieSV = 0x7f090202;
        public static final int main2Layout = 0x7f090204;
        public static final int mainLayout = 0x7f090205;
        public static final int materialCardView = 0x7f090209;
        public static final int materialCardView2 = 0x7f09020a;
        public static final int materialCardView3 = 0x7f09020b;
        public static final int menuBack = 0x7f090221;
        public static final int message = 0x7f090222;
        public static final int microsoft = 0x7f090223;
        public static final int msg = 0x7f09022d;
        public static final int name = 0x7f090246;
        public static final int nameLayout = 0x7f090247;
        public static final int nameTag = 0x7f090248;
        public static final int nameText = 0x7f090249;
        public static final int nameTextLayout = 0x7f09024a;
        public static final int navView = 0x7f09024b;
        public static final int next = 0x7f090257;
        public static final int nineteenText = 0x7f090258;
        public static final int noMessage = 0x7f090259;
        public static final int nonCustomLayout = 0x7f09025c;
        public static final int notify = 0x7f090263;
        public static final int okay = 0x7f090265;
        public static final int oldest = 0x7f090266;
        public static final int openApp = 0x7f09026a;
        public static final int optionsCard = 0x7f09026c;
        public static final int optionsLayout = 0x7f09026d;
        public static final int paid = 0x7f090275;
        public static final int password = 0x7f09027b;
        public static final int passwordOld = 0x7f09027c;
        public static final int passwordText = 0x7f09027d;
        public static final int passwordTextLayout = 0x7f09027e;
        public static final int personalization = 0x7f090284;
        public static final int personalizationText = 0x7f090285;
        public static final int play = 0x7f090287;
        public static final int plusButton = 0x7f090288;
        public static final int popularity = 0x7f090289;
        public static final int premium = 0x7f09028c;
        public static final int proCard = 0x7f09028d;
        public static final int productivity = 0x7f09028e;
        public static final int productivityText = 0x7f09028f;
        public static final int profileLayout = 0x7f090290;
        public static final int progress = 0x7f090291;
        public static final int random = 0x7f090298;
        public static final int rating = 0x7f090299;
        public static final int ratingIcon = 0x7f09029a;
        public static final int ratingText = 0x7f09029b;
        public static final int recyclerSkeleton = 0x7f0902a1;
        public static final int recyclerView = 0x7f0902a2;
        public static final int recyclerViewColor = 0x7f0902a3;
        public static final int recyclerViewReview = 0x7f0902a4;
        public static final int relative = 0x7f0902a5;
        public static final int relativeLayout = 0x7f0902a6;
        public static final int relativeRecycle = 0x7f0902a7;
        public static final int remove = 0x7f0902a8;
        public static final int reply = 0x7f0902a9;
        public static final int replyCount = 0x7f0902aa;
        public static final int replyLayout = 0x7f0902ab;
        public static final int restart = 0x7f0902ac;
        public static final int review = 0x7f0902b0;
        public static final int reviewCount = 0x7f0902b1;
        public static final int reviewLayout = 0x7f0902b2;
        public static final int reviewText = 0x7f0902b3;
        public static final int reviews = 0x7f0902b4;
        public static final int reward = 0x7f0902b5;
        public static final int root = 0x7f0902bf;
        public static final int rootView = 0x7f0902c0;
        public static final int rootWarning = 0x7f0902c1;
        public static final int samLayout = 0x7f0902c4;
        public static final int scroll = 0x7f0902ca;
        public static final int scrollView = 0x7f0902cd;
        public static final int scroll_layout = 0x7f0902ce;
        public static final int search = 0x7f0902d0;
        public static final int searchIcon = 0x7f0902d1;
        public static final int searchLayout = 0x7f0902d2;
        public static final int secret = 0x7f0902dd;
        public static final int secretText = 0x7f0902de;
        public static final int seeAllCategory = 0x7f0902df;
        public static final int selection = 0x7f0902e2;
        public static final int send = 0x7f0902e4;
        public static final int settings = 0x7f0902e5;
        public static final int seventeenText = 0x7f0902e6;
        public static final int share = 0x7f0902e7;
        public static final int shelve = 0x7f0902ea;
        public static final int shimmer = 0x7f0902eb;
        public static final int shopping = 0x7f0902ec;
        public static final int shoppingText = 0x7f0902ed;
        public static final int sign = 0x7f0902f2;
        public static final int signOut = 0x7f0902f3;
        public static final int signOutLayout = 0x7f0902f4;
        public static final int signup = 0x7f0902f5;
        public static final int simpleRatingBar = 0x7f0902f6;
        public static final int sixteenText = 0x7f0902f8;
        public static final int social = 0x7f090302;
        public static final int socialText = 0x7f090303;
        public static final int space = 0x7f090306;
        public static final int state = 0x7f090319;
        public static final int submit = 0x7f090320;
        public static final int swipeRefresh = 0x7f090323;
        public static final int switchMode = 0x7f090324;
        public static final int tOneText = 0x7f090325;
        public static final int tThreeText = 0x7f090326;
        public static final int tTwoText = 0x7f090327;
        public static final int tabView = 0x7f090329;
        public static final int tag = 0x7f09032a;
        public static final int tagText = 0x7f09032b;
        public static final int termLayout = 0x7f090339;
        public static final int textView2 = 0x7f090345;
        public static final int themeLayout = 0x7f09034f;
        public static final int thumb = 0x7f090351;
        public static final int time = 0x7f090352;
        public static final int title = 0x7f090353;
        public static final int tools = 0x7f090357;
        public static final int toolsText = 0x7f090358;
        public static final int topView = 0x7f09035b;
        public static final int transLayout = 0x7f09035f;
        public static final int transform = 0x7f090360;
        public static final int transformFav = 0x7f090361;
        public static final int transformationLayout = 0x7f090362;
        public static final int transformationLayoutSecret = 0x7f090363;
        public static final int transformationLayoutUser = 0x7f090364;
        public static final int transformationLayoutVideo = 0x7f090365;
        public static final int trick = 0x7f09036e;
        public static final int twentyText = 0x7f090393;
        public static final int twitter = 0x7f090394;
        public static final int twitterJk = 0x7f090395;
        public static final int twitterLogin = 0x7f090396;
        public static final int twitterSam = 0x7f090397;
        public static final int update = 0x7f09039d;
        public static final int upgrade = 0x7f09039e;
        public static final int upperLayout = 0x7f09039f;
        public static final int user = 0x7f0903a1;
        public static final int userDetsil = 0x7f0903a2;
        public static final int userIcon = 0x7f0903a3;
        public static final int userName = 0x7f0903a4;
        public static final int userProgress = 0x7f0903a5;
        public static final int userText = 0x7f0903a6;
        public static final int username = 0x7f0903a7;
        public static final int usernameTag = 0x7f0903a8;
        public static final int usernameText = 0x7f0903a9;
        public static final int usernameTextLayout = 0x7f0903aa;
        public static final int vidLayout = 0x7f0903ac;
        public static final int video = 0x7f0903ad;
        public static final int videoId = 0x7f0903ae;
        public static final int videoText = 0x7f0903af;
        public static final int view = 0x7f0903b3;
        public static final int viewPager2 = 0x7f0903b4;
        public static final int warn = 0x7f0903bc;
        public static final int weather = 0x7f0903bd;
        public static final int weatherText = 0x7f0903be;
        public static final int website = 0x7f0903bf;
        public static final int websiteText = 0x7f0903c0;
        public static final int websiteTextLayout = 0x7f0903c1;
        public static final int yesMessage = 0x7f0903cd;
        public static final int youTubePlayerView = 0x7f0903ce;
        public static final int youtubeSam = 0x7f0903cf;

        private id() {}
    }

    public static final class integer {
        public static final int anim_duration = 0x7f0a0002;

        private integer() {}
    }

    public static final class layout {
        public static final int a_item_rough = 0x7f0c0000;
        public static final int activity_admin = 0x7f0c001d;
        public static final int activity_another_detail = 0x7f0c001e;
        public static final int activity_base = 0x7f0c001f;
        public static final int activity_category = 0x7f0c0020;
        public static final int activity_category_types = 0x7f0c0021;
        public static final int activity_detail = 0x7f0c0022;
        public static final int activity_detail_skeleton = 0x7f0c0023;
        public static final int activity_edit = 0x7f0c0024;
        public static final int activity_favourite = 0x7f0c0025;
        public static final int activity_friends = 0x7f0c0026;
        public static final int activity_liquid = 0x7f0c0027;
        public static final int activity_login = 0x7f0c0028;
        public static final int activity_main = 0x7f0c0029;
        public static final int activity_my_apps = 0x7f0c002a;
        public static final int activity_notification = 0x7f0c002b;
        public static final int activity_notify = 0x7f0c002c;
        public static final int activity_pirate = 0x7f0c002d;
        public static final int activity_playlist = 0x7f0c002e;
        public static final int activity_review = 0x7f0c002f;
        public static final int activity_screenshot = 0x7f0c0030;
        public static final int activity_search = 0x7f0c0031;
        public static final int activity_shareable = 0x7f0c0032;
        public static final int activity_shelves = 0x7f0c0033;
        public static final int activity_signup = 0x7f0c0034;
        public static final int activity_user = 0x7f0c0035;
        public static final int activity_video = 0x7f0c0036;
        public static final int activity_video_player = 0x7f0c0037;
        public static final int dialog_delete = 0x7f0c0052;
        public static final int fragment_curate_intro = 0x7f0c0054;
        public static final int fragment_dark_intro = 0x7f0c0055;
        public static final int fragment_explore_intro = 0x7f0c0056;
        public static final int fragment_favourite = 0x7f0c0057;
        public static final int fragment_home = 0x7f0c0058;
        public static final int fragment_profile = 0x7f0c0059;
        public static final int fragment_search = 0x7f0c005a;
        public static final int fragment_shelf = 0x7f0c005b;
        public static final int item_app_added = 0x7f0c005c;
        public static final int item_app_card = 0x7f0c005d;
        public static final int item_app_card_admin = 0x7f0c005e;
        public static final int item_app_comment = 0x7f0c005f;
        public static final int item_app_comment_reply = 0x7f0c0060;
        public static final int item_app_comment_skeleton = 0x7f0c0061;
        public static final int item_app_curations = 0x7f0c0062;
        public static final int item_app_detail_scroller = 0x7f0c0063;
        public static final int item_app_featured = 0x7f0c0064;
        public static final int item_app_list = 0x7f0c0065;
        public static final int item_app_list_skeleton = 0x7f0c0066;
        public static final int item_app_screenshot = 0x7f0c0067;
        public static final int item_app_screenshot_display = 0x7f0c0068;
        public static final int item_app_settings = 0x7f0c0069;
        public static final int item_app_shelves = 0x7f0c006a;
        public static final int item_app_shelves_dialog = 0x7f0c006b;
        public static final int item_app_skeleton = 0x7f0c006c;
        public static final int item_app_video = 0x7f0c006d;
        public static final int item_app_video_skeleton = 0x7f0c006e;
        public static final int item_bottom_user = 0x7f0c006f;
        public static final int item_category = 0x7f0c0070;
        public static final int item_category_scroller = 0x7f0c0071;
        public static final int item_color = 0x7f0c0072;
        public static final int item_dialog_popup = 0x7f0c0073;
        public static final int item_dialog_shelves = 0x7f0c0074;
        public static final int item_include_feature = 0x7f0c0075;
        public static final int item_included_add_app = 0x7f0c0076;
        public static final int item_included_delete = 0x7f0c0077;
        public static final int item_included_email = 0x7f0c0078;
        public static final int item_included_email_password = 0x7f0c0079;
        public static final int item_included_empty = 0x7f0c007a;
        public static final int item_included_login = 0x7f0c007b;
        public static final int item_included_logout = 0x7f0c007c;
        public static final int item_included_reply = 0x7f0c007d;
        public static final int item_included_restart = 0x7f0c007e;
        public static final int item_included_review = 0x7f0c007f;
        public static final int item_included_shelve = 0x7f0c0080;
        public static final int item_lottie = 0x7f0c0081;
        public static final int item_notification_tag = 0x7f0c0082;
        public static final int item_notify = 0x7f0c0083;
        public static final int item_timeline_scroller = 0x7f0c0084;
        public static final int item_upgrade = 0x7f0c0085;
        public static final int item_user_list = 0x7f0c0086;

        private layout() {}
    }

    public static final class mipmap {
        public static final int ic_launcher = 0x7f0e0000;
        public static final int ic_launcher_round = 0x7f0e0001;

        private mipmap() {}
    }

    public static final class raw {
        public static final int alert = 0x7f100000;
        public static final int app_upload = 0x7f100001;
        public static final int bell_snooze = 0x7f100002;
        public static final int confirmed_tick = 0x7f100003;
        public static final int curate = 0x7f100004;
        public static final int delete = 0x7f100005;
        public static final int diamond_pro = 0x7f100006;
        public static final int empty_box = 0x7f100007;
        public static final int explore = 0x7f100008;
        public static final int green_tick = 0x7f100009;
        public static final int hearts_moving_from_center = 0x7f10000a;
        public static final int hello = 0x7f10000b;
        public static final int horizontal_progress_bar = 0x7f10000c;
        public static final int loader = 0x7f10000e;
        public static final int mode = 0x7f10000f;
        public static final int no_comment = 0x7f100010;
        public static final int plane_mail = 0x7f100011;
        public static final int premium_subscription = 0x7f100012;
        public static final int rainy_sad_planet = 0x7f100013;
        public static final int refresh = 0x7f100014;
        public static final int search_empty = 0x7f100015;
        public static final int search_loading = 0x7f100016;
        public static final int splash = 0x7f100017;
        public static final int spooky_ghost = 0x7f100018;
        public static final int twitter_heart_animation = 0x7f100019;

        private raw() {}
    }

    public static final class string {
        public static final int additional_details = 0x7f11001b;
        public static final int already_account = 0x7f11001c;
        public static final int app_id = 0x7f11001e;
        public static final int app_name = 0x7f11001f;
        public static final int application_name = 0x7f110021;
        public static final int attempting_suggested_app = 0x7f110022;
        public static final int category_application = 0x7f110025;
        public static final int continue_with_email = 0x7f110054;
        public static final int curate_applications = 0x7f110059;
        public static final int curate_shelf = 0x7f11005a;
        public static final int curate_shelf_detail = 0x7f11005b;
        public static final int custom_application = 0x7f11005c;
        public static final int customization = 0x7f110066;
        public static final int default_web_client_id = 0x7f110067;
        public static final int email_verify = 0x7f110068;
        public static final int explore_shelf = 0x7f11006a;
        public static final int explore_shelf_detail = 0x7f11006b;
        public static final int facebook_app_id = 0x7f11006f;
        public static final int facebook_client_token = 0x7f110070;
        public static final int favourite_application = 0x7f110074;
        public static final int fb_login_protocol_scheme = 0x7f110075;
        public static final int featured_application = 0x7f110077;
        public static final int find_friends = 0x7f110078;
        public static final int fos_warning = 0x7f110079;
        public static final int fv_jk = 0x7f11007a;
        public static final int gcm_defaultSenderId = 0x7f11007b;
        public static final int google_api_key = 0x7f11007c;
        public static final int google_app_id = 0x7f11007d;
        public static final int google_crash_reporting_api_key = 0x7f11007e;
        public static final int google_storage_bucket = 0x7f11007f;
        public static final int ig_jk = 0x7f110087;
        public static final int ig_sam = 0x7f110088;
        public static final int inter_ad = 0x7f110089;
        public static final int list_colour = 0x7f11008c;
        public static final int login_with = 0x7f11008d;
        public static final int mode_shelf = 0x7f1100b1;
        public static final int mode_shelf_detail = 0x7f1100b2;
        public static final int no_notifications = 0x7f1100d7;
        public static final int project_id = 0x7f1100e7;
        public static final int rating = 0x7f1100e8;
        public static final int review = 0x7f1100e9;
        public static final int review_user = 0x7f1100ea;
        public static final int reviewed_application = 0x7f1100eb;
        public static final int root_warning = 0x7f1100ec;
        public static final int search_application = 0x7f1100f4;
        public static final int select_apps = 0x7f1100f6;
        public static final int shelf_add_app_msg = 0x7f1100f7;
        public static final int shelf_name = 0x7f1100f8;
        public static final int shelf_premium = 0x7f1100f9;
        public static final int shelf_premium1 = 0x7f1100fa;
        public static final int shelf_premium2 = 0x7f1100fb;
        public static final int shelf_premium3 = 0x7f1100fc;
        public static final int shelf_premium4 = 0x7f1100fd;
        public static final int shelves_application = 0x7f1100fe;
        public static final int shortcut_favourite = 0x7f1100ff;
        public static final int shortcut_search = 0x7f110100;
        public static final int shortcut_shelves = 0x7f110101;
        public static final int t_of_s = 0x7f110103;
        public static final int tw_jk = 0x7f110116;
        public static final int tw_sam = 0x7f110117;
        public static final int twitter_consumer_key = 0x7f110118;
        public static final int twitter_consumer_secret = 0x7f110119;
        public static final int user_sambeckman = 0x7f11011a;
        public static final int view_as_a_guest = 0x7f11011b;
        public static final int web_client_id = 0x7f11011c;
        public static final int website = 0x7f11011d;
        public static final int write_a_reply = 0x7f11011e;
        public static final int write_a_review = 0x7f11011f;
        public static final int your_notifications = 0x7f110120;
        public static final int yt_sam = 0x7f110121;

        private string() {}
    }

    public static final class style {
        public static final int CardCornerTop = 0x7f120114;
        public static final int Theme_Shelf = 0x7f12026f;
        public static final int Theme_Splash = 0x7f120270;
        public static final int TransparentTheme = 0x7f1202d8;
        public static final int error_activity_theme = 0x7f12043b;

        private style() {}
    }

    public static final class styleable {
        public static final int[] AnimatedTabLayout = { 0x7f03003a };
        public static final int AnimatedTabLayout_atl_tabs = 0;

        private styleable() {}
    }

    public static final class xml {
        public static final int shortcuts = 0x7f140002;

        private xml() {}
    }
}
