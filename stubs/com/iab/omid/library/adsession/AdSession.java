// Stand-in for the IAB Open Measurement SDK ad session (com.iab.omid.library.<partner>; the partner
// package of the ad SDK that bundled it is not known): only the state that AppUtils's session
// assertions read. No session is ever created in this app, so nothing measures anything.
package com.iab.omid.library.adsession;

public class AdSession {
    public boolean isStarted;
    public boolean isFinished;
    public Owner impressionOwner = Owner.NONE;
}
