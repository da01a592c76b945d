/*
 * Lets the user edit a book's design in three tabs: a name tab with title and author fields, a
 * cover-style tab and a picture tab. Both list tabs share one horizontal RecyclerView, each filled
 * by its own BookDesignMonthAdapter. Presenter results arrive through the view callbacks and build
 * those adapters. Every edit goes to editBookDesignInfo or editBookDesignInfoUpload;
 * showResponsBean then refetches the book, and showBookInfo refreshes the fields, the cover
 * preview and the host activity. Photo picking goes through TakePhoto, and isUploadCover decides
 * whether a result becomes the custom cover or a gallery picture.
 */
package com.dratevo.xinshu.app.ui.fragment;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.dratevo.xinshu.R;
import com.dratevo.xinshu.app.contract.BookDesignContract;
import com.dratevo.xinshu.app.presenter.BookDesignPresenter;
import com.dratevo.xinshu.app.ui.activity.BookDesignActivity;
import com.dratevo.xinshu.app.ui.adapter.BookDesignMonthAdapter;
import com.dratevo.xinshu.base.BaseFragment;
import com.dratevo.xinshu.model.bean.BookProductsBean;
import com.dratevo.xinshu.model.bean.ImageBean;
import com.dratevo.xinshu.model.bean.OrderBook;
import com.dratevo.xinshu.model.bean.OrderBookCover;
import com.dratevo.xinshu.model.bean.ResponsBean;
import com.dratevo.xinshu.model.prefs.ImplPreferencesHelper;
import com.dratevo.xinshu.util.GlideUtils;
import com.dratevo.xinshu.util.StringUtils;
import com.dratevo.xinshu.util.ToastUtil;

import java.util.ArrayList;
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

public class BookConverFragment extends BaseFragment<BookDesignPresenter> implements BookDesignContract.View, TakePhoto.TakeResultListener, InvokeListener {
    private static final String TAG = "BookConverFragment";
    @BindView(R.id.tv_tip)
    TextView tv_tip;
    @BindView(R.id.tv_title_left)
    TextView tv_title_left;
    @BindView(R.id.tv_title_right)
    TextView tv_title_right;
    @BindView(R.id.tv_title_middle)
    TextView tv_title_middle;
    @BindView(R.id.image_upload)
    ImageView image_upload;
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.image_line_left)
    ImageView image_line_left;
    @BindView(R.id.con_book_name)
    ConstraintLayout con_book_name;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.edit_book_title)
    EditText edit_book_title;
    @BindView(R.id.edit_book_author)
    EditText edit_book_author;

    /**
     * The book being designed, replaced by every showBookInfo result. Most handlers read
     * orderBook.cover directly, so it must be set before any view callback runs.
     */
    private OrderBook orderBook;
    /**
     * Selected tab index: 0 name, 1 cover, 2 picture. changeTopView reads it as the start of the
     * underline animation before overwriting it, and changeView uses it to show the upload button
     * only on tab 1.
     */
    private int lastSelect;
    private List<ImageBean> coverbeans;
    private List<ImageBean> picBeans;

    private BookDesignMonthAdapter bookDesignCoverAdapter;
    private BookDesignMonthAdapter bookDesignPicAdapter;
    public TakePhoto takePhoto;
    private InvokeParam invokeParam;
    /**
     * Set just before each picker launch: true from the upload button, false from the picture
     * list's upload item. takeSuccess, showUploadImageUrl, setImageData and deleteImageUrl all
     * branch on it, so it must still hold the launch value when the result arrives.
     */
    private boolean isUploadCover;
    private ImplPreferencesHelper implPreferencesHelper;
    /**
     * Starts as the "url" argument, then is overwritten by changeView with the cover image URL and
     * by showResponsBean with the book info URL.
     */
    private String url;
    /**
     * book_type and user_id are copied once from the first book and passed to getBookInfo on every
     * refresh.
     */
    private String book_type;
    private String user_id;

    /**
     * Puts the book and URL in the arguments under the keys initEventAndData reads back, so the
     * fragment must be created through here.
     */
    public static BookConverFragment newInstance(String url, OrderBook orderBook) {
        Bundle bundle = new Bundle();
        BookConverFragment fragment = new BookConverFragment();
        bundle.putParcelable("orderBook", orderBook);
        bundle.putString("url", url);
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * Saves the picker helper's state alongside the fragment's own.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_book_cover;
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    /**
     * Views are bound by now, and orderBook must be read before the field texts, the tip and the
     * cover preview are set. The two presenter requests come back through the view callbacks
     * below, which build the cover and picture adapters.
     */
    @Override
    protected void initEventAndData() {
        getTakePhoto().onCreate(null);
        if (implPreferencesHelper == null) {
            implPreferencesHelper = new ImplPreferencesHelper();
        }

        url = getArguments().getString("url");
        orderBook = getArguments().getParcelable("orderBook");

        // Cached because showResponsBean needs both values for every book refresh.
        book_type = orderBook.book_type;
        user_id = orderBook.getBookUserId();

        edit_book_author.setText(orderBook.author);
        edit_book_title.setText(orderBook.title);

        lastSelect = 0;
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));

        mPresenter.getBookConverList(getString(R.string.get_covers_url));
        mPresenter.getBookConverPic(getString(R.string.get_gallery_url));

        setEditTextListener();


        // Starts on the name tab; lastSelect is already 0, so the underline animates from tab 0 to
        // itself.
        changeTopView(0);
        changeView(StringUtils.getCoverUrl(orderBook), getTipText());


    }

    /**
     * The edit fields are in this list so focus can be handed between them. Tapping one makes the
     * other unfocusable, which drops its focus and fires its focus listener, so its edit is saved.
     * The tapped field then takes focus with the cursor at the end.
     */
    @OnClick({R.id.tv_title_left, R.id.tv_title_right, R.id.tv_title_middle, R.id.image_upload, R.id.edit_book_author, R.id.edit_book_title})
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_title_left:
                changeTopView(0);
                break;
            case R.id.tv_title_middle:
                // Tabs 1 and 2 share one RecyclerView, so the matching adapter is set on it each
                // time a tab is chosen.
                recyclerView.setAdapter(bookDesignCoverAdapter);
                changeTopView(1);
                break;
            case R.id.tv_title_right:
                recyclerView.setAdapter(bookDesignPicAdapter);
                changeTopView(2);
                break;
            case R.id.image_upload:
                // true routes the picked photo to become the custom cover instead of a gallery
                // picture.
                isUploadCover = true;
                addImage(1, getTakePhoto());
                break;
            case R.id.edit_book_title:
                edit_book_author.setFocusable(false);
                edit_book_author.setFocusableInTouchMode(false);

                edit_book_title.setFocusable(true);
                edit_book_title.setFocusableInTouchMode(true);
                edit_book_title.requestFocus();
                edit_book_title.setSelection(edit_book_title.getText().length());

                break;
            case R.id.edit_book_author:
                edit_book_title.setFocusable(false);
                edit_book_title.setFocusableInTouchMode(false);

                edit_book_author.setFocusable(true);
                edit_book_author.setFocusableInTouchMode(true);
                edit_book_author.requestFocus();
                edit_book_author.setSelection(edit_book_author.getText().length());
                break;

        }
    }


    /**
     * Appends a picked gallery picture to the comma-separated preference list, adding a comma only
     * when the list is non-empty: "" plus "a.jpg" gives "a.jpg", then "b.jpg" gives "a.jpg,b.jpg".
     * Cover uploads are not stored.
     */
    public void setImageData(String data) {
        if (!isUploadCover) {
            String localstr = implPreferencesHelper.getLocalImageUrl();

            StringBuffer s = new StringBuffer();
            s.append(localstr);
            if (!TextUtils.isEmpty(localstr)) {
                s.append(",");
            }
            s.append(data);
            implPreferencesHelper.setLocalImageUrl(s.toString());
        }
    }

    /**
     * Rebuilds the stored list without any entry equal to url, writing commas only between kept
     * entries: "a,b,c" minus "b" gives "a,c". Duplicates of url are all dropped, and removing the
     * last entry stores an empty string.
     */
    public void deleteImageUrl(String url) {
        if (!isUploadCover && implPreferencesHelper != null) {
            String localstr = implPreferencesHelper.getLocalImageUrl();
            StringBuffer s = new StringBuffer();
            if (!TextUtils.isEmpty(localstr)) {
                for (int i = 0; i < localstr.split(",").length; i++) {
                    String splite = localstr.split(",")[i];
                    if (!TextUtils.equals(splite, url)) {
                        if (TextUtils.isEmpty(s.toString())) {
                            s.append(splite);
                        } else {
                            s.append(",");
                            s.append(splite);
                        }

                    }

                }

            }
            implPreferencesHelper.setLocalImageUrl(s.toString());
        }


    }


    /**
     * A non-empty url is loaded into the preview and remembered, and an empty one keeps the
     * previous image. The tip is shown when non-empty and hidden otherwise. A "cover-0" book
     * always has its tip text replaced by the upload hint, and its upload button shows only while
     * tab 1 is selected.
     */
    public void changeView(String url, String tip) {

        if (!TextUtils.isEmpty(url)) {
            this.url = url;
            GlideUtils.loadBookCoverImage(image, url);
        }

        if (!TextUtils.isEmpty(tip)) {
            tv_tip.setVisibility(View.VISIBLE);
            tv_tip.setText(tip);
        } else {
            tv_tip.setVisibility(View.GONE);
        }

        if (TextUtils.equals(orderBook.cover.code_name, "cover-0")) {
            image_upload.setVisibility(lastSelect == 1 ? View.VISIBLE : View.GONE);
            tv_tip.setText(R.string.upload_image_tip);
        } else {
            image_upload.setVisibility(View.GONE);
        }

    }


    /**
     * Horizontal target for the underline: the view's left edge minus its width minus half the
     * underline's width. A tab at left 300, width 100, with a 41-wide line gives 300 - 100 - 20 =
     * 180, since the half uses integer division.
     */
    private float getViewPoint(View view) {

        return view.getLeft() - view.getWidth() - image_line_left.getWidth() / 2;


    }

    /**
     * Returns an empty string when no book is loaded, which makes changeView hide the tip.
     */
    private String getTipText() {

        if (orderBook == null) {
            return "";
        }

        return orderBook.cover.editable ? "封面可自定义图片" : "封面不支持自定义图片";

    }

    /**
     * The underline moves from the old tab's position to the new one, so lastSelect must be read
     * before it is updated. Tab 0 shows the name fields and hides the list; tabs 1 and 2 do the
     * opposite. The upload button appears only on tab 1 for a "cover-0" book.
     */
    private void changeTopView(int index) {
        animatorForLine(image_line_left, getViewPoint(getTextView(lastSelect)), getViewPoint(getTextView(index)));
        lastSelect = index;
        con_book_name.setVisibility(index == 0 ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(index == 0 ? View.GONE : View.VISIBLE);

        //选中 0xFF5A5A5A，未选中 0xFF7A7A7A
        tv_title_left.setTextColor(index == 0 ? 0xFF5A5A5A : 0xFF7A7A7A);
        tv_title_middle.setTextColor(index == 1 ? 0xFF5A5A5A : 0xFF7A7A7A);
        tv_title_right.setTextColor(index == 2 ? 0xFF5A5A5A : 0xFF7A7A7A);

        if (index == 1 && TextUtils.equals(orderBook.cover.code_name, "cover-0")) {
            image_upload.setVisibility(View.VISIBLE);
        } else {
            image_upload.setVisibility(View.GONE);
        }

    }

    /**
     * Maps a tab index to its title view; any other index falls back to the underline itself.
     */
    private View getTextView(int index) {
        if (index == 0) {
            return tv_title_left;
        } else if (index == 1) {
            return tv_title_middle;
        } else if (index == 2) {
            return tv_title_right;
        }
        return image_line_left;
    }

    /**
     * Both getters return an empty string until both fields are bound, so they can be called
     * before the view exists.
     */
    public String getBookUserName() {

        if (edit_book_author != null && edit_book_title != null) {
            return edit_book_author.getText().toString();
        }

        return "";

    }

    public String getBookTitle() {
        if (edit_book_author != null && edit_book_title != null) {
            return edit_book_title.getText().toString();
        }

        return "";
    }


    /**
     * TextUtils.equals treats two nulls as equal, but a null book title against the field's
     * non-null text counts as a change.
     */
    public boolean getTitleisChange() {

        return !TextUtils.equals(edit_book_title.getText().toString(), orderBook.title);

    }

    public boolean getUserNameIsChange() {
        return !TextUtils.equals(edit_book_author.getText().toString(), orderBook.author);

    }

    /**
     * Saves a name edit when its field loses focus and the text differs from the loaded book. Both
     * listeners send the title and the author together, tagged "title" or "author", and
     * showResponsBean refetches the book for either tag.
     */
    private void setEditTextListener() {
        edit_book_title.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus && edit_book_title != null && !TextUtils.equals(orderBook.title, getBookTitle())) {
                    mPresenter.editBookDesignInfo(getString(R.string.book_thanks_url, "https://books.example"), StringUtils.getEditNmaeParameter(edit_book_author.getText().toString(), edit_book_title.getText().toString(), orderBook), "title");
                }
            }
        });

        edit_book_author.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus && edit_book_author != null && !TextUtils.equals(orderBook.author, getBookUserName())) {
                    mPresenter.editBookDesignInfo(getString(R.string.book_thanks_url, "https://books.example"), StringUtils.getEditNmaeParameter(edit_book_author.getText().toString(), edit_book_title.getText().toString(), orderBook), "author");
                }
            }
        });
    }

    /**
     * Built once: the first call creates the adapter with its click handler and attaches it to the
     * list. Later calls only swap the data, so the handler keeps the type from that first call.
     */
    private void creatDesignCoverAdapter(List<ImageBean> list, String type) {
        if (bookDesignCoverAdapter == null) {

            bookDesignCoverAdapter = new BookDesignMonthAdapter(list, getContext());

            bookDesignCoverAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // The copy carries the book's current picture so changing the cover style
                    // keeps the chosen image. The tapped item is marked checked at once, before
                    // the server replies.
                    ImageBean itemImageBean = (ImageBean) adapter.getItem(position);
                    ImageBean bean = new ImageBean(itemImageBean);
                    bean.src = orderBook.cover.pic;
                    changeDataAdapter(adapter, position);

                    //做修改请求服务
                    mPresenter.editBookDesignInfo(getString(R.string.book_thanks_url, "https://books.example"), StringUtils.getChangeConverParameter(bean, orderBook, type), type);
                }
            });
            recyclerView.setAdapter(bookDesignCoverAdapter);
        } else {
            bookDesignCoverAdapter.setNewData(list);
        }

    }


    /**
     * Same build-once pattern as the cover adapter, with items told apart by view type. Every
     * action requires an editable cover whose code name is not "cover-0". "cover-0" books get a
     * fixed refusal toast, and other non-editable books get the tip text.
     */
    private void creatDesignPicAdapter(List<ImageBean> list) {

        if (bookDesignPicAdapter == null) {

            bookDesignPicAdapter = new BookDesignMonthAdapter(list, getContext());

            bookDesignPicAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                    switch (adapter.getItemViewType(position)) {
                        //系统图片
                        case 0:

                            if (orderBook != null && orderBook.cover.editable && !TextUtils.equals("cover-0", orderBook.cover.code_name)) {

                                ImageBean itemImageBean = (ImageBean) adapter.getItem(position);
                                // The copy carries the cover's editable flag and code name so the
                                // request keeps the current cover style while changing its
                                // picture.
                                ImageBean bean = new ImageBean(itemImageBean);
                                bean.editable = orderBook.cover.editable;
                                bean.codeName = orderBook.cover.code_name;
                                changeDataAdapter(adapter, position);
                                mPresenter.editBookDesignInfo(getString(R.string.book_thanks_url, "https://books.example"), StringUtils.getChangeConverParameter(bean, orderBook, "pic"), "pic");
                            } else if (orderBook != null && TextUtils.equals("cover-0", orderBook.cover.code_name)) {
                                ToastUtil.show("自定义封面不能更换系统图片");
                            } else {
                                ToastUtil.show(getTipText());
                            }


                            break;
                        //上传图片按钮
                        case 1:
                            if (orderBook != null && orderBook.cover.editable && !TextUtils.equals("cover-0", orderBook.cover.code_name)) {
                                // false routes the picked photo into the picture list rather than
                                // onto the cover.
                                isUploadCover = false;
                                addImage(1, getTakePhoto());
                            } else if (orderBook != null && TextUtils.equals("cover-0", orderBook.cover.code_name)) {
                                ToastUtil.show("自定义封面不能更换系统图片");
                            } else {
                                ToastUtil.show(getTipText());
                            }

                            break;
                        //本地上传的图片
                        case 2:
                            // A local picture has two tappable children: the image selects it and
                            // the delete icon removes it.
                            switch (view.getId()) {
                                case R.id.image:
                                    if (orderBook != null && orderBook.cover.editable && !TextUtils.equals("cover-0", orderBook.cover.code_name)) {

                                        ImageBean itemImageBean = (ImageBean) adapter.getItem(position);
                                        ImageBean bean = new ImageBean(itemImageBean);
                                        bean.editable = orderBook.cover.editable;
                                        bean.codeName = orderBook.cover.code_name;
                                        changeDataAdapter(adapter, position);
                                        mPresenter.editBookDesignInfo(getString(R.string.book_thanks_url, "https://books.example"), StringUtils.getChangeConverParameter(bean, orderBook, "pic"), "pic");
                                    } else if (orderBook != null && TextUtils.equals("cover-0", orderBook.cover.code_name)) {
                                        ToastUtil.show("自定义封面不能更换系统图片");
                                    } else {
                                        ToastUtil.show(getTipText());
                                    }
                                    break;
                                case R.id.iv_delete:
                                    if (orderBook != null && orderBook.cover.editable && !TextUtils.equals("cover-0", orderBook.cover.code_name)) {
                                        ImageBean imageBean = (ImageBean) adapter.getItem(position);
                                        // Removes the picture from the stored list, then from the
                                        // adapter; no request is sent.
                                        deleteImageUrl(imageBean.src);
                                        adapter.remove(position);
                                    } else if (orderBook != null && TextUtils.equals("cover-0", orderBook.cover.code_name)) {
                                        ToastUtil.show("自定义封面不能更换系统图片");
                                    } else {
                                        ToastUtil.show(getTipText());
                                    }

                                    break;
                            }

                            break;
                    }

                }
            });
            recyclerView.setAdapter(bookDesignPicAdapter);
        } else {
            bookDesignPicAdapter.setNewData(list);
        }
    }



    /**
     * Slides the view once over 500 ms between the two x translations from getViewPoint.
     */
    private void animatorForLine(View view, float startFloat, float endFloat) {
        Log.d(TAG, "animatorForLine: startFloat = " + startFloat + "   ,endFloat = " + endFloat);
        //创建一个位移动画
        ObjectAnimator translationX = ObjectAnimator.ofFloat(view, "translationX", startFloat, endFloat);
        translationX.setDuration(500);
        translationX.setRepeatCount(0);
        translationX.start();
    }


    /**
     * Single selection: marks only changeindex as checked, clears every other item, and redraws
     * the whole list. An index outside the list leaves every item unchecked.
     */
    private void changeDataAdapter(BaseQuickAdapter adapter, int changeindex) {

        List<ImageBean> imageBeans = adapter.getData();
        for (int i = 0; i < imageBeans.size(); i++) {
            imageBeans.get(i).checked = changeindex == i;
        }
        adapter.notifyDataSetChanged();

    }


    /**
     * Repeats dependency injection on a generic result; the JSON is not read.
     */
    @Override
    public void show(JsonObject jsonObject) {
        getFragmentComponent().inject(this);
    }

    /**
     * The state callbacks here and showBookConverList have no effect in this fragment.
     */
    @Override
    public void stateMain() {

    }

    @Override
    public void stateError() {

    }

    @Override
    public void stateEmpty() {

    }

    @Override
    public void stateLoading() {

    }

    @Override
    public void showBookConverList(List<OrderBookCover> list) {

    }

    /**
     * All six edit tags lead to the same refresh. The book info URL is built from the response's
     * book_id, stored in url, and used to request the book again; other tags are ignored.
     */
    @Override
    public void showResponsBean(ResponsBean responsBean, String type) {

        switch (type) {
            case "title":
            case "pic":
            case "cover":
            case "author":
            case "background":
            case "insert":
                url = getString(R.string.book_info_url, "https://books.example", responsBean.book_id);
                mPresenter.getBookInfo(url, book_type, user_id);
                break;
        }
    }

    /**
     * Replaces the local book with the server's copy and passes it to the host activity, which the
     * cast requires to be a BookDesignActivity. It then resets both fields and redraws the preview
     * and tip.
     */
    @Override
    public void showBookInfo(OrderBook orderBook) {
        this.orderBook = orderBook;
        ((BookDesignActivity) (getActivity())).showBookInfo(this.orderBook);
        this.edit_book_author.setText(orderBook.author);
        this.edit_book_title.setText(orderBook.title);
        changeView(StringUtils.getCoverUrl(orderBook), getTipText());

    }

    /**
     * Only gallery uploads are handled. The URL is saved to preferences, the new item is typed as
     * a local picture (type 2) and made the only checked one, then inserted at position 1 on the
     * next main-thread pass.
     */
    @Override
    public void showUploadImageUrl(final ImageBean imageBean) {
        if (!isUploadCover) {
            setImageData(imageBean.src);
            imageBean.type = 2;
            imageBean.checked = true;
            // Clears the existing checks so the new item is the only selected one once it is
            // inserted.
            for (int i = 0; i < bookDesignPicAdapter.getData().size(); i++) {
                bookDesignPicAdapter.getData().get(i).checked = false;
            }
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    bookDesignPicAdapter.addData(1, imageBean);
                    bookDesignPicAdapter.notifyDataSetChanged();
                }
            });
        }

    }

    /**
     * Merges the server gallery with the locally stored uploads through the helper, then builds or
     * refreshes the picture adapter.
     */
    @Override
    public void showBookConverPic(List<String> list) {

        picBeans = StringUtils.getDesignConverPicListWithLocalImage(list, orderBook.cover, implPreferencesHelper.getLocalImageUrl());
        creatDesignPicAdapter(picBeans);
    }

    /**
     * Only "cover" results build the cover list, from the book's code name, title and author;
     * other types are ignored.
     */
    @Override
    public void showBookProduct(List<BookProductsBean> list, String type) {

        switch (type) {
            case "cover":
                coverbeans = StringUtils.getDesignConverList(list, getContext(), orderBook.cover.code_name, orderBook.title, orderBook.author);
                creatDesignCoverAdapter(coverbeans, type);
                break;
        }

    }

    /**
     * Forwards the picker's result to the helper before the base class handles it.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Builds the helper once, wrapped by TakePhotoInvocationHandler so calls that need permission
     * pass through invoke below.
     */
    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));

        }
        return takePhoto;
    }

    /**
     * Only the first picked image is used. For a cover upload the book's code name is set to
     * "cover-0" locally before the request. The upload is tagged "pic" in both cases.
     */
    @Override
    public void takeSuccess(TResult result) {
        if (result.getImages() != null && !result.getImages().isEmpty()) {
            List<ImageBean> imageBeans = new ArrayList<>();
            ImageBean imageBean = new ImageBean();
            imageBean.src = result.getImages().get(0).getOriginalPath();
            if (isUploadCover) {
                orderBook.cover.code_name = "cover-0";
            }

            imageBeans.add(imageBean);
            mPresenter.editBookDesignInfoUpload(getString(R.string.book_thanks_url, "https://books.example"), imageBeans, orderBook, "pic");

        }

    }

    /**
     * Failures and cancels are only logged.
     */
    @Override
    public void takeFail(TResult result, String msg) {
        Log.i(TAG, "takeFail:" + msg);
    }

    @Override
    public void takeCancel() {
        Log.i(TAG, getResources().getString(R.string.msg_operation_canceled));

    }

    /**
     * After the system answers, the stored invokeParam lets PermissionManager resume the pending
     * picker call.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);


        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(getActivity(), type, invokeParam, this);
    }

    /**
     * Checks the permission the wrapped call needs; on WAIT the call is kept for
     * onRequestPermissionsResult.
     */
    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;

        }

        return type;
    }

    /**
     * Options are applied before the picker opens; limit caps how many images can be chosen, and
     * both callers pass 1.
     */
    public void addImage(int limit, TakePhoto takePhoto) {
        configTakePhotoOption(takePhoto);
        takePhoto.onPickMultiple(limit);

    }

    /**
     * Uses the library's own gallery and turns on its image correction.
     */
    private void configTakePhotoOption(TakePhoto takePhoto) {
        TakePhotoOptions.Builder builder = new TakePhotoOptions.Builder();
        builder.setWithOwnGallery(true);
        builder.setCorrectImage(true);
        takePhoto.setTakePhotoOptions(builder.create());
    }
}
