package com.dratanex.business_app.apprequest;

/**
 * A page of files in the order chosen on the screen: the favourites (/v1/favorites/get), and the
 * base of the shared-files request.
 */
public class GetCollectFileRequest {
    private int page;
    private int size;
    private int order;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }
}
