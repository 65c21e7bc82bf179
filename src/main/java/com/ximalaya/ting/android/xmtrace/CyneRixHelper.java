/*
 * Holds two trace types: an interface through which a page or view supplies its data and module on
 * demand, and an immutable pair of list position and item data.
 */
package com.ximalaya.ting.android.xmtrace;

/**
 * 埋点数据的提供方式：页面/控件绑定 IDataProvider，列表项用 DataWrap 带上序号。
 */
public class CyneRixHelper {

    public interface IDataProvider {

        Object getData();

        Object getModule();
    }

    public static class DataWrap {
        public final int index;
        public final Object data;

        public DataWrap(int index, Object data) {
            this.index = index;
            this.data = data;
        }

        public int getIndex() {
            return index;
        }

        public Object getData() {
            return data;
        }
    }
}
