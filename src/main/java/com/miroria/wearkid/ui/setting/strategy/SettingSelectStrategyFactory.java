/*
 * Maps integer select types to strategy classes and builds a new strategy for each request by
 * reflection, passing the context and the previous value. Types 1, 2, 4 and 5 are registered at
 * class load, and addStrategy can register more or replace existing ones.
 */
package com.miroria.wearkid.ui.setting.strategy;

import android.content.Context;

import app.text.AppUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 生成对应的缺省实现类
 */
public class SettingSelectStrategyFactory {

    /**
     * A shared static map; any later registration is visible to every caller of getStrategy.
     */
    public final static Map<Integer, Class<? extends SettingSelectStrategy>>
            sSettingSelectStrategyMap = new HashMap<>();

    static {
        sSettingSelectStrategyMap.put(1
                , CountDownSettingSelectStrategy.class);
        sSettingSelectStrategyMap.put(2
                , SpeedSettingSelectStrategy.class);
        sSettingSelectStrategyMap.put(4
                , HourSettingSelectStrategy.class);
        sSettingSelectStrategyMap.put(5
                , MinuteSettingSelectStrategy.class);
    }

    /**
     * Throws so the class can't be instantiated; it is used only through its static methods.
     */
    public SettingSelectStrategyFactory() {
        throw new AssertionError();
    }

    /**
     * 注册自定义的{@link SettingSelectStrategy}
     *
     * <pre class="prettyprint">
     *     SettingSelectStrategyFactory.addStrategy(MY_TYPE, MySettingStrategy.class);
     * </pre>
     *
     * 所有的实现类要求实现下面的构造方法
     *
     * <pre class="prettyprint">
     *     public MySettingStrategy(Context context, String lastSelect) {
     *          super(context, lastSelect);
     *     }
     * </pre>
     *
     * @param selectType 自定义的类型
     * @param strategyClass selectType 对应的自定义实现类
     */
    public static void addStrategy(
            int selectType, Class<? extends SettingSelectStrategy> strategyClass) {
        // Registering a type that already exists replaces its class, because HashMap.put
        // overwrites the key.
        sSettingSelectStrategyMap.put(selectType, strategyClass);
    }

    /**
     * 通过类型获取对应的策略
     *
     * @param context 上下文
     * @param selectType 类型
     * @param lastSelect 当前的选择值
     * @return 选择数据和UI的实现
     */
    public static SettingSelectStrategy getStrategy(Context context, int selectType, String lastSelect) {
        try {
            // Needs a (Context, String) constructor. Any failure, such as an unregistered type
            // (get returns null), a missing constructor or a constructor that throws, becomes an
            // IllegalArgumentException naming the type, without the original exception attached.
            return sSettingSelectStrategyMap.get(selectType)
                    .getDeclaredConstructor(Context.class, String.class)
                    .newInstance(context, lastSelect);
        } catch (Exception ignore) {
            throw new IllegalArgumentException(
                    AppUtils.concat("not found select type = " , selectType , " setting strategy"));
        }
    }
}
