// Stand-in for Play services' "repairable" exception: Play services needs an update or to be enabled.
package services;

public class RepairableServicesException extends Exception {
}
