/*
 * Converts the server's red point modules response into a map from module name to a multi-id
 * RedPointInfo, for the module names the caller requested. Each recognized name picks its own
 * getter on the response data. Names not listed are skipped, so the map can hold fewer entries
 * than the input. For integral_trade and medal, the ids are also stored in RedPointBusiness during
 * the mapping.
 */
package app.redpoint;

import com.miroria.wearkid.core.db.entity.RedPointInfo;

import app.business.RedPointBusiness;
import app.home.model.ApiResponse;
import app.home.model.RedPointModules;

import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MultiRedPointFetchMapper
        implements Function<ApiResponse<RedPointModules>, Map<String, RedPointInfo>> {

    /**
     * A raw list of module names; each element is cast to String, so a non-String element throws
     * ClassCastException.
     */
    public final List modules;


    public MultiRedPointFetchMapper(RedPointViewModel viewModel, List modules) {
        this.modules = modules;
    }


    //维度数据 转换
    @Override
    public Map<String, RedPointInfo> apply(ApiResponse<RedPointModules> moduleApiResponse) {
        // Read once and shared by every branch; it must be non-null whenever a recognized module
        // is requested.
        RedPointModules moduleList = moduleApiResponse.getData();
        // Sized for the request; a duplicated module name just overwrites the same key.
        HashMap<String, RedPointInfo> modulesMap = new HashMap<>(modules.size());
        for (Object o : modules) {
            String module = (String) o;
            // This module reads getTaldaRoIds; the getter does not share the module's name.
            if ("standalone_answer_questions".equals(module)) {
                modulesMap.put(module, RedPointInfo.createMultiRedPointInfo(module,
                        moduleList.getTaldaRoIds()));

                continue;
            }
            if ("skin".equals(module)) {
                modulesMap.put(module, RedPointInfo.createMultiRedPointInfo(module,
                        moduleList.getSkin()));

                continue;
            }
            if ("head_img".equals(module)) {
                modulesMap.put(module, RedPointInfo.createMultiRedPointInfo(module,
                        moduleList.getHeadImg()));

                continue;
            }

            if ("history".equals(module)) {
                modulesMap.put(module, RedPointInfo.createMultiRedPointInfo(module,
                        moduleList.getHistory()));

                continue;
            }
            if ("integral_trade".equals(module)) {
                RedPointInfo integralTrade = RedPointInfo.createMultiRedPointInfo(module,
                        moduleList.getIntegralTrade());
                modulesMap.put(module, integralTrade);

                // The ids built for integral_trade are stored in RedPointBusiness as well as
                // returned in the map.
                RedPointBusiness.instance.updateRedPointIds("integral_trade",
                        integralTrade.redPointIds);
                continue;
            }
            if ("avatar_frame".equals(module)) {
                modulesMap.put(module, RedPointInfo.createMultiRedPointInfo(module,
                        moduleList.getAvatarFrame()));

                continue;
            }
            if ("ip_wall".equals(module)) {
                modulesMap.put(module, RedPointInfo.createMultiRedPointInfo(module,
                        moduleList.getIpWall()));

                continue;
            }
            if ("medal".equals(module)) {
                RedPointInfo medal = RedPointInfo.createMultiRedPointInfo(module,
                        moduleList.getMedal());
                modulesMap.put(module, medal);

                // medal is the last branch, so it needs no continue; its ids are also stored in
                // RedPointBusiness.
                RedPointBusiness.instance.updateRedPointIds("medal", medal.redPointIds);
            }
        }
        return modulesMap;
    }
}
