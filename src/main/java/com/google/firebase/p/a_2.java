package com.google.firebase.p;

import javax.annotation.Nonnull;

final class a_2 extends f_2 {

  private final String libraryName;
  private final String version;

  a_2(String libraryName, String version) {
    // Both fields are rejected when null, so equals, hashCode and toString never hit a null field.
    if (libraryName == null) {
      throw new NullPointerException("Null libraryName");
    }
    this.libraryName = libraryName;
    if (version == null) {
      throw new NullPointerException("Null version");
    }
    this.version = version;
  }

  @Override
  @Nonnull
  public String b() {
    return libraryName;
  }

  @Override
  @Nonnull
  public String c() {
    return version;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any f_2 matches if its b() and c() values are equal, not only another a_2.
    if (o instanceof f_2) {
      f_2 that = (f_2) o;
      return this.libraryName.equals(that.b())
          && this.version.equals(that.c());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Multiply-then-xor per field. For example, h goes 1 to 1000003, is xored with the name's
    // hash, then multiplied again, wrapping on int overflow, and xored with the version's hash.
    int h = 1;
    h *= 1000003;
    h ^= libraryName.hashCode();
    h *= 1000003;
    h ^= version.hashCode();
    return h;
  }

  @Override
  public String toString() {
    return "LibraryVersion{"
        + "libraryName="
        + libraryName
        + ", "
        + "version="
        + version
        + "}";
  }


}
