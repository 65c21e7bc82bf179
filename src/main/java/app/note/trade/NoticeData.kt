/*
 * Holds a notice's id, status and content; content defaults to an empty string.
 */
package app.note.trade

data class NoticeData(val id: Int?, val status: Int?, val content: String? = "") {

}
