package com.albevan.earntaka;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class QuizTest extends AppTest {

    static void answer(Activity quiz, int option) throws Exception {
        quiz.findViewById(option).performClick();
        waitUntil(() -> quiz.findViewById(R.id.lottie).getVisibility() == View.VISIBLE);
    }

    static int points() throws Exception {
        return user("01711111111", "rahim123").getInt("points");
    }

    @Test
    public void answersAreCheckedAndPointsCreditedThenTheQuizReturnsHome() throws Exception {
        logIn("01711111111", "rahim123");
        Activity quiz = open(R.id.btn_daily_task);
        waitUntil(() -> text(quiz, R.id.question).equals("What is the capital of Bangladesh?"));
        assertEquals("B. Dhaka", text(quiz, R.id.optB));

        answer(quiz, R.id.optB);
        waitUntil(() -> points() == 2510);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("How many days are in a week?", text(quiz, R.id.question));

        answer(quiz, R.id.optA);
        assertEquals("Correct Answer: C. Seven", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        AlertDialog done = (AlertDialog) ShadowDialog.getLatestDialog();
        done.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MainActivity.class.getName(), shadowOf(quiz).getNextStartedActivity().getComponent().getClassName());
        assertEquals(2510, points());
    }

    @Test
    public void anAnswerCountsOnceAndPointsOnceADayEvenWhenTheQuizIsLeft() throws Exception {
        logIn("01711111111", "rahim123");
        Activity quiz = open(R.id.btn_daily_task);
        waitUntil(() -> text(quiz, R.id.question).equals("What is the capital of Bangladesh?"));
        quiz.findViewById(R.id.optB).performClick();
        answer(quiz, R.id.optB);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("How many days are in a week?", text(quiz, R.id.question));
        quiz.onBackPressed();

        Activity again = open(R.id.btn_daily_task);
        waitUntil(() -> text(again, R.id.question).equals("What is the capital of Bangladesh?"));
        answer(again, R.id.optB);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        answer(again, R.id.optC);
        again.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(ShadowDialog.getLatestDialog());
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2510, points());
    }
}
