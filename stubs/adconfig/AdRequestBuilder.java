// Stand-in for the Google Mobile Ads request builder: a request with no options.
package adconfig;

public class AdRequestBuilder {

    public AdRequestBuilder(int i) {
    }
}
