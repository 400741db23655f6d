package app.util.text;

import playback.PlayerControls;

/**
 * Declares no members of its own; subclasses inherit everything from PlayerControls.
 */
public abstract class AdBaseModel extends PlayerControls {
}
