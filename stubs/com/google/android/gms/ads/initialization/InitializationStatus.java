// Stand-in for Google Mobile Ads' initialization status (same thing as a0.b_2).
package com.google.android.gms.ads.initialization;

import com.google.android.gms.ads.a0.b_2;

public interface InitializationStatus extends b_2 {
}
