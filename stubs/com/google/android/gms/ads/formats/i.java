// Stand-in for Google Mobile Ads' custom template native ad under its short name. Ads never load
// in this build, so no instance is ever created: B0 text asset, A0 image asset, C0 video media
// view, u0 perform click on an asset.
package com.google.android.gms.ads.formats;

import android.view.View;

import com.google.android.gms.ads.u;

public abstract class i {
    public abstract CharSequence B0(String assetName);

    public abstract c_2 A0(String assetName);

    public abstract View C0();

    public abstract void u0(String assetName);

    public abstract void destroy();

    public abstract u getVideoController();

    // Called with each loaded custom template ad.
    public interface b_2 {
        void z(i ad);
    }

    // Called on a custom click on an asset.
    public interface a_2 {
        void q(i ad, String assetName);
    }
}
