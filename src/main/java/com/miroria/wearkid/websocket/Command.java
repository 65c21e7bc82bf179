/*
 * Builds the text frames a game client sends over the websocket, and holds the payload types used
 * in that protocol. Each request has the form "client|<action>|<num>|{json}". Its JSON object
 * always carries the shared COMMON members, and order takes its JSON from OrderData.toString.
 * GameEndData and ReconnectData are plain holders with public fields, and ReconnectData can be
 * cloned together with its own score map.
 */
package com.miroria.wearkid.websocket;

import androidx.annotation.Keep;

import app.log.Logger2;
import app.util2.DeviceUtils;

import java.io.Serializable;
import java.util.HashMap;

@Keep
public class Command {


    public static final int CODE_NO_NUM = 40012;

    public static final int CODE_ROOM_NOT_EXIST = 40013;

    public static final int CODE_GAME_END = 40016;
    /**
     * 断开连接返回码，被挤下线
     */
    public static final int CODE_ON_OTHER_DEVICE = 40019;

    /**
     * These are JSON members without surrounding braces, so callers can splice them into a larger
     * object. The device id is read once, when the class is initialised.
     */
    public static final String COMMON =
            "\"app_key\":\"YOUR_APP_KEY\"," +
                    "\"version_code\":\"9079\"," +
                    "\"device_id\":\"" + DeviceUtils.getUuid() + "\"";

    /**
     * A leading pipe plus a JSON object that holds only COMMON, for requests that send no other
     * data.
     */
    public static final String COMMON_DATA = "|{" + COMMON + "}";
    /**
     * 匹配请求命令
     */
    public static String match(long num) {
        // For example, match(5) yields client|match|5|{ followed by the COMMON members and a
        // closing brace.
        return "client|match|" + num + COMMON_DATA;
    }

    public static String loadComplete(long num, String roomId) {
        // This cannot reuse COMMON_DATA, because room_id must sit in the same JSON object as the
        // shared members, so the braces are written here.
        return "client|load_complete|" + num + "|" + "{\"room_id\":\"" + roomId + "\"" + "," + COMMON + "}";
    }

    /**
     * 重连请求
     */
    public static String reconnect(long num) {
        return "client|reconnect|" + num + COMMON_DATA;
    }
    /**
     * 提交答案
     */
    public static String order(long num, OrderData data) {
        // The pipe before the payload is added here because OrderData.toString starts directly
        // with the opening brace.
        return "client|order|" + num + "|" + data.toString();
    }
    /**
     * 取消匹配
     */
    public static String cancelMatch(long num) {
        return "client|cancel_match|" + num + COMMON_DATA;
    }



    @Keep
    public static class GameEndData {
        public long stage_win_uid;
        public long game_win_uid;
        public int receive_integral;

        public HashMap<String, Integer> player_scores;
        public String new_achievement_title_img_url;
        public String new_achievement_title_name;
        public String room_id;
        public int user_not_vip_roompk_chance;

        public GameEndData() {
        }

        public HashMap<String, Integer> getPlayer_scores() {
            return player_scores;
        }

        public long getStage_win_uid() {
            return stage_win_uid;
        }

        public long getGame_win_uid() {
            return game_win_uid;
        }

        public String getTitleImgUrl() {
            return new_achievement_title_img_url;
        }

        public String getTitleName() {
            return new_achievement_title_name;
        }

        public int getReceive_integral() {
            return receive_integral;
        }

        public int getUser_not_vip_roompk_chance() {
            return user_not_vip_roompk_chance;
        }
    }

    @Keep
    public static class ReconnectData implements Serializable, Cloneable {
        public static final long serialVersionUID = 1L;

        public ReconnectData() {
        }

        public int next_question_index;
        public HashMap<String, Integer> mPlayerScores;
        public String room_id;

        public int getNext_question_index() {
            return next_question_index;
        }

        public HashMap<String, Integer> getPlayer_scores() {
            return mPlayerScores;
        }

        public String getRoom_id() {
            return room_id;
        }

        public void setNext_question_index(int next_question_index) {
            this.next_question_index = next_question_index;
        }

        public void setPlayer_scores(HashMap<String, Integer> mPlayerScores) {
            this.mPlayerScores = mPlayerScores;
        }

        public void setRoom_id(String room_id) {
            this.room_id = room_id;
        }

        @Override
        public String toString() {
            return "ReconnectData{" +
                    "room_id='" + room_id + '\'' +
                    ", next_question_index=" + next_question_index +
                    ", playerScores=" + mPlayerScores +
                    '}';
        }

        @Override
        public ReconnectData clone() {
            // This returns null only if super.clone throws, which cannot happen here because the
            // class implements Cloneable.
            ReconnectData clone = null;
            try {
                clone = (ReconnectData) super.clone();
                // The score map is copied so that changing scores on the clone leaves the original
                // untouched. The values are immutable Integer objects, so a shallow copy is
                // enough.
                HashMap<String, Integer> map = (HashMap<String, Integer>) mPlayerScores.clone();
                clone.mPlayerScores = map;
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
                Logger2.error("Command", "CloneNotSupportedException");
            }
            return clone;
        }
    }

    @Keep
    public static class OrderData {


        /**
         * These are the values meant for type. The constructor does not check them, so any int
         * passes through to the JSON.
         */
        public static final int TYPE_CLICK = 1;
        public static final int TYPE_TIMEOUT = 2;
        public String room_id;
        public int question_index;
        public boolean is_true;
        public int type;

        public OrderData(String room_id, int question_index, boolean is_true,int type) {
            this.room_id = room_id;
            this.question_index = question_index;
            this.is_true = is_true;
            this.type = type;
        }

        @Override
        public String toString() {
            // For room r1, question 3, correct and TYPE_CLICK, this gives
            // {"room_id":"r1","question_index":3,"is_true":true,"type":1, then the COMMON members
            // and a closing brace.
            return "{" +
                    "\"room_id\":\""+ room_id + '\"' +
                    ",\"question_index\":" + question_index +
                    ",\"is_true\":" + (is_true?"true":"false") +
                    ",\"type\":"+ type +
                    ","+COMMON+
                    '}';
        }
    }


}
