// A stand-in for the Google Mobile Ads SDK's AdListener, which no registry here serves: the
// callbacks that the app overrides, doing nothing by default.
package com.google.android.gms.ads;

public abstract class AdListener
{
    public void onAdClosed()
    {
    }
}
