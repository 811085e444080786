/*
 * Lists the groups the user shares with one contact, given by number in the intent extra. onCreate
 * hands that number to GroupInCommonViewModel as a filter, runs an empty search and observes its
 * paged results through PagedChatObserver. Typing in the toolbar SearchView re-runs the search on
 * every change, narrowing the groups shown.
 */
package com.elvalio.itelmobiledialer.chat.group

import android.app.SearchManager
import android.content.Context
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.chatui.ShortcutRegistry
import com.cybtel.app.R
import com.elvalio.itelmobiledialer.util.BaseActivity
import app.account2.ContactNames
import app.viewids.ViewIds

class GroupInCommonActivity : BaseActivity() {
    private lateinit var model: GroupInCommonViewModel
    private var searchView: SearchView? = null
    private lateinit var number : String
    lateinit var adapter: ShortcutRegistry

    /**
     * A missing extra triggers finish, but finish does not stop onCreate. The null check below is
     * what returns before the view model is touched.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_layout_group_in_common)

        adapter = ShortcutRegistry(this,false)

        if (!intent.hasExtra("GroupInCommonActivity.KEY_NUMBER")) {
            finish()
        }
        val numberFromIntent = intent.getStringExtra("GroupInCommonActivity.KEY_NUMBER")
        if (numberFromIntent == null) {
            finish()
            return
        }else{
            number = numberFromIntent
        }

        model = ViewModelProvider(this).get(GroupInCommonViewModel::class.java)
        // The filter must be set before searching. The empty query then loads every group shared
        // with this number.
        model.numberFilter = number
        model.search("")

        findViewById<RecyclerView>(ViewIds.list).adapter = adapter

        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.setDisplayShowHomeEnabled(true)
            actionBar.setDisplayHomeAsUpEnabled(true)
            // The title is the contact name resolved from the number or email.
            actionBar.setTitle(ContactNames.getContactNameFromNumberOrEmail(number))
            actionBar.setSubtitle( getString(R.string.groupsInCommon))
        }
        model.pagedResults.observe(this,PagedChatObserver(this))
    }

    /**
     * The search item is optional in the inflated menu. Without it no query listener is attached,
     * and the list stays on the initial empty search.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.dashboard, menu)
        val searchMenu = menu!!.findItem(R.id.app_bar_search)
        val searchManager = getSystemService(Context.SEARCH_SERVICE) as SearchManager

        searchView = null
        if (searchMenu != null) {
            searchView = searchMenu.actionView as SearchView
        }

        if (searchView != null) {
            searchView!!.setSearchableInfo(searchManager.getSearchableInfo(componentName))
            searchView!!.setIconifiedByDefault(true)

            searchView!!.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                // Each keystroke re-runs the filtered search. Submitting returns false, leaving
                // the submit action to the default SearchView handling.
                override fun onQueryTextChange(newText: String): Boolean {
                    model.search(newText)
                    return true
                }

                override fun onQueryTextSubmit(query: String): Boolean {
                    return false
                }
            })
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        // Up navigation finishes the activity, and the item is still passed to super.
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        const val DEFAULT_ZERO = 0
    }

}
