/*
 * Holds one record of twenty-five text values, each reached through its own getter and setter
 * pair, with no logic between them. Every value is kept as a String exactly as given, including
 * the ones whose names read as quantities, rates or totals. Callers therefore do any parsing or
 * arithmetic themselves, and they get null back for anything never set.
 */
package in.obtania.stockandsales;

public class Grid_model {

    /**
     * All twenty-five fields share one declaration, are package-private and start as null. Code in
     * the same package can read or write them directly, bypassing the accessors, which add nothing
     * beyond plain assignment.
     */
    String prd_name,packing,rate,prev_sale,opening,receipt,sq1,sq2,sq3,sq4,
            tot_sale,sale_val,adjqty,tot_close,clos_val,inst,trans,ord1,ord2,ord3,flg,second_loc3,second_loc4,s_sq3,s_sq4;

    public String getS_sq4() {
        return s_sq4;
    }

    /**
     * No check or conversion happens here, so null, an empty string or non-numeric text is stored
     * as passed; the same holds for every setter in the class.
     */
    public void setS_sq4(String s_sq4) {
        this.s_sq4 = s_sq4;
    }

    public String getS_sq3() {
        return s_sq3;
    }

    public void setS_sq3(String s_sq3) {
        this.s_sq3 = s_sq3;
    }

    public String getSecond_loc4() {
        return second_loc4;
    }

    public void setSecond_loc4(String second_loc4) {
        this.second_loc4 = second_loc4;
    }

    public String getSecond_loc3() {
        return second_loc3;
    }

    public void setSecond_loc3(String second_loc3) {
        this.second_loc3 = second_loc3;
    }

    /**
     * Like the other fields, flg is free text; nothing here limits it to a set of flag values.
     */
    public String getFlg() {
        return flg;
    }

    public void setFlg(String flg) {
        this.flg = flg;
    }



    public String getPrd_name() {
        return prd_name;
    }

    public void setPrd_name(String prd_name) {
        this.prd_name = prd_name;
    }

    public String getPacking() {
        return packing;
    }

    public void setPacking(String packing) {
        this.packing = packing;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public String getPrev_sale() {
        return prev_sale;
    }

    public void setPrev_sale(String prev_sale) {
        this.prev_sale = prev_sale;
    }

    public String getOpening() {
        return opening;
    }

    public void setOpening(String opening) {
        this.opening = opening;
    }

    public String getReceipt() {
        return receipt;
    }

    public void setReceipt(String receipt) {
        this.receipt = receipt;
    }

    public String getSq1() {
        return sq1;
    }

    public void setSq1(String sq1) {
        this.sq1 = sq1;
    }

    public String getSq2() {
        return sq2;
    }

    public void setSq2(String sq2) {
        this.sq2 = sq2;
    }

    public String getSq3() {
        return sq3;
    }

    public void setSq3(String sq3) {
        this.sq3 = sq3;
    }

    public String getSq4() {
        return sq4;
    }

    public void setSq4(String sq4) {
        this.sq4 = sq4;
    }

    /**
     * tot_sale is not computed from sq1 to sq4 or any other field here; whatever the caller set is
     * returned unchanged.
     */
    public String getTot_sale() {
        return tot_sale;
    }

    public void setTot_sale(String tot_sale) {
        this.tot_sale = tot_sale;
    }

    public String getSale_val() {
        return sale_val;
    }

    public void setSale_val(String sale_val) {
        this.sale_val = sale_val;
    }

    public String getAdjqty() {
        return adjqty;
    }

    public void setAdjqty(String adjqty) {
        this.adjqty = adjqty;
    }

    /**
     * Likewise tot_close and clos_val are stored as given, not derived from opening, receipt or
     * adjqty.
     */
    public String getTot_close() {
        return tot_close;
    }

    public void setTot_close(String tot_close) {
        this.tot_close = tot_close;
    }

    public String getClos_val() {
        return clos_val;
    }

    public void setClos_val(String clos_val) {
        this.clos_val = clos_val;
    }

    public String getInst() {
        return inst;
    }

    public void setInst(String inst) {
        this.inst = inst;
    }

    public String getTrans() {
        return trans;
    }

    public void setTrans(String trans) {
        this.trans = trans;
    }

    public String getOrd1() {
        return ord1;
    }

    public void setOrd1(String ord1) {
        this.ord1 = ord1;
    }

    public String getOrd2() {
        return ord2;
    }

    public void setOrd2(String ord2) {
        this.ord2 = ord2;
    }

    public String getOrd3() {
        return ord3;
    }

    public void setOrd3(String ord3) {
        this.ord3 = ord3;
    }
}
