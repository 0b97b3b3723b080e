/* Stand-in for the host platform: a date field, a date-time field shown as a day (unset: null). */
package kd.bos.entity.property;

public class DateProp extends DateTimeProp {
}
