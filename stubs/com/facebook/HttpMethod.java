// Stand-in for com.facebook.HttpMethod of the Facebook SDK (not reachable here).
package com.facebook;

public enum HttpMethod {
    GET,
    POST,
    DELETE
}
