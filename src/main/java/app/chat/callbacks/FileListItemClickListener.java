/*
 * Drives navigation in the local file picker. A tap on a folder opens it, and in folder-selection
 * mode also selects it. A tap on a file returns its path as the activity's result and finishes the
 * activity, and an unreadable folder gets an alert instead of being opened.
 */
package app.chat.callbacks;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.app.AlertDialog;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.chat.chatWindow.supportiveActivities.LocalFileImportActivity;

import java.io.File;
import java.util.Objects;

import app.dialog.DialogFactory;

public final class FileListItemClickListener implements AdapterView.OnItemClickListener {

    public final LocalFileImportActivity activity;

    public FileListItemClickListener(LocalFileImportActivity activity) {
        this.activity = activity;
    }

    // Opens a folder, or returns the chosen file's path to the caller.
    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        LocalFileImportActivity act = activity;
        Objects.requireNonNull(act);

        // Position indexes the activity's filePaths list, so that list must line up with the rows
        // of the list view.
        File file = new File(act.filePaths.get(position));
        act.updateSelection(view);

        if (file.isDirectory()) {
            act.selectButton.setEnabled(false);
            if (file.canRead()) {
                // The tapped position is stored under currentPath as it stands before
                // loadDirectory runs.
                act.scrollPositions.put(act.currentPath, position);
                act.loadDirectory(act.filePaths.get(position));
                if (act.folderSelectionMode) {
                    act.selectedFile = file;
                    view.setSelected(true);
                    act.selectButton.setEnabled(true);
                }
            } else {
                AlertDialog.Builder builder = DialogFactory.createDialog(act);
                builder.setIcon(R.drawable.ic_logo);
                builder.setTitle("[" + file.getName() + "] " + act.getText(R.string.cant_read_folder))
                        .setPositiveButton("OK", new NoOpDialogClickListener(act)).show();
            }
        } else {
            act.selectedFile = file;
            // The path goes back in the activity's own launching intent under RESULT_PATH, and
            // setResult delivers that intent with RESULT_OK.
            act.getIntent().putExtra("RESULT_PATH", act.selectedFile.getPath());
            act.setResult(Activity.RESULT_OK, act.getIntent());
            act.finish();
        }
    }
}
