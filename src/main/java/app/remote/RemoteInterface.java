package app.remote;

/**
 * The client side of a remote service; BinderProxy is one.
 */
public interface RemoteInterface {
}
