/*
 * Stand-in for the host platform: localized resource text. There are no resource packs, so the
 * default text comes back; it is formatted only when arguments are given ({0} style or %s / %d /
 * %1$s style placeholders).
 */
package kd.bos.dataentity.resource;

import java.util.IllegalFormatException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ResManager {

    private static final Pattern INDEXED = Pattern.compile("\\{(\\d+)}");

    public static String loadKDString(String description, String resourceId, String systemType, Object... args) {
        return format(description, args);
    }

    // Formats text with args; text without matching placeholders comes back unchanged.
    public static String format(String text, Object... args) {
        if (text == null || args == null || args.length == 0) {
            return text;
        }
        Matcher m = INDEXED.matcher(text);
        if (m.find()) {
            StringBuffer sb = new StringBuffer();
            m.reset();
            while (m.find()) {
                int i = Integer.parseInt(m.group(1));
                String value = i < args.length ? String.valueOf(args[i]) : m.group();
                m.appendReplacement(sb, Matcher.quoteReplacement(value));
            }
            m.appendTail(sb);
            return sb.toString();
        }
        if (text.indexOf('%') < 0) {
            return text;
        }
        try {
            return String.format(text, args);
        } catch (IllegalFormatException e) {
            // a %d given a non-number: show the value as text
            try {
                return String.format(text.replace("%d", "%s"), args);
            } catch (IllegalFormatException e2) {
                return text;
            }
        }
    }
}
