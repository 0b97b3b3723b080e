/*
 * Stand-in for the sibling planning module: its plan order drop service, called by name as
 * msplan's IPlanOrderDropService. dropPlanOrder pushes each plan order (of the given plan order
 * entity, mrp_planorder by default) by the given conversion rule to the rule's target entity,
 * sets the dropped quantity on the target when it has a qty field, and saves it. It returns
 * "error" (plan order id -> message) and "success" (ids dropped).
 */
package kd.mpscmm.msplan.mservice.service.planorder;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.OperateOption;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.entity.EntityMetadataCache;
import kd.bos.entity.botp.ConvertRuleElement;
import kd.bos.entity.botp.runtime.ConvertOperationResult;
import kd.bos.entity.botp.runtime.PushArgs;
import kd.bos.entity.datamodel.ListSelectedRow;
import kd.bos.entity.operate.result.OperationResult;
import kd.bos.servicehelper.botp.ConvertServiceHelper;
import kd.bos.servicehelper.operation.OperationServiceHelper;

public class PlanOrderDropService {

    private static final String PLAN_ORDER = "mrp_planorder";

    public Map<String, Object> dropPlanOrder(List<Long> planOrderIds, Object entityNumber, Object dropParam,
            Map<Long, BigDecimal> planOrderIdQtyMap, Object rule) {
        HashMap<Long, String> error = new HashMap<>();
        List<Long> success = new ArrayList<>();
        String source = entityNumber instanceof String && !((String) entityNumber).isEmpty()
                ? (String) entityNumber : PLAN_ORDER;
        for (Long id : planOrderIds) {
            if (!(rule instanceof ConvertRuleElement)) {
                error.put(id, String.format("计划订单（ID：%s）投放失败：未指定转换规则。", id));
                continue;
            }
            String message = drop(id, source, (ConvertRuleElement) rule, planOrderIdQtyMap);
            if (message == null) {
                success.add(id);
            } else {
                error.put(id, String.format("计划订单（ID：%s）投放失败：%s", id, message));
            }
        }
        Map<String, Object> result = new HashMap<>();
        result.put("error", error);
        result.put("success", success);
        return result;
    }

    // Null when the plan order was dropped, else the reason.
    private String drop(Long id, String source, ConvertRuleElement rule, Map<Long, BigDecimal> qtyMap) {
        String target = rule.getTargetEntityNumber();
        PushArgs args = new PushArgs();
        args.setSourceEntityNumber(source);
        args.setTargetEntityNumber(target);
        args.setRuleId(rule.getId());
        args.setSelectedRows(Collections.singletonList(new ListSelectedRow(id)));
        ConvertOperationResult pushResult = ConvertServiceHelper.push(args);
        if (!pushResult.isSuccess()) {
            return pushResult.getBillReports().get(0).getFailMessage();
        }
        List<DynamicObject> bills = pushResult.getTargetDataObjects();
        BigDecimal qty = qtyMap == null ? null : qtyMap.get(id);
        if (qty != null && EntityMetadataCache.getDataEntityType(target).getProperty("qty") != null) {
            for (DynamicObject bill : bills) {
                bill.set("qty", qty);
            }
        }
        OperationResult saveResult = OperationServiceHelper.executeOperate("save", target,
                bills.toArray(new DynamicObject[0]), OperateOption.create());
        if (!saveResult.isSuccess()) {
            return saveResult.getAllErrorOrValidateInfo().isEmpty() ? saveResult.getMessage()
                    : saveResult.getAllErrorOrValidateInfo().get(0).getMessage();
        }
        return null;
    }
}
