// Stand-in for the ads SDK's overlay listener, told when an overlay is created.
package y2;

public interface OverlayCloseListener {
    void onOverlayCreated();
}
