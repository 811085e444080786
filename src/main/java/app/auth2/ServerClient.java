/*
 * Talks to a server over multipart HTTP POST, both to request a phone number for the signed-in
 * user and to upload identity details with document images. Each of the two AsyncTask classes
 * first asks the same server URL for a nonce through getAndSetServerTimeStamp. It then hashes
 * nonce, user name and password with computeMd5 and sends that hex digest in the "password" part
 * together with the nonce. doInBackground does the network work off the main thread and returns an
 * integer code, and onPostExecute reports true to the ResultCallback only when that code is 0.
 * Values parsed from the server's replies are written into the static UserSession store.
 */
package app.auth2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import app.account2.UserSession;

import com.elvalio.itelmobiledialer.util.AppContext;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import org.apache.http.HttpEntity;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.entity.mime.content.StringBody;

import timber.log.Timber;

/**
 * Inner task classes are non-static, so they reach the enclosing instance's context and its
 * instance methods, such as the nonce request, through ServerClient.this.
 */
public class ServerClient {

	/**
	 * Used by OfferedNumberTask to show its result toasts on the main thread.
	 */
	public Context context;
	public ServerClient(Context context) {
		this.context = context;
	}

	/**
	 * Builds a nested directory under the app-specific external files directory of the AppContext
	 * singleton. Parents are created as needed, and the File is returned whether or not mkdirs
	 * succeeded.
	 */
	public static File getReceivedMediaDir() 
	{
		String dirName = "Talkio!" + File.separator + "files" + File.separator + "Talkio! Received Media";
		File rmDir = new File(AppContext.getInstance().context.getExternalFilesDir(null), dirName);
		if(!rmDir.exists())
		{
			rmDir.mkdirs();
		}
		return  rmDir;
	}


	/**
	 * Receives true only when a task's final response code is 0, and false for every other code.
	 */
	public interface ResultCallback {
		void onResult(boolean result);
	}
	public interface TaskListener {

	}

	/**
	 * The three strings are joined in the order nonce, user, password with no separator, then
	 * digested as UTF-8 bytes. Changing that order changes the digest the server compares against.
	 */
	public static String computeMd5(ServerClient serverClient, String nonce, String user, String password) {
		final String md5String = nonce + user + password;
		Timber.i("String to be md5 <hidden>");

		MessageDigest digest = null;
		try {
			digest = MessageDigest.getInstance("");

			digest.update(md5String.getBytes(StandardCharsets.UTF_8));
		} catch (Exception e) {
			e.printStackTrace();
		}
		// If getInstance failed above, digest is still null and this call throws. Both callers
		// make this call inside their outer try, so the task ends with code -1.
		byte[] messageDigest = digest.digest();

		StringBuilder hexString = new StringBuilder();
		for (int i=0; i<messageDigest.length; i++) {
			// Adding 0x100 forces exactly three hex digits before the leading one is dropped. Byte
			// 0x0A gives 10+256=266, which is "10a" and then "0a". Byte -1 masks to 255, giving
			// 511, which is "1ff" and then "ff".
			String h = Integer.toString((messageDigest[i] & 0xFF) + 0x100, 16).substring(1);
			hexString.append(h);
		}
		return hexString.toString();
	}

	// Nested Class Start
	public class OfferedNumberTask extends AsyncTask<String, Void, Integer> {

		/**
		 * Invoked from onPostExecute, so on the main thread.
		 */
		public ResultCallback callback;
		/**
		 * Filled from the second execute argument and sent trimmed as the requestID part.
		 */
		public String returnId;

		public OfferedNumberTask(ResultCallback callback, TaskListener listener) {
			this.callback = callback;
		}

		@Override
		public void onPreExecute() {
			super.onPreExecute();
		}

		/**
		 * Expects params[0] to be the server URL and params[1] the request id. With fewer
		 * arguments the array access throws, and the outer catch returns -1. A null id or a
		 * missing nonce also leaves the code at -1 without posting anything.
		 */
		@Override
		public Integer doInBackground(String... params) {
			int responseCode = -1;
			String md5;
			try {
				String serverUrl = params[0];
				returnId = params[1];

				if (returnId == null) {
					Timber.i("ImageUploader params not properly set");
				} else {
					Timber.e("API Data: returnID: " + returnId);
					// The nonce request uses the session's credentials with request type "2" and
					// goes to the same URL as the number request.
					NonceResult getNonceServer = getAndSetServerTimeStamp(serverUrl, UserSession.getUserName(), UserSession.getPassword(), "2");

					String nonce = getNonceServer.nonce;
					// The nonce is null after a non-200 reply, a reply that did not parse into
					// exactly two fields, or any exception during the fetch.
					if (nonce != null) {
						md5 = computeMd5(ServerClient.this, nonce, UserSession.getUserName(), UserSession.getPassword());
						try {
							// The digest, not the plain password, is passed in the password
							// argument.
							responseCode = postOfferedNumberRequest(serverUrl, UserSession.getUserName(), md5, nonce, returnId, "");
						} catch (Exception e) {
							e.printStackTrace();
						}

					} else {
						Timber.i("Nonce was not properly received");
					}

				}
			} catch (Exception e) {
				e.printStackTrace();
				Timber.i("Exception inside do in background responsecode");
				responseCode = -1;
			}
			return responseCode;
		}

		/**
		 * Code 0 gives a success toast plus true, -101355 (the server's "Failed" status) gives a
		 * failure toast plus false, and any other code gives false with no toast. Posting to the
		 * main looper queues each toast, so it appears only after this method and the callback
		 * have returned. An exception from the callback is caught and only printed.
		 */
		@Override
		public void onPostExecute(Integer responseCode) {
			try {
				if (responseCode == 0) {
					callback.onResult(true);
					new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context, "Code request successful!", Toast.LENGTH_SHORT).show());
				} else if (responseCode == -101355) {
					new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context, "Number request failed", Toast.LENGTH_SHORT).show());
					callback.onResult(false);
				} else {
					callback.onResult(false);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		/**
		 * Returns -1 for transport, HTTP, parse or null-argument failures and -101355 when the
		 * server reports "Failed". Otherwise it returns the numeric code the server sent, and on
		 * success it stores the offered number in UserSession.
		 */
		public int postOfferedNumberRequest(String serverUrl, String user, String password, String
				apiNonce, String requestId, String requestType) {
			Timber.i("*******Inside TalkioONumber get HttpURLConnection *******");
			requireSelf(ServerClient.this);
			HttpURLConnection conn = null;
			int response = -1;
			try {
				conn = (HttpURLConnection) new URL(serverUrl).openConnection();
				// Connection and read timeouts are 15 and 20 seconds. Expiry surfaces as the
				// SocketTimeoutException handled below.
				conn.setConnectTimeout(15000);
				conn.setReadTimeout(20000);

				MultipartEntity mpe = new MultipartEntity();
				mpe.addPart("user", new StringBody(user));
				mpe.addPart("password", new StringBody(password));
				mpe.addPart("nonce", new StringBody(apiNonce));
				mpe.addPart("requestType", new StringBody(requestType));
				mpe.addPart("requestID", new StringBody(requestId.trim()));

				Timber.i("serverUri: " + serverUrl);
				Timber.i("requesttype: " + requestType);
				Timber.i("username: " + user);
				Timber.i("password: <hidden>");
				Timber.i("nonce: " + apiNonce);
				Timber.i("requestID: " + requestId);

				conn.setDoOutput(true);
				conn.setRequestMethod("POST");
				conn.setUseCaches(false);
				// Fixed-length streaming must be set before getOutputStream, and it needs the
				// complete multipart body length. All parts therefore have to be added before this
				// line.
				conn.setFixedLengthStreamingMode((int) mpe.getContentLength());
				conn.setRequestProperty("Connection", "close");
				// The multipart Content-Type value carries the part boundary, so the server can
				// only split the body if this header matches what writeTo emits.
				conn.setRequestProperty(mpe.getContentType().getName(),
						mpe.getContentType().getValue());


				OutputStream outStream = conn.getOutputStream();
				mpe.writeTo(outStream);
				outStream.close();

				// Blocks until the server answers. Any status other than 200 ends the request with
				// -1 before the body is read.
				int httpStatusCode = conn.getResponseCode();
				Timber.i("HTTP status code " + httpStatusCode);
				if (httpStatusCode != HttpURLConnection.HTTP_OK) {
					Timber.e("HTTP status code is not http ok!!!. status code : " + httpStatusCode);
					return -1;
				}
				// Lines are concatenated without separators, so a multi-line reply is parsed as
				// one string.
				BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
				StringBuilder sb = new StringBuilder();

				String line;
				while ((line = reader.readLine()) != null) {
					sb.append(line);
				}
				reader.close();
				Timber.i("Response before parsing " + sb.toString().trim());
				// parseResponse fills at most four slots and substitutes positional defaults for
				// chunks that are not key=value pairs.
				String[] parsedResponse = parseResponse(ServerClient.this, sb.toString().trim());
				// Both tests amount to fewer than two fields. A reply with only a code is treated
				// as failure rather than read.
				if (parsedResponse.length == 1 || parsedResponse.length < 2) {
					return -1;
				} else {
					// A non-numeric code throws NumberFormatException before response is assigned,
					// so the generic catch leaves the result at -1.
					response = Integer.parseInt(parsedResponse[0]);
					// Example: a code of 0 with status Successful and a non-empty number stores
					// that number and returns 0. A code of 0 with status Failed clears the saved
					// request id and returns -101355. A code of 0 with any other status, or with
					// no third field, returns -1.
					if (response == 0) {
						// A zero code only stays a success when the offered number came back
						if (parsedResponse.length > 2) {
							if (parsedResponse[1].trim().equalsIgnoreCase("Successful")) {
								if (!TextUtils.isEmpty(parsedResponse[2])) {
									UserSession.setNumberOffered(true);
									UserSession.setOfferedNumber(parsedResponse[2].trim());
								} else {
									response = -1;
								}
							} else if (parsedResponse[1].trim().equalsIgnoreCase("Failed")) {
								UserSession.setNumberOffered(false);
								UserSession.setNumberRequestId("");
								response = -101355;
							} else {
								response = -1;
							}

						} else {
							response = -1;
						}

						// The error description is stored whenever a fourth field exists,
						// whichever branch set the response above.
						if (parsedResponse.length > 3 && parsedResponse[3] != null) {
							Timber.i("Error Description: " + parsedResponse[3]);
							UserSession.setNumberError(parsedResponse[3]);
						}
						return response;
					} else {
						// Non-zero server codes pass through unchanged. onPostExecute reports them
						// as a plain failure unless one equals -101355.
						return response;
					}
				}

			} catch (MalformedURLException e) {
				Timber.e(
						"MalformedURLException in fileUploadRequestHttpPost - " + e.getMessage()
				);
				e.printStackTrace();

			} catch (SocketTimeoutException e) {
				Timber.e(
						"SocketTimeoutException in fileUploadRequestHttpPost - " + e.getMessage()
				);
				e.printStackTrace();

			} catch (IOException e) {
				Timber.e(
						"IOException in fileUploadRequestHttpPost - " + e.getMessage()
				);
				e.printStackTrace();

			} catch (Exception e) {
				Timber.e("Exception in fileUploadRequestHttpPost - " + e.getMessage());
				e.printStackTrace();

			} finally {
				// Runs on every path, including the early returns, so the connection is always
				// released.
				if (conn != null) {
					conn.disconnect();
				}
			}
			return response;
		}
	}
	// Nested Class End

	@SuppressLint("InlinedApi")
	// Nested Class Start
	public class VirtualNumberUploadTask extends AsyncTask<String, Void, Integer> {

		/**
		 * Invoked on the main thread from onPostExecute after the temporary image copies are
		 * deleted.
		 */
		public ResultCallback callback;
		public String user;
		public String requestId;
		public String extraValue;

		public String docType;
		public String citizen;
		public String docNumber;
		public String issueDate;
		public String issuingAuthority;

		public String birthDate;
		public String codeWord;

		public String countryId;
		public String area;
		public String district;
		public String city;
		public String street;
		public String house;
		public String apartment;

		public String contactNumber;

		/**
		 * doInBackground overwrites these two paths with the paths of the copies, so the upload
		 * sends the copies rather than the originals.
		 */
		public String frontDocImagePath;
		public String backDocImagePath;

		/**
		 * Set before each copy is written, so onPostExecute can delete a partial copy even when
		 * copyFile throws.
		 */
		public File backDocCopy, frontDocCopy;

		public VirtualNumberUploadTask(ResultCallback callback, TaskListener listener) {
			this.callback = callback;
		}

		@Override
		public void onPreExecute() {
			super.onPreExecute();
		}

		/**
		 * Requires 24 arguments in a fixed order: URL, user, password, an auth code that is read
		 * but not sent, request id, then identity fields, address fields, contact number, front
		 * and back image paths, the extra value, and the SIM count. A missing index or a
		 * non-numeric SIM count ends in the outer catch with -1.
		 */
		@Override
		public Integer doInBackground(String... params) {
			int responseCode = -1;
			String md5;
			try {
				String serverUrl = params[0];
				user = params[1];
				String password = params[2];
				String authCode = params[3];
				requestId = params[4];
				citizen = params[5];
				this.docType = params[6];
				this.docNumber = params[7];
				this.issueDate = params[8];
				this.issuingAuthority = params[9];

				this.birthDate = params[10];
				this.codeWord = params[11];

				this.countryId = params[12];
				this.area = params[13];
				this.district = params[14];
				this.city = params[15];
				this.street = params[16];
				this.house = params[17];
				this.apartment = params[18];

				this.contactNumber = params[19];

				this.frontDocImagePath = params[20];
				this.backDocImagePath  = params[21];

				this.extraValue  = params[22];

				int totalSimCount  = Integer.parseInt(params[23]);

				// && binds tighter than ||, so the front image path is required only when the SIM
				// count is not 1. A count of 2 with no front path skips the upload and returns -1,
				// while a count of 1 with no front path goes ahead.
				if (serverUrl == null || user == null || password == null || totalSimCount != 1 && ((frontDocImagePath  == null))) {
					Timber.i("ImageUploader params not properly set");
				} else {
					File loc;
					if(!TextUtils.isEmpty(frontDocImagePath))
					{
						// The copy is named by whole seconds since the epoch plus the source's
						// extension; 12345678 ms and "a.jpg" give "12345.jpg". The back copy adds
						// "_back", so two copies made in the same second do not collide.
						loc = new File(getReceivedMediaDir(), Long.valueOf((System.currentTimeMillis() / 1000)).toString() + "."
								+ frontDocImagePath.substring(frontDocImagePath.lastIndexOf(".") + 1));
						frontDocCopy = loc;
						// A missing or unreadable source makes copyFile throw, and the outer catch
						// returns -1.
						copyFile(new File(frontDocImagePath), loc);
						frontDocImagePath = loc.getAbsolutePath();
					}
					if(!TextUtils.isEmpty(backDocImagePath))
					{
						loc = new File(getReceivedMediaDir(), Long.valueOf((System.currentTimeMillis() / 1000)).toString() + "_back."
								+ backDocImagePath.substring(backDocImagePath.lastIndexOf(".") + 1));
						backDocCopy = loc;
						copyFile(new File(backDocImagePath), loc);
						backDocImagePath = loc.getAbsolutePath();
					}

					// The nonce is fetched with the session credentials and request type "1". The
					// digest below, however, is computed from the user and password passed in
					// params.
					NonceResult getNonceServer = getAndSetServerTimeStamp(serverUrl, UserSession.getUserName(), UserSession.getPassword(), "1");
					String nonce = getNonceServer.nonce;
					if (nonce != null) {
						md5 = computeMd5(ServerClient.this, nonce, user, password);
						try {
							responseCode = postVirtualNumberRequest(serverUrl, user,
									md5, nonce, requestId, citizen, this.docType,
									this.docNumber, this.issueDate, this.issuingAuthority,
									this.birthDate, this.codeWord,
									this.countryId, this.area,
									this.district, this.city, this.street,
									this.house, this.apartment,
									this.contactNumber, this.frontDocImagePath, this.backDocImagePath,
										"1", this.extraValue);
						} catch (Exception e) {
							e.printStackTrace();
						}

					} else {
						Timber.i("Nonce was not properly received");
					}

				}
			} catch (Exception e) {
				e.printStackTrace();
				Timber.i("Exception inside do in background backgroundimagepath");
				responseCode = -1;
			}
			return responseCode;
		}

		/**
		 * Temporary copies are deleted before the callback runs. A failed delete is only logged.
		 * The callback call sits outside the try, so an exception from it is not caught here.
		 */
		@Override
		public void onPostExecute(Integer responseCode) {
			try {
				boolean result;
				if(frontDocCopy!=null)
				{
					result = frontDocCopy.delete();
					Timber.d("temp file one deleted: " + result);
				}
				if(backDocCopy!=null)
				{
					result = backDocCopy.delete();
					Timber.d("temp file two deleted: " + result);
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			// Only code 0 counts as success. Any server code, -1 or a parse failure reports false.
			if (responseCode == 0) {
				callback.onResult(true);
			} else {
				callback.onResult(false);
			}
		}

		/**
		 * Sends every identity and address field as a text part, replacing each null with a fixed
		 * default. Image files are attached as binary parts only when their paths are non-empty.
		 * It returns -1 unless a parsed server code is available, and on code 0 it saves the
		 * returned value in UserSession.
		 */
		public int postVirtualNumberRequest(String serverUrl, String user, String password, String
				apiNonce, String requestId, String citizen, String docType, String docNumber, String
											 issueDate, String issuingAuthority, String birthDate, String codeWord,
									 String countryId, String area, String district,
									 String city, String street, String house, String apartment,
									 String contactNumber, String frontDocImagePath, String backDocImagePath, String requestType, String extraValue) {
			Timber.i("*******Inside Virtual Number file HttpURLConnection *******");
			requireSelf(ServerClient.this);
			HttpURLConnection conn = null;
			int response = -1;
			try {
				conn = (HttpURLConnection) new URL(serverUrl).openConnection();
				conn.setConnectTimeout(15000);
				conn.setReadTimeout(20000);

				MultipartEntityBuilder e = MultipartEntityBuilder.create();
				// Sets the charset on the builder so non-ASCII identity and address text is
				// encoded as UTF-8.
				e.setCharset(Charset.forName("utf-8"));
				e.addPart("user", new StringBody(user));
				e.addPart("password", new StringBody(password));
				e.addPart("nonce", new StringBody(apiNonce));
				e.addPart("", new StringBody(requestId));
				e.addPart("", new StringBody(extraValue));
				e.addPart("citizen", new StringBody(
						(citizen == null) ?
								"" : citizen));
				e.addPart("docType", new StringBody(
						(docType == null) ?
								"" : docType));
				e.addPart("docNumber", new StringBody(
						(docNumber == null) ?
								"" : docNumber));
				e.addPart("issueDate", new StringBody(
						(issueDate == null) ?
								"" : issueDate));
				e.addPart("issuingAuthority", new StringBody(
						(issuingAuthority == null) ?
								"" : issuingAuthority));
				e.addPart("birthDate", new StringBody(
						(birthDate == null) ?
								"" : birthDate));
				e.addPart("codeWord", new StringBody(
						(codeWord == null) ?
								"" : codeWord));
				e.addPart("countryId", new StringBody(
						(countryId == null) ?
								"" : countryId));
				e.addPart("area", new StringBody(
						(area == null) ?
								"" : area));
				e.addPart("district", new StringBody(
						(district == null) ?
								"" : district));
				e.addPart("city", new StringBody(
						(city == null) ?
								"" : city));
				e.addPart("street", new StringBody(
						(street == null) ?
								"" : street));
				e.addPart("house", new StringBody(
						(house == null) ?
								"" : house));
				e.addPart("apartment", new StringBody(
						(apartment == null) ?
								"" : apartment));
				e.addPart("contactNumber", new StringBody(
						(contactNumber == null) ?
								"" : contactNumber));

				e.addPart("requestType", new StringBody(requestType));
				if(!TextUtils.isEmpty(frontDocImagePath))
				{
					File frontDocFile = new File(frontDocImagePath);
					e.addBinaryBody("frontDocImage", frontDocFile);
				}
				if(!TextUtils.isEmpty(backDocImagePath))
				{
					File backDocFile = new File(backDocImagePath);
					e.addBinaryBody("backDocImagePath", backDocFile);
				}
				HttpEntity mpe = e.build();

				conn.setDoOutput(true);
				conn.setRequestMethod("POST");
				conn.setUseCaches(false);
				// The builder's entity length includes the attached files' sizes, so the files
				// must not change between build and writeTo.
				conn.setFixedLengthStreamingMode((int) mpe.getContentLength());
				conn.setRequestProperty("Connection", "close");
				conn.setRequestProperty(mpe.getContentType().getName(),
						mpe.getContentType().getValue());

				OutputStream outStream = conn.getOutputStream();
				mpe.writeTo(outStream);
				outStream.close();

				int httpStatusCode = conn.getResponseCode();
				Timber.i("HTTP status code " + httpStatusCode);
				if (httpStatusCode != HttpURLConnection.HTTP_OK) {
					Timber.e("HTTP status code is not http ok!!!. status code : " + httpStatusCode);
					return -1;
				}
				BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
				StringBuilder sb = new StringBuilder();
				String line;
				while ((line = reader.readLine()) != null) {
					sb.append(line);
				}
				reader.close();

				Timber.i("Response before parsing " + sb.toString().trim());
				// parseShortResponse reads only the first two chunks and returns null if either is
				// not a single key=value pair.
				String[] parsedResponse = parseShortResponse(ServerClient.this, sb.toString().trim());
				// A null result leaves response at -1, which is returned below.
				if (parsedResponse == null) {
					Timber.i("Response can not be parsed properly");
				} else if (parsedResponse.length >= 2) {
					response = Integer.parseInt(parsedResponse[0]);
					if (response == 0) {
						// Which session field receives the value depends on the raw reply text.
						// "requestID" is checked first, so a reply containing both names stores
						// the value only as the request id.
						if (sb.toString().trim().contains("requestID")) {
							Timber.i("Request Code for Talkio Number: " + parsedResponse[1]);
							UserSession.setNumberRequestId(parsedResponse[1].trim());
						} else if (sb.toString().trim().contains("virtualNumber")) {
							Timber.i("  Talkio o! Number: " + parsedResponse[1]);
							UserSession.setNumberOffered(true);
							UserSession.setOfferedNumber(parsedResponse[1].trim());
						}
					}
				}
				return response;
			} catch (MalformedURLException e) {
				Timber.e(
						"MalformedURLException in fileUploadRequestHttpPost - " + e.getMessage()
				);
				e.printStackTrace();
			} catch (SocketTimeoutException e) {
				Timber.e(
						"SocketTimeoutException in fileUploadRequestHttpPost - " + e.getMessage()
				);
				e.printStackTrace();
			} catch (IOException e) {
				Timber.e(
						"IOException in fileUploadRequestHttpPost - " + e.getMessage()
				);
				e.printStackTrace();
			} catch (Exception e) {
				Timber.e("Exception in fileUploadRequestHttpPost - " + e.getMessage());
				e.printStackTrace();
			} finally {
				if (conn != null) {
					conn.disconnect();
				}
			}
			return response;
		}

		/**
		 * Copies in 1 KB chunks until read returns -1 at end of stream. The nested finally blocks
		 * close the output and then the input even if a write fails, and close the input when the
		 * destination cannot be opened.
		 */
		public void copyFile(File src, File dst) throws IOException {
			InputStream inStream = new FileInputStream(src);
			try {
				OutputStream outStream = new FileOutputStream(dst);
				try {

					byte[] buffer = new byte[1024];

					int length;
					//copy the file content in bytes
					while ((length = inStream.read(buffer)) > 0) {

						outStream.write(buffer, 0, length);

					}

				} finally {
					outStream.close();
				}
			} finally {
				inStream.close();
			}

		}
	}
	// Nested Class End




	// Nested Class Start
	public static class NonceResult {
		/**
		 * Null means no usable nonce. Both tasks check this field before computing the digest.
		 */
		public String nonce = null;
	}
	// Nested Class End


	public static void requireSelf(ServerClient serverClient) {
	}

	/**
	 * Only requestType and the user name are sent; the password argument is not placed in the
	 * request. Every path returns the same freshly created NonceResult, so callers may read .nonce
	 * without a null check.
	 */
	public final NonceResult getAndSetServerTimeStamp(String serverUrl, String userName, String password, String requestType) {
		Timber.i("**********Inside get nonce new************");
		NonceResult getServerNonceResult = new NonceResult();
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(serverUrl).openConnection();
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(20000);
			MultipartEntity mpe = new MultipartEntity();
			mpe.addPart("requestType", new StringBody(requestType));
			mpe.addPart("user", new StringBody(userName));

			Timber.i("serverUri: " + serverUrl);
			Timber.i("requesttype: " + requestType);
			Timber.i("username: " + userName);
			Timber.i("password: <hidden>");

			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setUseCaches(false);
			conn.setFixedLengthStreamingMode((int) mpe.getContentLength());
			conn.setRequestProperty("Connection", "close");
			conn.setRequestProperty(mpe.getContentType().getName(),
					mpe.getContentType().getValue());

			OutputStream outStream = conn.getOutputStream();
			mpe.writeTo(outStream);
			outStream.close();

			int httpStatusCode = conn.getResponseCode();
			Timber.i("HTTP status code " + httpStatusCode);
			if (httpStatusCode != HttpURLConnection.HTTP_OK) {
				Timber.e("HTTP status code is not http ok!!!. status code : " + httpStatusCode);
				getServerNonceResult.nonce = null;
				return getServerNonceResult;
			}
			BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
			StringBuilder sb = new StringBuilder();
			String line = null;
			while ((line = reader.readLine()) != null) {
				sb.append(line);
			}
			reader.close();
			Timber.i("Response before parsing " + sb.toString().trim().replaceAll("", ""));
			String[] parsedResponse = parseNonceResponse(sb.toString().trim().replaceAll("", ""));
			// A null result from parseNonceResponse makes .length throw here. The generic catch
			// then leaves the nonce null.
			Timber.i("Response after parsing " + parsedResponse.length + " " + parsedResponse[0]);
			// A single field is passed to parseInt only as a numeric check. A non-numeric value
			// throws into the catch, and in both cases the nonce stays null. Three or more fields
			// also leave it null.
			if (parsedResponse.length == 1) {
				Integer.parseInt(parsedResponse[0]);
				getServerNonceResult.nonce = null;
			} else if (parsedResponse.length == 2) {
				getServerNonceResult.nonce = parsedResponse[1];
			}
		} catch (MalformedURLException e) {
			Timber.e("MalformedURLException in getNonceHttpPost - " + e.getMessage());
			e.printStackTrace();
		} catch (SocketTimeoutException e) {
			Timber.e("SocketTimeoutException in getNonceHttpPost - " + e.getMessage());
			e.printStackTrace();
		} catch (IOException e) {
			Timber.e("IOException in getNonceHttpPost - " + e.getMessage());
			e.printStackTrace();
		} catch (Exception e) {
			Timber.e("Exception in getNonceHttpPost - " + e.getMessage());
			e.printStackTrace();
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
		return getServerNonceResult;
	}

	/**
	 * Example: "status=ok,nonce=abc" splits on "nonce" into "status=ok," and "=abc". Slot 0 is
	 * then replaced by the fixed code and slot 1 becomes "abc", giving the two fields the caller
	 * needs. A reply containing "nonce" twice yields three pieces, and the caller keeps no nonce.
	 */
	public final String[] parseNonceResponse(String response) {
		Timber.i("Trying to parse server response");
		String token;
		if (response.contains("nonce=")) {
			String[] str = response.split("nonce");
			 if (str.length > 1) {
				str[0] = "106";
				token = str[1];
				str[1] = token.replace("=", "").trim();
				return str;
			}
		}
		// Fallback for replies without a nonce: comma-separated key=value pairs, returning only
		// the values in order. "code=5" gives ["5"], while "code=5,msg" or "a=b=c" gives null
		// because a pair does not split into exactly two pieces.
		String[] temResult, keyValuePair, result = response.split(",");
		temResult = new String[result.length];

		for(int i=0; i<result.length; ++i) {
			keyValuePair = result[i].split("=");
			if(keyValuePair.length != 2)
				return null;
			Timber.i(result[i].trim());
			temResult[i] = keyValuePair[1];
		}
		return temResult;
	}

	/**
	 * Only the first two chunks are examined. The array keeps the full chunk count, so any later
	 * slots stay null, and a malformed first or second chunk discards the whole result as null.
	 */
	public static String[] parseShortResponse(ServerClient serverClient, String response) {
		Timber.i("Trying to parse server response");
		String[] keyValuePair, result = response.split("");
		String[] temResult = new String[result.length];

		for(int i=0; i<result.length && i < 2; ++i) {
			keyValuePair = result[i].split("=");
			if(keyValuePair.length != 2) {
				temResult = null;
				break;
			}
			Timber.i(result[i].trim());
			temResult[i] = keyValuePair[1];
		}
		return temResult;
	}

	/**
	 * At most four chunks are read. A chunk that is not a single key=value pair gets a default by
	 * position: "-1" in slot 0 and "Failed" in slot 1. A malformed status chunk after code 0
	 * therefore ends as -101355 in postOfferedNumberRequest, and slots from index 4 onward stay
	 * null.
	 */
	public static String[] parseResponse(ServerClient serverClient, String response) {
		Timber.i("Trying to parse server response");
		String[] keyValuePair, result = response.split("");
		String[] temResult = new String[result.length];

		for(int i=0; i<result.length && i < 4; ++i) {
			keyValuePair = result[i].split("=");
			if(keyValuePair.length != 2) {
				if(i == 0)
					temResult[i] = "-1";
				else if(i == 1)
					temResult[i] = "Failed";
				else
					temResult[i] = "";
				continue;
			}
			Timber.i(result[i].trim());
			temResult[i] = keyValuePair[1];
		}
		return temResult;
	}

}
