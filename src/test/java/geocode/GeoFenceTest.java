package geocode;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.location.Address;
import com.elvalio.itelmobiledialer.gps.GPSEvent;

import java.util.Collections;
import java.util.Locale;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The geo-fence rule: a location that geocodes to Bangladesh passes it. */
@RunWith(RobolectricTestRunner.class)
public class GeoFenceTest {

    @Test
    public void locationInBangladeshIsAccepted() throws Exception {
        GpsServiceProvider provider = GpsServiceProvider.getInstance(RuntimeEnvironment.getApplication());
        Address dhaka = new Address(Locale.US);
        dhaka.setCountryCode("BD");
        dhaka.setCountryName("Bangladesh");
        shadowOf(provider.geocoder).setFromLocation(Collections.singletonList(dhaka));

        LinkedBlockingQueue<GPSEvent> events = new LinkedBlockingQueue<>();
        GpsListenerRegistry.getInstance().addListener(event -> events.add(event));
        provider.detectCountry(23.81, 90.41);

        assertEquals(GPSEvent.COUNTRY_DETECT_SUCCESS, events.poll(5, TimeUnit.SECONDS));
    }
}
