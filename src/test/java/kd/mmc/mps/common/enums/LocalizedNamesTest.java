/*
 * Checks the localized texts that the common enums, the MultiLangEnumBridge and the error codes
 * give back. One test shows that the bridge names its text for the current request language until
 * language records exist, and afterwards for each enabled language. The other tests look enum
 * constants up by value and turn error codes into messages with their arguments filled in.
 */
package kd.mmc.mps.common.enums;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Collections;
import java.util.TreeMap;

import org.junit.jupiter.api.Test;

import kd.bos.context.RequestContext;
import kd.bos.exception.ErrorCode;
import kd.bos.exception.KDException;
import kd.bos.lang.Lang;
import kd.mmc.mps.common.TestRecords;
import kd.mmc.mps.common.consts.MpsPlanErrors;
import kd.mmc.mps.common.consts.MpsPlanExcepetion;
import kd.mmc.mps.consts.schedule.SchedulePlanErrors;

public class LocalizedNamesTest {

    /**
     * Builds the KDException with the arguments, so each assertion checks the code and the
     * filled-in template together as "code: message".
     */
    private static String text(ErrorCode code, Object... args) {
        return code.getCode() + ": " + new KDException(code, args).getMessage();
    }

    @Test
    void namesInEveryEnabledLanguageOrTheCurrentOne() {
        TestRecords.reset();
        MultiLangEnumBridge bridge = new MultiLangEnumBridge("card", "Card_0", "mmc-mps-common");
        // No inte_language records exist yet, so the bridge falls back to the request language and
        // gives a single en_US entry.
        RequestContext.get().setLang(Lang.en_US);
        assertEquals(Collections.singletonMap("en_US", "card"), bridge.loadKDString());
        // Once languages are saved, only the enabled ones count: zh_TW is disabled and left out.
        // The TreeMap sorts the two remaining entries so the string is stable.
        TestRecords.save("inte_language", "number", "zh_CN", "enable", true);
        TestRecords.save("inte_language", "number", "zh_TW", "enable", false);
        TestRecords.save("inte_language", "number", "en_US", "enable", true);
        assertEquals("{en_US=card, zh_CN=card}", new TreeMap<>(bridge.loadKDString()).toString());
        assertEquals("card", bridge.loadString());
    }

    @Test
    void enumsAreFoundByValueWithTheirNames() {
        assertEquals(CopTypeEnum.BY_PRODUCT, CopTypeEnum.fromValue("10730"));
        // An unknown value gives null rather than a default constant.
        assertNull(CopTypeEnum.fromValue("10740"));
        assertEquals("副产品|指标卡片|外购件|异常终止", String.join("|", CopTypeEnum.BY_PRODUCT.getName(),
            DataCardTypeEnum.getName("2"), MaterialAttrEnum.getName("10040"), RccpCalcStatus.getAliasByValue("D")));
        assertNull(DataCardTypeEnum.getName("3"));
        assertNull(RccpCalcStatus.fromValue("c"));
        // When no status matches, getAliasByValue hands back the value it was given instead of
        // null.
        assertEquals("Z", RccpCalcStatus.getAliasByValue("Z"));
        assertEquals("PLAN_ORDER_SAVE_BATCH(计划订单保存批量)", EnvCfgItem.PLAN_ORDER_SAVE_BATCH.toString());
    }

    @Test
    void errorCodesCarryTheirMessages() {
        assertEquals("MPS.noCalendarSetting: 在组织“O1”下，获取生产日历“C1”失败，原因是：x。",
            text(MpsPlanErrors.noCalendarSetting(), "O1", "C1", "x"));
        assertEquals("MPS.errorImplementation: must implement interface name: IPlan",
            text(MpsPlanErrors.errorImplementation(), "IPlan"));
        assertEquals("CAPACITYDEF_NOT_ERROR: 分线排产规则“R1”对应的产能定义不存在。",
            text(SchedulePlanErrors.capacityDefNotExistError(), "R1"));
        assertEquals("ORDER_MORE_GROUP_ERROR: 以下订单（编号：SO-1）匹配到多个集约分组：“G1,G2”。",
            text(SchedulePlanErrors.orderHaveMoreGroupError(), "SO-1", "G1,G2"));
        assertEquals("生产线不存在(1001)。", MpsPlanExcepetion.productionNotExist("1001"));
    }
}
