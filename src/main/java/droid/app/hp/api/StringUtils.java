package droid.app.hp.api;

/**
 * String checks of the platform API.
 */
public class StringUtils {

    /**
     * @return true for null, "" or only whitespace
     */
    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }
}
