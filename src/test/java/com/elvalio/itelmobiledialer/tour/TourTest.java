package com.elvalio.itelmobiledialer.tour;

import static org.junit.Assert.assertEquals;

import androidx.viewpager.widget.ViewPager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import com.cybtel.app.R;
import com.cybtel.app.UserSteps;
import com.elvalio.itelmobiledialer.login.LoginActivity;

/**
 * Product tour: with no stored account the launcher shows the tour, which pages through its
 * pictures with the dots following the page; its "Log in" opens the login screen. (Its Continue
 * is EntranceMethodTest's, its "Sign up" SignUpTest's.)
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class TourTest {
    private UserSteps steps;

    @After
    public void tearDown() {
        steps.close();
    }

    @Test
    public void pagesAndLogIn() throws Exception {
        steps = new UserSteps();
        TourActivity tour = (TourActivity) steps.launch();
        ViewPager pager = tour.findViewById(R.id.tourViewPager);
        assertEquals(3, pager.getAdapter().getCount());
        pager.setCurrentItem(2);
        steps.idle();
        assertEquals(2, tour.getTourIndicatorAdapter().selectedPosition);

        steps.click(R.id.tourLogin);
        steps.waitFor(LoginActivity.class);
    }
}
