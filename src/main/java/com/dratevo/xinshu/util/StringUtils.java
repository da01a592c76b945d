/*
 * Static helpers that turn book and order data into display labels, resource ids, URLs, encoded
 * codes, picker item lists and JSON request bodies. No state is shared between calls. Most methods
 * take model beans such as OrderBook and BookProductsBean and return new strings, lists or
 * JsonObjects. Every request-body builder adds source_type_id only for the "diarybook" type.
 * getBookCode and getBookMessage both join id, type and source into colon-separated text and then
 * Base64-encode it. The insert and footer builders write the new value into the book's own style
 * object before serializing it.
 */
package com.dratevo.xinshu.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.dratevo.xinshu.R;
import com.dratevo.xinshu.model.bean.BookListDateBean;
import com.dratevo.xinshu.model.bean.BookListDateMonthBean;
import com.dratevo.xinshu.model.bean.BookProductsBean;
import com.dratevo.xinshu.model.bean.CoverBean;
import com.dratevo.xinshu.model.bean.ImageBean;
import com.dratevo.xinshu.model.bean.OrderBook;
import com.dratevo.xinshu.model.bean.OrderBookCover;
import com.dratevo.xinshu.model.bean.OrderBookStyle;

import java.math.RoundingMode;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

public class StringUtils {

    /**
     * Log tag for the debug output of getBookCode and json2Bean.
     */
    private final static String TAG = "StringUtils";

    /**
     * Maps a layout code to its display label, or "" for unknown codes. "A5-1" and "A5-WF" share
     * the same label. The argument must not be null, because a switch on a null String throws
     * NullPointerException.
     */
    public final static String getBookTypeForA5(String book_type_code) {
        switch (book_type_code) {
            case "A5-1":
                return "A5 瀑布流";
            case "A5-2":
                return "A5 双栏";
            case "A5-3":
                return "A5 时光轴";
            case "A5-4":
                return "A5 拾光";
            case "A5-WF":
                return "A5 瀑布流";
                //杂志版
            case "A4":
                return "A4 杂志版";
            case "A4-1":
                return "A4 瀑布流";
            default:
                return "";
        }
    }

    /**
     * Returns the bookcase icon for three book types and 0 for any other type, so callers must
     * check for 0 before using the id. A null argument throws NullPointerException in the switch.
     */
    public static int getResouceIdForBookType(String bookType) {
        int icon = 0;
        switch (bookType) {
            case "diarybook":
                icon = R.mipmap.icon_bookcase_diary;
                break;
            case "wxbook":
                icon = R.mipmap.icon_bookcase_wechat;
                break;
            case "wbbook":
                icon = R.mipmap.icon_bookcase_weibo;
                break;
        }

        return icon;
    }

    /**
     * Returns the display name of a book type, or "" when the type is unknown. Both calendar
     * orientations, "calendar-h" and "calendar-v", map to the same name.
     */
    public final static String getBookType(String bookType) {
        switch (bookType) {
            case "diarybook":
                return "日记书";
            case "storybook":
                return "故事集";
            case "wxbook":
                return "微信书";
            case "wbbook":
                return "微博书";
            case "album":
                return "纪念册";
            case "calendar-h":
            case "calendar-v":
                return "台历";
            default:
                return "";
        }
    }

    /**
     * Builds a cover-rendering URL from the book's cover code, title and author. It picks one of
     * four query shapes: a pic parameter is added only when cover.pic is non-empty, and posX/posY
     * are added only when both x and y are non-empty. For example, pic empty with x="10" and y=""
     * gives the variant without pic and without position. Each value passes through
     * getStringForNull and the single-argument URLEncoder.encode, which uses the platform default
     * charset. The author always gets a fixed suffix appended before encoding.
     */
    public static String getCoverUrl(OrderBook bookEntry) {
        // With no cover object there is nothing to draw, so no URL is given.
        if (bookEntry == null || bookEntry.cover == null) {
            return "";
        }
        if (TextUtils.isEmpty(bookEntry.cover.pic)) {
            if (!TextUtils.isEmpty(bookEntry.cover.x) && !TextUtils.isEmpty(bookEntry.cover.y)) {
                return String.format("https://canvas.xinshu.me/generate/?name=%1$s&title=%2$s&author=%3$s&pic[posX]=%4$s&pic[posY]=%5$s&resize=640",
                        URLEncoder.encode(getStringForNull(bookEntry.cover.code_name))
                        , URLEncoder.encode(getStringForNull(bookEntry.title))
                        , URLEncoder.encode(getStringForNull(bookEntry.author) + "·作品")
                        , URLEncoder.encode(getStringForNull(bookEntry.cover.x))
                        , URLEncoder.encode(getStringForNull(bookEntry.cover.y)));
            } else {
                return String.format("https://canvas.xinshu.me/generate/?name=%1$s&title=%2$s&author=%3$s&resize=640",
                        URLEncoder.encode(getStringForNull(bookEntry.cover.code_name))
                        , URLEncoder.encode(getStringForNull(bookEntry.title))
                        , URLEncoder.encode(getStringForNull(bookEntry.author) + "·作品"));
            }

        } else {
            if (!TextUtils.isEmpty(bookEntry.cover.x) && !TextUtils.isEmpty(bookEntry.cover.y)) {
                return String.format("https://canvas.xinshu.me/generate/?name=%1$s&title=%2$s&author=%3$s&pic=%4$s&pic[posX]=%5$s&pic[posY]=%6$s&resize=640",
                        URLEncoder.encode(getStringForNull(bookEntry.cover.code_name))
                        , URLEncoder.encode(getStringForNull(bookEntry.title))
                        , URLEncoder.encode(getStringForNull(bookEntry.author) + "·作品")
                        , URLEncoder.encode(getStringForNull(bookEntry.cover.pic))
                        , URLEncoder.encode(getStringForNull(bookEntry.cover.x))
                        , URLEncoder.encode(getStringForNull(bookEntry.cover.y)));
            } else {
                return String.format("https://canvas.xinshu.me/generate/?name=%1$s&title=%2$s&author=%3$s&pic=%4$s&resize=640",
                        URLEncoder.encode(getStringForNull(bookEntry.cover.code_name))
                        , URLEncoder.encode(getStringForNull(bookEntry.title))
                        , URLEncoder.encode(getStringForNull(bookEntry.author) + "·作品")
                        , URLEncoder.encode(getStringForNull(bookEntry.cover.pic)));
            }
        }
    }

    /**
     * Turns null into "" so the URL encoding and concatenation above never see null. An empty
     * input is returned as "".
     */
    private final static String getStringForNull(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        return str;
    }

    /**
     * Maps a binding index from 0 to 4 onto the five binding labels, and any other value onto "".
     * For example, 2 gives the third label and 5 gives "".
     */
    public final static String getBookTypeForInt(int type) {
        String[] books_type = {"经济装", "文艺装", "精装", "体验装", "蝴蝶对裱精装"};
        if (type < 5 && type > -1) {
            return books_type[type];
        } else {
            return "";
        }
    }

    /**
     * String form of the binding lookup. An empty or null string gives "". Non-numeric text makes
     * Integer.valueOf throw NumberFormatException, and out-of-range numbers give "".
     */
    public final static String getBookTypeForInt(String type) {
        if (TextUtils.isEmpty(type)) {
            return "";
        }
        int index = Integer.valueOf(type);
        String[] books_type = {"经济装", "文艺装", "精装", "体验装", "蝴蝶对裱精装"};
        if (index < 5 && index > -1) {
            return books_type[index];
        } else {
            return "";
        }

    }

    /**
     * Formats a numeric string with exactly two decimals and no forced integer digit, because
     * every integer position in the pattern is '#'. For example, "3.5" gives "3.50" and "0.5"
     * gives ".50". The decimal separator follows the default locale. Non-numeric input throws
     * NumberFormatException.
     */
    public final static String getFloatToString(String floatStr) {
        double value = Double.parseDouble(floatStr);
        DecimalFormat decimalFormat = new DecimalFormat("###########.00");
        return decimalFormat.format(value);
    }

    /**
     * Builds the share code used by getBookInfoWebUrl. The text is "id:type:source"; for diarybook
     * two colons and source_type_id are added, so "12", "diarybook", "abc", "7" gives
     * "12:diarybook:abc::7". The result is then Base64-encoded on one line without '=' padding.
     */
    public final static String getBookCode(String book_id, String book_type, String source_id, String source_type_id) {
        String book_code_temp = book_id + ":" + book_type + ":" + source_id;
        if (TextUtils.equals(book_type, "diarybook")) {
            book_code_temp = book_code_temp + ":" + ":" + source_type_id;
        }
        // Default Base64 alphabet with no '=' padding, on one line.
        String book_code = Base64.encodeToString(book_code_temp.getBytes(), Base64.NO_PADDING | Base64.NO_WRAP);
        // These substitutions run over the encoded text in this order, and the result is what
        // callers receive as the code.
        book_code = book_code.replace("_", "/");
        book_code = book_code.replace("-", "");
        book_code = book_code.replace("=", "");

        // Logs each generated code at debug level.
        Log.d(TAG, "getBookDetailLink: " + book_code);

        return book_code;
    }

    /**
     * Encodes the same colon layout as getBookCode, but takes the source part from getBookId's
     * fallback chain instead of getBookUserId. It uses the URL-safe Base64 alphabet, and padding
     * and line terminators are not suppressed here. A null bookEntry throws NullPointerException.
     */
    public static String getBookMessage(OrderBook bookEntry) {
        StringBuffer book_code_temp = new StringBuffer();
        book_code_temp.append(bookEntry.id);
        book_code_temp.append(":");
        book_code_temp.append(bookEntry.book_type);
        book_code_temp.append(":");
        book_code_temp.append(getBookId(bookEntry));
        if (TextUtils.equals(bookEntry.book_type, "diarybook")) {
            book_code_temp.append(":");
            // Appending "" keeps an empty field between the two colons, matching the "::" in
            // getBookCode.
            book_code_temp.append("");
            book_code_temp.append(":");
            book_code_temp.append(bookEntry.source_type_id);
        }
        return Base64.encodeToString(book_code_temp.toString().getBytes(), Base64.URL_SAFE);
    }

    /**
     * Converts a JSON object keyed by year, each holding a "months" array of numeric strings, into
     * year beans. Months are filtered by sign: with isBuyed, negative values are kept with the
     * minus removed; otherwise positive values are kept. Zero is dropped in both cases. Example:
     * ["3","-5","0"] gives ["3"] when isBuyed is false and ["5"] when true. Every kept month
     * starts checked.
     */
    public static ArrayList<BookListDateBean> json2Bean(JsonObject jsonObject, boolean isBuyed) {
        Set<String> stringSet = jsonObject.keySet();
        ArrayList<BookListDateBean> bookListDateBeanList = new ArrayList<>();
        for (String year : stringSet) {
            Log.d(TAG, "json2Bean: " + year);
            BookListDateBean bean = new BookListDateBean();
            bean.year = year;

            JsonObject object = jsonObject.getAsJsonObject(year);
            JsonArray arrays = object.getAsJsonArray("months");
            List<BookListDateMonthBean> monthBeans = new ArrayList<>();
            for (int j = 0; j < arrays.size(); j++) {
                String str = arrays.get(j).getAsString();
                BookListDateMonthBean monthBean = new BookListDateMonthBean();
                monthBean.months = str;
                monthBean.checked = true;
                if (isBuyed) {
                    // Integer.valueOf throws NumberFormatException if a month entry is not an
                    // integer string.
                    if (Integer.valueOf(str) < 0) {
                        monthBean.months = monthBean.months.replace("-", "");
                        monthBeans.add(monthBean);
                    }
                } else {
                    if (Integer.valueOf(str) > 0) {
                        monthBeans.add(monthBean);
                    }
                }
            }
            // Years left with no month after filtering are skipped, so the result can hold fewer
            // years than the JSON.
            if (!monthBeans.isEmpty()) {
                bean.months = monthBeans;
                bookListDateBeanList.add(bean);
            }
        }
        // The order comes from BookListDateBean's own Comparable implementation.
        Collections.sort(bookListDateBeanList);
        return bookListDateBeanList;
    }

    /**
     * Picks the first non-empty identifier in the order weixin_id, uid, uin, source_id, aid. It
     * returns "" when all of them are empty, which leaves the source field of the message empty.
     */
    private static String getBookId(OrderBook bookEntry) {
        if (!TextUtils.isEmpty(bookEntry.weixin_id)) {
            return bookEntry.weixin_id;
        } else if (!TextUtils.isEmpty(bookEntry.uid)) {
            return bookEntry.uid;
        } else if (!TextUtils.isEmpty(bookEntry.uin)) {
            return bookEntry.uin;
        } else if (!TextUtils.isEmpty(bookEntry.source_id)) {
            return bookEntry.source_id;
        } else if (!TextUtils.isEmpty(bookEntry.aid)) {
            return bookEntry.aid;
        }
        return "";
    }

    /**
     * Appends the getBookCode share code to a link prefix taken from a string resource, which is
     * formatted with the site's base address. The source part comes from getBookUserId.
     */
    public static String getBookInfoWebUrl(Context context, OrderBook bookEntry) {
        String book_code = getBookCode("" + bookEntry.id, bookEntry.book_type, bookEntry.getBookUserId(), bookEntry.source_type_id);
        return context.getString(R.string.book_detail_link_head, "https://dratevo.com").concat(book_code);
    }


    /**
     * Builds layout preview items from the product list, skipping "A5-3". Two-character codes such
     * as "A4" map to source[4], "A4-1" maps to source[5], and any other code takes a URL
     * containing the code. An explicit "A4-1" case is needed because "A4-1" is also a substring of
     * the "A4-1-child" URL.
     */
    public final static List<ImageBean> getDesignList(String codeName, List<BookProductsBean> list) {
        String[] source = {"https://static.dratevo.com/assets/img/A5-1.f6623fbd.jpg"
                , "https://static.dratevo.com/assets/img/A5-2.4e1968ad.jpg"
                , "https://static.dratevo.com/assets/img/A5-4.8fe33de3.jpg"
                , "https://static.dratevo.com/assets/img/A4-1-child.a2effa4c.jpg"
                , "https://static.dratevo.com/assets/img/A4.34f3c0c4.jpg"
                , "https://static.dratevo.com/assets/img/A4-1.280a1cc3.jpg"};
        List<ImageBean> imageBeen = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            BookProductsBean bean = list.get(i);
            if (TextUtils.equals("A5-3", bean.codeName)) {
                continue;
            }
            ImageBean imageBean = new ImageBean();
            // Every source entry is scanned without breaking, so the last URL that contains the
            // code wins. For "A5-1" only source[0] matches.
            for (int j = 0; j < source.length; j++) {
                if (bean.codeName.length() == 2) {
                    imageBean.src = source[4];
                } else if (TextUtils.equals(bean.codeName, "A4-1")) {
                    imageBean.src = source[5];
                } else {
                    if (source[j].contains(bean.codeName)) {
                        imageBean.src = source[j];
                    }
                }
            }
            // Marks the item that corresponds to the currently selected codeName, using the same
            // two-character and "A4-1" special cases as the lookup above.
            if (codeName.length() == 2) {
                imageBean.checked = imageBean.src.contains(source[4]);
            } else if (TextUtils.equals(codeName, "A4-1")) {
                imageBean.checked = imageBean.src.contains(source[5]);
            } else {
                imageBean.checked = imageBean.src.contains(codeName);
            }
            // Type 1 marks A5 layouts and type 2 marks all other layouts, based on whether the
            // chosen URL contains "A5".
            if (imageBean.src.contains("A5")) {
                imageBean.type = 1;
            } else {
                imageBean.type = 2;
            }

            imageBean.codeName = bean.codeName;
            imageBean.intro = bean.intro;
            imageBean.name = bean.name;
            imageBeen.add(imageBean);
        }
        return imageBeen;
    }

    /**
     * Returns the preview URL for a single layout code, using the same rules as getDesignList. For
     * a two-character code or "A4-1" it returns on the first loop pass. Otherwise it returns the
     * first URL containing the code, or "" when none contains it.
     */
    public final static String getDesignProduct(String codeName) {
        String[] source = {"https://static.dratevo.com/assets/img/A5-2.1df573ba.jpg"
                , "https://static.dratevo.com/assets/img/A5-4.53f7354b.jpg"
                , "https://static.dratevo.com/assets/img/A5-1.2382e98a.jpg"
                , "https://static.dratevo.com/assets/img/A4-1-child.063c99f7.jpg"
                , "https://static.dratevo.com/assets/img/A4.97712555.jpg"
                , "https://static.dratevo.com/assets/img/A4-1.4cb4ea84.jpg"};
        for (int i = 0; i < source.length; i++) {
            if (codeName.length() == 2) {
                return source[4];
            } else if (TextUtils.equals(codeName, "A4-1")) {
                return source[5];
            } else {
                if (source[i].contains(codeName)) {
                    return source[i];
                }
            }
        }
        return "";
    }


    /**
     * Builds insert-page picker items in list order. Each preview URL comes from getInsertUrl, and
     * an item is checked when its code equals insertCode.
     */
    public final static List<ImageBean> getDesignInsertsList(List<BookProductsBean> list, Context context, String insertCode) {
        List<ImageBean> imageBeen = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            ImageBean imageBean = new ImageBean();
            imageBean.src = getInsertUrl(context, list.get(i).codeName);
            imageBean.codeName = list.get(i).codeName;
            imageBean.name = list.get(i).name;
            imageBean.checked = TextUtils.equals(list.get(i).codeName, insertCode);
            imageBeen.add(imageBean);
        }
        return imageBeen;
    }

    /**
     * Builds cover picker items only for products whose type is "book", so the result can be
     * shorter than the list. Each preview is rendered from the title and author through
     * getConverUrl, and an item is checked when its code equals converName.
     */
    public final static List<ImageBean> getDesignConverList(List<BookProductsBean> list, Context context, String converName, String title, String author) {
        List<ImageBean> imageBeen = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            BookProductsBean productsBean = list.get(i);
            if (TextUtils.equals(productsBean.type, "book")) {
                ImageBean imageBean = new ImageBean();
                imageBean.src = getConverUrl(context, productsBean.codeName, title, author);
                imageBean.codeName = productsBean.codeName;
                imageBean.editable = productsBean.editable;
                imageBean.book_type = productsBean.type;
                imageBean.checked = TextUtils.equals(list.get(i).codeName, converName);
                imageBeen.add(imageBean);
            }
        }
        return imageBeen;
    }

    /**
     * Returns the pic of the first product matching codeName. When codeName is empty, the product
     * coded "default" also matches, because && binds tighter than ||. It returns "" when nothing
     * matches.
     */
    public final static String getfooterPicUrl(List<BookProductsBean> list, String codeName) {
        for (int i = 0; i < list.size(); i++) {
            BookProductsBean bean = list.get(i);
            if (TextUtils.equals(bean.codeName, "default") && TextUtils.isEmpty(codeName)
                    || TextUtils.equals(bean.codeName, codeName)) {
                return bean.pic;
            }
        }
        return "";
    }

    /**
     * Wraps remote cover images as type 0 items that carry the cover's code and editable flag.
     * Each is checked when it equals the current cover pic. A bare type 1 item is inserted at
     * index 0, so the image items start at index 1.
     */
    public final static List<ImageBean> getDesignConverPicList(List<String> picStrings, OrderBookCover bookCover) {
        List<ImageBean> list = new ArrayList<>();
        for (int i = 0; i < picStrings.size(); i++) {
            ImageBean bean = new ImageBean();
            bean.src = picStrings.get(i);
            bean.type = 0;
            bean.codeName = bookCover.code_name;
            bean.editable = bookCover.editable;
            bean.checked = TextUtils.equals(picStrings.get(i), bookCover.pic);
            list.add(bean);
        }
        ImageBean bean = new ImageBean();
        bean.type = 1;
        list.add(0, bean);
        return list;
    }

    /**
     * Same as getDesignConverPicList, but the comma-separated local paths come first as type 2
     * items. For example, path "a.jpg,b.jpg" with two remote pics gives [type1, a, b, remote1,
     * remote2]. An empty path adds no local items.
     */
    public final static List<ImageBean> getDesignConverPicListWithLocalImage(List<String> picStrings, OrderBookCover bookCover, String path) {
        List<ImageBean> list = new ArrayList<>();
        if (!TextUtils.isEmpty(path)) {
            String[] images = path.split(",");
            for (int i = 0; i < images.length; i++) {
                ImageBean bean = new ImageBean();
                bean.src = path.split(",")[i];
                bean.type = 2;
                bean.checked = TextUtils.equals(bean.src, bookCover.pic);
                list.add(bean);
            }
        }

        for (int i = 0; i < picStrings.size(); i++) {
            ImageBean bean = new ImageBean();
            bean.src = picStrings.get(i);
            bean.type = 0;
            bean.codeName = bookCover.code_name;
            bean.editable = bookCover.editable;
            bean.checked = TextUtils.equals(bean.src, bookCover.pic);
            list.add(bean);
        }
        ImageBean bean = new ImageBean();
        bean.type = 1;
        list.add(0, bean);
        return list;
    }

    /**
     * Builds footer picker items in list order. An empty codeName selects the product coded
     * "default".
     */
    public final static List<ImageBean> getDesignFooterList(List<BookProductsBean> list, String codeName) {
        List<ImageBean> imageBeen = new ArrayList<>();
        if (TextUtils.isEmpty(codeName)) {
            codeName = "default";
        }
        for (int i = 0; i < list.size(); i++) {
            ImageBean imageBean = new ImageBean();
            imageBean.src = list.get(i).pic;
            imageBean.codeName = list.get(i).codeName;
            imageBean.name = list.get(i).name;
            imageBean.checked = TextUtils.equals(list.get(i).codeName, codeName);
            imageBeen.add(imageBean);
        }
        return imageBeen;
    }

    /**
     * Returns the hint for the product with this code. If its intro is empty, the hint is the
     * product's name; otherwise the intro is formatted into a string resource. It returns "" when
     * no code matches.
     */
    public final static String getProductTip(List<BookProductsBean> list, String codeName, Context context) {
        for (int i = 0; i < list.size(); i++) {
            if (TextUtils.equals(list.get(i).codeName, codeName)) {
                if (TextUtils.isEmpty(list.get(i).intro)) {
                    return list.get(i).name;
                } else {
                    return context.getString(R.string.book_design_product_tip, list.get(i).intro);
                }

            }
        }
        return "";
    }

    /**
     * Returns the insert hint built from the matching product's name, or "" when no product has
     * this code.
     */
    public final static String getInsertTip(List<BookProductsBean> list, String codeName, Context context) {
        for (int i = 0; i < list.size(); i++) {
            BookProductsBean bean = list.get(i);
            if (TextUtils.equals(bean.codeName, codeName)) {
                return context.getString(R.string.book_design_insert_tip, bean.name);
            }
        }
        return "";
    }

    /**
     * Returns the background hint for the matching product. An empty codeName falls back to the
     * "default" entry, following the same precedence as getfooterPicUrl.
     */
    public final static String getBgTip(List<BookProductsBean> list, String codeName, Context context) {
        for (int i = 0; i < list.size(); i++) {
            BookProductsBean bean = list.get(i);
            if (TextUtils.equals(bean.codeName, "default") && TextUtils.isEmpty(codeName)
                    || TextUtils.equals(bean.codeName, codeName)) {
                return context.getString(R.string.book_design_bg_tip, bean.name);
            }
        }
        return "";
    }

    /**
     * Fills the insert preview URL template with the code, the current month and the current year,
     * all read from the clock at call time.
     */
    public final static String getInsertUrl(Context context, String codeName) {
        return context.getString(R.string.book_design_insert_url, codeName, DateUtil.getCurrentMonth(System.currentTimeMillis()), DateUtil.getCurrentYear(System.currentTimeMillis()));
    }

    /**
     * Format arguments go in the order code, title, author, current year.
     */
    public final static String getConverUrl(Context context, String codeName, String title, String author) {
        return context.getString(R.string.book_design_conver_url, codeName, title, author, DateUtil.getCurrentYear(System.currentTimeMillis()));
    }


    /**
     * Builds the request body for changing a cover. It starts from the book's author, title, type,
     * source and book_type, and adds source_type_id only for diarybook. A null book_type throws
     * NullPointerException in the switch.
     */
    public final static JsonObject getChangeConverParameter(ImageBean bean, OrderBook book, String mDesignSelected) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("author", book.author);
        jsonObject.addProperty("title", book.title);
        jsonObject.addProperty("type", book.type);
        jsonObject.addProperty("source_id", book.getBookUserId());
        jsonObject.addProperty("book_type", book.book_type);
        switch (book.book_type) {
            case "diarybook":
                jsonObject.addProperty("source_type_id", book.source_type_id);
                break;
        }
        CoverBean coverBean = new CoverBean();
        coverBean.code_name = bean.codeName;
        coverBean.editable = bean.editable;
        // The picked image is sent as the cover pic except when the "cover" design tab is active
        // and the chosen template is "cover-0". In that case pic is left unset.
        if (!(TextUtils.equals(mDesignSelected, "cover")
                && TextUtils.equals("cover-0", coverBean.code_name))) {
            coverBean.pic = bean.src;
        }
        jsonObject.add("cover", new Gson().toJsonTree(coverBean));
        return jsonObject;
    }

    /**
     * Builds the body for editing product settings. The caller passes the type separately from the
     * book, and the book's current cover and style are serialized through Gson.
     */
    public final static JsonObject getEditProductParameter(String article_type, OrderBook order_book) {
        JsonObject jsonObject = new JsonObject();

        jsonObject.addProperty("acknowledgement", order_book.acknowledgement);
        jsonObject.addProperty("author", order_book.author);
        jsonObject.addProperty("type", article_type);
        jsonObject.addProperty("source_id", order_book.getBookUserId());
        jsonObject.addProperty("book_type", order_book.book_type);
        switch (order_book.book_type) {
            case "diarybook":
                jsonObject.addProperty("source_type_id", order_book.source_type_id);
                break;
        }


        jsonObject.addProperty("title", order_book.title);//书名
        jsonObject.addProperty("preface", order_book.preface);//前言

        //封面
        jsonObject.add("cover", new Gson().toJsonTree(order_book.cover));

        //样式信息
        jsonObject.add("style", new Gson().toJsonTree(order_book.style));
        return jsonObject;
    }

    /**
     * Builds the body for changing the insert page. It writes page_insert into order_book.style
     * itself, so the caller's book also holds the new value after this call.
     */
    public final static JsonObject getEditInsertParameter(String page_insert, OrderBook order_book) {
        JsonObject jsonObject = new JsonObject();

        jsonObject.addProperty("type", order_book.type);
        jsonObject.addProperty("source_id", order_book.getBookUserId());
        jsonObject.addProperty("book_type", order_book.book_type);
        switch (order_book.book_type) {
            case "diarybook":
                jsonObject.addProperty("source_type_id", order_book.source_type_id);
                break;
        }

        //样式信息
        OrderBookStyle orderBookStyle = order_book.style;
        orderBookStyle.insert_page = page_insert;
        jsonObject.add("style", new Gson().toJsonTree(orderBookStyle));
        return jsonObject;
    }

    /**
     * Builds the body for changing the footer. It sets page_footer directly on order_book.style,
     * so the change is visible to every holder of that book object.
     */
    public final static JsonObject getEditfooterParameter(String page_footer, OrderBook order_book) {
        JsonObject jsonObject = new JsonObject();

        jsonObject.addProperty("type", order_book.type);
        jsonObject.addProperty("source_id", order_book.getBookUserId());
        jsonObject.addProperty("book_type", order_book.book_type);
        switch (order_book.book_type) {
            case "diarybook":
                jsonObject.addProperty("source_type_id", order_book.source_type_id);
                break;
        }

        //样式信息
        OrderBookStyle orderBookStyle = order_book.style;
        orderBookStyle.page_footer = page_footer;
        jsonObject.add("style", new Gson().toJsonTree(orderBookStyle));
        return jsonObject;
    }

    /**
     * Builds the body for renaming. The new author and title are sent alongside the book's
     * existing cover.
     */
    public final static JsonObject getEditNmaeParameter(String author, String title, OrderBook order_book) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("author", author);
        jsonObject.addProperty("title", title);
        jsonObject.addProperty("type", order_book.type);
        jsonObject.addProperty("source_id", order_book.getBookUserId());
        jsonObject.addProperty("book_type", order_book.book_type);
        switch (order_book.book_type) {
            case "diarybook":
                jsonObject.addProperty("source_type_id", order_book.source_type_id);
                break;
        }
        //封面
        jsonObject.add("cover", new Gson().toJsonTree(order_book.cover));
        return jsonObject;
    }

    /**
     * Reads this package's versionName. It returns "" if PackageManager cannot find the package.
     */
    public static String getVerName(Context context) {
        String verName = "";
        try {
            verName = context.getPackageManager().
                    getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return verName;
    }

    /**
     * Flattens year beans into "yyyymm" strings, zero-padding single-digit months. For example,
     * year "2019" with months "3" and "11" gives "201903" and "201911". The order follows the
     * input list.
     */
    public static List<String> getMonthForDirectory(List<BookListDateBean> bookListDateBeen) {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < bookListDateBeen.size(); i++) {
            String year = bookListDateBeen.get(i).year;
            for (int j = 0; j < bookListDateBeen.get(i).months.size(); j++) {
                String months = bookListDateBeen.get(i).months.get(j).months;
                if (months.length() == 1) {
                    months = "0" + months;
                    list.add(year + months);
                } else {
                    list.add(year + months);
                }
            }
        }
        return list;
    }

    /**
     * Formats with at most two fraction digits, rounding away from zero, and with the default
     * locale's grouping. For example, 1.001 gives "1.01" and 2.0 gives "2".
     */
    public static String formatDoubleToString(double value) {
        NumberFormat nf = NumberFormat.getNumberInstance();
        nf.setMaximumFractionDigits(2);
        nf.setRoundingMode(RoundingMode.UP);
        return nf.format(value);
    }

    /**
     * Same formatting as formatDoubleToString, starting from a string. Empty or null input returns
     * the literal "0.0", while "2" returns "2". Non-numeric text throws NumberFormatException.
     */
    public static String formatStringToDoubleString(String str) {
        if (TextUtils.isEmpty(str)) {
            return "0.0";
        }
        double value = Double.valueOf(str);
        NumberFormat nf = NumberFormat.getNumberInstance();
        nf.setMaximumFractionDigits(2);
        nf.setRoundingMode(RoundingMode.UP);
        return nf.format(value);
    }


}
