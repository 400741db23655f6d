// Stand-in for Play services' security provider installer: the platform's own TLS provider stays in use.
package security;

import android.content.Context;

import services.RepairableServicesException;
import services.ServicesNotAvailableException;

public final class SecurityProviderHelper {

    public static void install(Context context) throws RepairableServicesException, ServicesNotAvailableException {
    }
}
