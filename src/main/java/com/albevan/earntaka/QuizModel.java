/*
 * Holds one quiz question: its id, the question text, four option texts and a correct answer, all
 * set once in the constructor.
 */
package com.albevan.earntaka;

public class QuizModel {
    private int id;
    private String question;
    private String optionA, optionB, optionC, optionD;
    private String correctAnswer;

    /**
     * The options are taken in order A to D, and each getter returns its value unchanged.
     */
    public QuizModel(int id, String question, String optionA, String optionB, String optionC, String optionD, String correctAnswer) {
        this.id = id;
        this.question = question;
        this.optionA = optionA;
        this.optionB = optionB;
        this.optionC = optionC;
        this.optionD = optionD;
        this.correctAnswer = correctAnswer;
    }

    public int getId() {
        return id;
    }

    public String getQuestion() {
        return question;
    }

    public String getOptionA() {
        return optionA;
    }

    public String getOptionB() {
        return optionB;
    }

    public String getOptionC() {
        return optionC;
    }

    public String getOptionD() {
        return optionD;
    }
}
