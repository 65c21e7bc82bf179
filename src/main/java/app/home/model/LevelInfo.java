/*
 * Describes a level: its name, its cover, an age range text, a list of ability names and a
 * KnowledgeInfo holding the top words.
 */
package app.home.model;

import java.util.List;

public class LevelInfo {

    /**
     * The getter and setter keep the field's spelling, so renaming one side breaks the pairing.
     */
    public List<String> ability_lebel_name_list;
    public String age_appropriate;
    /**
     * Despite its name, knowledge_list holds a single KnowledgeInfo object; the words themselves
     * are in that object's top_words list.
     */
    public KnowledgeInfo knowledge_list;
    public String level;
    public String level_cover;

    public List<String> getAbility_lebel_name_list() {
        return ability_lebel_name_list;
    }

    public String getAge_appropriate() {
        return age_appropriate;
    }

    public KnowledgeInfo getKnowledge_list() {
        return knowledge_list;
    }

    public String getLevel() {
        return level;
    }

    public String getLevel_cover() {
        return level_cover;
    }

    public void setAbility_lebel_name_list(List<String> ability_lebel_name_list) {
        this.ability_lebel_name_list = ability_lebel_name_list;
    }

    public void setAge_appropriate(String age_appropriate) {
        this.age_appropriate = age_appropriate;
    }

    public void setKnowledge_list(KnowledgeInfo knowledge_list) {
        this.knowledge_list = knowledge_list;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setLevel_cover(String level_cover) {
        this.level_cover = level_cover;
    }

    /**
     * Wrapper with one list, top_words; getTop_words returns the list itself, so changes made
     * through it alter this object.
     */
    public static class KnowledgeInfo {
        public List<String> getTop_words() {
            return top_words;
        }

        public void setTop_words(List<String> top_words) {
            this.top_words = top_words;
        }

        public List<String> top_words;
    }
}
