package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.firebase.StandInData;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * Stand-in for Firestore's Query, evaluated on the documents of StandInData: those whose field
 * equals a value, ordered by a field and then by document id in the same direction (documents
 * without that field are left out, as in Firestore), at most a limit of them.
 */
public class Query {

    public enum Direction { ASCENDING, DESCENDING }

    private final String collection;
    private final String orderBy;
    private final Direction direction;
    private final String whereField;
    private final Object whereValue;
    private final long limit;

    Query(String collection, String orderBy, Direction direction, String whereField, Object whereValue, long limit) {
        this.collection = collection;
        this.orderBy = orderBy;
        this.direction = direction;
        this.whereField = whereField;
        this.whereValue = whereValue;
        this.limit = limit;
    }

    public Query orderBy(String field, Direction direction) {
        return new Query(collection, field, direction, whereField, whereValue, limit);
    }

    public Query whereEqualTo(String field, Object value) {
        return new Query(collection, orderBy, direction, field, value, limit);
    }

    public Query limit(long limit) {
        return new Query(collection, orderBy, direction, whereField, whereValue, limit);
    }

    public Task<QuerySnapshot> get() {
        List<DocumentSnapshot> documents = new ArrayList<>();
        JSONObject stored = StandInData.read("firestore").optJSONObject(collection);
        for (Iterator<String> ids = stored != null ? stored.keys() : Collections.<String>emptyIterator(); ids.hasNext(); ) {
            String id = ids.next();
            JSONObject data = stored.optJSONObject(id);
            // This uses Java equals, so a Long 1 does not match a stored Integer 1, though
            // Firestore treats equal numbers as equal.
            if ((whereField == null || whereValue.equals(data.opt(whereField))) && (orderBy == null || data.has(orderBy))) {
                documents.add(new DocumentSnapshot(id, data));
            }
        }
        Comparator<DocumentSnapshot> order = Comparator.comparing(document -> document.id);
        if (orderBy != null) {
            // Field values are ordered as text, not in Firestore's typed order: numbers 9 and 10
            // sort as "10" before "9".
            order = Comparator.comparing((DocumentSnapshot document) -> String.valueOf(document.data.opt(orderBy))).thenComparing(order);
        }
        documents.sort(direction == Direction.DESCENDING ? order.reversed() : order);
        return new Task<>(new QuerySnapshot(documents.subList(0, (int) Math.min(limit, documents.size()))));
    }
}
