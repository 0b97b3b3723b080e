/*
 * Helpers for order-pool run-plan scheduling and list forms: field-name and code constants,
 * day-level date comparisons, start and end time calculation, and publishing or withdrawing a
 * scheduler job and plan for a task record. runSgl drives publishing. It rejects an expired task,
 * rebuilds the job through initJobInfo and builds the plan through initPlanInfo, which uses
 * getStarttime and setLostdate. It then replaces plans that have the same number and either
 * dispatches once or enables the schedule, depending on the running type. unrelease removes what
 * runSgl created, using the planid and jobid fields it saved.
 */
package kd.mmc.mps.common.util;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import kd.bos.context.RequestContext;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.dataentity.utils.StringUtils;
import kd.bos.entity.datamodel.IDataModel;
import kd.bos.entity.datamodel.ListSelectedRowCollection;
import kd.bos.form.IFormView;
import kd.bos.form.control.Toolbar;
import kd.bos.lang.Lang;
import kd.bos.list.BillList;
import kd.bos.orm.query.QFilter;
import kd.bos.schedule.api.JobInfo;
import kd.bos.schedule.api.JobType;
import kd.bos.schedule.api.PlanInfo;
import kd.bos.schedule.api.RepeatModeEnum;
import kd.bos.schedule.api.ScheduleDao;
import kd.bos.schedule.api.ScheduleManager;
import kd.bos.schedule.api.TaskDao;
import kd.bos.schedule.executor.ExecutorService;
import kd.bos.schedule.executor.JobClient;
import kd.bos.schedule.server.JobDispatcherProxy;
import kd.bos.service.ServiceFactory;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.bos.servicehelper.operation.SaveServiceHelper;
import kd.bos.util.NetAddressUtils;

public class CalSetingUtils {

	/**
	 * runSgl passes only the ordinal of XQJH_CAL to initJobInfo.
	 */
	public enum Caltype {
	    XQJH_CAL, YC_CAL}
	public static final String OP = "op";
	
	public static final String CO_BASENUMBER = "number";

	public static final String CO_CYCLETYPED = "cycletyped";

	public static final String CO_LOSEDATE = "losedate";

	public static final String CO_STATUS = "status";

	public static final String CO_REPEATTYPE = "repeattype";

	public static final String CO_DAYSOFWEEK = "daysofweek";

	public static final String CO_DAYSOFMON = "daysofmon";

	public static final String CO_PLANID = "planid";

	public static final String CO_JOBID = "jobid";

	public static final String CO_RUNNINGTYPE = "runningtype";

	public static final String CO_RUNSTATUS = "runstatus";

	public static final String CO_EXE = "tasktype";

	public static final String CO_REPEAT = "repeat";

	public static final String BTNSAVE = "bar_save";
	
	public static final String CO_PREDTIME = "predtime";
	
	public static final String CO_PLAN = "cronplan";
	
	public static final String CO_ERRORINFO = "errorinfo";

	private static final Logger logger = Logger.getLogger(CalSetingUtils.class.getName());

	public static final String BASE_TASK = "kd.mmc.mps.common.schedule.task.OrderPoolRunPlanScheduleTask";

	/**
	 * Seconds per minute and minutes per hour, used to split predtime seconds in getStarttime.
	 */
	public static final int HMS = 60;

	public static final String LOCALIP = "127.0.0.1";

	/**
	 * Running type "0" means run immediately in getStarttime and runSgl. The repeat type uses the
	 * same "0" for weekly, so the two codes are read from different fields.
	 */
	public static final String RTIMD = "0";

	public static final String RMONTH = "1";

	public static final String RWEEK = "0";
	
	/**
	 * Repeat-type codes that isWeek, isMonth, isCron and initPlanInfo compare against the
	 * repeattype field.
	 */
	public static final String RCRON = "2";

	public static final String C_START = "start";

	public static final String C_END = "end";

	public static final int SAVE = 0;

	public static final int CANCEL = 2;
	
	/**
	 * Returns true when the given time of day today is at or before the current moment. At 09:15,
	 * for example, 08:00:00 gives true and 23:00:00 gives false.
	 */
	public static boolean beforeNow(int h, int m, int s) {
		Calendar now = Calendar.getInstance();
		now.setTimeInMillis(System.currentTimeMillis());
		
		Calendar pred = Calendar.getInstance();
		pred.set(Calendar.YEAR, now.get(Calendar.YEAR));
		pred.set(Calendar.MONTH, now.get(Calendar.MONTH));
		pred.set(Calendar.DATE, now.get(Calendar.DATE));
		pred.set(Calendar.HOUR_OF_DAY, h);
		pred.set(Calendar.MINUTE, m);
		pred.set(Calendar.SECOND, s);
		
		return pred.compareTo(now) <= 0;

	}

	private static boolean bigger(Calendar c1, Calendar c2, int c) {
		return c1.get(c) > c2.get(c);
	}

	/**
	 * Compares two dates by year, then month, then day of month, ignoring the time of day. It
	 * returns 1 when d1 is a later day, -1 when it is earlier and 0 on the same day.
	 */
	public static int compare(Date d1, Date d2) {

		Calendar c1 = Calendar.getInstance();
		c1.setTime(d1);

		Calendar c2 = Calendar.getInstance();
		c2.setTime(d2);

		if (bigger(c1, c2, Calendar.YEAR)) {
			return 1;
		}
		if (lower(c1, c2, Calendar.YEAR)) {
			return -1;
		}

		if (bigger(c1, c2, Calendar.MONTH)) {
			return 1;
		}
		if (lower(c1, c2, Calendar.MONTH)) {
			return -1;
		}

		if (bigger(c1, c2, Calendar.DATE)) {
			return 1;
		}
		if (lower(c1, c2, Calendar.DATE)) {
			return -1;
		}

		return 0;

	}

	/**
	 * Reads the value under key as a list of strings and joins it with commas, so ["1","15"] gives
	 * "1,15".
	 */
	public static String createExp(String key, Map<String, Object> m) {
		List<String> days = (List<String>) m.get(key);
		String[] array = days.toArray(new String[days.size()]);
		return String.join(",", array);
	}

	public static String getHostIpAddress() {
		return NetAddressUtils.getLocalIpAddress();

	}


	/**
	 * For running type RTIMD it returns now plus 60 seconds. Otherwise pred is seconds after
	 * midnight, split into hours, minutes and seconds, and the result is today at that time or
	 * tomorrow if that time has already passed.
	 */
	public static Calendar getStarttime(int pred, String rt) {
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(System.currentTimeMillis());

		if (StringUtils.equals(RTIMD, rt)) {
			c.add(Calendar.SECOND, CalSetingUtils.HMS);
			
			return c;
		}


		// For example, pred 30600 gives h 8, m 30 and s 0.
		int h = pred / CalSetingUtils.HMS / CalSetingUtils.HMS;
		int m = (pred / CalSetingUtils.HMS) % CalSetingUtils.HMS;
		int s = pred % CalSetingUtils.HMS;

		if (beforeNow(h, m, s)) {
			// The day is advanced before the time fields are set, so an 08:30 request made at
			// 10:00 starts at 08:30 the next day.
			c.add(Calendar.DATE, 1);
			c.set(Calendar.HOUR_OF_DAY, h);
			c.set(Calendar.MINUTE, m);
			c.set(Calendar.SECOND, s);
			return c;
		}

		c.set(Calendar.HOUR_OF_DAY, h);
		c.set(Calendar.MINUTE, m);
		c.set(Calendar.SECOND, s);
		
		return c;

	}


	/**
	 * Returns the primary key of the task definition registered for BASE_TASK, or null when there
	 * is none.
	 */
	public static String getTaskId() {
		DynamicObject taskDefine = BusinessDataServiceHelper.loadSingle("sch_taskdefine", "number",
				new QFilter[] { new QFilter("classname", "=",
						BASE_TASK) });

		if (taskDefine == null) {
			return null;
		}
		
		return String.valueOf(taskDefine.getPkValue());

	}

	/**
	 * Undoes a publish using the plan and job ids stored on obj. It deletes the job and the plan,
	 * deletes the plan's tasks, then disables the schedule.
	 */
	public static void unrelease(DynamicObject obj) {
		String planId = obj.getString(CO_PLANID);
		String jobId = obj.getString(CO_JOBID);

		JobDispatcherProxy jdp = new JobDispatcherProxy();
		ScheduleDao sdao = ExecutorService.getInstance().getObjectFactory().getScheduleDao();
		TaskDao tdao = ExecutorService.getInstance().getObjectFactory().getTaskDao();

		jdp.deleteJob(jobId);
		jdp.deletePlan(planId);
		tdao.deleteTaskByScheduleId(planId);
		sdao.disableSchedule(planId);
	}

	/**
	 * isCron, isMonth and isWeek each test repeattype against one code; isWeek matches "0".
	 */
	public static boolean isCron(Map<String, Object> csetting) {
		String cron = (String) csetting.get(CO_REPEATTYPE);
		return StringUtils.equals(RCRON, cron);
	}

	/**
	 * Null and zero-length arrays both count as empty.
	 */
	public static boolean isEmpty(Object[] obj) {
		if (obj == null || obj.length < 1) {
			return true;
		}
		return false;
	}


	public static boolean isMonth(Map<String, Object> csetting) {
		String month = (String) csetting.get(CO_REPEATTYPE);
		return StringUtils.equals(RMONTH, month);
	}

	public static boolean isWeek(Map<String, Object> csetting) {
		String week = (String) csetting.get(CO_REPEATTYPE);
		return StringUtils.equals(RWEEK, week);
	}

	public static Object load(IDataModel dm, String key) {
		return dm.getValue(key);
	}

	private static boolean lower(Calendar c1, Calendar c2, int c) {

		return c1.get(c) < c2.get(c);
	}
	

	/**
	 * Triggers the refresh item of the tbmain toolbar as if it had been clicked, with an empty
	 * item key.
	 */
	public static void refresh(IFormView fv) {

		final String CONTROL = "tbmain";

		final String OPERATION = "refresh";

		final String ITEM_KEY = "";
		
		Toolbar toolbar = fv.getControl(CONTROL);
		toolbar.itemClick(ITEM_KEY, OPERATION);
		
	}

	/**
	 * Loads each selected row of billlistap in full by its primary key, one loadSingle per row,
	 * keeping the selection order. No selection gives an empty array.
	 */
	public static DynamicObject[] selectedData(IFormView view) {

		final String LIST = "billlistap";
	
		DynamicObject[] selected;

		BillList list = (BillList) view.getControl(LIST);

		ListSelectedRowCollection rows = list.getSelectedRows();

		String entityName = list.getEntityType().getName();

		if (!rows.isEmpty()) {
			
			selected = new DynamicObject[rows.size()];

			for (int i = 0; i < rows.size(); i++) {
				Object pk = rows.get(i).getPrimaryKeyValue();
				selected[i] = BusinessDataServiceHelper.loadSingle(pk, entityName);

			}
			return selected;
		}
		
		return new DynamicObject[0];

	}

	/**
	 * With null, the end date is 31 December 2099 (month index 11) at the current time of day.
	 * Otherwise one day is added so the plan stays active through the whole lose date; a lose date
	 * on the 10th ends on the 11th.
	 */
	public static void setLostdate(PlanInfo planInfo, Date lostdate) {

		Calendar lc = Calendar.getInstance();

		if (lostdate == null) {
			lc.set(Calendar.YEAR, 2099);
			lc.set(Calendar.MONTH, 11);
			lc.set(Calendar.DATE, 31);
		} else {
			lc.setTime(lostdate);
			lc.add(Calendar.DATE, 1);
		}

		planInfo.setEndTime(lc);
	
	}
	
	/**
	 * Builds the job for a task. Its id and number are "JOB-" plus the field named by uniquekey,
	 * so republishing reuses the same id. Unlike the auto-confirm job, it allows concurrent runs.
	 */
	public static JobInfo initJobInfo(DynamicObject task ,int calsType,String uniquekey) {

		String reqId = task.getString(uniquekey);
		String jobNum = "JOB-" + reqId;
		final String SPACE = "mps";
		final String NAME = "name";
		final String NUM = "number";
		final String TID = "taskId";
		final String FORMAT = "%s";
		JobInfo jobInfo = new JobInfo();

		Map<String, Object> params = new HashMap<>();

		// The task's name, number and id are passed to the job as parameters.
		params.put(NAME, task.get(NAME));
		params.put(NUM, task.get(NUM));
		params.put(TID, task.get("id"));

		jobInfo.setId(jobNum);
		jobInfo.setAppId(SPACE);
		jobInfo.setNumber(jobNum);
		jobInfo.setName(String.format(ResManager.loadKDString("订单池运行方案"
				+ FORMAT, "CalSetingUtils_1",
				"mmc-mps-common", new Object[0]), reqId));
		jobInfo.setJobType(JobType.BIZ);
		jobInfo.setRunConcurrently(true);
		jobInfo.setRunByOrgId(RequestContext.get().getOrgId());
		jobInfo.setRunByUserId(RequestContext.get().getCurrUserId());
		jobInfo.setRunByLang(Lang.get());

		String taskDefineId = getTaskId();
		if (taskDefineId != null) {
			jobInfo.setTaskDefineId(taskDefineId);
		}

		jobInfo.setTaskClassname(BASE_TASK);
		jobInfo.setParams(params);
		return jobInfo;
	}

	/**
	 * Publishes a task's schedule and returns "" on success, or the localized expiry message when
	 * the task has expired.
	 */
	public static String runSgl(DynamicObject task) {
		
		String rt = task.getString(CO_RUNNINGTYPE);
		Date losedate = task.getDate(CO_LOSEDATE);
		
		Calendar c = Calendar.getInstance();
		c.setTime(new Date());
		// Yesterday is compared with the lose date at day level, so the task counts as expired
		// only when its lose date is before today. A lose date of today still runs.
		c.add(Calendar.DATE, -1);
		if (losedate != null && comp(c.getTime(), losedate)) {

			final String MSG = ResManager.loadKDString("计算请求任务执" + "行失败，任务已失效。",
					"CalSetingUtils_0", "mmc-mps-common", new Object[0]);
			// An expired task is marked unpublished, gets the message in errorinfo and is saved
			// before returning.
			task.set("ispublished", Boolean.FALSE);
			task.set(CO_ERRORINFO,MSG);
			SaveServiceHelper.update(new DynamicObject[]{task});
			return MSG;
		}

		JobDispatcherProxy jdp = new JobDispatcherProxy();
		ScheduleManager scheduleManager = ServiceFactory.getService(ScheduleManager.class);
		ScheduleDao sdao = ExecutorService.getInstance().getObjectFactory().getScheduleDao();
		TaskDao tdao = ExecutorService.getInstance().getObjectFactory().getTaskDao();

		JobInfo jobInfo = initJobInfo(task ,Caltype.XQJH_CAL.ordinal(),CO_BASENUMBER);
		String jobId = jobInfo.getId();
		// The fixed job id is deleted first so that createJob can register it again.
		jdp.deleteJob(jobId);
		jobId = jdp.createJob(jobInfo);
		task.set(CO_JOBID, jobId);

		PlanInfo planInfo = initPlanInfo(jobId, task);

		DynamicObject[] oldPlans = BusinessDataServiceHelper.load("sch_schedule", "id",
				new QFilter[] { new QFilter("number", "=", planInfo.getNumber()) });
		// Plans with the same "PLAN-" number are disabled, deleted and stripped of their tasks
		// before the new plan is created.
		for (DynamicObject oldPlan : oldPlans) {
			String planId = oldPlan.getString("id");
			sdao.disableSchedule(planId);
			jdp.deletePlan(planId);
			tdao.deleteTaskByScheduleId(planId);
		}

		String planId = jdp.createPlan(planInfo);
		task.set(CO_PLANID, planId);
		task.set(CO_JOBID, jobId);
		// The ids are saved before the existence check.
		SaveServiceHelper.update(new DynamicObject[] { task });

		boolean isSuccess = sdao.existed(planId);
		int count = 0;
		// While the plan is not found, up to four more createPlan calls are made.
		while (!isSuccess && count <= 3) {
			planId = jdp.createPlan(planInfo);
			isSuccess = sdao.existed(planId);
			count++;
		}

		// For cron tasks, the created sch_schedule record is reloaded, its repeatmode is set to
		// "def" and it is saved again. initPlanInfo sets a cron expression but no repeat mode for
		// that case.
		if (!planId.isEmpty() && RCRON.equals(task.getString(CO_REPEATTYPE))) {

			DynamicObject schedule = BusinessDataServiceHelper.loadSingle(planId, "sch_schedule");
			schedule.set("repeatmode", "def");
			SaveServiceHelper.update(schedule);

		}

		task.set(CO_PLANID, planId);

		// Running type RTIMD dispatches the job once now. Any other value enables the plan and the
		// job so the scheduler fires them.
		if (RTIMD.equals(rt)) {
			JobClient.dispatch(jobInfo);
		} else {
			scheduleManager.enableSchedule(planId);
			scheduleManager.enableJob(jobId);
			
		}
		 // On success the task is marked published, errorinfo is cleared and the task is saved
		 // again, which also stores a planId changed by the retries.
		 task.set("ispublished", Boolean.TRUE);
		 task.set(CO_ERRORINFO, null);
		 SaveServiceHelper.update(new DynamicObject[]{task});
		return "";

	}

	/**
	 * Builds the plan for a task: the number is "PLAN-" plus the task number, the end time comes
	 * from setLostdate, and the start time comes from getStarttime using predtime seconds and the
	 * running type.
	 */
	public static PlanInfo initPlanInfo(String jobId, DynamicObject task) {
		PlanInfo planInfo = new PlanInfo();
		final String PLANUM = "PLAN-";

		String reqId = task.getString(CO_BASENUMBER);
		String rt = task.getString(CalSetingUtils.CO_RUNNINGTYPE);
		Date losd = task.getDate(CalSetingUtils.CO_LOSEDATE);

		String planNum = PLANUM + reqId;

		planInfo.setNumber(planNum);
		planInfo.setJobId(jobId);

		setLostdate(planInfo, losd);

		Integer pred = task.getInt(CalSetingUtils.CO_PREDTIME);

		Calendar starttime = getStarttime(pred, rt);
		planInfo.setStartTime(starttime);

		final String PLAN = "订单池运行方案";

		planInfo.setName(String.format(ResManager.loadKDString(PLAN + "%s", "CalSetingUtils_1",
				"mmc-mps-common", new Object[0]), reqId));

		task.set(CalSetingUtils.CO_JOBID, jobId);

		String repeattype = task.getString(CO_REPEATTYPE);

		// Without the repeat flag the plan runs once and the method returns here, before the host
		// is set.
		if (!task.getBoolean(CO_REPEAT)) {
			planInfo.setRepeatMode(RepeatModeEnum.NONE);

			return planInfo;

		}
		
		// Weekly and monthly plans repeat every period using the day list stored on the task, and
		// cron uses the task's cron field. A repeattype that matches none of these leaves the
		// repeat mode unset.
		if (RWEEK.equals(repeattype)) {
			planInfo.setRepeatMode(RepeatModeEnum.ByWeeks);
			String daysExp = task.getString(CalSetingUtils.CO_DAYSOFWEEK);
			planInfo.setWeekdaysExp(daysExp);
			planInfo.setPeriod(1);

		} else if (RMONTH.equals(repeattype)) {
			planInfo.setRepeatMode(RepeatModeEnum.ByMonths);
			String daysExp = task.getString(CalSetingUtils.CO_DAYSOFMON);
			planInfo.setDaysExp(daysExp);
			planInfo.setPeriod(1);

		} else if (RCRON.equals(repeattype)) {
			String cron = task.getString("cron");
			planInfo.setCronExpression(cron);
			planInfo.setPeriod(1);
		}
		
		planInfo.setHost(getHostIpAddress());
		return planInfo;
	
	}
	
	

	/**
	 * Returns true when date falls on the same day as base or a later day, judged by year, month
	 * and day only, and false when it is an earlier day.
	 */
	public static boolean comp(Date date, Date base) {

		Calendar baseCal = Calendar.getInstance();

		baseCal.setTime(base);

		Calendar dateCal = Calendar.getInstance();
		dateCal.setTime(date);

		if (dateCal.get(Calendar.YEAR) > baseCal.get(Calendar.YEAR)) {
			return true;
		}
		if (dateCal.get(Calendar.YEAR) < baseCal.get(Calendar.YEAR)) {
			return false;
		}

		if (dateCal.get(Calendar.MONTH) > baseCal.get(Calendar.MONTH)) {
			return true;
		}
		if (dateCal.get(Calendar.MONTH) < baseCal.get(Calendar.MONTH)) {
			return false;
		}

		if (dateCal.get(Calendar.DATE) >= baseCal.get(Calendar.DATE)) {
			return true;
		}

		return false;

	}

	
}
