/*
 * Loads ads for a screen: a banner into a given view, and one interstitial that is shown as soon
 * as it loads. The constructor ties the interstitial to a context and an ad unit, and
 * loadInterstitial requests it. The listener from attachAdListener then shows it on load, or logs
 * why loading failed.
 */
package com.cytalix.symbol.shape.heart.collage;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public final class AdHelper
{

  private InterstitialAd interstitialAd;

  public AdHelper( final Context c )
  {
    interstitialAd = new InterstitialAd( c );
    interstitialAd.setAdUnitId( "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX" );
  }

  /**
   * Static, so it needs no instance; a plain request is built, and the result arrives through the
   * view's own listener.
   */
  static void loadBannerAd( AdView admob )
  {
    AdRequest adRequestAds = new AdRequest.Builder().build();
    admob.loadAd( adRequestAds );
  }

  public final void loadInterstitial()
  {
    // Create ad request.
    AdRequest adRequest = new AdRequest.Builder().build();

    // Begin loading your interstitial.
    interstitialAd.loadAd( adRequest );
  }
  
  public final void attachAdListener()
  {
    interstitialAd.setAdListener( new AdListener()
    {
      @Override
      public final void onAdLoaded()
      {
        Log.d( "InterstitialSample", "onAdLoaded" );
        // Show the interstitial as soon as it is loaded
        if ( interstitialAd.isLoaded() ) {
          interstitialAd.show();
        } else {
          Log.d( "InterstitialSample", "Interstitial ad was not ready to be shown.");
        }
      }

      @Override
      public final void onAdFailedToLoad( int errorCode )
      {
        // Codes outside the four cases leave the message empty, so the log reads onAdFailedToLoad
        // ().
        String message = "";
        switch ( errorCode )
        {
          case AdRequest.ERROR_CODE_INTERNAL_ERROR:
            message = "Internal error";
            break;
          case AdRequest.ERROR_CODE_INVALID_REQUEST:
            message = "Invalid request";
            break;
          case AdRequest.ERROR_CODE_NETWORK_ERROR:
            message = "Network Error";
            break;
          case AdRequest.ERROR_CODE_NO_FILL:
            message = "No fill";
            break;
        }
        Log.d( "InterstitialSample", String.format( "onAdFailedToLoad (%s)", message ) );
      }
    } );
  }
}
