/*
 * Stand-in for the host platform: calls a business service of another app by name. The service
 * objects are stand-ins registered per app and service name; the method is found by name and
 * argument count and called with the arguments as given.
 */
package kd.bos.servicehelper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import kd.bos.exception.KDBizException;
import kd.bos.service.app.MpsCalcRuntimeService;
import kd.mpscmm.msplan.mservice.service.mrp.MrpCalcRuntimeService;
import kd.mpscmm.msplan.mservice.service.planorder.PlanOrderDropService;

public class DispatchServiceHelper {

    private static final Map<String, Object> SERVICES = new ConcurrentHashMap<>();

    static {
        register("msplan", "IMRPCalcRuntimeService", new MrpCalcRuntimeService());
        register("msplan", "IPlanOrderDropService", new PlanOrderDropService());
        register("mps", "IMRPCalcRuntimeService", new MpsCalcRuntimeService());
    }

    // Host side: puts (or replaces) the service object of an app.
    public static void register(String appId, String serviceName, Object service) {
        SERVICES.put(appId + "/" + serviceName, service);
    }

    public static Object invokeBizService(String cloudId, String appId, String serviceName, String methodName,
            Object... paras) {
        Object service = SERVICES.get(appId + "/" + serviceName);
        if (service == null) {
            throw new KDBizException(String.format("服务“%s.%s”不存在。", appId, serviceName));
        }
        Object[] args = paras == null ? new Object[0] : paras;
        for (Method method : service.getClass().getMethods()) {
            if (method.getName().equals(methodName) && method.getParameterTypes().length == args.length) {
                try {
                    return method.invoke(service, args);
                } catch (InvocationTargetException e) {
                    Throwable cause = e.getTargetException();
                    if (cause instanceof RuntimeException) {
                        throw (RuntimeException) cause;
                    }
                    throw new KDBizException(String.valueOf(cause.getMessage()));
                } catch (IllegalAccessException | IllegalArgumentException e) {
                    throw new KDBizException(String.format("服务方法“%s.%s”调用失败：%s", serviceName, methodName,
                            e.getMessage()));
                }
            }
        }
        throw new KDBizException(String.format("服务方法“%s.%s”不存在。", serviceName, methodName));
    }
}
