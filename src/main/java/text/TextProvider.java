package text;

/**
 * 提供要显示的文本内容
 */
public interface TextProvider {

    /**
     * @return 要显示的文本内容
     */
    String getText();

}
