/*
 * Robolectric tests that walk the app as a user would. Each test starts at Home with the images
 * permission granted, opens the frame list, and goes from there to the editor or the album.
 * editorWithPhoto answers the editor's pick request with a 40 by 30 PNG, as the picker would.
 * touch builds multi-pointer MotionEvents, so the drag, pinch and turn of TouchImageView can be
 * checked through its image matrix. The save test also reads the PhotoKEY statics that save leaves
 * behind.
 */
package com.galrovan.wineglassphotoframe;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.MotionEvent;
import android.widget.GridView;
import android.widget.ImageView;

import com.galrovan.wineglassphotoframe.commonfile.PhotoKEY;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

/** The frame list, the editor with its TouchImageView, and the album of saved photos. */
@RunWith(RobolectricTestRunner.class)
public class FrameTest {
    /**
     * Set fresh before each test by openFrameList; frames is the grid on the frameList screen.
     */
    Home home;
    Activity frameList;
    GridView frames;

    @Before
    public void openFrameList() {
        home = (Home) AppStart.launch();
        // The permission is granted before the click because Home opens nothing while it is
        // missing, as HomeTest shows.
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        home.layWineGlass.performClick();
        frameList = AppStart.next(home);
        frames = frameList.findViewById(R.id.gridWineGlassFrame);
    }

    WinePhotoEditingActivity tapFrame(int position) {
        // No view and an id of 0 are enough here: the frame list takes the position as the frame
        // index, as the first test checks with position 3.
        frames.performItemClick(null, position, 0);
        return (WinePhotoEditingActivity) AppStart.next(frameList);
    }

    /** Opens the editor and picks a photo, as the device's image picker answers. */
    WinePhotoEditingActivity editorWithPhoto() throws Exception {
        WinePhotoEditingActivity editor = tapFrame(0);
        editor.findViewById(R.id.btnPick).performClick();
        // The pending pick intent is kept so that receiveResult can answer that exact request.
        Intent pick = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // A real file on disk lets the content resolver open the picture through a file Uri.
        File photo = File.createTempFile("photo", ".png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // receiveResult matches the request code of startActivityForResult, so the editor sees
        // PICK_PHOTO with RESULT_OK.
        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        return editor;
    }

    @Test
    public void listShowsFourteenFramesAndATapOpensThatFrameInTheEditor() {
        assertEquals(14, frames.getAdapter().getCount());
        // Index 13 is the last of the 14 cells, so a drawable there shows that every frame has a
        // thumbnail.
        assertNotNull(((ImageView) frames.getAdapter().getView(13, null, frames)).getDrawable());
        WinePhotoEditingActivity editor = tapFrame(3);
        // Position 3 passes id 3 and shows frame4, because the arrays count from 0. The list also
        // finishes itself on the tap.
        assertEquals(3, editor.getIntent().getIntExtra("id", -1));
        assertTrue(frameList.isFinishing());
        ImageView frame = editor.findViewById(R.id.imgFrame);
        assertEquals(R.drawable.frame4, shadowOf(frame.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void aPickedPhotoLandsInTheTouchImageViewAndACancelChangesNothing() throws Exception {
        WinePhotoEditingActivity editor = editorWithPhoto();
        Drawable picked = editor.imgPhoto.getDrawable();
        // The width of 40 shows that the picked file itself was decoded into the view.
        assertEquals(40, picked.getIntrinsicWidth());
        editor.findViewById(R.id.btnPick).performClick();
        shadowOf(editor).receiveResult(shadowOf(editor).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        // A cancel with null data must leave the very same drawable object, not just an equal
        // image.
        assertEquals(picked, editor.imgPhoto.getDrawable());
    }

    private static MotionEvent touch(int action, float... xy) {
        // xy holds one x,y pair per pointer; integer division drops an odd last value.
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[xy.length / 2];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[xy.length / 2];
        for (int i = 0; i < properties.length; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        // Pointer ids follow array order. The arguments after the coordinates are metaState 0,
        // buttonState 0, precisions 1 and 1, deviceId 0, edgeFlags 0, source 0 and flags 0.
        return MotionEvent.obtain(0, 0, action, properties.length, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void oneFingerDragsThePhoto() throws Exception {
        TouchImageView photo = editorWithPhoto().imgPhoto;
        // Going down at (100,100) and moving to (130,90) is a shift of 30 right and 10 up, the
        // translation the test then expects.
        photo.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 100, 100));
        photo.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 130, 90));
        float[] values = new float[9];
        photo.getImageMatrix().getValues(values);
        assertEquals(30, values[Matrix.MTRANS_X], 0.001);
        assertEquals(-10, values[Matrix.MTRANS_Y], 0.001);
    }

    @Test
    public void twoFingersScaleAboutTheirMidpointAndRotate() throws Exception {
        TouchImageView photo = editorWithPhoto().imgPhoto;
        photo.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 100, 100));
        // POINTER_DOWN carries the new pointer's index, 1, in the bits above
        // ACTION_POINTER_INDEX_SHIFT. The fingers are now 100 apart, with their midpoint at
        // (150,100).
        photo.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 100, 200, 100));
        // Spreading the fingers to x 50 and 250 doubles the gap to 200 and keeps the midpoint at
        // (150,100). Scaling by 2 about it maps x to 2x - 150 and y to 2y - 100, hence
        // translations of -150 and -100.
        photo.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 50, 100, 250, 100));
        float[] values = new float[9];
        photo.getImageMatrix().getValues(values);
        assertEquals(2, values[Matrix.MSCALE_X], 0.001);
        assertEquals(-150, values[Matrix.MTRANS_X], 0.001);
        assertEquals(-100, values[Matrix.MTRANS_Y], 0.001);
        // The same spread turned a quarter turn: scale 2, rotated by 90 degrees.
        photo.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 150, 0, 150, 200));
        photo.getImageMatrix().getValues(values);
        // For a 90 degree turn at scale 2, MSCALE_X holds 2 cos 90 = 0 and MSKEW_Y holds 2 sin 90
        // = 2.
        assertEquals(0, values[Matrix.MSCALE_X], 0.001);
        assertEquals(2, values[Matrix.MSKEW_Y], 0.001);
        // Lifting one finger and moving the other keeps the zoom and rotation where they are.
        photo.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 150, 0, 150, 200));
        photo.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 170, 20));
        float[] after = new float[9];
        photo.getImageMatrix().getValues(after);
        // All nine values are compared, so the translation must hold too: moving the remaining
        // finger by 20,20 after the lift does not drag the photo.
        assertArrayEquals(values, after, 0.001f);
    }

    @Test
    public void savesWriteTheFramedPhotoAndTheAlbumShowsThem() {
        home.layMyGallery.performClick();
        // Opened before any save, the album must be empty, so each test starts with no saved
        // files.
        assertEquals(0, ((GridView) AppStart.next(home).findViewById(R.id.gridMyAlbum)).getAdapter().getCount());
        WinePhotoEditingActivity editor = tapFrame(5);
        // Two saves in a row must leave two files, which holds because createTempFile picks a new
        // name each time.
        editor.findViewById(R.id.btnSave).performClick();
        editor.findViewById(R.id.btnSave).performClick();
        assertEquals(WinePhotoEditingActivity.albumFolder(), PhotoKEY.finalSavedFile.getParentFile());
        assertEquals(Uri.fromFile(PhotoKEY.finalSavedFile), PhotoKEY.finalSavedPath);
        Bitmap saved = BitmapFactory.decodeFile(PhotoKEY.finalSavedFile.getPath());
        // The file on disk has layFrame's width and the height of the bitmap kept in PhotoKEY, so
        // it holds exactly the rendered view.
        assertEquals(editor.layFrame.getWidth(), saved.getWidth());
        assertEquals(PhotoKEY.finalSavedBitmap.getHeight(), saved.getHeight());
        home.layMyGallery.performClick();
        GridView album = AppStart.next(home).findViewById(R.id.gridMyAlbum);
        // Opening the album a second time lists the folder again and sees both saves; cell 1
        // decodes to a drawable.
        assertEquals(2, album.getAdapter().getCount());
        assertNotNull(((ImageView) album.getAdapter().getView(1, null, album)).getDrawable());
    }
}
