/*
 * Holds one saved login: a numeric record id plus the distributor name and id, rep id and rep
 * password, each with a getter and setter.
 */
package in.obtania.stockandsales;

public class Contact {

    /**
     * Stays at the int default 0 when an object is built without an id.
     */
    int _id;
    String distri_id;
    String rep_id;
    String distri_name;
    String rep_pwd;

    // Empty constructor
    public Contact(){

    }
    // constructor
    public Contact(String distri_name,String distri_id, String rep_id,String rep_pwd){

        // Callers must pass the name before the distributor id; both are Strings, so swapped
        // arguments compile without error.
        this.distri_id = distri_id;
        this.rep_id = rep_id;
        this.rep_pwd = rep_pwd;
        this.distri_name=distri_name;

    }

    public String getDistri_name() {
        return distri_name;
    }

    public void setDistri_name(String distri_name) {
        this.distri_name = distri_name;
    }

    // constructor
    public Contact(int id,String distri_name, String distri_id, String rep_id, String rep_pwd){
        // Same argument order as the four-argument constructor, with the record id first.
        this._id = id;
        this.distri_id = distri_id;
        this.rep_id = rep_id;
        this.distri_name=distri_name;
        this.rep_pwd = rep_pwd;
    }

    // getting ID
    public int get_id(){
        return this._id;
    }

    // setting id
    public void set_id(int id){
        this._id = id;
    }

    // getting distributor id
    public String getDistri_id(){
        return this.distri_id;
    }

    // setting distributor id
    public void setDistri_id(String distri_id){
        this.distri_id = distri_id;
    }

    // getting rep id
    public String getRep_id(){
        return this.rep_id;
    }

    // setting rep id
    public void setRep_id(String rep_id){
        this.rep_id = rep_id;
    }


    public String getRep_pwd() {
        return rep_pwd;
    }

    public void setRep_pwd(String rep_pwd) {
        this.rep_pwd = rep_pwd;
    }
}
