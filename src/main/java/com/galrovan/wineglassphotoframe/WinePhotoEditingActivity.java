/*
 * Puts one of fourteen frame drawables over a photo the user picks from the device's images and
 * saves the framed result as a PNG. onCreate picks the frame from the "id" extra and wires the two
 * buttons. The pick button starts the system picker, whose answer comes back through
 * onActivityResult and is decoded into imgPhoto. save renders layFrame into a bitmap, writes it to
 * albumFolder and leaves the bitmap, file and Uri in PhotoKEY's static fields. MyAlbumActivity
 * lists the same folder through albumFolder, so saving and showing always use one place.
 */
package com.galrovan.wineglassphotoframe;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.galrovan.wineglassphotoframe.commonfile.PhotoKEY;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Shows frame number "id" over the user's photo, which lies in a TouchImageView, and saves both
 * as one image in the album folder.
 */
public class WinePhotoEditingActivity extends Activity {
    /**
     * Request code that lets onActivityResult tell the picker's answer apart from any other
     * result.
     */
    static final int PICK_PHOTO = 1;

    FrameLayout layFrame;
    TouchImageView imgPhoto;

    /**
     * In the same order as WineGlassFrameListActivity's imgThumb: "id" indexes both.
     */
    int imgFrame[] = {
            R.drawable.frame1, R.drawable.frame2, R.drawable.frame3, R.drawable.frame4,
            R.drawable.frame5, R.drawable.frame6, R.drawable.frame7, R.drawable.frame8,
            R.drawable.frame9, R.drawable.frame10, R.drawable.frame11, R.drawable.frame12,
            R.drawable.frame13, R.drawable.frame14
    };

    /**
     * The album folder: the editor saves into it and MyAlbumActivity shows it.
     */
    public static File albumFolder() {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "WineGlassPhotoFrame");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come first, since every findViewById below looks in this layout. The
        // frame index defaults to 0, the first frame, when the intent has no "id". Callers must
        // pass 0 to 13, because any other value throws ArrayIndexOutOfBoundsException.
        setContentView(R.layout.activity_photo_editing);
        layFrame = findViewById(R.id.layFrame);
        imgPhoto = findViewById(R.id.imgPhoto);
        ((ImageView) findViewById(R.id.imgFrame)).setImageResource(imgFrame[getIntent().getIntExtra("id", 0)]);
        findViewById(R.id.btnPick).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_PICK on the external images table lets the user choose from the device's
                // images; the answer arrives in onActivityResult under PICK_PHOTO.
                startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), PICK_PHOTO);
            }
        });
        findViewById(R.id.btnSave).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves the photo as it was.
        if (requestCode == PICK_PHOTO && resultCode == RESULT_OK && data != null) {
            // getData is the Uri of the chosen image; try-with-resources closes the stream even
            // when decoding fails.
            try (InputStream in = getContentResolver().openInputStream(data.getData())) {
                imgPhoto.setImageBitmap(BitmapFactory.decodeStream(in));
            } catch (IOException e) {
                // A Uri that cannot be opened shows the exception's message and keeps the old
                // photo.
                Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Draws the photo and the frame as they stand into one PNG file in the album folder.
     */
    void save() {
        // The bitmap takes layFrame's current size, so save needs a laid-out view: before layout
        // both sizes are 0 and createBitmap throws IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(layFrame.getWidth(), layFrame.getHeight(), Bitmap.Config.ARGB_8888);
        // draw renders the view and its children as they look now, so the saved image matches the
        // screen.
        layFrame.draw(new Canvas(bitmap));
        File folder = albumFolder();
        folder.mkdirs();
        try {
            // createTempFile puts a new random part between "Photo_" and ".png", so every save
            // makes a new file rather than overwriting one; two saves give two files, as FrameTest
            // checks.
            File file = File.createTempFile("Photo_", ".png", folder);
            try (FileOutputStream out = new FileOutputStream(file)) {
                // The quality of 100 is ignored for PNG, which is lossless.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            // These statics are set only after the write succeeds, so they name the last file
            // saved; FrameTest reads them back.
            PhotoKEY.finalSavedBitmap = bitmap;
            PhotoKEY.finalSavedFile = file;
            PhotoKEY.finalSavedPath = Uri.fromFile(file);
            Toast.makeText(this, R.string.saved, Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }
}
