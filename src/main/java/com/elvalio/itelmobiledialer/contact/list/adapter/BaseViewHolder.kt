/*
 * Binds one ContactListItem into a contacts-list row and wires the row's click actions. bindView
 * fills the header, picture, name and number, then picks which call, chat, out-call, invite and
 * unblock controls show from the item, the holder's ContactType and the GuiConfig and AppConfig
 * settings. It stores the item in itemView.tag and the processed number in the unblock view's tag,
 * which the shared listeners read back on click. Most companion handlers cast itemView.context to
 * Activity and throw if the row is hosted elsewhere.
 */
package com.elvalio.itelmobiledialer.contact.list.adapter

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.settings.AppConfig
import app.settings.DialerVariantConfig
import app.settings.GuiConfig
import app.contacts.list.ContactListItem
import app.contactsync.SyncDialogController
import app.chat.model.CallLauncher

import com.cybtel.app.R
import com.elvalio.itelmobiledialer.Config.GuiType
import com.elvalio.itelmobiledialer.appDatabase.entities.Contact
import com.elvalio.itelmobiledialer.block.BlockedContactActivity
import com.elvalio.itelmobiledialer.contact.details.ContactDetailsActivity
import com.elvalio.itelmobiledialer.contact.details.PbxContactDetailsActivity
import com.elvalio.itelmobiledialer.contact.list.ContactType
import com.elvalio.itelmobiledialer.fileAndMediaUtil.ImageUtil
import com.elvalio.itelmobiledialer.referral.InviteFriendActivity
import com.elvalio.itelmobiledialer.service.DialerService
import com.elvalio.itelmobiledialer.util.ButtonWords
import com.elvalio.itelmobiledialer.util.CallHelper

import org.apache.commons.lang3.NotImplementedException

/**
 * contactType is fixed per holder and steers both button visibility in subscribe and the screen
 * opened in onItemClicked.
 */
open class BaseViewHolder(view: View, private val contactType: ContactType) : RecyclerView.ViewHolder(view) {
    /**
     * Fields typed nullable are views some row layouts may lack; findViewById then yields null,
     * and every use below goes through ?. so binding skips them.
     */
    private val tvHeaderCharacter: TextView? = view.findViewById(R.id.tvHeaderCharacter)
    private val ivProfileImage: ImageView = view.findViewById(R.id.ivProfileImage)
    private val ivCall: ImageView? = view.findViewById(R.id.ivCall)
    private val ivChat: ImageView? = view.findViewById(R.id.ivChat)
    private val ivOutCall: ImageView? = view.findViewById(R.id.ivOutCall)
    private val tvName: TextView = view.findViewById(R.id.tvName)
    private val tvInvite: TextView? = view.findViewById(R.id.tvInvite)
    private val tvPhoneNo: TextView = view.findViewById(R.id.tvPhoneNo)
    private val tvUnblock: View? = view.findViewById(R.id.tvUnblock)
    private val vSubscriberIndicator: View? = view.findViewById(R.id.vSubscriberIndicator)
    private val onlineStatusIndicator: ImageView? = view.findViewById(R.id.ivOnlineStatus)

    /**
     * One listener serves every item because onUnblockClicked reads the number from the clicked
     * view's tag, which block() sets, not from a captured item.
     */
    private val blockRequestListener =
        View.OnClickListener { v: View? -> onUnblockClicked(this, v!!) }

    /**
     * Likewise reads the bound item back from itemView.tag, which click() sets.
     */
    private val itemClickListener = View.OnClickListener { v: View? -> onItemClicked(this, v) }

    /**
     * Runs after subscribe, so for a spam item it overrides the call, chat and out-call visibility
     * subscribe chose; a non-spam item keeps subscribe's choice and only has the unblock control
     * hidden, clearing it on a recycled row.
     */
    private fun block(contactListItem: ContactListItem) {
        if (contactListItem.spam) {
            tvUnblock?.visibility = View.VISIBLE
            tvUnblock?.tag = contactListItem.processedNumber
            tvUnblock?.setOnClickListener(blockRequestListener)
            ivCall?.visibility = View.GONE
            ivOutCall?.visibility = View.GONE
            ivChat?.visibility = View.GONE
        } else if (tvUnblock != null) {
            tvUnblock.visibility = View.GONE
        }
    }

    private fun click(contactListItem: ContactListItem) {
        itemView.tag = contactListItem
        itemView.setOnClickListener(itemClickListener)
    }

    /**
     * A null item leaves the header as last bound; otherwise both its text and its visibility come
     * from the item.
     */
    private fun header(contactListItem: ContactListItem?) {
        if (contactListItem == null) {
            return
        }
        tvHeaderCharacter?.text = contactListItem.sectionKey
        tvHeaderCharacter?.visibility = contactListItem.callButtonVisibility
    }

    private fun name(contactListItem: ContactListItem) {
        tvName.text = contactListItem.displayName
    }

    /**
     * These lambdas capture the item, so new listeners are made on each bind. Because bindView
     * calls this after block(), the sendOptionAction listener set on tvUnblock replaces
     * blockRequestListener.
     */
    private fun optionItemClick(contactListItem: ContactListItem) {
        ivCall?.setOnClickListener { v -> invokeOptionUtil(this, contactListItem, v) }
        ivChat?.setOnClickListener { v -> showNumberDialog(this, contactListItem, v) }
        tvInvite?.setOnClickListener { v -> inviteFriend(this, contactListItem, v) }
        ivOutCall?.setOnClickListener { v -> invokeUtilWithName(this, contactListItem, v) }
        tvUnblock?.setOnClickListener { v -> sendOptionAction(this, contactListItem, v) }
    }

    private fun phone(contactListItem: ContactListItem) {
        tvPhoneNo.text = contactListItem.phoneNumber
    }

    /**
     * Worked cases: an item with a phone number on a BLOCKED list shows the subscriber indicator
     * but hides call, chat, out-call and invite; an item without one hides call, chat and the
     * indicator and shows out-call and invite.
     */
    private fun subscribe(contactListItem: ContactListItem) {
        if (contactListItem.hasPhoneNumber) {
            vSubscriberIndicator?.visibility = View.VISIBLE
            ivCall?.visibility = View.VISIBLE
            ivChat?.visibility = View.VISIBLE
            ivOutCall?.visibility = View.GONE
            tvInvite?.visibility = View.GONE
            if (contactType == ContactType.BLOCKED) {
                ivCall?.visibility = View.GONE
                ivChat?.visibility = View.GONE
            }
        } else {
            vSubscriberIndicator?.visibility = View.GONE
            ivCall?.visibility = View.GONE
            ivChat?.visibility = View.GONE
            ivOutCall?.visibility = View.VISIBLE
            tvInvite?.visibility = View.VISIBLE
            if (contactType == ContactType.BLOCKED) {
                ivCall?.visibility = View.GONE
                ivChat?.visibility = View.GONE
            }
        }

        // These checks run after the branches above and override them: the STV, TCell, TelePort
        // and Alaap GUI types never show the subscriber indicator, and TCell also never shows
        // invite.
        if (GuiConfig.guiType === GuiType.STV || GuiConfig.guiType === GuiType.TCell
            || GuiConfig.guiType === GuiType.TelePort || GuiConfig.guiType === GuiType.Alaap
        ) {
            vSubscriberIndicator?.visibility = View.GONE
        }
        if (GuiConfig.guiType === GuiType.TCell) {
            tvInvite?.visibility = View.GONE
        }
        if (AppConfig.isOnlineStatusEnabled) {
            onlineStatusIndicator?.visibility = View.VISIBLE
        } else {
            onlineStatusIndicator?.visibility = View.GONE
        }
        // The presence icon is set even when the indicator is hidden.
        onlineStatusIndicator?.setImageResource(contactListItem.presenceIconRes)
    }

    private fun userImage(contactListItem: ContactListItem) {
        // The cast to Activity throws ClassCastException if the row's context is not an Activity.
        val context = ivProfileImage.context
        ImageUtil.loadViewOrInitials(
            context as Activity,
            contactListItem.photoUri, ivProfileImage, contactListItem.displayName
        )
    }

    /**
     * A null item only invalidates the row and returns, so text, visibility and listeners from the
     * previous bind remain. subscribe must precede block so that the spam hiding wins.
     */
    open fun bindView(contactListItem: ContactListItem?) {
        if (contactListItem == null) {
            itemView.invalidate()
            return
        }
        header(contactListItem)
        userImage(contactListItem)
        name(contactListItem)
        phone(contactListItem)
        subscribe(contactListItem)
        block(contactListItem)
        // The buttons' words show as their buttons do
        ButtonWords.follow(itemView)
        click(contactListItem)
        optionItemClick(contactListItem)
    }

    /**
     * Returns false for null, for the literal text "null" and for an empty string; any other text,
     * such as a number, passes.
     */
    fun isProperlySet(s: String?): Boolean {
        return s != null && "null" != s && !TextUtils.isEmpty(s)
    }

    companion object {
        /**
         * The Activity cast throws for a non-Activity host even though startActivity is then
         * called on the plain context.
         */
        @JvmStatic fun inviteFriend(holder: BaseViewHolder, contactListItem: ContactListItem, view: View?) {
            val context = holder.itemView.context as Activity
            val intent = Intent(context, InviteFriendActivity::class.java)
            intent.putExtra("InviteFriendActivity.invite-friend-key-phone-number", contactListItem.processedNumber)
            holder.itemView.context.startActivity(intent)
        }

        private fun invokeOptionUtil(holder: BaseViewHolder, contactListItem: ContactListItem, view: View?) {
            CallHelper.makeCall(holder.itemView.context as Activity, contactListItem.processedNumber)
        }

        /**
         * Unlike the other handlers this passes the item's phoneNumber, not processedNumber, to
         * CallHelper.startOutCall.
         */
        @JvmStatic
        fun invokeUtilWithName(holder: BaseViewHolder, contactListItem: ContactListItem, view: View?) {
            CallHelper.startOutCall(holder.itemView.context as Activity, contactListItem.phoneNumber)
        }

        /**
         * Casting itemView.tag throws if bindView has not run on this holder, and nothing happens
         * when processedNumber fails isProperlySet. The RUSSIAN_CHAT variant always opens
         * ContactDetailsActivity; other variants choose by contactType, so a PBX item opens
         * PbxContactDetailsActivity with only its number, while a PBX_FROM_SERVER item sends a
         * whole Contact built from the row.
         */
        @JvmStatic
        fun onItemClicked(holder: BaseViewHolder, view: View?) {
            val tag = holder.itemView.tag
            val contactListItem = tag as ContactListItem

            if (holder.isProperlySet(contactListItem.processedNumber)) {
                when (DialerVariantConfig.dialerVariant) {
                    DialerService.DialerVariant.RUSSIAN_CHAT -> {
                        ContactDetailsActivity.start(holder.itemView.context, contactListItem.contactId, contactListItem.processedNumber)
                    }
                    else -> {
                        val contactType = holder.contactType
                        if (contactType === ContactType.PBX) {
                            val context = holder.itemView.context
                            val intent = Intent(context, PbxContactDetailsActivity::class.java)
                            intent.putExtra("keyNumber", contactListItem.processedNumber)
                            context.startActivity(intent)
                        } else if (contactType === ContactType.PBX_FROM_SERVER) {
                            // The processed number fills the number, phone number and
                            // processed-number fields alike; the other fields are copied from the
                            // row.
                            val contact = Contact.newBuilder().withNumber(contactListItem.processedNumber)
                                .withPhoneNumber(contactListItem.processedNumber)
                                .withPrecessedNumber(contactListItem.processedNumber)
                                .withEmail(contactListItem.email)
                                .withProfilePicture(contactListItem.photoUri)
                                .withDesignation(contactListItem.designation)
                                .withOfficeName(contactListItem.officeName)
                                .withName(contactListItem.displayName).build()
                            val context = holder.itemView.context
                            val intent = Intent(context, PbxContactDetailsActivity::class.java)
                            intent.putExtra("contactFromServer", contact)
                            context.startActivity(intent)
                        } else if (contactType === ContactType.DIAL_PAD) {
                            // Dial-pad rows place a call straight away instead of opening details,
                            // and only an Activity context is handled.
                            if (holder.itemView.context !is Activity) {
                                throw NotImplementedException("Not implemented when the context is not activity context.")
                            }
                            CallHelper.makeCall(holder.itemView.context as Activity, contactListItem.processedNumber)
                        } else {
                            ContactDetailsActivity.start(holder.itemView.context, contactListItem.contactId, contactListItem.processedNumber)
                        }
                    }
                }
            }
        }

        /**
         * Passes processedNumber to CallLauncher.launch with all four flags false; the context
         * must be an Activity.
         */
        @JvmStatic fun showNumberDialog(holder: BaseViewHolder, contactListItem: ContactListItem, view: View?) {
            val context = holder.itemView.context as Activity
            CallLauncher.launch(context, contactListItem.processedNumber, false, false, false, false)
        }

        /**
         * The tag is cast to String, so it must hold the number block() stored there. The sync
         * starts only when the row sits in a BlockedContactActivity and the number passes
         * isProperlySet; otherwise the click does nothing.
         */
        @JvmStatic fun onUnblockClicked(holder: BaseViewHolder, view: View) {
            val tag = view.tag
            val processedNumber = tag as String
            if (holder.itemView.context is BlockedContactActivity && holder.isProperlySet(processedNumber)) {
                SyncDialogController.instance.startSync(holder.itemView.context as BlockedContactActivity, processedNumber)
            }
        }

        /**
         * Unlike onUnblockClicked, this starts the sync with no host or number check, for whatever
         * Activity holds the row.
         */
        @JvmStatic fun sendOptionAction(holder: BaseViewHolder, contactListItem: ContactListItem, view: View?) {
            SyncDialogController.instance.startSync(holder.itemView.context as Activity, contactListItem.processedNumber)
        }

    }
}
