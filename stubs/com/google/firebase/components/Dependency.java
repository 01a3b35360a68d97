// Stand-in for Firebase's component dependency: names a type a component needs from its container.
package com.google.firebase.components;

public final class Dependency {
    private final Class<?> anInterface;

    private Dependency(Class<?> anInterface) {
        this.anInterface = anInterface;
    }

    // A required dependency on the given type.
    public static Dependency required(Class<?> anInterface) {
        return new Dependency(anInterface);
    }

    public Class<?> getInterface() {
        return anInterface;
    }

    @Override
    public String toString() {
        return "Dependency{" + anInterface.getName() + "}";
    }
}
