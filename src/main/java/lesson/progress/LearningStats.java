/*
 * Groups three long counters that callers read directly as public fields; there are no getters.
 */
package lesson.progress;

public class LearningStats {
    public long lesson_count;
    //积累知识点总数
    public long knowledge_count;
    //巩固的单词量
    public long word_count;
}
