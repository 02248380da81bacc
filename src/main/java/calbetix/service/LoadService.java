/*
 * Declares native steps for loading preferences, the bookshelf and libraries, and for validating
 * or upgrading the file system.
 */
package calbetix.service;

public class LoadService {
    public native void load();

    public native void loadPref();

    public native void loadBookshelf();

    public native void loadLibraries();

    public native void validateFileSystem();
    public native void upgradeFileSystemFromV1();
    public native void validateFileSystemVersion();
}
