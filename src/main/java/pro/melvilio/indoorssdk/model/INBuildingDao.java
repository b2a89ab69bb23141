/*
 * Maps INBuilding objects to rows of the SQLite table inmap_building and back, as a greenDAO
 * AbstractDao keyed by a Long id. The Properties ordinals, the column order in createTable, the
 * 1-based parameter indexes in both bindValues overloads and the cursor offsets in readKey and
 * readEntity all follow one numbering: ordinal n is column n and parameter n+1. A column added or
 * moved therefore has to change in all of them together. On insert the base class binds an entity
 * through bindValues, and when its id was null the entity receives SQLite's new row id through
 * updateKeyAfterInsert; on query each cursor row is turned back into an entity through readEntity.
 */
package pro.melvilio.indoorssdk.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import unnamed.IndoorsDaoSession;

/** 
 * DAO for table "inmap_building".
*/
public class INBuildingDao extends AbstractDao<INBuilding, Long> {

	/**
	 * Table name used by the base class; createTable and dropTable spell the same name literally
	 * inside their SQL, so a rename has to be made in all three places.
	 */
	public static final String TABLENAME = "inmap_building";

	/**
	 * Query metadata for each column: every Property holds the ordinal, Java type, property name,
	 * primary-key flag and column name, and QueryBuilder conditions built from these properties
	 * resolve to the column name given here.
	 */
	public static class Properties {
    	/**
    	 * Only Id carries the primary-key flag; its boxed Long type lets a new entity have no id
    	 * yet, which bindValues turns into a NULL parameter so SQLite assigns the row id.
    	 */
    	public final static Property Id = new Property(0, Long.class, "Id", true, "id");
		public final static Property Name = new Property(1, String.class, "Name", false, "name");
		/**
		 * Primitive types such as long here go with NOT NULL columns in createTable and are bound
		 * unconditionally, whereas String and Long properties may be null.
		 */
		public final static Property BtypeId = new Property(2, long.class, "BtypeId", false, "btype_id");
		public final static Property Description = new Property(3, String.class, "Description", false, "description");
		public final static Property Image = new Property(4, String.class, "Image", false, "image");
		public final static Property GalleryId = new Property(5, long.class, "GalleryId", false, "gallery_id");
		public final static Property CityId = new Property(6, long.class, "CityId", false, "city_id");
		public final static Property OwnerId = new Property(7, long.class, "OwnerId", false, "owner_id");
		public final static Property Route = new Property(8, String.class, "Route", false, "route");
		public final static Property Time = new Property(9, String.class, "Time", false, "time");
		/**
		 * Lat and Lon are float in Java but REAL columns; they are written with bindDouble and
		 * read back with getFloat, and since every float widens to a double exactly, a stored
		 * value reads back unchanged.
		 */
		public final static Property Lat = new Property(10, float.class, "Lat", false, "lat");
		public final static Property Lon = new Property(11, float.class, "Lon", false, "lon");
		public final static Property Address = new Property(12, String.class, "Address", false, "address");
		public final static Property Parking = new Property(13, String.class, "Parking", false, "parking");
		public final static Property Area = new Property(14, float.class, "Area", false, "area");
		public final static Property Email = new Property(15, String.class, "Email", false, "email");
		public final static Property Phone = new Property(16, String.class, "Phone", false, "phone");
		public final static Property Website = new Property(17, String.class, "Website", false, "website");
		public final static Property Fb = new Property(18, String.class, "Fb", false, "fb");
		public final static Property Vk = new Property(19, String.class, "Vk", false, "vk");
		/**
		 * int properties such as Mwidth use INTEGER columns and are bound with bindLong, the int
		 * widening to long; readEntity narrows them back with getInt.
		 */
		public final static Property Mwidth = new Property(20, int.class, "Mwidth", false, "mwidth");
		public final static Property Mheight = new Property(21, int.class, "Mheight", false, "mheight");
		public final static Property Mscale = new Property(22, float.class, "Mscale", false, "mscale");
		public final static Property MapNorth = new Property(23, float.class, "MapNorth", false, "map_north");
		public final static Property BeaconUUID = new Property(24, String.class, "BeaconUUID", false, "beacon_uuid");
		public final static Property MapInterfaceTintColor = new Property(25, String.class, "MapInterfaceTintColor", false, "map_interface_tint_color");
		public final static Property MapBackgroundColor = new Property(26, String.class, "MapBackgroundColor", false, "map_background_color");
		public final static Property FloorForegroundColor = new Property(27, String.class, "FloorForegroundColor", false, "floor_foreground_color");
		public final static Property FloorBackgroundColor = new Property(28, String.class, "FloorBackgroundColor", false, "floor_background_color");
		public final static Property RoomSelectedColor = new Property(29, String.class, "RoomSelectedColor", false, "room_selected_color");
		public final static Property RoomUnSelectedColor = new Property(30, String.class, "RoomUnSelectedColor", false, "room_unselected_color");
		public final static Property RoomLabelColor = new Property(31, String.class, "RoomLabelColor", false, "room_label_color");
		public final static Property PathLineColor = new Property(32, String.class, "PathLineColor", false, "path_line_color");
		public final static Property OverlayPathLineColor = new Property(33, String.class, "OverlayPathLineColor", false, "overlay_path_line_color");
		public final static Property InfoPathLineColor = new Property(34, String.class, "InfoPathLineColor", false, "info_path_line_color");
		public final static Property PathPointColor = new Property(35, String.class, "PathPointColor", false, "path_point_color");
		public final static Property UserPointColor = new Property(36, String.class, "UserPointColor", false, "user_point_color");
		public final static Property PathLineThickness = new Property(37, float.class, "PathLineThickness", false, "path_line_thickness");
		public final static Property Enable3D = new Property(38, int.class, "Enable3D", false, "enable_3d");
		public final static Property EnableAR = new Property(39, int.class, "EnableAR", false, "enable_ar");
		public final static Property Model3D = new Property(40, String.class, "Model3D", false, "model_3d");
		public final static Property SnapUserToGraph = new Property(41, int.class, "SnapUserToGraph", false, "snap_user_to_graph");
		public final static Property CustomTag = new Property(42, String.class, "CustomTag", false, "custom_tag");
		public final static Property Contribution = new Property(43, float.class, "Contribution", false, "contribution");
		public final static Property Contribution2 = new Property(44, float.class, "Contribution2", false, "contribution2");
		public final static Property AverageRating = new Property(45, float.class, "AverageRating", false, "average_rating");
		public final static Property TerritoryId = new Property(46, long.class, "TerritoryId", false, "territory_id");
		public final static Property ApplicationId = new Property(47, long.class, "ApplicationId", false, "application_id");
		public final static Property CreatedAt = new Property(48, long.class, "CreatedAt", false, "created_at");
		public final static Property UpdatedAt = new Property(49, long.class, "UpdatedAt", false, "updated_at");
		/**
		 * Deleted is the last ordinal, 50, so a row occupies 51 cursor columns and the statements
		 * take 51 parameters; the next column added would be ordinal 51 and parameter 52.
		 */
		public final static Property Deleted = new Property(50, int.class, "Deleted", false, "deleted");
	}


	/**
	 * The config carries the table metadata the base class works from, and the session is handed
	 * to the base class unchanged; this class keeps no instance fields of its own.
	 */
	public INBuildingDao(DaoConfig config, IndoorsDaoSession daoSession) {
		super(config, daoSession);
	}

    /** Creates the underlying database table. */
	public static void createTable(Database db, boolean ifNotExists) {
		// With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS and does nothing
		// on an existing table; with false SQLite raises an error when the table is already there.
		String constraint = ifNotExists? "IF NOT EXISTS ": "";
		// Columns are declared in ordinal order, and each trailing comment gives the ordinal that
		// readEntity uses as its cursor offset. An INTEGER PRIMARY KEY without AUTOINCREMENT makes
		// id an alias of SQLite's rowid, so inserting NULL there yields a fresh id, and an id
		// freed by deleting the highest row may be handed out again. Every primitive property gets
		// NOT NULL; String properties get plain TEXT that accepts NULL.
		db.execSQL("CREATE TABLE " + constraint + "\"inmap_building\" (" + //
				"\"id\" INTEGER PRIMARY KEY ," + // 0: Id
				"\"name\" TEXT," + // 1: Name
				"\"btype_id\" INTEGER NOT NULL ," + // 2: BtypeId
				"\"description\" TEXT," + // 3: Description
				"\"image\" TEXT," + // 4: Image
				"\"gallery_id\" INTEGER NOT NULL ," + // 5: GalleryId
				"\"city_id\" INTEGER NOT NULL ," + // 6: CityId
				"\"owner_id\" INTEGER NOT NULL ," + // 7: OwnerId
				"\"route\" TEXT," + // 8: Route
				"\"time\" TEXT," + // 9: Time
				"\"lat\" REAL NOT NULL ," + // 10: Lat
				"\"lon\" REAL NOT NULL ," + // 11: Lon
				"\"address\" TEXT," + // 12: Address
				"\"parking\" TEXT," + // 13: Parking
				"\"area\" REAL NOT NULL ," + // 14: Area
				"\"email\" TEXT," + // 15: Email
				"\"phone\" TEXT," + // 16: Phone
				"\"website\" TEXT," + // 17: Website
				"\"fb\" TEXT," + // 18: Fb
				"\"vk\" TEXT," + // 19: Vk
				"\"mwidth\" INTEGER NOT NULL ," + // 20: Mwidth
				"\"mheight\" INTEGER NOT NULL ," + // 21: Mheight
				"\"mscale\" REAL NOT NULL ," + // 22: Mscale
				"\"map_north\" REAL NOT NULL ," + // 23: MapNorth
				"\"beacon_uuid\" TEXT," + // 24: BeaconUUID
				"\"map_interface_tint_color\" TEXT," + // 25: MapInterfaceTintColor
				"\"map_background_color\" TEXT," + // 26: MapBackgroundColor
				"\"floor_foreground_color\" TEXT," + // 27: FloorForegroundColor
				"\"floor_background_color\" TEXT," + // 28: FloorBackgroundColor
				"\"room_selected_color\" TEXT," + // 29: RoomSelectedColor
				"\"room_unselected_color\" TEXT," + // 30: RoomUnSelectedColor
				"\"room_label_color\" TEXT," + // 31: RoomLabelColor
				"\"path_line_color\" TEXT," + // 32: PathLineColor
				"\"overlay_path_line_color\" TEXT," + // 33: OverlayPathLineColor
				"\"info_path_line_color\" TEXT," + // 34: InfoPathLineColor
				"\"path_point_color\" TEXT," + // 35: PathPointColor
				"\"user_point_color\" TEXT," + // 36: UserPointColor
				"\"path_line_thickness\" REAL NOT NULL ," + // 37: PathLineThickness
				"\"enable_3d\" INTEGER NOT NULL ," + // 38: Enable3D
				"\"enable_ar\" INTEGER NOT NULL ," + // 39: EnableAR
				"\"model_3d\" TEXT," + // 40: Model3D
				"\"snap_user_to_graph\" INTEGER NOT NULL ," + // 41: SnapUserToGraph
				"\"custom_tag\" TEXT," + // 42: CustomTag
				"\"contribution\" REAL NOT NULL ," + // 43: Contribution
				"\"contribution2\" REAL NOT NULL ," + // 44: Contribution2
				"\"average_rating\" REAL NOT NULL ," + // 45: AverageRating
				"\"territory_id\" INTEGER NOT NULL ," + // 46: TerritoryId
				"\"application_id\" INTEGER NOT NULL ," + // 47: ApplicationId
				"\"created_at\" INTEGER NOT NULL ," + // 48: CreatedAt
				"\"updated_at\" INTEGER NOT NULL ," + // 49: UpdatedAt
				"\"deleted\" INTEGER NOT NULL );"); // 50: Deleted
	}

    /** Drops the underlying database table. */
	public static void dropTable(Database db, boolean ifExists) {
		// ifExists true turns a missing table into a no-op, while false lets SQLite fail when the
		// table does not exist; any rows in the table are lost either way.
		String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"inmap_building\"";
		db.execSQL(sql);
	}

	@Override
	protected void bindValues(DatabaseStatement stmt, INBuilding entity) {
		// Clearing first matters because only non-null object fields are bound below: any
		// parameter not bound for this entity becomes NULL instead of keeping a value bound
		// earlier on the same statement. For example, an entity with a null Email leaves parameter
		// 16 unbound and so writes NULL to email.
		stmt.clearBindings();

		// Parameter 1 is the id column; a null id stays NULL, which on insert lets SQLite pick the
		// row id that updateKeyAfterInsert then writes back.
		Long Id = entity.getId();
		if (Id != null) {
			stmt.bindLong(1, Id);
		}
 
		// Strings are bound with bindString only when non-null; otherwise the parameter keeps the
		// NULL that clearBindings left.
		String Name = entity.getName();
		if (Name != null) {
			stmt.bindString(2, Name);
		}
		// Primitive getters cannot return null, so BtypeId and the other primitive fields are
		// bound every time, matching their NOT NULL columns; the index is the ordinal plus one,
		// here ordinal 2 to index 3.
		stmt.bindLong(3, entity.getBtypeId());
 
		String Description = entity.getDescription();
		if (Description != null) {
			stmt.bindString(4, Description);
		}
 
		String Image = entity.getImage();
		if (Image != null) {
			stmt.bindString(5, Image);
		}
		stmt.bindLong(6, entity.getGalleryId());
		stmt.bindLong(7, entity.getCityId());
		stmt.bindLong(8, entity.getOwnerId());
 
		String Route = entity.getRoute();
		if (Route != null) {
			stmt.bindString(9, Route);
		}
 
		String Time = entity.getTime();
		if (Time != null) {
			stmt.bindString(10, Time);
		}
		// Lat, ordinal 10, goes to parameter 11; the float is widened for bindDouble.
		stmt.bindDouble(11, entity.getLat());
		stmt.bindDouble(12, entity.getLon());
 
		String Address = entity.getAddress();
		if (Address != null) {
			stmt.bindString(13, Address);
		}
 
		String Parking = entity.getParking();
		if (Parking != null) {
			stmt.bindString(14, Parking);
		}
		stmt.bindDouble(15, entity.getArea());
 
		String Email = entity.getEmail();
		if (Email != null) {
			stmt.bindString(16, Email);
		}
 
		String Phone = entity.getPhone();
		if (Phone != null) {
			stmt.bindString(17, Phone);
		}
 
		String Website = entity.getWebsite();
		if (Website != null) {
			stmt.bindString(18, Website);
		}
 
		String Fb = entity.getFb();
		if (Fb != null) {
			stmt.bindString(19, Fb);
		}
 
		String Vk = entity.getVk();
		if (Vk != null) {
			stmt.bindString(20, Vk);
		}
		// Mwidth and Mheight are ints bound through bindLong, at ordinals 20 and 21.
		stmt.bindLong(21, entity.getMwidth());
		stmt.bindLong(22, entity.getMheight());
		stmt.bindDouble(23, entity.getMscale());
		stmt.bindDouble(24, entity.getMapNorth());
 
		String BeaconUUID = entity.getBeaconUUID();
		if (BeaconUUID != null) {
			stmt.bindString(25, BeaconUUID);
		}
 
		String MapInterfaceTintColor = entity.getMapInterfaceTintColor();
		if (MapInterfaceTintColor != null) {
			stmt.bindString(26, MapInterfaceTintColor);
		}
 
		String MapBackgroundColor = entity.getMapBackgroundColor();
		if (MapBackgroundColor != null) {
			stmt.bindString(27, MapBackgroundColor);
		}
 
		String FloorForegroundColor = entity.getFloorForegroundColor();
		if (FloorForegroundColor != null) {
			stmt.bindString(28, FloorForegroundColor);
		}
 
		String FloorBackgroundColor = entity.getFloorBackgroundColor();
		if (FloorBackgroundColor != null) {
			stmt.bindString(29, FloorBackgroundColor);
		}
 
		String RoomSelectedColor = entity.getRoomSelectedColor();
		if (RoomSelectedColor != null) {
			stmt.bindString(30, RoomSelectedColor);
		}
 
		String RoomUnSelectedColor = entity.getRoomUnSelectedColor();
		if (RoomUnSelectedColor != null) {
			stmt.bindString(31, RoomUnSelectedColor);
		}
 
		String RoomLabelColor = entity.getRoomLabelColor();
		if (RoomLabelColor != null) {
			stmt.bindString(32, RoomLabelColor);
		}
 
		String PathLineColor = entity.getPathLineColor();
		if (PathLineColor != null) {
			stmt.bindString(33, PathLineColor);
		}
 
		String OverlayPathLineColor = entity.getOverlayPathLineColor();
		if (OverlayPathLineColor != null) {
			stmt.bindString(34, OverlayPathLineColor);
		}
 
		String InfoPathLineColor = entity.getInfoPathLineColor();
		if (InfoPathLineColor != null) {
			stmt.bindString(35, InfoPathLineColor);
		}
 
		String PathPointColor = entity.getPathPointColor();
		if (PathPointColor != null) {
			stmt.bindString(36, PathPointColor);
		}
 
		String UserPointColor = entity.getUserPointColor();
		if (UserPointColor != null) {
			stmt.bindString(37, UserPointColor);
		}
		// PathLineThickness is another float in a REAL column, bound through bindDouble; the
		// Enable3D and EnableAR ints that follow go through bindLong.
		stmt.bindDouble(38, entity.getPathLineThickness());
		stmt.bindLong(39, entity.getEnable3D());
		stmt.bindLong(40, entity.getEnableAR());
 
		String Model3D = entity.getModel3D();
		if (Model3D != null) {
			stmt.bindString(41, Model3D);
		}
		stmt.bindLong(42, entity.getSnapUserToGraph());
 
		String CustomTag = entity.getCustomTag();
		if (CustomTag != null) {
			stmt.bindString(43, CustomTag);
		}
		stmt.bindDouble(44, entity.getContribution());
		stmt.bindDouble(45, entity.getContribution2());
		stmt.bindDouble(46, entity.getAverageRating());
		// The long fields at ordinals 46 to 49 go to parameters 47 to 50.
		stmt.bindLong(47, entity.getTerritoryId());
		stmt.bindLong(48, entity.getApplicationId());
		stmt.bindLong(49, entity.getCreatedAt());
		stmt.bindLong(50, entity.getUpdatedAt());
		// Deleted, ordinal 50, fills the last parameter, 51; the statement must have 51
		// placeholders in the column order of createTable.
		stmt.bindLong(51, entity.getDeleted());
	}

	/**
	 * Same binding as the DatabaseStatement overload, but on Android's SQLiteStatement; both must
	 * bind the same values to the same indexes, so any change to one belongs in the other too.
	 */
	@Override
	protected void bindValues(SQLiteStatement stmt, INBuilding entity) {
		// Cleared for the same reason as in the other overload: unbound parameters must read as
		// NULL, not as an earlier entity's value.
		stmt.clearBindings();

		Long Id = entity.getId();
		if (Id != null) {
			stmt.bindLong(1, Id);
		}
 
		String Name = entity.getName();
		if (Name != null) {
			stmt.bindString(2, Name);
		}
		stmt.bindLong(3, entity.getBtypeId());
 
		String Description = entity.getDescription();
		if (Description != null) {
			stmt.bindString(4, Description);
		}
 
		String Image = entity.getImage();
		if (Image != null) {
			stmt.bindString(5, Image);
		}
		stmt.bindLong(6, entity.getGalleryId());
		stmt.bindLong(7, entity.getCityId());
		stmt.bindLong(8, entity.getOwnerId());
 
		String Route = entity.getRoute();
		if (Route != null) {
			stmt.bindString(9, Route);
		}
 
		String Time = entity.getTime();
		if (Time != null) {
			stmt.bindString(10, Time);
		}
		stmt.bindDouble(11, entity.getLat());
		stmt.bindDouble(12, entity.getLon());
 
		String Address = entity.getAddress();
		if (Address != null) {
			stmt.bindString(13, Address);
		}
 
		String Parking = entity.getParking();
		if (Parking != null) {
			stmt.bindString(14, Parking);
		}
		stmt.bindDouble(15, entity.getArea());
 
		String Email = entity.getEmail();
		if (Email != null) {
			stmt.bindString(16, Email);
		}
 
		String Phone = entity.getPhone();
		if (Phone != null) {
			stmt.bindString(17, Phone);
		}
 
		String Website = entity.getWebsite();
		if (Website != null) {
			stmt.bindString(18, Website);
		}
 
		String Fb = entity.getFb();
		if (Fb != null) {
			stmt.bindString(19, Fb);
		}
 
		String Vk = entity.getVk();
		if (Vk != null) {
			stmt.bindString(20, Vk);
		}
		stmt.bindLong(21, entity.getMwidth());
		stmt.bindLong(22, entity.getMheight());
		stmt.bindDouble(23, entity.getMscale());
		stmt.bindDouble(24, entity.getMapNorth());
 
		String BeaconUUID = entity.getBeaconUUID();
		if (BeaconUUID != null) {
			stmt.bindString(25, BeaconUUID);
		}
 
		String MapInterfaceTintColor = entity.getMapInterfaceTintColor();
		if (MapInterfaceTintColor != null) {
			stmt.bindString(26, MapInterfaceTintColor);
		}
 
		String MapBackgroundColor = entity.getMapBackgroundColor();
		if (MapBackgroundColor != null) {
			stmt.bindString(27, MapBackgroundColor);
		}
 
		String FloorForegroundColor = entity.getFloorForegroundColor();
		if (FloorForegroundColor != null) {
			stmt.bindString(28, FloorForegroundColor);
		}
 
		String FloorBackgroundColor = entity.getFloorBackgroundColor();
		if (FloorBackgroundColor != null) {
			stmt.bindString(29, FloorBackgroundColor);
		}
 
		String RoomSelectedColor = entity.getRoomSelectedColor();
		if (RoomSelectedColor != null) {
			stmt.bindString(30, RoomSelectedColor);
		}
 
		String RoomUnSelectedColor = entity.getRoomUnSelectedColor();
		if (RoomUnSelectedColor != null) {
			stmt.bindString(31, RoomUnSelectedColor);
		}
 
		String RoomLabelColor = entity.getRoomLabelColor();
		if (RoomLabelColor != null) {
			stmt.bindString(32, RoomLabelColor);
		}
 
		String PathLineColor = entity.getPathLineColor();
		if (PathLineColor != null) {
			stmt.bindString(33, PathLineColor);
		}
 
		String OverlayPathLineColor = entity.getOverlayPathLineColor();
		if (OverlayPathLineColor != null) {
			stmt.bindString(34, OverlayPathLineColor);
		}
 
		String InfoPathLineColor = entity.getInfoPathLineColor();
		if (InfoPathLineColor != null) {
			stmt.bindString(35, InfoPathLineColor);
		}
 
		String PathPointColor = entity.getPathPointColor();
		if (PathPointColor != null) {
			stmt.bindString(36, PathPointColor);
		}
 
		String UserPointColor = entity.getUserPointColor();
		if (UserPointColor != null) {
			stmt.bindString(37, UserPointColor);
		}
		stmt.bindDouble(38, entity.getPathLineThickness());
		stmt.bindLong(39, entity.getEnable3D());
		stmt.bindLong(40, entity.getEnableAR());
 
		String Model3D = entity.getModel3D();
		if (Model3D != null) {
			stmt.bindString(41, Model3D);
		}
		stmt.bindLong(42, entity.getSnapUserToGraph());
 
		String CustomTag = entity.getCustomTag();
		if (CustomTag != null) {
			stmt.bindString(43, CustomTag);
		}
		stmt.bindDouble(44, entity.getContribution());
		stmt.bindDouble(45, entity.getContribution2());
		stmt.bindDouble(46, entity.getAverageRating());
		stmt.bindLong(47, entity.getTerritoryId());
		stmt.bindLong(48, entity.getApplicationId());
		stmt.bindLong(49, entity.getCreatedAt());
		stmt.bindLong(50, entity.getUpdatedAt());
		stmt.bindLong(51, entity.getDeleted());
	}

	@Override
	public Long readKey(Cursor cursor, int offset) {
		// The key is the first of this entity's columns, at offset + 0, and a NULL id yields null
		// rather than a number. The offset lets the columns start anywhere in the row; for
		// example, offset 3 reads the id from cursor column 3.
		return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
	}    
 
	@Override
	public INBuilding readEntity(Cursor cursor, int offset) {
		// Builds a new entity from the 51 columns starting at offset and passes them to the
		// constructor in ordinal order, so the constructor's parameter order has to match. Object
		// fields check isNull first so that a NULL column becomes null; primitive fields are read
		// directly, which their NOT NULL columns permit. For offset 0, Name comes from column 1
		// and Lat from column 10, read with getFloat to match the float field.
		INBuilding entity = new INBuilding( //
			cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // Id
			cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // Name
			cursor.getLong(offset + 2), // BtypeId
			cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // Description
			cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // Image
			cursor.getLong(offset + 5), // GalleryId
			cursor.getLong(offset + 6), // CityId
			cursor.getLong(offset + 7), // OwnerId
			cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // Route
			cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // Time
			cursor.getFloat(offset + 10), // Lat
			cursor.getFloat(offset + 11), // Lon
			cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // Address
			cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // Parking
			cursor.getFloat(offset + 14), // Area
			cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // Email
			cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // Phone
			cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // Website
			cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // Fb
			cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // Vk
			cursor.getInt(offset + 20), // Mwidth
			cursor.getInt(offset + 21), // Mheight
			cursor.getFloat(offset + 22), // Mscale
			cursor.getFloat(offset + 23), // MapNorth
			cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // BeaconUUID
			cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // MapInterfaceTintColor
			cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // MapBackgroundColor
			cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // FloorForegroundColor
			cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // FloorBackgroundColor
			cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // RoomSelectedColor
			cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // RoomUnSelectedColor
			cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // RoomLabelColor
			cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // PathLineColor
			cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33), // OverlayPathLineColor
			cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34), // InfoPathLineColor
			cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35), // PathPointColor
			cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36), // UserPointColor
			cursor.getFloat(offset + 37), // PathLineThickness
			cursor.getInt(offset + 38), // Enable3D
			cursor.getInt(offset + 39), // EnableAR
			cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40), // Model3D
			cursor.getInt(offset + 41), // SnapUserToGraph
			cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42), // CustomTag
			cursor.getFloat(offset + 43), // Contribution
			cursor.getFloat(offset + 44), // Contribution2
			cursor.getFloat(offset + 45), // AverageRating
			cursor.getLong(offset + 46), // TerritoryId
			cursor.getLong(offset + 47), // ApplicationId
			cursor.getLong(offset + 48), // CreatedAt
			cursor.getLong(offset + 49), // UpdatedAt
			cursor.getInt(offset + 50) // Deleted
		);
		return entity;
	}
	 
	@Override
	public void readEntity(Cursor cursor, INBuilding entity, int offset) {
		// Overwrites every field of an existing entity from the row instead of creating one. The
		// columns, offsets and null handling are the same as in the constructor-based readEntity,
		// and the two must be changed together.
		entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
		entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
		entity.setBtypeId(cursor.getLong(offset + 2));
		entity.setDescription(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
		entity.setImage(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
		entity.setGalleryId(cursor.getLong(offset + 5));
		entity.setCityId(cursor.getLong(offset + 6));
		entity.setOwnerId(cursor.getLong(offset + 7));
		entity.setRoute(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
		entity.setTime(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
		// REAL columns come back through getFloat, narrowing to the float fields.
		entity.setLat(cursor.getFloat(offset + 10));
		entity.setLon(cursor.getFloat(offset + 11));
		entity.setAddress(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
		entity.setParking(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
		entity.setArea(cursor.getFloat(offset + 14));
		entity.setEmail(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
		entity.setPhone(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
		entity.setWebsite(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
		entity.setFb(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
		entity.setVk(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
		entity.setMwidth(cursor.getInt(offset + 20));
		entity.setMheight(cursor.getInt(offset + 21));
		entity.setMscale(cursor.getFloat(offset + 22));
		entity.setMapNorth(cursor.getFloat(offset + 23));
		entity.setBeaconUUID(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
		entity.setMapInterfaceTintColor(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
		entity.setMapBackgroundColor(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
		entity.setFloorForegroundColor(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
		entity.setFloorBackgroundColor(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
		entity.setRoomSelectedColor(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
		entity.setRoomUnSelectedColor(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
		entity.setRoomLabelColor(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
		entity.setPathLineColor(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
		entity.setOverlayPathLineColor(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
		entity.setInfoPathLineColor(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
		entity.setPathPointColor(cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35));
		entity.setUserPointColor(cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36));
		entity.setPathLineThickness(cursor.getFloat(offset + 37));
		entity.setEnable3D(cursor.getInt(offset + 38));
		entity.setEnableAR(cursor.getInt(offset + 39));
		entity.setModel3D(cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40));
		entity.setSnapUserToGraph(cursor.getInt(offset + 41));
		entity.setCustomTag(cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42));
		entity.setContribution(cursor.getFloat(offset + 43));
		entity.setContribution2(cursor.getFloat(offset + 44));
		entity.setAverageRating(cursor.getFloat(offset + 45));
		entity.setTerritoryId(cursor.getLong(offset + 46));
		entity.setApplicationId(cursor.getLong(offset + 47));
		entity.setCreatedAt(cursor.getLong(offset + 48));
		entity.setUpdatedAt(cursor.getLong(offset + 49));
		// Deleted, at offset + 50, is the last column this entity reads.
		entity.setDeleted(cursor.getInt(offset + 50));
	 }
	
	@Override
	protected Long updateKeyAfterInsert(INBuilding entity, long rowId) {
		// Called with the row id SQLite returned for an insert; it is stored as the entity's id
		// and returned as the key. An entity inserted with a null id afterwards carries the id of
		// its row, for example 42 if SQLite placed it in row 42.
		entity.setId(rowId);
		return rowId;
	}
	
	@Override
	public Long getKey(INBuilding entity) {
		// A null entity yields a null key rather than an exception; otherwise the id is returned
		// as it is, and it may itself be null for an entity never inserted.
		if(entity != null) {
			return entity.getId();
		} else {
			return null;
		}
	}

	@Override
	public boolean hasKey(INBuilding entity) {
		// True only once an id is set, either by the caller or by updateKeyAfterInsert. Unlike
		// getKey, this dereferences entity directly, so the entity must not be null.
		return entity.getId() != null;
	}

	@Override
	protected final boolean isEntityUpdateable() {
		// Always true and final, so subclasses cannot change it; the base class reads it before
		// updating an entity in place, such as writing the new row id back through
		// updateKeyAfterInsert.
		return true;
	}
	
}
