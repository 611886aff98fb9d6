// Stand-in for Firebase Realtime Database's DataSnapshot: the value at one path of the in-memory
// tree at one moment, read back with Gson as plain values (Map, List, String, Double, Boolean) or
// as a POJO; children come in key order.
package com.google.firebase.database;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class DataSnapshot {

    private final JsonElement node;

    DataSnapshot(JsonElement node) {
        this.node = node;
    }

    public boolean exists() {
        return node != null;
    }

    public Object getValue() {
        return FirebaseDatabase.GSON.fromJson(node, Object.class);
    }

    public <T> T getValue(Class<T> valueType) {
        return FirebaseDatabase.GSON.fromJson(node, valueType);
    }

    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (node instanceof JsonObject) {
            // Keys sort as plain strings here, so "10" precedes "9"; Firebase puts integer keys
            // first, in numeric order.
            for (JsonElement child : new TreeMap<String, JsonElement>(((JsonObject) node).asMap()).values()) {
                children.add(new DataSnapshot(child));
            }
        }
        return children;
    }
}
