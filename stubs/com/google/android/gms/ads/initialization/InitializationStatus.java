// Stand-in for Google Mobile Ads' initialization status; the stand-in has no mediation adapters
// to report on.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
