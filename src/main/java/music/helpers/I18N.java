/*
 * Looks up localized text in the music.resources.i18n bundle, which is loaded once when the class
 * initializes. The class-scoped methods prefix the key with the fully qualified class name, so
 * getString(this, "main.title") called from MusicianCrud reads
 * music.cruds.MusicianCrud.main.title. getMessage instead uses the prefix jkcrud._messages. For
 * any missing key, ResourceBundle throws MissingResourceException.
 */
package music.helpers;

import java.util.ResourceBundle;

/**
 * Helper class for simple getting of internalized strings.
 */
public class I18N {

    private static ResourceBundle i18n = ResourceBundle.getBundle("music.resources.i18n");
    
    private I18N() {}
    
    /**
     * Get char from key combining class name with key.
     * @param cls
     * @param key
     * @return char
     */
    public static char getChar(Class<?> cls, String key) {
        // Returns only the value's first character, so an empty value throws
        // StringIndexOutOfBoundsException.
        return i18n.getString(cls.getName() + "." + key).charAt(0);
    }
    
    /**
     * Get char from key combining class name with key.
     * @param object
     * @param key
     * @return char
     */
    public static char getChar(Object object, String key) {
        return i18n.getString(object.getClass().getName() + "." + key).charAt(0);
    }
    
    /**
     * Get String from key combining class name with key.
     * @param cls
     * @param key
     * @return String
     */
    public static String getString(Class<?> cls, String key) {
        return i18n.getString(cls.getName() + "." + key);
    }
    
    /**
     * Get String from key combining class name with key.
     * @param object
     * @param key
     * @return String
     */
    public static String getString(Object object, String key) {
        // Uses the runtime class, so a subclass instance looks up keys under its own name rather
        // than the declaring class's name.
        return i18n.getString(object.getClass().getName() + "." + key);
    }
    
    /**
     * Get String from the shared jkcrud messages.
     * @param key
     * @return String
     */
    public static String getMessage(String key) {
        return i18n.getString("jkcrud._messages." + key);
    }
    
}
