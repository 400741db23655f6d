// Stand-in for the ads SDK's start-up initializer: there is no SDK to hand the context to.
package startup;

import android.content.Context;

public final class ContextInitializer {

    public static void initialize(Context context) {
    }
}
