package com.drasator.ui.util;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

public class JsonUtils {
    /**
     * The array under key as a list of objects, or null when there is none.
     */
    public static List<JSONObject> getListFromFastJson(JSONObject object, String key) {
        JSONArray array = object == null ? null : object.getJSONArray(key);
        return array == null ? null : array.toJavaList(JSONObject.class);
    }
}
