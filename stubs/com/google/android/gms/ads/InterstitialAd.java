// A stand-in for the Google Mobile Ads SDK's InterstitialAd, which no registry here serves:
// loading shows no ad, so no ad is ever closed and the listener is never called.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd
{
    public InterstitialAd(Context context)
    {
    }

    public void setAdUnitId(String adUnitId)
    {
    }

    public void setAdListener(AdListener adListener)
    {
    }

    /** Loads no ad. */
    public void loadAd(AdRequest request)
    {
    }
}
