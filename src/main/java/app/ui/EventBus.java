package app.ui;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

/**
 * The app's event bus: greenrobot's EventBus, given an index of the methods marked with the app's
 * own Subscribe (or AL) annotation, which greenrobot's reflection does not see.
 */
public class EventBus {

    private static final org.greenrobot.eventbus.EventBus BUS = org.greenrobot.eventbus.EventBus.builder()
            .addIndex(new AnnotationIndex())
            .build();

    private static final EventBus DEFAULT = new EventBus();

    public static EventBus getDefault() {
        return DEFAULT;
    }

    public void register(Object subscriber) {
        BUS.register(subscriber);
    }

    public void unregister(Object subscriber) {
        BUS.unregister(subscriber);
    }

    public boolean isRegistered(Object subscriber) {
        return BUS.isRegistered(subscriber);
    }

    public void post(Object event) {
        BUS.post(event);
    }

    static class AnnotationIndex implements SubscriberInfoIndex {
        @Override
        public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
            List<SubscriberMethodInfo> methods = new ArrayList<>();
            for (Method method : subscriberClass.getDeclaredMethods()) {
                Subscribe subscribe = method.getAnnotation(Subscribe.class);
                AL al = method.getAnnotation(AL.class);
                ThreadMode mode = subscribe != null ? subscribe.threadMode() : al != null ? al.ˊ() : null;
                if (mode != null && method.getParameterTypes().length == 1) {
                    methods.add(new SubscriberMethodInfo(method.getName(), method.getParameterTypes()[0], mode));
                }
            }
            return methods.isEmpty() ? null
                    : new SimpleSubscriberInfo(subscriberClass, true, methods.toArray(new SubscriberMethodInfo[0]));
        }
    }
}
