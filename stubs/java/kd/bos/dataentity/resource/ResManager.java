/*
 * Stand-in for the host platform's text resources: one language, so a text is its default,
 * formatted with the arguments ("%s" placeholders, and "{0}", "{1}"... by position).
 */
package kd.bos.dataentity.resource;

public class ResManager {

    public static String loadKDString(String text, String resourceId, String systemType, Object... args) {
        if (args == null || args.length == 0) {
            return text;
        }
        String result = String.format(text, args);
        for (int i = 0; i < args.length; i++) {
            result = result.replace("{" + i + "}", String.valueOf(args[i]));
        }
        return result;
    }
}
