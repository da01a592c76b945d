/*
 * Runs the screen where the user writes a diary entry (text, up to nine photos, a date and hour,
 * and a target book) and posts it through the presenter, returning the created entry to the
 * caller. On start it asks the presenter for the book list, and the reply picks the book and shows
 * the bottom dialog that displays the book name and text length. Photos come in from the TakePhoto
 * picker (takeSuccess) or back from the image viewer after deletions (onActivityResult), and both
 * rebuild imageBeanArrayList. In that list, type 0 items are photos, followed by one type 1 add
 * item while fewer than nine photos exist. At save time the year, month and day fields and the
 * hour label are combined into the timestamp sent with the entry.
 */
package com.dratevo.xinshu.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dratevo.xinshu.R;
import com.dratevo.xinshu.app.Constants;
import com.dratevo.xinshu.app.contract.NewBookContract;
import com.dratevo.xinshu.app.presenter.NewBookPresenter;
import com.dratevo.xinshu.app.ui.adapter.AddImageAdapter;
import com.dratevo.xinshu.app.ui.adapter.GridSpacingItemDecoration;
import com.dratevo.xinshu.app.ui.dialog.NewDiaryBottomDialog;
import com.dratevo.xinshu.base.BaseActivity;
import com.dratevo.xinshu.image.ShowImageActivity;
import com.dratevo.xinshu.model.bean.ImageBean;
import com.dratevo.xinshu.model.bean.OrderBook;
import com.dratevo.xinshu.model.bean.WechatBean;
import com.dratevo.xinshu.model.bean.XinshuMood;
import com.dratevo.xinshu.util.DateUtil;
import com.dratevo.xinshu.util.ToastUtil;
import com.dratevo.xinshu.widget.DatePickerPopWin;
import com.dratevo.xinshu.widget.HourPickerPopWin;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.devio.takephoto.app.TakePhoto;
import org.devio.takephoto.app.TakePhotoImpl;
import org.devio.takephoto.model.InvokeParam;
import org.devio.takephoto.model.TContextWrap;
import org.devio.takephoto.model.TResult;
import org.devio.takephoto.model.TakePhotoOptions;
import org.devio.takephoto.permission.InvokeListener;
import org.devio.takephoto.permission.PermissionManager;
import org.devio.takephoto.permission.TakePhotoInvocationHandler;

/**
 * Serves as the presenter's view, as the photo picker's result listener and as its permission hook
 * through invoke.
 */
public class NewDiaryActivity extends BaseActivity<NewBookPresenter> implements NewBookContract.View,
        TakePhoto.TakeResultListener, InvokeListener {

    @BindView(R.id.edit_name)
    EditText editText;
    @BindView(R.id.tv_hour)
    TextView tv_hour;
    @BindView(R.id.progressbar)
    ProgressBar progressbar;
    @BindView(R.id.tv_day)
    TextView tv_day;
    @BindView(R.id.tv_week)
    TextView tv_week;
    @BindView(R.id.tv_year)
    TextView tv_year;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.content_view)
    ConstraintLayout content_view;
    private DatePickerPopWin pickerPopWin;
    private HourPickerPopWin hourPickerPopWin;
    private static final String TAG = "NewDiaryActivity";
    private String nickName;
    public TakePhoto takePhoto;
    /**
     * Set only when a permission check answers WAIT, so onRequestPermissionsResult can resume that
     * pending picker call.
     */
    private InvokeParam invokeParam;
    private NewDiaryBottomDialog newDiaryBottomDialog;
    private AddImageAdapter imageAdapter;
    /**
     * The entry's chosen date. It is filled from the current time by setDateTitle or by the date
     * picker, and read on save.
     */
    private int year, month, day;
    /**
     * Grid contents, handed to the adapter: photos first, then at most one trailing add item.
     */
    private ArrayList<ImageBean> imageBeanArrayList;
    /**
     * Books sent from the server, passed to the chooser. The list is empty when the user has none.
     */
    private ArrayList<OrderBook> bookCaseItemBeans;
    /**
     * Currently selected book; null until showBookCaselist runs.
     */
    private OrderBook bookCaseItem;
    private long date;

    /**
     * The nick name travels as "sp_nick_name" and is used to title the placeholder book. The
     * caller gets result code 20001 carrying the new entry from addDiarySuccess.
     */
    public static void startActivityForResult(Fragment fragment, int requestCode, String nick_name) {
        Intent intent = new Intent(fragment.getActivity(), NewDiaryActivity.class);
        intent.putExtra("sp_nick_name", nick_name);
        fragment.startActivityForResult(intent, requestCode);
        fragment.getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    protected void initInject() {
         getActivityComponent().inject(this);
    }

    @Override
    protected void onViewCreat() {
        super.onViewCreat();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // getTakePhoto creates the picker here, so it has the saved state before super.onCreate
        // runs.
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result goes to the picker first so its own requests are handled. Only then are
        // this screen's two request codes checked.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            Bundle bundle = data.getBundleExtra("Bundle");
            switch (requestCode) {
                case Constants.START_DELETE_IMAGE_ACTIVITY:
                    // The viewer returns the photos that remain after deletions under "urlList".
                    imageBeanArrayList = bundle.getParcelableArrayList("urlList");
                    if (imageBeanArrayList == null) {
                        imageBeanArrayList = new ArrayList<>();
                    }
                    // The add item is put back unless nine photos remain. For example, three
                    // remaining photos give four items, the last one being the add item.
                    if (imageBeanArrayList.size() != 9) {
                        ImageBean imageBean = new ImageBean();
                        imageBean.type = 1;
                        imageBeanArrayList.add(imageBean);
                    }
                    setImageData(imageBeanArrayList);
                    break;
                // 10001 is the request code sendBack uses to open the book chooser.
                case 10001:
                    // The chooser sends back no book when none was picked; the current one stays.
                    OrderBook chosenBook = bundle.getParcelable("BookCaseItemBean");
                    if (chosenBook == null) {
                        break;
                    }
                    bookCaseItem = chosenBook;
                    bookCaseItem.checked = true;
                    newDiaryBottomDialog.setBookName(bookCaseItem.title);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void initEventAndData() {
        nickName = getIntent().getStringExtra("sp_nick_name");
        // The dialog and its text watcher must exist before the book list reply tries to show it.
        newBottomDialog();
        // The book list reply (showBookCaselist) is what first shows the bottom dialog and sets
        // bookCaseItem. Until it arrives bookCaseItem is null: save then leaves the book to the
        // server's default, and the dialog's send-back opens the chooser without a list.
        mPresenter.getBook("moment_book");
        // The grid starts with a single add item.
        initRecycleView();
        // true also fills year, month, day and the hour label from the current time, so a save
        // with no picking uses now.
        setDateTitle(System.currentTimeMillis(), true);
    }

    private void newBottomDialog() {
        newDiaryBottomDialog = new NewDiaryBottomDialog();
        newDiaryBottomDialog.setSendBackListener(new NewDiaryBottomDialog.SendBackListener() {
            @Override
            public void sendBack() {
                // The placeholder book made when the user has no books (isNull), or no book yet,
                // opens the chooser with no list and no preselection.
                if (bookCaseItem == null || bookCaseItem.isNull) {
                    CheckBookActivity.startActivityForResult(NewDiaryActivity.this, null, 10001, null);
                } else {
                    CheckBookActivity.startActivityForResult(NewDiaryActivity.this, bookCaseItemBeans, 10001, bookCaseItem);
                }

            }
        });

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (newDiaryBottomDialog != null) {
                    // Keeps the dialog's length display in step with the text; s.length() counts
                    // characters.
                    newDiaryBottomDialog.setTextLength(s.length());
                }
            }
        });
    }

    private void initRecycleView() {
        imageBeanArrayList = new ArrayList<>();
        ImageBean imageBean = new ImageBean();
        imageBean.type = 1;
        imageBeanArrayList.add(imageBean);
        setImageData(imageBeanArrayList);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_new_diary;
    }


    @OnClick({R.id.edit_name, R.id.con_time_hour, R.id.con_mim_title, R.id.tv_back, R.id.tv_save})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.edit_name:
                showDialog();
                break;
            case R.id.con_mim_title:
                showPop();
                break;
            case R.id.tv_back:
                finish();
                break;
            case R.id.con_time_hour:
                showHourPop();
                break;
            case R.id.tv_save:
                String title = editText.getText().toString();
                // The time_format string is parsed with "yyyy-MM-dd HH:mm", so the resource must
                // produce that pattern from year, month, day and the hour label.
                String time = getString(R.string.time_format, year, month, day, tv_hour.getText().toString());
                date = DateUtil.getLongForFormatTime(time, "yyyy-MM-dd HH:mm");
                // The parsed millis are formatted again by DateUtil for the request.
                String monent_time = DateUtil.getCurrentDate(date);
                // An empty id is sent when no book is selected or the selected one has no id.
                String source_type_id = bookCaseItem == null || TextUtils.isEmpty(bookCaseItem.source_type_id) ? "" : bookCaseItem.source_type_id;
                // Only photo items (type 0) are sent; the add item is dropped.
                ArrayList<ImageBean> imgList = new ArrayList<>();
                if (imageBeanArrayList != null && !imageBeanArrayList.isEmpty()) {
                    for (int i = 0; i < imageBeanArrayList.size(); i++) {
                        if (imageBeanArrayList.get(i).type == 0) {
                            imgList.add(imageBeanArrayList.get(i));
                        }
                    }
                }
                // A toast blocks saving only when both the text and the photo list are empty.
                // Either one alone is enough.
                if (TextUtils.isEmpty(title) && imgList.isEmpty()) {
                    ToastUtil.shortShow("请添加文字或图片");
                    return;
                }
                // On success the presenter calls addDiarySuccess, which closes the screen.
                mPresenter.addDiary(title, monent_time, source_type_id, imgList);
                break;
            default:
                break;

        }
    }

    private void showDialog() {
        // Checking both isAdded and isResumed avoids showing the same fragment twice. The date
        // picker is closed so the two don't overlap.
        if (newDiaryBottomDialog != null && !newDiaryBottomDialog.isAdded() && !newDiaryBottomDialog.isResumed()) {
            newDiaryBottomDialog.show(getSupportFragmentManager(), NewDiaryBottomDialog.class.getSimpleName());
        }
        if (pickerPopWin != null && pickerPopWin.isShowing()) {
            pickerPopWin.dismiss();
        }
    }


    private void showHourPop() {
        // Built once, with the hour shown at that first open as its initial choice. Later opens
        // reuse the same window.
        if (hourPickerPopWin == null) {
            hourPickerPopWin = new HourPickerPopWin.Builder(NewDiaryActivity.this,
                    new HourPickerPopWin.OnDatePickedListener() {
                        @Override
                        public void onDatePickCompleted(String hour) {
                            // The picked hour goes into tv_hour, which save reads back.
                            tv_hour.setText(hour);
                        }
                    }).dateChose(tv_hour.getText().toString()).build();
        }
        if (!hourPickerPopWin.isShowing()) {
            hourPickerPopWin.showPopWin(NewDiaryActivity.this, content_view);
        }
    }

    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            // The picker is wrapped through TakePhotoInvocationHandler with this activity as
            // listener, so its calls pass through invoke for permission checks first.
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }


    private void showPop() {
        // The bottom dialog is closed first so it doesn't cover the picker.
        hideDialog();
        // The range spans fifty years either side of the current year, fixed when the window is
        // first built.
        int maxYear = Calendar.getInstance().get(Calendar.YEAR) + 50;
        int miniYear = Calendar.getInstance().get(Calendar.YEAR) - 50;
        if (pickerPopWin == null) {
            pickerPopWin = new DatePickerPopWin.Builder(NewDiaryActivity.this, new DatePickerPopWin.OnDatePickedListener() {
                @Override
                public void onDatePickCompleted(int year, int month, int day, long timeInMillis) {
                    NewDiaryActivity.this.year = year;
                    NewDiaryActivity.this.month = month;
                    NewDiaryActivity.this.day = day;
                    // false keeps the chosen hour; only the day, week and year-month labels
                    // change.
                    setDateTitle(timeInMillis, false);
                }
            }).minYear(miniYear)
                    .maxYear(maxYear)
                    .build();
        }
        if (!pickerPopWin.isShowing()) {
            pickerPopWin.showPopWin(NewDiaryActivity.this, content_view);
        }
    }

    /**
     * Null or empty lists are ignored. The first call sets up a three-column grid with 24 spacing,
     * the adapter and the click listener; later calls only swap the data.
     */
    private void setImageData(ArrayList<ImageBean> mList) {
        if (mList != null && !mList.isEmpty()) {
            if (imageAdapter == null) {
                recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
                recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, 24, false));
                imageAdapter = new AddImageAdapter(mList, this);
                imageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        switch (adapter.getItemViewType(position)) {
                            case 0:
                                // Collects the photos for the viewer, marking every item checked
                                // and not from the network. Because the add item is always last, a
                                // photo's grid position equals its index in this list.
                                ArrayList<ImageBean> list = new ArrayList<>();
                                for (int i = 0; i < imageBeanArrayList.size(); i++) {
                                    ImageBean imageBean = imageBeanArrayList.get(i);
                                    imageBean.checked = true;
                                    imageBean.isNet = false;
                                    if (imageBean.type == 0) {
                                        list.add(imageBean);
                                    }
                                }
                                ShowImageActivity.startActivityResult(NewDiaryActivity.this,
                                        Constants.START_DELETE_IMAGE_ACTIVITY, list, position, 1);
                                break;
                            case 1:
                                // A limit of 0 means nine photos are already present, so tapping
                                // does nothing.
                                int limit = getLimit();
                                if (limit != 0) {
                                    addImage(limit, getTakePhoto());
                                }
                                break;
                            default:
                                break;
                        }
                    }
                });
                recyclerView.setAdapter(imageAdapter);
            } else {
                imageAdapter.setNewData(mList);
            }
        }
    }

    @Override
    public void takeSuccess(TResult result) {
        // An empty or null result leaves the grid unchanged.
        if (result.getImages() != null && !result.getImages().isEmpty()) {
            if (imageBeanArrayList == null) {
                imageBeanArrayList = new ArrayList<>();
            } else {
                // Removes the trailing add item before appending. A list of size one holds only
                // the add item. For example, two photos plus add (three items) and three picked
                // gives 2 + 3 = 5 photos, then the add item again, for six items.
                if (imageBeanArrayList.size() == 1) {
                    imageBeanArrayList.clear();
                } else {
                    imageBeanArrayList.remove(imageBeanArrayList.size() - 1);
                }
            }
            for (int i = 0; i < result.getImages().size(); i++) {
                ImageBean imageBean = new ImageBean();
                imageBean.src = result.getImages().get(i).getOriginalPath();
                imageBean.type = 0;
                imageBean.checked = true;
                if (imageBeanArrayList != null) {
                    imageBeanArrayList.add(imageBean);
                }
            }

            // With nine photos the add item is left out, which makes getLimit return 0.
            if (imageBeanArrayList.size() < 9) {
                ImageBean imageBean = new ImageBean();
                imageBean.type = 1;
                imageBeanArrayList.add(imageBean);
            }
            setImageData(imageBeanArrayList);
        }
    }

    @Override
    public void takeFail(TResult result, String msg) {
        // Failures and cancels are only logged; the grid stays as it was.
        Log.i(TAG, "takeFail:" + msg);
    }

    @Override
    public void takeCancel() {
        Log.i(TAG, getResources().getString(R.string.msg_operation_canceled));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The saved invokeParam lets the permission manager rerun the picker call that waited for
        // this answer.
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        // WAIT means a permission request is under way, so the call is kept for
        // onRequestPermissionsResult.
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }


    private void hideDialog() {
        // Only a resumed dialog is dismissed, and the soft keyboard is hidden with it.
        if (newDiaryBottomDialog != null && newDiaryBottomDialog.isResumed()) {
            newDiaryBottomDialog.dismiss();
            newDiaryBottomDialog.hideSoftkeyboard();
        }
    }

    private void configTakePhotoOption(TakePhoto takePhoto) {
        TakePhotoOptions.Builder builder = new TakePhotoOptions.Builder();
        // Uses TakePhoto's own gallery and its correct-image option for every pick.
        builder.setWithOwnGallery(true);
        builder.setCorrectImage(true);
        takePhoto.setTakePhotoOptions(builder.create());
    }

    public void addImage(int limit, TakePhoto takePhoto) {
        hideDialog();
        configTakePhotoOption(takePhoto);
        // The user may pick at most limit images, as worked out by getLimit.
        takePhoto.onPickMultiple(limit);
    }


    /**
     * Returns how many more photos may be picked so the total stays at nine. Below nine items one
     * of them is the add item, so 10 - size remains: four items (three photos plus add) give 6.
     * Nine items ending in the add item hold eight photos, giving 1. Nine photos, an empty list or
     * more than nine items give 0.
     */
    private int getLimit() {
        if (imageBeanArrayList != null && !imageBeanArrayList.isEmpty()) {
            if (imageBeanArrayList.size() < 9) {
                return 10 - imageBeanArrayList.size();
            } else if (imageBeanArrayList.size() == 9) {
                if (imageBeanArrayList.get(8).type == 1) {
                    return 1;
                } else {
                    return 0;
                }
            } else {
                return 0;
            }
        } else {
            return 0;
        }
    }

    /**
     * Always fills the day, weekday and year-month labels. isSelect additionally sets year and
     * month by splitting the year-month label on '.', sets day from the day string and shows the
     * hour.
     */
    private void setDateTitle(long timeInMillis, boolean isSelect) {
        String day = DateUtil.getCurrentDay(timeInMillis);
        String week = DateUtil.dateToWeek(timeInMillis);
        String yearAndMonth = DateUtil.getCurrentYearAndMonth(timeInMillis);
        tv_day.setText(day);
        tv_week.setText(week);
        tv_year.setText(yearAndMonth);
        if (isSelect) {
            String[] dateArray = tv_year.getText().toString().split("\\.");
            year = Integer.valueOf(dateArray[0]);
            month = Integer.valueOf(dateArray[1]);
            this.day = Integer.valueOf(day);
            String hour = DateUtil.getCurrenthour(timeInMillis);
            tv_hour.setText(hour);
        }

    }

    @Override
    public void showBookCaselist(List<OrderBook> bookCaseItemBeanList) {
        if (bookCaseItemBeanList != null && !bookCaseItemBeanList.isEmpty()) {
            // The cast relies on the presenter passing an ArrayList. The first book is
            // preselected.
            bookCaseItemBeans = (ArrayList<OrderBook>) bookCaseItemBeanList;
            bookCaseItem = bookCaseItemBeans.get(0);
            bookCaseItem.checked = true;
        } else {
            bookCaseItemBeans = new ArrayList<>();
            // With no books, a placeholder titled from nickName is marked isNull, so sendBack
            // opens the chooser with no list.
            bookCaseItem = new OrderBook();
            bookCaseItem.checked = true;
            bookCaseItem.isNull = true;
            bookCaseItem.title = nickName + "的日记书";
        }
        // The first reply shows the dialog; later replies only update the book name.
        if (!newDiaryBottomDialog.isAdded()) {
            newDiaryBottomDialog.show(getSupportFragmentManager(), NewDiaryBottomDialog.class.getSimpleName());
        }
        newDiaryBottomDialog.setBookName(bookCaseItem.title);
    }

    @Override
    public void addSuccess(OrderBook bookCaseDateBean) {

    }

    @Override
    public void showWeChatMessage(WechatBean wechatBean) {

    }

    @Override
    public void addDiarySuccess(XinshuMood diaryBean) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // The entry goes back inside "Bundle" under "XinshuMood" with result code 20001, which the
        // caller reads.
        bundle.putParcelable("XinshuMood", diaryBean);
        intent.putExtra("Bundle", bundle);
        setResult(20001, intent);
        finish();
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
        // An error only hides the progress bar, the same as the main state.
        progressbar.setVisibility(View.GONE);
    }
}
