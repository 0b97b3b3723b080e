/*
 * Runs as a scheduled background task that releases two kinds of input from its parameter map.
 * Schedule plans, given by bill number, are pushed through a conversion to a target entity and
 * then saved. Plan orders, given with quantities, are sent to a remote drop service. Both are
 * handled in batches of five, with progress reported after each batch as the running item count
 * over the total. Created ids and error text build up across batches in shared collections and
 * builders, and are returned once as a single custom-data map; for plan orders it also maps each
 * plan bill number to its newest downstream bill.
 */
package kd.mmc.mps.common.schedule.task;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.stream.Collectors;

import kd.bos.context.RequestContext;
import kd.bos.dataentity.OperateOption;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.dataentity.utils.StringUtils;
import kd.bos.entity.EntityMetadataCache;
import kd.bos.entity.MainEntityType;
import kd.bos.entity.botp.ConvertRuleElement;
import kd.bos.entity.botp.runtime.BFRow;
import kd.bos.entity.botp.runtime.ConvertOperationResult;
import kd.bos.entity.botp.runtime.PushArgs;
import kd.bos.entity.botp.runtime.SourceBillReport;
import kd.bos.entity.datamodel.IRefrencedataProvider;
import kd.bos.entity.datamodel.ListSelectedRow;
import kd.bos.entity.operate.result.IOperateInfo;
import kd.bos.entity.operate.result.OperationResult;
import kd.bos.exception.KDException;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.metadata.botp.ConvertRuleReader;
import kd.bos.orm.query.QFilter;
import kd.bos.schedule.executor.AbstractTask;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.bos.servicehelper.DispatchServiceHelper;
import kd.bos.servicehelper.QueryServiceHelper;
import kd.bos.servicehelper.botp.BFTrackerServiceHelper;
import kd.bos.servicehelper.botp.ConvertMetaServiceHelper;
import kd.bos.servicehelper.botp.ConvertServiceHelper;
import kd.bos.servicehelper.operation.OperationServiceHelper;
import kd.bos.util.ExceptionUtils;

public class ProPlanDropTask extends AbstractTask {

	private static final Log logger = LogFactory.getLog(ProPlanDropTask.class);

	/**
	 * Wraps doExecute so that no exception reaches the scheduler: on any failure the caller gets
	 * only a "failed" key with a localized message, and the full stack trace is written to the
	 * log.
	 */
	@Override
	public void execute(RequestContext requestContext, Map<String, Object> map) throws KDException {
		try {
			doExecute(requestContext, map);
		} catch (Exception e) {
			Map<String, Object> result = new HashMap<>(16);
			result.put("failed",
					ResManager.loadKDString("操作失败，详情请联系管理员查看日志。", "ProPlanDropTask_0", "mmc-mps-common", new Object[0]));
			feedbackCustomdata(result);
			String msg = ExceptionUtils.getExceptionStackTraceMessage(e);
			// 将异常记录到日志服务
			logger.error(msg);
		}

	}

	private void doExecute(RequestContext requestContext, Map<String, Object> params) throws Exception {
		feedbackProgress(0, ResManager.loadKDString("开始投放", "ProPlanDropTask_1", "mmc-mps-common", new Object[0]),
				null);
		// proplannums and planorderIds are semicolon-separated strings. entity is both the push
		// target for schedule plans and the entity queried for plan-order downstream bills.
		// entityNumber and the rule loaded from billtoconfig are passed through to the drop
		// service.
		Object proPlanNums = params.get("proplannums");
		Object entity = params.get("entity");
		Object planorderIds = params.get("planorderIds");
		Object entityNumber = params.get("entityNumber");
		Object billtoconfig = params.get("billtoconfig");
		Object alldropstatusselect = params.get("alldropstatusselect");
		List<String> proPlanNumsList = new ArrayList<>(10);
		List<Long> planorderIdsList = new ArrayList<>(10);
		List<Map<Long, BigDecimal>> orderIdQtyList = new ArrayList<>(10);
		List<Map<Long, String>> orderToPlanList = new ArrayList<>(10);
		parshData(proPlanNums, planorderIds, alldropstatusselect, proPlanNumsList, planorderIdsList, orderIdQtyList,
				orderToPlanList);
		ConvertRuleElement convertRule = null;
		if (null != billtoconfig) {
			convertRule = ConvertMetaServiceHelper.loadRule((String) billtoconfig);
		}
		Set<Object> proPlanTargetIds = new HashSet<>(16);
		StringBuilder proPlanTargetErrors = new StringBuilder();
		List<Long> planOrderSuccessIds = new ArrayList<>(planorderIdsList.size());
		StringBuilder planOrderTargetErrors = new StringBuilder();
		// 计划订单编号与实例化id映射map
		Map<String, Long> planToMftOrderMap = new HashMap<>(16);
		// 考虑入参太多，降低每次的list数
		int batchSize = 5;
		try {
			// Progress denominator. For example, 7 plan numbers plus 3 order ids gives total 10,
			// so the first flush at i=5 reports 5*100/10 = 50.
			int total = proPlanNumsList.size() + planorderIdsList.size();
			int i = 0;
			if (proPlanNumsList.size() > 0) {
				List<String> copyDropNums = new ArrayList<>(32);
				for (String planNum : proPlanNumsList) {
					i++;
					copyDropNums.add(planNum);
					if (copyDropNums.size() >= batchSize) {
						proPlanDrop(copyDropNums, entity, proPlanTargetIds, proPlanTargetErrors);
						copyDropNums.clear();
						feedbackProgress(i * 100 / total, ResManager
								.loadKDString("投放排产计划", "ProPlanDropTask_2", "mmc-mps-common", new Object[0]), null);
					}
				}
				// Flushes the last partial batch, e.g. items 6 and 7 of 7, which never reached the
				// batch size.
				if (copyDropNums.size() > 0) {
					proPlanDrop(copyDropNums, entity, proPlanTargetIds, proPlanTargetErrors);
					feedbackProgress(i * 100 / total, ResManager.loadKDString("投放排产计划", "ProPlanDropTask_2", "mmc-mps-common",
							new Object[0]), null);
				}
			}
			// j starts where i stopped, so plan-order progress continues upward from the
			// schedule-plan share instead of restarting at zero.
			int j = i;
			if (planorderIdsList.size() > 0) {
				// Each group parsed from alldropstatusselect is dropped separately with its own
				// id-to-quantity and id-to-bill-number maps; planorderIdsList only decides whether
				// this block runs at all.
				for (int m = 0; m < orderIdQtyList.size(); m++) {
					List<Long> copyDropIds = new ArrayList<>(32);
					Map<Long, BigDecimal> orderIdQty = orderIdQtyList.get(m);
					Map<Long, String> orderToPlanMap = orderToPlanList.get(m);
					for (Entry<Long, BigDecimal> planOrderIdQtyEntry : orderIdQty.entrySet()) {
						Long planorderId = planOrderIdQtyEntry.getKey();
						j++;
						copyDropIds.add(planorderId);
						if (copyDropIds.size() >= batchSize) {
							int before = planOrderSuccessIds.size();
							planOrderDrop(copyDropIds, entityNumber, orderIdQty, convertRule, planOrderTargetErrors,
									planOrderSuccessIds);
							// Looks up the downstream bills of only the orders this batch released
							// (the ids it added); the success list keeps every id for the result.
							planToMftOrderMap.putAll(getDirectTargetBill(planOrderSuccessIds.subList(before, planOrderSuccessIds.size()), (String) entity, orderToPlanMap));
							copyDropIds.clear();
							feedbackProgress(j * 100 / total, ResManager.loadKDString("投放计划订单",
									"ProPlanDropTask_3", "mmc-mps-common", new Object[0]), null);
						}
					}
					if (copyDropIds.size() > 0) {
						int before = planOrderSuccessIds.size();
						planOrderDrop(copyDropIds, entityNumber, orderIdQty, convertRule, planOrderTargetErrors,
								planOrderSuccessIds);
						planToMftOrderMap.putAll(getDirectTargetBill(planOrderSuccessIds.subList(before, planOrderSuccessIds.size()), (String) entity, orderToPlanMap));
						feedbackProgress(j * 100 / total, ResManager.loadKDString("投放计划订单", "ProPlanDropTask_3",
								"mmc-mps-common", new Object[0]), null);
					}
				}
			}
		} catch (Throwable e) {
			throw e;
		}
		// Results are sent as strings in which each value ends with a semicolon, e.g. ids 7 and 9
		// become "7;9;".
		StringBuilder proPlanTargetIdsStr = new StringBuilder();
		for (Object proPlanTargetId : proPlanTargetIds) {
			proPlanTargetIdsStr.append(proPlanTargetId);
			proPlanTargetIdsStr.append(";");
		}
		StringBuilder planOrderSuccessIdsStr = new StringBuilder();
		for (Long planOrderSuccessId : planOrderSuccessIds) {
			planOrderSuccessIdsStr.append(planOrderSuccessId);
			planOrderSuccessIdsStr.append(";");
		}
		// 拼计划订单与实例化id:计划订单编号,实例化id;
		StringBuilder planToMftOrderStr = new StringBuilder();
		for (Entry<String, Long> planToMftOrderEntry : planToMftOrderMap.entrySet()) {
			String planBillNo = planToMftOrderEntry.getKey();
			Long mftId = planToMftOrderEntry.getValue();
			planToMftOrderStr.append(planBillNo);
			planToMftOrderStr.append(",");
			planToMftOrderStr.append(mftId);
			planToMftOrderStr.append(";");
		}
		Map<String, Object> dropRes = new HashMap<>(16);
		dropRes.put("proPlanTargetIds", proPlanTargetIdsStr);
		dropRes.put("proPlanTargetErrors", proPlanTargetErrors);
		dropRes.put("planOrderSuccessIds", planOrderSuccessIdsStr);
		dropRes.put("planOrderTargetErrors", planOrderTargetErrors);
		dropRes.put("planToMftOrderMap", planToMftOrderStr);
		feedbackCustomdata(dropRes);
		feedbackProgress(100, ResManager.loadKDString("投放成功", "ProPlanDropTask_4", "mmc-mps-common", new Object[0]), null);
	}

	/**
	 * Maps each successful plan order's bill number to the id of its most recently created direct
	 * downstream bill, using orderToPlanMap to turn order ids into bill numbers.
	 */
	private Map<String, Long> getDirectTargetBill(List<Long> planOrderSuccessIds, String entity, Map<Long, String> orderToPlanMap) {
		// Asks the conversion tracker which target bills were created directly from these plan
		// orders; sources with no targets are left out of sourceToTarget.
		Map<Long, List<BFRow>> orderToTarget = BFTrackerServiceHelper.findDirtTargetBills("mrp_planorder", planOrderSuccessIds.toArray(new Long[0]));
		Map<Long,List<Long>> sourceToTarget = new HashMap<>(16);
		List<Long> allTargetIds = new ArrayList<>(10);
		for (Entry<Long, List<BFRow>> orderToTargetEntry : orderToTarget.entrySet()) {
			Long key = orderToTargetEntry.getKey();
			List<BFRow> value = orderToTargetEntry.getValue();
			if (value !=null && value.size() > 0){
				List<Long> targetIds = new ArrayList<>(10);
				for (BFRow bfRow: value ) {
					Long billId = bfRow.getId().getBillId();
					targetIds.add(billId);
					allTargetIds.add(billId);
				}
				sourceToTarget.put(key,targetIds);
			}
		}
		// 根据目标单创建时间倒序排序，每个计划订单取最新的目标单
		Map<String, Long> planToMftOrder = new HashMap<>(16);
		// Loads the target ids newest-first, so the first target met for a source in the loop
		// below is its latest.
		DynamicObjectCollection targetBills = QueryServiceHelper.query(entity, "id,createtime", new QFilter[]{new QFilter("id","in",allTargetIds)}, "createtime desc");
		List<Long> sortTargetIds = targetBills.stream().map(o -> o.getLong("id")).collect(Collectors.toList());
		List<Long> mappedSourceIds = new ArrayList<>();
		// mappedSourceIds records sources already mapped, so older targets cannot overwrite the
		// newest. Example: source 1 with targets 10 (older) and 11 (newer) sorts as [11, 10], and
		// 1's bill number maps to 11.
		for (Long  sortTargetId:sortTargetIds) {
			for (Entry<Long, List<Long>> sourceToTargetEntry : sourceToTarget.entrySet()) {
				Long sourceId = sourceToTargetEntry.getKey();
				List<Long> targetIds = sourceToTargetEntry.getValue();
				if(targetIds.contains(sortTargetId) && !mappedSourceIds.contains(sourceId)){
					String planBillNo = orderToPlanMap.get(sourceId);
					planToMftOrder.put(planBillNo,sortTargetId);
					mappedSourceIds.add(sourceId);
				}
			}
		}
		return planToMftOrder;
	}

	/**
	 * Pushes a batch of schedule plans to the target entity, saves the generated bills, adds the
	 * saved ids to proPlanTargetIds and appends any failure text to proPlanTargetErrors.
	 */
	private void proPlanDrop(List<String> copyDropNums, Object entity, Set<Object> proPlanTargetIds, StringBuilder proPlanTargetErrors) {
		// 下推操作
		String targetEntity = "";
		// A non-String entity leaves the target as an empty string.
		if (entity instanceof String) {
			targetEntity = (String) entity;
		}
		// 调用下推api接口，封装参数，执行下推操作
		ConvertOperationResult convertOperationResult = pushSchedule(copyDropNums, targetEntity);
		MainEntityType mainType = EntityMetadataCache.getDataEntityType(targetEntity);
		IRefrencedataProvider refDataProvider = (dataEntitys, dataType) -> BusinessDataServiceHelper.loadRefence(dataEntitys, dataType);

		List<DynamicObject> targetData = convertOperationResult.loadTargetDataObjects(refDataProvider, mainType);
		OperationResult saveResult = savePushTargetBills(targetEntity, targetData);
		// The fast path applies only when both the conversion and the save succeeded.
		if (convertOperationResult.isSuccess() && saveResult.isSuccess()) {
			proPlanTargetIds.addAll(saveResult.getSuccessPkIds());
			return;
		}
		List<IOperateInfo> allErrorOrValidateInfo = saveResult.getAllErrorOrValidateInfo();
		// When the save returned per-bill errors, partial successes are still kept and each error
		// is reported against its bill; when it failed with no detail, every bill is saved again
		// on its own so the failing one can be identified.
		if (allErrorOrValidateInfo.size() > 0) {
			proPlanTargetIds.addAll(saveResult.getSuccessPkIds());
			resolveOperationResult(saveResult, targetData, proPlanTargetErrors, targetEntity, null);
		} else {
			// 无明细错误信息时，逐单重新保存
			failSavePushTargetBills(targetEntity, targetData, proPlanTargetErrors, proPlanTargetIds);
		}
		// Conversion failures are reported per source bill from the conversion report, which
		// pushSchedule requests by enabling report building.
		if (!convertOperationResult.isSuccess()) {
			List<SourceBillReport> billReports = convertOperationResult.getBillReports();
			for (SourceBillReport billReport : billReports) {
				String billNo = billReport.getBillNo();
				String failMessage = billReport.getFailMessage();
				String botpMes = ResManager.loadKDString("排产计划（编号：{0}）下游单据保存失败，提示：{1}", "ProPlanDropTask_5",
						"mmc-mps-common", new Object[]{billNo, failMessage});
				proPlanTargetErrors.append(botpMes);
				proPlanTargetErrors.append("\r\n");
			}
		}
	}

	// 逐单保存下推生成的目标单
	private void failSavePushTargetBills(String targetEntity, List<DynamicObject> targetData, StringBuilder proPlanTargetErrors,
			Set<Object> proPlanTargetIds) {
		// 每个单据保存一次
		for (DynamicObject targetDatum : targetData) {
			// Saving one bill at a time means one bad bill cannot block the others, and a
			// message-only failure can be tied to targetDatum.
			OperationResult saveResult =
					savePushTargetBills(targetEntity, new ArrayList<>(Collections.singletonList(targetDatum)));
			proPlanTargetIds.addAll(saveResult.getSuccessPkIds());
			resolveOperationResult(saveResult, targetData, proPlanTargetErrors, targetEntity, targetDatum);
		}
	}

	// 保存下推生成的目标单，设置选项
	private OperationResult savePushTargetBills(String targetEntity, List<DynamicObject> targetData) {
		OperateOption option = OperateOption.create();
		// Both variables go to the save operation through the option, so save-side logic can tell
		// this call apart from an ordinary save.
		option.setVariableValue("planInvokeOrderSave", "planInvokeOrderSave");
		option.setVariableValue("needlog", "true");
		return OperationServiceHelper.executeOperate("save", targetEntity,
				targetData.toArray(new DynamicObject[0]), option);
	}

	/**
	 * Turns a failed save result into error lines; a successful result adds nothing.
	 */
	private void resolveOperationResult(OperationResult saveResult, List<DynamicObject> targetData, StringBuilder proPlanTargetErrors, String targetEntity, DynamicObject targetDatum) {
		if (!saveResult.isSuccess()) {
			// Indexes the saved bills by id so each error's primary key can be matched to its
			// bill; Collectors.toMap throws if two bills share an id.
			Map<Long, DynamicObject> targetIdToData = targetData.stream().collect(Collectors.toMap(q -> q.getLong("id"), q -> q));
			List<IOperateInfo> allErrors = saveResult.getAllErrorOrValidateInfo();
			// 提示信息
			if (allErrors.size() == 0 && StringUtils.isNotEmpty(saveResult.getMessage()) && targetDatum != null) {
				String message = saveResult.getMessage();
				setOperationMes(targetDatum, proPlanTargetErrors, targetEntity, message);
			}
			for (IOperateInfo errorInfo : allErrors) {
                Object pkValue = errorInfo.getPkValue();
                String message = errorInfo.getMessage();
                DynamicObject targetDyn = targetIdToData.get(pkValue);
                setOperationMes(targetDyn, proPlanTargetErrors, targetEntity, message);
            }
		}
	}

	/**
	 * The source bill number is read from the first tree entry only for the two
	 * manufacturing-order entities; for any other target it stays empty in the message.
	 */
	private void setOperationMes(DynamicObject targetDatum, StringBuilder proPlanTargetErrors, String targetEntity, String message) {
		String sourcebillnumber = "";
		if (StringUtils.equals("pom_mftorder", targetEntity)) {
			DynamicObjectCollection treeEntryEntity = targetDatum.getDynamicObjectCollection("treeentryentity");
			if (treeEntryEntity.size() > 0) {
				sourcebillnumber = treeEntryEntity.get(0).getString("sourcebillnumber");
			}
		}
		if (StringUtils.equals("prop_mftorder", targetEntity)) {
			DynamicObjectCollection treeEntryEntity = targetDatum.getDynamicObjectCollection("treeentryentity");
			if (treeEntryEntity.size() > 0) {
				sourcebillnumber = treeEntryEntity.get(0).getString("sourcebillnumber");
			}
		}
		String botpMes = ResManager.loadKDString("排产计划（编号：{0}）下游单据保存失败，提示：{1}", "ProPlanDropTask_7", "mmc-mps-common",
				new Object[]{sourcebillnumber, message});
		proPlanTargetErrors.append(botpMes);
		proPlanTargetErrors.append("\r\n");
	}

	/**
	 * Calls the remote drop service for a batch of order ids. The returned map is expected to hold
	 * "error" (order id to message) and "success" (list of released ids).
	 */
	private void planOrderDrop(List<Long> copyDropIds, Object entityNumber, Map<Long, BigDecimal> planOrderIdQtyMap, Object convertRule, StringBuilder planOrderTargetErrors, List<Long> planOrderSuccessIds) {
		// 调用计划订单投放的接口
		Map<String, Object> result = (Map<String, Object>) DispatchServiceHelper.invokeBizService("mpscmm", "msplan",
				"IPlanOrderDropService", "dropPlanOrder",
				new Object[]{copyDropIds, entityNumber, null, planOrderIdQtyMap, convertRule});
		// 将错误信息解析成前端可显示的形式
		HashMap<Long, String> error = (HashMap<Long, String>) result.get("error");
		for (Entry<Long, String> errorEntry : error.entrySet()) {
			String value = errorEntry.getValue();
			// 只保留第一行提示
			String[] split = value.split("\n");
			planOrderTargetErrors.append(split[0]);
			planOrderTargetErrors.append('\n');

		}
		// 获取投放成功的计划订单id
		List<Long> success = (List<Long>) result.get("success");
		planOrderSuccessIds.addAll(success);
	}

	/**
	 * Splits the raw parameters into the output lists passed in. Blank segments are skipped, and a
	 * non-numeric id makes Long.valueOf throw, which execute reports as a failure.
	 */
	private void parshData(Object proPlanNums, Object planorderIds, Object alldropstatusselect, List<String> proPlanNumsList, List<Long> planorderIdsList, List<Map<Long, BigDecimal>> orderIdQtyList, List<Map<Long, String>> orderToPlanList) {
		try {
			if (proPlanNums instanceof String) {
				String proPlanNumsStr = (String) proPlanNums;
				String[] split = proPlanNumsStr.split(";");
				for (String s : split) {
					if (StringUtils.isNotEmpty(s)) {
						proPlanNumsList.add(s);
					}
				}
			}
			if (planorderIds instanceof String) {
				String planorderIdsStr = (String) planorderIds;
				String[] split = planorderIdsStr.split(";");
				for (String s : split) {
					if (StringUtils.isNotEmpty(s)) {
						planorderIdsList.add(Long.valueOf(s));
					}
				}
			}
			// Groups are separated by "%" and entries by ";", each entry being "id,qty,billno".
			// For example "101,5,PO1;102,3,PO2%103,1,PO3" yields two groups: {101:5, 102:3} with
			// bill numbers PO1 and PO2, and {103:1} with PO3.
			if (alldropstatusselect instanceof String) {
				String alldropstatusselectStr = (String) alldropstatusselect;
				String[] groups = alldropstatusselectStr.split("%");
				for (String group : groups) {
					Map<Long, BigDecimal> planOrderIdQtyMap = new HashMap<>(16);
					Map<Long,String> orderToPlanMap = new HashMap<>(16);
					if (StringUtils.isNotEmpty(group)) {
						String[] split = group.split(";");
						for (String s : split) {
							if (StringUtils.isNotEmpty(s)) {
								String[] parts = s.split(",");
								// Entries without exactly three comma-separated parts are skipped
								// without an error.
								if (parts.length == 3) {
									String id = parts[0];
									String qty = parts[1];
									planOrderIdQtyMap.put(Long.valueOf(id), new BigDecimal(qty));
									String billno = parts[2];
									orderToPlanMap.put(Long.valueOf(id),billno);
								}
							}
						}
					}
					// The two maps are always added together, even when empty, so orderIdQtyList
					// and orderToPlanList stay index-aligned for the drop loop.
					orderIdQtyList.add(planOrderIdQtyMap);
					orderToPlanList.add(orderToPlanMap);
				}
			}
		} catch (Exception e){
			throw e;
		}
	}

	/**
	 * Builds push arguments for the schedule plans with the given bill numbers and runs the
	 * conversion to the target entity.
	 */
	private ConvertOperationResult pushSchedule(List<String> nums, String entity) {
		// Bill numbers with no matching schedule plan produce no selected row and are dropped
		// without notice.
		DynamicObjectCollection rows = QueryServiceHelper.query("mps_schedulplan_s", "id", new QFilter[]{new QFilter("billno", "in", nums)});
		List<ListSelectedRow> selectedRows = new ArrayList<>(rows.size());
		for (DynamicObject row : rows) {
			selectedRows.add(new ListSelectedRow(row.getLong("id")));
		}
		ConvertRuleReader read = new ConvertRuleReader();
		List<String> loadRuleIds = read.loadRuleIds("mps_schedulplan_s", entity, false);
		PushArgs pushArgs = new PushArgs();
		pushArgs.setSourceEntityNumber("mps_schedulplan_s");// 源单实体的标识
		pushArgs.setTargetEntityNumber(entity);// 下推目标实体的标识
		pushArgs.setBuildConvReport(true);// 是否生成转换报告
		pushArgs.setHasRight(true);
		// A fixed rule id is set only when at least one conversion rule exists between the two
		// entities; for any target other than the two manufacturing-order entities it is an empty
		// string.
		if (loadRuleIds.size() > 0) {
			String ruleId = "";
			if (StringUtils.equals("pom_mftorder", entity)) {
				ruleId = "2175394408927693824";

			} else if (StringUtils.equals("prop_mftorder", entity)) {
				ruleId = "2175472854064270336";
			}
			pushArgs.setRuleId(ruleId);
		}
		pushArgs.setSelectedRows(selectedRows);
		return ConvertServiceHelper.push(pushArgs);
	}
}
