/*
 * Checks that MpsConvertUtils turns loosely typed values (strings, numbers, null, Date, Timestamp,
 * LocalDate) into typed values, falling back to a fixed default or a caller-supplied one for null.
 * Dates are compared against at(), so day boundaries follow the JVM's default zone, except in the
 * two calls that pass an explicit ZoneId.
 */
package kd.mmc.mps.common.util;

import static org.junit.jupiter.api.Assertions.*;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeParseException;
import java.util.Date;

import org.junit.jupiter.api.Test;

public class MpsConvertUtilsTest {

    /**
     * Builds day d of a fixed month at hour h:00 in the system default zone, so the expected
     * values follow whatever zone the test JVM runs in.
     */
    private static Date at(int d, int h) {
        return Date.from(LocalDateTime.of(2024, 3, d, h, 0).atZone(ZoneId.systemDefault()).toInstant());
    }

    @Test
    void looseValuesBecomeTypedValuesOrDefaults() {
        assertEquals(12L, MpsConvertUtils.toLong("12"));
        // The one-argument form turns null into 0L, while the two-argument form returns the given
        // default, which here is null itself.
        assertEquals(0L, MpsConvertUtils.toLong(null));
        assertNull(MpsConvertUtils.toLong(null, null));
        assertEquals(-1, MpsConvertUtils.toInteger(null, -1));
        assertEquals("3", MpsConvertUtils.toString(3L));
        assertEquals(true, MpsConvertUtils.toBoolean("1"));
        assertEquals(false, MpsConvertUtils.toBoolean(null));
        // BigDecimal.equals compares scale too, so the parsed value must keep the two decimal
        // places of "1.50".
        assertEquals(new BigDecimal("1.50"), MpsConvertUtils.toBigDecimal("1.50"));
        assertEquals(BigDecimal.ZERO, MpsConvertUtils.toBigDecimal(null));
        Date fallback = new Date(0L);
        // assertSame expects the very fallback instance back, not an equal Date.
        assertSame(fallback, MpsConvertUtils.toDate(null, fallback));
        assertEquals(at(5, 0), MpsConvertUtils.toDate("2024-03-05"));
        LocalDate day = LocalDate.of(2024, 3, 5);
        // A Timestamp at 23:00 still maps to the same day, because the conversion works in the
        // default zone that at() uses.
        assertEquals(day, MpsConvertUtils.toLocalDate(new Timestamp(at(5, 23).getTime())));
        assertEquals(day, MpsConvertUtils.toLocalDate(at(5, 10)));
        assertEquals(day, MpsConvertUtils.toLocalDate("2024-03-05 10:20:30"));
        // Day-first dotted text fails here with DateTimeParseException, whereas safeToDate below
        // returns null for the same text.
        assertThrows(DateTimeParseException.class, () -> MpsConvertUtils.toLocalDate("05.03.2024"));
        assertEquals(at(5, 10), MpsConvertUtils.safeToDate("2024/03/05 10:00:00"));
        assertEquals(at(5, 0), MpsConvertUtils.safeToDate(day));
        assertNull(MpsConvertUtils.safeToDate("05.03.2024"));
        assertEquals(at(5, 0), MpsConvertUtils.toDateByLocalDate(day));
        Date lateUtc = Date.from(LocalDateTime.of(2024, 3, 5, 23, 0).atZone(ZoneId.of("UTC")).toInstant());
        // 23:00 UTC is already the next day in Asia/Shanghai (UTC+8), so the zone passed in
        // decides the date, as the UTC call on the next line shows.
        assertEquals(day.plusDays(1), MpsConvertUtils.toLocalDate(lateUtc, ZoneId.of("Asia/Shanghai")));
        assertEquals(day, MpsConvertUtils.toLocalDate(lateUtc, ZoneId.of("UTC")));
    }
}
