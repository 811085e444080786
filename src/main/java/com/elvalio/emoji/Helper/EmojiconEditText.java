/*
 * Emoji-aware text input that reads the Emojicon style attributes when built and lets soft
 * keyboards commit GIF, PNG or JPG images. An image commit first requests read permission on its
 * content URI, then hands the URI to the ChatWindowActivity that owns the registered
 * KeyboardMediaListener. Until a listener is set, commits are accepted and nothing else happens.
 */
package com.elvalio.emoji.Helper;

import com.iftalab.runtimepermission.a.h_2;
import android.content.Context;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.Log;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.emoji.widget.EmojiAppCompatEditText;

import app.chat.window.ImageUriPermissionListener;
import com.elvalio.itelmobiledialer.account.GoogleDriveLoginCallback;
import com.elvalio.itelmobiledialer.chat.chatWindow.theWindow.ChatWindowActivity;

import emoji.picker.EmojiconConstants;
import emojicon.KeyboardMediaListener;
import androidx.core.view.inputmethod.EditorInfoCompat;
import androidx.core.view.inputmethod.InputConnectionCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;
import com.cybtel.app.R;

public class EmojiconEditText extends EmojiAppCompatEditText {

    public EmojiconEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(attrs);
    }

    public EmojiconEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyAttributes(attrs);
    }

    public final void applyAttributes(AttributeSet attrs) {

        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.Emojicon);
        a.getDimension(R.styleable.Emojicon_emojiconSize, getTextSize());
        a.getInt(R.styleable.Emojicon_emojiconAlignment, 1);
        a.getBoolean(R.styleable.Emojicon_emojiconUseSystemDefault, false);
        // Recycling hands the TypedArray back to the framework, so it must not be read after this
        // call.
        a.recycle();

        getTextSize();

        // Re-sets the current text so it passes through setText again once the attributes have
        // been read.
        setText(getText());
    }

    public void setEmojiconSize(int pixels) {
        getContext();
        getText();
        int size = EmojiconConstants.DEFAULT_INDEX;
    }

    public void setUseSystemDefault(boolean useSystemDefault) {
    }

    /**
     * While this is null, image commits are accepted without being handled. Once set, it must be a
     * GoogleDriveLoginCallback, because onCommitContent casts it to reach the owning activity.
     */
    public KeyboardMediaListener mediaListener = null;

    public void setImageKeyboardSupportMediaListener(KeyboardMediaListener mediaListener) {
        this.mediaListener = mediaListener;

    }


    @Override
    public InputConnection onCreateInputConnection(EditorInfo editorInfo) {
        InputConnection ic = super.onCreateInputConnection(editorInfo);
        String[] mimeTypes = {"image/gif", "image/png", "image/jpg"};

        // Keyboards offer image commits only to editors that declare content MIME types, so this
        // is what makes GIF, PNG and JPG commits possible here.
        EditorInfoCompat.setContentMimeTypes(editorInfo, mimeTypes);

        // The wrapper sends commitContent calls from the keyboard to the listener below and passes
        // other input to the connection from super.
        return InputConnectionCompat.createWrapper(ic, editorInfo, new InputConnectionCompat.OnCommitContentListener() {


            // Returning true tells the keyboard the content was consumed, and returning false
            // reports it as refused.
            @Override
            public boolean onCommitContent(InputContentInfoCompat inputContent, int flags, Bundle opts) {

                if (mediaListener == null)
                    return true;

                Log.d("Image Support Keyboard", inputContent.getContentUri().toString() + " flags: " + flags + " permission=1");

                // If requesting the permission fails, the content is reported as refused.
                try {
                    // Asks for read access to the content URI so the image behind it can be
                    // opened.
                    inputContent.requestPermission();
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }

                if (mediaListener == null)
                    return true;

                // the chat window asks for permission before it takes the image
                Uri uri = inputContent.getContentUri();
                // Throws ClassCastException unless mediaListener is a GoogleDriveLoginCallback
                // whose owner is a ChatWindowActivity.
                ChatWindowActivity activity = (ChatWindowActivity) ((GoogleDriveLoginCallback) mediaListener).owner;
                h_2.d(activity).b(activity, new ImageUriPermissionListener(activity, uri));

                return true;
            }
        });
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        getContext();
        getText();
        int size = EmojiconConstants.DEFAULT_INDEX;
    }
}
