package api;

/**
 * The usage upload's body; the service sends it with no fields.
 */
public final class UploadRequest {
}
