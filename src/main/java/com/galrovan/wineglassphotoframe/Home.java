/*
 * Home screen that sends taps on its menu rows to other screens, showing an interstitial ad in
 * between when one has loaded. The wine-glass and gallery rows open their screens only if
 * permissionRequest() returns true, while the privacy row opens its screen without that check.
 * gotoNextScreen stores the target in destinationClass. It then either shows the ad, whose close
 * listener later starts that target, or starts the target at once. This field is what links a tap
 * to the later ad callback.
 */
package com.galrovan.wineglassphotoframe;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrovan.wineglassphotoframe.commonfile.RootActivity;
import com.galrovan.wineglassphotoframe.commonfile.TC;
import com.galrovan.wineglassphotoframe.commonfile.myimage.MyAlbumActivity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class Home extends RootActivity {
    LinearLayout layOneBook, layWineGlass, layMyGallery, layMoreApp, layRateUs, layPrivacyPolicy;
    InterstitialAd fullScreenAd;
    TextView tvWineGlass;
    TextView tvMyCreation;
    Class destinationClass;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home);
        // findId has to run after setContentView because it looks the views up in the inflated
        // layout, and the click listeners below use the fields it fills.
        findId();
        AdView adView = findViewById(R.id.adview);
        banner(adView);
        layOneBook.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (permissionRequest()) {
                }
            }
        });
        layWineGlass.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (permissionRequest()) {
                    gotoNextScreen(WineGlassFrameListActivity.class);
                }
            }
        });
        layMyGallery.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (permissionRequest()) {
                    gotoNextScreen(MyAlbumActivity.class);
                }
            }
        });

        layMoreApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moreApp();
            }
        });
        layRateUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rateUs();
            }
        });
        layPrivacyPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoNextScreen(TC.class);
            }
        });


        // The ad is created and starts loading once per onCreate. gotoNextScreen checks isLoaded
        // only when a row is tapped, so a tap made before loading finishes skips the ad and goes
        // straight to the target.
        fullScreenAd = new InterstitialAd(this);
        fullScreenAd.setAdUnitId(getResources().getString(R.string.full));
        AdRequest.Builder builder = new AdRequest.Builder();
        builder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
        fullScreenAd.loadAd(builder.build());

        // Opens the pending screen once the interstitial has been dismissed
        fullScreenAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Reads destinationClass after the ad closes, so it must already be set when show()
                // is called; gotoNextScreen assigns it first.
                startActivity(new Intent(Home.this, destinationClass));
            }
        });
    }

    private void findId() {
        layOneBook = findViewById(R.id.layOneBook);
        layWineGlass = findViewById(R.id.layWineGlass);
        layMyGallery = findViewById(R.id.layMyGallery);
        layMoreApp = findViewById(R.id.layMoreApp);
        layRateUs = findViewById(R.id.layRateUs);
        layPrivacyPolicy = findViewById(R.id.layPrivacyPolicy);
        tvWineGlass = findViewById(R.id.tvWineGlass);
        // Selecting the text views lets marquee scrolling run if their layout sets marquee
        // ellipsizing, since marquee only animates on selected or focused views.
        tvWineGlass.setSelected(true);
        tvMyCreation = findViewById(R.id.tvMyCreation);
        tvMyCreation.setSelected(true);
    }

    /**
     * A later tap overwrites destinationClass before the ad closes, so the close callback opens
     * whichever target was stored last, not necessarily the one that triggered the ad.
     */
    void gotoNextScreen(Class destination) {
        destinationClass = destination;
        if (fullScreenAd.isLoaded()) {
            fullScreenAd.show();
        } else {
            startActivity(new Intent(this, destination));
        }
    }
}
