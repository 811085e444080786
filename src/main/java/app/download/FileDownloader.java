/*
 * Downloads a file from a server over HTTP. downloadFile builds a query carrying the file name,
 * the user, a token from PhoneNumberFormatter.buildToken and the nonce, then POSTs it. It branches
 * on the Content-Type of the response. A text reply goes to parseServerResponse, and its first
 * value is returned as an int. Any other reply is streamed to disk by writeStreamToFile, which
 * reports percentage progress to the listener. For source names starting with "im_", the saved
 * path is then written through a prepared statement held by MessageDao. readFileContents is a
 * standalone helper for reading a text file.
 */
package app.download;

import androidx.paging.f1_2;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.database.dao.MessageDao;

import org.apache.http.ParseException;
import com.elvalio.itelmobiledialer.appDatabase.AppDatabase;
import com.elvalio.itelmobiledialer.util.PhoneNumberFormatter;

import app.filetransfer.FileProgressListener;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URLEncoder;


import http.message.HttpEntity;

import timber.log.Timber;

public class FileDownloader {
	/**
	 * Counts calls to downloadFile on this instance. Each call adds one, whatever its outcome.
	 */
	public int downloadCount = 0;


	public FileDownloader() {
		super();
		downloadCount = 0;
	}

	/**
	 * Returns the first parsed value of a text reply, 0 after a file has been written, and -1 when
	 * parsing fails or an exception is caught before either case. An exception during the database
	 * update still returns 0, because the file was already written.
	 */
	public int downloadFile(String serverUri, String user, String password, String nonce, String sourcePath,
							File destinationPath, FileProgressListener fileDownloadListener, String chatId) {

		Timber.e("*******Inside download file*******");

		String passToken = PhoneNumberFormatter.buildToken(nonce, user, password);
		downloadCount++;

		int fileTobeUploadLength = -1;
		java.net.HttpURLConnection connection = null;

		try {

			StringBuilder stringBuilder = new StringBuilder();
			stringBuilder.append("?");
			stringBuilder.append("fileName");
			stringBuilder.append("=");
			// The file name and user are URL-encoded. The token is appended unchanged.
			stringBuilder.append(URLEncoder.encode(sourcePath, "UTF-8"));
			stringBuilder.append("&");
			stringBuilder.append("user");
			stringBuilder.append("=");
			stringBuilder.append(URLEncoder.encode(user, "UTF-8"));
			stringBuilder.append("&");
			stringBuilder.append("password");

			// With a non-null nonce, the token is rebuilt from the same arguments. With a null
			// nonce, the earlier token is used, and the literal text "null" is appended as the
			// nonce value.
			String tempToken = passToken;

			if (nonce != null) {
				tempToken = PhoneNumberFormatter.buildToken(nonce, user, password);
				stringBuilder.append("=");
				stringBuilder.append(tempToken);
			} else {
				stringBuilder.append("=");
				stringBuilder.append(passToken);
			}
			stringBuilder.append("&");
			stringBuilder.append("nonce");
			stringBuilder.append("=");
			stringBuilder.append(nonce);

			// The query string is appended directly, so serverUri must not already contain a query
			// of its own.
			String targetUrl = serverUri+stringBuilder.toString();
			Timber.e("download file HttpURLConnection: serverUri:" + serverUri);
			// The request is a POST with the parameters in the query and an empty body.
			connection = (java.net.HttpURLConnection) new java.net.URL(targetUrl).openConnection();
			connection.setRequestMethod("POST");
			connection.setConnectTimeout(30000);
			connection.setReadTimeout(60000);
			connection.setDoOutput(true);
			// Closing the output stream sends the empty body. The reply headers are read right
			// after this.
			connection.getOutputStream().close();
			// String.valueOf turns a missing content type into "null". That string does not
			// contain "text", so such a reply is treated as file data.
			String type = String.valueOf(connection.getContentType());

			Timber.d("Response type: " + type);

			if (type.contains("text")) {
				java.io.ByteArrayOutputStream body = new java.io.ByteArrayOutputStream();
				try (InputStream in = connection.getInputStream()) {
					byte[] chunk = new byte[4096];
					int n;
					while ((n = in.read(chunk)) != -1) {
						body.write(chunk, 0, n);
					}
				}
				// Decodes the reply with the platform default charset.
				String respStr = new String(body.toByteArray());
				Timber.d("Response before parsing "+respStr.trim());
				String[] tempResult = parseServerResponse(respStr.trim());

				if (tempResult != null) {
					// A first value that is not a number throws NumberFormatException. The general
					// catch handles it, and the method returns -1.
					fileTobeUploadLength = Integer.parseInt(tempResult[0]);
				} else {
					return -1;
				}

				Timber.d("status code: " + fileTobeUploadLength);
				return fileTobeUploadLength;
			} else {
				// Not text, so it is file data
				long length = connection.getContentLength();
				// getContentLength gives -1 when the length is unknown, and writeStreamToFile then
				// reports no progress.
				Timber.d("Image Data Length: %s",length);
				try (InputStream instream = connection.getInputStream()) {
					writeStreamToFile(instream, destinationPath, length, chatId, fileDownloadListener);
				}
				// The finally block disconnects again, so this earlier call only releases the
				// connection sooner.
				connection.disconnect();
				fileTobeUploadLength = 0;
			}

			// Only names starting with "im_" update the database. The saved file's path is bound as
			// parameter 1 and chatId as parameter 2.
			if (sourcePath.startsWith("im_")) {
				// Store where the downloaded file was saved for this chat
				String imagePath = destinationPath.getAbsolutePath();
				MessageDao messageDao = AppDatabase.getInstance().getMessageDao();
				// Guards the blocking update below, which must not run inside a suspending Room
				// transaction.
				messageDao.db.assertNotSuspendingTransaction();
				// The statement is shared through the DAO. The finally block must release it, or
				// later acquires cannot reuse it.
				SupportSQLiteStatement statement = messageDao.updateProfilePicFilePathStatement.acquire();
				if (imagePath == null) {
					statement.bindNull(1);
				} else {
					statement.bindString(1, imagePath);
				}
				if (chatId == null) {
					statement.bindNull(2);
				} else {
					statement.bindString(2, chatId);
				}
				messageDao.db.beginTransaction();
				try {
					statement.executeUpdateDelete();
					messageDao.db.setTransactionSuccessful();
				} finally {
					messageDao.db.endTransaction();
					messageDao.updateProfilePicFilePathStatement.release(statement);
				}
			}
		} catch (MalformedURLException mfe) {
			// Each catch only logs the error, and the method goes on to return the current
			// fileTobeUploadLength.
			Timber.e("MalformedURLException in fileDownloadRequestHttpPost - " + mfe.getMessage());
			mfe.printStackTrace();
		} catch (SocketTimeoutException ste) {
			Timber.e("SocketTimeoutException in fileDownloadRequestHttpPost - " + ste.getMessage());
			ste.printStackTrace();
		} catch (IOException ioe) {
			Timber.e("IOException in fileDownloadRequestHttpPost - " + ioe.getMessage());
			ioe.printStackTrace();
		} catch (ParseException pe) {
			pe.printStackTrace();
		} catch (Exception e) {
			Timber.e("Exception in fileDownloadRequestHttpPost - " + e.getMessage());
			e.printStackTrace();
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}



		return fileTobeUploadLength;
	}

	/**
	 * Joins lines without separators, so a file holding "a" and "b" on two lines returns "ab". On
	 * an IOException, it returns whatever was read so far, which may be empty. Decoding uses the
	 * default charset.
	 */
	public final String readFileContents(String absolutePath) {
		StringBuffer fileContent = new StringBuffer();
		BufferedReader bufferedReader = null;
		try {
			bufferedReader = new BufferedReader(new InputStreamReader(new FileInputStream(absolutePath)));
			String text;

			while ((text = bufferedReader.readLine()) != null) {
				fileContent.append(text);
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (bufferedReader != null) {
					bufferedReader.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return fileContent.toString();
	}


	/**
	 * Removes anything between angle brackets, splits on commas, and keeps the part after "=" in
	 * each piece. For example, "<r>code=200,msg=ok</r>" gives ["200","ok"]. Any piece without
	 * exactly one "=" separating two parts returns null, including empty input and "code=". Values
	 * are not trimmed, so "code= 200" gives " 200".
	 */
	public final String[] parseServerResponse(String serverResponse) {
		Timber.e("Trying to parse server response");
		String regularExpression = "\\<[^>]*>";
		String newResponse = serverResponse.replaceAll(regularExpression, "");
		String[] tempArray = newResponse.split(",");

		for (int i = 0; i < tempArray.length; i++) {
			Timber.e(tempArray[i]);
		}

		String[] responseArray = new String[tempArray.length];

		for (int i = 0; i < tempArray.length; i++) {
			String[] temp;
			String delimiter = "=";

			temp = tempArray[i].split(delimiter);

			for (int j = 0; j < temp.length; j++)
				Timber.i(temp[j]);

			if (temp.length != 2) {
				return null;
			} else {
				Timber.i(tempArray[i].trim());
				responseArray[i] = temp[1];

				Timber.i(responseArray[i] + " " + temp[1]);
			}
		}

		return responseArray;
	}

	/**
	 * Overwrites destinationPath and closes only the output stream; the caller owns inputStream.
	 * The listener is called after each chunk, but only when fileLength is positive, and then it
	 * must be non-null.
	 */
	public final void writeStreamToFile(InputStream inputStream, File destinationPath, long fileLength,
			String chatId,
			FileProgressListener fileDownloadListener) throws IOException {
		Timber.e("Write image data");
		long receivedLength = 0;
		FileOutputStream fileOutputStream = new FileOutputStream(destinationPath);
		byte[] data3 = new byte[65535];
		int count;

		try {
			while ((count = inputStream.read(data3)) != -1) {
				fileOutputStream.write(data3, 0, count);
				receivedLength += count;
				if (fileLength > 0) {
					// For example, with a length of 200000 and 65535 bytes received, 6553500 /
					// 200000 gives 32, reported as "32%". The cap holds the value at 100 if the
					// server sends more bytes than it declared.
					long percentageDownloaded = (receivedLength * 100) / fileLength;
					percentageDownloaded = percentageDownloaded > 100 ? 100 : percentageDownloaded;
					fileDownloadListener.onProgress(chatId, percentageDownloaded + "%");
				}
			}
		} finally {
			// Closing in finally releases the file handle even when a read or write throws, and
			// the exception still reaches the caller.
			fileOutputStream.close();
		}
	}
}
