/*
 * Two operation kinds: loading the questions and sending the answers.
 */
package app.feedback.question

enum class QuestionOperation { LOAD_QUESTIONS, SEND_ANSWERS }
