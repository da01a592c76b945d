// A small working replacement of BaseRecyclerViewAdapterHelper 2.x's API, written for this project because no registry serves that library.
package com.chad.library.adapter.base.entity;

/** A data item of a multi-type list; its type picks the layout registered with addItemType. */
public interface MultiItemEntity {
    int getItemType();
}
