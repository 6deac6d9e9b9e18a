/*
 * Supplies a grid with one image cell per entry of an array of drawable resource IDs: getCount
 * reports the array length, and getView inflates or reuses a cell layout and sets that position's
 * image.
 */
package com.galrovan.wineglassphotoframe;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

public class AdapterWineGlass extends BaseAdapter {

    private final int[] imgID;
    private Context mContext;

    public AdapterWineGlass(Context context, int[] imageid) {
        mContext = context;
        imgID = imageid;
    }

    @Override
    public int getCount() {
        return imgID.length;
    }

    @Override
    public Object getItem(int position) {

        return null;
    }

    @Override
    public long getItemId(int position) {

        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A recycled cell from the grid is reused, so inflation happens only for new cells; the
        // image is still set every time because a reused cell still shows an earlier position's
        // picture.
        View view = convertView;
        if (view == null) {
            view = inflater.inflate(R.layout.grid_single, parent, false);
        }

        ImageView img = view.findViewById(R.id.glass_list_adp);
        img.setImageResource(imgID[position]);
        return view;
    }
}
