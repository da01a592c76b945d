package com.dratevo.xinshu;

/**
  * 
  * BR - 快速访问data binding描述数据属性的常量类. 
  * 
  */
public class BR {
  /**
   * Index of the catch-all binding entry; the only entry in this class.
   */
  public static final int _all = 0;
}
