package app.music;

import androidx.lifecycle.x_2;

/**
 * The field is implicitly static, so every implementer shares one instance, created when the
 * interface is initialised.
 */
public interface SharedLifecycle {
    x_2 lifecycleOwner = new x_2();


}
