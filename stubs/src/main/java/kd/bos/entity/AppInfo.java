/* Stand-in for the host platform: an application's id and organisation function. */
package kd.bos.entity;

public class AppInfo {

    private String id;

    private String orgFunc;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrgFunc() {
        return orgFunc;
    }

    public void setOrgFunc(String orgFunc) {
        this.orgFunc = orgFunc;
    }
}
