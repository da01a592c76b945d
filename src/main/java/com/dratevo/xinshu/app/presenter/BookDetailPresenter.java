/*
 * Turns requests from the book detail screen into network calls and reports the results back to
 * its view. Each public method builds a URL or a JSON body, sends it through the injected
 * DataManager, applies the RxUtil transformers and registers the subscription with addSubscribe.
 * Most methods wrap the call in view.stateLoading and stateMain. Adding or editing an entry with
 * pictures takes a longer path: crossFile compresses the images, upLoadImage uploads each one and
 * collects the results, and then one add or edit request is sent carrying the URLs and "WxH"
 * sizes. Every JSON body built here passes through addParameterForType. showDeleteOrBackRespons
 * receives code 0 after a delete, 1 after a back and 2 after an add or edit.
 */
package com.dratevo.xinshu.app.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.dratevo.xinshu.app.XinshuApplication;
import com.dratevo.xinshu.app.contract.BookDetailContract;
import com.dratevo.xinshu.base.RxPresenter;
import com.dratevo.xinshu.model.bean.AddMessageResponMan;
import com.dratevo.xinshu.model.bean.BookForMonthListBean;
import com.dratevo.xinshu.model.bean.ChangeBookContentTimeRespons;
import com.dratevo.xinshu.model.bean.DeleteItemForMonthParameter;
import com.dratevo.xinshu.model.bean.DeleteItemMessage;
import com.dratevo.xinshu.model.bean.ImageBean;
import com.dratevo.xinshu.model.bean.OrderBook;
import com.dratevo.xinshu.model.bean.RecommendBean;
import com.dratevo.xinshu.model.bean.RecommendMessage;
import com.dratevo.xinshu.model.bean.ResponsBean;
import com.dratevo.xinshu.model.bean.UpLoadImageBean;
import com.dratevo.xinshu.model.http.other.CommonSubscriber;
import com.dratevo.xinshu.model.http.other.DataManager;
import com.dratevo.xinshu.model.http.response.XinshuHttpResponse;
import com.dratevo.xinshu.util.RxUtil;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.devio.takephoto.compress.CompressConfig;
import org.devio.takephoto.compress.CompressImage;
import org.devio.takephoto.compress.CompressWithLuBan;
import org.devio.takephoto.model.LubanOptions;
import org.devio.takephoto.model.TImage;

public class BookDetailPresenter extends RxPresenter<BookDetailContract.View> implements BookDetailContract.Presenter {

    private static final String TAG = "BookDetailPresenter";
    /**
     * Every request here goes through this gateway, including the image uploads. It is set once,
     * by the injected constructor.
     */
    private DataManager dataManager;

    @Inject
    public BookDetailPresenter(DataManager dataManager) {

        this.dataManager = dataManager;
    }

    /**
     * Passes the directory for url to view.show as a raw JsonObject, without parsing it. Unlike
     * most methods here, it never puts the view into its loading state.
     */
    @Override
    public void getBookDirectory(final String url) {
        addSubscribe(dataManager.getBookDirectory(url)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new CommonSubscriber<JsonObject>(view) {
                    @Override
                    public void onNext(JsonObject jsonObject) {
                        Log.d(TAG, "onNext: " + jsonObject);
                        view.show(jsonObject);
                    }
                }));

    }

    /**
     * Sends the body from getJsaonObjectForDelete to the same editItemForMonth call that add, edit
     * and back use; the kind of request travels in msgs.action. Reports code 0 and touches neither
     * stateLoading nor stateMain.
     */
    @Override
    public void deleteItemForMonth(final DeleteItemForMonthParameter msgs, final String bookType) {

        addSubscribe(dataManager.editItemForMonth(getJsaonObjectForDelete(msgs, bookType))
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new CommonSubscriber<AddMessageResponMan>(view) {
                    @Override
                    public void onNext(AddMessageResponMan bean) {

                        view.showDeleteOrBackRespons(bean, 0);
                    }
                }));

    }

    /**
     * An empty list means a text-only edit, sent at once. Otherwise the images go through
     * crossFile, and upLoadImage later picks the add or edit body from msgs.action. list must be
     * non-null, because isEmpty is called on it directly.
     */
    @Override
    public void editItemForMonth(final DeleteItemForMonthParameter msgs, List<ImageBean> list, String bookType) {
        // Loading is set before the branch, so the view stays in its loading state through
        // compression and upload too. editMessageText clears it on the text path, upLoadImage on
        // the image path, and compression failure moves the view to its error state instead.
        view.stateLoading();
        if (list.isEmpty()) {
            //文字修改
            editMessageText(getJsaonObjectForEdit(msgs, bookType));
        } else {
            //图片跟文字修改
            crossFile(msgs, list, bookType);
        }

    }

    /**
     * Posts an edit body that is already built and reports code 2, the same code that
     * addMessageText and upLoadImage use.
     */
    private void editMessageText(JsonObject jsonObject) {

        addSubscribe(dataManager.editItemForMonth(jsonObject)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new CommonSubscriber<AddMessageResponMan>(view) {
                    @Override
                    public void onNext(AddMessageResponMan bean) {
                        view.stateMain();
                        view.showDeleteOrBackRespons(bean, 2);
                    }
                }));

    }

    /**
     * Builds its body inline instead of through a helper: source fields, action, month, and
     * rec_ids turned into a JSON tree by Gson. Reports code 1 and does not change the loading
     * state.
     */
    @Override
    public void backItemForMonth(final DeleteItemForMonthParameter msgs, String bookType) {

        final JsonObject jsonObject = new JsonObject();
        addParameterForType(bookType, jsonObject, msgs);
        jsonObject.addProperty("action", msgs.action);
        jsonObject.addProperty("month", msgs.month);
        jsonObject.add("rec_ids", new Gson().toJsonTree(msgs.rec_ids));
        addSubscribe(dataManager.editItemForMonth(jsonObject)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new CommonSubscriber<AddMessageResponMan>(view) {
                    @Override
                    public void onNext(AddMessageResponMan bean) {
                        view.showDeleteOrBackRespons(bean, 1);
                    }
                }));
    }

    /**
     * Loads one month's entries and passes them to showMonthContent, between stateLoading and
     * stateMain.
     */
    @Override
    public void getBookForMonth(final String url, String bookType) {

        view.stateLoading();
        addSubscribe(dataManager.getBookForMonth(url, bookType)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new CommonSubscriber<BookForMonthListBean>(view) {
                    @Override
                    public void onNext(BookForMonthListBean bookForMonthListBean) {
                        view.stateMain();
                        view.showMonthContent(bookForMonthListBean);
                    }
                }));

    }

    /**
     * Follows the same flow as getBookForMonth but calls getBookDeleteForMonth, so both lists
     * reach the view through showMonthContent.
     */
    @Override
    public void getBookDeleteForMonth(final String url, String bookType) {
        view.stateLoading();
        addSubscribe(dataManager.getBookDeleteForMonth(url, bookType)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new CommonSubscriber<BookForMonthListBean>(view) {
                    @Override
                    public void onNext(BookForMonthListBean bookDeleteForMonthListBean) {
                        view.stateMain();
                        view.showMonthContent(bookDeleteForMonthListBean);
                    }
                }));
    }

    /**
     * The body holds the source fields, type, and the two month lists copied one element at a time
     * into JSON arrays. The delete_months argument goes out under the key deleted_months. The book
     * type for the diary check comes from deleteItemForMonthParameter.book_type, not from a
     * separate argument.
     */
    @Override
    public void changeBCT(final String url, List<String> delete_months, List<String> kept_months, Context context, DeleteItemForMonthParameter deleteItemForMonthParameter) {
        view.stateLoading();
        JsonObject jsonObject = new JsonObject();
        addParameterForType(deleteItemForMonthParameter.book_type, jsonObject, deleteItemForMonthParameter);
        jsonObject.addProperty("type", deleteItemForMonthParameter.type);
        JsonArray delete_arr = new JsonArray();
        for (int i = 0; i < delete_months.size(); i++) {
            delete_arr.add(delete_months.get(i));
        }
        JsonArray kept_arr = new JsonArray();
        for (int i = 0; i < kept_months.size(); i++) {
            kept_arr.add(kept_months.get(i));
        }
        jsonObject.add("deleted_months", delete_arr);
        jsonObject.add("kept_months", kept_arr);
        view.stateLoading();
        addSubscribe(dataManager.changeBookContentTime(url, jsonObject)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new CommonSubscriber<ChangeBookContentTimeRespons>(view) {
                    @Override
                    public void onNext(ChangeBookContentTimeRespons changeBookContentTimeRespons) {
                        view.stateMain();
                        view.showBCTR(changeBookContentTimeRespons);
                    }
                }));
    }

    /**
     * Posts the acknowledgement text with type and the source fields. The preface and recommend
     * methods below reuse this same setBookThanksMessage call and the url they are given. They
     * differ only in the body key they fill.
     */
    @Override
    public void setBookThanksMessage(final String url, String acknowledgement, String type, String bookType, DeleteItemForMonthParameter msgs) {
        view.stateLoading();
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("acknowledgement", acknowledgement);
        jsonObject.addProperty("type", type);
        addParameterForType(bookType, jsonObject, msgs);
        addSubscribe(dataManager.setBookThanksMessage(url, jsonObject)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new CommonSubscriber<ResponsBean>(view) {
                    @Override
                    public void onNext(ResponsBean responsBean) {
                        view.stateMain();
                        view.showResponsBean(responsBean);
                    }
                }));

    }

    @Override
    public void setBookprefaceMessage(final String url, String preface, String type, String bookType, DeleteItemForMonthParameter msgs) {
        view.stateLoading();
        JsonObject jsonObject = new JsonObject();
        addParameterForType(bookType, jsonObject, msgs);
        jsonObject.addProperty("type", type);
        jsonObject.addProperty("preface", preface);
        addSubscribe(dataManager.setBookThanksMessage(url, jsonObject)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new CommonSubscriber<ResponsBean>(view) {
                    @Override
                    public void onNext(ResponsBean responsBean) {
                        view.stateMain();
                        view.showResponsBean(responsBean);
                    }
                }));
    }

    /**
     * Gson turns each RecommendMessage into a JSON tree, appended to the recommend array in list
     * order. An empty list still sends an empty array.
     */
    @Override
    public void setBookRecommentMessage(final String url, String type, List<RecommendMessage> msg, String bookType, DeleteItemForMonthParameter msgs) {
        view.stateLoading();
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("type", type);
        addParameterForType(bookType, jsonObject, msgs);
        JsonArray recommend_arr = new JsonArray();
        Gson gson = new Gson();

        for (int i = 0; i < msg.size(); i++) {
            recommend_arr.add(gson.toJsonTree(msg.get(i)));
        }
        jsonObject.add("recommend", recommend_arr);
        addSubscribe(dataManager.setBookThanksMessage(url, jsonObject)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new CommonSubscriber<ResponsBean>(view) {
                    @Override
                    public void onNext(ResponsBean responses) {
                        view.stateMain();
                        view.showResponsBean(responses);
                    }
                }));
    }

    /**
     * Has no RxUtil.handleResult step and checks the envelope itself. An errcode of 0 shows the
     * bean; any other value puts the view in its error state and shows errmsg.
     */
    @Override
    public void getBookRecommend(final String url) {
        view.stateLoading();
        addSubscribe(dataManager.getBookRecommend(url)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<RecommendBean>(view) {
                    @Override
                    public void onNext(RecommendBean result) {
                        if (result.errcode == 0) {
                            view.stateMain();
                            view.showRecommendBean(result);
                        } else {
                            view.stateError();
                            view.showErrorMsg(result.errmsg);
                        }

                    }
                }));
    }

    /**
     * Looks up the order details by book_type and source_id and passes the OrderBook to
     * showBookInfo.
     */
    @Override
    public void getBookInfo(String url, String book_type, final String source_id) {
        view.stateLoading();
        addSubscribe(dataManager.getBookInfo(url, book_type, source_id)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new CommonSubscriber<OrderBook>(view) {
                    @Override
                    public void onNext(OrderBook orderBook) {
                        view.stateMain();
                        view.showBookInfo(orderBook);
                    }
                }));
    }

    //添加新内容
    @Override
    public void addMessage(DeleteItemForMonthParameter msgs, List<ImageBean> list, String bookType) {
        view.stateLoading();
        // An empty list posts text only, through addMessageText. Otherwise the images are
        // compressed and uploaded, and upLoadImage sends the add body only when msgs.action equals
        // "add".
        if (list.isEmpty()) {
            //文字上传
            addMessageText(msgs, bookType);
        } else {
            //图片text混合上传
            crossFile(msgs, list, bookType);
        }
    }


    /**
     * Passes null as the image list, so getJsaonObjectForAdd leaves out pics and pics_size.
     * Reports code 2.
     */
    private void addMessageText(DeleteItemForMonthParameter msgs, String bookType) {

        addSubscribe(dataManager.editItemForMonth(getJsaonObjectForAdd(null, msgs, bookType))
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new CommonSubscriber<AddMessageResponMan>(view) {

                    @Override
                    public void onNext(AddMessageResponMan bean) {
                        view.stateMain();
                        view.showDeleteOrBackRespons(bean, 2);
                    }
                }));
    }

    // only diary books carry a source_type_id
    private void addParameterForType(String bookType, JsonObject jsonObject, DeleteItemForMonthParameter msgs) {
        // source_id and book_type always come from msgs, while the switch reads the separate
        // bookType argument. Switching on a null bookType throws NullPointerException, so callers
        // must pass a value.
        jsonObject.addProperty("source_id", msgs.source_id);
        jsonObject.addProperty("book_type", msgs.book_type);
        switch (bookType) {
            case "diarybook":
                jsonObject.addProperty("source_type_id", msgs.source_type_id);
                break;
            default:
                break;
        }
    }

    /**
     * pics and pics_size are parallel arrays filled in list order. An upload with url U, width 800
     * and height 600 puts U into pics and "800x600" into pics_size at the same index. Both keys
     * are left out for a null or empty list.
     */
    private JsonObject getJsaonObjectForAdd(List<UpLoadImageBean> list, DeleteItemForMonthParameter msgs, String bookType) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("action", msgs.action);
        jsonObject.addProperty("text", msgs.text);
        jsonObject.addProperty("time", msgs.time);
        addParameterForType(bookType, jsonObject, msgs);
        if (list != null && !list.isEmpty()) {
            JsonArray jsonArray = new JsonArray();
            JsonArray jsonArray2 = new JsonArray();
            Gson gson = new Gson();
            for (int i = 0; i < list.size(); i++) {
                UpLoadImageBean upLoadImageBean = list.get(i);
                jsonArray2.add(gson.toJsonTree(upLoadImageBean.width + "x" + upLoadImageBean.height));
                jsonArray.add(upLoadImageBean.url);
            }
            jsonObject.add("pics", jsonArray);
            jsonObject.add("pics_size", jsonArray2);
        }
        return jsonObject;
    }

    /**
     * Only the first DeleteItemMessage in msgs.msgs is edited, so that list needs at least one
     * element. Its delete_pics, add_pics and add_pics_size are sent as they stand, and Gson turns
     * a null list into JSON null. upLoadImage fills the last two before calling here; the
     * text-only path sends whatever they already hold.
     */
    private JsonObject getJsaonObjectForEdit(DeleteItemForMonthParameter msgs, String bookType) {
        JsonObject jsonObject = new JsonObject();
        DeleteItemMessage deleteItemMessage = msgs.msgs.get(0);
        addParameterForType(bookType, jsonObject, msgs);
        jsonObject.addProperty("action", msgs.action);
        jsonObject.addProperty("msg_id", deleteItemMessage.msg_id);
        jsonObject.addProperty("text", deleteItemMessage.text);
        jsonObject.addProperty("time", msgs.time);
        Gson gson = new Gson();
        JsonElement je1 = gson.toJsonTree(deleteItemMessage.delete_pics);
        JsonElement je2 = gson.toJsonTree(deleteItemMessage.add_pics);
        JsonElement je3 = gson.toJsonTree(deleteItemMessage.add_pics_size);
        jsonObject.add("delete_pics", je1);
        jsonObject.add("add_pics", je2);
        jsonObject.add("add_pics_size", je3);
        return jsonObject;
    }

    /**
     * The body carries month and the ids in delete_main_item_ids. Unlike the add and edit bodies,
     * it has no text or time.
     */
    private JsonObject getJsaonObjectForDelete(DeleteItemForMonthParameter msgs, String bookType) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("action", msgs.action);
        jsonObject.addProperty("month", msgs.month);
        addParameterForType(bookType, jsonObject, msgs);
        Gson gson = new Gson();
        jsonObject.add("delete_main_item_ids", gson.toJsonTree(msgs.delete_main_item_ids));
        return jsonObject;
    }

    /**
     * Wraps one file as a multipart part named imgfile, with content type image/jpeg and the
     * file's own name, and posts it to the fixed upload address. The UpLoadImageBean it yields
     * supplies the url, width and height used later.
     */
    private Flowable<UpLoadImageBean> uploadToQbox(File imgfile) {

        RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpeg"), imgfile);
        MultipartBody.Part file = MultipartBody.Part.createFormData("imgfile", imgfile.getName(), requestBody);
        return dataManager.uploadToQbox("https://media.photobook.example/upload/image/?detail=1", file);

    }

    /**
     * Compresses the src of each ImageBean with Luban, using the application context and a max
     * size of 20 * 1024 * 1024 = 20,971,520. Uploading starts only from onCompressSuccess, with
     * the compressed images. On failure the view shows the message and enters its error state, and
     * no request is sent.
     */
    private void crossFile(final DeleteItemForMonthParameter msgs, final List<ImageBean> list, final String bookType) {
        CompressConfig config = CompressConfig.ofLuban(new LubanOptions.Builder()
                .setMaxSize(20 * 1024 * 1024)
                .create());
        ArrayList<TImage> arr = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            arr.add(TImage.of(list.get(i).src, TImage.FromType.OTHER));
        }
        new CompressWithLuBan(XinshuApplication.getInstance(), config,
                arr, new CompressImage.CompressListener() {
            @Override
            public void onCompressSuccess(ArrayList<TImage> images) {
                TImage[] imgsarr = images.toArray(new TImage[images.size()]);
                upLoadImage(msgs, imgsarr, bookType);
            }

            @Override
            public void onCompressFailed(ArrayList<TImage> images, String msg) {
                view.showErrorMsg(msg);
                view.stateError();
            }

        }).compress();
    }

    //图片text混合上传
    private void upLoadImage(final DeleteItemForMonthParameter msgs, TImage[] imgsarr, final String bookType) {
        // Each TImage becomes its compressed file and is uploaded. flatMap may run the uploads at
        // once and emit results in the order they finish, but each URL and size come from the same
        // result object, so they stay paired. toList waits for every upload, so exactly one add or
        // edit request follows. An error in any upload ends the chain before that request.
        addSubscribe(Flowable.fromArray(imgsarr)
                .map(new Function<TImage, File>() {
                    @Override
                    public File apply(TImage tImage) throws Exception {
                        return new File(tImage.getCompressPath());
                    }
                })
                .flatMap(new Function<File, Flowable<UpLoadImageBean>>() {
                    @Override
                    public Flowable<UpLoadImageBean> apply(File imageFile) {
                        return uploadToQbox(imageFile);
                    }
                })
                .toList()
                .toFlowable()
                .compose(RxUtil.rxSchedulerHelper())
                .flatMap(new Function<List<UpLoadImageBean>, Flowable<XinshuHttpResponse<AddMessageResponMan>>>() {
                    @Override
                    public Flowable<XinshuHttpResponse<AddMessageResponMan>> apply(List<UpLoadImageBean> upLoadImageBeanList) throws Exception {

                        // The view gets the uploaded results before the add or edit request is
                        // made.
                        view.showImageData(upLoadImageBeanList);
                        // TextUtils.equals accepts a null action. Anything other than "add", null
                        // included, takes the edit branch.
                        if (TextUtils.equals("add", msgs.action)) {
                            return dataManager.editItemForMonth(getJsaonObjectForAdd(upLoadImageBeanList, msgs, bookType))
                                    .compose(RxUtil.rxSchedulerHelper());
                        } else {
                            // add_pics_size receives the "WxH" strings and add_pics the URLs. This
                            // matches the fields getJsaonObjectForEdit reads.
                            msgs.msgs.get(0).add_pics_size = getAddPicSize(upLoadImageBeanList);
                            msgs.msgs.get(0).add_pics = getAddPicUrl(upLoadImageBeanList);
                            return dataManager.editItemForMonth(getJsaonObjectForEdit(msgs, bookType))
                                    .compose(RxUtil.rxSchedulerHelper());
                        }
                    }
                })
                .compose(RxUtil.handleResult())
                .subscribeWith(new CommonSubscriber<AddMessageResponMan>(view) {
                    @Override
                    public void onNext(AddMessageResponMan addMessageResponMan) {
                        // Code 2, the same as the text-only add and edit; here stateMain is called
                        // after the callback.
                        view.showDeleteOrBackRespons(addMessageResponMan, 2);
                        view.stateMain();
                    }
                })
        );
    }

    /**
     * Builds one "WxH" string per result in list order, so width 1080 and height 720 give
     * "1080x720". This is the same format as pics_size in getJsaonObjectForAdd.
     */
    private List<String> getAddPicSize(List<UpLoadImageBean> list) {
        List<String> listPic = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            UpLoadImageBean upLoadImageBean = list.get(i);
            listPic.add(upLoadImageBean.width + "x" + upLoadImageBean.height);
        }
        return listPic;
    }

    /**
     * Returns the uploaded URL for each result, in the same order as getAddPicSize.
     */
    private List<String> getAddPicUrl(List<UpLoadImageBean> list) {
        List<String> listPic = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            UpLoadImageBean upLoadImageBean = list.get(i);
            listPic.add(upLoadImageBean.url);
        }
        return listPic;
    }

}
