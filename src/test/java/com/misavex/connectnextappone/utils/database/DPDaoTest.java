/*
 * Runs DPDao queries against the database returned by DPDatabase.getDatabase under Robolectric.
 * The tests cover inserting, updating and deleting BT schedules. They also cover handing out
 * unsynced trips for one email and marking them synced, and finding the last session of the
 * signed-in driver. The rest covers storing downloaded thoughts, tips and promotions, and finding
 * a feature by its id and a vehicle by its VC. Every table is cleared before each test, so rows
 * never carry over between tests.
 */
package com.misavex.connectnextappone.utils.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import com.misavex.connectnextappone.business.connectnext.models.VehicleModel;
import com.misavex.connectnextappone.utils.database.dbmodels.DoYouKnowDB;
import com.misavex.connectnextappone.utils.database.dbmodels.FeatureDB;
import com.misavex.connectnextappone.utils.database.dbmodels.PromotionsDB;
import com.misavex.connectnextappone.utils.database.dbmodels.ScheduleDB;
import com.misavex.connectnextappone.utils.database.dbmodels.ThoughtDB;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DPDaoTest {

    private DPDao dao;

    @Before
    public void setUp() {
        DPDatabase database = DPDatabase.getDatabase(RuntimeEnvironment.getApplication());
        // Tables are emptied before a new DAO is taken, so counts such as size 1 below refer only
        // to this test's rows.
        database.clearAllTables();
        dao = database.dpDao();
    }

    @Test
    public void btScheduleIsStoredUpdatedAndDeleted() {
        ScheduleDB schedule = new ScheduleDB();
        schedule.setScheduleName("Office");
        schedule.setActive("true");
        schedule.setBTState("on");
        schedule.setDays("1,2,3");
        schedule.setScheduleStartTime("8:30");
        schedule.setScheduleStopTime("9:15");
        // The insert returns the new row id; a positive id shows a row was written, and it is used
        // later to delete that row.
        long id = dao.insertScheduleDb(schedule);
        assertTrue(id > 0);

        List<ScheduleDB> all = dao.getAllSchedule();
        assertEquals(1, all.size());
        assertEquals("Office", all.get(0).getScheduleName());
        assertEquals("9:15", all.get(0).getScheduleStopTime());

        ScheduleDB stored = all.get(0);
        stored.setActive("false");
        // Update and delete return the number of rows affected, so 1 means exactly the one stored
        // row matched.
        assertEquals(1, dao.updateScheduleDb(stored));
        assertEquals("false", dao.getAllSchedule().get(0).getActive());

        assertEquals(1, dao.deleteScheduleOnId((int) id));
        assertTrue(dao.getAllSchedule().isEmpty());
    }

    @Test
    public void unsyncedTripIsHandedOutOldestFirstAndMarkedSynced() {
        // Both trips belong to the same email and are unsynced; T1 has date "100" and T2 has date
        // "200".
        dao.insertTrips(Arrays.asList(trip("T1", "100"), trip("T2", "200")));

        // With both trips unsynced, the query for this email must hand out T1 first.
        Trips first = dao.getTrip(false, "driver@example.com");
        assertNotNull(first);
        assertEquals("T1", first.getUniqueId());
        assertFalse(first.isSync());
        // trip() never sets an index, so a positive index shows one was assigned on insert.
        assertTrue(first.getIndex() > 0);

        // Once T1 is marked synced, the query moves on to T2; after both are synced it returns
        // null, and an email with no trips also gets null.
        assertEquals(1, dao.updateSyncStatus("T1", "trip T1", "100", true));
        assertEquals("T2", dao.getTrip(false, "driver@example.com").getUniqueId());
        assertEquals(1, dao.updateSyncStatus("T2", "trip T2", "200", true));
        assertNull(dao.getTrip(false, "driver@example.com"));
        assertNull(dao.getTrip(false, "someone.else@example.com"));
    }

    @Test
    public void lastSessionIsTheSignedInDriversOwn() {
        // trip() gives this row the signed-in driver's email, VC1234 and VIN0001.
        Trips mine = trip("T1", "100");
        // a later trip of another driver on this phone, before its vehicle was known
        Trips theirs = trip("T2", "200");
        theirs.setUserEmail("someone.else@example.com");
        theirs.setVcNumber("DEFAULT_VC");
        theirs.setVinNumber("default_vin");
        dao.insertTrips(Arrays.asList(mine, theirs));

        // T2 has the later date, but it carries another email and other VC and VIN values, so the
        // lookup for this driver's email, VC and VIN returns T1.
        assertEquals("T1", dao.getLastSessionId("driver@example.com", "VC1234", "VIN0001"));
    }

    @Test
    public void cloudDownloadsOfThoughtsTipsAndPromotionsAreKept() {
        ThoughtDB thought = new ThoughtDB();
        thought.setThought("Check tyre pressure monthly");
        dao.insertThoughts(thought);
        DoYouKnowDB tip = new DoYouKnowDB();
        tip.setTitle("Eco mode");
        tip.setOdo(1500);
        dao.insertDoYouKnow(tip);
        PromotionsDB promotion = new PromotionsDB();
        promotion.setPromotionDetails("{\"title\":\"Service camp\"}");
        dao.insertPromotions(promotion);

        assertEquals("Check tyre pressure monthly", dao.getAllThoughts().get(0).getThought());
        DoYouKnowDB storedTip = dao.getAllDoYouKnows().get(0);
        assertEquals("Eco mode", storedTip.getTitle());
        // odo is an Integer column; odoCondition was never set and comes back null.
        assertEquals(Integer.valueOf(1500), storedTip.getOdo());
        assertNull(storedTip.getOdoCondition());
        // The promotion JSON is stored and returned as plain text, character for character.
        assertEquals("{\"title\":\"Service camp\"}", dao.getAllPromotions().get(0).getPromotionDetails());
    }

    @Test
    public void featureIsFoundByItsIdAndUpdated() {
        FeatureDB feature = new FeatureDB();
        feature.setFeatureId("F_W3W");
        feature.setFeatureName("what3words");
        feature.setFeatureStatus(1);
        dao.insertFeatures(feature);

        // The lookup returns the row for the id, or null when no row has it, as the last check
        // shows.
        FeatureDB stored = dao.CheckFeatureIsPresentOrNot("F_W3W");
        assertNotNull(stored);
        assertEquals("what3words", stored.getFeatureName());
        stored.setFeatureStatus(0);
        // The object read back is passed to the update, and the status read again must now be 0.
        dao.updateFeature(stored);
        assertEquals(Integer.valueOf(0), dao.CheckFeatureIsPresentOrNot("F_W3W").getFeatureStatus());
        assertNull(dao.CheckFeatureIsPresentOrNot("F_NONE"));
    }

    @Test
    public void vehicleIsFoundByItsVc() {
        VehicleModel vehicle = new VehicleModel();
        vehicle.setName("Hatch");
        vehicle.setVariant("XZ");
        vehicle.setVC("VC1234");
        vehicle.setVIN("VIN0001");
        dao.insertVehicle(vehicle);

        // A VC that matches no row gives null.
        VehicleModel stored = dao.getVehicleOnVC("VC1234");
        assertNotNull(stored);
        assertEquals("Hatch", stored.getName());
        assertEquals("VIN0001", stored.getVIN());
        assertNull(dao.getVehicleOnVC("VC9999"));
    }

    private static Trips trip(String uniqueId, String date) {
        Trips trip = new Trips();
        trip.setUniqueId(uniqueId);
        trip.setTripName("trip " + uniqueId);
        trip.setTripDate(date);
        trip.setData("{}");
        trip.setUserEmail("driver@example.com");
        trip.setVcNumber("VC1234");
        trip.setVinNumber("VIN0001");
        return trip;
    }
}
