/*
 * Generates greenDAO sources at build time: each call to entity opens a version-1 Schema, records
 * it in SCHEMAS and adds one entity with an autoincrement id, and main then adds that entity's
 * columns through the returned Entity. Generation only starts once every entity has been
 * described, so all schemas are written in the order their entity calls were made, into the
 * directory given as the first argument.
 */
import de.greenrobot.daogenerator.DaoGenerator;
import de.greenrobot.daogenerator.Entity;
import de.greenrobot.daogenerator.Schema;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Describes the app's greenDAO entities, one schema (and so one DaoMaster/DaoSession package
 * com.fenlavia.applock.vault.data.&lt;Entity&gt;Dao) per entity. Run by the build during
 * generate-sources: java DaoSchema.java OUTDIR.
 */
public class DaoSchema {

    /**
     * Entity classes all share this package, while each schema's DaoMaster and DaoSession get a
     * package of their own built from it.
     */
    private static final String PKG = "com.fenlavia.applock.vault.data";
    /**
     * Filled as a side effect of entity; main reads it only after the last entity call, so an
     * entity described after the loop would never be generated.
     */
    private static final List<Schema> SCHEMAS = new ArrayList<>();

    private static Entity entity(String name) {
        Schema schema = new Schema(1, PKG + "." + name + "Dao");
        SCHEMAS.add(schema);
        Entity entity = schema.addEntity(name);
        entity.setJavaPackage(PKG);
        // AUTOINCREMENT: a deleted row's id is never given again, so no cached entity stands for a new row.
        entity.addIdProperty().autoincrement();
        return entity;
    }

    /**
     * The four group tables share this shape: an autoincrement id, a name and an int parentId
     * linking a group to its parent group.
     */
    private static void group(String name) {
        Entity e = entity(name);
        e.addStringProperty("name");
        e.addIntProperty("parentId");
    }

    public static void main(String[] args) throws Exception {
        // The output directory is required; running with no argument throws
        // ArrayIndexOutOfBoundsException before anything is generated.
        String out = args[0];
        new File(out).mkdirs();

        // The single variable e is reused for every entity below, so each block's properties go to
        // the entity most recently returned by entity.
        Entity e = entity("FaviterApps");
        e.addStringProperty("packageName");

        group("GroupAudio");
        group("GroupFile");
        group("GroupImage");
        group("GroupVideo");

        e = entity("HideAudio");
        e.addIntProperty("beyondGroupId");
        e.addStringProperty("title");
        e.addStringProperty("album");
        e.addStringProperty("artist");
        e.addStringProperty("oldPathUrl");
        e.addStringProperty("displayName");
        e.addStringProperty("mimeType");
        e.addStringProperty("duration");
        e.addStringProperty("newPathUrl");
        e.addLongProperty("size");
        e.addLongProperty("moveDate");

        e = entity("HideFile");
        e.addIntProperty("beyondGroupId");
        e.addStringProperty("name");
        e.addStringProperty("oldPathUrl");
        e.addStringProperty("newPathUrl");
        e.addLongProperty("moveDate");

        e = entity("HideImage");
        e.addIntProperty("beyondGroupId");
        e.addStringProperty("title");
        e.addStringProperty("oldPathUrl");
        e.addStringProperty("displayName");
        e.addStringProperty("mimeType");
        e.addStringProperty("newPathUrl");
        e.addLongProperty("size");
        e.addLongProperty("moveDate");

        e = entity("HideVideo");
        e.addIntProperty("beyondGroupId");
        e.addStringProperty("title");
        e.addStringProperty("album");
        e.addStringProperty("artist");
        e.addStringProperty("oldPathUrl");
        e.addStringProperty("displayName");
        e.addStringProperty("mimeType");
        e.addLongProperty("duration");
        e.addStringProperty("newPathUrl");
        e.addLongProperty("size");
        e.addLongProperty("moveDate");

        e = entity("LookMyPrivate");
        e.addDateProperty("lookDate");
        e.addStringProperty("resolver");
        e.addStringProperty("picPath");

        e = entity("VisitorModel");
        e.addStringProperty("packageName");

        e = entity("WIFILockInfo");
        e.addStringProperty("beyoundWifiManager");
        e.addStringProperty("packageName");

        e = entity("WIFILockManager");
        e.addStringProperty("ssidName");
        e.addStringProperty("lockName");
        e.addBooleanProperty("isOn");

        // Written by hand: it also carries the app's ApplicationInfo, which is not stored.
        e = entity("CommLockInfo");
        e.addStringProperty("packageName");
        e.addBooleanProperty("isLocked");
        // With generation skipped, the hand-written CommLockInfo must match these properties: its
        // constructor takes id, packageName and isLocked in the order they are added here.
        e.setSkipGeneration(true);

        // Start and end are minutes of the day; weekDays holds 7 '0'/'1' chars.
        e = entity("TimeManagerInfo");
        e.addLongProperty("startTime");
        e.addLongProperty("endTime");
        e.addStringProperty("weekDays");
        e.addBooleanProperty("timeIsOn");

        // One row per app locked by a time lock.
        e = entity("TimeLockInfo");
        e.addLongProperty("timeManagerId");
        e.addStringProperty("packageName");

        DaoGenerator generator = new DaoGenerator();
        // Each schema is generated on its own, writing its DaoMaster, DaoSession and DAO into out.
        for (Schema schema : SCHEMAS) {
            generator.generateAll(schema, out);
        }
    }
}
