/*
 * Shows the call rates for one country as a list of destination and rate pairs. onCreate takes the
 * country from the "countryName" extra, shows it as the toolbar title and asks RatesApi for its
 * rate details, giving a RateDetailsCallback that appends raw lines to rateLines.
 * RateDetailsListAdapter splits each comma-separated line into a destination and a rate, and
 * reuses row views through a Holder kept in the view tag.
 */
package com.elvalio.itelmobiledialer.rates

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.paging.f1_2
import api.RatesApi
import com.cybtel.app.R
import com.elvalio.itelmobiledialer.util.AppLogger
import com.elvalio.itelmobiledialer.util.ToolbarHelper
import app.databinding.RateBindingBase

class RateDetailsActivity : AppCompatActivity() {
    var logger = AppLogger("RateDetailsLog")
    var countryName = "No country given"

    /**
     * Filled by RateDetailsCallback.onSuccess with one comma-separated rate line per entry.
     */
    val rateLines = ArrayList<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_rate_details)

        // Without the extra the default text stays, so it becomes the title and is also sent as
        // the country.
        if (intent.hasExtra("countryName")) {
            countryName = intent.getStringExtra("countryName").toString()
        }
        ToolbarHelper.setupToolbar(this, countryName, true)
        // The default is not empty, so only an empty extra skips the request.
        if (!TextUtils.isEmpty(countryName)) {
            val param = HashMap<String, String>()
            param["country"] = countryName
            RatesApi.getInstance().getRateDetails(param, RateDetailsCallback(this))
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
        }

        // Every item is reported as handled, including ones other than home, which do nothing
        // here.
        return true
    }

    class RateDetailsListAdapter(
        mContext: Context, mResourceId: Int,
        data: List<String>
    ) : ArrayAdapter<String>(mContext, mResourceId, data) {
        val inflater: LayoutInflater = mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        /**
         * A new row is inflated only when there is no view to recycle; a recycled view already
         * carries its Holder in its tag, so the binding is not looked up again.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            var convertView = convertView
            val holder: Holder

            if (convertView == null) {
                val binding = DataBindingUtil.inflate<RateBindingBase>(inflater, R.layout.rate_details_list_single_item, parent, false)
                holder = Holder(binding)
                convertView = holder.binding.root
                convertView.tag = holder
            } else {
                holder = convertView.tag as Holder
            }

            val rateLine = getItem(position)
            // For example "44,United Kingdom,0.02" shows "United Kingdom" and "0.02"; any fields
            // after the third are ignored, and a line with fewer than three shows the error text
            // and an empty rate.
            val individualRateArray = rateLine?.split(",")

            // Each line is expected as "<code>,<destination>,<rate>"
            if (individualRateArray!!.size >= 3) {
                val destination = individualRateArray[1]
                val rate = individualRateArray[2]

                holder.binding.destinationText.text = destination
                holder.binding.rateText.text = rate
            } else {
                holder.binding.destinationText.text = f1_2.h(R.string.wrongResponseFromServer)
                holder.binding.rateText.text = ""
            }

            return convertView
        }

        class Holder(var binding: RateBindingBase)
    }
}
