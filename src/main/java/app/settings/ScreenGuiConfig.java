package app.settings;

import com.elvalio.itelmobiledialer.Config.AccountViewType;
import com.elvalio.itelmobiledialer.Config.ChatWindowBottomType;
import com.elvalio.itelmobiledialer.Config.ContactPickerType;
import com.elvalio.itelmobiledialer.Config.DashboardType;
import com.elvalio.itelmobiledialer.Config.GuiType;

/**
 * Which look each screen family takes, in static fields. AppDefaults fills a Builder and the
 * constructor publishes it.
 */
public class ScreenGuiConfig {
    public static GuiType guiType = GuiType.Base;
    public static GuiType contactGuiType = GuiType.Base;
    public static GuiType historyGuiType = GuiType.Base;
    public static GuiType chatGuiType = GuiType.Base;
    public static GuiType dialpadGuiType = GuiType.Base;
    public static ContactPickerType contactPicker = ContactPickerType.Default;
    public static GuiType settingsGuiType = GuiType.Base;
    public static GuiType signUpGuiType = GuiType.Base;
    public static GuiType balanceGuiType = GuiType.Base;
    public static GuiType loginGuiType = GuiType.Base;
    public static GuiType rechargeGuiType = GuiType.Base;
    public static GuiType notificationGuiType = GuiType.Base;
    public static GuiType callGuiType = GuiType.Base;
    public static GuiType favoritesGuiType = GuiType.Base;
    public static ChatWindowBottomType chatWindowBottomType = ChatWindowBottomType.Base;
    public static GuiType tutorialGuiType = GuiType.Base;
    public static GuiType toneGuiType = GuiType.Base;
    public static GuiType pickerGuiType = GuiType.Base;
    public static GuiType dashboardGuiType = GuiType.Base;
    public static GuiType statusGuiType = GuiType.Base;
    public static GuiType themeGuiType = GuiType.Base;
    public static AccountViewType accountViewType = AccountViewType.MAXI;
    public static DashboardType dashboardType = DashboardType.SALUTE;
    public static GuiType videoGuiType = GuiType.Base;
    public static GuiType shareGuiType = GuiType.Base;
    public static GuiType conferenceGuiType = GuiType.Base;
    public static GuiType fallbackGuiType = GuiType.Base;
    public static GuiType defaultGuiType = GuiType.Base;
    public static GuiType lastGuiType = GuiType.Base;
    public static GuiType initialGuiType = GuiType.Base;
    public static GuiType menuGuiType = GuiType.Base;
    public static GuiType appFlavor = GuiType.Base;
    public static GuiType accessNumberGuiType = GuiType.Base;

    public ScreenGuiConfig(Builder builder) {
        guiType = builder.guiType;
        contactGuiType = builder.contactGuiType;
        historyGuiType = builder.historyGuiType;
        chatGuiType = builder.chatGuiType;
        dialpadGuiType = builder.dialpadGuiType;
        contactPicker = builder.contactPicker;
        settingsGuiType = builder.settingsGuiType;
        signUpGuiType = builder.signUpGuiType;
        balanceGuiType = builder.balanceGuiType;
        loginGuiType = builder.loginGuiType;
        rechargeGuiType = builder.rechargeGuiType;
        notificationGuiType = builder.notificationGuiType;
        callGuiType = builder.callGuiType;
        favoritesGuiType = builder.favoritesGuiType;
        chatWindowBottomType = builder.chatWindowBottom;
        tutorialGuiType = builder.tutorialGuiType;
        toneGuiType = builder.toneGuiType;
        pickerGuiType = builder.pickerGuiType;
        dashboardGuiType = builder.dashboardGuiType;
        statusGuiType = builder.statusGuiType;
        themeGuiType = builder.themeGuiType;
        accountViewType = builder.accountViewType;
        dashboardType = builder.dashboardType;
        videoGuiType = builder.videoGuiType;
        shareGuiType = builder.shareGuiType;
        conferenceGuiType = builder.conferenceGuiType;
        fallbackGuiType = builder.fallbackGuiType;
        defaultGuiType = builder.defaultGuiType;
        lastGuiType = builder.lastGuiType;
        initialGuiType = builder.initialGuiType;
    }

    public static final class Builder {
        public GuiType guiType;
        public GuiType contactGuiType;
        public GuiType historyGuiType;
        public GuiType chatGuiType;
        public GuiType dialpadGuiType;
        public ContactPickerType contactPicker;
        public GuiType settingsGuiType;
        public GuiType signUpGuiType;
        public GuiType balanceGuiType;
        public GuiType loginGuiType;
        public GuiType rechargeGuiType;
        public GuiType notificationGuiType;
        public GuiType callGuiType;
        public GuiType favoritesGuiType;
        public ChatWindowBottomType chatWindowBottom;
        public GuiType tutorialGuiType;
        public GuiType toneGuiType;
        public GuiType pickerGuiType;
        public GuiType dashboardGuiType;
        public GuiType statusGuiType;
        public GuiType themeGuiType;
        public AccountViewType accountViewType;
        public DashboardType dashboardType;
        public GuiType videoGuiType;
        public GuiType shareGuiType;
        public GuiType conferenceGuiType;
        public GuiType fallbackGuiType;
        public GuiType defaultGuiType;
        public GuiType lastGuiType;
        public GuiType initialGuiType;

        public Builder() {}
    }
}
