package com.google.firebase.platforminfo;

import android.content.Context;

import com.google.firebase.components.Component;
import com.google.firebase.components.Dependency;

public class LibraryVersionComponent {
  /**
   * Returns component that provides a {@link LibraryVersion} instance.
   */
  public static Component<?> create(String libraryName, String version) {
    // The instance is built once here with a fixed version and registered under LibraryVersion.class.
    return Component.intoSet(LibraryVersion.create(libraryName, version), LibraryVersion.class);
  }

  /**
   * Returns component that provides a {@link LibraryVersion} instance that with version
   * derived from a context.
   */
  public static Component<?> fromContext(
      String libraryName, VersionExtractor<Context> contextVersionProvider) {
    Component.Builder<LibraryVersion> builder =
        Component.intoSetBuilder(LibraryVersion.class);

    // Context is listed because the LibraryVersionFactory set below fetches it from the container to derive
    // the version.
    builder.add(Dependency.required(Context.class));

    builder.factory(LibraryVersionFactory.of(libraryName, contextVersionProvider));
    return builder.build();
  }

  /** Provides a library version from a given object. */
  public interface VersionExtractor<T> {
    String extract(T t);
  }
}
