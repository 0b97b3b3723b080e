/*
 * Names the mps_periodsettingdlg entity, its header fields and the fields of its
 * mps_periodsettingentry entry rows. Callers can use these constants to reference the properties
 * instead of string literals.
 */
package kd.mmc.mps.common.consts;

public class MpsPeriodsettingdlgConst {
	/**
	 * entity  mps_periodsettingdlg
	 */ 
	public static final String MPS_PERIODSETTINGENTRY_ID = "id";
	public static final String MPS_PERIODSETTINGDLG = "mps_periodsettingdlg";
	public static final String NUMBER        = "number";
	public static final String NAME          = "name";
	public static final String MULTILANGUAGETEXT = "multilanguagetext";
	public static final String STATUS        = "status";
	public static final String CREATOR       = "creator";
	public static final String MODIFIER      = "modifier";
	public static final String ENABLE        = "enable";
	public static final String CREATETIME    = "createtime";
	public static final String MODIFYTIME    = "modifytime";
	public static final String MASTERID      = "masterid";
	/**
	 * The keys that follow belong to rows of this entry, not to the header. Each row has a
	 * sequence number, a division type, and a start and end column.
	 */
	public static final String MPS_PERIODSETTINGENTRY = "mps_periodsettingentry";
	public static final String MPS_PERIODSETTINGENTRY_SEQ = "seq";          // 序号
	public static final String MPS_PERIODSETTINGENTRY_PERIODTYPE = "periodtype";// 划分方式
	/**
	 * The start and end column keys of each entry row are read as a pair.
	 */
	public static final String MPS_PERIODSETTINGENTRY_STARTCOL = "startcol";//开始列
	public static final String MPS_PERIODSETTINGENTRY_ENDCOL = "endcol";// 结束列

}
