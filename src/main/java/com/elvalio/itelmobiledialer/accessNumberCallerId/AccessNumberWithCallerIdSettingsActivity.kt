/*
 * Shows a settings screen that lists access numbers, marks the one stored in preferences, and
 * offers a text field for a number the user types in. Each onResume reads the stored number and
 * rebuilds the list from the raw access numbers held by SIPProvider. It then binds a fresh
 * adapter, refreshes the input field and starts a caller-ID request. fetchCallerIds switches the
 * header controls to a progress state, and showAddState switches them back. Both inner adapters
 * read currentAccessNumber from the activity while drawing rows, so it must be loaded before the
 * list is bound.
 */
package com.elvalio.itelmobiledialer.accessNumberCallerId

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.camera.camera2.internal.y0_2
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.accessnumber.AccessNumber
import app.accessnumber.AccountClickListener
import app.accessnumber.CallerIdDeleteListener
import app.accessnumber.CallerIdSelectListener
import app.accessnumber.GeneralClickListener
import app.accessnumber.SearchAndCallClickListener
import app.accessnumber.SettingsClickListener
import app.account2.PrefsStore
import app.callerid.CallerIdCallback
import app.callerid.SessionCache
import app.databinding.EmptyStateBinding
import app.databinding.IconTextBinding
import app.upload.HttpClient
import com.cybtel.app.R
import com.elvalio.itelmobiledialer.customview.NonScrollListView
import com.elvalio.itelmobiledialer.signalling.SIPProvider
import com.elvalio.itelmobiledialer.util.BaseActivity
import com.elvalio.itelmobiledialer.util.ToastUtil
import com.elvalio.itelmobiledialer.util.ToolbarHelper

class AccessNumberWithCallerIdSettingsActivity : BaseActivity() {

    /***************************************Property Region Start****************************************/

    var callerIds: ArrayList<String> = arrayListOf()
    /**
     * Empty until onResume loads it from the "access" preference. The list rows and the input
     * field both compare it with each entry's number.
     */
    @JvmField var currentAccessNumber: String = ""
    /**
     * Cleared and refilled on every onResume. The same list object is handed to the adapter, so
     * the adapter shows exactly these entries.
     */
    @JvmField var accessNumbers: ArrayList<AccessNumber> = arrayListOf()
    lateinit var accessNumberAdapter: AccessNumberAdapter
    @JvmField val handler = Handler()

    /***************************************Property Region End****************************************/

    /***************************************Function Region Start****************************************/

    fun fetchCallerIds() {
        // Switched to the progress state first, so the add control is hidden and clear is disabled
        // while the request is pending.
        showProgressState()
        val cache: SessionCache = SessionCache.getInstance()
        val logUtil: y0_2 = y0_2(this)
        // The request carries type=get plus the session parameters from the cache. The reply is
        // handled by CallerIdCallback, which is given that same cache.
        val param: MutableMap<String, String> = HashMap()
        param["type"] = "get"
        HttpClient.getInstance().post(
            "/api/callerIDAPI.jsp",
            param, cache.getParams(), CallerIdCallback(cache, logUtil)
        )
    }

    fun updateInputField() {
        // True when no listed entry matches. On an empty list all() is true, so the stored number
        // is always treated as user entered. Example: stored "123" with listed "456" and "789"
        // gives true, and the field shows "123" with a check icon.
        val inNotArray = accessNumbers.all { currentAccessNumber != it.number }
        if (inNotArray) {
            findViewById<EditText>(R.id.etUserEnteredAccessNumber).setText(currentAccessNumber)
            findViewById<EditText>(R.id.etUserEnteredAccessNumber).setSelection(currentAccessNumber.length)
            findViewById<ImageView>(R.id.ivAddUserEnteredAccessNumber).setImageResource(R.drawable.ic_check)
        } else {
            // Reached when the stored number is one of the listed entries, so the field is left
            // blank and shows the add icon.
            findViewById<EditText>(R.id.etUserEnteredAccessNumber).setText("")
            findViewById<EditText>(R.id.etUserEnteredAccessNumber).setSelection(0)
            findViewById<ImageView>(R.id.ivAddUserEnteredAccessNumber).setImageResource(R.drawable.ic_add)
        }

        // On every edit, the field text is compared with the stored number. The check icon appears
        // only on an exact match. For example, typing "12" while "123" is stored shows the add
        // icon.
        findViewById<EditText>(R.id.etUserEnteredAccessNumber).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (currentAccessNumber == s?.toString())
                    findViewById<ImageView>(R.id.ivAddUserEnteredAccessNumber).setImageResource(R.drawable.ic_check)
                else
                    findViewById<ImageView>(R.id.ivAddUserEnteredAccessNumber).setImageResource(R.drawable.ic_add)
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
    }

    /**
     * Hides the add button, shows the spinner and disables clear. showAddState below undoes
     * exactly these three changes.
     */
    fun showProgressState() {
        findViewById<ImageView>(R.id.ivAdd).visibility = View.GONE
        findViewById<ProgressBar>(R.id.progress).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.ivClear).isEnabled = false
    }

    fun showAddState() {
        findViewById<ImageView>(R.id.ivAdd).visibility = View.VISIBLE
        findViewById<ProgressBar>(R.id.progress).visibility = View.GONE
        findViewById<ImageView>(R.id.ivClear).isEnabled = true
    }

    /***************************************Function Region End****************************************/

    /***************************************Lifecycle Function Region Start****************************************/

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fixed_access_number_with_caller_id_settings)
        ToolbarHelper.setupToolbar(
            this, getString(R.string.zipDial), true
        )

        // Each header control gets its own listener class, built with this activity and index 0.
        findViewById<ImageView>(R.id.ivAdd).setOnClickListener(AccountClickListener(this, 0))

        findViewById<ImageView>(R.id.ivClear).setOnClickListener(SettingsClickListener(this, 0))

        findViewById<ImageView>(R.id.ivAddUserEnteredAccessNumber).setOnClickListener(SearchAndCallClickListener(this, 0))

        findViewById<ImageView>(R.id.ivClearAccessNumber).setOnClickListener(GeneralClickListener(this, 0))
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Closes the screen from the toolbar's up arrow, which ToolbarHelper enabled with the
            // true flag.
            finish() // Back button
        }
        // Returning true for every item marks all menu selections as handled.
        return true
    }

    override fun onResume() {
        super.onResume()
        // Read on every resume, so a number chosen elsewhere shows up when the user returns.
        currentAccessNumber = PrefsStore.quickGet("access", "")
        accessNumbers.clear()
        // Each raw entry is logged and parsed in provider order, so row positions follow that
        // order.
        for (rawAccessNumber in SIPProvider.getInstance().rawAccessNumber) {
            ToastUtil.log(rawAccessNumber)
            val accessNumber: AccessNumber = AccessNumber.parse(rawAccessNumber)
            accessNumbers.add(accessNumber)
        }
        // A new adapter is built on every resume around the refreshed list.
        accessNumberAdapter = AccessNumberAdapter(this, 0, accessNumbers)
        findViewById<NonScrollListView>(R.id.lvAccessNumber).adapter = accessNumberAdapter
        updateInputField()
        // Runs after the list and field are bound, so the progress state replaces an already drawn
        // screen.
        fetchCallerIds()
    }

    /***************************************Lifecycle Function Region End****************************************/

    /***************************************Adapter Region Start****************************************/

    class AccessNumberItemHolder(var binding: IconTextBinding)

    inner class AccessNumberAdapter :
        ArrayAdapter<AccessNumber> {

        private val handler = Handler()

        constructor(
            context: Context,
            resource: Int,
            objects: List<AccessNumber>

        ) : super(context, resource, objects)

        /**
         * New rows are inflated once and their holder is stored in the root view's tag. Recycled
         * rows fetch the holder from that tag instead of inflating again.
         */
        override fun getView(index: Int, row: View?, parent: ViewGroup): View {
            val holder: AccessNumberItemHolder
            val view: View = if (row == null) {
                val binding: ViewDataBinding = DataBindingUtil.inflate(
                    LayoutInflater.from(context),
                    R.layout.access_number_list_single_item, parent, false
                )
                val textBinding = binding as IconTextBinding
                holder = AccessNumberItemHolder(textBinding)
                textBinding.root.tag = holder
                textBinding.root
            } else {
                holder = row.tag as AccessNumberItemHolder
                row
            }
            val accessNumber = getItem(index)
            // Rows are numbered from 1, so index 0 is titled with the access-number string
            // followed by "1".
            holder.binding.title.text =
                "${getString(R.string.accessNumber)} ${index + 1}"

            // The icon marks the selected entry. INVISIBLE rather than GONE keeps its space, so
            // titles stay aligned across rows.
            if (currentAccessNumber == accessNumber?.number) {
                holder.binding.icon.visibility = View.VISIBLE
            } else {
                holder.binding.icon.visibility = View.INVISIBLE
            }

            // A new listener is attached on each bind because recycled views would otherwise keep
            // the previous item's listener. It receives the item, the activity and this adapter.
            view.setOnClickListener(CallerIdSelectListener(accessNumber, this@AccessNumberWithCallerIdSettingsActivity,this))
            return view
        }
    }

    class CallerIdItemHolder(var binding: EmptyStateBinding)

    /**
     * Renders caller-ID strings, using the empty-state layout binding for each row.
     */
    inner class CallerIdAdapter : ArrayAdapter<String> {

        private val handler = Handler()

        constructor(
            context: Context,
            resource: Int,
            objects: List<String>

        ) : super(context, resource, objects)

        /**
         * Uses the same tag-based view recycling as the access-number adapter.
         */
        override fun getView(index: Int, row: View?, parent: ViewGroup): View {
            val holder: CallerIdItemHolder
            val view: View = if (row == null) {
                val binding: ViewDataBinding = DataBindingUtil.inflate(
                    LayoutInflater.from(context),
                    R.layout.caller_id_list_single_item, parent, false
                )
                val emptyStateBinding = binding as EmptyStateBinding
                holder = CallerIdItemHolder(emptyStateBinding)
                emptyStateBinding.root.tag = holder
                emptyStateBinding.root
            } else {
                holder = row.tag as CallerIdItemHolder
                row
            }
            val callerId = getItem(index)
            holder.binding.emptyText.text = callerId
            // The delete listener receives this row's position. It is rebuilt on every bind, so a
            // recycled view never points at an old position.
            holder.binding.emptyIcon.setOnClickListener(CallerIdDeleteListener(this, index,
                this@AccessNumberWithCallerIdSettingsActivity))
            return view
        }
    }

    /***************************************Adapter Region End****************************************/

    /***************************************Companion Object Region Start****************************************/

    companion object {
        const val defaultIndex: Int = 0

        @JvmField
        var state: Int = 0
    }

    /***************************************Companion Object Region End****************************************/

}
