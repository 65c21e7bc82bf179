/*
 * Indexes trace configuration models by page key and viewId, then resolves one traced view event
 * to a single model. indexModels fills the two-level map modelsByKey (page key → viewId → models),
 * which every lookup reads. matchRequest builds a page key from the event's pageClass and fragment
 * id, tries shorter keys in turn, and picks a viewId bucket. It then has matchModel filter that
 * bucket by keyProperties; if nothing matches, an optional xpath pass scans every bucket of the
 * page. Outcomes such as pageName, pageKey and matchKey are written into a MatchResult that the
 * caller supplies.
 */
package app.trace.match;

import android.text.TextUtils;

import com.ximalaya.ting.android.xmtrace.model.BaseModel;
import com.ximalaya.ting.android.xmtrace.model.ConfigDataModel;
import com.ximalaya.ting.android.xmtrace.model.ConfigModel;
import com.ximalaya.ting.android.xmtrace.model.SpecialProperty;

import app.cynerix.view.TraceViewHelper;
import app.text.AppUtils;
import app.trace.TraceRuntime;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class PageMatcher<T extends BaseModel> {

	//所有模型的缓存，key是页面key，value是该页面下按viewId分组的模型
	public Map<String,Map<String,List<T>>> modelsByKey;

	/**
	 * Use a fresh instance per lookup: found stays true across matchModel calls, so a reused
	 * instance would suppress candidates and defaultModel.
	 */
	public static class MatchResult<T extends BaseModel> {
		//页面key和事件key
		public String pageKey, matchKey;
		//在此页面记录的pageName
		public String pageName;
		//页面id
		public String pageId;
		//是否存在带keyProperties的模型
		public boolean found;
		//只有在not found时候才是非null
		public List<T> candidates;
	}

	public PageMatcher() {
		modelsByKey = new ConcurrentHashMap<String,Map<String,List<T>>>();
	}

	/**
	 * Appends to the copy-on-write list for model.viewId, creating it on first use; duplicates are
	 * kept, so indexing the same list twice stores each model twice.
	 */
	public final void addModel(Map<String,List<T>> models,T model){
		String key=model.viewId;
		List<T> list=models.get(key);
		if(list==null){
			list=new CopyOnWriteArrayList<T>();
			models.put(key,list);
		}
		list.add(model);
	}

	/**
	 * 该key对应的所有element和模型，是某页面下的所有模型。
	 */
	public final Map<String,List<T>> getModelMap(String pageKey){
		// Returning early on null or empty keys keeps null away from ConcurrentHashMap.get, which
		// rejects null keys.
		if(TextUtils.isEmpty(pageKey)) return null;
		return modelsByKey.get(pageKey);
	}

	/**
	 * 按viewId建立模型索引
	 */
	public void indexModels(List<T> models,String pageKey){
		// Null or empty input indexes nothing and creates no page entry.
		if(models==null || models.isEmpty() || TextUtils.isEmpty(pageKey)) return;
		Map<String,List<T>> subModelMap=modelsByKey.get(pageKey);
		if(subModelMap==null){
			subModelMap=new ConcurrentHashMap<String,List<T>>();
			modelsByKey.put(pageKey,subModelMap);
		}

		// Keeps the text after the last '.', e.g. "app.ui.HomeFragment" gives "HomeFragment"; with
		// no '.' the whole key is used.
		String simpPageName=pageKey.substring(pageKey.lastIndexOf(".")+1);

		for(T model:models){
			//对每一个模型进行检查
			String viewId=model.viewId;
			if(TextUtils.isEmpty(viewId)) continue;
			// Models not prefixed by the simple page name are filed under the viewId part before
			// the first '-', e.g. "Common-btn" goes under "Common". A viewId with no '-' is
			// skipped.
			if(viewId.startsWith(simpPageName)){
				//viewId由精简pageClass开头，则该模型是pageClass下独有的模型
				this.addModel(subModelMap,model);
			} else {
				//按viewId前缀放入对应的模型池
				int dash=viewId.indexOf("-");
				if(dash<0) continue;
				String subKey=viewId.substring(0,dash);
				// Prefix buckets sit at the top level of modelsByKey, so a later getModelMap on
				// that prefix reaches them.
				Map<String,List<T>> map=modelsByKey.get(subKey);
				if(map==null){
					map=new ConcurrentHashMap<String,List<T>>();
					modelsByKey.put(subKey,map);
				}
				this.addModel(map,model);
			}
		}
	}

	public boolean hasModelKey(String pageKey){
		return modelsByKey.containsKey(pageKey);
	}

	/**
	 * 按keyProperties匹配模型，所有属性都满足才算匹配；
	 * 若没有模型带keyProperties，则记在candidates中
	 */
	public final T matchModel(List<T> models,Object data,SpecialProperty special,MatchResult<T> result){
		T matchModel=null;
		// A null or empty list leaves result untouched, so it sets neither found nor candidates.
		if(models==null || models.isEmpty()) return matchModel;
		for(T model:models){
			List<Map<String,String>> propees=model.keyProperties;
			// Models without keyProperties never match here; they reach callers only through
			// candidates.
			if(propees==null || propees.isEmpty()) continue;
			// found is set as soon as any model carries keyProperties, even if that model then
			// fails to match.
			result.found=true;
			List<Map<String, String>> properties=model.keyProperties;
			boolean isMatch=false;
			if(properties!=null && !properties.isEmpty()){
				//其他名称的属性不参与匹配，视为满足
				isMatch=true;
				for(Map<String,String> property:model.keyProperties){
					String name=property.get("name");
					String val=property.get("value");
					// A property missing its name or value fails the whole model.
					if(TextUtils.isEmpty(name) || TextUtils.isEmpty(val)){
						isMatch=false;
						break;
					}
					if(name.contains("special.")){
						//从特殊属性中取值
						String field=name.substring(name.lastIndexOf(".")+1);
						Object fieldVal=TraceViewHelper.getFieldValue(special,field);

						// Only String values can match, so a numeric field on special always
						// fails.
						if(fieldVal==null || !(fieldVal instanceof String)){
							isMatch=false;
							break;
						}
						if(!TextUtils.equals(val, (String)fieldVal)){
							isMatch=false;
							break;
						}
						isMatch=true;
					} else if(name.contains("datas.")){
						//数据中的某字段或子字段
						String[] props=name.split("datas.");	//"datas."及之后是字段名或者是json path
						if(props.length<=1){
							isMatch=false;
							break;
						}
						// For name "datas.album.id", props[1] is "album.id" and the walk reads
						// "album", then "id", using Map.get on maps and field lookup on other
						// objects.
						String[] fields = props[1].split("\\.");
						String value=null;
						if(fields!=null && fields.length!=0){
							Object dataTarget=data;
							for(String f:fields){
								if(dataTarget instanceof Map){
									dataTarget=((Map)dataTarget).get(f);
								} else {
									//类的属性
									dataTarget=TraceViewHelper.getFieldValue(dataTarget,f);
								}
							}
							// A path that ends in null leaves value null, which never equals the
							// non-empty val, so missing data fails.
							if(dataTarget!=null){
								// String.valueOf lets a numeric 12 match the configured "12".
								value=String.valueOf(dataTarget);
							}
						}
						if(!TextUtils.equals(val,value)){
							isMatch=false;
							break;
						}
						isMatch=true;
					}
				}
			}
			//只要有一个模型满足所有的属性，即匹配
			if(isMatch){
				matchModel=model;
				break;
			}
		}
		// Because found persists on result, a later call on the same result keeps earlier
		// candidates instead of replacing them.
		if(!result.found){
			//只有在没有带keyProperties的模型时才设置该值
			result.candidates=models;
		}
		return matchModel;
	}

	/**
	 * Wraps matchRequest with a throwaway MatchResult, so pageName, pageKey and matchKey are
	 * discarded.
	 */
	public T findModel(TraceViewHelper.TraceInfo info, SpecialProperty special) {
		MatchResult<T> result = new MatchResult<T>();
		return matchRequest(info,special,result);
	}

	public T matchRequest(TraceViewHelper.TraceInfo info, SpecialProperty special, MatchResult<T> result) {
		if (TextUtils.isEmpty(info.pageClass) || TextUtils.isEmpty(info.name)) {return null;}
		// Tags are tried in order; each looks up class+title, e.g. "a.B"+"Hot" gives "a.BHot",
		// then the class alone. The first config whose isCommon is not 1 sets pageName.
		for(TraceViewHelper.PageTag pa:info.pageTags){
			String pageClass=pa.pageClass;
			String pageTitle=pa.fragmentTitle;
			//根据pageClass和页面标题获取页面配置，确定pageName
			ConfigModel pageConf=ConfigDataModel.pageConfigModels.get(pageClass+pageTitle);
			if(pageConf==null){
				//取不到时只用pageClass
				pageConf=ConfigDataModel.pageConfigModels.get(pageClass);
			}
			if(pageConf!=null && pageConf.isCommon!=1){
				result.pageName=pageConf.pageName;
				break;
			}
		}
		if ( TextUtils.isEmpty(result.pageName)) {
			//没有命中非通用页面配置时，沿用当前页面
			result.pageName = TraceState.getCurrentPage();
		}

		//通过pageKey和fragmentId确定映射的模型
		String pageId = info.fragmentTitleKey;
		result.pageId =pageId;
		String pageKey = null;
		// Example: pageClass "a.Home" with pageId "tab1" gives "a.Home:tab1#", with pageId "tab1#"
		// gives "a.Hometab1#", and a pageClass ending in '#' ignores pageId.
		if(!TextUtils.isEmpty(info.pageClass)) {
			if (TextUtils.isEmpty(pageId)||info.pageClass.endsWith("#")) {
				pageKey = info.pageClass;
			} else{
				if(pageId.endsWith("#")){
					pageKey = new StringBuilder(info.pageClass).append(pageId).toString();
				} else{
					pageKey = new StringBuilder(info.pageClass).append(":").append(pageId).append("#").toString();
				}
			}
		}
		// Keys are tried as full key, pageClass, simplified key, then simplified name; the first
		// non-empty bucket map wins. If none is found, null is returned with pageName and pageId
		// already set.
		Map<String, List<T>> subModelMap = getModelMap(pageKey);
		if(subModelMap != null && !subModelMap.isEmpty()) {
			result.pageKey = pageKey;
		} else {
			//不带fragmentId再试
			subModelMap = getModelMap(info.pageClass);
			if(subModelMap != null && !subModelMap.isEmpty()) {
				result.pageKey = info.pageClass;
			} else {
				//再次尝试精简后的pageClass，或者精简后的{pageClass}:{fragmentId}，如果不行，返回
				String simpPageName=null;
				String simpPageKey=null;
				if(!TextUtils.isEmpty(info.pageClass)){
					simpPageName=info.pageClass.substring(info.pageClass.lastIndexOf(".") + 1);
					simpPageKey=simpPageName;
					if (!TextUtils.isEmpty(pageId) &&!simpPageName.endsWith("#")) {
						if(pageId.endsWith("#")){
							String frid=new StringBuilder(simpPageName).append(pageId).toString();
							simpPageKey = frid;
						} else{
							String frid=new StringBuilder(simpPageName).append(":").append(pageId).append("#").toString();
							simpPageKey = frid;
						}
					}
				}
				subModelMap = getModelMap(simpPageKey);
				if(subModelMap != null && !subModelMap.isEmpty()) {
					result.pageKey=simpPageKey;
				} else {
					subModelMap = getModelMap(simpPageName);
					if(subModelMap == null || subModelMap.isEmpty()) {
						return null;
					}
					result.pageKey=simpPageName;
				}
			}
		}

		//更新特殊属性中的当前页面
		if (!TextUtils.isEmpty(result.pageName) && special!=null) {
			special.currPage = result.pageName;
		}

		//先用带pageId的matchKey匹配，再用name匹配
		T model=null;
		// viewId is the name before the first '-'; name "Home-btn-like" with pageId "tab1#" gives
		// matchKey "Hometab1#-btn-like".
		String viewId=info.name.split("-")[0];
		if(!TextUtils.isEmpty(result.pageId)){
			result.matchKey = AppUtils.startBuilder(viewId).append(result.pageId)
				.append(info.name.substring(viewId.length())).toString();
			List<T> models = subModelMap.get(result.matchKey);
			model = matchModel(models,info.data,special,result);
		}
		// The fallback uses the raw name, so models indexed without a fragment id still match.
		if(model==null){
			result.matchKey = info.name;
			List<T> models = subModelMap.get(result.matchKey);
			model = matchModel(models,info.data,special,result);
		}
		if(result.found){
			//存在带keyProperties的模型时直接返回匹配结果
			return model;
		}
		//没有带keyProperties的模型时，取候选模型中的第一个
		List<T> candidates=result.candidates;
		// This is the candidate list from the most recent matchModel call that saw a non-empty
		// list without keyed models.
		if(candidates!=null && !candidates.isEmpty()){
			model=result.candidates.get(0);
		}
		T defaultModel = null;

		//按xpath模糊匹配：key的首段以页面前缀开头，且各级路径相同（[*]忽略序号）
		if (TraceRuntime.getInstance().xpathMatchEnabled && model==null && !TextUtils.isEmpty(info.xpath) && info.name.contains("/")) {
			//需要根据info的定义组出同样的前缀，再去找对应的key
			String moduleCode=info.pageClass;
			moduleCode=moduleCode.substring(moduleCode.lastIndexOf(".")+1);
			String[] xpathFields=info.xpath.split("/");
			// Example: pageClass "a.Home", layoutId "L", clickName "like", viewType "Btn" give
			// prefix "Home-L-like-Btn"; clickName is left out when hasMultiSameSubView is set.
			StringBuilder sb=new StringBuilder(moduleCode);
			if(!TextUtils.isEmpty(info.layoutId)){
				sb.append("-").append(info.layoutId);
			}
			if(!TextUtils.isEmpty(info.clickName) && !info.hasMultiSameSubView){
				sb.append("-").append(info.clickName);
			}
			if(!TextUtils.isEmpty(info.viewType)){
				sb.append("-").append(info.viewType);
			}
			String prefix=sb.toString();
			for(Map.Entry<String,List<T>> entry:subModelMap.entrySet()){
				String key=entry.getKey();
				List<T> models = entry.getValue();
				
				String[] fields=key.split("/");
				if(fields==null || fields.length==0)continue;
				// Candidate keys must start with the prefix, end with moduleType when one is
				// given, and have as many '/' segments as the xpath.
				if(!fields[0].startsWith(prefix))continue;
				if(!TextUtils.isEmpty(info.moduleType) && !key.endsWith(info.moduleType)) continue;
				if(xpathFields==null || xpathFields.length!=fields.length)continue;
				boolean isMatch=true;
				// Segments are compared from last to index 1; index 0 is covered by the prefix
				// test.
				for(int i=fields.length-1;i>0;i--){
					String xf=xpathFields[i];
					String kf=fields[i];
					// Only "[*]" key segments drop the index, so "RelativeLayout[2]" matches
					// "RelativeLayout[*]"; other segments must be identical.
					if(kf.endsWith("[*]")){
						//xpath: 1/RelativeLayout[2]/RecyclerView[1]
						//key: 1/RelativeLayout[*]/RecyclerView[*]
						kf=kf.split("\\[")[0];
						xf=xf.split("\\[")[0];
					}
					if(!TextUtils.equals(xf,kf)){
						isMatch=false;
					}
				}
				if(isMatch && models!=null && !models.isEmpty()){
					// This call can set found, after which no later entry can become defaultModel.
					T theModel=matchModel(models,info.data,special,result);
					if(theModel!=null){
						// ConcurrentHashMap iteration order is not fixed, so when several keys
						// match, which one wins is not fixed either.
						model=theModel;
						break;
					} else if(defaultModel==null && !result.found){
						//若属性匹配不到，则在xpath匹配的模型中取第一个
						defaultModel=models.get(0);
					}
				}
			}
		}

		if(model==null){
			model=defaultModel;
		}
		// Clearing candidates stops the result from keeping a reference to an index list.
		result.candidates = null;
		return model;
	}
}
