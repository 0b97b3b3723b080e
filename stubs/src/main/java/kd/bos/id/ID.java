/* Stand-in for the host platform: unique ids, ascending within the process. */
package kd.bos.id;

import java.util.concurrent.atomic.AtomicLong;

public class ID {

    // Starts near the current time so ids look like the platform's large longs.
    private static final AtomicLong NEXT = new AtomicLong(System.currentTimeMillis() * 1000L);

    public static long genLongId() {
        return NEXT.incrementAndGet();
    }

    public static String genStringId() {
        return String.valueOf(genLongId());
    }
}
