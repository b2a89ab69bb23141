/*
 * Checks the local database that INAppDatabase builds from DaoMaster in three ways. Every
 * registered entity must map each DAO property to an annotated public field whose column exists in
 * its table. Stored rows must survive closing and reopening and be found again through raw SQL
 * filters. A changed stored app version code must wipe the data. Each test gets its session from
 * open() and closes the underlying database before reopening, so later reads come from the stored
 * "sdk.db" file.
 */
package pro.melvilio.indoorssdk.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.WhereCondition;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import pro.melvilio.indoorssdk.annotations.INObjectAnnotation;
import pro.melvilio.indoorssdk.annotations.INObjectFieldAnnotation;
import pro.melvilio.indoorssdk.core.INAppDatabase;
import pro.melvilio.indoorssdk.core.INCoreConfiguration;
import unnamed.IndoorsDaoSession;

@RunWith(RobolectricTestRunner.class)
public class INAppDatabaseTest {

    /**
     * Robolectric's application context; its shared preferences are where the third test plants a
     * different "appVersionCode".
     */
    private final Context context = RuntimeEnvironment.getApplication();

    private IndoorsDaoSession open() {
        INCoreConfiguration configuration = new INCoreConfiguration(context, "https://backend.example", 1, "sdk.db");
        // The session is read from INAppDatabase's DaoSession field and cast to IndoorsDaoSession
        // so the tests can use its typed queryBuilder, getDao and insert calls.
        return (IndoorsDaoSession) new INAppDatabase(configuration, DaoMaster.class, true).DaoSession;
    }

    /** Every column a filter names (as INObjectService queries it) is a column of the entity's table. */
    @Test
    public void everyEntityHasAnEndpointAndItsFilterColumnsInItsTable() throws Exception {
        IndoorsDaoSession session = open();
        // entityToDao is greenDAO's private map from entity class to DAO; reading it gives each
        // model class as the key beside its DAO, which the loop needs for the reflection checks.
        Field registry = AbstractDaoSession.class.getDeclaredField("entityToDao");
        registry.setAccessible(true);
        Map<Class<?>, AbstractDao<?, ?>> daos = (Map<Class<?>, AbstractDao<?, ?>>) registry.get(session);
        // Pins the number of registered entities, so adding or dropping one from the DAO master
        // means changing this count.
        assertEquals(84, daos.size());
        for (Map.Entry<Class<?>, AbstractDao<?, ?>> entry : daos.entrySet()) {
            AbstractDao<?, ?> dao = entry.getValue();
            Set<String> columns = new HashSet<>(Arrays.asList(dao.getAllColumns()));
            Class<?> model = entry.getKey();
            assertNotNull(model.getName(), model.getAnnotation(INObjectAnnotation.class));
            for (Property property : dao.getProperties()) {
                Field field;
                try {
                    // getField only sees public fields, so each DAO property needs a public field
                    // with exactly the property's name; otherwise the assertion names the class
                    // and the property.
                    field = model.getField(property.name);
                } catch (NoSuchFieldException e) {
                    throw new AssertionError(model.getName() + " lacks " + property.name);
                }
                INObjectFieldAnnotation annotation = field.getAnnotation(INObjectFieldAnnotation.class);
                assertNotNull(model.getName() + "." + property.name, annotation);
                // The annotation's column, not the property name, must be a table column, so
                // renaming a column on only one side fails here.
                assertTrue(model.getName() + "." + property.name, columns.contains(annotation.column()));
            }
            // count() queries each table, so a table that was never created would throw; the
            // expected 0 also assumes nothing was stored in this database beforehand.
            assertEquals(0, dao.count());
        }
        session.getDatabase().close();
    }

    @Test
    public void storedEntitiesAreFoundByTheirFilterColumnsAndReadBack() throws Exception {
        IndoorsDaoSession session = open();
        INBuilding building = new INBuilding();
        building.Id = 5L;
        building.Name = "Arena";
        building.Lat = 55.7f;
        building.Enable3D = 1;
        building.ApplicationId = 2;
        // With an explicit Id of 5, insertOrReplace keeps that key and a repeated call replaces
        // the row instead of adding one.
        session.insertOrReplace(building);

        INLocalBeaconMeasurement measurement = new INLocalBeaconMeasurement();
        measurement.UUID = "ABC";
        measurement.Major = 1;
        measurement.Minor = 7;
        measurement.RSSI = -71.5f;
        measurement.FloorId = 3;
        // No Id is set on the measurement, so insert has the database assign one, and the next
        // assertion checks it was written back into the object.
        session.insert(measurement);
        assertNotNull(measurement.Id);
        session.getDatabase().close();
        // Reopening makes the queries below read the stored rows instead of objects held by the
        // first session.
        session = open();

        // The filter is built from the column the ApplicationId annotation names, so it follows
        // any rename; the row also passes deleted=0 although the test never sets a deleted value.
        String column = INBuilding.class.getField("ApplicationId").getAnnotation(INObjectFieldAnnotation.class).column();
        List<INBuilding> buildings = session.queryBuilder(INBuilding.class)
                .where(new WhereCondition.StringCondition(column + "=2 and deleted=0")).list();
        assertEquals(1, buildings.size());
        assertEquals("Arena", buildings.get(0).Name);
        // A zero delta works because the float is stored and read back unchanged.
        assertEquals(55.7f, buildings.get(0).Lat, 0f);
        assertEquals(1, buildings.get(0).Enable3D);

        List<INLocalBeaconMeasurement> read = session.queryBuilder(INLocalBeaconMeasurement.class)
                .where(new WhereCondition.StringCondition("floor_id in(3, 4)")).list();
        assertEquals(-71.5f, read.get(0).getRSSI(), 0f);
        // UUID "ABC", major 1 and minor 7 come back as "abc:1:7": the key lower-cases the UUID and
        // joins it with major and minor by colons.
        assertEquals("abc:1:7", read.get(0).GetUniqueKey());
        session.getDatabase().close();
    }

    @Test
    public void aNewAppVersionRebuildsTheDatabaseAndTheSameVersionKeepsIt() {
        IndoorsDaoSession session = open();
        INFloor floor = new INFloor();
        floor.Id = 9L;
        session.insert(floor);
        session.getDatabase().close();

        session = open();
        // Reopening without touching preferences keeps the floor row, so an unchanged version
        // never rebuilds.
        assertEquals(1, session.getDao(INFloor.class).count());
        session.getDatabase().close();

        // Storing 12345 under "appVersionCode" in the package-named preferences makes the next
        // open see a stored version that differs from the app's; apply() updates the in-memory
        // preferences at once, so that open already reads it and the count drops to 0.
        context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit()
                .putInt("appVersionCode", 12345).apply();
        session = open();
        assertEquals(0, session.getDao(INFloor.class).count());
        session.getDatabase().close();
    }
}
