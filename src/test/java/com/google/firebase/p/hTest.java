package com.google.firebase.p;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class hTest {

    private static f_2 create(Component<?> component) {
        final Context context = RuntimeEnvironment.getApplication();
        return (f_2) component.getFactory().create(new ComponentContainer() {
            @Override
            public <T> T a(Class<T> type) {
                return type.cast(context);
            }
        });
    }

    @Test
    public void componentsCarryTheLibraryNameAndVersion() {
        f_2 fixed = create(h.a("fire-core", "1.2.3"));
        assertEquals("fire-core", fixed.b());
        assertEquals("1.2.3", fixed.c());

        f_2 fromContext = create(h.b("fire-android", new h.a_2<Context>() {
            @Override
            public String a(Context context) {
                return context.getPackageName();
            }
        }));
        assertEquals("fire-android", fromContext.b());
        assertEquals("com.galteno.omundodospassaros", fromContext.c());
    }
}
