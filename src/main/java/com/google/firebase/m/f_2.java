package com.google.firebase.m;

public interface f_2 {
  /** Returns the code that applies to the given tag. */
  a_2 a(String tag);

  /**
   * g() returns each constant's fixed code, 0 for NONE up to 3 for COMBINED.
   */
  enum a_2 {
    NONE(0),
    SDK(1),
    GLOBAL(2),
    COMBINED(3);

    private final int code;

    a_2(int code) {
      this.code = code;
    }

    public int g() {
      return code;
    }
  }
}
