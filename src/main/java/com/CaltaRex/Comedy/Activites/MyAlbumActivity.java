/*
 * Lists the image folder, keeps only files whose names start with the dialogue prefix, sorts them
 * and shows each as a full-width image row. The empty text from the list screen shows when no such
 * file exists.
 */
package com.CaltaRex.Comedy.Activites;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.CaltaRex.Comedy.R;
import com.CaltaRex.Comedy.UtilClass.AppUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

/**
 * The dialogue images saved in the image folder ("dialogue_<id>.png"), one per row.
 */
public class MyAlbumActivity extends ListScreenActivity {
    public MyAlbumActivity() {
        super(R.string.screens_my_album, R.string.screens_no_images);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<File> images = new ArrayList<>();
        // listFiles gives null when the folder is missing or unreadable, which leaves the list
        // empty so the empty text shows.
        File[] files = new AppUtils(this).getImageDirectory().listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.getName().startsWith("dialogue_"))
                    images.add(file);
            }
        }
        // File order compares paths as text, so dialogue_10.png sorts before dialogue_2.png.
        Collections.sort(images);
        // Resource 0 is never inflated because getView builds its own ImageView; any recycled view
        // came from this adapter, so the cast holds.
        lv_items.setAdapter(new ArrayAdapter<File>(this, 0, images) {
            @Override
            public View getView(int position, View view, ViewGroup parent) {
                ImageView image = view != null ? (ImageView) view : new ImageView(getContext());
                image.setAdjustViewBounds(true);
                // Decodes the whole file on each bind; a file that fails to decode gives a null
                // bitmap and a blank row.
                image.setImageBitmap(BitmapFactory.decodeFile(getItem(position).getPath()));
                return image;
            }
        });
    }
}
