/*
 * Declares the view and presenter pair for a book's detail screen. The presenter side takes urls,
 * book types and DeleteItemForMonthParameter values to load, edit, delete, back and add month
 * items. The view side declares callbacks for beans such as OrderBook, BookForMonthListBean and
 * ChangeBookContentTimeRespons. Presenter extends BasePresenter typed with this View, which ties
 * an implementation to this View type.
 */
package com.dratevo.xinshu.app.contract;

import android.content.Context;

import com.google.gson.JsonObject;
import com.dratevo.xinshu.base.BasePresenter;
import com.dratevo.xinshu.base.BaseView;
import com.dratevo.xinshu.model.bean.AddMessageResponMan;
import com.dratevo.xinshu.model.bean.BookForMonthListBean;
import com.dratevo.xinshu.model.bean.ChangeBookContentTimeRespons;
import com.dratevo.xinshu.model.bean.DeleteItemForMonthParameter;
import com.dratevo.xinshu.model.bean.ImageBean;
import com.dratevo.xinshu.model.bean.OrderBook;
import com.dratevo.xinshu.model.bean.RecommendBean;
import com.dratevo.xinshu.model.bean.RecommendMessage;
import com.dratevo.xinshu.model.bean.ResponsBean;
import com.dratevo.xinshu.model.bean.UpLoadImageBean;

import java.util.List;

/**
 * 
 * BookDetailContract - 书籍详情的接口. 
  * 
 */

public interface BookDetailContract {

  // 视图层的显示内容
  interface View extends BaseView {

    void showResponsBean(ResponsBean responsBean);

    void showImageData(List<UpLoadImageBean> upLoadImageBeans);

    void showBookInfo(OrderBook book);

    void showRecommendBean(RecommendBean recommendBean);

    void showBCTR(ChangeBookContentTimeRespons respons);

    void showMonthContent(BookForMonthListBean bookForMonthListBean);

    /**
     * The int type lets one callback serve several outcomes, and this interface does not fix its
     * values.
     */
    void showDeleteOrBackRespons(AddMessageResponMan addMessageResponMan, int type);

    void show(JsonObject jsonObject);
  }

  // P层的显示内容
  interface Presenter extends BasePresenter<BookDetailContract.View> {

    void getBookInfo(String url, String bookType, String sourceId);

    /**
     * Unlike deleteItemForMonth, this method and addMessage also take the image list, so images go
     * along with the item parameter.
     */
    void editItemForMonth(DeleteItemForMonthParameter deleteItemForMonthParameter,
        List<ImageBean> imageBeans, String bookType);

    void deleteItemForMonth(DeleteItemForMonthParameter deleteItemForMonthParameter,
        String bookType);


    /**
     * Has the same parameters as deleteItemForMonth, so only the method that is called, not its
     * arguments, tells the two requests apart.
     */
    void backItemForMonth(DeleteItemForMonthParameter deleteItemForMonthParameter,
        String bookType);

    void getBookDirectory(String url);

    void getBookRecommend(String url);

    /**
     * The deleted and the kept months are sent as two separate arrays.
     */
    void changeBCT(String url, List<String> deletedMonths, List<String> keptMonths,
        Context context, DeleteItemForMonthParameter deleteItemForMonthParameter);

    /**
     * The url selects which month of content is loaded.
     */
    void getBookForMonth(String url, String bookType);

    void getBookDeleteForMonth(String url, String bookType);

    /**
     * The three set...Message methods share the url, type, bookType and item parameter. They
     * differ only in the content argument: acknowledgement text, preface text, or a
     * RecommendMessage list.
     */
    void setBookThanksMessage(String url, String acknowledgement, String type,
        String bookType, DeleteItemForMonthParameter deleteItemForMonthParameter);

    void setBookprefaceMessage(String url, String preface, String type,
        String bookType, DeleteItemForMonthParameter deleteItemForMonthParameter);

    void setBookRecommentMessage(String url, String type, List<RecommendMessage> recommendMessages,
        String bookType, DeleteItemForMonthParameter deleteItemForMonthParameter);

    void addMessage(DeleteItemForMonthParameter deleteItemForMonthParameter,
        List<ImageBean> imageBeans, String bookType);
  }
}
