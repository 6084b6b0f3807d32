// Stand-in for Baidu map SDK's CoordType: the coordinate system map answers use.
package com.baidu.mapapi;

public enum CoordType {
    BD09LL,
    GCJ02
}
