/*
 * Sends account recharge and card payment requests to a server as form-encoded HTTP POSTs on
 * AsyncTask background threads, and reports each outcome with a dialog or toast. RechargeTask
 * handles card, PIN, balance transfer and online payment recharges. Except for online payments, it
 * first fetches a nonce with requestNonce, digests it with the credentials through md5Hex, and
 * then posts the recharge, reducing the reply to an integer code that showResultAlert turns into a
 * message. PaymentTask either fetches a client token for a ResultListener or posts a payment, each
 * time asking for a nonce before the real call. Both tasks and the alert helpers share the outer
 * Context, and server replies are read either as comma-separated key=value pairs through
 * parseResponse or as sections split on "<br/>".
 */
package recharge;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.widget.Toast;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.util.PhoneNumberFormatter;

import app.dialogs.LoadingDialog;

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
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import timber.log.Timber;

public class RechargeClient {



	/**
	 * Runs one recharge request off the main thread. The Integer result is the server's response
	 * code, or -1 when the request could not be made or its reply could not be used; onPostExecute
	 * turns that code into an alert.
	 */
	public class RechargeTask extends AsyncTask<String, Void, Integer> {

		public String userName;

		public String password;

		public String serverUrl;

		public int requestType; //recharge by card - 1, online payment - 2, pin (without any card) - 3, balance transfer - 4
		public boolean showProgress = true;
		/**
		 * Built in the constructor whether or not showProgress is set, because onPostExecute calls
		 * isShowing on it unconditionally.
		 */
		public LoadingDialog progressDialog;

		/**
		 * Set from params[0] only for online payments (requestType 2), where onPostExecute reads
		 * it back; every other request type leaves it at "0".
		 */
		public String amount = "0";

		/**
		 * Creates the LoadingDialog from the outer RechargeClient context and, when showProgress
		 * is true, shows it at once, so the dialog is already up before execute() reaches
		 * onPreExecute.
		 */
		public RechargeTask(String serverUrl, String userName, String password, int requestType, boolean showProgress)
		{
			this.serverUrl = serverUrl;

			this.userName = userName;

			this.password = password;

			this.requestType = requestType;

			this.showProgress = showProgress;

			amount = "0";

			progressDialog = new LoadingDialog(context, "Processing", "Please wait...",true, false);
			if(showProgress)
			{
				progressDialog.show();
			}
		}

		/**
		 * Posts a balanceTransfer request carrying the nonce and the hash that doInBackground
		 * derived from it, then returns the first value of the comma-separated key=value reply as
		 * an int, so a reply of "code=118" gives 118. A non-200 status, an unparsable reply or any
		 * exception leaves the result at -1.
		 */
		public final int rechargeByBalanceTransfer(String pinNoToRecharge, String transferAmount, String passwordMD5Hex, String nonce)
		{
			Timber.d("*******Inside rechargeRequestByBalanceTransferHttpPost*******");
			int responseCode = -1;
			HttpURLConnection conn = null;
			try
			{
				URL url = new URL(serverUrl);
				conn = (HttpURLConnection) url.openConnection();
				// Bounding connect at 15 s and read at 20 s makes a stalled server end in
				// SocketTimeoutException and a -1 result rather than holding the background thread
				// indefinitely.
				conn.setConnectTimeout(15000);
				conn.setReadTimeout(20000);

				Map<String, String> attributes = new HashMap<>();
				attributes.put("user", userName);
				attributes.put("nonce", nonce);
				attributes.put("password", passwordMD5Hex);

				//add recharge request parameters

				attributes.put("type", "balanceTransfer");

				attributes.put("pinNoToRecharge", pinNoToRecharge);
				attributes.put("transferAmount", transferAmount);

				// Fields come out in HashMap iteration order, so the order of parameters in the
				// body is not fixed.
				String data = buildFormBody(attributes);
				conn.setDoOutput(true);
				conn.setRequestMethod("POST");

				// Fixed-length streaming has to be configured before getOutputStream opens the
				// connection. The length counts the bytes of data in the default charset, which is
				// what the PrintWriter below writes.
				conn.setFixedLengthStreamingMode(data.getBytes().length);
				//make some HTTP header nicety
				conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");

				//open
				PrintWriter out = new PrintWriter(conn.getOutputStream());
				//send the data
				out.print(data);
				// Closing the writer flushes the body; getResponseCode then blocks until the
				// server answers.
				out.close();
				int statusCode = conn.getResponseCode();
				Timber.d("HTTP status code "+statusCode);

				if (statusCode == HttpURLConnection.HTTP_OK)
				{
					BufferedReader rd;
					rd = new BufferedReader(new InputStreamReader(conn.getInputStream()));
					// Read Server Response
					StringBuilder response = new StringBuilder();

					String line = "";
					// Lines are appended with no separator, so a multi-line reply becomes one
					// string before it is parsed.
					while ((line = rd.readLine()) != null)
					{

						// Append server response in string
						response.append(line);

					}

					rd.close();
					Timber.d("Response before parsing "+response.toString().trim());

					String[] parsedResponse = parseResponse(response.toString().trim());
					if(parsedResponse != null)
					{
						// parseResponse keeps only the values, so index 0 is the code whatever its
						// key is. A non-numeric value throws NumberFormatException, which the
						// generic catch logs, and the result stays -1.
						responseCode = Integer.parseInt(parsedResponse[0]);

					}



				}
				else
				{
					Timber.e("HTTP status code is not http ok!!!. status code : " +statusCode);
					responseCode = -1;

				}
			} catch (MalformedURLException e)
			{
				Timber.e("MalformedURLException in rechargeRequestByBalanceTransferHttpPost - " + e.getMessage());
				e.printStackTrace();
			} catch (SocketTimeoutException e)
			{
				Timber.e("SocketTimeoutException in rechargeRequestByBalanceTransferHttpPost - " + e.getMessage());
				e.printStackTrace();
			} catch (IOException e)
			{
				Timber.e("IOException in rechargeRequestByBalanceTransferHttpPost - " + e.getMessage());
				e.printStackTrace();
			} catch (Exception e)
			{
				Timber.e("Exception in rechargeRequestByBalanceTransferHttpPost - " + e.getMessage());
				e.printStackTrace();
			} finally
			{
				// conn is non-null only after openConnection succeeded, so a malformed URL skips
				// disconnect while every later failure still releases the connection.
				if (conn != null)
				{
					conn.disconnect();
				}

			}

			return responseCode;
		}

		/**
		 * Posts a card recharge with paymentType 1. cardSerial is sent only when it is non-null,
		 * so a null serial just leaves that field out. The reply is reduced to an int code the
		 * same way as in rechargeByBalanceTransfer, with the same -1 fallback.
		 */
		public final int rechargeByCard(String rechargeCardNo, String rechargeCardSerial, String passwordMD5Hex, String nonce)
		{
			Timber.d("*******Inside rechargeRequestByCardHttpPost*******");
			Timber.d("Provided Card serial " + rechargeCardSerial);
			int responseCode = -1;
			HttpURLConnection conn = null;
			try
			{
				URL url = new URL(serverUrl);
				conn = (HttpURLConnection) url.openConnection();
				conn.setConnectTimeout(15000);
				conn.setReadTimeout(20000);

				Map<String, String> attributes = new HashMap<>();
				attributes.put("user", userName);
				attributes.put("nonce", nonce);
				attributes.put("password", passwordMD5Hex);

				//add recharge request parameters

				attributes.put("type", "recharge");
				attributes.put("paymentType", String.valueOf(1));

				if (rechargeCardSerial != null)
				{
					attributes.put("cardSerial", rechargeCardSerial);
				}

				attributes.put("cardNo", rechargeCardNo);

				String data = buildFormBody(attributes);
				conn.setDoOutput(true);
				conn.setRequestMethod("POST");

				conn.setFixedLengthStreamingMode(data.getBytes().length);
				//make some HTTP header nicety
				conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");

				//open
				PrintWriter out = new PrintWriter(conn.getOutputStream());
				//send the data
				out.print(data);
				out.close();
				int statusCode = conn.getResponseCode();
				Timber.d("HTTP status code "+statusCode);

				if (statusCode == HttpURLConnection.HTTP_OK)
				{
					BufferedReader rd;
					rd = new BufferedReader(new InputStreamReader(conn.getInputStream()));
					// Read Server Response
					StringBuilder response = new StringBuilder();

					String line = "";
					while ((line = rd.readLine()) != null)
					{

						// Append server response in string
						response.append(line);

					}

					rd.close();
					Timber.d("Response before parsing "+response.toString().trim());

					String[] parsedResponse = parseResponse(response.toString().trim());
					if(parsedResponse != null)
					{
						responseCode = Integer.parseInt(parsedResponse[0]);

					}



				}
				else
				{
					Timber.e("HTTP status code is not http ok!!!. status code : " +statusCode);
					responseCode = -1;

				}
			} catch (MalformedURLException e)
			{
				Timber.e("MalformedURLException in rechargeRequestByCardHttpPost - " + e.getMessage());
				e.printStackTrace();
			} catch (SocketTimeoutException e)
			{
				Timber.e("SocketTimeoutException in rechargeRequestByCardHttpPost - " + e.getMessage());
				e.printStackTrace();
			} catch (IOException e)
			{
				Timber.e("IOException in rechargeRequestByCardHttpPost - " + e.getMessage());
				e.printStackTrace();
			} catch (Exception e)
			{
				Timber.e("Exception in rechargeRequestByCardHttpPost - " + e.getMessage());
				e.printStackTrace();
			} finally
			{
				if (conn != null)
				{
					conn.disconnect();
				}

			}

			return responseCode;
		}

		/**
		 * Posts a PIN-only recharge with paymentType 3, sending the PIN number and the PIN's own
		 * password alongside the account's nonce and hash. The reply becomes an int code exactly
		 * as for card recharges.
		 */
		public final int rechargeByPin(String pinNo, String pinPassword, String passwordMD5Hex, String nonce)
		{
			Timber.d("*******Inside rechargeRequestByPinHttpPost*******");
			Timber.d("Provided pin no " + pinNo);
			int responseCode = -1;
			HttpURLConnection conn = null;
			try
			{
				URL url = new URL(serverUrl);
				conn = (HttpURLConnection) url.openConnection();
				conn.setConnectTimeout(15000);
				conn.setReadTimeout(20000);

				Map<String, String> attributes = new HashMap<>();
				attributes.put("user", userName);
				attributes.put("nonce", nonce);
				attributes.put("password", passwordMD5Hex);

				//add recharge request parameters

				attributes.put("type", "recharge");
				attributes.put("paymentType", String.valueOf(3));


				attributes.put("pinNo", pinNo);
				attributes.put("pinPassword", pinPassword);

				String data = buildFormBody(attributes);
				conn.setDoOutput(true);
				conn.setRequestMethod("POST");

				conn.setFixedLengthStreamingMode(data.getBytes().length);
				//make some HTTP header nicety
				conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");

				//open
				PrintWriter out = new PrintWriter(conn.getOutputStream());
				//send the data
				out.print(data);
				out.close();
				int statusCode = conn.getResponseCode();
				Timber.d("HTTP status code "+statusCode);

				if (statusCode == HttpURLConnection.HTTP_OK)
				{
					BufferedReader rd;
					rd = new BufferedReader(new InputStreamReader(conn.getInputStream()));
					// Read Server Response
					StringBuilder response = new StringBuilder();

					String line = "";
					while ((line = rd.readLine()) != null)
					{

						// Append server response in string
						response.append(line);

					}

					rd.close();
					Timber.d("Response before parsing "+response.toString().trim());

					String[] parsedResponse = parseResponse(response.toString().trim());
					if(parsedResponse != null)
					{
						responseCode = Integer.parseInt(parsedResponse[0]);

					}



				}
				else
				{
					Timber.e("HTTP status code is not http ok!!!. status code : " +statusCode);
					responseCode = -1;

				}
			} catch (MalformedURLException e)
			{
				Timber.e("MalformedURLException in rechargeRequestByPinHttpPost - " + e.getMessage());
				e.printStackTrace();
			} catch (SocketTimeoutException e)
			{
				Timber.e("SocketTimeoutException in rechargeRequestByPinHttpPost - " + e.getMessage());
				e.printStackTrace();
			} catch (IOException e)
			{
				Timber.e("IOException in rechargeRequestByPinHttpPost - " + e.getMessage());
				e.printStackTrace();
			} catch (Exception e)
			{
				Timber.e("Exception in rechargeRequestByPinHttpPost - " + e.getMessage());
				e.printStackTrace();
			} finally
			{
				if (conn != null)
				{
					conn.disconnect();
				}

			}

			return responseCode;

		}

		/**
		 * Reports an online payment with no nonce or password fields, using the userName argument
		 * as CustomerID. It first tries the "<br/>" reply form and falls back to the key=value
		 * form, returning 0 for success, the parsed code, or -1.
		 */
		public final int rechargeForOnlinePayments(String userName, String amount, String currencyCode, String paymentType, String transactionRef, String prodName)
		{
			Timber.d("*******Inside rechargeRequestForOnlinePayments*******");
			int responseCode = -1;
			HttpURLConnection conn = null;
			try
			{
				URL url = new URL(serverUrl);
				conn = (HttpURLConnection) url.openConnection();
				conn.setConnectTimeout(15000);
				conn.setReadTimeout(20000);

				Map<String, String> attributes = new HashMap<>();


				//add recharge request parameters

				attributes.put("CustomerID", userName);
				attributes.put("paymentType", paymentType);
				attributes.put("Transaction_Ref", transactionRef);
				attributes.put("Amount", amount);
				attributes.put("Currency", currencyCode);
				// prod_id is sent only when a product name is given and paymentType is exactly
				// "inAppPurchase". A null paymentType with a non-null prodName throws here, and
				// the generic catch leaves -1.
				if(prodName!=null)
					if(paymentType.equals("inAppPurchase"))
						attributes.put("prod_id", prodName);

				String data = buildFormBody(attributes);
				conn.setDoOutput(true);
				conn.setRequestMethod("POST");

				conn.setFixedLengthStreamingMode(data.getBytes().length);
				//make some HTTP header nicety
				conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");

				//open
				PrintWriter out = new PrintWriter(conn.getOutputStream());
				//send the data
				out.print(data);
				out.close();
				int statusCode = conn.getResponseCode();
				Timber.d("HTTP status code "+statusCode);

				if (statusCode == HttpURLConnection.HTTP_OK)
				{
					BufferedReader rd;
					rd = new BufferedReader(new InputStreamReader(conn.getInputStream()));
					// Read Server Response
					StringBuilder response = new StringBuilder();

					String line = "";
					while ((line = rd.readLine()) != null)
					{

						// Append server response in string
						response.append(line);

					}

					rd.close();
					Timber.d("Response before parsing "+response.toString().trim());

					// A trimmed reply with exactly two "<br/>" sections succeeds only when the
					// first section is exactly "0". So "0<br/>done" gives 0, while "1<br/>done" or
					// "00<br/>done" give -1. Any other section count goes to parseResponse, so
					// "status=118" gives 118.
					String[] Inapp_parsedResponse = response.toString().trim().split("<br/>");
					if(Inapp_parsedResponse.length==2){
						if (Inapp_parsedResponse[0].equals("0"))
						{
							responseCode = 0;
						}
						else
						{

							responseCode = -1;

						}
					}
					else
					{
						String[] parsedResponse = parseResponse(response.toString().trim());
						if(parsedResponse != null)
						{
							responseCode = Integer.parseInt(parsedResponse[0]);

						}
						else
						{
							responseCode = -1;
						}
					}



				} else
				{
					Timber.e("HTTP status code is not http ok!!!. status code : " +statusCode);
					responseCode = -1;

				}
			} catch (MalformedURLException e)
			{
				Timber.e("MalformedURLException in rechargeRequestForOnlinePayments - " + e.getMessage());
				e.printStackTrace();
			} catch (SocketTimeoutException e)
			{
				Timber.e("SocketTimeoutException in rechargeRequestForOnlinePayments - " + e.getMessage());
				e.printStackTrace();
			} catch (IOException e)
			{
				Timber.e("IOException in rechargeRequestForOnlinePayments - " + e.getMessage());
				e.printStackTrace();
			} catch (Exception e)
			{
				Timber.e("Exception in rechargeRequestForOnlinePayments - " + e.getMessage());
				e.printStackTrace();
			} finally
			{
				if (conn != null)
				{
					conn.disconnect();
				}

			}

			return responseCode;
		}

		/**
		 * Dispatches on requestType. If serverUrl, userName or password is null it returns -1
		 * without touching the network. Online payments (2) skip the nonce, while types 1, 3 and 4
		 * need one first. Any other type that does get a nonce returns the nonce request's own
		 * code.
		 */
		@Override
		public Integer doInBackground(String... params) {
			int responseCode = -1;

			try
			{

				if (serverUrl != null && userName != null && password != null)
				{
					if(requestType ==2){ // call for Online Payments

						/*
				 		params -> 0-Amount, 1-TransRef, 2-Currency, 3-PaymentType, 4-ProductId
						 */

						amount = params[0];
						String transactionRef=params[1];
						String currencyCode=params[2];

						// params must hold at least five entries here (amount, reference,
						// currency, payment type, product id); params[4] may be null, which only
						// omits prod_id.
						responseCode = rechargeForOnlinePayments(userName,amount,currencyCode,params[3],transactionRef,params[4]);
						
						Timber.d("Response code : " + responseCode + " Description : " + responseName(RechargeClient.this, responseCode));
					}
					else
					{
						// The nonce request's code becomes the result first, so when no nonce
						// arrives the task reports why. For example, a reply of "code=109" yields
						// 109 with no recharge attempted, and onPostExecute shows the invalid-user
						// alert.
						NonceResult nonResult = requestNonce(RechargeClient.this, serverUrl, userName);

						Timber.d("Status Code :" + nonResult.responseCode +" Nonce :"+nonResult.nonce);

						responseCode=nonResult.responseCode;

						Timber.d("Response code : " + responseCode + " Description : " + responseName(RechargeClient.this, responseCode));

						//proceed if we get a non-null nonce
						if (nonResult.nonce != null)
						{
							// md5Hex digests nonce + userName + password. The same nonce is passed
							// alongside the hash below, so both request fields come from one nonce
							// reply.
							String passwordMD5Hex = md5Hex(RechargeClient.this, nonResult.nonce, userName, password);

							// perform recharge according to request type
							if (requestType == 1) // request type 1 means that the recharge is being requested by a card
							{
								// params[0] and params[1] mean different things by type: card
								// number and serial (serial may be null) for 1, PIN number and PIN
								// password for 3, and target PIN and amount for 4.
								responseCode = rechargeByCard(params[0], params[1], passwordMD5Hex, nonResult.nonce);

								Timber.d("Response code : " + responseCode + " Description : " + responseName(RechargeClient.this, responseCode));
							}
							else if (requestType == 3) // request type 3 means that the recharge is being requested by a pin only (without a card)
							{
								responseCode = rechargeByPin(params[0], params[1], passwordMD5Hex, nonResult.nonce);

								Timber.d("Response code : " + responseCode + " Description : " + responseName(RechargeClient.this, responseCode));
							} else if(requestType==4) //request type 4 means that the recharge is being requested by pinNo and tha balance will be tranfered to this pin no
							{
								responseCode = rechargeByBalanceTransfer(params[0], params[1], passwordMD5Hex, nonResult.nonce);

								Timber.d("Response code : " + responseCode + " Description : " + responseName(RechargeClient.this, responseCode));
							}
						}
					}
				}

			} catch (Exception e)
			{
				// Anything thrown outside the request helpers, such as an index error from too few
				// params, is logged, and whatever code was reached so far is returned.
				e.printStackTrace();
			}

			return responseCode;
		}

		/**
		 * Runs on the main thread before doInBackground and touches the dialog only when
		 * showProgress is set, updating its message field before showing it.
		 */
		@Override
		public void onPreExecute()
		{
			if(showProgress)
			{
				progressDialog.message = "One Moment...";

				progressDialog.show();
			}
		}

		/**
		 * Dismisses the dialog if it is up, regardless of showProgress, then shows the alert for
		 * the code. -1 and unknown codes both get the generic failure message, while 110 shows
		 * nothing.
		 */
		@Override
		public void onPostExecute(Integer responseCode)
		{
			if(progressDialog.isShowing())
			{
				progressDialog.dismiss();
			}

			showResultAlert(RechargeClient.this, responseCode);



			if(responseCode == 0)
			{
				try
				{
					double amountInDouble = Double.parseDouble(this.amount);
				}
				catch (Exception e) {}

			}
		}

	}

	/**
	 * Performs the client-token call (1001) or the payment call (1002) off the main thread and
	 * returns a String. For 1001 that is the token; for 1002 it is the digits of the first "<br/>"
	 * section of the payment reply. Null means the exchange failed.
	 */
	public class PaymentTask extends AsyncTask<String, Void, String> {

		public String serverUrl;

		public String userName;

		public String password;

		public int requestType; //1001 for get client token, 1002 for posting a payment
		public boolean showProgress = false;
		/**
		 * Created only when showProgress is true, so every use below is guarded by showProgress or
		 * a null check.
		 */
		public ProgressDialog progressDialog;
		/**
		 * Receives the 1001 result in onPostExecute; it is not called for 1002.
		 */
		public ResultListener listener;


		public PaymentTask(String serverUrl, String userName, String password, int requestType, boolean showProgress, ResultListener listener)
		{
			this.serverUrl = serverUrl;

			this.userName = userName;

			this.password = password;

			this.requestType = requestType;

			this.showProgress = showProgress;
			if(showProgress)
			{
				progressDialog = new ProgressDialog(context);
				progressDialog.setCancelable(false);
				progressDialog.setIndeterminate(true);
				progressDialog.setTitle("Processing");
			}

			this.listener = listener;
		}

		/**
		 * Makes two POSTs to the same URL. The first uses an empty nonce and a hash made from it
		 * to obtain a fresh nonce; the second sends type=token with that nonce and its hash.
		 * Returns null when the nonce reply lacks code 110, when either step throws, or when the
		 * token reply lacks code 0.
		 */
		public final String getBraintreeClientToken(String serverUrl, String userName, String password)
		{
			Timber.d("**********Inside getBraintreeClientToken************");
			requireClient(RechargeClient.this);
			HttpURLConnection conn = null;
			//get the client token
			String nonce ="";
			String braintreeClientToken= null;
			try {
				URL url = new URL(serverUrl);
				conn = (HttpURLConnection) url.openConnection();
				conn.setConnectTimeout(15000);
				conn.setReadTimeout(20000);
				// Hashed through PhoneNumberFormatter.hashPassword, not md5Hex, and with the nonce
				// still empty.
				String passwordMD5Hex = PhoneNumberFormatter.hashPassword(nonce, userName, password);

				Map<String, String> attributes = new HashMap<>();
				attributes.put("nonce", nonce);
				attributes.put("password", passwordMD5Hex);
				attributes.put("user", userName);

				String data = buildFormBody(attributes);
				conn.setDoOutput(true);
				conn.setRequestMethod("POST");

				conn.setFixedLengthStreamingMode(data.getBytes().length);
				//make some HTTP header nicety
				conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");

				//open
				PrintWriter out = new PrintWriter(conn.getOutputStream());
				//send the data
				out.print(data);
				out.close();
				int statusCode = conn.getResponseCode();
				Timber.d("HTTP status code " + statusCode);

				if (statusCode == HttpURLConnection.HTTP_OK)
				{
					BufferedReader rd;
					rd = new BufferedReader(new InputStreamReader(conn.getInputStream()));
					// Read Server Response
					StringBuilder response = new StringBuilder();

					String line = "";
					while ((line = rd.readLine()) != null) {

						// Append server response in string
						response.append(line);

					}

					rd.close();
					Timber.d("Response before parsing "+response.toString().trim());
					String _response = response.toString().trim();
					Timber.i("Nonce response:" +_response);
					// The nonce reply is split on commas and its first section is stripped to
					// digits. So "code=110,nonce=ab9" passes the check, and the nonce becomes
					// "ab9", the text after the first "=". A reply with no comma makes
					// restResponse[1] throw, and the generic catch returns null.
					String[] restResponse = _response.split(",");
					if(restResponse[0].replaceAll("[^0-9]", "").equals("110") && restResponse[1]!=null){
						nonce=restResponse[1].substring(restResponse[1].indexOf("=")+1);
					}
					else
					{
						Timber.e("Nonce not received");
						return null;
					}
				} else {
					Timber.e("HTTP status code is not http ok!!!. status code : " + statusCode);
					// A non-200 status here is not fatal: the empty nonce is kept and the token
					// request still goes ahead.
					nonce = "";
				}
			}catch (MalformedURLException e)
			{
				Timber.e("MalformedURLException in getBraintreeClientToken - " + e.getMessage());
				e.printStackTrace();
				return null;
			} catch (SocketTimeoutException e)
			{
				Timber.e("SocketTimeoutException in getBraintreeClientToken - " + e.getMessage());
				e.printStackTrace();
				return null;
			} catch (IOException e)
			{
				Timber.e("IOException in getBraintreeClientToken - " + e.getMessage());
				e.printStackTrace();
				return null;
			} catch (Exception e)
			{
				Timber.e("Exception in getBraintreeClientToken - " + e.getMessage());
				e.printStackTrace();
				return null;
			} finally
			{
				if (conn != null)
				{
					conn.disconnect();
				}
			}
			//Second rest call to get ClientToken
			try {
				// conn is reused for the second request; the first connection was already
				// disconnected in the finally block above.
				URL url = new URL(serverUrl);
				conn = (HttpURLConnection) url.openConnection();
				conn.setConnectTimeout(15000);
				conn.setReadTimeout(20000);
				String passwordMD5Hex = PhoneNumberFormatter.hashPassword(nonce, userName, password);

				Map<String, String> attributes = new HashMap<>();
				attributes.put("type", "token");
				attributes.put("nonce", nonce);
				attributes.put("password", passwordMD5Hex);
				attributes.put("user", userName);

				String data = buildFormBody(attributes);
				conn.setDoOutput(true);
				conn.setRequestMethod("POST");

				conn.setFixedLengthStreamingMode(data.getBytes().length);
				//make some HTTP header nicety
				conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");

				//open
				PrintWriter out = new PrintWriter(conn.getOutputStream());
				//send the data
				out.print(data);
				out.close();
				int statusCode = conn.getResponseCode();
				Timber.d("HTTP status code " + statusCode);

				if (statusCode == HttpURLConnection.HTTP_OK)
				{
					BufferedReader rd;
					rd = new BufferedReader(new InputStreamReader(conn.getInputStream()));
					// Read Server Response
					StringBuilder response = new StringBuilder();

					String line = "";
					while ((line = rd.readLine()) != null) {

						// Append server response in string
						response.append(line);

					}

					rd.close();
					Timber.d("Response before parsing "+response.toString().trim());
					String _response = response.toString().trim();
					Timber.i("Client Token response:" +_response);
					// The token reply is split on "<br/>", and only a first section whose digits
					// are exactly "0" is accepted. The token is the second section after its first
					// "=", or the whole section if it has none. For example,
					// "status=0<br/>token=T1" gives "T1".
					String[] restResponse = _response.split("<br/>");
					if(restResponse[0].replaceAll("[^0-9]", "").equals("0") && restResponse[1]!=null){
						braintreeClientToken=restResponse[1].substring(restResponse[1].indexOf("=")+1);
					}
					else
						Timber.e("Client Token not received");
				} else {
					Timber.e("HTTP status code is not http ok!!!. status code : " + statusCode);
				}
			}catch (MalformedURLException e)
			{
				Timber.e("MalformedURLException in getBraintreeClientToken - " + e.getMessage());
				e.printStackTrace();
			} catch (SocketTimeoutException e)
			{
				Timber.e("SocketTimeoutException in getBraintreeClientToken - " + e.getMessage());
				e.printStackTrace();
			} catch (IOException e)
			{
				Timber.e("IOException in getBraintreeClientToken - " + e.getMessage());
				e.printStackTrace();
			} catch (Exception e)
			{
				Timber.e("Exception in getBraintreeClientToken - " + e.getMessage());
				e.printStackTrace();
			} finally
			{
				if (conn != null)
				{
					conn.disconnect();
				}
			}
			return braintreeClientToken;
		}

		/*
		First fetches a nonce, then sends the payment nonce to the server and returns the raw response.
		 */
		public final String postPaymentNonce(String serverUrl, String userName, String password, String nonceResult, String amount, String deviceData, String autoRecharge, String creditCardNumber, String rechargeAmount, String rechargeAtBalance, String paymentBy){
			// Repeats the nonce exchange of getBraintreeClientToken, returning null if that reply
			// lacks code 110 or a call throws. A non-200 status there continues with an empty
			// nonce. The payment call then returns the trimmed reply body, or null for a non-200
			// status or an exception.
			Timber.d("*******Inside postPaymentNonceToServer*******");
			requireClient(RechargeClient.this);

			HttpURLConnection conn = null;
			String responseBody = null;
			String nonce ="";

	try
	{
		URL url = new URL(serverUrl);
		conn = (HttpURLConnection) url.openConnection();
		conn.setConnectTimeout(15000);
		conn.setReadTimeout(20000);
		String passwordMD5Hex = PhoneNumberFormatter.hashPassword(nonce, userName, password);

		Map<String, String> attributes = new HashMap<>();
		attributes.put("nonce", nonce);
		attributes.put("password", passwordMD5Hex);
		attributes.put("user", userName);

		String data = buildFormBody(attributes);
		conn.setDoOutput(true);
		conn.setRequestMethod("POST");

		conn.setFixedLengthStreamingMode(data.getBytes().length);
		//make some HTTP header nicety
		conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");

		//open
		PrintWriter out = new PrintWriter(conn.getOutputStream());
		//send the data
		out.print(data);
		out.close();
		int statusCode = conn.getResponseCode();
		Timber.d("HTTP status code " + statusCode);

		if (statusCode == HttpURLConnection.HTTP_OK)
		{
			BufferedReader rd;
			rd = new BufferedReader(new InputStreamReader(conn.getInputStream()));
			// Read Server Response
			StringBuilder response = new StringBuilder();

			String line = "";
			while ((line = rd.readLine()) != null) {

				// Append server response in string
				response.append(line);

			}

			rd.close();
			Timber.d("Response before parsing "+response.toString().trim());
			String _response = response.toString().trim();
			Timber.i("Nonce response:" +_response);
			String[] restResponse = _response.split(",");
			if(restResponse[0].replaceAll("[^0-9]", "").equals("110") && restResponse[1]!=null){
				nonce=restResponse[1].substring(restResponse[1].indexOf("=")+1);
			}
			else
			{
				Timber.e("Nonce not received");
				return null;
			}
		} else {
			Timber.e("HTTP status code is not http ok!!!. status code : " + statusCode);nonce = "";
		}
	}catch (MalformedURLException e)
	{
		Timber.e("MalformedURLException in postPaymentNonceToServer - " + e.getMessage());
		e.printStackTrace();
		return null;
	} catch (SocketTimeoutException e)
	{
		Timber.e("SocketTimeoutException in postPaymentNonceToServer - " + e.getMessage());
		e.printStackTrace();
		return null;
	} catch (IOException e)
	{
		Timber.e("IOException in postPaymentNonceToServer - " + e.getMessage());
		e.printStackTrace();
		return null;
	} catch (Exception e)
	{
		Timber.e("Exception in postPaymentNonceToServer - " + e.getMessage());
		e.printStackTrace();
		return null;
	} finally
	{
		if (conn != null)
		{conn.disconnect();	}
	}

	try {
		URL url = new URL(serverUrl);
		conn = (HttpURLConnection) url.openConnection();
		conn.setConnectTimeout(15000);
		conn.setReadTimeout(20000);
		String passwordMD5Hex = PhoneNumberFormatter.hashPassword(nonce, userName, password);
		Timber.d("postPaymentNonceToServer- ServerURI"+serverUrl+" nonce: "+ nonce);

		// nonceResult is sent as braintreenonce, separate from the server nonce in the nonce
		// field; amount, device_data and paymentBy are sent as given.
		Map<String, String> attributes = new HashMap<>();
		attributes.put("user", userName);
		attributes.put("password", passwordMD5Hex);
		attributes.put("nonce", nonce);
		attributes.put("type", "payment");
		attributes.put("paymentBy",paymentBy);
		attributes.put("braintreenonce", nonceResult);
		attributes.put("amount",amount);
		attributes.put("device_data",deviceData);
		// Auto-recharge fields are added only when autoRecharge is exactly "1". autoRecharge must
		// not be null, or this comparison throws and the generic catch makes the method return
		// null.
		if(autoRecharge.equals("1")){
			attributes.put("autoRechargeStatus",autoRecharge);
			attributes.put("creditCardNumber",creditCardNumber);
			attributes.put("rechargeAmount",rechargeAmount);
			attributes.put("rechargeAtBalance",rechargeAtBalance);
		}


		String data = buildFormBody(attributes);
		conn.setDoOutput(true);
		conn.setRequestMethod("POST");

		conn.setFixedLengthStreamingMode(data.getBytes().length);
		//make some HTTP header nicety
		conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");

		//open
		PrintWriter out = new PrintWriter(conn.getOutputStream());
		//send the data
		out.print(data);
		out.close();
		int statusCode = conn.getResponseCode();
		Timber.d("HTTP status code " + statusCode);

		if (statusCode == HttpURLConnection.HTTP_OK)
		{
			BufferedReader rd;
			rd = new BufferedReader(new InputStreamReader(conn.getInputStream()));
			// Read Server Response
			StringBuilder response = new StringBuilder();

			String line = "";
			while ((line = rd.readLine()) != null) {

				// Append server response in string
				response.append(line);

			}

			rd.close();
			Timber.d("Response before parsing "+response.toString().trim());
			String _response = response.toString().trim();
			// The body is returned unparsed; doInBackground extracts the status digits from it.
			responseBody = _response;
			Timber.d("Response from server for postPaymentNonceToServer- "+responseBody);
		} else {
			Timber.e("HTTP status code is not http ok!!!. status code : " + statusCode);
		}
	}catch (MalformedURLException e)
	{
		Timber.e("MalformedURLException in postPaymentNonceToServer - " + e.getMessage());
		e.printStackTrace();
	} catch (SocketTimeoutException e)
	{
		Timber.e("SocketTimeoutException in postPaymentNonceToServer - " + e.getMessage());
		e.printStackTrace();
	} catch (IOException e)
	{
		Timber.e("IOException in postPaymentNonceToServer - " + e.getMessage());
		e.printStackTrace();
	} catch (Exception e)
	{
		Timber.e("Exception in postPaymentNonceToServer - " + e.getMessage());
		e.printStackTrace();
	} finally
	{
		if (conn != null)
		{conn.disconnect();	}
	}

	return responseBody;
		}

		/**
		 * For 1001 the params are ignored and the token or null is returned. For 1002, params must
		 * hold at least 11 entries, because this method has no catch and an indexing error would
		 * escape the background thread.
		 */
		@Override
		public String doInBackground(String... params) {
			String __result=null;
			if(requestType==1001){//call for getting client token
				__result = getBraintreeClientToken(serverUrl,userName,password);

			} else if(requestType==1002)
			{
				/*
				params -> 1-BraintreeNonce, 2-Amt, 5-device_data, 6-AutoRechargeStatus, 7-CreditCard, 8-RechargeAmount, 9-RechargeAtBalance, 10-PaymentBy
				 */
				String nonce = params[0];
				String braintreenonce = params[1];
				String amount = params[2];
				String currCode = params[3];
				String pass = params[4];
				String device_data = params[5];
				Timber.d("Device data "+device_data);

				String autoRechargeStatus=params[6];
				String creditCardNumber=params[7];
				String rechargeAmount=params[8];
				String rechargeAtBalance=params[9];
				String paymentBy=params[10];
				Timber.d("Enable Auto topup: "+autoRechargeStatus+", Recharge Amount: "+rechargeAmount+", Recharge at balance: "+rechargeAtBalance);
				__result = postPaymentNonce(serverUrl,userName,password,braintreenonce,amount,device_data,autoRechargeStatus,creditCardNumber,rechargeAmount,rechargeAtBalance,paymentBy);
				Timber.i("paymentResult response:"+__result);
				if(__result!=null) {
					// The status is the digits of the first "<br/>" section, so
					// "status=118<br/>ok" becomes "118". A section with no digits becomes an empty
					// string, which onPostExecute then treats as -1.
					String[] response = __result.split("<br/>");
					__result = response[0].replaceAll("[^0-9]", "");
				}
			}
			return __result;
		}

		/**
		 * Shows the dialog only when it was created, which happens only when showProgress is true.
		 */
		@Override
		public void onPreExecute()
		{
			if(showProgress)
			{
				progressDialog.setMessage("Communicating with server...");

				progressDialog.show();
			}
		}

		/**
		 * For 1001, the token or null goes straight to the listener, if there is one. For 1002,
		 * the status string is parsed to an int (-1 when it is null or not a number), and the
		 * result alert appears only when showProgress is set.
		 */
		@Override
		public void onPostExecute(String status)
		{
			if(showProgress)
			{
				if(progressDialog!=null&&progressDialog.isShowing())
				{
					progressDialog.dismiss();
				}
			}

			if(requestType==1001){
				if(listener!=null) {
					listener.onResult(status);
					return;
				}
			}
			if(requestType==1002){
				int statuscode=-1;
				if(status!=null) {
					try {
						statuscode = Integer.parseInt(status);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				Timber.d("Response code : " + statuscode + " Description : " + responseName(RechargeClient.this, statuscode));
				if(showProgress){
					showResultAlert(RechargeClient.this, statuscode);

					if(statuscode==0){
						// Only on code 0, a new background thread runs a MatEventRunnable built
						// with this task.
						Thread mat = new Thread(new MatEventRunnable(this));
						mat.start();
					}
				}
			}
		}
	}

	/**
	 * Shared by both inner tasks for their dialogs, and by showAlert, the toasts and the
	 * connectivity check; it is set once, in the constructor.
	 */
	public Context context;

	public RechargeClient(Context context)
	{
		this.context = context;
	}

	/**
	 * interface that defines the callback method for http operations
	 */
	public interface ResultListener
	{
		public abstract void onResult(String result);
	}

	/**
	 * Starts a 1001 PaymentTask only when a network reports as connected. Otherwise it shows the
	 * no-internet alert, and the listener is never called.
	 */
	public void requestClientToken(String serverUrl, String userName, String password, boolean showProgress, ResultListener listener){
		if(isNetworkAvailable()) {
			PaymentTask task = new PaymentTask(serverUrl, userName, password, 1001, showProgress, listener);
			task.execute();
		}
		else
		{
			showAlert(R.string.error_title_no_internet, R.string.alert_check_internet_connection);
		}

	}

	/**
	 * Returns true at the first of Wi-Fi, mobile or the active network that reports as connected,
	 * and false when none does.
	 */
	public final boolean isNetworkAvailable() {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo wifiNetwork = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		if (wifiNetwork != null && wifiNetwork.isConnected()) {
			return true;
		}

		NetworkInfo mobileNetwork = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		if (mobileNetwork != null && mobileNetwork.isConnected()) {
			return true;
		}

		NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
		if (activeNetwork != null && activeNetwork.isConnected()) {
			return true;
		}

		return false;
	}


	/**
	 * Carries the code and nonce out of requestNonce. The defaults of -1 and null stay in place
	 * whenever the reply is missing, unparsable, or holds more than two values.
	 */
	public static class NonceResult
	{
		public int responseCode = -1;
		public String nonce = null;
	}

	/**
	 * Posts only the user name and reads the reply with parseResponse: one value gives just a
	 * code, and two give the code and the nonce. For example, "code=110,nonce=ab9" yields 110 and
	 * "ab9", while "code=109" yields 109 and a null nonce.
	 */
	public static NonceResult requestNonce(RechargeClient client, String serverUrl, String userName)
	{
		Objects.requireNonNull(client);
		Timber.d("**********Inside get nonce new************");
		NonceResult result = new NonceResult();
		HttpURLConnection conn = null;
		try
		{
			URL url = new URL(serverUrl);
			conn = (HttpURLConnection) url.openConnection();
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(20000);

			Map<String, String> attributes = new HashMap<>();
			attributes.put("user", userName);
			String data = buildFormBody(attributes);
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");

			conn.setFixedLengthStreamingMode(data.getBytes().length);
			//make some HTTP header nicety
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");

			//open
			PrintWriter out = new PrintWriter(conn.getOutputStream());
			//send the data
			out.print(data);
			out.close();
			int statusCode = conn.getResponseCode();
			Timber.d("HTTP status code "+statusCode);

			if (statusCode == HttpURLConnection.HTTP_OK)
			{
				BufferedReader rd;
				rd = new BufferedReader(new InputStreamReader(conn.getInputStream()));
				// Read Server Response
				StringBuilder response = new StringBuilder();

				String line = "";
				while ((line = rd.readLine()) != null)
				{

					// Append server response in string
					response.append(line);

				}

				rd.close();
				Timber.d("Response before parsing "+response.toString().trim());

				String[] parsedResponse = client.parseResponse(response.toString().trim());
				if (parsedResponse != null)
				{
					if (parsedResponse.length == 1)
					{
						// A non-numeric code throws before the assignment, and the generic catch
						// leaves both defaults in place.
						result.responseCode = Integer.parseInt(parsedResponse[0]);
						result.nonce = null;

					} else if (parsedResponse.length == 2) {
						result.responseCode = Integer.parseInt(parsedResponse[0]);
						result.nonce = parsedResponse[1];

					}
				}
				else
				{
					result.responseCode = -1;
					result.nonce = null;

					Timber.d("Response can not be parsed properly");
				}



			}
			else
			{
				Timber.e("HTTP status code is not http ok!!!. status code : " +statusCode);
				result.responseCode = -1;
				result.nonce = null;

			}
		} catch (MalformedURLException e)
		{
			Timber.e("MalformedURLException in getNonceHttpPost - " + e.getMessage());
			e.printStackTrace();
		} catch (SocketTimeoutException e)
		{
			Timber.e("SocketTimeoutException in getNonceHttpPost - " + e.getMessage());
			e.printStackTrace();
		} catch (IOException e)
		{
			Timber.e("IOException in getNonceHttpPost - " + e.getMessage());
			e.printStackTrace();
		} catch (Exception e)
		{
			Timber.e("Exception in getNonceHttpPost - " + e.getMessage());
			e.printStackTrace();
		} finally
		{
			if (conn != null)
			{
				conn.disconnect();
			}

		}
		return result;
	}

	/**
	 * maps a server response code to its name, or null for an unknown code
	 */
	public static String responseName(RechargeClient client, int code)
	{
		// The client argument is only null-checked. The name appears in log lines, so -1 and codes
		// that showResultAlert knows but this switch does not, such as 130 to 133, log as null.
		Objects.requireNonNull(client);
		String name;
		switch (code)
		{
			case 0:
				name = "RESPONSE_ONLINE_PAYMENT_SUCCESSFUL";
				break;
			case 101:
				name = "RESPONSE_INTERNAL_SERVER_ERROR";
				break;
			case 103:
				name = "RESPONSE_ONLINE_PAYMENT_INVALID_PIN";
				break;
			case 105:
				name = "RESPONSE_ONLINE_PAYMENT_INSUFFICIENT_PARAM";
				break;
			case 106:
				name = "RESPONSE_INVALID_NONCE";
				break;
			case 108:
				name = "RESPONSE_INVALID_PASSWORD";
				break;
			case 109:
				name = "RESPONSE_INVALID_USER";
				break;
			case 110:
				name = "RESPONSE_NEW_NONCE_CREATED";
				break;
			case 114:
				name = "RESPONSE_ONLINE_PAYMENT_INVALID_PARAM";
				break;
			case 118:
				name = "RESPONSE_PAYMENT_SUCCESSFUL";
				break;
			case 119:
				name = "RESPONSE_INVALID_SERIAL_CARD_NO";
				break;
			case 120:
				name = "RESPONSE_PAYMENT_FAILURE";
				break;
			case 121:
				name = "RESPONSE_COUNT_NOT_WITHIN_VALID_RANGE";
				break;
			case 122:
				name = "RESPONSE_RECHARGE_HISTORY_FOUND";
				break;
			case 123:
				name = "RESPONSE_ONLINE_PAYMENT_AMOUNT_UNMATCHED";
				break;
			case 124:
				name = "RESPONSE_ONLINE_PAYMENT_CURRENCY_UNMATCHED";
				break;
			case 125:
				name = "RESPONSE_ONLINE_PAYMENT_DUPLICATE_PAYMENT_REQUEST";
				break;
			case 201:
				name = "RESPONSE_BRAINTREE_PAYMENT_FAILED";
				break;
			default:
				name = null;
				break;
		}
		return name;
	}

	/**
	 * this method makes the MD5 Hex digest by using the nonce provided, username and password
	 */
	public static String md5Hex(RechargeClient client, String nonce, String userName, String userPass)
	{
		// Digests the UTF-8 bytes of nonce, userName and userPass concatenated in that order with
		// no separator.
		Objects.requireNonNull(client);
		MessageDigest m = null;

		String stringToBeMd5 = nonce + userName + userPass;

		Timber.d("Building md5 digest");
		try
		{
			m = MessageDigest.getInstance("MD5");
			m.update(stringToBeMd5.getBytes(StandardCharsets.UTF_8));
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		byte[] md5sum = m.digest();
		StringBuilder sb = new StringBuilder();

		// Adding 0x100 forces three hex digits, and substring(1) drops the leading 1, leaving two
		// zero-padded digits per byte. For example, 0x0a becomes "10a" and then "0a", and -1
		// (0xff) becomes "1ff" and then "ff". The 16 MD5 bytes make 32 lowercase hex characters.
		for (byte b : md5sum)
			sb.append(Integer.toString((b & 0xff) + 0x100, 16).substring(1));
		return sb.toString();
	}

	/**
	 * Throws NullPointerException when client is null; both PaymentTask request methods call it
	 * before any network work.
	 */
	public static void requireClient(RechargeClient client)
	{
		Objects.requireNonNull(client);
	}

	/**
	 * Joins key=value pairs with "&", URL-encoding each value as UTF-8 but writing keys as they
	 * are, so keys must already be form-safe. Pairs follow the map's iteration order. For example,
	 * {user="a b"} gives "user=a+b".
	 */
	public static String buildFormBody(Map<String, String> params) throws UnsupportedEncodingException
	{
		StringBuilder formBody = new StringBuilder();
		boolean first = true;
		for (String key : params.keySet())
		{
			Timber.d("key :" + key);
			if (!first)
			{
				formBody.append('&');
			}
			first = false;
			formBody.append(key);
			formBody.append('=');
			formBody.append(URLEncoder.encode(params.get(key), "UTF-8"));
		}

		return formBody.toString();
	}


	/**
	 * Maps a code to an alert or toast on client.context: 121 and 122 get short toasts, 110 shows
	 * nothing, and -1 and unlisted codes share the generic failure message. Both tasks call it
	 * from onPostExecute, on the main thread.
	 */
	public static void showResultAlert(RechargeClient client, Integer responseCode)
	{
		Objects.requireNonNull(client);
		switch (responseCode)
		{
			case -1:
				client.showAlert(R.string.error_title, R.string.error_recharge_failed);
				break;
			case 0: // RESPONSE_ONLINE_PAYMENT_SUCCESSFUL
				client.showAlert(R.string.success_title, R.string.alert_recharge_successful);
				break;
			case 101: // RESPONSE_INTERNAL_SERVER_ERROR
				client.showAlert(R.string.error_title, R.string.error_recharge_internal_server_error);
				break;
			case 103: // RESPONSE_ONLINE_PAYMENT_INVALID_PIN
				client.showAlert(R.string.error_title, R.string.error_recharge_invalid_user);
				break;
			case 105: // RESPONSE_ONLINE_PAYMENT_INSUFFICIENT_PARAM
				client.showAlert(R.string.error_title, R.string.error_recharge_insufficient_param);
				break;
			case 108: // RESPONSE_INVALID_PASSWORD
				client.showAlert(R.string.error_title, R.string.error_recharge_invalid_password);
				break;
			case 109: // RESPONSE_INVALID_USER
				client.showAlert(R.string.error_title, R.string.error_recharge_invalid_user);
				break;
			case 110: // RESPONSE_NEW_NONCE_CREATED
				break;
			case 114: // RESPONSE_ONLINE_PAYMENT_INVALID_PARAM
				client.showAlert(R.string.error_title, R.string.error_recharge_invalid_param);
				break;
			case 118: // RESPONSE_PAYMENT_SUCCESSFUL
				client.showAlert(R.string.success_title, R.string.alert_recharge_successful);
				break;
			case 119: // RESPONSE_INVALID_SERIAL_CARD_NO
				client.showAlert(R.string.error_title, R.string.error_recharge_invalid_card_serial);
				break;
			case 120: // RESPONSE_PAYMENT_FAILURE
				client.showAlert(R.string.error_title, R.string.error_recharge_payment_failure);
				break;
			case 121: // RESPONSE_COUNT_NOT_WITHIN_VALID_RANGE
				Toast.makeText(client.context,R.string.recharge_count_exceeded, Toast.LENGTH_SHORT).show();
				break;
			case 122: // RESPONSE_RECHARGE_HISTORY_FOUND
				Toast.makeText(client.context,R.string.recharge_history_found,Toast.LENGTH_SHORT).show();
				break;
			case 123: // RESPONSE_ONLINE_PAYMENT_AMOUNT_UNMATCHED
				client.showAlert(R.string.error_title, R.string.error_recharge_amount_mismatch);
				break;
			case 124: // RESPONSE_ONLINE_PAYMENT_CURRENCY_UNMATCHED
				client.showAlert(R.string.error_title, R.string.error_recharge_currency_mismatch);
				break;
			case 125: // RESPONSE_ONLINE_PAYMENT_DUPLICATE_PAYMENT_REQUEST
				client.showAlert(R.string.error_title, R.string.error_recharge_duplicate_request);
				break;
			case 130:
				client.showAlert(R.string.error_title, R.string.error_recharge_incomplete_payment);
				break;
			case 131:
				client.showAlert(R.string.error_title, R.string.error_recharge_transaction_canceled);
				break;
			case 132:
				client.showAlert(R.string.error_title, R.string.error_recharge_refused_by_aquirer);
				break;
			case 133:
				client.showAlert(R.string.error_title, R.string.error_recharge_uncertain_payment);
				break;
			case 201: // RESPONSE_BRAINTREE_PAYMENT_FAILED
				client.showAlert(R.string.error_title, R.string.error_payment_unsuccessful);
				break;

			default:
				client.showAlert(R.string.error_title, R.string.error_recharge_failed);
				break;

		}
	}

	/**
	 * Builds a dialog from the given string resources with a single OK button that only closes it.
	 * Without a context it does nothing, and any exception while building or showing is logged
	 * rather than thrown.
	 */
	public final void showAlert(int titleId, int messageId)
	{
		try
		{
			if (this.context != null)
			{
				AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);

				dialogBuilder.setMessage(messageId).setTitle(titleId).setNeutralButton("OK", null);


				Timber.d("Showing alert dialog: " + messageId);

				dialogBuilder.create().show();
			}

		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Splits on commas and keeps the text after "=" in each section, returning the values in reply
	 * order, so "code=110,nonce=ab9" gives ["110","ab9"]. Returns null when any section lacks
	 * exactly one "=" followed by text: an empty reply, "code=", or a value containing "=". Values
	 * are not trimmed, so "code=110 ,nonce=x" yields "110 ".
	 */
	public final String[] parseResponse(String response)
	{
		Timber.d("Trying to parse server response");
		String [] initParsedResponse = response.split(",");

		String [] finalParsedResponse = new String[initParsedResponse.length];

		for (int i = 0; i < initParsedResponse.length; i++)
		{
			String[] parsedResponse = initParsedResponse[i].split("=");

			if (parsedResponse.length == 2)
			{

				Timber.d(initParsedResponse[i].trim());
				finalParsedResponse[i] = parsedResponse[1];

			} else
			{
				return null;
			}
		}
		return finalParsedResponse;
	}
}
