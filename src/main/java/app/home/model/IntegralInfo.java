/*
 * getResult returns null when the response has no result object.
 */
package app.home.model;

/**
 * 用户积分：{result:{integral}}
 */
public class IntegralInfo {

    public UserIntegral result;

    public UserIntegral getResult() {
        return result;
    }
}
