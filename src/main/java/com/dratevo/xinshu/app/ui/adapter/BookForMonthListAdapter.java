/*
 * Binds a month's list of book messages, where each message picks one of five layouts by its item
 * type. convert sends types 1 and 4 to one binder and types 2, 3 and 5 to binders of their own.
 * Each binder sets the text and date, then builds a fresh four-column image grid backed by an
 * EditImageAdapter and fills it through recyclerViewData. recyclerViewData rewrites the message's
 * pictures in place: type 0 becomes the viewable type 2, and pictures are marked checked only for
 * the editable type 3. Tapping a viewable picture opens ShowImageActivity; in type 3 the add tile
 * calls back through AddImageClickListener, and the close icon removes a picture.
 */
package com.dratevo.xinshu.app.ui.adapter;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dratevo.xinshu.R;
import com.dratevo.xinshu.image.ShowImageActivity;
import com.dratevo.xinshu.model.bean.BookForMonthItemBean;
import com.dratevo.xinshu.model.bean.ImageBean;
import com.dratevo.xinshu.util.DateUtil;

import java.util.ArrayList;
import java.util.List;

/**
 *
 *图书月份列表
 *
 * */
public class BookForMonthListAdapter extends BaseMultiItemQuickAdapter<BookForMonthItemBean,BaseViewHolder> {

    /**
     * The Activity that starts ShowImageActivity when a picture is tapped and that every image
     * grid adapter is built with.
     */
    private Activity context;
    /**
     * Called only from the editable type 3 row, when its add tile (image type 1) is tapped, with
     * that row's adapter position.
     */
    private AddImageClickListener addImageClickListener;
    /**
     * When true, the type 3 text box is editable and drawn with the edit background even if the
     * message's enable_edit is false; the date line still follows enable_edit alone.
     */
    private boolean isOwn;

    public BookForMonthListAdapter(List<BookForMonthItemBean> data, Activity context, AddImageClickListener addImageClickListener, boolean isOwn) {
        super(data);
        addItemType(1, R.layout.message_adapter_one_item);
        addItemType(2, R.layout.message_adapter_two_item);
        addItemType(3, R.layout.message_adapter_three_item);
        // Type 4 has its own layout but is bound by setItemTypeOne, so that layout needs the same
        // view ids: con_left, con_right, tv_text, tv_date and recyclerView.
        addItemType(4, R.layout.message_adapter_four_item);
        addItemType(5, R.layout.message_adapter_five_item);
        this.context=context;
        this.isOwn=isOwn;
        this.addImageClickListener=addImageClickListener;
    }


    /**
     * Only hands the list to the base class, which then picks each row's layout from the bean's
     * item type.
     */
    @Override
    public void setNewData(@Nullable List<BookForMonthItemBean> data) {
        super.setNewData(data);
    }
    @Override
    protected void convert(BaseViewHolder helper, BookForMonthItemBean item) {
        // Types 1 and 4 share one binder; no other case falls through.
        switch (helper.getItemViewType()){
            case 1:
            case 4:
                setItemTypeOne(helper,item);
                break;
            case 2:
                setItemTypeTwo(helper,item);
                break;
            case 3:
                setItemTypeThree(helper,item);
                break;
            case 5:
                setItemTypeFive(helper,item);
                break;
        }
    }

    private void setItemTypeTwo(BaseViewHolder helper, BookForMonthItemBean item) {

        // setGone shows tv_text only when the message has text and otherwise hides it as GONE, so
        // it takes no space. time is in seconds; the L in 1000L makes the product a long, because
        // an int would overflow for any time above 2,147,483 seconds.
        helper.addOnClickListener(R.id.con_right)
                .setGone(R.id.tv_text,!TextUtils.isEmpty(item.text))
                .setText(R.id.tv_text, item.text)
                .setText(R.id.tv_date, DateUtil.getYMDDateMM(item.time * 1000L, "yyyy/MM/dd  HH:mm"));

        RecyclerView recyclerView=helper.getView(R.id.recyclerView);
        // A new layout manager and adapter are created on every bind, so a recycled row never
        // keeps the previous message's images or listener.
        recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(),4));
        EditImageAdapter adapter=new EditImageAdapter(new ArrayList<>(), R.layout.book_message_adapter_image,context);
        recyclerView.setAdapter(adapter);
        recyclerViewData(item,adapter,2);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ImageBean imageBean= (ImageBean) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.image:
                        // Only existing pictures (type 2) open the viewer; an add tile does
                        // nothing in this read-only row. Every picture is marked isNet first, and
                        // the viewer then gets the whole list and starts at the tapped position.
                        if (imageBean.type==2){
                            List<ImageBean> data= (List<ImageBean>) adapter.getData();
                            for (int i = 0; i < data.size(); i++) {
                                data.get(i).isNet=true;
                            }
                            ShowImageActivity.startActivityResult(context, 0, (ArrayList<ImageBean>)data,position,0);
                            Log.d(TAG, "onItemChildClick: 大图");
                        }
                        break;
                }
            }
        });
    }
    //左边的变种
    private void setItemTypeOne(BaseViewHolder helper, BookForMonthItemBean item) {

        // Both sides of the row report clicks to this adapter's item-child listener, which the
        // owner sets.
        helper.addOnClickListener(R.id.con_left)
                .addOnClickListener(R.id.con_right)
                .setGone(R.id.tv_text,!TextUtils.isEmpty(item.text))
                .setText(R.id.tv_text, item.text)
                .setText(R.id.tv_date, DateUtil.getYMDDateMM(item.time * 1000L, "yyyy/MM/dd  HH:mm"));

        // Same per-bind grid as in the type 2 row. The data is loaded after the listener here,
        // which changes nothing, since the listener only acts on taps.
        RecyclerView recyclerView=helper.getView(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(),4));
        EditImageAdapter adapter=new EditImageAdapter(new ArrayList<>(), R.layout.book_message_adapter_image,context);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ImageBean imageBean= (ImageBean) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.image:
                        if (imageBean.type==2){
                            List<ImageBean> data= (List<ImageBean>) adapter.getData();
                            for (int i = 0; i < data.size(); i++) {
                                data.get(i).isNet=true;
                            }
                            ShowImageActivity.startActivityResult(context, 0, (ArrayList<ImageBean>)data,position,0);
                        }
                        break;
                }
            }
        });
        // Passing 1 means no picture gets checked; only itemType 3 marks pictures as selected.
        recyclerViewData(item,adapter,1);
    }
    //右边的变种
    private void setItemTypeFour(BaseViewHolder helper, BookForMonthItemBean item){

        // Binds the same text, date and read-only grid as setItemTypeOne, but registers no
        // container clicks.
        helper.setGone(R.id.tv_text,!TextUtils.isEmpty(item.text))
                .setText(R.id.tv_text, item.text)
                .setText(R.id.tv_date, DateUtil.getYMDDateMM(item.time * 1000L, "yyyy/MM/dd  HH:mm"));

        RecyclerView recyclerView=helper.getView(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(),4));
        EditImageAdapter adapter=new EditImageAdapter(new ArrayList<>(), R.layout.book_message_adapter_image,context);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ImageBean imageBean= (ImageBean) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.image:
                        if (imageBean.type==2){
                            List<ImageBean> data= (List<ImageBean>) adapter.getData();
                            for (int i = 0; i < data.size(); i++) {
                                data.get(i).isNet=true;
                            }
                            ShowImageActivity.startActivityResult(context, 0, (ArrayList<ImageBean>)data,position,0);
                        }
                        break;
                }
            }
        });
        recyclerViewData(item,adapter,4);
    }
    //可编辑的消息item
    private void setItemTypeThree(BaseViewHolder helper, final BookForMonthItemBean item) {
        // The watcher of the item this view showed before goes first, so setting this item's text
        // below leaves the earlier item alone.
        EditText textView=helper.getView(R.id.tv_text);
        textView.removeTextChangedListener((TextWatcher) textView.getTag(R.id.tv_text));
        // The date line and its icon take the edit look only when enable_edit is set, while the
        // text background also follows isOwn.
        helper.setBackgroundRes(R.id.line_date,item.enable_edit?R.drawable.edit_item_message_date_bg:R.drawable.none_bg)
                .setBackgroundRes(R.id.tv_text,isOwn||item.enable_edit? R.drawable.edit_item_message_bg:R.drawable.none_bg)
                .setTextColor(R.id.tv_date,item.enable_edit?0xFFF56368:0xFF999999)
                .setVisible(R.id.iv_date,item.enable_edit)
                .addOnClickListener(R.id.con_left)
                .addOnClickListener(R.id.con_right)
                .addOnClickListener(R.id.line_date)
                .setText(R.id.tv_text, item.text)
                .setText(R.id.tv_date, DateUtil.getYMDDateMM(item.time * 1000L, "yyyy/MM/dd  HH:mm"));

        RecyclerView recyclerView=helper.getView(R.id.recyclerView);
        RelativeLayout dateLine=helper.getView(R.id.line_date);
        // Together these four flags turn the EditText into plain text when neither isOwn nor
        // enable_edit holds, so it cannot be focused or typed into.
        textView.setCursorVisible(isOwn||item.enable_edit);
        textView.setFocusable(isOwn||item.enable_edit);
        textView.setFocusableInTouchMode(isOwn||item.enable_edit);
        textView.setClickable(isOwn||item.enable_edit);
        dateLine.setClickable(item.enable_edit);
        // Each bind adds one watcher and keeps it in the view's tag, for the next bind to remove.
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Writes every edit straight back into the bean, so the list data holds what the
                // user typed without any save step.
                item.text=s.toString();
            }
        };
        textView.addTextChangedListener(watcher);
        // The tag is keyed by the view id, so it does not clash with the view's plain tag or other
        // keyed tags.
        textView.setTag(R.id.tv_text, watcher);
        recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(),4));
        EditImageAdapter adapter=new EditImageAdapter(new ArrayList<>(), R.layout.book_message_adapter_image,context);
        recyclerView.setAdapter(adapter);
        //图片的点击事件
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ImageBean imageBean= (ImageBean) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.image:
                        if (imageBean.type==1){
                            // getAdapterPosition is read at tap time, so the reported row is still
                            // right if rows have moved since binding.
                            addImageClickListener.addImageClick(helper.getAdapterPosition());
                        } else if (imageBean.type==2){
                            List<ImageBean> data= (List<ImageBean>) adapter.getData();
                            for (int i = 0; i < data.size(); i++) {
                                data.get(i).isNet=true;
                            }
                            ShowImageActivity.startActivityResult(context, 0, (ArrayList<ImageBean>)data,position,0);
                        }
                        break;
                    case R.id.iv_close:
                        // The tail check below keeps an add tile at the end. Removing one picture
                        // from [pic, pic] leaves [pic] and appends an add tile, [pic, pic, add]
                        // becomes [pic, add] with nothing appended, and an emptied list gets a
                        // single add tile.
                        adapter.remove(position);
                        List images=adapter.getData();
                        //列表末尾没有添加按钮时补上一个
                        if (images.isEmpty()||((ImageBean)images.get(images.size()-1)).type!=1) {
                            ImageBean bean = new ImageBean();
                            bean.type = 1;
                            bean.checked=false;
                            adapter.addData(bean);
                        }
                        break;
                }
            }
        });
        // itemType 3 marks every existing picture as checked, so an editable message starts with all of
        // its images selected.
        recyclerViewData(item,adapter,3);
    }
    //回复类型的布局
    private void setItemTypeFive(BaseViewHolder helper, BookForMonthItemBean item) {


        // iv_right is shown only when the reply is checked, and tv_right switches between a
        // selected label and a tap-to-select hint, with a matching color.
        helper.setGone(R.id.tv_text,!TextUtils.isEmpty(item.text))
                .setGone(R.id.iv_right,item.check)
                .setText(R.id.tv_right,item.check?"已选中":"点击任意位置选中")
                .setTextColor(R.id.tv_right,item.check?0xFFF56368:0xFFD9D9D9)
                .setText(R.id.tv_text, item.text)
                .setText(R.id.tv_date, DateUtil.getYMDDateMM(item.time * 1000L, "yyyy/MM/dd  HH:mm"));

        RecyclerView recyclerView=helper.getView(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(),4));
        EditImageAdapter adapter=new EditImageAdapter(new ArrayList<>(), R.layout.book_message_adapter_image,context);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ImageBean imageBean= (ImageBean) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.image:
                        if (imageBean.type==2){
                            List<ImageBean> data= (List<ImageBean>) adapter.getData();
                            for (int i = 0; i < data.size(); i++) {
                                data.get(i).isNet=true;
                            }
                            ShowImageActivity.startActivityResult(context, 0, (ArrayList<ImageBean>)data,position,0);
                        }
                        break;
                }
            }
        });
        recyclerViewData(item,adapter,1);
    }



    //整理后台数据
    private void recyclerViewData(BookForMonthItemBean item, EditImageAdapter adapter,int itemType) {
        //后台给相应的类型
        if (item.pics!=null&&!item.pics.isEmpty()){
            // Runs only for a non-null, non-empty list; otherwise setNewData receives the null or
            // empty list as it is.
            for (int i = 0; i < item.pics.size(); i++) {
                //类型0转为2，即可查看大图的已有图片；1表示添加图片
                if (item.pics.get(i).type==0){
                    item.pics.get(i).type=2;
                }
                // checked is reset on every call, so a picture checked during a type 3 bind is
                // unchecked again when the same bean is later bound as another type. Example:
                // pictures of types [0, 1] with itemType 3 become [2 checked, 1 unchecked].
                if (itemType==3&&item.pics.get(i).type==2){
                    //表示选择
                    item.pics.get(i).checked=true;
                }else {
                    item.pics.get(i).checked=false;
                }
            }
        }
        // Fills the grid with item.pics after the in-place rewrite above.
        adapter.setNewData(item.pics);
    }
    /**
     * Implemented by the owner to start adding a picture to the editable message at the given row
     * position.
     */
    public interface AddImageClickListener{
        void addImageClick(int position);
    }
}
