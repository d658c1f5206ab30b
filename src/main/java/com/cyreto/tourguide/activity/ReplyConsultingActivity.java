/*
 * Lets the user write a reply to one consulting question and send it to the server. init fills the
 * header from the launching intent's extras and attaches a watcher that shows how many of 200
 * characters remain. Tapping the reply view calls reply(), which sends the text through
 * TourGuideAPI.replyQuestion with the stored uid and sid. handleReplyResult then either returns
 * the text to the caller and closes, or reports the failure. reply() must set replyContent before
 * sending, because the success handler reads the text back from that field.
 */
package com.cyreto.tourguide.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.cyreto.tourguide.R;
import com.cyreto.tourguide.fragment.ConsultingReplyFragment;
import com.cyreto.tourguide.help.SPHelp;
import com.cyreto.tourguide.http.TourGuideAPI;
import com.cyreto.tourguide.models.BaseModel;
import com.cyreto.tourguide.utils.DisplayOptions;
import com.cyreto.tourguide.utils.Toast;
import com.cyreto.tourguide.views.TitleView;

public class ReplyConsultingActivity extends BaseActivity {

    @BindView(R.id.v_fitsSystemWindows) TitleView mTVTitle;
    @BindView(R.id.iv_image) ImageView mIVHead;
    @BindView(R.id.tv_name) TextView mTVName;
    @BindView(R.id.tv_time) TextView mTVTime;
    @BindView(R.id.tv_location) TextView mTVLocation;
    @BindView(R.id.et_reply) EditText mETReply;
    @BindView(R.id.tv_hint) TextView mTVHint;
    @BindView(R.id.tv_reply) TextView mTVReply;

    /**
     * replyContent carries the sent text from reply() to handleReplyResult; questionId is read
     * from the "qid" extra in init and sent with each reply.
     */
    String replyContent, questionId;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_reply_consulting;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mTVTitle.back(this).title(R.string.reply_reply).setBackground(R.color.bg);
        mETReply.addTextChangedListener(remainderWatcher);
        mTVReply.setEnabled(true);

        // The extras are expected to hold "imageUrl", "name", "time" and "qid"; a missing key
        // gives null for that value.
        Bundle data = getIntent().getExtras();
        ImageLoader.getInstance().displayImage(data.getString("imageUrl"), mIVHead, DisplayOptions.DEFAULT);
        mTVName.setText(data.getString("name"));
        mTVTime.setText(data.getString("time"));
        questionId = data.getString("qid");
        mTVLocation.setVisibility(View.GONE);
    }

    @OnClick(R.id.tv_reply)
    void reply() {
        // replace removes every space, inner ones too, so "see you soon" is sent as "seeyousoon";
        // this stripped text is also what goes back to the caller.
        replyContent = mETReply.getText().toString().replace(" ", "");

        showProgress();
        TourGuideAPI.replyQuestion(SPHelp.getUid(), SPHelp.getSid(), questionId, replyContent)
                .compose(this.<BaseModel>rxDestroy())
                .subscribe(this::handleReplyResult, this::handleReplyError);
    }

    /**
     * On success the stripped reply goes into ConsultingReplyFragment.content and is returned
     * under "content" with RESULT_OK before closing. A ret of 2 opens the parameter dialog,
     * and any other failure shows the server message.
     */
    void handleReplyResult(BaseModel model) {
        dismissProgress();
        if (model.isOK()) {
            // The reply is stored in a static field of ConsultingReplyFragment as well as in the
            // result intent, so that fragment can read it directly.
            ConsultingReplyFragment.content = replyContent;
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("content", replyContent);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            if (model.getRet() == 2) {
                showParamExceptionDialog();
            } else {
                Toast.show(model.getMsg());
            }
        }
    }

    /**
     * Any failed request ends here: the progress dialog is closed and a fixed network-error toast
     * is shown, while the typed text stays in the field.
     */
    void handleReplyError(Throwable throwable) {
        dismissProgress();
        toast("网络错误");
    }

    TextWatcher remainderWatcher = new TextWatcher() {
        @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
        @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
        @Override public void afterTextChanged(Editable s) {
            // remaining characters out of 200, padded to three digits
            int remainder = 200 - mETReply.getText().length();
            // The count is padded to three digits: 150 typed characters leave 50, shown as "050";
            // 195 leave 5, shown as "005"; an empty field shows "200".
            String hint;
            if (remainder < 100 && remainder > 9) {
                hint = "0" + remainder;
            } else if (remainder < 10) {
                hint = "00" + remainder;
            } else {
                hint = "" + remainder;
            }

            mTVHint.setHint(getString(R.string.remainder, hint));
        }
    };

}
