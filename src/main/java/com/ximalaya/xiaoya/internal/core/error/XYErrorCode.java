/*
 * Holds the numeric error codes the SDK reports, each paired with a Chinese message in the _DETAIL
 * constant beside it.
 */
package com.ximalaya.xiaoya.internal.core.error;

import androidx.annotation.Keep;

@Keep
public interface XYErrorCode {
    /**
     * 网络错误
     */
    int NET_WORK_ERROR = 701401;

    String NET_WORK_ERROR_DETAIL = "网络好像不好";

    /**
     * 数据解析错误
     */
    int XYOS_JSON_ERROR = 701402;


    String XYOS_JSON_ERROR_DETAIL = "接口数据解析异常";

    /**
     * 接口空错误， OsAccessToken为空
     */
    int XYOS_TOKEN_EMPTY = 701403;

    String XYOS_TOKEN_EMPTY_DETAIL = "OsAccessToken为空，请重新登录";

    /**
     * OsRefreshToken过期
     */
    int XYOS_TOKEN_EXPIRED = 500401;

    String XYOS_TOKEN_EXPIRED_DETAIL = "OsRefreshToken已过期，请重新登录";


    /**
     * 服务错误
     */
    int XYOS_SERVICE_ERROR = 701404;

    String XYOS_SERVICE_ERROR_DETAIL = "服务端错误，接口请求不可用";

}
