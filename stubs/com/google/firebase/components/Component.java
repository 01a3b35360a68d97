// Stand-in for Firebase's component description: the types a component provides, what it
// depends on, and the factory that creates it.
package com.google.firebase.components;

import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

public final class Component<T> {
    private final Set<Class<? super T>> providedInterfaces;
    private final Set<Dependency> dependencies;
    private final ComponentFactory<T> factory;

    private Component(Set<Class<? super T>> providedInterfaces, Set<Dependency> dependencies,
            ComponentFactory<T> factory) {
        this.providedInterfaces = Collections.unmodifiableSet(providedInterfaces);
        this.dependencies = Collections.unmodifiableSet(dependencies);
        this.factory = factory;
    }

    // A component whose factory always returns the given instance.
    public static <T> Component<T> intoSet(final T instance, Class<T> type) {
        return Component.intoSetBuilder(type).factory(container -> instance).build();
    }

    /**
     * This stub records no set-element flag, unlike Firebase, which marks components built this
     * way as set contributions.
     */
    public static <T> Builder<T> intoSetBuilder(Class<T> type) {
        return new Builder<T>(type);
    }

    public Set<Class<? super T>> getProvidedInterfaces() {
        return providedInterfaces;
    }

    public Set<Dependency> getDependencies() {
        return dependencies;
    }

    public ComponentFactory<T> getFactory() {
        return factory;
    }

    public static final class Builder<T> {
        private final Set<Class<? super T>> providedInterfaces = new HashSet<>();
        private final Set<Dependency> dependencies = new LinkedHashSet<>();
        private ComponentFactory<T> factory;

        private Builder(Class<T> type) {
            providedInterfaces.add(type);
        }

        /**
         * This stub does not reject a dependency on a type the component itself provides, as
         * Firebase does.
         */
        public Builder<T> add(Dependency dependency) {
            dependencies.add(dependency);
            return this;
        }

        public Builder<T> factory(ComponentFactory<T> factory) {
            this.factory = factory;
            return this;
        }

        // Builds the component; a factory must have been set.
        public Component<T> build() {
            if (factory == null) throw new IllegalStateException("Missing component factory.");
            return new Component<T>(new HashSet<>(providedInterfaces), new LinkedHashSet<>(dependencies), factory);
        }
    }
}
