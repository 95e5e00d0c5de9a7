/*
 * Lets the user set a password-recovery answer and choose its question. onCreate binds the answer
 * field and the question text view, gives that view a click listener built with this activity, and
 * sets the item layouts on a SecretConfigAdapter. showQuestionDialog builds a dialog of five radio
 * buttons, each with its own listener, and checks the one matching the stored question index.
 * saveAnswer turns away empty input with a toast; otherwise it stores the encoded answer in the
 * application instance and closes the screen.
 */
package com.fenlavia.applock.vault.ui.activity;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.fenlavia.applock.vault.AppLockApplication;
import com.fenlavia.applock.vault.R;
import com.fenlavia.applock.vault.util.PasswordCipher;
import com.fenlavia.applock.vault.util.ToastUtils;
import com.fenlavia.applock.vault.ui.BaseActivity;
import com.fenlavia.applock.vault.widget.adapter.WheelAdapter;

public class SecretConfig extends BaseActivity {
    TextView questionView;
    Dialog questionDialog;
    private EditText answerInput = null;
    AppLockApplication appInstance = AppLockApplication.getInstance();

    /**
     * Five string ids, the same count as the radio buttons that showQuestionDialog builds.
     */
    public static final int[] passwordQuestionIds = {R.string.password_question_01, R.string.password_question_02, R.string.password_question_04, R.string.password_question_06, R.string.password_question_07};

    @Override
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.btn_menu:
                finish();
                break;
            case R.id.btn_save:
                saveAnswer();
                break;
            default:
                break;
        }
        // The base handler runs after the local case for every click, even after finish() has been
        // requested.
        super.onClickEvent(view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_secret_set);
        answerInput = (EditText) findViewById(R.id.secretanswer);

        questionView = (TextView) findViewById(R.id.wv_question);
        WheelAdapter secretConfigAdapter = new SecretConfigAdapter(this,getApplicationContext());
        questionView.setOnClickListener(new SecretConfigClickListener(this));
        new SecretWheelSelectListener(this);
        new SecretWheelChangeListener(this);
        new SecretWheelStateListener(this);
        // The item layout and the id of its text view are set after the adapter is built, so the
        // adapter must not need them before its first item is drawn.
        secretConfigAdapter.setItemResource(R.layout.item_wheel_setsecret);
        secretConfigAdapter.setItemTextResource(R.id.tv_text);

    }

  /**
   * If reading the field throws, answer stays null, and TextUtils.isEmpty treats that the same as
   * "", so both show the empty-answer toast. The check tests length only, so an answer of only
   * spaces is accepted and stored.
   */
  private void saveAnswer(){
        String answer = null;
        try{
            answer = answerInput.getText().toString();
        }catch (Exception e){

        }
        if (TextUtils.isEmpty(answer)){
            ToastUtils.show(R.string.password_answer_null_toast);
        }else {
           // Only the PasswordCipher-encoded form is kept, never the raw text, and the screen
           // closes only after a successful save.
           appInstance.setPasswordAnswer(PasswordCipher.encode(answer));
            ToastUtils.show(R.string.password_answer_set_toast);
            finish();
        }
    }

    /**
     * Each call builds a new Dialog and replaces the questionDialog reference.
     */
    public void showQuestionDialog() {
        questionDialog = new Dialog(this);
        // A tap outside the dialog does not dismiss it, so the dialog stays open until something
        // in its own layout closes it.
        questionDialog.setCanceledOnTouchOutside(false);
        questionDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The window background is made transparent so that only the drawing of dialog_question
        // shows.
        questionDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        questionDialog.setContentView(R.layout.dialog_question);
        RadioButton questionRadio1 = (RadioButton) questionDialog.findViewById(R.id.radio_question1);
        // The listeners are attached before the initial setChecked below, so checking the stored
        // choice also fires that button's listener.
        questionRadio1.setOnCheckedChangeListener(new SecretOption0Listener(this,questionRadio1));
        RadioButton questionRadio2 = (RadioButton) questionDialog.findViewById(R.id.radio_question2);
        questionRadio2.setOnCheckedChangeListener(new SecretOption1Listener(this,questionRadio2));
        RadioButton questionRadio3 = (RadioButton) questionDialog.findViewById(R.id.radio_question3);
        questionRadio3.setOnCheckedChangeListener(new SecretOption2Listener(this,questionRadio3));
        RadioButton questionRadio4 = (RadioButton) questionDialog.findViewById(R.id.radio_question4);
        questionRadio4.setOnCheckedChangeListener(new SecretOption3Listener(this,questionRadio4));
        RadioButton questionRadio5 = (RadioButton) questionDialog.findViewById(R.id.radio_question5);
        questionRadio5.setOnCheckedChangeListener(new SecretOption4Listener(this,questionRadio5));
        // -1 means no question chosen yet; it falls back to the first one
        int passwordQuestionType = appInstance.getPasswordQuestion();
        // The stored index maps in order to the buttons. For example, 2 checks the third button. A
        // value outside -1 to 4 leaves every button unchecked.
        if (passwordQuestionType == -1 || passwordQuestionType == 0) {
            questionRadio1.setChecked(true);
        } else if (passwordQuestionType == 1) {
            questionRadio2.setChecked(true);
        } else if (passwordQuestionType == 2) {
            questionRadio3.setChecked(true);
        } else if (passwordQuestionType == 3) {
            questionRadio4.setChecked(true);
        } else if (passwordQuestionType == 4) {
            questionRadio5.setChecked(true);
        }
        questionDialog.show();

    }

}
