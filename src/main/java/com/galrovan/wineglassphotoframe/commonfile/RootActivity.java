/*
 * Helpers that the screens call from their own handlers: permissionRequest gates access to images,
 * banner starts loading an AdView, and moreApp and rateUs open store pages with ACTION_VIEW.
 */
package com.galrovan.wineglassphotoframe.commonfile;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * Base of the app's screens: the storage permission, the banner ad and the store pages.
 */
public class RootActivity extends Activity {

    /**
     * True when the permission for the user's images is granted; otherwise asks for it and
     * returns false. From API 33 images have their own permission.
     */
    public boolean permissionRequest() {
        // Below API 33 the write permission is asked instead, which also grants reading shared
        // storage.
        String permission = Build.VERSION.SDK_INT >= 33
                ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.WRITE_EXTERNAL_STORAGE;
        if (checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        // Request code 1. The answer comes later and asynchronously, so callers get false now and
        // the user must tap again after granting.
        requestPermissions(new String[]{permission}, 1);
        return false;
    }

    public void banner(AdView adView) {
        adView.loadAd(new AdRequest.Builder().build());
    }

    // Store listing of all the maker's apps.
    public void moreApp() {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Galrovan")));
    }

    // This app's own store page.
    public void rateUs() {
        // getPackageName makes the link follow the app's own id, as HomeTest checks.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
    }
}
