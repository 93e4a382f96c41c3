/*
 * Holds one order line's product name, quantity, free amount, pack, remark and dispatch, all as
 * strings with no checks. The two detail adapters read these values to fill their rows.
 */
package in.obtania.stockandsales;

public class Order_detail_model {
    /**
     * The fields are package-private, so code in this package can also set them without the
     * setters.
     */
    String prd_name;
    String prd_qty;
    String prd_free;
    String prd_pack;
    String prd_remark;
    String prd_dispatch;

    public String getPrd_name() {
        return prd_name;
    }

    public void setPrd_name(String prd_name) {
        this.prd_name = prd_name;
    }

    public String getPrd_qty() {
        return prd_qty;
    }

    public void setPrd_qty(String prd_qty) {
        this.prd_qty = prd_qty;
    }

    public String getPrd_free() {
        return prd_free;
    }

    public void setPrd_free(String prd_free) {
        this.prd_free = prd_free;
    }

    public String getPrd_pack() {
        return prd_pack;
    }

    public void setPrd_pack(String prd_pack) {
        this.prd_pack = prd_pack;
    }

    public String getPrd_remark() {
        return prd_remark;
    }

    public void setPrd_remark(String prd_remark) {
        this.prd_remark = prd_remark;
    }

    public String getPrd_dispatch() {
        return prd_dispatch;
    }

    public void setPrd_dispatch(String prd_dispatch) {
        this.prd_dispatch = prd_dispatch;
    }
}
