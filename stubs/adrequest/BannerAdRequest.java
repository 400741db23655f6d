// Stand-in for the Google Mobile Ads banner request, built from its builder.
package adrequest;

import adconfig.AdRequestBuilder;

public class BannerAdRequest {

    public BannerAdRequest(AdRequestBuilder builder) {
    }
}
