/*
 * Shows a grid of frame thumbnails and, when one is tapped, opens the editing screen with the
 * tapped index and closes itself. The grid's cells come entirely from imgThumb through
 * AdapterWineGlass, so the index passed on is a position in that array.
 */
package com.galrovan.wineglassphotoframe;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;

public class WineGlassFrameListActivity extends Activity {
    AdapterWineGlass adapterWineGlass;

    GridView gridWineGlassFrame;

    /**
     * The grid reports positions in this array on a tap, so reordering the array changes which
     * index each thumbnail sends as the "id" extra.
     */
    int imgThumb[] = {
            R.drawable.thumbglass14, R.drawable.thumbglasss2,
            R.drawable.thumbglasss3, R.drawable.thumbglasss4,
            R.drawable.thumbglasss5, R.drawable.thumbglasss6,
            R.drawable.thumbglasss7, R.drawable.thumbglasss8,
            R.drawable.thumbglasss9, R.drawable.thumbglasss10,
            R.drawable.thumbglasss11, R.drawable.thumbglasss12,
            R.drawable.thumbglasss13, R.drawable.thumb14
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features have to be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_main);
        this.adapterWineGlass = new AdapterWineGlass(this, this.imgThumb);
        this.gridWineGlassFrame = findViewById(R.id.gridWineGlassFrame);
        this.gridWineGlassFrame.setAdapter(this.adapterWineGlass);
        this.gridWineGlassFrame.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                Intent in = new Intent(WineGlassFrameListActivity.this, WinePhotoEditingActivity.class);
                in.putExtra("id", position);
                WineGlassFrameListActivity.this.startActivity(in);
                // Finishing here takes this list off the back stack, so Back from the editing
                // screen does not land on it again.
                finish();
            }
        });
    }

    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
