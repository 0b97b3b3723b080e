/* Stand-in for the host platform: the readable result of FilterBuilder.buildFilter (the filter text from display names). */
package kd.bos.entity.filter;

public class FilterObject {

    private String filter;

    public FilterObject(String filter) {
        this.filter = filter;
    }

    public String getFilter() {
        return filter;
    }
}
