// Stand-in for Baidu location SDK's Poi: a point of interest near a fix.
package com.baidu.location;

public class Poi {

    private final String id;
    private final String name;
    private final String tags;

    public Poi(String id, String name, String tags) {
        this.id = id;
        this.name = name;
        this.tags = tags;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTags() {
        return tags;
    }
}
