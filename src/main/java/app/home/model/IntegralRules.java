/*
 * Groups the points rules into three parts: an ExchangeRatio object with four string ratios, four
 * standalone ratio strings, and four rule blocks that each carry a title and a rich_intro. The
 * rule blocks are separate subclasses of RuleBase that add no members, so they differ only in type
 * and share every accessor. Only exchange_ratio has a setter; the other fields change only by
 * direct assignment.
 */
package app.home.model;

public class IntegralRules {

    public ExchangeRatio exchange_ratio;
    /**
     * These four strings name the same targets as ExchangeRatio (bubble, emoji, exp and track),
     * but nothing here keeps them in step with exchange_ratio, so the two can disagree.
     */
    public String ratio_of_integral_exchange_bubble;
    public String ratio_of_integral_exchange_emoji;
    public String ratio_of_integral_exchange_exp;
    public String ratio_of_integral_exchange_track;
    public ExchangeRule rule_of_exchange_integral;
    public ExpRule rule_of_get_exp;
    public IntegralRule rule_of_get_integral;
    public SkinCardRule rule_of_skin_card;

    public ExchangeRatio getExchange_ratio() {
        return exchange_ratio;
    }

    public String getRatio_of_integral_exchange_bubble() {
        return ratio_of_integral_exchange_bubble;
    }

    public String getRatio_of_integral_exchange_emoji() {
        return ratio_of_integral_exchange_emoji;
    }

    public String getRatio_of_integral_exchange_exp() {
        return ratio_of_integral_exchange_exp;
    }

    public String getRatio_of_integral_exchange_track() {
        return ratio_of_integral_exchange_track;
    }

    public ExchangeRule getRule_of_exchange_integral() {
        return rule_of_exchange_integral;
    }

    public ExpRule getRule_of_get_exp() {
        return rule_of_get_exp;
    }

    public IntegralRule getRule_of_get_integral() {
        return rule_of_get_integral;
    }

    public SkinCardRule getRule_of_skin_card() {
        return rule_of_skin_card;
    }

    public void setExchange_ratio(ExchangeRatio exchange_ratio) {
        this.exchange_ratio = exchange_ratio;
    }

    public static class ExchangeRatio {
        /**
         * Prints each of the four ratios in quotes, e.g. ExchangeRatio{integralToTrack='10',
         * integralToExp='1', ...}; a null ratio prints as 'null' inside the quotes.
         */
        @Override
        public String toString() {
            return "ExchangeRatio{" +
                    "integralToTrack='" + integralToTrack + '\'' +
                    ", integralToExp='" + integralToExp + '\'' +
                    ", integralToBubble='" + integralToBubble + '\'' +
                    ", integralToEmoji='" + integralToEmoji + '\'' +
                    '}';
        }

        /**
         * The ratios are kept as strings, so any arithmetic on them needs parsing first.
         */
        public String integralToTrack;

        public String integralToExp;
        public String integralToBubble;
        public String integralToEmoji;

        public String getIntegralToTrack() {
            return integralToTrack;
        }

        public String getIntegralToExp() {
            return integralToExp;
        }

        public String getIntegralToBubble() {
            return integralToBubble;
        }

        public String getIntegralToEmoji() {
            return integralToEmoji;
        }

        public void setIntegralToTrack(String integralToTrack) {
            this.integralToTrack = integralToTrack;
        }

        public void setIntegralToExp(String integralToExp) {
            this.integralToExp = integralToExp;
        }

        public void setIntegralToBubble(String integralToBubble) {
            this.integralToBubble = integralToBubble;
        }

        public void setIntegralToEmoji(String integralToEmoji) {
            this.integralToEmoji = integralToEmoji;
        }
    }

    /**
     * Empty subclass: it inherits title and rich_intro from RuleBase, and its own type keeps
     * rule_of_exchange_integral distinct from the other rule fields.
     */
    public static class ExchangeRule extends RuleBase {
    }

    public static class ExpRule extends RuleBase {
    }

    public static class IntegralRule extends RuleBase {
    }

    /**
     * Shared base holding a title and a rich_intro text, read and written through plain accessors.
     */
    public static class RuleBase {
        public String rich_intro;
        public String title;

        public String getRich_intro() {
            return rich_intro;
        }

        public String getTitle() {
            return title;
        }

        public void setRich_intro(String rich_intro) {
            this.rich_intro = rich_intro;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    public static class SkinCardRule extends RuleBase {
    }
}
