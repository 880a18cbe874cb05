// Stand-in for com.google.ads.mediation.admob.AdMobAdapter of Google's AdMob SDK: only its class, which keys a request's extras.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
