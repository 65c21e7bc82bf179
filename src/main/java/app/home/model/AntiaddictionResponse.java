/*
 * Wraps an anti-addiction reply: an int code, a msg text and an AntiaddictionInfo result carrying
 * a screen time with the user and baby ids it applies to. Accessors on both classes read and write
 * the public fields directly, and result stays null until it is set.
 */
package app.home.model;

public class AntiaddictionResponse{
    public int code;
    public String msg;
    public AntiaddictionInfo result;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public AntiaddictionInfo getResult() {
        return result;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setResult(AntiaddictionInfo result) {
        this.result = result;
    }

    /**
     * Nested static, so it can be created without an outer AntiaddictionResponse.
     */
    public static class AntiaddictionInfo {
        // 防沉迷时长
        public int screenTime;
        // 用户ID
        public long xmlyUserId;
        // 宝贝ID
        public long xxmBabyId;

        public int getScreenTime() {
            return screenTime;
        }
        public long getXmlyUserId() {
            return xmlyUserId;
        }
        public long getXxmBabyId(){
            return xxmBabyId;
        }

        public void setScreenTime(int screenTime){
            this.screenTime = screenTime;
        }
        public void setXmlyUserId(long xmlyUserId){
            this.xmlyUserId = xmlyUserId;
        }
        public void setXxmBabyId(long xxmBabyId){
            this.xxmBabyId = xxmBabyId;
        }

        @Override
        public String toString() {
            // Uses the label ChildrenAntiaddiction and the order user id, baby id, screen time;
            // for example ids 5 and 7 with screenTime 30 print as
            // ChildrenAntiaddiction{xmlyUserId=5, xxmBabyId=7, screenTime=30}.
            return "ChildrenAntiaddiction{" +
                    "xmlyUserId=" + xmlyUserId +
                    ", xxmBabyId=" + xxmBabyId +
                    ", screenTime=" + screenTime +
                    '}';
        }
    }
}
