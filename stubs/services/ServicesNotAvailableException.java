// Stand-in for Play services' "not available" exception: Play services is missing on the device.
package services;

public class ServicesNotAvailableException extends Exception {
}
