/*
 * Converts the server's red point modules response into single-flag RedPointInfo entries for the
 * requested module names. It returns them keyed by name and also saves them. Each recognized name
 * reads its own getter on the response data; unrecognized names are skipped. Every built entry is
 * also collected in a list, which is inserted through RedPointBusiness in one call after the loop,
 * so the map and the stored rows cover the same modules.
 */
package app.redpoint;

import com.miroria.wearkid.core.db.entity.RedPointInfo;

import app.business.RedPointBusiness;
import app.home.model.ApiResponse;
import app.home.model.RedPointModules;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//维度数据 转换
public class RedPointInfoFetchMapper implements Function<ApiResponse<RedPointModules>, Map<String, RedPointInfo>> {


    /**
     * A raw list of module names; elements are cast to String, and a non-String element throws
     * ClassCastException.
     */
    public final List modules;

    public RedPointInfoFetchMapper(RedPointViewModel viewModel, List modules) {
        this.modules = modules;
    }

    @Override
    public Map<String, RedPointInfo> apply(ApiResponse<RedPointModules> moduleApiResponse) {
        RedPointModules moduleList = moduleApiResponse.getData();
        // Keyed by module name, so a duplicated name keeps only its last entry in the map, while
        // the list gains one entry per occurrence.
        HashMap<String, RedPointInfo> modulesMap = new HashMap<>(modules.size());
        // Collects the entries to persist. It stays empty if no requested name is recognized and
        // is still passed to insertRedPoints.
        List<RedPointInfo> redPointInfos = new ArrayList<>();

        for (Object o : modules) {
            String module = (String) o;
            if ("emoji".equals(module)) {
                // The map and the list each get their own RedPointInfo, built from the same getter
                // value.
                modulesMap.put(module, RedPointInfo.createSingleRedPointInfo(module,
                        moduleList.getEmoji()));

                redPointInfos.add(RedPointInfo.createSingleRedPointInfo(module, moduleList.getEmoji()));
                continue;
            }
            if ("activity".equals(module)) {
                modulesMap.put(module, RedPointInfo.createSingleRedPointInfo(module,
                        moduleList.getActivity()));

                redPointInfos.add(RedPointInfo.createSingleRedPointInfo(module,
                        moduleList.getActivity()));
                continue;
            }
            if ("bubble".equals(module)) {
                modulesMap.put(module, RedPointInfo.createSingleRedPointInfo(module,
                        moduleList.getBubble()));

                redPointInfos.add(RedPointInfo.createSingleRedPointInfo(module,
                        moduleList.getBubble()));
                continue;
            }
            if ("friend_apply".equals(module)) {
                modulesMap.put(module, RedPointInfo.createSingleRedPointInfo(module,
                        moduleList.getFriendApply()));

                redPointInfos.add(RedPointInfo.createSingleRedPointInfo(module,
                        moduleList.getFriendApply()));
                continue;
            }
            if ("feedback".equals(module)) {
                modulesMap.put(module, RedPointInfo.createSingleRedPointInfo(module,
                        moduleList.getFeedback()));

                redPointInfos.add(RedPointInfo.createSingleRedPointInfo(module,
                        moduleList.getFeedback()));
                continue;
            }
            if ("new_concept".equals(module)) {
                modulesMap.put(module, RedPointInfo.createSingleRedPointInfo(module,
                        moduleList.getNewConcept()));

                redPointInfos.add(RedPointInfo.createSingleRedPointInfo(module,
                        moduleList.getNewConcept()));
                continue;
            }
            if ("safety_edu".equals(module)) {
                modulesMap.put(module, RedPointInfo.createSingleRedPointInfo(module,
                        moduleList.getSafetyEdu()));

                redPointInfos.add(RedPointInfo.createSingleRedPointInfo(module,
                        moduleList.getSafetyEdu()));
                continue;
            }

            if ("gift".equals(module)) {
                modulesMap.put(module, RedPointInfo.createSingleRedPointInfo(module,
                        moduleList.getGift()));

                redPointInfos.add(RedPointInfo.createSingleRedPointInfo(module,
                        moduleList.getGift()));
            }
        }

        // Runs inside the mapping function, so the insert happens on the scheduler this map step
        // runs on, before subscribers see the map.
        RedPointBusiness.instance.insertRedPoints(redPointInfos);

        return modulesMap;
    }
}
