// Stand-in for Forge's IEventBus.
package net.minecraftforge.eventbus.api;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import net.jodah.typetools.TypeResolver;

public class IEventBus {

    private final Map<Class<?>, List<Consumer<Event>>> listeners = new HashMap<>();

    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(Consumer<T> listener) {
        listen(TypeResolver.resolveRawArgument(Consumer.class, listener.getClass()), (Consumer<Event>) listener);
    }

    // Subscribes the class's static methods marked @SubscribeEvent.
    public void register(Class<?> type) {
        for (Method method : type.getMethods()) {
            if (!method.isAnnotationPresent(SubscribeEvent.class)) continue;
            listen(method.getParameterTypes()[0], event -> {
                try {
                    method.invoke(null, event);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            });
        }
    }

    private void listen(Class<?> type, Consumer<Event> listener) {
        listeners.computeIfAbsent(type, key -> new ArrayList<>()).add(listener);
    }

    public boolean post(Event event) {
        // Only exact-class listeners run, even after canceling; Forge also reaches supertype
        // listeners and skips canceled events.
        listeners.getOrDefault(event.getClass(), List.of()).forEach(listener -> listener.accept(event));
        return event.isCanceled();
    }
}
