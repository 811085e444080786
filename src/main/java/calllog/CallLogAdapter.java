/*
 * Binds paged call log rows in whichever screen style ScreenGuiConfig.guiType selects.
 * onCreateViewHolder inflates that style's layout, ItemHolder keeps the binding in the matching
 * field, and onBindViewHolder fills that field with the item, avatar, click actions and a
 * long-click listener. Before each bind, applyBlockState rewrites the item's visibility fields
 * from blockStatus, which keeps one flag per number for the adapter's lifetime. The constructor
 * registers on EventBus, so a BlockStatusChangeEvent updates that map and redraws the rows for its
 * number.
 */
package calllog;

import app.settings.ScreenGuiConfig;
import app.settings.CallLogOptions;

import android.app.Activity;
import android.content.Context;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.camera.camera2.internal.n1_2;
import androidx.camera.core.k0_2;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.Config.GuiType;
import com.elvalio.itelmobiledialer.callog.callLogDetails.UserWiseFullCallLogActivity;
import com.elvalio.itelmobiledialer.eventlistener.DialerEvent;
import com.elvalio.itelmobiledialer.fileAndMediaUtil.ImageUtil;
import com.elvalio.itelmobiledialer.util.CallHelper;
import com.elvalio.itelmobiledialer.util.PhoneNumberFormatter;
import com.elvalio.itelmobiledialer.util.ThemeUtils;

import app.dialog.DialogFactory;
import app.chat.model.CallLauncher;
import app.contactsync.SyncDialogController;
import app.events.CallEvent;
import app.events.EventBus;
import app.events.EventListener;
import app.events.NameFlagEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import app.databinding.ContactImageBase;
import app.databinding.ContactRowBinding;
import app.databinding.ContactRowBase;
import app.databinding.ProfileItemBinding;

/**
 * Paged call log adapter. Row layout and binding both follow ScreenGuiConfig.guiType, read at create
 * and at bind time, so the type must not change while the adapter is alive. Each holder only fills
 * the binding field for the type it was created under.
 */
public class CallLogAdapter extends PagedListAdapter<CallLogItem, CallLogAdapter.ItemHolder> implements EventListener {
  /**
   * Cast to Activity for image loading, calls and the clipboard, so the adapter must be built with
   * an Activity context.
   */
  public Context context;

  public CallLogAdapter(Context context) {
    super(diffCallback);
    this.context = context;
    // Registering in the constructor means performOnEvent can receive block status events as soon
    // as the adapter exists.
    EventBus.getInstance().addListener(this);
  }

  @Override
  public void onBindViewHolder(ItemHolder holder, int position) {
    // getItem can return null for a position whose page has not loaded yet; each branch then
    // clears the binding with invalidateAll instead of binding it.
    CallLogItem item = getItem(position);

    // Every type without a case in onCreateViewHolder (Base, TCell, TelePort, CybTel, ...) gets the
    // default original layout, so its rows are bound as original ones.
    if (holder.originalBinding != null) {
      if (item != null) {
        applyBlockState(item);
        holder.originalBinding.setItem(item);
        ImageUtil.loadViewOrInitials((Activity) context, item.imagePath, holder.originalBinding.avatarImage, item.label);

        final ItemActions actions = new ItemActions(item);
        holder.originalBinding.setListener(actions);
        // Each style uses its own long-click listener class (EntryLongClickOne to Four, or
        // ItemLongClickListener), always built from this adapter and the bound item.
        holder.originalBinding.getRoot().setOnLongClickListener(new EntryLongClickOne(this, item));
      } else {
        holder.originalBinding.invalidateAll();
      }
    }

    // These branches test guiType again rather than which holder field is set, so guiType must
    // still equal the value the holder was created under, or the field used below is null.
    if (ScreenGuiConfig.guiType == GuiType.Alaap) {
      if (item != null) {
        applyBlockState(item);
        holder.alaapBinding.setProfileInfo(item);
        ImageUtil.loadViewOrInitials((Activity) context, item.imagePath, holder.alaapBinding.profileImage, item.label);

        // Call types 2 and 5 pass R.color.red to f_2.b with the name view, and every other type
        // passes R.color.onBackground; both paths make the call, so a recycled row always gets one
        // for its current item.
        if (item.callType == 2 || item.callType == 5) {
          com.koushikdutta.async.f_2.b(context, R.color.red, holder.alaapBinding.nameText);
        } else {
          com.koushikdutta.async.f_2.b(context, R.color.onBackground, holder.alaapBinding.nameText);
        }

        final ItemActions actions = new ItemActions(item);
        holder.alaapBinding.setItemInfo(actions);
        holder.alaapBinding.getRoot().setOnLongClickListener(new EntryLongClickTwo(this, item));
      } else {
        holder.alaapBinding.invalidateAll();
      }
    } else  if (ScreenGuiConfig.guiType == GuiType.RussianChat) {
      if (item != null) {
        applyBlockState(item);
        holder.russianBinding.setItem(item);
        ImageUtil.loadViewOrInitials((Activity) context, item.imagePath, holder.russianBinding.thumbnail, item.label);

        if (item.callType == 2 || item.callType == 5) {
          com.koushikdutta.async.f_2.b(context, R.color.red, holder.russianBinding.nameLabel);
        } else {
          com.koushikdutta.async.f_2.b(context, R.color.onBackground, holder.russianBinding.nameLabel);
        }

        final ItemActions actions = new ItemActions(item);
        holder.russianBinding.setListener(actions);
        holder.russianBinding.getRoot().setOnLongClickListener(new EntryLongClickThree(this, item));
      } else {
        holder.russianBinding.invalidateAll();
      }
    }else if (ScreenGuiConfig.guiType == GuiType.Amber) {
      if (item != null) {
        applyBlockState(item);
        holder.amberBinding.setItem(item);
        ImageUtil.loadViewOrInitials((Activity) context, item.imagePath, holder.amberBinding.avatarImage, item.label);

        final ItemActions actions = new ItemActions(item);
        holder.amberBinding.setListener(actions);
        holder.amberBinding.getRoot().setOnLongClickListener(new EntryLongClickFour(this, item));
      } else {
        holder.amberBinding.invalidateAll();
      }
    } else if (ScreenGuiConfig.guiType == GuiType.Vertex) {
      if (item != null) {
        applyBlockState(item);
        holder.vertexBinding.setItem(item);
        ImageUtil.loadViewOrInitials((Activity) context, item.imagePath, holder.vertexBinding.thumbnail, item.label);
        ImageView icon = holder.vertexBinding.avatar;

        // Only call types 1, 0 and 2 set a tint here; other values clear the color filter.
        if (item.callType == 1) {
          icon.setColorFilter(ThemeUtils.resolveColor(context, R.attr.colorSecondaryVariant), PorterDuff.Mode.SRC_IN);
        } else if (item.callType == 0) {
          icon.setColorFilter(ThemeUtils.resolveColor(context, com.facebook.R.attr.colorAccent), PorterDuff.Mode.SRC_IN);
        } else if (item.callType == 2) {
          icon.setColorFilter(ThemeUtils.resolveColor(context, com.facebook.R.attr.colorError), PorterDuff.Mode.SRC_IN);
        } else {
          icon.clearColorFilter();
        }

        final ItemActions actions = new ItemActions(item);
        holder.vertexBinding.setListener(actions);
        holder.vertexBinding.getRoot().setOnLongClickListener(new ItemLongClickListener(this, item, 0));
      } else {
        holder.vertexBinding.invalidateAll();
      }
    }
  }

  @Override
  public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());

    int layoutToInflate;
    // viewType is ignored, so every row of one adapter uses the single layout picked by guiType.
    // This switch must stay in step with ItemHolder's constructor, which casts the binding to the
    // class for the same style; Amber and the default both yield a ContactRowBinding.
    switch(ScreenGuiConfig.guiType) {
      case Vertex:
        layoutToInflate = R.layout.call_log_list_single_item_vertex;
        break;
      case Amber:
        layoutToInflate = R.layout.call_log_list_single_item_amber;
        break;
      case Alaap:
        layoutToInflate = R.layout.call_log_list_single_item_alaap;
        break;
      case RussianChat:
        layoutToInflate = R.layout.call_log_list_single_item_russian_chat;
        break;
      default:
        layoutToInflate = R.layout.call_log_list_single_item_original;
        break;
    }

    // attachToParent is false because RecyclerView adds the row view itself.
    ViewDataBinding binding = DataBindingUtil.inflate(inflater, layoutToInflate, parent, false);
    return new ItemHolder(binding);
  }

  /**
   * Exactly one of the five binding fields is set, chosen by guiType when the holder is built; the
   * others stay null for the holder's life.
   */
  public class ItemHolder extends RecyclerView.ViewHolder {
    public ContactRowBinding originalBinding;
    public ProfileItemBinding alaapBinding;
    public ContactRowBase russianBinding;
    public ContactRowBinding amberBinding;
    public ContactImageBase vertexBinding;

    public ItemHolder(ViewDataBinding binding) {
      super(binding.getRoot());

      if(ScreenGuiConfig.guiType == GuiType.Vertex) {
        vertexBinding = (ContactImageBase) binding;
      } else if(ScreenGuiConfig.guiType == GuiType.Amber) {
        amberBinding = (ContactRowBinding) binding;
      } else if(ScreenGuiConfig.guiType == GuiType.Alaap) {
        alaapBinding = (ProfileItemBinding) binding;
      } else if(ScreenGuiConfig.guiType == GuiType.RussianChat) {
        russianBinding = (ContactRowBase) binding;
      } else {
        originalBinding = (ContactRowBinding) binding;
      }
    }
  }

  /**
   * A new instance is made on every bind and holds that row's item, so the actions can use item
   * fields, such as groupId, that the number parameter does not carry.
   */
  public class ItemActions implements ContactActions {
    public CallLogItem item;

    public ItemActions(CallLogItem item) {
      this.item = item;
    }

    /**
     * The parameter is unused; the details screen opens for this.item's number and group id.
     */
    public void openDetails(CallLogItem item) {
      UserWiseFullCallLogActivity.launch(context, this.item.number, this.item.groupId);
    }

    @Override
    public void call(String number) {
      // TextUtils.isEmpty treats null and "" alike. An item without a group id places a one-to-one
      // call to the given number, and any other item starts a group call with 0 as the second
      // argument; videoCall passes 1 instead.
      if (TextUtils.isEmpty(item.groupId)) {
        CallHelper.startCall((Activity) context, number);
      } else {
        CallHelper.startGroupCall(item.groupId, 0);
      }
    }

    @Override
    public void videoCall(String number) {
      if (TextUtils.isEmpty(item.groupId)) {
        CallHelper.startVideoCall((Activity) context, number);
      } else {
        CallHelper.startGroupCall(item.groupId, 1);
      }
    }

    @Override
    public void copyNumber(String number) {
      String pref = "";
      // A "+" is prepended only when PhoneNumberFormatter judges the number international. For
      // example, 4412345 judged international is copied as +4412345; otherwise the number is
      // copied unchanged.
      if (PhoneNumberFormatter.isInternational(number)) pref = "+";
      CallHelper.copyToClipboard((Activity) context, pref + number);
    }

    @Override
    public void sendMessage(String number) {
      CallLauncher.openChat(context, number, false, false, false, false);
    }

    @Override
    public void addToContacts(String number) {
      // Syncs item.number, not the number parameter.
      SyncDialogController.instance.startSync((Activity) context, item.number);
    }
  }

  /**
   * Static and shared by every adapter instance; it reads only item fields.
   */
  public static DiffUtil.ItemCallback<CallLogItem> diffCallback
      = new DiffUtil.ItemCallback<CallLogItem>() {

    @Override
    public boolean areItemsTheSame(CallLogItem oldItem, CallLogItem newItem) {
      // An old item with a null itemId never matches, so DiffUtil treats that row as removed and
      // inserted rather than changed.
      return oldItem.itemId != null && oldItem.itemId.equals(newItem.itemId);
    }

    @Override
    public boolean areContentsTheSame(CallLogItem oldItem, CallLogItem newItem) {
      // Contents match only when the id, the name and the visibility fields shown in the row are
      // equal. An old item with a null imagePath never matches, so its row is rebound on every new
      // list. Fields not listed here, such as callType or tertiaryVisibility, do not by themselves
      // cause a rebind.
      return oldItem.itemId != null && oldItem.itemId.equals(newItem.itemId)
          && oldItem.checkVisibility == newItem.checkVisibility
          && oldItem.badgeVisibility == newItem.badgeVisibility
          && oldItem.callVisibility == newItem.callVisibility
          && oldItem.displayName.equals(newItem.displayName)
          && oldItem.indicatorVisibility == newItem.indicatorVisibility
          && oldItem.imagePath != null && oldItem.imagePath.equals(newItem.imagePath);
    }
  };

  /**
   * Maps a number to whether its indicator shows. It is filled on the first bind of each number,
   * overwritten by block status events, and never cleared.
   */
  public HashMap<String, Boolean> blockStatus = new HashMap();

  /**
   * The first bind of a number stores the item's own indicator state; later binds impose the
   * stored state by changing the item. Example: a number first bound with indicatorVisibility
   * VISIBLE stores true. After an event stores false, the next bind sets the indicator GONE. With
   * duplicateCount 1 it hides the call view and shows the tertiary one; with duplicateCount 3 the
   * call view stays visible and the tertiary one gone.
   */
  public final void applyBlockState(CallLogItem item) {
    if (!blockStatus.keySet().contains(item.number)) {
      blockStatus.put(item.number, item.indicatorVisibility == View.VISIBLE);
    } else {
      boolean show = item.duplicateCount == 1;
      Boolean status = blockStatus.get(item.number);
      // A stored null falls to the else branch and shows the indicator.
      if(status != null && !status) {
        item.indicatorVisibility = View.GONE;
        item.callVisibility = show ? View.GONE : View.VISIBLE;
        item.tertiaryVisibility = show ? View.VISIBLE : View.GONE;
      } else {
        item.indicatorVisibility = View.VISIBLE;
      }
    }
  }

  @Override
  public boolean performOnEvent(DialerEvent evt, CallEvent callEvent) {

    // Only BlockStatusChangeEvent is handled, and the method returns false in every case. The
    // event is cast to NameFlagEvent, whose name serves as the number key.
    if (evt == DialerEvent.BlockStatusChangeEvent) {
      NameFlagEvent event = (NameFlagEvent) callEvent;
      blockStatus.put(event.name, event.enabled);
      // Every loaded row whose number equals the event's name is redrawn, so applyBlockState
      // applies the new flag during rebind; rows bound later read it from the map.
      for (int i = 0; i < getItemCount(); i++) {
        if (getItem(i) != null && Objects.requireNonNull(getItem(i)).number != null && Objects.equals(Objects.requireNonNull(getItem(i)).number, event.name)) {
          notifyItemChanged(i);
        }
      }
      return false;
    }

    return false;
  }

  /**
   * The option list is copied into a new ArrayList, so changes to fields leave the collection
   * getOptions returned untouched. The adapter, item, copy, builder and 1 go to k0_2, which is
   * handed to n1_2.runOnCachedPool.
   */
  public final void showOptions(CallLogItem item) {
    AlertDialog.Builder builder = DialogFactory.createDialog(context);
    ArrayList<CharSequence> fields = new ArrayList<>(CallLogOptions.getOptions());

    n1_2.runOnCachedPool(new k0_2(this, item, fields, builder, 1));
  }
}
