// Stand-in for com.facebook.GraphResponse of the Facebook SDK (not reachable here).
package com.facebook;

import org.json.JSONObject;

public final class GraphResponse {
    private final JSONObject jsonObject;
    private final FacebookRequestError error;

    private GraphResponse(JSONObject jsonObject, FacebookRequestError error) {
        this.jsonObject = jsonObject;
        this.error = error;
    }

    static GraphResponse success(JSONObject jsonObject) {
        return new GraphResponse(jsonObject, null);
    }

    static GraphResponse error(FacebookRequestError error) {
        return new GraphResponse(null, error);
    }

    public JSONObject getJsonObject() {
        return jsonObject;
    }

    public FacebookRequestError getError() {
        return error;
    }
}
