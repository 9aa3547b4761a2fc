/*
 * Stand-in for the host platform: calls another application's service by name. The replacements
 * of those services are held in a registry keyed "cloud/app/service"; the public method of the
 * given name taking as many arguments as given is invoked by reflection.
 */
package kd.bos.servicehelper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import kd.bos.exception.ErrorCode;
import kd.bos.exception.KDException;
import kd.bos.stub.service.CasBookService;
import kd.bos.stub.service.GLBalanceService;
import kd.bos.stub.service.LoanIntCalcService;

public class DispatchServiceHelper {

    private static final Map<String, Object> SERVICES = new HashMap<>();

    static {
        // Only these three services can be called in this stub, while the platform dispatches the
        // call to whichever service is deployed under that cloud, app and service name.
        SERVICES.put("fi/gl/BalanceService", new GLBalanceService());
        SERVICES.put("fi/cas/tmcbookservice", new CasBookService());
        SERVICES.put("tmc/cfm/intCalcService", new LoanIntCalcService());
    }

    public static Object invokeBizService(String cloudId, String appId, String serviceName, String methodName, Object... paras) {
        String key = cloudId + "/" + appId + "/" + serviceName;
        Object service = SERVICES.get(key);
        if (service == null) {
            throw error("serviceNotFound", "No service " + key);
        }
        Object[] args = paras == null ? new Object[0] : paras;
        for (Method method : service.getClass().getMethods()) {
            if (method.getName().equals(methodName) && method.getParameterCount() == args.length) {
                try {
                    return method.invoke(service, args);
                } catch (IllegalAccessException e) {
                    throw error("serviceNotAccessible", key + "." + methodName + ": " + e.getMessage());
                } catch (InvocationTargetException e) {
                    Throwable cause = e.getCause();
                    if (cause instanceof RuntimeException) {
                        throw (RuntimeException) cause;
                    }
                    if (cause instanceof Error) {
                        throw (Error) cause;
                    }
                    throw error("serviceFailed", key + "." + methodName + ": " + cause);
                }
            }
        }
        throw error("methodNotFound", "No method " + methodName + " with " + args.length + " arguments in service " + key);
    }

    private static KDException error(String code, String message) {
        return new KDException(new ErrorCode(code, message), message);
    }
}
