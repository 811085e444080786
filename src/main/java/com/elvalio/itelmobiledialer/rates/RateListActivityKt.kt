/*
 * Lists the countries from CountryData with a letter header on each group and shows call rates for
 * a row on demand. filterCountries rebuilds the rows for a search query, records each row by name
 * in ratesByCountry and the first row of each letter for the AlphabetIndexView, and installs a
 * fresh RateRecyclerAdapter. onDataLoaded moves a row between collapsed, open and loading states,
 * and the first time it starts an Ion GET for that country. RateResponseCallback is given this
 * activity and the country name, and onRatesReceived matches a result to its row by that name.
 */
package com.elvalio.itelmobiledialer.rates

import app.account2.UserSession
import al.jamil.suvo.alphabetindex.AlphabetIndexView
import android.app.SearchManager
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import callback.RateResponseCallback
import com.cybtel.app.R
import com.koushikdutta.ion.Ion
import com.elvalio.itelmobiledialer.service.DialerService
import com.elvalio.itelmobiledialer.util.AppContext
import com.elvalio.itelmobiledialer.util.BaseActivity
import com.elvalio.itelmobiledialer.util.CountryData
import com.elvalio.itelmobiledialer.util.ToolbarHelper
import timber.log.Timber
import java.net.URLEncoder
import java.util.Locale
import java.util.regex.Pattern

class RateListActivityKt : BaseActivity(),
    RateDataListener,
    RateResultListener {
    /**
     * Rows currently shown; each row's position here equals the index passed to its RateItem.
     */
    val rates = ArrayList<RateItem>()
    /**
     * Entries are put but never removed here, so a country that a later search filters out keeps
     * its last RateItem.
     */
    val ratesByCountry = HashMap<String, RateItem>()

    /**
     * Set by filterCountries, which onCreate calls first; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var rateListAdapter: RateRecyclerAdapter

    fun filterCountries(s: String?) {
        // A null query matches any name that has at least one character; otherwise the query is
        // uppercased and quoted, so characters such as "(" match literally, and "uni" finds both
        // "United Kingdom" and "Tunisia".
        val textPattern = if (s == null) {
            ".".toRegex()
        } else {
            Pattern.quote(s.uppercase(Locale.getDefault())).toRegex()
        }
        val letterIndexes = HashMap<String, Int>()
        val pickedLetters = ArrayList<String>()
        rates.clear()
        // Counts only the countries that are kept, so it gives each row's position.
        var index = 0
        for (countryDesc in CountryData.countries) {
            if (!textPattern.containsMatchIn(countryDesc.name.uppercase(Locale.getDefault()))) {
                continue
            }

            val rate = RateItem(countryDesc.name, countryDesc.code, countryDesc.flagResId, index)
            rates.add(rate)
            ratesByCountry.put(rate.countryName, rate)
            val firstLetter = countryDesc.name.substring(0, 1).uppercase(Locale.getDefault())
            // First country of each letter shows the letter header
            if (!letterIndexes.containsKey(firstLetter)) {
                rate.subtitle = firstLetter
                rate.visibility = View.VISIBLE
                // letterIndexes maps a letter to its first row for the index bar, and
                // pickedLetters keeps the letters in the order they are first met.
                letterIndexes.put(firstLetter, index)
                pickedLetters.add(firstLetter)
            }
            index++
        }
        // A new adapter is created and attached on every filter, and the index bar is aimed at the
        // list again.
        rateListAdapter = RateRecyclerAdapter(this)
        findViewById<RecyclerView>(R.id.rvList).adapter = getRateListAdapter()
        findViewById<AlphabetIndexView>(R.id.alphabetIndex).setTarget(findViewById<RecyclerView>(R.id.rvList))
        findViewById<AlphabetIndexView>(R.id.alphabetIndex).a(letterIndexes, pickedLetters)
        getRateListAdapter().items = rates
        getRateListAdapter().notifyDataSetChanged()
    }

    fun getRateListAdapter(): RateRecyclerAdapter {
        return rateListAdapter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_rate_list_kt)
        filterCountries(null)
        ToolbarHelper.setupToolbar(this, getString(R.string.rates), true)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.dashboard, menu)
        val searchItem: MenuItem? = menu!!.findItem(R.id.app_bar_search)
        val searchManager: SearchManager = getSystemService(SEARCH_SERVICE) as SearchManager
        var searchView: SearchView? = null
        if (searchItem != null) {
            searchView = searchItem.actionView as SearchView
        }
        if (searchView != null) {
            searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()))
            searchView.setIconifiedByDefault(true)

            searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                // Each keystroke rebuilds the list; returning false on submit leaves the search to
                // the default handling.
                override fun onQueryTextChange(newText: String): Boolean {
                    filterCountries(newText)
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
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return false
    }

    override fun onRatesReceived(
        hasMobile: Boolean, countryName: String,
        landPhoneRate: String, mobileRate: String, smsRate: String
    ) {
        // Results for a country with no row in ratesByCountry are dropped.
        if (ratesByCountry.containsKey(countryName)) {
            val item: RateItem? = ratesByCountry.get(countryName)
            if (item != null) {
                // With hasMobile, the phone and mobile flags are set and hasMessageRate is
                // cleared, so the next onDataLoaded closes the row. Otherwise all three flags are
                // cleared, so the next call requests the rates again.
                if (hasMobile) {
                    item.phoneRateText = landPhoneRate
                    item.mobileRateText = mobileRate
                    item.messageRateText = smsRate
                    item.phoneRateVisibility = View.GONE
                    item.mobileRateVisibility = View.VISIBLE
                    item.expanded = View.GONE
                    item.messageRateVisibility = View.VISIBLE
                    item.hasPhoneRate = true
                    item.hasMobileRate = true
                    item.hasMessageRate = false
                } else {
                    item.phoneRateVisibility = View.GONE
                    item.mobileRateVisibility = View.GONE
                    item.expanded = View.VISIBLE
                    item.messageRateVisibility = View.GONE
                    item.hasPhoneRate = false
                    item.hasMobileRate = false
                    item.hasMessageRate = false
                }
                // Redraws the row at the position stored in mobileRateCode.
                getRateListAdapter().notifyItemChanged(item.mobileRateCode)
            }
        }
    }

    /**
     * Steps for one row: with no flags set, a request starts; after a hasMobile result, a call
     * closes the row and clears hasMobileRate; the next call reopens it from the stored texts
     * through the hasPhoneRate branch without a new request.
     */
    override fun onDataLoaded(rate: RateItem) {

        // A request is already running for this row
        if (rate.hasMessageRate) {
            return
        }

        if (rate.hasMobileRate) {
            rate.messageRateVisibility = View.GONE
            rate.mobileRateVisibility = View.GONE
            rate.hasMobileRate = false
            rate.expanded = View.VISIBLE
        } else if (rate.hasPhoneRate) {
            rate.messageRateVisibility = View.VISIBLE
            rate.mobileRateVisibility = View.VISIBLE
            rate.expanded = View.GONE
            rate.hasMobileRate = true
        } else {
            rate.messageRateVisibility = View.GONE
            rate.mobileRateVisibility = View.GONE
            rate.phoneRateVisibility = View.VISIBLE
            rate.expanded = View.GONE
            // Set until onRatesReceived clears it, so repeated calls during a request return
            // early.
            rate.hasMessageRate = true

            val name = rate.countryName
            val param = HashMap<String?, String?>()
            val url =
                DialerService.apiBaseUrl + "/api/checkRateJSON.jsp?username=" + UserSession.getUsername() + "&country=" + URLEncoder.encode(name)

            Timber.i("Rate Api url " + url)

            Ion.with(AppContext.getInstance().context)
                .load("GET", url)
                .asString()
                .setCallback(RateResponseCallback(this, name))
        }

        // Reached on every path except the early return, so the row redraws at once, before any
        // response arrives.
        getRateListAdapter().notifyItemChanged(rate.mobileRateCode)
    }
}
