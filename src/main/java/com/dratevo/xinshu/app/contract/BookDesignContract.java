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
     * The book type is passed back so the view can tell which kind of book the response is for.
     */
    void showResponsBean(ResponsBean responsBean, String bookType);

    void showUploadImageUrl(ImageBean imageBean);

    void showBookInfo(OrderBook book);

    void showBookProduct(List<BookProductsBean> bookProductBeans, String bookType);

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
     * The order id selects the book to edit, and the JSON object holds the changed design fields.
     */
    void editBookDesignInfo(String orderId, JsonObject jsonObject, String bookType);

    /**
     * Takes the cover images to upload together with the book to update.
     */
    void editBookDesignInfoUpload(String bookId, List<ImageBean> covers, OrderBook book,
        String bookType);

    /**
     * The checkPayment string is passed on as given with the request.
     */
    void getBookInfo(String bookId, String checkPayment, String bookType);

    void getBookProduct(String bookId);

    /**
     * Covers, cover pictures, backgrounds and inserts are all chosen by book type.
     */
    void getBookConverList(String bookType);

    void getBookConverPic(String bookType);

    void getBookBackground(String bookType);

    void getBookInserts(String bookType);
  }
}
