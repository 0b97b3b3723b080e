/*
 * Checks that MpsPlanIDGen hands out ids in fetched batches and that SerializableUtils round-trips
 * objects through a Base64 string, wrapping failures.
 */
package kd.mmc.mps.common.util;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Calendar;

import org.junit.jupiter.api.Test;

import kd.bos.id.ID;
import kd.mmc.mps.common.consts.MpsPlanWorkCalendarDayType;
import kd.mmc.mps.common.plan.MpsDate;

public class IdsAndSerializationTest {

    @Test
    void idsComeFromBatchesFetchedWhenUsedUp() {
        // Batch size 2: first and second come from one batch fetched before the direct
        // ID.genLongId call, so both are lower than it, and third starts a new batch.
        MpsPlanIDGen gen = new MpsPlanIDGen(2);
        long first = gen.next();
        long between = ID.genLongId();
        long second = gen.next();
        long third = gen.next();
        long fourth = gen.next();
        assertTrue(first < second && second < between && between < third && third < fourth);
    }

    @Test
    void objectsTravelAsBase64AndBackWithoutTransientLinks() {
        Calendar day = Calendar.getInstance();
        MpsDate date = new MpsDate(day, MpsPlanWorkCalendarDayType.HALFWORKDAY, 3);
        date.setNextWorkDay(new MpsDate(day, MpsPlanWorkCalendarDayType.WORKDAY, 4));
        // The copy keeps the date and day type but loses the next work day and the period, which
        // come back as null and 0.
        MpsDate back = SerializableUtils.fromSerializedString(SerializableUtils.toSerializedString(date), MpsDate.class);
        assertEquals(day, back.getDate());
        assertEquals(MpsPlanWorkCalendarDayType.HALFWORKDAY, back.getDayType());
        assertNull(back.getNextWorkDay());
        assertEquals(0, back.getPeriod());
    }

    @Test
    void failuresAreWrapped() {
        String text = SerializableUtils.toSerializedString("plan");
        // Reading back as the wrong class wraps a ClassCastException, text that isn't Base64 wraps
        // an IllegalArgumentException, and a plain Object cannot be written at all.
        assertInstanceOf(ClassCastException.class, assertThrows(RuntimeException.class,
            () -> SerializableUtils.fromSerializedString(text, Long.class)).getCause());
        assertInstanceOf(IllegalArgumentException.class, assertThrows(RuntimeException.class,
            () -> SerializableUtils.fromSerializedString("not base64!", String.class)).getCause());
        assertThrows(RuntimeException.class, () -> SerializableUtils.toSerializedString(new Object()));
    }
}
