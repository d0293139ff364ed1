/*
 * Thin wrappers over fastjson: parseJson binds JSON text to an instance of the given class, and
 * toJson serializes any object to JSON text.
 */
package cn.britenor.android.wruser.utils;

import com.alibaba.fastjson.JSON;

/**
 * json相关工具类
 */
public class JsonUtil {

    /**
     * 将json信息解析为对象
     *
     * @param json             json信息
     * @param clazz            json对应的类型
     */
    public static <T> T parseJson(String json, Class<T> clazz) {
        return JSON.parseObject(json, clazz);
    }


    public static String toJson(Object object) {
        return JSON.toJSONString(object);
    }


}
