package com.shop.yzgapp.vo;

/** Paging of a list request; pageNo counts from 0. */
public class ReqPageVo {
    private int pageNo;
    private int pageSize;

    public int getPageNo() { return pageNo; }
    public void setPageNo(int pageNo) { this.pageNo = pageNo; }
    public int getPageSize() { return pageSize; }
    public void setPageSize(int pageSize) { this.pageSize = pageSize; }
}
