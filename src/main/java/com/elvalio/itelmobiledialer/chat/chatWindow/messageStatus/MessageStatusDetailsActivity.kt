/*
 * Shows who received and who read one message, identified by the "KEY_CALL_ID" extra, with an
 * optional "KEY_GROUP_ID". onCreate reuses or creates a StatusViewModel in the activity's
 * ViewModelStore and observes its seen and delivered statuses through observers that receive this
 * activity. refreshLists builds new ListView adapters over seenList and deliveredList each time it
 * runs. Tapping a seen row toggles the shared selectedIndex and rebuilds both lists, which shows
 * or hides that row's extra times. Remaining counts appear only for group messages and are
 * computed by a RemainingCountRunnable.
 */
package com.elvalio.itelmobiledialer.chat.chatWindow.messageStatus

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.camera.camera2.internal.n1_2
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.paging.f1_2
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.cybtel.app.R
import com.elvalio.itelmobiledialer.chat.chatWindow.theWindow.JetPackChatAdapter
import com.elvalio.itelmobiledialer.fileAndMediaUtil.ImageUtil
import app.account2.PrefsStore

import app.account2.ContactNames
import app.account2.ContactCache
import app.upload.TaskRunnable
import sdk.core.SdkHelper

import java.text.SimpleDateFormat
import java.util.Locale

class MessageStatusDetailsActivity: AppCompatActivity() {

    lateinit var seenListView: ListView
    lateinit var deliveredListView: ListView

    /**
     * Both ids stay null when the matching intent extra is absent. A null or empty groupId makes
     * refreshLists hide the remaining-count views.
     */
    var callId: String? = null
    var groupId: String? = null
    /**
     * Created in onCreate before any list is built. The fixed English locale keeps month names
     * stable across device languages.
     */
    lateinit var dateFormat: SimpleDateFormat

    lateinit var messageAdapter:JetPackChatAdapter
    lateinit var messageList: RecyclerView
    lateinit var layoutManager: LinearLayoutManager
    lateinit var scrollView: NestedScrollView

    /**
     * SEEN rows can be expanded by tapping; DELIVERED rows always show only the delivery time.
     */
    enum class ListType {
        SEEN, DELIVERED
    }

    /**
     * A time of 0 means nothing has been recorded yet and is shown as the pending string. Any
     * other value is formatted as milliseconds, for example "05 March, 2021 14:30".
     */
    private fun formatTime(time:Long):String{
        return if (time == 0L){
            f1_2.h(R.string.pending)
        } else dateFormat.format(time)
    }

    /**
     * Each adapter wraps one of these lists directly, so an adapter shows their contents as of its
     * last refresh.
     */
    val seenList: ArrayList<StatusEntry> = ArrayList()
    val deliveredList: ArrayList<StatusEntry> = ArrayList()

    /**
     * Rebuilds both adapters on every call, which is how a change to selectedIndex reaches
     * getView. A tap on the selected row clears the selection; any other tap selects that row. For
     * example, with selectedIndex 2, tapping 2 gives -1 and tapping 4 gives 4. Each call on a
     * group message starts a new remaining-count task.
     */
    fun refreshLists() {
        val b_ = StatusAdapter(this, seenList, ListType.SEEN)
        seenListView.adapter = b_
        seenListView.onItemClickListener = AdapterView.OnItemClickListener { adapterView, view, position, id ->

            selectedIndex = if (position == selectedIndex) {
                -1
            } else {
                position;
            }
            refreshLists()
        }
        val adapterDeliveredList = StatusAdapter(this, deliveredList, ListType.DELIVERED)
        deliveredListView.adapter = adapterDeliveredList

        val seenRemaining = findViewById<TextView>(R.id.seen_remaining)
        val deliveryRemaining = findViewById<TextView>(R.id.delivery_remaining)
        // Remaining counts apply only to group messages, so they are computed and shown only when
        // groupId is non-empty.
        if (groupId != null && groupId != "") {
            seenRemaining.visibility = View.VISIBLE
            deliveryRemaining.visibility = View.VISIBLE
            n1_2.runOnCachedPool(RemainingCountRunnable(this, seenRemaining, deliveryRemaining))
        } else {
            seenRemaining.visibility = View.GONE
            deliveryRemaining.visibility = View.GONE
        }

    }

    public override fun onBackPressed() {
        super.onBackPressed()
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // selectedIndex is reset only on a fresh start. On recreation from saved state, the
        // companion value is kept and the expanded row stays open.
        if (savedInstanceState == null) {
            selectedIndex = -1
        }
        PrefsStore.markReadyToCreateDb()

        setContentView(R.layout.group_message_status_details_activity_layout)

        // "dd MMMM, yyyy HH:mm" renders, for instance, 14:30 on 5 March 2021 as "05 March, 2021
        // 14:30".
        dateFormat = SimpleDateFormat("dd MMMM, yyyy HH:mm", Locale.ENGLISH)

        if (intent.hasExtra("KEY_CALL_ID")) {
            callId = intent.getStringExtra("KEY_CALL_ID")
        }
        if (intent.hasExtra("KEY_GROUP_ID")) {
            groupId = intent.getStringExtra("KEY_GROUP_ID")
        }

        val toolbar: Toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.setDisplayShowHomeEnabled(true)
            actionBar.setDisplayHomeAsUpEnabled(true)
            supportActionBar!!.setTitle(getString(R.string.messageInfo))
        }
        seenListView = findViewById<View>(R.id.lvSeen) as ListView
        deliveredListView = findViewById<View>(R.id.lvDelivered) as ListView

        messageList = findViewById(R.id.rvMessages)
        messageAdapter =  JetPackChatAdapter(false,JetPackChatAdapter.MessageType.INFO)
        // Orientation 1 is LinearLayoutManager.VERTICAL, with reverseLayout off and no stacking
        // from the end.
        layoutManager = LinearLayoutManager(this, 1,false).also {
            it.stackFromEnd = false
        }
        messageList.layoutManager = layoutManager
        messageList.adapter = messageAdapter

        scrollView = findViewById<View>(R.id.sv) as NestedScrollView

        // AuthHelper serves as the factory that builds the StatusViewModel from the call id.
        val authHelper = AuthHelper(callId)
        // Reuse the view model kept in the store, or create and register one
        val store: ViewModelStore = viewModelStore
        val canonicalName = StatusViewModel::class.java.canonicalName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        // This key matches the format of ViewModelProvider's default key, so lookups here find the
        // same instance that ViewModelProvider.get would use.
        val key = "androidx.lifecycle.ViewModelProvider.DefaultKey:$canonicalName"
        var viewModel: ViewModel? = store.get(key)
        // If the stored instance is already a StatusViewModel, it is reused, and onRequery runs
        // only when authHelper implements OnRequeryFactory.
        if (StatusViewModel::class.java.isInstance(viewModel)) {
            (authHelper as Any as? ViewModelProvider.OnRequeryFactory)?.onRequery(viewModel!!)
        } else {
            // authHelper builds it from the call id.
            viewModel = authHelper.create(StatusViewModel::class.java)
            // Any view model displaced from the same key has onCleared called on it by the store.
            store.put(key, viewModel)
        }
        val statusViewModel = viewModel as StatusViewModel
        statusViewModel.seenStatuses.observe(this, SeenListObserver(this))
        statusViewModel.deliveredStatuses.observe(this, DeliveredListObserver(this, 0))
        // The lists are drawn once right away, with whatever seenList and deliveredList hold
        // before the observers deliver.
        refreshLists()

        // Posting to the scroll view queues TaskRunnable until after onCreate has returned.
        scrollView.post (TaskRunnable(this,2))

    }

    public override fun onDestroy() {
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return false
    }

    /**
     * Times are in milliseconds, and 0 means not yet seen or delivered, which formatTime shows as
     * pending.
     */
    inner class StatusEntry(
        val userId: String, val seenTime: Long, val deliveredTime: Long
    )
    /**
     * The resource id is 0 because getView inflates its own row layout and never relies on the
     * ArrayAdapter default.
     */
    inner class StatusAdapter(context: Context, list: List<StatusEntry>, val listType: ListType) :
        ArrayAdapter<StatusEntry>(context, 0, list) {

        val inflater: LayoutInflater

        init {
            inflater = (context as Activity).layoutInflater
        }

        /**
         * A recycled row reuses the StatusViewHolder stored in its tag, so findViewById runs only
         * when a new row is inflated.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val row: View
            val holder: StatusViewHolder
            if (convertView == null) {
                row = inflater.inflate(
                    R.layout.message_status_details_list_single_item, parent, false
                )
                holder = StatusViewHolder()
                holder.photo = row.findViewById<View>(R.id.ivProfilePhoto) as ImageView
                holder.quoteeName = row.findViewById<View>(R.id.tvNameOfQuotee) as TextView
                holder.readLabel = row.findViewById<View>(R.id.tvReadLabel) as TextView
                holder.readTime = row.findViewById<View>(R.id.tvReadTime) as TextView
                holder.deliveredLabel = row.findViewById<View>(R.id.tvDeliveredLabel) as TextView
                holder.deliveredTimeLabel = row.findViewById<View>(R.id.tvDeliveredTime) as TextView
                row.tag = holder
            } else {
                row = convertView
                holder = convertView.tag as StatusViewHolder
            }


            val entry = getItem(position)
            var name = ""
            var pic: String? = null

            // For a null entry the name stays empty and the photo shows the person placeholder.
            if (entry != null) {
                name = ContactNames.getDisplayName(entry.userId)

                // A file path from SdkHelper is preferred, and the contact cache picture is used
                // only when that path is null.
                pic = SdkHelper.getFilePath(entry.userId) ?: ContactCache.contactPictures[entry.userId]
            }

            ImageUtil.loadImageWithPlaceholder(
                this@MessageStatusDetailsActivity, pic, holder.photo, R.drawable.person
            )

            holder.quoteeName.text = name


            if (listType == ListType.DELIVERED) {
                holder.readTime.visibility = View.GONE
                holder.readLabel.visibility = View.GONE
                holder.deliveredLabel.visibility = View.GONE
                holder.deliveredTimeLabel.visibility = View.VISIBLE
            } else {
                // Only the selected row shows both labels and the delivery time. Every seen row,
                // selected or not, shows its read time.
                if (selectedIndex == position && selectedIndex != -1) {
                    holder.deliveredTimeLabel.visibility = View.VISIBLE
                    holder.readLabel.visibility = View.VISIBLE
                    holder.deliveredLabel.visibility = View.VISIBLE
                    holder.readTime.visibility = View.VISIBLE
                } else {
                    holder.deliveredTimeLabel.visibility = View.GONE
                    holder.readLabel.visibility = View.GONE
                    holder.deliveredLabel.visibility = View.GONE
                    holder.readTime.visibility = View.VISIBLE
                }
            }

            if (entry != null) {
                holder.readTime.text = formatTime(entry.seenTime)
                holder.deliveredTimeLabel.text = formatTime(entry.deliveredTime)
            }
            return row
        }

        /**
         * Caches one row's views so getView fills them without repeated lookups.
         */
        inner class StatusViewHolder {
            lateinit var photo: ImageView
            lateinit var quoteeName: TextView
            lateinit var readLabel: TextView
            lateinit var readTime: TextView
            lateinit var deliveredLabel: TextView
            lateinit var deliveredTimeLabel: TextView
        }
    }

    companion object{
        // Row of the seen list whose times are expanded, -1 when none
        @JvmField var selectedIndex = -1;
    }
}
