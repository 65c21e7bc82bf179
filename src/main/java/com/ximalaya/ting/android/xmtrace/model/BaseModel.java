/*
 * Common base for the trace models: Gson fills keyProperties from the "keyProperties" field, and
 * viewId is shared by every subclass.
 */
package com.ximalaya.ting.android.xmtrace.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

public class BaseModel {

    @SerializedName("keyProperties")
    public List<Map<String, String>> keyProperties;

    public String viewId;

    public BaseModel() {
    }
}
