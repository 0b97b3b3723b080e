/* Stand-in for the host platform: hands out one shared instance per service class. */
package kd.bos.service;

import java.util.concurrent.ConcurrentHashMap;

public class ServiceFactory {

    private static final ConcurrentHashMap<Class<?>, Object> SERVICES = new ConcurrentHashMap<>();

    public static <T> T getService(Class<T> serviceClass) {
        Object service = SERVICES.get(serviceClass);
        if (service == null) {
            try {
                service = serviceClass.newInstance();
            } catch (InstantiationException | IllegalAccessException e) {
                throw new IllegalStateException("no service " + serviceClass.getName(), e);
            }
            Object old = SERVICES.putIfAbsent(serviceClass, service);
            if (old != null) {
                service = old;
            }
        }
        return serviceClass.cast(service);
    }
}
