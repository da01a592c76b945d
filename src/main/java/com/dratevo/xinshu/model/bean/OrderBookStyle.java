/*
 * Holds a book style's id, name, insert-page and footer values as strings, for nesting inside
 * OrderBook as style and inner_style. All four fields are compared, hashed and parcelled.
 * writeToParcel and the Parcel constructor share one sequence.
 */
package com.dratevo.xinshu.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public class OrderBookStyle implements Parcelable {

    public String insert_page;
    // footer
    public String page_footer;
    public String id;
    public String name;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof OrderBookStyle)) {
            return false;
        }
        OrderBookStyle that = (OrderBookStyle) o;
        return Objects.equals(insert_page, that.insert_page)
                && Objects.equals(page_footer, that.page_footer) && Objects.equals(id, that.id)
                && Objects.equals(name, that.name);
    }

    @Override
    public int hashCode() {
        return Objects.hash(insert_page, page_footer, id, name);
    }

    @Override
    public int describeContents() {

        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Read back in this same sequence by the Parcel constructor. A null string is written so
        // that it reads back as null.
        dest.writeString(this.insert_page);
        dest.writeString(this.page_footer);
        dest.writeString(this.id);
        dest.writeString(this.name);
    }

    /**
     * Kept because the Parcel constructor replaces the implicit one. All four fields start null.
     */
    public OrderBookStyle(){

    }

    protected OrderBookStyle(Parcel in) {
        this.insert_page = in.readString();
        this.page_footer = in.readString();
        this.id = in.readString();
        this.name = in.readString();
    }

    public static final Creator<OrderBookStyle> CREATOR = new Creator<OrderBookStyle>() {
        @Override
        public OrderBookStyle createFromParcel(Parcel source) {
            return new OrderBookStyle(source);
        }

        @Override
        public OrderBookStyle[] newArray(int size) {
            return new OrderBookStyle[size];
        }
    };
}
