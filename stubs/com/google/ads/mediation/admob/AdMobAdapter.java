// Stand-in for the ads SDK's adapter class, which keys the network extras of a request.
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
