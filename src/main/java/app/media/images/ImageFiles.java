/*
 * Finds where the app keeps profile pictures, group images, downloads, received, temp and media
 * files, creating each directory when it is first asked for. It also decodes profile pictures into
 * bitmaps sized close to a requested width and height. The path helpers read AppContext, so it
 * must be set up before they are called. Downloads run through the inner ImageDownloadTask. On a
 * background thread it gets a nonce from the server, using the user name and a hex digest of the
 * credentials, and hands that nonce to FileDownloader. Back on the main thread it reports the
 * result to a FileDownloadListener and sends broadcasts through the context and LocalBroadcast
 * held by the enclosing ImageFiles instance.
 */
package app.media.images;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.text.TextUtils;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.fileAndMediaUtil.ImageUtil;
import com.elvalio.itelmobiledialer.service.DialerService;
import com.elvalio.itelmobiledialer.util.AppContext;
import com.elvalio.itelmobiledialer.util.PhoneNumberFormatter;

import broadcast.LocalBroadcast;
import app.filetransfer.FileDownloadListener;
import app.filetransfer.FileProgressListener;
import sdk.core.SdkHelper;
import app.download.FileDownloader;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import timber.log.Timber;

public class ImageFiles {

    /**
     * Read by ImageDownloadTask to send the media-scanner broadcast when a download succeeds.
     */
    public Context context;
    /**
     * Read by ImageDownloadTask to send the local message broadcast when a download succeeds.
     */
    public LocalBroadcast localBroadcastManager;

    public static String profilePicturePath;
    public static String uploadPath;
    public static String attachmentUrl;

    static {
        profilePicturePath = "/profilePictureHandler.do";
        uploadPath = "/UploadDownloadFile.do";
        attachmentUrl = DialerService.apiBaseUrl + "/api/downloadAttachment.jsp";
    }

    public ImageFiles(Context context) {
        this.context = context;
        localBroadcastManager = LocalBroadcast.getInstance(context);
    }

    /**
     * Joins the three seeds in order and returns the lowercase hex digest of their UTF-8 bytes,
     * always 32 characters. Only the length of the joined string is logged.
     */
    public static String md5Of(ImageFiles imageFiles, String hashSeedPre_1, String hashSeedPre_2, String hashSeedPre_3) {
        String s = hashSeedPre_1 + hashSeedPre_2 + hashSeedPre_3;
        Timber.i("String to be md5 (length " + s.length() + ")");
        MessageDigest messageDigest = null;
        try {
            messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(s.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
        }
        byte[] messageDigestMD5 = messageDigest.digest();
        StringBuilder stringBuffer = new StringBuilder();
        for (byte bytes : messageDigestMD5) {
            // Adding 0x100 forces three hex digits and substring(1) drops the leading 1, so every
            // byte gives exactly two digits with a leading zero kept. For example, byte 0x0a gives
            // 10 + 256 = 266, which is "10a", which becomes "0a".
            stringBuffer.append(Integer.toString((bytes & 0xff) + 0x100, 16).substring(1));
        }
        return stringBuffer.toString();
    }


    /**
     * Decodes only the image header. When the file cannot be read as an image, BitmapFactory
     * leaves outWidth and outHeight at -1, so a missing or non-image file returns false without
     * allocating pixels.
     */
    public static boolean isValidImage(File imgFile) {
        if (imgFile.exists()) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(imgFile.getAbsolutePath(), options);
            if (options.outWidth != -1 && options.outHeight != -1) {
                return true;
            }
        }
        return false;
    }


    /**
     * Applies the same header-only check as isValidImage to the profile picture file for the
     * number. A null number checks the user's own picture.
     */
    public static boolean isProfilePictureCached(Context context, String number) {

        boolean isCached = false;
        File imageFile = getProfileImageFile(number);
        if (imageFile != null && imageFile.exists()) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(imageFile.getAbsolutePath(), options);
            if (options.outWidth != -1 && options.outHeight != -1) {
                isCached = true;
            }
        }
        return isCached;
    }

    public static File getPicturesDir(Context context) {
        String path = AppContext.getInstance().appFolderName + File.separator + "Pictures";

        File dirs = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (!dirs.exists()) {
            dirs.mkdirs();
        }

        return dirs;
    }

    /**
     * Uses the cached profile file when it exists, scaled by decodeSampledBitmap. Otherwise it
     * falls back to SdkHelper.decodeBitmap and, if that yields null, to the person drawable, so
     * the fallback path never returns null.
     */
    public static Bitmap loadProfileBitmap(Context context, String number, int retWidth, int retHeight) {
        File imageFile = getProfileImageFile(number);
        Bitmap bitmap;
        if (imageFile.exists()) {
            bitmap = decodeSampledBitmap(imageFile.getAbsolutePath(), retWidth, retHeight);
        } else {
            Bitmap bm = SdkHelper.decodeBitmap(context, number);
            if (bm == null)
                bm = ImageUtil.drawableToBitmap(context, R.drawable.person);
            bitmap = bm;
        }
        return bitmap;
    }

    /**
     * The first pass reads only the dimensions. The second pass decodes with the chosen
     * inSampleSize. If the header cannot be read, both dimensions are -1, the size checks fail,
     * and the sample size stays 1.
     */
    public static Bitmap decodeSampledBitmap(String path, int reqWidth, int reqHeight) {
        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);

        // Calculate inSampleSize
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {

            // Calculate ratios of height and width to requested height and width
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);

            // Use the smallest ratio as inSampleSize to ensure resulting bitmap is larger than requested width AND height
            inSampleSize = Math.min(heightRatio, widthRatio);

            // keep the decoded pixel count at most twice the requested area
            final float totalPixels = width * height;
            final float totalReqPixelsCap = reqWidth * reqHeight * 2;

            // Continuing the example: 4,000,000 pixels / 9 = 444,444 is above the cap of 400*400*2
            // = 320,000, so the value rises to 4. Then 4,000,000 / 16 = 250,000 is under the cap
            // and the loop stops.
            while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap) {
                inSampleSize++;
            }
        }

        options.inSampleSize = inSampleSize;

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * Returns a path in the external files area under baseDialer/files. It returns null if that
     * folder cannot be made a directory.
     */
    public static File getDownloadFile(String name) {

        String folderName = "baseDialer" + File.separator + "files";

        File filesDir = new File(AppContext.getInstance().context.getExternalFilesDir(null), folderName);
        if (!filesDir.exists()) filesDir.mkdirs();
        File file = null;
        if (filesDir.isDirectory()) {
            file = new File(filesDir, name);
            // An existing file with the same name is deleted, so the caller always starts from an
            // absent file rather than appending to or reading old content.
            if (file.exists()) {
                file.delete();
                file = new File(filesDir, name);
            }
            Timber.i("File Created " + " in " + folderName + "file name " + name);
        }
        return file;
    }

    /**
     * The folder sits in internal storage, under a directory named .nomedia inside the app folder.
     */
    public static File getGroupImagesDir() {

        String path = AppContext.getInstance().appFolderName + File.separator + "files" + File.separator + ".nomedia";
        String folderName = path + File.separator + "group_images";

        File filesDir = new File(AppContext.getInstance().context.getFilesDir(), folderName);
        if (!filesDir.exists()) {
            filesDir.mkdirs();
        }
        return filesDir;
    }

    /**
     * A null number maps to the user's own picture file. Any other number is first normalised by
     * PhoneNumberFormatter, so different spellings of one number share a file. Returns null when
     * the profile directory is not a directory. Only a path is built; nothing is created on disk.
     */
    public static File getProfileImageFile(String number) {
        File imageFile = null;
        File filesDir = new File(getProfileImagesPath());
        if (filesDir.isDirectory()) {
            String fileName;
            if (number == null) {
                fileName = "OwnPropic.jpg";
            } else {
                number = PhoneNumberFormatter.format(number);
                fileName = number + ".jpg";
            }
            imageFile = new File(filesDir, fileName);
        }
        return imageFile;
    }

    /**
     * Creates the profile_images folder under internal storage if it is absent, so
     * getProfileImageFile normally finds a directory.
     */
    public static String getProfileImagesPath() {
        String path = AppContext.getInstance().appFolderName + File.separator + "files" + File.separator + ".nomedia";
        String pathName = path + File.separator + "profile_images";

        File filesDir = new File(AppContext.getInstance().context.getFilesDir(), pathName);

        if (!filesDir.exists()) {
            filesDir.mkdirs();
        }
        return filesDir.getAbsolutePath();
    }

    /**
     * Unlike the profile and group folders, received files go under external app storage.
     */
    public static File getReceivedDir() {

        String path = AppContext.getInstance().appFolderName + File.separator + "files" + File.separator + "received";

        File dirs = new File(AppContext.getInstance().context.getExternalFilesDir(null), path);

        if (!dirs.exists()) {
            dirs.mkdirs();
        }

        return dirs;
    }

    /**
     * Returns only a path, without creating the file. The name is the current time in milliseconds
     * followed by "Image.jpg", for example 12345Image.jpg, so two calls in the same millisecond
     * produce the same path.
     */
    public static File createImageFile(String number) {

        String folderName = AppContext.getInstance().appFolderName + File.separator + "files" + File.separator
                + ".nomedia";

        String imgdir = folderName + File.separator + "images";
        File filesDir = new File(AppContext.getInstance().context.getFilesDir(), imgdir);

        if (!filesDir.exists()) {
            filesDir.mkdirs();
        }
        String dirPath = filesDir.getAbsolutePath();
        File dirFile = new File(dirPath);
        File imgFile = null;
        if (dirFile.isDirectory()) {
            // Create an image file name
            String timeStamp = String.valueOf(System.currentTimeMillis());
            String imageFileName = timeStamp + "Image"
                    + ".jpg";
            imgFile = new File(dirFile, imageFileName);

        }
        return imgFile;
    }

    /**
     * Creates the temp folder under .nomedia in external app storage if it is absent.
     */
    public static File getTempDir() {

        String folderName = AppContext.getInstance().appFolderName + File.separator + "files" + File.separator
                + ".nomedia";

        String imgdir = folderName + File.separator + "temp";


        File filesDir = new File(AppContext.getInstance().context.getExternalFilesDir(null), imgdir);

        if (!filesDir.exists()) {
            filesDir.mkdirs();
        }

        return filesDir;
    }

    /**
     * The folder is named after the app_name string resource and placed in external app storage
     * from AppContext, not from the context passed in. Only mediaName is resolved; the file itself
     * is not created.
     */
    public static File getMediaFile(Context context, String mediaName) {
        final String mediaDirPath = "/" + context.getString(R.string.app_name) + "/Media";

        File mediaDir = new File(AppContext.getInstance().context.getExternalFilesDir(null), mediaDirPath);
        if (!mediaDir.exists()) {
            mediaDir.mkdirs();
        }

        return new File(mediaDir, mediaName);
    }

    /* Fetches a nonce from the server, then downloads the file with it */
    public class ImageDownloadTask extends AsyncTask<String, Void, Integer> {
        /**
         * Told the outcome in onPostExecute, with the name from fileName and the overwrite flag
         * passed back unchanged.
         */
        public FileDownloadListener callback;
        public FileProgressListener downloadListener;
        public File file;
        public String fileName;

        public boolean overwrite;

        /**
         * Package-private, and as an inner class it can only be built from an ImageFiles instance.
         * The dir argument is used as the target file itself and is created empty if absent,
         * before any network work starts.
         */
        ImageDownloadTask(FileDownloadListener callback, File dir, String fileName, boolean overwrite, FileProgressListener downloadListener) {
            this.file = dir;
            this.callback = callback;
            this.downloadListener = downloadListener;
            this.overwrite = overwrite;
            this.fileName = fileName;

            try {
                this.file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Integer doInBackground(String... urls) {
            try {

                String serverUri = urls[0];
                String user = urls[1];
                String pass = urls[2];
                String filename = urls[3];

                if (serverUri != null && user != null && pass != null) {
                    String nonce = fetchNonce(serverUri, user, pass, filename);
                    Timber.i("Got nonce from server: " + nonce);
                    if (!TextUtils.isEmpty(nonce)) {
                        FileDownloader imageDownloader = new FileDownloader();

                        // The nonce from the first request is passed with the same credentials, so
                        // the download depends on fetchNonce finishing first.
                        return imageDownloader.downloadFile(serverUri, user, pass, nonce, filename, file, downloadListener, fileName);
                    } else {
                        Timber.i("Nonce was not properly received");
                    }
                } else {
                    Timber.i("Image downloader params not properly set" + "\nSever uri " + serverUri + "\nUser " + user + "\nPass " + (pass == null ? null : "***"));
                }
            } catch (Exception e) {
                e.printStackTrace();
                Timber.e("Exception inside do in background");
            }
            return -1;
        }

        /**
         * Sends one GET request with the file name and user name URL-encoded, and the password
         * replaced by the hex digest from md5Of. Any non-200 status, I/O error or unexpected body
         * yields "", which doInBackground treats as failure. The connection is always disconnected
         * in finally.
         */
        public final String fetchNonce(String serverUri, String user, String pass, String fileName) {
            HttpURLConnection connection = null;
            try {
                String pre_hash = "";
                String request = serverUri + "?fileName=" + URLEncoder.encode(fileName, "UTF-8") + "&user=" + URLEncoder.encode(user, "UTF-8") + "&password=" + md5Of(ImageFiles.this, pre_hash, user, pass);
                Timber.e("request uri: " + serverUri);
                URL url = new URL(request);
                connection = (HttpURLConnection) url.openConnection();
                final int responseCode = connection.getResponseCode();
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    String responseBody = readStream(connection.getInputStream());
                    Timber.e("response received: " + responseBody);
                    String[] responseSplit = responseBody.split("=");
                    // Only a body that splits into exactly three parts on "=" is accepted, and the
                    // third part is the nonce. For example "a=b=XYZ" yields "XYZ", while a nonce
                    // that itself contains "=" would produce more parts and be rejected.
                    if (responseSplit.length == 3) {
                        Timber.e("nonce : " + responseSplit[2]);
                        return responseSplit[2];
                    }
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }

            return "";
        }

        /**
         * Joins all lines with their line breaks removed and decodes with the platform default
         * charset. On a read error it returns whatever was read so far.
         */
        public final String readStream(InputStream in) {
            StringBuffer buffer = new StringBuffer();
            String line = "";
            BufferedReader reader = null;
            try {
                reader = new BufferedReader(new InputStreamReader(in));
                while ((line = reader.readLine()) != null) {
                    buffer.append(line);
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            return buffer.toString();
        }

        @Override
        public void onPostExecute(Integer result) {
            super.onPostExecute(result);
            if (result == 0) {
                Timber.i("File download complete");
                callback.onDownloadResult(fileName, true, overwrite);
                Intent message = new Intent("com.elvalio.itelmobiledialer.messageintent");
                localBroadcastManager.sendBroadcast(message);
                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + file.getAbsolutePath())));
            } else if (result == -1) {
                Timber.i("Image download failed");
                callback.onDownloadResult(fileName, false, overwrite);
            }

        }


    }
}
