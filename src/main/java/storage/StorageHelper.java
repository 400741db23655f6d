/*
 * One static directory reference, null until something assigns it.
 */
package storage;

import java.io.File;

public final class StorageHelper {
    /** The app's music directory, made once per process by MyMusicActivity. */
    public static File musicDir;
}
