package app.home.model;

/**
 * 用户积分：{result:{integral}}
 */
public class IntegralInfo {

    public Result result;

    public Result getResult() {
        return result;
    }

    public static class Result {

        public long integral;

        public long getIntegral() {
            return integral;
        }
    }
}
