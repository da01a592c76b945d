/*
 * Lets the user edit a book's acknowledgement or preface and send it through the presenter. The
 * caller passes an OrderBook and a type string in the intent. initEventAndData reads them, picks
 * the limits, title, hint and prefilled text for that type, then attaches a watcher that trims
 * input to the character and line limits and keeps both counters current. Save builds a
 * BookTanksAndPrefaceBean from the fields and calls the presenter. The reply arrives in
 * showResponsBean, which reports the status, returns the book id as the activity result and closes
 * the screen. Only the loading-state callbacks and showResponsBean act here; the other view
 * callbacks do nothing.
 */
package com.dratevo.xinshu.app.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.transition.Slide;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.dratevo.xinshu.R;
import com.dratevo.xinshu.app.Constants;
import com.dratevo.xinshu.app.contract.BookDetailContract;
import com.dratevo.xinshu.app.presenter.BookDetailPresenter;
import com.dratevo.xinshu.base.BaseActivity;
import com.dratevo.xinshu.model.bean.AddMessageResponMan;
import com.dratevo.xinshu.model.bean.BookForMonthListBean;
import com.dratevo.xinshu.model.bean.BookTanksAndPrefaceBean;
import com.dratevo.xinshu.model.bean.ChangeBookContentTimeRespons;
import com.dratevo.xinshu.model.bean.DeleteItemForMonthParameter;
import com.dratevo.xinshu.model.bean.OrderBook;
import com.dratevo.xinshu.model.bean.RecommendBean;
import com.dratevo.xinshu.model.bean.ResponsBean;
import com.dratevo.xinshu.model.bean.UpLoadImageBean;
import com.dratevo.xinshu.util.ToastUtil;

import java.util.List;

public class AddBookMessageActivity extends BaseActivity<BookDetailPresenter> implements BookDetailContract.View {
    @BindView(R.id.tv_tip)
    TextView tv_tip;

    @BindView(R.id.edit_name)
    EditText editText;

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.progressbar)
    ProgressBar progressbar;

    @BindView(R.id.edit_text_length)
    TextView edit_text_length;

    @BindView(R.id.tv_line_length)
    TextView tv_line_length;

    /**
     * Set per type in initEventAndData before the watcher is attached; the watcher and the
     * counters compare against it.
     */
    int maxLength = 0;//最大输入长度

    int maxLineCount = 0;//最大输入行数

    @BindView(R.id.content_view)
    RelativeLayout content_view;

    @BindView(R.id.linearLayout_name)
    LinearLayout linearLayout_name;

    @BindView(R.id.et_name)
    EditText et_name;

    /**
     * The intent "type" value; it drives the setup in initEventAndData and which presenter call
     * save makes.
     */
    private String type;

    /**
     * Book passed in by the caller; it supplies the prefilled text and every identifier sent with
     * the save request.
     */
    private OrderBook bookInfo;


    @Override
    protected int getLayout() {
        return R.layout.activity_add_book_message;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void activityAnimotion() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setEnterTransition(new Slide());
            getWindow().setExitTransition(new Slide());
        }
    }

    @Override
    protected void initEventAndData() {
        String tip = "";
        String hint = "";
        String title = "";
        // Both keys must match the ones startActivityFResult writes.
        bookInfo = getIntent().getParcelableExtra("orderBook");
        type = getIntent().getStringExtra("type");
        switch (type) {
            case "thanks":
                tip = "致谢最好不要超过五行哦";
                hint = "编辑致谢";
                title = "编辑致谢";
                maxLength = 40;
                maxLineCount = 5;
                // Thanks allows 40 characters and 5 lines, hides the signature row and prefills
                // the current acknowledgement.
                editText.setText(TextUtils.isEmpty(bookInfo.acknowledgement) ? "" : bookInfo.acknowledgement);
                linearLayout_name.setVisibility(View.GONE);
                break;
            case "recommended":
                break;
            case "preface":
                tip = "序言最好不要超过20行哦";
                hint = "编辑序言";
                title = "编辑序言";
                maxLength = 500;
                maxLineCount = 20;
                // Only the preface shows the separate signature field.
                linearLayout_name.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(bookInfo.preface)) {
                    editText.setText("");
                    et_name.setText("");
                } else {
                    // the signature is stored after the "#signature#" marker
                    String[] split = bookInfo.preface.split("#signature#");
                    // For example "Hello#signature#Me" fills the body with "Hello" and the
                    // signature with "Me"; a preface without the marker goes wholly into the body.
                    if (split.length > 1) {
                        editText.setText(split[0]);
                        et_name.setText(split[1]);
                    } else {
                        editText.setText(TextUtils.isEmpty(bookInfo.preface) ? "" : bookInfo.preface);
                        et_name.setText("");
                    }
                }
                break;
        }
        tv_title.setText(title);
        editText.setHint(hint);
        // With prefilled text the caret moves to the end and the counters show its real size, e.g.
        // a 12-character preface reads 12 of 500. A line count of 0, which getLineCount can report
        // before layout, is shown as 1.
        if (!TextUtils.isEmpty(editText.getText())) {
            int length = editText.getText().length();
            editText.setSelection(length);
            edit_text_length.setText(getString(R.string.tv_length_tip, length, maxLength));
            tv_line_length.setText(getString(R.string.tv_line_count_tip, editText.getLineCount() == 0 ? 1 : editText.getLineCount(), maxLineCount));
        } else {
            edit_text_length.setText(getString(R.string.tv_length_tip, 0, maxLength));
            tv_line_length.setText(getString(R.string.tv_line_count_tip, 1, maxLineCount));
        }
        // Added after the prefill, so the setText calls above do not pass through these limits.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // setText re-enters this method with the shorter text. For example, pasting 45
                // characters into thanks keeps the first 40 and shows 40 of 40.
                if (s.length() > maxLength) {
                    ToastUtil.shortShow("超过最大输入字数");
                    editText.setText(s.subSequence(0, maxLength));
                    editText.setSelection(editText.getText().length());
                    edit_text_length.setText(getString(R.string.tv_length_tip, maxLength, maxLength));
                } else {
                    edit_text_length.setText(getString(R.string.tv_length_tip, s.length(), maxLength));
                }
                // Only one character is removed per pass; the re-entered watcher keeps trimming
                // the tail until the line count fits. Empty text has nothing left to trim.
                if (editText.getLineCount() > maxLineCount && editText.length() > 0) {
                    ToastUtil.shortShow("超过最大输入行数");
                    tv_line_length.setText(getString(R.string.tv_line_count_tip, maxLineCount, maxLineCount));
                    editText.setText(s.subSequence(0, editText.getText().length() - 1));
                    editText.setSelection(editText.getText().length());
                } else {
                    tv_line_length.setText(getString(R.string.tv_line_count_tip, editText.getLineCount(), maxLineCount));
                }

            }
        });
        // Shows the per-type tip chosen above; it stays empty for types the switch does not set
        // up.
        changeView(tip);
    }

    /**
     * The state argument becomes the "type" extra, and the request code comes back to the caller's
     * onActivityResult. The fade animation replaces the default transition for the launch.
     */
    public static void startActivityFResult(Activity activity, int code, OrderBook orderBook, String state) {
        Intent intent = new Intent(activity, AddBookMessageActivity.class);
        intent.putExtra("orderBook", orderBook);
        intent.putExtra("type", state);
        activity.startActivityForResult(intent, code);
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    private void changeView(String tip) {
        tv_tip.setText(tip);
    }

    @OnClick({R.id.tv_back, R.id.tv_save})
    public void onClick(View view) {
        BookTanksAndPrefaceBean data;
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_save://修改致谢，序言
                // "thanks" yields message_type "acknowledgement"; every other type, including
                // "recommended", yields "preface".
                data = getData(TextUtils.equals("thanks", type));
                if (TextUtils.equals("preface", data.message_type)) {
                    // The preface request merges body and signature through the book_preface
                    // format string into one text.
                    mPresenter.setBookprefaceMessage(getString(R.string.book_thanks_url, "https://books-app.example"), getString(R.string.book_preface, data.editMessage, data.edit_user_name), data.product_type, bookInfo.book_type, getparameter());
                } else {
                    // The acknowledgement request sends only the body text.
                    mPresenter.setBookThanksMessage(getString(R.string.book_thanks_url, "https://books-app.example"), data.editMessage, data.product_type, bookInfo.book_type, getparameter());
                }

                break;
        }
    }

    /**
     * Copies the book's identifiers into the request parameter; source_id is taken from
     * getBookUserId.
     */
    private DeleteItemForMonthParameter getparameter() {
        DeleteItemForMonthParameter deleteItemForMonthParameter = new DeleteItemForMonthParameter();
        deleteItemForMonthParameter.source_type = bookInfo.source_type;
        deleteItemForMonthParameter.source_type_id = bookInfo.source_type_id;
        deleteItemForMonthParameter.source_id = bookInfo.getBookUserId();
        deleteItemForMonthParameter.book_type = bookInfo.book_type;
        return deleteItemForMonthParameter;
    }


    @Override
    public void show(JsonObject data) {

    }

    @Override
    public void stateMain() {
        progressbar.setVisibility(View.GONE);
    }

    @Override
    public void stateLoading() {
        progressbar.setVisibility(View.VISIBLE);
    }

    @Override
    public void stateError() {
        // An error only hides the progress bar; the screen stays open so the user can retry.
        progressbar.setVisibility(View.GONE);
    }

    @Override
    public void showBookInfo(OrderBook bookInfo) {

    }

    @Override
    public void showImageData(List<UpLoadImageBean> data) {

    }

    @Override
    public void showRecommendBean(RecommendBean bean) {

    }

    @Override
    public void showDeleteOrBackRespons(AddMessageResponMan responMan, int type) {

    }

    @Override
    public void showBCTR(ChangeBookContentTimeRespons respons) {

    }

    @Override
    public void showMonthContent(BookForMonthListBean bean) {

    }

    @Override
    public void showResponsBean(ResponsBean responsBean) {

        // Any status other than "success" shows the failure toast, but the result is still set and
        // the screen closes, so the caller gets book_id either way.
        if (TextUtils.equals("success", responsBean.status)) {
            ToastUtil.show("修改成功");
        } else {
            ToastUtil.show("修改失败");
        }
        Intent intent = new Intent();
        intent.putExtra("book_id", responsBean.book_id);
        setResult(Constants.RESULT_ADD_BOOK_MESSAGE_ACTIVITY, intent);
        finish();
    }

    /**
     * isThanks picks 40 or 500, the same limits initEventAndData uses. The signature is read only
     * for a preface and is empty for thanks.
     */
    public BookTanksAndPrefaceBean getData(boolean isThanks) {
        BookTanksAndPrefaceBean bookTanksAndPrefaceBean = new BookTanksAndPrefaceBean();
        bookTanksAndPrefaceBean.maxLength = isThanks ? 40 : 500;
        if (isThanks) {
            bookTanksAndPrefaceBean.editMessage = editText.getText().toString();
            bookTanksAndPrefaceBean.edit_user_name = "";
        } else {
            bookTanksAndPrefaceBean.editMessage = editText.getText().toString();
            bookTanksAndPrefaceBean.edit_user_name = et_name.getText().toString();
        }
        bookTanksAndPrefaceBean.product_type = bookInfo.type;
        bookTanksAndPrefaceBean.book_type = bookInfo.book_type;
        bookTanksAndPrefaceBean.weixin_id = bookInfo.getBookUserId();
        bookTanksAndPrefaceBean.message_type = isThanks ? "acknowledgement" : "preface";
        bookTanksAndPrefaceBean.editMessage = editText.getText().toString();
        return bookTanksAndPrefaceBean;
    }
}
