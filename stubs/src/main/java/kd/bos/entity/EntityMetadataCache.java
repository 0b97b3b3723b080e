/*
 * Stand-in for the host platform: entity types by name, read once from metadata/<name>.json on
 * the classpath and cached. An unknown name throws.
 */
package kd.bos.entity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import kd.bos.exception.ErrorCode;
import kd.bos.exception.KDException;

public class EntityMetadataCache {

    private static final Map<String, MainEntityType> TYPES = new ConcurrentHashMap<>();

    private static final Map<String, Boolean> MISSING = new ConcurrentHashMap<>();

    public static MainEntityType getDataEntityType(String name) {
        MainEntityType type = findDataEntityType(name);
        if (type == null) {
            throw new KDException(new ErrorCode("bos.entityNotFound", "Entity metadata not found: " + name));
        }
        return type;
    }

    // Internal: the type, or null when there is no metadata of that name.
    public static MainEntityType findDataEntityType(String name) {
        if (name == null || name.trim().isEmpty()) {
            return null;
        }
        MainEntityType type = TYPES.get(name);
        if (type == null) {
            JSONObject json = MISSING.containsKey(name) ? null : read(name);
            if (json == null) {
                MISSING.put(name, Boolean.TRUE);
                return null;
            }
            type = new MainEntityType(json);
            MainEntityType old = TYPES.putIfAbsent(name, type);
            if (old != null) {
                type = old;
            }
        }
        return type;
    }

    private static JSONObject read(String name) {
        String path = "metadata/" + name + ".json";
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        InputStream in = loader == null ? null : loader.getResourceAsStream(path);
        if (in == null) {
            in = EntityMetadataCache.class.getClassLoader().getResourceAsStream(path);
        }
        if (in == null) {
            return null;
        }
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = input.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return JSON.parseObject(new String(out.toByteArray(), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new KDException(new ErrorCode("bos.entityMetadataError", "Cannot read " + path + ": " + e.getMessage()), e);
        }
    }
}
