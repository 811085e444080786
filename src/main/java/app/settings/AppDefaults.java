/*
 * Applies the app's start-up defaults in one pass across many settings areas. For most areas it
 * fills a fresh Builder and constructs the matching config, whose constructor copies the values
 * into static fields, and then drops the instance. Other areas, such as contacts, menu, chat and
 * tones, have their static fields written directly. Only the presence status step depends on
 * outside state, since it reads string resources through the shared application context.
 */
package app.settings;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.Config.AccountViewType;
import com.elvalio.itelmobiledialer.Config.ChatWindowBottomType;
import com.elvalio.itelmobiledialer.Config.ContactPickerType;
import com.elvalio.itelmobiledialer.Config.DashboardTab;
import com.elvalio.itelmobiledialer.Config.DashboardType;
import com.elvalio.itelmobiledialer.Config.DefaultToneType;
import com.elvalio.itelmobiledialer.Config.DialerType;
import com.elvalio.itelmobiledialer.Config.GuiType;
import com.elvalio.itelmobiledialer.Config.SignUpType;
import com.elvalio.itelmobiledialer.processor.zenratix.ZenraTixFetcherOption;
import com.elvalio.itelmobiledialer.recharge.ITelPaymentApiType;
import com.elvalio.itelmobiledialer.recharge.RechargeMethod;
import com.elvalio.itelmobiledialer.signalling.call.CallConstants$AudioCodecs;
import com.elvalio.itelmobiledialer.signalling.call.CallConstants$AudioSampleRate;
import com.elvalio.itelmobiledialer.signalling.configuration.AppUsersType;
import com.elvalio.itelmobiledialer.signalling.configuration.SubscriptionType;
import com.elvalio.itelmobiledialer.signalling.configuration.TransportType;
import com.elvalio.itelmobiledialer.util.AppConstants;
import com.elvalio.itelmobiledialer.util.AppContext;

import java.util.ArrayList;
import java.util.List;

public class AppDefaults {
    /**
     * Every value here is fixed, so running it again writes the same static state. Each run does
     * hand fresh lists to AccountConfig and ContactDao.
     */
    public static void applyDefaults() {
        AppConfig.Builder appConfigBuilder = new AppConfig.Builder();
        appConfigBuilder.enableLogging = true;
        appConfigBuilder.enableCrashReport = true;
        appConfigBuilder.enableTelemetry = false;
        appConfigBuilder.enableCache = true;
        appConfigBuilder.enableDebugMode = false;
        appConfigBuilder.enableAutoUpdate = true;
        appConfigBuilder.enableAdsBanner = true;
        appConfigBuilder.enableInterstitial = false;
        appConfigBuilder.enableRating = true;
        appConfigBuilder.enableShare = true;
        appConfigBuilder.enableTutorialHints = false;
        appConfigBuilder.enableOfflineMode = false;
        appConfigBuilder.enableWidgets = true;
        appConfigBuilder.enableDarkTheme = false;
        appConfigBuilder.enableSound = false;
        appConfigBuilder.enableVibration = false;
        appConfigBuilder.enableBackground = false;
        appConfigBuilder.enableLocation = true;
        appConfigBuilder.enableContacts = true;
        appConfigBuilder.enablePermissionsPrompt = false;
        appConfigBuilder.enableDeepLinks = true;
        appConfigBuilder.enableLegacyMode = false;
        appConfigBuilder.enableBetaFeatures = false;
        appConfigBuilder.enableExport = false;
        appConfigBuilder.enableImport = false;
        appConfigBuilder.enableSearch = false;
        appConfigBuilder.enableFilters = false;
        appConfigBuilder.enableSorting = false;
        appConfigBuilder.enableSync = true;
        appConfigBuilder.enableCompression = false;
        appConfigBuilder.enableEncryption = true;
        appConfigBuilder.enableProxy = true;
        appConfigBuilder.enableMetrics = true;
        appConfigBuilder.enableDebugLog = false;
        appConfigBuilder.enableNetworkCheck = true;
        appConfigBuilder.enableRetry = false;
        appConfigBuilder.enableTimeout = true;
        appConfigBuilder.enableCaching = true;
        appConfigBuilder.enableAnimations = true;
        appConfigBuilder.maxItems = 50;
        appConfigBuilder.enableHaptics = false;
        appConfigBuilder.enableKeepAlive = false;
        appConfigBuilder.enableSecureStorage = false;
        appConfigBuilder.enableNotificationChannel = true;
        appConfigBuilder.enableReconnect = false;
        appConfigBuilder.enableAudit = false;
        appConfigBuilder.enableFirstRun = true;
        appConfigBuilder.enableSplash = true;
        appConfigBuilder.enableLegacyApi = false;
        appConfigBuilder.enableBilling = false;
        appConfigBuilder.enableOnboarding = true;
        appConfigBuilder.enableReadReceipts = true;
        appConfigBuilder.enableSmsFallback = false;
        appConfigBuilder.enableGuest = false;
        appConfigBuilder.enablePin = true;
        appConfigBuilder.enableWebView = true;
        // The new instance is not kept, so this step only matters through what the AppConfig
        // constructor does with the builder.
        new AppConfig(appConfigBuilder);

        AccountConfig.Builder accountBuilder = new AccountConfig.Builder();
        // Restates the builder default. dialerType is set on the next line because the builder
        // leaves it null otherwise.
        accountBuilder.signUpType = SignUpType.FIREBASE___NUMBER;
        accountBuilder.dialerType = DialerType.Regular;
        accountBuilder.rechargeEnabled = false;
        accountBuilder.smsVerification = true;
        accountBuilder.emailLogin = false;
        accountBuilder.guestLogin = false;
        accountBuilder.pinLogin = false;
        accountBuilder.autoLogin = true;
        // The builder's list starts empty, so after the constructor runs,
        // AccountConfig.allowedCountries is this same list with exactly one entry.
        accountBuilder.allowedCountries.add("BD");
        accountBuilder.termsAccepted = false;
        accountBuilder.dashboardTab = DashboardTab.CHAT;
        accountBuilder.zenraTixFetcherOption = ZenraTixFetcherOption.WEB_SOCKET;
        // Afterwards AccountConfig uses the chat tab and the socket-based fetcher option instead
        // of its declared call tab and HTTP option. The biometric flag and the other uncopied
        // flags are left as they were.
        new AccountConfig(accountBuilder);

        // Primary methods and payment API types stay empty, while the secondary list gets one
        // method. All three lists go to ContactDao by reference.
        ArrayList<RechargeMethod> primaryMethods = new ArrayList<>();
        List<RechargeMethod> secondaryMethods = new ArrayList<>();
        ArrayList<ITelPaymentApiType> paymentApiTypes = new ArrayList<>();
        secondaryMethods.add(RechargeMethod.ITelPaymentApi);
        // ContactDao has no builder here, so its statics are assigned one by one.
        ContactDao.syncOnStart = true;
        ContactDao.includePhone = false;
        ContactDao.includeEmail = false;
        ContactDao.includeAddress = true;
        ContactDao.primaryMethods = primaryMethods;
        ContactDao.secondaryMethods = secondaryMethods;
        ContactDao.paymentApiTypes = paymentApiTypes;
        ContactDao.mergeDuplicates = true;
        ContactDao.includeNotes = false;

        // The rate, unread, feature and store sections below follow the same fill-then-construct
        // pattern. A value only takes effect if the matching constructor copies that builder
        // field.
        RateDao.Builder rateBuilder = new RateDao.Builder();
        rateBuilder.autoSync = true;
        rateBuilder.cacheRates = true;
        rateBuilder.roundRates = false;
        rateBuilder.showTrend = true;
        rateBuilder.liveRates = true;
        rateBuilder.historyEnabled = false;
        rateBuilder.exportRates = true;
        rateBuilder.alertEnabled = true;
        rateBuilder.notifyChange = false;
        rateBuilder.decimalRates = false;
        rateBuilder.strictRates = false;
        rateBuilder.compactRates = false;
        new RateDao(rateBuilder);

        // Menu flags are static fields set directly. The drawer reads the show* ones.
        MenuFeatureFlags.showChats = false;
        MenuFeatureFlags.showContacts = false;
        MenuFeatureFlags.showCalls = false;
        // The first commit's own menu flag (like menuDialpad, menuLogout: no drawer rows), not the
        // drawer's showSettings: this build's settings (UiConfig.showSettings) open from the drawer.
        MenuFeatureFlags.menuSettings = false;
        MenuFeatureFlags.menuDialpad = true;
        MenuFeatureFlags.menuFavorites = true;
        MenuFeatureFlags.menuBalance = true;
        // This is the menu's own recharge switch, separate from UiConfig.showRecharge, which is
        // set further down.
        MenuFeatureFlags.showRecharge = true;
        MenuFeatureFlags.menuNotifications = false;
        MenuFeatureFlags.menuTutorial = true;
        MenuFeatureFlags.menuLogout = true;
        MenuFeatureFlags.menuHelp = true;
        MenuFeatureFlags.showAbout = true;
        MenuFeatureFlags.showShare = false;
        MenuFeatureFlags.menuRate = false;
        MenuFeatureFlags.menuFeedback = true;
        MenuFeatureFlags.menuDebug = false;
        MenuFeatureFlags.menuLegal = false;
        MenuFeatureFlags.showProfile = false;
        MenuFeatureFlags.menuLanguage = false;
        MenuFeatureFlags.showSupport = true;

        // Written directly, with no builder.
        ChatFlags.statusEnabled = false;
        ChatFlags.presenceEnabled = false;
        ChatFlags.typingIndicator = true;
        ChatFlags.readReceipts = true;
        ChatFlags.linkPreview = true;
        ChatFlags.deliveryReceipts = false;
        ChatFlags.messageSync = true;
        ChatFlags.mediaPreview = false;
        ChatFlags.emojiEnabled = true;
        ChatFlags.reactionsEnabled = true;

        UnreadTracker.Builder unreadBuilder = new UnreadTracker.Builder();
        unreadBuilder.enabled = true;
        unreadBuilder.autoClear = true;
        unreadBuilder.includeMuted = true;
        unreadBuilder.showBadge = true;
        unreadBuilder.animateBadge = false;
        unreadBuilder.trackMentions = true;
        unreadBuilder.notifyOnUnread = true;
        unreadBuilder.countBadge = true;
        unreadBuilder.trackPerChat = true;
        unreadBuilder.trackGlobal = true;
        unreadBuilder.resetOnOpen = true;
        unreadBuilder.persist = false;
        new UnreadTracker(unreadBuilder);

        // FeatureFlags copies all nine of these values. Four of them are true, so
        // FeatureFlags.countEnabled returns 4 afterwards. burnMessageEnabled keeps its own value
        // because the builder has no such field.
        FeatureFlags.Builder featureBuilder = new FeatureFlags.Builder();
        featureBuilder.callRecording = false;
        featureBuilder.voicemail = false;
        featureBuilder.callForward = true;
        featureBuilder.smsEnabled = true;
        featureBuilder.callWaiting = true;
        featureBuilder.conference = false;
        featureBuilder.videoCall = false;
        featureBuilder.dnd = true;
        featureBuilder.blockCaller = false;
        new FeatureFlags(featureBuilder);

        MessageStore.Builder storeBuilder = new MessageStore.Builder();
        storeBuilder.storeEnabled = false;
        storeBuilder.encrypted = false;
        storeBuilder.compressed = false;
        storeBuilder.indexed = false;
        storeBuilder.cacheEnabled = true;
        storeBuilder.syncEnabled = true;
        storeBuilder.purgeOld = true;
        new MessageStore(storeBuilder);

        // Sets the same value as FlagConfig's declared default, so the visible result only changes
        // if something altered it earlier.
        FlagConfig.Builder flagBuilder = new FlagConfig.Builder();
        flagBuilder.enabled = false;
        new FlagConfig(flagBuilder);

        // Twelve static booleans on f_2 are assigned here: j, d and e are set false and the other
        // nine true.
        androidx.camera.core.impl.utils.executor.f_2.j = false;
        androidx.camera.core.impl.utils.executor.f_2.d = false;
        androidx.camera.core.impl.utils.executor.f_2.h = true;
        androidx.camera.core.impl.utils.executor.f_2.b = true;
        androidx.camera.core.impl.utils.executor.f_2.c = true;
        androidx.camera.core.impl.utils.executor.f_2.e = false;
        androidx.camera.core.impl.utils.executor.f_2.f = true;
        androidx.camera.core.impl.utils.executor.f_2.g = true;
        androidx.camera.core.impl.utils.executor.f_2.i = true;
        androidx.camera.core.impl.utils.executor.f_2.k = true;
        androidx.camera.core.impl.utils.executor.f_2.m = true;
        androidx.camera.core.impl.utils.executor.f_2.l = true;

        // CallInfoLayouts.getCallInfoLayout switches on ScreenGuiConfig.guiType. It does not read
        // GuiConfig.guiType, which this method never sets.
        ScreenGuiConfig.Builder guiBuilder = new ScreenGuiConfig.Builder();
        guiBuilder.guiType = GuiType.CybTel;
        guiBuilder.contactGuiType = GuiType.Alaap;
        guiBuilder.historyGuiType = GuiType.Alaap;
        guiBuilder.chatGuiType = GuiType.Alaap;
        guiBuilder.dialpadGuiType = GuiType.Alaap;
        guiBuilder.contactPicker = ContactPickerType.Head;
        guiBuilder.settingsGuiType = GuiType.Alaap;
        guiBuilder.signUpGuiType = GuiType.Salute;
        guiBuilder.balanceGuiType = GuiType.Alaap;
        guiBuilder.loginGuiType = GuiType.Salute;
        guiBuilder.rechargeGuiType = GuiType.Alaap;
        guiBuilder.notificationGuiType = GuiType.CybTel;
        guiBuilder.callGuiType = GuiType.Alaap;
        guiBuilder.favoritesGuiType = GuiType.Alaap;
        guiBuilder.chatWindowBottom = ChatWindowBottomType.Alaap;
        guiBuilder.tutorialGuiType = GuiType.Alaap;
        guiBuilder.toneGuiType = GuiType.Alaap;
        guiBuilder.pickerGuiType = GuiType.Alaap;
        guiBuilder.dashboardGuiType = GuiType.Salute;
        guiBuilder.statusGuiType = GuiType.Alaap;
        guiBuilder.themeGuiType = GuiType.Alaap;
        guiBuilder.accountViewType = AccountViewType.MAXI;
        guiBuilder.dashboardType = DashboardType.SALUTE;
        guiBuilder.videoGuiType = GuiType.Alaap;
        guiBuilder.shareGuiType = GuiType.Alaap;
        guiBuilder.conferenceGuiType = GuiType.Alaap;
        guiBuilder.fallbackGuiType = GuiType.Alaap;
        guiBuilder.defaultGuiType = GuiType.CybTel;
        guiBuilder.lastGuiType = GuiType.Alaap;
        guiBuilder.initialGuiType = GuiType.Alaap;
        new ScreenGuiConfig(guiBuilder);

        // showHistory and maxListSize have no initializer in the builder, so both are set
        // explicitly here. maxListSize becomes 3, replacing UiConfig's declared 10.
        UiConfig.Builder uiBuilder = new UiConfig.Builder();
        uiBuilder.showContacts = false;
        uiBuilder.showHistory = false;
        uiBuilder.showDialpad = true;
        uiBuilder.showChat = true;
        uiBuilder.maxListSize = 3;
        uiBuilder.showSettings = true;
        uiBuilder.showFavorites = false;
        uiBuilder.showBalance = false;
        // Written straight to the static because UiConfig.Builder has no showNotifications field
        // and the constructor does not copy it.
        UiConfig.showNotifications = true;
        uiBuilder.showRecharge = true;
        uiBuilder.showTutorial = true;
        new UiConfig(uiBuilder);

        // Status texts are read from string resources through the application context.
        // AppContext must already hold a context, or these calls throw.
        PresenceStatus.StatusTable statusTable = new PresenceStatus.StatusTable();
        // Each entry takes a status id, its resource text and a flag. Ids 0, 1 and 2 are filled,
        // and only id 0 gets a false flag.
        statusTable.put(0, AppContext.getInstance().context.getResources().getString(R.string.available), false);
        statusTable.put(1, AppContext.getInstance().context.getResources().getString(R.string.busy), true);
        statusTable.put(2, AppContext.getInstance().context.getResources().getString(R.string.sleeping), true);
        // Every id in PresenceStatus.statusIds is used as an index into the table's arrays and
        // into both AppConstants arrays, so each id must be in bounds for all of them. A null id
        // fails when it is unboxed.
        for (Integer statusId : PresenceStatus.statusIds) {
            int index = statusId;
            AppConstants.statusNames[index] = statusTable.names[index];
            AppConstants.statusFlags[index] = statusTable.flags[index];
        }

        // Tone settings have no builder and are assigned directly. Volume is set to 3.
        NotificationToneConfig.callToneType = DefaultToneType.APP_DEFAULT;
        NotificationToneConfig.messageToneType = DefaultToneType.SYSTEM;
        NotificationToneConfig.volume = 3;

        // Compared with the declared audio defaults, this raises bitrate from 24000 to 36000 and
        // sets frame duration to 0 instead of 6. It also doubles the sample rate from 8000 to
        // 16000 and turns vad on.
        AudioConfig.Builder audioBuilder = new AudioConfig.Builder();
        audioBuilder.bitrate = 36000;
        audioBuilder.frameDuration = 0;
        audioBuilder.sampleRate = CallConstants$AudioSampleRate.SAMPLE_RATE_16000;
        audioBuilder.vad = true;
        audioBuilder.noiseSuppression = false;
        audioBuilder.agc = true;
        audioBuilder.dtx = false;
        new AudioConfig(audioBuilder);

        // audioCodec takes the value of the first entry in codecs. The fallback list is the same
        // list without that first entry.
        CodecConfig.Builder codecBuilder = new CodecConfig.Builder();
        codecBuilder.appUsersType = AppUsersType.USE_PHONE_CONTACT;
        codecBuilder.transport = TransportType.WEB_SOCKET;
        codecBuilder.audioCodec = CallConstants$AudioCodecs.CODEC_OPUS.value();
        codecBuilder.enabled = false;
        codecBuilder.secure = true;
        codecBuilder.fallbackTransport = TransportType.WEB_SOCKET;
        codecBuilder.subscriptionType = SubscriptionType.SIP_USERNAME_WITH_NUMBER;
        codecBuilder.codecs = new CallConstants$AudioCodecs[] {
                CallConstants$AudioCodecs.CODEC_OPUS,
                CallConstants$AudioCodecs.CODEC_G729,
                CallConstants$AudioCodecs.CODEC_G711_ALAW,
                CallConstants$AudioCodecs.CODEC_G711_ULAW
        };
        codecBuilder.fallbackCodecs = new CallConstants$AudioCodecs[] {
                CallConstants$AudioCodecs.CODEC_G729,
                CallConstants$AudioCodecs.CODEC_G711_ALAW,
                CallConstants$AudioCodecs.CODEC_G711_ULAW
        };
        new CodecConfig(codecBuilder);

        // Only notificationsEnabled differs from the builder defaults; autoAnswer and vibrate
        // restate them.
        NotificationConfig.Builder notificationBuilder = new NotificationConfig.Builder();
        notificationBuilder.notificationsEnabled = true;
        notificationBuilder.autoAnswer = true;
        notificationBuilder.vibrate = false;
        new NotificationConfig(notificationBuilder);
    }
}
