/* Stand-in for the host platform: hands out data mutexes (all sharing one in-memory lock table). */
package kd.bos.mutex;

public class MutexFactory {

    public static DataMutex createDataMutex() {
        return new DataMutex();
    }
}
