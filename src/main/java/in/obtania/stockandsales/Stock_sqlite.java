/*
 * Holds one product's stock and sales row as plain values: an int _id plus twenty-four String
 * fields, each with a getter and setter, with no parsing, validation or arithmetic between them.
 * An object is built empty, through the twenty-four-argument constructor that leaves _id at 0, or
 * through the twenty-five-argument one that also sets _id. Fields are package-private, so code in
 * this package can also read and write them without the accessors.
 */
package in.obtania.stockandsales;

public class Stock_sqlite {
	
	/**
	 * Stays 0 unless it is passed to the second constructor or set through set_id.
	 */
	int _id;

	/**
	 * Quantities, rates and values are all kept as strings exactly as passed in, so callers must
	 * parse them before any sum or comparison, and a null or empty string passes through
	 * unchanged.
	 */
	String prdname;
	String packing;
	String rate;
	String prevsale;
	String opening;
    String s_sq3;
    String s_sq4;
    public String getS_sq3() {
        return s_sq3;
    }
    public void setS_sq3(String s_sq3) {
        this.s_sq3 = s_sq3;
    }

    public String getS_sq4() {
        return s_sq4;
    }

    public void setS_sq4(String s_sq4) {
        this.s_sq4 = s_sq4;
    }

    /**
     * Leaves every String field null and _id at 0, so the fields are filled one by one through the
     * setters.
     */
    public Stock_sqlite(){}

	String sq1;
    String sq2;
    String clq1;
    String clq2;
	String inst;
	String trans;
    String adjqty;
	String closval;
    String ord1;
    String ord2;
    String ord3;
    String totclose;
    String totsale;
    String reciept;
    String saleval;
    String second_loc3;

    public String getSecond_loc3() {
        return second_loc3;
    }

    public void setSecond_loc3(String second_loc3) {
        this.second_loc3 = second_loc3;
    }

    public String getSecond_loc4() {
        return second_loc4;
    }

    public void setSecond_loc4(String second_loc4) {
        this.second_loc4 = second_loc4;
    }

    /**
     * Declared after its accessors, which Java allows; getSecond_loc4 returns null until this
     * field is set.
     */
    String second_loc4;

	/**
	 * Arguments are positional and all Strings, so order matters: s_sq3 and s_sq4 come after
	 * saleval, not next to sq1 and sq2 as the fields are declared, and swapping two arguments
	 * still compiles. _id is not taken here and remains 0.
	 */
	public Stock_sqlite(String prdname, String packing, String rate, String prevsale, String opening, String sq1, String sq2, String clq1, String clq2, String inst, String trans, String adjqty, String closval, String ord1, String ord2, String ord3, String totclose, String totsale, String reciept, String saleval, String s_sq3, String s_sq4, String second_loc3, String second_loc4) {
		super();
		this.prdname = prdname;
		this.packing = packing;
		this.rate = rate;
		this.prevsale = prevsale;
		this.opening = opening;
        this.sq1 = sq1;
        this.sq2 = sq2;
        this.s_sq3 = s_sq3;
        this.s_sq4 =s_sq4;
        this.clq1 = clq1;
        this.clq2 = clq2;
		this.inst = inst;
		this.trans = trans;
		this.adjqty = adjqty;
		this.closval = closval;
        this.ord1 = ord1;
        this.ord2 = ord2;
        this.ord3 = ord3;
        this.totclose = totclose;
        this.totsale = totsale;
        this.reciept = reciept;
        this.saleval = saleval;
        this.second_loc3 = second_loc3;
        this.second_loc4 = second_loc4;
	}
	
	
	
	/**
	 * Takes the same order as the other constructor with _id placed first, so a row read back with
	 * its key keeps it for later use through get_id.
	 */
	public Stock_sqlite(int _id,String prdname, String packing, String rate, String prevsale,
			String opening, String sq1, String sq2, String clq1, String clq2, String inst,
			String trans, String adjqty, String closval, String ord1, String ord2, String ord3,
			String totclose, String totsale, String reciept, String saleval,String s_sq3,String s_sq4, String second_loc3, String second_loc4) {
		super();
		this._id = _id; 
		this.prdname = prdname;
		this.packing = packing;
		this.rate = rate;
		this.prevsale = prevsale;
		this.opening = opening;
        this.s_sq3 = s_sq3;
        this.s_sq4 = s_sq4;
        this.sq1 = sq1;
        this.sq2 = sq2;
        this.clq1 = clq1;
        this.clq2 = clq2;
		this.inst = inst;
		this.trans = trans;
		this.adjqty = adjqty;
		this.closval = closval;
        this.ord1 = ord1;
        this.ord2 = ord2;
        this.ord3 = ord3;
        this.totclose = totclose;
        this.totsale = totsale;
        this.reciept = reciept;
        this.saleval = saleval;
        this.second_loc3 = second_loc3;
        this.second_loc4 = second_loc4;
	}

	
	
	public int get_id() {
		return _id;
	}



	/**
	 * Overwrites the key; nothing here checks it against other instances for duplicates.
	 */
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



	public String getRate() {
		return rate;
	}



	public void setRate(String rate) {
		this.rate = rate;
	}



	public String getPrevsale() {
		return prevsale;
	}



	public void setPrevsale(String prevsale) {
		this.prevsale = prevsale;
	}



	public String getOpening() {
		return opening;
	}



	public void setOpening(String opening) {
		this.opening = opening;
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



	public String getClq1() {
		return clq1;
	}



	public void setClq1(String clq1) {
		this.clq1 = clq1;
	}



	public String getClq2() {
		return clq2;
	}



	public void setClq2(String clq2) {
		this.clq2 = clq2;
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



	public String getAdjqty() {
		return adjqty;
	}



	public void setAdjqty(String adjqty) {
		this.adjqty = adjqty;
	}



	public String getClosval() {
		return closval;
	}



	public void setClosval(String closval) {
		this.closval = closval;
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



	public String getTotclose() {
		return totclose;
	}



	public void setTotclose(String totclose) {
		this.totclose = totclose;
	}



	public String getTotsale() {
		return totsale;
	}



	public void setTotsale(String totsale) {
		this.totsale = totsale;
	}



	public String getReciept() {
		return reciept;
	}



	public void setReciept(String reciept) {
		this.reciept = reciept;
	}



	public String getSaleval() {
		return saleval;
	}



	public void setSaleval(String saleval) {
		this.saleval = saleval;
	}

}
