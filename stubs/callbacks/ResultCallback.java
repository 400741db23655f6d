// Stand-in for the Google Mobile Ads initialization listener (NoOpCallback implements it).
package callbacks;

public interface ResultCallback {
}
