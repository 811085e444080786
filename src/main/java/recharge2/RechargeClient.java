/*
 * Sends an in-app purchase recharge to a server and turns the reply into a result code.
 * scheduleRecharge starts a chain: RechargePreExecuteTask runs on the main handler and sets
 * preferences. RechargeBackgroundTask then calls sendRechargeRequest, and PaymentResultTask gives
 * the code to resultListener and calls logAddToCart. Both fields are shared with those tasks.
 * RechargePreExecuteTask must set preferences before logAddToCart reads it, and the caller must
 * set resultListener before a result arrives.
 */
package recharge2;

import android.content.Context;
import android.content.SharedPreferences;

import app.contactdb.MainHandler;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import timber.log.Timber;

public class RechargeClient {
    public SharedPreferences preferences;
    public ResultListener resultListener;

    /**
     * Joins the map into key=value pairs separated by "&" and URL-encodes only the values as
     * UTF-8, so {Amount=5 USD} gives "Amount=5+USD"; pair order follows the map's iteration order,
     * which HashMap leaves unspecified.
     */
    public static String buildQueryString(final Map<String, String> parameters) throws UnsupportedEncodingException {
        StringBuilder result = new StringBuilder();
        boolean first = true;

        for (final String key : parameters.keySet()) {
            Timber.d("key :" + key + " value : " + parameters.get(key));
            if (first)
                first = false;
            else
                result.append("&");

            result.append(key);
            result.append("=");
            result.append(URLEncoder.encode(parameters.get(key), "UTF-8"));
        }

        return result.toString();
    }

    public void logAddToCart(String contentData, String contentId, String contentType, String currency, String valueToSum) {
        Timber.i("logAddedToCartEvent ++");

        // An unparseable string such as "abc" leaves price at 0.0 and does not fail; the method
        // only writes log lines.
        double price = 0.0d;
        try {
            price = Double.parseDouble(valueToSum);
        } catch (NumberFormatException ignored) {
        }

        // Reads preferences, so RechargePreExecuteTask must have assigned it first.
        Timber.i("userName : " + preferences.getString("username", ""));
        Timber.i("contentData : " + contentData);
        Timber.i("contentId : " + contentId);
        Timber.i("contentType : " + contentType);
        Timber.i("currency : " + currency);
        Timber.i("price : " + price);

        Timber.i("logAddedToCartEvent --");
    }

    /**
     * Splits on "," and then each piece on "=", keeping the right-hand sides in order, so
     * "code=0,msg=ok" gives ["0","ok"]. Any piece without exactly one "=" makes the whole result
     * null, as with "a=b=c" or an empty response.
     */
    public final String[] parseResponse(String serverReponse) {
        Timber.d("Trying to parse server response");
        Timber.d(serverReponse);
        String responseParts[] = serverReponse.split(",");
        String values[] = new String[responseParts.length];
        for (int i = 0; i < responseParts.length; i++) {
            String parts[] = responseParts[i].split("=");
            if (parts.length != 2) {
                return null;
            } else {
                Timber.d(responseParts[i].trim());
                values[i] = parts[1];
            }
        }
        return values;
    }

    public void scheduleRecharge(String urlString, String customerId, String customerName, String price, String transactionReference, String productId, String currency, Context appContext) {
        // Argument order changes here: RechargePreExecuteTask takes currency before
        // transactionReference and productId, unlike this method.
        MainHandler.getInstance().mainHandler.post(new RechargePreExecuteTask(this, appContext, urlString, customerId, customerName, price, currency, transactionReference, productId));
    }

    /**
     * Posts the parameters as a form body and maps the reply to a result code. It blocks on the
     * network, so it must not run on the main thread, and every exception is caught, logged and
     * returned as -1.
     */
    public final int sendRechargeRequest(String urlString, String customerId, String price, String currency, String
            paymentType, String transactionRef, String productId, Context context) {
        HttpURLConnection connection = null;
        try {
            Timber.d("*******Inside rechargeRequestForOnlinePayments*******", new Object[0]);
            URL url = new URL(urlString);
            connection = (HttpURLConnection) url.openConnection();
            // Waits up to 15 seconds to connect and 20 seconds per read; a timeout ends in the
            // SocketTimeoutException catch.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(20000);
            Timber.d("Trasaction_refr" + transactionRef);
            Map<String, String> params = new HashMap<String, String>();

            params.put("CustomerID", customerId);
            params.put("paymentType", paymentType);
            params.put("Transaction_Ref", transactionRef);
            params.put("Amount", price);
            params.put("Currency", currency);
            params.put("applicationName", context.getPackageName());
            // prod_id is added only for a non-null productId with paymentType "inAppPurchase",
            // which RechargeBackgroundTask always passes.
            if (productId != null && paymentType.equals("inAppPurchase")) {
                params.put("prod_id", productId);
            }

            for (String key : params.keySet()) {
                Timber.d("rechargeRequestForOnlinePayments: key: " + key + " val: " + params.get(key));
            }
            urlString += "CustomerID=" + customerId + "&" + "paymentType=" + paymentType + "&" + "Transaction_Ref=" + transactionRef + "&" + "Amount=" + price + "&" + "Currency=" + currency + "&" + "applicationName=" + context.getPackageName() + "&" + "prod_id=" + productId;
            Timber.d("rechargeRequestForOnlinePayments: " + urlString);
            String query = buildQueryString(params);
            Timber.d("rechargeRequestForOnlinePayments: " + query);
            connection.setDoOutput(true);
            // Fixed-length mode needs the exact byte count; the URL-encoded query is ASCII, so
            // getBytes matches what PrintWriter writes.
            connection.setFixedLengthStreamingMode(query.getBytes().length);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            PrintWriter out = new PrintWriter(connection.getOutputStream());
            out.print(query);
            // Closing the writer flushes the body; getResponseCode then completes the request and
            // waits for the status.
            out.close();

            int responseCode = connection.getResponseCode();
            Timber.d("HTTP status code " + responseCode);

            // Returns 0, 101 or 138 on a recognised answer, -1 on any failure
            if (responseCode == HttpURLConnection.HTTP_OK) {
                BufferedReader in = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                String line;
                StringBuilder response = new StringBuilder();
                while ((line = in.readLine()) != null) {
                    response.append(line);
                }
                in.close();
                Timber.d("Response before parsing " + response);
                // Either "code<br/>description" or comma-separated key=value pairs
                String[] serverResponse = response.toString().trim().split("<br/>");
                Timber.d("possible success response:  " + response.toString().trim());

                if (serverResponse.length == 2) {
                    if (serverResponse[0].equals("0")) {
                        return 0;
                    } else if (serverResponse[0].equals("2")) {
                        return 101;
                    } else if (serverResponse[0].equals("138")) {
                        return 138;
                    } else {
                        return -1;
                    }
                } else {
                    String[] values = parseResponse(response.toString().trim());
                    if (values != null) {
                        // The first value is returned as it is, so "status=5,msg=x" gives 5; a
                        // non-numeric value throws and the generic catch returns -1.
                        return Integer.parseInt(values[0]);
                    } else {
                        return -1;
                    }
                }

            } else {
                Timber.e("HTTP status code is not http ok!!!. status code : " + responseCode);
                return -1;
            }
        } catch (MalformedURLException e) {
            Timber.e("MalformedURLException in rechargeRequestForOnlinePayments - " + e.getMessage());
            e.printStackTrace();
            return -1;
        } catch (SocketTimeoutException e) {
            Timber.e("SocketTimeoutException in rechargeRequestForOnlinePayments - " + e.getMessage());
            e.printStackTrace();
            return -1;
        } catch (IOException e) {
            Timber.e("IOException in rechargeRequestForOnlinePayments - " + e.getMessage());
            e.printStackTrace();
            return -1;
        } catch (Exception e) {
            Timber.e("Exception in rechargeRequestForOnlinePayments - " + e.getMessage());
            e.printStackTrace();
            return -1;
        } finally {
            // The connection is released on every path, including the early returns.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
