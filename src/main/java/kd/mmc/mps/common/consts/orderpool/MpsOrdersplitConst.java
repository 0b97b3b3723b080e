package kd.mmc.mps.common.consts.orderpool;

/**
 * 批量订单行拆分
 */
public class MpsOrdersplitConst {

    /**
     * 拆分行数
     */
    public static final String SPLITCOUNT = "splitcount";

    /**
     * 源单单号
     */
    public static final String ORDERNO = "orderno";

    /**
     * 源单行号
     */
    public static final String ORDERSEQ = "orderseq";

    /**
     * 交货期
     */
    public static final String ENTRYENTITY_ENTRY_DELIVERLEADTIME = "entry_deliverleadtime";

    /**
     * 源单数量
     */
    public static final String ENTRYENTITY_ENTRY_ORDERQTY = "entry_orderqty";

    /**
     * 交货期
     */
    public static final String DELIVERLEADTIME = "deliverleadtime";

    /**
     * 客户要求发货日期
     */
    public static final String ENTRYENTITY_ENTRY_REQSHIPDATE = "entry_reqshipdate";

    /**
     * 批号
     */
    public static final String LOT = "lot";

    /**
     * 平均拆分
     */
    public static final String ISAVERAGESPLIT = "isaveragesplit";

    /**
     * 源单单号
     */
    public static final String ENTRYENTITY_ENTRY_ORDERNO = "entry_orderno";

    /**
     * 拆分方式
     */
    public static final String RADIOGROUPFIELD = "radiogroupfield";

    /**
     * 分录
     */
    public static final String ENTRYENTITY = "entryentity";

    /**
     * 供应组织
     */
    public static final String ENTRYENTITY_ENTRY_SUPPLYORG = "entry_supplyorg";

    /**
     * 完全齐套日期
     */
    public static final String EXPECTSBMTDATE = "expectsbmtdate";

    /**
     * 序号
     */
    public static final String ENTRYENTITY_SEQ = "seq";

    /**
     * 实体标识
     */
    public static final String MPS_ORDERSPLIT = "mps_ordersplit";

    /**
     * 请求提交日期
     */
    public static final String REQSBMTDATE = "reqsbmtdate";

    /**
     * 请求提交日期
     */
    public static final String ENTRYENTITY_ENTRY_REQSBMTDATE = "entry_reqsbmtdate";

    /**
     * 源单行号
     */
    public static final String ENTRYENTITY_ENTRY_ORDERSEQ = "entry_orderseq";

    /**
     * 数量单位
     */
    public static final String UNIT = "unit";

    /**
     * 客户要求发货日期
     */
    public static final String REQSHIPDATE = "reqshipdate";

    /**
     * 来源ID
     */
    public static final String SRCID = "srcid";

    /**
     * 批号
     */
    public static final String ENTRYENTITY_ENTRY_LOT = "entry_lot";

    /**
     * 数量
     */
    public static final String ORDERQTY = "orderqty";

    /**
     * 完全齐套日期
     */
    public static final String ENTRYENTITY_ENTRY_EXPECTSBMTDATE = "entry_expectsbmtdate";


}
