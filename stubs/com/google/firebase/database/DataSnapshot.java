// Stand-in for Firebase Realtime Database's DataSnapshot: the value at one path of the in-memory
// tree at one moment, read as Map/List/leaf or as a POJO.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataSnapshot {

    private final Object node;

    DataSnapshot(Object node) {
        this.node = node;
    }

    public boolean exists() {
        return node != null;
    }

    public Object getValue() {
        return ValueMapper.toPlain(node);
    }

    public <T> T getValue(Class<T> valueType) {
        return ValueMapper.convert(node, valueType);
    }

    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (node instanceof Map) {
            for (Object child : ValueMapper.asNode(node).values()) {
                children.add(new DataSnapshot(child));
            }
        }
        return children;
    }
}
