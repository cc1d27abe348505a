/*
 * A player for submitUser: the id is fixed at construction, and the level is 0 until setLevel is
 * called.
 */
package com.drateno.android.sdk.entity;

public class Yodo1User {

    private String id;
    private int level;

    public Yodo1User(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
