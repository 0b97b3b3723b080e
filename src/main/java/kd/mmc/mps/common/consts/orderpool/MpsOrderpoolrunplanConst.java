/*
 * Holds the string keys of the order pool run plan form, whose own entity key is
 * mps_orderpoolrunplan, so other code can name its header fields, entries and entry fields without
 * repeating literals. Every member is a public static final String set to a literal, so it is a
 * compile-time constant that Java inlines into calling classes; after changing a value, those
 * callers must be recompiled or they keep the old string. The class holds no state and needs no
 * call order. Constants prefixed with an entry name hold only the child field key, never the entry
 * prefix.
 */
package kd.mmc.mps.common.consts.orderpool;

public class MpsOrderpoolrunplanConst {
    public static final String BITINDEX = "bitindex";
    public static final String DATERFIELD = "daterfield";
    public static final String REPEATTYPE = "repeattype";
    public static final String RUNLOG = "runlog";
    public static final String SOURCEDATA = "sourcedata";
    public static final String DAYSOFWEEK = "daysofweek";
    public static final String CRON = "cron";
    public static final String LOSEDATE = "losedate";
    /**
     * Key of the data source entry; the ENTRYENTITY_DATASRC_ constants below name fields inside
     * it, and a full path would be built as in the check detail constants, entry key plus a dot
     * plus field key.
     */
    public static final String ENTRYENTITY_DATASRC = "entryentity_datasrc";
    public static final String DYNAMICALLOCBASE = "dynamicallocbase";
    /**
     * Holds the same value as PRODUCTCHECKENTRY_PRODUCTCHECKITEM, so both names address one field
     * key and either may be used.
     */
    public static final String ENTRYENTITY_PRODUCTCHECK_PRODUCTCHECKITEM = "productcheckitem";
    public static final String CREATOR = "creator";
    public static final String ALLOCAPPLYPLAN = "allocapplyplan";
    public static final String INV_ORDERALLOCSCOPE = "inv_orderallocscope";
    public static final String MODIFYTIME = "modifytime";
    public static final String CREATETIME = "createtime";
    public static final String MODIFIER = "modifier";
    public static final String SCHEDULEPLANDEF = "scheduleplandef";
    public static final String ENTRYENTITY_DATASRC_ISENABLE = "isenable";
    public static final String USEORG = "useorg";
    public static final String MATSUPPLYSCHEME = "matsupplyscheme";
    public static final String NAME = "name";
    public static final String MULTILANGUAGETEXT = "multilanguagetext";
    public static final String SEVEREDELAYDAYS = "severedelaydays";
    /**
     * Key of the run plan entity itself, as opposed to the field keys around it.
     */
    public static final String MPS_ORDERPOOLRUNPLAN = "mps_orderpoolrunplan";
    public static final String SUPPLYBIZPLAN = "supplybizplan";
    public static final String DUALCONSTRAINTSTRATEGY = "dualconstraintstrategy";
    public static final String MASTERID = "masterid";
    /**
     * Key of the promise entry; the PROMISEPENTRY_ constants are fields within it.
     */
    public static final String PROMISEPENTRY = "promisepentry";
    public static final String CAPACITYDATASCOPE = "capacitydatascope";
    public static final String DATE = "date";
    public static final String PRIORITYMODEL = "prioritymodel";
    public static final String PROMISEPENTRY_SUPBIZPLAN = "supbizplan";
    public static final String ENTRYENTITY_DATASRC_SOURCEBILLENTITY = "sourcebillentity";
    public static final String SRCCREATEORG = "srccreateorg";
    public static final String PRODUCTCHECKSCHEME = "productcheckscheme";
    public static final String LGALLOCSCOPE_TAG = "lgallocscope_tag";
    public static final String ORG = "org";
    /**
     * Same string as PROMISEMODE further down, so a lookup by either name finds the same key,
     * whether read from the header or from this entry.
     */
    public static final String PROMISEPENTRY_PROMISEMODE = "promisemode";
    public static final String ISDEFAULTSCHEME = "isdefaultscheme";
    public static final String PUBLISHSTATUS = "publishstatus";
    public static final String PRIORITYMODE = "prioritymode";
    public static final String SRCINDEX = "srcindex";
    public static final String INVALLOCBIZPLAN = "invallocbizplan";
    public static final String FS_BASEINFO12 = "fs_baseinfo12";
    public static final String ORDERCHECKSCHEME = "ordercheckscheme";
    public static final String PROMISEPENTRY_REQUIRETYPE = "requiretype";
    public static final String STATUS = "status";
    public static final String INVALLOCPLAN = "invallocplan";
    public static final String INVALLOCRULE = "invallocrule";
    public static final String NORMALDELAYDAYS = "normaldelaydays";
    public static final String NUMBER = "number";
    /**
     * The string is the key as written, spelling included; renaming the Java constant is harmless,
     * but editing the value changes which field it names.
     */
    public static final String ISSIMULATEDCHEME = "issimulatedcheme";
    /**
     * Like the other _ID and _SEQ constants, this is the bare "id" key, shared by every entry; the
     * constant name alone tells which entry it is meant for.
     */
    public static final String ENTRYENTITY_PRODUCTCHECK_ID = "id";
    public static final String ENABLE = "enable";
    public static final String ISPUBLISHED = "ispublished";
    public static final String ISCAPACITYLIMIT = "iscapacitylimit";
    public static final String CTRLSTRATEGY = "ctrlstrategy";
    public static final String PROMISEPENTRY_MATERIALASSPLAN = "materialassplan";

    /**
     * Same value as ENTRYENTITY_PRODUCTCHECK_SEQ on the next line; the two names are
     * interchangeable.
     */
    public static final String PRODUCTCHECKENTRY_SEQ = "seq";
    public static final String ENTRYENTITY_PRODUCTCHECK_SEQ = "seq";
    public static final String PROMISEPENTRY_ID = "id";
    /**
     * Identical to ORDERCHECKENTRY_ORDERCHECKITEM, so either name gives the order check item key.
     */
    public static final String ENTRYENTITY_ORDERCHECK_ORDERCHECKITEM = "ordercheckitem";
    public static final String PROMISEPENTRY_SEQ = "seq";
    public static final String PROMISEPENTRY_SCHEDULPLANDEF = "schedulplandef";
    public static final String INVSUPPLYSTRATEGY = "invsupplystrategy";
    public static final String DAYSOFMON = "daysofmon";
    public static final String OUTOFDATE111 = "outofdate111";
    public static final String ERRORINFO = "errorinfo";
    public static final String PREDTIME = "predtime";
    public static final String ENTRYENTITY_DATASRC_SEQ = "seq";
    /**
     * Kept exactly as spelled, since the value is the stored key and must match it character for
     * character.
     */
    public static final String ISDUALCONSTAINT = "isdualconstaint";
    public static final String EARLYALERTDAYS = "earlyalertdays";
    public static final String PRIORITYCALCRANGE = "prioritycalcrange";
    public static final String ORDERCHECKENTRY_ORDERCHECKITEM = "ordercheckitem";
    public static final String ALLOWADVANCEDAYS = "allowadvancedays";
    public static final String INVDATASCOPE = "invdatascope";
    /**
     * Key of the product check entry that the ENTRYENTITY_PRODUCTCHECK_ constants refer to.
     */
    public static final String ENTRYENTITY_PRODUCTCHECK = "entryentity_productcheck";
    /**
     * Paired with DATEFIELDMARK on the next line; the two keys differ only by the _tag suffix, so
     * they name two separate fields.
     */
    public static final String DATEFIELDMARK_TAG = "datefieldmark_tag";
    public static final String DATEFIELDMARK = "datefieldmark";
    public static final String OUTOFDATE11 = "outofdate11";
    public static final String AUTOCONFIRMAFTERPROMISE = "autoconfirmafterpromise";
    /**
     * Distinct from AUTOCONFIRMJOBID and JOBID must not be swapped with it, since each names its
     * own field.
     */
    public static final String JOBID = "jobid";
    public static final String REPEAT = "repeat";
    public static final String REMARK = "remark";
    public static final String PLANID = "planid";
    public static final String AUTOCONFIRMCYCLETIME = "autoconfirmcycletime";
    public static final String DISABLEUSER = "disableuser";
    public static final String ISMATERIALLIMIT = "ismateriallimit";
    /**
     * Key of the order check entry holding the ordercheckitem field.
     */
    public static final String ENTRYENTITY_ORDERCHECK = "entryentity_ordercheck";
    public static final String DISABLETIME = "disabletime";
    public static final String ALLOCSTRATEGY = "allocstrategy";
    public static final String AUTOCONFIRMPLANID = "autoconfirmplanid";
    public static final String ENTRYENTITY_DATASRC_DATASOURCECODE = "datasourcecode";
    public static final String CREATEORG = "createorg";
    public static final String ORDERSOURCECONF = "ordersourceconf";
    public static final String ENTRYENTITY_DATASRC_ID = "id";
    public static final String RUNSTATUS = "runstatus";
    public static final String RUNNINGTYPE = "runningtype";
    public static final String SUP_ORDERALLOCSCOPE = "sup_orderallocscope";
    public static final String PRODUCTCHECKENTRY_PRODUCTCHECKITEM = "productcheckitem";
    public static final String AUTOCONFIRMJOBID = "autoconfirmjobid";
    public static final String PROMISEMODE = "promisemode";
    public static final String SHIPLEADTIME = "shipleadtime";
    /**
     * Last key in the class; a new key added here needs no other change, but every caller must
     * reference it by name.
     */
    public static final String BILLINITSTATUS = "billinitstatus";

}
