/*
 * Holds a matchmaking room: its id, the answer timeout, the players and the game's question list.
 * getOtherPlayer picks the opponent by user id. clone produces a copy whose player and question
 * lists are separate ArrayLists, but whose elements are shared with the original.
 */
package app.home.model;

import com.miroria.wearkid.core.http.api.entity.taldaro.AnswerBean;
import com.miroria.wearkid.core.http.api.entity.taldaro.CompetitionUser;

import app.log.Logger2;

import java.util.ArrayList;

/**
 * 描述 对战的排队的房间数据
 */
public class CompetitionRoom implements Cloneable {

    public int answer_timeout;
    public GameData game_data;
    public ArrayList<CompetitionUser> players;
    public String room_id;

    public int getAnswer_timeout() {
        return answer_timeout;
    }

    public GameData getGame_data() {
        return game_data;
    }

    /**
     * Returns the first player whose id differs from selfId. For example, ids [7, 9] with selfId 7
     * give the player with id 9. Returns null when AppUtils.isNullOrEmpty(players) holds or when
     * every player has selfId.
     */
    public CompetitionUser getOtherPlayer(long selfId) {
        if (app.text.AppUtils.isNullOrEmpty(players)) return null;

        for (CompetitionUser competitionUser : players) {
            if (competitionUser.getUser_id() != selfId) {
                return competitionUser;
            }
        }

        return null;
    }

    public ArrayList<CompetitionUser> getPlayers() {
        return players;
    }

    public String getRoom_id() {
        return room_id;
    }

    /**
     * Requires players and game_data to be non-null. If CloneNotSupportedException is caught, it
     * is logged and null is returned.
     */
    @Override
    public CompetitionRoom clone() {
        CompetitionRoom clone = null;
        try {
            clone = (CompetitionRoom) super.clone();
            clone.players = (ArrayList<CompetitionUser>) this.players.clone();
            clone.game_data = this.game_data.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
            Logger2.error("RoomData", "CloneNotSupportedException");
        }
        return clone;
    }

    public static class GameData implements Cloneable {
        public ArrayList<AnswerBean.RoundBean.QuestionsBean> questions;

        public ArrayList<AnswerBean.RoundBean.QuestionsBean> getQuestions() {
            return questions;
        }


        @Override
        public GameData clone() throws CloneNotSupportedException {
            // ArrayList.clone copies only the list, so the QuestionsBean objects stay shared with
            // the original.
            GameData clone = (GameData) super.clone();
            clone.questions = (ArrayList<AnswerBean.RoundBean.QuestionsBean>) this.questions.clone();
            return clone;
        }
    }
}
