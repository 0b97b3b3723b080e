/* Stand-in for the host platform: hands out the scheduler's data access objects. */
package kd.bos.schedule.executor;

import kd.bos.schedule.api.ScheduleDao;
import kd.bos.schedule.api.TaskDao;

public class ObjectFactory {

    private final ScheduleDao scheduleDao = new ScheduleDao();
    private final TaskDao taskDao = new TaskDao();

    public ScheduleDao getScheduleDao() {
        return scheduleDao;
    }

    public TaskDao getTaskDao() {
        return taskDao;
    }
}
