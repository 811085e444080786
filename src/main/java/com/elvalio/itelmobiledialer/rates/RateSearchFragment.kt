/*
 * Fragment that only inflates the fragment_rate_search layout; its companion holds one lazily
 * built instance, created on the first read of fragment.value and reused afterwards.
 */
package com.elvalio.itelmobiledialer.rates

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.cybtel.app.R

class RateSearchFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_rate_search, container, false)
    }

    companion object {
        val fragment: Lazy<RateSearchFragment> = lazy { RateSearchFragment() };
    }
}
