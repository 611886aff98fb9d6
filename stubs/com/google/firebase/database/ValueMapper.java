// Part of the Firebase Realtime Database stand-in: turns written values (leaves, Maps, Lists,
// POJOs with public getters or fields) into tree nodes, and nodes back into plain values or into
// POJOs with a no-argument constructor and setters or public fields, the way Firebase maps them.
package com.google.firebase.database;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

final class ValueMapper {

    // Firebase's key order: keys that read as 32-bit integers first, by number; then the others as strings.
    private static final Comparator<String> KEY_ORDER = new Comparator<String>() {
        @Override
        public int compare(String a, String b) {
            Integer ia = intKey(a);
            Integer ib = intKey(b);
            if (ia != null && ib != null) {
                return ia.compareTo(ib);
            }
            if (ia != null) {
                return -1;
            }
            if (ib != null) {
                return 1;
            }
            return a.compareTo(b);
        }
    };

    private ValueMapper() {
    }

    static Map<String, Object> newNode() {
        return new TreeMap<>(KEY_ORDER);
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> asNode(Object node) {
        return (Map<String, Object>) node;
    }

    static Integer intKey(String key) {
        if (!key.matches("-?(0|[1-9][0-9]{0,9})") || key.equals("-0")) {
            return null;
        }
        long value = Long.parseLong(key);
        if (value < Integer.MIN_VALUE || value > Integer.MAX_VALUE) {
            return null;
        }
        return (int) value;
    }

    static Object childAt(Object node, String path) {
        if (path.isEmpty()) {
            return node;
        }
        for (String segment : path.split("/")) {
            if (!(node instanceof Map)) {
                return null;
            }
            node = asNode(node).get(segment);
        }
        return node;
    }

    // ---- written value -> tree node (null for nothing) ----

    static Object toTree(Object value) {
        if (value == null) {
            return null;
        }
        if (value instanceof String || value instanceof Boolean) {
            return value;
        }
        if (value instanceof Integer || value instanceof Long || value instanceof Short || value instanceof Byte) {
            return ((Number) value).longValue();
        }
        if (value instanceof Float || value instanceof Double) {
            return ((Number) value).doubleValue();
        }
        if (value instanceof Enum) {
            return ((Enum<?>) value).name();
        }
        if (value instanceof Map) {
            Map<String, Object> node = newNode();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                if (!(entry.getKey() instanceof String)) {
                    throw new DatabaseException("Maps with non-string keys are not supported");
                }
                Object child = toTree(entry.getValue());
                if (child != null) {
                    node.put((String) entry.getKey(), child);
                }
            }
            return node.isEmpty() ? null : node;
        }
        if (value instanceof Collection) {
            Map<String, Object> node = newNode();
            int index = 0;
            for (Object item : (Collection<?>) value) {
                Object child = toTree(item);
                if (child != null) {
                    node.put(String.valueOf(index), child);
                }
                index++;
            }
            return node.isEmpty() ? null : node;
        }
        if (value.getClass().isArray()) {
            throw new DatabaseException("Serializing Arrays is not supported, please use Lists instead");
        }
        if (value instanceof Number || value instanceof Character) {
            throw new DatabaseException("Serializing values of type " + value.getClass().getName() + " is not supported");
        }
        return beanToTree(value);
    }

    private static Object beanToTree(Object bean) {
        Map<String, Object> properties = new HashMap<>();
        boolean found = false;
        try {
            for (Method method : bean.getClass().getMethods()) {
                if (isGetter(method)) {
                    found = true;
                    properties.put(propertyName(method.getName()), method.invoke(bean));
                }
            }
            for (Field field : bean.getClass().getFields()) {
                if (isMappedField(field)) {
                    found = true;
                    if (!properties.containsKey(field.getName())) {
                        properties.put(field.getName(), field.get(bean));
                    }
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new DatabaseException("Could not serialize " + bean.getClass().getName(), e);
        }
        if (!found) {
            throw new DatabaseException("No properties to serialize found on class " + bean.getClass().getName());
        }
        return toTree(properties);
    }

    private static boolean isGetter(Method method) {
        String name = method.getName();
        return method.getDeclaringClass() != Object.class
                && !Modifier.isStatic(method.getModifiers())
                && method.getParameterTypes().length == 0
                && method.getReturnType() != void.class
                && ((name.startsWith("get") && name.length() > 3) || (name.startsWith("is") && name.length() > 2));
    }

    private static boolean isMappedField(Field field) {
        int modifiers = field.getModifiers();
        return field.getDeclaringClass() != Object.class
                && !Modifier.isStatic(modifiers) && !Modifier.isTransient(modifiers);
    }

    // getFooBar -> fooBar, isURL -> url: the leading capitals are lowered, as Firebase does.
    private static String propertyName(String methodName) {
        int prefix = methodName.startsWith("is") ? 2 : 3;
        char[] chars = methodName.substring(prefix).toCharArray();
        for (int i = 0; i < chars.length && Character.isUpperCase(chars[i]); i++) {
            chars[i] = Character.toLowerCase(chars[i]);
        }
        return new String(chars);
    }

    // ---- tree node -> plain value ----

    static Object toPlain(Object node) {
        if (!(node instanceof Map)) {
            return node;
        }
        Map<String, Object> children = asNode(node);
        int maxIndex = -1;
        boolean arrayLike = true;
        for (String key : children.keySet()) {
            Integer index = intKey(key);
            if (index == null || index < 0) {
                arrayLike = false;
                break;
            }
            maxIndex = Math.max(maxIndex, index);
        }
        // Firebase reads integer keys as a List when at least half of the slots are filled.
        if (arrayLike && maxIndex < 2 * children.size()) {
            List<Object> list = new ArrayList<>();
            for (int i = 0; i <= maxIndex; i++) {
                list.add(toPlain(children.get(String.valueOf(i))));
            }
            return list;
        }
        Map<String, Object> map = new HashMap<>();
        for (Map.Entry<String, Object> entry : children.entrySet()) {
            map.put(entry.getKey(), toPlain(entry.getValue()));
        }
        return map;
    }

    // ---- tree node -> requested type ----

    @SuppressWarnings("unchecked")
    static <T> T convert(Object node, Class<T> type) {
        return (T) convert(node, (Type) type);
    }

    private static Object convert(Object node, Type type) {
        if (node == null) {
            return null;
        }
        if (type instanceof ParameterizedType) {
            ParameterizedType parameterized = (ParameterizedType) type;
            Class<?> raw = (Class<?>) parameterized.getRawType();
            Type[] arguments = parameterized.getActualTypeArguments();
            if (List.class.isAssignableFrom(raw)) {
                return toList(node, arguments[0]);
            }
            if (Map.class.isAssignableFrom(raw)) {
                return toMap(node, arguments[1]);
            }
            return convert(node, raw);
        }
        if (!(type instanceof Class)) {
            return toPlain(node);
        }
        Class<?> clazz = (Class<?>) type;
        if (clazz == Object.class) {
            return toPlain(node);
        }
        if (clazz == String.class) {
            if (node instanceof String) {
                return node;
            }
            throw failed(node, clazz);
        }
        if (clazz == Boolean.class || clazz == boolean.class) {
            if (node instanceof Boolean) {
                return node;
            }
            throw failed(node, clazz);
        }
        if (clazz == Long.class || clazz == long.class) {
            if (node instanceof Long) {
                return node;
            }
            if (node instanceof Double && (Double) node >= Long.MIN_VALUE && (Double) node <= Long.MAX_VALUE) {
                return ((Double) node).longValue();
            }
            throw failed(node, clazz);
        }
        if (clazz == Integer.class || clazz == int.class) {
            if (node instanceof Number && ((Number) node).doubleValue() >= Integer.MIN_VALUE
                    && ((Number) node).doubleValue() <= Integer.MAX_VALUE) {
                return ((Number) node).intValue();
            }
            throw failed(node, clazz);
        }
        if (clazz == Double.class || clazz == double.class) {
            if (node instanceof Number) {
                return ((Number) node).doubleValue();
            }
            throw failed(node, clazz);
        }
        if (clazz == Float.class || clazz == float.class) {
            if (node instanceof Number) {
                return ((Number) node).floatValue();
            }
            throw failed(node, clazz);
        }
        if (clazz.isEnum()) {
            if (node instanceof String) {
                for (Object constant : clazz.getEnumConstants()) {
                    if (((Enum<?>) constant).name().equals(node)) {
                        return constant;
                    }
                }
            }
            throw failed(node, clazz);
        }
        if (List.class.isAssignableFrom(clazz) || Collection.class == clazz) {
            return toList(node, Object.class);
        }
        if (Map.class.isAssignableFrom(clazz)) {
            return toMap(node, Object.class);
        }
        if (clazz.isPrimitive() || Number.class.isAssignableFrom(clazz) || clazz == Character.class || clazz.isArray()) {
            throw new DatabaseException("Deserializing values to " + clazz.getSimpleName() + " is not supported");
        }
        return toBean(node, clazz);
    }

    private static List<Object> toList(Object node, Type itemType) {
        Object plain = toPlain(node);
        if (!(plain instanceof List)) {
            throw new DatabaseException("Expected a List while deserializing, but got a " + plain.getClass());
        }
        List<Object> list = new ArrayList<>();
        Map<String, Object> children = asNode(node);
        for (int i = 0; i < ((List<?>) plain).size(); i++) {
            list.add(convert(children.get(String.valueOf(i)), itemType));
        }
        return list;
    }

    private static Map<String, Object> toMap(Object node, Type valueType) {
        if (!(node instanceof Map)) {
            throw new DatabaseException("Expected a Map while deserializing, but got a " + node.getClass());
        }
        Map<String, Object> map = new HashMap<>();
        for (Map.Entry<String, Object> entry : asNode(node).entrySet()) {
            map.put(entry.getKey(), convert(entry.getValue(), valueType));
        }
        return map;
    }

    private static Object toBean(Object node, Class<?> clazz) {
        if (!(node instanceof Map)) {
            throw failed(node, clazz);
        }
        Object bean;
        try {
            Constructor<?> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            bean = constructor.newInstance();
        } catch (NoSuchMethodException e) {
            throw new DatabaseException("Class " + clazz.getName() + " does not define a no-argument constructor.");
        } catch (ReflectiveOperationException e) {
            throw new DatabaseException("Could not create " + clazz.getName(), e);
        }
        try {
            for (Map.Entry<String, Object> entry : asNode(node).entrySet()) {
                Method setter = setterFor(clazz, entry.getKey());
                if (setter != null) {
                    setter.invoke(bean, convert(entry.getValue(), setter.getGenericParameterTypes()[0]));
                    continue;
                }
                Field field = fieldFor(clazz, entry.getKey());
                if (field != null) {
                    field.set(bean, convert(entry.getValue(), field.getGenericType()));
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new DatabaseException("Could not deserialize " + clazz.getName(), e);
        }
        return bean;
    }

    private static Method setterFor(Class<?> clazz, String property) {
        for (Method method : clazz.getMethods()) {
            if (method.getName().startsWith("set") && method.getName().length() > 3
                    && method.getParameterTypes().length == 1
                    && !Modifier.isStatic(method.getModifiers())
                    && propertyName(method.getName()).equals(property)) {
                return method;
            }
        }
        return null;
    }

    private static Field fieldFor(Class<?> clazz, String property) {
        for (Field field : clazz.getFields()) {
            if (isMappedField(field) && field.getName().equals(property)) {
                return field;
            }
        }
        return null;
    }

    private static DatabaseException failed(Object node, Class<?> clazz) {
        return new DatabaseException("Failed to convert value of type " + node.getClass().getName()
                + " to " + clazz.getSimpleName());
    }
}
