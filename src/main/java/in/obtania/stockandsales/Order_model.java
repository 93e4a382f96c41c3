/*
 * Carries one order's date and number as plain strings, set and read through the getters and
 * setters below.
 */
package in.obtania.stockandsales;

public class Order_model {
    String order_date;
    String order_no;

    public String getOrder_date() {
        return order_date;
    }

    public void setOrder_date(String order_date) {
        this.order_date = order_date;
    }

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }
}
