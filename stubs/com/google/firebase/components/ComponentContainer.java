// Stand-in for Firebase's component container: hands out instances by type.
package com.google.firebase.components;

public interface ComponentContainer {
    <T> T get(Class<T> type);
}
