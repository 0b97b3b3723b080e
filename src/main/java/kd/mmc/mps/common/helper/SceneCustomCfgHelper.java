/*
 * Reads the page scene configuration in mps_scenecustomcfg for an application and a user. It
 * returns navigation entries, the tab entries under one navigation entry, and the data cards bound
 * to a business form, and maps navigation icon codes to font classes. Every public method goes
 * through the private loadCfg, which filters by the enable flag, the application number and the
 * user's main organization or the default flag. Each caller passes only the fields it reads. A
 * blank application number or a user id of 0 returns false or null without a query.
 */
package kd.mmc.mps.common.helper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.utils.StringUtils;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.bos.servicehelper.basedata.BaseDataServiceHelper;
import kd.bos.servicehelper.user.UserServiceHelper;
import kd.bos.util.CollectionUtils;

public class SceneCustomCfgHelper {

    static Log log = LogFactory.getLog(SceneCustomCfgHelper.class);
    /**
     * Each array lists only the fields its loader reads and is passed as the field list of the
     * load, so reading any other field means adding it here.
     */
    private static final String[] loadNavCfgsProps = new String[]{"naventry.seq", "navname", "navicon", "navtargetform",
            "navisdefault"};
    private static final String[] loadTabCfgsProps = new String[]{"naventry.seq", "tabentry.seq", "tabname", "tabtargetform",
            "tabisdefault"};

    private static final String[] loadDataCardCfgsProps = new String[]{"datacardentry.seq", "datacardname", "datacardbelongform",
            "datacardisdefault", "datacardtype", "datacardsrc", "datacardfilter_tag", "datacardtips", "datacardnumcolor",
            "datacardbgcolor", "datacardicon"};

    private static final Map<String, String> navIconToFontClassMap = new HashMap<>();

    static {
        // The keys are the icon codes stored in navicon; an unmapped code gives an empty string
        // from getNavIconFontClass.
        navIconToFontClassMap.put("1", "kdfont kdfont-dizhidingwei");
        navIconToFontClassMap.put("2", "kdfont kdfont-dingdan6");
        navIconToFontClassMap.put("3", "kdfont kdfont-wendang2");
        navIconToFontClassMap.put("4", "kdfont kdfont-rili");
        navIconToFontClassMap.put("5", "kdfont kdfont-cangku2");
        navIconToFontClassMap.put("6", "kdfont kdfont-peisonghuoche");
    }

    /**
     * 根据应用编码和用户id加载页面场景化方案配置
     *
     * @param appNum 应用编码
     * @param userId 用户id
     * @return 当前用户是否有页面场景化方案配置
     */
    public static boolean hasConfig(String appNum, long userId) {
        if (StringUtils.isBlank(appNum) || userId == 0) {
            return false;
        }
        // Only id is loaded, because the check needs nothing more than whether a record matches.
        String[] props = new String[]{"id"};
        DynamicObject config = loadCfg(appNum, userId, String.join(",", props), null);
        return config != null;
    }

    /**
     * 加载pc页面场景化配置导航
     *
     * @param appNum 应用编码
     * @param userId 用户id
     * @return 导航配置集合
     */
    public static DynamicObjectCollection loadNavCfgs(String appNum, long userId) {
        if (StringUtils.isBlank(appNum) || userId == 0) {
            return null;
        }
        DynamicObject config = loadCfg(appNum, userId, String.join(",", loadNavCfgsProps), null);
        if (config != null) {
            return config.getDynamicObjectCollection("naventry");
        }
        return null;
    }

    /**
     * 根据导航图标找到导航字体样式
     *
     * @param navIcon 导航图标
     * @return 导航字体样式
     */
    public static String getNavIconFontClass(String navIcon) {
        return navIconToFontClassMap.getOrDefault(navIcon, "");
    }

    /**
     * 从页面场景化配置查询tab页签配置
     *
     * @param appNum 应用编码
     * @param userId 用户id
     * @param navId 页面场景化配置导航id
     * @return 指定导航下的tab页签集合
     */
    public static DynamicObjectCollection loadTabCfgs(String appNum, long userId, long navId) {
        if (StringUtils.isBlank(appNum) || userId == 0) {
            return null;
        }
        DynamicObject config = loadCfg(appNum, userId, String.join(",", loadTabCfgsProps), null);
        if (config == null) {
            return null;
        }

        DynamicObjectCollection navConfigs = config.getDynamicObjectCollection("naventry");
        if (CollectionUtils.isEmpty(navConfigs)) {
            return null;
        }

        // A positive navId returns the tab rows of the navigation row with that id, or null when
        // none matches; a navId of 0 or less returns the navigation rows themselves, not tabs.
        if (navId > 0) {
            DynamicObject navConfig = navConfigs.stream().filter(nav -> nav.getLong("id") == navId).findFirst().orElse(null);
            if (navConfig != null) {
                return navConfig.getDynamicObjectCollection("tabentry");
            }
        } else {
            return navConfigs;
        }
        return null;
    }

    /**
     * 从页面场景化配置查询数据卡片配置
     *
     * @param appNum    应用编码
     * @param userId    用户id
     * @param bizFormId 数据卡片绑定的业务表单编码
     * @return 指定数据卡片绑定的业务表单下的数据卡片集合
     */
    public static List<DynamicObject> loadDataCardCfgs(String appNum, long userId, String bizFormId) {
        if (StringUtils.isBlank(appNum) || userId == 0 || StringUtils.isBlank(bizFormId)) {
            return null;
        }
        DynamicObject config = loadCfg(appNum, userId, String.join(",", loadDataCardCfgsProps), null);
        if (config == null) {
            return null;
        }

        DynamicObjectCollection dataCardConfigs = config.getDynamicObjectCollection("datacardentry");
        if (CollectionUtils.isEmpty(dataCardConfigs)) {
            return null;
        }

        // A card is kept when its bound form's number equals bizFormId, and cards without a bound
        // form are dropped. The result is null for blank input, a missing config or no cards at
        // all, but an empty list when cards exist and none match.
        return dataCardConfigs.stream().filter(dataCard -> {
            DynamicObject belongForm = dataCard.getDynamicObject("datacardbelongform");
            if (belongForm != null) {
                return bizFormId.equals(belongForm.getString("number"));
            }
            return false;
        }).collect(Collectors.toList());
    }

    /**
     * 加载页面场景化方案配置
     *
     * @param appNum      应用编码
     * @param userId      用户id
     * @param selectProps 待加载字段
     * @param otherFilter 其他过滤条件
     * @return 页面场景化方案配置
     */
    private static DynamicObject loadCfg(String appNum, long userId, String selectProps, QFilter otherFilter) {
        QFilter qFilter = new QFilter("enable", "=", "1");
        qFilter.and("belongapp.number", "=", appNum);

        long userMainOrgId = UserServiceHelper.getUserMainOrgId(userId);
        QFilter orgFilter = BaseDataServiceHelper.getBaseDataFilter("mps_scenecustomcfg", userMainOrgId);
        // The organization filter is widened with or, so a record flagged isdefault matches for
        // any organization.
        orgFilter.or("isdefault", "=", "1");
        qFilter.and(orgFilter);
        qFilter.and(otherFilter);

        // Sorting isdefault ascending puts records that are not the default, which can only have
        // matched through the user's organization, before the default record.
        String order = "isdefault asc";

        Map<Object, DynamicObject> configs =
                BusinessDataServiceHelper.loadFromCache("mps_scenecustomcfg", selectProps, qFilter.toArray(), order);

        if (configs == null || configs.isEmpty()) {
            return null;
        }

        // The first value is taken, so the result depends on the returned map keeping the query
        // order; configs is known to be non-empty here, so get does not throw.
        return configs.values().stream().findFirst().get();
    }
}
