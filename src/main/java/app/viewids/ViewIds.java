/*
 * Holds 2550 named int constants whose values form one unbroken ascending run from 2131427328 to
 * 2131429877, rising by one per declaration, with the names in plain character-code order: every
 * name starting with an upper-case letter comes first, then the lower-case ones. The class has no
 * methods and no instance state, so other code can only read these values as ViewIds.NAME. Because
 * each field is a static final int set from a literal, it is a compile-time constant, and Java
 * copies its value into every class compiled against it. Changing or shifting a number here
 * therefore reaches already compiled callers only after they are rebuilt.
 */
package app.viewids;

/**
 * Being final, the class cannot be extended, so the names reachable through ViewIds are exactly
 * the fields listed here. A field's value follows from its position alone: the field at zero-based
 * position n holds 2131427328 + n. For example, a is the 88th field, so n = 87 and its value is
 * 2131427328 + 87 = 2131427415. If a new name is inserted in sorted order and this numbering is
 * kept, every later field moves up by one.
 */
public final class ViewIds {
    /**
     * Lowest value in the table and the base of the whole run. As a worked check, LEFT is the 36th
     * field (n = 35), so it holds 2131427328 + 35 = 2131427363, which matches its declaration
     * below.
     */
    public static final int AFRIKAANS = 2131427328;

    /**
     * A constant-expression field such as this one can be used as a switch case label. All 2550
     * values differ, so any mix of these names in one switch produces no duplicate-label error.
     * Reading the field does not trigger initialisation of ViewIds, because Java resolves constant
     * variables at compile time.
     */
    public static final int ALT = 2131427329;

    public static final int ARABIC = 2131427330;

    public static final int BASQUE = 2131427331;

    public static final int BENGALI = 2131427332;

    public static final int BOTTOM_END = 2131427333;

    public static final int BOTTOM_START = 2131427334;

    /**
     * Java names are case-sensitive, so CENTER (2131427335) and the lower-case center further down
     * (2131427775) are separate fields with separate values. A lookup by the wrong case yields a
     * different integer.
     */
    public static final int CENTER = 2131427335;

    public static final int CHINESE_SIMPLIFIED = 2131427336;

    public static final int CHINESE_TRADITIONAL = 2131427337;

    /**
     * The names are ordered by spelling, not by meaning. CTRL (2131427338) therefore sits between
     * CHINESE_TRADITIONAL (2131427337) and CZECH (2131427339), and related names are not
     * guaranteed to be adjacent.
     */
    public static final int CTRL = 2131427338;

    public static final int CZECH = 2131427339;

    /**
     * CropOverlayView sorts after CZECH because the character code of 'r' (114) is greater than
     * that of 'Z' (90). Its value is 2131427340, one above CZECH. The lower-case cropImageView is
     * far away, at 2131427927.
     */
    public static final int CropOverlayView = 2131427340;

    public static final int CropProgressBar = 2131427341;

    public static final int DANISH = 2131427342;

    public static final int DUTCH = 2131427343;

    public static final int ENGLISH = 2131427344;

    /**
     * Emoji_GridView follows ENGLISH (2131427344) and takes 2131427345 because 'm' (109) sorts
     * after 'N' (78). A mixed-case name can therefore land in the middle of the all-capital block.
     */
    public static final int Emoji_GridView = 2131427345;

    public static final int FARSI = 2131427346;

    public static final int FIXED_LINE = 2131427347;

    public static final int FIXED_LINE_OR_MOBILE = 2131427348;

    public static final int FRENCH = 2131427349;

    public static final int FUNCTION = 2131427350;

    public static final int GERMAN = 2131427351;

    public static final int GREEK = 2131427352;

    public static final int GUJARATI = 2131427353;

    public static final int HEBREW = 2131427354;

    public static final int HINDI = 2131427355;

    public static final int HUNGARIAN = 2131427356;

    public static final int INDONESIA = 2131427357;

    public static final int ITALIAN = 2131427358;

    /**
     * ImageView_image (2131427359) sorts right after ITALIAN, since 'm' is greater than 'T'. It is
     * unrelated by value to the lower-case imageView (2131428383) and image_view (2131428395).
     */
    public static final int ImageView_image = 2131427359;

    public static final int JAPANESE = 2131427360;

    public static final int KAZAKH = 2131427361;

    public static final int KOREAN = 2131427362;

    /**
     * LEFT holds 2131427363. The lower-case left holds 2131428639, and the longer names
     * leftToRight (2131428640) and left_to_right (2131428641) are also distinct fields.
     */
    public static final int LEFT = 2131427363;

    /**
     * The names from here to LOCALE_SIM_NETWORK differ only in the order of their parts:
     * LOCALE_NETWORK is 2131427364, LOCALE_NETWORK_SIM is 2131427365, LOCALE_ONLY is 2131427366,
     * LOCALE_SIM is 2131427367 and LOCALE_SIM_NETWORK is 2131427368. Swapping two parts of a name
     * selects a different value, for example SIM_NETWORK_LOCALE is 2131427394.
     */
    public static final int LOCALE_NETWORK = 2131427364;

    public static final int LOCALE_NETWORK_SIM = 2131427365;

    public static final int LOCALE_ONLY = 2131427366;

    public static final int LOCALE_SIM = 2131427367;

    public static final int LOCALE_SIM_NETWORK = 2131427368;

    public static final int MARATHI = 2131427369;

    public static final int META = 2131427370;

    public static final int MOBILE = 2131427371;

    /**
     * This group holds 2131427372 through 2131427376, with NETWORK_LOCALE first and
     * NETWORK_SIM_LOCALE last. Between them, NETWORK_ONLY (2131427374) sorts ahead of NETWORK_SIM
     * because 'O' comes before 'S'.
     */
    public static final int NETWORK_LOCALE = 2131427372;

    public static final int NETWORK_LOCALE_SIM = 2131427373;

    public static final int NETWORK_ONLY = 2131427374;

    public static final int NETWORK_SIM = 2131427375;

    public static final int NETWORK_SIM_LOCALE = 2131427376;

    public static final int NO_DEBUG = 2131427377;

    public static final int PAGER = 2131427378;

    public static final int PERSONAL_NUMBER = 2131427379;

    public static final int POLISH = 2131427380;

    public static final int PORTUGUESE = 2131427381;

    public static final int PREMIUM_RATE = 2131427382;

    public static final int PUNJABI = 2131427383;

    /**
     * RIGHT holds 2131427384. The lower-case right is a different field holding 2131429135, so the
     * two are not interchangeable.
     */
    public static final int RIGHT = 2131427384;

    public static final int RUSSIAN = 2131427385;

    public static final int SHARED_COST = 2131427386;

    public static final int SHIFT = 2131427387;

    public static final int SHOW_ALL = 2131427388;

    public static final int SHOW_PATH = 2131427389;

    public static final int SHOW_PROGRESS = 2131427390;

    /**
     * The SIM group runs from SIM_LOCALE (2131427391) to SIM_ONLY (2131427395). SIM_NETWORK_LOCALE
     * is 2131427394, which differs from LOCALE_SIM_NETWORK (2131427368) even though both use the
     * same three parts.
     */
    public static final int SIM_LOCALE = 2131427391;

    public static final int SIM_LOCALE_NETWORK = 2131427392;

    public static final int SIM_NETWORK = 2131427393;

    public static final int SIM_NETWORK_LOCALE = 2131427394;

    public static final int SIM_ONLY = 2131427395;

    public static final int SLOVAK = 2131427396;

    public static final int SLOVENIAN = 2131427397;

    public static final int SPANISH = 2131427398;

    public static final int SWEDISH = 2131427399;

    public static final int SYM = 2131427400;

    public static final int TAGALOG = 2131427401;

    public static final int THAI = 2131427402;

    public static final int TOLL_FREE = 2131427403;

    public static final int TOP_END = 2131427404;

    /**
     * TOP_START is 2131427405, while the lower-case top is 2131429515. The underscore pairs
     * TOP_END/TOP_START and BOTTOM_END/BOTTOM_START each put END first because 'E' sorts before
     * 'S'.
     */
    public static final int TOP_START = 2131427405;

    public static final int TURKISH = 2131427406;

    public static final int UAN = 2131427407;

    public static final int UKRAINIAN = 2131427408;

    /**
     * UNKNOWN holds 2131427409. The lower-case unknown near the end of the table holds 2131429755,
     * and only case separates the two names.
     */
    public static final int UNKNOWN = 2131427409;

    public static final int URDU = 2131427410;

    public static final int UZBEK = 2131427411;

    public static final int VIETNAMESE = 2131427412;

    public static final int VOICEMAIL = 2131427413;

    /**
     * Last upper-case-initial name. The 87 names from AFRIKAANS to here fill the range 2131427328
     * through 2131427414 with no gap. Any new name starting with a capital letter would sort into
     * this block and, if numbering by position is kept, shift every lower-case value up by one.
     */
    public static final int VOIP = 2131427414;

    /**
     * First lower-case-initial name, at 2131427415. It follows VOIP because every lower-case
     * letter has a higher character code than every upper-case letter.
     */
    public static final int a = 2131427415;

    /**
     * A name sorts before any longer name it is a prefix of. That is why a (2131427415) precedes
     * aaa (2131427416), which in turn precedes aboutSettings (2131427417).
     */
    public static final int aaa = 2131427416;

    /**
     * aboutSettings (2131427417) comes before about_text (2131427418) and about_us (2131427419)
     * because 'S' (83) is lower than '_' (95). The same rule places a camel-case name before an
     * underscore name that shares its prefix.
     */
    public static final int aboutSettings = 2131427417;

    public static final int about_text = 2131427418;

    public static final int about_us = 2131427419;

    public static final int accelerate = 2131427420;

    /**
     * accept_button holds 2131427421. The other accept_ names follow it only because they extend
     * the same prefix: accept_button_guide is 2131427422 and accept_decline_button_space is
     * 2131427423.
     */
    public static final int accept_button = 2131427421;

    public static final int accept_button_guide = 2131427422;

    public static final int accept_decline_button_space = 2131427423;

    public static final int accept_video_button = 2131427424;

    /**
     * accessibility_action_clickable_span holds 2131427425, immediately before the block of 32
     * numbered names that starts at 2131427426.
     */
    public static final int accessibility_action_clickable_span = 2131427425;

    /**
     * The 32 names accessibility_custom_action_0 to _31 fill 2131427426 through 2131427457 in
     * string order, not numeric order. Adding k to this value gives the k-th name in string order,
     * not the name with suffix k. For example, 2131427426 + 2 = 2131427428 is
     * accessibility_custom_action_10, while accessibility_custom_action_2 is 2131427438.
     */
    public static final int accessibility_custom_action_0 = 2131427426;

    public static final int accessibility_custom_action_1 = 2131427427;

    public static final int accessibility_custom_action_10 = 2131427428;

    public static final int accessibility_custom_action_11 = 2131427429;

    public static final int accessibility_custom_action_12 = 2131427430;

    public static final int accessibility_custom_action_13 = 2131427431;

    public static final int accessibility_custom_action_14 = 2131427432;

    public static final int accessibility_custom_action_15 = 2131427433;

    public static final int accessibility_custom_action_16 = 2131427434;

    public static final int accessibility_custom_action_17 = 2131427435;

    public static final int accessibility_custom_action_18 = 2131427436;

    public static final int accessibility_custom_action_19 = 2131427437;

    /**
     * accessibility_custom_action_2 is 2131427438. It lands after _19 (2131427437) because after
     * the shared prefix '2' is compared with '1', and the remaining characters play no part.
     */
    public static final int accessibility_custom_action_2 = 2131427438;

    public static final int accessibility_custom_action_20 = 2131427439;

    public static final int accessibility_custom_action_21 = 2131427440;

    public static final int accessibility_custom_action_22 = 2131427441;

    public static final int accessibility_custom_action_23 = 2131427442;

    public static final int accessibility_custom_action_24 = 2131427443;

    public static final int accessibility_custom_action_25 = 2131427444;

    public static final int accessibility_custom_action_26 = 2131427445;

    public static final int accessibility_custom_action_27 = 2131427446;

    public static final int accessibility_custom_action_28 = 2131427447;

    public static final int accessibility_custom_action_29 = 2131427448;

    public static final int accessibility_custom_action_3 = 2131427449;

    public static final int accessibility_custom_action_30 = 2131427450;

    /**
     * accessibility_custom_action_31 holds 2131427451, which is not the highest in its group: _4
     * through _9 follow it, up to 2131427457.
     */
    public static final int accessibility_custom_action_31 = 2131427451;

    public static final int accessibility_custom_action_4 = 2131427452;

    public static final int accessibility_custom_action_5 = 2131427453;

    public static final int accessibility_custom_action_6 = 2131427454;

    public static final int accessibility_custom_action_7 = 2131427455;

    public static final int accessibility_custom_action_8 = 2131427456;

    /**
     * Highest value in the numbered accessibility group. accessibility_custom_action_9
     * (2131427457) sorts after every suffix that starts with a lower digit, so code that needs the
     * largest suffix cannot take the last value in the block.
     */
    public static final int accessibility_custom_action_9 = 2131427457;

    /**
     * accountInfoHolder (2131427458) comes straight after the numbered group. Values therefore run
     * on without any reserved gap between unrelated name families.
     */
    public static final int accountInfoHolder = 2131427458;

    public static final int accountPrivacySettings = 2131427459;

    public static final int accountSettings = 2131427460;

    public static final int accountSettingsCV = 2131427461;

    public static final int account_callerid_option = 2131427462;

    public static final int account_did_option = 2131427463;

    public static final int account_package_option = 2131427464;

    public static final int account_profile_view = 2131427465;

    public static final int account_rates_option = 2131427466;

    public static final int account_recharge_option = 2131427467;

    public static final int account_support_option = 2131427468;

    public static final int account_text = 2131427469;

    public static final int account_top_up_option = 2131427470;

    /**
     * action holds 2131427471 and is the prefix of the many names that follow. Each longer name
     * gets its own later value, for example action_text is 2131427510.
     */
    public static final int action = 2131427471;

    /**
     * action0 (2131427472) falls between action and actionAddGroupMember (2131427473) because the
     * digit '0' (48) sorts below 'A' (65).
     */
    public static final int action0 = 2131427472;

    public static final int actionAddGroupMember = 2131427473;

    public static final int actionAdvancedSearch = 2131427474;

    public static final int actionBackgroundRemove = 2131427475;

    public static final int actionBlocked = 2131427476;

    public static final int actionChangeImage = 2131427477;

    public static final int actionChangeName = 2131427478;

    public static final int actionClearCalls = 2131427479;

    /**
     * actionDown (2131427480) precedes actionDownUp (2131427481) because it is a prefix of it. A
     * shorter name always comes first when the longer one extends it.
     */
    public static final int actionDown = 2131427480;

    public static final int actionDownUp = 2131427481;

    public static final int actionFavorite = 2131427482;

    public static final int actionPreview = 2131427483;

    public static final int actionUp = 2131427484;

    /**
     * action_account_show (2131427485) follows actionUp (2131427484) because '_' (95) is higher
     * than every capital letter. Every camel-case action name therefore comes before every
     * underscore action name.
     */
    public static final int action_account_show = 2131427485;

    public static final int action_add = 2131427486;

    /**
     * action_bar holds 2131427487, and the names that extend it run consecutively from
     * action_bar_activity_content (2131427488) to action_bar_title (2131427493).
     */
    public static final int action_bar = 2131427487;

    public static final int action_bar_activity_content = 2131427488;

    public static final int action_bar_container = 2131427489;

    public static final int action_bar_root = 2131427490;

    public static final int action_bar_spinner = 2131427491;

    public static final int action_bar_subtitle = 2131427492;

    public static final int action_bar_title = 2131427493;

    public static final int action_broadcast_message = 2131427494;

    public static final int action_container = 2131427495;

    public static final int action_context_bar = 2131427496;

    public static final int action_create = 2131427497;

    public static final int action_divider = 2131427498;

    public static final int action_image = 2131427499;

    public static final int action_menu_divider = 2131427500;

    public static final int action_menu_presenter = 2131427501;

    public static final int action_mode_bar = 2131427502;

    public static final int action_mode_bar_stub = 2131427503;

    public static final int action_mode_close_button = 2131427504;

    public static final int action_new_group = 2131427505;

    public static final int action_open_chat = 2131427506;

    public static final int action_remove = 2131427507;

    public static final int action_send_sms = 2131427508;

    public static final int action_single_chat = 2131427509;

    public static final int action_text = 2131427510;

    /**
     * actionbar_layout (2131427511) comes after action_text (2131427510) because 'b' (98) is
     * higher than '_' (95). Joined and underscore spellings of the same words therefore land in
     * different places.
     */
    public static final int actionbar_layout = 2131427511;

    public static final int actions = 2131427512;

    public static final int activationText = 2131427513;

    public static final int activeSalamOut = 2131427514;

    public static final int activity_chooser_view_content = 2131427515;

    public static final int adTitle = 2131427516;

    public static final int ad_description = 2131427517;

    public static final int ad_logo = 2131427518;

    public static final int add = 2131427519;

    public static final int addLocation = 2131427520;

    public static final int addMemberToGroup = 2131427521;

    public static final int addNewNumbers = 2131427522;

    public static final int addNewOption = 2131427523;

    public static final int addRechargeButton = 2131427524;

    /**
     * add_group_members (2131427525) and add_group_members_back (2131427526) are distinct fields,
     * and the suffixed name follows directly because it extends the shorter one.
     */
    public static final int add_group_members = 2131427525;

    public static final int add_group_members_back = 2131427526;

    public static final int add_reaction = 2131427527;

    public static final int add_to_group = 2131427528;

    public static final int additionalSettingsText = 2131427529;

    public static final int address_verification = 2131427530;

    public static final int adjust_height = 2131427531;

    public static final int adjust_width = 2131427532;

    public static final int advancedSearchFragmentHolder = 2131427533;

    public static final int alaapNumberTV = 2131427534;

    public static final int alertTitle = 2131427535;

    public static final int alignBounds = 2131427536;

    public static final int alignMargins = 2131427537;

    public static final int aligned = 2131427538;

    /**
     * all holds 2131427539. Longer names starting with all, such as allAndAppWithTextButtonLayout
     * (2131427540), follow it in character order.
     */
    public static final int all = 2131427539;

    public static final int allAndAppWithTextButtonLayout = 2131427540;

    public static final int allAppFavWithImageButtonLayout = 2131427541;

    public static final int allBackedUp = 2131427542;

    public static final int allStates = 2131427543;

    public static final int all_button_holder = 2131427544;

    public static final int allowPermission = 2131427545;

    public static final int allowPermissionInPhoneSettings = 2131427546;

    public static final int allsize_textview = 2131427547;

    /**
     * alphSectionIndex (2131427548) precedes alphabetHighlighted (2131427549) because 'S' sorts
     * before 'a'. The upper-case letter wins even though the name is shorter.
     */
    public static final int alphSectionIndex = 2131427548;

    public static final int alphabetHighlighted = 2131427549;

    public static final int alphabetIndex = 2131427550;

    public static final int alphabetIndicator = 2131427551;

    public static final int alphabetList = 2131427552;

    public static final int alphabetNormal = 2131427553;

    public static final int always = 2131427554;

    public static final int amount = 2131427555;

    public static final int amountTV = 2131427556;

    /**
     * androidx_window_activity_scope holds 2131427557 and is placed by the same character-order
     * rule as every other name.
     */
    public static final int androidx_window_activity_scope = 2131427557;

    public static final int animateToEnd = 2131427558;

    public static final int animateToStart = 2131427559;

    public static final int antiClockwise = 2131427560;

    public static final int anticipate = 2131427561;

    public static final int appBar = 2131427562;

    public static final int app_bar_search = 2131427563;

    public static final int app_bar_search_contacts = 2131427564;

    public static final int appsize_textview = 2131427565;

    public static final int arc = 2131427566;

    public static final int asConfigured = 2131427567;

    public static final int ask_location_data = 2131427568;

    public static final int ask_permission_view = 2131427569;

    public static final int async = 2131427570;

    public static final int audioCall = 2131427571;

    public static final int audioCount = 2131427572;

    public static final int audioDuration = 2131427573;

    public static final int audioLock = 2131427574;

    public static final int audioLockIc = 2131427575;

    public static final int audioMessageView = 2131427576;

    public static final int audioPreviewHolder = 2131427577;

    public static final int audioRecordingLockContainer = 2131427578;

    public static final int audioSize = 2131427579;

    public static final int audio_file_content_layout = 2131427580;

    public static final int audio_file_name_text_view = 2131427581;

    public static final int audio_progress_bar = 2131427582;

    public static final int audio_to_video_video_window = 2131427583;

    /**
     * auto holds 2131427584, ahead of autoComplete (2131427585) and its two longer forms,
     * autoCompleteToEnd (2131427586) and autoCompleteToStart (2131427587).
     */
    public static final int auto = 2131427584;

    public static final int autoComplete = 2131427585;

    public static final int autoCompleteToEnd = 2131427586;

    public static final int autoCompleteToStart = 2131427587;

    public static final int auto_renew_switch = 2131427588;

    public static final int automatic = 2131427589;

    public static final int available_text = 2131427590;

    /**
     * bConfirm (2131427591) opens the b names because 'C' sorts below every lower-case letter. The
     * other b-plus-capital names, up to bUnblock (2131427600), come before back.
     */
    public static final int bConfirm = 2131427591;

    /**
     * bKash_option is 2131427592, while the all-lower-case bkash (2131427621) and bkashText
     * (2131427622) lie 29 and 30 places later, because 'K' (75) sorts far below 'k' (107).
     */
    public static final int bKash_option = 2131427592;

    public static final int bLogin = 2131427593;

    public static final int bPickContact = 2131427594;

    public static final int bPickFromContact = 2131427595;

    public static final int bSave = 2131427596;

    public static final int bSelfNumber = 2131427597;

    public static final int bSignUp = 2131427598;

    public static final int bTransfer = 2131427599;

    public static final int bUnblock = 2131427600;

    /**
     * back holds 2131427601 and back_button holds 2131427602. These are separate values even
     * though one name extends the other.
     */
    public static final int back = 2131427601;

    public static final int back_button = 2131427602;

    public static final int backgroundImage = 2131427603;

    public static final int backup_now_arrow = 2131427604;

    public static final int backup_status = 2131427605;

    /**
     * balance holds 2131427606. The related spellings balanceText (2131427607), balanceTextView
     * (2131427608), balance_layout (2131427609) and balance_text (2131427610) each have their own
     * value, so the exact spelling used by a caller decides which integer it gets.
     */
    public static final int balance = 2131427606;

    public static final int balanceText = 2131427607;

    public static final int balanceTextView = 2131427608;

    public static final int balance_layout = 2131427609;

    public static final int balance_text = 2131427610;

    public static final int balance_transfer = 2131427611;

    public static final int bangladesh = 2131427612;

    public static final int barrier = 2131427613;

    public static final int baseDialerOptionsSelectionGroupHolder = 2131427614;

    public static final int baseline = 2131427615;

    public static final int beginOnFirstDraw = 2131427616;

    public static final int beginning = 2131427617;

    public static final int bestChoice = 2131427618;

    public static final int billPaySubmit = 2131427619;

    public static final int bitmapPreview = 2131427620;

    public static final int bkash = 2131427621;

    public static final int bkashText = 2131427622;

    public static final int blockContacts = 2131427623;

    public static final int blockContactsCV = 2131427624;

    public static final int blockNumberView = 2131427625;

    public static final int block_and_spam_layout = 2131427626;

    public static final int blockedContactHolder = 2131427627;

    public static final int blockedContactText = 2131427628;

    public static final int blocking = 2131427629;

    public static final int blurViewBottom = 2131427630;

    public static final int blurViewTop = 2131427631;

    /**
     * bntUpdateOk holds 2131427632. It is a different field from btnOk (2131427665), and its
     * letter order places it before body.
     */
    public static final int bntUpdateOk = 2131427632;

    public static final int body = 2131427633;

    public static final int bold = 2131427634;

    public static final int bold_italic = 2131427635;

    public static final int bottom = 2131427636;

    public static final int bottomFragmentsHolder = 2131427637;

    public static final int bottomOptionsHolder = 2131427638;

    public static final int bottomSpace = 2131427639;

    /**
     * bottomToTop (2131427640) and bottom_to_top (2131427644) differ only in word joining and map
     * to values four apart.
     */
    public static final int bottomToTop = 2131427640;

    public static final int bottomViewGroup = 2131427641;

    public static final int bottom_navigation = 2131427642;

    public static final int bottom_sheet = 2131427643;

    public static final int bottom_to_top = 2131427644;

    public static final int bounce = 2131427645;

    public static final int bounceBoth = 2131427646;

    public static final int bounceEnd = 2131427647;

    public static final int bounceStart = 2131427648;

    public static final int boxItemsOptionMenu = 2131427649;

    public static final int box_count = 2131427650;

    public static final int browser_actions_header_text = 2131427651;

    public static final int browser_actions_menu_item_icon = 2131427652;

    public static final int browser_actions_menu_item_text = 2131427653;

    public static final int browser_actions_menu_items = 2131427654;

    public static final int browser_actions_menu_view = 2131427655;

    public static final int btCancelVerification = 2131427656;

    public static final int btNext = 2131427657;

    /**
     * btOK holds 2131427658. It is one of several separately valued OK names: btnOk (2131427665),
     * btn_ok (2131427675), buttonOK (2131427689), ok (2131428925) and ok_btn (2131428926).
     */
    public static final int btOK = 2131427658;

    public static final int btSave = 2131427659;

    public static final int btVerify = 2131427660;

    public static final int btm_cancel = 2131427661;

    public static final int btnChangeFutureDate = 2131427662;

    public static final int btnChangeFutureTime = 2131427663;

    public static final int btnContinue = 2131427664;

    /**
     * btnOk (2131427665) comes before btn_ok (2131427675) because 'O' sorts below '_'. Ten other
     * names fall between the two spellings.
     */
    public static final int btnOk = 2131427665;

    public static final int btnRechargeAccount = 2131427666;

    public static final int btnReset = 2131427667;

    public static final int btn_add_conference_member = 2131427668;

    public static final int btn_call_merge = 2131427669;

    public static final int btn_call_transfer = 2131427670;

    /**
     * btn_cancel holds 2131427671. Other cancel spellings carry other values: buttonCancel is
     * 2131427686, cancel is 2131427751, cancel_btn is 2131427755, cancel_button is 2131427756 and
     * tv_cancel is 2131429730.
     */
    public static final int btn_cancel = 2131427671;

    public static final int btn_change_number = 2131427672;

    public static final int btn_did_buy = 2131427673;

    public static final int btn_disable_call_forwarding = 2131427674;

    public static final int btn_ok = 2131427675;

    public static final int btn_redeem = 2131427676;

    public static final int btn_save = 2131427677;

    public static final int btn_set_number = 2131427678;

    public static final int burnSwitcher = 2131427679;

    public static final int burnTimerBar = 2131427680;

    public static final int burn_timer_checkbox = 2131427681;

    public static final int burn_timer_list = 2131427682;

    public static final int burn_timer_row = 2131427683;

    public static final int burn_timer_text = 2131427684;

    /**
     * button holds 2131427685 and precedes buttonCancel (2131427686). Every button-plus-capital
     * name comes before button_call_switch (2131427696).
     */
    public static final int button = 2131427685;

    public static final int buttonCancel = 2131427686;

    public static final int buttonLayoutPasswordPage = 2131427687;

    public static final int buttonNo = 2131427688;

    public static final int buttonOK = 2131427689;

    public static final int buttonPanel = 2131427690;

    public static final int buttonPurchaseItem = 2131427691;

    public static final int buttonSavedCardSubmit = 2131427692;

    public static final int buttonSend = 2131427693;

    public static final int buttonVerifyOTP = 2131427694;

    public static final int buttonYes = 2131427695;

    public static final int button_call_switch = 2131427696;

    public static final int button_continue = 2131427697;

    public static final int button_dropbox = 2131427698;

    public static final int button_gallery = 2131427699;

    public static final int button_google_drive = 2131427700;

    public static final int button_google_photos = 2131427701;

    public static final int button_local_drive = 2131427702;

    public static final int button_next = 2131427703;

    public static final int button_x = 2131427704;

    public static final int buyMonthly = 2131427705;

    public static final int buy_number_listview = 2131427706;

    public static final int cache_measures = 2131427707;

    /**
     * call holds 2131427708. It heads a long run of names that begin with call, and the camel-case
     * forms callButtonsHolder through callWindowBackground come before call_check (2131427726).
     */
    public static final int call = 2131427708;

    public static final int callButtonsHolder = 2131427709;

    public static final int callConnectButtonsContainer = 2131427710;

    public static final int callContainer = 2131427711;

    public static final int callForwarding = 2131427712;

    public static final int callForwardingCV = 2131427713;

    public static final int callForwardingText = 2131427714;

    public static final int callLogItem = 2131427715;

    public static final int callLogListHolder = 2131427716;

    public static final int callMeasure = 2131427717;

    public static final int callOptionView = 2131427718;

    public static final int callRecording = 2131427719;

    public static final int callRecordingCV = 2131427720;

    public static final int callRecordingText = 2131427721;

    public static final int callSign = 2131427722;

    public static final int callSupport = 2131427723;

    public static final int callViewContentHolder = 2131427724;

    public static final int callWindowBackground = 2131427725;

    public static final int call_check = 2131427726;

    public static final int call_forwarding_individual_switch = 2131427727;

    public static final int call_forwarding_switch = 2131427728;

    public static final int call_icon = 2131427729;

    public static final int call_image_bg = 2131427730;

    public static final int call_info = 2131427731;

    public static final int call_info_container = 2131427732;

    public static final int call_info_text = 2131427733;

    public static final int call_notif_text = 2131427734;

    public static final int call_notification_tone = 2131427735;

    public static final int call_permission_name = 2131427736;

    public static final int call_permission_number = 2131427737;

    public static final int call_switch_button_container = 2131427738;

    public static final int call_tab = 2131427739;

    public static final int call_us_text = 2131427740;

    public static final int call_window_hold = 2131427741;

    public static final int call_window_hold_video = 2131427742;

    public static final int call_window_video_end_call = 2131427743;

    public static final int callerImageBgIncoming = 2131427744;

    public static final int caller_name_holder = 2131427745;

    public static final int cam_switch_layout = 2131427746;

    public static final int cameraButton = 2131427747;

    public static final int cameraPreview = 2131427748;

    public static final int camera_preview = 2131427749;

    public static final int camera_switch_button = 2131427750;

    /**
     * cancel holds 2131427751. cancelCall (2131427752) follows it, then cancel_action
     * (2131427753), because 'C' sorts below '_'.
     */
    public static final int cancel = 2131427751;

    public static final int cancelCall = 2131427752;

    public static final int cancel_action = 2131427753;

    public static final int cancel_bg = 2131427754;

    public static final int cancel_btn = 2131427755;

    public static final int cancel_button = 2131427756;

    public static final int cancel_imageview = 2131427757;

    public static final int captureNIDback = 2131427758;

    public static final int captureNIDfront = 2131427759;

    public static final int capture_button = 2131427760;

    public static final int capture_mode_button = 2131427761;

    public static final int card = 2131427762;

    public static final int cardView = 2131427763;

    public static final int cardViewRoot = 2131427764;

    public static final int carryVelocity = 2131427765;

    public static final int castVote = 2131427766;

    public static final int categoryInfoHolder = 2131427767;

    public static final int categoryName = 2131427768;

    public static final int categoryVideoList = 2131427769;

    public static final int categoryVideosLayout = 2131427770;

    public static final int cbIsSendingOriginalTimeStamp = 2131427771;

    public static final int cbMarkIt = 2131427772;

    public static final int ccp = 2131427773;

    public static final int ccpNewNumber = 2131427774;

    /**
     * center holds 2131427775, while the all-capital CENTER holds 2131427335. The camel-case
     * centerCrop (2131427776) and centerInside (2131427777) come before center_horizontal
     * (2131427778).
     */
    public static final int center = 2131427775;

    public static final int centerCrop = 2131427776;

    public static final int centerInside = 2131427777;

    public static final int center_horizontal = 2131427778;

    public static final int center_vertical = 2131427779;

    public static final int chain = 2131427780;

    public static final int chain2 = 2131427781;

    public static final int chains = 2131427782;

    public static final int changeBackground = 2131427783;

    public static final int changeGroupImage = 2131427784;

    public static final int changeNumber = 2131427785;

    public static final int changeNumberContainer = 2131427786;

    public static final int change_CF = 2131427787;

    public static final int change_date = 2131427788;

    public static final int change_number_text = 2131427789;

    public static final int change_time = 2131427790;

    /**
     * chatActionToolbar holds 2131427791, and the camel-case chat names run up to chatWindow
     * (2131427804) before chat_backup_text (2131427805) begins.
     */
    public static final int chatActionToolbar = 2131427791;

    public static final int chatBackUpOption = 2131427792;

    public static final int chatBottomView = 2131427793;

    public static final int chatContainer = 2131427794;

    public static final int chatInfoHolder = 2131427795;

    public static final int chatList = 2131427796;

    public static final int chatListViewPager = 2131427797;

    public static final int chatNormalToolbar = 2131427798;

    public static final int chatNotificationLayout = 2131427799;

    public static final int chatSearchToolbar = 2131427800;

    public static final int chatStorageSettings = 2131427801;

    public static final int chatSupport = 2131427802;

    public static final int chatSwitchController = 2131427803;

    public static final int chatWindow = 2131427804;

    public static final int chat_backup_text = 2131427805;

    public static final int chat_icon = 2131427806;

    public static final int chat_mute_indicator = 2131427807;

    public static final int chat_tab = 2131427808;

    public static final int chat_text = 2131427809;

    public static final int chatsSettings = 2131427810;

    public static final int chatsSettingsCV = 2131427811;

    public static final int check = 2131427812;

    /**
     * checkBox (2131427813), check_box (2131427818) and checkbox (2131427820) are three different
     * fields. They differ only in case and underscore, and their values are up to seven apart.
     */
    public static final int checkBox = 2131427813;

    public static final int checkBoxAutoTopUp = 2131427814;

    public static final int checkBoxSelection = 2131427815;

    public static final int checkBox_showNotifications = 2131427816;

    public static final int checkIngPreviousBack = 2131427817;

    public static final int check_box = 2131427818;

    public static final int check_number = 2131427819;

    public static final int checkbox = 2131427820;

    public static final int checkboxOne = 2131427821;

    public static final int checkboxTwo = 2131427822;

    public static final int checked = 2131427823;

    public static final int checkingGoogleDriveConnection = 2131427824;

    /**
     * chip holds 2131427825, and chip1 through chip3 follow at 2131427826 to 2131427828. Because
     * each suffix is a single digit, chip1 + k matches chipk for k = 0 to 2.
     */
    public static final int chip = 2131427825;

    public static final int chip1 = 2131427826;

    public static final int chip2 = 2131427827;

    public static final int chip3 = 2131427828;

    public static final int chipGroup = 2131427829;

    public static final int chipHolder = 2131427830;

    /**
     * chip_group (2131427831) and chipGroup (2131427829) are separate fields two values apart.
     * chipHolder (2131427830) sits between them because 'H' sorts below '_'.
     */
    public static final int chip_group = 2131427831;

    public static final int chronometer = 2131427832;

    public static final int circle_center = 2131427833;

    public static final int clearChat = 2131427834;

    public static final int clear_chat_text = 2131427835;

    public static final int clear_text = 2131427836;

    public static final int clip_horizontal = 2131427837;

    public static final int clip_vertical = 2131427838;

    public static final int clockwise = 2131427839;

    public static final int closeVideoOffAtOtherEndMessage = 2131427840;

    public static final int closest = 2131427841;

    public static final int collapseActionView = 2131427842;

    public static final int collapsingToolBar = 2131427843;

    /**
     * com_facebook_body_frame holds 2131427844 and opens a run of ten com_facebook_ names ending
     * at 2131427853.
     */
    public static final int com_facebook_body_frame = 2131427844;

    public static final int com_facebook_button_xout = 2131427845;

    public static final int com_facebook_device_auth_instructions = 2131427846;

    public static final int com_facebook_fragment_container = 2131427847;

    public static final int com_facebook_login_fragment_progress_bar = 2131427848;

    public static final int com_facebook_smart_instructions_0 = 2131427849;

    public static final int com_facebook_smart_instructions_or = 2131427850;

    public static final int com_facebook_tooltip_bubble_view_bottom_pointer = 2131427851;

    public static final int com_facebook_tooltip_bubble_view_text_body = 2131427852;

    public static final int com_facebook_tooltip_bubble_view_top_pointer = 2131427853;

    public static final int compatible = 2131427854;

    public static final int compose_text = 2131427855;

    public static final int compress = 2131427856;

    public static final int confideSpace = 2131427857;

    public static final int confirm = 2131427858;

    public static final int confirmButton = 2131427859;

    public static final int confirm_button = 2131427860;

    public static final int confirmation_code = 2131427861;

    public static final int confirmation_message = 2131427862;

    public static final int congrat = 2131427863;

    public static final int connectionPage = 2131427864;

    public static final int connectionStatus = 2131427865;

    public static final int constraint = 2131427866;

    public static final int cont_pager_item_root = 2131427867;

    public static final int contactCount = 2131427868;

    public static final int contactHolder = 2131427869;

    public static final int contactListFrame = 2131427870;

    public static final int contactListHolder = 2131427871;

    public static final int contactListViewPager = 2131427872;

    public static final int contactPortrait = 2131427873;

    public static final int contact_image = 2131427874;

    public static final int contact_image_holder = 2131427875;

    public static final int contact_info_list_holder = 2131427876;

    public static final int contact_name = 2131427877;

    public static final int contact_number = 2131427878;

    public static final int contact_option_panel = 2131427879;

    public static final int contact_person_status_icon = 2131427880;

    public static final int contact_tab = 2131427881;

    public static final int contactsCount = 2131427882;

    public static final int contactsSize = 2131427883;

    public static final int contacts_selected_layout = 2131427884;

    public static final int container = 2131427885;

    public static final int containerOne = 2131427886;

    public static final int containerTwo = 2131427887;

    public static final int content = 2131427888;

    public static final int contentPanel = 2131427889;

    public static final int content_layout = 2131427890;

    public static final int content_textview = 2131427891;

    public static final int content_view = 2131427892;

    public static final int contiguous = 2131427893;

    public static final int continuousVelocity = 2131427894;

    public static final int contract_time = 2131427895;

    public static final int coordinator = 2131427896;

    public static final int copyDidNumber = 2131427897;

    public static final int copy_button = 2131427898;

    public static final int cos = 2131427899;

    public static final int costTextView = 2131427900;

    public static final int counter = 2131427901;

    public static final int counterclockwise = 2131427902;

    public static final int countryCodeHolder = 2131427903;

    public static final int countryInfoHolder = 2131427904;

    /**
     * countryList holds 2131427905, while country_list holds 2131427908. The two spellings are not
     * aliases.
     */
    public static final int countryList = 2131427905;

    public static final int countrySelectionHolder = 2131427906;

    public static final int country_flag_imageview = 2131427907;

    public static final int country_list = 2131427908;

    public static final int country_name_textview = 2131427909;

    public static final int cover = 2131427910;

    /**
     * The twelve cp_ names are ordered by the word after cp_, not by any count. cp_eight is the
     * lowest at 2131427911, cp_one is 2131427916, cp_two is 2131427921 and cp_zero is the highest
     * at 2131427922. Arithmetic on these values cannot step from one such name to the next in
     * counting order.
     */
    public static final int cp_eight = 2131427911;

    public static final int cp_five = 2131427912;

    public static final int cp_four = 2131427913;

    public static final int cp_hash = 2131427914;

    public static final int cp_nine = 2131427915;

    public static final int cp_one = 2131427916;

    public static final int cp_seven = 2131427917;

    public static final int cp_six = 2131427918;

    public static final int cp_star = 2131427919;

    public static final int cp_three = 2131427920;

    public static final int cp_two = 2131427921;

    public static final int cp_zero = 2131427922;

    public static final int create_broadcast_list = 2131427923;

    public static final int creationDate = 2131427924;

    public static final int credit_card_form = 2131427925;

    public static final int credit_debit_option = 2131427926;

    /**
     * cropImageView holds 2131427927, unrelated by value to CropOverlayView (2131427340) because
     * upper- and lower-case initial letters sort in different blocks.
     */
    public static final int cropImageView = 2131427927;

    public static final int crop_image_menu_crop = 2131427928;

    public static final int crop_image_menu_rotate_left = 2131427929;

    public static final int crop_image_menu_rotate_right = 2131427930;

    public static final int currentState = 2131427931;

    public static final int current_balance = 2131427932;

    public static final int custom = 2131427933;

    public static final int customPanel = 2131427934;

    public static final int customToolBar = 2131427935;

    public static final int customToolBarView = 2131427936;

    public static final int custom_notification_change_setting_view = 2131427937;

    public static final int custom_notification_check_box = 2131427938;

    public static final int custom_notification_layout = 2131427939;

    public static final int custom_notification_target_view = 2131427940;

    public static final int cut = 2131427941;

    public static final int cvFutureMessageHolder = 2131427942;

    public static final int cvGenerate = 2131427943;

    public static final int cvGetACall = 2131427944;

    public static final int cvJoinConferenceCall = 2131427945;

    public static final int cvLogin = 2131427946;

    public static final int cvResendSMS = 2131427947;

    public static final int cvSignUp = 2131427948;

    public static final int dark = 2131427949;

    public static final int dashboardContent = 2131427950;

    public static final int dashboard_shortcut = 2131427951;

    public static final int dataBinding = 2131427952;

    public static final int dataUsageSettings = 2131427953;

    public static final int date = 2131427954;

    public static final int datePicker = 2131427955;

    public static final int dateTime = 2131427956;

    public static final int date_button = 2131427957;

    public static final int date_picker_actions = 2131427958;

    public static final int date_text = 2131427959;

    public static final int dbx_bottom_bar = 2131427960;

    public static final int dbx_bottom_bar_cancel_button = 2131427961;

    public static final int dbx_bottom_bar_ok_button = 2131427962;

    public static final int dbx_bottom_space = 2131427963;

    public static final int dbx_button_bar = 2131427964;

    public static final int dbx_button_container = 2131427965;

    public static final int dbx_icon = 2131427966;

    public static final int dbx_install_main = 2131427967;

    public static final int dbx_install_sub = 2131427968;

    public static final int dbx_install_title = 2131427969;

    public static final int dbx_main_container = 2131427970;

    public static final int dbx_separator = 2131427971;

    public static final int dbx_top_space = 2131427972;

    public static final int debitCreditSubmitButton = 2131427973;

    public static final int decelerate = 2131427974;

    public static final int decelerateAndComplete = 2131427975;

    public static final int decline_button = 2131427976;

    public static final int decline_button_guide = 2131427977;

    public static final int decor_content_parent = 2131427978;

    public static final int defaultStrategy = 2131427979;

    public static final int default_activity_button = 2131427980;

    public static final int delete = 2131427981;

    public static final int deleteAccount = 2131427982;

    public static final int deleteOnShare = 2131427983;

    public static final int delete_acc_text = 2131427984;

    public static final int delete_button = 2131427985;

    public static final int delivery_remaining = 2131427986;

    public static final int deltaRelative = 2131427987;

    public static final int dependency_ordering = 2131427988;

    public static final int description = 2131427989;

    public static final int description_text = 2131427990;

    public static final int design_bottom_sheet = 2131427991;

    public static final int design_menu_item_action_area = 2131427992;

    public static final int design_menu_item_action_area_stub = 2131427993;

    public static final int design_menu_item_text = 2131427994;

    public static final int design_navigation_view = 2131427995;

    public static final int designationAndOfficeLayout = 2131427996;

    public static final int designationLabel = 2131427997;

    public static final int designationLayout = 2131427998;

    /**
     * dialog_button (2131427999) and dialog_content (2131428000) show that the run continues
     * across the thousand boundary without a gap.
     */
    public static final int dialog_button = 2131427999;

    public static final int dialog_content = 2131428000;

    public static final int dialog_input_password_title = 2131428001;

    public static final int dialog_no_btn = 2131428002;

    public static final int dialog_yes_btn = 2131428003;

    public static final int did_item_cost = 2131428004;

    public static final int did_item_exp_date = 2131428005;

    public static final int did_item_name = 2131428006;

    public static final int did_item_name_signup = 2131428007;

    public static final int did_item_number = 2131428008;

    public static final int did_item_number_signup = 2131428009;

    public static final int did_item_order_date = 2131428010;

    public static final int did_layout = 2131428011;

    public static final int did_number = 2131428012;

    public static final int did_number_header = 2131428013;

    public static final int did_show_details = 2131428014;

    public static final int dimensions = 2131428015;

    public static final int direct = 2131428016;

    public static final int directory_search_section = 2131428017;

    public static final int disableHome = 2131428018;

    public static final int disableIntraAutoTransition = 2131428019;

    public static final int disablePostScroll = 2131428020;

    public static final int disableScroll = 2131428021;

    public static final int disjoint = 2131428022;

    public static final int dismissGroupAdmin = 2131428023;

    public static final int display_always = 2131428024;

    public static final int divider = 2131428025;

    public static final int do_not_disturb_switch = 2131428026;

    public static final int dob = 2131428027;

    public static final int documentHolder = 2131428028;

    public static final int documentIcon = 2131428029;

    public static final int documentSize = 2131428030;

    public static final int documentTitle = 2131428031;

    public static final int document_1 = 2131428032;

    public static final int document_2 = 2131428033;

    public static final int document_description_2 = 2131428034;

    public static final int document_layout = 2131428035;

    public static final int document_spinner = 2131428036;

    public static final int documentsCount = 2131428037;

    public static final int documentsSize = 2131428038;

    public static final int domainBillText = 2131428039;

    public static final int domain_bill_option = 2131428040;

    public static final int done_button = 2131428041;

    public static final int dont_ask_again_button = 2131428042;

    public static final int dont_update_button = 2131428043;

    public static final int double_button_space = 2131428044;

    public static final int downloadAnywayBtn = 2131428045;

    public static final int download_info_progress = 2131428046;

    public static final int dragAnticlockwise = 2131428047;

    public static final int dragClockwise = 2131428048;

    public static final int dragDown = 2131428049;

    public static final int dragEnd = 2131428050;

    public static final int dragLeft = 2131428051;

    public static final int dragRight = 2131428052;

    public static final int dragStart = 2131428053;

    public static final int dragUp = 2131428054;

    public static final int drawUp = 2131428055;

    /**
     * drawerLayout holds 2131428056 and drawer_layout holds 2131428057. Adjacent values do not
     * make the two names interchangeable.
     */
    public static final int drawerLayout = 2131428056;

    public static final int drawer_layout = 2131428057;

    public static final int dropDownBtn = 2131428058;

    public static final int dropdown_menu = 2131428059;

    public static final int dtmf_button = 2131428060;

    public static final int dummy = 2131428061;

    public static final int dummyIvPreview = 2131428062;

    public static final int duration = 2131428063;

    public static final int duration_textView = 2131428064;

    public static final int dustin = 2131428065;

    public static final int dustin_cover = 2131428066;

    public static final int easeIn = 2131428067;

    public static final int easeInOut = 2131428068;

    public static final int easeOut = 2131428069;

    public static final int east = 2131428070;

    public static final int ecvOtp = 2131428071;

    public static final int editGroupName = 2131428072;

    public static final int editLocation = 2131428073;

    public static final int editTextCvv = 2131428074;

    public static final int editTextRecaptcha = 2131428075;

    public static final int editText_search = 2131428076;

    public static final int edit_account_button = 2131428077;

    public static final int edit_contact = 2131428078;

    public static final int edit_query = 2131428079;

    public static final int edit_text_input = 2131428080;

    public static final int edittext_contacts_added = 2131428081;

    public static final int edittext_groupname = 2131428082;

    public static final int elastic = 2131428083;

    public static final int email = 2131428084;

    public static final int emailForwardingError = 2131428085;

    public static final int emailSupport = 2131428086;

    public static final int emailSwitch = 2131428087;

    public static final int emailTV = 2131428088;

    public static final int emailVoiceMailProgress = 2131428089;

    public static final int email_container = 2131428090;

    public static final int email_text = 2131428091;

    public static final int email_us_text = 2131428092;

    public static final int emojiKeyboardHelpar = 2131428093;

    public static final int emojiLayout = 2131428094;

    public static final int emojicon_icon = 2131428095;

    public static final int emojis_backspace = 2131428096;

    public static final int emojis_pager = 2131428097;

    public static final int emojis_tab = 2131428098;

    /**
     * The nine emojis_tab_ names each carry one digit right after the prefix, so here string order
     * matches that digit. They hold 2131428099 to 2131428107, and emojis_tab_0_recents + 3 =
     * 2131428102 is emojis_tab_3_food.
     */
    public static final int emojis_tab_0_recents = 2131428099;

    public static final int emojis_tab_1_people = 2131428100;

    public static final int emojis_tab_2_nature = 2131428101;

    public static final int emojis_tab_3_food = 2131428102;

    public static final int emojis_tab_4_sport = 2131428103;

    public static final int emojis_tab_5_cars = 2131428104;

    public static final int emojis_tab_6_elec = 2131428105;

    public static final int emojis_tab_7_sym = 2131428106;

    /**
     * emojis_tab_8_flag is the last in its group at 2131428107. A tenth name carrying a two-digit
     * number would sort after emojis_tab_1_people and break the one-to-one offset rule described
     * above.
     */
    public static final int emojis_tab_8_flag = 2131428107;

    public static final int emptyListLayout = 2131428108;

    public static final int empty_box = 2131428109;

    public static final int empty_call_log_layout = 2131428110;

    public static final int empty_chat_layout = 2131428111;

    public static final int empty_description = 2131428112;

    public static final int empty_list_icon = 2131428113;

    public static final int enableAdditionalSettings = 2131428114;

    public static final int enableAdditionalSettingsCV = 2131428115;

    public static final int enablePushNotification = 2131428116;

    public static final int enablePushNotificationCV = 2131428117;

    public static final int enable_service_text = 2131428118;

    public static final int end = 2131428119;

    public static final int endToStart = 2131428120;

    public static final int end_call_button = 2131428121;

    public static final int end_padder = 2131428122;

    public static final int endcall_button = 2131428123;

    public static final int endcall_button_space = 2131428124;

    public static final int enterAlways = 2131428125;

    public static final int enterAlwaysCollapsed = 2131428126;

    public static final int enterAmountText = 2131428127;

    public static final int enterPasswordText = 2131428128;

    public static final int enterPinText = 2131428129;

    public static final int enterPip = 2131428130;

    /**
     * The camel-case et names run from etAddress (2131428131) to etZipCode (2131428184), all
     * before et_cf_number, because every capital letter sorts below '_'.
     */
    public static final int etAddress = 2131428131;

    public static final int etAmount = 2131428132;

    public static final int etCVV = 2131428133;

    public static final int etCallerId = 2131428134;

    public static final int etCaption = 2131428135;

    public static final int etCardExpiration = 2131428136;

    public static final int etCardNumber = 2131428137;

    public static final int etCity = 2131428138;

    public static final int etCode = 2131428139;

    public static final int etCountry = 2131428140;

    public static final int etCvc = 2131428141;

    public static final int etDOB = 2131428142;

    public static final int etDateOfIssuedDoc = 2131428143;

    public static final int etDay = 2131428144;

    public static final int etDistrict = 2131428145;

    public static final int etDocNumber = 2131428146;

    public static final int etEmail = 2131428147;

    public static final int etEmailAddress = 2131428148;

    public static final int etExpireDate = 2131428149;

    public static final int etExpireYear = 2131428150;

    public static final int etFirstName = 2131428151;

    public static final int etFlat = 2131428152;

    public static final int etFullName = 2131428153;

    public static final int etGroupDescription = 2131428154;

    public static final int etGroupName = 2131428155;

    public static final int etHouse = 2131428156;

    public static final int etIPTSPnumber = 2131428157;

    public static final int etInvoiceID = 2131428158;

    public static final int etIssuedDoc = 2131428159;

    public static final int etLastName = 2131428160;

    public static final int etLccation = 2131428161;

    public static final int etMessage = 2131428162;

    public static final int etMonth = 2131428163;

    public static final int etName = 2131428164;

    public static final int etNewPhone = 2131428165;

    public static final int etNid = 2131428166;

    public static final int etNumber = 2131428167;

    /**
     * etOtp holds 2131428168. The all-lower-case etotp is a separate field at 2131428186, 18
     * places later.
     */
    public static final int etOtp = 2131428168;

    public static final int etPassword = 2131428169;

    public static final int etPhoneNumber = 2131428170;

    public static final int etReceiver = 2131428171;

    public static final int etRechargeAmount = 2131428172;

    public static final int etRegion = 2131428173;

    public static final int etSearch = 2131428174;

    public static final int etSelectedAccessNumber = 2131428175;

    public static final int etState = 2131428176;

    public static final int etStatus = 2131428177;

    public static final int etStreet = 2131428178;

    public static final int etTenorSearch = 2131428179;

    public static final int etUserEnteredAccessNumber = 2131428180;

    public static final int etUserFullName = 2131428181;

    public static final int etUserName = 2131428182;

    public static final int etVerified = 2131428183;

    public static final int etZipCode = 2131428184;

    /**
     * et_cf_number (2131428185) follows etZipCode (2131428184) because '_' is higher than 'Z'.
     * etotp (2131428186) follows it because 'o' is higher than '_'.
     */
    public static final int et_cf_number = 2131428185;

    public static final int etotp = 2131428186;

    public static final int eventResponseNegative = 2131428187;

    public static final int eventResponsePositive = 2131428188;

    public static final int eventTitle = 2131428189;

    public static final int event_description = 2131428190;

    public static final int event_time = 2131428191;

    public static final int event_time_picker = 2131428192;

    public static final int event_title = 2131428193;

    public static final int exitUntilCollapsed = 2131428194;

    public static final int exo_artwork = 2131428195;

    public static final int exo_content_frame = 2131428196;

    public static final int exo_controller_placeholder = 2131428197;

    public static final int exo_duration = 2131428198;

    public static final int exo_ffwd = 2131428199;

    public static final int exo_next = 2131428200;

    public static final int exo_overlay = 2131428201;

    public static final int exo_pause = 2131428202;

    public static final int exo_play = 2131428203;

    public static final int exo_position = 2131428204;

    public static final int exo_prev = 2131428205;

    public static final int exo_progress = 2131428206;

    public static final int exo_rew = 2131428207;

    public static final int exo_shutter = 2131428208;

    public static final int exo_subtitles = 2131428209;

    public static final int expand_activities_button = 2131428210;

    public static final int expanded_menu = 2131428211;

    public static final int expire_in = 2131428212;

    public static final int fab = 2131428213;

    public static final int fabAskLocation = 2131428214;

    public static final int fabForward = 2131428215;

    public static final int fabGoDownArrow = 2131428216;

    public static final int fabShowDetailsView = 2131428217;

    public static final int fabShowDetailsViewNew = 2131428218;

    public static final int fabShowDialPad = 2131428219;

    public static final int fade = 2131428220;

    public static final int faq_text = 2131428221;

    public static final int fastscroll = 2131428222;

    public static final int fdButtonCancel = 2131428223;

    public static final int fdButtonCreate = 2131428224;

    public static final int fdButtonNew = 2131428225;

    public static final int fdButtonSelect = 2131428226;

    public static final int fdEditTextFile = 2131428227;

    public static final int fdLinearLayoutCreate = 2131428228;

    public static final int fdLinearLayoutSelect = 2131428229;

    public static final int fdrowimage = 2131428230;

    public static final int fdrowtext = 2131428231;

    public static final int filePreviewHolder = 2131428232;

    public static final int fill = 2131428233;

    public static final int fillCenter = 2131428234;

    public static final int fillEnd = 2131428235;

    public static final int fillStart = 2131428236;

    public static final int fill_horizontal = 2131428237;

    public static final int fill_vertical = 2131428238;

    public static final int filled = 2131428239;

    public static final int filterForbg = 2131428240;

    public static final int fireAnimationHolder = 2131428241;

    public static final int fireSource = 2131428242;

    public static final int fireSourceController = 2131428243;

    public static final int firstLineButtons = 2131428244;

    public static final int firstPosition = 2131428245;

    public static final int first_next = 2131428246;

    public static final int fit = 2131428247;

    public static final int fitCenter = 2131428248;

    public static final int fitEnd = 2131428249;

    public static final int fitStart = 2131428250;

    public static final int fitToContents = 2131428251;

    public static final int fixed = 2131428252;

    public static final int fixed_height = 2131428253;

    public static final int fixed_width = 2131428254;

    public static final int flIndexHolder = 2131428255;

    public static final int flRemove = 2131428256;

    /**
     * flag holds 2131428257. The names ending in flag are spread across the table by their first
     * letters: image_flag is 2131428393, ivFlag is 2131428502 and iv_flag is 2131428598.
     */
    public static final int flag = 2131428257;

    public static final int flash_switch_button = 2131428258;

    public static final int flip = 2131428259;

    public static final int floating = 2131428260;

    public static final int floatingFragmentHolder = 2131428261;

    public static final int focusRing = 2131428262;

    public static final int for_kyrgyz = 2131428263;

    public static final int for_other = 2131428264;

    public static final int forever = 2131428265;

    public static final int forward_call_to = 2131428266;

    public static final int forwarder_number = 2131428267;

    public static final int forwardingPanel = 2131428268;

    public static final int fragment_container_view_tag = 2131428269;

    public static final int frame = 2131428270;

    public static final int friend_list = 2131428271;

    public static final int frontOne = 2131428272;

    public static final int frontTwo = 2131428273;

    public static final int frost = 2131428274;

    public static final int fullName = 2131428275;

    public static final int fullscreen_video_view = 2131428276;

    public static final int futureDateTimeHolder = 2131428277;

    public static final int futureMessageHandle = 2131428278;

    public static final int future_message = 2131428279;

    public static final int gallery_recycler_view = 2131428280;

    public static final int gap = 2131428281;

    public static final int gender = 2131428282;

    public static final int genderRB = 2131428283;

    public static final int generatingUrlWait = 2131428284;

    public static final int getCurrentLocation = 2131428285;

    public static final int ghost_view = 2131428286;

    public static final int ghost_view_holder = 2131428287;

    public static final int glide_custom_view_target_tag = 2131428288;

    public static final int glide_tag = 2131428289;

    public static final int goDownArrowIMSCount = 2131428290;

    public static final int goDownArrowView = 2131428291;

    public static final int go_to_support = 2131428292;

    public static final int gone = 2131428293;

    public static final int google_map_fragment = 2131428294;

    public static final int grant_button = 2131428295;

    public static final int graph = 2131428296;

    public static final int graph_wrap = 2131428297;

    public static final int gridView = 2131428298;

    public static final int groupContentLayout = 2131428299;

    public static final int groupCreationTimeText = 2131428300;

    public static final int groupCreatorText = 2131428301;

    public static final int groupDataLayout = 2131428302;

    public static final int groupImageUploadingProgress = 2131428303;

    public static final int groupNameEditor = 2131428304;

    public static final int groupNotificationLayout = 2131428305;

    public static final int group_cancel_field = 2131428306;

    public static final int group_check_box = 2131428307;

    public static final int group_divider = 2131428308;

    public static final int group_done_field = 2131428309;

    public static final int group_enter_name_layout = 2131428310;

    public static final int group_icon_image = 2131428311;

    public static final int group_in_common_layout = 2131428312;

    public static final int group_mobile_no = 2131428313;

    public static final int group_name = 2131428314;

    public static final int group_number_text = 2131428315;

    public static final int group_person_image = 2131428316;

    public static final int group_person_name = 2131428317;

    public static final int group_recyclerView = 2131428318;

    public static final int group_row_layout = 2131428319;

    public static final int group_scroll = 2131428320;

    public static final int group_search_field = 2131428321;

    public static final int group_selected_person_layout = 2131428322;

    public static final int group_separator = 2131428323;

    public static final int group_title = 2131428324;

    public static final int group_top_layout = 2131428325;

    public static final int grouping = 2131428326;

    public static final int groups = 2131428327;

    public static final int gsm_forward_text = 2131428328;

    public static final int guideline = 2131428329;

    public static final int gv = 2131428330;

    public static final int gvBackgroundDisplay = 2131428331;

    public static final int handle = 2131428332;

    public static final int head = 2131428333;

    public static final int headerText = 2131428334;

    public static final int header_title = 2131428335;

    public static final int heading = 2131428336;

    public static final int heading2 = 2131428337;

    public static final int headingForEditTextView = 2131428338;

    public static final int help_about = 2131428339;

    public static final int help_faq = 2131428340;

    public static final int help_support = 2131428341;

    public static final int help_terms = 2131428342;

    public static final int hiddenButtonLayout = 2131428343;

    public static final int hideable = 2131428344;

    public static final int hintPhoto = 2131428345;

    public static final int historyList = 2131428346;

    public static final int hms_message_text = 2131428347;

    public static final int hms_progress_bar = 2131428348;

    public static final int hms_progress_text = 2131428349;

    public static final int hold_textView = 2131428350;

    public static final int home = 2131428351;

    public static final int homeAsUp = 2131428352;

    public static final int honorRequest = 2131428353;

    public static final int horizontal = 2131428354;

    public static final int horizontal_only = 2131428355;

    public static final int hybrid = 2131428356;

    public static final int i_agree = 2131428357;

    public static final int ic_call_window_hold_button = 2131428358;

    public static final int ic_call_window_hold_button_video = 2131428359;

    public static final int ic_call_window_hold_status = 2131428360;

    public static final int ic_call_window_hold_status_video = 2131428361;

    public static final int icon = 2131428362;

    public static final int iconLayout = 2131428363;

    public static final int icon_group = 2131428364;

    public static final int icon_only = 2131428365;

    public static final int ifRoom = 2131428366;

    public static final int ignore = 2131428367;

    public static final int ignoreRequest = 2131428368;

    public static final int imMessage = 2131428369;

    public static final int image = 2131428370;

    public static final int imageAndBottomButtons = 2131428371;

    public static final int imageButtonAddToContact = 2131428372;

    public static final int imageButtonCall = 2131428373;

    public static final int imageButtonCancelAudioMe = 2131428374;

    public static final int imageButtonImageSend = 2131428375;

    public static final int imageButtonRemove = 2131428376;

    public static final int imageCount = 2131428377;

    public static final int imageItemBackground = 2131428378;

    public static final int imagePreviewHolder = 2131428379;

    public static final int imageSize = 2131428380;

    public static final int imageTakingPanel = 2131428381;

    public static final int imageVideoPreviewHolder = 2131428382;

    /**
     * imageView holds 2131428383, image_view holds 2131428395, and the capitalised ImageView_image
     * holds 2131427359. All three are distinct fields.
     */
    public static final int imageView = 2131428383;

    public static final int imageView3 = 2131428384;

    public static final int imageViewContactImage = 2131428385;

    public static final int imageViewExpand = 2131428386;

    public static final int imageViewItem = 2131428387;

    public static final int imageViewPlayPause = 2131428388;

    public static final int imageViewPlayPause_he = 2131428389;

    public static final int imageView_arrow = 2131428390;

    public static final int image_audio_send = 2131428391;

    public static final int image_audio_send_in_future = 2131428392;

    public static final int image_flag = 2131428393;

    public static final int image_preview_progress = 2131428394;

    public static final int image_view = 2131428395;

    public static final int image_view_cross_button = 2131428396;

    public static final int img_clear_query = 2131428397;

    public static final int img_dismiss = 2131428398;

    public static final int immediateStop = 2131428399;

    public static final int important_message_cnt = 2131428400;

    public static final int important_message_layout = 2131428401;

    public static final int inAppPurchaseView = 2131428402;

    public static final int in_app_purchase_option = 2131428403;

    public static final int included = 2131428404;

    public static final int index = 2131428405;

    public static final int indexFragmentHolderPhoneBook = 2131428406;

    public static final int info = 2131428407;

    public static final int info_question_mark = 2131428408;

    public static final int initialCameraPreview = 2131428409;

    public static final int initialCameraPreviewContainer = 2131428410;

    public static final int inline = 2131428411;

    public static final int inputExtractAccessories = 2131428412;

    public static final int inputExtractAction = 2131428413;

    public static final int inputList = 2131428414;

    public static final int inputPasswordContainer = 2131428415;

    public static final int input_otp = 2131428416;

    public static final int international = 2131428417;

    public static final int invalidEmailAddress = 2131428418;

    public static final int invisible = 2131428419;

    public static final int invite_layout = 2131428420;

    public static final int inward = 2131428421;

    public static final int isCallAvailable = 2131428422;

    public static final int isSMSAvailable = 2131428423;

    public static final int isVideo = 2131428424;

    public static final int is_sending_timestamp_checkbox = 2131428425;

    public static final int is_veri_needed = 2131428426;

    public static final int italic = 2131428427;

    /**
     * item1 through item4 hold 2131428428 to 2131428431 in suffix order, since each suffix is one
     * digit. item_touch_helper_previous_elevation (2131428432) follows them because '_' is higher
     * than any digit.
     */
    public static final int item1 = 2131428428;

    public static final int item2 = 2131428429;

    public static final int item3 = 2131428430;

    public static final int item4 = 2131428431;

    public static final int item_touch_helper_previous_elevation = 2131428432;

    /**
     * Holds 2131428433. Like every other name, it is placed by character order alone: its first
     * two letters put it after item_touch_helper_previous_elevation and before iv.
     */
    public static final int iuahdpiufbhpaisdfubpiuadf = 2131428433;

    /**
     * Holds 2131428434. As a prefix of all the iv names, it precedes ivAdd (2131428435).
     */
    public static final int iv = 2131428434;

    public static final int ivAdd = 2131428435;

    public static final int ivAddBalance = 2131428436;

    public static final int ivAddContact = 2131428437;

    public static final int ivAddEvent = 2131428438;

    public static final int ivAddGroupImage = 2131428439;

    public static final int ivAddIcon = 2131428440;

    public static final int ivAddMore = 2131428441;

    public static final int ivAddNumber = 2131428442;

    public static final int ivAddPoll = 2131428443;

    public static final int ivAddToContact = 2131428444;

    public static final int ivAddToNewContact = 2131428445;

    public static final int ivAddUserEnteredAccessNumber = 2131428446;

    public static final int ivApp = 2131428447;

    public static final int ivAppBannerBig = 2131428448;

    public static final int ivAppRegisterStatus = 2131428449;

    public static final int ivAttachment = 2131428450;

    public static final int ivAudioCall = 2131428451;

    public static final int ivAudioPlayPause = 2131428452;

    public static final int ivAudioSender = 2131428453;

    public static final int ivBack = 2131428454;

    public static final int ivBackGround = 2131428455;

    public static final int ivBanner = 2131428456;

    public static final int ivBg = 2131428457;

    public static final int ivBroadcastIndicator = 2131428458;

    public static final int ivBulb = 2131428459;

    public static final int ivBurnIndicator = 2131428460;

    public static final int ivBurnMessage = 2131428461;

    public static final int ivC = 2131428462;

    public static final int ivCall = 2131428463;

    public static final int ivCallType = 2131428464;

    public static final int ivCalleePictureInDTMF = 2131428465;

    public static final int ivCamera = 2131428466;

    public static final int ivCancelGroupNameEdit = 2131428467;

    public static final int ivChangeNidBack = 2131428468;

    public static final int ivChangeNidFront = 2131428469;

    public static final int ivChangeProfilePicture = 2131428470;

    public static final int ivChat = 2131428471;

    public static final int ivCheckBox = 2131428472;

    public static final int ivClear = 2131428473;

    public static final int ivClearAccessNumber = 2131428474;

    public static final int ivClose = 2131428475;

    public static final int ivCloseNav = 2131428476;

    public static final int ivCloseQuote = 2131428477;

    public static final int ivConfirmGroupName = 2131428478;

    public static final int ivContactImage = 2131428479;

    public static final int ivContactMessageContactImage = 2131428480;

    public static final int ivContactPicker = 2131428481;

    public static final int ivContactShare = 2131428482;

    public static final int ivCopy = 2131428483;

    public static final int ivCurrentImagePreview = 2131428484;

    public static final int ivDateOfBirthPicker = 2131428485;

    public static final int ivDelete = 2131428486;

    public static final int ivDilaerPad = 2131428487;

    public static final int ivDone = 2131428488;

    public static final int ivEdit = 2131428489;

    public static final int ivEditGroupName = 2131428490;

    public static final int ivEditModeCancel = 2131428491;

    public static final int ivEditedIndicator = 2131428492;

    public static final int ivEmail = 2131428493;

    public static final int ivEmojiLayoutSelectionIcon = 2131428494;

    public static final int ivEmoticons = 2131428495;

    public static final int ivEmptyListIcon = 2131428496;

    public static final int ivExpandCollapseIcon = 2131428497;

    public static final int ivFab = 2131428498;

    public static final int ivFalseEmojiButton = 2131428499;

    public static final int ivFav = 2131428500;

    public static final int ivFilePreview = 2131428501;

    public static final int ivFlag = 2131428502;

    public static final int ivForward = 2131428503;

    public static final int ivGallery = 2131428504;

    public static final int ivGenericFileTypeBg = 2131428505;

    public static final int ivGifLayoutSelectionLayoutIcon = 2131428506;

    public static final int ivGroupImage = 2131428507;

    public static final int ivGsmCallForwardingArrow = 2131428508;

    public static final int ivHideDialPad = 2131428509;

    public static final int ivHomeUp = 2131428510;

    public static final int ivImagePreview = 2131428511;

    public static final int ivImageVideoPreview = 2131428512;

    public static final int ivImportanceIndicator = 2131428513;

    public static final int ivLastMessageStatus = 2131428514;

    public static final int ivLocalAccessCall = 2131428515;

    public static final int ivLocationRequest = 2131428516;

    public static final int ivLocationShare = 2131428517;

    public static final int ivLockPartUp = 2131428518;

    public static final int ivLogType = 2131428519;

    public static final int ivMarkImportance = 2131428520;

    public static final int ivMarked = 2131428521;

    public static final int ivMessage = 2131428522;

    public static final int ivMessageInfo = 2131428523;

    public static final int ivMore = 2131428524;

    public static final int ivNext = 2131428525;

    public static final int ivNid = 2131428526;

    public static final int ivNidBack = 2131428527;

    public static final int ivNidFront = 2131428528;

    public static final int ivNotification = 2131428529;

    public static final int ivOnlineOfflineStatus = 2131428530;

    public static final int ivOnlineStatus = 2131428531;

    public static final int ivOutCall = 2131428532;

    public static final int ivPackageImage = 2131428533;

    public static final int ivPaidCall = 2131428534;

    public static final int ivPermissionImage = 2131428535;

    public static final int ivPhoneContactImage = 2131428536;

    public static final int ivPlayButton = 2131428537;

    public static final int ivPlayPause = 2131428538;

    public static final int ivPopBurn = 2131428539;

    public static final int ivPopCamera = 2131428540;

    public static final int ivPopContact = 2131428541;

    public static final int ivPopDocument = 2131428542;

    public static final int ivPopGallery = 2131428543;

    public static final int ivPopLocation = 2131428544;

    public static final int ivPreview = 2131428545;

    public static final int ivProfileImage = 2131428546;

    public static final int ivProfilePhoto = 2131428547;

    public static final int ivProfilePicture = 2131428548;

    public static final int ivProfilePictureBigBackground = 2131428549;

    public static final int ivProfilePictureBlur = 2131428550;

    public static final int ivQuote = 2131428551;

    public static final int ivQuoteFilePreview = 2131428552;

    public static final int ivQuotePreviewVideoIndicator = 2131428553;

    public static final int ivReaction = 2131428554;

    public static final int ivRecordingIndicatorMic = 2131428555;

    public static final int ivRemove = 2131428556;

    /**
     * ivRemove1 (2131428557) is followed by ivRemove10 (2131428558) and only then ivRemove2
     * (2131428559). The ten numbered names sit in string order, so ivRemove1 + 1 is ivRemove10,
     * not ivRemove2.
     */
    public static final int ivRemove1 = 2131428557;

    public static final int ivRemove10 = 2131428558;

    public static final int ivRemove2 = 2131428559;

    public static final int ivRemove3 = 2131428560;

    public static final int ivRemove4 = 2131428561;

    public static final int ivRemove5 = 2131428562;

    public static final int ivRemove6 = 2131428563;

    public static final int ivRemove7 = 2131428564;

    public static final int ivRemove8 = 2131428565;

    /**
     * ivRemove9 is the last of its group at 2131428566, even though 10 is the highest suffix.
     * ivRemoveContact (2131428567) follows it because 'C' sorts above every digit.
     */
    public static final int ivRemove9 = 2131428566;

    public static final int ivRemoveContact = 2131428567;

    public static final int ivRemoveMember = 2131428568;

    public static final int ivRemoveSelection = 2131428569;

    public static final int ivReply = 2131428570;

    public static final int ivReport = 2131428571;

    public static final int ivRetry = 2131428572;

    public static final int ivSMS = 2131428573;

    public static final int ivSalamOutCall = 2131428574;

    public static final int ivSearch = 2131428575;

    public static final int ivSelectedIndicator = 2131428576;

    public static final int ivSend = 2131428577;

    public static final int ivSendAudioInFuture = 2131428578;

    public static final int ivSendAudioNow = 2131428579;

    public static final int ivSendInFuture = 2131428580;

    public static final int ivSendMessage = 2131428581;

    public static final int ivShare = 2131428582;

    public static final int ivShowBoxItemOptionMenu = 2131428583;

    public static final int ivSmokeIndicator = 2131428584;

    public static final int ivStaticIcon = 2131428585;

    public static final int ivStatus = 2131428586;

    public static final int ivSticker = 2131428587;

    public static final int ivStickerLayoutSelectionLayoutIcon = 2131428588;

    public static final int ivUpdateResult = 2131428589;

    public static final int ivVideo = 2131428590;

    public static final int ivVideoCall = 2131428591;

    public static final int ivVideoIndicator = 2131428592;

    public static final int ivVideoPreview = 2131428593;

    public static final int ivVoiceMessage = 2131428594;

    /**
     * iv_bluetooth (2131428595) opens the underscore iv names, all of which sort after every
     * camel-case iv name. For example, iv_flag is 2131428598 while ivFlag is 2131428502.
     */
    public static final int iv_bluetooth = 2131428595;

    public static final int iv_cancel = 2131428596;

    public static final int iv_earpiece = 2131428597;

    public static final int iv_flag = 2131428598;

    public static final int iv_google_drive_logo = 2131428599;

    public static final int iv_icon_bt = 2131428600;

    public static final int iv_last_backup = 2131428601;

    public static final int iv_presence_state = 2131428602;

    public static final int iv_secret_chat = 2131428603;

    public static final int iv_sound_record = 2131428604;

    public static final int iv_speaker = 2131428605;

    /**
     * Holds 2131428606 and sits between iv_speaker (2131428605) and joinWithAudio (2131428607) by
     * character order.
     */
    public static final int jadfoaaijdsfuiawheif = 2131428606;

    public static final int joinWithAudio = 2131428607;

    public static final int joinWithVideo = 2131428608;

    public static final int jumpToEnd = 2131428609;

    public static final int jumpToStart = 2131428610;

    public static final int keepAndDismiss = 2131428611;

    public static final int keyPad = 2131428612;

    public static final int keyPadHolder = 2131428613;

    public static final int keyPadHolderMother = 2131428614;

    public static final int keypad_button = 2131428615;

    public static final int labeled = 2131428616;

    public static final int languageSettings = 2131428617;

    public static final int languageSettingsCV = 2131428618;

    public static final int language_text = 2131428619;

    public static final int large = 2131428620;

    public static final int last_presence_tv = 2131428621;

    public static final int later = 2131428622;

    /**
     * layout holds 2131428623. The numbered layout1 (2131428624), layout10 (2131428625) and
     * layout2 (2131428626) follow in string order, so layout1 + 1 is layout10.
     */
    public static final int layout = 2131428623;

    public static final int layout1 = 2131428624;

    public static final int layout10 = 2131428625;

    public static final int layout2 = 2131428626;

    public static final int layout3 = 2131428627;

    public static final int layout4 = 2131428628;

    public static final int layout5 = 2131428629;

    public static final int layout6 = 2131428630;

    public static final int layout7 = 2131428631;

    public static final int layout8 = 2131428632;

    /**
     * layout9 is the highest numbered layout at 2131428633. The numbered block ends here, and
     * layout_change_on_progress (2131428634) continues the run.
     */
    public static final int layout9 = 2131428633;

    public static final int layout_change_on_progress = 2131428634;

    public static final int layout_info = 2131428635;

    public static final int layout_input = 2131428636;

    public static final int layout_number_change = 2131428637;

    public static final int layout_otp = 2131428638;

    /**
     * left holds 2131428639, leftToRight holds 2131428640 and left_to_right holds 2131428641,
     * while the all-capital LEFT holds 2131427363. All four are separate fields.
     */
    public static final int left = 2131428639;

    public static final int leftToRight = 2131428640;

    public static final int left_to_right = 2131428641;

    public static final int legacy = 2131428642;

    public static final int light = 2131428643;

    public static final int line1 = 2131428644;

    public static final int line3 = 2131428645;

    public static final int linear = 2131428646;

    public static final int linearLayout = 2131428647;

    public static final int linearLayoutAutoTopUp = 2131428648;

    public static final int linear_flag_border = 2131428649;

    public static final int linear_flag_holder = 2131428650;

    public static final int liner_1 = 2131428651;

    public static final int liner_2 = 2131428652;

    public static final int link_preview = 2131428653;

    public static final int link_preview_description = 2131428654;

    public static final int link_preview_image = 2131428655;

    public static final int link_preview_title = 2131428656;

    public static final int link_preview_url = 2131428657;

    public static final int link_quality = 2131428658;

    public static final int list = 2131428659;

    public static final int listMode = 2131428660;

    public static final int listViewContacts = 2131428661;

    public static final int list_item = 2131428662;

    public static final int llCallNotification = 2131428663;

    public static final int llCameraPreview = 2131428664;

    public static final int llCloseKeyPad = 2131428665;

    public static final int llE2ESmartReply = 2131428666;

    public static final int llEmojiStickerGifSelectionLayout = 2131428667;

    public static final int llEmptyListHolder = 2131428668;

    public static final int llEnablePush = 2131428669;

    public static final int llProfile = 2131428670;

    public static final int ll_add_conference_member = 2131428671;

    public static final int ll_auto_back_up = 2131428672;

    public static final int ll_call_merge = 2131428673;

    public static final int ll_call_transfer = 2131428674;

    public static final int ll_chat_text_size = 2131428675;

    public static final int ll_city = 2131428676;

    public static final int ll_contact_count = 2131428677;

    public static final int ll_dtmf = 2131428678;

    public static final int ll_edit_message_view = 2131428679;

    public static final int ll_handleSpeaker = 2131428680;

    public static final int ll_presence_note_container = 2131428681;

    public static final int ll_row = 2131428682;

    public static final int ll_states = 2131428683;

    public static final int lnlThirdButtonRow = 2131428684;

    public static final int loadDidNumbers = 2131428685;

    public static final int loader = 2131428686;

    public static final int loadingChats = 2131428687;

    public static final int loadingProgress = 2131428688;

    public static final int loadingView = 2131428689;

    public static final int locale = 2131428690;

    public static final int location = 2131428691;

    public static final int locationLabel = 2131428692;

    public static final int locationSelectionMap = 2131428693;

    public static final int logo = 2131428694;

    public static final int logoutTxt = 2131428695;

    public static final int lower_layout = 2131428696;

    public static final int ltr = 2131428697;

    public static final int lv = 2131428698;

    public static final int lvAccessNumber = 2131428699;

    public static final int lvCallerId = 2131428700;

    public static final int lvDelivered = 2131428701;

    public static final int lvSeen = 2131428702;

    public static final int mail = 2131428703;

    public static final int mailAppLog = 2131428704;

    public static final int mailAppLogCV = 2131428705;

    public static final int mailAppLogText = 2131428706;

    public static final int mailLabel = 2131428707;

    public static final int mailRecording = 2131428708;

    public static final int mail_layout = 2131428709;

    public static final int mainContent = 2131428710;

    public static final int main_content = 2131428711;

    public static final int main_title = 2131428712;

    public static final int main_view = 2131428713;

    public static final int major_buttons = 2131428714;

    public static final int makeGroupAdmin = 2131428715;

    public static final int make_fav = 2131428716;

    /**
     * map (2131428717), mapView (2131428718), mapViewClickListener (2131428719) and mapview
     * (2131428720) are four separate values, with the lower-case mapview last because 'v' sorts
     * above 'V'.
     */
    public static final int map = 2131428717;

    public static final int mapView = 2131428718;

    public static final int mapViewClickListener = 2131428719;

    public static final int mapview = 2131428720;

    public static final int masked = 2131428721;

    public static final int match_constraint = 2131428722;

    public static final int match_parent = 2131428723;

    public static final int material_clock_display = 2131428724;

    public static final int material_clock_face = 2131428725;

    public static final int material_clock_hand = 2131428726;

    public static final int material_clock_period_am_button = 2131428727;

    public static final int material_clock_period_pm_button = 2131428728;

    public static final int material_clock_period_toggle = 2131428729;

    public static final int material_hour_text_input = 2131428730;

    public static final int material_hour_tv = 2131428731;

    public static final int material_label = 2131428732;

    public static final int material_minute_text_input = 2131428733;

    public static final int material_minute_tv = 2131428734;

    public static final int material_textinput_timepicker = 2131428735;

    public static final int material_timepicker_cancel_button = 2131428736;

    public static final int material_timepicker_container = 2131428737;

    public static final int material_timepicker_edit_text = 2131428738;

    public static final int material_timepicker_mode_button = 2131428739;

    public static final int material_timepicker_ok_button = 2131428740;

    public static final int material_timepicker_view = 2131428741;

    public static final int material_value_index = 2131428742;

    /**
     * mdtp_am_label holds 2131428743 and opens a block of 30 mdtp_ names that runs to 2131428772.
     */
    public static final int mdtp_am_label = 2131428743;

    public static final int mdtp_ampm_layout = 2131428744;

    public static final int mdtp_animator = 2131428745;

    public static final int mdtp_cancel = 2131428746;

    public static final int mdtp_center_view = 2131428747;

    public static final int mdtp_date_picker_day = 2131428748;

    public static final int mdtp_date_picker_header = 2131428749;

    public static final int mdtp_date_picker_month = 2131428750;

    public static final int mdtp_date_picker_month_and_day = 2131428751;

    public static final int mdtp_date_picker_year = 2131428752;

    public static final int mdtp_day_picker_selected_date_layout = 2131428753;

    public static final int mdtp_done_background = 2131428754;

    public static final int mdtp_hour_space = 2131428755;

    public static final int mdtp_hours = 2131428756;

    public static final int mdtp_minutes = 2131428757;

    public static final int mdtp_minutes_space = 2131428758;

    public static final int mdtp_month_text_view = 2131428759;

    public static final int mdtp_next_month_arrow = 2131428760;

    public static final int mdtp_ok = 2131428761;

    public static final int mdtp_pm_label = 2131428762;

    public static final int mdtp_previous_month_arrow = 2131428763;

    public static final int mdtp_seconds = 2131428764;

    public static final int mdtp_seconds_space = 2131428765;

    public static final int mdtp_separator = 2131428766;

    public static final int mdtp_separator_seconds = 2131428767;

    public static final int mdtp_time_display = 2131428768;

    public static final int mdtp_time_display_background = 2131428769;

    public static final int mdtp_time_picker = 2131428770;

    public static final int mdtp_time_picker_dialog = 2131428771;

    public static final int mdtp_time_picker_header = 2131428772;

    public static final int media = 2131428773;

    public static final int mediaOptionsHolder = 2131428774;

    public static final int media_actions = 2131428775;

    public static final int media_pager = 2131428776;

    public static final int member_list = 2131428777;

    public static final int menuAccount = 2131428778;

    public static final int menuBlockedContacts = 2131428779;

    public static final int menuFavoritesContacts = 2131428780;

    public static final int message = 2131428781;

    public static final int messageBubble = 2131428782;

    public static final int messageQuickForward = 2131428783;

    public static final int messageQuoteHolder = 2131428784;

    public static final int messageQuoteView = 2131428785;

    public static final int messageSendingLayout = 2131428786;

    public static final int message_notification_tv = 2131428787;

    public static final int message_sending_layout = 2131428788;

    public static final int message_textview = 2131428789;

    public static final int messenger_send_button = 2131428790;

    public static final int middle = 2131428791;

    public static final int mini = 2131428792;

    public static final int month_grid = 2131428793;

    public static final int month_navigation_bar = 2131428794;

    public static final int month_navigation_fragment_toggle = 2131428795;

    public static final int month_navigation_next = 2131428796;

    public static final int month_navigation_previous = 2131428797;

    public static final int month_title = 2131428798;

    public static final int monthly_cost = 2131428799;

    public static final int monthly_ots_cost = 2131428800;

    public static final int monthly_subscription = 2131428801;

    public static final int motion_base = 2131428802;

    /**
     * mtrl_anchor_parent holds 2131428803 and opens a block of mtrl_ names that runs to
     * mtrl_view_tag_bottom_padding (2131428825).
     */
    public static final int mtrl_anchor_parent = 2131428803;

    public static final int mtrl_calendar_day_selector_frame = 2131428804;

    public static final int mtrl_calendar_days_of_week = 2131428805;

    public static final int mtrl_calendar_frame = 2131428806;

    public static final int mtrl_calendar_main_pane = 2131428807;

    public static final int mtrl_calendar_months = 2131428808;

    public static final int mtrl_calendar_selection_frame = 2131428809;

    public static final int mtrl_calendar_text_input_frame = 2131428810;

    public static final int mtrl_calendar_year_selector_frame = 2131428811;

    public static final int mtrl_card_checked_layer_id = 2131428812;

    public static final int mtrl_child_content_container = 2131428813;

    public static final int mtrl_internal_children_alpha_tag = 2131428814;

    public static final int mtrl_motion_snapshot_view = 2131428815;

    public static final int mtrl_picker_fullscreen = 2131428816;

    public static final int mtrl_picker_header = 2131428817;

    public static final int mtrl_picker_header_selection_text = 2131428818;

    public static final int mtrl_picker_header_title_and_selection = 2131428819;

    public static final int mtrl_picker_header_toggle = 2131428820;

    public static final int mtrl_picker_text_input_date = 2131428821;

    public static final int mtrl_picker_text_input_range_end = 2131428822;

    public static final int mtrl_picker_text_input_range_start = 2131428823;

    public static final int mtrl_picker_title_text = 2131428824;

    public static final int mtrl_view_tag_bottom_padding = 2131428825;

    public static final int multiply = 2131428826;

    public static final int muteNotifications = 2131428827;

    /**
     * mute_button (2131428828) precedes mute_button_back (2131428829) as its prefix.
     * muteNotifications (2131428827) comes before both because 'N' sorts below '_'.
     */
    public static final int mute_button = 2131428828;

    public static final int mute_button_back = 2131428829;

    public static final int myRectangleView = 2131428830;

    public static final int nagadText = 2131428831;

    public static final int nagad_option = 2131428832;

    public static final int name = 2131428833;

    public static final int name_layout = 2131428834;

    public static final int name_textview = 2131428835;

    public static final int name_tv = 2131428836;

    public static final int nametview = 2131428837;

    public static final int nav_about = 2131428838;

    public static final int nav_access_number = 2131428839;

    public static final int nav_account = 2131428840;

    public static final int nav_balance_transfer = 2131428841;

    public static final int nav_cab_booking = 2131428842;

    public static final int nav_caller_id = 2131428843;

    public static final int nav_calls = 2131428844;

    public static final int nav_chats = 2131428845;

    public static final int nav_contacts = 2131428846;

    public static final int nav_controller_view_tag = 2131428847;

    public static final int nav_did = 2131428848;

    public static final int nav_flight_hotel_booking = 2131428849;

    public static final int nav_host_fragment_container = 2131428850;

    public static final int nav_invite = 2131428851;

    public static final int nav_packages = 2131428852;

    public static final int nav_profile = 2131428853;

    public static final int nav_rates = 2131428854;

    public static final int nav_recharge = 2131428855;

    public static final int nav_refer = 2131428856;

    public static final int nav_settings = 2131428857;

    public static final int nav_share = 2131428858;

    public static final int nav_support = 2131428859;

    public static final int nav_topup = 2131428860;

    public static final int nav_view = 2131428861;

    public static final int nav_voice_mail = 2131428862;

    public static final int navi_options = 2131428863;

    public static final int navigationView = 2131428864;

    public static final int navigation_bar_item_active_indicator_view = 2131428865;

    public static final int navigation_bar_item_icon_container = 2131428866;

    public static final int navigation_bar_item_icon_view = 2131428867;

    public static final int navigation_bar_item_labels_group = 2131428868;

    public static final int navigation_bar_item_large_label_view = 2131428869;

    public static final int navigation_bar_item_small_label_view = 2131428870;

    public static final int navigation_header_container = 2131428871;

    public static final int negative = 2131428872;

    public static final int nestedScrollView = 2131428873;

    public static final int never = 2131428874;

    public static final int neverCompleteToEnd = 2131428875;

    public static final int neverCompleteToStart = 2131428876;

    public static final int never_display = 2131428877;

    public static final int newCCP = 2131428878;

    public static final int newMessage = 2131428879;

    public static final int newPhone = 2131428880;

    public static final int new_broadcast_add = 2131428881;

    public static final int new_did_layout = 2131428882;

    public static final int new_group_add = 2131428883;

    public static final int new_topup = 2131428884;

    public static final int newspaper = 2131428885;

    public static final int next = 2131428886;

    public static final int next_btn = 2131428887;

    public static final int nidImage = 2131428888;

    public static final int nidLabel = 2131428889;

    public static final int nidNumberLayout = 2131428890;

    public static final int nid_layout = 2131428891;

    public static final int noButton = 2131428892;

    public static final int noDidHolder = 2131428893;

    public static final int noInternet = 2131428894;

    public static final int noScroll = 2131428895;

    public static final int noSharedMedia = 2131428896;

    public static final int noState = 2131428897;

    public static final int noStoragePermissionView = 2131428898;

    public static final int noVoiceMail = 2131428899;

    public static final int no_button = 2131428900;

    public static final int no_contact_found_section = 2131428901;

    public static final int no_did = 2131428902;

    public static final int no_important_chat = 2131428903;

    public static final int nonExistent = 2131428904;

    public static final int non_subscriber_item_layout = 2131428905;

    public static final int none = 2131428906;

    public static final int normal = 2131428907;

    public static final int north = 2131428908;

    public static final int notificationLayout = 2131428909;

    public static final int notificationSettings = 2131428910;

    public static final int notificationSettingsCV = 2131428911;

    public static final int notification_background = 2131428912;

    public static final int notification_main_column = 2131428913;

    public static final int notification_main_column_container = 2131428914;

    public static final int notification_text = 2131428915;

    public static final int notification_tone = 2131428916;

    public static final int notification_vibrate = 2131428917;

    public static final int notification_vibrate_group = 2131428918;

    public static final int number = 2131428919;

    public static final int numberList = 2131428920;

    public static final int numtview = 2131428921;

    public static final int nvDigits = 2131428922;

    public static final int nvNumber = 2131428923;

    public static final int off = 2131428924;

    /**
     * ok holds 2131428925 and ok_btn holds 2131428926. Neither equals btnOk (2131427665) or btn_ok
     * (2131427675).
     */
    public static final int ok = 2131428925;

    public static final int ok_btn = 2131428926;

    public static final int oldPhone = 2131428927;

    public static final int on = 2131428928;

    public static final int onAttachStateChangeListener = 2131428929;

    public static final int onDateChanged = 2131428930;

    public static final int onInterceptTouchReturnSwipe = 2131428931;

    public static final int onTouch = 2131428932;

    public static final int on_progress_verify = 2131428933;

    public static final int one_time_setup_cost = 2131428934;

    public static final int onlinePaymentText = 2131428935;

    public static final int onlineStatus = 2131428936;

    public static final int openCamera = 2131428937;

    public static final int openGallery = 2131428938;

    public static final int open_graph = 2131428939;

    public static final int open_with_button = 2131428940;

    public static final int option = 2131428941;

    public static final int otherList = 2131428942;

    public static final int other__link_preview = 2131428943;

    public static final int outline = 2131428944;

    public static final int outward = 2131428945;

    public static final int oval = 2131428946;

    public static final int overFlowMenuAnchor = 2131428947;

    public static final int overlay = 2131428948;

    public static final int overshoot = 2131428949;

    public static final int packed = 2131428950;

    public static final int page = 2131428951;

    public static final int paidCallOption = 2131428952;

    public static final int paidOptions = 2131428953;

    public static final int paid_call_text = 2131428954;

    public static final int parallax = 2131428955;

    public static final int parent = 2131428956;

    public static final int parentLayout = 2131428957;

    public static final int parentPanel = 2131428958;

    public static final int parentRelative = 2131428959;

    public static final int parent_matrix = 2131428960;

    public static final int password_toggle = 2131428961;

    public static final int paste_button = 2131428962;

    public static final int path = 2131428963;

    public static final int pathRelative = 2131428964;

    public static final int pay_pal_options = 2131428965;

    public static final int paypal_form = 2131428966;

    public static final int pb = 2131428967;

    public static final int pbAudioProgress = 2131428968;

    public static final int pbGsmCallForwardingProgress = 2131428969;

    public static final int pbSaving = 2131428970;

    public static final int pcl_header = 2131428971;

    public static final int peekHeight = 2131428972;

    public static final int people_count = 2131428973;

    public static final int percent = 2131428974;

    public static final int performance = 2131428975;

    public static final int permission_view = 2131428976;

    public static final int permissions_message = 2131428977;

    public static final int pgbVoiceMail = 2131428978;

    public static final int phoneContactHeaderHolder = 2131428979;

    public static final int phoneLabel = 2131428980;

    public static final int phoneNumber = 2131428981;

    public static final int phoneNumberInVerifyPage = 2131428982;

    public static final int phone_text = 2131428983;

    public static final int picker_limit = 2131428984;

    public static final int pin = 2131428985;

    public static final int pip_audio_caller_name = 2131428986;

    public static final int pip_audio_view = 2131428987;

    public static final int pip_call_duration = 2131428988;

    public static final int pip_video_view = 2131428989;

    public static final int placeholder = 2131428990;

    public static final int platAllLayout = 2131428991;

    public static final int playAllVoiceMail = 2131428992;

    public static final int playAudioLayout = 2131428993;

    public static final int playRecoding = 2131428994;

    public static final int playVoiceMail = 2131428995;

    public static final int play_button = 2131428996;

    public static final int play_button_layout = 2131428997;

    public static final int play_pause_imageview = 2131428998;

    public static final int pollTile = 2131428999;

    public static final int poll_title = 2131429000;

    public static final int popup_notification = 2131429001;

    public static final int portrait = 2131429002;

    public static final int portraitTxt = 2131429003;

    public static final int position = 2131429004;

    public static final int positive = 2131429005;

    public static final int postLayout = 2131429006;

    public static final int preferenceDivider = 2131429007;

    public static final int preparingFileView = 2131429008;

    public static final int presenceIV = 2131429009;

    public static final int presenceNoteHolder = 2131429010;

    public static final int presence_layout = 2131429011;

    public static final int preview_full_screen_button = 2131429012;

    public static final int preview_full_screen_layout = 2131429013;

    public static final int privacyOptions = 2131429014;

    public static final int privacyOptionsCV = 2131429015;

    public static final int privacy_text = 2131429016;

    public static final int profileImage = 2131429017;

    public static final int profileImageUploadingProgress = 2131429018;

    public static final int profilePhotoHolder = 2131429019;

    public static final int profileSetting = 2131429020;

    public static final int profile_layout = 2131429021;

    public static final int progress = 2131429022;

    /**
     * progressBar (2131429023), progress_bar (2131429030) and progressbar (2131429034) are three
     * separate fields. The spelling in the caller alone decides which value it receives.
     */
    public static final int progressBar = 2131429023;

    public static final int progressBarWaiting = 2131429024;

    public static final int progressHolder = 2131429025;

    public static final int progressLayout = 2131429026;

    public static final int progressLayoutNumberPage = 2131429027;

    public static final int progressLayoutPasswordPage = 2131429028;

    public static final int progressView = 2131429029;

    public static final int progress_bar = 2131429030;

    public static final int progress_circular = 2131429031;

    public static final int progress_horizontal = 2131429032;

    public static final int progress_text = 2131429033;

    public static final int progressbar = 2131429034;

    public static final int pushNotificationText = 2131429035;

    public static final int quality_bar = 2131429036;

    public static final int quarterly_cost = 2131429037;

    public static final int quarterly_layout = 2131429038;

    public static final int quarterly_ots_cost = 2131429039;

    public static final int radial = 2131429040;

    public static final int radio = 2131429041;

    public static final int radioButton = 2131429042;

    public static final int radioButtonSignup = 2131429043;

    /**
     * radioEightHours (2131429044), radioOneWeek (2131429046) and radioOneYear (2131429047) are
     * ordered by their words. radioGroupMuteDuration (2131429045) falls between them.
     */
    public static final int radioEightHours = 2131429044;

    public static final int radioGroupMuteDuration = 2131429045;

    public static final int radioOneWeek = 2131429046;

    public static final int radioOneYear = 2131429047;

    public static final int rate = 2131429048;

    public static final int rateHolder = 2131429049;

    public static final int rateList = 2131429050;

    public static final int rateListHolder = 2131429051;

    public static final int rate_message = 2131429052;

    public static final int rate_section = 2131429053;

    public static final int rate_text = 2131429054;

    public static final int rates = 2131429055;

    public static final int ratio = 2131429056;

    public static final int rbFemale = 2131429057;

    public static final int rbMale = 2131429058;

    public static final int rb_account_maximal = 2131429059;

    public static final int rb_account_minimal = 2131429060;

    public static final int rb_close_group = 2131429061;

    /**
     * The eight rb_dashboard_ names, from ant to horse, hold 2131429062 to 2131429069 in the
     * alphabetical order of their last word.
     */
    public static final int rb_dashboard_ant = 2131429062;

    public static final int rb_dashboard_bee = 2131429063;

    public static final int rb_dashboard_cat = 2131429064;

    public static final int rb_dashboard_dog = 2131429065;

    public static final int rb_dashboard_elephant = 2131429066;

    public static final int rb_dashboard_fox = 2131429067;

    public static final int rb_dashboard_giraffe = 2131429068;

    public static final int rb_dashboard_horse = 2131429069;

    public static final int rb_open_group = 2131429070;

    public static final int rb_secret_group = 2131429071;

    public static final int reaction = 2131429072;

    public static final int reactionList = 2131429073;

    public static final int recaptchaButtonReload = 2131429074;

    public static final int recaptchaButtonVerify = 2131429075;

    public static final int recaptchaImage = 2131429076;

    public static final int recaptchaLayout = 2131429077;

    public static final int recaptchaLoadingLayout = 2131429078;

    public static final int recaptchaLoadingText = 2131429079;

    public static final int receive_in_email_layout = 2131429080;

    public static final int receive_incoming_btcl_layout = 2131429081;

    public static final int recentList = 2131429082;

    public static final int recentListLayout = 2131429083;

    public static final int recharge = 2131429084;

    public static final int rechargeBtn = 2131429085;

    public static final int rechargeCardSubmitButton = 2131429086;

    public static final int rechargeCardText = 2131429087;

    public static final int rechargeType = 2131429088;

    public static final int recharge_by_code_option = 2131429089;

    public static final int recharge_card_option = 2131429090;

    public static final int recharge_report = 2131429091;

    public static final int recordFileDuration = 2131429092;

    public static final int recordPlayButton = 2131429093;

    public static final int recordSound = 2131429094;

    public static final int record_button = 2131429095;

    public static final int record_button_video = 2131429096;

    public static final int rectangle = 2131429097;

    public static final int rectangles = 2131429098;

    public static final int recvTime = 2131429099;

    public static final int recyclerView = 2131429100;

    public static final int recycler_countryDialog = 2131429101;

    public static final int recycler_view_media = 2131429102;

    public static final int recycler_view_purchased_packages = 2131429103;

    public static final int refer_a_friend = 2131429104;

    public static final int reg_des = 2131429105;

    public static final int registrationStatusTextView = 2131429106;

    public static final int rejectReason = 2131429107;

    public static final int rejectWithCall = 2131429108;

    public static final int reject_button = 2131429109;

    public static final int relativeLayoutHeading = 2131429110;

    public static final int relativeLayoutHeadingContainer = 2131429111;

    public static final int relative_layout = 2131429112;

    public static final int removeFromGroup = 2131429113;

    public static final int removeLocation = 2131429114;

    public static final int reportText = 2131429115;

    public static final int report_option = 2131429116;

    public static final int requestForOTP = 2131429117;

    public static final int reset_layout = 2131429118;

    public static final int reset_notif_text = 2131429119;

    public static final int reset_notif_tv = 2131429120;

    public static final int responseView = 2131429121;

    public static final int restart = 2131429122;

    public static final int restorePage = 2131429123;

    public static final int restriction_txt = 2131429124;

    public static final int retakeButton = 2131429125;

    public static final int reverse = 2131429126;

    public static final int reverseOne = 2131429127;

    public static final int reverseSawtooth = 2131429128;

    public static final int reverseTwo = 2131429129;

    public static final int rewardView = 2131429130;

    public static final int rgGender = 2131429131;

    public static final int rg_account_view = 2131429132;

    public static final int rg_dashboard = 2131429133;

    public static final int rg_group_type = 2131429134;

    /**
     * right holds 2131429135 and the all-capital RIGHT holds 2131427384. rightToLeft (2131429137)
     * and right_to_left (2131429140) are two more separate fields.
     */
    public static final int right = 2131429135;

    public static final int rightArrowButton = 2131429136;

    public static final int rightToLeft = 2131429137;

    public static final int right_icon = 2131429138;

    public static final int right_side = 2131429139;

    public static final int right_to_left = 2131429140;

    public static final int ring_tone = 2131429141;

    public static final int ring_vibrate = 2131429142;

    public static final int rlClickConsumer = 2131429143;

    public static final int rl_audio_play_she = 2131429144;

    public static final int rl_audio_record = 2131429145;

    public static final int rl_backup_error = 2131429146;

    public static final int rl_backup_info = 2131429147;

    public static final int rl_backup_now = 2131429148;

    public static final int rl_google_drive_backup_account_view = 2131429149;

    public static final int rl_last_backup = 2131429150;

    public static final int rl_parent = 2131429151;

    public static final int rl_query_holder = 2131429152;

    public static final int rl_title = 2131429153;

    public static final int rl_view_container = 2131429154;

    public static final int rocketText = 2131429155;

    public static final int rocket_option = 2131429156;

    /**
     * root holds 2131429157. The related names follow in character order: rootContent is
     * 2131429158, rootLayout is 2131429159, rootView is 2131429160, root_layout is 2131429161,
     * root_layout_singup is 2131429162 and root_view is 2131429163.
     */
    public static final int root = 2131429157;

    public static final int rootContent = 2131429158;

    public static final int rootLayout = 2131429159;

    public static final int rootView = 2131429160;

    public static final int root_layout = 2131429161;

    public static final int root_layout_singup = 2131429162;

    public static final int root_view = 2131429163;

    public static final int rotate_cam_button = 2131429164;

    public static final int rounded = 2131429165;

    public static final int row = 2131429166;

    public static final int row_index_key = 2131429167;

    public static final int rtl = 2131429168;

    public static final int rtlContainer = 2131429169;

    public static final int runningCallIndicator = 2131429170;

    public static final int rv = 2131429171;

    public static final int rvCategories = 2131429172;

    public static final int rvDashboardShortcut = 2131429173;

    public static final int rvDid = 2131429174;

    public static final int rvFutureMessages = 2131429175;

    public static final int rvGifList = 2131429176;

    public static final int rvGifListSearch = 2131429177;

    public static final int rvGroupMember = 2131429178;

    public static final int rvList = 2131429179;

    /**
     * rvMessages (2131429180) precedes rvMessagesSwipeToRefresh (2131429181) because it is a
     * prefix of the longer name.
     */
    public static final int rvMessages = 2131429180;

    public static final int rvMessagesSwipeToRefresh = 2131429181;

    public static final int rvNextLevels = 2131429182;

    public static final int rvRatesList = 2131429183;

    public static final int rvRechargeOptions = 2131429184;

    public static final int rvReferHistory = 2131429185;

    public static final int rvRelatedVideos = 2131429186;

    public static final int rvSelectedContacts = 2131429187;

    public static final int rvSelectedLevels = 2131429188;

    public static final int rvSelectedPeople = 2131429189;

    public static final int rvSharedMedia = 2131429190;

    public static final int rvSmartReply = 2131429191;

    public static final int rvStickerList = 2131429192;

    public static final int rvStickers = 2131429193;

    public static final int rvText = 2131429194;

    public static final int rvTourIndicator = 2131429195;

    public static final int rvVideoList = 2131429196;

    public static final int sChatNotification = 2131429197;

    public static final int sE2ESmartReply = 2131429198;

    public static final int sMobileData = 2131429199;

    public static final int sNotification = 2131429200;

    public static final int sSmartReply = 2131429201;

    public static final int sWifiData = 2131429202;

    public static final int satellite = 2131429203;

    public static final int save = 2131429204;

    public static final int saveButton = 2131429205;

    public static final int saveChanges = 2131429206;

    public static final int save_non_transition_alpha = 2131429207;

    public static final int save_overlay_view = 2131429208;

    public static final int sawtooth = 2131429209;

    public static final int scale = 2131429210;

    public static final int screen = 2131429211;

    public static final int scroll = 2131429212;

    public static final int scrollIndicator = 2131429213;

    public static final int scrollIndicatorDown = 2131429214;

    public static final int scrollIndicatorUp = 2131429215;

    /**
     * scrollView holds 2131429216 and scrollview holds 2131429219. Only the case of one letter
     * separates them.
     */
    public static final int scrollView = 2131429216;

    public static final int scroll_layout = 2131429217;

    public static final int scrollable = 2131429218;

    public static final int scrollview = 2131429219;

    public static final int search = 2131429220;

    public static final int searchBar = 2131429221;

    public static final int searchIcon = 2131429222;

    public static final int searchLayout = 2131429223;

    public static final int searchText = 2131429224;

    public static final int search_badge = 2131429225;

    public static final int search_bar = 2131429226;

    public static final int search_button = 2131429227;

    public static final int search_close_btn = 2131429228;

    public static final int search_container = 2131429229;

    public static final int search_edit_frame = 2131429230;

    public static final int search_go_btn = 2131429231;

    public static final int search_image_icon = 2131429232;

    public static final int search_mag_icon = 2131429233;

    public static final int search_plate = 2131429234;

    public static final int search_src_text = 2131429235;

    public static final int search_voice_btn = 2131429236;

    public static final int secondLineButtons = 2131429237;

    public static final int second_next = 2131429238;

    public static final int seekBar = 2131429239;

    public static final int seekBar_me = 2131429240;

    public static final int seen_remaining = 2131429241;

    public static final int select = 2131429242;

    public static final int select_all_button = 2131429243;

    public static final int select_dialog_listview = 2131429244;

    public static final int selected = 2131429245;

    public static final int selectedPeopleHolder = 2131429246;

    public static final int selectedRecipientList = 2131429247;

    public static final int selectedRecipientView = 2131429248;

    public static final int selected_option = 2131429249;

    public static final int selectionName = 2131429250;

    public static final int selection_type = 2131429251;

    public static final int send = 2131429252;

    public static final int sendBurn = 2131429253;

    public static final int sendContact = 2131429254;

    public static final int sendDocument = 2131429255;

    public static final int sendLocation = 2131429256;

    public static final int sendMessage = 2131429257;

    public static final int send_location_data = 2131429258;

    public static final int service_type_layout = 2131429259;

    public static final int set_pin_button = 2131429260;

    public static final int settings = 2131429261;

    public static final int settingsHolder = 2131429262;

    public static final int shareRecording = 2131429263;

    public static final int sharedMediaWithPreview = 2131429264;

    public static final int sharedValueSet = 2131429265;

    public static final int sharedValueUnset = 2131429266;

    public static final int shared_media_layout = 2131429267;

    public static final int shimmer_view_container = 2131429268;

    public static final int shortcut = 2131429269;

    public static final int shortcutTitle = 2131429270;

    public static final int showCustom = 2131429271;

    public static final int showHome = 2131429272;

    public static final int showLogStatus = 2131429273;

    public static final int showTitle = 2131429274;

    public static final int show_call_notification_switch = 2131429275;

    public static final int show_did_Info = 2131429276;

    public static final int show_group_message_notification_switch = 2131429277;

    public static final int show_message_notification_switch = 2131429278;

    public static final int show_notif_tv1 = 2131429279;

    public static final int signUpPageIconIV = 2131429280;

    public static final int signUpPageIconTopIV = 2131429281;

    public static final int signupLabel = 2131429282;

    public static final int signupNumber = 2131429283;

    public static final int signup_country_code = 2131429284;

    public static final int signup_page = 2131429285;

    public static final int signup_phone_number = 2131429286;

    public static final int signup_phone_number_container = 2131429287;

    public static final int signup_verify_continue = 2131429288;

    public static final int signup_verify_resend = 2131429289;

    public static final int sin = 2131429290;

    public static final int single_button_space = 2131429291;

    public static final int sivBalanceTransfer = 2131429292;

    public static final int sivBillPay = 2131429293;

    public static final int sivEarnCredit = 2131429294;

    public static final int sivHelp = 2131429295;

    public static final int sivMyAccount = 2131429296;

    public static final int sivNewsFeed = 2131429297;

    public static final int sivPackage = 2131429298;

    public static final int sivRates = 2131429299;

    public static final int sivRecharge = 2131429300;

    public static final int sivReferral = 2131429301;

    public static final int sivSettings = 2131429302;

    public static final int sivVoiceMail = 2131429303;

    public static final int size = 2131429304;

    public static final int sizeText = 2131429305;

    public static final int size_layout = 2131429306;

    public static final int skip = 2131429307;

    public static final int skipCollapsed = 2131429308;

    public static final int skipped = 2131429309;

    public static final int slide = 2131429310;

    public static final int slide_message = 2131429311;

    public static final int sliding_pane_detail_container = 2131429312;

    public static final int sliding_pane_layout = 2131429313;

    public static final int small = 2131429314;

    public static final int smartReply = 2131429315;

    public static final int smartReplyText = 2131429316;

    public static final int smart_reply_review = 2131429317;

    public static final int sms = 2131429318;

    public static final int smsSeenStatus = 2131429319;

    public static final int sms_check = 2131429320;

    public static final int snackbar_action = 2131429321;

    public static final int snackbar_text = 2131429322;

    public static final int snap = 2131429323;

    public static final int snapMargins = 2131429324;

    public static final int soundClip = 2131429325;

    public static final int sound_text1 = 2131429326;

    public static final int sound_text3 = 2131429327;

    public static final int south = 2131429328;

    public static final int spAccessNumbers = 2131429329;

    public static final int spCity = 2131429330;

    public static final int spCountry = 2131429331;

    public static final int spState = 2131429332;

    public static final int spacer = 2131429333;

    /**
     * speaker_button (2131429334) and speaker_button_back (2131429335) are adjacent. tvSpeaker
     * (2131429688) and tv_speaker (2131429745) are further, separate values.
     */
    public static final int speaker_button = 2131429334;

    public static final int speaker_button_back = 2131429335;

    public static final int special_effects_controller_view_tag = 2131429336;

    public static final int spinner2 = 2131429337;

    public static final int spinnerAutoTopUpAmount = 2131429338;

    public static final int spinner_city = 2131429339;

    public static final int spinner_country = 2131429340;

    public static final int spinner_state = 2131429341;

    public static final int spline = 2131429342;

    public static final int split_action_bar = 2131429343;

    public static final int spread = 2131429344;

    public static final int spread_inside = 2131429345;

    public static final int spring = 2131429346;

    public static final int sqImageView = 2131429347;

    public static final int sqOne = 2131429348;

    public static final int sqTwo = 2131429349;

    public static final int square = 2131429350;

    public static final int src_atop = 2131429351;

    public static final int src_in = 2131429352;

    public static final int src_over = 2131429353;

    public static final int standard = 2131429354;

    public static final int start = 2131429355;

    public static final int startHorizontal = 2131429356;

    public static final int startToEnd = 2131429357;

    public static final int startVertical = 2131429358;

    public static final int start_reg_layout = 2131429359;

    public static final int state = 2131429360;

    public static final int staticLayout = 2131429361;

    public static final int staticPostLayout = 2131429362;

    public static final int statusButton = 2131429363;

    public static final int statusInfo = 2131429364;

    public static final int statusLabel = 2131429365;

    public static final int statusLayout = 2131429366;

    public static final int statusProgress = 2131429367;

    public static final int status_bar_latest_event_content = 2131429368;

    public static final int status_bluetooth = 2131429369;

    public static final int status_earpiece = 2131429370;

    public static final int status_speaker = 2131429371;

    public static final int statustview = 2131429372;

    public static final int sticker_shimmer_view_container = 2131429373;

    public static final int stop = 2131429374;

    public static final int stop_showing_checkbox = 2131429375;

    public static final int stop_showing_option = 2131429376;

    public static final int stretch = 2131429377;

    public static final int subject = 2131429378;

    public static final int submenuarrow = 2131429379;

    public static final int submit_area = 2131429380;

    public static final int submit_button = 2131429381;

    public static final int submit_payment = 2131429382;

    public static final int submit_saved_card = 2131429383;

    public static final int subscribe_text = 2131429384;

    public static final int subscriberCallOption = 2131429385;

    public static final int subscriber_bottom_layout = 2131429386;

    public static final int subscriber_item_layout = 2131429387;

    public static final int subtitle = 2131429388;

    public static final int supportEmailTextView = 2131429389;

    public static final int supportScrollUp = 2131429390;

    public static final int supportText = 2131429391;

    public static final int surface_view = 2131429392;

    public static final int sv = 2131429393;

    public static final int swCallReceivesInApp = 2131429394;

    public static final int swipeDownToFetchOlderMessages = 2131429395;

    /**
     * switch1 and switch2 hold 2131429396 and 2131429397. switch_button (2131429398) follows
     * because '_' sorts above any digit.
     */
    public static final int switch1 = 2131429396;

    public static final int switch2 = 2131429397;

    public static final int switch_button = 2131429398;

    public static final int switch_record_all = 2131429399;

    public static final int switch_to_audio_from_video = 2131429400;

    public static final int switch_upload_drive = 2131429401;

    public static final int tabCategories = 2131429402;

    public static final int tabIcon = 2131429403;

    public static final int tabLatest = 2131429404;

    public static final int tabLayout = 2131429405;

    public static final int tabMode = 2131429406;

    public static final int tabTopValued = 2131429407;

    public static final int tabTopViewed = 2131429408;

    public static final int tableLayout = 2131429409;

    public static final int tag_accessibility_actions = 2131429410;

    public static final int tag_accessibility_clickable_spans = 2131429411;

    public static final int tag_accessibility_heading = 2131429412;

    public static final int tag_accessibility_pane_title = 2131429413;

    public static final int tag_on_apply_window_listener = 2131429414;

    public static final int tag_on_receive_content_listener = 2131429415;

    public static final int tag_on_receive_content_mime_types = 2131429416;

    public static final int tag_screen_reader_focusable = 2131429417;

    public static final int tag_state_description = 2131429418;

    public static final int tag_transition_group = 2131429419;

    public static final int tag_unhandled_key_event_manager = 2131429420;

    public static final int tag_unhandled_key_listeners = 2131429421;

    public static final int tag_window_insets_animation_callback = 2131429422;

    public static final int takeBackupHourly = 2131429423;

    public static final int takePicture = 2131429424;

    public static final int technology = 2131429425;

    public static final int telephoneBillText = 2131429426;

    public static final int telephone_bill_option = 2131429427;

    public static final int terminateAndJoin = 2131429428;

    public static final int terms = 2131429429;

    public static final int terms_text = 2131429430;

    public static final int terrain = 2131429431;

    public static final int test_checkbox_android_button_tint = 2131429432;

    public static final int test_checkbox_app_button_tint = 2131429433;

    public static final int test_radiobutton_android_button_tint = 2131429434;

    public static final int test_radiobutton_app_button_tint = 2131429435;

    /**
     * text holds 2131429436, followed by text1 (2131429437), text10 (2131429438) and text2
     * (2131429439). Adding k to text1 gives the k-th name in string order, not the name with
     * suffix k + 1.
     */
    public static final int text = 2131429436;

    public static final int text1 = 2131429437;

    public static final int text10 = 2131429438;

    public static final int text2 = 2131429439;

    public static final int text3 = 2131429440;

    public static final int text4 = 2131429441;

    public static final int text5 = 2131429442;

    public static final int text6 = 2131429443;

    public static final int text7 = 2131429444;

    public static final int text8 = 2131429445;

    /**
     * text9 is the last numbered text name at 2131429446. textEnd (2131429447) follows it because
     * every capital letter sorts above every digit.
     */
    public static final int text9 = 2131429446;

    public static final int textEnd = 2131429447;

    public static final int textLetter = 2131429448;

    public static final int textLicences = 2131429449;

    public static final int textMessageContent = 2131429450;

    public static final int textMessageView = 2131429451;

    public static final int textNumber = 2131429452;

    public static final int textSpacerNoButtons = 2131429453;

    public static final int textSpacerNoTitle = 2131429454;

    public static final int textStart = 2131429455;

    public static final int textTitleContent = 2131429456;

    public static final int textTop = 2131429457;

    public static final int textVersion = 2131429458;

    /**
     * textView2 holds 2131429459 and text_view holds 2131429473. The two share no numeric
     * relation.
     */
    public static final int textView2 = 2131429459;

    public static final int textViewContactName = 2131429460;

    public static final int textViewContactStatus = 2131429461;

    public static final int textViewGroupname = 2131429462;

    public static final int textViewOr = 2131429463;

    public static final int textView_code = 2131429464;

    public static final int textView_countryName = 2131429465;

    public static final int textView_noresult = 2131429466;

    public static final int textView_selectedCountry = 2131429467;

    public static final int textView_title = 2131429468;

    public static final int textWatcher = 2131429469;

    public static final int text_input_end_icon = 2131429470;

    public static final int text_input_error_icon = 2131429471;

    public static final int text_input_start_icon = 2131429472;

    public static final int text_view = 2131429473;

    public static final int textinput_counter = 2131429474;

    public static final int textinput_error = 2131429475;

    public static final int textinput_helper_text = 2131429476;

    public static final int textinput_placeholder = 2131429477;

    public static final int textinput_prefix_text = 2131429478;

    public static final int textinput_suffix_text = 2131429479;

    public static final int texture_view = 2131429480;

    public static final int textviewHeading = 2131429481;

    public static final int textview_contacts_added = 2131429482;

    public static final int textview_minutes_left = 2131429483;

    public static final int textview_package_value = 2131429484;

    public static final int textview_subtitle = 2131429485;

    public static final int textview_title = 2131429486;

    public static final int textview_valid_for = 2131429487;

    public static final int textview_validity = 2131429488;

    public static final int textview_validity_days = 2131429489;

    public static final int third_app_dl_progress_text = 2131429490;

    public static final int third_app_dl_progressbar = 2131429491;

    public static final int third_app_warn_text = 2131429492;

    public static final int thumb_img = 2131429493;

    public static final int tilStatus = 2131429494;

    public static final int time = 2131429495;

    public static final int timePicker = 2131429496;

    public static final int time_button = 2131429497;

    public static final int timer = 2131429498;

    public static final int timertview = 2131429499;

    public static final int timetview = 2131429500;

    public static final int timing = 2131429501;

    public static final int title = 2131429502;

    public static final int titleDividerNoCustom = 2131429503;

    public static final int title_template = 2131429504;

    public static final int title_text = 2131429505;

    public static final int titlebar = 2131429506;

    public static final int to = 2131429507;

    public static final int toggle = 2131429508;

    public static final int toggle_button_credit = 2131429509;

    public static final int toggle_button_google_play = 2131429510;

    public static final int toggle_button_paypal = 2131429511;

    public static final int toggle_button_voucher = 2131429512;

    public static final int tookBackUpView = 2131429513;

    /**
     * toolbar holds 2131429514, while the capitalised customToolBar is 2131427935. The difference
     * in case and prefix places them far apart.
     */
    public static final int toolbar = 2131429514;

    public static final int top = 2131429515;

    public static final int topBar = 2131429516;

    public static final int topLinearLayout = 2131429517;

    public static final int topPanel = 2131429518;

    /**
     * topToBottom (2131429519) and top_to_bottom (2131429521) are separate values, like the left,
     * right and bottom pairs above.
     */
    public static final int topToBottom = 2131429519;

    public static final int topViewGroupCard = 2131429520;

    public static final int top_to_bottom = 2131429521;

    public static final int topup_country = 2131429522;

    public static final int topup_history = 2131429523;

    public static final int topup_operator = 2131429524;

    public static final int topup_service_type = 2131429525;

    public static final int total_selected_contacts = 2131429526;

    public static final int totalbalance = 2131429527;

    public static final int touch_outside = 2131429528;

    public static final int tourViewPager = 2131429529;

    public static final int transitionToEnd = 2131429530;

    public static final int transitionToStart = 2131429531;

    public static final int transition_current_scene = 2131429532;

    public static final int transition_layout_save = 2131429533;

    public static final int transition_position = 2131429534;

    public static final int transition_scene_layoutid_cache = 2131429535;

    public static final int transition_transform = 2131429536;

    public static final int triangle = 2131429537;

    /**
     * Holds 2131429538 and, as a prefix of all the tv names, precedes tvAccessNumber (2131429539).
     */
    public static final int tv = 2131429538;

    public static final int tvAccessNumber = 2131429539;

    public static final int tvAccountBalance = 2131429540;

    public static final int tvActivationStatus = 2131429541;

    public static final int tvAddCall = 2131429542;

    public static final int tvAddMember = 2131429543;

    public static final int tvAdmin = 2131429544;

    /**
     * tvAll holds 2131429545 and tvAll2 holds 2131429546. tvAllCall (2131429547) follows them
     * because 'C' sorts above the digit '2'.
     */
    public static final int tvAll = 2131429545;

    public static final int tvAll2 = 2131429546;

    public static final int tvAllCall = 2131429547;

    public static final int tvAlphabetIndicator = 2131429548;

    public static final int tvAmount = 2131429549;

    public static final int tvApp = 2131429550;

    public static final int tvAppBalance = 2131429551;

    public static final int tvAskLocation = 2131429552;

    public static final int tvAudioCancelInstruction = 2131429553;

    public static final int tvAudioTimer = 2131429554;

    public static final int tvAutoBackUpOption = 2131429555;

    public static final int tvBSticker = 2131429556;

    public static final int tvBalance = 2131429557;

    public static final int tvBalanceBack = 2131429558;

    public static final int tvBalanceRemaining = 2131429559;

    public static final int tvBlock = 2131429560;

    public static final int tvBurnRemainingTime = 2131429561;

    public static final int tvBurnTime = 2131429562;

    public static final int tvCallDescription = 2131429563;

    public static final int tvCallDuration = 2131429564;

    public static final int tvCallForward = 2131429565;

    public static final int tvCallMerge = 2131429566;

    public static final int tvCallStatus = 2131429567;

    public static final int tvCallSwitch = 2131429568;

    public static final int tvCallerId = 2131429569;

    public static final int tvCancelRecoding = 2131429570;

    public static final int tvCategoryName = 2131429571;

    public static final int tvCharacterLeft = 2131429572;

    public static final int tvChatWindowUnReadMessage = 2131429573;

    public static final int tvChosenContact = 2131429574;

    public static final int tvContactName = 2131429575;

    public static final int tvContactNumber = 2131429576;

    public static final int tvCost = 2131429577;

    public static final int tvCount = 2131429578;

    public static final int tvCounter = 2131429579;

    public static final int tvCounterSTV = 2131429580;

    public static final int tvCountry = 2131429581;

    public static final int tvCountryCode = 2131429582;

    public static final int tvCountryName = 2131429583;

    public static final int tvDailPad = 2131429584;

    public static final int tvDate = 2131429585;

    public static final int tvDateOfBirth = 2131429586;

    public static final int tvDay = 2131429587;

    public static final int tvDeleteOrExit = 2131429588;

    public static final int tvDeliveredLabel = 2131429589;

    public static final int tvDeliveredTime = 2131429590;

    public static final int tvDescription = 2131429591;

    public static final int tvDesignation = 2131429592;

    public static final int tvDestination = 2131429593;

    public static final int tvEmailAddress = 2131429594;

    public static final int tvEmoji = 2131429595;

    public static final int tvEmptyListDescription = 2131429596;

    public static final int tvFeatureMessage = 2131429597;

    public static final int tvFeatureName = 2131429598;

    public static final int tvFeatureTitle = 2131429599;

    public static final int tvFileDescription = 2131429600;

    public static final int tvFileInfo = 2131429601;

    public static final int tvFileName = 2131429602;

    public static final int tvFullName = 2131429603;

    public static final int tvFutureDate = 2131429604;

    public static final int tvFutureMessageCount = 2131429605;

    public static final int tvFutureTime = 2131429606;

    public static final int tvGIF = 2131429607;

    public static final int tvGSMCallForward = 2131429608;

    public static final int tvGender = 2131429609;

    public static final int tvGenericFileType = 2131429610;

    public static final int tvGroupImageUploadingStatus = 2131429611;

    public static final int tvGroupMemberCount = 2131429612;

    public static final int tvGroupMemberName = 2131429613;

    public static final int tvGroupType = 2131429614;

    public static final int tvGroupsInCommon = 2131429615;

    public static final int tvHeaderCharacter = 2131429616;

    public static final int tvIM = 2131429617;

    public static final int tvInAppPurchase = 2131429618;

    public static final int tvInfo = 2131429619;

    public static final int tvInvite = 2131429620;

    public static final int tvLanguage = 2131429621;

    public static final int tvLastOnline = 2131429622;

    public static final int tvLetter = 2131429623;

    public static final int tvLevelName = 2131429624;

    public static final int tvLocation = 2131429625;

    public static final int tvMailAppLog = 2131429626;

    public static final int tvMediaCount = 2131429627;

    public static final int tvMessage = 2131429628;

    public static final int tvMessageRate = 2131429629;

    public static final int tvMicOnOff = 2131429630;

    public static final int tvMissedCall = 2131429631;

    public static final int tvMobileCallRate = 2131429632;

    public static final int tvMobileNumber = 2131429633;

    public static final int tvMon = 2131429634;

    public static final int tvMuteVideo = 2131429635;

    public static final int tvNID = 2131429636;

    public static final int tvNOitem = 2131429637;

    public static final int tvName = 2131429638;

    public static final int tvNameBack = 2131429639;

    public static final int tvNameOfQuotee = 2131429640;

    public static final int tvNameSalamDirectorySearch = 2131429641;

    public static final int tvNewNumberChangeLayout = 2131429642;

    public static final int tvNext = 2131429643;

    public static final int tvNextAction = 2131429644;

    public static final int tvNidNo = 2131429645;

    public static final int tvNotificationTone = 2131429646;

    public static final int tvNumber = 2131429647;

    public static final int tvNumberOut = 2131429648;

    public static final int tvOffice = 2131429649;

    public static final int tvOfficeName = 2131429650;

    public static final int tvOldPhoneChangeLayout = 2131429651;

    public static final int tvOldPhoneInputLayout = 2131429652;

    public static final int tvOnlineOfflineStatus = 2131429653;

    public static final int tvOnlineStatus = 2131429654;

    public static final int tvOperator = 2131429655;

    public static final int tvOtpInstruction = 2131429656;

    public static final int tvPhoneCallRate = 2131429657;

    public static final int tvPhoneNo = 2131429658;

    public static final int tvPhoneNumber = 2131429659;

    public static final int tvPlayDuration = 2131429660;

    public static final int tvPopupNotificationType = 2131429661;

    public static final int tvPreparingFileViewInfo = 2131429662;

    public static final int tvPresenceNote = 2131429663;

    public static final int tvPresenceNoteBack = 2131429664;

    public static final int tvPresenceStatus = 2131429665;

    public static final int tvProfileName = 2131429666;

    public static final int tvProfilePhotoPrivacyPreference = 2131429667;

    public static final int tvProgress = 2131429668;

    public static final int tvProgressInfo = 2131429669;

    public static final int tvQuotedTextMessage = 2131429670;

    public static final int tvRate = 2131429671;

    public static final int tvReadLabel = 2131429672;

    public static final int tvReadTime = 2131429673;

    public static final int tvRecord = 2131429674;

    public static final int tvRecordVideo = 2131429675;

    public static final int tvReferAmount = 2131429676;

    public static final int tvRemoveAttachment = 2131429677;

    public static final int tvRingTone = 2131429678;

    public static final int tvSMS = 2131429679;

    public static final int tvSMSIndicator = 2131429680;

    public static final int tvSaving = 2131429681;

    public static final int tvSearchText = 2131429682;

    public static final int tvSectionDate = 2131429683;

    public static final int tvSectionLetter = 2131429684;

    public static final int tvServiceType = 2131429685;

    public static final int tvSharedMediaCount = 2131429686;

    public static final int tvSpam = 2131429687;

    public static final int tvSpeaker = 2131429688;

    public static final int tvSpeakerVideo = 2131429689;

    public static final int tvStatus = 2131429690;

    public static final int tvStatusPrivacyPreference = 2131429691;

    public static final int tvSticker = 2131429692;

    public static final int tvSubscribe = 2131429693;

    public static final int tvSubscribeNow = 2131429694;

    /**
     * tvTabBadge (2131429695) precedes tvTabBadgeIM (2131429696) and tvTabBadgeSMS (2131429697)
     * because it is a prefix of both.
     */
    public static final int tvTabBadge = 2131429695;

    public static final int tvTabBadgeIM = 2131429696;

    public static final int tvTabBadgeSMS = 2131429697;

    public static final int tvTabIcon = 2131429698;

    public static final int tvTabLabel = 2131429699;

    public static final int tvTextSize = 2131429700;

    public static final int tvTime = 2131429701;

    public static final int tvTitle = 2131429702;

    public static final int tvTotalCommission = 2131429703;

    public static final int tvTransferCall = 2131429704;

    public static final int tvType = 2131429705;

    public static final int tvTypingAppBar = 2131429706;

    public static final int tvUnblock = 2131429707;

    public static final int tvUnread = 2131429708;

    public static final int tvUnreadMessage = 2131429709;

    public static final int tvUpdating = 2131429710;

    public static final int tvUserName = 2131429711;

    public static final int tvVibrateTypeForCall = 2131429712;

    public static final int tvVibrateTypeForChat = 2131429713;

    public static final int tvVibrateTypeForChatGroup = 2131429714;

    public static final int tvVideoQuality = 2131429715;

    public static final int tvWelcome = 2131429716;

    public static final int tvWrongNumberAlert = 2131429717;

    public static final int tvYear = 2131429718;

    /**
     * tv_amount (2131429719) opens the underscore tv names, which all follow every camel-case tv
     * name. For example, tv_cancel is 2131429730 while tvCancelRecoding is 2131429570.
     */
    public static final int tv_amount = 2131429719;

    public static final int tv_amount_title = 2131429720;

    public static final int tv_auto_renew = 2131429721;

    public static final int tv_backup_date = 2131429722;

    public static final int tv_backup_error_text = 2131429723;

    public static final int tv_backup_info_text = 2131429724;

    public static final int tv_backup_now = 2131429725;

    public static final int tv_backup_size = 2131429726;

    public static final int tv_balance = 2131429727;

    public static final int tv_bluetooth = 2131429728;

    public static final int tv_call_forward_number = 2131429729;

    public static final int tv_cancel = 2131429730;

    public static final int tv_chosen_contacts = 2131429731;

    public static final int tv_contact_count = 2131429732;

    public static final int tv_continue = 2131429733;

    public static final int tv_earpiece = 2131429734;

    public static final int tv_google_drive_email = 2131429735;

    public static final int tv_hidden_chat_body = 2131429736;

    public static final int tv_info = 2131429737;

    public static final int tv_last_backupdate = 2131429738;

    public static final int tv_network_quality = 2131429739;

    public static final int tv_purchase_amount = 2131429740;

    public static final int tv_reason = 2131429741;

    public static final int tv_resend = 2131429742;

    public static final int tv_selected_numbers = 2131429743;

    public static final int tv_selected_numbers_container = 2131429744;

    public static final int tv_speaker = 2131429745;

    public static final int tv_subtext = 2131429746;

    public static final int tv_timer = 2131429747;

    public static final int tv_timer_two_he = 2131429748;

    public static final int tv_typing_message = 2131429749;

    public static final int type_your_pin_layout = 2131429750;

    public static final int unMuteNotifications = 2131429751;

    public static final int unchecked = 2131429752;

    public static final int undo = 2131429753;

    public static final int uniform = 2131429754;

    /**
     * unknown holds 2131429755, separate from the all-capital UNKNOWN at 2131427409.
     */
    public static final int unknown = 2131429755;

    public static final int unlabeled = 2131429756;

    public static final int unselected = 2131429757;

    public static final int unusedButtons = 2131429758;

    public static final int up = 2131429759;

    public static final int upAnim = 2131429760;

    public static final int update_button = 2131429761;

    public static final int updatingBalanceView = 2131429762;

    public static final int updatingGroupName = 2131429763;

    public static final int updatingMembersProgress = 2131429764;

    public static final int updatingProgress = 2131429765;

    public static final int updatingText = 2131429766;

    public static final int useLogo = 2131429767;

    public static final int use_custom_notif_text = 2131429768;

    public static final int userName = 2131429769;

    public static final int userNameContainer = 2131429770;

    public static final int vCall = 2131429771;

    public static final int vCallForward = 2131429772;

    public static final int vChangeDashboard = 2131429773;

    public static final int vChat = 2131429774;

    public static final int vChatBackupRestore = 2131429775;

    public static final int vCountry = 2131429776;

    public static final int vDesgnationAndOffice = 2131429777;

    public static final int vEmail = 2131429778;

    public static final int vEmailAddress = 2131429779;

    public static final int vEnablePushNotification = 2131429780;

    public static final int vGSMCallForward = 2131429781;

    public static final int vGsmCall = 2131429782;

    public static final int vLanguage = 2131429783;

    public static final int vLoading = 2131429784;

    public static final int vNegativeButton = 2131429785;

    public static final int vNeutralButton = 2131429786;

    public static final int vPhoneNo = 2131429787;

    public static final int vPositiveButton = 2131429788;

    public static final int vSMS = 2131429789;

    public static final int vSubscriberIndicator = 2131429790;

    public static final int vVideoCall = 2131429791;

    public static final int vVideoQuality = 2131429792;

    public static final int veri_needed = 2131429793;

    public static final int verification_status = 2131429794;

    public static final int version = 2131429795;

    public static final int version_layout = 2131429796;

    public static final int version_textview = 2131429797;

    public static final int vertical = 2131429798;

    public static final int vertical_only = 2131429799;

    public static final int videoCall = 2131429800;

    public static final int videoCallRecordButton = 2131429801;

    public static final int videoCount = 2131429802;

    public static final int videoOffAtOtherEndLayout = 2131429803;

    public static final int videoOffText = 2131429804;

    /**
     * videoPlayer holds 2131429805, while video_player holds 2131429819 and video_player_view
     * holds 2131429820. Only exact spelling picks the intended value.
     */
    public static final int videoPlayer = 2131429805;

    public static final int videoPlayerContainer = 2131429806;

    public static final int videoPreviewHolder = 2131429807;

    public static final int videoProgress = 2131429808;

    public static final int videoSearchBar = 2131429809;

    public static final int videoSize = 2131429810;

    public static final int videoView = 2131429811;

    public static final int video_button = 2131429812;

    public static final int video_call_control_buttons = 2131429813;

    public static final int video_call_mute_button = 2131429814;

    public static final int video_call_sepaker_button = 2131429815;

    public static final int video_camera_switch_container = 2131429816;

    public static final int video_icon_overlay = 2131429817;

    public static final int video_indicator = 2131429818;

    public static final int video_player = 2131429819;

    public static final int video_player_view = 2131429820;

    public static final int video_switch_button = 2131429821;

    public static final int video_switch_button_container = 2131429822;

    /**
     * view holds 2131429823, and view2 (2131429824) and view3 (2131429825) follow in suffix order
     * because each suffix is one digit.
     */
    public static final int view = 2131429823;

    public static final int view2 = 2131429824;

    public static final int view3 = 2131429825;

    public static final int viewContacts = 2131429826;

    public static final int viewPager = 2131429827;

    public static final int view_dotted_line = 2131429828;

    public static final int view_offset_helper = 2131429829;

    public static final int view_transition = 2131429830;

    public static final int view_tree_lifecycle_owner = 2131429831;

    public static final int view_tree_saved_state_registry_owner = 2131429832;

    public static final int view_tree_view_model_store_owner = 2131429833;

    public static final int virtual_number = 2131429834;

    public static final int virtual_number_card = 2131429835;

    public static final int virtualphoneLabel = 2131429836;

    public static final int virtualphoneNumber = 2131429837;

    public static final int visible = 2131429838;

    public static final int visible_removing_fragment_view_tag = 2131429839;

    public static final int visualizerView = 2131429840;

    public static final int visualizerViewCenter = 2131429841;

    public static final int voiceForwardingNumberView = 2131429842;

    public static final int voiceMailListView = 2131429843;

    public static final int voiceRecodingCancelAnim = 2131429844;

    public static final int voiceRecorderParentRoot = 2131429845;

    public static final int voice_mail_progress = 2131429846;

    public static final int voicemailCallForwardingSwitch = 2131429847;

    public static final int voicemail_call_forwarding_option = 2131429848;

    public static final int voteCnt = 2131429849;

    public static final int voucher_form = 2131429850;

    public static final int voucher_number = 2131429851;

    public static final int voucher_serial = 2131429852;

    public static final int waitingView = 2131429853;

    public static final int waiting_for_password = 2131429854;

    public static final int wallpaper_text = 2131429855;

    public static final int waveAnimation = 2131429856;

    public static final int webView = 2131429857;

    public static final int welcomeScreen = 2131429858;

    public static final int west = 2131429859;

    public static final int wide = 2131429860;

    public static final int windowToDashBoard = 2131429861;

    public static final int windowToNonDashBoard = 2131429862;

    public static final int withText = 2131429863;

    public static final int withinBounds = 2131429864;

    public static final int wrap = 2131429865;

    public static final int wrap_content = 2131429866;

    public static final int wrap_content_constrained = 2131429867;

    public static final int x_left = 2131429868;

    public static final int x_right = 2131429869;

    public static final int yearly_cost = 2131429870;

    public static final int yearly_layout = 2131429871;

    public static final int yearly_ots_cost = 2131429872;

    /**
     * yesButton (2131429873) and yes_button (2131429874) are adjacent but distinct fields.
     */
    public static final int yesButton = 2131429873;

    public static final int yes_button = 2131429874;

    public static final int yes_no_button_section = 2131429875;

    public static final int yourResponseLayout = 2131429876;

    /**
     * Last and highest value, at 2131429877, and the 2550th field (n = 2549). Integer.MAX_VALUE is
     * 2147483647, so 16,053,770 more values fit above it before the int range overflows.
     */
    public static final int zero_corner_chip = 2131429877;
}
