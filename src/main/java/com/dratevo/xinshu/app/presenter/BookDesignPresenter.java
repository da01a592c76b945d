/*
 * Drives the book design screen. Each loader puts the view into its loading state, requests data
 * from the DataManager on RxUtil's schedulers, and on success restores the main state and hands
 * the data to the view. The four product-list loaders differ only in the tag they pass to
 * showBookProduct, so the view can tell cover, product, background and insert results apart. Image
 * edits take a longer path: Luban compression, a multipart upload of every compressed file, then a
 * design update built from the first uploaded URL. Every subscription is registered with
 * addSubscribe from the RxPresenter base.
 */
package com.dratevo.xinshu.app.presenter;

import com.google.gson.JsonObject;
import com.dratevo.xinshu.app.XinshuApplication;
import com.dratevo.xinshu.app.contract.BookDesignContract;
import com.dratevo.xinshu.base.RxPresenter;
import com.dratevo.xinshu.model.bean.BookProductsBean;
import com.dratevo.xinshu.model.bean.ImageBean;
import com.dratevo.xinshu.model.bean.OrderBook;
import com.dratevo.xinshu.model.bean.ResponsBean;
import com.dratevo.xinshu.model.bean.UpLoadImageBean;
import com.dratevo.xinshu.model.http.other.CommonSubscriber;
import com.dratevo.xinshu.model.http.other.DataManager;
import com.dratevo.xinshu.model.http.response.XinshuHttpResponse;
import com.dratevo.xinshu.util.RxUtil;
import com.dratevo.xinshu.util.StringUtils;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;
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

public class BookDesignPresenter extends RxPresenter<BookDesignContract.View> implements BookDesignContract.Presenter {

    private static final String TAG = "BookDetailPresenter";
    /**
     * Source of every network call made here; it is set once by the constructor.
     */
    private DataManager dataManager;

    @Inject
    public BookDesignPresenter(DataManager dataManager) {
        this.dataManager = dataManager;
    }


    /**
     * There is no handleResult step, so the DataManager stream already yields
     * List<BookProductsBean>. The list reaches the view tagged cover.
     */
    @Override
    public void getBookConverList(String url) {
        view.stateLoading();
        addSubscribe(dataManager.getBookConverList(url)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<List<BookProductsBean>>(view) {
                    @Override
                    public void onNext(List<BookProductsBean> bookProductsBeans) {
                        view.stateMain();
                        view.showBookProduct(bookProductsBeans,"cover");
                    }
                })
        );
    }





    /**
     * Same flow as the cover loader, with the list tagged product.
     */
    @Override
    public void getBookProduct(String url) {
        view.stateLoading();
        addSubscribe(dataManager.getBookProduct(url)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<List<BookProductsBean>>(view) {
                    @Override
                    public void onNext(List<BookProductsBean> bookProductsBeans) {
                        view.stateMain();
                        view.showBookProduct(bookProductsBeans,"product");
                    }
                })
        );
    }





    /**
     * Same flow as the cover loader, with the list tagged background.
     */
    @Override
    public void getBookBackground(String url) {
        view.stateLoading();
        addSubscribe(dataManager.getBookBackground(url)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<List<BookProductsBean>>(view) {
                    @Override
                    public void onNext(List<BookProductsBean> bookProductsBeans) {
                        view.stateMain();
                        view.showBookProduct(bookProductsBeans,"background");
                    }
                })
        );
    }





    /**
     * Same flow as the cover loader, with the list tagged insert.
     */
    @Override
    public void getBookInserts(String url) {
        view.stateLoading();
        addSubscribe(dataManager.getBookInserts(url)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<List<BookProductsBean>>(view) {
                    @Override
                    public void onNext(List<BookProductsBean> bookProductsBeans) {
                        view.stateMain();
                        view.showBookProduct(bookProductsBeans,"insert");
                    }
                })
        );
    }


    /**
     * The stream yields plain picture strings, which go to a separate view method and need no tag.
     */
    @Override
    public void getBookConverPic(String url) {
        view.stateLoading();
        addSubscribe(dataManager.getBookConverPic(url)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<List<String>>(view) {
                    @Override
                    public void onNext(List<String> strings) {
                        view.stateMain();
                        view.showBookConverPic(strings);
                    }
                })
        );
    }

    /**
     * handleResult unwraps the response envelope into the OrderBook. The same step in upLoadImage
     * turns an XinshuHttpResponse<ResponsBean> stream into ResponsBean. Errors go to
     * CommonSubscriber's handling.
     */
    @Override
    public void getBookInfo(String url, String bookType, String sourceId) {
        view.stateLoading();
        addSubscribe(dataManager.getBookInfo(url,bookType,sourceId)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new CommonSubscriber<OrderBook>(view) {
                    @Override
                    public void onNext(OrderBook orderBook) {
                        view.stateMain();
                        view.showBookInfo(orderBook);
                    }
                })
        );
    }

    /**
     * Unlike the loaders, this sets no loading state and never calls stateMain. The body is posted
     * through setBookThanksMessage whatever the type, and the type is only echoed back to
     * showResponsBean so the view knows which edit finished.
     */
    @Override
    public void editBookDesignInfo(String url, JsonObject body,String type) {

        addSubscribe(dataManager.setBookThanksMessage(url,body)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new CommonSubscriber<ResponsBean>(view) {
                    @Override
                    public void onNext(ResponsBean responsBean) {
                        view.showResponsBean(responsBean,type);

                    }
                })
        );
    }

    /**
     * Returns at once. The outcome arrives later through showUploadImageUrl and showResponsBean,
     * or through showErrorMsg and stateError if compression fails.
     */
    @Override
    public void editBookDesignInfoUpload(String url, List<ImageBean> baseImage,OrderBook orderBook, String type) {
        crossFile(url,baseImage,orderBook,type);
    }


    //转换为远端图片
    private Flowable<UpLoadImageBean> uploadToQbox(File file){
        // Each file is sent as image/jpeg in a multipart form field named imgfile, under its own
        // file name. The upload endpoint is fixed and is not taken from the caller's url.
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/jpeg"),file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("imgfile",file.getName(),requestFile);
        return dataManager.uploadToQbox("https://media.bookmaker.example/upload/image/?detail=1",body);
    }



    /**
     * 优化压缩图片大小
     */
    private void crossFile(String url, List<ImageBean> baseImage,OrderBook orderBook,String editKind) {


        // Luban compression capped at 20 * 1024 * 1024 = 20,971,520 bytes.
        CompressConfig config = CompressConfig.ofLuban(new LubanOptions.Builder().setMaxSize(20 * 1024 * 1024).create());

        ArrayList<TImage> images = new ArrayList<>();

        // Wraps each ImageBean's src path as a TImage in list order, so the first selected image
        // stays at index 0.
        for (int i = 0; i < baseImage.size(); i++) {
            images.add(TImage.of(baseImage.get(i).src, TImage.FromType.OTHER));
        }

        new CompressWithLuBan(XinshuApplication.getInstance(), config, images, new CompressImage.CompressListener() {
            @Override
            public void onCompressSuccess(ArrayList<TImage> images) {
                // The compressed list becomes an array because upLoadImage feeds it to
                // Flowable.fromArray.
                TImage[] files = images.toArray(new TImage[images.size()]);
                upLoadImage(url, orderBook, editKind,files);
            }

            @Override
            public void onCompressFailed(ArrayList<TImage> images, String msg) {
                // Compression failure ends the flow here; nothing is uploaded and no update is
                // sent.
                view.showErrorMsg(msg);
                view.stateError();
            }
        }).compress();
    }



    /**
     * 上传图片
     */
    private void upLoadImage(String url,OrderBook book,String editKind, TImage[] files) {

        // Steps in order: map each compressed path to a File, upload each file, gather all upload
        // results into one list, then send a single design update.
        addSubscribe(
                Flowable
                        .fromArray(files)
                        .map(new Function<TImage, File>() {
                            @Override
                            public File apply(TImage image) throws Exception {
                                return new File(image.getCompressPath());
                            }
                        }).flatMap(new Function<File, Flowable<UpLoadImageBean>>() {
                    @Override
                    public Flowable<UpLoadImageBean> apply(File file) {

                        // toList waits until every upload completes. Any failed upload errors the
                        // whole chain, so the design update is skipped and CommonSubscriber
                        // receives the error.
                        return uploadToQbox(file);
                    }
                }).toList()
                .toFlowable()
                .compose(RxUtil.rxSchedulerHelper())
                .flatMap(new Function<List<UpLoadImageBean>, Flowable<XinshuHttpResponse<ResponsBean>>>() {
                    @Override
                    public Flowable<XinshuHttpResponse<ResponsBean>> apply(List<UpLoadImageBean> upLoadImageBeans) throws Exception {

                        // The new cover keeps the book's existing cover code_name and editable
                        // flag and takes only the URL from the first upload result.
                        ImageBean bean = new ImageBean();
                        bean.codeName = book.cover.code_name ;
                        bean.editable = book.cover.editable;
                        bean.src = upLoadImageBeans.get(0).url;

                        // This runs after the uploads' scheduler compose, so on the main thread.
                        view.showUploadImageUrl(bean);
                        // getChangeConverParameter combines the new image, the book and the edit
                        // kind into the request body. This inner stream is created inside the
                        // flatMap, so it is given its own scheduler compose.
                        return dataManager.setBookThanksMessage(url, StringUtils.getChangeConverParameter(bean, book,editKind))
                                .compose(RxUtil.rxSchedulerHelper());

                    }
                })
                .compose(RxUtil.handleResult())
                .subscribeWith(new CommonSubscriber<ResponsBean>(view) {
                    @Override
                    public void onNext(ResponsBean responsBean) {
                        // Reports the result with the edit kind, then restores the main state.
                        view.showResponsBean(responsBean,editKind);
                        view.stateMain();
                    }
                })
        );

    }







}
