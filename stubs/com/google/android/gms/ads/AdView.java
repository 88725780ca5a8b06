// A stand-in for the Google Mobile Ads SDK's AdView, which no registry here serves: a plain view
// that shows nothing, so that the layouts can hold it and the screens can load into it.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View
{
    public AdView(Context context)
    {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    /** Loads no ad: the view stays empty. */
    public void loadAd(AdRequest request)
    {
    }
}
