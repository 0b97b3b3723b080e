/*
 * Collects string keys for the production quota object: the header's entity name and field keys,
 * then the entry table's key and its column keys. Callers pass these literals where entity or
 * field identifiers are needed. As static final strings they are inlined into callers at compile
 * time, so a changed value reaches other code only after it is recompiled.
 */
package kd.mmc.mps.consts;

/**
 * 生产配额-常量
 */
public class MpsProdquotaConst {

    /**
     * Named for the entry table, but the trailing comment places it on the header, and its value
     * is just the plain "id".
     */
    public static final String MPS_PRODQUOTA_ENTRY_ID = "id";// 主表

    public static final String MPS_PRODQUOTA = "mps_prodquota";// 生产配额

    public static final String NUMBER = "number";

    public static final String NAME = "name";

    public static final String MULTILANGUAGETEXT = "multilanguagetext";

    public static final String STATUS = "status";

    public static final String CREATOR = "creator";

    public static final String MODIFIER = "modifier";

    public static final String ENABLE = "enable";

    public static final String CREATETIME = "createtime";

    public static final String MODIFYTIME = "modifytime";

    public static final String MASTERID = "masterid";

    public static final String CREATEORG = "createorg";

    public static final String ORG = "org";

    public static final String USEORG = "useorg";

    public static final String CTRLSTRATEGY = "ctrlstrategy";

    public static final String SOURCEDATA = "sourcedata";

    public static final String BITINDEX = "bitindex";

    public static final String SRCINDEX = "srcindex";

    public static final String SRCCREATEORG = "srccreateorg";

    public static final String PRODUCTCODE = "productcode";

    public static final String PRODUCTMODEL = "productmodel";

    public static final String PRODUCTSERIES = "productseries";// 产品系列
    
    public static final String PRODUCTFAMILY = "productfamily"; // 产品族
    
    public static final String PRODUCTLINE = "productline"; // 产品线

    public static final String REMARK = "remark";

    public static final String SCENETYPE = "scenetype";

    // 分录
    public static final String MPS_PRODQUOTA_ENTRY = "mps_prodquota_entry";// 子表

    /**
     * Holds the same "seq" literal as the sequence key in MpsOrderfulfilltimeConst.
     */
    public static final String MPS_PRODQUOTA_ENTRY_SEQ = "seq";

    public static final String MPS_PRODQUOTA_ENTRY_SUPPLYORG = "supplyorg";

    public static final String MPS_PRODQUOTA_ENTRY_SUPPLYRATE = "supplyrate";

    public static final String MPS_PRODQUOTA_ENTRY_PRIORITY = "priority";// 供货优先级

    public static final String MPS_PRODQUOTA_ENTRY_EFFECTIVEDATE = "effectivedate";// 生效日期

    public static final String MPS_PRODQUOTA_ENTRY_EXPIREDDATE = "expireddate";// 失效日期

    public static final String MPS_PRODQUOTA_ENTRY_REMARKS = "remarks";// 备注

    /**
     * The private constructor stops the class from being instantiated, since it only holds
     * constants.
     */
    private MpsProdquotaConst() {
    }

}
