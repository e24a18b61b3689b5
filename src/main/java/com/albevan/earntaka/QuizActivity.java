/*
 * Runs a server-backed multiple-choice quiz and awards points only while the stored play date is
 * not today. onCreate reads the user id and level from the "SLife" preferences, runs the daily
 * check, then fetches the question list. Once the list loads, showNextQuestion displays the
 * question at index. Each option tap goes to checkAnswer, which posts the choice to the server
 * and, on reply, plays an animation, may award points, and after a delay advances index. The
 * answering flag blocks taps while a check is pending, and once index passes the end,
 * showFinishDialog reports the score and returns to MainActivity.
 */
package com.albevan.earntaka;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QuizActivity extends AppCompatActivity {

    private ImageView backButton;

    TextView questionTxt;
    Button optA, optB, optC, optD;
    LottieAnimationView lottieView;

    /**
     * Filled by fetchQuizzes. index marks the current question and only advances in the delayed
     * step after a successful answer check.
     */
    List<QuizModel> quizList;
    int index = 0;
    int correctCount = 0;
    SharedPreferences sharedPreferences;
    String userId, userLevel;
    /**
     * Set once in onCreate and never changed afterwards, so every correct answer in this session
     * awards points even though markPlayedToday runs after the first one.
     */
    boolean canEarnPointsToday;
    /**
     * Stays true from the moment a tap is accepted until the next question is shown or the check
     * fails, so taps in that window are ignored.
     */
    boolean answering;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz);
        getWindow().setStatusBarColor(Color.parseColor("#1E4D22"));

        backButton = findViewById(R.id.backButton);
        questionTxt = findViewById(R.id.question);
        optA = findViewById(R.id.optA);
        optB = findViewById(R.id.optB);
        optC = findViewById(R.id.optC);
        optD = findViewById(R.id.optD);
        lottieView = findViewById(R.id.lottie);

        sharedPreferences = getSharedPreferences("SLife", MODE_PRIVATE);
        userId = sharedPreferences.getString("id", "");
        // A missing level defaults to "FREE", which getPointsByLevel maps to its default of 10
        // points.
        userLevel = sharedPreferences.getString("level", "FREE");

        quizList = new ArrayList<>();

        // The daily check runs before the questions arrive, so the already-played toast can appear
        // before any question is shown.
        checkIfPlayedToday();
        fetchQuizzes();

        backButton.setOnClickListener(view -> onBackPressed());

        // Maps the tapped button to the letter the server expects by comparing view identity, not
        // button text.
        View.OnClickListener optionClickListener = view -> {
            String selectedAnswer = "";
            if (view == optA) selectedAnswer = "A";
            else if (view == optB) selectedAnswer = "B";
            else if (view == optC) selectedAnswer = "C";
            else if (view == optD) selectedAnswer = "D";

            checkAnswer(selectedAnswer);
        };

        optA.setOnClickListener(optionClickListener);
        optB.setOnClickListener(optionClickListener);
        optC.setOnClickListener(optionClickListener);
        optD.setOnClickListener(optionClickListener);
    }

    private void checkIfPlayedToday() {
        // Today's date is formatted as yyyyMMdd digits in the device's time zone; any stored value
        // other than that string, including the "none" default, allows earning.
        String today = new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(new Date());
        String lastPlayDate = sharedPreferences.getString("quiz_played_date", "none");
        canEarnPointsToday = !today.equals(lastPlayDate);

        if (!canEarnPointsToday) {
            Toast.makeText(this, "You have already earned points today. You can try again tomorrow.", Toast.LENGTH_LONG).show();
        }
    }

    private void markPlayedToday() {
        String today = new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(new Date());
        // apply updates the in-memory preferences at once and writes to disk in the background.
        sharedPreferences.edit().putString("quiz_played_date", today).apply();
    }

    private void fetchQuizzes() {

        String url = Api.BASE_URL + "userapps/quizz/get_quizzes.php";

        StringRequest request = new StringRequest(Request.Method.GET, url,
                response -> {
            try {
                // The response must be a JSON array of objects with these keys. A missing key or
                // wrong type throws JSONException, so no question is shown, although items added
                // before the failure remain in quizList.
                JSONArray array = new JSONArray(response);
                for (int i = 0; i < array.length(); i++) {
                    JSONObject obj = array.getJSONObject(i);
                    quizList.add(new QuizModel(
                            obj.getInt("id"),
                            obj.getString("question"),
                            obj.getString("option_a"),
                            obj.getString("option_b"),
                            obj.getString("option_c"),
                            obj.getString("option_d"),
                            obj.getString("correct_answer")
                    ));
                }
                // An empty array goes straight to showFinishDialog with zero correct answers.
                showNextQuestion();
            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(this, "Failed to load quizzes", Toast.LENGTH_SHORT).show();
            }
        },
                volleyError -> Toast.makeText(this, "Failed to load quizzes", Toast.LENGTH_SHORT).show());

        Api.queue(this).add(request);
    }

    private void showNextQuestion() {
        // index equals the list size after the last delayed advance, which ends the quiz.
        if (index >= quizList.size()) {
            showFinishDialog();
            return;
        }
        QuizModel q = quizList.get(index);
        questionTxt.setText(q.getQuestion());
        optA.setText("A. " + q.getOptionA());
        optB.setText("B. " + q.getOptionB());
        optC.setText("C. " + q.getOptionC());
        optD.setText("D. " + q.getOptionD());
        lottieView.setVisibility(View.GONE);
        // Taps are accepted again only after the new question is on screen.
        answering = false;
    }

    private void checkAnswer(String selectedAnswer) {
        // No question is shown yet, its answer is still being checked, or the quiz is already over
        if (index >= quizList.size() || answering) {
            return;
        }
        answering = true;
        // current is captured so the callback and getParams keep referring to this question while
        // index changes later.
        QuizModel current = quizList.get(index);

        StringRequest request = new StringRequest(Request.Method.POST,
                Api.BASE_URL + "userapps/quizz/submit_answer.php",
                response -> {
                    try {
                        JSONObject obj = new JSONObject(response);
                        // The server decides correctness: only an is_correct value of 1 counts,
                        // and correct_answer is a letter that getOptionText maps back to the
                        // option text.
                        boolean isCorrect = obj.getInt("is_correct") == 1;
                        String correctAnswer = obj.getString("correct_answer");

                        String correctOptionText = getOptionText(correctAnswer, current);

                        if (isCorrect) {
                            correctCount++;
                            lottieView.setAnimation(R.raw.success);
                            int earnedPoints = getPointsByLevel(userLevel);

                            // Points for this answer go to the server only when the daily check
                            // allowed earning, while correctCount rises either way.
                            if (canEarnPointsToday) {
                                updateUserPoints(earnedPoints);
                                markPlayedToday();
                            }
                        } else {
                            lottieView.setAnimation(R.raw.wrong);
                            Toast.makeText(this, "Correct Answer: " + correctOptionText, Toast.LENGTH_LONG).show();
                        }

                        lottieView.setVisibility(View.VISIBLE);
                        lottieView.playAnimation();

                        // After 2000 ms index moves on. answering stays true until
                        // showNextQuestion clears it, so taps during the animation are dropped.
                        new Handler().postDelayed(() -> {
                            index++;
                            showNextQuestion();
                        }, 2000);

                    } catch (JSONException e) {
                        e.printStackTrace();
                        // Clearing the flag lets the user tap the same question again, because
                        // index was not advanced.
                        answering = false;
                        Toast.makeText(this, "Error checking answer", Toast.LENGTH_SHORT).show();
                    }
                },
                error -> {
                    answering = false;
                    Toast.makeText(this, "Error checking answer", Toast.LENGTH_SHORT).show();
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> map = new HashMap<>();
                map.put("user_id", userId);
                map.put("quiz_id", String.valueOf(current.getId()));
                map.put("selected_answer", selectedAnswer);
                return map;
            }
        };

        Api.queue(this).add(request);
    }

    private String getOptionText(String optionKey, QuizModel quiz) {
        switch (optionKey) {
            case "A": return "A. " + quiz.getOptionA();
            case "B": return "B. " + quiz.getOptionB();
            case "C": return "C. " + quiz.getOptionC();
            case "D": return "D. " + quiz.getOptionD();
            // An unknown letter gives an empty string, so the toast then shows only "Correct
            // Answer: ".
            default: return "";
        }
    }

    private int getPointsByLevel(String level) {
        // Matching is exact and case-sensitive: "Level2" gives 25, while "level2" or "FREE" fall
        // to the default of 10.
        switch (level) {
            case "Level1": return 20;
            case "Level2": return 25;
            case "Level3": return 30;
            default: return 10;
        }
    }

    private void updateUserPoints(int points) {
        String url = Api.BASE_URL + "userapps/quizz/update_points.php";

        // The success reply is ignored. Only a failed request or an error status shows the toast,
        // and the local score is not adjusted.
        StringRequest pointRequest = new StringRequest(Request.Method.POST, url,
                response -> {},
                error -> Toast.makeText(this, "Failed to update points", Toast.LENGTH_SHORT).show()) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> map = new HashMap<>();
                map.put("user_id", userId);
                map.put("points", String.valueOf(points));
                return map;
            }
        };

        Api.queue(this).add(pointRequest);
    }

    private void showFinishDialog() {
        lottieView.setAnimation(R.raw.finish);
        lottieView.setVisibility(View.VISIBLE);
        lottieView.playAnimation();

        // The shown total is computed locally rather than read from the server. For example, 3
        // correct answers at Level1 give 3 × 20 = 60, and the total is 0 when earning was not
        // allowed today.
        int totalPoints = canEarnPointsToday ? correctCount * getPointsByLevel(userLevel) : 0;

        new Handler().postDelayed(() -> {
            // The delayed task can run after the screen has started finishing, and in that case
            // the dialog is skipped.
            if (isFinishing()) {
                return;
            }
            new AlertDialog.Builder(this)
                    .setTitle("Quiz Completed")
                    .setMessage("Correct Answers: " + correctCount + "\nPoints Earned: " + totalPoints)
                    .setCancelable(false)
                    .setPositiveButton("OK", (dialog, which) -> {
                        // Starts MainActivity and finishes this activity, so the quiz screen is
                        // removed from the back stack.
                        Intent intent = new Intent(QuizActivity.this, MainActivity.class);
                        startActivity(intent);
                        finish();
                    })
                    .show();
        }, 2500);
    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();

    }

}
