/*
 * Checks that both LibraryVersionComponent factories build a LibraryVersion carrying the given
 * library name, with a version that is either fixed or extracted from the Context.
 */
package com.google.firebase.platforminfo;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LibraryVersionComponentTest {

    /**
     * Runs a component's factory with a container that returns the application context for every
     * requested type; type.cast throws for any dependency that is not a Context.
     */
    private static LibraryVersion create(Component<?> component) {
        final Context context = RuntimeEnvironment.getApplication();
        return (LibraryVersion) component.getFactory().create(new ComponentContainer() {
            @Override
            public <T> T get(Class<T> type) {
                return type.cast(context);
            }
        });
    }

    @Test
    public void componentsCarryTheLibraryNameAndVersion() {
        LibraryVersion fixed = create(LibraryVersionComponent.create("fire-core", "1.2.3"));
        assertEquals("fire-core", fixed.getLibraryName());
        assertEquals("1.2.3", fixed.getVersion());

        // The extractor returns the package name, so the version read back equals the app's
        // package name, showing the extractor ran on the injected Context.
        LibraryVersion fromContext = create(LibraryVersionComponent.fromContext("fire-android", new LibraryVersionComponent.VersionExtractor<Context>() {
            @Override
            public String extract(Context context) {
                return context.getPackageName();
            }
        }));
        assertEquals("fire-android", fromContext.getLibraryName());
        assertEquals("com.galteno.omundodospassaros", fromContext.getVersion());
    }
}
