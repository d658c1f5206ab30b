/*
 * Stand-in for PhotoPicker's picker screen (me.iwf.photopicker), own code. Built in code, as the
 * stand-ins have no resources.
 */
package me.iwf.photopicker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Lists the jpg/jpeg/png files under the external storage Pictures folder (newest first), lets the
 * user tick up to MAX_COUNT of them and returns their paths in KEY_SELECTED_PHOTOS. Back, or 完成
 * with nothing ticked, returns RESULT_CANCELED.
 */
public class PhotoPickerActivity extends Activity {
    private final List<File> mFiles = new ArrayList<>();
    private int mMaxCount;
    private ListView mListView;
    private TextView mTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mMaxCount = Math.max(1, getIntent().getIntExtra(PhotoPicker.EXTRA_MAX_COUNT, 9));
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));
        Collections.sort(mFiles, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));

        LinearLayout bar = new LinearLayout(this);
        mTitle = new TextView(this);
        mTitle.setTextSize(18);
        bar.addView(mTitle, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button done = new Button(this);
        done.setText("完成");
        done.setOnClickListener(v -> finishWithSelection());
        bar.addView(done);

        List<String> names = new ArrayList<>();
        for (File file : mFiles) {
            names.add(file.getName());
        }
        mListView = new ListView(this);
        mListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        mListView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, names));
        mListView.setOnItemClickListener(this::onItemClick);
        TextView empty = new TextView(this);
        empty.setText("没有图片");

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(bar);
        root.addView(empty);
        root.addView(mListView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        mListView.setEmptyView(empty);
        setContentView(root);
        updateTitle();
    }

    private void collect(File dir) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            String name = child.getName().toLowerCase();
            if (child.isDirectory()) {
                collect(child);
            } else if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")) {
                mFiles.add(child);
            }
        }
    }

    /** With one photo allowed a new tick replaces the old one; otherwise ticks past the cap are undone. */
    private void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (mListView.isItemChecked(position) && mListView.getCheckedItemCount() > mMaxCount) {
            if (mMaxCount == 1) {
                mListView.clearChoices();
                mListView.setItemChecked(position, true);
            } else {
                mListView.setItemChecked(position, false);
                Toast.makeText(this, "最多选择" + mMaxCount + "张图片", Toast.LENGTH_SHORT).show();
            }
        }
        updateTitle();
    }

    private void updateTitle() {
        mTitle.setText("选择图片 (" + mListView.getCheckedItemCount() + "/" + mMaxCount + ")");
    }

    private void finishWithSelection() {
        ArrayList<String> paths = new ArrayList<>();
        SparseBooleanArray checked = mListView.getCheckedItemPositions();
        for (int i = 0; i < mFiles.size(); i++) {
            if (checked.get(i)) {
                paths.add(mFiles.get(i).getAbsolutePath());
            }
        }
        // Callers read the first path of an OK result, so an empty pick counts as cancelled.
        if (!paths.isEmpty()) {
            Intent data = new Intent();
            data.putStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS, paths);
            setResult(RESULT_OK, data);
        }
        finish();
    }
}
