/*
 * Holds one order line with an integer id plus product name, packing, quantity, free, remark and
 * dispatch strings. There is an empty constructor, a constructor that sets every field including
 * the id, and one that sets all but the id.
 */
package in.obtania.stockandsales;

public class Order_sqlite {

    /**
     * An int field left unset stays 0, so objects built without an id report 0 here.
     */
    int _id;
    String prdname;
    String packing;
    String qty;
    String free;
    String remark;
    String dispatch;



    // Empty constructor
    public Order_sqlite(){

    }
    /**
     * Sets every field, including the id.
     */
    public Order_sqlite(int id, String prdname, String packing, String qty,String free, String remark, String dispatch){
        this._id = id;
        this.prdname = prdname;
        this.packing = packing;
        this.qty = qty;
        this.free = free;
        this.remark = remark;
        this.dispatch = dispatch;
    }

    /**
     * Leaves _id at its default of 0.
     */
    public Order_sqlite(String prdname, String packing, String qty,String free, String remark, String dispatch){
        this.prdname = prdname;
        this.packing = packing;
        this.qty = qty;
        this.free = free;
        this.remark = remark;
        this.dispatch = dispatch;
    }

    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    public String getPrdname() {
        return prdname;
    }

    public void setPrdname(String prdname) {
        this.prdname = prdname;
    }

    public String getPacking() {
        return packing;
    }

    public void setPacking(String packing) {
        this.packing = packing;
    }

    public String getQty() {
        return qty;
    }

    public void setQty(String qty) {
        this.qty = qty;
    }

    public String getFree() {
        return free;
    }

    public void setFree(String free) {
        this.free = free;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getDispatch() {
        return dispatch;
    }

    public void setDispatch(String dispatch) {
        this.dispatch = dispatch;
    }
}
