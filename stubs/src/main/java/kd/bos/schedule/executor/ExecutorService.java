/* Stand-in for the host platform: the scheduler executor, only as the way to its object factory. */
package kd.bos.schedule.executor;

public class ExecutorService {

    private static final ExecutorService INSTANCE = new ExecutorService();

    private final ObjectFactory objectFactory = new ObjectFactory();

    public static ExecutorService getInstance() {
        return INSTANCE;
    }

    public ObjectFactory getObjectFactory() {
        return objectFactory;
    }
}
