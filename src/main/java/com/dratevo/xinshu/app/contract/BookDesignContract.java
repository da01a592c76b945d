package com.dratevo.xinshu.app.contract;

import com.google.gson.JsonObject;
import com.dratevo.xinshu.base.BasePresenter;
import com.dratevo.xinshu.base.BaseView;
import com.dratevo.xinshu.model.bean.BookProductsBean;
import com.dratevo.xinshu.model.bean.ImageBean;
import com.dratevo.xinshu.model.bean.OrderBook;
import com.dratevo.xinshu.model.bean.OrderBookCover;
import com.dratevo.xinshu.model.bean.ResponsBean;

import java.util.List;

/**
 * 
 * BookDesignContract - BookDesignActivity的contract. 
 * 
 */

public interface BookDesignContract {

  // 视图层的显示内容
  interface View extends BaseView {

    /**
     * The edit type is passed back so the view can tell which edit the response is for.
     */
    void showResponsBean(ResponsBean responsBean, String type);

    void showUploadImageUrl(ImageBean imageBean);

    void showBookInfo(OrderBook book);

    void showBookProduct(List<BookProductsBean> bookProductBeans, String type);

    /**
     * Receives the raw JSON response without mapping it to a bean.
     */
    void show(JsonObject jsonObject);

    void showBookConverList(List<OrderBookCover> orderBookCovers);

    void showBookConverPic(List<String> coverPics);

  }

  // P层的显示内容
  interface Presenter extends BasePresenter<BookDesignContract.View> {

    /**
     * The url is the edit endpoint, and the JSON object holds the changed design fields.
     */
    void editBookDesignInfo(String url, JsonObject jsonObject, String type);

    /**
     * Takes the cover images to upload together with the book to update.
     */
    void editBookDesignInfoUpload(String url, List<ImageBean> covers, OrderBook book,
        String type);

    /**
     * The book type and source id are passed on as given with the request.
     */
    void getBookInfo(String url, String bookType, String sourceId);

    void getBookProduct(String url);

    /**
     * Covers, cover pictures, backgrounds and inserts are each loaded from the url given.
     */
    void getBookConverList(String url);

    void getBookConverPic(String url);

    void getBookBackground(String url);

    void getBookInserts(String url);
  }
}
