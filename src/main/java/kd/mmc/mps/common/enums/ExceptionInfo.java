/*
 * Defines a fixed catalog of planning exception codes. Each entry carries localized texts plus
 * light, display and priority settings that are set once per constant and then only read.
 * Constructor arguments flow straight into final fields. The three text fields hold
 * MultiLangEnumBridge objects, which getName, getGroup and getDescription resolve through
 * loadString whenever they are asked. The code and flag fields are returned as the raw strings
 * written in the constant list. fromCode maps an external code string back to its constant by
 * scanning values(), so a caller that stores or receives only the code can recover the full entry.
 */
package kd.mmc.mps.common.enums;

import kd.bos.dataentity.utils.StringUtils;

public enum ExceptionInfo {
    /**
     * Every constant takes its arguments in this order: code, name, group, description, then the
     * red, yellow and green light flags, the display flag and the priority. For CODE_30 that gives
     * code "30", red "1", yellow "0", green "0", display "1" and priority "5". In every entry
     * listed here exactly one of the three light flags is "1", and display is "1".
     */
    CODE_30("30",new MultiLangEnumBridge("不存在制造BOM", "ExceptionInfo_0", "mmc-mps-common"), new MultiLangEnumBridge("BOM例外", "ExceptionInfo_35", "mmc-mps-common"), new MultiLangEnumBridge("物料在对应的供应组织找不到可用BOM，BOM可能被禁用或者未审核，或不符合参与计算的条件。", "ExceptionInfo_38", "mmc-mps-common"),"1","0","0","1","5"),
	CODE_87("87",new MultiLangEnumBridge("BOM已经失效","ExceptionInfo_1", "mmc-mps-common"), new MultiLangEnumBridge("BOM例外", "ExceptionInfo_35", "mmc-mps-common"), new MultiLangEnumBridge("物料在BOM中存在，但这笔需求的需求时间点，物料在BOM中已经失效。", "ExceptionInfo_39", "mmc-mps-common"),"0","0","1","1","24"),
    CODE_121("121",new MultiLangEnumBridge("指定BOM不在BOM数据范围内","ExceptionInfo_2", "mmc-mps-common"),  new MultiLangEnumBridge("BOM例外", "ExceptionInfo_35", "mmc-mps-common"), new MultiLangEnumBridge("指定的BOM不在BOM数据范围内。", "ExceptionInfo_40", "mmc-mps-common"),"1","0","0","1","33"),
    /**
     * Entries are grouped by category, not by code order. The first three share group key
     * ExceptionInfo_35, these six share ExceptionInfo_36, and the rest share ExceptionInfo_37.
     * Each constant builds its own bridge object with the same key, so a group is identified by
     * its key and text, not by object identity.
     */
    CODE_51("51",new MultiLangEnumBridge("需求被弹性维度供应满足。","ExceptionInfo_3", "mmc-mps-common"), new MultiLangEnumBridge("物料替代", "ExceptionInfo_36", "mmc-mps-common"),new MultiLangEnumBridge("需求被弹性维度的替代物料供应。", "ExceptionInfo_41", "mmc-mps-common"),"0","1","0","1","40"),
    CODE_115("115",new MultiLangEnumBridge("按量取代用量不足，补足用量","ExceptionInfo_4", "mmc-mps-common"),new MultiLangEnumBridge("物料替代", "ExceptionInfo_36", "mmc-mps-common"), new MultiLangEnumBridge("按量取代物料实际供应小于按量取代可分配数量时，产生按量取代物料的计划订单。", "ExceptionInfo_42", "mmc-mps-common"),"0","0","1","1","46"),
	CODE_116("116",new MultiLangEnumBridge("独立需求匹配供应不受按量取代的数量限制","ExceptionInfo_5", "mmc-mps-common"), new MultiLangEnumBridge("物料替代", "ExceptionInfo_36", "mmc-mps-common"), new MultiLangEnumBridge("独立需求产生计划订单时不受按量取代的可分配数量限制。", "ExceptionInfo_43", "mmc-mps-common"),"0","0","1","1","47"),
	CODE_117("117",new MultiLangEnumBridge("按量取代未维护数据","ExceptionInfo_6", "mmc-mps-common"),new MultiLangEnumBridge("物料替代", "ExceptionInfo_36", "mmc-mps-common"), new MultiLangEnumBridge("物料替代关系中维护了按量取代，但未维护按量取代基础资料。", "ExceptionInfo_44", "mmc-mps-common"),"0","1","0","1","48"),
    CODE_118("118",new MultiLangEnumBridge("标杆齐套替代未维护标杆料","ExceptionInfo_7", "mmc-mps-common"),new MultiLangEnumBridge("物料替代", "ExceptionInfo_36", "mmc-mps-common"), new MultiLangEnumBridge("物料替代关系中维护了标杆齐套替代，但未维护标杆料基础资料。", "ExceptionInfo_45", "mmc-mps-common"),"0","1","0","1","49"),
    CODE_119("119",new MultiLangEnumBridge("跳层考虑供应，替代不设置标杆齐套只考虑自身供应","ExceptionInfo_8", "mmc-mps-common"),new MultiLangEnumBridge("物料替代", "ExceptionInfo_36", "mmc-mps-common"), new MultiLangEnumBridge("开启跳层考虑供应参数，未设置标杆齐套的普通替代物料只会考虑自身供应，不会考虑下层供应。", "ExceptionInfo_46", "mmc-mps-common"),"0","0","1","1","50"),
    CODE_82("82",new MultiLangEnumBridge("超出计算范围，仅产生协同计划订单供应","ExceptionInfo_9", "mmc-mps-common"), new MultiLangEnumBridge("数据例外", "ExceptionInfo_37", "mmc-mps-common"), new MultiLangEnumBridge("内协供应网络的供应组织不在MRP计划方案设置的组织范围内，只能产生内协计划订单，需求无法与供应组织的供应匹配，也无法传递到供应组织。", "ExceptionInfo_47", "mmc-mps-common"),"1","0","0","1","19"),
	CODE_83("83",new MultiLangEnumBridge("需求的组织超出计算范围","ExceptionInfo_10", "mmc-mps-common"), new MultiLangEnumBridge("数据例外", "ExceptionInfo_37", "mmc-mps-common"), new MultiLangEnumBridge("需求单据的需求组织或者供应组织超出计划方案中组织参数设置的需求组织范围。", "ExceptionInfo_48", "mmc-mps-common"),"1","0","0","1","20"),
    /**
     * Priority values are not unique: CODE_83, CODE_122 and CODE_123 all use "20", and several
     * other pairs repeat a value. Priority alone therefore cannot tell entries apart; only the
     * code is distinct across the list.
     */
    CODE_122("122",new MultiLangEnumBridge("动态安全库存被排除","ExceptionInfo_11", "mmc-mps-common"), new MultiLangEnumBridge("数据例外", "ExceptionInfo_37", "mmc-mps-common"), new MultiLangEnumBridge("计划方案未开启考虑安全库存参数，动态安全库存被排除。", "ExceptionInfo_49", "mmc-mps-common"),"1","0","0","1","20"),
    CODE_123("123",new MultiLangEnumBridge("安全库存时间范围无效","ExceptionInfo_12", "mmc-mps-common"), new MultiLangEnumBridge("数据例外", "ExceptionInfo_37", "mmc-mps-common"), new MultiLangEnumBridge("安全库存时间范围无效，需求被排除。", "ExceptionInfo_50", "mmc-mps-common"),"1","0","0","1","20"),
    CODE_84("84",new MultiLangEnumBridge("需求时间超出计算范围","ExceptionInfo_13", "mmc-mps-common"), new MultiLangEnumBridge("数据例外", "ExceptionInfo_37", "mmc-mps-common"), new MultiLangEnumBridge("需求单据的需求时间超出计划日历计算范围,或者超出计划方案设置的展望期、拖期计算范围。", "ExceptionInfo_51", "mmc-mps-common"),"1","0","0","1","21"),
    CODE_85("85",new MultiLangEnumBridge("供应的组织超出计算范围","ExceptionInfo_14", "mmc-mps-common"), new MultiLangEnumBridge("数据例外", "ExceptionInfo_37", "mmc-mps-common"), new MultiLangEnumBridge("库存的组织不在计划方案设置的需求组织范围、库存供应策略设置的库存组织范围或供应网络设置的供应组织范围；在途的组织不在划方案设置的需求组织范围。", "ExceptionInfo_52", "mmc-mps-common"),"1","0","0","1","22"),
    CODE_125("125",new MultiLangEnumBridge("考虑供应商产能或外购件LT供应，LT外的供应被移除","ExceptionInfo_73", "mmc-mps-common"), new MultiLangEnumBridge("数据例外", "ExceptionInfo_37", "mmc-mps-common"), new MultiLangEnumBridge("考虑供应商产能或外购件LT供应，LT外的供应被移除。", "ExceptionInfo_74", "mmc-mps-common"),"0","1","0","1","22"),
    CODE_86("86",new MultiLangEnumBridge("供应单据的时间超出计算范围","ExceptionInfo_15", "mmc-mps-common"), new MultiLangEnumBridge("数据例外", "ExceptionInfo_37", "mmc-mps-common"), new MultiLangEnumBridge("供应的供应时间超出展望期计算范围，超出计划日历计算范围,或者超出计划方案设置的展望期、拖期计算范围。", "ExceptionInfo_53", "mmc-mps-common"),"1","0","0","1","23"),
    CODE_96("96",new MultiLangEnumBridge("供应数量为0","ExceptionInfo_16", "mmc-mps-common"),  new MultiLangEnumBridge("数据例外", "ExceptionInfo_37", "mmc-mps-common"), new MultiLangEnumBridge("供应数量为0，不参与计算。", "ExceptionInfo_54", "mmc-mps-common"),"1","0","0","1","23"),
    CODE_88("88",new MultiLangEnumBridge("物料属性不存在","ExceptionInfo_17", "mmc-mps-common"), new MultiLangEnumBridge("数据例外", "ExceptionInfo_37", "mmc-mps-common"), new MultiLangEnumBridge("物料计划信息上的物料属性字段为空。", "ExceptionInfo_55", "mmc-mps-common"),"1","0","0","1","25"),
    CODE_89("89",new MultiLangEnumBridge("物料内协供应网络嵌套","ExceptionInfo_18", "mmc-mps-common"), new MultiLangEnumBridge("数据例外", "ExceptionInfo_37", "mmc-mps-common"), new MultiLangEnumBridge("物料在两个或者两个以上的组织维护为内协件，其物料计划信息选择的供应网络存在循环嵌套。", "ExceptionInfo_56", "mmc-mps-common"),"1","0","0","1","26"),
    CODE_90("90",new MultiLangEnumBridge("物料计划信息不可用或计划方式与计划方案不一致","ExceptionInfo_19", "mmc-mps-common"), new MultiLangEnumBridge("数据例外", "ExceptionInfo_37", "mmc-mps-common"), new MultiLangEnumBridge("没有已审核可用的物料计划信息或物料的计划方式不在计划方案的计划方式范围内。", "ExceptionInfo_57", "mmc-mps-common"),"1","0","0","1","27"),
	CODE_91("91",new MultiLangEnumBridge("需求模型指定了供应组织","ExceptionInfo_20", "mmc-mps-common"),  new MultiLangEnumBridge("数据例外", "ExceptionInfo_37", "mmc-mps-common"), new MultiLangEnumBridge("需求模型指定了供应组织，且供应组织与需求组织相同。", "ExceptionInfo_58", "mmc-mps-common"),"0","1","0","1","28"),
	CODE_93("93",new MultiLangEnumBridge("未设置转换率的三品仓库物料","ExceptionInfo_79", "mmc-mps-common"),  new MultiLangEnumBridge("数据例外", "ExceptionInfo_37", "mmc-mps-common"), new MultiLangEnumBridge("未设置转换率的三品仓库物料。", "ExceptionInfo_80", "mmc-mps-common"),"1","0","0","1","30"),
    CODE_94("94",new MultiLangEnumBridge("需求日期因为安全库存提前","ExceptionInfo_21", "mmc-mps-common"),  new MultiLangEnumBridge("数据例外", "ExceptionInfo_37", "mmc-mps-common"), new MultiLangEnumBridge("物料维护动态安全库存，需求日期根据动态安全库存进行提拉。", "ExceptionInfo_59", "mmc-mps-common"),"0","0","1","1","31"),
    CODE_95("95",new MultiLangEnumBridge("未找到制造策略组","ExceptionInfo_22", "mmc-mps-common"), new MultiLangEnumBridge("数据例外", "ExceptionInfo_37", "mmc-mps-common"), new MultiLangEnumBridge("物料没有已审核可用的物料库存信息，或者物料库存信息中未维护制造策略组。", "ExceptionInfo_60", "mmc-mps-common"),"1","0","0","1","32"),
    CODE_98("98",new MultiLangEnumBridge("库存水位补充需求","ExceptionInfo_23", "mmc-mps-common"), new MultiLangEnumBridge("数据例外", "ExceptionInfo_37", "mmc-mps-common"), new MultiLangEnumBridge("计划方式为最大最小库存时，需求占用供应或低于最小库存自动补充至最大库存或者计划方式为再订货点时，需求占用供应或低于再订货点自动补充至再订货点。", "ExceptionInfo_61", "mmc-mps-common"),"0","1","0","1","35"),
    CODE_99("99",new MultiLangEnumBridge("调整策略为整单调整，富余供应不产生调整建议","ExceptionInfo_24", "mmc-mps-common"), new MultiLangEnumBridge("数据例外", "ExceptionInfo_37", "mmc-mps-common"), new MultiLangEnumBridge("调整策略为整单调整，富余供应不产生调整建议。", "ExceptionInfo_62", "mmc-mps-common"),"0","0","1","1","36"),
	CODE_124("124",new MultiLangEnumBridge("调整策略为不调整，富余供应不产生调整建议","ExceptionInfo_25", "mmc-mps-common"), new MultiLangEnumBridge("数据例外", "ExceptionInfo_37", "mmc-mps-common"), new MultiLangEnumBridge("调整策略为不调整，富余供应不产生调整建议。", "ExceptionInfo_63", "mmc-mps-common"),"0","0","1","1","36"),
    CODE_100("100",new MultiLangEnumBridge("需求被计算范围外供应满足","ExceptionInfo_26", "mmc-mps-common"), new MultiLangEnumBridge("数据例外", "ExceptionInfo_37", "mmc-mps-common"), new MultiLangEnumBridge("需求被供应范围外的预留满足。", "ExceptionInfo_64", "mmc-mps-common"),"0","0","1","1","37"),
	CODE_101("101",new MultiLangEnumBridge("仓库超出计算范围","ExceptionInfo_27", "mmc-mps-common"), new MultiLangEnumBridge("数据例外", "ExceptionInfo_37", "mmc-mps-common"), new MultiLangEnumBridge("开启计划范围后，需求数据配置的需求仓库不在需求组织对应的库存供应策略仓库范围内。", "ExceptionInfo_65", "mmc-mps-common"),"1","0","0","1","38"),
    CODE_102("102",new MultiLangEnumBridge("计划范围超出计算范围","ExceptionInfo_28", "mmc-mps-common"), new MultiLangEnumBridge("数据例外", "ExceptionInfo_37", "mmc-mps-common"), new MultiLangEnumBridge("开启计划范围后，需求数据配置的计划范围在需求组织下未维护对应的计划范围仓库定义（说明计划范围未生效）或者开启计划范围后，需求数据配置的计划范围在对应的物料与计划范围关系表（物料+需求组织）中未启用。", "ExceptionInfo_66", "mmc-mps-common"),"1","0","0","1","39"),
    CODE_103("103",new MultiLangEnumBridge("库存数据超出计算范围","ExceptionInfo_29", "mmc-mps-common"), new MultiLangEnumBridge("数据例外", "ExceptionInfo_37", "mmc-mps-common"), new MultiLangEnumBridge("库存供应数据的仓库超出库存供应策略中的仓库的范围，或者库存供应数据的库存类型和库存状态超出库存供应策略中的库存类型和库存状态的范围。", "ExceptionInfo_67", "mmc-mps-common"),"1","0","0","1","40"),
	CODE_111("111",new MultiLangEnumBridge("不考虑外部需求", "ExceptionInfo_75", "mmc-mps-common"), new MultiLangEnumBridge("数据例外", "ExceptionInfo_37", "mmc-mps-common"), new MultiLangEnumBridge("计划方式为再订货点或最大最小库存时，未开启考虑外部需求参数。", "ExceptionInfo_76", "mmc-mps-common"),"0","0","1","1","43"),
	CODE_112("112",new MultiLangEnumBridge("虚拟件仅传递相关需求","ExceptionInfo_30", "mmc-mps-common"), new MultiLangEnumBridge("数据例外", "ExceptionInfo_37", "mmc-mps-common"), new MultiLangEnumBridge("不开启跳层考虑供应，物料计划信息物料属性=虚拟件或BOM上设置为跳层。", "ExceptionInfo_68", "mmc-mps-common"),"0","0","1","1","43"),
	CODE_113("113",new MultiLangEnumBridge("父项供应时间调整后重算相关需求时间","ExceptionInfo_31", "mmc-mps-common"), new MultiLangEnumBridge("数据例外", "ExceptionInfo_37", "mmc-mps-common"), new MultiLangEnumBridge("父项供应时间调整后会根据调整后的供应日期重算相关需求时间。", "ExceptionInfo_69", "mmc-mps-common"),"0","0","1","1","44"),
	CODE_114("114",new MultiLangEnumBridge("父项供应取消","ExceptionInfo_32", "mmc-mps-common"), new MultiLangEnumBridge("数据例外", "ExceptionInfo_37", "mmc-mps-common"), new MultiLangEnumBridge("父项供应建议取消时，相关需求行不需要进行重算。", "ExceptionInfo_70", "mmc-mps-common"),"0","0","1","1","45"),
	CODE_120("120",new MultiLangEnumBridge("配额供应商不在客指供应商范围","ExceptionInfo_33", "mmc-mps-common"), new MultiLangEnumBridge("数据例外", "ExceptionInfo_37", "mmc-mps-common"), new MultiLangEnumBridge("配额供应商不在客指供应商范围内。", "ExceptionInfo_71", "mmc-mps-common"),"0","1","0","1","51"),
	CODE_130("130",new MultiLangEnumBridge("存在MPS需求，不再展算净需求","ExceptionInfo_34", "mmc-mps-common"), new MultiLangEnumBridge("数据例外", "ExceptionInfo_37", "mmc-mps-common"), new MultiLangEnumBridge("存在MPS需求，不再展算净需求。", "ExceptionInfo_72", "mmc-mps-common"),"0","1","0","1","52"),
	/**
	 * The last constant has no trailing comma, and the list is closed by the lone semicolon below,
	 * which the enum needs before its fields and methods. A new entry goes before that semicolon,
	 * with a comma after the previous entry.
	 */
	CODE_131("131",new MultiLangEnumBridge("计划订单拆分达到上限，合并生成计划订单","ExceptionInfo_77", "mmc-mps-common"), new MultiLangEnumBridge("数据例外", "ExceptionInfo_37", "mmc-mps-common"), new MultiLangEnumBridge("批量政策设置导致计划订单拆分超过设定阈值，计划订单数量合并。", "ExceptionInfo_78", "mmc-mps-common"),"0","0","1","1","53")
	;

	/**
	 * Holds the numeric text of the exception, e.g. "87". fromCode compares against it with
	 * equals, so a lookup must match it exactly, with no leading zeros or spaces.
	 */
	private final String code;
    private final MultiLangEnumBridge name;
	private final MultiLangEnumBridge group;
    private final MultiLangEnumBridge description;
    /**
     * The three light fields hold their flags as the strings "1" or "0" rather than as booleans,
     * so callers compare text; no parsing happens here.
     */
    private final String redLight;
    private final String yellowLight;
    private final String greenLight;
    /**
     * Every listed constant sets display to "1".
     */
    private final String display;
    /**
     * Priority is kept as text such as "5" or "53" and returned unconverted; any numeric ordering
     * depends on the caller parsing it.
     */
    private final String priority;


	/**
	 * Stores each argument unchanged with no validation, so a null bridge passed here would only
	 * surface when the matching getter calls loadString on it.
	 */
	ExceptionInfo(String code, MultiLangEnumBridge name, MultiLangEnumBridge group, MultiLangEnumBridge description, String redLight, String yellowLight, String greenLight, String display, String priority) {
		this.code = code;
        this.name = name;
		this.group = group;
        this.description = description;
		this.redLight = redLight;
		this.yellowLight = yellowLight;
		this.greenLight = greenLight;
		this.display = display;
		this.priority = priority;

	}

	/**
	 * Returns the raw code string, the same value fromCode matches against.
	 */
	public String getCode() {
		return code;
	}

    /**
     * Calls loadString on the stored bridge each time, so the localized text is produced at call
     * time rather than fixed when the enum is initialized; getGroup and getDescription work the
     * same way.
     */
    public String getName() {
        return name.loadString();
	}

	public String getGroup() {
		return group.loadString();
	}

	public String getDescription() {
        return description.loadString();
	}

	/**
	 * Returns the raw flag string ("1" or "0" in the listed entries); getYellowLight and
	 * getGreenLight follow the same pattern.
	 */
	public String getRedLight() {
		return redLight;
	}

	public String getYellowLight() {
		return yellowLight;
	}

	public String getGreenLight() {
		return greenLight;
	}

	public String getDisplay() {
		return display;
	}

	/**
	 * Returns the stored text unchanged, e.g. "24" for CODE_87.
	 */
	public String getPriority() {
		return priority;
	}

	/**
	 * Does a linear lookup over all constants and returns the one whose code equals the argument,
	 * or null when none does, so callers must handle a null result. For example, fromCode("87")
	 * returns CODE_87, while fromCode("087") returns null because the comparison is on exact text.
	 */
	public static ExceptionInfo fromCode(String code) {
		// Inputs that StringUtils.isBlank flags return null before the scan, without being
		// compared against any code.
		if (StringUtils.isBlank(code)) {
			return null;
		}
		// values() returns a fresh array on each call, so every lookup copies the constant array
		// before scanning it. Because the codes are unique, the first match is the only match.
		for (ExceptionInfo item : ExceptionInfo.values()) {
			// The argument's equals is used, which is case- and whitespace-sensitive, so " 87"
			// does not match CODE_87 here.
			if (code.equals(item.getCode())) {
				return item;
			}
		}
		// Reached for any non-blank code not in the list, such as "92", which is absent even
		// though the neighbouring codes 91 and 93 exist.
		return null;
	}
}
