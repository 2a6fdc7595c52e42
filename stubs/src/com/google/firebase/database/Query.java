package com.google.firebase.database;

import com.google.firebase.StandInData;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for Firebase's Realtime Database Query, evaluated on the data of StandInData: children
 * ordered by a child's value and then by key, kept where that child equals a value, and the last
 * ones of that order. The data does not change while the app runs, so a listener hears the
 * current result once.
 */
public class Query {

    final List<String> path;
    private final String orderByChild;
    private final String equalTo;
    private final int limitToLast;
    private final Set<Object> listeners = new HashSet<>();

    Query(List<String> path, String orderByChild, String equalTo, int limitToLast) {
        this.path = path;
        this.orderByChild = orderByChild;
        this.equalTo = equalTo;
        this.limitToLast = limitToLast;
    }

    public Query orderByChild(String child) {
        return new Query(path, child, equalTo, limitToLast);
    }

    public Query equalTo(String value) {
        return new Query(path, orderByChild, value, limitToLast);
    }

    public Query limitToLast(int limit) {
        return new Query(path, orderByChild, equalTo, limit);
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        StandInData.post(() -> listener.onDataChange(snapshot()));
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        listeners.add(listener);
        StandInData.post(() -> {
            if (listeners.contains(listener)) {
                listener.onDataChange(snapshot());
            }
        });
        return listener;
    }

    public ChildEventListener addChildEventListener(ChildEventListener listener) {
        listeners.add(listener);
        StandInData.post(() -> {
            if (!listeners.contains(listener)) {
                return;
            }
            String previousKey = null;
            for (DataSnapshot child : children()) {
                listener.onChildAdded(child, previousKey);
                previousKey = child.getKey();
            }
        });
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        listeners.remove(listener);
    }

    public void removeEventListener(ChildEventListener listener) {
        listeners.remove(listener);
    }

    private Object node() {
        Object node = StandInData.read("database");
        for (String key : path) {
            node = node instanceof JSONObject ? ((JSONObject) node).opt(key) : null;
        }
        return node;
    }

    private DataSnapshot snapshot() {
        if (orderByChild == null && limitToLast == 0) {
            return new DataSnapshot(path, node());
        }
        // Unlike Firebase, a query snapshot's value is this list of child snapshots, which
        // getValue only casts, not a map of children.
        List<DataSnapshot> children = children();
        return new DataSnapshot(path, children.isEmpty() ? null : children);
    }

    private List<DataSnapshot> children() {
        List<DataSnapshot> children = new ArrayList<>();
        Object node = node();
        if (node instanceof JSONObject) {
            for (Iterator<String> keys = ((JSONObject) node).keys(); keys.hasNext(); ) {
                String key = keys.next();
                List<String> childPath = new ArrayList<>(path);
                childPath.add(key);
                DataSnapshot child = new DataSnapshot(childPath, ((JSONObject) node).opt(key));
                // Matching is on text, so a stored number 5 matches equalTo("5"), where Firebase
                // keeps numbers and strings apart.
                if (equalTo == null || equalTo.equals(child.child(orderByChild))) {
                    children.add(child);
                }
            }
        }
        // Child values and keys are compared as text, not in Firebase's typed order: children 9
        // and 10 sort as "10" before "9".
        children.sort(Comparator.comparing((DataSnapshot child) -> child.child(orderByChild),
                Comparator.nullsFirst(Comparator.<String>naturalOrder())).thenComparing(DataSnapshot::getKey));
        return limitToLast > 0 && children.size() > limitToLast
                ? children.subList(children.size() - limitToLast, children.size()) : children;
    }
}
