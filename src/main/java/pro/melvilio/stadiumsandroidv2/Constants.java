/*
 * Holds the string keys that screens use to put and read intent extras, plus small helpers: a
 * device-name check for one phone model, a table of Russian month names for RSS dates and a label
 * lookup for player positions. A key works only while sender and receiver use the same constant,
 * so changing a value breaks any screen that still reads the old one. The month table is filled
 * once, in the static initializer, when the class is first loaded.
 */
package pro.melvilio.stadiumsandroidv2;

import android.content.Context;
import android.os.Build;

import java.util.HashMap;
import java.util.Map;

/**
 * Intent extra keys and device helpers shared by the app's screens.
 */
public class Constants {
    // Stadium screen extras (ViewActivityMain -> ActivityStadium).
    public static final String STADIUM_ADDRESS = "stadium_address";
    public static final String STADIUM_ABOUT = "stadium_about";
    public static final String STADIUM_NAME = "stadium_name";
    public static final String STADIUM_CITY = "stadium_city";
    public static final String STADIUM_IMAGE = "stadium_image";
    public static final String STADIUM_LARGE_IMAGE = "stadium_large_image";
    public static final String STADIUM_GALLERY_ID = "stadium_gallery_id";
    public static final String STADIUM_GALLERY_2_ID = "stadium_gallery_2_id";
    public static final String STADIUM_GALLERY_3_ID = "stadium_gallery_3_id";
    public static final String STADIUM_VIDEO_GALLERY_ID = "stadium_video_gallery_id";
    public static final String STADIUM_ID = "stadium_id";
    public static final String STADIUM_INBUILDING_ID = "stadium_inbuilding_id";

    /**
     * The device whose panorama camera gives upside-down 360 photos; compared with getDeviceName.
     */
    public static String problemModel = "Samsung SM-G935F";

    /**
     * Manufacturer (capitalised) and model, e.g. "Samsung SM-G935F"; the model alone when it
     * already starts with the manufacturer.
     */
    public static String getDeviceName() {
        // Build.MANUFACTURER and Build.MODEL are fixed for the device, so every call returns the
        // same text.
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // Both names are lower-cased only for this test; the returned text keeps the model's own
        // case apart from its first letter.
        if (model.toLowerCase().startsWith(manufacturer.toLowerCase())) {
            return capitalize(model);
        }
        return capitalize(manufacturer) + " " + model;
    }

    private static String capitalize(String s) {
        // Null or empty input gives an empty string rather than failing on charAt(0).
        if (s == null || s.isEmpty()) {
            return "";
        }
        // Only the first character changes, so "sAMSUNG" becomes "SAMSUNG", not "Samsung".
        return Character.toUpperCase(s.charAt(0)) + s.substring(1);
    }

    // Side-menu extras: schedule -> match -> team, player, coach and judge screens.
    public static final String TEAM_ID = "team_id";
    public static final String TEAM_NAME = "team_name";
    public static final String TEAM_ABOUT = "team_about";
    public static final String TEAM_CODE = "team_code";
    public static final String TEAM_FLAG = "team_flag";
    public static final String TEAM_RATING = "team_rating";
    public static final String TEAM_GALLERY_ID = "team_gallery_id";
    public static final String TEAM_PARTICIPATIONS = "team_participations";
    public static final String TEAM_COUNTRY_ID = "team_country_id";
    public static final String TEAM_FIRST_ID = "team_first_id";
    public static final String TEAM_SECOND_ID = "team_second_id";
    public static final String TEAM_FIRST_FLAG = "team_first_flag";
    public static final String TEAM_SECOND_FLAG = "team_second_flag";
    public static final String COACH_ID = "coach_id";
    public static final String COACH_NAME = "coach_name";
    public static final String COACH_ABOUT = "coach_about";
    public static final String COACH_PHOTO = "coach_photo";
    public static final String JUDGE_ID = "judge_id";
    public static final String JUDGE_FIRST_ASSISTANT_ID = "judge_first_assistant_id";
    public static final String JUDGE_SECOND_ASSISTANT_ID = "judge_second_assistant_id";
    public static final String JUDGE_NAME = "judge_name";
    public static final String JUDGE_PHOTO = "judge_photo";
    public static final String JUDGE_ABOUT = "judge_about";
    public static final String JUDGE_FLAG = "judge_flag";
    public static final String PLAYER_ID = "player_id";
    public static final String PLAYER_NAME = "player_name";
    public static final String PLAYER_DESC = "player_desc";
    public static final String PLAYER_NUMBER = "player_number";
    public static final String PLAYER_POSITION = "player_position";
    public static final String PLAYER_PHOTO = "player_photo";
    public static final String PLAYER_COUNTRY = "player_country";
    public static final String PLAYER_SCORE = "player_score";

    /**
     * English month abbreviation of an RSS date ("Jun") to its Russian name.
     */
    public static final Map<String, String> months = new HashMap<>();

    static {
        String[] en = {"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};
        String[] ru = {"января", "февраля", "марта", "апреля", "мая", "июня", "июля", "августа",
                "сентября", "октября", "ноября", "декабря"};
        // The two arrays are paired by index, so both must keep twelve entries in calendar order;
        // lookups are case-sensitive, and any other key, such as "jun", makes months.get return
        // null.
        for (int i = 0; i < en.length; i++) {
            months.put(en[i], ru[i]);
        }
    }

    /**
     * Label of a player's position code: G, D, M or F; any other code is shown as it is.
     */
    public static String convertPosition(String code, Context context) {
        // The literal is on the left, so a null code matches nothing and comes back as null.
        if ("G".equals(code)) {
            return context.getString(R.string.position_goalkeeper);
        } else if ("D".equals(code)) {
            return context.getString(R.string.position_defender);
        } else if ("M".equals(code)) {
            return context.getString(R.string.position_midfielder);
        } else if ("F".equals(code)) {
            return context.getString(R.string.position_forward);
        }
        // A code such as "GK" or a lower-case "g" is not recognised and is returned unchanged.
        return code;
    }
}
