package com.torveria.database_model;

/**
 * One item of the Realtime Database nodes "Items" and "ItemsIn". The no-argument constructor lets
 * DataSnapshot.getValue build it.
 */
public class Model_Realtime_Database {

    private String name;
    private String pid;
    private String link;

    public Model_Realtime_Database() {
    }

    public String getName() {
        return name;
    }

    public String getPid() {
        return pid;
    }

    public String getLink() {
        return link;
    }
}
