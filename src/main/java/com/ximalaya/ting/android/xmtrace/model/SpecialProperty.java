/*
 * Plain public fields, all strings except the subText map, with one reflective copy method.
 */
package com.ximalaya.ting.android.xmtrace.model;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * 埋点事件的附加属性（页面、位置、曝光等），空值不上报。
 */
public class SpecialProperty {

    public String currPage;
    public String prePage;
    public String index;
    public String position;
    public String heatMapIndex;
    public String exploreType;
    public String pageShowNum;
    public String pageStayTime;
    public String srcModule;
    public String text;
    public String contentDescription;
    public String switchButton;
    public String dragStartValue;
    public String dragStopValue;
    public String vpIndex;
    public String dimension;
    public String direction;
    public String topLeftPosition;
    public String lowerRightPosition;
    public Map<String, String> subText;

    /**
     * 复制一份，只带非空字段。
     */
    public SpecialProperty copyNotEmptyValue() {
        SpecialProperty copy = new SpecialProperty();
        // getFields lists every public field, so a newly added public field is copied without
        // changes here.
        for (Field field : SpecialProperty.class.getFields()) {
            try {
                Object value = field.get(this);
                // Null values and empty strings are skipped and stay null in the copy; subText is
                // assigned by reference, so both objects share one map.
                if (value != null && !"".equals(value)) {
                    field.set(copy, value);
                }
            } catch (IllegalAccessException ignored) {
            }
        }
        return copy;
    }
}
