/*
 * Callback for setting the screen orientation and whether it is locked.
 */
package app.overlay;

public interface OverlayListener {

    void setOrientation(int screenOrientation);

    void setLocked(boolean lockOrientation);
}
