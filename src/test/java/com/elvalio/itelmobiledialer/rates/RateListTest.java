package com.elvalio.itelmobiledialer.rates;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.function.Supplier;

import app.databinding.RateItemBinding;
import com.cybtel.app.R;
import com.cybtel.app.UserSteps;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

/**
 * Call rates from the drawer: tapping a country asks the web API's checkRateJSON.jsp and
 * shows the country's message, mobile and land-line rates in its row.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class RateListTest {
    private static final String A = "8801700000001";
    private UserSteps steps;

    @After
    public void tearDown() {
        steps.close();
    }

    @Test
    public void tappedCountryShowsItsRates() throws Exception {
        steps = new UserSteps(A, "secret1");
        steps.logIn(A, "secret1");
        steps.drawer(R.id.nav_rates);
        RateListActivityKt screen = steps.waitFor(RateListActivityKt.class);
        String country = screen.getRates().get(0).countryName;
        // The operator's rates for it: per message, per minute to a mobile and to a land line.
        steps.web.rates.put(country, new double[] {0.05, 0.21, 0.18});

        View row = steps.row(R.id.rvList, country);
        steps.click(row.findViewById(R.id.countryInfoHolder));
        // The row on screen: a changed row is drawn anew, in another view than the one tapped.
        RecyclerView list = screen.findViewById(R.id.rvList);
        Supplier<RateItemBinding> shown = () -> list.findViewHolderForAdapterPosition(0) == null ? null
                : DataBindingUtil.getBinding(list.findViewHolderForAdapterPosition(0).itemView);
        steps.waitUntil("the rates shown", () -> shown.get() != null
                && shown.get().mobileRateText.getText().toString().startsWith("0.21"));
        RateItemBinding rates = shown.get();
        assertTrue(rates.phoneRateText.getText().toString().startsWith("0.18"));
        assertTrue(rates.messageRateText.getText().toString().startsWith("0.05"));
        assertEquals(View.VISIBLE, rates.messageRateView.getVisibility());
    }
}
