/*
 * Builds a LibraryVersion on each create call, pairing the fixed library name with a version that
 * the extractor derives from the container's Context.
 */
package com.google.firebase.platforminfo;

import android.content.Context;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

final class LibraryVersionFactory implements ComponentFactory {

  private final String libraryName;
  private final LibraryVersionComponent.VersionExtractor provider;

  private LibraryVersionFactory(
      String libraryName, LibraryVersionComponent.VersionExtractor provider) {
    this.libraryName = libraryName;
    this.provider = provider;
  }

  public static ComponentFactory of(
      String libraryName, LibraryVersionComponent.VersionExtractor provider) {
    return new LibraryVersionFactory(libraryName, provider);
  }

  @Override
  public Object create(ComponentContainer container) {
    // The raw-typed extractor is handed the container's Context, and the string it returns becomes
    // the version, so the version reflects whichever Context the container holds when it runs this
    // factory.
    return LibraryVersion.create(
        libraryName, provider.extract(container.get(Context.class)));
  }
}
