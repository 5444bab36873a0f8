package com.dratanex.business_app.share;

import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 配置管理
 */
public interface IPreference {

    /**
     * Chooses which typed read get performs. Writes pick the stored type from the runtime class of
     * the value, so a value stored as an Integer must be read back as INTEGER. Reading it as
     * another type makes SharedPreferences throw ClassCastException.
     */
    enum DataType {
        INTEGER, LONG, BOOLEAN, FLOAT, STRING, STRING_SET;
    }

    /**
     * 存储单个配置
     *
     * @param key 配置关键字
     * @param t   对象
     * @param <T> 对象类型
     */
    <T> void put(String key, T t);

    /**
     * 储存多个配置
     *
     * @param maps 对象集合
     * @param <T>  对象类型
     */
    <T> void putAll(Map<String, T> maps);

    /**
     * 储存多个配置
     *
     * @param key  配置关键字
     * @param list 对象集合
     */
    void putAll(String key, List<String> list);

    /**
     * 储存多个配置并排序
     *
     * @param key        配置关键字
     * @param list       对象集合
     * @param comparator 排序器
     */
    void putAll(String key, List<String> list, Comparator<String> comparator);

    /**
     * 获取配置
     *
     * @param key  配置关键字
     * @param type 类型
     */
    <T> T get(String key, DataType type);

    /**
     * 获取所有配置
     */
    Map<String, ?> getAll();

    /**
     * 获取字符串集合配置
     */
    List<String> getAll(String key);

    /**
     * 移除配置
     */
    void remove(String key);

    /**
     * 移除多个配置
     */
    void removeAll(List<String> list);

    /**
     * 移除多个配置
     */
    void removeAll(String[] array);

    /**
     * 是否包含配置
     */
    boolean contains(String key);

    /**
     * 清除配置
     */
    void clear();

    /**
     * 获取整型
     */
    int getInt(String key);

    /**
     * 获取浮点型
     */
    float getFloat(String key);

    /**
     * 获取长整型
     */
    long getLong(String key);

    /**
     * 获取布尔型
     */
    boolean getBoolean(String key);

    /**
     * 获取字符串型
     */
    String getString(String key);

    /**
     * 获取字符串型集合
     */
    Set<String> getSet(String key);

}
