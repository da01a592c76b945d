/*
 * Drives the new-book and new-diary screen: each public method builds a request from its
 * arguments, runs a DataManager call through the shared RxUtil transforms, hands the subscription
 * to addSubscribe and reports the outcome to the view. Diaries with pictures take a longer path.
 * addDiary passes them to crossFile for Luban compression, and its success callback hands the
 * compressed images to upLoadImage, which uploads each file, gathers the returned URLs and only
 * then posts the diary. Diaries without pictures go straight to the private addDiary. Both diary
 * paths turn the server's NewXinshuMood into a XinshuMood flagged as new before calling
 * addDiarySuccess and stateMain.
 */
package com.dratevo.xinshu.app.presenter;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.dratevo.xinshu.app.XinshuApplication;
import com.dratevo.xinshu.app.contract.NewBookContract;
import com.dratevo.xinshu.base.RxPresenter;
import com.dratevo.xinshu.model.bean.ImageBean;
import com.dratevo.xinshu.model.bean.NewXinshuMood;
import com.dratevo.xinshu.model.bean.OrderBook;
import com.dratevo.xinshu.model.bean.UpLoadImageBean;
import com.dratevo.xinshu.model.bean.WechatBean;
import com.dratevo.xinshu.model.bean.XinshuMood;
import com.dratevo.xinshu.model.http.other.CommonSubscriber;
import com.dratevo.xinshu.model.http.other.DataManager;
import com.dratevo.xinshu.model.http.response.XinshuHttpResponse;
import com.dratevo.xinshu.util.DateUtil;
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

public class NewBookPresenter extends RxPresenter<NewBookContract.View> implements NewBookContract.Presenter {


    private static final String TAG = "NewBookPresenter";


    /**
     * Supplied once through the injected constructor and used for every network call this
     * presenter makes.
     */
    private DataManager dataManager;

    @Inject
    public NewBookPresenter(DataManager dataManager) {
        this.dataManager = dataManager;

    }

    @Override
    public void openImageCase() {

    }


    /**
     * Posts a JSON body holding only book_name. There is no handleResult step here, so onNext gets
     * the whole XinshuHttpResponse and pulls the OrderBook out with getData. stateLoading is set
     * first, and stateMain follows addSuccess.
     */
    @Override
    public void addBook(String title) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("book_name", title);
        view.stateLoading();

        addSubscribe(dataManager.addDiaryBook(jsonObject)
                .compose(RxUtil.rxSchedulerHelper())

                .subscribeWith(new CommonSubscriber<XinshuHttpResponse<OrderBook>>(view) {
                    @Override
                    public void onNext(XinshuHttpResponse<OrderBook> mResponseBody) {

                        view.addSuccess(mResponseBody.getData());
                        view.stateMain();
                      }

                }));

    }

    /**
     * Fetches the WeChat data; handleResult turns the response into a bare WechatBean, which goes
     * straight to showWeChatMessage.
     */
    @Override
    public void getWeChat(String text) {

        addSubscribe(
                dataManager.getWechat()
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new CommonSubscriber<WechatBean>(view) {
                    @Override
                    public void onNext(WechatBean  data) {

                        view.showWeChatMessage(data);

                    }

                }));





    }

    /**
     * Loads the books of the given type; handleResult yields the list itself, which is passed
     * unchanged to showBookCaselist.
     */
    @Override
    public void getBook(String book_type) {
        addSubscribe(dataManager    .getBook(book_type)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new CommonSubscriber<List<OrderBook>>(view) {
                    @Override
                    public void onNext(List<OrderBook> orderBook) {
                        view.showBookCaselist(orderBook);

                    }

                }));



    }

    /**
     * Entry point for saving a diary; pics must be non-null because isEmpty is called on it. An
     * empty list posts the text directly through the three-argument overload, and any pictures
     * route the request through crossFile. The loading state set here stays until a later callback
     * changes it.
     */
    @Override
    public void addDiary(String select_text, String select_time, String bookId,
                         List<ImageBean>pics) {
         view.stateLoading();

        if (pics.isEmpty()){

            addDiary(select_text, select_time, bookId);

        }else {

            crossFile(select_text, select_time, bookId, pics);
        }
    }


    /**
     * Wraps one file as an image/jpeg multipart part under the form field imgfile, keeping the
     * file's own name, and posts it to the fixed upload endpoint. The UpLoadImageBean it yields
     * carries the url that later goes into the diary's pics.
     */
    private Flowable<UpLoadImageBean> uploadToQbox(File file) {
        RequestBody bodyFile = RequestBody.create(MediaType.parse("image/jpeg"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("imgfile", file.getName(), bodyFile);
        return dataManager.uploadToQbox("https://media.notebook.example/upload/image/?detail=1", body);
    }



    /**
     * Compresses every selected picture before upload. Compression reports back through a listener
     * rather than a stream, so the upload chain is started only from onCompressSuccess. On failure
     * the message is shown, the view goes to its error state and nothing is uploaded.
     */
    private void crossFile(final String select_text, final String select_time, final String bookId, List<ImageBean> pics) {
        // The Luban maximum size is 20 * 1024 * 1024, i.e. 20,971,520.
        CompressConfig config = CompressConfig.ofLuban(new LubanOptions.Builder().setMaxSize(20 * 1024 * 1024).create());
        ArrayList<TImage> images = new ArrayList<>();

        for (int i = 0; i < pics.size(); i++) {


            // Each ImageBean.src is wrapped as a TImage of type OTHER, in the same order as pics.
            images.add(TImage.of(pics.get(i).src, TImage.FromType.OTHER));


        }

        // Uses the application instance as the Context; nothing runs until compress() is called on
        // the new object.
        new CompressWithLuBan(XinshuApplication.getInstance(), config, images, new CompressImage.CompressListener() {
            @Override
            public void onCompressSuccess(ArrayList<TImage> images) {

                // The listener supplies an ArrayList, but upLoadImage takes an array for
                // Flowable.fromArray.
                TImage[] timagesObje = images.toArray(new TImage[images.size()]);
                upLoadImage(select_text, select_time, bookId, timagesObje);

            }

            @Override
            public void onCompressFailed(ArrayList<TImage> images, String msg) {
                view.showErrorMsg(msg);
                view.stateError();
            }
        }).compress();


    }


    /**
     * Turns each compressed image into an upload, waits for all of them, then posts one diary with
     * the collected URLs. flatMap can run the uploads concurrently and emits results as they
     * finish, so the URL order in pics is completion order, not necessarily selection order.
     * toList emits only after every upload has completed, so a single failed upload ends the chain
     * and the diary is not posted.
     */
    private void upLoadImage(final String select_text, final String select_time,
                             final String bookId, TImage[] timagesObje) {
        addSubscribe(

                Flowable.fromArray(timagesObje)
                        .map(new Function<TImage, File>() {
                            @Override
                            public File apply(TImage tImage) throws Exception {
                                // Uses the compressed copy's path rather than the original source,
                                // so the upload sends the Luban output.
                                return new File(tImage.getCompressPath());
                            }
                        })
                        .flatMap(new Function<File, Flowable<UpLoadImageBean>>() {
                            @Override
                            public Flowable<UpLoadImageBean> apply(File file) {
                                return uploadToQbox(file);
                            }
                        })
                        .toList()
                        .toFlowable()
                        .flatMap(new Function<List<UpLoadImageBean>, Flowable<XinshuHttpResponse<NewXinshuMood>>>() {
                            @Override
                            public Flowable<XinshuHttpResponse<NewXinshuMood>> apply(List<UpLoadImageBean> upLoadImageBeans) throws Exception {

                                JsonObject jsonObject = new JsonObject();

                                JsonArray jsonArray = new JsonArray();

                                // Example: three finished uploads give a pics array of three url
                                // strings, while the text, book id and time come from the captured
                                // arguments.
                                for (int i = 0; i < upLoadImageBeans.size(); i++) {

                                    jsonArray.add(upLoadImageBeans.get(i).url);

                                }

                                jsonObject.addProperty("text", select_text);
                                jsonObject.addProperty("source_type_id", bookId);
                                jsonObject.addProperty("time", select_time);
                                jsonObject.add("pics",jsonArray);


                                // handleResult below unwraps this response into the NewXinshuMood
                                // that the subscriber receives.
                                return dataManager.addDiary(jsonObject);
                            }
                        })
                        .compose(RxUtil.rxSchedulerHelper())
                        .compose(RxUtil.handleResult())
                        .subscribeWith(new CommonSubscriber<NewXinshuMood>(view) {

                            @Override
                            public void onNext(NewXinshuMood data) {
                                // Builds the local record for the list: marked new, source fixed
                                // to diarybook, and the server time converted by
                                // DateUtil.getStandardTime. The private addDiary does the same
                                // mapping, so a change here belongs there too.
                                XinshuMood xinshuMood = new XinshuMood();
                                xinshuMood.isNew =true;
                                xinshuMood.source ="diarybook";
                                xinshuMood.text = data.text;
                                xinshuMood.id = data.id;
                                xinshuMood.pics= data.pics;
                                xinshuMood.setTime(DateUtil.getStandardTime(data.time));

                                view.addDiarySuccess(xinshuMood);

                                view.stateMain();

                            }


                        })
        );

    }


    /**
     * Text-only save: sends the same fields as upLoadImage but with an empty pics array, so the
     * body always contains the pics key.
     */
    private void addDiary(String select_text, String select_time, String bookId) {


        JsonObject jsonObject = new JsonObject();
        JsonArray jsonArray = new JsonArray();
        jsonObject.addProperty("text", select_text);
        jsonObject.addProperty("source_type_id", bookId);
        jsonObject.addProperty("time", select_time);
        jsonObject.add("pics",jsonArray);

        addSubscribe(dataManager.addDiary(jsonObject)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new CommonSubscriber<NewXinshuMood>(view) {

                    @Override
                    public void onNext(NewXinshuMood data) {
                        // Same conversion as in upLoadImage's subscriber; keep the two in step.
                        XinshuMood xinshuMood = new XinshuMood();
                        xinshuMood.isNew =true;
                        xinshuMood.source ="diarybook";
                        xinshuMood.text = data.text;
                        xinshuMood.id = data.id;
                        xinshuMood.pics= data.pics;
                        xinshuMood.setTime(DateUtil.getStandardTime(data.time));

                        view.addDiarySuccess(xinshuMood);

                        view.stateMain();



                    }


                })
        );


    }
}
