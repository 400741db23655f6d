// Stand-in for Play services' "not available" exception: Play services is missing on the device.
package com.google.android.gms.common;

public class GooglePlayServicesNotAvailableException extends Exception {
}
