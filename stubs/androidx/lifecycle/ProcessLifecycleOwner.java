// Stand-in for androidx ProcessLifecycleOwner: the app-wide lifecycle, STARTED while at least one activity is
// started (AppCompatActivity reports its onStart/onStop here). Observers get their @OnLifecycleEvent methods
// called, by reflection, for every event that moves them to the current state.
package androidx.lifecycle;

import android.app.Activity;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Unlike androidx, which reaches RESUMED while an activity is resumed and briefly delays ON_PAUSE
 * and ON_STOP after the last activity goes away, this stub never goes past STARTED and drops to
 * CREATED as soon as the last started activity stops.
 */
public final class ProcessLifecycleOwner implements LifecycleOwner {
    private static final ProcessLifecycleOwner INSTANCE = new ProcessLifecycleOwner();

    private final ProcessLifecycle lifecycle = new ProcessLifecycle();
    private final Set<Activity> startedActivities = Collections.newSetFromMap(new WeakHashMap<>());

    private ProcessLifecycleOwner() {
    }

    public static LifecycleOwner get() {
        return INSTANCE;
    }

    @Override
    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    /** Called from an activity's onStart. */
    public static synchronized void activityStarted(Activity activity) {
        Set<Activity> started = INSTANCE.startedActivities;
        // Activities of an earlier Application instance (e.g. a previous Robolectric test) never stopped; drop them.
        started.removeIf(other -> other.getApplication() != activity.getApplication());
        if (started.isEmpty()) {
            INSTANCE.lifecycle.moveTo(Lifecycle.State.CREATED);
        }
        started.add(activity);
        INSTANCE.lifecycle.moveTo(Lifecycle.State.STARTED);
    }

    /** Called from an activity's onStop. */
    public static synchronized void activityStopped(Activity activity) {
        if (INSTANCE.startedActivities.remove(activity) && INSTANCE.startedActivities.isEmpty()) {
            INSTANCE.lifecycle.moveTo(Lifecycle.State.CREATED);
        }
    }

    private final class ProcessLifecycle extends Lifecycle {
        /** Each observer with the state it has been brought to. */
        private final Map<LifecycleObserver, State> observers = new LinkedHashMap<>();
        private State state = State.CREATED;

        @Override
        public synchronized void addObserver(LifecycleObserver observer) {
            if (!observers.containsKey(observer)) {
                observers.put(observer, State.INITIALIZED);
                sync(observer);
            }
        }

        @Override
        public synchronized void removeObserver(LifecycleObserver observer) {
            observers.remove(observer);
        }

        @Override
        public synchronized State getCurrentState() {
            return state;
        }

        synchronized void moveTo(State target) {
            state = target;
            for (LifecycleObserver observer : new ArrayList<>(observers.keySet())) {
                sync(observer);
            }
        }

        private void sync(LifecycleObserver observer) {
            State current = observers.get(observer);
            while (current != null && current != state) {
                Event event = current.compareTo(state) < 0 ? Event.upFrom(current) : Event.downFrom(current);
                current = event.getTargetState();
                observers.put(observer, current);
                dispatch(observer, event);
                current = observers.get(observer);
            }
        }

        @SuppressWarnings("deprecation")
        private void dispatch(LifecycleObserver observer, Event event) {
            // Only methods annotated with @OnLifecycleEvent are found and called; a
            // DefaultLifecycleObserver or LifecycleEventObserver, which androidx calls through its
            // interface methods, receives nothing here.
            for (Class<?> type = observer.getClass(); type != null && type != Object.class; type = type.getSuperclass()) {
                for (Method method : type.getDeclaredMethods()) {
                    OnLifecycleEvent annotation = method.getAnnotation(OnLifecycleEvent.class);
                    if (annotation == null || (annotation.value() != event && annotation.value() != Event.ON_ANY)) {
                        continue;
                    }
                    Object[] args = method.getParameterCount() == 0 ? new Object[0]
                            : method.getParameterCount() == 1 ? new Object[]{ProcessLifecycleOwner.this}
                            : new Object[]{ProcessLifecycleOwner.this, event};
                    try {
                        method.setAccessible(true);
                        method.invoke(observer, args);
                    } catch (InvocationTargetException e) {
                        throw new RuntimeException(e.getCause());
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
    }
}
