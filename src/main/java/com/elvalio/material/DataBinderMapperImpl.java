/*
 * Maps the app's data-binding layouts to their generated binding classes, so the data-binding
 * runtime can build a binding for an inflated root view. A layout resource id is first turned into
 * a dense local id from 1 to 114 through INTERNAL_LAYOUT_ID_LOOKUP. getDataBinder splits local ids
 * into groups of 50, compares the root view's tag with the expected "layout/<name>_0" string, and
 * then either constructs the matching binding or throws; ids from 101 up go to
 * getDataBinderForLateLayouts. getLayoutId runs the other way, from a tag string to a resource id
 * through InnerLayoutIdLookup.sKeys. Both static tables and the tag literals in the switch cases
 * must therefore name the same layouts with the same strings.
 */
package com.elvalio.material;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.support.HelperUtils;

import com.cybtel.app.R;

import java.util.ArrayList;
import java.util.List;

import app.databinding.AccessNumberBinding;
import app.databinding.AccessNumberItemBinding;
import app.databinding.ActivityAutoSignupBinding2;
import databinding.ActivityContactDetailsAmberBinding;
import app.databinding.ActivityEntranceMethodSelectionBinding;
import app.databinding.ActivityInviteFriendBinding;
import databinding.ActivitySplashBeeBinding;
import app.databinding.ActivitySplashDogBinding;
import app.databinding.ActivitySplashExpressCloudTalkBinding;
import databinding.AdvancedSearchContactListFragmentLayoutBinding;
import app.databinding.AppBalanceBinding;
import app.databinding.AppBarBalanceBinding;
import app.databinding.AppBarBindingImpl;
import app.databinding.AttachOptionsBinding;
import app.databinding.AudioRecordingBindingImpl;
import app.databinding.AvatarItemBinding;
import app.databinding.BalanceIncludeBinding;
import app.databinding.BlockedContactBindingImpl;
import app.databinding.BlockedContactItemBinding2;
import app.databinding.CallLogBindingImpl;
import app.databinding.CallLogListSingleItemAlaapBinding;
import databinding.CallLogListSingleItemOriginalBinding;
import databinding.CallLogListSingleItemRussianChatBinding;
import app.databinding.CallLogRowBinding;
import app.databinding.CallPermissionBinding;
import app.databinding.CallRecordBinding;
import app.databinding.CallerRowBinding;
import app.databinding.CameraCaptureBinding;
import app.databinding.CameraPickerBinding;
import app.databinding.ChatListBindingImpl;
import databinding.ChatListSingleItemAlaapBinding;
import app.databinding.ChatListSingleItemVertexBinding;
import databinding.ContactDetailsBindingAlaap;
import app.databinding.ContactDetailsImpl;
import app.databinding.ContactItemBinding;
import app.databinding.ContactItemBinding2;
import app.databinding.ContactItemBinding4;
import app.databinding.ContactItemBindingImpl;
import app.databinding.ContactItemBindingImpl2;
import app.databinding.ContactListBinding;
import databinding.ContactPickerListSingleItemAmberBinding;
import databinding.ContactPickerListSingleItemOriginalBinding;
import app.databinding.ContactTabsBinding;
import app.databinding.ContactsListBinding;
import app.databinding.CustomDatePickerDialogLayoutBinding;
import app.databinding.DashBoardToggleBindingImpl;
import app.databinding.DashboardToggleBinding;
import app.databinding.DashboardWindowBinding;
import app.databinding.DashboardWindowBinding2;
import app.databinding.DashboardWindowBinding3;
import app.databinding.DashboardWindowsBindingImpl;
import app.databinding.DialerOptionsBinding;
import app.databinding.DidItemBinding;
import app.databinding.DirectorySearchImpl;
import app.databinding.EditableItemBinding;
import app.databinding.EmptyListBinding;
import app.databinding.EventEditBinding;
import app.databinding.FileItemBinding;
import app.databinding.FragmentSettingsLayoutBinding;
import databinding.GoogleInAppPurchaseSingleItemBinding;
import app.databinding.GroupDetailsLayoutAlaapKtBinding;
import app.databinding.GroupEditBindingImpl;
import app.databinding.GroupInfoBinding;
import app.databinding.GroupInfoBinding2;
import app.databinding.GroupInfoBindingImpl;
import app.databinding.GroupMemberItemBinding;
import app.databinding.GroupMemberMenuBinding;
import app.databinding.GroupMemberRowBinding;
import app.databinding.ImageTitleBindingImpl;
import app.databinding.JoinDialogBinding;
import app.databinding.LevelSelectBinding;
import app.databinding.LinkPreviewBindingImpl;
import app.databinding.LinkPreviewContainerBinding;
import app.databinding.LinkPreviewContentBindingImpl;
import app.databinding.ListLoadingBinding;
import app.databinding.LoginBinding;
import app.databinding.LoginBinding3;
import app.databinding.LoginFormBindingImpl;
import app.databinding.MediaItemBinding;
import app.databinding.MessageForwardSelectedSingleItemBinding;
import app.databinding.MessagesBindingImpl;
import app.databinding.NidFormBinding;
import app.databinding.PermissionBinding;
import app.databinding.PermissionScreenBinding;
import databinding.PickedContactPreviewSingleItemBinding;
import app.databinding.PollCreateBinding;
import app.databinding.ProfileEditBinding;
import app.databinding.ProfileToolbarBinding;
import app.databinding.QuoteBindingImpl;
import app.databinding.RateBindingImpl;
import app.databinding.RateInfoBinding;
import app.databinding.RateListBinding;
import app.databinding.ReactionItemBindingImpl;
import app.databinding.ReactionPickerBinding;
import app.databinding.RechargeBinding;
import app.databinding.ReferBindingImpl;
import databinding.ReferHistorySingleItemBinding;
import app.databinding.SettingsBindingImpl;
import app.databinding.ShopMenuBinding;
import app.databinding.SimpleLayoutBinding;
import app.databinding.SmartReplyBinding;
import app.databinding.StorageSummaryBinding;
import app.databinding.SubscriberItemBinding;
import app.databinding.ContactOptionsBinding;
import app.databinding.TitleItemBindingImpl;
import app.databinding.ToolbarBinding;
import app.databinding.TopupFormBinding;
import app.databinding.TourBinding;
import app.databinding.TourPageIndicatorSingleItemBinding;
import app.databinding.TransferConfirmBinding;
import app.databinding.VoiceMailListBindingImpl;
import app.databinding.VoiceMessageItemBinding;
import app.databinding.VoicePlaybackBinding;
import app.databinding.VoteOptionBinding;

/**
 * A DataBinderMapper subclass that the data-binding runtime asks for bindings by layout id or by
 * root tag. It keeps no instance state: both lookup tables are static and are filled once, when
 * this class and its nested holder class are initialised.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 and follow the alphabetical order of the layout names. 0 is never used as
   * an id because SparseIntArray.get returns 0 for a missing key, and getDataBinder reads 0 as a
   * layout this mapper does not handle.
   */
  private static final int LAYOUT_ACCESSNUMBERITEM = 1;

  private static final int LAYOUT_ACTIVITYACCESSNUMBERSETTING = 2;

  private static final int LAYOUT_ACTIVITYADDEVENT = 3;

  /**
   * Local id 4. The switch case for this id builds LinkPreviewContentBindingImpl, not a class
   * named after the layout, so changes to this screen's binding go into that class.
   */
  private static final int LAYOUT_ACTIVITYAFTERSIGNUPPERMISSIONTAKING = 4;

  private static final int LAYOUT_ACTIVITYAUTOSIGNUP = 5;

  private static final int LAYOUT_ACTIVITYBROADCASTCHATDETAILSLAYOUT = 6;

  private static final int LAYOUT_ACTIVITYBROADCASTCHATCREATION = 7;

  private static final int LAYOUT_ACTIVITYCHATSTORAGEDETAILS = 8;

  private static final int LAYOUT_ACTIVITYCHATSTORAGELIST = 9;

  private static final int LAYOUT_ACTIVITYCONTACTDETAILS = 10;

  /**
   * Local id 11. The binding class for this id is imported from a different package than most
   * other bindings, so the switch case and the imports must agree on which
   * ActivityContactDetailsAmberBinding is meant.
   */
  private static final int LAYOUT_ACTIVITYCONTACTDETAILSAMBER = 11;

  private static final int LAYOUT_ACTIVITYCONTACTPICKERACTIVITY = 12;

  private static final int LAYOUT_ACTIVITYENTRANCEMETHODSELECTION = 13;

  private static final int LAYOUT_ACTIVITYFINDCONTACTEASILY = 14;

  private static final int LAYOUT_ACTIVITYFIXEDACCESSNUMBERWITHCALLERIDSETTINGS = 15;

  private static final int LAYOUT_ACTIVITYGOOGLEINAPPPURCHASE = 16;

  private static final int LAYOUT_ACTIVITYIMPORTANTMESSAGE = 17;

  private static final int LAYOUT_ACTIVITYINVITEFRIEND = 18;

  private static final int LAYOUT_ACTIVITYLOGINARMY = 19;

  private static final int LAYOUT_ACTIVITYLOGINBASE = 20;

  private static final int LAYOUT_ACTIVITYLOGINRUSSIANCHAT = 21;

  private static final int LAYOUT_ACTIVITYNIDIMAGETAKER = 22;

  private static final int LAYOUT_ACTIVITYPOLLCREATION = 23;

  private static final int LAYOUT_ACTIVITYPROFILEINFOUPDATEWITHNID = 24;

  private static final int LAYOUT_ACTIVITYRATEDETAILS = 25;

  private static final int LAYOUT_ACTIVITYREFERFRIEND = 26;

  private static final int LAYOUT_ACTIVITYSMARTREPLYSETTING = 27;

  /**
   * Local id 28. activity_splash and the splash variants that follow (ids 28 to 36) map to several
   * similarly named dashboard and toggle binding classes, so each case has to be matched by its
   * exact tag and not by the class name.
   */
  private static final int LAYOUT_ACTIVITYSPLASH = 28;

  private static final int LAYOUT_ACTIVITYSPLASHALAAP = 29;

  private static final int LAYOUT_ACTIVITYSPLASHBEE = 30;

  private static final int LAYOUT_ACTIVITYSPLASHCAT = 31;

  private static final int LAYOUT_ACTIVITYSPLASHDOG = 32;

  private static final int LAYOUT_ACTIVITYSPLASHEXPRESSCLOUDTALK = 33;

  private static final int LAYOUT_ACTIVITYSPLASHFOX = 34;

  private static final int LAYOUT_ACTIVITYSPLASHGIRAFEE = 35;

  private static final int LAYOUT_ACTIVITYSPLASHTELEPORT = 36;

  private static final int LAYOUT_ACTIVITYTERMSCONDITION = 37;

  private static final int LAYOUT_ACTIVITYTOUR = 38;

  private static final int LAYOUT_ACTIVITYUSERWISEFULLCALLLOG = 39;

  private static final int LAYOUT_ACTIVITYUSERWISEFULLCALLLOGALAAP = 40;

  private static final int LAYOUT_ADVANCEDSEARCHCONTACTLISTFRAGMENTLAYOUT = 41;

  private static final int LAYOUT_AMBERINFOHISTORYSINGLEITEM = 42;

  private static final int LAYOUT_APPBAR = 43;

  private static final int LAYOUT_APPBARALAAP = 44;

  private static final int LAYOUT_BALANCEANDREGISTERVIEWAMBER = 45;

  private static final int LAYOUT_CALLLOGDETAILINDIVIDUAL = 46;

  private static final int LAYOUT_CALLLOGDETAILINDIVIDUALALAAP = 47;

  private static final int LAYOUT_CALLLOGLISTSINGLEITEMALAAP = 48;

  private static final int LAYOUT_CALLLOGLISTSINGLEITEMAMBER = 49;

  /**
   * Id 50 is the last one in dispatch group 0, because (50 - 1) / 50 = 0. Renumbering the
   * constants above would move layouts between the group switches.
   */
  private static final int LAYOUT_CALLLOGLISTSINGLEITEMORIGINAL = 50;

  /**
   * Id 51 is the first one in dispatch group 1, because (51 - 1) / 50 = 1. Its case therefore sits
   * in the second switch, not the first.
   */
  private static final int LAYOUT_CALLLOGLISTSINGLEITEMRUSSIANCHAT = 51;

  private static final int LAYOUT_CALLLOGLISTSINGLEITEMVERTEX = 52;

  private static final int LAYOUT_CALLMAKERPERMISSIONDIALOG = 53;

  private static final int LAYOUT_CALLERIDLISTSINGLEITEM = 54;

  private static final int LAYOUT_CHATATTACHMENTDIALOG = 55;

  private static final int LAYOUT_CHATLISTFRAGMENT = 56;

  private static final int LAYOUT_CHATLISTSINGLEITEMALAAP = 57;

  private static final int LAYOUT_CHATLISTSINGLEITEMAMBER = 58;

  private static final int LAYOUT_CHATLISTSINGLEITEMORIGINAL = 59;

  private static final int LAYOUT_CHATLISTSINGLEITEMTELEPORT = 60;

  private static final int LAYOUT_CHATLISTSINGLEITEMVERTEX = 61;

  private static final int LAYOUT_CHATREACTIONINPUTSINGLEITEM = 62;

  private static final int LAYOUT_CHATREACTIONVIEWSINGLEITEM = 63;

  private static final int LAYOUT_CHATSTORAGELISTSINGLEITEM = 64;

  private static final int LAYOUT_CONTACTDETAILSAPPBAR = 65;

  private static final int LAYOUT_CONTACTDETAILSNUMBERLISTSINGLEITEM = 66;

  private static final int LAYOUT_CONTACTDETAILSSHAREDMEDIASINGLEITEM = 67;

  private static final int LAYOUT_CONTACTLISTFRAGMENTLAYOUT = 68;

  private static final int LAYOUT_CONTACTPICKERLISTFRAGMENTLAYOUT = 69;

  private static final int LAYOUT_CONTACTPICKERLISTSINGLEITEMAMBER = 70;

  private static final int LAYOUT_CONTACTPICKERLISTSINGLEITEMORIGINAL = 71;

  private static final int LAYOUT_CONTACTPICKERLISTSINGLEITEMTELEPORT = 72;

  private static final int LAYOUT_CONTACTPICKERLISTSINGLEITEMVERTEX = 73;

  /**
   * Id 74. Unlike the other layouts, its tag starts with the "layout-v11/" folder prefix, so the
   * switch case and the sKeys entry both use that spelling. A plain "layout/" tag on this root
   * would fail the check.
   */
  private static final int LAYOUT_CUSTOMDATEPICKERDIALOGLAYOUT = 74;

  private static final int LAYOUT_CUSTOMTOOLBARWITHBALANCEANDREGISTER = 75;

  private static final int LAYOUT_CUSTOMTOOLBARWITHONLYTITLE = 76;

  private static final int LAYOUT_DIDSELECTIONITEM = 77;

  private static final int LAYOUT_DIRECTORYSEARCHACTIVITY = 78;

  private static final int LAYOUT_EDITPROFILELAYOUTAMBER = 79;

  private static final int LAYOUT_EMPTYLISTLAYOUT = 80;

  private static final int LAYOUT_FRAGMENTADVANCEDSEARCH = 81;

  private static final int LAYOUT_FRAGMENTCALLLOGLIST = 82;

  private static final int LAYOUT_FRAGMENTCONTACTLISTMULTIPLETYPE = 83;

  private static final int LAYOUT_FRAGMENTMORE = 84;

  private static final int LAYOUT_FRAGMENTSETTINGSLAYOUT = 85;

  private static final int LAYOUT_FRAGMENTSETTINGSLAYOUTALAAP = 86;

  private static final int LAYOUT_FRAGMENTVIDEOSTREAMING = 87;

  private static final int LAYOUT_FRAGMENTVOICEMAIL = 88;

  private static final int LAYOUT_FULLSCREENIMAGEGALLERYACTIVITYLAYOUT = 89;

  private static final int LAYOUT_GOOGLEINAPPPURCHASESINGLEITEM = 90;

  private static final int LAYOUT_GROUPDETAILSGROUPMEMBEROPTIONDIALOG = 91;

  private static final int LAYOUT_GROUPDETAILSGROUPMEMBERSINGLEITEM = 92;

  private static final int LAYOUT_GROUPDETAILSGROUPMEMBERSINGLEITEMKT = 93;

  private static final int LAYOUT_GROUPDETAILSLAYOUTALAAP = 94;

  private static final int LAYOUT_GROUPDETAILSLAYOUTALAAPKT = 95;

  private static final int LAYOUT_GROUPDETAILSLAYOUTBASE = 96;

  private static final int LAYOUT_JOINCONFERECEINCALLDIALOG = 97;

  private static final int LAYOUT_LAYOUTCONTACTIMAGE = 98;

  private static final int LAYOUT_LINKPREVIEWVIEWHOLDER = 99;

  /**
   * Id 100 is the last one in group 1, because (100 - 1) / 50 = 1. The case for it must stay in
   * the second switch.
   */
  private static final int LAYOUT_MESSAGEFORWARDSELECTEDSINGLEITEM = 100;

  /**
   * Id 101 is the first one in group 2, because (101 - 1) / 50 = 2. From here on, cases live in
   * getDataBinderForLateLayouts and not in getDataBinder.
   */
  private static final int LAYOUT_MESSAGEFORWARDSINGLEITEMVIEW = 101;

  private static final int LAYOUT_MESSAGEQUOTEVIEW = 102;

  private static final int LAYOUT_MTUCONFIRM = 103;

  private static final int LAYOUT_MTUMAIN = 104;

  private static final int LAYOUT_PICKEDCONTACTPREVIEWSINGLEITEM = 105;

  private static final int LAYOUT_POLLOPTIONINPUT = 106;

  private static final int LAYOUT_POLLVOTEOPTIONSINGLEITEMVIEW = 107;

  private static final int LAYOUT_RATEDETAILSLISTSINGLEITEM = 108;

  private static final int LAYOUT_RATELISTSINGLECOUNTRYKT = 109;

  private static final int LAYOUT_REFERHISTORYSINGLEITEM = 110;

  private static final int LAYOUT_SHAREDLINKSINGLEITEMVIEW = 111;

  private static final int LAYOUT_TOURLAYOUTVIEWPAGERSINGLEITEM = 112;

  private static final int LAYOUT_TOURPAGEINDICATORSINGLEITEM = 113;

  /**
   * The highest local id, equal to the capacity given to both lookup tables. A new layout would
   * take 115 and still land in group 2, since (115 - 1) / 50 = 2. Ids up to 150 stay in that
   * group; 151 would give group 3, which getDataBinder has no branch for.
   */
  private static final int LAYOUT_VOICEMAILITEMROWALAAP = 114;

  /**
   * Maps each real R.layout resource id to its dense local id. It is sized 114 so that all the
   * puts in the static block fit without the backing arrays growing. getDataBinder reads it on
   * every call, and a missing key yields 0.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(114);

  static {
    // The short R and the fully qualified R used on the following lines are the same class through
    // the import, so the mixed spellings do not change any key.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.access_number_list_single_item, LAYOUT_ACCESSNUMBERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybtel.app.R.layout.activity_access_number_setting, LAYOUT_ACTIVITYACCESSNUMBERSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybtel.app.R.layout.activity_add_event, LAYOUT_ACTIVITYADDEVENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybtel.app.R.layout.activity_after_sign_up_permission_taking, LAYOUT_ACTIVITYAFTERSIGNUPPERMISSIONTAKING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybtel.app.R.layout.activity_auto_signup, LAYOUT_ACTIVITYAUTOSIGNUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybtel.app.R.layout.activity_broad_cast_chat_details_layout, LAYOUT_ACTIVITYBROADCASTCHATDETAILSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybtel.app.R.layout.activity_broadcast_chat_creation, LAYOUT_ACTIVITYBROADCASTCHATCREATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybtel.app.R.layout.activity_chat_storage_details, LAYOUT_ACTIVITYCHATSTORAGEDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybtel.app.R.layout.activity_chat_storage_list, LAYOUT_ACTIVITYCHATSTORAGELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybtel.app.R.layout.activity_contact_details, LAYOUT_ACTIVITYCONTACTDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybtel.app.R.layout.activity_contact_details_amber, LAYOUT_ACTIVITYCONTACTDETAILSAMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybtel.app.R.layout.activity_contact_picker_activity, LAYOUT_ACTIVITYCONTACTPICKERACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybtel.app.R.layout.activity_entrance_method_selection, LAYOUT_ACTIVITYENTRANCEMETHODSELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybtel.app.R.layout.activity_find_contact_easily, LAYOUT_ACTIVITYFINDCONTACTEASILY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybtel.app.R.layout.activity_fixed_access_number_with_caller_id_settings, LAYOUT_ACTIVITYFIXEDACCESSNUMBERWITHCALLERIDSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybtel.app.R.layout.activity_google_in_app_purchase, LAYOUT_ACTIVITYGOOGLEINAPPPURCHASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybtel.app.R.layout.activity_important_message, LAYOUT_ACTIVITYIMPORTANTMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybtel.app.R.layout.activity_invite_friend, LAYOUT_ACTIVITYINVITEFRIEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybtel.app.R.layout.activity_login_army, LAYOUT_ACTIVITYLOGINARMY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybtel.app.R.layout.activity_login_base, LAYOUT_ACTIVITYLOGINBASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybtel.app.R.layout.activity_login_russian_chat, LAYOUT_ACTIVITYLOGINRUSSIANCHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybtel.app.R.layout.activity_nid_image_taker, LAYOUT_ACTIVITYNIDIMAGETAKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybtel.app.R.layout.activity_poll_creation, LAYOUT_ACTIVITYPOLLCREATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybtel.app.R.layout.activity_profile_info_update_with_nid, LAYOUT_ACTIVITYPROFILEINFOUPDATEWITHNID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybtel.app.R.layout.activity_rate_details, LAYOUT_ACTIVITYRATEDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybtel.app.R.layout.activity_refer_friend, LAYOUT_ACTIVITYREFERFRIEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybtel.app.R.layout.activity_smart_reply_setting, LAYOUT_ACTIVITYSMARTREPLYSETTING);
    // The splash layouts get consecutive local ids 28 to 36, all below 51, so every one of them is
    // handled by the group 0 switch.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybtel.app.R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybtel.app.R.layout.activity_splash_alaap, LAYOUT_ACTIVITYSPLASHALAAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybtel.app.R.layout.activity_splash_bee, LAYOUT_ACTIVITYSPLASHBEE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybtel.app.R.layout.activity_splash_cat, LAYOUT_ACTIVITYSPLASHCAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybtel.app.R.layout.activity_splash_dog, LAYOUT_ACTIVITYSPLASHDOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybtel.app.R.layout.activity_splash_express_cloud_talk, LAYOUT_ACTIVITYSPLASHEXPRESSCLOUDTALK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybtel.app.R.layout.activity_splash_fox, LAYOUT_ACTIVITYSPLASHFOX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybtel.app.R.layout.activity_splash_girafee, LAYOUT_ACTIVITYSPLASHGIRAFEE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybtel.app.R.layout.activity_splash_teleport, LAYOUT_ACTIVITYSPLASHTELEPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybtel.app.R.layout.activity_terms_condition, LAYOUT_ACTIVITYTERMSCONDITION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybtel.app.R.layout.activity_tour, LAYOUT_ACTIVITYTOUR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_wise_full_call_log, LAYOUT_ACTIVITYUSERWISEFULLCALLLOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybtel.app.R.layout.activity_user_wise_full_call_log_alaap, LAYOUT_ACTIVITYUSERWISEFULLCALLLOGALAAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybtel.app.R.layout.advanced_search_contact_list_fragment_layout, LAYOUT_ADVANCEDSEARCHCONTACTLISTFRAGMENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.amber_info_history_single_item, LAYOUT_AMBERINFOHISTORYSINGLEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_bar, LAYOUT_APPBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_bar_alaap, LAYOUT_APPBARALAAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.balance_and_register_view_amber, LAYOUT_BALANCEANDREGISTERVIEWAMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.call_log_detail_individual, LAYOUT_CALLLOGDETAILINDIVIDUAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.call_log_detail_individual_alaap, LAYOUT_CALLLOGDETAILINDIVIDUALALAAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.call_log_list_single_item_alaap, LAYOUT_CALLLOGLISTSINGLEITEMALAAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.call_log_list_single_item_amber, LAYOUT_CALLLOGLISTSINGLEITEMAMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.call_log_list_single_item_original, LAYOUT_CALLLOGLISTSINGLEITEMORIGINAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybtel.app.R.layout.call_log_list_single_item_russian_chat, LAYOUT_CALLLOGLISTSINGLEITEMRUSSIANCHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybtel.app.R.layout.call_log_list_single_item_vertex, LAYOUT_CALLLOGLISTSINGLEITEMVERTEX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybtel.app.R.layout.call_maker_permission_dialog, LAYOUT_CALLMAKERPERMISSIONDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.caller_id_list_single_item, LAYOUT_CALLERIDLISTSINGLEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chat_attachment_dialog, LAYOUT_CHATATTACHMENTDIALOG);
    // chat_list_fragment gets local id 56. It is dispatched by the group 1 switch, since (56 - 1)
    // / 50 = 1.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chat_list_fragment, LAYOUT_CHATLISTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chat_list_single_item_alaap, LAYOUT_CHATLISTSINGLEITEMALAAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybtel.app.R.layout.chat_list_single_item_amber, LAYOUT_CHATLISTSINGLEITEMAMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybtel.app.R.layout.chat_list_single_item_original, LAYOUT_CHATLISTSINGLEITEMORIGINAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybtel.app.R.layout.chat_list_single_item_teleport, LAYOUT_CHATLISTSINGLEITEMTELEPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybtel.app.R.layout.chat_list_single_item_vertex, LAYOUT_CHATLISTSINGLEITEMVERTEX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chat_reaction_input_single_item, LAYOUT_CHATREACTIONINPUTSINGLEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chat_reaction_view_single_item, LAYOUT_CHATREACTIONVIEWSINGLEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chat_storage_list_single_item, LAYOUT_CHATSTORAGELISTSINGLEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.contact_details_app_bar, LAYOUT_CONTACTDETAILSAPPBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.contact_details_number_list_single_item, LAYOUT_CONTACTDETAILSNUMBERLISTSINGLEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.contact_details_shared_media_single_item, LAYOUT_CONTACTDETAILSSHAREDMEDIASINGLEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.contact_list_fragment_layout, LAYOUT_CONTACTLISTFRAGMENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybtel.app.R.layout.contact_picker_list_fragment_layout, LAYOUT_CONTACTPICKERLISTFRAGMENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybtel.app.R.layout.contact_picker_list_single_item_amber, LAYOUT_CONTACTPICKERLISTSINGLEITEMAMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybtel.app.R.layout.contact_picker_list_single_item_original, LAYOUT_CONTACTPICKERLISTSINGLEITEMORIGINAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybtel.app.R.layout.contact_picker_list_single_item_teleport, LAYOUT_CONTACTPICKERLISTSINGLEITEMTELEPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybtel.app.R.layout.contact_picker_list_single_item_vertex, LAYOUT_CONTACTPICKERLISTSINGLEITEMVERTEX);
    // This resource id is stored under the plain layout name, even though the root tag expected
    // for it carries the layout-v11 prefix. The resource id and the tag string are separate keys
    // in separate tables.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custom_date_picker_dialog_layout, LAYOUT_CUSTOMDATEPICKERDIALOGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custom_toolbar_with_balance_and_register, LAYOUT_CUSTOMTOOLBARWITHBALANCEANDREGISTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custom_toolbar_with_only_title, LAYOUT_CUSTOMTOOLBARWITHONLYTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.did_selection_item, LAYOUT_DIDSELECTIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybtel.app.R.layout.directory_search_activity, LAYOUT_DIRECTORYSEARCHACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybtel.app.R.layout.edit_profile_layout_amber, LAYOUT_EDITPROFILELAYOUTAMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.empty_list_layout, LAYOUT_EMPTYLISTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_advanced_search, LAYOUT_FRAGMENTADVANCEDSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_call_log_list, LAYOUT_FRAGMENTCALLLOGLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybtel.app.R.layout.fragment_contact_list_multiple_type, LAYOUT_FRAGMENTCONTACTLISTMULTIPLETYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybtel.app.R.layout.fragment_more, LAYOUT_FRAGMENTMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_settings_layout, LAYOUT_FRAGMENTSETTINGSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_settings_layout_alaap, LAYOUT_FRAGMENTSETTINGSLAYOUTALAAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_video_streaming, LAYOUT_FRAGMENTVIDEOSTREAMING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_voicemail, LAYOUT_FRAGMENTVOICEMAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.full_screen_image_gallery_activity_layout, LAYOUT_FULLSCREENIMAGEGALLERYACTIVITYLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybtel.app.R.layout.google_in_app_purchase_single_item, LAYOUT_GOOGLEINAPPPURCHASESINGLEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybtel.app.R.layout.group_details_group_member_option_dialog, LAYOUT_GROUPDETAILSGROUPMEMBEROPTIONDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybtel.app.R.layout.group_details_group_member_single_item, LAYOUT_GROUPDETAILSGROUPMEMBERSINGLEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybtel.app.R.layout.group_details_group_member_single_item_kt, LAYOUT_GROUPDETAILSGROUPMEMBERSINGLEITEMKT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybtel.app.R.layout.group_details_layout_alaap, LAYOUT_GROUPDETAILSLAYOUTALAAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybtel.app.R.layout.group_details_layout_alaap_kt, LAYOUT_GROUPDETAILSLAYOUTALAAPKT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybtel.app.R.layout.group_details_layout_base, LAYOUT_GROUPDETAILSLAYOUTBASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.join_conferece_in_call_dialog, LAYOUT_JOINCONFERECEINCALLDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybtel.app.R.layout.layout_contact_image, LAYOUT_LAYOUTCONTACTIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybtel.app.R.layout.link_preview_view_holder, LAYOUT_LINKPREVIEWVIEWHOLDER);
    // Id 100 is the last layout placed in group 1; the next put starts the range handled by
    // getDataBinderForLateLayouts.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.message_forward_selected_single_item, LAYOUT_MESSAGEFORWARDSELECTEDSINGLEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.message_forward_single_item_view, LAYOUT_MESSAGEFORWARDSINGLEITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.message_quote_view, LAYOUT_MESSAGEQUOTEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybtel.app.R.layout.mtu_confirm, LAYOUT_MTUCONFIRM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybtel.app.R.layout.mtu_main, LAYOUT_MTUMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybtel.app.R.layout.picked_contact_preview_single_item, LAYOUT_PICKEDCONTACTPREVIEWSINGLEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.poll_option_input, LAYOUT_POLLOPTIONINPUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.poll_vote_option_single_item_view, LAYOUT_POLLVOTEOPTIONSINGLEITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybtel.app.R.layout.rate_details_list_single_item, LAYOUT_RATEDETAILSLISTSINGLEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybtel.app.R.layout.rate_list_single_country_kt, LAYOUT_RATELISTSINGLECOUNTRYKT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybtel.app.R.layout.refer_history_single_item, LAYOUT_REFERHISTORYSINGLEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shared_link_single_item_view, LAYOUT_SHAREDLINKSINGLEITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybtel.app.R.layout.tour_layout_view_pager_single_item, LAYOUT_TOURLAYOUTVIEWPAGERSINGLEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybtel.app.R.layout.tour_page_indicator_single_item, LAYOUT_TOURPAGEINDICATORSINGLEITEM);
    // This is the last entry. The same layouts are listed again in InnerLayoutIdLookup.sKeys,
    // keyed there by tag string instead of by resource id.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.voice_mail_item_row_alaap, LAYOUT_VOICEMAILITEMROWALAAP);
  }

  /**
   * Returns two more mappers: one from another module and the base-adapters mapper of the
   * data-binding library. The runtime can consult these for layouts missing from this class's
   * tables. Each call builds a new list holding new instances.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The initial capacity of 2 matches the two mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new al.jamil.suvo.alphabetindex.DataBinderMapperImpl());
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds the binding for a single root view. For example, a root inflated from fragment_more
   * maps to local id 84; (84 - 1) / 50 = 1, so the second switch runs. The tag
   * "layout/fragment_more_0" matches and a ShopMenuBinding is returned. A resource id missing from
   * the table yields 0, and the method returns null without reading the view's tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // SparseIntArray.get returns 0 for a key that was never put. The check that follows turns that
    // 0 into a null result.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to belong to this mapper. It is then
      // compared against the literal expected for that layout.
      final Object tag = view.getTag();
      // A known layout whose root has no tag fails with a RuntimeException instead of returning
      // null, so an untagged root shows up as a hard failure.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // layouts are dispatched in groups of 50
      int group = (localizedLayoutId - 1) / 50;
      // Group 0 covers local ids 1 to 50. An id in that range without its own case drops out of
      // the switch to the null return after it.
      if (group == 0) {
        switch(localizedLayoutId) {
          // Id 1, the first case. Every case has the same shape: the expected tag leads to a new
          // binding, and any other tag leads to an IllegalArgumentException, so a layout never
          // silently gets the wrong binding.
          case  LAYOUT_ACCESSNUMBERITEM: {
            // equals is called on the literal, not on the tag. A tag that is not a String, or a
            // String with any other text, fails the test and reaches the throw.
            if ("layout/access_number_list_single_item_0".equals(tag)) {
              return new AccessNumberItemBinding(bindingComponent, view);
            }
            // Reached only when the tag does not match. The message is built by HelperUtils.concat
            // from the fixed text and the tag actually received.
            throw new IllegalArgumentException(HelperUtils.concat("The tag for access_number_list_single_item is invalid. Received: ", tag));
          }
          // Id 2. The binding built for activity_access_number_setting is DialerOptionsBinding, so
          // fields and variables for that screen are found in that class.
          case  LAYOUT_ACTIVITYACCESSNUMBERSETTING: {
            if ("layout/activity_access_number_setting_0".equals(tag)) {
              return new DialerOptionsBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException(HelperUtils.concat("The tag for activity_access_number_setting is invalid. Received: ", tag));
          }
          // Id 3. activity_add_event is bound through EventEditBinding.
          case  LAYOUT_ACTIVITYADDEVENT: {
            if ("layout/activity_add_event_0".equals(tag)) {
              return new EventEditBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException(HelperUtils.concat("The tag for activity_add_event is invalid. Received: ", tag));
          }
          // Id 4. Like every case, the tag test is exact:
          // "layout/activity_after_sign_up_permission_taking_0" matches, while the same name with
          // another suffix, such as "_1", falls to the throw.
          case  LAYOUT_ACTIVITYAFTERSIGNUPPERMISSIONTAKING: {
            if ("layout/activity_after_sign_up_permission_taking_0".equals(tag)) {
              return new LinkPreviewContentBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException(HelperUtils.concat("The tag for activity_after_sign_up_permission_taking is invalid. Received: ", tag));
          }
          case  LAYOUT_ACTIVITYAUTOSIGNUP: {
            if ("layout/activity_auto_signup_0".equals(tag)) {
              return new ActivityAutoSignupBinding2(bindingComponent, view);
            }
            throw new IllegalArgumentException(HelperUtils.concat("The tag for activity_auto_signup is invalid. Received: ", tag));
          }
          // Id 6. GroupInfoBinding2 serves the broadcast-chat details layout. It is distinct from
          // GroupInfoBinding (id 96) and GroupInfoBindingImpl (id 94), so the three must not be
          // swapped when editing.
          case  LAYOUT_ACTIVITYBROADCASTCHATDETAILSLAYOUT: {
            if ("layout/activity_broad_cast_chat_details_layout_0".equals(tag)) {
              return new GroupInfoBinding2(bindingComponent, view);
            }
            throw new IllegalArgumentException(HelperUtils.concat("The tag for activity_broad_cast_chat_details_layout is invalid. Received: ", tag));
          }
          // Id 7. The broadcast creation layout is bound through GroupEditBindingImpl.
          case  LAYOUT_ACTIVITYBROADCASTCHATCREATION: {
            if ("layout/activity_broadcast_chat_creation_0".equals(tag)) {
              return new GroupEditBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException(HelperUtils.concat("The tag for activity_broadcast_chat_creation is invalid. Received: ", tag));
          }
          // Id 8. The chat storage details layout is bound through StorageSummaryBinding. Its list
          // counterpart, id 9, uses ListLoadingBinding.
          case  LAYOUT_ACTIVITYCHATSTORAGEDETAILS: {
            if ("layout/activity_chat_storage_details_0".equals(tag)) {
              return new StorageSummaryBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException(HelperUtils.concat("The tag for activity_chat_storage_details is invalid. Received: ", tag));
          }
          case  LAYOUT_ACTIVITYCHATSTORAGELIST: {
            if ("layout/activity_chat_storage_list_0".equals(tag)) {
              return new ListLoadingBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException(HelperUtils.concat("The tag for activity_chat_storage_list is invalid. Received: ", tag));
          }
          // Id 10. activity_contact_details uses ContactDetailsImpl, while the amber variant at id
          // 11 uses its own generated class.
          case  LAYOUT_ACTIVITYCONTACTDETAILS: {
            if ("layout/activity_contact_details_0".equals(tag)) {
              return new ContactDetailsImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException(HelperUtils.concat("The tag for activity_contact_details is invalid. Received: ", tag));
          }
          case  LAYOUT_ACTIVITYCONTACTDETAILSAMBER: {
            if ("layout/activity_contact_details_amber_0".equals(tag)) {
              return new ActivityContactDetailsAmberBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException(HelperUtils.concat("The tag for activity_contact_details_amber is invalid. Received: ", tag));
          }
          case  LAYOUT_ACTIVITYCONTACTPICKERACTIVITY: {
            if ("layout/activity_contact_picker_activity_0".equals(tag)) {
              return new WindowSwitchBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException(HelperUtils.concat("The tag for activity_contact_picker_activity is invalid. Received: ", tag));
          }
          case  LAYOUT_ACTIVITYENTRANCEMETHODSELECTION: {
            if ("layout/activity_entrance_method_selection_0".equals(tag)) {
              return new ActivityEntranceMethodSelectionBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException(HelperUtils.concat("The tag for activity_entrance_method_selection is invalid. Received: ", tag));
          }
          // Id 14. activity_find_contact_easily is bound through PermissionScreenBinding. That
          // class is separate from PermissionBinding, which id 37 uses.
          case  LAYOUT_ACTIVITYFINDCONTACTEASILY: {
            if ("layout/activity_find_contact_easily_0".equals(tag)) {
              return new PermissionScreenBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException(HelperUtils.concat("The tag for activity_find_contact_easily is invalid. Received: ", tag));
          }
          // Id 15. The access-number settings layout with caller id uses AccessNumberBinding,
          // which differs from AccessNumberItemBinding at id 1.
          case  LAYOUT_ACTIVITYFIXEDACCESSNUMBERWITHCALLERIDSETTINGS: {
            if ("layout/activity_fixed_access_number_with_caller_id_settings_0".equals(tag)) {
              return new AccessNumberBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException(HelperUtils.concat("The tag for activity_fixed_access_number_with_caller_id_settings is invalid. Received: ", tag));
          }
          // Id 16. The in-app purchase screen is bound through RechargeBinding; its single list
          // item, id 90, has its own binding class.
          case  LAYOUT_ACTIVITYGOOGLEINAPPPURCHASE: {
            if ("layout/activity_google_in_app_purchase_0".equals(tag)) {
              return new RechargeBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException(HelperUtils.concat("The tag for activity_google_in_app_purchase is invalid. Received: ", tag));
          }
          // Id 17. activity_important_message reuses the type ChatListBindingImpl.
          case  LAYOUT_ACTIVITYIMPORTANTMESSAGE: {
            if ("layout/activity_important_message_0".equals(tag)) {
              return new ChatListBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException(HelperUtils.concat("The tag for activity_important_message is invalid. Received: ", tag));
          }
          case  LAYOUT_ACTIVITYINVITEFRIEND: {
            if ("layout/activity_invite_friend_0".equals(tag)) {
              return new ActivityInviteFriendBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException(HelperUtils.concat("The tag for activity_invite_friend is invalid. Received: ", tag));
          }
          // Ids 19 to 21 are three login layouts with three separate binding classes:
          // LoginBinding, LoginFormBindingImpl and LoginBinding3. Each tag selects exactly one of
          // them.
          case  LAYOUT_ACTIVITYLOGINARMY: {
            if ("layout/activity_login_army_0".equals(tag)) {
              return new LoginBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException(HelperUtils.concat("The tag for activity_login_army is invalid. Received: ", tag));
          }
          case  LAYOUT_ACTIVITYLOGINBASE: {
            if ("layout/activity_login_base_0".equals(tag)) {
              return new LoginFormBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException(HelperUtils.concat("The tag for activity_login_base is invalid. Received: ", tag));
          }
          case  LAYOUT_ACTIVITYLOGINRUSSIANCHAT: {
            if ("layout/activity_login_russian_chat_0".equals(tag)) {
              return new LoginBinding3(bindingComponent, view);
            }
            throw new IllegalArgumentException(HelperUtils.concat("The tag for activity_login_russian_chat is invalid. Received: ", tag));
          }
          // Id 22. The nid image-taker layout is bound through CameraCaptureBinding.
          // CameraPickerBinding, used at id 89, is a separate class.
          case  LAYOUT_ACTIVITYNIDIMAGETAKER: {
            if ("layout/activity_nid_image_taker_0".equals(tag)) {
              return new CameraCaptureBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException(HelperUtils.concat("The tag for activity_nid_image_taker is invalid. Received: ", tag));
          }
          case  LAYOUT_ACTIVITYPOLLCREATION: {
            if ("layout/activity_poll_creation_0".equals(tag)) {
              return new PollCreateBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException(HelperUtils.concat("The tag for activity_poll_creation is invalid. Received: ", tag));
          }
          // Id 24. The profile update layout with nid uses NidFormBinding.
          case  LAYOUT_ACTIVITYPROFILEINFOUPDATEWITHNID: {
            if ("layout/activity_profile_info_update_with_nid_0".equals(tag)) {
              return new NidFormBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException(HelperUtils.concat("The tag for activity_profile_info_update_with_nid is invalid. Received: ", tag));
          }
          // Id 25. activity_rate_details uses RateListBinding. The rate list rows at ids 108 and
          // 109 use RateBindingImpl and RateInfoBinding.
          case  LAYOUT_ACTIVITYRATEDETAILS: {
            if ("layout/activity_rate_details_0".equals(tag)) {
              return new RateListBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException(HelperUtils.concat("The tag for activity_rate_details is invalid. Received: ", tag));
          }
          case  LAYOUT_ACTIVITYREFERFRIEND: {
            if ("layout/activity_refer_friend_0".equals(tag)) {
              return new ReferBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException(HelperUtils.concat("The tag for activity_refer_friend is invalid. Received: ", tag));
          }
          case  LAYOUT_ACTIVITYSMARTREPLYSETTING: {
            if ("layout/activity_smart_reply_setting_0".equals(tag)) {
              return new SmartReplyBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException(HelperUtils.concat("The tag for activity_smart_reply_setting is invalid. Received: ", tag));
          }
          // Id 28. activity_splash is bound through DashboardWindowBinding3, while ids 29 and 36
          // use DashboardWindowBinding and DashboardWindowBinding2. The trailing digit is the only
          // difference between these names.
          case  LAYOUT_ACTIVITYSPLASH: {
            if ("layout/activity_splash_0".equals(tag)) {
              return new DashboardWindowBinding3(bindingComponent, view);
            }
            throw new IllegalArgumentException(HelperUtils.concat("The tag for activity_splash is invalid. Received: ", tag));
          }
          case  LAYOUT_ACTIVITYSPLASHALAAP: {
            if ("layout/activity_splash_alaap_0".equals(tag)) {
              return new DashboardWindowBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException(HelperUtils.concat("The tag for activity_splash_alaap is invalid. Received: ", tag));
          }
          case  LAYOUT_ACTIVITYSPLASHBEE: {
            if ("layout/activity_splash_bee_0".equals(tag)) {
              return new ActivitySplashBeeBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException(HelperUtils.concat("The tag for activity_splash_bee is invalid. Received: ", tag));
          }
          // Id 31. activity_splash_cat uses DashboardWindowsBindingImpl, with a plural Windows,
          // which sets it apart from the DashboardWindowBinding classes above.
          case  LAYOUT_ACTIVITYSPLASHCAT: {
            if ("layout/activity_splash_cat_0".equals(tag)) {
              return new DashboardWindowsBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException(HelperUtils.concat("The tag for activity_splash_cat is invalid. Received: ", tag));
          }
          case  LAYOUT_ACTIVITYSPLASHDOG: {
            if ("layout/activity_splash_dog_0".equals(tag)) {
              return new ActivitySplashDogBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException(HelperUtils.concat("The tag for activity_splash_dog is invalid. Received: ", tag));
          }
          case  LAYOUT_ACTIVITYSPLASHEXPRESSCLOUDTALK: {
            if ("layout/activity_splash_express_cloud_talk_0".equals(tag)) {
              return new ActivitySplashExpressCloudTalkBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException(HelperUtils.concat("The tag for activity_splash_express_cloud_talk is invalid. Received: ", tag));
          }
          // Ids 34 and 35 differ only in case and suffix: DashboardToggleBinding serves
          // activity_splash_fox, and DashBoardToggleBindingImpl serves activity_splash_girafee.
          case  LAYOUT_ACTIVITYSPLASHFOX: {
            if ("layout/activity_splash_fox_0".equals(tag)) {
              return new DashboardToggleBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException(HelperUtils.concat("The tag for activity_splash_fox is invalid. Received: ", tag));
          }
          case  LAYOUT_ACTIVITYSPLASHGIRAFEE: {
            if ("layout/activity_splash_girafee_0".equals(tag)) {
              return new DashBoardToggleBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException(HelperUtils.concat("The tag for activity_splash_girafee is invalid. Received: ", tag));
          }
          case  LAYOUT_ACTIVITYSPLASHTELEPORT: {
            if ("layout/activity_splash_teleport_0".equals(tag)) {
              return new DashboardWindowBinding2(bindingComponent, view);
            }
            throw new IllegalArgumentException(HelperUtils.concat("The tag for activity_splash_teleport is invalid. Received: ", tag));
          }
          // Id 37. activity_terms_condition is bound through PermissionBinding.
          case  LAYOUT_ACTIVITYTERMSCONDITION: {
            if ("layout/activity_terms_condition_0".equals(tag)) {
              return new PermissionBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException(HelperUtils.concat("The tag for activity_terms_condition is invalid. Received: ", tag));
          }
          case  LAYOUT_ACTIVITYTOUR: {
            if ("layout/activity_tour_0".equals(tag)) {
              return new TourBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException(HelperUtils.concat("The tag for activity_tour is invalid. Received: ", tag));
          }
          // Id 39. The full call log layout uses ProfileToolbarBinding. Its alaap variant at id 40
          // uses ContactDetailsBindingAlaap.
          case  LAYOUT_ACTIVITYUSERWISEFULLCALLLOG: {
            if ("layout/activity_user_wise_full_call_log_0".equals(tag)) {
              return new ProfileToolbarBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException(HelperUtils.concat("The tag for activity_user_wise_full_call_log is invalid. Received: ", tag));
          }
          case  LAYOUT_ACTIVITYUSERWISEFULLCALLLOGALAAP: {
            if ("layout/activity_user_wise_full_call_log_alaap_0".equals(tag)) {
              return new ContactDetailsBindingAlaap(bindingComponent, view);
            }
            throw new IllegalArgumentException(HelperUtils.concat("The tag for activity_user_wise_full_call_log_alaap is invalid. Received: ", tag));
          }
          case  LAYOUT_ADVANCEDSEARCHCONTACTLISTFRAGMENTLAYOUT: {
            if ("layout/advanced_search_contact_list_fragment_layout_0".equals(tag)) {
              return new AdvancedSearchContactListFragmentLayoutBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException(HelperUtils.concat("The tag for advanced_search_contact_list_fragment_layout is invalid. Received: ", tag));
          }
          // Id 42. amber_info_history_single_item is bound through CallLogRowBinding.
          case  LAYOUT_AMBERINFOHISTORYSINGLEITEM: {
            if ("layout/amber_info_history_single_item_0".equals(tag)) {
              return new CallLogRowBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException(HelperUtils.concat("The tag for amber_info_history_single_item is invalid. Received: ", tag));
          }
          // Ids 43 and 44 are the two app bar layouts, bound through AppBarBalanceBinding and
          // AppBarBindingImpl respectively. Id 45 adds AppBalanceBinding for the
          // balance-and-register view.
          case  LAYOUT_APPBAR: {
            if ("layout/app_bar_0".equals(tag)) {
              return new AppBarBalanceBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException(HelperUtils.concat("The tag for app_bar is invalid. Received: ", tag));
          }
          case  LAYOUT_APPBARALAAP: {
            if ("layout/app_bar_alaap_0".equals(tag)) {
              return new AppBarBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException(HelperUtils.concat("The tag for app_bar_alaap is invalid. Received: ", tag));
          }
          case  LAYOUT_BALANCEANDREGISTERVIEWAMBER: {
            if ("layout/balance_and_register_view_amber_0".equals(tag)) {
              return new AppBalanceBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException(HelperUtils.concat("The tag for balance_and_register_view_amber is invalid. Received: ", tag));
          }
          // Id 46. call_log_detail_individual uses AudioRecordingBindingImpl, and the alaap
          // variant at id 47 uses VoiceMessageItemBinding.
          case  LAYOUT_CALLLOGDETAILINDIVIDUAL: {
            if ("layout/call_log_detail_individual_0".equals(tag)) {
              return new AudioRecordingBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException(HelperUtils.concat("The tag for call_log_detail_individual is invalid. Received: ", tag));
          }
          case  LAYOUT_CALLLOGDETAILINDIVIDUALALAAP: {
            if ("layout/call_log_detail_individual_alaap_0".equals(tag)) {
              return new VoiceMessageItemBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException(HelperUtils.concat("The tag for call_log_detail_individual_alaap is invalid. Received: ", tag));
          }
          case  LAYOUT_CALLLOGLISTSINGLEITEMALAAP: {
            if ("layout/call_log_list_single_item_alaap_0".equals(tag)) {
              return new CallLogListSingleItemAlaapBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException(HelperUtils.concat("The tag for call_log_list_single_item_alaap is invalid. Received: ", tag));
          }
          // Id 49. The amber call log row is bound through CallRecordBinding. The other call log
          // row variants, ids 48 and 50 to 52, each use a different class.
          case  LAYOUT_CALLLOGLISTSINGLEITEMAMBER: {
            if ("layout/call_log_list_single_item_amber_0".equals(tag)) {
              return new CallRecordBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException(HelperUtils.concat("The tag for call_log_list_single_item_amber is invalid. Received: ", tag));
          }
          // Id 50 is the last case in group 0, because (50 - 1) / 50 = 0.
          case  LAYOUT_CALLLOGLISTSINGLEITEMORIGINAL: {
            if ("layout/call_log_list_single_item_original_0".equals(tag)) {
              return new CallLogListSingleItemOriginalBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException(HelperUtils.concat("The tag for call_log_list_single_item_original is invalid. Received: ", tag));
          }
        }
        // Reached only when a group 0 id has no case of its own. Returning null lets the caller
        // treat the layout as unhandled.
        return null;
      }
      // Group 1 holds ids 51 to 100, since (51 - 1) / 50 and (100 - 1) / 50 both equal 1.
      if (group == 1) {
        switch(localizedLayoutId) {
          // Id 51 is the first case of group 1. A layout moved here from the first switch, or the
          // other way, must match its id's group, or it falls to the null after the switch.
          case  LAYOUT_CALLLOGLISTSINGLEITEMRUSSIANCHAT: {
            if ("layout/call_log_list_single_item_russian_chat_0".equals(tag)) {
              return new CallLogListSingleItemRussianChatBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException(HelperUtils.concat("The tag for call_log_list_single_item_russian_chat is invalid. Received: ", tag));
          }
          // Id 52. The vertex call log row uses ContactItemBinding4, one of several
          // ContactItemBinding variants that serve unrelated rows.
          case  LAYOUT_CALLLOGLISTSINGLEITEMVERTEX: {
            if ("layout/call_log_list_single_item_vertex_0".equals(tag)) {
              return new ContactItemBinding4(bindingComponent, view);
            }
            throw new IllegalArgumentException(HelperUtils.concat("The tag for call_log_list_single_item_vertex is invalid. Received: ", tag));
          }
          case  LAYOUT_CALLMAKERPERMISSIONDIALOG: {
            if ("layout/call_maker_permission_dialog_0".equals(tag)) {
              return new CallPermissionBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException(HelperUtils.concat("The tag for call_maker_permission_dialog is invalid. Received: ", tag));
          }
          // Id 54. caller_id_list_single_item is bound through CallerRowBinding.
          case  LAYOUT_CALLERIDLISTSINGLEITEM: {
            if ("layout/caller_id_list_single_item_0".equals(tag)) {
              return new CallerRowBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException(HelperUtils.concat("The tag for caller_id_list_single_item is invalid. Received: ", tag));
          }
          case  LAYOUT_CHATATTACHMENTDIALOG: {
            if ("layout/chat_attachment_dialog_0".equals(tag)) {
              return new AttachOptionsBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException(HelperUtils.concat("The tag for chat_attachment_dialog is invalid. Received: ", tag));
          }
          // Id 56. chat_list_fragment uses MessagesBindingImpl, not ChatListBindingImpl, which
          // serves id 17.
          case  LAYOUT_CHATLISTFRAGMENT: {
            if ("layout/chat_list_fragment_0".equals(tag)) {
              return new MessagesBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException(HelperUtils.concat("The tag for chat_list_fragment is invalid. Received: ", tag));
          }
          case  LAYOUT_CHATLISTSINGLEITEMALAAP: {
            if ("layout/chat_list_single_item_alaap_0".equals(tag)) {
              return new ChatListSingleItemAlaapBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException(HelperUtils.concat("The tag for chat_list_single_item_alaap is invalid. Received: ", tag));
          }
          // Ids 58 to 60 are chat list rows bound through ContactItemBinding, ContactItemBinding2
          // and ContactItemBindingImpl. Id 101 adds ContactItemBindingImpl2 for a message forward
          // row, so these names do not follow the layout names.
          case  LAYOUT_CHATLISTSINGLEITEMAMBER: {
            if ("layout/chat_list_single_item_amber_0".equals(tag)) {
              return new ContactItemBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException(HelperUtils.concat("The tag for chat_list_single_item_amber is invalid. Received: ", tag));
          }
          case  LAYOUT_CHATLISTSINGLEITEMORIGINAL: {
            if ("layout/chat_list_single_item_original_0".equals(tag)) {
              return new ContactItemBinding2(bindingComponent, view);
            }
            throw new IllegalArgumentException(HelperUtils.concat("The tag for chat_list_single_item_original is invalid. Received: ", tag));
          }
          case  LAYOUT_CHATLISTSINGLEITEMTELEPORT: {
            if ("layout/chat_list_single_item_teleport_0".equals(tag)) {
              return new ContactItemBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException(HelperUtils.concat("The tag for chat_list_single_item_teleport is invalid. Received: ", tag));
          }
          case  LAYOUT_CHATLISTSINGLEITEMVERTEX: {
            if ("layout/chat_list_single_item_vertex_0".equals(tag)) {
              return new ChatListSingleItemVertexBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException(HelperUtils.concat("The tag for chat_list_single_item_vertex is invalid. Received: ", tag));
          }
          // Ids 62 and 63 are the reaction input and reaction view rows, bound through
          // ReactionPickerBinding and ReactionItemBindingImpl.
          case  LAYOUT_CHATREACTIONINPUTSINGLEITEM: {
            if ("layout/chat_reaction_input_single_item_0".equals(tag)) {
              return new ReactionPickerBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException(HelperUtils.concat("The tag for chat_reaction_input_single_item is invalid. Received: ", tag));
          }
          case  LAYOUT_CHATREACTIONVIEWSINGLEITEM: {
            if ("layout/chat_reaction_view_single_item_0".equals(tag)) {
              return new ReactionItemBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException(HelperUtils.concat("The tag for chat_reaction_view_single_item is invalid. Received: ", tag));
          }
          // Id 64. A chat storage list row is bound through FileItemBinding.
          case  LAYOUT_CHATSTORAGELISTSINGLEITEM: {
            if ("layout/chat_storage_list_single_item_0".equals(tag)) {
              return new FileItemBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException(HelperUtils.concat("The tag for chat_storage_list_single_item is invalid. Received: ", tag));
          }
          // Id 65. The contact details app bar uses ToolbarBinding.
          case  LAYOUT_CONTACTDETAILSAPPBAR: {
            if ("layout/contact_details_app_bar_0".equals(tag)) {
              return new ToolbarBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException(HelperUtils.concat("The tag for contact_details_app_bar is invalid. Received: ", tag));
          }
          // Id 66. Each number row in contact details is bound through ContactOptionsBinding.
          case  LAYOUT_CONTACTDETAILSNUMBERLISTSINGLEITEM: {
            if ("layout/contact_details_number_list_single_item_0".equals(tag)) {
              return new ContactOptionsBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException(HelperUtils.concat("The tag for contact_details_number_list_single_item is invalid. Received: ", tag));
          }
          case  LAYOUT_CONTACTDETAILSSHAREDMEDIASINGLEITEM: {
            if ("layout/contact_details_shared_media_single_item_0".equals(tag)) {
              return new MediaItemBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException(HelperUtils.concat("The tag for contact_details_shared_media_single_item is invalid. Received: ", tag));
          }
          // Ids 68 and 69 are close in name but not interchangeable. ContactsListBinding serves
          // contact_list_fragment_layout, and ContactListBinding serves
          // contact_picker_list_fragment_layout.
          case  LAYOUT_CONTACTLISTFRAGMENTLAYOUT: {
            if ("layout/contact_list_fragment_layout_0".equals(tag)) {
              return new ContactsListBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException(HelperUtils.concat("The tag for contact_list_fragment_layout is invalid. Received: ", tag));
          }
          case  LAYOUT_CONTACTPICKERLISTFRAGMENTLAYOUT: {
            if ("layout/contact_picker_list_fragment_layout_0".equals(tag)) {
              return new ContactListBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException(HelperUtils.concat("The tag for contact_picker_list_fragment_layout is invalid. Received: ", tag));
          }
          case  LAYOUT_CONTACTPICKERLISTSINGLEITEMAMBER: {
            if ("layout/contact_picker_list_single_item_amber_0".equals(tag)) {
              return new ContactPickerListSingleItemAmberBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException(HelperUtils.concat("The tag for contact_picker_list_single_item_amber is invalid. Received: ", tag));
          }
          case  LAYOUT_CONTACTPICKERLISTSINGLEITEMORIGINAL: {
            if ("layout/contact_picker_list_single_item_original_0".equals(tag)) {
              return new ContactPickerListSingleItemOriginalBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException(HelperUtils.concat("The tag for contact_picker_list_single_item_original is invalid. Received: ", tag));
          }
          // Ids 72 and 73 are contact picker rows bound through BlockedContactItemBinding2 and
          // BlockedContactBindingImpl.
          case  LAYOUT_CONTACTPICKERLISTSINGLEITEMTELEPORT: {
            if ("layout/contact_picker_list_single_item_teleport_0".equals(tag)) {
              return new BlockedContactItemBinding2(bindingComponent, view);
            }
            throw new IllegalArgumentException(HelperUtils.concat("The tag for contact_picker_list_single_item_teleport is invalid. Received: ", tag));
          }
          case  LAYOUT_CONTACTPICKERLISTSINGLEITEMVERTEX: {
            if ("layout/contact_picker_list_single_item_vertex_0".equals(tag)) {
              return new BlockedContactBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException(HelperUtils.concat("The tag for contact_picker_list_single_item_vertex is invalid. Received: ", tag));
          }
          // Id 74. This is the only case whose expected tag begins with "layout-v11/". A root
          // tagged with the plain "layout/" prefix would reach the throw below.
          case  LAYOUT_CUSTOMDATEPICKERDIALOGLAYOUT: {
            if ("layout-v11/custom_date_picker_dialog_layout_0".equals(tag)) {
              return new CustomDatePickerDialogLayoutBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException(HelperUtils.concat("The tag for custom_date_picker_dialog_layout is invalid. Received: ", tag));
          }
          // Id 75. custom_toolbar_with_balance_and_register uses BalanceIncludeBinding, and id 76
          // uses TitleItemBindingImpl for the title-only toolbar.
          case  LAYOUT_CUSTOMTOOLBARWITHBALANCEANDREGISTER: {
            if ("layout/custom_toolbar_with_balance_and_register_0".equals(tag)) {
              return new BalanceIncludeBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException(HelperUtils.concat("The tag for custom_toolbar_with_balance_and_register is invalid. Received: ", tag));
          }
          case  LAYOUT_CUSTOMTOOLBARWITHONLYTITLE: {
            if ("layout/custom_toolbar_with_only_title_0".equals(tag)) {
              return new TitleItemBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException(HelperUtils.concat("The tag for custom_toolbar_with_only_title is invalid. Received: ", tag));
          }
          // Id 77. A did selection row is bound through DidItemBinding.
          case  LAYOUT_DIDSELECTIONITEM: {
            if ("layout/did_selection_item_0".equals(tag)) {
              return new DidItemBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException(HelperUtils.concat("The tag for did_selection_item is invalid. Received: ", tag));
          }
          // Id 78. directory_search_activity uses DirectorySearchImpl, whose name does not end in
          // Binding.
          case  LAYOUT_DIRECTORYSEARCHACTIVITY: {
            if ("layout/directory_search_activity_0".equals(tag)) {
              return new DirectorySearchImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException(HelperUtils.concat("The tag for directory_search_activity is invalid. Received: ", tag));
          }
          case  LAYOUT_EDITPROFILELAYOUTAMBER: {
            if ("layout/edit_profile_layout_amber_0".equals(tag)) {
              return new ProfileEditBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException(HelperUtils.concat("The tag for edit_profile_layout_amber is invalid. Received: ", tag));
          }
          // Id 80. empty_list_layout uses EmptyListBinding.
          case  LAYOUT_EMPTYLISTLAYOUT: {
            if ("layout/empty_list_layout_0".equals(tag)) {
              return new EmptyListBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException(HelperUtils.concat("The tag for empty_list_layout is invalid. Received: ", tag));
          }
          // Id 81. fragment_advanced_search is bound through LevelSelectBinding. The contact list
          // inside advanced search, id 41, has its own class.
          case  LAYOUT_FRAGMENTADVANCEDSEARCH: {
            if ("layout/fragment_advanced_search_0".equals(tag)) {
              return new LevelSelectBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException(HelperUtils.concat("The tag for fragment_advanced_search is invalid. Received: ", tag));
          }
          // Id 82. fragment_call_log_list uses CallLogBindingImpl.
          case  LAYOUT_FRAGMENTCALLLOGLIST: {
            if ("layout/fragment_call_log_list_0".equals(tag)) {
              return new CallLogBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException(HelperUtils.concat("The tag for fragment_call_log_list is invalid. Received: ", tag));
          }
          case  LAYOUT_FRAGMENTCONTACTLISTMULTIPLETYPE: {
            if ("layout/fragment_contact_list_multiple_type_0".equals(tag)) {
              return new ContactTabsBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException(HelperUtils.concat("The tag for fragment_contact_list_multiple_type is invalid. Received: ", tag));
          }
          // Id 84, the worked example from getDataBinder: (84 - 1) / 50 = 1, so this case runs and
          // a ShopMenuBinding is returned.
          case  LAYOUT_FRAGMENTMORE: {
            if ("layout/fragment_more_0".equals(tag)) {
              return new ShopMenuBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException(HelperUtils.concat("The tag for fragment_more is invalid. Received: ", tag));
          }
          // Ids 85 and 86 are the two settings fragments. They are bound through
          // FragmentSettingsLayoutBinding and SettingsBindingImpl.
          case  LAYOUT_FRAGMENTSETTINGSLAYOUT: {
            if ("layout/fragment_settings_layout_0".equals(tag)) {
              return new FragmentSettingsLayoutBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException(HelperUtils.concat("The tag for fragment_settings_layout is invalid. Received: ", tag));
          }
          case  LAYOUT_FRAGMENTSETTINGSLAYOUTALAAP: {
            if ("layout/fragment_settings_layout_alaap_0".equals(tag)) {
              return new SettingsBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException(HelperUtils.concat("The tag for fragment_settings_layout_alaap is invalid. Received: ", tag));
          }
          // Id 87. fragment_video_streaming uses SimpleLayoutBinding.
          case  LAYOUT_FRAGMENTVIDEOSTREAMING: {
            if ("layout/fragment_video_streaming_0".equals(tag)) {
              return new SimpleLayoutBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException(HelperUtils.concat("The tag for fragment_video_streaming is invalid. Received: ", tag));
          }
          // Id 88. fragment_voicemail uses VoiceMailListBindingImpl. The voicemail row at id 114
          // uses VoicePlaybackBinding.
          case  LAYOUT_FRAGMENTVOICEMAIL: {
            if ("layout/fragment_voicemail_0".equals(tag)) {
              return new VoiceMailListBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException(HelperUtils.concat("The tag for fragment_voicemail is invalid. Received: ", tag));
          }
          case  LAYOUT_FULLSCREENIMAGEGALLERYACTIVITYLAYOUT: {
            if ("layout/full_screen_image_gallery_activity_layout_0".equals(tag)) {
              return new CameraPickerBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException(HelperUtils.concat("The tag for full_screen_image_gallery_activity_layout is invalid. Received: ", tag));
          }
          case  LAYOUT_GOOGLEINAPPPURCHASESINGLEITEM: {
            if ("layout/google_in_app_purchase_single_item_0".equals(tag)) {
              return new GoogleInAppPurchaseSingleItemBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException(HelperUtils.concat("The tag for google_in_app_purchase_single_item is invalid. Received: ", tag));
          }
          // Ids 91 to 93 cover the group member option dialog and two member rows, bound through
          // GroupMemberMenuBinding, GroupMemberItemBinding and GroupMemberRowBinding.
          case  LAYOUT_GROUPDETAILSGROUPMEMBEROPTIONDIALOG: {
            if ("layout/group_details_group_member_option_dialog_0".equals(tag)) {
              return new GroupMemberMenuBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException(HelperUtils.concat("The tag for group_details_group_member_option_dialog is invalid. Received: ", tag));
          }
          case  LAYOUT_GROUPDETAILSGROUPMEMBERSINGLEITEM: {
            if ("layout/group_details_group_member_single_item_0".equals(tag)) {
              return new GroupMemberItemBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException(HelperUtils.concat("The tag for group_details_group_member_single_item is invalid. Received: ", tag));
          }
          case  LAYOUT_GROUPDETAILSGROUPMEMBERSINGLEITEMKT: {
            if ("layout/group_details_group_member_single_item_kt_0".equals(tag)) {
              return new GroupMemberRowBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException(HelperUtils.concat("The tag for group_details_group_member_single_item_kt is invalid. Received: ", tag));
          }
          // Ids 94 to 96 are the group details screens. group_details_layout_alaap uses
          // GroupInfoBindingImpl, and group_details_layout_base uses GroupInfoBinding.
          case  LAYOUT_GROUPDETAILSLAYOUTALAAP: {
            if ("layout/group_details_layout_alaap_0".equals(tag)) {
              return new GroupInfoBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException(HelperUtils.concat("The tag for group_details_layout_alaap is invalid. Received: ", tag));
          }
          case  LAYOUT_GROUPDETAILSLAYOUTALAAPKT: {
            if ("layout/group_details_layout_alaap_kt_0".equals(tag)) {
              return new GroupDetailsLayoutAlaapKtBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException(HelperUtils.concat("The tag for group_details_layout_alaap_kt is invalid. Received: ", tag));
          }
          case  LAYOUT_GROUPDETAILSLAYOUTBASE: {
            if ("layout/group_details_layout_base_0".equals(tag)) {
              return new GroupInfoBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException(HelperUtils.concat("The tag for group_details_layout_base is invalid. Received: ", tag));
          }
          // Id 97. The conference join dialog is bound through JoinDialogBinding. The expected tag
          // keeps the layout's own spelling, so it must stay exactly as written to match.
          case  LAYOUT_JOINCONFERECEINCALLDIALOG: {
            if ("layout/join_conferece_in_call_dialog_0".equals(tag)) {
              return new JoinDialogBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException(HelperUtils.concat("The tag for join_conferece_in_call_dialog is invalid. Received: ", tag));
          }
          // Id 98. layout_contact_image uses AvatarItemBinding.
          case  LAYOUT_LAYOUTCONTACTIMAGE: {
            if ("layout/layout_contact_image_0".equals(tag)) {
              return new AvatarItemBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException(HelperUtils.concat("The tag for layout_contact_image is invalid. Received: ", tag));
          }
          // Id 99. link_preview_view_holder uses LinkPreviewBindingImpl. The shared-link row at id
          // 111 uses LinkPreviewContainerBinding, and id 4 uses LinkPreviewContentBindingImpl.
          case  LAYOUT_LINKPREVIEWVIEWHOLDER: {
            if ("layout/link_preview_view_holder_0".equals(tag)) {
              return new LinkPreviewBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException(HelperUtils.concat("The tag for link_preview_view_holder is invalid. Received: ", tag));
          }
          // Id 100 is the last case of group 1; the ids after it are dispatched through
          // getDataBinderForLateLayouts.
          case  LAYOUT_MESSAGEFORWARDSELECTEDSINGLEITEM: {
            if ("layout/message_forward_selected_single_item_0".equals(tag)) {
              return new MessageForwardSelectedSingleItemBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException(HelperUtils.concat("The tag for message_forward_selected_single_item is invalid. Received: ", tag));
          }
        }
        // Reached only for a group 1 id without its own case.
        return null;
      }
      // Ids 101 to 150 give group 2 and are passed on with the tag already checked for null. Ids
      // of 151 and above would give group 3 or more, match no branch, and end at the final null.
      if (group == 2) {
        return getDataBinderForLateLayouts(bindingComponent, view, localizedLayoutId, tag);
      }
    }
    // Reached both for resource ids missing from INTERNAL_LAYOUT_ID_LOOKUP and for any group
    // without a branch.
    return null;
  }

  /**
   * Overload for a layout whose root is given as several views. A null or empty array returns
   * null. For a known layout, only the first view's tag is checked and a null tag throws; after
   * that the method returns null for every layout, so no binding is constructed on this path.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent,
      View[] views, int layoutId) {
    // Returning null here keeps views[0] from being read on an empty array.
    if (views == null || views.length == 0) {
      return null;
    }
    // As in the single-view overload, an unknown resource id yields 0 and skips the tag check.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId > 0) {
      // Only the first view's tag is inspected; the other views in the array are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Third dispatch switch, for local ids 101 to 114. getDataBinder calls it when (id - 1) / 50 is
   * 2, after the tag has already been checked for null. The method is public and final, so a
   * direct caller must pass the local id, not the resource id. Passing a resource id, or any id
   * without a case here, returns null.
   */
  public final ViewDataBinding getDataBinderForLateLayouts(DataBindingComponent bindingComponent, View view,
      int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // Id 101, the first late case: (101 - 1) / 50 = 2. message_forward_single_item_view is bound
      // through ContactItemBindingImpl2.
      case  LAYOUT_MESSAGEFORWARDSINGLEITEMVIEW: {
        if ("layout/message_forward_single_item_view_0".equals(tag)) {
          return new ContactItemBindingImpl2(bindingComponent, view);
        }
        throw new IllegalArgumentException(HelperUtils.concat("The tag for message_forward_single_item_view is invalid. Received: ", tag));
      }
      // Id 102. message_quote_view uses QuoteBindingImpl.
      case  LAYOUT_MESSAGEQUOTEVIEW: {
        if ("layout/message_quote_view_0".equals(tag)) {
          return new QuoteBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(HelperUtils.concat("The tag for message_quote_view is invalid. Received: ", tag));
      }
      // Ids 103 and 104 are the two mtu layouts. mtu_confirm uses TransferConfirmBinding, and
      // mtu_main uses TopupFormBinding.
      case  LAYOUT_MTUCONFIRM: {
        if ("layout/mtu_confirm_0".equals(tag)) {
          return new TransferConfirmBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException(HelperUtils.concat("The tag for mtu_confirm is invalid. Received: ", tag));
      }
      case  LAYOUT_MTUMAIN: {
        if ("layout/mtu_main_0".equals(tag)) {
          return new TopupFormBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException(HelperUtils.concat("The tag for mtu_main is invalid. Received: ", tag));
      }
      // Id 105. A picked-contact preview row uses PickedContactPreviewSingleItemBinding, imported
      // from the same package as the other bindings without the app prefix.
      case  LAYOUT_PICKEDCONTACTPREVIEWSINGLEITEM: {
        if ("layout/picked_contact_preview_single_item_0".equals(tag)) {
          return new PickedContactPreviewSingleItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException(HelperUtils.concat("The tag for picked_contact_preview_single_item is invalid. Received: ", tag));
      }
      // Id 106. An editable poll option row is bound through EditableItemBinding, and id 107 uses
      // VoteOptionBinding for a vote row.
      case  LAYOUT_POLLOPTIONINPUT: {
        if ("layout/poll_option_input_0".equals(tag)) {
          return new EditableItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException(HelperUtils.concat("The tag for poll_option_input is invalid. Received: ", tag));
      }
      case  LAYOUT_POLLVOTEOPTIONSINGLEITEMVIEW: {
        if ("layout/poll_vote_option_single_item_view_0".equals(tag)) {
          return new VoteOptionBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException(HelperUtils.concat("The tag for poll_vote_option_single_item_view is invalid. Received: ", tag));
      }
      // Id 108. rate_details_list_single_item uses RateBindingImpl, and id 109 uses
      // RateInfoBinding for a per-country rate row.
      case  LAYOUT_RATEDETAILSLISTSINGLEITEM: {
        if ("layout/rate_details_list_single_item_0".equals(tag)) {
          return new RateBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(HelperUtils.concat("The tag for rate_details_list_single_item is invalid. Received: ", tag));
      }
      case  LAYOUT_RATELISTSINGLECOUNTRYKT: {
        if ("layout/rate_list_single_country_kt_0".equals(tag)) {
          return new RateInfoBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException(HelperUtils.concat("The tag for rate_list_single_country_kt is invalid. Received: ", tag));
      }
      // Id 110. A refer history row uses ReferHistorySingleItemBinding. The refer screen itself,
      // id 26, uses ReferBindingImpl.
      case  LAYOUT_REFERHISTORYSINGLEITEM: {
        if ("layout/refer_history_single_item_0".equals(tag)) {
          return new ReferHistorySingleItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException(HelperUtils.concat("The tag for refer_history_single_item is invalid. Received: ", tag));
      }
      // Id 111. shared_link_single_item_view is bound through LinkPreviewContainerBinding.
      case  LAYOUT_SHAREDLINKSINGLEITEMVIEW: {
        if ("layout/shared_link_single_item_view_0".equals(tag)) {
          return new LinkPreviewContainerBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException(HelperUtils.concat("The tag for shared_link_single_item_view is invalid. Received: ", tag));
      }
      // Ids 112 and 113 are the tour pager page and page indicator. They are bound through
      // ImageTitleBindingImpl and TourPageIndicatorSingleItemBinding, while the tour screen
      // itself, id 38, uses TourBinding.
      case  LAYOUT_TOURLAYOUTVIEWPAGERSINGLEITEM: {
        if ("layout/tour_layout_view_pager_single_item_0".equals(tag)) {
          return new ImageTitleBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(HelperUtils.concat("The tag for tour_layout_view_pager_single_item is invalid. Received: ", tag));
      }
      case  LAYOUT_TOURPAGEINDICATORSINGLEITEM: {
        if ("layout/tour_page_indicator_single_item_0".equals(tag)) {
          return new TourPageIndicatorSingleItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException(HelperUtils.concat("The tag for tour_page_indicator_single_item is invalid. Received: ", tag));
      }
      // Id 114, the highest local id and the last case. Adding a layout means adding id 115, its
      // put and sKeys entries, and a case in this switch.
      case  LAYOUT_VOICEMAILITEMROWALAAP: {
        if ("layout/voice_mail_item_row_alaap_0".equals(tag)) {
          return new VoicePlaybackBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException(HelperUtils.concat("The tag for voice_mail_item_row_alaap is invalid. Received: ", tag));
      }
    }
    // Reached for any local id without a case here, including ids below 101 if this method is
    // called directly.
    return null;
  }

  /**
   * DataBindingUtil.bind(View) finds a root's layout from its tag ("layout/<name>_0"). The map holds
   * the same layouts as INTERNAL_LAYOUT_ID_LOOKUP, keyed by that tag.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0, the value the runtime reads as an unknown layout. This is the same
    // result that a missing key gives below.
    if (tag == null) {
      return 0;
    }
    // The lookup is an exact string match, so the folder prefix and the _0 suffix must both be
    // present. For example, "layout/mtu_main_0" finds R.layout.mtu_main, while "mtu_main" gives 0.
    Integer layoutId = InnerLayoutIdLookup.sKeys.get(tag);
    // A missing key yields a null Integer, so the null test must come before unboxing to avoid a
    // NullPointerException.
    return layoutId == null ? 0 : layoutId;
  }

  /**
   * No BR ids are generated for these layouts, so only 0, the id that stands for all properties,
   * has a name.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return localId == 0 ? "_all" : null;
  }

  /**
   * Holder class, so the string table is built on first use of getLayoutId rather than when the
   * outer mapper class is initialised.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Keyed by root tag string, with the R.layout id as the value. The keys must equal the
     * literals in the switch cases, or getLayoutId and getDataBinder will disagree about which
     * layout a root belongs to.
     */
    static final java.util.HashMap<String, Integer> sKeys = new java.util.HashMap<String, Integer>(114);

    static {
      // Entries follow the same alphabetical order as the local ids, which lets this table be
      // checked against INTERNAL_LAYOUT_ID_LOOKUP entry by entry.
      sKeys.put("layout/access_number_list_single_item_0", R.layout.access_number_list_single_item);
      sKeys.put("layout/activity_access_number_setting_0", R.layout.activity_access_number_setting);
      sKeys.put("layout/activity_add_event_0", R.layout.activity_add_event);
      sKeys.put("layout/activity_after_sign_up_permission_taking_0", R.layout.activity_after_sign_up_permission_taking);
      sKeys.put("layout/activity_auto_signup_0", R.layout.activity_auto_signup);
      sKeys.put("layout/activity_broad_cast_chat_details_layout_0", R.layout.activity_broad_cast_chat_details_layout);
      sKeys.put("layout/activity_broadcast_chat_creation_0", R.layout.activity_broadcast_chat_creation);
      sKeys.put("layout/activity_chat_storage_details_0", R.layout.activity_chat_storage_details);
      sKeys.put("layout/activity_chat_storage_list_0", R.layout.activity_chat_storage_list);
      sKeys.put("layout/activity_contact_details_0", R.layout.activity_contact_details);
      sKeys.put("layout/activity_contact_details_amber_0", R.layout.activity_contact_details_amber);
      sKeys.put("layout/activity_contact_picker_activity_0", R.layout.activity_contact_picker_activity);
      sKeys.put("layout/activity_entrance_method_selection_0", R.layout.activity_entrance_method_selection);
      sKeys.put("layout/activity_find_contact_easily_0", R.layout.activity_find_contact_easily);
      sKeys.put("layout/activity_fixed_access_number_with_caller_id_settings_0", R.layout.activity_fixed_access_number_with_caller_id_settings);
      sKeys.put("layout/activity_google_in_app_purchase_0", R.layout.activity_google_in_app_purchase);
      sKeys.put("layout/activity_important_message_0", R.layout.activity_important_message);
      sKeys.put("layout/activity_invite_friend_0", R.layout.activity_invite_friend);
      sKeys.put("layout/activity_login_army_0", R.layout.activity_login_army);
      sKeys.put("layout/activity_login_base_0", R.layout.activity_login_base);
      sKeys.put("layout/activity_login_russian_chat_0", R.layout.activity_login_russian_chat);
      sKeys.put("layout/activity_nid_image_taker_0", R.layout.activity_nid_image_taker);
      sKeys.put("layout/activity_poll_creation_0", R.layout.activity_poll_creation);
      sKeys.put("layout/activity_profile_info_update_with_nid_0", R.layout.activity_profile_info_update_with_nid);
      sKeys.put("layout/activity_rate_details_0", R.layout.activity_rate_details);
      sKeys.put("layout/activity_refer_friend_0", R.layout.activity_refer_friend);
      sKeys.put("layout/activity_smart_reply_setting_0", R.layout.activity_smart_reply_setting);
      // The splash tags run from here through the teleport variant, matching local ids 28 to 36.
      sKeys.put("layout/activity_splash_0", R.layout.activity_splash);
      sKeys.put("layout/activity_splash_alaap_0", R.layout.activity_splash_alaap);
      sKeys.put("layout/activity_splash_bee_0", R.layout.activity_splash_bee);
      sKeys.put("layout/activity_splash_cat_0", R.layout.activity_splash_cat);
      sKeys.put("layout/activity_splash_dog_0", R.layout.activity_splash_dog);
      sKeys.put("layout/activity_splash_express_cloud_talk_0", R.layout.activity_splash_express_cloud_talk);
      sKeys.put("layout/activity_splash_fox_0", R.layout.activity_splash_fox);
      sKeys.put("layout/activity_splash_girafee_0", R.layout.activity_splash_girafee);
      sKeys.put("layout/activity_splash_teleport_0", R.layout.activity_splash_teleport);
      sKeys.put("layout/activity_terms_condition_0", R.layout.activity_terms_condition);
      sKeys.put("layout/activity_tour_0", R.layout.activity_tour);
      sKeys.put("layout/activity_user_wise_full_call_log_0", R.layout.activity_user_wise_full_call_log);
      sKeys.put("layout/activity_user_wise_full_call_log_alaap_0", R.layout.activity_user_wise_full_call_log_alaap);
      sKeys.put("layout/advanced_search_contact_list_fragment_layout_0", R.layout.advanced_search_contact_list_fragment_layout);
      sKeys.put("layout/amber_info_history_single_item_0", R.layout.amber_info_history_single_item);
      sKeys.put("layout/app_bar_0", R.layout.app_bar);
      sKeys.put("layout/app_bar_alaap_0", R.layout.app_bar_alaap);
      sKeys.put("layout/balance_and_register_view_amber_0", R.layout.balance_and_register_view_amber);
      sKeys.put("layout/call_log_detail_individual_0", R.layout.call_log_detail_individual);
      sKeys.put("layout/call_log_detail_individual_alaap_0", R.layout.call_log_detail_individual_alaap);
      sKeys.put("layout/call_log_list_single_item_alaap_0", R.layout.call_log_list_single_item_alaap);
      sKeys.put("layout/call_log_list_single_item_amber_0", R.layout.call_log_list_single_item_amber);
      sKeys.put("layout/call_log_list_single_item_original_0", R.layout.call_log_list_single_item_original);
      sKeys.put("layout/call_log_list_single_item_russian_chat_0", R.layout.call_log_list_single_item_russian_chat);
      sKeys.put("layout/call_log_list_single_item_vertex_0", R.layout.call_log_list_single_item_vertex);
      sKeys.put("layout/call_maker_permission_dialog_0", R.layout.call_maker_permission_dialog);
      sKeys.put("layout/caller_id_list_single_item_0", R.layout.caller_id_list_single_item);
      sKeys.put("layout/chat_attachment_dialog_0", R.layout.chat_attachment_dialog);
      sKeys.put("layout/chat_list_fragment_0", R.layout.chat_list_fragment);
      sKeys.put("layout/chat_list_single_item_alaap_0", R.layout.chat_list_single_item_alaap);
      sKeys.put("layout/chat_list_single_item_amber_0", R.layout.chat_list_single_item_amber);
      sKeys.put("layout/chat_list_single_item_original_0", R.layout.chat_list_single_item_original);
      sKeys.put("layout/chat_list_single_item_teleport_0", R.layout.chat_list_single_item_teleport);
      sKeys.put("layout/chat_list_single_item_vertex_0", R.layout.chat_list_single_item_vertex);
      sKeys.put("layout/chat_reaction_input_single_item_0", R.layout.chat_reaction_input_single_item);
      sKeys.put("layout/chat_reaction_view_single_item_0", R.layout.chat_reaction_view_single_item);
      sKeys.put("layout/chat_storage_list_single_item_0", R.layout.chat_storage_list_single_item);
      sKeys.put("layout/contact_details_app_bar_0", R.layout.contact_details_app_bar);
      sKeys.put("layout/contact_details_number_list_single_item_0", R.layout.contact_details_number_list_single_item);
      sKeys.put("layout/contact_details_shared_media_single_item_0", R.layout.contact_details_shared_media_single_item);
      sKeys.put("layout/contact_list_fragment_layout_0", R.layout.contact_list_fragment_layout);
      sKeys.put("layout/contact_picker_list_fragment_layout_0", R.layout.contact_picker_list_fragment_layout);
      sKeys.put("layout/contact_picker_list_single_item_amber_0", R.layout.contact_picker_list_single_item_amber);
      sKeys.put("layout/contact_picker_list_single_item_original_0", R.layout.contact_picker_list_single_item_original);
      sKeys.put("layout/contact_picker_list_single_item_teleport_0", R.layout.contact_picker_list_single_item_teleport);
      sKeys.put("layout/contact_picker_list_single_item_vertex_0", R.layout.contact_picker_list_single_item_vertex);
      // This key uses the "layout-v11/" prefix, the same as the id 74 case. A root tagged
      // "layout/custom_date_picker_dialog_layout_0" would therefore get 0 from getLayoutId.
      sKeys.put("layout-v11/custom_date_picker_dialog_layout_0", R.layout.custom_date_picker_dialog_layout);
      sKeys.put("layout/custom_toolbar_with_balance_and_register_0", R.layout.custom_toolbar_with_balance_and_register);
      sKeys.put("layout/custom_toolbar_with_only_title_0", R.layout.custom_toolbar_with_only_title);
      sKeys.put("layout/did_selection_item_0", R.layout.did_selection_item);
      sKeys.put("layout/directory_search_activity_0", R.layout.directory_search_activity);
      sKeys.put("layout/edit_profile_layout_amber_0", R.layout.edit_profile_layout_amber);
      sKeys.put("layout/empty_list_layout_0", R.layout.empty_list_layout);
      sKeys.put("layout/fragment_advanced_search_0", R.layout.fragment_advanced_search);
      sKeys.put("layout/fragment_call_log_list_0", R.layout.fragment_call_log_list);
      sKeys.put("layout/fragment_contact_list_multiple_type_0", R.layout.fragment_contact_list_multiple_type);
      sKeys.put("layout/fragment_more_0", R.layout.fragment_more);
      sKeys.put("layout/fragment_settings_layout_0", R.layout.fragment_settings_layout);
      sKeys.put("layout/fragment_settings_layout_alaap_0", R.layout.fragment_settings_layout_alaap);
      sKeys.put("layout/fragment_video_streaming_0", R.layout.fragment_video_streaming);
      sKeys.put("layout/fragment_voicemail_0", R.layout.fragment_voicemail);
      sKeys.put("layout/full_screen_image_gallery_activity_layout_0", R.layout.full_screen_image_gallery_activity_layout);
      sKeys.put("layout/google_in_app_purchase_single_item_0", R.layout.google_in_app_purchase_single_item);
      sKeys.put("layout/group_details_group_member_option_dialog_0", R.layout.group_details_group_member_option_dialog);
      sKeys.put("layout/group_details_group_member_single_item_0", R.layout.group_details_group_member_single_item);
      sKeys.put("layout/group_details_group_member_single_item_kt_0", R.layout.group_details_group_member_single_item_kt);
      sKeys.put("layout/group_details_layout_alaap_0", R.layout.group_details_layout_alaap);
      sKeys.put("layout/group_details_layout_alaap_kt_0", R.layout.group_details_layout_alaap_kt);
      sKeys.put("layout/group_details_layout_base_0", R.layout.group_details_layout_base);
      sKeys.put("layout/join_conferece_in_call_dialog_0", R.layout.join_conferece_in_call_dialog);
      sKeys.put("layout/layout_contact_image_0", R.layout.layout_contact_image);
      sKeys.put("layout/link_preview_view_holder_0", R.layout.link_preview_view_holder);
      sKeys.put("layout/message_forward_selected_single_item_0", R.layout.message_forward_selected_single_item);
      // From this entry on, the tags belong to layouts with local ids 101 and above, which
      // getDataBinderForLateLayouts binds.
      sKeys.put("layout/message_forward_single_item_view_0", R.layout.message_forward_single_item_view);
      sKeys.put("layout/message_quote_view_0", R.layout.message_quote_view);
      sKeys.put("layout/mtu_confirm_0", R.layout.mtu_confirm);
      sKeys.put("layout/mtu_main_0", R.layout.mtu_main);
      sKeys.put("layout/picked_contact_preview_single_item_0", R.layout.picked_contact_preview_single_item);
      sKeys.put("layout/poll_option_input_0", R.layout.poll_option_input);
      sKeys.put("layout/poll_vote_option_single_item_view_0", R.layout.poll_vote_option_single_item_view);
      sKeys.put("layout/rate_details_list_single_item_0", R.layout.rate_details_list_single_item);
      sKeys.put("layout/rate_list_single_country_kt_0", R.layout.rate_list_single_country_kt);
      sKeys.put("layout/refer_history_single_item_0", R.layout.refer_history_single_item);
      sKeys.put("layout/shared_link_single_item_view_0", R.layout.shared_link_single_item_view);
      sKeys.put("layout/tour_layout_view_pager_single_item_0", R.layout.tour_layout_view_pager_single_item);
      sKeys.put("layout/tour_page_indicator_single_item_0", R.layout.tour_page_indicator_single_item);
      // Final entry; its tag is the one the id 114 case compares against.
      sKeys.put("layout/voice_mail_item_row_alaap_0", R.layout.voice_mail_item_row_alaap);
    }
  }
}
