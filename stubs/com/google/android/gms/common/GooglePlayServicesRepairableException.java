// Stand-in for Play services' "repairable" exception: Play services needs an update or to be enabled.
package com.google.android.gms.common;

public class GooglePlayServicesRepairableException extends Exception {
}
