/*
 * A TextView that sets a typeface loaded from the app's assets in each of its three constructors.
 * The font therefore applies whether the view is built in code or inflated from a layout with
 * attributes.
 */
package com.galrovan.wineglassphotoframe;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class MyFontcaption extends TextView {

    public MyFontcaption(Context context, AttributeSet attrs, int defStyle) {

        super(context, attrs, defStyle);
        setType(context);

    }

    public MyFontcaption(Context context, AttributeSet attrs) {
        super(context, attrs);
        setType(context);

    }

    public MyFontcaption(Context context) {
        super(context);
        setType(context);

    }

    private void setType(Context context) {
        Typeface myFont = Typeface.createFromAsset(context.getAssets(), "LobsterTwo-BoldItalic.otf");

        setTypeface(myFont, Typeface.NORMAL);
    }


}
