package com.google.firebase.p;

import android.content.Context;

import com.google.firebase.components.Component;
import com.google.firebase.components.Dependency;

public class h {
  /**
   * Returns component that provides a {@link f_2} instance.
   */
  public static Component<?> a(String libraryName, String version) {
    // The instance is built once here with a fixed version and registered under f_2.class.
    return Component.g(f_2.a(libraryName, version), f_2.class);
  }

  /**
   * Returns component that provides a {@link f_2} instance that with version
   * derived from a context.
   */
  public static Component<?> b(
      String libraryName, h.a_2<Context> contextVersionProvider) {
    Component.Builder<f_2> builder =
        Component.h(f_2.class);

    // Context is listed because the g_2 factory set below fetches it from the container to derive
    // the version.
    builder.add(Dependency.i(Context.class));

    builder.factory(g_2.b(libraryName, contextVersionProvider));
    return builder.c();
  }

  /** Provides a library version from a given object. */
  public interface a_2<T> {
    String a(T t);
  }
}
