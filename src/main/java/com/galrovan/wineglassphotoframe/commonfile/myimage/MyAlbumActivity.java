/*
 * Lists the album folder once in onCreate and shows each file in a grid cell, decoding the image
 * when the cell is bound. Files saved later appear only when the screen is opened again. listFiles
 * gives no set order, so cells need not follow the order of saving.
 */
package com.galrovan.wineglassphotoframe.commonfile.myimage;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.galrovan.wineglassphotoframe.R;
import com.galrovan.wineglassphotoframe.WinePhotoEditingActivity;

import java.io.File;

/**
 * My creations: a grid of the images that the editor saved into the album folder.
 */
public class MyAlbumActivity extends Activity {
    GridView gridMyAlbum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_album);
        // listFiles gives null while the folder does not exist yet: the grid stays empty.
        File[] files = WinePhotoEditingActivity.albumFolder().listFiles();
        if (files == null) {
            files = new File[0];
        }
        gridMyAlbum = findViewById(R.id.gridMyAlbum);
        // The File array becomes the adapter's items. getView is overridden so each cell shows the
        // decoded image rather than text.
        gridMyAlbum.setAdapter(new ArrayAdapter<File>(this, R.layout.grid_single, files) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = convertView;
                if (view == null) {
                    // The view is inflated only when the grid has no recycled convertView.
                    // decodeFile gives null for a file that is not an image, which leaves that
                    // cell blank.
                    view = getLayoutInflater().inflate(R.layout.grid_single, parent, false);
                }
                ((ImageView) view.findViewById(R.id.glass_list_adp)).setImageBitmap(BitmapFactory.decodeFile(getItem(position).getPath()));
                return view;
            }
        });
    }
}
