// Stand-in for Google Mobile Ads' unified native ad under its short name. Ads never load in this
// build, so no instance is ever created: a() destroy, b() advertiser, c() body, d() call to
// action, e() headline, f() icon, h() media content, i() price, j() star rating, k() store,
// l() record impression.
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.MediaContent;

public abstract class k {
    public abstract void a();

    public abstract String b();

    public abstract String c();

    public abstract String d();

    public abstract String e();

    public abstract c_2 f();

    public abstract MediaContent h();

    public abstract String i();

    public abstract Double j();

    public abstract String k();

    public abstract void l();

    // Called with each loaded unified native ad.
    public interface a_2 {
        void s(k ad);
    }
}
