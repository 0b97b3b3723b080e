/*
 * Holds the string keys for the "mps_orderpromiseanalysis" entity: header fields first, then three
 * entry collections ("materialspentry", "samemaentry", "othermaentry"). Each entry's field keys
 * repeat header concepts under their own prefix: "c" for materialspentry, "s" for samemaentry and
 * "ot" for othermaentry. The prefixes keep every key distinct from the header's and from the other
 * entries'. The class has no methods and no state, only compile-time constants. Callers reference
 * these names rather than literals, so a changed key needs editing in one place only. The header's
 * track number, configured code, auxiliary attribute and material name keys sit near the end of
 * the class, after the entry sections.
 */
package kd.mmc.mps.common.consts.orderpool;

/**
 * 物料齐套分析表常量类
 */

public class MpsOrderpromiseanalysisConst {
    /**
     * 主键ID
     */
    public static final String OTHERMAENTRY_ID = "id";

    /**
     * 实体标识
     */
    public static final String MPS_ORDERPROMISEANALYSIS = "mps_orderpromiseanalysis";

    /**
     * 单据编号
     */
    public static final String BILLNO = "billno";

    /**
     * 单据状态
     */
    public static final String BILLSTATUS = "billstatus";

    /**
     * 创建人
     */
    public static final String CREATOR = "creator";

    /**
     * 修改人
     */
    public static final String MODIFIER = "modifier";

    /**
     * 审核人
     */
    public static final String AUDITOR = "auditor";

    /**
     * 审核日期
     */
    public static final String AUDITDATE = "auditdate";

    /**
     * 修改时间
     */
    public static final String MODIFYTIME = "modifytime";

    /**
     * 创建时间
     */
    public static final String CREATETIME = "createtime";

    /**
     * 需求组织
     */
    public static final String REQORG = "reqorg";

    /**
     * 源单单号
     */
    public static final String ORDERNO = "orderno";

    /**
     * 源单行号
     */
    public static final String ORDERSEQ = "orderseq";

    /**
     * 批号
     */
    public static final String LOT = "lot";

    /**
     * 物料
     */
    public static final String MATERIAL = "material";

    /**
     * 源单数量
     */
    public static final String ORDERQTY = "orderqty";

    /**
     * 请求提交日期
     */
    public static final String REQSBMTDATE = "reqsbmtdate";

    /**
     * 供应组织
     */
    public static final String SUPPLYORG = "supplyorg";

    /**
     * 客户要求发货日期
     */
    public static final String REQSHIPDATE = "reqshipdate";

    /**
     * 完全齐套日期
     */
    public static final String EXPECTSBMTDATE = "expectsbmtdate";

    /**
     * 材料齐套日期
     */
    public static final String MATERIALREADYDATE = "materialreadydate";

    /**
     * 套件满足数量
     */
    public static final String KITSUPPLYQTY = "kitsupplyqty";

    /**
     * 计划开工日期
     */
    public static final String PLANSTARTDATE = "planstartdate";

    /**
     * 计划完工日期
     */
    public static final String PLANFINISHDATE = "planfinishdate";



    /**
     * Entry key whose field constants below use the MATERIALSPENTRY_ name prefix and a "c" value
     * prefix, for example "crequireqty" for the required quantity. The audit fields are the
     * exception: "modifierfield" and "modifydatefield" carry no digit suffix, while the other two
     * entries' copies end in "11" and "111". That suffix is what keeps the three modifier keys
     * from colliding.
     */
    public static final String MATERIALSPENTRY = "materialspentry";

    /**
     * The name ties this key to othermaentry, but the value is the bare "seq" with no "ot" prefix.
     * It is the same string as ENTRYENTITY_SEQ in MpsOrdersplitConst and MpsOrderstatuscfgConst,
     * so the value alone does not say which entry it belongs to.
     */
    public static final String OTHERMAENTRY_SEQ = "seq";

    /**
     * 修改人
     */
    public static final String MATERIALSPENTRY_MODIFIERFIELD = "modifierfield";

    /**
     * 修改日期
     */
    public static final String MATERIALSPENTRY_MODIFYDATEFIELD = "modifydatefield";

    /**
     * 层级
     */
    public static final String MATERIALSPENTRY_CLEVEL = "clevel";

    /**
     * 需求组织
     */
    public static final String MATERIALSPENTRY_CREQUIREORG = "crequireorg";

    /**
     * 物料
     */
    public static final String MATERIALSPENTRY_CMATERIAL = "cmaterial";

    /**
     * 物料属性
     */
    public static final String MATERIALSPENTRY_CMATERIALATTR = "cmaterialattr";

    /**
     * 需求业务
     */
    public static final String MATERIALSPENTRY_CREQUIREBILLTYPE = "crequirebilltype";

    /**
     * 需求单号
     */
    public static final String MATERIALSPENTRY_CREQUIREBILLNO = "crequirebillno";

    /**
     * 需求日期
     */
    public static final String MATERIALSPENTRY_CREQUIREDATE = "crequiredate";

    /**
     * 需求数量
     */
    public static final String MATERIALSPENTRY_CREQUIREQTY = "crequireqty";

    /**
     * 供应组织
     */
    public static final String MATERIALSPENTRY_CSUPPLYORG = "csupplyorg";

    /**
     * 供应类型
     */
    public static final String MATERIALSPENTRY_CSUPPLYTYPE = "csupplytype";

    /**
     * 供应数量
     */
    public static final String MATERIALSPENTRY_CSUPPLYQTY = "csupplyqty";

    /**
     * 供应单号
     */
    public static final String MATERIALSPENTRY_CSUPPLYBILLNO = "csupplybillno";

    /**
     * 承诺日期
     */
    public static final String MATERIALSPENTRY_CCPSDATE = "ccpsdate";

    /**
     * 承诺数量
     */
    public static final String MATERIALSPENTRY_CREQUIRECPSQTY = "crequirecpsqty";

    /**
     * 同物料齐套情况分析
     */
    public static final String SAMEMAENTRY = "samemaentry";

    /**
     * 修改人
     */
    public static final String SAMEMAENTRY_MODIFIERFIELD11 = "modifierfield11";

    /**
     * 修改日期
     */
    public static final String SAMEMAENTRY_MODIFYDATEFIELD11 = "modifydatefield11";

    /**
     * 需求组织
     */
    public static final String SAMEMAENTRY_SREQORG = "sreqorg";

    /**
     * 源单单号
     */
    public static final String SAMEMAENTRY_SORDERNO = "sorderno";

    /**
     * 源单行号
     */
    public static final String SAMEMAENTRY_SORDERSEQ = "sorderseq";

    /**
     * 物料
     */
    public static final String SAMEMAENTRY_SMATERIAL = "smaterial";

    /**
     * 数量
     */
    public static final String SAMEMAENTRY_SQTY = "sqty";

    /**
     * 请求提交日期
     */
    public static final String SAMEMAENTRY_SREQSBMTDATE = "sreqsbmtdate";

    /**
     * 完全齐套日期
     */
    public static final String SAMEMAENTRY_SEXPECTSBMTDATE = "sexpectsbmtdate";

    /**
     * 客户要求发货日期
     */
    public static final String SAMEMAENTRY_SREQSHIPDATE = "sreqshipdate";

    /**
     * 客户
     */
    public static final String SAMEMAENTRY_SCUSTOMER = "scustomer";

    /**
     * 供应组织
     */
    public static final String SAMEMAENTRY_SSUPPLYORG = "ssupplyorg";

    /**
     * 工作中心
     */
    public static final String SAMEMAENTRY_SWORKCENTER = "sworkcenter";

    /**
     * 计划开工日期
     */
    public static final String SAMEMAENTRY_SPLANSTARTDATE = "splanstartdate";

    /**
     * 计划完工日期
     */
    public static final String SAMEMAENTRY_SPLANFINISHDATE = "splanfinishdate";

    /**
     * 材料齐套日期
     */
    public static final String SAMEMAENTRY_SMATERIALREADYDATE = "smaterialreadydate";

    /**
     * 批号
     */
    public static final String SAMEMAENTRY_SLOT = "slot";

    /**
     * 物料名称
     */
    public static final String SAMEMAENTRY_SMATERIALNAME = "smaterialname";

    /**
     * samemaentry copy of the header CONFIGUREDCODE key ("configuredcode"), declared later in the
     * class. The leading "s" makes it "sconfiguredcode", distinct from the header key and from
     * "otconfiguredcode" and "cconfiguredcode".
     */
    public static final String SAMEMAENTRY_SCONFIGUREDCODE = "sconfiguredcode";

    /**
     * samemaentry copy of the header AUXILIARYATTRIBUTE key. Only samemaentry and othermaentry
     * have a plain auxiliary attribute key. materialspentry instead splits it into demand
     * ("cdemandauxpty", "cdemandauxptyplan") and supply ("csupplyauxpty") keys.
     */
    public static final String SAMEMAENTRY_SAUXILIARYATTRIBUTE = "sauxiliaryattribute";

    /**
     * samemaentry copy of the header TRACKNUMBER key, with the same "s" prefix rule. Renaming the
     * header key does not update this one; each copy has to be changed on its own.
     */
    public static final String SAMEMAENTRY_STRACKNUMBER = "stracknumber";

    /**
     * 同材料齐套情况分析
     */
    public static final String OTHERMAENTRY = "othermaentry";

    /**
     * 修改人
     */
    public static final String OTHERMAENTRY_MODIFIERFIELD111 = "modifierfield111";

    /**
     * 修改日期
     */
    public static final String OTHERMAENTRY_MODIFYDATEFIELD111 = "modifydatefield111";

    /**
     * 需求组织
     */
    public static final String OTHERMAENTRY_OTREQORG = "otreqorg";

    /**
     * 源单单号
     */
    public static final String OTHERMAENTRY_OTORDERNO = "otorderno";

    /**
     * 源单行号
     */
    public static final String OTHERMAENTRY_OTORDERSEQ = "otorderseq";

    /**
     * 物料
     */
    public static final String OTHERMAENTRY_OTMATERIAL = "otmaterial";

    /**
     * 数量
     */
    public static final String OTHERMAENTRY_OTQTY = "otqty";

    /**
     * 请求提交日期
     */
    public static final String OTHERMAENTRY_OTREQSBMTDATE = "otreqsbmtdate";

    /**
     * 完全齐套日期
     */
    public static final String OTHERMAENTRY_OTEXPECTSBMTDATE = "otexpectsbmtdate";

    /**
     * 客户要求发货日期
     */
    public static final String OTHERMAENTRY_OTREQSHIPDATE = "otreqshipdate";

    /**
     * 客户
     */
    public static final String OTHERMAENTRY_OTCUSTOMER = "otcustomer";

    /**
     * 供应组织
     */
    public static final String OTHERMAENTRY_OTSUPPLYORG = "otsupplyorg";

    /**
     * 工作中心
     */
    public static final String OTHERMAENTRY_OTWORKCENTER = "otworkcenter";

    /**
     * 计划开工日期
     */
    public static final String OTHERMAENTRY_OTPLANSTARTDATE = "otplanstartdate";

    /**
     * 计划完工日期
     */
    public static final String OTHERMAENTRY_OTPLANFINISHDATE = "otplanfinishdate";

    /**
     * 材料齐套日期
     */
    public static final String OTHERMAENTRY_OTMATERIALREADYDATE = "otmaterialreadydate";

    /**
     * 批号
     */
    public static final String OTHERMAENTRY_OTLOT = "otlot";

    /**
     * 物料名称
     */
    public static final String OTHERMAENTRY_OTMATERIALNAME = "otmaterialname";

    /**
     * othermaentry copy of the header CONFIGUREDCODE key. The "ot" prefix gives
     * "otconfiguredcode", mirroring SAMEMAENTRY_SCONFIGUREDCODE so the two entries hold the same
     * set of fields under different keys.
     */
    public static final String OTHERMAENTRY_OTCONFIGUREDCODE = "otconfiguredcode";

    /**
     * othermaentry copy of the header AUXILIARYATTRIBUTE key, paired with
     * SAMEMAENTRY_SAUXILIARYATTRIBUTE. The only difference between the two values is the prefix,
     * "ot" instead of "s".
     */
    public static final String OTHERMAENTRY_OTAUXILIARYATTRIBUTE = "otauxiliaryattribute";

    /**
     * othermaentry copy of the header TRACKNUMBER key. With SAMEMAENTRY_STRACKNUMBER and
     * MATERIALSPENTRY_CTRACKNUMBER, that gives four track number keys in this class, all with
     * different values.
     */
    public static final String OTHERMAENTRY_OTTRACKNUMBER = "ottracknumber";

    /**
     * 跟踪号
     */
    public static final String TRACKNUMBER = "tracknumber";

    /**
     * 配置代码
     */
    public static final String CONFIGUREDCODE = "configuredcode";

    /**
     * 辅助属性
     */
    public static final String AUXILIARYATTRIBUTE = "auxiliaryattribute";

    /**
     * 物料名称
     */
    public static final String MATERIALNAME = "materialname";

    /**
     * 层级编码
     */
    public static final String MATERIALSPENTRY_CLEVELNO = "clevelno";

    /**
     * 需求分录序号
     */
    public static final String MATERIALSPENTRY_CREQUIRESEQ = "crequireseq";

    /**
     * 物料名称
     */
    public static final String MATERIALSPENTRY_CMATERIALNAME = "cmaterialname";

    /**
     * 配置代码
     */
    public static final String MATERIALSPENTRY_CCONFIGUREDCODE = "cconfiguredcode";

    /**
     * 供应日期
     */
    public static final String MATERIALSPENTRY_CSUPPLYDATE = "csupplydate";

    /**
     * 供应单行号
     */
    public static final String MATERIALSPENTRY_CSUPPLYBILLSEQ = "csupplybillseq";

    /**
     * 需求项目
     */
    public static final String MATERIALSPENTRY_CDEMANDPROJECT = "cdemandproject";

    /**
     * 供应项目
     */
    public static final String MATERIALSPENTRY_CSUPPLYPROJECT = "csupplyproject";

    /**
     * materialspentry copy of the header TRACKNUMBER key. MATERIALSPENTRY_CSUPTRACKNUMBER just
     * below is a separate key, "csuptracknumber", commented as the supply track number. An entry
     * row can therefore hold two track numbers.
     */
    public static final String MATERIALSPENTRY_CTRACKNUMBER = "ctracknumber";

    /**
     * 供应跟踪号
     */
    public static final String MATERIALSPENTRY_CSUPTRACKNUMBER = "csuptracknumber";

    /**
     * 需求辅助属性（计划）
     */
    public static final String MATERIALSPENTRY_CDEMANDAUXPTYPLAN = "cdemandauxptyplan";

    /**
     * 需求来源单号
     */
    public static final String MATERIALSPENTRY_CREQSOURCEBILLNO = "creqsourcebillno";

    /**
     * 需求辅助属性
     */
    public static final String MATERIALSPENTRY_CDEMANDAUXPTY = "cdemandauxpty";

    /**
     * 供应辅助属性
     */
    public static final String MATERIALSPENTRY_CSUPPLYAUXPTY = "csupplyauxpty";


}
