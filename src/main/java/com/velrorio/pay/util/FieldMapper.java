/*
 * Turns an object's public fields into string request parameters.
 */
package com.velrorio.pay.util;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.LinkedHashMap;
import java.util.Map;

public class FieldMapper {

    /**
     * 请求对象自己声明的 public 字段转为请求参数，null 记为空串
     */
    public static Map<String, String> fieldsToMap(Object object) {
        Map<String, String> map = new LinkedHashMap<>();
        // Only fields declared by the object's own class count, not inherited ones; public static
        // fields are included too.
        for (Field field : object.getClass().getDeclaredFields()) {
            if (!Modifier.isPublic(field.getModifiers())) {
                continue;
            }
            try {
                Object value = field.get(object);
                // Values go through String.valueOf, so an int 5 becomes "5", and null becomes "".
                map.put(field.getName(), value == null ? "" : String.valueOf(value));
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        return map;
    }
}
