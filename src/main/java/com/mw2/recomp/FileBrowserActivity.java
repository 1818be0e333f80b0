package com.mw2.recomp;

import android.os.Bundle;
import android.os.Environment;
import android.widget.Button;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import R.BrowserListAdapter;
import R.FileBrowserClickListener;
import R.ItemClickListener;
import R.PrefsStore;
import R.SortComparator;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * In-app file browser: lists a folder (its parent first), enters folders and returns the chosen
 * file or folder in the "path" extra.
 */
public final class FileBrowserActivity extends AppCompatActivity {
    public List entries = new ArrayList();
    public File currentDirectory;
    public boolean showSystemEntry;
    public PrefsStore prefs;
    public ListView list;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_browser);
        prefs = new PrefsStore(this);
        list = findViewById(R.id.fileList);
        list.setOnItemClickListener(new ItemClickListener(this, 1));
        Button useFolder = findViewById(R.id.useFolder);
        useFolder.setOnClickListener(new FileBrowserClickListener(this, 0));
        Button access = findViewById(R.id.storageAccess);
        access.setOnClickListener(new FileBrowserClickListener(this, 1));
        File last = new File(prefs.prefs.getString("lastBrowsed", ""));
        currentDirectory = last.isDirectory() ? last : Environment.getExternalStorageDirectory();
        reloadEntries();
    }

    /** Request code 1 is the storage permission that FileBrowserClickListener 1 asks for. */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
            reloadEntries();
        }
    }

    /** Back from the all-files access screen. */
    @Override
    protected void onRestart() {
        super.onRestart();
        reloadEntries();
    }

    /** Lists the current folder: the parent first, then folders, then files, each by name. */
    public final void reloadEntries() {
        ArrayList folders = new ArrayList();
        ArrayList files = new ArrayList();
        File[] children = currentDirectory.listFiles();
        if (children != null) {
            for (File child : children) {
                (child.isDirectory() ? folders : files).add(child);
            }
        }
        folders.sort(new SortComparator(1));
        files.sort(new SortComparator(1));
        ArrayList listed = new ArrayList();
        File parent = currentDirectory.getParentFile();
        showSystemEntry = parent != null;
        if (showSystemEntry) {
            listed.add(parent);
        }
        listed.addAll(folders);
        listed.addAll(files);
        entries = listed;
        setTitle(currentDirectory.getAbsolutePath());
        list.setAdapter(new BrowserListAdapter(this, 1));
    }
}
