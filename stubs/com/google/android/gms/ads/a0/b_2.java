// Stand-in for Google Mobile Ads' initialization status under its short name (see
// InitializationStatus); the stand-in has no mediation adapters to report on.
package com.google.android.gms.ads.a0;

public interface b_2 {
}
