package com.google.firebase.p;

import android.content.Context;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

final class g_2 implements ComponentFactory {

  private final String libraryName;
  private final h.a_2 provider;

  private g_2(
      String libraryName, h.a_2 provider) {
    this.libraryName = libraryName;
    this.provider = provider;
  }

  public static ComponentFactory b(
      String libraryName, h.a_2 provider) {
    return new g_2(libraryName, provider);
  }

  /**
   * The version is computed on each create call by passing the container's Context to the
   * provider. So it can differ per Context, unlike a fixed version string.
   */
  @Override
  public Object create(ComponentContainer container) {
    return f_2.a(
        libraryName, provider.a((Context) container.a(Context.class)));
  }
}
