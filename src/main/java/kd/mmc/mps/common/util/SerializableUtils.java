/*
 * Turns a Java-serializable object into a Base64 string of its serialized bytes and back using
 * standard object streams. Any failure in either direction is rethrown wrapped in a
 * RuntimeException. safeClose closes an input stream, ignoring null and logging close errors.
 */
package kd.mmc.mps.common.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Base64;

import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;

public class SerializableUtils {

    private static final Log log = LogFactory.getLog(SerializableUtils.class);

    public static String toSerializedString(Object obj) {
        try (ByteArrayOutputStream out = new ByteArrayOutputStream();
             ObjectOutputStream os = new ObjectOutputStream(out)) {
            os.writeObject(obj);
            return Base64.getEncoder().encodeToString(out.toByteArray());
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * s must be Base64 of serialized bytes. A decode error, read error, or an object that is not
     * of clazz ends in a RuntimeException.
     */
    public static <T> T fromSerializedString(String s, Class<T> clazz) {
        try (ByteArrayInputStream in = new ByteArrayInputStream(Base64.getDecoder().decode(s));
             ObjectInputStream is = new ObjectInputStream(in)) {
            return clazz.cast(is.readObject());
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Null is ignored, and a close error is logged instead of thrown.
     */
    public static void safeClose(InputStream in) {
        if (in != null) {
            try {
                in.close();
            } catch (IOException e) {
                log.error(e);
            }
        }
    }
}
