package app.util.text;

import com.google.android.gms.internal.ads.pn1;

/**
 * Declares no members of its own; subclasses inherit everything from pn1.
 */
public abstract class AdBaseModel extends pn1 {
}
