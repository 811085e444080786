/*
 * Shows one chat group's details: its members, its picture, its shared media and actions on the
 * group such as leaving, deleting, clearing the chat, notification settings and chat background.
 * onCreate reads the group id from the intent, registers this activity on the EventBus, asks for
 * the group info and observes the group through GroupViewModel. A picked image is previewed at
 * once and sent for upload by local broadcast. performOnEvent then drives the progress bar from
 * progress events whose tag starts with the upload prefix, and handles the upload result and
 * failed group updates. The listener added in onCreate is removed in onDestroy.
 */
package com.elvalio.itelmobiledialer.chat.group

import com.iftalab.runtimepermission.a.h_2
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.camera.camera2.internal.n1_2
import androidx.camera.core.d2_2
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import broadcast.LocalBroadcast
import app.chat.handlers.ViewClickListener
import chatui.ProgressUpdateRunnable
import com.cybtel.app.R
import com.elvalio.itelmobiledialer.account.AccountDialogClickListener2
import com.elvalio.itelmobiledialer.account.AccountOptionsClickListener
import com.elvalio.itelmobiledialer.account.ChatBackgroundSelectionActivity
import com.elvalio.itelmobiledialer.account.ClearChatClickListener
import com.elvalio.itelmobiledialer.account.DialogDismissListener3
import com.elvalio.itelmobiledialer.account.MultiActionClickListener
import com.elvalio.itelmobiledialer.account.NotificationSettingsActivity
import com.elvalio.itelmobiledialer.account.editProfile.DialogChoiceListener
import com.elvalio.itelmobiledialer.account.editProfile.ProfileOptionClickListener
import com.elvalio.itelmobiledialer.account.editProfile.UiActionRunnable
import com.elvalio.itelmobiledialer.account.editProfile.ViewClickDispatcher
import app.events.CallEvent
import com.elvalio.itelmobiledialer.eventlistener.DialerEvent
import app.events.EventBus
import app.events.EventListener
import app.events.FileEvent
import app.events.GroupSelected
import com.elvalio.itelmobiledialer.eventlistener.GroupUpdateResponseData
import app.events.CallProgress
import com.elvalio.itelmobiledialer.fileAndMediaUtil.ImageUtil
import com.elvalio.itelmobiledialer.model.Group
import com.elvalio.itelmobiledialer.service.DialerService
import com.elvalio.itelmobiledialer.service.dialerService.MessageBag
import com.elvalio.itelmobiledialer.util.BaseActivity
import com.elvalio.itelmobiledialer.util.BindingViewHolder
import com.elvalio.itelmobiledialer.util.DiffUtilAdapter
import com.elvalio.itelmobiledialer.util.IntentUtil
import app.databinding.GroupMemberRowBaseBinding
import app.dialog.DialogFactory
import app.ui.helpers.GroupViewModel
import picker.ImagePicker
import picker.ImagePickerCallback
import app.media2.MediaListViewModel
import app.ui.handlers.MultiClickListener
import app.chat.model.ChatMessage
import app.permissions.PermissionCallback
import app.camera.CameraStateDispatchRunnable
import sdk.core.SdkHelper
import app.settings.DialerVariantConfig
import app.contact.SharedMediaAdapter
import app.media.images.ImageFiles
import app.contactdb.MainHandler
import app.account2.ContactNames
import app.account2.UserSession
import app.viewids.ViewIds
import java.io.File

class GroupDetailsKTActivity : BaseActivity(), EventListener, ImagePickerCallback {
    /**
     * Read by loadGroupMembers, so it must be assigned before that method runs; nothing in this
     * class assigns it.
     */
    lateinit var group: com.elvalio.itelmobiledialer.appDatabase.entities.Group

    /**
     * onImagePicked ignores any pick result whose request code differs from this value.
     */
    private val imagePickRequestCode = 101

    /**
     * Created in onCreate. loadGroupMembers replaces its list through submitList, always on the
     * main handler.
     */
    lateinit var diffUtilGroupMemberAdapter: DiffUtilAdapter<AdapterGroupMemberItem>

    /**
     * Copied from group.isMember in loadGroupMembers. exitOrDeleteGroup uses it to choose between
     * the delete and the leave dialog.
     */
    @JvmField var isMember = false

    /**
     * True only when the current user is in both the admin list and the member list, as computed
     * in loadGroupMembers.
     */
    @JvmField var isAdmin = false

    lateinit var sharedMediaMessageList: List<ChatMessage>
    lateinit var sharedMediaAdapter: SharedMediaAdapter

    /**
     * Rebuilt from the semicolon-separated group.number on every loadGroupMembers call, with the
     * current user possibly appended.
     */
    @JvmField var memberNumbers = ArrayList<String>()
    internal var adminNumbers: List<String> = arrayListOf()

    lateinit var imagePickerWithCrop: ImagePicker

    /**
     * The literal text "null" is treated like a missing name by loadGroupImage.
     */
    @JvmField var groupImageName: String? = null
    /**
     * Set by onImagePicked. loadGroupImage uses it when the named file in the group images
     * directory is not a valid image.
     */
    @JvmField var groupImagePath: String? = null
    lateinit var groupId: String
    @JvmField var groupInfo: Group? = null

    /**
     * Used for the initials placeholder and as the first part of the data sent after a successful
     * picture upload.
     */
    @JvmField var groupName = ""

    /**
     * Acts only on the expected request code with a non-null uri and path. It resets the bar to a
     * determinate 0 of 100, shows the uploading text, shows the new picture at once, then requests
     * the upload.
     */
    override fun onImagePicked(uri: Uri?, requestCode: Int) {
        if (requestCode == imagePickRequestCode && uri != null) {
            val path = uri.path
            if (path != null) {

                val imagePath = File(path).absolutePath
                println("Group image changed  image picked : $imagePath")

                findViewById<ProgressBar>(ViewIds.groupImageUploadingProgress).progress = 0
                findViewById<TextView>(ViewIds.tvGroupImageUploadingStatus).visibility = View.VISIBLE
                findViewById<ProgressBar>(ViewIds.groupImageUploadingProgress).isIndeterminate = false
                findViewById<TextView>(ViewIds.tvGroupImageUploadingStatus).text = getString(R.string.uploading)
                findViewById<ProgressBar>(ViewIds.groupImageUploadingProgress).max = 100
                findViewById<ProgressBar>(ViewIds.groupImageUploadingProgress).visibility = View.VISIBLE
                groupImagePath = imagePath
                ImageUtil.loadViewOrInitials(this, imagePath, findViewById<ImageView>(ViewIds.ivGroupImage), groupName)

                val groupId = groupId

                // The tag is the prefix followed by the current time in milliseconds.
                // performOnEvent matches only the prefix, so progress for any tagged upload moves
                // this activity's bar.
                val groupProfilePictureIndicator = "GROUP_PROFILE_PICTURE_INDICATOR" + System.currentTimeMillis()

                // The upload is requested by local broadcast. senderNumber carries the group id,
                // subject the file path, and category the tag that progress events echo back.
                val intent = Intent("com.elvalio.itelmobiledialer.dialerguiintent")
                val bagbuilder = MessageBag.builder()
                bagbuilder.senderNumber = groupId
                bagbuilder.outgoing = true
                bagbuilder.subject = imagePath
                bagbuilder.category = groupProfilePictureIndicator
                intent.putExtra("fileupload", bagbuilder.build())
                // Local broadcast, so only receivers registered in this process see the upload
                // request.
                LocalBroadcast.getInstance(this).sendBroadcast(intent)
            }
        }
    }

    fun changeBackgroundImage(view: View) {
        val intent = Intent(this, ChatBackgroundSelectionActivity::class.java)
        // The group id tells the background picker which conversation the choice applies to.
        intent.putExtra("KEY_CHAT_BACKGROUND_PICK_FOR", groupId)
        startActivity(intent)
    }

    fun clearChat(view: View) {
        val builder = DialogFactory.createDialog(this)
        builder.setMessage(R.string.are_you_sure_you_want_to_clear_chat)
        builder.setPositiveButton(R.string.clear, ClearChatClickListener(this, 2))
        builder.setNegativeButton(getString(R.string.cancel), DialogDismissListener3.GROUP_DETAILS_DISMISS )
        builder.create().show()
    }

    @Suppress("UNUSED_PARAMETER")
    fun exitOrDeleteGroup(view: View) {
        if (!isMember) {
            val builder = DialogFactory.createDialog(this)
            builder.setMessage(getString(R.string.do_you_want_to_delete_this_conversation))
            builder.setPositiveButton(R.string.yes, AccountDialogClickListener2(this,2))
            builder.setNegativeButton(R.string.neverMind, null)
            builder.create().show()
        } else {
            val builder = DialogFactory.createDialog(this)

            builder.setMessage(getString(R.string.areyouSureToLeaveGroup))
            builder.setPositiveButton(R.string.yes, DialogChoiceListener(this,1))
            builder.setNegativeButton(R.string.neverMind, null)
            builder.create().show()
        }
    }

    @Suppress("DEPRECATION")
    fun loadGroupMembers() {
        memberNumbers = ArrayList(group.number.split(";"))
        adminNumbers = group.groupAdmins.split(";")
        isMember = group.isMember

        val adapterGroupMemberItems = ArrayList<AdapterGroupMemberItem>()
        // isAdmin is computed before the user is appended below. A member who is listed as an
        // admin but missing from group.number therefore stays non-admin.
        isAdmin = adminNumbers.contains(UserSession.getUserName()) && memberNumbers.contains(UserSession.getUserName())

        adapterGroupMemberItems.clear()

        // Adds the current user's row when the group says they are a member but the roster string
        // omits them.
        if (isMember && !memberNumbers.contains(UserSession.getUserName())) memberNumbers.add(UserSession.getUserName())

        for (number in memberNumbers) {
            val mySelf = UserSession.getUserName() == number
            // The user's own picture comes from the session; every other member's picture is
            // looked up per number through SdkHelper.
            val memberImagePath = if (mySelf) UserSession.getUserImagePath() else SdkHelper.getImagePath(this, number)
            val name = ContactNames.getContactNameFromNumberOrEmail(number)
            val isMemberAdmin = adminNumbers.contains(number)
            val adminVisibility = if (adminNumbers.contains(number)) View.VISIBLE else View.GONE

            // Each row starts with updatingVisibility set to GONE.
            adapterGroupMemberItems.add(AdapterGroupMemberItem(number, name, isMemberAdmin!!, memberImagePath, adminVisibility, mySelf!!, View.GONE))
        }
        // Posted to the main handler because performOnEvent also calls this method from the event
        // thread. A new list is built each time, so DiffUtil compares separate old and new lists.
        MainHandler.getInstance().mainHandler.post(Runnable {
            diffUtilGroupMemberAdapter.submitList(adapterGroupMemberItems)
        })
    }

    /**
     * Fallback order: a missing or "null" name shows initials; otherwise a valid file in the group
     * images directory; otherwise the locally picked path; otherwise initials. The click listener
     * gets the chosen path, or "" when initials are shown.
     */
    fun loadGroupImage() {

        var imagePath = ""

        if (groupImageName == null || "null" == groupImageName) {
            ImageUtil.loadViewOrInitials(this, null, findViewById<ImageView>(ViewIds.ivGroupImage), groupName)
        } else {
            val file = File(ImageFiles.getGroupImagesDir(), groupImageName!!)
            if (ImageFiles.isValidImage(file)) {
                ImageUtil.loadFileImage(this, file.absolutePath, findViewById<ImageView>(ViewIds.ivGroupImage), R.drawable.loader_animation)
                imagePath = file.absolutePath
            } else {
                if (groupImagePath != null) {
                    imagePath = groupImagePath!!
                    ImageUtil.loadFileImage(this, groupImagePath, findViewById<ImageView>(ViewIds.ivGroupImage), R.drawable.loader_animation)
                } else {
                    ImageUtil.loadViewOrInitials(this, null, findViewById<ImageView>(ViewIds.ivGroupImage), groupName)
                }
            }
        }
        findViewById<ImageView>(ViewIds.ivGroupImage).setOnClickListener(ProfilePictureClickListener(this,imagePath))
    }

    fun handleCustomNotification(view: View) {
        // Opens notification settings flagged as a group target, keyed by the group id and
        // labelled with the group name.
        val intent = Intent(this, NotificationSettingsActivity::class.java)
        intent.putExtra("target_key", groupId)
        intent.putExtra("target_name_key", groupName)
        intent.putExtra("is_target_group", true)
        startActivity(intent)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result is passed on to the image picker, whatever its request code.
        imagePickerWithCrop.handleActivityResult(requestCode, resultCode, data)
    }

    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.group_details_layout_alaap_kt)

        val groupIdFromIntent = intent.getStringExtra("GROUP_ID") ?: run {
            finish()
            return
        }

        // Registration comes before the fetch request below, so events dispatched in reply reach
        // performOnEvent.
        EventBus.getInstance().addListener(this)
        imagePickerWithCrop = ImagePicker(this, this)

        groupId = groupIdFromIntent

        val groupSelected = GroupSelected(groupId)
        EventBus.getInstance().dispatchEvent(DialerEvent.RequestToFetchGroupInfo, groupSelected)

        // Starts with no items. requestStoragePermission fills it from sharedMediaMessageList once
        // storage access is granted.
        sharedMediaAdapter = SharedMediaAdapter(null, groupId)
        findViewById<RecyclerView>(ViewIds.rvSharedMedia).adapter = sharedMediaAdapter

        // Rows are identified by phone number alone. Content is equal only when all seven
        // displayed fields match, so a name or admin change redraws the row in place.
        diffUtilGroupMemberAdapter = object : DiffUtilAdapter<AdapterGroupMemberItem>(R.layout.group_details_group_member_single_item_kt) {

            override fun areItemTheSame(old: Any, `new`: Any): Boolean {
                val old1 = old as AdapterGroupMemberItem
                val new1 = `new` as AdapterGroupMemberItem
                return old1.phoneNumber == new1.phoneNumber
            }

            override fun areContentTheSame(old: Any, new: Any): Boolean {
                val old1 = old as AdapterGroupMemberItem
                val new1 = new as AdapterGroupMemberItem
                return (old1.phoneNumber == new1.phoneNumber
                        && old1.isMemberAdmin == new1.isMemberAdmin
                        && old1.isSelfMemberItem == new1.isSelfMemberItem
                        && old1.adminVisibility == new1.adminVisibility
                        && old1.name == new1.name
                        && old1.profilePicture == new1.profilePicture
                        && old1.updatingVisibility == new1.updatingVisibility)
            }

            override fun onBindViewHolder(holder: BindingViewHolder, position: Int, item: Any) {
                val memberItem = item as AdapterGroupMemberItem
                val binding = holder.binding as GroupMemberRowBaseBinding
                binding.setGroup(memberItem)
                ImageUtil.loadViewOrInitials(this@GroupDetailsKTActivity, memberItem.profilePicture, binding.avatar, memberItem.name)
                // Listeners are cleared explicitly on the self row. Recycled holders would
                // otherwise keep the click and long-click handlers of the member bound there
                // before.
                if (!memberItem.isSelfMemberItem) {
                    binding.avatar.setOnClickListener( MultiClickListener(this@GroupDetailsKTActivity, memberItem, 3))
                    binding.container.setOnLongClickListener( MemberLongClickListener(this@GroupDetailsKTActivity,memberItem,this,position))
                } else {
                    binding.avatar.setOnClickListener(null)
                    binding.container.setOnLongClickListener(null)
                }
            }
        }
        findViewById<RecyclerView>(ViewIds.rvGroupMember).layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(ViewIds.rvGroupMember).adapter = diffUtilGroupMemberAdapter
        (findViewById<RecyclerView>(ViewIds.rvGroupMember).itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false

        val viewModelProvider = ViewModelProvider(this)

        // GroupObserver receives each group update from the view model for as long as this
        // activity's lifecycle is active.
        viewModelProvider.get(GroupViewModel::class.java).loadGroup(groupId).observe(this, GroupObserver(this))

        val mediaViewModel = viewModelProvider.get(MediaListViewModel::class.java)

        n1_2.runOnCachedPool(CameraStateDispatchRunnable(this,mediaViewModel,2))

        findViewById<LinearLayout>(ViewIds.addMemberToGroup).setOnClickListener ( ViewClickDispatcher(this,3))
        findViewById<ImageView>(ViewIds.ivEditGroupName).setOnClickListener( ViewClickListener(this,1))
        findViewById<ImageView>(ViewIds.ivCancelGroupNameEdit).setOnClickListener( AccountOptionsClickListener(this,4))
        findViewById<ImageView>(ViewIds.ivConfirmGroupName).setOnClickListener( MultiActionClickListener(this,4))
        findViewById<EditText>(ViewIds.etGroupName).addTextChangedListener( GroupNameTextWatcher(this))

        val toolbarValue = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbarValue)

        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.setDisplayShowHomeEnabled(true)
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setSubtitle(getString(R.string.group_info))

            // Only the ADDA dialer variant gets a white subtitle.
            if (DialerVariantConfig.dialerVariant == DialerService.DialerVariant.ADDA) {
                toolbarValue.setSubtitleTextColor(resources.getColor(R.color.white))
            }
        }
        findViewById<ImageView>(ViewIds.changeGroupImage).setOnClickListener (ProfileOptionClickListener(this,1))
    }

    override fun onDestroy() {
        // Pairs with addListener in onCreate so the bus stops calling a destroyed activity.
        EventBus.getInstance().removeListener(this)
        super.onDestroy()

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Up navigation finishes the activity. Other items return false without calling super.
        return if (item.itemId == android.R.id.home) {
            finish()
            true
        }else {
            false
        }
    }

    /**
     * Handles upload progress, the picture upload result and group update results. Every branch
     * returns false.
     */
    override fun performOnEvent(eventType: DialerEvent, eventData: CallEvent?): Boolean {

        if (eventType == DialerEvent.ProgressEvent) {
            val progressData = eventData as CallProgress

            // Only progress tagged by onImagePicked's prefix is handled; other transfers are
            // ignored.
            if (progressData.callerId.startsWith("GROUP_PROFILE_PICTURE_INDICATOR")) {
                println("Group image changed  ProgressData : " + progressData.callerId + " " + progressData.progress)

                // "42%" loses its last character and parses to 42. An empty string throws on
                // substring(0, -1), and non-numeric text throws on parse. Both land in the catch,
                // which switches the bar to indeterminate and shows the raw text.
                try {
                    // progress arrives with a trailing character (e.g. "42%")
                    val percentage = Integer.parseInt(progressData.progress.substring(0, progressData.progress.length - 1))

                    MainHandler.getInstance().mainHandler.post(ProgressUpdateRunnable(this,percentage,1))
                } catch (ex: Exception) {
                    MainHandler.getInstance().mainHandler.post(Runnable {
                        findViewById<ProgressBar>(ViewIds.groupImageUploadingProgress).isIndeterminate = true
                        findViewById<TextView>(ViewIds.tvGroupImageUploadingStatus).text = progressData.progress
                    })
                }

            }
        } else if (eventType == DialerEvent.GroupProfilePictureResponse) {
            val groupProfilePictureResponseData = eventData as FileEvent
            println("Group image changed  groupProfilePictureResponseData : ${groupProfilePictureResponseData.filePath} ${groupProfilePictureResponseData.success}")

            // On failure a UI runnable is posted to the main thread. On success the name and the
            // uploaded path are joined with the _:::*:::_ separator and broadcast as a
            // CHANGE_GROUP_NAME intent for this group.
            if (!groupProfilePictureResponseData.success) {

                MainHandler.getInstance().mainHandler.post(UiActionRunnable(this,3))
            } else {
                // Example: group "Team" with file path "/x/a.jpg" gives "Team_:::*:::_/x/a.jpg".
                val data = groupName + "_:::*:::_" + groupProfilePictureResponseData.filePath

                IntentUtil.IntentBroadcaster.sendWithExtras(IntentUtil.IntentType.CHANGE_GROUP_NAME, groupId, data)
            }
        } else if (eventType == DialerEvent.GroupUpdateData) {
            val groupUpdateResponseData = eventData as GroupUpdateResponseData
            // A failed update shows a toast and rebuilds the member rows from the current group.
            if (!groupUpdateResponseData.success) {
                MainHandler.getInstance().mainHandler.post(Runnable {
                    Toast.makeText(this, getString(R.string.request_failed), Toast.LENGTH_LONG).show()
                })
                loadGroupMembers()
            }
        }

        return false
    }

    /**
     * Granting shows the shared-media list, fed from sharedMediaMessageList, which must already be
     * assigned. Rejecting hides the list and shows the no-permission view.
     */
    fun requestStoragePermission(view: View) {

        h_2.d(this).b(this, object : PermissionCallback {
            override fun onPermissionGranted() {
                findViewById<RecyclerView>(ViewIds.rvSharedMedia).visibility = View.VISIBLE
                sharedMediaAdapter.setItems(sharedMediaMessageList)
                sharedMediaAdapter.notifyDataSetChanged()
                findViewById<LinearLayout>(ViewIds.noStoragePermissionView).visibility = View.GONE
            }

            override fun onPermissionRejected() {
                findViewById<RecyclerView>(ViewIds.rvSharedMedia).visibility = View.GONE
                findViewById<LinearLayout>(ViewIds.noStoragePermissionView).visibility = View.VISIBLE
            }
        })
    }

    fun showMediaDetails(view: View) {

        n1_2.runOnCachedPool(d2_2(this,4))
    }

    /**
     * Failed picks are ignored. The upload UI is only shown after a successful pick, so nothing
     * needs resetting.
     */
    override fun onImagePickFailed(requestCode: Int) {}

    companion object {
        const val DEFAULT_ZERO = 0
    }
}
