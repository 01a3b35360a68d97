package com.google.firebase.platforminfo;

/**
 * A library's name and version, as a component hands them out.
 */
public abstract class LibraryVersion {

    /** The library's name. */
    public abstract String getLibraryName();

    /** The library's version. */
    public abstract String getVersion();

    public static LibraryVersion create(String libraryName, String version) {
        return new AutoValue_LibraryVersion(libraryName, version);
    }
}
