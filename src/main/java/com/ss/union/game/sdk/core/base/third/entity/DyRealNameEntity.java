/*
 * Holds the adult flag read by parse(); optBoolean leaves it false when the key is missing.
 */
package com.ss.union.game.sdk.core.base.third.entity;

import org.json.JSONObject;

public class DyRealNameEntity {
    public boolean is_adult;

    public void parse(JSONObject data) {
        is_adult = data.optBoolean("is_adult");
    }
}
