/*
 * Pairs a calendar day with its working or non-working type and an index, and can link to the
 * neighbouring working days so callers can step through a work calendar. The two neighbour links
 * and the index are transient, so after deserialization the links are null and the index is 0,
 * while the date and day type are kept.
 */
package kd.mmc.mps.common.plan;

import java.io.Serializable;
import java.util.Calendar;

import kd.mmc.mps.common.consts.MpsPlanWorkCalendarDayType;

/**
 * 日期及日期类型记录
 * 
 *
 */
public class MpsDate implements Serializable {
    private static final long serialVersionUID = 3827445695711572649L;

    // 日期
    private Calendar date;

    private transient MpsDate previousWorkDay;

    private transient MpsDate nextWorkDay;

    // 日期类型，工作日或非工作日
    private MpsPlanWorkCalendarDayType dayType;

    private transient int dateIdx;

    public MpsDate(Calendar date, MpsPlanWorkCalendarDayType dayType, int dateIdx) {
        super();
        this.date = date;
        this.dayType = dayType;
        this.dateIdx = dateIdx;
    }

    public MpsDate getPreviousWorkDay() {
        return previousWorkDay;
    }

    public void setPreviousWorkDay(MpsDate previousWorkDay) {
        this.previousWorkDay = previousWorkDay;
    }

    public MpsDate getNextWorkDay() {
        return nextWorkDay;
    }

    public void setNextWorkDay(MpsDate nextWorkDay) {
        this.nextWorkDay = nextWorkDay;
    }

    public Calendar getDate() {
        return date;
    }

    public MpsPlanWorkCalendarDayType getDayType() {
        return dayType;
    }

    /**
     * Returns the dateIdx given to the constructor.
     */
    public int getPeriod() {
        return dateIdx;
    }

}
