/*
 * Builds the display data for the data cards on a workbench. It turns a card's stored JSON
 * condition into a query filter and counts the matching rows. It also returns the current user's
 * data-permission filters for a list. It converts small string keys into per-field colour and
 * image properties, and into a Base64-wrapped CSS block for the card row. Every lookup table holds
 * a pair of values: item1 is used when a card is not selected and item2 when it is. The methods
 * are stateless, so they can be called in any order.
 */
package kd.mmc.mps.common.helper;

import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kd.bos.context.RequestContext;
import kd.bos.dataentity.Tuple;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.utils.StringUtils;
import kd.bos.entity.EntityMetadataCache;
import kd.bos.entity.MainEntityType;
import kd.bos.entity.filter.PermissionFilterUtil;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.QueryServiceHelper;
import kd.bos.servicehelper.devportal.BizAppServiceHelp;
import kd.bos.servicehelper.permission.PermissionServiceHelper;
import kd.bos.util.CollectionUtils;
import kd.mmc.mps.common.enums.DataCardTypeEnum;

/**
 * @see 卡片解析组织处理类
 */
public class DataCardHelper {
    // region 常量
    // 数据卡片文字显示颜色
    private static final Tuple<String, String> dataCardNameColorTuple  = Tuple.create("#4E5969", "#FFFFFF");
    // 数据卡片提示图标颜色
    private static final Tuple<String, String> dataCardTipsIconColorTuple  = Tuple.create("#B7B7B7", "#FFFFFF");

    /**
     * Keyed by the card's number-colour code and read only by getDataCardCustomProperties. A code
     * missing from this map leaves the number field unstyled.
     */
    private static final Map<String, Tuple<String, String>> dataCardNumColorMap = new HashMap<String, Tuple<String, String>>();
    static {
        // Both pairs use the same selected colour, so a selected card's number looks the same
        // whatever its code.
        dataCardNumColorMap.put("1", Tuple.create("#1D2129", "#FFFFFF"));
        dataCardNumColorMap.put("2", Tuple.create("#E1453E", "#FFFFFF"));
    }
    // 数据卡片选中数字颜色
    private static final String dataCardSelectedNumColor  ="#FFFFFF";

    /**
     * Keyed by the card's background code. getDataCardRowCustomeStyle copies item1 or item2 as raw
     * CSS text into a row rule, so each value must stay a complete declaration ending in a
     * semicolon. getDataCardCustomProperties uses this map only to test whether the code is known.
     */
    private static final Map<String, Tuple<String,  String>> dataCardBgColorMap = new HashMap<String, Tuple<String,  String>>();
    static {
        // 底色：linear-gradient(180deg, rgba(190,218,255,0.8) 0%, rgba(232,243,255,0.8) 100%);
        dataCardBgColorMap.put("1", Tuple.create("background-image: linear-gradient(180deg, rgba(190,218,255,0.8) 0%, rgba(232,243,255,0.8) 100%);", "background-image: linear-gradient(113deg, #397EFF 0%, #737CFC 100%);"));
        // 底色：linear-gradient(180deg, rgba(253,221,195,0.8) 0%, rgba(255,246,236,0.8) 100%);
        dataCardBgColorMap.put("2", Tuple.create("background-image: linear-gradient(180deg, rgba(253,221,195,0.8) 0%, rgba(255,246,236,0.8) 100%);", "background-image: linear-gradient(113deg, #397EFF 0%, #737CFC 100%);"));
        // 背景色：linear-gradient(180deg, rgba(221,190,246,0.8) 0%, rgba(249,246,255,0.8) 100%);
        dataCardBgColorMap.put("3", Tuple.create("background-image: linear-gradient(180deg, rgba(221,190,246,0.8) 0%, rgba(249,246,255,0.8) 100%);", "background-image: linear-gradient(113deg, #397EFF 0%, #737CFC 100%);"));
        // 底色：linear-gradient(180deg, rgba(195,231,254,0.8) 0%, rgba(232,247,255,0.8) 100%);
        dataCardBgColorMap.put("4", Tuple.create("background-image: linear-gradient(180deg, rgba(195,231,254,0.8) 0%, rgba(232,247,255,0.8) 100%);", "background-image: linear-gradient(113deg, #397EFF 0%, #737CFC 100%);"));
        // 底色：linear-gradient(180deg, rgba(14,191,187,0.2) 0%, rgba(243,255,253,0.8) 100%);
        dataCardBgColorMap.put("5", Tuple.create("background-image: linear-gradient(180deg, rgba(14,191,187,0.2) 0%, rgba(243,255,253,0.8) 100%);", "background-image: linear-gradient(113deg, #397EFF 0%, #737CFC 100%);"));
    }
    private static final String dataCardSelectedBgColor  ="background-image: linear-gradient(113deg, #397EFF 0%, #737CFC 100%);";

    /**
     * Maps the card's icon code to an image path for the unselected and selected states. The keys
     * are not contiguous, so callers must pass exactly one of the listed codes or no image is set.
     */
    private static final Map<String, Tuple<String, String>> dataCardIconToImageKeyMap = new HashMap<String, Tuple<String, String>>();
    static {
        //蓝色1
        dataCardIconToImageKeyMap.put("1", Tuple.create("/kingdee/mmc/mps/scene_images/pc/sceneworkbench_datacardicon_blue1.png", "/kingdee/mmc/mps/scene_images/pc/sceneworkbench_datacardicon_blue1_selected.png"));
        //蓝色2
        dataCardIconToImageKeyMap.put("2", Tuple.create("/kingdee/mmc/mps/scene_images/pc/sceneworkbench_datacardicon_blue2.png", "/kingdee/mmc/mps/scene_images/pc/sceneworkbench_datacardicon_blue2_selected.png"));
        //蓝色3
        dataCardIconToImageKeyMap.put("3", Tuple.create("/kingdee/mmc/mps/scene_images/pc/sceneworkbench_datacardicon_blue3.png", "/kingdee/mmc/mps/scene_images/pc/sceneworkbench_datacardicon_blue3_selected.png"));
        //蓝色4
        dataCardIconToImageKeyMap.put("4", Tuple.create("/kingdee/mmc/mps/scene_images/pc/sceneworkbench_datacardicon_blue4.png", "/kingdee/mmc/mps/scene_images/pc/sceneworkbench_datacardicon_blue4_selected.png"));
        //黄色1
        dataCardIconToImageKeyMap.put("11", Tuple.create("/kingdee/mmc/mps/scene_images/pc/sceneworkbench_datacardicon_yellow1.png", "/kingdee/mmc/mps/scene_images/pc/sceneworkbench_datacardicon_yellow1_selected.png"));
        //黄色2
        dataCardIconToImageKeyMap.put("12", Tuple.create("/kingdee/mmc/mps/scene_images/pc/sceneworkbench_datacardicon_yellow2.png", "/kingdee/mmc/mps/scene_images/pc/sceneworkbench_datacardicon_yellow2_selected.png"));
        //黄色3
        dataCardIconToImageKeyMap.put("13", Tuple.create("/kingdee/mmc/mps/scene_images/pc/sceneworkbench_datacardicon_yellow3.png", "/kingdee/mmc/mps/scene_images/pc/sceneworkbench_datacardicon_yellow3_selected.png"));
        //黄色4
        dataCardIconToImageKeyMap.put("14", Tuple.create("/kingdee/mmc/mps/scene_images/pc/sceneworkbench_datacardicon_yellow4.png", "/kingdee/mmc/mps/scene_images/pc/sceneworkbench_datacardicon_yellow4_selected.png"));
        //紫色1
        dataCardIconToImageKeyMap.put("21", Tuple.create("/kingdee/mmc/mps/scene_images/pc/sceneworkbench_datacardicon_purple1.png", "/kingdee/mmc/mps/scene_images/pc/sceneworkbench_datacardicon_purple1_selected.png"));
        //紫色2
        dataCardIconToImageKeyMap.put("22", Tuple.create("/kingdee/mmc/mps/scene_images/pc/sceneworkbench_datacardicon_purple2.png", "/kingdee/mmc/mps/scene_images/pc/sceneworkbench_datacardicon_purple2_selected.png"));
        //紫色3
        dataCardIconToImageKeyMap.put("23", Tuple.create("/kingdee/mmc/mps/scene_images/pc/sceneworkbench_datacardicon_purple3.png", "/kingdee/mmc/mps/scene_images/pc/sceneworkbench_datacardicon_purple3_selected.png"));
        //绿色1
        dataCardIconToImageKeyMap.put("31", Tuple.create("/kingdee/mmc/mps/scene_images/pc/sceneworkbench_datacardicon_green1.png", "/kingdee/mmc/mps/scene_images/pc/sceneworkbench_datacardicon_green1_selected.png"));
        //绿色2
        dataCardIconToImageKeyMap.put("32", Tuple.create("/kingdee/mmc/mps/scene_images/pc/sceneworkbench_datacardicon_green2.png", "/kingdee/mmc/mps/scene_images/pc/sceneworkbench_datacardicon_green2_selected.png"));
        //绿色3
        dataCardIconToImageKeyMap.put("33", Tuple.create("/kingdee/mmc/mps/scene_images/pc/sceneworkbench_datacardicon_green3.png", "/kingdee/mmc/mps/scene_images/pc/sceneworkbench_datacardicon_green3_selected.png"));
        //绿色4
        dataCardIconToImageKeyMap.put("34", Tuple.create("/kingdee/mmc/mps/scene_images/pc/sceneworkbench_datacardicon_green4.png", "/kingdee/mmc/mps/scene_images/pc/sceneworkbench_datacardicon_green4_selected.png"));
        //绿色5
        dataCardIconToImageKeyMap.put("35", Tuple.create("/kingdee/mmc/mps/scene_images/pc/sceneworkbench_datacardicon_green5.png", "/kingdee/mmc/mps/scene_images/pc/sceneworkbench_datacardicon_green5_selected.png"));
    }
    // endregion

    // region 卡片工具方法

    /**
     * @see 判断卡片是否是过滤条件卡片
     * @param type 卡片类型
     * @return 是否是过滤条件卡片
     */
    public static boolean isFilterCard(String type) {
        // The enum value is the receiver, so a null type yields false rather than an exception.
        return DataCardTypeEnum.FILTER.getValue().equals(type);
    }

    /**
     * @see 获取数据卡片条件QFilter
     * @param conditionJson 卡片条件json
     * @param entityId 卡片关联实体id
     * @return 卡片条件QFilter
     */
    public static QFilter getDataCardFilter(String conditionJson,String entityId) {
        // 数据卡片条件
        if (StringUtils.isBlank(conditionJson) || StringUtils.isBlank(entityId)) {
            // Returning null, not an empty filter, lets callers tell that the card has no usable
            // condition.
            return null;
        }
        // 卡片实体
        MainEntityType mainEntityType = EntityMetadataCache.getDataEntityType(entityId);
        // 数据卡片条件 QFilter
        // The JSON is read against the metadata of entityId, so its field names must belong to
        // that entity.
        return ConditionHelper.parseQFilter(mainEntityType, conditionJson);
    }

    /**
     * @see 直接计算过滤条件卡片数据
     * @param conditionJson 卡片条件json
     * @param entityId 卡片关联实体id
     * @param baseFilter 基础过滤条件
     * @return 过滤条件卡片数据数量
     */
    public static int calFilterDataCard(String conditionJson,String entityId,QFilter baseFilter) {
        // 数据卡片条件
        if (StringUtils.isBlank(entityId)) {
            // Only the entity id is checked here, so a blank condition still reaches the parser
            // below.
            return 0;
        }

        // The constant-true condition gives a base filter that baseFilter and the card condition
        // can both be ANDed onto.
        QFilter qFilter = new QFilter("1", "=", 1);
        qFilter.and(baseFilter);

        // 卡片实体
        MainEntityType mainEntityType = EntityMetadataCache.getDataEntityType(entityId);
        // 数据卡片条件 QFilter
        QFilter dataCardQFilter = ConditionHelper.parseQFilter(mainEntityType, conditionJson);
        // The final filter is 1=1 AND baseFilter AND the card condition.
        qFilter.and(dataCardQFilter);
        // 求总数
        DynamicObjectCollection countResult = QueryServiceHelper.query(entityId, "count(distinct id) as cnt", qFilter.toArray());
        if (CollectionUtils.isNotEmpty(countResult)) {
            // The count comes back in the alias "cnt" from the select string. An empty result
            // counts as 0.
            return countResult.get(0).getInt("cnt");
        } else {
            return 0;
        }
    }

    /** 获取单据列表数据权限 */
    public static QFilter getBillListDataPermFilter(String entityNumber) {
        // Starts as null so that either source filter can stand alone if the other is absent.
        QFilter qFilter = null;
        String bizAppId = BizAppServiceHelp.getAppIdByFormNum(entityNumber);
        // Looks up the special data-permission filter for the "view" operation in the form's
        // application.
        QFilter specialFilter = PermissionFilterUtil.getSpecialDataPermissionFilter(bizAppId, entityNumber, "view");
        if (specialFilter != null) {
            qFilter = specialFilter;
        }
        QFilter dataPermFilter = PermissionServiceHelper.getDataPermWithOrg(RequestContext.get().getCurrUserId(), bizAppId, entityNumber);
        if (qFilter != null) {
            // When a special filter exists, the organisation data-permission filter is ANDed onto
            // it. The return value of and() is not kept, so this relies on the call changing
            // qFilter in place.
            qFilter.and(dataPermFilter);
        } else {
            // With no special filter, the organisation data-permission filter is returned as it
            // is.
            qFilter = dataPermFilter;
        }
        return qFilter;
    }
    /** 获取基础资料列表数据权限 */
    public static QFilter getListDataPermFilterForBaseData(String entityNumber, List<Long> orgIds) {
        long curUserId = RequestContext.get().getCurrUserId();
        String bizAppId = BizAppServiceHelp.getAppIdByFormNum(entityNumber);
        // Unlike the bill-list variant, this method adds no special filter; the permission is
        // limited to the given organisation ids.
        return PermissionServiceHelper.getDataPermission(curUserId, bizAppId, entityNumber, orgIds);
    }
    // endregion

    // region 卡片自定义属性
    /**
     * @see 卡片自定义属性
     * @param isSelected 是否被选中
     * @param numColor 数字颜色
     * @param bgColor 背景颜色
     * @param icon 图标
     * @param tips 提示信息
     * @return 卡片自定义属性
     */
    public static Map<String, Object> getDataCardCustomProperties(boolean isSelected, String numColor, String bgColor, String icon, String tips) {
        // Builds a map from field key to that field's property map. Any code with no match in its
        // table is skipped, so the map holds only the fields that could be styled.
        Map<String, Object> fieldMap = new HashMap<String, Object>();
        if (dataCardBgColorMap.containsKey(bgColor)) {
            Map<String, Object> propertiesMap = new HashMap<String, Object>();
            // The name colour does not depend on bgColor's value, only on whether bgColor is a
            // known key. For example, isSelected=false with bgColor "3" gives fc "#4E5969".
            propertiesMap.put("fc", !isSelected ? dataCardNameColorTuple.item1 : dataCardNameColorTuple.item2);
            fieldMap.put("datacardname", propertiesMap);
            // The name field and the loading icon share one property-map instance, so a change to
            // one changes both.
            fieldMap.put("icondatacardloading", propertiesMap);
        }

        if (dataCardNumColorMap.containsKey(numColor)) {
            Map<String, Object> propertiesMap = new HashMap<String, Object>();
            // For example, numColor "2" gives fc "#E1453E" when the card is not selected and
            // "#FFFFFF" when it is.
            propertiesMap.put("fc", !isSelected ? dataCardNumColorMap.get(numColor).item1 : dataCardNumColorMap.get(numColor).item2);
            fieldMap.put("datacardnum", propertiesMap);
        }

        if (dataCardIconToImageKeyMap.containsKey(icon)) {
            Map<String, Object> propertiesMap = new HashMap<String, Object>();
            // The image path is set under the key "imageKey" rather than "fc", because the target
            // is an image field.
            propertiesMap.put("imageKey", !isSelected ? dataCardIconToImageKeyMap.get(icon).item1 : dataCardIconToImageKeyMap.get(icon).item2);
            fieldMap.put("datacardicon", propertiesMap);
        }
        if (StringUtils.isNotBlank(tips)) {
            Map<String, Object> propertiesMap = new HashMap<String, Object>();
            Map<String, Object> tipsProps = new HashMap<String, Object>();
            tipsProps.put("content", tips);
            // The tooltip text is nested as tips.content inside the properties of the datacardtips
            // field.
            propertiesMap.put("tips", tipsProps);
            fieldMap.put("datacardtips", propertiesMap);
        }
        return fieldMap;
    }

    /**
     * @see 自定义卡片行样式
     * @param bgColors 卡片背景色
     * @param selectedIndex 选中行索引
     * @return 自定义卡片行样式
     */
    public static Map<String, Object> getDataCardRowCustomeStyle(List<String> bgColors, int selectedIndex) {
        // Builds one CSS string in which "$" stands for the row container and nth-child picks out
        // each card.
        StringBuilder styleContent = new StringBuilder();
        // This rule is always added, which removes the first card's left margin.
        styleContent.append("$:first-child { margin-left: 0 !important; }");
        // A negative selectedIndex means no card is selected, so no corner check mark is drawn and
        // every row uses its unselected colours.
        if (selectedIndex >= 0) {
            //选中小标签样式
            styleContent.append(String.format("$:nth-child(%1$s)::before "
                    + "{position: absolute; content: ''; right: 0; bottom: 0; border-right: 13px solid #5582F3; border-left: 13px solid transparent; border-top: 11px solid transparent; border-bottom: 11px solid #5582F3;} "
                    + "$:nth-child(%1$s)::after {position: absolute; content: ''; width: 10px; height: 6px; background-color: transparent; right: 3px; bottom: 5px; "
                    + "border-left: 2px solid #fff; border-bottom: 2px solid #fff; -webkit-transform: rotate(-45deg); -ms-transform: rotate(-45deg); transform: rotate(-45deg);}",selectedIndex+1));
        }
        // %1$s is reused for both selectors. The second rule colours the tips icon inside the same
        // card.
        String rowStyleTpl = "$:nth-child(%1$s) {%2$s border-radius: 8px 8px 0px 0px; border: none;}$:nth-child(%1$s) i[data-ctrl-id='datacardtips']:before {color:%3$s}";
        for (int i=0; i<bgColors.size(); i++) {
            String bgColor = bgColors.get(i);
            boolean isSelected = i == selectedIndex;
            // For example, with bgColors ["1","9"] and selectedIndex 0, child 1 gets the selected
            // gradient and tips colour "#FFFFFF". Code "9" has no entry, so child 2 gets no rule.
            if (dataCardBgColorMap.containsKey(bgColor)) {
                String bgColorStyle = !isSelected ? dataCardBgColorMap.get(bgColor).item1 : dataCardBgColorMap.get(bgColor).item2;
                String tipsIconColorStyle = !isSelected ? dataCardTipsIconColorTuple.item1 : dataCardTipsIconColorTuple.item2;
                styleContent.append(String.format(rowStyleTpl, i+1, bgColorStyle, tipsIconColorStyle));
            }
        }
        String strStyleContent = styleContent.toString();
        // Because the first-child rule is always added, the content is never blank, and the result
        // always holds "cstyles".
        if (StringUtils.isNotBlank(strStyleContent)) {
            String customeStyle = buildCustomeStyle(strStyleContent);
            Map<String, Object> fieldMap = new HashMap<String, Object>();
            fieldMap.put("cstyles", customeStyle);
            return fieldMap;
        } else {
            return new HashMap<String, Object>();
        }
    }

    /**
     * @see 构建自定义样式
     * @param styleContent 样式内容
     * @return 构建自定义样式
     */
    public static String buildCustomeStyle(String styleContent) {
        // The content is inserted as-is into a JSON string literal. It must not contain double
        // quotes or backslashes, which is why the generated CSS uses single quotes.
        String style = "{\"type\":0,\"content\":\"%s\"}";
        style = String.format(style, styleContent);
        // getBytes() uses the platform's default charset before Base64 encoding.
        return Base64.getEncoder().encodeToString(style.getBytes());
    }
    // endregion
}
