// Stand-in for Bukkit's PluginManager: registered listeners get the events the server calls; disabling drops a plugin's.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
    private final Map<Listener, JavaPlugin> listeners = new LinkedHashMap<>();

    public void registerEvents(Listener listener, JavaPlugin plugin) {
        listeners.put(listener, plugin);
    }

    public void disablePlugin(JavaPlugin plugin) {
        plugin.setEnabled(false);
        listeners.values().removeIf(p -> p == plugin);
    }

    public void callEvent(Object event) {
        // Priority sorts only within one listener, not across listeners as in Bukkit;
        // ignoreCancelled is not read, and a handler's exception propagates instead of being
        // logged.
        listeners.keySet().forEach(listener -> Arrays.stream(listener.getClass().getMethods())
                .filter(m -> m.isAnnotationPresent(EventHandler.class) && m.getParameterCount() == 1
                        && m.getParameterTypes()[0].isInstance(event))
                .sorted(Comparator.comparing((Method m) -> m.getAnnotation(EventHandler.class).priority()))
                .forEach(m -> {
                    try {
                        m.invoke(listener, event);
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException(e);
                    }
                }));
    }
}
