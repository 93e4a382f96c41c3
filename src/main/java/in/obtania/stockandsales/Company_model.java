/*
 * Holds a company's name and code as package-visible fields, with plain getters and setters.
 */
package in.obtania.stockandsales;

public class Company_model {
    String name;
    String code;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
