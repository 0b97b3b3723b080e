/* Stand-in for the host platform: creates thread-local values from an initial-value supplier. */
package kd.bos.util;

import java.util.function.Supplier;

public class ThreadLocals {

    public static <T> ThreadLocal<T> create(Supplier<? extends T> supplier) {
        return ThreadLocal.withInitial(supplier);
    }
}
