package net.minecraftforge.fml.common.eventhandler;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/** Stands in for Forge's EventBus: calls the @SubscribeEvent methods of registered objects. */
public class EventBus {
    private final List<Object> targets = new ArrayList<Object>();
    private final List<Method> methods = new ArrayList<Method>();

    /**
     * Registering an object twice doubles its calls, unlike Forge, which ignores the second
     * registration.
     */
    public void register(Object target) {
        for (Method m : target.getClass().getMethods()) {
            if (m.isAnnotationPresent(SubscribeEvent.class) && m.getParameterTypes().length == 1) {
                targets.add(target);
                methods.add(m);
            }
        }
    }

    /** Calls every listener whose parameter type the event is an instance of; true when the event ended cancelled. */
    public boolean post(Event event) {
        // Listeners run in registration order, with no Forge priorities.
        for (int i = 0; i < methods.size(); i++) {
            Method m = methods.get(i);
            if (m.getParameterTypes()[0].isInstance(event)) {
                try {
                    m.invoke(targets.get(i), event);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        }
        return event.isCanceled();
    }

    /** The registered listener objects, in order. */
    public List<Object> getListeners() {
        return targets;
    }
}
