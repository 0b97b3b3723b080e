/*
 * Stand-in for the host platform: entity types by name, read once from metadata/<name>.json on
 * the classpath and cached. An unknown name throws.
 */
package kd.bos.entity;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.alibaba.fastjson.JSON;
import com.google.common.io.ByteStreams;

import kd.bos.dataentity.utils.StringUtils;
import kd.bos.exception.ErrorCode;
import kd.bos.exception.KDException;

public class EntityMetadataCache {

    private static final Map<String, MainEntityType> TYPES = new ConcurrentHashMap<>();

    public static MainEntityType getDataEntityType(String name) {
        MainEntityType type = findDataEntityType(name);
        if (type == null) {
            throw new KDException(new ErrorCode("bos.entityNotFound", "Entity metadata not found: " + name));
        }
        return type;
    }

    // Internal: the type, or null when there is no metadata of that name.
    public static MainEntityType findDataEntityType(String name) {
        if (StringUtils.isBlank(name)) {
            return null;
        }
        MainEntityType type = TYPES.get(name);
        if (type != null) {
            return type;
        }
        String path = "metadata/" + name + ".json";
        try (InputStream in = EntityMetadataCache.class.getClassLoader().getResourceAsStream(path)) {
            if (in == null) {
                return null;
            }
            type = new MainEntityType(JSON.parseObject(new String(ByteStreams.toByteArray(in), StandardCharsets.UTF_8)));
        } catch (IOException e) {
            throw new KDException(new ErrorCode("bos.entityMetadataError", "Cannot read " + path + ": " + e.getMessage()), e);
        }
        // one type per name, also when two threads read it at once
        MainEntityType old = TYPES.putIfAbsent(name, type);
        return old != null ? old : type;
    }
}
