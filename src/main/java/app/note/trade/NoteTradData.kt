/*
 * Carries a trade number and its display text; both may be null and have defaults.
 */
package app.note.trade

data class NoteTradData(
    val integral_trade_no: String? = "",
    val integral_trade_text: String? = ""
)
