/*
 * apply changes the grade of the models in the given list in place rather than returning a result.
 */
package app.dnscache.sort;

import com.sina.util.dnscache.model.IpModel;

import java.util.List;

/**
 * 给 IP 加分的排序插件。
 */
public interface SortPlugin {

    boolean isEnabled();

    void apply(List<IpModel> list);
}
