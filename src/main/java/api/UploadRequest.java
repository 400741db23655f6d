/*
 * Value object for one upload, fixed at construction.
 */
package api;

/**
 * The usage upload's body: the day of the month and the messaging registration token, if known.
 */
public final class UploadRequest {
    public final int day;
    /**
     * Null when no token has been stored yet.
     */
    public final String registrationToken;

    public UploadRequest(int day, String registrationToken) {
        this.day = day;
        this.registrationToken = registrationToken;
    }
}
