/*
 * Shows the details of one broadcast list whose id comes from the "GROUP_ID" intent extra, and
 * closes at once if that extra is missing. onCreate sets up the member list, the toolbar and the
 * name-editing icons. It then registers the activity on the EventBus, asks for fresh group info,
 * and observes the group from GroupViewModel through BroadcastObserver. Rows are drawn from
 * groupMemberList and the picker is seeded from recipients; this class only reads both. A
 * GroupUpdateData event for this group either requests another fetch or posts a BackgroundTask,
 * and the listener added in onCreate is removed in onDestroy.
 */
package com.elvalio.itelmobiledialer.chat.broadCastChat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import com.cybtel.app.R
import com.elvalio.itelmobiledialer.account.AccountDialogClickListener
import com.elvalio.itelmobiledialer.account.ProfileActionClickListener
import com.elvalio.itelmobiledialer.account.editProfile.ProfileEmailClickListener
import com.elvalio.itelmobiledialer.apprtc.BackgroundTask
import com.elvalio.itelmobiledialer.appDatabase.entities.Group
import com.elvalio.itelmobiledialer.chat.group.AdapterGroupMemberItem
import com.elvalio.itelmobiledialer.contact.list.ContactType
import com.elvalio.itelmobiledialer.contact.picker.ContactPickerActivity
import com.elvalio.itelmobiledialer.eventlistener.DialerEvent
import com.elvalio.itelmobiledialer.fileAndMediaUtil.ImageUtil
import com.elvalio.itelmobiledialer.util.BaseActivity

import app.settings.AppConfig
import app.viewids.ViewIds
import app.databinding.GroupMemberBinding
import app.dialog.DialogFactory
import app.events.EventBus
import app.events.EventListener
import app.events.CallEvent
import app.events.GroupSelected
import com.elvalio.itelmobiledialer.eventlistener.GroupUpdateResponseData
import app.broadcast.BroadcastNameWatcher
import app.broadcast.GroupMemberOptionsListener
import app.broadcast.BroadcastObserver
import broadcast.CancelEditClickListener
import app.broadcast.CallIndicatorClickListener
import app.account2.ContactNames
import app.ui.helpers.GroupViewModel
import app.contactdb.MainHandler
import picker.RecipientsPickedCallback

class BroadcastChatDetailsActivity :BaseActivity(),EventListener{

    /**
     * Assigned in onCreate from the intent extra; when the extra is missing, onCreate returns
     * before any other code here reads it.
     */
    lateinit var groupId:String
    lateinit var group :Group
    lateinit var adapter:MemberAdapter
    /**
     * Backing list for MemberAdapter; getItemCount reports its size and onBindViewHolder indexes
     * it by adapter position.
     */
    val groupMemberList:ArrayList<AdapterGroupMemberItem> = ArrayList()
    /**
     * Current recipient ids; editRecipients passes these, plus any numbers known for them, to the
     * contact picker as the existing selection.
     */
    var recipients: List<String> = ArrayList()

    @JvmField var editedName = ""
    @JvmField var originalName = ""

    companion object {
        const val INITIAL_INDEX = 0
    }

    /**
     * Only the positive button gets a listener; the negative button just dismisses the dialog. The
     * View parameter is the signature Android requires for an onClick attribute handler.
     */
    fun deleteBroadcastList(view: View) {

        val builder: AlertDialog.Builder = DialogFactory.createDialog(this)

        builder.setMessage(getString(R.string.do_you_want_to_delete_this_conversation))

        builder.setPositiveButton(R.string.yes, AccountDialogClickListener(this@BroadcastChatDetailsActivity,1))

        builder.setNegativeButton(R.string.neverMind, null)
        builder.create().show()

    }

    /**
     * Builds the picker's existing selection from every recipient id, followed by the number
     * mapped to each one. For example, recipients [a, b] with numbersByCallerId[a] = 123 gives [a,
     * b, 123]. RecipientsPickedCallback receives the picker's result.
     */
    fun editRecipients(view: View) {

        val previousM:ArrayList<String> = ArrayList()
        previousM.addAll(recipients)

        // Also offer the numbers known for each recipient
        for (item in recipients){
            if (ContactNames.numbersByCallerId[item]!=null){
                previousM.add(ContactNames.numbersByCallerId[item]!!)
            }
        }

        ContactPickerActivity.startPicker(this@BroadcastChatDetailsActivity,ContactType.APP,previousM, AppConfig.contactPickerOption,false,false,RecipientsPickedCallback(this@BroadcastChatDetailsActivity))


    }

    /**
     * Order matters here: groupId must be set before the adapter, the listeners and the view model
     * that use it are wired, so a missing extra finishes the activity and returns before anything
     * is attached.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_broad_cast_chat_details_layout)

        val groupIdIntent: String? = getIntent().getStringExtra("GROUP_ID")
        if (groupIdIntent == null) {
            finish()
            return
        } else {
            groupId = groupIdIntent
        }

        adapter = MemberAdapter()
        val memberListView: RecyclerView = findViewById<RecyclerView>(ViewIds.rvGroupMember)
        memberListView.adapter = adapter

        val toolbar: Toolbar = findViewById<Toolbar>(ViewIds.toolbar)
        setSupportActionBar(toolbar)

        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.setDisplayShowHomeEnabled(false)
            actionBar.setDisplayHomeAsUpEnabled(true)
            // The title is set on the toolbar only when the support action bar is present.
            toolbar.setTitle(getString(R.string.broadcast_group_details_title))
        }

        findViewById<ImageView>(ViewIds.ivEditGroupName).setOnClickListener(ProfileActionClickListener(this@BroadcastChatDetailsActivity,1))

        findViewById<ImageView>(ViewIds.ivCancelGroupNameEdit).setOnClickListener(CancelEditClickListener(this@BroadcastChatDetailsActivity,0))

        findViewById<ImageView>(ViewIds.ivConfirmGroupName).setOnClickListener(CallIndicatorClickListener(this@BroadcastChatDetailsActivity,0))

        findViewById<EditText>(ViewIds.etGroupName).addTextChangedListener(BroadcastNameWatcher(this));

        // The listener is registered before the fetch request is dispatched, and onDestroy removes
        // it again.
        EventBus.getInstance().addListener(this)

        EventBus.getInstance().dispatchEvent(DialerEvent.RequestToFetchGroupInfo, GroupSelected(groupId))

        // ViewModelProvider(this) scopes the model to this activity. The observer is bound to the
        // activity's lifecycle, so it stops receiving group updates once the activity is
        // destroyed.
        val model: GroupViewModel = ViewModelProvider(this).get(GroupViewModel::class.java)
        model.loadGroup(groupId).observe(this@BroadcastChatDetailsActivity,BroadcastObserver(this,0))

    }

    public override fun onDestroy() {
        // The listener is removed before super.onDestroy so the bus holds no reference to a
        // destroyed activity.
        EventBus.getInstance().removeListener(this)
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the Up arrow is handled, by closing the screen; every other item returns false so
        // it is not consumed here.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return false
    }

    /**
     * Reacts only to GroupUpdateData. For that event, se is cast to GroupUpdateResponseData, and
     * events for any other group id are ignored. The method always returns false.
     */
    override fun performOnEvent(event: DialerEvent?, se: CallEvent?): Boolean {

        if (event == DialerEvent.GroupUpdateData) {
            val nameChangeEvent = se as GroupUpdateResponseData
            if (nameChangeEvent.groupId == groupId) {

                // On success the group info is requested again; on failure a BackgroundTask is
                // posted through MainHandler's handler.
                if (nameChangeEvent.success)
                    EventBus.getInstance().dispatchEvent(DialerEvent.RequestToFetchGroupInfo, GroupSelected(groupId))
                else
                    MainHandler.getInstance().mainHandler.post(BackgroundTask(this,1))

            }
        }
        return false
    }

    /**
     * Holds the row's data binding so onBindViewHolder can reach its views without lookups.
     */
    class MemberViewHolder(val binding: GroupMemberBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * An inner class, so it reads groupMemberList from the enclosing activity directly.
     */
    inner class MemberAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        // The screen of this adapter, for its rows' click listeners
        @JvmField val activity: BroadcastChatDetailsActivity = this@BroadcastChatDetailsActivity

        /**
         * attachToRoot is false so the RecyclerView attaches the row itself. The cast assumes this
         * layout produces a GroupMemberBinding.
         */
        override fun onCreateViewHolder(parent: ViewGroup, i: Int): RecyclerView.ViewHolder {

            val i: LayoutInflater = LayoutInflater.from(this@BroadcastChatDetailsActivity);
            val binding = DataBindingUtil.inflate<ViewDataBinding>(
                i, R.layout.group_details_group_member_single_item, parent,
                false
            )
            return MemberViewHolder(binding as GroupMemberBinding)

        }

        /**
         * Broadcast members never show the remove icon or the admin label. The member image falls
         * back to the member's name when there is no profile picture.
         */
        override fun onBindViewHolder(RecyclerViewholder: RecyclerView.ViewHolder, i: Int) {
            val holder = RecyclerViewholder as MemberViewHolder
            val groupMember: AdapterGroupMemberItem = groupMemberList[i]
            holder.binding.memberName.text=groupMember.name

            holder.binding.removeMemberIcon.visibility=View.GONE

            holder.binding.adminLabel.visibility=View.GONE

            ImageUtil.loadImageWithNameFallback(this@BroadcastChatDetailsActivity,groupMember.profilePicture,holder.binding.memberImage,groupMember.name)

            // The self row has both listeners cleared explicitly, because a recycled holder would
            // otherwise keep the listeners bound for a previous member.
            if (!groupMember.isSelfMemberItem) {
                holder.binding.memberImage.setOnClickListener(ProfileEmailClickListener(this@BroadcastChatDetailsActivity,groupMember,1))
                holder.binding.memberRoot.setOnClickListener(GroupMemberOptionsListener(this@BroadcastChatDetailsActivity,groupMember,this))
            } else {
                holder.binding.memberImage.setOnClickListener(null)
                holder.binding.memberRoot.setOnClickListener(null)
            }


        }

        override fun getItemCount(): Int {
            return groupMemberList.size
        }

    }

}
