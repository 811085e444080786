package com.elvalio.itelmobiledialer.chat.chatWindow.supportiveActivities;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.util.BaseActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import app.chat.callbacks.FileListItemClickListener;

/**
 * Browses the phone's storage to pick a file (FileListItemClickListener returns it as the
 * RESULT_PATH extra), or a folder with the select button when started with
 * EXTRA_SELECT_FOLDER. Folders come first, then files, each by name; ".." goes up.
 */
public class LocalFileImportActivity extends BaseActivity {
    public static final String EXTRA_START_PATH = "START_PATH";
    public static final String EXTRA_SELECT_FOLDER = "SELECT_FOLDER";

    public final List<String> filePaths = new ArrayList<>();
    public final HashMap<String, Integer> scrollPositions = new HashMap<>();
    public String currentPath;
    public File selectedFile;
    public boolean folderSelectionMode;
    public View selectButton;
    public View selectedView;
    public ListView listView;
    public TextView pathText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_local_file_import);
        folderSelectionMode = getIntent().getBooleanExtra(EXTRA_SELECT_FOLDER, false);
        listView = findViewById(R.id.fileList);
        pathText = findViewById(R.id.tvCurrentPath);
        selectButton = findViewById(R.id.btnSelectFolder);
        selectButton.setVisibility(folderSelectionMode ? View.VISIBLE : View.GONE);
        selectButton.setEnabled(false);
        selectButton.setOnClickListener(v -> {
            if (selectedFile != null) {
                getIntent().putExtra("RESULT_PATH", selectedFile.getPath());
                setResult(Activity.RESULT_OK, getIntent());
                finish();
            }
        });
        listView.setOnItemClickListener(new FileListItemClickListener(this));
        String start = getIntent().getStringExtra(EXTRA_START_PATH);
        loadDirectory(start != null ? start : Environment.getExternalStorageDirectory().getAbsolutePath());
    }

    /** Lists a folder's entries and returns to the place last seen in it. */
    public void loadDirectory(String path) {
        File dir = new File(path);
        currentPath = dir.getAbsolutePath();
        pathText.setText(currentPath);
        filePaths.clear();
        List<String> names = new ArrayList<>();
        if (dir.getParentFile() != null) {
            filePaths.add(dir.getParentFile().getAbsolutePath());
            names.add("..");
        }
        File[] entries = dir.listFiles();
        if (entries != null) {
            Arrays.sort(entries, (a, b) -> {
                if (a.isDirectory() != b.isDirectory()) {
                    return a.isDirectory() ? -1 : 1;
                }
                return a.getName().toLowerCase(Locale.getDefault()).compareTo(b.getName().toLowerCase(Locale.getDefault()));
            });
            for (File entry : entries) {
                if (entry.isHidden()) {
                    continue;
                }
                filePaths.add(entry.getAbsolutePath());
                names.add(entry.isDirectory() ? entry.getName() + "/" : entry.getName());
            }
        }
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        Integer position = scrollPositions.get(currentPath);
        if (position != null) {
            listView.setSelection(position);
        }
    }

    /** Marks the tapped row as the selected one. */
    public void updateSelection(View view) {
        if (selectedView != null) {
            selectedView.setSelected(false);
        }
        selectedView = view;
        view.setSelected(true);
    }
}
