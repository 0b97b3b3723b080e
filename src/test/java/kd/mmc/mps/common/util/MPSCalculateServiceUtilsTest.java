/*
 * Tests how MPSCalculateServiceUtils starts and stops an MPS calculation, using a recording
 * service registered in place of the calc runtime service. start creates a calculation log
 * numbered by the code rule saved in setUp, writes the id strings to Redis and the last log number
 * to the app cache, then calls startCalc with the log id. A lock per plan scheme refuses a second
 * start while the first holds it, and the lock is let go when the service call fails. The Redis
 * keys written for each log are deleted after each test, and a real service is registered again at
 * the end.
 */
package kd.mmc.mps.common.util;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;

import kd.bos.context.RequestContext;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.entity.cache.AppCache;
import kd.bos.exception.KDBizException;
import kd.bos.id.ID;
import kd.bos.orm.impl.RecordStore;
import kd.bos.service.app.MpsCalcRuntimeService;
import kd.bos.servicehelper.DispatchServiceHelper;
import kd.mmc.mps.common.TestRecords;
import redis.clients.jedis.JedisPooled;

public class MPSCalculateServiceUtilsTest {

    /**
     * Entity of the calculation log, which is also the default log entity when none is given.
     */
    private static final String LOG = "mrp_caculate_log";

    private final Recorder service = new Recorder();
    /**
     * Log ids from each start, so that tearDown can delete their Redis keys.
     */
    private final List<Long> started = new ArrayList<>();
    private long scheme;

    /**
     * Records the last startCalc arguments and the stopCalc log id before calling the real
     * service, and throws instead of starting when fail is set.
     */
    public static class Recorder extends MpsCalcRuntimeService {
        Object[] startArgs;
        Long stopped;
        boolean fail;

        @Override
        public Long startCalc(Long logId, Long bizSchemeId, Long orgId, String orgName, String runMode,
                String runModeName, String logEntityNumber, Boolean newCalc) {
            if (fail) {
                throw new IllegalStateException("down");
            }
            startArgs = new Object[] {logId, bizSchemeId, orgId, orgName, runMode, runModeName, logEntityNumber, newCalc};
            return super.startCalc(logId, bizSchemeId, orgId, orgName, runMode, runModeName, logEntityNumber, newCalc);
        }

        @Override
        public Boolean stopCalc(Long logId) {
            stopped = logId;
            return super.stopCalc(logId);
        }
    }

    @BeforeEach
    void setUp() {
        TestRecords.reset();
        RequestContext.get().setCurrUserId(77L);
        // Puts the recorder in place of the calc runtime service for the mps app; restore
        // registers a new real one afterwards.
        DispatchServiceHelper.register("mps", "IMRPCalcRuntimeService", service);
        // Code rule for the log entity with prefix LOG, 4 digits and next sequence 1, so the first
        // log is LOG0001.
        TestRecords.save("plat_coderule", "entitynumber", LOG, "prefix", "LOG", "seqlength", 4, "nextseq", 1);
        scheme = newScheme();
    }

    @AfterEach
    void tearDown() {
        try (JedisPooled jedis = new JedisPooled(MPSScheduleUtils.getUrl())) {
            for (Long id : started) {
                // Three keys per log id: the ids, the param id and the entry id.
                jedis.del("mpsnewcalc" + id + "_ids", "mpsnewcalc" + id + "_paramid", "mpsnewcalc" + id + "_entryid");
            }
        }
    }

    @AfterAll
    static void restore() {
        DispatchServiceHelper.register("mps", "IMRPCalcRuntimeService", new MpsCalcRuntimeService());
    }

    private static long newScheme() {
        long id = ID.genLongId();
        TestRecords.save("mps_prodschedulplandef", "id", id, "number", "PS" + id, "name", "方案" + id);
        return id;
    }

    private static MpsPlanCalculationRequest.CalculationRequestBuilder builder(long schemeId) {
        // A valid request in which only the plan scheme id varies.
        return new MpsPlanCalculationRequest.CalculationRequestBuilder().orgId(100L).orgName("工厂").runMode("calc")
                .runModeName("计算").planSchemeId(schemeId).bizSchemeId(5L).latestCalculateLogNumber("LOG0000");
    }

    private Long start(MpsPlanCalculationRequest request) {
        // Passes ids 1,2, param id 9 and entry id 3, which the start test reads back from Redis.
        Long id = MPSCalculateServiceUtils.start(request, "1,2", "9", "3");
        started.add(id);
        return id;
    }

    private static void assertFails(String code, Executable run) {
        // Error codes carry the MPS. prefix.
        assertEquals("MPS." + code, assertThrows(KDBizException.class, run).getErrorCode().getCode());
    }

    @Test
    void builderChecksInOrderAndDefaultsLogEntity() {
        // Checks run in a fixed order: with both a blank name and a negative org, the blank name
        // is reported.
        assertEquals("orgName must not be blank", assertThrows(IllegalArgumentException.class,
                () -> builder(1L).orgName(" ").orgId(-1L).build()).getMessage());
        // Zero is refused for the org id and for the plan scheme id, and a blank log entity falls
        // back to mrp_caculate_log.
        assertThrows(IllegalArgumentException.class, () -> builder(1L).orgId(0L).build());
        assertThrows(IllegalArgumentException.class, () -> builder(0L).build());
        assertEquals(LOG, builder(1L).logEntityNumber(" ").build().getLogEntityNumber());
    }

    @Test
    void startCreatesLogAndHandsIdsToRedisCacheAndService() {
        Long logId = start(builder(scheme).build());

        DynamicObject log = RecordStore.find(LOG, logId);
        assertEquals("LOG0001", log.getString("number"));
        assertEquals("C|1|A|MPS|calc|计算|1|mps_proplanschdef|方案" + scheme + "|PS" + scheme,
                String.join("|", log.getString("status"), log.getString("enable"), log.getString("runtype"),
                        log.getString("plantype"), log.getString("operatmodekey"), log.getString("operatmode"),
                        log.getString("calculatestatus"), log.getString("plangramentity"),
                        log.getString("programname"), log.getString("programnumber")));
        assertEquals(100L, log.getLong("createorg.id"));
        assertEquals(77L, log.getLong("creator.id"));
        assertEquals(scheme, log.getLong("plangram"));
        try (JedisPooled jedis = new JedisPooled(MPSScheduleUtils.getUrl())) {
            assertEquals("1,2", jedis.get("mpsnewcalc" + logId + "_ids"));
            assertEquals("9", jedis.get("mpsnewcalc" + logId + "_paramid"));
            assertEquals("3", jedis.get("mpsnewcalc" + logId + "_entryid"));
        }
        assertEquals("LOG0000", AppCache.get("mps").get(logId + "_runlognumber", String.class));
        // The service gets the new log id, biz scheme 5 rather than the plan scheme, and newCalc
        // true.
        assertArrayEquals(new Object[] {logId, 5L, 100L, "工厂", "calc", "计算", LOG, true}, service.startArgs);
    }

    @Test
    void lockPerSchemeHeldOnSuccessReleasedOnFailure() {
        start(builder(scheme).build());
        // A second start on the same scheme is refused while the first holds the lock.
        assertFails("repeatedCalculation", () -> start(builder(scheme).build()));

        long other = newScheme();
        // On another scheme, a given log id with no log record is refused with the same code, but
        // that refusal holds no lock, because the next start there succeeds and reuses an existing
        // log and its id.
        assertFails("repeatedCalculation", () -> start(builder(other).logId(ID.genLongId()).build()));
        long existing = (Long) TestRecords.save(LOG, "number", "OLD").getPkValue();
        assertEquals(existing, start(builder(other).logId(existing).build()));
        assertEquals(existing, service.startArgs[0]);
        long next = newScheme();
        // When the service throws, start throws too, and the scheme's lock is let go, as the next
        // start on it succeeds.
        service.fail = true;
        assertThrows(IllegalStateException.class, () -> start(builder(next).build()));
        service.fail = false;
        // The overload that takes only the ids stores an empty string for the param id.
        Long logId = MPSCalculateServiceUtils.start(builder(next).build(), "4");
        started.add(logId);
        try (JedisPooled jedis = new JedisPooled(MPSScheduleUtils.getUrl())) {
            assertEquals("", jedis.get("mpsnewcalc" + logId + "_paramid"));
        }
    }

    @Test
    void unknownSchemeOrNoCodeRuleIsRefused() {
        long unknown = ID.genLongId();
        // A plan scheme id with no scheme record is refused, and once the record exists start goes
        // through.
        assertFails("noPlanScheme", () -> start(builder(unknown).build()));
        TestRecords.save("mps_prodschedulplandef", "id", unknown, "number", "PSX", "name", "X");
        start(builder(unknown).build());

        // Clearing the store removes the code rule, so no log number can be made and no log is
        // written.
        RecordStore.clear();
        scheme = newScheme();
        assertFails("noLogNumberRule", () -> start(builder(scheme).build()));
        assertTrue(RecordStore.list(LOG).isEmpty());
    }

    @Test
    void stopDispatchesStopCalcForTheLog() {
        Long logId = start(builder(scheme).build());
        // stop passes the log id on to stopCalc.
        MPSCalculateServiceUtils.stop(logId);
        assertEquals(logId, service.stopped);
    }
}
