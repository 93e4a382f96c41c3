package com.google.android.gms.ads;

/** Stand-in for the Google Mobile Ads SDK (an ad service, not served here): a request for no ads. */
public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
