package com.google.firebase.p;

/**
 * A library's name and version, as a component hands them out.
 */
public abstract class f_2 {

    /** The library's name. */
    public abstract String b();

    /** The library's version. */
    public abstract String c();

    public static f_2 a(String libraryName, String version) {
        return new a_2(libraryName, version);
    }
}
