/*
 * Holds the opentype values that choose a manual scheduling query by line or by date, plus a
 * yy/M/d date pattern.
 */
package kd.mmc.mps.common.consts;

public class ManualScheduleConsts {

	/*************************** opentype 打开标识 *****************************/
	/**
	 * 按生产线查询
	 */
	public final static String OPENTYPE_LINE = "line";

	/**
	 * 按日期查询
	 */
	public final static String OPENTYPE_DATE = "date";
	
	/*************************** Date format 日期格式 *****************************/
	public static final String DATE_FORMAT = "yy/M/d";

}
