/*
 * Collects static helpers used apart from one another: marker symbols and preset mutexes for
 * coroutine locking, a mutex factory whose mask can force the unlocked default, UTF-8 byte and
 * length helpers, and a file opener that picks a viewer by MIME type. As a success continuation it
 * ignores its input and yields a task already completed with TRUE.
 */
package com.google.firebase.crashlytics.internal.common;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import androidx.paging.f1_2;

import com.cybtel.app.R;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.elvalio.itelmobiledialer.ims.AudioPlayerActivity;
import com.elvalio.itelmobiledialer.util.AppContext;

import app.chat.model.CallLauncher;
import androidx.core.content.FileProvider;
import app.util.ContextStrings;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;

import kotlinx.coroutines.sync.MutexImpl;

import timber.log.Timber;

public class MediaFileUtils implements SuccessContinuation {

    /**
     * Each Symbol is a unique marker compared by reference; its string only shows in toString.
     */
    public static final kotlinx.coroutines.internal.Symbol LOCK_FAIL = new kotlinx.coroutines.internal.Symbol("LOCK_FAIL");
    public static final kotlinx.coroutines.internal.Symbol UNLOCK_FAIL = new kotlinx.coroutines.internal.Symbol("UNLOCK_FAIL");
    public static final kotlinx.coroutines.internal.Symbol LOCKED = new kotlinx.coroutines.internal.Symbol("LOCKED");
    public static final kotlinx.coroutines.internal.Symbol UNLOCKED = new kotlinx.coroutines.internal.Symbol("UNLOCKED");

    // The served kotlinx.coroutines (1.7) keeps a mutex's state without an "empty" holder; these
    // are mutexes in the two states.
    public static final kotlinx.coroutines.sync.Mutex EMPTY_LOCKED = new MutexImpl(true);
    public static final kotlinx.coroutines.sync.Mutex EMPTY_UNLOCKED = new MutexImpl(false);

    // The argument (a Crashlytics-internal object, a library on no registry reached here) is not used.
    public MediaFileUtils(Object unused) {

    }

    /**
     * Only bit 0 of mask is read: createMutex(true, 1) and createMutex(true, 3) give an unlocked
     * mutex, createMutex(true, 2) a locked one.
     */
    public static kotlinx.coroutines.sync.Mutex createMutex(boolean locked, int mask) {
        // bit 0 of mask set: use the default (unlocked)
        if ((mask & 1) != 0) locked = false;
        return new MutexImpl(locked);
    }

    /**
     * Null input yields null, whereas utf8Length gives 0; every Java platform must support UTF-8,
     * so the Error path is not expected to run.
     */
    static public byte[] toUtf8Bytes(String s) {
        byte[] bytes = null;
        try {
            if (s != null) bytes = s.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new Error(e);
        }
        return bytes;
    }

    public static void openFile(Context c, File file, final String caption, final String captionType, final String from) {
        String mimeType = null;
        try {
            // The extension is taken from the file's URL form and lower-cased; an extension with
            // no known mapping leaves mimeType null, and then nothing opens.
            String temporary = MimeTypeMap.getFileExtensionFromUrl(file.toURI().toURL().toString()).toLowerCase();
            mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(temporary);
        } catch (MalformedURLException e) {
            Timber.e("Exception in determineFileMimeType");
            e.printStackTrace();
            // Either exception falls back to the generic binary type, which can only reach the
            // chooser branch.
            mimeType = "application/octet-stream";
        } catch (NullPointerException ex) {
            ex.printStackTrace();
            Timber.e("Exception in determineFileMimeType");
            mimeType = "application/octet-stream";
        }
        Timber.d("File Name " + file.getName() + " Type " + mimeType);
        // Type detection runs before the existence check, so a missing file is still logged and
        // then nothing opens.
        if (!file.exists())
            return;
        if (mimeType != null) {
            // contains is checked in the order image, video, audio, and the first hit wins; any
            // other type goes to the chooser.
            if (mimeType.contains("image")) {
                CallLauncher.openImage(file.getAbsolutePath(), caption, captionType, from);
            }
            else if(mimeType.contains("video")){
                CallLauncher.openVideo(file.getAbsolutePath());
            }
            else if(mimeType.contains("audio")){
                try {
                    Intent intent = new Intent(c, AudioPlayerActivity.class);
                    intent.putExtra("AUDIO_FILE_PATH", file.getAbsolutePath());
                    c.startActivity(intent);
                }
                catch (Exception e){
                    e.printStackTrace();
                    Timber.e("Exception in opening audio file");
                }
            }
            else {
                // First we need to set MimeType
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // The authority must match a FileProvider declared for the app, or getUriForFile
                // throws IllegalArgumentException.
                String authority = ContextStrings.buildAuthority(AppContext.getInstance().context, new StringBuilder(), ".provider");
                Uri uri = FileProvider.getUriForFile(AppContext.getInstance().context, authority, file);;
                Timber.d("openDocument: fileUri " + uri);
                intent.setDataAndType(uri, mimeType);
                // The read grant is set on the inner intent and on the chooser so the picked app
                // can open the content URI; NEW_TASK lets the chooser start even when AppContext's
                // context is not an activity.
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                Intent chooserIntent = Intent.createChooser(intent, f1_2.h(R.string.option));
                chooserIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppContext.getInstance().context.startActivity(chooserIntent);
            }
        }
    }

    /**
     * Counts encoded bytes, not chars: "aé" gives 1 + 2 = 3.
     */
    static public int utf8Length(String s) {
        try {
            return s == null ? 0 : s.getBytes("UTF-8").length;
        }
        catch (UnsupportedEncodingException e) {
            throw new RuntimeException();
        }
    }

    @Override
    public Task then(Object obj) {
        return Tasks.forResult(Boolean.TRUE);
    }
}
