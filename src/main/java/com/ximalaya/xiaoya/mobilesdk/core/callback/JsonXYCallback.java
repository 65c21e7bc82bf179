/*
 * Parses responses shaped as the XYOsBean envelope and converts its data field into the subclass's
 * type argument T, which is found by reflection on the class hierarchy. An empty body or a null
 * data field gives null. A non-200 status throws after the body has been parsed. bindLifeCycle
 * wraps the callback in a JsonXYCallbackWrapper, which drops success and failure delivery once the
 * bound Activity or Fragment can no longer update its UI.
 */
package com.ximalaya.xiaoya.mobilesdk.core.callback;

import android.app.Activity;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.zalrovo.rest.Response;
import com.zalrovo.rest.SimpleResponseListener;
import com.ximalaya.xiaoya.mobilesdk.core.http.response.XYOsBean;
import com.ximalaya.xiaoya.mobilesdk.utils.GsonSingleton;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class JsonXYCallback<T> extends SimpleResponseListener<T> implements XCallback<T> {

    public JsonXYCallback() {
    }

    @Override
    public T parseNetworkResponse(Response response) {
        //获取body
        String str = response.get().toString();
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        //转换为javabean
        XYOsBean xiaoYaOsBean = GsonSingleton.get().fromJson(str, XYOsBean.class);
        // The status is checked only after Gson has parsed the body, so malformed JSON fails
        // first. The thrown exception wraps response.getException().
        if (response.responseCode() != 200) {
            throw new IllegalStateException(response.getException());
        }
        //获取data字段
        if (xiaoYaOsBean.getResponse().getData() != null) {
            //data字段转为string
            String data = xiaoYaOsBean.getResponse().getData().toString();
            ParameterizedType parameterizedType = null;
            //获取类上的泛型T
            try {
                // Walks up from the runtime class to the first superclass declared with type
                // arguments. For new JsonXYCallback<User>() {}, the anonymous class's generic
                // superclass is JsonXYCallback<User>, so the loop stops at once with User.
                Class type = getClass();
                while (true) {
                    if (type.getGenericSuperclass() instanceof ParameterizedType) {
                        parameterizedType = (ParameterizedType) (type.getGenericSuperclass());
                        break;
                    } else {
                        type = type.getSuperclass();
                        if (type == null) break;
                    }
                }
                if (parameterizedType == null) {
                    throw new NullPointerException("JsonXYCallback：无法获取泛型T");
                }
                //如果泛型是String
                if (parameterizedType.getActualTypeArguments()[0] == String.class) {
                    return (T) data;
                } else if (parameterizedType.getActualTypeArguments()[0] != null) {
                    //获得泛型的实体类
                    return GsonSingleton.get().fromJson(data, parameterizedType.getActualTypeArguments()[0]);
                } else {
                    return null;
                }
            } catch (Exception e) {
                // If anything above throws, including a Gson error, this retries with the runtime
                // class's direct generic superclass, which must be parameterised for the cast to
                // succeed.
                Type type = getClass().getGenericSuperclass();
                ParameterizedType genType = (ParameterizedType) type;
                Type[] params = genType.getActualTypeArguments();
                return GsonSingleton.get().fromJson(data, params[0]);
            }
        } else {
            return null;
        }
    }

    //绑定activity生命周期
    public JsonXYCallback<T> bindLifeCycle(Activity activity) {
        JsonXYCallbackWrapper<T> wrapper = new JsonXYCallbackWrapper<T>(this) {
            @Override
            public boolean canUpdateUi() {
                // Delivery is allowed only while the activity is non-null and neither finishing
                // nor destroyed.
                return activity != null && !activity.isFinishing() && !activity.isDestroyed();
            }
        };
        return wrapper;
    }

    //绑定fragment生命周期
    public JsonXYCallback<T> bindLifeCycle(Fragment fragment) {
        JsonXYCallbackWrapper<T> wrapper = new JsonXYCallbackWrapper<T>(this) {
            @Override
            public boolean canUpdateUi() {
                // Delivery is allowed only while the fragment is attached to an activity.
                return fragment.getActivity() != null && fragment.isAdded();
            }
        };
        return wrapper;
    }
}
