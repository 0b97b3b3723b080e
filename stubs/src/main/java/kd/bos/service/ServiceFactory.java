/* Stand-in for the host platform: hands out one shared instance per service class. */
package kd.bos.service;

import java.util.concurrent.ConcurrentHashMap;

public class ServiceFactory {

    private static final ConcurrentHashMap<Class<?>, Object> SERVICES = new ConcurrentHashMap<>();

    public static <T> T getService(Class<T> serviceClass) {
        return serviceClass.cast(SERVICES.computeIfAbsent(serviceClass, ServiceFactory::newService));
    }

    private static Object newService(Class<?> serviceClass) {
        try {
            return serviceClass.newInstance();
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalStateException("no service " + serviceClass.getName(), e);
        }
    }
}
