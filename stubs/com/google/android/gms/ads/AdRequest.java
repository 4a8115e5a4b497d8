// Stand-in for the ads SDK, which no registry serves: an ad request carries nothing here.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
