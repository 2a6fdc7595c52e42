package com.torveria.database_model;

/**
 * One document of the Firestore collection "Data"; its pid is the key of the item under "Items".
 */
public class Model_Firestore_Database {

    private String name;
    private String pid;

    public Model_Firestore_Database() {
    }

    public String getName() {
        return name;
    }

    public String getPid() {
        return pid;
    }
}
