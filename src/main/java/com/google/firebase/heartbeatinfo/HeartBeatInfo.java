package com.google.firebase.heartbeatinfo;

public interface HeartBeatInfo {
  /** Returns the code that applies to the given tag. */
  HeartBeat getHeartBeatCode(String tag);

  /**
   * getCode() returns each constant's fixed code, 0 for NONE up to 3 for COMBINED.
   */
  enum HeartBeat {
    NONE(0),
    SDK(1),
    GLOBAL(2),
    COMBINED(3);

    private final int code;

    HeartBeat(int code) {
      this.code = code;
    }

    public int getCode() {
      return code;
    }
  }
}
