/*
 * Mutable holder for one emoji's id, text and flags.
 */
package app.barrage.emoji;

/**
 * One emoji of the barrage emoji panel.
 */
public class EmojiItem {
    public long id;
    public String text;
    public boolean exchangeTag;
    public boolean vipTag;
    public boolean selected;
    public boolean exchanged;

    /**
     * selected and exchanged start false; only the id, the text and the two tags are set here.
     */
    public EmojiItem(long id, String text, boolean exchangeTag, boolean vipTag) {
        this.id = id;
        this.text = text;
        this.exchangeTag = exchangeTag;
        this.vipTag = vipTag;
    }
}
