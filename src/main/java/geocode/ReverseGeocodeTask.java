/*
 * Decides in the background whether the latitude and longitude given to the constructor lie in the
 * country whose adminArea1 code is "BD". doInBackground sends one GET request to a
 * reverse-geocoding endpoint, reads the whole body and passes it to parseResponse, which scans
 * each location of each result. The first "BD" match posts GPSEvent.COUNTRY_DETECT_SUCCESS to
 * GpsListenerRegistry and stops. A non-200 status, any exception or no match calls
 * listener.onFailed instead, so success and failure go to different receivers.
 */
package geocode;

import android.os.AsyncTask;

import com.elvalio.itelmobiledialer.gps.GPSEvent;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONObject;

import timber.log.Timber;

public class ReverseGeocodeTask extends AsyncTask<Void, Void, Void> {
    public ResultListener listener;
    public double latitude;
    public double longitude;

    public void onPreExecute() {
        super.onPreExecute();
    }

    /**
     * Runs on AsyncTask's worker thread, so listener.onFailed and the registry notification both
     * happen there, not on the main thread.
     */
    @Override
    public Void doInBackground(Void... voids) {
        HttpURLConnection urlConnection = null;

        // The catch clauses go from narrow to broad because MalformedURLException and
        // SocketTimeoutException extend IOException; all four call onFailed and then log.
        try {
            String apiKey = "YOUR_MAPQUEST_API_KEY";
            String urlString = "https://open.mapquestapi.com/geocoding/v1/reverse?key=" + apiKey + "&" +
                    "includeRoadMetadata=true&includeNearestIntersection=trues&location=";
            // Coordinates use Java's default double text, e.g. 23.81 and 90.41 give
            // "location=23.81,90.41".
            urlString = urlString + latitude + "," + longitude;
            Timber.i("URL = " + urlString.replace(apiKey, "***"));

            URL url = new URL(urlString);
            urlConnection = (HttpURLConnection) url.openConnection();

            urlConnection.setConnectTimeout(15000);
            urlConnection.setReadTimeout(20000);
            urlConnection.setDoOutput(false);
            urlConnection.setRequestMethod("GET");
            urlConnection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");

            int status = urlConnection.getResponseCode();
            Timber.d("HTTP status code "+status);
            // Only 200 is accepted; otherwise the body is never read, and the finally block still
            // disconnects after the early return.
            if (status != HttpURLConnection.HTTP_OK) {
                Timber.e("HTTP status code is not http ok!!!. status code : "+status);
                listener.onFailed();
                return null;
            }

            BufferedReader reader = new BufferedReader(
                    new InputStreamReader(urlConnection.getInputStream()));
            StringBuilder receivedStringBuilder = new StringBuilder();
            String line = null;
            while ((line = reader.readLine()) != null) {
                receivedStringBuilder.append(line);
            }
            reader.close();
            String response = receivedStringBuilder.toString().trim();
            Timber.d("Response before parsing "+response);
            parseResponse(receivedStringBuilder.toString());
        } catch (MalformedURLException e) {
            listener.onFailed();
            Timber.e("MalformedURLException in rechargeRequestForOnlinePayments - " + e.getMessage());
            e.printStackTrace();
        } catch (SocketTimeoutException e) {
            listener.onFailed();
            Timber.e("SocketTimeoutException in rechargeRequestForOnlinePayments - " + e.getMessage());
            e.printStackTrace();
        } catch (IOException e) {
            listener.onFailed();
            Timber.e("IOException in rechargeRequestForOnlinePayments - " + e.getMessage());
            e.printStackTrace();
        } catch (Exception e) {
            listener.onFailed();
            Timber.e("Exception in rechargeRequestForOnlinePayments - " + e.getMessage());
            e.printStackTrace();
        } finally {
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
        return null;
    }

    @Override
    public void onPostExecute(Void result) {
        super.onPostExecute(result);
    }

    public final void parseResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            // The info value is read as text and parsed again as an object; its statuscode is only
            // logged and plays no part in the outcome.
            String infoStr = jsonObject.getString("info");
            Timber.i("info "+ infoStr);
            JSONObject jsonInfo = new JSONObject(infoStr);
            int status = jsonInfo.getInt("statuscode");
            Timber.i("status "+ status);
            JSONArray resultArr = jsonObject.getJSONArray("results");
            Timber.i("resultArr "+ resultArr.toString());
            for(int i=0; i< resultArr.length();i++) {
                JSONObject locationObj = resultArr.getJSONObject(i);
                JSONArray locArr = locationObj.getJSONArray("locations");
                for (int j = 0; j<locArr.length(); j++) {
                    Timber.i("locArr.get(j) " + locArr.get(j));
                    // optJSONObject yields null for an entry that is not an object, making the
                    // next line throw a NullPointerException that the catch turns into onFailed.
                    JSONObject geoObj = locArr.optJSONObject(j);
                    // getString throws when adminArea1 is absent, ending the whole scan with
                    // onFailed even if a later location would match.
                    String adminArea1 = geoObj.getString("adminArea1");
                    Timber.i("adminArea1 " + adminArea1);
                    // check if the user is in Bangladesh
                    if (adminArea1.equalsIgnoreCase("BD")) {
                        // user is in Bangladesh
                        Timber.i("ReverseGeoCodingListener onSuccess "+ response);
                        // Success bypasses listener entirely, and the return skips the onFailed
                        // call that follows the loops.
                        GpsListenerRegistry.getInstance().notifyEvent(GPSEvent.COUNTRY_DETECT_SUCCESS);
                        return;
                    }
                }
            }
            // user is outside Bangladesh
            listener.onFailed();
        } catch (Exception e) {
            e.printStackTrace();
            Timber.i("exception parsing "+ e.toString());
            listener.onFailed();
        }
    }

    public ReverseGeocodeTask(ResultListener listener, double latitude, double longitude) {
        this.listener = listener;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /** Told when the place cannot be looked up or lies outside the served country. */
    public interface ResultListener {
        /**
         * Takes no arguments, so a network error and a place outside the country look the same to
         * the caller.
         */
        void onFailed();
    }
}
