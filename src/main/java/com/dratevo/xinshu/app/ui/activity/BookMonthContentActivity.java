/*
 * Lets the user browse, edit, batch-delete and recover the entries of one month of an ordered
 * book, with a month directory dialog for switching months. Month loads, directory loads, deletes,
 * recoveries and edits all go through the injected presenter. The presenter answers through the
 * BookDetailContract.View callbacks, chiefly showMonthContent, show and showDeleteOrBackRespons.
 * Each row's item_type decides how the adapter draws it and what its clicks do, and the top-bar
 * mode set by changeTopView is kept in step with those types. Deep copies of the loaded rows in
 * cloneData let an edit be cancelled and let a save work out which pictures were removed or added,
 * while picture picking goes through the TakePhoto library, whose lifecycle, result and permission
 * hooks this activity forwards.
 */
package com.dratevo.xinshu.app.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.dratevo.xinshu.R;
import com.dratevo.xinshu.app.Constants;
import com.dratevo.xinshu.app.contract.BookDetailContract;
import com.dratevo.xinshu.app.presenter.BookDetailPresenter;
import com.dratevo.xinshu.app.ui.adapter.BookForMonthListAdapter;
import com.dratevo.xinshu.app.ui.dialog.AddMessageDialog;
import com.dratevo.xinshu.app.ui.dialog.OrderListDialog;
import com.dratevo.xinshu.base.RootActivity;
import com.dratevo.xinshu.model.bean.AddMessageResponMan;
import com.dratevo.xinshu.model.bean.BookForMonthItemBean;
import com.dratevo.xinshu.model.bean.BookForMonthListBean;
import com.dratevo.xinshu.model.bean.BookListDateBean;
import com.dratevo.xinshu.model.bean.ChangeBookContentTimeRespons;
import com.dratevo.xinshu.model.bean.DeleteItemForMonthParameter;
import com.dratevo.xinshu.model.bean.DeleteItemMessage;
import com.dratevo.xinshu.model.bean.ImageBean;
import com.dratevo.xinshu.model.bean.OrderBook;
import com.dratevo.xinshu.model.bean.RecommendBean;
import com.dratevo.xinshu.model.bean.ResponsBean;
import com.dratevo.xinshu.model.bean.UpLoadImageBean;
import com.dratevo.xinshu.util.DateUtil;
import com.dratevo.xinshu.util.StringUtils;
import com.dratevo.xinshu.util.ToastUtil;
import com.dratevo.xinshu.widget.TimePickerPopWin;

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

public class BookMonthContentActivity extends RootActivity<BookDetailPresenter> implements BookDetailContract.View, AddMessageDialog.ClickOkListener, OrderListDialog.DirectoryItemClickListener, TakePhoto.TakeResultListener, InvokeListener, BookForMonthListAdapter.AddImageClickListener {
    private static final String TAG = "BookMonthContentActivit";
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.iv_selet_all)
    ImageView iv_selet_all;
    @BindView(R.id.tv_selet_all)
    TextView tv_selet_all;
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;
    @BindView(R.id.tv_select)
    TextView tv_select;
    @BindView(R.id.tv_select_date)
    TextView tv_select_date;
    @BindView(R.id.view_main)
    RecyclerView view_main;
    @BindView(R.id.con_book_date)
    ConstraintLayout con_book_date;
    @BindView(R.id.con_book_edit)
    ConstraintLayout con_book_edit;
    @BindView(R.id.con_book_style)
    ConstraintLayout con_book_style;
    @BindView(R.id.con_select_left)
    ConstraintLayout con_select_left;
    @BindView(R.id.con_select_right)
    ConstraintLayout con_select_right;
    @BindView(R.id.tv_delete)
    TextView tv_delete;
    @BindView(R.id.progressbar)
    ProgressBar progressbar;
    /**
     * Built once by bindAdapter on the first month response; later loads swap rows in with
     * setNewData, so the click listeners stay attached.
     */
    private BookForMonthListAdapter adapter;

    /**
     * Month key in year-month form such as "202403". It is sent with every month request and is
     * replaced when another month is picked or AddMessageActivity returns one.
     */
    private String book_date;
    private OrderBook orderBook;
    private String book_type;
    private String book_wxid;
    private String book_title;
    /**
     * Created on the first non-empty directory response and reused afterwards with fresh data
     * through setBeanList.
     */
    private OrderListDialog directoryDialog;
    /**
     * Directory months from the last show response; setUrl reads it to find the month to return to
     * the caller.
     */
    private List<BookListDateBean> beanList;
    /**
     * Set only by finishActivity, so that the next directory response ends the screen with a
     * result instead of opening the dialog; show clears it again.
     */
    private boolean isFinishActivity;
    /**
     * True while the recycle-bin list is shown. It picks the deleted-entries request in
     * getBookForMonth and gives loaded rows type 2 instead of 1.
     */
    private boolean isDelete;
    /**
     * Index of the row hit by a single delete or recover, or -1 for a batch or whole-month action;
     * showDeleteOrBackRespons uses it to choose between removing one row and rebuilding the list.
     */
    private int deletePosition;
    /**
     * Mirrors the select-all icon: it is cleared when any row is unchecked and recomputed by
     * getDataListStatus when one is checked.
     */
    private boolean isSelectAll;
    /**
     * Deep copies of the loaded rows, matched to live rows by id; they restore a row on cancel and
     * supply the old picture list for the diff in editItem.
     */
    private List<BookForMonthItemBean> cloneData;
    /**
     * Adapter index of the row currently in edit mode (type 3), or -1 when none is being edited.
     */
    private int editPosition = -1;
    private TimePickerPopWin timePickerPopWin;
    private String source_type_id;
    /**
     * Index of the loaded row whose id equals messageId, found during a normal load; -1 when there
     * is none.
     */
    private int selectPosition;
    /**
     * Id of an entry to open straight into edit mode after a normal load, compared as text with
     * each row's id.
     */
    private String messageId;
    /**
     * Entry returned by AddMessageActivity. A loaded row with the same id is given type 4, which
     * leaves it out of selection counts and keeps its type through changeListData.
     */
    private BookForMonthItemBean addBean;


    /**
     * Starts this screen for a result with request code 10004. The values go into a nested Bundle
     * under the key "Bundle", which initEventAndData reads back, so both sides must use the same
     * keys.
     */
    public static void startActivityResult(Activity activity, String bookDate, OrderBook orderBook, boolean isDelete, String messageId) {
        Intent intent = new Intent(activity, BookMonthContentActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("book_date", bookDate);//时间
        bundle.putString("messageId", messageId);
        bundle.putParcelable("OrderBook", orderBook);
        bundle.putBoolean("isDelete", isDelete);
        intent.putExtra("Bundle", bundle);
        activity.startActivityForResult(intent, 10004);
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_for_month;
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
        // Hands the saved state to the TakePhoto instance, created here on demand by getTakePhoto,
        // before the base creation runs.
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        // Reads the extras written by startActivityResult; orderBook must be present, because its
        // fields are copied right away.
        Bundle bundle = getIntent().getBundleExtra("Bundle");
        book_date = bundle.getString("book_date");
        messageId = bundle.getString("messageId");
        orderBook = bundle.getParcelable("OrderBook");
        book_wxid = orderBook.getBookUserId();
        book_type = orderBook.book_type;
        book_title = orderBook.title;
        source_type_id = orderBook.source_type_id;
        selectPosition = -1;
        isDelete = bundle.getBoolean("isDelete");
        deletePosition = -1;
        // Starts in normal mode and requests the month; the list adapter is bound only when the
        // first month response arrives.
        changeTopView(1);
        title.setText(book_title);
        tv_select_date.setText(getDateString(book_date));
        view_main.setLayoutManager(new LinearLayoutManager(this));
        getBookForMonth();
    }

    /**
     * Builds the heading for a month key. A six-character key "202403" becomes "正在编辑  2024年03月",
     * while an empty or differently sized key is appended unchanged after the prefix.
     */
    private String getDateString(String book_date) {
        String str;
        if (TextUtils.isEmpty(book_date) || book_date.length() != 6)
            str = "正在编辑" + book_date;
        else {
            StringBuffer buffer = new StringBuffer();
            buffer.append("正在编辑  ");
            String year = book_date.substring(0, 4);
            buffer.append(year).append("年");
            String month = book_date.substring(4, 6);
            buffer.append(month).append("月");
            str = buffer.toString();
        }
        return str;
    }

    /**
     * Switches the top bar between three modes: 1 shows the month and the batch-delete action, 2
     * shows select-all, cancel and delete for checking rows, and 3 shows the recycle-bin header
     * with the recover-whole-month action. The label set on tv_select in modes 1 and 3 is what
     * onClick compares to choose between batch delete and recover.
     */
    private void changeTopView(int i) {
        switch (i) {
            /**正常编辑状态*/
            case 1:
                con_book_date.setVisibility(View.VISIBLE);
                con_book_edit.setVisibility(View.GONE);
                con_book_style.setVisibility(View.VISIBLE);
                tv_select.setVisibility(View.VISIBLE);
                tv_select_date.setVisibility(View.VISIBLE);
                con_select_left.setVisibility(View.INVISIBLE);
                con_select_right.setVisibility(View.INVISIBLE);
                tv_select.setText("批量删除");
                break;
            /**批量删除按钮*/
            case 2:
                con_book_date.setVisibility(View.VISIBLE);
                con_book_edit.setVisibility(View.GONE);
                tv_select_date.setVisibility(View.INVISIBLE);
                con_book_style.setVisibility(View.VISIBLE);
                tv_select.setVisibility(View.INVISIBLE);
                con_select_left.setVisibility(View.VISIBLE);
                con_select_right.setVisibility(View.VISIBLE);
                // Entering selection mode resets the select-all icon; changeListData resets the
                // matching isSelectAll flag.
                iv_selet_all.setImageResource(R.mipmap.icon_check_false);
                break;
            /**删除编辑按钮*/
            case 3:
                con_book_date.setVisibility(View.GONE);
                con_book_edit.setVisibility(View.VISIBLE);
                con_book_style.setVisibility(View.GONE);
                tv_select.setVisibility(View.VISIBLE);
                tv_select_date.setVisibility(View.VISIBLE);
                con_select_left.setVisibility(View.INVISIBLE);
                con_select_right.setVisibility(View.INVISIBLE);
                tv_select.setText("恢复整月");
                break;
        }
    }

    /**
     * Dispatches the top-bar and bottom-bar clicks. Several branches change isDelete before
     * reloading, because getBookForMonth reads isDelete to choose which list to request.
     */
    @OnClick({R.id.iv_back, R.id.con_book_style, R.id.con_book_edit, R.id.con_book_editor, R.id.con_book_date, R.id.con_book_bus, R.id.tv_cancel, R.id.tv_select, R.id.tv_delete, R.id.iv_selet_all, R.id.tv_selet_all})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.con_book_bus:
                // Asks for the directory first; the response in show then builds the result URL
                // and finishes.
                finishActivity();
                break;
            case R.id.con_book_style:
                // Enters recycle-bin mode and reloads the month's deleted entries.
                isDelete = true;
                changeTopView(3);
                getBookForMonth();
                break;
            case R.id.con_book_editor:
                getDirectoryForBook();
                break;
            case R.id.con_book_date:
                AddMessageActivity.startActivityForResult(this, Constants.START_ADD_MESSAGE_ACTIVITY, orderBook);
                break;
            case R.id.tv_cancel:
                changeTopView(1);
                // Leaving selection mode turns every row back to type 1 and unchecks it; type 4
                // rows keep their type.
                changeListData(false, 1);
                break;
            case R.id.tv_select:
                // Needs at least one row that is not type 4, since those rows are not counted as
                // selectable here.
                if (adapter == null || adapter.getData().isEmpty() || !getDataListContentStatus()) {
                    ToastUtil.show("没有可以操作的条目");
                } else {
                    // Marks the coming delete or recover as a list-wide action for
                    // showDeleteOrBackRespons.
                    deletePosition = -1;
                    // The label set by changeTopView tells the modes apart. In recycle mode every
                    // shown row is recovered; otherwise selection mode begins, with rows set to
                    // type 5.
                    if (TextUtils.equals("恢复整月", tv_select.getText().toString())) {
                        backItem(adapter.getData());
                    } else {
                        changeTopView(2);
                        changeListData(false, 5);
                    }

                }

                break;
            case R.id.tv_delete:
                // getCheckData gathers every checked row, so the batch delete sends all of them in
                // one request.
                if (getCheckData().isEmpty() || !getDataListContentStatus()) {
                    ToastUtil.show("没有可以操作的条目");
                } else {
                    deletItem(getCheckData());
                }

                break;
            case R.id.iv_selet_all:
            case R.id.tv_selet_all:
                // Toggles the check flag of all rows together with the icon; item types are left
                // as they are.
                if (isSelectAll) {
                    iv_selet_all.setImageResource(R.mipmap.icon_check_false);
                    changeListData(false);
                } else {
                    iv_selet_all.setImageResource(R.mipmap.icon_check_true);
                    changeListData(true);
                }
                break;

            case R.id.con_book_edit:
                // Acts only in recycle mode: it returns to normal mode and reloads the live
                // entries.
                if (isDelete) {
                    isDelete = false;
                    changeTopView(1);
                    getBookForMonth();
                }
                break;
        }
    }

    /**
     * Marks the next directory response as the one that closes the screen.
     */
    private void finishActivity() {
        isFinishActivity = true;
        getDirectoryForBook();
    }

    /**
     * Picks the month to reopen in the caller and returns it as a URL with result code
     * RESULT_MONTH_CONTENT_ACTIVITY. The first directory month equal to or later than book_date is
     * chosen: with months "202401", "202403" and "202405" and book_date "202402", index 1 gives
     * "202403". With no directory, no six-character key or no later month, the book's general info
     * URL is used instead.
     */
    private void setUrl() {
        String url;
        List<String> monthForDirectory;
        if (beanList == null || beanList.isEmpty() || TextUtils.isEmpty(book_date) || book_date.length() != 6)
            url = StringUtils.getBookInfoWebUrl(this, orderBook);
        else {
            monthForDirectory = StringUtils.getMonthForDirectory(beanList);
            int position = -1;
            for (int i = 0; i < monthForDirectory.size(); i++) {
                if (TextUtils.equals(book_date, monthForDirectory.get(i))
                        || Integer.parseInt(book_date) < Integer.parseInt(monthForDirectory.get(i))) {
                    position = i;
                    break;
                }
            }
            if (position > -1) {
                url = getString(R.string.book_look_for_month_url, "https://books.example", StringUtils.getBookMessage(orderBook), monthForDirectory.get(position));
            } else {
                url = StringUtils.getBookInfoWebUrl(this, orderBook);
            }

        }
        Intent intent = new Intent();
        intent.putExtra("url", url);
        setResult(Constants.RESULT_MONTH_CONTENT_ACTIVITY, intent);
        finish();
    }

    /**
     * 获取List数据的状态
     * */
    private boolean getDataListStatus(){
        // Returns true only when at least one selectable (not type 4) row is checked and every
        // selectable row is checked. With rows of types 5, 5 and 4 and both type 5 rows checked,
        // selectNum and listSize are both 2, so the result is true; with none checked it is false,
        // even on an empty list.
        int listSize = 0;
        int selectNum = 0;
        if (adapter != null){
            for (int i = 0;i<adapter.getData().size();i++){
                BookForMonthItemBean bean = adapter.getData().get(i);
                if (bean.check && bean.item_type != 4){
                    selectNum++;
                }
                if (bean.item_type != 4){
                    listSize++;
                }
            }
        }
        if (selectNum == 0){
            return false;
        }
        if (listSize == selectNum){
            return true;
        } else {
            return false;
        }
    }

    /**
     * 判断是否有可操作的条目
     * */
    private boolean getDataListContentStatus(){
        // Counts rows that are not type 4; any such row makes the result true, while a missing
        // adapter or an empty list gives false.
        int listSize = 0;
        if (adapter != null){
            for (int i = 0;i<adapter.getData().size();i++){
                BookForMonthItemBean bean = adapter.getData().get(i);
                if (bean.item_type != 4){
                    listSize++;
                }
            }
        }
       return listSize == 0 ? false:true;
    }

    /**
     * Sets the select-all flag and the check flag of every row, type 4 rows included, without
     * touching item types.
     */
    private void changeListData(boolean b) {
        isSelectAll = b;
        if (adapter != null) {
            for (int i = 0; i < adapter.getData().size(); i++) {
                adapter.getData().get(i).check = b;
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Sets every row's check flag and the select-all flag, and switches every row to the given
     * type, except type 4 rows, which keep type 4.
     */
    private void changeListData(boolean b, int type) {
        isSelectAll = b;
        if (adapter != null) {
            for (int i = 0; i < adapter.getData().size(); i++) {
                adapter.getData().get(i).check = b;
                BookForMonthItemBean bean = adapter.getData().get(i);
                bean.item_type = bean.item_type == 4 ? 4 : type;
            }
            adapter.notifyDataSetChanged();
        }

    }

    /**
     * Returns the checked rows in list order in a new list, so changing the result does not change
     * the adapter's data.
     */
    private ArrayList<BookForMonthItemBean> getCheckData() {
        ArrayList<BookForMonthItemBean> list = new ArrayList<>();
        if (adapter != null) {
            for (int i = 0; i < adapter.getData().size(); i++) {
                if (adapter.getData().get(i).check) {
                    list.add(adapter.getData().get(i));
                }
            }
        }
        return list;
    }

    /**
     * Creates the adapter with this activity as the add-image listener and with the book's own
     * flag, then attaches child-click and row-click handling keyed on each row's item_type.
     * bindToRecyclerView comes before setEmptyView with a layout id, since the adapter inflates
     * that view into the bound RecyclerView.
     */
    private void bindAdapter(List<BookForMonthItemBean> data) {
        adapter = new BookForMonthListAdapter(data, this, this, orderBook.own);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                BookForMonthItemBean bean;
                // Child clicks are routed by the row's current type, so the same view id means
                // different actions in normal, recycle and edit rows.
                switch (adapter.getItemViewType(position)) {
                    case 1:
                    case 4:
                        switch (view.getId()) {
                            case R.id.con_left:
                                // A row already in edit mode is restored from its snapshot before
                                // the tapped one opens, so this path leaves one row being edited.
                                if (editPosition > -1) {
                                    cancelEditData(BookMonthContentActivity.this.adapter.getItem(editPosition), cloneData, editPosition);
                                }
                                bean = (BookForMonthItemBean) adapter.getItem(position);
                                editData(bean, position);
                                break;
                            case R.id.con_right:
                                bean = (BookForMonthItemBean) adapter.getItem(position);
                                List<BookForMonthItemBean> list = new ArrayList<>();
                                list.add(bean);
                                // Storing the index tells showDeleteOrBackRespons to remove just
                                // this row when the delete succeeds.
                                deletePosition = position;
                                deletItem(list);
                                break;
                        }
                        break;
                    case 2:
                        switch (view.getId()) {
                            case R.id.con_right:
                                bean = (BookForMonthItemBean) adapter.getItem(position);
                                List<BookForMonthItemBean> list = new ArrayList<>();
                                list.add(bean);
                                // The index is stored right after the request is sent; in this
                                // class it is read only when the presenter answers through
                                // showDeleteOrBackRespons.
                                backItem(list);
                                deletePosition = position;
                                break;
                        }
                        break;
                    case 3:
                        BookForMonthItemBean item;
                        switch (view.getId()) {
                            case R.id.con_left:
                                item = (BookForMonthItemBean) adapter.getItem(position);
                                // Cancel puts back the snapshot from cloneData as a type 1 row.
                                cancelEditData(item, cloneData, position);
                                break;
                            case R.id.con_right:
                                item = (BookForMonthItemBean) adapter.getItem(position);
                                // Save compares the edited row with its snapshot and sends the
                                // differences.
                                saveData(item, cloneData);
                                break;
                            case R.id.line_date:
                                Log.d(TAG, "onItemChildClick: 修改时间");
                                item = (BookForMonthItemBean) adapter.getItem(position);
                                // Changes the entry's time in place; the new value is sent only
                                // when the row is saved.
                                showTimePop(item, position);
                                break;
                        }
                        break;
                }
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only rows in selection mode (type 5) toggle on a plain tap. Checking a row
                // recomputes select-all from the whole list, while unchecking simply clears it.
                if (adapter.getItemViewType(position) == 5) {
                    BookForMonthItemBean bean = (BookForMonthItemBean) adapter.getItem(position);
                    if (bean.check) {
                        bean.check = false;
                        isSelectAll = false;
                    } else {
                        bean.check = true;
                        isSelectAll = getDataListStatus();
                    }
                    iv_selet_all.setImageResource(isSelectAll ? R.mipmap.icon_check_true : R.mipmap.icon_check_false);
                    adapter.notifyItemChanged(position);
                }
            }
        });
        view_main.setAdapter(adapter);
        adapter.bindToRecyclerView(view_main);
        adapter.setHeaderAndEmpty(true);
        adapter.setEmptyView(R.layout.view_empty);
    }

    /**
     * Finds the snapshot with the same id and hands a copy of it to editItem as the old state.
     * With no snapshots a toast is shown and nothing is sent, and with no matching id nothing
     * happens.
     */
    private void saveData(BookForMonthItemBean bookForMonthItemBean, List<BookForMonthItemBean> cloneData) {
        if (cloneData != null && !cloneData.isEmpty()) {
            for (int i = 0; i < cloneData.size(); i++) {
                if (bookForMonthItemBean.id == cloneData.get(i).id) {
                    editItem(bookForMonthItemBean, new BookForMonthItemBean(cloneData.get(i)));
                    break;
                }
            }
        } else {
            ToastUtil.show("数据错误");
        }

    }

    /**
     * Puts a row into edit mode (type 3) and appends an add-image placeholder of type 1 as the
     * last picture; getLimit and setImageData rely on the placeholder being last. The live row's
     * pics list is changed here, while cloneData keeps the unchanged copy.
     */
    private void editData(BookForMonthItemBean bean, int position) {
        editPosition = position;
        bean.item_type = 3;
        // placeholder entry for the "add image" slot
        ImageBean imageBean = new ImageBean();
        imageBean.type = 1;
        if (bean.pics == null || bean.pics.isEmpty()) {
            List<ImageBean> list = new ArrayList<>();
            list.add(imageBean);
            bean.pics = list;
        } else {
            bean.pics.add(imageBean);
        }
        adapter.notifyItemChanged(position);
    }

    /**
     * Opens a date and time picker preset from the row's time, which is stored in seconds and so
     * multiplied by 1000 for the millisecond date helpers. The picked values are formatted with
     * the time_format resource, parsed as "yyyy-MM-dd HH:mm" and divided by 1000 to store seconds
     * again. The year range is 50 years either side of the current year.
     */
    private void showTimePop(BookForMonthItemBean bean, int pos) {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        String date = DateUtil.getYMDDateMM(bean.time * 1000L, "HH:mm");
        timePickerPopWin = new TimePickerPopWin.Builder(this, new TimePickerPopWin.OnDatePickedListener() {

            @Override
            public void onDatePickCompleted(int year, int month, int day, String dataChose, String hourChose) {

                String string = getString(R.string.time_format, year, month, day, dataChose + ":" + hourChose);
                bean.time = DateUtil.getLongForFormat(string, "yyyy-MM-dd HH:mm") / 1000L;
                adapter.notifyItemChanged(pos);
            }
        }).hourdateChose(date).dateChose(bean.time * 1000L).minYear(year - 50).maxYear(year + 50).build();
        timePickerPopWin.showPopWin(BookMonthContentActivity.this, view_main);

    }


    /**
     * Restores a row from the snapshot with the same id, as type 1, and clears editPosition. The
     * row object is replaced, so it is removed and re-added at the same index rather than just
     * refreshed; with no matching snapshot the live object is kept and only its type is reset.
     */
    private void cancelEditData(BookForMonthItemBean bean, List<BookForMonthItemBean> cloneData, int position) {
        for (int i = 0; i < cloneData.size(); i++) {
            if (cloneData.get(i).id == bean.id) {
                bean = new BookForMonthItemBean(cloneData.get(i));
                break;
            }
        }
        editPosition = -1;
        bean.item_type = 1;
        adapter.remove(position);
        adapter.addData(position, bean);

    }

    /**
     * Uses the library's own gallery and turns on image correction for picked photos.
     */
    private void configTakePhotoOption(TakePhoto takePhoto) {
        TakePhotoOptions.Builder builder = new TakePhotoOptions.Builder();
        builder.setWithOwnGallery(true);
        builder.setCorrectImage(true);
        takePhoto.setTakePhotoOptions(builder.create());
    }

    /**
     * Opens a multi-picture pick capped at limit pictures; the result comes back in takeSuccess.
     */
    public void addImage(int limit, TakePhoto takePhoto) {
        configTakePhotoOption(takePhoto);
        takePhoto.onPickMultiple(limit);
    }

    @Override
    public void stateLoading() {
        progressbar.setVisibility(View.VISIBLE);
    }

    @Override
    public void stateMain() {
        progressbar.setVisibility(View.GONE);
    }

    /**
     * Hides the loader before the base class shows its error state.
     */
    @Override
    public void stateError() {
        progressbar.setVisibility(View.GONE);
        super.stateError();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwarded to TakePhoto first so that its own pick results reach takeSuccess; the cases
        // below read the nested Bundle that the other screens return.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);//不要遗漏
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            Bundle bundle = data.getBundleExtra("Bundle");
            ArrayList<ImageBean> urlList;
            switch (requestCode) {
                // Pictures returned under request code 10003 go to the row at addImagePos; a
                // missing list still refreshes that row.
                case 10003:
                    urlList = bundle.getParcelableArrayList("urlList");
                    if (urlList == null) {
                        urlList = new ArrayList<ImageBean>();
                    }
                    setImageData(urlList);
                    break;
                case Constants.START_ADD_MESSAGE_ACTIVITY:
                    // With result code 20001 the returned bean is kept so that the reloaded row
                    // can be marked type 4, and its month becomes the shown month.
                    if (resultCode == 20001) {
                        addBean = bundle.getParcelable("DateBean");
                        book_date = bundle.getString("book_date");
                        tv_select_date.setText(getDateString(book_date));
                        getBookForMonth();
                    }
                    break;
            }

        }
    }

    /**
     * Creates the TakePhoto instance on first use, wrapped by TakePhotoInvocationHandler built
     * from this InvokeListener, so that library calls pass through invoke for the permission
     * check. onCreate, onActivityResult and onSaveInstanceState all call this method.
     */
    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this)
                    .bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    /**
     * Sends a batch_delete for the given rows, whether one or many; ids of -1 are skipped, so a
     * list holding only such rows sends an empty id list. deletePosition, set by the caller,
     * decides how the answer is applied.
     */
    private void deletItem(List<BookForMonthItemBean> list) {
        DeleteItemForMonthParameter parameter = new DeleteItemForMonthParameter();
        parameter.month = book_date;
        List<Long> ids = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            BookForMonthItemBean bookForMonthItemBean = list.get(i);
            if (bookForMonthItemBean.id != -1) {
                ids.add(bookForMonthItemBean.id);
            }
        }
        parameter.book_type = orderBook.book_type;
        parameter.source_id = orderBook.getBookUserId();
        parameter.source_type_id = orderBook.source_type_id;
        parameter.source_type = orderBook.source_type;
        parameter.action = "batch_delete";
        parameter.delete_main_item_ids = ids;
        mPresenter.deleteItemForMonth(parameter, book_type);
    }

    /**
     * Sends an edit for one entry. Old and new pictures are matched on both id and src: an old
     * picture with no match is listed for deletion, and a new one with no match is uploaded only
     * if it is type 2, which skips the type 1 placeholder. For example, old pictures A and B
     * against new A, the placeholder and a fresh pick C give deletes [B] and uploads [C]. If the
     * edited row has no pictures, every old picture id is deleted.
     */
    private void editItem(BookForMonthItemBean bean, BookForMonthItemBean oldData) {
        DeleteItemForMonthParameter parameter = new DeleteItemForMonthParameter();
        parameter.month = book_date;
        parameter.source_id = orderBook.getBookUserId();
        List<DeleteItemMessage> edits = new ArrayList<>();
        List<Long> deletes = new ArrayList<>();
        List<ImageBean> uploads = new ArrayList<>();
        DeleteItemMessage itemMessage = new DeleteItemMessage();
        if (bean.pics == null || bean.pics.isEmpty()) {
            for (int i = 0; i < oldData.pics.size(); i++) {
                deletes.add(oldData.pics.get(i).id);
            }
        } else {
            for (int i = 0; i < oldData.pics.size(); i++) {
                ImageBean oldImage = oldData.pics.get(i);
                boolean findFLag = false;
                for (int j = 0; j < bean.pics.size(); j++) {
                    ImageBean newImage = bean.pics.get(j);
                    if (oldImage.id == newImage.id && TextUtils.equals(newImage.src, oldImage.src)) {
                        findFLag = true;
                        break;
                    }
                }
                if (!findFLag) {
                    deletes.add(oldImage.id);
                }
            }
            for (int i = 0; i < bean.pics.size(); i++) {
                ImageBean newImage = bean.pics.get(i);
                boolean findFLag = false;
                for (int j = 0; j < oldData.pics.size(); j++) {
                    ImageBean oldImage = oldData.pics.get(j);
                    if ((oldImage.id == newImage.id) && TextUtils.equals(newImage.src, oldImage.src)) {
                        findFLag = true;
                        break;
                    }
                }
                if (!findFLag && newImage.type == 2) {
                    uploads.add(newImage);
                }
            }
        }
        // The message object is added before its fields are set; the list holds the same
        // reference, so the values set below are sent.
        edits.add(itemMessage);

        itemMessage.msg_id = oldData.id;
        itemMessage.text = bean.text;
        parameter.source_id = orderBook.getBookUserId();
        parameter.source_type_id = orderBook.source_type_id;
        parameter.source_type = orderBook.source_type;
        parameter.book_type = orderBook.book_type;
        itemMessage.delete_pics = deletes;
        parameter.action = "edit";
        parameter.msgs = edits;
        // bean.time is in seconds; it is sent as local time, as AddMessageActivity sends it.
        parameter.time = DateUtil.getCurrentDate(bean.time * 1000L);

        // With nothing to upload, the added-picture lists are sent empty; otherwise the uploads go
        // to the presenter beside the parameter.
        if (uploads.isEmpty()) {
            itemMessage.add_pics = new ArrayList<>();
            itemMessage.add_pics_size = new ArrayList<>();
        }
        mPresenter.editItemForMonth(parameter, uploads, book_type);
    }

    /**
     * Sends a recover for the given rows' ids, skipping -1; it is used for one row in recycle mode
     * and for the whole shown list from the top bar.
     */
    private void backItem(List<BookForMonthItemBean> list) {
        DeleteItemForMonthParameter parameter = new DeleteItemForMonthParameter();
        parameter.month = book_date;
        parameter.source_id = orderBook.getBookUserId();
        parameter.book_type = orderBook.book_type;
        parameter.source_type_id = orderBook.source_type_id;
        parameter.source_type = orderBook.source_type;
        parameter.action = "recover";
        List<Long> ids = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            BookForMonthItemBean bookForMonthItemBean = list.get(i);
            if (bookForMonthItemBean.id != -1) {
                ids.add(bookForMonthItemBean.id);
            }
        }
        parameter.rec_ids = ids;
        mPresenter.backItemForMonth(parameter, book_type);
    }

    @Override
    public void showResponsBean(ResponsBean responsBean) {

    }

    /**
     * Handles the directory response. When finishActivity asked for it, setUrl closes the screen;
     * otherwise the directory dialog opens, or a toast appears if the list is empty, with wording
     * that depends on recycle mode. isFinishActivity is cleared in both cases.
     */
    @Override
    public void show(JsonObject jsonObject) {
        // json2Bean receives isDelete, so the directory built depends on recycle mode.
        beanList = StringUtils.json2Bean(jsonObject, isDelete);
        if (isFinishActivity) {
            setUrl();
        } else {
            if (beanList == null || beanList.isEmpty()) {
                ToastUtil.show(isDelete ? "回收箱里没有内容" : "内容为空，快去生产更多内容吧");
            } else {
                if (directoryDialog == null) {
                    directoryDialog = new OrderListDialog(this, R.style.NormalDialogStyle, beanList, this);
                } else {
                    directoryDialog.setBeanList(beanList);
                }
                if (!directoryDialog.isShowing())
                    directoryDialog.show();
            }


        }
        isFinishActivity = false;
    }

    /**
     * Fills the list from a month response. Each row gets type 2 in recycle mode or 1 otherwise, a
     * deep copy goes into cloneData, and the row matching addBean is set to type 4 only after its
     * copy is taken. An empty response shows an empty list. editPosition is reset because rows and
     * their indexes change.
     */
    @Override
    public void showMonthContent(BookForMonthListBean bean) {
        editPosition = -1;
        if (bean.items == null || bean.items.isEmpty()) {
            if (adapter == null) {
                bindAdapter(new ArrayList<BookForMonthItemBean>());
            } else {
                adapter.setNewData(new ArrayList<BookForMonthItemBean>());
            }
        } else {
            stateMain();
            // cloneData is emptied only for normal loads; recycle loads add to what is already
            // there.
            if (cloneData == null) {
                cloneData = new ArrayList<>();
            } else if (!isDelete) {
                cloneData.clear();
            }
            for (int i = 0; i < bean.items.size(); i++) {
                bean.items.get(i).item_type = isDelete ? 2 : 1;
                // The messageId row is looked for only in normal mode.
                if (!isDelete && !TextUtils.isEmpty(messageId) && TextUtils.equals(messageId, bean.items.get(i).id + "")) {
                    selectPosition = i;
                }
                cloneData.add((BookForMonthItemBean) bean.items.get(i).deepClone());
                if (addBean != null && addBean.id == bean.items.get(i).id) {
                    bean.items.get(i).item_type = 4;
                }
            }
            if (adapter == null) {
                bindAdapter(bean.items);
            } else {
                adapter.setNewData(bean.items);
            }
            // selectPosition is reset after use, so a later load of another list does not edit
            // whatever item sits at that index.
            if (selectPosition > -1) {
                view_main.getLayoutManager().scrollToPosition(selectPosition);
                editData(adapter.getItem(selectPosition), selectPosition);
                selectPosition = -1;
            }

        }

    }

    @Override
    public void showBookInfo(OrderBook orderBook) {

    }

    @Override
    public void showImageData(List<UpLoadImageBean> imageData) {

    }

    @Override
    public void showRecommendBean(RecommendBean bookData) {

    }

    @Override
    public void showDeleteOrBackRespons(AddMessageResponMan bookMessage, int type) {
        if (type == 0) {
            // A single delete removes its row. A batch delete keeps the unchecked rows and the
            // rows with id -1, then goes back to normal mode with the remaining rows set to type
            // 1, type 4 kept.
            if (deletePosition != -1) {
                adapter.remove(deletePosition);
            } else {
                List<BookForMonthItemBean> list = new ArrayList<>();
                for (int i = 0; i < adapter.getData().size(); i++) {
                    BookForMonthItemBean bean = adapter.getData().get(i);
                    if (bean.id == -1 || !bean.check) {
                        list.add(bean);
                    }
                }
                adapter.setNewData(list);
                changeTopView(1);
                changeListData(false, 1);
            }
            deletePosition = -1;
            ToastUtil.show("删除成功");
        } else if (type == 1) {
            // A single recover removes its row from the recycle list; a whole-month recover
            // empties the list.
            if (deletePosition != -1) {
                adapter.remove(deletePosition);
            } else {
                ArrayList<BookForMonthItemBean> list = new ArrayList<>();
                adapter.setNewData(list);
            }
            deletePosition = -1;
            ToastUtil.show("恢复成功");
        } else if (type == 2) {
            // The row at editPosition takes the server's pictures, text, id and time and goes back
            // to type 1. Its snapshot in cloneData is then replaced by a copy, matched on the
            // returned id, so a later cancel or save starts from the saved state.
            BookForMonthItemBean itemBean = adapter.getItem(editPosition);
            itemBean.pics = bookMessage.pics;
            itemBean.text = bookMessage.text;
            itemBean.id = bookMessage.id;
            itemBean.time = bookMessage.time;
            itemBean.item_type = 1;
            adapter.notifyItemChanged(editPosition);
            for (int i = 0; i < cloneData.size(); i++) {
                if (cloneData.get(i).id == itemBean.id) {
                    cloneData.remove(i);
                    cloneData.add(i, new BookForMonthItemBean(itemBean));
                    break;
                }
            }
            ToastUtil.show("编辑成功");
        }

    }

    @Override
    public void shareBook() {

    }

    @Override
    public void showBCTR(ChangeBookContentTimeRespons changeBookContentTimeRespons) {

    }

    @Override
    public void onClick() {
        directoryDialog.show();
    }

    @Override
    public void directoryItemClick(String book_date) {
        this.book_date = book_date;
        tv_select_date.setText("正在编辑" + book_date);
        getBookForMonth();
        if (directoryDialog != null && directoryDialog.isShowing()) {
            directoryDialog.dismiss();
        }
    }

    /**
     * Builds the directory URL for the book type: wxbook and wbbook share one format, diarybook
     * adds source_type_id, and any other type sends no request.
     */
    private void getDirectoryForBook() {
        switch (book_type) {
            case "wxbook":
                mPresenter.getBookDirectory(
                        getString(R.string.book_directory_url, "https://books.example", book_wxid, book_type));
                break;
            case "wbbook":
                mPresenter.getBookDirectory(
                        getString(R.string.book_directory_url, "https://books.example", book_wxid, book_type));
                break;
            case "diarybook":
                mPresenter.getBookDirectory(
                        getString(R.string.diary_book_directory_url, "https://books.example", book_wxid, book_type, source_type_id));
                break;
        }
    }

    /**
     * Requests the month's live or deleted entries according to isDelete, with the same per-type
     * URL split as getDirectoryForBook; the answer arrives in showMonthContent.
     */
    private void getBookForMonth() {

        switch (book_type) {
            case "wxbook":
                if (isDelete) {
                    mPresenter.getBookDeleteForMonth(
                            getString(R.string.book_delete_month_url, "https://books.example", book_wxid, book_date, book_type), book_type);
                } else {
                    mPresenter.getBookForMonth(
                            getString(R.string.book_item_month_url, "https://books.example", book_wxid, book_date, book_type), book_type);
                }
                break;
            case "wbbook":
                if (isDelete) {
                    mPresenter.getBookDeleteForMonth(
                            getString(R.string.book_delete_month_url, "https://books.example", book_wxid, book_date, book_type), book_type);
                } else {
                    mPresenter.getBookForMonth(
                            getString(R.string.book_item_month_url, "https://books.example", book_wxid, book_date, book_type), book_type);
                }
                break;
            case "diarybook":
                if (isDelete) {
                    mPresenter.getBookDeleteForMonth(
                            getString(R.string.book_delete_month_url_diary, "https://books.example", book_wxid, book_date, book_type, orderBook.source_type_id), book_type);
                } else {
                    mPresenter.getBookForMonth(
                            getString(R.string.book_item_month_url_diary, "https://books.example", book_wxid, book_date, book_type, orderBook.source_type_id), book_type);
                }
                break;
        }
    }

    /**
     * Adds picked pictures to the row at addImagePos in front of the placeholder while room
     * remains; when the pick reaches the limit, the placeholder is removed and the pictures are
     * appended. With two pictures plus the placeholder the limit is 7: picking 3 gives five
     * pictures plus the placeholder, and picking 7 gives nine with no placeholder.
     */
    private void setImageData(ArrayList<ImageBean> imageData) {
        if (imageData != null && !imageData.isEmpty()) {
            BookForMonthItemBean bean = adapter.getItem(addImagePos);
            int limit = getLimit(bean);
            if (imageData.size() < limit) {
                bean.pics.addAll(bean.pics.size() - 1, imageData);
            } else {
                bean.pics.remove(bean.pics.size() - 1);
                bean.pics.addAll(imageData);
            }


        }
        adapter.notifyItemChanged(addImagePos);
    }

    /**
     * Returns how many more pictures fit, counting the placeholder as a free slot, for up to nine
     * pictures. A list of size n below 9 gives 10 - n, so size 3 (two pictures and the
     * placeholder) gives 7. Size 9 gives 1 only when the ninth entry is the placeholder, and a
     * null, empty or longer list gives 0.
     */
    private int getLimit(BookForMonthItemBean bean) {
        if (bean.pics != null && !bean.pics.isEmpty()) {
            if (bean.pics.size() < 9) return 10 - bean.pics.size();
            else if (bean.pics.size() == 9) {
                if (bean.pics.get(8).type == 1) {
                    return 1;
                } else {
                    return 0;
                }
            }
        }
        return 0;
    }


    public TakePhoto takePhoto;
    /**
     * Permission request left waiting, saved by invoke and handed back to the library in
     * onRequestPermissionsResult.
     */
    private InvokeParam invokeParam;
    /**
     * Row the current picture pick is for; set in addImageClick and read when the pick returns.
     */
    private int addImagePos;


    @Override
    public void takeSuccess(TResult result) {
        if (result.getImages() != null && !result.getImages().isEmpty()) {
            ArrayList<ImageBean> list = new ArrayList<>();
            for (int i = 0; i < result.getImages().size(); i++) {
                ImageBean bean = new ImageBean();
                bean.src = result.getImages().get(i).getOriginalPath();
                bean.type = 2;
                bean.checked = true;
                if (list != null) {
                    list.add(bean);
                }
            }
            setImageData(list);
        }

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
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    @Override
    public void addImageClick(int position) {
        this.addImagePos = position;
        BookForMonthItemBean bean = adapter.getItem(position);
        if (getLimit(adapter.getItem(position)) != 0)
            addImage(getLimit(bean), getTakePhoto());
        else {
            ToastUtil.show("最多只能添加9张图片");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }
}
