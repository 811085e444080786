/*
 * Holds the display state of one country row in the data-bound rate list: the name, phone and
 * mobile rate codes, flags for which rates exist, rate texts and several visibility values. The
 * constructor starts the phone, mobile and message rate texts at the n_a string resource, every
 * visibility value at View.GONE and the subtitle at an empty string. Other code sets the real
 * values later.
 */
package com.elvalio.itelmobiledialer.rates;

import android.view.View;

import androidx.annotation.NonNull;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.util.AppContext;

import kotlin.jvm.internal.Intrinsics;

public final class RateItem {
    public final String countryName;
    public boolean hasPhoneRate;
    public final int phoneRateCode;
    public boolean hasMobileRate;
    public final int mobileRateCode;
    public boolean hasMessageRate;
    public String subtitle;
    public int visibility;
    public int phoneRateVisibility;
    public int mobileRateVisibility;
    public int messageRateVisibility;
    public String phoneRateText;
    public String mobileRateText;
    public String messageRateText;
    public int expanded;

    /**
     * countryCode is required non-null by annotation but is not kept in any field.
     */
    public RateItem(String countryName, @NonNull String countryCode, int phoneRateCode, int mobileRateCode) {
        this.countryName = countryName;
        this.phoneRateCode = phoneRateCode;
        this.mobileRateCode = mobileRateCode;
        this.phoneRateVisibility = View.GONE;
        this.mobileRateVisibility = View.GONE;
        this.messageRateVisibility = View.GONE;
        // Each rate text reads n_a from the shared app context; the Kotlin check throws a
        // NullPointerException with this message if getString ever returns null.
        String notAvailable = AppContext.getAccess().context.getString(R.string.n_a);
        Intrinsics.checkNotNull((Object) notAvailable, "getAccess().context.getString(R.string.n_a)");
        this.phoneRateText = notAvailable;
        notAvailable = AppContext.getAccess().context.getString(R.string.n_a);
        Intrinsics.checkNotNull((Object) notAvailable, "getAccess().context.getString(R.string.n_a)");
        this.mobileRateText = notAvailable;
        notAvailable = AppContext.getAccess().context.getString(R.string.n_a);
        Intrinsics.checkNotNull((Object) notAvailable, "getAccess().context.getString(R.string.n_a)");
        this.messageRateText = notAvailable;
        // Starts empty rather than null, so a binding can show it directly.
        this.subtitle = "";
        this.visibility = View.GONE;
    }
}
