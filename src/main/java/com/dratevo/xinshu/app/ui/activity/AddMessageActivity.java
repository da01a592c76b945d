/*
 * Lets the user compose an entry made of text and up to nine pictures, with a chosen date and
 * hour, and submit it through the injected BookDetailPresenter. Pictures come from the TakePhoto
 * library or from a preview screen, and they are kept in one list that ends with an "add" tile
 * while there is room. On save, the chosen date is turned into a time string and sent with the
 * picked images and the book identifiers taken from the launching OrderBook. When the presenter
 * reports success, the activity returns the new item to its caller and closes.
 */
package com.dratevo.xinshu.app.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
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
import com.google.gson.JsonObject;
import com.dratevo.xinshu.R;
import com.dratevo.xinshu.app.contract.BookDetailContract;
import com.dratevo.xinshu.app.presenter.BookDetailPresenter;
import com.dratevo.xinshu.app.ui.adapter.AddImageAdapter;
import com.dratevo.xinshu.app.ui.adapter.GridSpacingItemDecoration;
import com.dratevo.xinshu.base.BaseActivity;
import com.dratevo.xinshu.image.ShowImageActivity;
import com.dratevo.xinshu.model.bean.AddMessageResponMan;
import com.dratevo.xinshu.model.bean.BookForMonthItemBean;
import com.dratevo.xinshu.model.bean.BookForMonthListBean;
import com.dratevo.xinshu.model.bean.ChangeBookContentTimeRespons;
import com.dratevo.xinshu.model.bean.DeleteItemForMonthParameter;
import com.dratevo.xinshu.model.bean.ImageBean;
import com.dratevo.xinshu.model.bean.OrderBook;
import com.dratevo.xinshu.model.bean.RecommendBean;
import com.dratevo.xinshu.model.bean.ResponsBean;
import com.dratevo.xinshu.model.bean.UpLoadImageBean;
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

public class AddMessageActivity extends BaseActivity<BookDetailPresenter> implements BookDetailContract.View,TakePhoto.TakeResultListener, InvokeListener {

    @BindView(R.id.edit_name)
    EditText editText;
    @BindView(R.id.content_view)
    ConstraintLayout content_view;
    @BindView(R.id.tv_day)
    TextView tv_day;
    @BindView(R.id.tv_week)
    TextView tv_week;
    @BindView(R.id.tv_hour)
    TextView tv_hour;
    @BindView(R.id.tv_year)
    TextView tv_year;
    @BindView(R.id.edit_text_length)
    TextView edit_text_length;
    @BindView(R.id.progressbar)
    ProgressBar progressbar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private static final String TAG = "NewDiaryActivity";
    public TakePhoto takePhoto;
    private AddImageAdapter imageAdapter;
    /**
     * Picked images (type 0) in order, followed by one add tile (type 1) while there is room; the
     * grid adapter shows this same list.
     */
    private ArrayList<ImageBean> imageBeanArrayList;
    /**
     * Read from the launch intent; supplies the source ids and book_type for every request, so the
     * activity must be started through startActivityForResult below.
     */
    private OrderBook orderBook;
    /**
     * Held only while a permission request is pending, so onRequestPermissionsResult can resume
     * the picker call that was waiting.
     */
    private InvokeParam invokeParam;

    /**
     * Passes the OrderBook under the "orderBook" key that initEventAndData reads back, and fades
     * between screens.
     */
    public static void startActivityForResult(Activity activity, int requestCode, OrderBook orderBook) {
        Intent intent = new Intent(activity, AddMessageActivity.class);
        intent.putExtra("orderBook",orderBook);
        activity.startActivityForResult(intent,requestCode);
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }


    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void onViewCreat(){
        super.onViewCreat();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Lets TakePhoto restore its own pending state from the saved bundle before the base class
        // starts up.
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
        // 文件回调处理:获取选择或拍摄的图片
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled preview or picker can return without data; nothing is then changed.
        if (data == null){
            return;
        }
        Bundle b = data.getBundleExtra("Bundle");
        switch (requestCode){
            // Request code used when opening the image preview; it returns the remaining images
            // under "urlList" inside the "Bundle" extra.
            case 10003:
                imageBeanArrayList = b.getParcelableArrayList("urlList");
                if (imageBeanArrayList == null){
                    imageBeanArrayList = new ArrayList<>();
                }
                // The preview returns only real images, so the add tile is appended again unless
                // the grid is already full at nine.
                if (imageBeanArrayList.size() != 9){
                    ImageBean bean = new ImageBean();
                    bean.type = 1;
                    imageBeanArrayList.add(bean);
                }
                setImageData(imageBeanArrayList);
                break;
        }
    }


    @Override
    protected void initEventAndData() {
        orderBook = getIntent().getParcelableExtra("orderBook");
        initTextWatcher();
        initRecycleView();
        // Defaults to the current time; passing true also fills the hour text and the year, month
        // and day fields that save reads.
        setDateTitle(System.currentTimeMillis(),true);
    }

    private void initTextWatcher() {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Shows the current length against a fixed 5000-character figure.
                edit_text_length.setText(getString(R.string.tv_length_tip,editable.length(),5000));
            }
        });
    }


    /**
     * The grid starts with only the add tile, so the first tap opens the picker with a limit of 9.
     */
    private void initRecycleView() {
        imageBeanArrayList = new ArrayList<>();
        ImageBean bean = new ImageBean();
        bean.type = 1;
        imageBeanArrayList.add(bean);
        setImageData(imageBeanArrayList);
    }

    @OnClick({R.id.tv_back, R.id.tv_save, R.id.con_time_hour,R.id.con_mim_title})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.con_mim_title:
                showYearPop();
                break;

            case R.id.tv_back:
               finish();
               break;
            case R.id.tv_save:
                String text = editText.getText().toString();
                // Rebuilds the entry time from the picked year, month and day plus the hour text,
                // parsed as "yyyy-MM-dd HH:mm", and stores it in the date field.
                date = DateUtil.getLongForFormatTime(getString(R.string.time_format,year,month,day,tv_hour.getText().toString()), "yyyy-MM-dd HH:mm");
                String currentTime = DateUtil.getCurrentDate(date);
                ArrayList<ImageBean> imageBeans = new ArrayList<ImageBean>();
                // Drops the add tile so only real images (type 0) are uploaded.
                if (imageBeanArrayList != null && !imageBeanArrayList.isEmpty()){
                    for (int i=0;i < imageBeanArrayList.size() ; i++){
                        if (imageBeanArrayList.get(i).type == 0){
                            imageBeans.add(imageBeanArrayList.get(i));
                        }
                    }
                }

                DeleteItemForMonthParameter parameter = getparameter();
                parameter.action = "add";
                parameter.text = text;
                parameter.time = currentTime;
                // An entry needs at least text or one image; otherwise a toast is shown and
                // nothing is sent.
                if (TextUtils.isEmpty(text) && imageBeans.isEmpty()){
                    ToastUtil.shortShow("请添加文字或图片");
                    return;
                }
                // The outcome arrives in showDeleteOrBackRespons, and the progress bar is driven
                // by the state callbacks.
                mPresenter.addMessage(parameter,imageBeans,orderBook.book_type);

                break;

            case R.id.con_time_hour:
                showHourPop();
                break;
        }
    }

    /**
     * Copies the book identifiers from orderBook; the caller then fills in action, text and time.
     */
    private DeleteItemForMonthParameter getparameter() {
        DeleteItemForMonthParameter parameter = new DeleteItemForMonthParameter();
        parameter.source_type = orderBook.source_type;
        parameter.source_type_id = orderBook.source_type_id;
        parameter.source_id = orderBook.getBookUserId();
        parameter.book_type = orderBook.book_type;
        return parameter;
    }


    /**
     * Created once and wrapped by TakePhotoInvocationHandler, so each picker call first goes
     * through invoke() for a permission check.
     */
    public TakePhoto getTakePhoto(){
        if (takePhoto==null){
            takePhoto= (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this,this));
        }
        return takePhoto;
    }

    private DatePickerPopWin pickerPopWin;

    /**
     * Built once with a range of 50 years either side of the current year; later taps reuse it.
     */
    private void showYearPop() {
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        if (pickerPopWin == null) {
            pickerPopWin = new DatePickerPopWin.Builder(AddMessageActivity.this, new DatePickerPopWin.OnDatePickedListener() {
                @Override
                public void onDatePickCompleted(int y, int m, int d, long date) {
                    year = y;
                    month = m;
                    day = d;
                    // false keeps the hour the user already set, because only the day, week and
                    // year labels need to change.
                    setDateTitle(date,false);
                }
            }).minYear(currentYear-50).maxYear(currentYear + 50).build();
        }
        if (!pickerPopWin.isShowing()) {
            pickerPopWin.showPopWin(this, content_view);
        }
    }


    private HourPickerPopWin hourPickerPopWin;
    private void showHourPop() {
        // Built once; its starting value is the hour text at the time it was first opened.
        if (hourPickerPopWin == null) {
            hourPickerPopWin = new HourPickerPopWin.Builder(AddMessageActivity.this, new HourPickerPopWin.OnDatePickedListener() {
                @Override
                public void onDatePickCompleted(String date) {
                    tv_hour.setText(date);
                }
            }).dateChose(tv_hour.getText().toString()).build();
        }
        if (!hourPickerPopWin.isShowing()) {
            hourPickerPopWin.showPopWin(this, content_view);
        }
    }

    //增加图片回调处理
    private void setImageData(ArrayList<ImageBean> imageBeanArrayList) {
        if (imageBeanArrayList == null || imageBeanArrayList.isEmpty()){
            return;
        }
        if (imageAdapter == null){
            recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
            recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, 24,false));
            imageAdapter = new AddImageAdapter(imageBeanArrayList,this);
            imageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // View type 0 is an existing image, which opens the preview; view type 1 is
                    // the add tile, which opens the multi-picker.
                    switch (adapter.getItemViewType(position)) {
                        case 0:
                            ArrayList<ImageBean> imageBeen = new ArrayList<>();
                            for (int i = 0; i < AddMessageActivity.this.imageBeanArrayList.size() ; i++){
                                ImageBean bean = AddMessageActivity.this.imageBeanArrayList.get(i);
                                // Every entry is marked checked, including the add tile, but only
                                // type 0 entries are passed to the preview.
                                bean.checked = true;
                                if (bean.type == 0){
                                    imageBeen.add(bean);
                                }
                            }
                            ShowImageActivity.startActivityResult(AddMessageActivity.this,10003,
                                    imageBeen,
                                    position,1);
                            break;

                        case 1:
                            // A limit of 0 means the grid is full, so the picker is not opened.
                            int limit = getLimit();
                            if (limit != 0) {
                                addImage(limit,getTakePhoto());
                            }
                            break;
                    }
                }
            });
            recyclerView.setAdapter(imageAdapter);
        }else {
            imageAdapter.setNewData(imageBeanArrayList);
        }
    }



    /**
     * Removes the trailing add tile, appends the picked images, and then adds the tile back if
     * fewer than nine entries remain. For example, with 3 images plus the tile (4 entries),
     * picking 6 gives 3 + 6 = 9 entries and no tile.
     */
    @Override
    public void takeSuccess(TResult taResult) {
        if (taResult.getImages() == null || taResult.getImages().isEmpty()){
            return;
        }
        if (imageBeanArrayList == null){
            imageBeanArrayList = new ArrayList<>();
        }else {
            // A one-entry list holds only the add tile, so clearing it and removing the last entry
            // have the same effect.
            if (imageBeanArrayList.size() == 1){
                imageBeanArrayList.clear();
            }else {
                imageBeanArrayList.remove(imageBeanArrayList.size() - 1);
            }
        }

        for (int i=0;i<taResult.getImages().size();i++){
           ImageBean bean = new ImageBean();
           bean.src = taResult.getImages().get(i).getOriginalPath();
           bean.type = 0;
           bean.checked = true;
           if (imageBeanArrayList != null) {
               imageBeanArrayList.add(bean);
           }
        }
        if (imageBeanArrayList.size() < 9) {
            ImageBean bean = new ImageBean();
            bean.type = 1;
            imageBeanArrayList.add(bean);
        }
        setImageData(imageBeanArrayList);
    }

    @Override
    public void takeFail(TResult result, String msg) {
        Log.i(TAG, "takeFail:" + msg);
    }

    @Override
    public void takeCancel() {
        Log.i(TAG, getResources().getString(R.string.msg_operation_canceled));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Converts the system result into TakePhoto's permission type and resumes the saved
        // invokeParam if access was granted.
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        PermissionManager.TPermissionType permissionType = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if(PermissionManager.TPermissionType.WAIT.equals(permissionType)){
            this.invokeParam = invokeParam;
        }
        return permissionType;
    }

    private void configTakePhotoOption(TakePhoto takePhoto) {
        TakePhotoOptions.Builder builder = new TakePhotoOptions.Builder();
        // Uses TakePhoto's own gallery and corrects image orientation before each multi-pick.
        builder.setWithOwnGallery(true);
        builder.setCorrectImage(true);
        takePhoto.setTakePhotoOptions(builder.create());
    }


    public void addImage(int size,TakePhoto takePhoto) {
        configTakePhotoOption(takePhoto);
        takePhoto.onPickMultiple(size);
    }

    /**
     * Works out how many more images can be picked; the add tile counts as one entry. With 1 entry
     * (only the tile) the limit is 10 - 1 = 9, and with 4 entries (3 images plus the tile) it is
     * 6. With 9 entries it is 1 only if the last entry is the tile, and in every other case it is
     * 0.
     */
    private int getLimit() {
        if (imageBeanArrayList == null || imageBeanArrayList.isEmpty()){
            return 0;
        }else {
            if (imageBeanArrayList.size() < 9){
                return 10 - imageBeanArrayList.size();
            }else if (imageBeanArrayList.size() == 9){
                if (imageBeanArrayList.get(8).type == 1){
                    return 1;
                }else {
                   return 0;
                }
            }else {
                return 0;
            }
        }
    }


    /**
     * Date parts and the epoch time read when saving; they are set at startup and by the date
     * picker.
     */
    private int year, month, day;
    private long date;
    @SuppressLint("SetTextI18n")
    private void setDateTitle(long timeInMillis, boolean setTextHour) {
        String tv_day_text = DateUtil.getCurrentDay(timeInMillis);
        String tv_week_text= DateUtil.dateToWeek(timeInMillis);
        String tv_year_text = DateUtil.getCurrentYearAndMonth(timeInMillis);
        tv_day.setText(tv_day_text);
        tv_week.setText(tv_week_text);
        tv_year.setText(tv_year_text);
        if(setTextHour){
            // Reads the year and month back from the label, so it expects the year text to
            // separate year and month with a dot.
            String[] s = tv_year.getText().toString().split("\\.");
            year = Integer.valueOf((s[0]));

            month = Integer.valueOf(s[1]);
            day = Integer.valueOf(tv_day_text);
            tv_hour.setText(DateUtil.getCurrenthour(timeInMillis));
        }
    }



    @Override
    public void stateMain() {
        // Hides the progress bar; stateLoading shows it while a request runs.
        progressbar.setVisibility(View.GONE);
    }

    @Override
    public void stateLoading() {
        progressbar.setVisibility(View.VISIBLE);
    }

    @Override
    public void stateError() {
        progressbar.setVisibility(View.GONE);
    }

    @Override
    public void showResponsBean(ResponsBean bean) {

    }

    @Override
    public void showRecommendBean(RecommendBean response) {

    }


    @Override
    public void showMonthContent(BookForMonthListBean bean) {

    }

    @Override
    public void showImageData(List<UpLoadImageBean> beans) {

    }

    @Override
    public void show(JsonObject jsonObject) {

    }

    /**
     * Called on success; it builds a list item of item_type 1 from the response and returns it to
     * the caller under "DateBean" inside the "Bundle" extra.
     */
    @Override
    public void showDeleteOrBackRespons(AddMessageResponMan responsBean, int requstType) {
        ToastUtil.show("添加成功");
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        BookForMonthItemBean bookForMonthItemBean = new BookForMonthItemBean();
        bookForMonthItemBean.pics = responsBean.pics;
        bookForMonthItemBean.text = responsBean.text;
        bookForMonthItemBean.id = responsBean.id;
        bookForMonthItemBean.time = responsBean.time;
        bookForMonthItemBean.item_type = 1;
        bundle.putParcelable("DateBean",bookForMonthItemBean);
        // The response time is multiplied by 1000 before formatting, so it is treated as seconds.
        String dateForBookMonth = DateUtil.getDateForBookMonth(bookForMonthItemBean.time*1000L);
        bundle.putString("book_date",dateForBookMonth);
        intent.putExtra("Bundle",bundle);
        // The caller receives result code 20001 together with the "book_date" string for the month
        // view.
        setResult(20001,intent);
        finish();
    }

    @Override
    public void showBookInfo(OrderBook response) {

    }

    @Override
    public void showBCTR(ChangeBookContentTimeRespons response) {

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_new_diary;
    }
}
