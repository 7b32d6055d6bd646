/*
 * Wraps the default MMKV store in a lazily created singleton with string, Gson-object and map
 * accessors. The static mmkv field is assigned only in the private constructor, which the holder
 * class runs once, on the first getInstance call. Objects are stored as Gson JSON text; saveInfo
 * wraps a map in a one-element JSON array, which getInfo flattens back into a string map.
 */
package com.evrotia.qimiao.util;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.tencent.mmkv.MMKV;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Mmkv存储工具封装类, 单例工具
 */
public class FcfrtMmkvHelper {

    private static MMKV mmkv;

    private FcfrtMmkvHelper() {
        /**
         * 使用默认存储
         */
        mmkv = MMKV.defaultMMKV();
    }

    // @Description: 单例调用
    public static FcfrtMmkvHelper getInstance() {
        return MmkvHolder.INSTANCE;
    }

    /**
     * The JVM initialises the holder lazily and thread-safely, so creating the singleton needs no
     * locking.
     */
    private static class MmkvHolder {
        private static final FcfrtMmkvHelper INSTANCE = new FcfrtMmkvHelper();
    }

    public MMKV getMmkv() {
        return mmkv;
    }

    public void saveInfo(String key, Map<String, Object> clientInfo) {
        Gson gson = new Gson();
        JSONArray jsonArray = new JSONArray();
        JSONObject info = null;
        try {
            info = new JSONObject(gson.toJson(clientInfo));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // What is saved has the array form [{...}], which is the shape getInfo expects to read.
        jsonArray.put(info);
        mmkv.encode(key, jsonArray.toString());
    }

    public Map<String, String> getInfo(String key) {
        Map<String, String> info = new HashMap<>();
        // A missing key yields "", which new JSONArray rejects, so an absent entry returns an
        // empty map.
        String clientInfo = mmkv.decodeString(key,"");
        try {
            JSONArray jsonArray = new JSONArray(clientInfo);
            for(int i = 0; i < jsonArray.length(); i++){
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                JSONArray names = jsonObject.names();
                if(names != null){
                    for(int j = 0; j < names.length(); j++){
                        String name = names.getString(j);
                        // getString turns numbers and booleans into text, and a key repeated in a
                        // later array element overwrites the earlier value.
                        String value = jsonObject.getString(name);
                        info.put(name, value);
                    }
                }
            }
        } catch (JSONException e) {
            // 解析失败时返回已读取的内容
        }
        return info;
    }

//    -------------------------------------------------------------------------JSON使用方法---------------------------------------------------------------------

    /**
     * @param mKey 键名
     * @param tClass 泛型类
     * @param <T> 自定类类型
     * @return 解析出的对象, 无值时为null
     */
    public <T> T getObject(String mKey, Class<T> tClass) {
        String value = mmkv.decodeString(mKey, null);
        // Null or empty stored text returns null without calling Gson.
        if (!TextUtils.isEmpty(value)) {
            Gson gson = new GsonBuilder().create();
            return gson.fromJson(value, tClass);
        }
        return null;
    }

    public void putObject(String mKey, Object obj) {
        Gson gson = new GsonBuilder().create();
        String value = gson.toJson(obj);
        mmkv.encode(mKey, value);
    }

//    -------------------------------------------------------------------------String使用方法---------------------------------------------------------------------

    /**
     * @param mKey 要获取的键名
     * @return 返回结果集
     */
    public String getString(String mKey) {
        return mmkv.decodeString(mKey, null);
    }

    /**
     * @param mKey 要操作的键名
     * @param obj  操作对象
     */
    public void putString(String mKey, String obj) {
        mmkv.encode(mKey, obj);
    }


    // @Description: 清除全部缓存
    public void clearAll() {
        // Removes every key from the default store, not only those written through this helper.
        mmkv.clearAll();
    }
}
