package app.chat.handlers;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.chat.chatWindow.supportiveActivities.FullScreenImageGalleryActivity;
import com.elvalio.itelmobiledialer.chat.chatWindow.theWindow.ChatWindowActivity;

import app.chat.window.CameraPermissionListener;

/**
 * The list of things to attach: a new photo, pictures from the gallery, a document, contacts or
 * the current place. In a chat window each goes to the window's own way of sending it; another
 * screen gets the chosen file back in onActivityResult with REQUEST_CODE.
 */
public class AttachmentOptionsDialog extends DialogFragment {
    public static final int REQUEST_CODE = 302;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        CharSequence[] options = {getString(R.string.takeNewPhoto), getString(R.string.selectFromGallery),
                getString(R.string.document), getString(R.string.contact), getString(R.string.location)};
        return new AlertDialog.Builder(requireActivity())
                .setItems(options, (dialog, which) -> onOption(which))
                .create();
    }

    private void onOption(int which) {
        Activity activity = requireActivity();
        if (activity instanceof ChatWindowActivity) {
            ChatWindowActivity chat = (ChatWindowActivity) activity;
            switch (which) {
                case 0:
                    com.iftalab.runtimepermission.a.f_2.d(chat).b(chat, new CameraPermissionListener(chat));
                    break;
                case 1:
                    chat.startActivity(new Intent(chat, FullScreenImageGalleryActivity.class));
                    break;
                case 2:
                    ChatWindowActivity.openDocumentPicker(chat);
                    break;
                case 3:
                    ChatWindowActivity.openContactPicker(chat);
                    break;
                default:
                    chat.shareLocation();
                    break;
            }
            return;
        }
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType(which <= 1 ? "image/*" : "*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        activity.startActivityForResult(Intent.createChooser(intent, null), REQUEST_CODE);
    }
}
