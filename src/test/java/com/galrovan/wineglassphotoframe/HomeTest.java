/*
 * Robolectric tests of the home screen, each starting from a fresh launch. They check what the
 * start screen shows, and that each image tile asks for READ_MEDIA_IMAGES and opens nothing until
 * it is granted. They also check that the frame list opens through the full-screen ad once and
 * then directly, and that the store and policy tiles start the right pages. grant gives the
 * permission to the application, and opened removes the next started intent and returns its class
 * name.
 */
package com.galrovan.wineglassphotoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.webkit.WebView;

import com.galrovan.wineglassphotoframe.commonfile.myimage.MyAlbumActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    Home home;

    @Before
    public void launch() {
        home = (Home) AppStart.launch();
    }

    private void grant() {
        // Only READ_MEDIA_IMAGES is granted, the permission permissionRequest picks from API 33
        // on, so these tests expect the runner's SDK to be 33 or higher.
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
    }

    private String opened() {
        return shadowOf(home).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void startShowsTilesCaptionFontBannerAndLoadedFullScreenAd() {
        assertTrue(home.layWineGlass.isShown());
        assertEquals("LobsterTwo-BoldItalic.otf", shadowOf(home.tvWineGlass.getTypeface()).getFontDescription().getFamilyName());
        // The background is a ColorDrawable only after the banner's loadAd has run, so this shows
        // that Home called banner on start.
        assertTrue(home.findViewById(R.id.adview).getBackground() instanceof ColorDrawable);
        // isLoaded shows that Home requested the full-screen ad during start.
        assertTrue(home.fullScreenAd.isLoaded());
    }

    @Test
    public void tilesWithoutPermissionAskForItAndOpenNothing() {
        for (int tile : new int[]{R.id.layWineGlass, R.id.layMyGallery, R.id.layOneBook}) {
            // Each tile gets a fresh Home, so no requested permission or started intent carries
            // over from the tile before.
            home = (Home) AppStart.launch();
            home.findViewById(tile).performClick();
            assertEquals(Manifest.permission.READ_MEDIA_IMAGES, shadowOf(home).getLastRequestedPermission().requestedPermissions[0]);
            // Robolectric records the permission dialog as a started ACTION_REQUEST_PERMISSIONS
            // intent. Once that intent is removed, nothing else may have started.
            assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(home).getNextStartedActivity().getAction());
            assertNull(shadowOf(home).getNextStartedActivity());
        }
    }

    @Test
    public void withPermissionTheFrameListOpensThroughTheAdFirstThenStraight() {
        grant();
        home.layWineGlass.performClick();
        // After the first tap the ad is no longer loaded, yet the list still opened; the second
        // tap, with no ad loaded, opens the list again.
        assertFalse(home.fullScreenAd.isLoaded());
        assertEquals(WineGlassFrameListActivity.class.getName(), opened());
        home.layWineGlass.performClick();
        assertEquals(WineGlassFrameListActivity.class.getName(), opened());
    }

    @Test
    public void withPermissionMyAlbumOpensAndOneBookDoesNothing() {
        grant();
        home.layOneBook.performClick();
        assertNull(shadowOf(home).getNextStartedActivity());
        home.layMyGallery.performClick();
        assertEquals(MyAlbumActivity.class.getName(), opened());
    }

    @Test
    public void moreAppAndRateUsOpenStorePages() {
        home.layMoreApp.performClick();
        assertEquals(Intent.ACTION_VIEW, shadowOf(home).getNextStartedActivity().getAction());
        home.layRateUs.performClick();
        Intent rateUs = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rateUs.getAction());
        // The link must end with this app's package name, which rateUs appends.
        assertTrue(rateUs.getDataString().endsWith("id=" + home.getPackageName()));
    }

    @Test
    public void privacyPolicyLoadsThePolicyAndKeepsLinksInside() {
        home.layPrivacyPolicy.performClick();
        WebView webView = AppStart.next(home).findViewById(R.id.webViewTc);
        ShadowWebView shadow = shadowOf(webView);
        // shouldOverrideUrlLoading returns true and the link then becomes the last loaded URL,
        // which shows that the page's client loads links in the same WebView.
        assertEquals("https://appmaker.example/privacy-policy/", shadow.getLastLoadedUrl());
        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(webView, "https://appmaker.example/terms/"));
        assertEquals("https://appmaker.example/terms/", shadow.getLastLoadedUrl());
    }
}
