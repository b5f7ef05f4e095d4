// Stand-in for the MultiImageSelector fork (not served): lists the device's pictures and posts the tapped one.
package me.nereo.multi_image_selector;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jiuling.jltools.util.RxBus;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A grid of the images in the public Pictures folder and the app's own external Pictures folder
 * (newest first). A tap posts {@code new RxSelImageResultBean(uuid, [path])} and closes the screen;
 * back closes it without a result.
 */
public class MultiImageSelectorActivity extends Activity {

    static final String EXTRA_UUID = "rx_request_uuid";
    private static final int COLUMNS = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final String uuid = getIntent().getStringExtra(EXTRA_UUID);
        final List<File> images = new ArrayList<>();
        // This stub walks just two folders on disk, unlike the library, which lists the device's
        // images through the MediaStore and so also shows pictures kept elsewhere, such as in the
        // camera's folder.
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), images);
        collect(getExternalFilesDir(Environment.DIRECTORY_PICTURES), images);
        Collections.sort(images, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));

        final int size = getResources().getDisplayMetrics().widthPixels / COLUMNS;
        GridView grid = new GridView(this);
        grid.setNumColumns(COLUMNS);
        grid.setAdapter(new ArrayAdapter<File>(this, 0, images) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView view = (ImageView) convertView;
                if (view == null) {
                    view = new ImageView(getContext());
                    view.setLayoutParams(new AbsListView.LayoutParams(size, size));
                }
                Glide.with(getContext()).load(getItem(position))
                        .apply(RequestOptions.centerCropTransform()).into(view);
                return view;
            }
        });
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                List<String> result = new ArrayList<>();
                result.add(images.get(position).getAbsolutePath());
                RxBus.get().post(new RxSelImageResultBean(uuid, result));
                finish();
            }
        });
        setContentView(grid);
    }

    /** Adds the image files under dir, its sub-folders included. */
    private static void collect(File dir, List<File> out) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            String name = file.getName().toLowerCase();
            if (file.isDirectory()) {
                collect(file, out);
            } else if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")
                    || name.endsWith(".webp") || name.endsWith(".gif") || name.endsWith(".bmp")) {
                out.add(file);
            }
        }
    }
}
