// Stand-in for the IAB Open Measurement SDK adsession.Owner (who reports impressions).
package com.iab.omid.library.adsession;

public enum Owner {
    NATIVE, JAVASCRIPT, NONE
}
